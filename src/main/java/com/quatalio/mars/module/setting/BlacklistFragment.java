/*
 * Lists the blocked users that fetchBlacklist returns and lets each be unblocked. requestListData
 * makes one blocking Retrofit call and turns any failure into an error response rather than null.
 * ItemViewHolder shows the avatar and name; its unblock button calls unBlockUser, and a tap on the
 * row opens the user's detail screen. unBlockUser runs on the io scheduler, and only on success
 * reloads the list, removes the user from the IM and local database blacklists and posts a
 * BlacklistChangedEvent.
 */
package com.quatalio.mars.module.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.database.DbHelper;
import event.BlacklistChangedEvent;
import event.EventBusUtils;
import io.reactivex.functions.Consumer;
import app.http.RetrofitFactory;
import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;
import app.network.IAnchorApi;
import app.network.ResponseChecker;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.ObservableSubscribeProxy;

import com.quatalio.mars.base.RecycleViewFragment;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.databinding.ItemBlockedUserBinding;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.views.Toolbar;
import com.live.message.IMKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlacklistFragment extends RecycleViewFragment<User, ViewMarker> {
   /**
    * Single shared factory; the marker constructor just chains to the no-arg one.
    */
   public static final BlacklistFragment.FragmentFactory Companion = new BlacklistFragment.FragmentFactory((DefaultConstructorMarker)null);

   @Override
   public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558668, container, false);
   }

   /**
    * The title is set only when mToolbar is non-null.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Toolbar toolbar = this.mToolbar;
      if (toolbar != null) {
         toolbar.setTbTitle(2131886234);
      }

   }

   @Override
   public ItemBinderFactory<?> createViewHolder(int viewType) {
      return new ItemViewHolder();
   }

   /**
    * Success with no data, so this screen has an empty header; isSwipe is ignored.
    */
   @Override
   public ApiResponse<?> requestHeaderData(boolean isSwipe) {
      ApiResponse apiResponse = new ApiResponse();
      apiResponse.setError(false);
      return apiResponse;
   }

   /**
    * Paging parameters are ignored and the whole blacklist is fetched at once; execute() blocks,
    * so the caller must not be on the main thread.
    */
   @Override
   public ApiResponse<?> requestListData(boolean isSwipe, int bgnPart, int pageSize) {
      ApiResponse<ListItemData<User>> rsp = null;

      // Any exception, from network or parsing, is printed and swallowed, leaving rsp null.
      try {
         Object api = RetrofitFactory.getRetrofit().create(IAnchorApi.class);
         Intrinsics.checkNotNullExpressionValue(api, "RetrofitFactory.getRetro…e(IAnchorApi::class.java)");
         rsp = (ApiResponse)((IAnchorApi)api).fetchBlacklist().execute().body();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Null covers both a thrown exception and a non-2xx reply, for which Retrofit's body() is
      // null; either way the caller gets an error response.
      if (rsp == null) {
         rsp = new ApiResponse<>();
         rsp.setError(true);
      }

      return rsp;
   }

   /**
    * The call is not awaited: it subscribes on io, delivers on the main thread and is bound
    * through bindAutoDispose, so AutoDispose disposes it when the fragment's lifecycle ends.
    */
   private final void unBlockUser(final String userId) {
      ObservableSubscribeProxy task = (ObservableSubscribeProxy)RetrofitFactory.getRetrofit().create(IAnchorApi.class).unblockUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.bindAutoDispose());
      Consumer<ApiResponse<String>> onResult = new Consumer<ApiResponse<String>>() {
         @Override
         public final void accept(ApiResponse<String> response) {
            // Side effects run only when ResponseChecker finds no error, in this order: reload the
            // list, drop the user from the IM kit blacklist, delete the local database row, then
            // post the event.
            if (!ResponseChecker.isError(response)) {
               BlacklistFragment.this.refreshData();
               IMKit.INSTANCE.deleteBlackList(Collections.singletonList(userId));
               DbHelper.Companion.getInstance().deleteBlockUser(userId);
               EventBusUtils.post(new BlacklistChangedEvent());
            }

         }
      };
      // Errors go to ErrorConsumer, so a failed unblock leaves the row in place and shows nothing.
      task.subscribe(onResult, ErrorConsumer.INSTANCE);
   }

   public static final Bundle createBundle() {
      return BlacklistFragment.Companion.createArguments();
   }

   /**
    * Inner because its listeners call the fragment's unBlockUser and use mActivity.
    */
   public final class ItemViewHolder implements ItemBinderFactory<User> {
      public ItemBlockedUserBinding mItemBlockedUserBinding;

      @Override
      public void findViews(View viewContainer, int position) {
         Intrinsics.checkNotNull(viewContainer);
         this.mItemBlockedUserBinding = ItemBlockedUserBinding.bind(viewContainer);
      }

      @Override
      public View createView(LayoutInflater inflater, ViewGroup parent) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         return inflater.inflate(2131558617, parent, false);
      }

      /**
       * TextUtils.isEmpty treats null and "" alike, so both fall back to the bundled drawable;
       * every read of the binding asserts non-null, so findViews must have run.
       */
      @Override
      public void bindViewData(int position, final User model, int viewType) {
         Intrinsics.checkNotNullParameter(model, "model");
         ItemBlockedUserBinding binding;
         if (!TextUtils.isEmpty(model.getAvatar())) {
            binding = this.mItemBlockedUserBinding;
            Intrinsics.checkNotNull(binding);
            binding.icon.setImageURI(model.getAvatar());
         } else {
            binding = this.mItemBlockedUserBinding;
            Intrinsics.checkNotNull(binding);
            binding.icon.setImageResource(2131231540);
         }

         binding = this.mItemBlockedUserBinding;
         Intrinsics.checkNotNull(binding);
         TextView tvName = binding.tvName;
         Intrinsics.checkNotNullExpressionValue(tvName, "mItemBlockedUserBinding!!.tvName");
         tvName.setText(model.getUserName());
         binding = this.mItemBlockedUserBinding;
         Intrinsics.checkNotNull(binding);
         // The listener captures this bind's model; a null userId fails the assertion before any
         // request is made.
         binding.tvUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               BlacklistFragment fragment = BlacklistFragment.this;
               String userId = model.getUserId();
               Intrinsics.checkNotNullExpressionValue(userId, "model.userId");
               fragment.unBlockUser(userId);
            }
         });
         binding = this.mItemBlockedUserBinding;
         Intrinsics.checkNotNull(binding);
         // Launches with mActivity, asserted non-null, whereas AboutUsFragment's contact launch
         // uses getContext().
         binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Opens this user's detail screen, with no match item (newFragment's default).
               EkkoContainerActivity.Companion companion = EkkoContainerActivity.Companion;
               Activity activity = BlacklistFragment.this.mActivity;
               Intrinsics.checkNotNull(activity);
               EkkoContainerActivity.startForResult(activity, EkkoContainerActivity.ANCHOR_DETAIL_TYPE, DetailFragment.Companion.newFragment(model.getUserId(), null));
            }
         });
      }
   }

   public static final class FragmentFactory {
      public FragmentFactory() {
      }

      /**
       * Sets NEED_LOAD_MORE false, which fits requestListData ignoring paging and fetching
       * everything in one call.
       */
      public final Bundle createArguments() {
         Bundle bundle = new Bundle();
         bundle.putBoolean("arg_load_on_start", true);
         bundle.putBoolean("arg_need_refresh", true);
         bundle.putBoolean("NEED_LOAD_MORE", false);
         return bundle;
      }

      public final BlacklistFragment newInstance(Bundle arguments) {
         BlacklistFragment fragment = new BlacklistFragment();
         fragment.setArguments(arguments);
         return fragment;
      }

      public FragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
