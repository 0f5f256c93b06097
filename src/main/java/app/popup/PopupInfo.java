/*
 * Holds the options for one popup as public fields with defaults; PopupDialog reads its
 * window-related ones, such as overlay type, screen-on, focus, bar visibility, light bar flags and
 * bar colours, when the dialog is created.
 */
package app.popup;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

import java.util.ArrayList;

import app.popup.module.AppModule;

import app.popup.state.CallStateManager;

public class PopupInfo {
    public PopupType popupType;

    public Boolean isAutoDismiss = true;

    public Boolean dismissOnTouchOutside = true;

    public Boolean hasShadow = true;

    public Boolean enableDrag = true;

    public Boolean isDestroyOnDismiss = false;

    public View atView = null;

    public PopupPosition popupPosition = null;

    public int maxWidth, maxHeight;
    public int screenWidth, screenHeight, offsetX, offsetY;

    public PopupAnimation popupAnimation = null;

    public Boolean isDarkTheme = false;

    public Boolean isShowBackground = true;

    public CallStateManager callStateManager = null;

    public PointF touchPoint = null;

    public Boolean isMovable = false;

    /**
     * These Boolean fields start non-null; PopupDialog unboxes this one, isNavigationBarShown and
     * the light bar flags in conditions, so null there would throw NullPointerException.
     */
    public Boolean isStatusBarTranslucent = true;
    /**
     * When false, PopupDialog.onCreate hides the navigation bar background and adds immersive
     * flags.
     */
    public Boolean isNavigationBarShown = true;

    /**
     * 导航栏颜色 (API 21+)
     */
    public int navigationBarColor = Color.TRANSPARENT;

    /**
     * 是否使用浅色状态栏 (API 23+)
     */
    public Boolean isLightStatusBar = false;

    /**
     * 是否使用浅色导航栏 (API 26+)
     */
    public Boolean isLightNavigationBar = false;

    public Boolean isOpaque = true;

    public boolean isViewMode = false;

    /**
     * 是否拥有焦点
     */
    public boolean isFocusable = true;

    public boolean isTouchThrough = true;

    public boolean isCreateAtFirst = false;

    public boolean isPollingEnabled = false;

    /**
     * When true, onCreate changes the window type, using TYPE_SYSTEM_ALERT below API 26.
     */
    public boolean isOverlayWindow = false;

    public boolean isHighlightEnabled = false;

    public boolean isKeyboardAdjust = false;

    public boolean isStatusBarHidden = false;

    public float cornerRadius = 15;

    public boolean isPopupReady = false;

    public boolean keepScreenOn = false; // 在窗口被显示时保持屏幕亮起

    public int popupStatus = 0;

    public int activeIndex = -1;

    /**
     * 状态栏颜色
     */
    public int statusBarColor = Color.TRANSPARENT;

    public View targetView = null;
    public AppModule appModule;

    public ArrayList<Rect> notchRects;

    /**
     * Returns the same view held in atView, null until it is set.
     */
    public View getAtView() {
        return atView;
    }
}
