/*
 * Supplies the advert banner pages of a ViewPager. addList replaces the held adverts and getCount
 * reports how many there are. instantiateItem builds one page per position, loads its image and
 * attaches a click handler whose behaviour depends on the from value given at construction.
 * getItemPosition returns POSITION_NONE, so every page is rebuilt whenever the pager is refreshed.
 */
package com.lanritia.android.member.activities.mothershop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActPageAdapter extends PagerAdapter {
	LayoutInflater mInflater;
	/**
	 * Owned by the adapter. addList copies entries in rather than keeping the caller's list, so
	 * later changes to that list are not seen here.
	 */
	private List<AdvertImageResBean> advertList = new ArrayList<AdvertImageResBean>();
	private final String TAG = "ActPageAdapter";
	
	private final Context mContext;
	/**
	 * Selects the click behaviour. 2 opens the events detail screen with the advert link, and any
	 * other value goes through the shop home controller and records statistics.
	 */
	private int from;
	
	public ActPageAdapter(Context ctx, int from) {
		mInflater = LayoutInflater.from(ctx);
		this.mContext = ctx;
		this.from =from;
	}
	
	/**
	 * Clears a non-empty list, or creates a new one when the list is null or empty, then appends
	 * every entry. A null argument makes addAll throw NullPointerException.
	 */
	public void addList(List<AdvertImageResBean> list) {
		if(advertList != null && advertList.size()>0){
			advertList.clear();
		}else{
			advertList = new ArrayList<AdvertImageResBean>();
		}
		
		advertList.addAll(list);
	}
	
	/**
	 * After this, getCount returns 0 until addList is called again.
	 */
	public void clearMemory(){
		if(advertList!=null && !advertList.isEmpty()){
			advertList.clear();
		}
	}
	
	@Override  
    public boolean isViewFromObject(View v, Object object) {  
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return v == (object);  
    }  

	@Override
	public int getCount() {
		return advertList!=null ? advertList.size() : 0;
	}
	
	@Override  
    public void destroyItem(final View collection, int position, Object view) {  
		// The key object is the page view, so it is removed from the pager directly.
		try{
			((ViewPager)collection).removeView((View)view);
		}catch(Exception e){
			e.getStackTrace();
		}          
    }  
      
    @Override  
    public Object instantiateItem(final View collection, final int position){
    	
    	// Inflated without a parent because the view is attached to the pager further down.
    	View vInfalate = LayoutInflater.from(mContext).inflate(R.layout.mother_index_item2, null);
    	
    	try{
    		ImageView img = (ImageView)vInfalate.findViewById(R.id.imageView_act);
    		
    		// A null or empty URL shows the bundled default picture. Otherwise the shared image
    		// loader fills the view using the 600x320 default options.
    		if(advertList.get(position).getImgUrl()==null || advertList.get(position).getImgUrl().equals("")){
    			img.setImageResource(R.drawable.default600_320);
    		}else{
                try {
                	BasicApplication.imageLoader.displayImage(advertList.get(position).getImgUrl(), img, BasicApplication.options_img_default_600_320);
                } catch (Exception e) {
                	LogUtil.error(TAG,e.toString());
                }
        	}
    		((ViewPager)collection).addView(vInfalate); 
    		// The listener reads advertList at click time by the captured position, so it uses
    		// whatever entry sits at that index when tapped.
    		img.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Without a network, no navigation or statistics happen; only the
    				// check-network toast is shown.
    				if(NetworkUtil.isNetworkAvailable(mContext)){
    					String linkUrl = advertList.get(position).getLinkUrl();
    					String avdId = advertList.get(position).getAdvId();
    					
    					if(from != 2){
    						MotherShopHomeController.getInstance(mContext).clickAdvertisement(linkUrl);
    						StatService.onEvent(mContext, "ShopHome", avdId);	// 百度统计(妈妈商城首页广告图)
                            BasicApplication.getInstance().trackEvent(mContext, "ShopHome", avdId);
                            // 统计广告图点击量(普通)
                            StatisticsUtil.addPV(mContext, "010002", avdId);
                        }else{ //活动计划
                        	StatisticsUtil.addPV(mContext, "050014", avdId);
                        	
                        	Intent intent = new Intent(mContext,EventsDetailsActivity.class);
    						intent.putExtra("url", linkUrl);
    						mContext.startActivity(intent);
                        }
    				}else{
    					ToastUtil.showShortToast(mContext.getResources().getString(R.string.check_network), mContext);
    				}
    				
    			}
    		});
    		
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			LogUtil.error(TAG,"图片太大，OutOfMemoryError e");
		}
        
        // This view is the key object that destroyItem and isViewFromObject later receive.
        return vInfalate;  
    }  

	@Override
	public int getItemPosition(Object object) {
		// Reusing pages would keep stale adverts after addList, so each page is rebuilt on every
		// refresh.
		return POSITION_NONE;// 每次刷新时重建所有页面
	}
}
