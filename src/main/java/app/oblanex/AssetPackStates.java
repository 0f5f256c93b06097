/*
 * Builds a snapshot of asset-pack states from a Bundle: fromBundle and fromBundleWithPacks both
 * end in fromBundleAll with DefaultStrategy.DEFAULT, which reads the pack names and total byte
 * count, decodes one AssetPackStateData per listed name, then adds fixed entries for any extra
 * packs. The finished map and total go to create, which wraps them in AssetPackStates2.
 */
package app.oblanex;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AssetPackStates {

    public static AssetPackStates create(long totalBytes, Map<String, AssetPackState> packStates) {
        return new AssetPackStates2(totalBytes, packStates);
    }

    public static AssetPackStates fromBundle(Bundle bundle, Settings2 settings) {
        return fromBundleWithPacks(bundle, settings, new ArrayList<>());
    }

    public static AssetPackStates fromBundleWithPacks(Bundle bundle, Settings2 settings, List<String> packs) {
        return fromBundleAll(bundle, settings, packs, DefaultStrategy.DEFAULT);
    }

    public static AssetPackStates fromBundleAll(Bundle bundle, Settings2 settings, List<String> packs, Loader loader) {
        List<String> names = bundle.getStringArrayList("pack_names");
        long totalBytes = bundle.getLong("total_bytes_to_download");

        Map<String, AssetPackState> packStates = new HashMap<>();

        // The Bundle must contain "pack_names"; getStringArrayList returns null for a missing key,
        // and names.size() then throws NullPointerException.
        int size = names.size();
        for (int i = 0; i < size; i++) {
            String name = names.get(i);
            packStates.put(name, AssetPackStateData.fromBundle(bundle, name, settings, loader));
        }

        // Extra packs are put after the decoded ones, so a name present in both keeps the fixed
        // state built here (status 4, zero bytes) instead of the Bundle's.
        for (String pack : packs) {
            packStates.put(pack, new AssetPackStateData(pack, 4, 0, 0L, 0L, 0, 1));
        }

        return create(totalBytes, packStates);
    }

    public abstract Map<String, AssetPackState> getPackStates();

    public abstract long getTotalBytes();
}
