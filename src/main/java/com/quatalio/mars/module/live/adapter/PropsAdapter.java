/*
 * Concrete pager adapter for VPBProp pages that sets its placeholder icon, divider resource and
 * click listener once, at construction.
 */
package com.quatalio.mars.module.live.adapter;

import android.content.Context;

import com.quatalio.mars.data.model.chat.VPBProp;

import listener.OnItemClickListener2;

public final class PropsAdapter extends AbsWidgetsAdapter<VPBProp> {
    public PropsAdapter(Context context, OnItemClickListener2<VPBProp> onItemClickListener, int icon, int mDividerResId) {
        super(context);
        this.setIcon(icon);
        this.setMDividerResId(mDividerResId);
        this.setOnItemClickListener(onItemClickListener);
    }
}
