package app.console;

/**
 * Marker interface without members.
 * */
public interface Marker {
}
