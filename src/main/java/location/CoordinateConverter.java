/*
 * convert shifts a WGS-84 point to GCJ-02. A point outside a fixed latitude and longitude
 * rectangle comes back unchanged. For a point inside it, transformLat and transformLon compute raw
 * offsets from the point's distance to 105°E 35°N, which are then scaled to degrees with the
 * ellipsoid radii at that latitude and added to the point. getDistance is independent of this and
 * applies the haversine formula on a sphere of EARTH_RADIUS metres.
 */
package location;

import com.valsano.zhyb_android.utils.location.CustomLocationBean;

/**
 * Converts GPS (WGS-84) coordinates to the offset system (GCJ-02) that map services in China
 * use, and measures the distance between two points.
 */
public class CoordinateConverter {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double EARTH_RADIUS = 6378137.0;

    public static CustomLocationBean convert(double longitude, double latitude) {
        // Longitude comes first in the arguments; a point outside the rectangle, such as longitude
        // 150, is returned unshifted.
        if (outOfChina(longitude, latitude)) return new CustomLocationBean(longitude, latitude);
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // A(1 - EE) divided by magic^1.5 is the north–south radius of curvature at this latitude,
        // so the offset becomes degrees of latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // A / sqrt(magic) times cos(latitude) is the radius of the parallel, which turns the
        // offset into degrees of longitude.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new CustomLocationBean(longitude + dLon, latitude + dLat);
    }

    /** Great-circle distance in metres. */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1), lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1, dLon = Math.toRadians(longitude2 - longitude1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // For example, from (0,0) to (0,1): h = sin²(0.5°) ≈ 7.615e-5, asin(√h) ≈ 0.0087266, and
        // multiplying by 2 × 6378137 gives about 111,319.5 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    private static boolean outOfChina(double lon, double lat) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
