/*
 * Inflates a yes/no layout into the dialog that the base class builds. Yes closes the dialog and
 * then calls the optional confirm listener; no only closes it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.DialogDisturbReminderBinding;

/**
 * Asks the user to confirm: yes closes it and tells the listener, no only closes it.
 */
public class ConfirmDialog extends ExternalFailureCallback {

    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached here because the base class sets the returned root as the
        // dialog's content view.
        DialogDisturbReminderBinding binding =
                DialogDisturbReminderBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the listener runs, so the listener sees it closed. Any
        // dismiss callback given to show runs for both buttons. A null listener makes yes behave
        // like no.
        binding.yes.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(v);
            }
        });
        return binding.getRoot();
    }

    public interface ConfirmListener {

        void onConfirm(View v);
    }
}
