package com.quatalio.mars.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.quatalio.mars.R;
import com.quatalio.mars.base.BaseDialogFragment;
import com.quatalio.mars.databinding.DialogBlurReminderBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ResourceUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Bottom dialog with keep and remove buttons and a blur checkbox. A remove click is reported
 * through removeListener.
 */
public final class ReminderBlurDialog extends BaseDialogFragment {

    public static final String TAG = "ReminderBlurDialog";
    public static final Companion Companion = new Companion();

    private DialogBlurReminderBinding reminderBinding;

    /**
     * Optional. When it is null, remove only closes the dialog.
     */
    private Function0<Unit> removeListener;

    public ReminderBlurDialog() {
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setStyle();

        // Skipped if the dialog or its window is not available yet; the animation is then not
        // applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.BottomDialog_Animation);
            }
        }

        reminderBinding = (DialogBlurReminderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_blur_reminder, container, false);


        return reminderBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                int margin = ResourceUtil.dpToPx(20);
                // Subtracts 20 dp in total from the screen width. For example, at 3x density a
                // 1080 px screen minus 60 px leaves 1020 px.
                attributes.width = ResourceUtil.getScreenWidth() - margin;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        reminderBinding.check.setOnCheckedChangeListener(BlurSwitchListener.INSTANCE);
        reminderBinding.keep.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        reminderBinding.remove.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener cannot rely on the
            // dialog still being shown.
            dismissAllowingStateLoss();
            Function0<Unit> removeListener = ReminderBlurDialog.this.getRemoveListener();
            if (removeListener != null) {
                removeListener.invoke();
            }
        });
    }

    public final Function0<Unit> getRemoveListener() {
        return this.removeListener;
    }

    public final void setRemoveListener(Function0<Unit> function) {
        this.removeListener = function;
    }


    public final void show(@NotNull FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    public static final class Companion {

    }
}
