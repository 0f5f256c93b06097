/*
 * Public class with no members; Java supplies only its implicit no-argument constructor.
 */
package unnamed;

public class EmptyPlaceholderA {
}
