package com.quatalio.mars.data.model.match;

import com.alibaba.fastjson.annotation.JSONField;
import com.quatalio.mars.data.model.anchor.AnchorInfo;

import java.io.Serializable;

/**
 * One anchor card of the FaceU screen (new bean): the anchor's id and profile, whether the anchor
 * is VIP and whether the anchor already likes the user.
 */
public class MatchAnchorItem implements Serializable {
    private String uid;
    private AnchorInfo anchorInfo;
    @JSONField(name = "isVip")
    private boolean vip;
    @JSONField(name = "isLikeUser")
    private boolean likeUser;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    @JSONField(name = "isVip")
    public boolean isVip() {
        return vip;
    }

    @JSONField(name = "isVip")
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @JSONField(name = "isLikeUser")
    public boolean isLikeUser() {
        return likeUser;
    }

    @JSONField(name = "isLikeUser")
    public void setLikeUser(boolean likeUser) {
        this.likeUser = likeUser;
    }
}
