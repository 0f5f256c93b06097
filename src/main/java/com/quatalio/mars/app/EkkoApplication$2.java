/*
 * Supplies the limits for Fresco's decoded bitmap memory cache: a 30 MB total capped at 256
 * images, with no count or per-entry limit on eviction.
 */
package com.quatalio.mars.app;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 已解码图片的内存缓存参数
 */
public final class EkkoApplication$2 implements Supplier<MemoryCacheParams> {
    public static final EkkoApplication$2 INSTANCE = new EkkoApplication$2();

    @Override
    public final MemoryCacheParams get() {
        return new MemoryCacheParams(
                30 * ByteConstants.MB, // 指定在使用此内存缓存期间可用于缓存的最大内存总大小
                256, // 指定将放置在内存缓存中的最大图像数
                5 * 3 * ByteConstants.MB, // 逐出队列的最大总大小
                Integer.MAX_VALUE, // 逐出队列的最大条目数
                Integer.MAX_VALUE // 单个缓存条目的最大大小
        );
    }
}
