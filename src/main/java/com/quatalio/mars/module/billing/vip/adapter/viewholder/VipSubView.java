/*
 * Adapts SubItemAdapter's row holder to a MultiType ItemViewBinder. One SubItemAdapter, with its
 * list left empty, is created per binder only to build inner ItemViewHolders and carry the click
 * callback. onCreateViewHolder builds a row view, finds its children and wraps both in Holder.
 * onBindViewHolder then gives that row the item and its position in the MultiType list.
 */
package com.quatalio.mars.module.billing.vip.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity;
import com.quatalio.mars.module.billing.vip.VipSubViewModel;
import com.quatalio.mars.module.billing.vip.adapter.SubItemAdapter;
import com.quatalio.mars.module.billing.vip.bean.SkuDisplayItem;

import java.util.ArrayList;

import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;

/**
 * A subscription row of the VIP page, drawn as SubItemAdapter draws its rows; a tap goes to the
 * page's onItemClick.
 */
public class VipSubView extends ItemViewBinder<SkuDisplayItem, VipSubView.Holder> {

    private final SubItemAdapter rows;

    public VipSubView(EkkoVipSubActivity activity, VipSubViewModel vipSubViewModel) {
        // The list stays empty here. Items reach the rows through onBindViewHolder, not through
        // this adapter.
        rows = new SubItemAdapter(activity, new ArrayList<>(), vipSubViewModel);
        rows.setClickItem(item -> {
            activity.onItemClick(item);
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // ItemViewHolder is an inner class, so it needs the enclosing adapter instance, hence
        // rows.new.
        SubItemAdapter.ItemViewHolder row = rows.new ItemViewHolder();
        View view = row.createView(inflater, parent);
        // Views are found once, at creation, so each later bindViewData reuses them on the same
        // row.
        row.findViews(view, 0);
        return new Holder(view, row);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull SkuDisplayItem item) {
        // getPosition gives the holder's position in the MultiType adapter, which bindViewData
        // receives together with the item.
        holder.row.bindViewData(getPosition(holder), item, 0);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Keeps the SubItemAdapter row holder that draws this view, so a bind reaches it without
         * finding the views again.
         */
        final SubItemAdapter.ItemViewHolder row;

        Holder(View view, SubItemAdapter.ItemViewHolder row) {
            super(view);
            this.row = row;
        }
    }
}
