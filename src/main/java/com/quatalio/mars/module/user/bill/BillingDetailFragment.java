/*
 * Shows the billing detail screen: a titled page with a status bar spacer and two swipeable tabs,
 * coin spending first and recharges second. onViewCreated fills mFragments in that order and hands
 * the list to PagerAdapter2, which reads it for page count and pages and picks each tab title by
 * position. The static Factory in Companion builds instances with a fixed argument bundle, and the
 * static createBundle and newInstance both go through it.
 */
package com.quatalio.mars.module.user.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quatalio.mars.R;
import com.quatalio.mars.base.BaseFragment;
import com.quatalio.mars.databinding.FragmentBillingDetailBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

import com.gyf.immersionbar.ImmersionBar;

import app.base.mvp.ViewMarker;

/**
 * 账单明细
 */
public final class BillingDetailFragment extends BaseFragment<ViewMarker> {

    /**
     * Holds the two tab pages; PagerAdapter2 reads this list directly, so its order decides tab
     * order and must match the position check in getPageTitle.
     */
    private final List<Fragment> mFragments = new ArrayList<>(2);
    private PagerAdapter2 mPagerAdapter;

    /**
     * Set in createContentView, which runs before onViewCreated reads it.
     */
    private FragmentBillingDetailBinding mFragmentBillingDetailBinding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentBillingDetailBinding = FragmentBillingDetailBinding.inflate(inflater, container, false);
        return mFragmentBillingDetailBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentBillingDetailBinding.layoutDefaultTitle.toolBar.setTbTitle(R.string.coins_detail);
        // ImmersionBar gives headSpace the status bar's height, so the title sits below the status
        // bar.
        ImmersionBar.setStatusBarView(this, mFragmentBillingDetailBinding.headSpace);
        mFragments.add(CoinsOutFragment.Companion.create());
        mFragments.add(RecharegeFragment.Companion.create());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPagerAdapter = new PagerAdapter2(getChildFragmentManager());
        // A limit of 2 keeps both pages alive while the other is shown, so neither tab is rebuilt
        // on a swipe.
        mFragmentBillingDetailBinding.viewPager.setOffscreenPageLimit(2);
        mFragmentBillingDetailBinding.viewPager.setAdapter(mPagerAdapter);
        // Runs after setAdapter so the pager already holds its pages when headview is linked to
        // it.
        mFragmentBillingDetailBinding.headview.setViewPager(mFragmentBillingDetailBinding.viewPager);
    }

    public final class PagerAdapter2 extends FragmentStatePagerAdapter {

        public PagerAdapter2(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the recharge title, which covers the second of the
            // two pages.
            return ResourceUtils.getString2(position == 0 ? R.string.coins_out : R.string.recharge);
        }

    }

    public static Bundle createBundle() {
        return Companion.createArguments();
    }

    public static BillingDetailFragment newInstance() {
        return Companion.newInstance(Companion.createArguments());
    }

    public static final Factory Companion = new Factory();

    public static final class Factory {

        /**
         * The given bundle is attached as is; createArguments supplies the one both static helpers
         * use, with fullscreen set to false.
         */
        public final BillingDetailFragment newInstance(final Bundle args) {
            BillingDetailFragment detailFragment = new BillingDetailFragment();
            detailFragment.setArguments(args);
            return detailFragment;
        }

        public final Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fullscreen", false);
            return bundle;
        }

        public Factory() {
        }
    }

}
