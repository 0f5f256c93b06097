package prop;

import android.text.TextUtils;

import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;

import java.io.File;

import app.util.AppUtils;
import app.download.manager.DownloadManager;

public class WebpPropSource extends AbstractPropSource {

    /**
     * Only reached after hasUrl passed, so prop is non-null here. Returns the absolute path of an
     * existing ".webp" file in the download location, else null.
     */
    @Override
    public String getLocalFilePath(VPBProp prop) {
        String localPath = DownloadManager.getInstance().getLocalPath(prop.animateUrl);
        String fileName = AppUtils.findFileWithSuffix(localPath, ".webp");
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = new File(fileName);
        if (dir.exists()) {
            return dir.getAbsolutePath();
        }
        return null;
    }

    /**
     * Ready means the download manager reports the animateUrl download as still in progress.
     */
    @Override
    public boolean hasLocalFile(VPBProp prop) {
        return !TextUtils.isEmpty(prop.animateUrl)
                && DownloadManager.getInstance().isDownloading(prop.animateUrl);
    }

    @Override
    public String getActiveUrl(VPBProp prop) {
        // Only use the animation URL when the prop is active; otherwise no source
        return hasUrl(prop) && prop.isActive() ? prop.animateUrl : null;
    }

    /**
     * A null prop or empty animateUrl makes the chain skip this source.
     */
    @Override
    public boolean hasUrl(VPBProp prop) {
        if (prop == null) return false;
        return !TextUtils.isEmpty(prop.animateUrl);
    }

    /**
     * Reports cached once the animateUrl download is complete.
     */
    @Override
    public boolean hasCachedFile(VPBProp prop) {
        return !TextUtils.isEmpty(prop.animateUrl)
                && DownloadManager.getInstance().isDownloadComplete(prop.animateUrl);
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.WEBP;
    }
}
