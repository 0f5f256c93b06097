/*
 * Holds one page of a paged JSON list: the items of type T plus four paging counters, each bound
 * to its JSON key by fastjson's JSONField. No paging arithmetic is done here; counters are stored
 * as decoded, and a missing key leaves an int at 0.
 */
package com.quatalio.mars.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Because T is erased at runtime, a decoder can only fill items with concrete T objects when it is
 * given the full generic type.
 */
public class ListItemData<T> implements Serializable {
    /**
     * Stays null when the key is absent; nothing here replaces it with an empty list.
     */
    @JSONField(name = "items")
    private List<T> items;
    @JSONField(name = "nowpage")
    private int nowpage;
    @JSONField(name = "pagesize")
    private int pagesize;
    @JSONField(name = "totalpage")
    private int totalpage;
    @JSONField(name = "totalsize")
    private int totalsize;

    public List<T> getItems() {
        return items;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getTotalsize() {
        return totalsize;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setTotalsize(int totalsize) {
        this.totalsize = totalsize;
    }
}
