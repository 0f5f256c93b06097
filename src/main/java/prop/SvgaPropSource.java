package prop;

import android.text.TextUtils;

import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;

import java.io.File;

import app.util.AppUtils;
import app.download.manager.DownloadManager;

public class SvgaPropSource extends AbstractPropSource {

    /**
     * Only reached after hasUrl passed, so prop is non-null here. Returns the absolute path of an
     * existing file ending in svga in the download location, else null.
     */
    @Override
    public String getLocalFilePath(VPBProp prop) {
        String localPath = DownloadManager.getInstance().getLocalPath(prop.svgaUrl);
        String fileName = AppUtils.findFileWithSuffix(localPath, "svga");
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
     * Ready means the download manager reports the svgaUrl download as still in progress.
     */
    @Override
    public boolean hasLocalFile(VPBProp prop) {
        return !TextUtils.isEmpty(prop.svgaUrl)
                && DownloadManager.getInstance().isDownloading(prop.svgaUrl);
    }

    @Override
    public String getActiveUrl(VPBProp prop) {
        // Only use the URL when the prop is marked active; otherwise treat as no source
        return hasUrl(prop) && prop.isActive() ? prop.svgaUrl : null;
    }

    /**
     * A null prop or empty svgaUrl makes the chain skip this source.
     */
    @Override
    public boolean hasUrl(VPBProp prop) {
        if (prop == null) return false;
        return !TextUtils.isEmpty(prop.svgaUrl);
    }

    /**
     * Reports cached once the svgaUrl download is complete.
     */
    @Override
    public boolean hasCachedFile(VPBProp prop) {
        return !TextUtils.isEmpty(prop.svgaUrl)
                && DownloadManager.getInstance().isDownloadComplete(prop.svgaUrl);
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.SVGA;
    }

}
