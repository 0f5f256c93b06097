/*
 * Binds banner entries to pages of a banner adapter. An entry with a non-empty svga address shows
 * a decoded SVGA animation; any other entry shows a Fresco image loaded from its thumbnail, and
 * the unused view is hidden. Holders are inflated from the banner item layout with an attach
 * listener that plays the SVGA view only while attached. SVGA decoding finishes through
 * ImageAdapter$1, which sets the drawable and starts it.
 */
package com.quatalio.mars.module.discover.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.data.model.other.BannerEntity;
import com.quatalio.mars.databinding.ItemDiscoverBannerBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.youth.banner.adapter.BannerAdapter;

import java.net.URL;
import java.util.List;

public final class ImageAdapter extends BannerAdapter<BannerEntity, ImageAdapter.BannerViewHolder> {

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ItemDiscoverBannerBinding binding;

        public BannerViewHolder(ItemDiscoverBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemDiscoverBannerBinding getBinding() {
            return this.binding;
        }
    }

    public ImageAdapter(List<? extends BannerEntity> list) {
        // The cast is unchecked; it lets a list of any BannerEntity subtype be passed in.
        super((List<BannerEntity>) list);
    }

    private final void loadSVGAImage(SVGAImageView imageView, String url) {
        try {
            if (url != null) {
                // new URL throws MalformedURLException for an unparsable address. The catch
                // rethrows it unchanged through sneakyThrow, so binding fails with that exception.
                new SVGAParser(imageView.getContext()).decodeFromURL(new URL(url), new ImageAdapter$1(imageView), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void loadWebpImage(SimpleDraweeView view, String url) {
        // setOldController hands Fresco the view's current controller so it can be reused when a
        // holder is rebound. Auto-play starts animated images as soon as they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).setOldController(view.getController()).build();
        view.setController(controller);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        // Both branches set both visibilities because holders are reused. A holder that last
        // showed an SVGA must show its image view again, and the reverse.
        if (!TextUtils.isEmpty(data.svga)) {
            holder.getBinding().iv.setVisibility(View.GONE);
            holder.getBinding().svgaAnimView.setVisibility(View.VISIBLE);
            loadSVGAImage(holder.getBinding().svgaAnimView, data.svga);
            return;
        }
        holder.getBinding().iv.setVisibility(View.VISIBLE);
        holder.getBinding().svgaAnimView.setVisibility(View.GONE);
        loadWebpImage(holder.getBinding().iv, data.thumbnail);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // banner item layout
        ItemDiscoverBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                2131558627, parent, false);
        // The listener is added once, when the holder is created, so rebinding does not stack
        // listeners.
        binding.svgaAnimView.addOnAttachStateChangeListener(new ImageAdapter$2(binding));
        return new BannerViewHolder(binding);
    }

    // Rethrows the exception unchanged, including checked ones such as a malformed URL.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
