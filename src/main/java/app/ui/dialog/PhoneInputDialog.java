/*
 * Asks for a phone entry in a text field. Confirm trims the text and, only if something is left,
 * dismisses the dialog and passes the text to the listener. Cancel always dismisses and then
 * notifies the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.DialogMobilePhoneBinding;

public class PhoneInputDialog extends ExternalFailureCallback {

    public PhoneInputListener listener;

    /**
     * Held in a field because onConfirmClick reads etId after creation. It is null before
     * onCreateView.
     */
    public DialogMobilePhoneBinding binding;

    public PhoneInputDialog(Context context) {
        super(context);
    }

    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogMobilePhoneBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(this::onCancelClick);
        binding.yes.setOnClickListener(this::onConfirmClick);
        return binding.getRoot();
    }

    public void onConfirmClick(View view) {
        String account = binding.etId.getText().toString().trim();
        // Empty or whitespace-only input, such as "  ", leaves the dialog open and calls no
        // listener.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onConfirmClick(view, account);
        }
    }

    public void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancelClick(view);
        }
    }

    public interface PhoneInputListener {

        void onConfirmClick(View view, String phone);

        void onCancelClick(View view);
    }
}
