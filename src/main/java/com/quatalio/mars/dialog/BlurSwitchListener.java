/*
 * Writes each checked change of a compound button to ConfigStore under "blur_switcher", through
 * one shared stateless instance.
 */
package com.quatalio.mars.dialog;

import android.widget.CompoundButton;

import app.config.ConfigStore;

final class BlurSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public static final BlurSwitchListener INSTANCE = new BlurSwitchListener();

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	ConfigStore.Companion.getOrCreateInstance().putBoolean("blur_switcher", isChecked);
	}
}
