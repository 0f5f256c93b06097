/*
 * Gives Boolean.TRUE another name; both refer to the same boxed instance.
 */
package auth.internal;

public final class BooleanConstants {
    public static final Boolean TRUE = Boolean.TRUE;
}
