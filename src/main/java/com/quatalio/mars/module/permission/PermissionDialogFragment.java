/*
 * Shows a dialog that cannot be cancelled and lists the required runtime permissions so the user
 * can request them. `initData` gets a `PermissionModel`, observes its status list, then seeds it
 * with `PermissionGroups.REQUIRED_PERMISSIONS`. Each new list rebuilds the RecyclerView adapter
 * and relabels the request button, and an empty list dismisses the dialog. Row taps and the
 * request button both prompt through EasyPermissions, and `onResume` asks the model to re-check
 * grants so the rows refresh after the system prompt closes. Every dismissal is passed on to an
 * optional outside listener.
 */
package com.quatalio.mars.module.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.databinding.FragmentPermissionDialogBinding;
import com.quatalio.mars.databinding.ItemPermissionStatusBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;
import permissions.PermissionGroups;
import model.PermissionStatus;
import app.base.mvp.ItemBinderFactory;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionDialogFragment extends DialogFragment {
    /**
     * Set in `onCreateView`; `initData` and its observer read it, so they can only run after the
     * view has been inflated.
     */
    private FragmentPermissionDialogBinding dialogBinding;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Assigned in `initData`, which runs from `onViewCreated`; `onResume` dereferences it and
     * relies on the view being created before resume.
     */
    private PermissionModel permissionModel;
    private PermissionAdapter permissionAdapter;

    /**
     * Has a single view type (0), so every row uses `PermissionViewHolder`.
     */
    public final class PermissionAdapter extends AbstractAdapter<PermissionStatus>  {
        public PermissionAdapter(Context context, List<PermissionStatus> data) {
            super(context, data);
        }

        @Override
        public ItemBinderFactory<PermissionStatus> createViewHolder(int viewType) {
            return new PermissionViewHolder();
        }

        @Override
        public int getItemViewType(int pos, PermissionStatus model) {
            return 0;
        }
    }
    /**
     * `findViews` must run before `bindViewData`, which reads `itemPermissionStatusBinding`
     * without a null check.
     */
    public final class PermissionViewHolder implements ItemBinderFactory<PermissionStatus> {
        public ItemPermissionStatusBinding itemPermissionStatusBinding;

        @Override
        public void findViews(View viewContainer, int viewType) {
            ItemPermissionStatusBinding binding = ItemPermissionStatusBinding.bind(viewContainer);
            this.itemPermissionStatusBinding = binding;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(2131558653, parent, false);
            return view;
        }

        @Override
        public void bindViewData(int adapterPosition, final PermissionStatus model, int viewTyp) {
            itemPermissionStatusBinding.ivLabel.setImageResource(model.getIconRes());
            itemPermissionStatusBinding.tvLabel.setText(model.getLabel());
            // Granted rows take the model's granted color, all others its denied color.
            itemPermissionStatusBinding.tvLabel.setTextColor(model.isGranted() ? model.getGrantedColor() : model.getDeniedColor());
            // A disabled root no longer passes its taps to the click listener set below, so only
            // rows with missing permissions respond.
            itemPermissionStatusBinding.getRoot().setEnabled(!model.isGranted());
            ImageView ivStatus = itemPermissionStatusBinding.ivStatus;
            // `INVISIBLE` rather than `GONE` keeps the icon's space, so labels line up whether or
            // not a row is granted.
            ivStatus.setVisibility(model.isGranted() ? View.VISIBLE : View.INVISIBLE);
            itemPermissionStatusBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Taps that arrive after the host activity is no longer alive are ignored.
                    if (ViewUtils.isActivityAlive(getActivity())) {
                        FragmentActivity activity = getActivity();
                        // The grant is checked again at tap time because the row may have been
                        // drawn before the permission was granted elsewhere.
                        if (!model.checkGranted(activity)) {
                            activity = getActivity();
                            String[] permissions = model.getPermissions();
                            // The result is not handled here; the rows refresh when the prompt
                            // closes and `onResume` calls `checkStatus`.
                            EasyPermissions.requestPermissions(activity, "", 0, Arrays.copyOf(permissions, permissions.length));
                        }
                    }
                }
            });
        }
    }

    private void initData(){
        // `NewInstanceFactory` builds the model through its no-argument constructor, and scoping
        // the provider to this fragment keeps one instance for the fragment.
        PermissionModel permissionModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PermissionModel.class);
        // Using the view lifecycle owner stops delivery once the dialog's view is destroyed.
        permissionModel.getPermissionStatus().observe(getViewLifecycleOwner(), new Observer<List<PermissionStatus>>() {
            @Override
            public void onChanged(List<PermissionStatus> it) {
                // An empty list closes the dialog at once, for example when none of the requested
                // names is one that `convert` recognizes.
                if (it == null || it.isEmpty()) {
                    dismissAllowingStateLoss();
                } else {
                    RecyclerView rvList = dialogBinding.rvList;
                    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Every emission installs a new adapter over a copy of the list rather than
                    // updating the old one.
                    permissionAdapter = new PermissionAdapter(getContext(), new ArrayList<>(it));
                    rvList = dialogBinding.rvList;
                    rvList.setAdapter(permissionAdapter);
                }
                // The label depends on whether every required permission is already held, because
                // the button then closes the dialog instead of prompting.
                if (ViewUtils.isActivityAlive(getActivity())) {
                    if (EasyPermissions.hasPermissions(requireContext(), Arrays.copyOf(PermissionGroups.REQUIRED_PERMISSIONS, PermissionGroups.REQUIRED_PERMISSIONS.length))) {
                        dialogBinding.btnRequest.setText(2131886357);
                    } else {
                        dialogBinding.btnRequest.setText(2131886659);
                    }
                }

            }
        });
        this.permissionModel = permissionModel;

        // `init` runs after `observe` is set up, so the first list reaches the observer above.
        permissionModel.init(ArraysKt.asList(PermissionGroups.REQUIRED_PERMISSIONS));

        dialogBinding.btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // When everything is granted the button only dismisses; otherwise it requests
                // `PermissionGroups.REQUEST_PERMISSIONS`, which is a separate array from the one
                // checked.
                if (EasyPermissions.hasPermissions(requireActivity(), Arrays.copyOf(PermissionGroups.REQUIRED_PERMISSIONS, PermissionGroups.REQUIRED_PERMISSIONS.length))) {
                    dismissAllowingStateLoss();
                } else {
                    EasyPermissions.requestPermissions(requireActivity(), "", 0, Arrays.copyOf(PermissionGroups.REQUEST_PERMISSIONS, PermissionGroups.REQUEST_PERMISSIONS.length));
                }

            }
        });

        dialogBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Any exception thrown while showing is swallowed, so in that case the dialog simply does not
     * appear.
     */
    public final void show(FragmentManager manager) {
        try {
            super.show(manager, "PermissionDialogFragment");
        } catch (Exception ignored) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window gets a transparent background and 30 dp of decor padding on each side, so the
        // content sits inset from the screen edges even with `MATCH_PARENT` width.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int padding = ResourceUtils.dpToPx(30.0F);
            View decorView = window.getDecorView();
            decorView.setPadding(padding, padding, padding, padding);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(2131952616);
        }

        // Both cancel paths are turned off, so the dialog closes only through the buttons, an
        // empty status list or a direct dismiss call.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Consume the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for both the down and up events of the back key consumes them;
                // every other key falls through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is kept in `dialogBinding` so that `initData` and the listeners can
        // reach the views.
        FragmentPermissionDialogBinding binding = DataBindingUtil.inflate(inflater, 2131558596, container, false);
        this.dialogBinding = binding;

        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The outside listener runs only after the superclass has handled the dismissal.
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = this.onDismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }

    }

    public final DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking here picks up grants made in the system prompt or in settings while the
        // dialog was not in front.
        permissionModel.checkStatus();
    }
}
