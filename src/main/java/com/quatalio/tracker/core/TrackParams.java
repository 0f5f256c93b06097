package com.quatalio.tracker.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event parameters of the tracker: named string values in insertion order, carried between screens
 * in an Intent, so Serializable; iterating gives the entries.
 */
public class TrackParams implements Serializable, Iterable<Map.Entry<String, String>> {

    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    /**
     * Values are kept as text; null is kept as null.
     */
    public TrackParams set(String key, Object value) {
        values.put(key, value == null ? null : value.toString());
        return this;
    }

    /**
     * Sets the value only where the key has none yet.
     */
    public TrackParams putIfNull(String key, Object value) {
        if (values.get(key) == null) {
            set(key, value);
        }
        return this;
    }

    /**
     * Copies every value of other into this object, replacing values under the same key. A null
     * other changes nothing.
     */
    public TrackParams merge(TrackParams other) {
        if (other != null && other != this) {
            values.putAll(other.values);
        }
        return this;
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return values.entrySet().iterator();
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
