package com.quatalio.mars.data.model.chat;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the gift panel: a named category and its props.
 */
public class PropCategory implements Serializable {
    private String categoryName;
    private List<VPBProp> vpbProps;

    public String getCategoryName() {
        return categoryName;
    }

    public List<VPBProp> getVpbProps() {
        return vpbProps;
    }

    public void setVpbProps(List<VPBProp> vpbProps) {
        this.vpbProps = vpbProps;
    }
}
