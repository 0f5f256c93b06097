/*
 * The application entry point, which sets up the app's SDKs only in the main process and clears
 * Fresco's memory caches when memory runs low. onCreate publishes the instance, builds the Fresco
 * pipeline from the cache suppliers EkkoApplication$2 and $3 and registers the trim hook
 * EkkoApplication$1, then starts the other SDKs in a fixed order. The memory callbacks clear
 * caches only when Fresco was initialized. getInstance returns null before onCreate or in other
 * processes, while getApp throws there.
 */
package com.quatalio.mars.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.quatalio.mars.analysis.AnalysisSdk;
import com.quatalio.mars.app.sdks.IMManager;
import com.quatalio.mars.app.sdks.LiveManager;
import com.quatalio.mars.module.billing.bi.BillingRestore;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import app.util.TrimmableRegistry;
import app.util.AppUtils;

import app.cache.CacheDatabaseHelper;

import app.integration.AnalyticsSdk;
import app.integration.AdjustSdk;
import app.integration.InstallReferrerHelper;

import app.download.manager.DownloadManager;

import lifecycle.ActivityLifecycleHook;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 初始化程序入口
 */
public final class EkkoApplication extends Application {
    /**
     * Set only in onCreate of the "com.quatalio.mars" process; null in every other process.
     */
    public static EkkoApplication instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Can return null; use getApp where a missing instance should fail loudly.
     */
    public static final EkkoApplication getInstance() {
        return instance;
    }

    public static final EkkoApplication getApp() {
        return EkkoApplication.Companion.getApplication();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so that classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every other process returns here, skipping all SDK setup and leaving instance null.
        if (!"com.quatalio.mars".equals(AppUtils.getProcessName(this))) return;
        // Published before any SDK starts, so code that these init calls run can already reach
        // getApp.
        instance = this;
        Utils.init(this);
        initFresco();
        InstallReferrerHelper.init(this);
        CacheDatabaseHelper.init(this);
        // Created here: it registers for account changes, which start the billing connection.
        BillingRestore.getInstance();
        DownloadManager.init(this);
        IMManager.INSTANCE.init(this);
        AnalyticsSdk.companion.init(this);
        LiveManager.Companion.getInstance().initialize(this);
        AdjustSdk.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleHook());
        AnalysisSdk.INSTANCE.registerTrackers(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The check avoids calling into the pipeline when initFresco failed.
        if (Fresco.hasBeenInitialized()) ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE is 60, so MODERATE and COMPLETE (80) clear the caches, while
        // BACKGROUND (40) or UI_HIDDEN (20) leave them.
        if (level >= TRIM_MEMORY_MODERATE && Fresco.hasBeenInitialized()) {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }
    }

    public final void initFresco() {
        // A failure here is swallowed, leaving Fresco uninitialized; onLowMemory and
        // onTrimMemory check for that before clearing caches.
        try {
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                    .setDownsampleEnabled(true)
                    .setBitmapMemoryCacheParamsSupplier(EkkoApplication$2.INSTANCE)
                    .setEncodedMemoryCacheParamsSupplier(EkkoApplication$3.INSTANCE)
                    .setResizeAndRotateEnabledForNetwork(true)
                    .setDownsampleEnabled(true)
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setMemoryTrimmableRegistry(new TrimmableRegistry())
                    .build();
            Fresco.initialize(this, config);

            // The trim hook goes on NoOpMemoryTrimmableRegistry's shared instance, apart from the
            // TrimmableRegistry given to the config.
            NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(EkkoApplication$1.INSTANCE);
        } catch (Exception ignored) {
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws UninitializedPropertyAccessException when instance is null, i.e. before onCreate
         * or outside the main process.
         */
        public final EkkoApplication getApplication() {
            EkkoApplication application = EkkoApplication.getInstance();
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sApp");
                throw null;
            }
            return application;
        }
    }
}
