package tracker;

import com.quatalio.tracker.core.TrackParams;

import java.util.Map;

/**
 * Takes params over from the page that opened this one.
 */
public final class TrackReferrer {

    /**
     * Copies each referrer value named by a key of keyMap into params, under the key it maps to.
     * A null map takes nothing; absent values are skipped.
     */
    public static void mergeReferrer(TrackParams params, Map<String, String> keyMap, TrackParams referrer) {
        if (keyMap == null || referrer == null) {
            return;
        }
        for (Map.Entry<String, String> entry : keyMap.entrySet()) {
            String value = referrer.values.get(entry.getKey());
            if (value != null) {
                params.set(entry.getValue(), value);
            }
        }
    }
}
