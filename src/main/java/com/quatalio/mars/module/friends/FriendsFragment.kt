package com.quatalio.mars.module.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The screen EkkoContainerActivity opens for host type 14. Nothing in the app launches that host,
 * and no code names what the screen lists (FriendsApi has no list call), so it shows an empty page.
 */
class FriendsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        fun newInstance(): FriendsFragment = FriendsFragment()
    }
}
