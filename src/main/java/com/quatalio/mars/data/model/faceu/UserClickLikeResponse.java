package com.quatalio.mars.data.model.faceu;

import java.io.Serializable;

/**
 * Answer to a like: whether the like matched (new bean).
 */
public class UserClickLikeResponse implements Serializable {
    private boolean matched;
    private int likeCount;

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
