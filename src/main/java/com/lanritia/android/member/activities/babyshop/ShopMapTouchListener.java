/*
 * On each map touch while mapActivity.shouldShowPopup is set, reads the current zoom and chooses
 * which tail of mapActivity.shopPoints to show as markers. It stores the start index of that tail
 * in pageOffset. It relies on BabyShopActivity.shopDistances lining up index by index with
 * shopPoints. Touching below zoom 11 animates the map back to 11.
 */
package com.lanritia.android.member.activities.babyshop;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ShopMapTouchListener implements OnMapTouchListener{

	final ShopMapActivity mapActivity;

	ShopMapTouchListener(ShopMapActivity activity) {
		mapActivity = activity;
	}

	@Override
	public void onTouch(MotionEvent event) {
		if (mapActivity.shouldShowPopup){
			MapStatus status = mapActivity.baiduMap.getMapStatus();
			mapActivity.zoomLevel = status.zoom;
			// Above zoom 14, every shop is shown from offset 0.
			if (mapActivity.zoomLevel > 14){
				mapActivity.markerManager.showMarkers(mapActivity.mapView, mapActivity.shopPoints);
				mapActivity.pageOffset = 0;
			}else if (mapActivity.zoomLevel <=14 && BabyShopActivity.shopDistances != null){
				int count = BabyShopActivity.shopDistances.length;
				// 按缩放级别算出距离阈值，从该距离处的门店开始显示标注
				float ll = (1000 * (14 - mapActivity.zoomLevel)) + 1501;
				// Zoom 12 gives a threshold of 1000*2+1501 = 3501, and zoom 14 gives 1501. The
				// loop looks for the index whose distance is within the threshold while the next
				// distance is beyond it.
				for (int ii2 = 0; ii2 < count; ii2++){
					if (BabyShopActivity.shopDistances[ii2] <= ll && ii2 != count - 1 && BabyShopActivity.shopDistances[ii2 + 1] > ll ){
						// Markers run from the matching index to the end of shopPoints, and that
						// index becomes the page offset.
						mapActivity.markerManager.showMarkers(mapActivity.mapView, mapActivity.shopPoints.subList(ii2, mapActivity.shopPoints.size()));
						mapActivity.pageOffset = ii2;
						break;
					}else if (ii2 == count - 1 && BabyShopActivity.shopDistances[ii2] <=ll){
						mapActivity.markerManager.showMarkers(mapActivity.mapView, mapActivity.shopPoints.subList(ii2-5>0?ii2-5:0, mapActivity.shopPoints.size()));
						mapActivity.pageOffset = ii2-5>0?ii2-5:0;
						break;
					}
				}
				
			}
			
			if(mapActivity. zoomLevel <11){
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo( 11 );
				mapActivity.baiduMap.animateMapStatus(mapStatusUpdate);
			}
		
			
			
		}
		
	}

	}
