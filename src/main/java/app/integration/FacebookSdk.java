/*
 * Sends user identity and purchases to the Facebook app events logger. logPurchase2 honours the
 * af_status_off switch, scales the amount with getAdjustedAmount, and formats it through
 * formatAmount. It then parses that string back into a BigDecimal for logPurchase. The shared
 * logger is created when the class is first loaded, from AppContext's application.
 */
package app.integration;

import android.os.Bundle;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.other.SdkConfig;
import com.quatalio.mars.data.model.user.User;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

import app.log.Logger2;

import app.context.AppContext;

public class FacebookSdk {

    /**
     * Built during static initialisation, so AppContext must already hold the application when
     * this class is first used.
     */
    public static AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getApplication());

    public static void setUserInfo() {
        AppEventsLogger.setUserID(UserCenter.getUserId());
        User user = UserCenter.getCurrentLoginUser();
        // Only user name, gender and country are filled in; gender 2 maps to "f" and any other
        // value to "m".
        AppEventsLogger.setUserData("", user.getUserName(), "", "", "",
                user.getGender() == 2 ? "f" : "m", "",
                "", "", user.getCountry());
    }


    public static String getAdjustedAmount(double amount) {
        SdkConfig config = UserCenter.getInstance().getConfig().getSdkConfig();
        // Default multiplier when no settings exist. For example, amount 10 becomes 8 and is
        // formatted as "8".
        double rate = 0.8;
        if (config != null && config.purchasePostTimes != null) {
            rate = config.purchasePostTimes.facebook_times;
        }
        return formatAmount(amount * rate);
    }

    /**
     * 统一保留两位小数，整数不保留
     *
     * @param s 需要转化的数字
     * @return String
     */
    public static String formatAmount(double s) {
        try {
            // Locale.US symbols force a dot as the decimal separator, so the result parses as a
            // BigDecimal. For example, 7.456 gives "7.46" and 8.0 gives "8".
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            return decimalFormat.format(s);
        } catch (Exception e) {
            return String.valueOf(s);
        }
    }

    public static void logPurchase2(String fb_payment_channel, String fb_content_id,
                                    String fb_content_type, double amount, String currency, String afStatus) {
        SdkConfig config = UserCenter.getInstance().getConfig().getSdkConfig();
        if (config != null) {
            SdkConfig.PurchasePostTimes postTimes = config.purchasePostTimes;
            if (postTimes != null) {
                if (postTimes.af_status_off) {
                    return;
                }
            }
        }
        try {
            Bundle parameters = new Bundle();
            parameters.putString("fb_payment_channel", fb_payment_channel);
            parameters.putString("fb_market_code", "google");
            parameters.putString("fb_content_id", fb_content_id);
            parameters.putString("fb_content_type", fb_content_type);

            // The formatted string caps the value at two decimals. An unknown currency code makes
            // Currency.getInstance throw, and the catch below only logs it.
            BigDecimal value = new BigDecimal(getAdjustedAmount(amount));
            Currency unit = Currency.getInstance(currency);
            logger.logPurchase(value, unit, parameters);
        } catch (Exception e) {
            Logger2.i("FacebookSdk", e.getMessage());
        }
    }
}
