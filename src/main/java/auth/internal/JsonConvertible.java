/*
 * Implementers render themselves as a JSON string and may throw JSONException.
 */
package auth.internal;

import org.json.JSONException;

public interface JsonConvertible {
    String toJson() throws JSONException;
}
