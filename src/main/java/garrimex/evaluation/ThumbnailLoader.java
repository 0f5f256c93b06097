package garrimex.evaluation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.garrimex.upload.CacheUtils;
import app.garrimex.upload.FileUploader;
import app.garrimex.upload.ImageCompressor;
import app.garrimex.upload.LogBuffer;
import app.garrimex.upload.MqttPushManager;
import app.daltelio.chat2.ProgressRunner;
import chatbot.ui.list.MediaClickListener;
import com.ljoy.chatbot.view.ProcessImageView;
import model.ChatMessage;

import java.io.File;

public class ThumbnailLoader implements Runnable{
    private final String url;
    private final float width;
    private final ImageView imageView;
    private final Activity activity;
    private final String localPath;
    private final ProcessImageView progressView;
    private final ChatMessage message;
    /**
     * width is the display width in pixels passed by the caller. imageView is the spinner, which
     * is hidden once a thumbnail appears.
     */
    public ThumbnailLoader(String url, Activity context, float width, ImageView imageView, ProcessImageView progressView, String localPath, ChatMessage message){
        this.url = url;
        this.activity = context;
        this.width = width;
        this.imageView = imageView;
        this.progressView = progressView;
        this.localPath = localPath;
        this.message = message;
    }
    @Override
    public void run(){
        if (url.startsWith("file://")){
            final String file = url.substring("file://".length());
            // If no frame can be extracted, the bitmap is null and nothing is shown or saved for
            // this source; only the click listener below is still attached.
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(new File(file).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (null != bitmap) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The thumbnail's target width is width / 3.3, with height scaled by the
                        // same factor. For example, on a 1080-pixel display a 512x384 frame gets a
                        // scale of about 0.639 and is drawn at 327x245.
                        float scale = width/ 3.3f / bitmap.getWidth();

                        imageView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setImageBitmap(ImageCompressor.getRoundedBitmap(bitmap,
                        		(int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), 12));

                        // The bitmap is cached under localPath when it is non-empty, and under the
                        // source URL otherwise.
                        CacheUtils.saveBitmap(bitmap, TextUtils.isEmpty(localPath) ? url : localPath, activity.getFilesDir().getAbsolutePath());

                        // With no uploaded URL recorded and the network available, progress
                        // restarts at 0 and a ProgressRunner thread follows the upload; without a
                        // network nothing further happens. If an uploaded URL exists, the final
                        // progress value is set at once.
                        if (TextUtils.isEmpty(FileUploader.getUploadedUrl(url))) {
                            if (MqttPushManager
                                    .isNetworkAvailable(activity)) {// 判断网络可用
                                LogBuffer.logEvent("获取上传进度[1]：" + url);

                                // 如果视频还没有上传完
                                progressView.setProgress(0,
                                        "2");
                                Thread thread = new Thread(
                                        new ProgressRunner(
                                                progressView,
                                                message));

                                thread.start();
                            }
                        } else {
                            LogBuffer.logEvent("上传完毕（upload_finish）：" + url);

                            progressView.setProgress(100 + 1, "2");
                        }
                    }
                });
            }
        } else {
            // This local variable shadows the localPath field only inside this branch.
            String localPath = CacheUtils.getCachePath(
                    activity, url, "2");
            // needUpload is cleared for every non-file source, whether or not a bitmap is found.
            message.setNeedUpload(false);

            // A bitmap is shown only when the URL is already its own cache path; any other remote
            // URL displays nothing from this branch.
            if (url.equals(localPath)) {
                final Bitmap bitmap = CacheUtils.loadBitmap(url);
                if (bitmap != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scale = width / 3.3f / bitmap.getWidth();

                            imageView.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                            progressView.setImageBitmap(ImageCompressor.getRoundedBitmap(bitmap,
                            		(int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), 12));
                            CacheUtils.saveBitmap(bitmap, url, activity.getFilesDir().getAbsolutePath());
                            progressView.setProgress(100 + 1, "2");
                        }
                    });
                }
            }
        }
        // Reached after either branch, even when no bitmap was shown. The listener is set on the
        // UI thread because views may only be changed there.
        WindowManager windowManager = activity.getWindowManager();
        if (null != windowManager){
            final Display defaultDisplay = windowManager.getDefaultDisplay();
            if (null != defaultDisplay) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != defaultDisplay && null != progressView ) {
                            progressView.setOnClickListener(new MediaClickListener(
                                    message));
                        }
                    }
                });
            }
        }
    }

}
