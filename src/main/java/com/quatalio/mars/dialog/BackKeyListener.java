package com.quatalio.mars.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes the back key so the dialog cannot be closed with it.
final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for both the down and up back-key events; other keys still reach the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
