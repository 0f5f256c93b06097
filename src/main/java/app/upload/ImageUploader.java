/*
 * Uploads images from content Uris to Alibaba Cloud OSS in the background. upload starts one
 * UploadTask per Uri and records it in a map. The task decodes the Uri, saves it as a temporary
 * JPEG, and shrinks it with ImageCompressor. It then makes a blocking request for temporary STS
 * credentials, builds an OSS client with them and puts the file under keyPrefix plus a hashed
 * name, waiting for the upload to finish. Progress and the final UploadResult reach the
 * UploadCallback on the main thread, and temporary files are deleted at the end.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.context.AppContext;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.other.AliyunSTSResponse;
import config.OssSdkConfig;
import io.files.ImageFileUtils;
import app.http.HttpConfig;
import app.http.ProxyDispatcher;
import app.log.Logger2;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import app.http.RetrofitFactory;
import app.network.AccountApi;
import retrofit2.Call;
import retrofit2.Response;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import app.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ImageUploader {

  /**
   * First path segment of every object key, joined to the hashed name with "/".
   */
  private String keyPrefix;

  public ImageUploader(String keyPrefix) {
    this.keyPrefix = keyPrefix;
  }

  /**
   * Tasks keyed by Uri; a second upload of the same Uri replaces the earlier entry.
   */
  private Map<Uri, UploadTask> tasks = new HashMap<>();

  /**
   * Outcome of one task: url is set only on success, error only on failure.
   */
  public static class UploadResult {
    public boolean success;
    public String url;
    public String error;
  }

  /**
   * Builds a client for each upload from that upload's credentials, with 15-second connect and
   * read timeouts, up to 5 retries and 2 threads. A null response throws here, and uploadImage's
   * catch records that as a failure.
   */
  private ProxyDispatcher buildClient(AliyunSTSResponse response) {
    HttpConfig config = new HttpConfig();
    config.setConnectTimeout(15 * 1000);
    config.setReadTimeout(15 * 1000);
    config.setMaxRetries(5);
    config.setThreadCount(2);
    OssSdkConfig.init();
    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken());
    ProxyDispatcher oss = new ProxyDispatcher(AppContext.getContext(), "https://oss-ap-southeast-1.aliyuncs.com", credentialProvider, config);
    return oss;
  }

  /**
   * AsyncTask.execute must be called from the main thread, so upload has the same requirement.
   */
  public void upload(Uri uri, UploadCallback callback) {
    UploadTask task = new UploadTask(uri, callback);
    tasks.put(uri, task);
    task.execute();
  }

  public class UploadTask extends AsyncTask<Object, Double, UploadResult> {

    private Uri uri;

    private UploadCallback callback;

    /**
     * When true, the next progress callback cancels ossTask.
     */
    private boolean cancelRequested;

    /**
     * Set in uploadImage before it waits; the progress callback reads it to cancel.
     */
    private OSSAsyncTask<PutObjectResult> ossTask;

    private ImageCompressor compressor;

    public UploadTask(Uri uri, UploadCallback callback) {
      this.uri = uri;
      this.callback = callback;
      compressor = new ImageCompressor(AppContext.getContext().getCacheDir());
    }

    /**
     * Runs on the main thread and reports exactly one of success or failure to the callback.
     */
    @Override
    protected void onPostExecute(UploadResult result) {
      super.onPostExecute(result);
      if (result.success) {
        callback.onSuccess(uri, result.url);
      } else {
        callback.onFailure(uri, result.error);
      }
    }

    @Override
    protected UploadResult doInBackground(Object... params) {
      UploadResult result = new UploadResult();

      uploadImage(result);

      return result;
    }

    /**
     * Fills result in place. The order is decode, save temp copy, compress, fetch credentials,
     * upload, then delete temp files.
     */
    private void uploadImage(final UploadResult result) {
      InputStream inputStream = null;
      Bitmap bitmap = null;
      try {
        inputStream  = AppContext.getContext()
            .getContentResolver()
            .openInputStream(uri);
        // The whole image is decoded at full resolution into memory.
        bitmap = BitmapFactory.decodeStream(inputStream);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        result.success = false;
        result.error = e.toString();
        // Returning here happens before any temp file exists, so nothing is left to delete.
        return;
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
          }
        }
      }

      File cacheDir = new File(AppContext.getContext().getExternalCacheDir(), "temp_upload_compressor");
      if (!cacheDir.exists()) {
        cacheDir.mkdirs();
      }

      File imageFile = new File(cacheDir, UUID.randomUUID().toString() + ".jpg");
      // The re-encoded copy gives ImageCompressor a real file path whatever the Uri's scheme.
      ImageFileUtils.saveBitmap(bitmap, imageFile);

      File newFile = null;
      // Any Throwable from compress, including out-of-memory errors, falls back to the
      // uncompressed copy; compress may also return imageFile itself for small images.
      try {
        newFile = compressor.compress(imageFile, null);
      } catch (Throwable e) {
        newFile = imageFile;
      }
      if (newFile == null) {
        newFile = imageFile;
      }

      String key = keyPrefix + "/" + buildObjectKey(newFile);
      // 构造上传请求。
      PutObjectRequest put = new PutObjectRequest("1v1-chat", key, newFile.getAbsolutePath());

      // 设置进度回调。
      put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
          // Cancellation only takes effect when a progress event arrives.
          if (cancelRequested) {
            ossTask.cancel();
          }
          // Publishes a fraction from 0 to 1; a totalSize of zero yields a non-finite value.
          publishProgress((double)currentSize/totalSize);
        }
      });

      AliyunSTSResponse response = null;

      try {
        Call<ApiResponse<AliyunSTSResponse>> call = RetrofitFactory.getInstance()
            .create(AccountApi.class).getStsCredentials();
        // A blocking call, allowed because this runs on the AsyncTask background thread; a null
        // body throws and lands in the catch below.
        Response<ApiResponse<AliyunSTSResponse>> serRes = call.execute();
        ApiResponse<AliyunSTSResponse> body = serRes.body();
        // An unsuccessful response leaves response null, so buildClient throws next.
        if (body.isSuccess()) {
          response = body.getData();
        }

        // 异步上传。
        ossTask  = buildClient(response).putObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            Logger2.log("AliyunSdk", "asyncPutObject failed");
          }

          @Override
          public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResponse) {
            Logger2.log("AliyunSdk", "asyncPutObject successed");
          }
        });

        // 上传结束。
        ossTask.waitUntilFinished();
        // Read after waitUntilFinished; only status 200 counts as success.
        PutObjectResult resultOss = ossTask.getResult();

        if (resultOss.getStatusCode() == 200) {
          result.success = true;
          // The public URL is the bucket host followed by the same key used for the put.
          result.url = "https://1v1-chat.oss-ap-southeast-1.aliyuncs.com/" + key;
        } else {
          result.success = false;
          result.error = "error";
        }

      } catch (Exception e) {
        // Any failure from credentials through upload becomes an error string built from the
        // exception.
        e.printStackTrace();
        result.success = false;
        result.error = e.toString();
      }

      // A missing STS response overrides whatever the try block set, so the caller sees a failure.
      // The temp-file cleanup below still runs afterwards.
      if (response == null) {
        result.success = false;
        result.error = "unknow error";
      }

      // When newFile and imageFile are the same file, the second exists check is false, so it is
      // deleted once.
      try {
        if (newFile.exists()) {
          newFile.delete();
        }
        if (imageFile.exists()) {
          imageFile.delete();
        }
      } catch (Throwable e) {
      }
    }

    /**
     * Hashes userId (when present), the current millis and the file name with md5, then keeps the
     * extension, e.g. a name ending ".jpg" gives "<md5>.jpg". A name with no dot, or only a
     * leading one, gets no extension.
     */
    private String buildObjectKey(File image) {

      String userId = UserCenter.getUserId();

      StringBuilder sb = new StringBuilder();
      if (!TextUtils.isEmpty(userId)) {
        sb.append(userId);
      }
      sb.append(System.currentTimeMillis());
      sb.append(image.getName());
      int lastPos = image.getName().lastIndexOf('.');
      String suffix = "";
      if (lastPos > 0) {
        suffix = image.getName().substring(lastPos + 1);
      }

      if (!TextUtils.isEmpty(suffix)) {
        return String.format("%s.%s", StringUtils.md5(sb.toString()), suffix);
      }
      return StringUtils.md5(sb.toString());
    }

    /**
     * Runs on the main thread and forwards only the first published value.
     */
    @Override
    protected void onProgressUpdate(Double... values) {
      super.onProgressUpdate(values);
      callback.onProgress(uri, values[0]);
    }
  }

}
