package com.quatalio.mars.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Main info after sign-in: official uid, SKUs and the third-party pay flag (new bean).
 */
public class MainInfoResponse implements Serializable {
    private String officialUid;
    private boolean thirdPay;
    private List<String> iabSkus;
    private List<String> languageTabs;

    public String getOfficialUid() {
        return officialUid;
    }

    public void setOfficialUid(String officialUid) {
        this.officialUid = officialUid;
    }

    public boolean isThirdPay() {
        return thirdPay;
    }

    public void setThirdPay(boolean thirdPay) {
        this.thirdPay = thirdPay;
    }

    public List<String> getIabSkus() {
        return iabSkus;
    }

    public void setIabSkus(List<String> iabSkus) {
        this.iabSkus = iabSkus;
    }

    public List<String> getLanguageTabs() {
        return languageTabs;
    }

    public void setLanguageTabs(List<String> languageTabs) {
        this.languageTabs = languageTabs;
    }
}
