package cache;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

/**
 * Persistent object cache used by UserCenter: objects are stored as JSON (fastjson, so the beans'
 * field names apply) in the KeyValueCache.
 */
public final class MoreItem {

    private MoreItem() {
    }

    /**
     * @return the object stored under the key, or null when there is none or it can't be read
     */
    public static <T> T getObject(String key, Class<T> type) {
        byte[] bytes = KeyValueCache.getInstance().getBytes(key);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the object under the key; a null object removes the key.
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        KeyValueCache.getInstance().put(key, JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    public static void remove(String key) {
        KeyValueCache.getInstance().remove(key);
    }
}
