/*
 * Keeps the binding of one banner page so the adapter can reach its views, and passes that
 * binding's root view to RecyclerView as the item view.
 */
package com.quatalio.mars.module.billing.vip.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.databinding.VipTopPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VipBannerViewHolder extends RecyclerView.ViewHolder {

    private VipTopPagerBinding dataBinding;

    public final VipTopPagerBinding getDataBinding() {
        return dataBinding;
    }

    public final void setDataBinding(VipTopPagerBinding vipTopPagerBinding) {
        Intrinsics.checkNotNullParameter(vipTopPagerBinding, "<set-?>");
        dataBinding = vipTopPagerBinding;
    }

    public VipBannerViewHolder(VipTopPagerBinding vipTopPagerBinding) {

        // The super call must come first, so getRoot runs before the null check below; a null
        // binding fails here with a NullPointerException.
        super(vipTopPagerBinding.getRoot());
        Intrinsics.checkNotNullParameter(vipTopPagerBinding, "dataBinding");
        dataBinding = vipTopPagerBinding;
    }
}
