/*
 * Builds the data behind a VIP purchase screen: a fixed privilege list, a free-trial check, and a
 * filtered product list published through skuData. onSkuItemsLoaded receives the loaded products,
 * filters subscription and lifetime entries against the user's purchased terms, and replaces
 * skuData's value. isFreeTrialItem reads the presenter's current purchases and the shared
 * BillingRestore history at call time.
 */
package com.quatalio.mars.module.billing.vip;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.BillingRestore;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.bi.SkuPlacement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.present.BillingPresenter;
import com.quatalio.mars.module.billing.vip.bean.PrivilegeItem;
import com.quatalio.mars.module.billing.vip.bean.SkuDisplayItem;

public final class VipSubViewModel extends PurchaseViewModel {

    /**
     * Has no value until the first non-empty subscription list is loaded.
     */
    private MutableLiveData<List<SkuDisplayItem>> skuData = new MutableLiveData<>();

    private List<PrivilegeItem> privilegeList = new ArrayList<>();

    /**
     * Filled once with seven fixed entries; later calls return the same mutable list, so callers
     * share it.
     */
    public final List<PrivilegeItem> getPrivilegeDesList() {
        if (privilegeList.isEmpty()) {
            privilegeList.add(new PrivilegeItem(2131886933, 2131886932, 2131231716, 2131231102, "on_cam"));
            privilegeList.add(new PrivilegeItem(2131886931, 2131886931, 2131231717, 2131231103, "constellation"));
            privilegeList.add(new PrivilegeItem(2131886935, 2131886934, 2131231718, 2131231104, "view_videos"));
            privilegeList.add(new PrivilegeItem(2131886256, 2131886255, 2131231719, 2131231105, "chat"));
            privilegeList.add(new PrivilegeItem(2131886718, 2131886717, 2131231720, 2131231106, "remove_ad"));
            privilegeList.add(new PrivilegeItem(2131886938, 2131886937, 2131231721, 2131231107, "vip_logo"));
            privilegeList.add(new PrivilegeItem(2131886508, 2131886507, 2131231722, 2131231108, "language"));
        }
        return privilegeList;
    }

    public final MutableLiveData<List<SkuDisplayItem>> getSkuData() {
        return skuData;
    }

    /**
     * True only for a trial offer (probation flag and non-empty period) whose product id has no
     * current purchase and is absent from a non-null history; a null presenter, item or history
     * gives false.
     */
    public final boolean isFreeTrialItem(SkuItem item) {
        if (getBillingPresent() == null || item == null) {
            return false;
        }
        boolean isProbation = item.isProbation();
        String freeTrial = item.getFreeTrialPeriod();
        Map purchaseHistory = BillingRestore.Companion.getInstance().purchaseHistory;
        if (!isProbation || TextUtils.isEmpty(freeTrial)) {
            return false;
        }
        Purchase purchase = null;
        BillingPresenter billingPresent = getBillingPresent();
        if (billingPresent != null) {
            HashMap<String, Purchase> purchases = billingPresent.getPurchases();
            if (purchases != null) {
                purchase = purchases.get(item.getProductId());
            }
        }
        if (purchase != null) {
            return false;
        }
        if (purchaseHistory != null && (purchaseHistory.isEmpty() || purchaseHistory.get(item.getProductId()) == null)) {
            return true;
        }
        return false;
    }

    @Override
    public void onSkuItemsLoaded(Map<Integer, ? extends List<? extends SkuItem>> map) {
        List<? extends SkuItem> subsList = map.get(SkuPlacement.SUBSCRIBE.getValue());
        List<? extends SkuItem> lifeMemberList = map.get(SkuPlacement.LIFE_MEMBER.getValue());
        // A missing or empty subscription list keeps the previous skuData value.
        if (subsList == null || subsList.isEmpty()) {
            return;
        }
        List<SkuDisplayItem> tempList = new ArrayList<>();
        int maxMonth = -1;
        SkuItem mostCostEffective = null;
        int size = subsList.size();
        // Scan purchased subscriptions from the end, tracking the longest term seen
        for (int i = size - 1; i >= 0; i--) {
            if (subsList.get(i).getPurchase() != null) {
                int months = subsList.get(i).getMonths();
                // Any purchased item can raise maxMonth, but only an auto-renewing one becomes
                // mostCostEffective and stops the scan; e.g. a purchased non-renewing 12-month
                // item sets 12, so an earlier purchased 3-month item is skipped.
                if (months > maxMonth) {
                    maxMonth = months;
                    if (subsList.get(i).getPurchase().isAutoRenewing()) {
                        mostCostEffective = subsList.get(i);
                        break;
                    }
                }
            }
        }
        int size2 = subsList.size();
        for (int i2 = 0; i2 < size2; i2++) {
            SkuItem item = subsList.get(i2);
            // Keeps active items and the renewing purchase, and drops other items with that
            // purchase's month count.
            if ((item.isActive() || item == mostCostEffective) && (mostCostEffective == null || item == mostCostEffective || item.getMonths() != mostCostEffective.getMonths())) {
                // Recommended means longer than the longest purchased term; with no purchase
                // maxMonth is -1, so any item with zero or more months qualifies.
                SkuDisplayItem skuDisplayItem = new SkuDisplayItem(item, item.getMonths() > maxMonth);
                // An item stays preselected only if it is also recommended.
                skuDisplayItem.selected = item.isSelected() && skuDisplayItem.recommended;
                tempList.add(skuDisplayItem);
            }
        }
        // Lifetime entries use the same filter and flags, judged against the subscription
        // purchase, and go after the subscriptions.
        if (lifeMemberList != null && (!lifeMemberList.isEmpty())) {
            int size3 = lifeMemberList.size();
            for (int i3 = 0; i3 < size3; i3++) {
                SkuItem item2 = lifeMemberList.get(i3);
                if ((item2.isActive() || item2 == mostCostEffective) && (mostCostEffective == null || item2 == mostCostEffective || item2.getMonths() != mostCostEffective.getMonths())) {
                    SkuDisplayItem skuDisplayItem2 = new SkuDisplayItem(item2, item2.getMonths() > maxMonth);
                    skuDisplayItem2.selected = item2.isSelected() && skuDisplayItem2.recommended;
                    tempList.add(skuDisplayItem2);
                }
            }
        }
        // setValue needs the main thread.
        skuData.setValue(tempList);
    }

    /**
     * Observers of the replaced LiveData get no later updates.
     */
    public final void setSkuData(MutableLiveData<List<SkuDisplayItem>> skuData) {
        this.skuData = skuData;
    }
}
