/*
 * Maps a raw pack status and pack name to the status to store.
 */
package app.oblanex;

public interface Loader {
   int load(int storage, String path);
}
