/*
 * Clears Fresco's in-memory image caches when a trim request signals memory pressure; the shared
 * INSTANCE is registered from EkkoApplication.initFresco.
 */
package com.quatalio.mars.app;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import kotlin.jvm.internal.Intrinsics;

public final class EkkoApplication$1 implements MemoryTrimmable {

    public static final EkkoApplication$1 INSTANCE = new EkkoApplication$1();

    @Override
    public final void trim(MemoryTrimType tri) {
        // A null trim type gives a null rate, which matches none of the three ratios below, so
        // nothing is cleared.
        Double rate = tri != null ? tri.getSuggestedTrimRatio() : null;
        // Types are matched by their suggested ratio, so any other trim type with an equal ratio
        // also clears the caches.
        if (Intrinsics.areEqual(MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio(), rate)
                || Intrinsics.areEqual(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio(), rate)
                || Intrinsics.areEqual(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio(), rate)) {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }
    }
}
