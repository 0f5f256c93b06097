/*
 * Shows an anchor's video and photo album as swipeable full-screen pages, with buttons to close
 * the screen and to report the anchor. Callers build it through Companion.newInstance with a
 * Bundle that may carry "anchorVideoInfo", "album", "index" and "anchorInfo". createContentView
 * inflates and stores the binding, and onViewCreated then uses that binding: it fills mFragments,
 * attaches VideoPagerAdapter, jumps to the requested page and wires both buttons. While attached,
 * the fragment is also registered on the event bus, so any ReportEvent closes the host activity.
 */
package com.quatalio.mars.module.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatalio.mars.base.BaseFragment;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.anchor.AnchorVideoInfo;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.databinding.FragmentVideoPhotoBinding;
import com.quatalio.mars.dialog.ReportDialog;

import event.EventBusUtils;
import event.ReportEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.mvp.ViewMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ViewUtils;

/**
 * 视频图片fragment承载体
 */

public final class VideoPhotoFragment extends BaseFragment<ViewMarker> {

    /**
     * Page list shared by onViewCreated, which fills it, and VideoPagerAdapter, which reads it on
     * each call, so its order is the page order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Set in createContentView; onViewCreated throws an uninitialized-property exception if this
     * is still unset when it runs.
     */
    private FragmentVideoPhotoBinding fragmentVideoPhotoBinding;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Attaches the caller's Bundle unchanged, so the keys read later must already be in it.
         */
        public final VideoPhotoFragment newInstance(Bundle args) {
            VideoPhotoFragment videoPhotoFragment = new VideoPhotoFragment();
            videoPhotoFragment.setArguments(args);
            return videoPhotoFragment;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    @NonNull
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @NonNull Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The view is not attached to container here (attachToParent is false); the fragment
        // framework adds the returned root itself.
        FragmentVideoPhotoBinding binding = FragmentVideoPhotoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentVideoPhotoBindin…flater, container, false)");
        fragmentVideoPhotoBinding = binding;

        FragmentVideoPhotoBinding fragmentVideoPhotoBinding2 = this.fragmentVideoPhotoBinding;
        if (fragmentVideoPhotoBinding2 != null) {
            View root = fragmentVideoPhotoBinding2.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "fragmentVideoPhotoBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoPhotoBinding");
        throw null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Registration in onAttach pairs with unregistration in onDetach, so ReportEvents reach
        // this fragment only while it is attached.
        super.onAttach(context);
        EventBusUtils.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, where finishing the activity must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceivedReportEvent(@NonNull ReportEvent reportEvent) {
        Intrinsics.checkNotNullParameter(reportEvent, "reportEvent");
        // The activity is finished only when ViewUtils.isActivityAlive accepts it, plus a null
        // check, since the fragment may no longer have a host.
        if (ViewUtils.isActivityAlive(getActivity())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // 添加fragment
        mFragments.clear();
        // The list is cleared just above so that a second onViewCreated, for example after the
        // view is rebuilt, does not add the same pages twice.
        Bundle arguments = getArguments();
        // A missing key gives null and no video page, so the pager then starts with the photos; a
        // value of another type would fail the cast.
        AnchorVideoInfo anchorVideoInfo = (AnchorVideoInfo) (arguments != null ? arguments.getSerializable("anchorVideoInfo") : null);
        if (anchorVideoInfo != null) {
            mFragments.add(VideoFragment.Companion.newInstance(anchorVideoInfo));
        }

        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            // Each album string becomes one ImageFragment after the optional video page, in list
            // order. For example, a video plus three album entries gives four pages: 0 is the
            // video and 1 to 3 are the photos.
            Iterable<String> stringArrayList = arguments2.getStringArrayList("album");
            if (stringArrayList != null) {
                for (String it : stringArrayList) {
                    mFragments.add(ImageFragment.Companion.newInstance(it));
                }
            }
        }

        // 设置adapter
        FragmentVideoPhotoBinding fragmentVideoPhotoBinding2 = this.fragmentVideoPhotoBinding;
        if (fragmentVideoPhotoBinding2 != null) {
            ViewPager vp = fragmentVideoPhotoBinding2.vp;
            Intrinsics.checkNotNullExpressionValue(vp, "fragmentVideoPhotoBinding.vp");
            // The child fragment manager ties the page fragments to this fragment's lifecycle; the
            // adapter reads mFragments, which was filled just above.
            vp.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
            Bundle savedInstanceState2 = getArguments();
            if (savedInstanceState2 != null) {
                // getInt returns 0 when "index" is absent, and 0 or any negative value leaves the
                // pager on its first page. With the four-page example, index 2 opens the second
                // photo with no scroll animation.
                int lastViewIndex = savedInstanceState2.getInt("index");
                if (lastViewIndex > 0) {
                    FragmentVideoPhotoBinding fragmentVideoPhotoBinding3 = this.fragmentVideoPhotoBinding;
                    if (fragmentVideoPhotoBinding3 != null) {
                        fragmentVideoPhotoBinding3.vp.setCurrentItem(lastViewIndex, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoPhotoBinding");
                        throw null;
                    }
                }
            }

            // 关闭、举报等事件
            FragmentVideoPhotoBinding fragmentVideoPhotoBinding4 = this.fragmentVideoPhotoBinding;
            if (fragmentVideoPhotoBinding4 != null) {
                fragmentVideoPhotoBinding4.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                FragmentVideoPhotoBinding fragmentVideoPhotoBinding5 = this.fragmentVideoPhotoBinding;
                if (fragmentVideoPhotoBinding5 != null) {
                    fragmentVideoPhotoBinding5.ivReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // 弹出举报弹框
                            Bundle arguments = getArguments();
                            // The "anchorInfo" argument must be an AnchorInfo that is usable as a
                            // User. Without it the click does nothing.
                            User user = (AnchorInfo) (arguments != null ? arguments.getSerializable("anchorInfo") : null);
                            if (user != null) {
                                // No source is given (the third parameter's default).
                                ReportDialog reportDialog = ReportDialog.Companion.newInstance(user.getUserId(), user.getAvatar(), null);
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                // Showing the dialog on the child manager ties its lifecycle to
                                // this fragment.
                                reportDialog.show(childFragmentManager);
                            }
                        }
                    });
                    // Normal exit; the throws below run only when the binding field is unset.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoPhotoBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoPhotoBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentVideoPhotoBinding");
        throw null;
    }

    /**
     * An inner class, so it reads the enclosing fragment's current mFragments on every call rather
     * than a copy.
     */
    public final class VideoPagerAdapter extends FragmentPagerAdapter {
        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNull(fm);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // position must lie within mFragments, or List.get throws.
            return (Fragment) VideoPhotoFragment.this.mFragments.get(position);
        }

        @Override
        public int getCount() {
            return VideoPhotoFragment.this.mFragments.size();
        }
    }
}
