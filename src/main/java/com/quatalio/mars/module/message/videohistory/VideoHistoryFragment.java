/*
 * Shows a paged list of past video calls and drops entries whose caller is on the locally stored
 * block list. requestListData fetches a page synchronously through Retrofit, filters it against
 * the block-user table, and returns an ApiResponse that the base RecycleViewFragment renders with
 * one VideoHolder per row. Each holder binds the avatar, name, relative start time, an
 * online-state dot and the call length, and opens the caller's detail screen when tapped. Between
 * onAttach and onDetach the fragment listens for ReportEvent on the event bus and reloads the list
 * when one arrives.
 */
package com.quatalio.mars.module.message.videohistory;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.R;
import com.quatalio.mars.base.RecycleViewFragment;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.match.VideoHistoryInfo;
import com.quatalio.mars.databinding.ItemVideoHistoryBinding;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ResourceUtils;
import app.util.TimeFormatter;
import app.util.ViewUtils;

import event.ReportEvent;
import event.EventBusUtils;

import app.http.RetrofitFactory;
import app.network.AccountApi;
import app.database.BlockUser;
import app.database.DbHelper;
import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;

public final class VideoHistoryFragment extends RecycleViewFragment<VideoHistoryInfo, ViewMarker> {

    /**
     * Single shared instance that the static factory methods below use to build bundles and
     * fragments.
     */
    public static final Companion Companion = new Companion();

    @Override
    public ItemBinderFactory<?> createViewHolder(int viewType) {
        // Every view type gets the same holder, so viewType plays no part here.
        return new VideoHolder();
    }

    @Override
    public ApiResponse<?> requestListData(boolean needRefresh, int pageNum, int pageSize) {
        ApiResponse<ListItemData<VideoHistoryInfo>> response = null;
        try {
            // execute() is synchronous; any exception it throws is printed and leaves response
            // null, which is handled after the filtering.
            response = RetrofitFactory.getRetrofit().create(AccountApi.class).getVideoHistory(pageSize, 20)
                    .execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            ListItemData<VideoHistoryInfo> data = response.getData();
            if (data != null) {
                List<VideoHistoryInfo> items = data.getItems();
                if (items != null) {
                    // 过滤被屏蔽的用户
                    Iterator<VideoHistoryInfo> iterator = items.iterator();
                    // The whole block list is read once per request and scanned again for every
                    // item, so the cost grows with items times blocked users.
                    List<BlockUser> blockUserList = DbHelper.Companion.getInstance().getUserDatabase().createBlockUserDao().getAll();
                    while (iterator.hasNext()) {
                        VideoHistoryInfo anchorInfo = iterator.next();
                        BlockUser blockedUser = null;
                        for (BlockUser blockUser : blockUserList) {
                            // Objects.equals compares ids without throwing on a null id, and two
                            // null ids count as a match.
                            if (Objects.equals(blockUser.getUserId(), anchorInfo.getCallUserInfo().getUserId())) {
                                blockedUser = blockUser;
                                break;
                            }
                        }
                        if (blockedUser != null) {
                            // Removing through the iterator edits the response's own items list in
                            // place without a ConcurrentModificationException; for example, three
                            // items with the second caller blocked leave two.
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // When the call throws or returns no body, an empty response flagged as an error is
        // returned in place of null.
        if (response == null) {
            response = new ApiResponse<>();
            response.setError(true);
        }
        return response;
    }

    public final class VideoHolder implements ItemBinderFactory<VideoHistoryInfo> , View.OnClickListener{

        /**
         * Set in bindViewData and read in onClick, so a tap opens whichever entry was most
         * recently bound to this recycled holder.
         */
        public VideoHistoryInfo videoInfo;
        public ItemVideoHistoryBinding itemVideoHistoryBinding;

        @Override
        public void findViews(View viewContainer, int viewType) {
            itemVideoHistoryBinding = ItemVideoHistoryBinding.bind(viewContainer);
            // The holder itself handles clicks on the whole row.
            viewContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DetailFragment contentFragment = DetailFragment.Companion.newFragment(videoInfo.getCallUserInfo().getUserId());
            // mActivity is a field of the enclosing fragment, reachable because VideoHolder is a
            // non-static inner class.
            EkkoContainerActivity.Companion.startForResult(mActivity, EkkoContainerActivity.ANCHOR_DETAIL_TYPE, contentFragment);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false so that the list can add the row to the parent itself.
            return inflater.inflate(R.layout.item_video_history, parent, false);
        }

        @Override
        public void bindViewData(int position, VideoHistoryInfo model, int viewType) {

            videoInfo = model;
            // A null or empty avatar falls back to the bundled default image instead of loading a
            // URI.
            if(!TextUtils.isEmpty(model.getCallUserInfo().getAvatar())){
                itemVideoHistoryBinding.riv.setImageURI(model.getCallUserInfo().getAvatar());
            }else{
                itemVideoHistoryBinding.riv.setImageResource(R.drawable.default_avatar);
            }

            itemVideoHistoryBinding.userName.setText(model.getCallUserInfo().getUserName());
            // The start time is multiplied by 1000, so the stored value is treated as seconds and
            // the formatter receives milliseconds.
            itemVideoHistoryBinding.lastTime.setText(TimeFormatter.formatRelative(model.getChatStartTime() * 1000, TimeFormatter.DATE_STYLE));


            // State 0 and any unknown value hide the dot; states 1 and 2 show it in the on-call
            // and online colours.
            switch (model.getCallUserInfo().getState()) {
                case 0:
                    itemVideoHistoryBinding.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.color_offline)));
                    itemVideoHistoryBinding.onlineStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    itemVideoHistoryBinding.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.color_onCall)));
                    itemVideoHistoryBinding.onlineStatus.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    itemVideoHistoryBinding.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.color_online)));
                    itemVideoHistoryBinding.onlineStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemVideoHistoryBinding.onlineStatus.setVisibility(View.GONE);
            }

            itemVideoHistoryBinding.videoState.setCompoundDrawablePadding(ResourceUtils.dpToPx(2.0F));
            ViewUtils.setDrawableCompoundRes(itemVideoHistoryBinding.videoState,R.drawable.ic_history_video_call);

            // abs keeps the length positive even when the end precedes the start; for example,
            // start 1000 and end 1090 give 90, which is passed on as 90000 ms and shown after the
            // localized label.
            long callTime = Math.abs(model.getChatEndTime() - model.getChatStartTime());
            itemVideoHistoryBinding.videoState.setText(ResourceUtils.getString2(R.string.lp_video_b) + TimeFormatter.formatDuration(callTime * 1000));
        }

    }

    /**
     * Delivered on the main thread, so refreshData runs on the UI thread after every report event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceivedReportEvent(ReportEvent reportEvent) {
        refreshData();
    }


    public static final Bundle createBundle() {
        return Companion.createArguments();
    }

    public static final VideoHistoryFragment newInstance(Bundle arguments) {
        return Companion.newInstance(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to the time the
        // fragment is attached.
        EventBusUtils.register(VideoHistoryFragment.this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregister(VideoHistoryFragment.this);
    }

    public static final class Companion {
        public final Bundle createArguments() {
            // Every call builds a fresh bundle with all three flags set to true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("arg_load_on_start", true);
            bundle.putBoolean("arg_need_refresh", true);
            bundle.putBoolean("NEED_LOAD_MORE", true);

            return bundle;
        }

        public final VideoHistoryFragment newInstance(Bundle arguments) {
            VideoHistoryFragment fragment = new VideoHistoryFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }

    }

}
