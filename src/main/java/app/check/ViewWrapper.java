/*
 * Adapts an Android View to AutoDispose's ScopeProvider, so work bound to it ends when the view
 * detaches.
 */
package app.check;

import android.view.View;

import java.util.Objects;

import io.reactivex.CompletableSource;

import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.ViewScopeProvider;

public final class ViewWrapper implements ScopeProvider {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public static ScopeProvider of(View view) {
        Objects.requireNonNull(view, "view == null");
        return new ViewWrapper(view);
    }

    @Override
    public CompletableSource requestScope() throws Exception {
        // A new ViewScopeProvider is built from the stored view on each request.
        return ViewScopeProvider.from(view).requestScope();
    }
}
