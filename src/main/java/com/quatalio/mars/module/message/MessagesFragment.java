/*
 * Shows a two-page messages screen: a conversation list and a video history list, each in a
 * swipeable pager that is linked to a tab strip. createContentView inflates the binding and stores
 * it, and onViewCreated then uses that stored binding to build the pages, attach the adapter and
 * wire the tabs. A clear button in the header posts a clear-all-counts event. A page listener
 * shows that button only while the first page is selected.
 */
package com.quatalio.mars.module.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.mvp.ViewMarker;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.quatalio.im.conversation.ConversationsFragment;
import com.quatalio.mars.base.BaseFragment;
import com.quatalio.mars.databinding.FragmentMessagesBinding;
import com.quatalio.mars.module.home.view.ViewPagerAdapter;
import com.quatalio.mars.module.message.videohistory.VideoHistoryFragment;
import com.quatalio.mars.views.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import event.ClearAllMessageCountEvent;
import event.EventBusUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesFragment extends BaseFragment<ViewMarker> {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned only in createContentView; onViewCreated and both listeners read it afterwards, so
     * the content view must be created before any of them run.
     */
    private FragmentMessagesBinding viewbinding;

    /**
     * Page order here is the pager order: index 0 is the conversation list and index 1 is video
     * history, which the page listener relies on.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Takes no arguments and sets none, so every instance starts from the same empty state.
         */
        public final MessagesFragment newInstance() {
            return new MessagesFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        FragmentMessagesBinding inflate = FragmentMessagesBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentMessagesBinding.…flater, container, false)");
        this.viewbinding = inflate;
        if (inflate != null) {
            View root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "viewbinding.root");
            return root;
        }
        // Reached only if the binding is null, and it throws instead of returning a view.
        Intrinsics.throwUninitializedPropertyAccessException("viewbinding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ImmersionBar.setStatusBarView(this, this.viewbinding.space);
        // onViewCreated can run again when the view is recreated, and without this clear the list
        // would grow to four pages on the second pass.
        this.mFragmentList.clear();
        this.mFragmentList.add(ConversationsFragment.Companion.newInstance());
        List<Fragment> list = this.mFragmentList;
        VideoHistoryFragment.Companion companion = VideoHistoryFragment.Companion;
        list.add(companion.newInstance(companion.createArguments()));
        RtlViewPager rtlViewPager = this.viewbinding.vp;
        Intrinsics.checkNotNullExpressionValue(rtlViewPager, "viewbinding.vp");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Pages are created by the child fragment manager, so they belong to this fragment and not
        // to the activity.
        rtlViewPager.setAdapter(new ViewPagerAdapter(childFragmentManager, this.mFragmentList));
        ViewPager1Delegate.Companion companion2 = ViewPager1Delegate.Companion;
        RtlViewPager rtlViewPager2 = this.viewbinding.vp;
        Intrinsics.checkNotNullExpressionValue(rtlViewPager2, "viewbinding.vp");
        // Links the pager and the tab layout so that a swipe moves the tab selection and a tab tap
        // changes the page.
        companion2.install(rtlViewPager2, this.viewbinding.dslTab);
        this.viewbinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only posts a ClearAllMessageCountEvent. Whatever handles it elsewhere does the
                // work, and this fragment keeps no state for it.
                EventBusUtils.post(new ClearAllMessageCountEvent());
            }
        });

        // 仅在会话页显示清除按钮
        this.viewbinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // With two pages, position 0 makes the button VISIBLE and position 1 makes it
                // GONE. The listener is not called for the page shown first, so until the first
                // change the button keeps the visibility it got when the layout was inflated.
                if (position == 0) {
                    ImageView ivClear = viewbinding.ivClear;
                    Intrinsics.checkNotNullExpressionValue(ivClear, "viewbinding.ivClear");
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ImageView ivClear = viewbinding.ivClear;
                    Intrinsics.checkNotNullExpressionValue(ivClear, "viewbinding.ivClear");
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
