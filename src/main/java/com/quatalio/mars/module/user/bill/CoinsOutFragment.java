/*
 * Lists coin spending and check-in rewards grouped by day. RecycleViewFragment calls
 * requestListData with the page cursor in next; it fetches 20 entries through Retrofit and turns
 * any exception into a response flagged as an error. CoinsOutViewHolder inflates item_coins_out
 * for each day group, and bindViewData fills its container with one row per entry, which
 * createItemView builds from the entry type. Factory.create sets the arguments that turn on
 * loading at start, refresh and load more.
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
import com.quatalio.mars.data.model.billing.CoinsOutItem;
import com.quatalio.mars.databinding.ItemCoinsOutBinding;
import com.quatalio.mars.databinding.LayoutBillingDetailViewBinding;

import java.util.Date;

import retrofit2.Call;

import app.util.DateUtil;
import app.util.ResourceUtils;

import app.http.RetrofitFactory;
import api.ApiService;
import app.network.ResponseChecker;

import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;

/**
 * 金币消耗
 */
public final class CoinsOutFragment extends RecycleViewFragment<CoinsOutItem, ViewMarker> {

    public static CoinsOutFragment newInstance() {
        return Companion.create();
    }

    @Override
    public ApiResponse<?> requestListData(boolean forceRefresh, int position, int next) {
        ApiResponse<ListItemData<CoinsOutItem>> response = null;
        try {
            // execute() is a blocking Retrofit call, so this method must run off the main thread;
            // 20 is the page size and next is passed as the paging cursor.
            Call<ApiResponse<ListItemData<CoinsOutItem>>> call = RetrofitFactory.getRetrofit().create(ApiService.class).getCoinsOutList(next, 20, 0);
            response = call.execute().body();
            // A body that ResponseChecker does not flag is returned at once; a flagged non-null
            // body falls through and is returned unchanged below.
            if (!ResponseChecker.isError(response)) return response;
        } catch (Exception e) {
            e.printStackTrace();
            response = new ApiResponse<ListItemData<CoinsOutItem>>();
            response.setError(true);
            return response;
        }
        // Null bodies end up here. The caller then gets an empty result with the error flag
        // cleared, not null.
        if (response == null) {
            response = new ApiResponse<ListItemData<CoinsOutItem>>();
            response.setError(false);
        }
        return response;
    }

    @Override
    public ItemBinderFactory<?> createViewHolder(int itemType) {
        return new CoinsOutViewHolder();
    }

    /**
     * createViewHolder makes a new holder for each request; findViews must run before
     * bindViewData, since itemBinding is set there.
     */
    public final class CoinsOutViewHolder implements ItemBinderFactory<CoinsOutItem> {

        public final LayoutInflater layoutInflater;
        public ItemCoinsOutBinding itemBinding;

        public CoinsOutViewHolder() {
            // mActivity comes from the base fragment and must be non-null when the holder is
            // built.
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
        public void bindViewData(int position, CoinsOutItem model, int viewType) {
            itemBinding.tvTitle.setText(model.getDate());
            // Recycled item views keep their old child rows, so without this clear the rows from
            // an earlier bind would pile up.
            itemBinding.llContainer.removeAllViews();
            for (CoinsOutItem.ItemsBean itemsBean : model.getItems()) {
                final View view = createItemView(itemsBean, itemBinding.llContainer);
                itemBinding.llContainer.addView(view);
            }
        }

        /**
         * Maps the entry type to an icon, label and signed amount: types 2, 3 and 4 are spending
         * shown as "- n", type 5 is a check-in shown as "+ n". For example, type 3 with 50 coins
         * gives the gift icon, the gift text with the recipient uid, and "- 50". Any other type
         * gets the gift icon with an empty name and amount.
         */
        public View createItemView(CoinsOutItem.ItemsBean itemsBean, ViewGroup parentView) {
            // Inflated against parentView without attaching, so the row gets layout params from
            // the container; bindViewData adds it afterwards.
            LayoutBillingDetailViewBinding layoutBillingDetailViewBinding = LayoutBillingDetailViewBinding.inflate(layoutInflater, parentView, false);
            int icon;
            String content = "";
            String count = "";
            switch (itemsBean.getType()) {
                case 2: //聊天
                    icon = R.drawable.ic_coins_out_video;
                    content = ResourceUtils.getFormattedString(R.string.coins_out_video, itemsBean.getToUid());
                    count = String.format("- %d", itemsBean.getCoins());
                    break;
                case 3: // 送礼
                    icon = R.drawable.ic_coins_out_gift;
                    content = ResourceUtils.getFormattedString(R.string.coins_out_gift, itemsBean.getToUid());
                    count = String.format("- %d", itemsBean.getCoins());
                    break;
                case 4: // 匹配
                    icon = R.drawable.ic_coins_out_match;
                    content = ResourceUtils.getString2(R.string.coins_out_match);
                    count = String.format("- %d", itemsBean.getCoins());
                    break;
                case 5:  // 签到
                    icon = R.drawable.ic_check_in_24;
                    content = ResourceUtils.getString2(R.string.check_in);
                    count = String.format("+ %d", itemsBean.getCoins());
                    break;
                default:
                    icon = R.drawable.ic_coins_out_gift;
                    break;
            }
            layoutBillingDetailViewBinding.ivIcon.setImageResource(icon);
            try {
                // The time is in seconds and is cast to long before multiplying by 1000: 3,000,000
                // seconds times 1000 is past the int range.
                Date date = new Date((long) itemsBean.getTime() * 1000);
                layoutBillingDetailViewBinding.tvTime.setText(DateUtil.formatDate(date, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutBillingDetailViewBinding.tvName.setText(content);
            layoutBillingDetailViewBinding.tvCount.setText(count);
            return layoutBillingDetailViewBinding.getRoot();
        }
    }

    public static final Factory Companion = new Factory();

    public static final class Factory {

        public Factory() {
        }

        /**
         * Every instance gets the same three flags, so newInstance and the pager in
         * BillingDetailFragment produce identical loading behaviour.
         */
        public CoinsOutFragment create() {
            CoinsOutFragment fragment = new CoinsOutFragment();
            Bundle args = new Bundle();
            args.putBoolean("arg_load_on_start", true);
            args.putBoolean("arg_need_refresh", true);
            args.putBoolean("NEED_LOAD_MORE", true);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
