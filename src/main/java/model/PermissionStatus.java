/*
 * Builds each row's granted flag once, when the row is made, from the app-wide context. Afterwards
 * the flag changes only through setGranted. A caller that gets a permission result can run
 * checkGranted again with any context and pass the answer to setGranted. getColor and isGranted
 * read the stored flag, not the system.
 */
package model;

import android.content.Context;

import com.quatalio.mars.R;

import app.context.AppContext;
import app.util.ResourceUtils;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * One row of the permission dialogs: its label and icon, the permissions it stands for, an
 * optional description, and whether they are all granted (checked when the row is made).
 */
public final class PermissionStatus {
    private final int label;
    private final int iconRes;
    private final String[] permissions;
    private final Integer desc;
    private boolean granted;

    public PermissionStatus(int label, int iconRes, String[] permissions, Integer desc) {
        this.label = label;
        this.iconRes = iconRes;
        this.permissions = permissions;
        this.desc = desc;
        // The app context is used here, so a row can be made without an activity. The flag can go
        // stale if the user changes permissions in the system settings.
        this.granted = checkGranted(AppContext.getContext());
    }

    public boolean checkGranted(Context context) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public int getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIcon() {
        return iconRes;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public Integer getDesc() {
        return desc;
    }

    public int getGrantedColor() {
        return ResourceUtils.getColor(R.color.color_ff9FA5BA);
    }

    public int getDeniedColor() {
        return ResourceUtils.getColor(R.color.color_ff111111);
    }

    /**
     * The colour comes from the stored flag. After a permission result, call
     * setGranted(checkGranted(ctx)) so the row turns grey once it is granted.
     */
    public int getColor() {
        return granted ? getGrantedColor() : getDeniedColor();
    }
}
