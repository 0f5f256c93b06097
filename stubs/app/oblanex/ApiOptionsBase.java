/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the store of the packs on this device. No pack is installed here.
 */
package app.oblanex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiOptionsBase implements PackManager {
    public final Map<String, Long> packs = new HashMap<>();

    /**
     * Pack name to version code of each installed pack.
     */
    public Map<String, Long> getPackMap() {
        return new HashMap<>(packs);
    }

    public void prepare() {
    }

    public void reset() {
    }

    public void refresh() {
    }

    /**
     * Keeps only the packs that the service still lists.
     */
    @Override
    public void handlePacks(List names) {
        packs.keySet().retainAll(names);
    }
}
