/*
 * Anchor profile model decoded by fastjson, extending User with media lists, a follow flag, a top
 * flag and a price. Its one piece of logic is getCustomAlbumList, which lazily merges the image
 * URLs and the video entries into a single cached list of CustomAlbum tiles. The cache is built
 * once and no setter here clears it, so code that later replaces albums, cover or videoInfoList
 * must also call setCustomAlbumList(null) to see the change.
 */
package com.quatalio.mars.data.model.anchor;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.quatalio.mars.data.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class AnchorInfo extends User {

    @JSONField(name = "cover")
    private String cover;
    @JSONField(name = "albums")
    private List<String> albums;
    @JSONField(name = "sounds")
    private List<String> sounds;
    /**
     * Read from the videoInfo key; each entry becomes a video tile appended after the images in
     * getCustomAlbumList.
     */
    @JSONField(name = "videoInfo")
    private List<AnchorVideoInfo> videoInfoList;
    @JSONField(name = "introduction_video")
    private String introductionVideo;
    @JSONField(name = "oncam_video")
    private String onCamVideo;
    @JSONField(name = "like_type")
    private int likeType;
    @JSONField(name = "isfollow")
    private boolean followed;
    @JSONField(name = "sound")
    private String sound;
    /**
     * The plain duration key is mapped onto this field.
     */
    @JSONField(name = "duration")
    private int soundDuration;
    @JSONField(name = "istop")
    private boolean isTop;
    @JSONField(name = "price")
    private int videoChatPrice;

    // 以下是本地数据
    private List<CustomAlbum> customAlbumList;

    public List<String> getAlbums() {
        return albums;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Never returns null: the first call builds and caches the list and later calls return that
     * same instance, so edits callers make to it persist.
     */
    @NonNull
    public List<CustomAlbum> getCustomAlbumList() {
        if (customAlbumList == null) {
            customAlbumList = new ArrayList<>();
            // Each album URL becomes an image entry in order; null or empty strings inside albums
            // are added as they are.
            if (albums != null) {
                for (String a : albums) {
                    customAlbumList.add(new CustomAlbum(a));
                }
            }
            // 上面是图片列表，没有获取到的情况下，使用封面cover、头像avatar填充
            if (customAlbumList.isEmpty() && cover != null && !cover.isEmpty()) {
                customAlbumList.add(new CustomAlbum(cover));
            }
            // avatar is the field inherited from User, checked only when the cover step left the
            // list empty.
            if (customAlbumList.isEmpty() && avatar != null && !avatar.isEmpty()) {
                customAlbumList.add(new CustomAlbum(avatar));
            }
            // 追加视频
            if (videoInfoList != null) {
                for (AnchorVideoInfo videoInfo : videoInfoList) {
                    // The thumbnail serves as the tile image, and the whole AnchorVideoInfo is
                    // kept on the entry as well.
                    customAlbumList.add(new CustomAlbum(videoInfo.getThumbnail(), videoInfo.getUrl(), videoInfo.getLocked(), videoInfo));
                }

            }
        }
        return customAlbumList;
    }

    public String getIntroductionVideo() {
        return introductionVideo;
    }

    public int getLikeType() {
        return likeType;
    }

    public String getOnCamVideo() {
        return onCamVideo;
    }

    public String getSound() {
        return sound;
    }

    public int getSoundDuration() {
        return soundDuration;
    }

    public List<String> getSounds() {
        return sounds;
    }

    public int getVideoChatPrice() {
        return videoChatPrice;
    }

    public List<AnchorVideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAlbums(List<String> albums) {
        this.albums = albums;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Replaces the cached list; passing null makes the next getCustomAlbumList call rebuild it
     * from the current fields.
     */
    public void setCustomAlbumList(List<CustomAlbum> customAlbumList) {
        this.customAlbumList = customAlbumList;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setIntroductionVideo(String introductionVideo) {
        this.introductionVideo = introductionVideo;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setOnCamVideo(String onCamVideo) {
        this.onCamVideo = onCamVideo;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    public void setSounds(List<String> sounds) {
        this.sounds = sounds;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setVideoChatPrice(int videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public void setVideoInfoList(List<AnchorVideoInfo> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
