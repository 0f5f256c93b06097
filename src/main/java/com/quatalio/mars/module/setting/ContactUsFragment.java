/*
 * Static contact screen: it inflates a title layout and a fixed content layout, then sets the
 * toolbar title once the view exists. It keeps no state and sets no listeners. AboutUsFragment
 * opens it through EkkoContainerActivity, passing the empty Bundle from createArguments.
 */
package com.quatalio.mars.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.mvp.ViewMarker;

import com.quatalio.mars.base.BaseFragment;
import com.quatalio.mars.views.Toolbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactUsFragment extends BaseFragment<ViewMarker> {
   public static final ContactUsFragment.FragmentFactory Companion = new ContactUsFragment.FragmentFactory((DefaultConstructorMarker)null);

   @Override
   public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558668, container, false);
   }

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558578, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Toolbar toolbar = this.mToolbar;
      // Unlike the About and blacklist screens, a null mToolbar throws NullPointerException here
      // instead of skipping the title.
      Intrinsics.checkNotNull(toolbar);
      toolbar.setTbTitle(2131886325);
   }

   public static final Bundle createBundle() {
      return ContactUsFragment.Companion.createArguments();
   }

   public static final class FragmentFactory {
      public FragmentFactory() {
      }

      /**
       * Returns an empty Bundle because nothing in this class reads arguments.
       */
      public final Bundle createArguments() {
         Bundle bundle = new Bundle();
         return bundle;
      }

      public final ContactUsFragment newInstance(Bundle arguments) {
         ContactUsFragment fragment = new ContactUsFragment();
         fragment.setArguments(arguments);
         return fragment;
      }

      public FragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
