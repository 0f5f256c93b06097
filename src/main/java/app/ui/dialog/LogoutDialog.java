/*
 * Shows a logout reminder whose yes and no buttons forward clicks to an optional listener. Neither
 * handler calls dismiss, so closing is left to the listener or the base class.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatalio.mars.databinding.DialogLogoutReminderBinding;

public class LogoutDialog extends ExternalFailureCallback {

    public LogoutListener listener;

    public LogoutDialog(Context context) {
        super(context);
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        DialogLogoutReminderBinding binding =
                DialogLogoutReminderBinding.inflate(inflater, container, false);
        binding.no.setOnClickListener(this::onNoClick);
        binding.yes.setOnClickListener(this::onYesClick);
        return binding.getRoot();
    }

    /**
     * With no listener set, a yes click does nothing here.
     */
    public void onYesClick(View view) {
        if (listener != null) {
            listener.onYesClick(view);
        }
    }

    public void onNoClick(View view) {
        if (listener != null) {
            listener.onNoClick(view);
        }
    }

    public interface LogoutListener {

        void onYesClick(View view);

        void onNoClick(View view);
    }
}
