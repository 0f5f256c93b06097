/*
 * Pages a fixed list of fragment instances for the older ViewPager through a FragmentManager.
 */
package com.quatalio.mars.module.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;

    @SuppressWarnings("unchecked")
    public ViewPagerAdapter(FragmentManager fragmentActivity, List<? extends Fragment> fragmentList) {
        super(fragmentActivity);
        mFragmentList = (List<Fragment>) fragmentList;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so no item is requested.
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance for the index rather than creating a new one.
        return mFragmentList.get(position);
    }
}
