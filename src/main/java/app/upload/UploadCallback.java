/*
 * Receives each upload's progress and outcome, tagged by source Uri.
 */
package app.upload;

import android.net.Uri;

public interface UploadCallback {
  void onSuccess(Uri uri, String url);
  void onFailure(Uri uri, String error);
  void onProgress(Uri uri, double progress);
}
