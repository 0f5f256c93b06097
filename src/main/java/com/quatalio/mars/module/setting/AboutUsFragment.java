/*
 * Builds a static About screen on the RecycleViewFragment list base, with no network use. The
 * header and list data that the base asks for through requestHeaderData and requestListData are
 * built locally as success responses. HeaderViewHolder fills the one header row with a hard-coded
 * label and a do-nothing icon listener. ItemViewHolder fills three text rows, and what a tap does
 * depends only on the row's position. FragmentFactory, reached through the static Companion and
 * createBundle, supplies the arguments Bundle and new instances.
 */
package com.quatalio.mars.module.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;
import app.util.AppUtils;
import app.util.ResourceUtils;

import com.quatalio.mars.R;
import com.quatalio.mars.base.RecycleViewFragment;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.databinding.ItemAboutUsHeaderBinding;
import com.quatalio.mars.databinding.ItemAboutUsViewBinding;
import com.quatalio.mars.module.home.EkkoContainerActivity;
import com.quatalio.mars.views.Toolbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboutUsFragment extends RecycleViewFragment<String, ViewMarker> {
   /**
    * Single shared factory; the DefaultConstructorMarker overload only chains to the no-arg
    * constructor, so passing null is harmless.
    */
   public static final FragmentFactory Companion = new FragmentFactory((DefaultConstructorMarker)null);

   /**
    * Returns a fresh header binder per call; its binding field is filled only by findViews, so
    * findViews must run before bindViewData.
    */
   @Override
   public ItemBinderFactory<Object> createHeaderViewHolder() {
      return new HeaderViewHolder();
   }

   /**
    * Inflates with attachToRoot false so the caller decides where the view goes; BlacklistFragment
    * and ContactUsFragment inflate the same resource.
    */
   @Override
   public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558668, container, false);
   }

   /**
    * viewType is ignored: every list row gets its own new ItemViewHolder of the same kind.
    */
   @Override
   public ItemBinderFactory<?> createViewHolder(int viewType) {
      return new ItemViewHolder();
   }

   /**
    * super runs first so the base finishes its setup; if mToolbar is null the title is simply
    * skipped, whereas ContactUsFragment asserts it instead.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Toolbar toolbar = this.mToolbar;
      if (toolbar != null) {
         toolbar.setTbTitle(2131886167);
      }

   }

   /**
    * isSwipe is ignored; the data is a non-null placeholder Object, since
    * HeaderViewHolder.bindViewData rejects a null model but otherwise never reads it.
    */
   @Override
   public ApiResponse<?> requestHeaderData(boolean isSwipe) {
      ApiResponse apiResponse = new ApiResponse();
      apiResponse.setError(false);
      Object data = new Object();
      apiResponse.setData(data);
      return apiResponse;
   }

   /**
    * Returns the same three strings in a fixed order whatever isSwipe, bgnPart or pageSize are;
    * the order matters because ItemViewHolder ties positions 0, 1 and 2 to fixed actions.
    */
   @Override
   public ApiResponse<?> requestListData(boolean isSwipe, int bgnPart, int pageSize) {
      List listData = new ArrayList();
      String string = ResourceUtils.getString(2131886676);
      // Each looked-up string is asserted non-null, so a null from ResourceUtils throws here
      // instead of adding a null row.
      Intrinsics.checkNotNullExpressionValue(string, "ResourceUtils.getString(R.string.privacy_policy)");
      listData.add(string);
      String termsOfService = ResourceUtils.getString(2131886760);
      Intrinsics.checkNotNullExpressionValue(termsOfService, "ResourceUtils.getString(R.string.terms_of_service)");
      listData.add(termsOfService);
      String contactUs = ResourceUtils.getString(2131886325);
      Intrinsics.checkNotNullExpressionValue(contactUs, "ResourceUtils.getString(R.string.contact_us)");
      listData.add(contactUs);
      ApiResponse rsp = new ApiResponse();
      Object data = listData;
      rsp.setData(data);
      rsp.setError(false);
      return rsp;
   }

   public static final Bundle createBundle() {
      return Companion.createArguments();
   }

   /**
    * Static because it needs nothing from the fragment; the order is createView to inflate, then
    * findViews to bind and store, then bindViewData.
    */
   public static final class HeaderViewHolder implements ItemBinderFactory<Object> {
      public ItemAboutUsHeaderBinding itemAboutUsHeaderBinding;

      @Override
      public void findViews(View viewContainer, int viewType) {
         // Throws NullPointerException on a null container before any binding is attempted.
         Intrinsics.checkNotNull(viewContainer);
         ItemAboutUsHeaderBinding binding = ItemAboutUsHeaderBinding.bind(viewContainer);
         Intrinsics.checkNotNullExpressionValue(binding, "ItemAboutUsHeaderBinding.bind(viewContainer!!)");
         this.itemAboutUsHeaderBinding = binding;
      }

      @Override
      public View createView(LayoutInflater inflater, ViewGroup parent) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         return inflater.inflate(2131558614, parent, false);
      }

      /**
       * Each read of the binding throws UninitializedPropertyAccessException if findViews never
       * ran; the label text is a fixed literal, not looked up at runtime.
       */
      @Override
      public void bindViewData(int position, Object model, int viewType) {
         Intrinsics.checkNotNullParameter(model, "model");
         ItemAboutUsHeaderBinding binding = this.itemAboutUsHeaderBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAboutUsHeaderBinding");
         }

         TextView appVersion = binding.appVersion;
         Intrinsics.checkNotNullExpressionValue(appVersion, "itemAboutUsHeaderBinding.appVersion");
         appVersion.setText("v1.1.220418_1508_ekko");
         binding = this.itemAboutUsHeaderBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAboutUsHeaderBinding");
         }

         binding.appIcon.setOnClickListener(HeaderIconClickListener.INSTANCE);
      }
   }

   /**
    * Inner rather than static because bindViewData reads the fragment's list source and the click
    * handler uses its activity and context.
    */
   public final class ItemViewHolder implements ItemBinderFactory<String> {
      public ItemAboutUsViewBinding itemAboutUsViewBinding;

      @Override
      public void findViews(View viewContainer, int viewType) {
         Intrinsics.checkNotNull(viewContainer);
         this.itemAboutUsViewBinding = ItemAboutUsViewBinding.bind(viewContainer);
      }

      @Override
      public View createView(LayoutInflater inflater, ViewGroup parent) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         return inflater.inflate(2131558615, parent, false);
      }

      /**
       * The divider is hidden only on the last row: lastIndex is the size minus one, so three
       * items give 2 and only position 2 hides it, while a null list source gives -1 and every row
       * shows it; both branches set visibility so a binder bound again at another position stays
       * correct.
       */
      @Override
      public void bindViewData(int position, String model, int viewType) {
         Intrinsics.checkNotNullParameter(model, "model");
         List listSource = AboutUsFragment.this.getListSource();
         int lastIndex = listSource != null ? listSource.size() : 0;
         if (position == --lastIndex) {
            ItemAboutUsViewBinding binding = this.itemAboutUsViewBinding;
            if (binding != null) {
               View divider = binding.divider;
               if (divider != null) {
                  divider.setVisibility(View.GONE);
               }
            }
         } else {
            ItemAboutUsViewBinding binding = this.itemAboutUsViewBinding;
            if (binding != null) {
               View divider = binding.divider;
               if (divider != null) {
                  divider.setVisibility(View.VISIBLE);
               }
            }
         }

         // Unlike the divider steps, which skip a null binding, the title step asserts it and
         // throws.
         ItemAboutUsViewBinding binding = this.itemAboutUsViewBinding;
         Intrinsics.checkNotNull(binding);
         TextView title = binding.title;
         Intrinsics.checkNotNullExpressionValue(title, "itemAboutUsViewBinding!!.title");
         title.setText(model);
         ViewDataBinding rootBinding = this.itemAboutUsViewBinding;
         Intrinsics.checkNotNull(rootBinding);
         // Each bind installs a new listener on the row root, replacing the earlier one, and it
         // captures this bind's position, so the action follows the row index, not the text.
         rootBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Positions 0 and 1 open fixed web pages with the hosting activity; 2 opens the
               // contact screen; any other position does nothing.
               switch(position) {
               case 0:
                  AppUtils.openUrl(AboutUsFragment.this.mActivity, "https://app.example/privacy");
                  return;
               case 1:
                  AppUtils.openUrl(AboutUsFragment.this.mActivity, "https://app.example/terms");
                  return;
               case 2:
                  EkkoContainerActivity.Companion companion = EkkoContainerActivity.Companion;
                  Context context = AboutUsFragment.this.getContext();
                  Intrinsics.checkNotNull(context);
                  Intrinsics.checkNotNullExpressionValue(context, "context!!");
                  // Uses the fragment context asserted above and passes ContactUsFragment's empty
                  // arguments Bundle.
                  EkkoContainerActivity.startForResult(context, EkkoContainerActivity.CONTACT_US_TYPE, ContactUsFragment.Companion.createArguments());
                  Activity activity = AboutUsFragment.this.mActivity;
                  Intrinsics.checkNotNull(activity);
                  // overridePendingTransition must be called right after the start call to apply
                  // to that transition.
                  activity.overridePendingTransition(R.anim.activity_enter_from_bottom, R.anim.activity_stay);
                  break;
               default:
               }

            }
         });
      }
   }

   public static final class FragmentFactory {
      public FragmentFactory() {
      }

      /**
       * Compared with BlacklistFragment's factory, this Bundle sets arg_need_refresh false and
       * leaves NEED_LOAD_MORE unset.
       */
      public final Bundle createArguments() {
         Bundle bundle = new Bundle();
         bundle.putBoolean("arg_load_on_start", true);
         bundle.putBoolean("arg_need_refresh", false);
         return bundle;
      }

      /**
       * Arguments go through setArguments, so the framework keeps them if it recreates the
       * fragment.
       */
      public final AboutUsFragment newInstance(Bundle arguments) {
         AboutUsFragment fragment = new AboutUsFragment();
         fragment.setArguments(arguments);
         return fragment;
      }

      public FragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
