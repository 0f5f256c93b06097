/*
 * Shows a bottom-anchored, full-width confirmation dialog for blocking one user, built from the
 * "userId" and "avatar" arguments that Companion.newInstance packs into a Bundle. Tapping the
 * block label sends UserRequests.blockUser and closes the dialog at once. A true response shows a
 * done toast, stores a BlockUser row through DbHelper and then posts a ReportEvent for that user.
 * A false response only shows an error toast. The close button just dismisses.
 */
package com.quatalio.mars.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.quatalio.mars.R;
import com.quatalio.mars.base.BaseDialogFragment;
import com.quatalio.mars.databinding.DialogBlockUserBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.callback.ResponseCallback;

import app.context.AppContext;

import app.database.BlockUser;
import app.database.DbHelper;

import event.EventBusUtils;
import event.ReportEvent;

import app.network.UserRequests;

public final class BlockConfirmDialog extends BaseDialogFragment {

    public static final String TAG = "BlockConfirmDialog";
    public static final Companion Companion = new Companion();
    /**
     * Read from the arguments in each onCreateView; it stays null when no "userId" was supplied,
     * and then a block tap does nothing and the dialog stays open.
     */
    private String mUid;
    private String avatar;

    public BlockConfirmDialog() {
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setStyle();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUid = arguments.getString("userId");
            avatar = arguments.getString("avatar");
        }

        DialogBlockUserBinding dialogBlockUserBinding = DialogBlockUserBinding.inflate(inflater, container, false);
        dialogBlockUserBinding.close.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        dialogBlockUserBinding.tvBlock.setOnClickListener(v -> {
            // Copied to a local so the callbacks below still hold the id after this fragment has
            // been dismissed.
            String userId = mUid;
            if (userId != null) {
                UserRequests.blockUser(userId, new ResponseCallback<Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        handleBlockResult(result);
                    }

                    public void handleBlockResult(boolean success) {
                        if (success) {
                            // The application context is used because the dialog is dismissed
                            // right after the request is sent, well before this response arrives.
                            ToastUtil.showShortResToast(AppContext.getContext(), R.string.vk2_done);
                            DbHelper.Companion.getInstance().createBlockUser(new BlockUser(userId, false), new ResponseCallback<Boolean>() {
                                @Override
                                public void onResponse(Boolean result) {
                                    handleCreateResult(result);
                                }

                                public void handleCreateResult(boolean success) {
                                    // Posted only once the insert callback runs, whatever success
                                    // value it reports, so listeners hear of the block after the
                                    // local write has been attempted.
                                    EventBusUtils.post(new ReportEvent(userId));
                                }
                            });
                        } else {
                            ToastUtil.showShortResToast(AppContext.getContext(), R.string.err_10000);
                        }
                    }
                });
                // Dismisses without waiting for the network result; the callbacks above still run
                // afterwards.
                dismissAllowingStateLoss();
            }
        });
        // A null or empty avatar hides the image view instead of loading an empty URI.
        if (TextUtils.isEmpty(avatar)) {
            dialogBlockUserBinding.ivAvatar.setVisibility(View.GONE);
        } else {
            dialogBlockUserBinding.ivAvatar.setImageURI(avatar);
        }
        // The id label is filled from a format string only for a non-empty uid; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(mUid)) {
            dialogBlockUserBinding.tvId.setText(ResourceUtils.getString(R.string.campaignDetailsDescriptionUidLabel, mUid));
        }

        return dialogBlockUserBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Pins the dialog window to the bottom at full width; getDialog and getWindow can
                // both be null, so each is checked first.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
    }

    public final void show(@NotNull FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    public static BlockConfirmDialog newInstance(String userId, String avatar) {
        return Companion.newInstance(userId, avatar);
    }

    public static final class Companion {

        /**
         * The bundle keys must match the ones read in onCreateView, or the dialog opens with no
         * uid and no avatar.
         */
        public final BlockConfirmDialog newInstance(String userId, String avatar) {
            BlockConfirmDialog dialog = new BlockConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("avatar", avatar);
            dialog.setArguments(bundle);
            return dialog;
        }

    }
}
