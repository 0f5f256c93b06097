/*
 * Shows a list of subscription options as clickable rows, all of one view type. createViewHolder
 * hands the base adapter an ItemViewHolder, whose createView inflates the row layout, findViews
 * wraps it in a binding, and bindViewData fills texts, trial state, selection styling and coin
 * reward from each SkuDisplayItem. The view model decides whether an item counts as a free trial.
 * Taps are forwarded to the clickItem callback with the row's model.
 */
package com.quatalio.mars.module.billing.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.databinding.PopVipSubItemLayoutBinding;
import com.quatalio.mars.module.billing.vip.VipSubViewModel;
import com.quatalio.mars.module.billing.vip.bean.SkuDisplayItem;
import com.mbridge.msdk.R;

import java.util.List;

import app.base.mvp.ItemBinderFactory;
import app.util.ResourceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubItemAdapter extends AbstractAdapter<SkuDisplayItem> {

    /**
     * Asked during binding whether an item's SKU is a free trial; the constructor and setter both
     * reject null.
     */
    private VipSubViewModel vipSubViewModel;

    /**
     * Invoked with the tapped item; may be null, in which case taps do nothing. Each row's
     * listener reads this field at click time, so replacing it also changes what rows already
     * bound will call.
     */
    private Function1<? super SkuDisplayItem, Unit> clickItem;

    public final Function1<SkuDisplayItem, Unit> getClickItem() {
        return (Function1<SkuDisplayItem, Unit>) clickItem;
    }

    public final void setClickItem(Function1<? super SkuDisplayItem, Unit> function1) {
        clickItem = function1;
    }

    public final VipSubViewModel getVipSubViewModel() {
        return vipSubViewModel;
    }

    public final void setVipSubViewModel(VipSubViewModel vipSubViewModel) {
        Intrinsics.checkNotNullParameter(vipSubViewModel, "<set-?>");
        this.vipSubViewModel = vipSubViewModel;
    }


    /**
     * The list goes to the base adapter first; both arguments must be non-null.
     */
    public SubItemAdapter(Context context, List<SkuDisplayItem> list, VipSubViewModel vipSubViewModel) {
        super(context, list);
        Intrinsics.checkNotNullParameter(list, "listData");
        Intrinsics.checkNotNullParameter(vipSubViewModel, "vipSubViewModel");
        this.vipSubViewModel = vipSubViewModel;
    }

    /**
     * Every row reports type 0, so one layout and holder kind serve all items; the model must
     * still be non-null.
     */
    public int getItemViewType(int position, SkuDisplayItem skuDisplayItem) {
        Intrinsics.checkNotNullParameter(skuDisplayItem, "model");
        return 0;
    }

    /**
     * Each call returns a fresh inner holder, which reads this adapter's clickItem and view model.
     */
    public ItemBinderFactory<SkuDisplayItem> createViewHolder(int viewType) {
        return new ItemViewHolder();
    }



    public final class ItemViewHolder implements ItemBinderFactory<SkuDisplayItem> {

        /**
         * Set by findViews; bindViewData uses it without a null check, so findViews must have run
         * on this holder before any bind.
         */
        public PopVipSubItemLayoutBinding binding;

        @Override
        public void findViews(View view, int viewType) {
            Intrinsics.checkNotNull(view);
            binding = PopVipSubItemLayoutBinding.bind(view);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");

            // Not attached to the container here; the container only supplies layout params and
            // the caller adds the view.
            return inflater.inflate(com.quatalio.mars.R.layout.pop_vip_sub_item_layout, container, false);
        }

        @Override
        public void bindViewData(final int position, final SkuDisplayItem model, int itemViewType) {
            Intrinsics.checkNotNullParameter(model, "model");

            boolean isFreeTrialof = false;
            // With no SKU, texts, visibility, colours and margins keep whatever an earlier bind
            // left on a reused row; only the click listener below is replaced.
            if (model.skuItem!=null) {
                // Empty strings are skipped, so the previous text stays rather than being blanked.
                if (!TextUtils.isEmpty(model.monthsText)) {
                    binding.nMonths.setText(model.monthsText);
                }
                if (!TextUtils.isEmpty(model.priceText)) {
                    binding.totalPrice.setText(model.totalPrice);
                }

                // Both must hold: an item flagged isFreeTrial that the view model does not accept
                // is drawn as a normal option.
                isFreeTrialof = model.isFreeTrial && getVipSubViewModel().isFreeTrialItem(model.skuItem);

                // Trial rows swap the month label for a plural days string using the SKU's
                // probation days as the count; the discount becomes INVISIBLE so it keeps its
                // space.
                if (isFreeTrialof) {
                    binding.vipTrialDays.setText(ResourceUtils.getPluralString(2131886336, Integer.valueOf(model.skuItem.getProbationDays())));
                    binding.vipTrialLl.setVisibility(View.VISIBLE);
                    binding.nMonths.setVisibility(View.GONE);
                    binding.nDiscount.setVisibility(View.INVISIBLE);
                } else {
                    binding.vipTrialLl.setVisibility(View.GONE);
                    binding.nMonths.setVisibility(View.VISIBLE);
                    binding.nDiscount.setVisibility(View.VISIBLE);
                }

                // Runs after the trial branch, so for a selected item with discount text the
                // discount is shown again even on a trial row; unselected rows always hide it.
                if (model.isSelected) {
                    binding.parent.setBackgroundResource(2131231053);
                    binding.coinsReward.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.totalPrice.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.tvFree.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.vipTrialDays.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.nMonths.setTextColor(ResourceUtils.getColor(R.color.white));
                    if (!TextUtils.isEmpty(model.discountText)) {
                        binding.nDiscount.setText(model.discountText);
                        binding.nDiscount.setVisibility(View.VISIBLE);
                    } else {
                        binding.nDiscount.setVisibility(View.INVISIBLE);
                    }
                    // Margins are changed only when the root's params support them: 3 dp around a
                    // selected row, 1 dp (in the other branch) around an unselected one.
                    ViewGroup.LayoutParams layoutParams = binding.clRoot.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        margin.setMarginEnd(ResourceUtils.dpToPx(3f));
                        margin.setMarginStart(ResourceUtils.dpToPx(3f));
                        margin.topMargin = ResourceUtils.dpToPx(3f);
                        margin.bottomMargin = ResourceUtils.dpToPx(3f);
                    }
                } else {
                    binding.parent.setBackgroundResource(2131231054);
                    binding.coinsReward.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.totalPrice.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.tvFree.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.vipTrialDays.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.nMonths.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.nDiscount.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams layoutParams = binding.clRoot.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        margin.setMarginEnd(ResourceUtils.dpToPx(1f));
                        margin.setMarginStart(ResourceUtils.dpToPx(1f));
                        margin.topMargin = ResourceUtils.dpToPx(1f);
                        margin.bottomMargin = ResourceUtils.dpToPx(1f);
                    }
                }

                // A positive count shows the coin icon and "+N", e.g. 50 gives "+50"; zero or less
                // hides both with INVISIBLE so the row keeps its width.
                if (model.skuItem.getRewardCounts()>0) {
                    binding.coinsReward.setVisibility(View.VISIBLE);
                    binding.ivCoins.setVisibility(View.VISIBLE);
                    binding.coinsReward.setText(String.format("+%s", model.skuItem.getRewardCounts()));
                } else {
                    binding.coinsReward.setVisibility(View.INVISIBLE);
                    binding.ivCoins.setVisibility(View.INVISIBLE);
                }
            }
            // Set on every bind, outside the SKU check, so a reused row always reports the model
            // it currently shows.
            binding.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickItem!=null) {
                        clickItem.invoke(model);
                    }
                }
            });

        }

    }

}
