/*
 * Places one marker per coordinate on a Baidu map with a shared icon and keeps two parallel lists,
 * so the i-th entry of markers was built from the i-th entry of positions.
 * MapBasicActivity.onMarkerClick relies on this to map a tapped marker back to its coordinate and
 * index before calling the stored listener.
 */
package com.lanritia.android.member.activities.babyshop;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有坐标类
 * 
 *
 */
class MarkerManager {

    public List<LatLng> positions = new ArrayList<LatLng>();
    public List<Marker> markers = new ArrayList<Marker>();
    private BitmapDescriptor icon;
    private final  MarkerClickListener listener;
    
    /**
     * 构造坐标类
     * 
     * @param iconResId 地图上标记图标
     * @param positions 坐标点集合
     * @param listener 坐标监听
     * @param mapView 地图视图
     */
    public MarkerManager(int iconResId, List<LatLng> positions, MarkerClickListener listener, MapView mapView) {
        // The icon must exist before addMarkers runs, as every marker uses it; a null positions
        // list fails here, unlike in showMarkers.
        icon = BitmapDescriptorFactory.fromResource(iconResId);
        addMarkers(mapView, positions);
        this.listener = listener;
    }

    /**
     * 地图重新加载，重新加载覆盖物
     */
    public void showMarkers(MapView mapView, List<LatLng> locs){
        // Both lists are emptied together to keep them parallel; null locs leaves the manager
        // empty.
        positions.clear();
        markers.clear();
        if(null != locs){
            addMarkers(mapView, locs);
        }
    }

    /**
     * 向地图添加标记
     */
    private void addMarkers(MapView mapView, List<LatLng> positions){
        for(LatLng pos: positions){
            MarkerOptions options = new MarkerOptions().position(pos).icon(icon);
            Marker marker = (Marker)mapView.getMap().addOverlay(options);
            // Appending the position and its marker in the same step keeps the two lists' indexes
            // aligned.
            this.positions.add(pos);
            this.markers.add(marker);
        }
    }

    protected LatLng getPosition(int index) {
        return positions.get(index);
    }

    public int getSize() {
        return positions.size();
    }

    public List<LatLng> getPositions() {
        return positions;
    }

    public List<Marker> getMarkers(){
        return markers;
    }

    public MarkerClickListener getListener(){
        return listener;
    }

}
