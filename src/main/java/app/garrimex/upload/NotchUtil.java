/*
 * Fits a view's left and right margins so its content avoids a display cutout when the screen is
 * turned sideways. applyNotchMargins reads the rotation. At 0 degrees it clears the margins; at 90
 * or 270 it sets equal side margins, whose source is picked by an integer tag; at 180 it leaves
 * the view alone. Each margin path casts the view's layout params to FrameLayout.LayoutParams, so
 * the view must sit in a FrameLayout. The other methods detect a cutout through the platform API
 * or through vendor system calls made by reflection, which give false or zero when unavailable.
 */
package app.garrimex.upload;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.List;

/**
 *  Description: 针对刘海屏的Util类
 **/

public class NotchUtil {
    /**
     * Set only in applyCutoutMargins, as the sum of both side margins. clearMargins leaves it
     * unchanged, so after a return to portrait it still holds the last landscape value.
     */
    public static int notchMargin = 0;


    /**
     * A rotation of 180 degrees matches no branch, so the view keeps whatever margins it had.
     */
    public static void applyNotchMargins(Activity activity, Boolean notchIsAllowed, int tag, ViewGroup view) {
        if (NotchUtil.getRotationDegrees(activity) == 0) {
            NotchUtil.clearMargins(activity, notchIsAllowed, tag, view);
        } else if (NotchUtil.getRotationDegrees(activity) == 90) {
            NotchUtil.applyCutoutMargins(activity, notchIsAllowed, tag, view);
        } else if (NotchUtil.getRotationDegrees(activity) == 270) {
            NotchUtil.applyCutoutMargins(activity, notchIsAllowed, tag, view);

        }

    }

    public static void clearMargins(Activity activity, Boolean notchIsAllowed, int tag, ViewGroup view) {
        // Every tag from 0 to 4 resets the top, left and right margins to 0 and leaves the bottom
        // margin as it is. Any other tag, or a false flag, changes nothing.
        if (notchIsAllowed) {
            switch (tag) {
                case 0: {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin =0;
                    param.rightMargin = 0;
                    view.setLayoutParams(param);

                    break;
                }
                case 1: {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin =0;
                    param.rightMargin = 0;
                    view.setLayoutParams(param);

                    break;
                }
                case 2: {

                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin =0;
                    param.rightMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
                case 3: {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin =0;
                    param.rightMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
                case 4: {

                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin =0;
                    param.rightMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
            }
        }

    }

    /**
     * The tag picks where the side inset comes from: 0 is the platform cutout width, 1 is 32 dp,
     * 2 is the vendor notch size, 3 is a fixed pixel value and 4 is the status bar height. The
     * same inset goes on both sides, so content stays centred whichever way the device is turned.
     */
    public static void applyCutoutMargins(Activity activity, Boolean notchIsAllowed, int tag, ViewGroup view) {
        if (notchIsAllowed) {
            switch (tag) {
                case 0: {

                    int[] sizes = getCutoutSize(activity);
                    // In landscape the cutout's width is its depth in from the short edge, so it
                    // becomes the side margin. For example, a 96 px wide cutout gives 96 px left
                    // and right and a notchMargin of 192.
                    notchMargin = sizes[0] * 2;
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin = sizes[0];
                    param.rightMargin = sizes[0];
                    param.bottomMargin = 0;
                    view.setLayoutParams(param);

                    break;
                }
                case 1: {

                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // 32 dp is converted to pixels for the screen density, so the physical width
                    // stays the same across devices.
                    int margin = ResourceUtils.dpToPx(activity, 32.0F);
                    notchMargin = margin * 2;
                    param.topMargin = 0;
                    param.leftMargin = margin;
                    param.rightMargin = margin;
                    param.bottomMargin = 0;
                    view.setLayoutParams(param);
                    break;
                }
                case 2: {

                    // Uses the second element of the vendor array as each side margin. For
                    // example, {400, 80} gives 80 on each side and a notchMargin of 160. When
                    // reflection fails, the array is {0, 0} and both margins become 0.
                    int[] sizes = getHuaweiNotchSize(activity);
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    notchMargin = sizes[1] * 2;
                    param.topMargin = 0;
                    param.leftMargin = sizes[1];
                    param.rightMargin = sizes[1];
                    param.bottomMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
                case 3: {

                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // A raw 80 pixels on each side, not scaled for density, which gives a
                    // notchMargin of 160.
                    int margin = 80;
                    notchMargin = margin * 2;
                    param.topMargin = 0;
                    param.leftMargin = margin;
                    param.rightMargin = margin;
                    param.bottomMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
                case 4: {

                    // Falls back to 0 when the platform does not define the status bar height
                    // resource, which removes the side margins.
                    int margin = NotchUtil.getStatusBarHeight(activity);
                    notchMargin = margin * 2;
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                    param.topMargin = 0;
                    param.leftMargin = margin;
                    param.rightMargin = margin;
                    param.bottomMargin = 0;
                    view.setLayoutParams(param);

                    break;

                }
            }
        }
    }

    /**
     * 全屏适配
     */
    public static void applyFullscreen(Activity activity) {
        // Reads the windowFullscreen attribute from the activity's theme. Only a boolean value
        // that is true attaches the resize helper. If the attribute is unset or not a boolean,
        // nothing is done.
        if (activity != null) {
            TypedValue typedValue = new TypedValue();
            TypedArray style = activity.getTheme().obtainStyledAttributes(
                    new int[]{
                            android.R.attr.windowFullscreen
                    });
            style.getValue(0, typedValue);
            style.recycle();
            if (typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                if (typedValue.data != 0) {
                    AdjustResizeHelper.getInstance().attachTo(activity);
                }
            }
        }
    }

    /**
     * Returns {width, height} of the first bounding rectangle only. It returns {0, 0} below API
     * 28, before the window has root insets, when there is no cutout, or when the rectangle list
     * is empty.
     */
    @TargetApi(28)
    public static int[] getCutoutSize(Activity activity){
        int[]notchSize={0,0};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if(windowInsets == null)
                return notchSize;

            DisplayCutout displayCutout = windowInsets.getDisplayCutout();

            if (displayCutout == null || displayCutout.getBoundingRects()==null) {
                return notchSize;
            } else {
                List<Rect> rects = displayCutout.getBoundingRects();
                if (
                        rects.size() == 0 // 非刘海屏
                ) {
                    return notchSize;
                } else {
                    Rect rect = rects.get(0);
                    notchSize[0] = rect.width();
                    notchSize[1] = rect.height();

                }
            }
        }
        return notchSize;
    }

    /**
     * 判断设备是否为刘海屏，请在window ready之后调用
     * @param activity 当前activity
     */
    @TargetApi(28)
    public static boolean hasDisplayCutout(Activity activity) {
        // There is no version check here, so this may only be called on API 28 or later, once the
        // decor view has been attached and has insets.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if(windowInsets == null)
            return false;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        return displayCutout != null && displayCutout.getBoundingRects() != null;
    }

    /**
     * 华为判断是否为刘海屏
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            // Loads a vendor utility class by name and calls its static method. On devices without
            // that class, the exception is caught and false is returned.
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static int[] getHuaweiNotchSize(Context context){
        int[]notchsize={0,0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The returned array replaces the {0, 0} default only if the reflective call and the
            // cast both succeed.
            notchsize= (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notchsize;
    }

    /**
     * 小米判断是否为刘海屏
     */
    public static boolean hasXiaomiNotch(Context context) {
        boolean ret = false;
        try {

            // Reads a system property through the hidden SystemProperties class. The default is 0
            // when the property is unset, and only a value of exactly 1 counts as a notch.
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            int flag =(int) get.invoke(SystemProperties, "ro.miui.notch",0);
            if(flag==1){
                ret=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * OPPO判断是否为刘海屏
     */
    public static boolean hasOppoNotch(Context context) {
        boolean ret = false;
        try {
            // Asks the package manager for a vendor-defined system feature, and reports false if
            // the query throws.
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static boolean hasFtFeatureNotch(Context context){
        boolean ret=false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class  ftFeatureUtils = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeatureUtils.getMethod("isFeatureSupport", int.class);
            // Passes a fixed feature constant to a vendor static method. A missing class or method
            // is caught and leaves the result false.
            ret= (boolean) get.invoke(ftFeatureUtils, 0x00000020);

        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * 当前activity的旋转角度
     * @param activity 当前activity
     * @return 0, 90, 180, 270；activity为空或其他情况返回0
     */
    public static int getRotationDegrees(Activity activity) {
        // A null activity and ROTATION_0 both yield 0, because the switch has no case for it.
        if (activity == null)
            return 0;

        int orientation = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90: {
                orientation = 90;
                break;
            }
            case Surface.ROTATION_180: {
                orientation = 180;
                break;
            }
            case Surface.ROTATION_270: {
                orientation = 270;
                break;
            }
        }
        return orientation;

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;

        // getIdentifier returns 0 when the platform dimension is not found, and the result then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static String getBrand()//获取手机品牌信息

    {

        return Build.BRAND;

    }

}
