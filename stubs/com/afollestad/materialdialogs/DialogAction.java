package com.afollestad.materialdialogs;

/**
 * Replacement for Material Dialogs 0.9.x's DialogAction (the served 0.9.x is built on the old
 * support library): names the button a MaterialDialog.SingleButtonCallback was called for.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
