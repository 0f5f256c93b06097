package vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quatalio.mars.databinding.DialogFaceVipBinding;

/**
 * Tells the user that the free FaceU views have run out and offers the VIP page: the recharge
 * button calls the listener and closes the dialog; the close buttons only close it.
 */
public class VipDialog extends Dialog {

    private View.OnClickListener onRechargeClickListener;

    public VipDialog(Context context) {
        super(context);
    }

    public void setOnRechargeClickListener(View.OnClickListener listener) {
        onRechargeClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogFaceVipBinding binding = DialogFaceVipBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.viewRecharge.setOnClickListener(v -> {
            if (onRechargeClickListener != null) {
                onRechargeClickListener.onClick(v);
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvClose.setOnClickListener(v -> dismiss());
    }
}
