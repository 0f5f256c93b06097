package app.billing.pay;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the channel selection list, built by PayHandler.buildPayItem.
 */
public final class PayItem {
    public String channelName;
    public boolean enabled;
    public String iconUrl;
    public String label;
    public int position;
    public boolean selected;
    public String channelType;

    public final int getPosition() {
        return this.position;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final void setIconUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.iconUrl = str;
    }

    /**
     * channelName, channelType and iconUrl must be set before they are read. An unset one throws
     * instead of returning null.
     */
    public final String getChannelName() {
        String str = this.channelName;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channelName");
        throw null;
    }

    /**
     * PayManager uses this value as the key into its handler map, so every item returned by
     * buildPayItem needs it set.
     */
    public final String getChannelType() {
        String str = this.channelType;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channelType");
        throw null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setChannelName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.channelName = str;
    }

    public final String getIconUrl() {
        String str = this.iconUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconUrl");
        throw null;
    }

    public final void setChannelType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.channelType = str;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    /**
     * Unlike the other string setters, label accepts null.
     */
    public final void setLabel(String str) {
        this.label = str;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
