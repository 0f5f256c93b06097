/*
 * Builds a short SKU list for recharging from a live session. The list holds at most three items.
 * The first-recharge offer leads while the shared countdown is ticking, and the first store items
 * fill the remaining slots.
 */
package com.quatalio.mars.module.billing.coin;

import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.bi.SkuPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.countdown.CountDownManager;

import kotlin.collections.CollectionsKt;

public final class LiveRechargeViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(Map<Integer, ? extends List<? extends SkuItem>> skuItems) {
        if (skuItems != null) {
            final List<? extends SkuItem> storeItems = skuItems.get(SkuPlacement.COINS_STORE.getValue());//coin store
            final List<? extends SkuItem> firstRechargeItems = skuItems.get(SkuPlacement.FIRST_RECHARGE.getValue());//coin first recharge store
            final List<SkuItem> items = new ArrayList<>();
            boolean frvSkusOpen = CountDownManager.Companion.getInstance().isTicking();
            if (frvSkusOpen) {
                if (firstRechargeItems != null && !firstRechargeItems.isEmpty()) {
                    items.add(firstRechargeItems.get(0));
                }
            }
            if (storeItems != null && !storeItems.isEmpty()) {
                // The take count is 2 when the offer is present and 3 otherwise, so the list never
                // holds more than three items. Store order is kept.
                final List<? extends SkuItem> all = CollectionsKt.take(storeItems, items.isEmpty() ? 3 : 2);
                items.addAll(all);
                // The list is published only when store items exist, so an offer on its own is
                // never shown.
                getItemsLiveData().setValue(items);
            }
        }
    }
}
