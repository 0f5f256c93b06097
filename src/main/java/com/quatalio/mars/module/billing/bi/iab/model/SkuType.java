/*
 * Names the two store product kinds, each with a lower-case key that toString returns.
 */
package com.quatalio.mars.module.billing.bi.iab.model;

import kotlin.jvm.internal.Intrinsics;

public enum SkuType {
    INAPP("inapp"),
    SUBS("subs");

    private String key;

    SkuType(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Changes the shared constant for every user; null is rejected.
     */
    public final void setKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.key = str;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
