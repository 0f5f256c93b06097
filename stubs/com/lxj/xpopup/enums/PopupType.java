package com.lxj.xpopup.enums;

/**
 * Replacement for XPopup's PopupType (XPopup is not served): the kind of popup, set by each popup
 * view of this replacement into its PopupInfo.
 */
public enum PopupType {
    Center,
    Bottom,
    AttachView,
    ImageViewer
}
