package app.garrimex.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * The FAQ page's download handler: a file the page links to is handed to the system (browser or
 * download manager) to fetch.
 */
public class ViewUtils implements DownloadListener {
    public final Activity activity;

    public ViewUtils(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
