/*
 * Holds one public, writable boolean, letting holders share and change it.
 */
package app.oblanex;

public final class MutableFlag {
    public boolean value;

    public MutableFlag(boolean value) {
        this.value = value;
    }
}
