/*
 * A pager view that builds its own pages: init fills parallel lists of titles and fragments (chat
 * first, then chat history) and installs an inner adapter. The adapter reads those lists on every
 * call rather than copying them. This means the lists' contents and order decide the count, the
 * pages and the tab titles. The getters and setters expose the same lists and adapter directly.
 */
package com.quatalio.mars.module.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quatalio.im.conversation.ConversationsFragment;
import com.quatalio.mars.R;
import com.quatalio.mars.module.message.videohistory.VideoHistoryFragment;
import com.quatalio.mars.views.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesViewPager extends RtlViewPager {
    /**
     * Holds the same instance that init puts at index 0 of mFragments, so callers can reach the
     * chat page without an index lookup.
     */
    private Fragment conversationsFragment;
    private MessagesPagerAdapter mPagerAdapter;
    /**
     * Must stay the same length and order as mFragments, because getPageTitle indexes this list
     * with the pager position.
     */
    private List<String> mTitles = new ArrayList();
    private List<Fragment> mFragments = new ArrayList();

    public MessagesViewPager(Context context) {
        super(context);
    }

    public MessagesViewPager(Context context , AttributeSet attributeSet) {
        super(context , attributeSet);
    }

    public final Fragment getConversationsFragment() {
        return this.conversationsFragment;
    }

    public final Fragment getCurrentFragment() {
        // Bounds-checks the current index before reading. For example, with 2 fragments and
        // current item 1, 2 - 1 >= 1 holds and index 1 is returned. With an empty list, or an
        // index past the end, the result is null.
        if (this.mFragments.size() != 0 && this.mFragments.size() - 1 >= getCurrentItem()) {
            return (Fragment)this.mFragments.get(getCurrentItem());
        }
        return null;
    }

    public final List<Fragment> getMFragments() {
        return this.mFragments;
    }

    public final MessagesPagerAdapter getMPagerAdapter() {
        return this.mPagerAdapter;
    }

    public final List<String> getMTitles() {
        return this.mTitles;
    }

    public final List<String> getTitles() {
        return this.mTitles;
    }

    /**
     * Each call appends two titles and two fragments, so a second call would leave four of each
     * and a new adapter. It is meant to run once per view.
     */
    public final void init(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        List<String> list = this.mTitles;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = context.getResources().getString(R.string.chat);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.chat)");
        list.add(string);
        this.conversationsFragment = ConversationsFragment.Companion.newInstance();
        List<Fragment> list2 = this.mFragments;
        Fragment fragment2 = this.conversationsFragment;
        Intrinsics.checkNotNull(fragment2);
        list2.add(fragment2);


        List<String> list3 = this.mTitles;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        String string2 = context2.getResources().getString(R.string.chat_history);
        Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(R.string.chat_history)");
        list3.add(string2);
        List<Fragment> list4 = this.mFragments;
        VideoHistoryFragment.Companion companion = VideoHistoryFragment.Companion;
        list4.add(companion.newInstance(companion.createArguments()));

        // Uses the host fragment's child manager, so the pages' lifecycle follows that host
        // fragment.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        this.mPagerAdapter = new MessagesPagerAdapter(childFragmentManager);
        // With only two pages, a limit of 2 keeps both pages alive while swiping between them.
        setOffscreenPageLimit(2);
        setAdapter(this.mPagerAdapter);
    }

    public final void setConversationsFragment(Fragment fragment) {
        this.conversationsFragment = fragment;
    }

    /**
     * The adapter reads this field through getMFragments, so a replaced list is what it sees next.
     * Nothing here notifies the adapter, and mTitles must be replaced to match.
     */
    public final void setMFragments(List<Fragment> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mFragments = list;
    }

    public final void setMPagerAdapter(MessagesPagerAdapter messagesPagerAdapter) {
        this.mPagerAdapter = messagesPagerAdapter;
    }

    public final void setMTitles(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mTitles = list;
    }

    /**
     * Declared as an inner class so that it can read the outer pager's current lists through the
     * getters. It holds no pages of its own.
     */
    public final class MessagesPagerAdapter extends FragmentStatePagerAdapter {
        public MessagesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        }

        @Override
        public int getCount() {
            // The count comes only from mFragments; a shorter mTitles would make getPageTitle
            // throw for the missing positions.
            return MessagesViewPager.this.getMFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return MessagesViewPager.this.getMFragments().get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MessagesViewPager.this.getMTitles().get(position);
        }
    }
}
