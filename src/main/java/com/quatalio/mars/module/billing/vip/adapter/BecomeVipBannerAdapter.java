/*
 * Feeds privilege items into a banner carousel: each page is a view-binding layout inflated with
 * the adapter's context and filled with an item's image, background and title.
 */
package com.quatalio.mars.module.billing.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.BecomeVipTopPagerBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.quatalio.mars.module.billing.vip.bean.PrivilegeItem;

public final class BecomeVipBannerAdapter extends BannerAdapter<PrivilegeItem, BecomeVipBannerViewHolder> {

    /**
     * Used only to get the inflater in onCreateHolder; replacing it affects only pages created
     * afterwards.
     */
    private Context mContext;

    public BecomeVipBannerAdapter(Context mContext, List<PrivilegeItem> vipBeanList) {
        super(vipBeanList);
        this.mContext = mContext;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindView(BecomeVipBannerViewHolder holder, PrivilegeItem data, int position, int size) {
        // A null holder, binding or item leaves the page unbound, so a recycled view keeps
        // whatever it last showed.
        if (holder != null) {
            BecomeVipTopPagerBinding dataBinding = holder.getDataBinding();
            if (dataBinding == null) return;
            if (data == null) return;
            dataBinding.ivImage.setImageResource(data.getImageResource());
            dataBinding.ivBg.setBackgroundResource(data.getBackgroundRes());
            dataBinding.tvTitle.setText(data.getTitle());
        }
    }

    @Override
    public BecomeVipBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root parameters, so MATCH_PARENT is set
        // explicitly to make each page fill the banner.
        BecomeVipTopPagerBinding becomeVipTopPagerBinding = BecomeVipTopPagerBinding.inflate(LayoutInflater.from(mContext), null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        becomeVipTopPagerBinding.getRoot().setLayoutParams(params);
        return new BecomeVipBannerViewHolder(becomeVipTopPagerBinding);
    }
}
