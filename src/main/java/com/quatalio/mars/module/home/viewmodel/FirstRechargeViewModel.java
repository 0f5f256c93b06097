/*
 * Narrows the loaded SKU map to the first-recharge placement and publishes only that list's first
 * item to the items LiveData; a null map, or a missing or empty list, leaves the LiveData
 * unchanged.
 */
package com.quatalio.mars.module.home.viewmodel;

import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.bi.SkuPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirstRechargeViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(Map<Integer, ? extends List<? extends SkuItem>> itemMap) {
        if (itemMap == null) return;

        List<? extends SkuItem> items = itemMap.get(SkuPlacement.FIRST_RECHARGE.getValue());
        if (items == null || items.isEmpty()) {
            return;
        }

        List<SkuItem> newItems = new ArrayList<>();
        // Only index 0 is kept. For example, a placement list of three SKUs publishes a one-item
        // list holding the first.
        newItems.add(items.get(0));
        getItemsLiveData().setValue(newItems);
    }
}
