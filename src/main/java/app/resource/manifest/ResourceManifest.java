/*
 * Reads a resource package descriptor from JSON into a manifest with its list of entries, and
 * writes it back out. A manifest counts as valid only when name, version and main are all
 * non-empty. fromJsonObject returns null for an invalid result, and toJsonString returns null for
 * an invalid manifest. fromJsonObject also passes the chosen fallback value to FallbackOptimizer.
 */
package app.resource.manifest;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import fallback.FallbackOptimizer;

/**
 * JSON descriptor of a resource package: name, version, main entry,
 * fallback and a list of resources with url, md5 and level.
 */
public class ResourceManifest {
    public String name;
    public String version;
    public List<ResourceEntry> resources;
    public String main;
    public String fallback;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getFallback() {
        return fallback;
    }

    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    /**
     * Stores a new empty list on the first call when none is set, so the result is never null and
     * callers can add to it directly.
     */
    public List<ResourceEntry> getResources() {
        if (null == resources) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    public void setResources(List<ResourceEntry> resources) {
        if (null == resources) {
            resources = new ArrayList<>();
        }
        this.resources = resources;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getMain())
                && !TextUtils.isEmpty(getVersion())
                && !TextUtils.isEmpty(getName());
    }

    /**
     * Null input and any exception, such as malformed JSON, both give null, which is the same
     * result as an invalid manifest.
     */
    public static ResourceManifest fromJson(String jsonString) {
        if (null == jsonString) {
            return null;
        }
        try {
            return fromJsonObject(new JSONObject(jsonString));
        } catch (Exception e) {
            return null;
        }
    }

    public static ResourceManifest fromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ResourceManifest manifest = new ResourceManifest();
        manifest.setName(jsonObject.optString("name"));
        manifest.setVersion(jsonObject.optString("version"));
        manifest.setMain(jsonObject.optString("main"));
        // "fallback_optimize" wins when present, otherwise the plain "fallback" value is used. For
        // example, {"fallback":"a"} gives "a", while adding "fallback_optimize":"b" gives "b".
        // With neither key, Android's optString yields an empty string.
        String fallback = jsonObject.optString("fallback_optimize", jsonObject.optString("fallback"));
        manifest.setFallback(fallback);
        // Called for every non-null object before the validity check, so it runs even when the
        // method then returns null.
        FallbackOptimizer.apply(fallback);
        JSONArray resourceArr = jsonObject.optJSONArray("resources");
        List<ResourceEntry> entries = new ArrayList<>();
        if (resourceArr != null && resourceArr.length() > 0) {
            for (int i = 0; i < resourceArr.length(); i++) {
                JSONObject entryJson = resourceArr.optJSONObject(i);
                ResourceEntry entry = new ResourceEntry();
                entry.setUrl(entryJson.optString("url"));
                entry.setMd5(entryJson.optString("md5"));
                // A missing or non-numeric level becomes 0.
                entry.setLevel(entryJson.optInt("level"));
                entries.add(entry);
            }
        }
        manifest.setResources(entries);
        return manifest.isValid() ? manifest : null;
    }

    /**
     * Writes the chosen fallback under the "fallback" key only, so a value first read from
     * "fallback_optimize" is read back through "fallback" on the next parse. putOpt skips null
     * values, so unset fields are left out.
     */
    public String toJsonString() {
        if (this.isValid()) {
            try {
                JSONObject rootObj = new JSONObject();
                rootObj.putOpt("name", this.getName());
                rootObj.putOpt("version", this.getVersion());
                rootObj.putOpt("main", this.getMain());
                rootObj.putOpt("fallback", this.getFallback());
                // Resources
                JSONArray resArray = new JSONArray();
                if (null != this.getResources()) {
                    for (ResourceEntry entry : this.getResources()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.putOpt("url", entry.getUrl());
                        jsonObject.putOpt("md5", entry.getMd5());
                        jsonObject.putOpt("level", entry.getLevel());
                        resArray.put(jsonObject);
                    }
                }
                rootObj.putOpt("resources", resArray);
                // Return serialized JSON
                return rootObj.toString();
            } catch (Throwable ignored) {
            }
        }
        // Reached for an invalid manifest and whenever building the JSON throws.
        return null;
    }

    /**
     * One downloadable file of the package, identified by its url, with md5 and level carried as
     * read from JSON.
     */
    public static class ResourceEntry {
        public String url;
        public String md5;
        public int level;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Two entries are equal when this entry's url is non-null and equals the other's url. md5
         * and level are ignored, so list lookups such as contains match by url alone. Objects that
         * are not entries fall back to identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ResourceEntry) {
                ResourceEntry entry = (ResourceEntry) obj;
                return url != null && url.equals(entry.getUrl());
            }
            return super.equals(obj);
        }
    }
}
