package com.quatalio.mars.module.faceu;

import ufb28ufb28.ufb84;

/**
 * Shared handler for the free-balance request; the current count stays unchanged.
 */
public final class FaceViewModel$6<T> implements ufb84<Throwable> {
    public static final FaceViewModel$6 INSTANCE = new FaceViewModel$6<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
