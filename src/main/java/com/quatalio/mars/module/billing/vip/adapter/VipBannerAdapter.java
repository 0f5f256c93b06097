/*
 * Feeds a list of PrivilegeItem pages into a banner carousel. onCreateHolder inflates one page
 * binding, makes its root fill the banner and wraps it in a VipBannerViewHolder; onBindView then
 * copies the item's image, background and title into that binding. The stored context is used only
 * to get the inflater.
 */
package com.quatalio.mars.module.billing.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.VipTopPagerBinding;
import com.quatalio.mars.module.billing.vip.bean.PrivilegeItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VipBannerAdapter extends BannerAdapter<PrivilegeItem, VipBannerViewHolder> {

    private Context mContext;
    /**
     * The same list handed to the base class; the setter only swaps this field and tells the base
     * nothing.
     */
    private List<PrivilegeItem> vipBeanList;


    public final Context getMContext() {
        return mContext;
    }

    public final List<PrivilegeItem> getVipBeanList() {
        return vipBeanList;
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        mContext = context;
    }

    public final void setVipBeanList(List<PrivilegeItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        vipBeanList = list;
    }


    public VipBannerAdapter(Context context, List<PrivilegeItem> list) {
        super(list);

        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(list, "vipBeanList");
        mContext = context;
        vipBeanList = list;
    }

    @Override
    public void onBindView(VipBannerViewHolder vipBannerViewHolder, PrivilegeItem myVipBean, int position, int size) {
        // A null holder, binding or item leaves the page as it was.
        if (vipBannerViewHolder != null) {
            VipTopPagerBinding dataBinding = vipBannerViewHolder.getDataBinding();
            if (dataBinding != null) {
                if (myVipBean != null) {
                    dataBinding.ivImage.setImageResource(myVipBean.getImageResource());
                    dataBinding.ivBg.setBackgroundResource(myVipBean.getBackgroundRes());
                    dataBinding.tvTitle.setText(myVipBean.getTitle());
                }
            }
        }
    }

    @Override
    public VipBannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root gets no params from a container; the lines below
        // give it MATCH_PARENT in both directions so each page fills the banner.
        VipTopPagerBinding inflate = VipTopPagerBinding.inflate(layoutInflater, null, false);
        if (inflate != null) {

            Intrinsics.checkNotNullExpressionValue(inflate.getRoot(), "root");
            inflate.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "VipTopPagerBinding.infla\u2026s.MATCH_PARENT)\n        }");
        return new VipBannerViewHolder(inflate);
    }
}
