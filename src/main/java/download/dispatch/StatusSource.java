/*
 * Exposes a single status code, as a byte, for implementers.
 */
package download.dispatch;

public interface StatusSource {
    byte getStatus();
}
