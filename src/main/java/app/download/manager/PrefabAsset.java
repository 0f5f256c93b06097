/*
 * Holds nothing; its constructor ignores the path it receives.
 */
package app.download.manager;

public final class PrefabAsset {

    public PrefabAsset(String path) {
    }
}
