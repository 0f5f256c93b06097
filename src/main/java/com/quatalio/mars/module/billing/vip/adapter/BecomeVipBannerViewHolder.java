/*
 * Holds the view binding of one banner page, whose root becomes the holder's item view.
 */
package com.quatalio.mars.module.billing.vip.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.databinding.BecomeVipTopPagerBinding;

public final class BecomeVipBannerViewHolder extends RecyclerView.ViewHolder {

    private BecomeVipTopPagerBinding dataBinding;

    public BecomeVipBannerViewHolder(BecomeVipTopPagerBinding dataBinding) {
        super(dataBinding.getRoot());
        this.dataBinding = dataBinding;
    }

    public final BecomeVipTopPagerBinding getDataBinding() {
        return dataBinding;
    }

    /**
     * Replacing the binding does not change itemView, which stays the root given to the
     * constructor.
     */
    public final void setDataBinding(BecomeVipTopPagerBinding binding) {
        dataBinding = binding;
    }
}
