package com.lxj.xpopup.enums;

/**
 * Replacement for XPopup's PopupAnimation (XPopup is not served). Only PopupInfo's field names the
 * type and no popup of this replacement animates, so it holds no constants.
 */
public enum PopupAnimation {
}
