/*
 * Complaint form. The user picks one of seven reasons, with the first preselected, and may type
 * extra text. Submit maps the checked radio button to a reason code, trims the text, sends both to
 * UserRequests.submitComplaint and finishes the activity without waiting for the reply, which
 * ComplaintSubmitCallback handles later. Back and cancel both go to onBackPressed. The binding is
 * stored in createContentView, and every later use asserts that it exists.
 */
package com.quatalio.mars.module.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.base.mvp.ViewMarker;
import app.network.UserRequests;

import com.quatalio.mars.base.BaseFragment;
import com.quatalio.mars.databinding.FragmentComplaintsBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintsFragment extends BaseFragment<ViewMarker> {
   public static final FragmentFactory Companion = new FragmentFactory((DefaultConstructorMarker)null);
   private FragmentComplaintsBinding mFragmentComplaintsBinding;

   private final void onClickSubmit(View view) {
      FragmentComplaintsBinding binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      RadioGroup rgOptions = binding.rgOptions;
      Intrinsics.checkNotNullExpressionValue(rgOptions, "mFragmentComplaintsBinding!!.rgOptions");
      int reason;
      // The seven listed button IDs map in order to reasons 1 to 7; with nothing checked
      // getCheckedRadioButtonId returns -1, which gives reason 0.
      switch(rgOptions.getCheckedRadioButtonId()) {
      case 2131363172:
         reason = 1;
         break;
      case 2131363173:
         reason = 2;
         break;
      case 2131363174:
         reason = 3;
         break;
      case 2131363175:
         reason = 4;
         break;
      case 2131363176:
         reason = 5;
         break;
      case 2131363177:
         reason = 6;
         break;
      case 2131363178:
         reason = 7;
         break;
      default:
         reason = 0;
      }

      binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      EditText etInput = binding.etInput;
      Intrinsics.checkNotNullExpressionValue(etInput, "mFragmentComplaintsBinding!!.etInput");
      CharSequence input = etInput.getText().toString();
      // strip leading and trailing characters up to and including ' '
      int end = input.length() - 1;
      // Worked example: for "  ab " start stops at 2 and end falls from 4 to 3, so subSequence(2,
      // 4) gives "ab"; empty or all-blank input ends with start equal to end + 1 and an empty
      // string is still submitted.
      int start = 0;
      boolean startFound = false;
      while (start <= end) {
         // Tests the start index until a non-blank character is found, then the end index; code 32
         // and below count as blank, which covers tabs and newlines.
         boolean isBlank = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
         if (!startFound) {
            if (!isBlank) {
               startFound = true;
            } else {
               start++;
            }
         } else {
            if (!isBlank) {
               break;
            }

            --end;
         }
      }

      // The activity finishes right after the request is sent, so any result is shown only by the
      // callback's application-context toast.
      UserRequests.submitComplaint(reason, input.subSequence(start, end + 1).toString(), new ComplaintSubmitCallback());
      Activity activity = this.mActivity;
      Intrinsics.checkNotNull(activity);
      activity.finish();
   }

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentComplaintsBinding binding = FragmentComplaintsBinding.inflate(inflater, container, false);
      this.mFragmentComplaintsBinding = binding;
      Intrinsics.checkNotNull(binding);
      return binding.getRoot();
   }

   /**
    * Goes through the activity's back handling instead of finishing directly, so its usual back
    * behavior applies.
    */
   public final void onClickCancel(View v) {
      Activity activity = this.mActivity;
      Intrinsics.checkNotNull(activity);
      activity.onBackPressed();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentComplaintsBinding binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      RadioButton rbOption1 = binding.rbOption1;
      Intrinsics.checkNotNullExpressionValue(rbOption1, "mFragmentComplaintsBinding!!.rbOption1");
      // Preselecting the first option means that, as the form opens, a reason from 1 to 7 is sent
      // rather than 0.
      rbOption1.setChecked(true);
      binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            ComplaintsFragment.this.onClickSubmit(v);
         }
      });
      binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      binding.ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            ComplaintsFragment.this.onClickCancel(v);
         }
      });
      binding = this.mFragmentComplaintsBinding;
      Intrinsics.checkNotNull(binding);
      binding.tvCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            ComplaintsFragment.this.onClickCancel(v);
         }
      });
   }

   /**
    * Has no createArguments, so callers build the Bundle themselves.
    */
   public static final class FragmentFactory {
      public FragmentFactory() {
      }

      public final ComplaintsFragment newInstance(Bundle arguments) {
         ComplaintsFragment fragment = new ComplaintsFragment();
         fragment.setArguments(arguments);
         return fragment;
      }

      public FragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
