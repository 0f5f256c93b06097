package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * One mock-call entry: an anchor and a video (new bean).
 */
public class FakeVideoCall implements Serializable {
    private String userId;
    private String nickname;
    private String avatar;
    private String video;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
