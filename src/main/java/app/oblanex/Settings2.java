package app.oblanex;

/**
 * Shared settings object of the asset pack components; one instance per component graph.
 */
public final class Settings2 {
}
