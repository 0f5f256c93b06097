package com.quatalio.mars.data.model.other;

import com.quatalio.mars.data.model.other.GiftItem;
import java.io.Serializable;
import java.util.List;

/**
 * Chat configuration: gift categories (new bean).
 */
public class ChatConfig implements Serializable {
    private List<GiftItem> gifts;

    public List<GiftItem> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftItem> gifts) {
        this.gifts = gifts;
    }
}
