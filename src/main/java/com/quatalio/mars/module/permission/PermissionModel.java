package com.quatalio.mars.module.permission;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import kotlin.collections.CollectionsKt;
import model.PermissionStatus;

/**
 * Holds the status rows for a list of permission names and republishes them when a grant state
 * changes.
 */
public final class PermissionModel extends ViewModel {
    private MutableLiveData<List<PermissionStatus>> permissionStatus;
    private List<String> permissions;

    public final MutableLiveData<List<PermissionStatus>> getPermissionStatus() {
        return this.permissionStatus;
    }

    public final void setPermissionStatus(MutableLiveData<List<PermissionStatus>> permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public PermissionModel() {
        this.permissionStatus = new MutableLiveData<>();
        // Starts empty so that checkStatus before init has nothing to rebuild.
        List<String> emptyPermissions = CollectionsKt.emptyList();
        this.permissions = emptyPermissions;
    }

    private List<PermissionStatus> convert(List<String> permissions) {
        // Kept so that checkStatus can rebuild the rows from the same names.
        this.permissions = permissions;
        List<PermissionStatus> list = new ArrayList<>();

        for (String permission : permissions) {
            // The hash only narrows the choice. equals confirms the match, since different strings
            // can share a hash. Unknown names add no row, and duplicates add duplicate rows.
            switch (permission.hashCode()) {
                case 463403621:
                    if (permission.equals("android.permission.CAMERA")) {
                        list.add(new PermissionStatus(2131886661, 2131231493, new String[]{"android.permission.CAMERA"}, Integer.valueOf(2131886662)));
                    }
                    break;
                case 1831139720:
                    if (permission.equals("android.permission.RECORD_AUDIO")) {
                        list.add(new PermissionStatus(2131886660, 2131231616, new String[]{"android.permission.RECORD_AUDIO"}, null));
                    }
                    break;
                case -5573545:
                    if (permission.equals("android.permission.READ_PHONE_STATE")) {
                        list.add(new PermissionStatus(2131886663, 2131231652, new String[]{"android.permission.READ_PHONE_STATE"}, null));
                    }
            }
        }

        return list;
    }

    public final void init(List<String> permissions) {
        this.permissionStatus.setValue(this.convert(permissions));
    }

    public final void checkStatus() {
        List<PermissionStatus> value = this.permissionStatus.getValue();
        if (value != null && !value.isEmpty()) {
            boolean changed = false;
            // The scan stops at the first item whose live state differs from its cached flag. One
            // change is enough to trigger a rebuild.
            for (PermissionStatus item : this.permissionStatus.getValue()) {
                Context context = AppContext.getContext();
                boolean status = item.checkGranted(context);
                if (status != item.isGranted()) {
                    item.setGranted(status);
                    changed = true;
                }

                if (changed) {
                    break;
                }
            }

            if (changed) {
                // Observers receive a newly built list, not the mutated one.
                this.permissionStatus.setValue(this.convert(this.permissions));
            }
        }
    }
}
