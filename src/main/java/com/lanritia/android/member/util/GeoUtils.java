/*
 * Geographic helpers over Baidu map LatLng values. They find the bounding-box center of a point
 * list, a center and zoom level that fit the points on a map of a given pixel size, the spherical
 * distance in meters, and random test points around a fixed coordinate. getBoundsCenterAndZoom
 * uses calculateDistance to measure the width and height of the box.
 */
package com.lanritia.android.member.util;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GeoUtils {
    
    /**
     * 地球半径
     */
    private static double EARTH_RADIUS = 6.3706935E06;// 单位M
    
    private static double DEG_TO_RAD = 0.01745329252;
    
    public static LatLng toLatLng(double lng, double lat) {
        return null;
    }
    
    public static LatLng toOtherLatLng(double lng, double lat) {
        return null;
    }
    
    /** 返回地图中心位置 */
    public static LatLng getCenter(List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() == 0) {
            return null;
        }
        
        // The ±720 sentinels lie outside any degree value, so the first point always replaces
        // them. The result is the midpoint of the bounding box, not the mean: points (10,20),
        // (30,40) and (20,25) give (20,30).
        double minLat = 720, minLng = 720, maxLat = -720, maxLng = -720;
        for (LatLng e : latLngs) {
            minLng = minLng < e.longitude ? minLng : e.longitude;
            maxLat = maxLat > e.latitude ? maxLat : e.latitude;
            maxLng = maxLng > e.longitude ? maxLng : e.longitude;
            minLat = minLat < e.latitude ? minLat : e.latitude;
        }
        return new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }
    
    /**
     * 计算中心点和缩放级别
     * 
     * @return [0]=latitude,[1]=longitude,[2]=zoom
     */
    public static float[] getBoundsCenterAndZoom(int mapWidth, int mapHeight, List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() == 0) {
            return null;
        }
        
        double maxLng = -180.0 * 4e6, maxLat = -180.0 * 4e6;
        double minLng = 180.0 * 4e6, minLat = 180.0 * 4e6;
        float centerLng, centerLat;
        float[] mapZoom = new float[3];
        
        for (LatLng e : latLngs) {
            maxLng = maxLng > e.longitude ? maxLng : e.longitude;
            maxLat = maxLat > e.latitude ? maxLat : e.latitude;
            minLng = minLng < e.longitude ? minLng : e.longitude;
            minLat = minLat < e.latitude ? minLat : e.latitude;
        }
        
        centerLng = (float) ((maxLng + minLng) / 2.0);
        centerLat = (float) ((maxLat + minLat) / 2.0);
        
        // Despite the names, latRange is the east-west width measured along the center latitude,
        // and lngRange is the north-south height measured along the center longitude, both in
        // meters.
        double latRange = calculateDistance(maxLng, centerLat, minLng, centerLat);
        double lngRange = calculateDistance(centerLng, maxLat, centerLng, minLat);
        // Each half-extent is divided by a fixed fraction of the map's pixel size, and every
        // doubling of that ratio lowers the zoom by one from 18. Example: a width of 1000 m and
        // mapWidth 700 give 500/300 ≈ 1.67, log2 ≈ 0.74, so z = 17.
        double wZ = latRange / 2.0 / (0.42857142857142855 * mapWidth);
        double hZ = lngRange / 2.0 / (0.4375 * mapHeight);
        int z = (int) (18 - (Math.log(wZ) / Math.log(2)));
        int nz = (int) (18 - (Math.log(hZ) / Math.log(2)));
        // Keeps the smaller zoom so both dimensions fit, then clamps it to 3..18. A single point
        // gives ranges of 0, log(0) is negative infinity, the int cast yields Integer.MAX_VALUE,
        // and the clamp returns 18.
        z = z > nz ? nz : z;
        z = z < 3 ? 3 : z;
        z = z > 18 ? 18 : z;
        mapZoom[0] = centerLat;
        mapZoom[1] = centerLng;
        mapZoom[2] = z;
        return mapZoom;
    }
    
    /**
     * 返回两点之间的距离（米为单位）
     */
    public static double calculateDistance(double lo1, double la1, double lo2, double la2) {
        double LoRad1 = lo1 * DEG_TO_RAD;
        double LaRad1 = la1 * DEG_TO_RAD;
        double LoRad2 = lo2 * DEG_TO_RAD;
        double LaRad2 = la2 * DEG_TO_RAD;
        // Spherical law of cosines: this is the cosine of the central angle between the two
        // points.
        double sign = Math.sin(LaRad1) * Math.sin(LaRad2) + Math.cos(LaRad1) * Math.cos(LaRad2) * Math.cos(LoRad1 - LoRad2);
        // Rounding can push the value just outside [-1, 1] for identical or opposite points, where
        // acos would return NaN.
        if (sign > 1) {
            sign = 1;
        } else if (sign < -1) {
            sign = -1;
        }
        return EARTH_RADIUS * Math.acos(sign);
    }
    
    /**
     * 生成随机经纬度
     * 
     * @param scope :范围
     */
    public static List<LatLng> generateRandomPoints(float scope) {
        LatLng center = new LatLng((int) (23.123258590698242 * 1E6), (int) (113.33031463623047 * 1E6));
        
        List<LatLng> list = new ArrayList<LatLng>();
        list.add(center);
        for (int i = 0; i < 10; i++) {
            // The difference of two uniform values lies in (-1, 1) and clusters near 0. Offsets
            // reach up to scope*10 degrees before the 1E6 scaling and int truncation.
            double r1 = -Math.random() + Math.random();
            double r2 = -Math.random() + Math.random();
            list.add(new LatLng((int) ((23.123258590698242 + r1 * scope * 10.0) * 1E6), (int) ((113.33031463623047 + r2 * scope * 10.0) * 1E6)));
        }
        return list;
    }
    
    public static List<LatLng> generateRandomPointsCount(float scope, int count) {
        // Returns null for a count of 1 or less; otherwise the list holds the center plus count-1
        // random points.
        if (count <= 1) {
            return null;
        }
        LatLng center = new LatLng((int) (23.123258590698242 * 1E6), (int) (113.33031463623047 * 1E6));
        List<LatLng> list = new ArrayList<LatLng>();
        list.add(center);
        for (int i = 0; i < count - 1; i++) {
            double r1 = -Math.random() + Math.random();
            double r2 = -Math.random() + Math.random();
            list.add(new LatLng((int) ((23.123258590698242 + r1 * scope * 10.0) * 1E6), (int) ((113.33031463623047 + r2 * scope * 10.0) * 1E6)));
        }
        return list;
    }
    
}
