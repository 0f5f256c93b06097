/*
 * Two integers decoded by fastjson from the countdown and interval keys, exposed through getters
 * and setters without checks; a missing key leaves its value at 0.
 */
package com.quatalio.mars.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RewardResponse implements Serializable {
    @JSONField(name = "countdown")
    private int countDown;
    @JSONField(name = "interval")
    private int interval;

    public int getCountDown() {
        return countDown;
    }

    public int getInterval() {
        return interval;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
