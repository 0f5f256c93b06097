package app.util;

public class MercatorProjection {
    // Converts a latitude in degrees to a Mercator pixel y at the given zoom level.
    public static double latitudeToPixelY(double latitude, int zoom) {
        double sinLatitude = Math.sin((latitude * 3.141592653589793d) / 180.0d);
        // At latitude 0 the log term is 0, so y is 128 << zoom, the map's vertical middle.
        return (128 << zoom) * (1.0d - (Math.log((sinLatitude + 1.0d) / (1.0d - sinLatitude)) / 6.283185307179586d));
    }
}
