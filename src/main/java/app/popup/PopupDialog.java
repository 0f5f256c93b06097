/*
 * Dialog whose window fills the screen with no background, hosting a BasePopupView and shaping the
 * window from that view's popupInfo. attachPopupContainer must run before the dialog is created,
 * because onCreate returns early without content when popupView or its popupInfo is null. onCreate
 * sets window type, flags, layout, bar colours and system UI visibility, then calls
 * applyStatusBarStyle and applyNavigationBarTint and finally sets the view as content.
 * needsNotchOffset drives both a layout shift in onCreate and the matching touch shift in
 * dispatchTouchEvent.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BasePopupView;

import app.device.util.ApiClient;
import app.device.util.DeviceUtils;
import app.popup.theme.DefaultColors;

public class PopupDialog extends Dialog {
    public PopupDialog(@NonNull Context context) {
        super(context, R.style._XPopup_TransparentDialog);
    }

    public BasePopupView popupView;

    /**
     * Detaches the view from any current parent first, because Android refuses to add a view that
     * already has one when setContentView adds it later.
     */
    public PopupDialog attachPopupContainer(BasePopupView contentView) {
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        popupView = contentView;
        return this;
    }


    /**
     * Sets or clears the given bits and writes the params back, e.g. flags 0b0101 with bit 0b0100
     * and on false gives 0b0001.
     */
    public void setWindowFlag(int bit, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bit;
        } else {
            winParams.flags &= ~bit;
        }
        getWindow().setAttributes(winParams);
    }

    /**
     * Returns the entry name for a resource id, or an empty string when the lookup throws, so
     * callers can compare names without catching.
     */
    public final String getResourceName(int id) {
        String name = "";
        try {
            name = getContext().getResources().getResourceEntryName(id);
        } catch (Exception ignored) {
        }
        return name;
    }
    /**
     * True only when DeviceUtils.isNotchDevice() holds, the API level is exactly 26 or 27, and
     * Build.MODEL contains an upper- or lower-case Y.
     */
    public boolean needsNotchOffset() {
        boolean isXiaomiOrOppo =
                android.os.Build.MODEL.contains("Y") || android.os.Build.MODEL.contains("y");

        boolean isSpecialDevice = false;
        if (DeviceUtils.isNotchDevice()) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (isXiaomiOrOppo) {
                    isSpecialDevice = true;
                }
            }
        }
        return isSpecialDevice;
    }

    /**
     * Without translucency, ORs fullscreen flags into the current visibility, hiding the status
     * bar; with it, on API 23 and up, sets or clears the light-status-bar flag and applies
     * popupInfo.statusBarColor.
     */
    public void applyStatusBarStyle() {
        if (!popupView.popupInfo.isStatusBarTranslucent) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            getWindow().getDecorView().setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int visibility = decorView.getSystemUiVisibility();
                if (popupView.popupInfo.isLightStatusBar) {
                    visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(visibility);
                getWindow().setStatusBarColor(popupView.popupInfo.statusBarColor);
            }
        }
    }

    /**
     * Does nothing below API 26; from 26 on only the light-navigation-bar bit is toggled and other
     * visibility bits are kept.
     */
    public void applyNavigationBarTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View v = getWindow().getDecorView();
            int vis = v.getSystemUiVisibility();
            if (popupView.popupInfo.isLightNavigationBar) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            v.setSystemUiVisibility(vis);
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Offset touches by the navigation bar height on affected devices.
        if (needsNotchOffset()) {
            // Moves each touch down by the navigation bar height to match the decor view that
            // onCreate lifts by the same amount.
            event.setLocation(event.getX(), event.getY() + ApiClient.getNavigationBarHeight());
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        // super.onCreate runs regardless; without a window, popup view or popupInfo the dialog
        // stays empty.
        if (getWindow() == null || popupView == null || popupView.popupInfo == null) return;

        if (popupView.popupInfo.isOverlayWindow) {
            if (sdkInt >= Build.VERSION_CODES.O) {
                getWindow().setType(2038);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        if (popupView.popupInfo.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        getWindow().setBackgroundDrawable(null);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This replaces the whole visibility value, so the later calls that OR in bits,
        // hideNavigationBar, applyStatusBarStyle and applyNavigationBarTint, must stay after it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        boolean isPortrait = getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        // Starts full size; on affected devices in portrait the height becomes the larger screen
        // side, e.g. 1080 by 2160 gives 2160, and the decor is lifted by the navigation bar
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (needsNotchOffset() && isPortrait) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(ApiClient.getScreenHeight(getContext()), ApiClient.getScreenWidth(getContext())));
            getWindow().getDecorView().setTranslationY(-ApiClient.getNavigationBarHeight());
        }

        // API 19 clears translucent status, API 20 turns translucent status and navigation on, and
        // from 21 both are turned off in favour of a transparent status bar and drawn bar
        // backgrounds.
        if (sdkInt == Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (sdkInt == Build.VERSION_CODES.KITKAT_WATCH) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    true);
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // 21表示5.0
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // getNavigationBarColor already swaps an unset transparent value for the default, so
            // this skips only when the default is itself transparent.
            int navigationBarColor = getNavigationBarColor();
            if (navigationBarColor != Color.TRANSPARENT) {
                getWindow().setNavigationBarColor(navigationBarColor);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }



        if (!popupView.popupInfo.isNavigationBarShown) {
            hideNavigationBar();
        }

        if (!popupView.popupInfo.isFocusable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        applyStatusBarStyle();
        applyNavigationBarTint();


        setContentView(popupView);

    }

    /**
     * Makes invisible any direct decor child whose entry name is navigationBarBackground, then ORs
     * in sticky immersive and hide-navigation flags.
     */
    public void hideNavigationBar() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        int count = decorView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String resourceEntryName = getResourceName(id);
                if ("navigationBarBackground".equals(resourceEntryName)) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Transparent, the field's default in PopupInfo, is read as unset and replaced by the
     * DefaultColors default.
     */
    public final int getNavigationBarColor() {
        int navigationBarColor = popupView.popupInfo.navigationBarColor;
        if (navigationBarColor == Color.TRANSPARENT){
            navigationBarColor=DefaultColors.getDefaultNavigationBarColor();
        }
        return navigationBarColor;
    }
}
