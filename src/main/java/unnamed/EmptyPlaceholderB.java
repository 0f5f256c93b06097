/*
 * Declares a memberless public class, instantiable solely through the default constructor.
 */
package unnamed;

public class EmptyPlaceholderB {
}
