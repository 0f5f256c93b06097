/*
 * Lists recharge and subscription purchases grouped by date, in the same item layout as the coin
 * list. requestListData fetches 20 records per page from the recharge endpoint, with the cursor in
 * next, and handles exceptions and null bodies the same way as the coin list. RechargeViewHolder
 * sets each group title and builds one row per purchase in createItemView, choosing icon, amount
 * colour and label by whether the type is a subscription. Factory.create, used by newInstance,
 * gives every instance the same loading arguments.
 */
package com.quatalio.mars.module.user.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.R;
import com.quatalio.mars.base.RecycleViewFragment;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.RechargeItem;
import com.quatalio.mars.databinding.ItemCoinsOutBinding;
import com.quatalio.mars.databinding.LayoutBillingDetailViewBinding;
import com.quatalio.mars.module.billing.bi.iab.model.SkuType;

import java.util.Date;

import retrofit2.Call;

import app.util.DateUtil;
import app.util.ResourceUtils;

import kotlin.text.StringsKt;

import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;

import app.http.RetrofitFactory;
import api.ApiService;
import app.network.ResponseChecker;

/**
 * 充值明细
 */
public final class RecharegeFragment extends RecycleViewFragment<RechargeItem, ViewMarker> {

    @Override
    public ApiResponse<?> requestListData(boolean forceRefresh, int position, int next) {
        ApiResponse<ListItemData<RechargeItem>> response = null;
        try {
            // A blocking Retrofit call, so this must run off the main thread; 20 is the page size
            // and next is the paging cursor.
            Call<ApiResponse<ListItemData<RechargeItem>>> call = RetrofitFactory.getRetrofit().create(ApiService.class).getRechargeList(next, 20);
            response = call.execute().body();
            // Unflagged bodies return here; a flagged non-null body passes the null check below
            // and is returned unchanged.
            if (!ResponseChecker.isError(response)) return response;
        } catch (Exception e) {
            e.printStackTrace();
            response = new ApiResponse<ListItemData<RechargeItem>>();
            response.setError(true);
            return response;
        }
        // Null bodies become an empty result with the error flag cleared.
        if (response == null) {
            response = new ApiResponse<ListItemData<RechargeItem>>();
            response.setError(false);
        }
        return response;
    }

    @Override
    public ItemBinderFactory<?> createViewHolder(int itemType) {
        return new RechargeViewHolder();
    }

    public final class RechargeViewHolder implements ItemBinderFactory<RechargeItem> {

        public final LayoutInflater layoutInflater;
        /**
         * Reuses the coin list's binding because both lists inflate item_coins_out.
         */
        public ItemCoinsOutBinding itemBinding;

        public RechargeViewHolder() {
            layoutInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public void findViews(View rootView, int viewType) {
            itemBinding = ItemCoinsOutBinding.bind(rootView);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_coins_out, parent, false);
        }

        @Override
        public void bindViewData(int position, RechargeItem model, int viewType) {
            itemBinding.tvTitle.setText(model.getDate());
            // Clears rows left from an earlier bind of this recycled view before adding the new
            // ones.
            itemBinding.llContainer.removeAllViews();
            for (RechargeItem.ItemsBean itemsBean : model.getItems()) {
                final View view = createItemView(itemsBean);
                itemBinding.llContainer.addView(view);
            }
        }

        public View createItemView(RechargeItem.ItemsBean itemsBean) {
            // Inflated with no parent, so addView in bindViewData gives the row the container's
            // default layout params.
            final LayoutBillingDetailViewBinding layoutBillingDetailViewBinding = LayoutBillingDetailViewBinding.inflate(layoutInflater);
            // The compare ignores case, so "subs" and "SUBS" both count as a subscription; a null
            // type counts as a recharge.
            boolean isSub = StringsKt.equals(itemsBean.getType(), SkuType.SUBS.getKey(), true);
            layoutBillingDetailViewBinding.ivIcon.setImageResource(isSub ? R.drawable.ic_sub : R.drawable.ic_recharge);
            layoutBillingDetailViewBinding.tvCount.setTextColor(ResourceUtils.getColor(isSub ? R.color.btn_text_red : R.color.txt_color_coins));
            try {
                // payTime is in seconds; the cast to long before the multiply keeps large values
                // from overflowing int.
                Date date = new Date((long) itemsBean.getPayTime() * 1000);
                layoutBillingDetailViewBinding.tvTime.setText(DateUtil.formatDate(date, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutBillingDetailViewBinding.tvName.setText(ResourceUtils.getString2(isSub ? R.string.cs_day_discount : R.string.cs_recharge));
            // The price is shown as given after "- $", e.g. "4.99" becomes "- $4.99";
            // subscriptions and recharges get the same prefix.
            layoutBillingDetailViewBinding.tvCount.setText(String.format("- $%s", itemsBean.getPrice()));
            return layoutBillingDetailViewBinding.getRoot();
        }
    }

    public static RecharegeFragment newInstance() {
        return Companion.create();
    }

    public static final Factory Companion = new Factory();

    public static final class Factory {

        public Factory() {
        }

        /**
         * Sets the same three flags as the coin list, turning on loading at start, refresh and
         * load more.
         */
        public RecharegeFragment create() {
            RecharegeFragment fragment = new RecharegeFragment();
            Bundle args = new Bundle();
            args.putBoolean("arg_load_on_start", true);
            args.putBoolean("arg_need_refresh", true);
            args.putBoolean("NEED_LOAD_MORE", true);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
