package app.oblanex;

/**
 * One operation on the pack sessions; get() runs it and gives its result.
 */
public interface PackOperation {
    Object get();
}
