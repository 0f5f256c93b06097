/*
 * Builds the coin store's SKU list from the loaded placements. The first-recharge offer comes
 * first, and only while the shared countdown is ticking. Store items without a discount go right
 * after it, and discounted ones go to the end. The paying state is cleared on every non-null load.
 * The list is published only when the store placement has items.
 */
package com.quatalio.mars.module.billing.coin;

import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.bi.SkuPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.countdown.CountDownManager;

public final class CoinStoreViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(Map<Integer, ? extends List<? extends SkuItem>> skuItems) {
        if (skuItems != null) {
            getPayingStateLiveData().setValue(false);

            final List<? extends SkuItem> storeItems = skuItems.get(SkuPlacement.COINS_STORE.getValue());//coin store
            final List<? extends SkuItem> firstRechargeItems = skuItems.get(SkuPlacement.FIRST_RECHARGE.getValue());//coin first recharge store

            final List<SkuItem> items = new ArrayList<>();


            // The countdown state is read on each load, so a later load after it stops drops the
            // first-recharge item.
            boolean frvSkusOpen = CountDownManager.Companion.getInstance().isTicking();
            int currentInsertPos = 0;

            if (frvSkusOpen) {
                if (firstRechargeItems != null && !firstRechargeItems.isEmpty()) {
                    items.add(firstRechargeItems.get(0));
                    currentInsertPos = 1;
                }
            }

            if (storeItems != null && !storeItems.isEmpty()) {
                for (SkuItem si : storeItems) {
                    // Each -1 item is inserted at the same index, so the -1 items come out in
                    // reverse order. With F as the offer and store items A(-1), B(5), C(-1), the
                    // steps are [F,A], then [F,A,B], then [F,C,A,B].
                    if (si.getDiscount() == -1) {
                        items.add(currentInsertPos, si);
                    } else {
                        items.add(si);
                    }
                }

                // If the store list is null or empty, the LiveData keeps its previous value.
                getItemsLiveData().setValue(items);
            }
        }
    }
}
