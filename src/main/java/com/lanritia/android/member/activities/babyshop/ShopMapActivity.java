/*
 * Shows shops on a Baidu map from intent extras: alternating coordinates in millionths of a
 * degree, plus name and code arrays in the same order. onCreate must assign mapView and baiduMap
 * before initLocation. It then builds the points, centres the map on the first six, creates a
 * hidden popup and hands the points to MarkerManager. A marker tap shows the popup with the shop
 * name and stores the shop's index in its tag. Tapping the popup opens ShopHomeActivity for that
 * shop's code. onRestart re-enables the popup and reinstalls the map touch listener.
 */
package com.lanritia.android.member.activities.babyshop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.GeoUtils;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示附近宝贝商店地图
 * 
 * 该活动集成自MapBasicActivity
 */
public class ShopMapActivity extends MapBasicActivity {

    /**
     * POINTS_KEY holds an int array of alternating latitude and longitude times one million;
     * NAME_KEY and TEMNCODE_KEY hold string arrays indexed like the points.
     */
    public static final String POINTS_KEY = "points";
    public static final String NAME_KEY = "name";
    public static final String TEMNCODE_KEY = "temncode";
    public static final String TITLE_KEY="title";

    protected View popView = null;

    /**
     * Cleared after the popup opens a shop page and set again in onRestart.
     */
    protected boolean shouldShowPopup = true;
    protected float zoomLevel = 0;

    protected LatLng firstPoint = null;
    protected LatLng centerPoint;
    protected int selectedIndex;

    protected List<LatLng> shopPoints = null;

    /**
     * Added to a marker index to pick the name and code; this class never changes it, so marker i
     * maps to entry i.
     */
    protected int pageOffset = 0;
    protected String[] shopNames = null;
    protected String[] shopCodes = null;

    /**
     * 对Activity初始化，加载地图并对地图添加标记以及事件监听
     */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化Activity
        setContentView(R.layout.shops_mapview);
        setupTitleBar(getIntent().getStringExtra(TITLE_KEY));

        // 设置网络错误监听，Toast显示错误
        networkListener =new NetworkErrorListener() {
			@Override
            public void onNetworkError() {
				Toast.makeText(BasicApplication.getInstance().getApplicationContext(),
	            		"网络异常了，稍候再加载地图",  Toast.LENGTH_LONG).show();
            }
        };
        
        
        // Map
        mapView = (MapView) findViewById(R.id.mapV_map);
        // mapView and baiduMap must be set before initLocation, which enables the location layer
        // on baiduMap.
        baiduMap = mapView.getMap();

        registerSdkReceiver();

        initLocation();

        // init shop locations
        int[] locs = getIntent().getIntArrayExtra(POINTS_KEY);
        shopPoints = new ArrayList<LatLng>();

        // Each pair becomes one point, e.g. [23123456, 113234567] gives LatLng(23.123456,
        // 113.234567); an odd-length array fails on the last pair, and a missing extra fails on
        // locs.length.
        for (int i = 0; i < locs.length; i += 2) {
            LatLng ll = new LatLng(((double) locs[i]) * 1E-6, ((double) locs[i + 1]) * 1E-6);
            shopPoints.add(ll);
        }

        shopNames = getIntent().getStringArrayExtra(NAME_KEY);
        shopCodes = getIntent().getStringArrayExtra(TEMNCODE_KEY);
        
        float[] centers = null;

        // Only the first six points decide the centre, so later shops may lie outside the first
        // view.
        if (shopPoints.size() > 6)
            centers = GeoUtils.getBoundsCenterAndZoom(screenWidth, screenHeight, shopPoints.subList(0, 6));
        else
            centers = GeoUtils.getBoundsCenterAndZoom(screenWidth, screenHeight, shopPoints);
            
        // A null result shows a toast and ends the activity before the popup and markers are set
        // up.
        if (centers == null) {
        	Toast.makeText(getApplicationContext(), "经纬度不能为空", 1000).show();
        	finish();
        	return;
        }else{
        // Zoom is fixed at 13.3; only entries 0 and 1 of centers are read, as latitude and
        // longitude.
        zoomLevel = 13.3f;
        firstPoint = new LatLng(centers[0], centers[1]);
        centerPoint = firstPoint;

        
        // Centre and zoom are applied as two separate animations.
        MapStatusUpdate mapStateUpdate = MapStatusUpdateFactory.newLatLng(centerPoint);
        baiduMap.animateMapStatus(mapStateUpdate);
        
        mapStateUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
        baiduMap.animateMapStatus(mapStateUpdate);
        
        /** 加载弹出窗口 */
        popView = super.getLayoutInflater().inflate(R.layout.map_popview2, null);
        // The popup stays hidden until a marker is chosen.
        popView.setVisibility(View.GONE);

        popView.findViewById(R.id.layout_popwindow).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
              // With no codes the click does nothing; otherwise the index stored in the tag by
              // onMarkerSelected picks the shop code passed to ShopHomeActivity inside a Y_Shop.
              if(shopCodes==null  ||shopCodes.length == 0)
            	  return;
                int index = (Integer) popView.getTag();
                Y_Shop shop = new Y_Shop();
                shop.setCode(shopCodes[index]);
                Intent intent = new Intent(ShopMapActivity.this,ShopHomeActivity.class);
    			intent.putExtra("Y_SHOP", shop);
    			startActivity(intent);
                shouldShowPopup = false;
            }
        });

        // 添加店铺标记，点击标记时显示店铺名称
        Drawable markerDrawable = getResources().getDrawable(R.drawable.loc_mapmark);
        markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());
        markerManager = new MarkerManager(R.drawable.loc_mapmark, shopPoints, new MarkerClickListener() {
            @Override
            public void onMarkerSelected(LatLng pos, int index) {
                // Without names no popup appears; both text views get the same name, and the
                // InfoWindow is anchored at the tapped marker's position.
                if(shopNames != null && shopNames.length != 0){
                    ((TextView) popView.findViewById(R.id.tv_poptip)).setText(shopNames[pageOffset + index]);
                    ((TextView) popView.findViewById(R.id.tv_hide)).setText(shopNames[pageOffset + index]);
                    popView.setVisibility(View.VISIBLE);
                    InfoWindow infoWindow = new InfoWindow(popView, pos, -47);
                    baiduMap.showInfoWindow(infoWindow);
                    // The tag carries the index the popup click uses for shopCodes, so names and
                    // codes must be ordered alike.
                    popView.setTag(pageOffset + index);
                }
            }

            @Override
            public void onMapTouched(LatLng pos){
                popView.setVisibility(View.GONE);
            }
        }, mapView);
        // A new touch listener is set here and again in onRestart.
        baiduMap.setOnMapTouchListener(new ShopMapTouchListener(this));
        }
}



    /*(non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    /*(non-Javadoc)
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /* (non-Javadoc)
     * @see com.lanritia.android.member.activities.babyshop.MapBasicActivity#onPause()
     */
    @Override
    public void onPause() {
        // The map view is paused and resumed before the base class handlers run.
        mapView.onPause();
        super.onPause();
    }

    /* (non-Javadoc)
     * @see com.lanritia.android.member.activities.babyshop.MapBasicActivity#onResume()
     */
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /* (non-Javadoc)
     * @see com.lanritia.android.member.activities.babyshop.MapBasicActivity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // MarkerManager copied the points into its own list, so clearing shopPoints leaves the
        // placed markers untouched.
        if (shopPoints != null) {
            shopPoints.clear();
            shopPoints = null;
        }

        shopNames = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lanritia.android.member.activities.babyshop.MapBasicActivity#onLocationReceived
     * (com.baidu.location.BDLocation)
     */
    @Override
    protected void onLocationReceived(BDLocation location) {
        // Feeds each fix to the map's location layer, enabled in initLocation, with the fix radius
        // as accuracy and a fixed direction value.
        MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);
    }

    private void setupTitleBar(String title) {
        TextView lblTitle = (TextView) findViewById(R.id.menutitle);
        Button btnRight = (Button) findViewById(R.id.mkt_top_right_btn);
        Button btnLeft = (Button) findViewById(R.id.mkt_top_left_btn);

        // Only the left button is shown, and it closes the activity; an empty or null title falls
        // back to the default text.
        btnRight.setVisibility(View.INVISIBLE);
        btnLeft.setVisibility(View.VISIBLE);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // set title
        lblTitle.setText(TextUtils.isEmpty(title) ? "附近的母婴店" : title);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onRestart()
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from the shop page re-enables the popup and reinstalls the map touch listener.
        shouldShowPopup = true;
        baiduMap.setOnMapTouchListener(new ShopMapTouchListener(this));
    }
}
