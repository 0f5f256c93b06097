package fallback;

/**
 * Keeps the fallback_optimize setting that the last read resource manifest gave.
 */
public final class FallbackOptimizer {
    public static volatile String fallbackOptimize = "";

    private FallbackOptimizer() {
    }

    public static void apply(String value) {
        fallbackOptimize = value == null ? "" : value;
    }
}
