/*
 * Shows a delete-account reminder with a text field and yes/no buttons. Yes reaches the listener
 * only when the typed text matches "delete". Neither handler here calls dismiss, so closing is
 * left to the listener or the base class.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.DialogDeleteAccountReminderBinding;

import java.util.Locale;

public class DeleteAccountDialog extends ExternalFailureCallback {

    /**
     * Kept as a field because onYesClick reads the text field after creation. It is null until
     * onCreateView has run.
     */
    public DialogDeleteAccountReminderBinding binding;
    public DeleteAccountListener listener;

    public DeleteAccountDialog(Context context) {
        super(context);
    }

    public void setListener(DeleteAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogDeleteAccountReminderBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(this::onNoClick);
        binding.yes.setOnClickListener(this::onYesClick);
        return binding.getRoot();
    }

    public void onYesClick(View view) {
        // The text is trimmed and lower-cased with a fixed locale, so the match does not depend on
        // the device language. " Delete " is accepted. "delet" or an empty field makes the click
        // do nothing.
        if (binding.etInpt
                .getText()
                .toString()
                .trim()
                .toLowerCase(Locale.US)
                .equals("delete")) {
            if (listener != null) {
                listener.onYesClick(view);
            }
        }
    }

    public void onNoClick(View view) {
        if (listener != null) {
            listener.onNoClick(view);
        }
    }

    public interface DeleteAccountListener {

        void onYesClick(View view);

        void onNoClick(View view);
    }
}
