package com.quatalio.mars.data.model.discover;

import java.io.Serializable;

/**
 * One tab of the discover page (new bean): the key sent as the anchor list type, the title shown,
 * and the privilege it needs (1: VIP only).
 */
public class TabInfo implements Serializable {
    public String key;
    public String title;
    public int privilege;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }
}
