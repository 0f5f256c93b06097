/*
 * Serves a fixed list of fragment instances to a ViewPager2, one page per element, looked up by
 * index.
 */
package com.quatalio.mars.module.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class ViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> mFragmentList;

    @SuppressWarnings("unchecked")
    public ViewPager2Adapter(FragmentActivity fragmentActivity, List<? extends Fragment> fragmentList) {
        super(fragmentActivity);
        // The wildcard list is cast so it can be stored as List<Fragment>; the adapter only reads
        // from it.
        mFragmentList = (List<Fragment>) fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages, so createFragment is not asked for one.
        return mFragmentList != null ? mFragmentList.size() : 0;
    }
}
