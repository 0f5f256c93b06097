/*
 * Numbers the places a product can be offered from and keeps a lookup table from each number back
 * to its constant.
 */
package com.quatalio.mars.module.billing.bi;

import android.util.SparseArray;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SkuPlacement {
    COINS_STORE(1),
    SUBSCRIBE(2),
    FIRST_RECHARGE(3),
    LIFE_MEMBER(4),
    INVISIBLE(5),
    MESSAGE_UNLOCK(6);

    public static final Companion Companion = new Companion(null);

    /**
     * The static block below fills this once all constants exist, so key 2 maps to SUBSCRIBE; the
     * values are distinct, so no entry overwrites another.
     */
    public static SparseArray<SkuPlacement> placementsByValue = new SparseArray<>();

    static {
        for (SkuPlacement p : values()) {
            placementsByValue.put(p.value, p);
        }
    }

    private final int value;

    private SkuPlacement(int value) {
        this.value = value;
    }

    /**
     * Replaces the whole lookup table, and the Companion getter then returns the new array.
     */
    public static final void access$setMap$cp(SparseArray array) {
        placementsByValue = array;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final SparseArray<SkuPlacement> getPlacementsByValue() {
            return placementsByValue;
        }
    }
}
