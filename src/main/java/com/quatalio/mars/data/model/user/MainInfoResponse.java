/*
 * Collects what the app receives after sign-in: support config, account, a third-party payment
 * switch, per-language tab lists, store products, gift panel pages and SDK settings. Most fields
 * are private with a getter and setter. iabSkus, however, is a public field with no accessor, and
 * propCategories has only a getter, so these two are read and filled differently from the rest.
 */
package com.quatalio.mars.data.model.user;

import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.discover.LanguageInfo;
import com.quatalio.mars.data.model.billing.iab.IabSku;
import com.quatalio.mars.data.model.chat.PropCategory;
import com.quatalio.mars.data.model.other.SdkConfig;
import com.quatalio.mars.data.model.other.SupportConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Main info after sign-in (new bean): the support config with the official account, the
 * account, and whether third-party payment is offered.
 */
public class MainInfoResponse implements Serializable {
    private SupportConfig supportConfig;
    private UserAccount userAccount;
    /**
     * A missing value reads as false.
     */
    private boolean thirdPartyPayment;
    private List<LanguageInfo> languageInfo;
    /**
     * Public and without accessors, so a JSON mapper fills it through the field itself; each
     * element is one store product.
     */
    public List<IabSku> iabSkus;
    /**
     * Has a getter but no setter in this class, and starts null.
     */
    private List<PropCategory> propCategories;
    private SdkConfig sdkConfig;

    public SupportConfig getSupportConfig() {
        return supportConfig;
    }

    public void setSupportConfig(SupportConfig supportConfig) {
        this.supportConfig = supportConfig;
    }

    /** The SDKs' settings (help centre keys, purchase report shares); null without them. */
    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isThirdPartyPayment() {
        return thirdPartyPayment;
    }

    public void setThirdPartyPayment(boolean thirdPartyPayment) {
        this.thirdPartyPayment = thirdPartyPayment;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show here.
     */
    public List<LanguageInfo> getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(List<LanguageInfo> languageInfo) {
        this.languageInfo = languageInfo;
    }

    /** The gift panel's pages. */
    public List<PropCategory> getPropCategories() {
        return propCategories;
    }
}
