/*
 * Tracks, in process-wide static flags, whether the host app has reached its launch activity and
 * whether it is built on Unity or Cocos. The constructor records a start time and probes the
 * classpath for engine classes. onActivityCreated compares each created activity with the
 * package's launch activity to set launched, and checkStartDelay gives a one-shot time-based
 * fallback.
 */
package garrimex.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * 生命周期回调，主要用于监听应用是否启动
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MainLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * These fields are static, so they are shared by all instances, and constructing another
     * instance resets startTime.
     */
    public static boolean launched, isUnity, isCocos;
    public static long startTime;// 启动时间

    public MainLifecycleCallback() {
        startTime = System.currentTimeMillis();
        Log.d("Garrimex", "MainLifecycleCallback created.");

        try {
            // Class.forName throws ClassNotFoundException when the class is absent, so isUnity
            // stays false.
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            isUnity = true;
            Log.d("Garrimex", "MainLifecycleCallback 构造函数。isUnity：" + isUnity);
            Log.d("Garrimex", "MainLifecycleCallback 构造函数。类：" + cls.getName() + ".父类：" + cls.getSuperclass().getName());
        } catch (ClassNotFoundException e) {
        }

        try {
            Class<?> cls = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            isCocos = true;
            Log.d("Garrimex", "MainLifecycleCallback 构造函数。isCocos：" + isCocos);
            Log.d("Garrimex", "MainLifecycleCallback 构造函数。类：" + cls.getName() + ".父类：" + cls.getSuperclass().getName());
        } catch (ClassNotFoundException e) {
            // 非Unity时也按Cocos处理
            if (!isUnity) {
                // This makes isCocos true whenever isUnity is false, even if no Cocos class
                // exists.
                isCocos = true;
            }
        }
    }

    public static void markLaunched() {
        // launched is never reset here, so once set it stays true for the process.
        if (launched) return;
        launched = true;
    }

    public static boolean delayChecked;

    // 只检查一次：距创建超过3秒则视为已启动
    public static void checkStartDelay() {
        if (delayChecked) return;
        // The flag is set before the time test, so an early call uses up the only check. With
        // startTime 1000 and a call at 3500, 3500 > 4000 fails and later calls return at once.
        delayChecked = true;

        if (System.currentTimeMillis() > MainLifecycleCallback.startTime + 3000) {
            markLaunched();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PackageManager pm = activity.getPackageManager();
        String launcher = "";
        // With no launch activity this yields null and launcher stays empty, which counts as
        // launched below.
        Intent launcherIntent = pm.getLaunchIntentForPackage(activity.getPackageName());
        if (launcherIntent != null && launcherIntent.getComponent() != null) {
            launcher = launcherIntent.getComponent().getClassName();
        }

        String currentActName = "";
        if (activity != null) {
            currentActName = activity.getComponentName().getClassName();
        }
        // 没有Launcher Activity，或当前Activity就是Launcher Activity时视为已启动
        if (TextUtils.isEmpty(launcher) || launcher.equals(currentActName)) {
            markLaunched();
        }

        Log.d("Garrimex", "消息回调 onActivityCreated。当前Activity：" + currentActName + ".应用Lancer Activity：" + launcher);
    }

    /**
     * The remaining callbacks do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
