/*
 * Flattens the per-key SKU lists given to a direct purchase screen into one list for the view,
 * after clearing the paying flag; the map keys are dropped.
 */
package com.quatalio.mars.module.billing;

import com.quatalio.mars.module.billing.bi.SkuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 直接购买时使用
 */
public final class DirectPurchaseViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(
            Map<Integer, ? extends List<? extends SkuItem>> skuItemMap
    ) {
        // A null map leaves both the paying flag and the item list untouched.
        if (skuItemMap != null) {
            getPayingStateLiveData().setValue(Boolean.FALSE);
            List<SkuItem> items = new ArrayList<>();
            // Items keep the map's order and each list's order, so {1:[a,b], 2:[c]} gives [a,b,c].
            Iterator entryIterator = skuItemMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                Iterator<SkuItem> itemIterator = ((List<SkuItem>) entry.getValue()).iterator();
                while (itemIterator.hasNext()) {
                    SkuItem item = itemIterator.next();
                    items.add(item);
                }
            }
            getItemsLiveData().setValue(items);
        }
    }

}
