/*
 * Builds a paged set of props. onCreateView inflates the binding and picks two drawables from the
 * "source" argument. It fills a PropsAdapter with the serialized "data" list and connects it to a
 * 212dp-tall pager and its indicator. The item click listener must be set before onCreateView,
 * because its current value is passed to the adapter's constructor then; later setter calls only
 * change the field.
 */
package com.quatalio.mars.module.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quatalio.mars.R;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.databinding.VideoWidgetsFragmentBinding;
import com.quatalio.mars.module.live.adapter.PropsAdapter;
import com.quatalio.mars.views.rtlviewpager.RtlViewPager;

import java.util.List;

import app.util.ResourceUtils;

import listener.OnItemClickListener2;

public final class WidgetFragment extends Fragment {
    private VideoWidgetsFragmentBinding videoWidgetsFragmentBinding;
    private OnItemClickListener2<VPBProp> onItemClickListener;
    public final OnItemClickListener2<VPBProp> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener2<VPBProp> listener) {
        this.onItemClickListener = listener;
    }

    public final PropsAdapter getPropsAdapter() {
        return this.propsAdapter;
    }

    public final void setPropsAdapter(PropsAdapter propsAdapter) {
        this.propsAdapter = propsAdapter;
    }

    private PropsAdapter propsAdapter;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent and not attached; the container argument is
        // unused.
        VideoWidgetsFragmentBinding binding = VideoWidgetsFragmentBinding.inflate(LayoutInflater.from(getContext()), null, false);
        videoWidgetsFragmentBinding = binding;
        OnItemClickListener2<VPBProp> listener = onItemClickListener;
        int defIcon = R.drawable.icon_good_noclick;
        int icon = defIcon;
        // The first drawable is icon_can_nolick when there are no arguments, no "source" key, or
        // "source" is true. It stays icon_good_noclick only when "source" is present and false.
        if (getArguments() == null || (getArguments() != null && !getArguments().containsKey("source") || getArguments() != null && getArguments().getBoolean("source", false))) {
            defIcon = R.drawable.icon_can_nolick;

            icon = defIcon;
        }
        int refIcon = R.drawable.iconnogift;
        int refindicator = refIcon;
        // The mirror case: ic_female_gift_icon only when "source" is present and false, otherwise
        // iconnogift. For example, source=true gives icon_can_nolick with iconnogift.
        if (getArguments() != null && (getArguments() == null || getArguments().containsKey("source")) && getArguments() != null && !getArguments().getBoolean("source", false)) {
            refIcon = R.drawable.ic_female_gift_icon;
            refindicator = refIcon;
        }
        final Context context1 = this.requireContext();
        PropsAdapter mPropsAdapter = new PropsAdapter(context1, listener, icon, refindicator);
        Bundle args3 = getArguments();
        // A missing bundle or "data" key passes null to setData. Any other value is cast to a raw
        // List, so a serializable of another type throws ClassCastException here.
        mPropsAdapter.setData((List) (args3 != null ? args3.getSerializable("data") : null));
        this.propsAdapter = mPropsAdapter;
        final VideoWidgetsFragmentBinding widgetsBinding = videoWidgetsFragmentBinding;

        final RtlViewPager viewPager = widgetsBinding.viewPager;

        // 212dp is converted to pixels so the pager height scales with screen density; the width
        // matches the parent.
        int heigh = ResourceUtils.dpToPx(212.0F);

        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigh));



        widgetsBinding.viewPager.setAdapter(this.propsAdapter);
        // The indicator is bound only after the adapter is set. Its data set observer is then
        // notified so it refreshes from the adapter's current pages.
        widgetsBinding.ciIndicator.setViewPager(widgetsBinding.viewPager);
        widgetsBinding.viewPager.setCurrentItem(0);
        widgetsBinding.ciIndicator.getDataSetObserver().onChanged();

        View root = widgetsBinding.getRoot();
        return root;
    }
}
