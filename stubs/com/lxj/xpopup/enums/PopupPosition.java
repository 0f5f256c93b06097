package com.lxj.xpopup.enums;

/**
 * Replacement for XPopup's PopupPosition (XPopup is not served): where an AttachPopupView sits
 * against its anchor; unset means below it.
 */
public enum PopupPosition {
    Top,
    Bottom
}
