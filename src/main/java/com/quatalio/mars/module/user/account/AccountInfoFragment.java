/*
 * Shows the logged-in user's id and password in a dialog docked to the bottom of the screen, with
 * buttons to copy either value to the clipboard and one to close. onCreateView applies the style
 * and window animation and inflates and stores the binding. onStart then docks the window at the
 * bottom at full width. onViewCreated fills both text fields from UserCenter.getCurrentLoginUser
 * and routes all three buttons to onClick, which tells them apart by view id. The binding must be
 * set by onCreateView before any other method reads it, or those methods throw.
 */
package com.quatalio.mars.module.user.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.BaseDialogFragment;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.databinding.DialogAccountInfoBinding;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

/**
 * 账号独立弹窗
 */

public final class AccountInfoFragment extends BaseDialogFragment implements View.OnClickListener {

    public DialogAccountInfoBinding dialogAccountInfoBinding;

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Called before inflation so the dialog style is in place when the dialog's window is set
        // up.
        setStyle();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(2131952616);
            }
        }

        DialogAccountInfoBinding binding = DialogAccountInfoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogAccountInfoBinding…flater, container, false)");
        dialogAccountInfoBinding = binding;

        DialogAccountInfoBinding dialogAccountInfoBinding = this.dialogAccountInfoBinding;
        if (dialogAccountInfoBinding != null) {
            View root = dialogAccountInfoBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "dialogAccountInfoBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
        throw null;
    }

    public final void setDialogAccountInfoBinding( DialogAccountInfoBinding dialogAccountInfoBinding) {
        // Rejects null, so the field can only be replaced with another binding, never cleared
        // through this setter.
        Intrinsics.checkNotNullParameter(dialogAccountInfoBinding, "<set-?>");
        this.dialogAccountInfoBinding = dialogAccountInfoBinding;
    }

    public final DialogAccountInfoBinding getDialogAccountInfoBinding() {
        // Throws instead of returning null when read before onCreateView has run.
        DialogAccountInfoBinding dialogAccountInfoBinding = this.dialogAccountInfoBinding;
        if (dialogAccountInfoBinding != null) {
            return dialogAccountInfoBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Layout parameters are set in onStart because the dialog and its window exist by then;
        // gravity BOTTOM with MATCH_PARENT width makes the dialog span the screen width along the
        // bottom edge.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Read once per view creation, so the dialog shows whatever user is logged in when it
        // opens. With no logged-in user both fields receive null and show no text.
        LoginUser loginUser = UserCenter.getCurrentLoginUser();
        DialogAccountInfoBinding dialogAccountInfoBinding2 = this.dialogAccountInfoBinding;
        if (dialogAccountInfoBinding2 != null) {
            TextView textView = dialogAccountInfoBinding2.userId;
            Intrinsics.checkNotNullExpressionValue(textView, "dialogAccountInfoBinding.userId");
            textView.setText(loginUser != null ? loginUser.getUserId() : null);
            DialogAccountInfoBinding dialogAccountInfoBinding3 = this.dialogAccountInfoBinding;
            if (dialogAccountInfoBinding3 != null) {
                TextView passwordView = dialogAccountInfoBinding3.userPassword;
                Intrinsics.checkNotNullExpressionValue(passwordView, "dialogAccountInfoBinding.userPassword");
                passwordView.setText(loginUser != null ? loginUser.getPassword() : null);

                DialogAccountInfoBinding dialogAccountInfoBinding4 = this.dialogAccountInfoBinding;
                if (dialogAccountInfoBinding4 != null) {
                    // All three buttons share this fragment as their listener, and onClick chooses
                    // the action by the clicked view's id.
                    dialogAccountInfoBinding4.viewCopyId.setOnClickListener(this);
                    DialogAccountInfoBinding dialogAccountInfoBinding5 = this.dialogAccountInfoBinding;
                    if (dialogAccountInfoBinding5 != null) {
                        dialogAccountInfoBinding5.viewCopyPassword.setOnClickListener(this);
                        DialogAccountInfoBinding dialogAccountInfoBinding6 = this.dialogAccountInfoBinding;
                        if (dialogAccountInfoBinding6 != null) {
                            dialogAccountInfoBinding6.ivClose.setOnClickListener(this);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
            throw null;
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Both copy cases read the text back from the TextViews rather than from LoginUser, so
        // what is copied is exactly what the dialog shows. The labels "id" and "pwd" are passed
        // along with the text.
        switch (v.getId()) {
            case R.id.view_copy_id /*2131363886*/:
                Context context = getContext();
                DialogAccountInfoBinding dialogAccountInfoBinding2 = this.dialogAccountInfoBinding;
                if (dialogAccountInfoBinding2 != null) {
                    TextView textView = dialogAccountInfoBinding2.userId;
                    Intrinsics.checkNotNullExpressionValue(textView, "dialogAccountInfoBinding.userId");
                    AppUtils.copyToClipboard(context, "id", textView.getText().toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                throw null;
            case R.id.view_copy_password /*2131363887*/:
                Context passwordContext = getContext();
                DialogAccountInfoBinding dialogAccountInfoBinding3 = this.dialogAccountInfoBinding;
                if (dialogAccountInfoBinding3 != null) {
                    TextView passwordView = dialogAccountInfoBinding3.userPassword;
                    Intrinsics.checkNotNullExpressionValue(passwordView, "dialogAccountInfoBinding.userPassword");
                    AppUtils.copyToClipboard(passwordContext, "pwd", passwordView.getText().toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dialogAccountInfoBinding");
                throw null;
            // Reached by ivClose, and by any other view that has this listener.
            // dismissAllowingStateLoss still dismisses if the host state has already been saved.
            default:
                dismissAllowingStateLoss();
                return;
        }
    }
}
