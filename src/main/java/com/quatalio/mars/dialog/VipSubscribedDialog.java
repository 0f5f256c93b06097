/*
 * Shows the subscribe layout as a DialogFragment that closes when its content is tapped, and
 * forwards the dismissal to one caller-set listener. The listener is a plain field, not saved
 * state, so it must be set on this instance, and after the fragment is recreated it is null. A
 * null listener is skipped.
 */
package com.quatalio.mars.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quatalio.mars.databinding.VipSubscribeLayoutBinding;

/**
 * Told after a VIP purchase succeeds. A tap closes it; the caller's dismiss listener then closes
 * the VIP screen.
 */
public class VipSubscribedDialog extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes false for attach because DialogFragment adds the returned view to the dialog
        // itself.
        VipSubscribeLayoutBinding binding = VipSubscribeLayoutBinding.inflate(inflater, container, false);
        // The listener sits on the root, so a tap anywhere on the content dismisses.
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal is done before the caller reacts.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
