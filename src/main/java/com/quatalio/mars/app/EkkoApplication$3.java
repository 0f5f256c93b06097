/*
 * Supplies the limits for Fresco's encoded image memory cache: 10 MB in total with no cap on the
 * number of images.
 */
package com.quatalio.mars.app;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 编码图片的内存缓存参数
 */
public final class EkkoApplication$3 implements Supplier<MemoryCacheParams> {
    public static final EkkoApplication$3 INSTANCE = new EkkoApplication$3();

    @Override
    public final MemoryCacheParams get() {
        return new MemoryCacheParams(
                10 * ByteConstants.MB, // 指定在使用此内存缓存期间可用于缓存的最大内存总大小
                Integer.MAX_VALUE, // 指定将放置在内存缓存中的最大图像数
                10 * ByteConstants.MB, // 逐出队列的最大总大小
                Integer.MAX_VALUE, // 逐出队列的最大条目数
                8 * ByteConstants.MB // 单个缓存条目的最大大小
        );
    }
}
