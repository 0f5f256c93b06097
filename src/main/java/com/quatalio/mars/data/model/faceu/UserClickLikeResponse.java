package com.quatalio.mars.data.model.faceu;

import java.io.Serializable;

/**
 * Answer to a like (new bean): the liked anchor's online state (1 online, 2 busy, else offline).
 */
public class UserClickLikeResponse implements Serializable {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
