/*
 * Keeps the payment channel list for a channel picker: buildPrePaymentItems reads the items from
 * the attached PayManager once, moves the channel saved under last_pay_choice_channel to the
 * front, and records the first selected item as the current choice. setPrePaymentManager has to be
 * called first, because without a manager the list stays null and the next call tries again.
 * progressEvent is a separate flag for the view to observe and starts as false.
 */
package com.quatalio.mars.module.billing.channel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Iterator;
import java.util.List;

import app.config.ConfigStore;

import app.billing.pay.PayItem;
import app.billing.pay.PayManager;

import kotlin.jvm.internal.Intrinsics;

public final class PayChannelsViewModel extends ViewModel {

    private PayManager prePaymentManager;
    private PayItem mCurrentPrePaymentItem;

    private MutableLiveData<Boolean> progressEvent = new MutableLiveData<>(Boolean.FALSE);
    private List<PayItem> mPaymentItems;

    /**
     * The result is cached: once mPaymentItems is non-null, later calls return it without
     * reloading, reordering or reselecting, and setMPaymentItems(null) forces a rebuild.
     */
    public final List<PayItem> buildPrePaymentItems() {
        Object firstOrNull;
        if (this.mPaymentItems == null) {
            List payItems = this.prePaymentManager != null ? this.prePaymentManager.getPayItems() : null;
            // Loads only when the manager returned an empty list; a null list is not reloaded, and
            // the list is read again after loading.
            if (payItems != null && payItems.isEmpty()) {
                if (this.prePaymentManager != null) {
                    this.prePaymentManager.loadPayItems();
                }
            }
            this.mPaymentItems = this.prePaymentManager != null ? this.prePaymentManager.getPayItems() : null;
            List list = this.mPaymentItems;
            if (list != null) {
                String lastChannel = ConfigStore.getOrCreateInstance().getString("last_pay_choice_channel");
                // First-match search that stops at the first item whose channel type equals the
                // saved channel; areEqual counts null on both sides as equal, and if nothing
                // matches, firstOrNull ends as null.
                Iterator iterator = ((Iterable) this.mPaymentItems).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        firstOrNull = null;
                        break;
                    } else {
                        firstOrNull = iterator.next();
                        if (Intrinsics.areEqual(((PayItem) (firstOrNull)).getChannelType(),
                                lastChannel)) {
                            break;
                        }
                    }
                }
                PayItem lastChoice = (PayItem) (firstOrNull);
                if (lastChoice != null) {
                    // The remembered channel is enabled and moved to index 0, so [A, B, C] with C
                    // remembered becomes [C, A, B].
                    lastChoice.setEnabled(true);
                    this.mPaymentItems.remove(lastChoice);
                    this.mPaymentItems.add(0, lastChoice);
                }
                // Takes the first item flagged as selected; if none is, the current item keeps any
                // value set earlier.
                Iterator iterator2 = ((Iterable) this.mPaymentItems).iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    } else {
                        PayItem item = (PayItem) iterator2.next();
                        if (item.isSelected()) {
                            this.mCurrentPrePaymentItem = item;
                            break;
                        }
                    }
                }
            }
        }
        return this.mPaymentItems;
    }

    public final PayManager getPrePaymentManager() {
        return this.prePaymentManager;
    }

    public final void setPrePaymentManager(PayManager payManager) {
        this.prePaymentManager = payManager;
    }

    public final PayItem getMCurrentPrePaymentItem() {
        return this.mCurrentPrePaymentItem;
    }

    public final void setMCurrentPrePaymentItem(PayItem payItem) {
        this.mCurrentPrePaymentItem = payItem;
    }

    public final MutableLiveData<Boolean> getProgressEvent() {
        return this.progressEvent;
    }

    public final void setProgressEvent(MutableLiveData<Boolean> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.progressEvent = mutableLiveData;
    }

    public final List<PayItem> getMPaymentItems() {
        return this.mPaymentItems;
    }

    public final void setMPaymentItems(List<PayItem> list) {
        this.mPaymentItems = list;
    }
}
