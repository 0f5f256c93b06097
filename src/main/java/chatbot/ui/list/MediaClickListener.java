/*
 * Handles taps on a chat message's media by opening it full screen inside whichever chat host
 * ActivityHolder holds, the ChatMainActivity or the ChatMainFragment. Media type "1" is shown as a
 * full image through Universal Image Loader, with a fade played once per URI; type "2" is played
 * in the host's VideoView. Remote videos that pass the URL checks are downloaded into the cache
 * folder "video", their size is recorded in a cached map and a preference set, and playback then
 * points at the cached file.
 */
package chatbot.ui.list;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.model.DownloadVideoInfo;
import com.ljoy.chatbot.op.ChatMainFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.fusesource.mqtt.client.Callback;

import app.garrimex.upload.CacheUtils;
import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.DownloadUtil;
import app.garrimex.upload.ImageCompressor;
import app.garrimex.upload.LocalizedResources;
import app.garrimex.upload.PrefsHelper;
import model.ChatMessage;
import core.SupportSdk;

public class MediaClickListener implements View.OnClickListener {

    public ChatMessage item;


    public MediaClickListener(ChatMessage itemInfo) {
        item = itemInfo;
    }


    @Override
    public void onClick(View view) {
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();// 获取聊天界面
        if ((activity != null)
                && "1".equals(item.getMediaType())
                && (activity.fullImage.getVisibility() != View.VISIBLE)) {
            showImage(activity);
        } else {
            ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
            if ((fragment != null)
                    && "1".equals(item.getMediaType())
                    && (fragment.fullImage.getVisibility() != View.VISIBLE)) {
                showFullImage(fragment);
            } else if ("2".equals(item.getMediaType())) {
                // Either argument may be null; showVideo uses whichever host has its video views.
                showVideo(activity, fragment);
            }
        }
    }

    public final void showImage(ChatMainActivity activity) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(LocalizedResources.getDrawableId(activity, "garrimex_loading_01"))
                .build();
        ImageLoader.getInstance().displayImage(item.getUrl(), activity.fullImage, options,
                new FadeInImageListener(activity.fullImage));
        // Swaps the chat content for the image layer while the URL loads into fullImage, with the
        // loading drawable shown until the image arrives.
        activity.contentLayout.setVisibility(View.GONE);
        activity.imageLayout.setVisibility(View.VISIBLE);
        activity.fullImage.setVisibility(View.VISIBLE);
    }

    /**
     * 播放已下好的视频或缓存到本地的在线视频
     */
    public final void playVideo(final VideoView videoView, final ImageView loadingAnim) {
        videoView.setVisibility(View.VISIBLE);
        loadingAnim.setVisibility(View.VISIBLE);
        // The loading view's drawable must be an AnimationDrawable or this cast throws
        // ClassCastException; the animation is started 100 ms later through the view's queue.
        final AnimationDrawable animation = (AnimationDrawable) loadingAnim.getDrawable();
        loadingAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        }, 100);
        String path = item.getVideoUrl();
        // Falls back to the message URL when no separate video URL is set.
        if (TextUtils.isEmpty(path)) {
            path = item.getUrl();
        }
        if (path.startsWith("file://")) {
            videoView.setVideoPath(path.substring(7));
        } else {
            // Starts the download as a side effect; when it reports true and a cache path exists,
            // playback points at the cached copy named after the last segment of the message URL.
            boolean canDownload = this.startVideoDownload();
            //不是本地文件，且不能播放或下载，则当做在线视频处理、
            if (canDownload) {
                //播放缓存的视频
                String cacheRootDir = SupportSdk.getInstance().getSettings().getCachePath();
                if (!ChatUtils.isEmpty(cacheRootDir)) {
                    String fileCacheDir = cacheRootDir + "video";
                    videoView.setVideoPath(fileCacheDir+"/"+fileName(item.getUrl()));
                } else {
                    Uri uri = Uri.parse(path);
                    videoView.setVideoURI(uri);
                }
            } else {
                // Streams the remote path directly when no download was started.
                Uri uri = Uri.parse(path);
                videoView.setVideoURI(uri);
            }
        }
        // Hides the loading animation once the player is prepared; start is requested right away,
        // and VideoView begins playback after preparation.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                loadingAnim.setVisibility(View.GONE);
            }
        });

        videoView.start();
    }

    /**
     * Adds the file name to the down_video_names preference set and stores its size in the
     * videoinfo map cached under the cache root plus "video". The existing map is loaded first so
     * earlier entries are kept, and a missing or empty map is replaced by a new one. Nothing is
     * recorded when no cache path is set.
     */
    public final void recordVideoSize(String fileName, long size) {
        String cacheRootDir = SupportSdk.getInstance().getSettings().getCachePath();
        if (!ChatUtils.isEmpty(cacheRootDir)) {
            PrefsHelper.addToStringSet(fileName,
                    "down_video_names");
            String fileCacheDir = cacheRootDir + "video";
            HashMap<String, DownloadVideoInfo> downloadVideoInfoMap = (HashMap<String, DownloadVideoInfo>) CacheUtils
                    .loadCache(fileCacheDir, "videoinfo");
            if (downloadVideoInfoMap != null && downloadVideoInfoMap.size() > 0) {
                DownloadVideoInfo info = new DownloadVideoInfo();
                info.setDownloadVideoSize(size);
                downloadVideoInfoMap.put(fileName, info);
            } else {
                downloadVideoInfoMap = new HashMap<>();
                DownloadVideoInfo info = new DownloadVideoInfo();
                info.setDownloadVideoSize(size);
                downloadVideoInfoMap.put(fileName, info);
            }
            CacheUtils.saveCache(fileCacheDir, "videoinfo", downloadVideoInfoMap);
        }
    }

    /**
     * Prefers the activity when it has a video layout, otherwise a fragment with rl3; the chosen
     * host's other layers are hidden and its video layer shown. Returns without playing if neither
     * host supplies both the video view and the animation view.
     */
    public final void showVideo(ChatMainActivity main, ChatMainFragment fragment) {
        VideoView video = null;
        ImageView anims = null;
        if ((main != null) && (main.videoLayout != null)) {
            main.contentLayout.setVisibility(View.GONE);
            main.imageLayout.setVisibility(View.GONE);
            main.videoLayout.setVisibility(View.VISIBLE);
            video = main.videoView;
            anims = main.loadingAnim;
        } else {
            if ((fragment != null) && (fragment.rl3 != null)) {
                fragment.rl1.setVisibility(View.GONE);
                fragment.rl2.setVisibility(View.GONE);
                fragment.rl3.setVisibility(View.VISIBLE);
                video = fragment.mVideoView;
                anims = fragment.load_vedio_anim;
            }
        }
        if ((video == null) || (anims == null)) {
            return;
        }

        playVideo(video, anims);
    }

    /**
     * 从文件路径中获得文件名
     *
     */
    public final String fileName(String filePath) {
        // Returns the text after the last slash, e.g. a/b/clip.mp4 gives clip.mp4. With no slash,
        // lastIndexOf is -1 and the whole string is returned; empty input gives an empty string.
        if (!ChatUtils.isEmpty(filePath)) {
            int cursor = filePath.lastIndexOf('/');
            return filePath.substring(cursor + 1);
        }
        return "";
    }

    /**
     * 开始下载视频，返回下载调用的结果
     *
     */
    public final boolean startVideoDownload() {
        boolean canDownload = false;
        // Only URLs that pass both ImageCompressor checks are downloaded; otherwise false is
        // returned and the caller streams the path instead.
        if (ImageCompressor.hasDocumentExtension(item.getUrl())
                && ImageCompressor.isHttpUrl(item.getUrl())) {
            final String fileName = fileName(item.getUrl());
            // The result of downloadVideoIfAbsent becomes the return value; on success the
            // downloaded size is recorded through recordVideoSize, and failures are ignored.
            canDownload = DownloadUtil.downloadVideoIfAbsent(item.getUrl(),
                    fileName,
                    new Callback<Long>() {
                        @Override
                        public void onSuccess(Long value) {
                            recordVideoSize(fileName, value);
                        }

                        @Override
                        public void onFailure(Throwable value) {
                        }
                    });
        }
        return canDownload;
    }



    /**
     * Fragment counterpart of showImage: rl1 is hidden and rl2 with fullImage is shown, and
     * fragment.getActivity() supplies the Context for the drawable lookup.
     */
    public final void showFullImage(ChatMainFragment fragment) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(LocalizedResources.getDrawableId(fragment.getActivity(), "garrimex_loading_01"))
                .build();
        ImageLoader.getInstance().displayImage(item.getUrl(), fragment.fullImage, options,
                new FadeInImageListener(fragment.fullImage));
        fragment.rl1.setVisibility(View.GONE);
        fragment.rl2.setVisibility(View.VISIBLE);
        fragment.fullImage.setVisibility(View.VISIBLE);

    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading with a non-null
     * bitmap.
     */
    public static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Shared by all listeners, so each URI fades only once while the class is loaded; entries
         * are only added, never removed.
         */
        public static final List<String> animatedUris = Collections
                .synchronizedList(new LinkedList<String>());
        public ImageView imageView;

        public FadeInImageListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                if (imageView != null) {
                    if (!animatedUris.contains(imageUri)) {
                        FadeInBitmapDisplayer.animate(imageView, 500);
                        animatedUris.add(imageUri);
                    }
                }
            }
        }

    }
}
