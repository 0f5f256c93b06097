/*
 * Turns updates of the SKU list LiveData into at most one purchase started by a deep link. Updates
 * are ignored until the view model's billing presenter and helper exist and report ready. The
 * observer then hides the router activity's progress, removes the observers that activity owns on
 * the items LiveData, and searches for the SKU whose product id equals the requested one.
 */
package app.deeplink;

import androidx.lifecycle.Observer;

import billing.present.BillingPresenter;

import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.BillingHelper;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.tracker.core.TrackParams;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once billing is ready, stops observing and starts the purchase of the SKU matching the product id.
 */
public final class SkuClickObserver<T> implements Observer<List<SkuItem>> {
    public final PurchaseViewModel viewModel;
    public final DeepLinkRouter router;
    public final String productId;
    public final TrackParams params;

    public SkuClickObserver(PurchaseViewModel viewModel, DeepLinkRouter router, String productId, TrackParams params) {
        this.router = router;
        this.productId = productId;
        this.params = params;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(List<SkuItem> skuList) {
        // Early returns leave the observer registered, so a later emission tries again once
        // billing is ready.
        BillingPresenter presenter = viewModel.getBillingPresent();
        if (presenter == null) {
            return;
        }
        BillingHelper helper = presenter.getBillingHelper();
        if (helper == null || !helper.isBillingReady()) {
            return;
        }
        this.router.activity.hideProgress();
        // Removing observers before the purchase prevents a later emission from starting a second
        // one; this removes every observer owned by the activity, not only this one.
        viewModel.getItemsLiveData().removeObservers(this.router.activity);
        SkuItem intendSku = null;
        if (skuList != null) {
            Iterator<SkuItem> iterator = skuList.iterator();
            while (iterator.hasNext()) {
                SkuItem it = iterator.next();
                // Intrinsics.areEqual treats two nulls as equal, so a null productId matches the
                // first SKU whose product id is also null.
                if (Intrinsics.areEqual(it.getProductId(), productId)) {
                    intendSku = it;
                    break;
                }
            }
        }
        // With no match the observer is already removed, so the link ends without a purchase.
        if (intendSku != null) {
            viewModel.onSkuItemClick(this.router.activity, intendSku, this.params);
        }
    }
}
