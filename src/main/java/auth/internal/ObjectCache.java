/*
 * Shared static string-keyed object map reachable by any caller; clear empties it for all users at
 * once.
 */
package auth.internal;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class ObjectCache {
  public static final Map<String, Object> cache = new ArrayMap<>();

  public static void clear() {
    cache.clear();
  }
}
