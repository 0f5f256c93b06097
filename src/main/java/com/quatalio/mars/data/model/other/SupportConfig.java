package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * Support settings of the main info (new bean): the official account's uid.
 */
public class SupportConfig implements Serializable {
    private String officialUid;

    public String getOfficialUid() {
        return officialUid;
    }

    public void setOfficialUid(String officialUid) {
        this.officialUid = officialUid;
    }
}
