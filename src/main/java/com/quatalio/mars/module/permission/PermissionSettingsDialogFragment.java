/*
 * Shows the status of a list of requested permissions in a dialog, with a button that opens this
 * app's system settings page. Callers create it through newInstance, which stores the permission
 * names in the arguments. onCreateDialog styles a window that cannot be cancelled, onCreateView
 * inflates the binding, and onViewCreated runs initData, which gets PermissionModel, observes its
 * status list and passes it the names. Each onResume asks the model to check the statuses again.
 * onDismiss forwards to an optional listener.
 */
package com.quatalio.mars.module.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.R;
import com.quatalio.mars.base.AbstractAdapter;
import com.quatalio.mars.databinding.FragmentPermissionSettingsDialogBinding;
import com.quatalio.mars.databinding.ItemPermissionStatusBinding;

import app.base.mvp.ItemBinderFactory;
import model.PermissionStatus;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionSettingsDialogFragment extends DialogFragment {

  public static final String TAG = "PermissionSettingsDialogFragment";

  public static final Companion Companion = new Companion(null);

  private FragmentPermissionSettingsDialogBinding dialogBinding;

  private Function0<Unit> onDismissListener;

  private PermissionModel permissionModel;

  @Nullable
  private PermissionAdapter permissionAdapter;

  private void initData() {
    // NewInstanceFactory builds the model with its no-arg constructor, scoped to this fragment
    // rather than to the activity.
    permissionModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PermissionModel.class);
    // The observer is tied to the view lifecycle, so it is removed when the view is destroyed. A
    // null or empty list dismisses the dialog, allowing state loss because an update can arrive
    // after state is saved.
    permissionModel.getPermissionStatus().observe(getViewLifecycleOwner(), permissionStatus -> {
      if (permissionStatus == null || permissionStatus.isEmpty()) {
        dismissAllowingStateLoss();
      } else {
        // load list
        dialogBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Each emission rebuilds the layout manager and the adapter from a fresh ArrayList copy,
        // instead of updating the existing adapter.
        permissionAdapter = new PermissionAdapter(getContext(), new ArrayList<>(permissionStatus));
        dialogBinding.rvList.setAdapter(permissionAdapter);
        // update request button
        dialogBinding.btnRequest.setText(R.string.permission_request_granted);
      }
    });
    // get requested permissions from arguments
    Bundle arguments = getArguments();
    // With no arguments or no "permissions" entry, init is never called and the model receives no
    // names to check.
    if (arguments != null) {
      final ArrayList<String> permissions = arguments.getStringArrayList("permissions");
      if (permissions != null) {
        permissionModel.init(permissions);
      }
    }
    // set request button
    dialogBinding.btnRequest.setOnClickListener(v -> {
      // The click does nothing, not even dismiss, unless isActivityValid accepts the host
      // activity.
      if (ViewUtils.isActivityValid(getActivity())) {
        if (getActivity() != null) {
          // The package URI uses a fixed literal, not the context's package name, so it only
          // points at this app's settings while the two match.
          getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
              .setData(Uri.fromParts("package", "com.quatalio.mars", null)));
        }
        dismissAllowingStateLoss();
      }
    });
    // set close
    dialogBinding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
  }

  @Nullable
  public final Function0<Unit> getOnDismissListener() {
    return onDismissListener;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The 30dp decor padding keeps the full-width window off the screen edges, and the
      // transparent background leaves that padding unseen.
      int pad = ResourceUtils.dpToPx(30f);
      window.getDecorView().setPadding(pad, pad, pad, pad);
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
      window.setWindowAnimations(R.style.DialogAnimation);
    }
    // Touching outside does not close the dialog, and BACK_KEY_LISTENER consumes the back key, so
    // only the two buttons dismiss it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(BACK_KEY_LISTENER);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // initData reads dialogBinding, so it must run after this assignment, which is why it is
    // called from onViewCreated.
    dialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission_settings_dialog, container, false);
    return dialogBinding.getRoot();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // The listener runs after the superclass handling and may be null, in which case nothing extra
    // happens.
    if (onDismissListener != null) {
      onDismissListener.invoke();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // permissionModel is assigned in initData from onViewCreated, which runs before onResume.
    permissionModel.checkStatus();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();
  }

  public final void setOnDismissListener(@Nullable Function0<Unit> onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  public final void show(@NonNull FragmentManager manager) {
    try {
      // Any exception from show, such as a commit after state is saved, is discarded, so a failed
      // show leaves no dialog and reports no error.
      super.show(manager, TAG);
    } catch (Exception ignored) {
    }
  }

  public static final PermissionSettingsDialogFragment newInstance(ArrayList<String> permissions) {
    return Companion.create(permissions);
  }

  // consumes the back key so the dialog cannot be dismissed with it
  private static final DialogInterface.OnKeyListener BACK_KEY_LISTENER = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK;

  /**
   * The constructor that takes a DefaultConstructorMarker ignores it and delegates to the no-arg
   * constructor.
   */
  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final PermissionSettingsDialogFragment create(ArrayList<String> permissions) {
      PermissionSettingsDialogFragment fragment = new PermissionSettingsDialogFragment();
      Bundle args = new Bundle();
      // The key must match the "permissions" key that initData reads.
      args.putStringArrayList("permissions", permissions);
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * findViews must run before bindViewData, since it is the only place where binding is set.
   */
  public final class PermissionViewHolder implements ItemBinderFactory<PermissionStatus> {

    public ItemPermissionStatusBinding binding;

    @Override
    public void findViews(View viewContainer, int viewType) {
      binding = ItemPermissionStatusBinding.bind(viewContainer);
    }

    @NonNull
    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
      return inflater.inflate(R.layout.item_permission_status, viewGroup, false);
    }

    @Override
    public void bindViewData(int position, PermissionStatus model, int viewType) {
      binding.ivLabel.setImageResource(model.getIcon());
      binding.tvLabel.setText(model.getLabel());
      binding.tvLabel.setTextColor(model.getColor());
      // Rows for granted permissions are disabled and show the status icon. INVISIBLE keeps the
      // icon's space, so the rows stay aligned.
      binding.getRoot().setEnabled(!model.isGranted());
      binding.ivStatus.setVisibility(model.isGranted() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  public final class PermissionAdapter extends AbstractAdapter<PermissionStatus> {

    public PermissionAdapter(Context context, @NonNull List<PermissionStatus> data) {
      super(context, data);
    }

    @Override
    public int getItemViewType(int position, @NonNull PermissionStatus model) {
      // Every row uses view type 0, so createViewHolder always returns the same holder type.
      return 0;
    }

    @NonNull
    @Override
    public ItemBinderFactory<PermissionStatus> createViewHolder(int viewType) {
      return new PermissionViewHolder();
    }
  }
}
