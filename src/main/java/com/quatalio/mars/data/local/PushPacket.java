/*
 * An immutable set of display fields for a push message, built from a string key/value map and
 * passed between Android components as a Parcelable. The map constructor turns missing string keys
 * into empty strings, missing flags into false and missing sizes into -1. writeToParcel and the
 * Parcel constructor must keep the same field order and types, because a Parcel is read back by
 * position.
 */
package com.quatalio.mars.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class PushPacket implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor, as the Parcelable contract
     * requires.
     */
    public static final Parcelable.Creator<PushPacket> CREATOR = new Parcelable.Creator<PushPacket>() {
        @Override
        public PushPacket createFromParcel(Parcel source) {
            return new PushPacket(source);
        }

        @Override
        public PushPacket[] newArray(int size) {
            return new PushPacket[size];
        }
    };
    public final String id, title, maxTitle, subTitle, maxSubTitle, maxSubTitleMinor, dpLink, expandedDpLink, uri;
    public final int maxTitleSize, titleSize, subTitleSize, maxSubTitleSize, maxSubTitleMinorSize;
    public final boolean showWhenUserIsActive, showForcefully, isExpandable, showStandardNotification;

    /**
     * data must not be null; each key is looked up twice, once for the null test and once for the
     * value.
     */
    public PushPacket(Map<String, String> data) {
        id = data.get("id") != null ? data.get("id") : "";

        title = data.get("title") != null ? data.get("title") : "";

        subTitle = data.get("sub_title") != null ? data.get("sub_title") : "";

        dpLink = data.get("dp_link") != null ? data.get("dp_link") : "";

        expandedDpLink = data.get("expanded_dp_link") != null ? data.get("expanded_dp_link") : "";

        uri = data.get("uri") != null ? data.get("uri") : "";

        maxTitle = data.get("max_title") != null ? data.get("max_title") : "";

        maxSubTitle = data.get("max_sub_title") != null ? data.get("max_sub_title") : "";

        maxSubTitleMinor = data.get("max_sub_title_minor") != null ? data.get("max_sub_title_minor") : "";

        // Boolean.parseBoolean gives true only for "true" in any letter case, so values such as
        // "1" or "yes" become false.
        showWhenUserIsActive = data.get("show_when_user_is_active") != null && Boolean.parseBoolean(data.get("show_when_user_is_active"));

        showForcefully = data.get("show_forcefully") != null && Boolean.parseBoolean(data.get("show_forcefully"));

        isExpandable = data.get("is_expandable") != null && Boolean.parseBoolean(data.get("is_expandable"));

        showStandardNotification = data.get("show_standard_notification") != null && Boolean.parseBoolean(data.get("show_standard_notification"));

        // Integer.parseInt throws NumberFormatException for non-numeric text such as "12px" or an
        // empty string; -1 marks an absent size.
        titleSize = data.get("title_size") != null ? Integer.parseInt(data.get("title_size")) : -1;

        maxTitleSize = data.get("max_title_size") != null ? Integer.parseInt(data.get("max_title_size")) : -1;

        subTitleSize = data.get("sub_title_size") != null ? Integer.parseInt(data.get("sub_title_size")) : -1;

        maxSubTitleSize = data.get("max_sub_title_size") != null ? Integer.parseInt(data.get("max_sub_title_size")) : -1;

        maxSubTitleMinorSize = data.get("max_sub_title_minor_size") != null ? Integer.parseInt(data.get("max_sub_title_minor_size")) : -1;

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, title, maxTitle, titleSize, maxTitleSize, ...) differs from the
        // declaration order; a new field must go in the same slot here and in the Parcel
        // constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.maxTitle);
        dest.writeInt(this.titleSize);
        dest.writeInt(this.maxTitleSize);
        dest.writeString(this.subTitle);
        dest.writeString(this.maxSubTitle);
        dest.writeString(this.maxSubTitleMinor);
        dest.writeInt(this.subTitleSize);
        dest.writeInt(this.maxSubTitleSize);
        dest.writeInt(this.maxSubTitleMinorSize);
        dest.writeString(this.dpLink);
        dest.writeString(this.expandedDpLink);
        dest.writeString(this.uri);
        // Flags are written as bytes 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.showWhenUserIsActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showForcefully ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpandable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showStandardNotification ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads every value in exactly the order writeToParcel writes it; a mismatch would shift every
     * later field.
     */
    public PushPacket(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.maxTitle = in.readString();
        this.titleSize = in.readInt();
        this.maxTitleSize = in.readInt();
        this.subTitle = in.readString();
        this.maxSubTitle = in.readString();
        this.maxSubTitleMinor = in.readString();
        this.subTitleSize = in.readInt();
        this.maxSubTitleSize = in.readInt();
        this.maxSubTitleMinorSize = in.readInt();
        this.dpLink = in.readString();
        this.expandedDpLink = in.readString();
        this.uri = in.readString();
        this.showWhenUserIsActive = in.readByte() != 0;
        this.showForcefully = in.readByte() != 0;
        this.isExpandable = in.readByte() != 0;
        this.showStandardNotification = in.readByte() != 0;
    }
}
