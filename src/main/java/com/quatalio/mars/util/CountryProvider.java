/*
 * On its first getInstance, a lazily created singleton fills a map from a CSV asset, keyed by the
 * first column, and afterwards answers lookups from that map. Each line is split into at most four
 * fields, so commas in the last field, the name, stay part of it; lines with fewer fields are
 * skipped. getInstance is synchronized, so only one thread reads the file, and only once.
 */
package com.quatalio.mars.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.context.AppContext;

/**
 * Country lookup by ISO code (new class): the name and the middle point of each country, read
 * once from the asset countries.csv (code,latitude,longitude,name).
 */
public final class CountryProvider {
    private static CountryProvider instance;
    private final Map<String, CountryInfo> countries = new HashMap<>();

    public static synchronized CountryProvider getInstance() {
        if (instance == null) {
            instance = new CountryProvider(AppContext.getContext());
        }
        return instance;
    }

    private CountryProvider(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("countries.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Example: US,37.1,-95.7,United States gives key US with name United States,
                // latitude 37.1 and longitude -95.7.
                String[] parts = line.split(",", 4);
                if (parts.length == 4) {
                    countries.put(parts[0], new CountryInfo(parts[3],
                            Double.parseDouble(parts[1]), Double.parseDouble(parts[2])));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The country of the given upper-case code, or null when the code is unknown. */
    public CountryInfo findCountry(String code) {
        // The lookup is exact, with no case folding of the code.
        return code == null ? null : countries.get(code);
    }

    public static final class CountryInfo {
        public final String name;
        public final double latitude;
        public final double longitude;

        public CountryInfo(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
