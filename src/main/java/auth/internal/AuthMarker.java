package auth.internal;

/**
 * Marker interface.
 */
public interface AuthMarker {


}
