/*
 * A modal rules dialog that cannot be closed by the back key, by touching outside or by cancel, so
 * the user must press one of its two buttons. Agreeing stores "agreed_to_rules" as true in
 * ConfigStore, dismisses and then runs clickAgree. Refusing dismisses, finishes the host activity
 * and then runs clickRefuse. Both callbacks are optional and must be set by the caller before a
 * tap.
 */
package com.quatalio.mars.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.quatalio.mars.base.BaseDialogFragment;
import com.quatalio.mars.databinding.FragmentReminderDialogBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ResourceUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.config.ConfigStore;

public final class ReminderRulesDialogFragment extends BaseDialogFragment {

    private FragmentReminderDialogBinding fragmentReminderDialogBinding;

    private Function0<Unit> clickAgree;
    private Function0<Unit> clickRefuse;

    public final Function0<Unit> getClickAgree() {
        return clickAgree;
    }

    public final void setClickAgree(Function0<Unit> clickAgree) {
        this.clickAgree = clickAgree;
    }

    public final Function0<Unit> getClickRefuse() {
        return clickRefuse;
    }

    public final void setClickRefuse(Function0<Unit> clickRefuse) {
        this.clickRefuse = clickRefuse;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background with 30dp decor padding above and below leaves only
            // the layout's own drawing visible, stretched to full width and sized to its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            int margin = ResourceUtils.dpToPx(30);
            decorView.setPadding(0, margin, 0, margin);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Together with BackKeyListener, which consumes KEYCODE_BACK, these settings leave the two
        // buttons as the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyListener.INSTANCE);
        return dialog;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentReminderDialogBinding = FragmentReminderDialogBinding.inflate(inflater, container, false);

        fragmentReminderDialogBinding.btnRequest.setOnClickListener(v -> {
            // The flag is written before dismissing, so it is saved even when no clickAgree
            // callback was set.
            ConfigStore.Companion.getOrCreateInstance().putBoolean("agreed_to_rules", true);
            ReminderRulesDialogFragment.this.dismiss();
            Function0<Unit> clickAgree = ReminderRulesDialogFragment.this.getClickAgree();
            if (clickAgree != null) {
                clickAgree.invoke();
            }
        });
        fragmentReminderDialogBinding.btnRefuse.setOnClickListener(v -> {
            ReminderRulesDialogFragment.this.dismissAllowingStateLoss();
            // The host activity is finished before clickRefuse runs; if the fragment is no longer
            // attached, getActivity is null and only the callback runs.
            Activity activity = ReminderRulesDialogFragment.this.getActivity();
            if (activity != null) {
                activity.finish();
            }

            Function0<Unit> clickRefuse = ReminderRulesDialogFragment.this.getClickRefuse();
            if (clickRefuse != null) {
                clickRefuse.invoke();
            }
        });

        return fragmentReminderDialogBinding.getRoot();
    }


    /**
     * Always shows under the same fixed tag.
     */
    public final void show(@NotNull FragmentManager fragmentManager) {
        super.show(fragmentManager, "ReminderRulesDialogFragment");
    }
}
