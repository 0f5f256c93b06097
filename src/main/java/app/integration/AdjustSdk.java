/*
 * Sets up the Adjust SDK, forwards activity pause and resume to it, and reports purchases as
 * revenue events. The listeners in init log each callback and copy the attribution network into
 * AppContext. Call init before the other methods, because the config only reaches the SDK through
 * Adjust.onCreate. trackPurchase reads the purchase-post settings from UserCenter's SdkConfig,
 * which can switch reporting off or scale the revenue.
 */
package app.integration;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.other.SdkConfig;

import app.log.Logger2;

import app.context.AppContext;

public class AdjustSdk {

    public static void init(Context context) {
        String appToken = "YOUR_APP_TOKEN";
        String environment = "production";

        AdjustConfig config = new AdjustConfig(context, appToken, environment);
        // VERBOSE gives the SDK's most detailed log output.
        config.setLogLevel(LogLevel.VERBOSE);

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Logger2.i("AdjustSdk", "Attribution callback called!");
                // The attribution and its network must both be non-null; otherwise only the first
                // log line is written and AppContext is not updated.
                if (attribution != null && attribution.network != null) {
                    Logger2.i("AdjustSdk", "Attribution: " + attribution.toString());
                    AppContext.setAttributionNetwork(attribution.network);
                }
            }
        });

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Logger2.i("AdjustSdk", "Event success callback called!");
                Logger2.i("AdjustSdk", "Event success data: " + eventSuccessResponseData.toString());
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Logger2.i("AdjustSdk", "Event failure callback called!");
                Logger2.i("AdjustSdk", "Event failure data: " + eventFailureResponseData.toString());
            }
        });
        // All three listeners are attached to config before this call, so they are part of the
        // configuration the SDK starts with.
        Adjust.onCreate(config);
    }

    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static void trackPurchase(double revenue, String cur, String orderId) {
        SdkConfig config = UserCenter.getInstance().getConfig().getSdkConfig();
        // Only af_status_off stops tracking; a null config or null purchasePostTimes lets the
        // event through.
        if (config != null && config.purchasePostTimes != null) {
            if (config.purchasePostTimes.af_status_off) {
                return;
            }
        }
        // Revenue multiplier is adjust_times when the settings exist, else 1. For example, revenue
        // 10 with adjust_times 0.5 reports 5, and with no settings it reports 10 unchanged.
        double rate = config!=null&&config.purchasePostTimes != null?config.purchasePostTimes.adjust_times:1 ;
        AdjustEvent event = new AdjustEvent("e50bwo");
        event.setRevenue(revenue * rate, cur);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }
}
