/*
 * Shows a yes/no confirmation dialog from an inflated binding. Each button first dismisses the
 * dialog and then forwards the click to the listener, if one was set through setListener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.DialogShowConfirmPayBinding;

public class ConfirmPayDialog extends ExternalFailureCallback {

    public ConfirmPayListener listener;

    public ConfirmPayDialog(Context context) {
        super(context);
    }

    public void setListener(ConfirmPayListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        DialogShowConfirmPayBinding binding =
                DialogShowConfirmPayBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(this::onNoClick);
        binding.yes.setOnClickListener(this::onYesClick);
        return binding.getRoot();
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener always sees it closed.
     * With no listener set, a click only closes the dialog.
     */
    public void onYesClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onYesClick(view);
        }
    }

    public void onNoClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onNoClick(view);
        }
    }

    public interface ConfirmPayListener {

        void onYesClick(View view);

        void onNoClick(View view);
    }
}
