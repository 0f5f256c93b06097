/*
 * A full-screen, non-cancelable dialog that shows an anchor's profile header and a list of coin
 * packages, and starts a purchase of the selected package. Arguments built by
 * Companion.newInstance fill the header in onViewCreated. The same method creates a
 * LiveRechargeViewModel, asks it to load packages, and observes both the package list and purchase
 * results. The package rows, the items observer and the confirm button share currentSkuItem: each
 * list emission selects its first entry, a row tap replaces it, and the confirm button hands it to
 * the view model. Purchase outcomes are tracked, shown as a toast and forwarded to the optional
 * BillingDialogListener, while show and onDismiss toggle the app-wide dialog-showing flag.
 */
package com.quatalio.mars.module.billing.coin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.base.BaseDialogFragment;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.databinding.DialogMockLiveRechargeBinding;
import com.quatalio.mars.databinding.ItemMockLiveRechargeBinding;
import com.quatalio.mars.module.billing.PurchaseViewModel;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.tracker.core.TrackParams;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;
import app.util.CustomToast;
import app.util.ResourceUtils;
import app.util.ViewExtensionsKt;

import app.countdown.ViewStateManager;

import app.base.mvp.ItemBinderFactory;

import app.context.AppContext;

import com.quatalio.mars.module.billing.ui.BillingDialogListener;

import com.quatalio.mars.module.billing.result.PurchaseResult;

import tracker.ext.ReferrerKt;
import tracker.ext.TrackExtensionsKt;

/**
 * Built through newInstance and displayed through show(FragmentManager), which registers it under
 * TAG and sets the global state that onDismiss partly clears.
 */
public final class MockLiveRechargeDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    public static final String TAG = "MockLiveRecharge";
    /**
     * Optional callback that onDismiss clears, so a reused instance reports nothing until it is
     * set again.
     */
    private BillingDialogListener billingDialogListener;
    /**
     * Assigned in onCreateView; row holders and observers reach it through the outer instance, so
     * they rely on the view having been created.
     */
    private DialogMockLiveRechargeBinding binding;
    /**
     * Package that is highlighted and sent on confirm; it stays null until the first non-empty
     * list arrives.
     */
    private SkuItem currentSkuItem;
    private LiveRechargeViewModel viewModel;

    /**
     * Has a single view type, so every position uses a fresh SkuItemViewHolder.
     */
    public final class LiveRechargeAdapter extends AbstractAdapter<SkuItem> {

        public LiveRechargeAdapter(Context context, List<SkuItem> data) {
            super(context, data);
        }

        @Override // com.quatalio.mars.base.AbstractAdapter
        public int getItemViewType(int position, SkuItem model) {
            return 0;
        }

        @Override // com.quatalio.mars.base.AbstractAdapter
        public ItemBinderFactory<SkuItem> createViewHolder(int itemType) {
            return new SkuItemViewHolder();
        }
    }

    /**
     * Inner rather than static so that rows can read and write the fragment's currentSkuItem and
     * binding.
     */
    public final class SkuItemViewHolder implements ItemBinderFactory<SkuItem>, View.OnClickListener {
        public ItemMockLiveRechargeBinding layoutBinding;
        public SkuItem skuItem;

        @Override // app.base.mvp.ItemBinderFactory
        public View createView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(2131558647, container, false);
        }

        @Override // app.base.mvp.ItemBinderFactory
        public void findViews(View viewContainer, int viewType) {
            ItemMockLiveRechargeBinding bind = ItemMockLiveRechargeBinding.bind(viewContainer);
            this.layoutBinding = bind;
            // The click listener is attached once per created view, while skuItem is refreshed on
            // every bind, so a recycled row acts on the package it currently shows.
            bind.getRoot().setOnClickListener(this);
        }

        @Override // app.base.mvp.ItemBinderFactory
        public void bindViewData(int position, SkuItem model, int itemType) {
            this.skuItem = model;
            String formatDiscount = AppUtils.formatDiscount(model.getDiscount());
            // INVISIBLE rather than GONE keeps the badge's space in the row layout.
            if (TextUtils.isEmpty(formatDiscount)) {
                layoutBinding.itemDiscount.setVisibility(View.INVISIBLE);
            } else {
                layoutBinding.itemDiscount.setVisibility(View.VISIBLE);
                layoutBinding.itemDiscount.setText(formatDiscount);
            }
            layoutBinding.coinsNum.setText(String.valueOf(model.getCounts()));
            layoutBinding.coinPrice.setText(model.getPrice());
            layoutBinding.itemCoin.setImageResource(AppUtils.getCoinIconRes(model.getProductId()));
            if (model.getRewardCounts() > 0) {
                layoutBinding.coinsReward.setVisibility(View.VISIBLE);
                TextView textView = layoutBinding.coinsReward;
                // A reward count of 20 renders as "+20".
                String format = String.format("+%s", Arrays.copyOf(new Object[]{Integer.valueOf(model.getRewardCounts())}, 1));
                textView.setText(format);
            } else {
                layoutBinding.coinsReward.setVisibility(View.INVISIBLE);
            }
            // The VIP line shows only when the package grants days, and formatVipDuration receives
            // the whole item.
            if (model.rewardDays > 0) {
                layoutBinding.vipReward.setVisibility(View.VISIBLE);
                layoutBinding.vipReward.setText(AppUtils.formatVipDuration(model));
            } else {
                layoutBinding.vipReward.setVisibility(View.INVISIBLE);
            }
            View root = layoutBinding.getRoot();
            SkuItem selectedItem = MockLiveRechargeDialogFragment.this.currentSkuItem;
            // A row is highlighted when its product id equals the selection's. With no selection
            // the lookup yields null, so only an item whose own id is null would match. For
            // example, a selection id of "coins_500" highlights just the row whose id is
            // "coins_500".
            root.setSelected(Objects.equals(selectedItem != null ? selectedItem.getProductId() : null, model.getProductId()));
            TextView priceView = layoutBinding.coinPrice;
            SkuItem skuItem = MockLiveRechargeDialogFragment.this.currentSkuItem;
            // The price text gets the same selected state, so its own selector can restyle it.
            priceView.setSelected(Objects.equals(skuItem != null ? skuItem.getProductId() : null, model.getProductId()));
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Storing the tapped item and then rebinding every row is what moves the highlight,
            // because the previously selected row is rebound with selected set to false.
            MockLiveRechargeDialogFragment.this.currentSkuItem = this.skuItem;
            RecyclerView rvItems = MockLiveRechargeDialogFragment.this.binding.rvItems;
            RecyclerView.Adapter adapter = rvItems.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static entry point that delegates to Companion.newInstance.
     */
    public static final MockLiveRechargeDialogFragment newInstance(AnchorInfo anchorInfo, String duration, TrackParams trackParams) {
        return Companion.newInstance(anchorInfo, duration, trackParams);
    }

    public final BillingDialogListener getBillingDialogListener() {
        return this.billingDialogListener;
    }

    public final void setBillingDialogListener(BillingDialogListener billingDialogListener) {
        this.billingDialogListener = billingDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // setStyle runs here, before the returned view becomes the dialog's content, because
        // Android rejects window feature requests made after content is attached.
        setStyle();
        // Back presses and outside taps cannot dismiss the dialog; only the close button or a
        // successful purchase does.
        setCancelable(false);
        ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), 2131558547, viewGroup, false);
        DialogMockLiveRechargeBinding dialogBinding = (DialogMockLiveRechargeBinding) inflate;
        this.binding = dialogBinding;
        dialogBinding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is notified before dismissing because onDismiss sets it to null.
                BillingDialogListener billingDialogListener = MockLiveRechargeDialogFragment.this.getBillingDialogListener();
                if (billingDialogListener != null) {
                    billingDialogListener.onDismiss();
                }
                MockLiveRechargeDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path and undoes the dialog flag that show set; dropping the
        // listener stops later callbacks into the host.
        super.onDismiss(dialog);
        AppContext.setDialogShowing(false);
        this.billingDialogListener = null;
    }

    @Override
    public void setStyle() {
        Window window;
        Window window2;
        Window window3;
        // Each step re-reads getDialog and skips quietly when there is no dialog or window yet.
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window2 = dialog2.getWindow()) != null) {
            window2.requestFeature(1);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 == null || (window3 = dialog3.getWindow()) == null) {
            return;
        }
        window3.setWindowAnimations(2131951872);
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // MATCH_PARENT, so the window fills the screen in both directions. It is applied in
        // onStart, once the dialog window exists.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing argument, or one that is not an AnchorInfo, leaves the header views as the
        // layout defines them.
        Serializable serializable = arguments != null ? arguments.getSerializable("user_info") : null;
        if (serializable instanceof AnchorInfo) {
            binding.tvUserId.setText(ResourceUtils.getString(2131886920, ((AnchorInfo) serializable).getUserId()));
            binding.tvName.setText(((AnchorInfo) serializable).getUserName());
            binding.ivAvatar.setImageURI(((AnchorInfo) serializable).getAvatar());
            // Blurred background prefers the cover and falls back to the avatar
            CharSequence cover = ((AnchorInfo) serializable).getCover();
            String avatar = (cover == null || cover.length() == 0) ? ((AnchorInfo) serializable).getAvatar() : ((AnchorInfo) serializable).getCover();
            AppUtils.loadBlurImage(binding.ivBg, avatar, 25, 10);
        }
        Bundle arguments2 = getArguments();
        // The duration text stored under "count" by newInstance is shown as-is; null leaves
        // tvCount unchanged.
        String string = arguments2 != null ? arguments2.getString("count") : null;
        if (string != null) {
            binding.tvCount.setText(string);
        }
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The view model is read at click time, after onViewCreated has stored it below;
                // currentSkuItem may still be null if no packages have loaded.
                PurchaseViewModel viewModel = MockLiveRechargeDialogFragment.this.viewModel;
                if (viewModel != null) {
                    viewModel.onSkuItemClick(MockLiveRechargeDialogFragment.this.getActivity(),
                            MockLiveRechargeDialogFragment.this.currentSkuItem,
                            MockLiveRechargeDialogFragment.this.getTrackParams());
                }
            }
        });
        // cur_page is set on the track params before the show event is sent.
        getTrackParams().set("cur_page", TAG);
        TrackExtensionsKt.trackNodeEvent$default(this, "coins_show", null, 2, null);
        // Scoped to this fragment's ViewModelStore, so a fragment recreated after a configuration
        // change gets the same instance; setUp and fetchSkuItem still run on every onViewCreated.
        LiveRechargeViewModel liveRechargeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LiveRechargeViewModel.class);
        FragmentActivity activity = requireActivity();
        liveRechargeViewModel.setUp(activity, getChildFragmentManager(), TAG);
        liveRechargeViewModel.fetchSkuItem(false);
        // Observers are bound to the view lifecycle, so they stop delivering once the dialog's
        // view is destroyed.
        liveRechargeViewModel.getResultLiveData().observe(getViewLifecycleOwner(), new Observer<PurchaseResult>() {
            @Override
            public final void onChanged(PurchaseResult purchaseResult) {
                MockLiveRechargeDialogFragment.this.handlePurchaseResult(purchaseResult);
            }
        });
        liveRechargeViewModel.getItemsLiveData().observe(getViewLifecycleOwner(), new Observer<List<SkuItem>>() {
            @Override
            public final void onChanged(List<SkuItem> list) {
                // A null or empty list hides the list, and currentSkuItem keeps its previous
                // value.
                if (list == null || list.isEmpty()) {
                    MockLiveRechargeDialogFragment.this.binding.rvItems.setVisibility(View.GONE);
                    return;
                }
                MockLiveRechargeDialogFragment.this.binding.rvItems.setVisibility(View.VISIBLE);
                // Each emission resets the selection to the first package and installs a new
                // adapter, so an earlier row tap is replaced.
                MockLiveRechargeDialogFragment.this.currentSkuItem = list.get(0);
                LiveRechargeAdapter liveRechargeAdapter = MockLiveRechargeDialogFragment.this.new LiveRechargeAdapter(MockLiveRechargeDialogFragment.this.getContext(), list);
                MockLiveRechargeDialogFragment.this.binding.rvItems.setAdapter(liveRechargeAdapter);
            }
        });
        // Stored last; the confirm listener above reads it only when tapped.
        this.viewModel = liveRechargeViewModel;
    }

    private final void handlePurchaseResult(PurchaseResult purchaseResult) {
        // A null or different channel records "no", because the constant is the receiver of
        // equals.
        getTrackParams().set("google_pay", ViewExtensionsKt.yesNo("googleplay".equals(purchaseResult.getChannel())));
        getTrackParams().set("pay_result", ViewExtensionsKt.yesNo(purchaseResult.isSuccess()));
        TrackExtensionsKt.trackNodeEvent$default(this, "purchase_coin", null, 2, null);
        // On success the listener is notified and the dialog closes; on failure it stays open, so
        // another package can be tried.
        if (purchaseResult.isSuccess()) {
            CustomToast.makeText(getActivity(), 2131886682, 0).show();
            ViewStateManager.getInstance().setState(257);
            BillingDialogListener billingDialogListener2 = this.billingDialogListener;
            if (billingDialogListener2 != null) {
                billingDialogListener2.onPurchaseResult(true);
            }
            dismissAllowingStateLoss();
            return;
        }
        CustomToast.makeText(getActivity(), 2131886681, 0).show();
        BillingDialogListener billingDialogListener3 = this.billingDialogListener;
        if (billingDialogListener3 != null) {
            billingDialogListener3.onPurchaseResult(false);
        }
    }

    public final void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
        // The view state and the global dialog flag are set only through this overload; onDismiss
        // resets the flag but not the view state.
        ViewStateManager.getInstance().setState(258);
        AppContext.setDialogShowing(true);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Packs the anchor, the duration text and the referrer track node into the arguments so
         * they survive fragment recreation; the keys must match those read in onViewCreated.
         */
        public final MockLiveRechargeDialogFragment newInstance(AnchorInfo anchorInfo, String duration, TrackParams trackParams) {
            MockLiveRechargeDialogFragment fragment = new MockLiveRechargeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_info", anchorInfo);
            bundle.putString("count", duration);
            ReferrerKt.setReferrerTrackNode(bundle, trackParams);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
