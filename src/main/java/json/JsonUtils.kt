/*
 * Maps between JSON text and objects with one Gson instance used for both directions.
 */
package json

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    /** Null for empty or malformed JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
