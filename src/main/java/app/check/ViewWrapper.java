package app.check;

import android.view.View;

import java.util.Objects;

import client.ApiClient;

import source.PrefsUtils;

public final class ViewWrapper implements PrefsUtils {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    /**
     * Rejects a null view here; the constructor itself does not check.
     */
    public static PrefsUtils of(View view) {
        Objects.requireNonNull(view, "view == null");
        return new ViewWrapper(view);
    }

    @Override
    public ApiClient createClient() {
        // Each call builds a new client around the same view.
        return new MoreItem(view);
    }
}
