package factories;

/**
 * Base of the factories that return a new object on every call.
 */
public abstract class BaseFactory {
    public abstract Object create();
}
