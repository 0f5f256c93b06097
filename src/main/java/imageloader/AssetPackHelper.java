package imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Image loader handed to XPopup's image viewer: loads the message image's uri into the viewer's
 * view with Glide.
 */
public final class AssetPackHelper implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
