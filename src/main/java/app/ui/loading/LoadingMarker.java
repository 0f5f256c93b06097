package app.ui.loading;

/**
 * Marker interface.
 */
public interface LoadingMarker {
}
