/*
 * Holds one row of the pay-channel chooser: display name, icon URL, label, channel-type key,
 * position, and enabled/selected flags. Name, icon and type reject null when set, and reading them
 * before they are set throws UninitializedPropertyAccessException. Label, position and the two
 * flags have plain accessors with no checks.
 */
package app.billing.pay;

import kotlin.jvm.internal.Intrinsics;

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

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null is rejected here, so this setter cannot return the icon to the unset state; only a
     * direct write to the public field can.
     */
    public final void setIconUrl(String iconUrl) {
        Intrinsics.checkNotNullParameter(iconUrl, "<set-?>");
        this.iconUrl = iconUrl;
    }

    public final String getChannelName() {
        String channelName = this.channelName;
        if (channelName != null) {
            return channelName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channelName");
        throw null;
    }

    /**
     * PayManager keys its handler map by this value, so an item built without setChannelType fails
     * there with an exception instead of inserting a null key.
     */
    public final String getChannelType() {
        String channelType = this.channelType;
        if (channelType != null) {
            return channelType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channelType");
        throw null;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final String getIconUrl() {
        String iconUrl = this.iconUrl;
        if (iconUrl != null) {
            return iconUrl;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconUrl");
        throw null;
    }

    public final void setChannelType(String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Unlike the other strings, label accepts null, and getLabel may return null.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
