// Stand-in for the Baidu map SDK (not served by any registry): a plain stand-in for the map of a
// MapView. It draws no map; it keeps the centre, the zoom, the markers and the "you are here"
// point in memory, places the info window over its view, and hands touches to the listeners: a
// tap within 24 dp of a marker's point counts as a tap on that marker.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng center = new LatLng(0, 0);
	/** Zoom level: each step doubles the scale; at level z the world is 256 * 2^z pixels wide. */
	private float zoom = 12;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private InfoWindow infoWindow;
	private OnMapTouchListener touchListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** Kept only while the "you are here" point is switched on. */
	public void setMyLocationData(MyLocationData data) {
		myLocationData = myLocationEnabled ? data : null;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public MapStatus getMapStatus() {
		return new MapStatus(zoom);
	}

	/** Applies the change at once; the stand-in has nothing to animate. */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			center = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		placeInfoWindow();
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void showInfoWindow(InfoWindow window) {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
		}
		infoWindow = window;
		if (window.view.getParent() != null) {
			((ViewGroup) window.view.getParent()).removeView(window.view);
		}
		view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		placeInfoWindow();
	}

	private void placeInfoWindow() {
		if (infoWindow != null) {
			View v = infoWindow.view;
			v.setTranslationX(screenX(infoWindow.position));
			v.setTranslationY(screenY(infoWindow.position) + infoWindow.yOffset);
		}
	}

	/** Called by the MapView for each touch. */
	boolean onTouch(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && markerClickListener != null) {
			float slop = 24 * view.getResources().getDisplayMetrics().density;
			for (Marker marker : new ArrayList<Marker>(markers)) {
				if (Math.abs(screenX(marker.position) - event.getX()) <= slop
						&& Math.abs(screenY(marker.position) - event.getY()) <= slop) {
					markerClickListener.onMarkerClick(marker);
					break;
				}
			}
		}
		return true;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, zoom) / 360;
	}

	/** The point's x on the view, with the centre in the middle of the view. */
	private float screenX(LatLng point) {
		return (float) (view.getWidth() / 2.0 + (point.longitude - center.longitude) * pixelsPerDegree());
	}

	private float screenY(LatLng point) {
		return (float) (view.getHeight() / 2.0 - (point.latitude - center.latitude) * pixelsPerDegree());
	}
}
