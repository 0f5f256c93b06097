package params;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds request parameter maps.
 */
public final class ParamMapBuilder {

    private ParamMapBuilder() {
    }

    /** A map holding the one parameter key = value. */
    public static Map<String, Object> param(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
