package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * The SDK settings of the main info's config: the help centre's keys (GarriMexManager) and the
 * share of a purchase reported to each attribution SDK (FacebookSdk, AdjustSdk).
 */
public class SdkConfig implements Serializable {
    public GarriMexConfig garriMexConfig;
    public PurchasePostTimes purchasePostTimes;

    public static class GarriMexConfig implements Serializable {
        public String appKey;
        public String domain;
        public String appId;
    }

    public static class PurchasePostTimes implements Serializable {
        public double facebook_times;
        public double adjust_times;
        public boolean af_status_off;
    }
}
