package com.quatalio.mars.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * One album photo of the profile viewer (new class, written from VideoPhotoFragment): the image at
 * the given url, fitted to the page.
 */
class ImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(this).load(arguments?.getString("url")).into(imageView)
        return imageView
    }

    companion object {
        fun newInstance(url: String?): ImageFragment {
            val fragment = ImageFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }
}
