/*
 * Advert header for a pull list: a paged banner of AdvertImageResBean items with dot indicators
 * and a close button. onFinishInflate, run by XML inflation or by init(), inflates the layout and
 * links the pager to the parent AbPullListView. It then sets the ActPageAdapter, with this view as
 * page listener, and wires the close button, which starts hidden. addAdvertList replaces the
 * adverts, rebuilds the dots and shows the close button, and onPageSelected moves the highlighted
 * dot. mContext and mListener are package-private so HomeHeadCloseListener can use them.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.view.pullview.AbPullListView;
import com.ab.view.sample.AbInnerViewPager;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.adapter.ActPageAdapter;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description 圈首页ListView头部的广告视图</p>
 */
public class HomeHeadView extends RelativeLayout implements ViewPager.OnPageChangeListener {
	
	final Context mContext;
	private ActPageAdapter pagerAdapterAD;
	private AbInnerViewPager viewPagerAD;
	private List<ImageView> imagelist;
	/**
	 * Starts as an empty list so it is not null before the first addAdvertList; each call then
	 * replaces it with the caller's list.
	 */
	List<AdvertImageResBean> advertList= new ArrayList<AdvertImageResBean>();
	private AbPullListView mAbPullListView = null;
	private static final String TAG = "HomeHeadView";
	private Activity activity;
	/**
	 * Optional: setAdapter hands it the pager, and the close button calls its onDestroy.
	 */
	InnerPagerListener mListener;
	
	/**
	 * @param context
	 * @param attrs
	 */
	public HomeHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext  = context;
	}



	public HomeHeadView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	/**
	 * The only constructor that sets the listener and the pull list; both must be given before
	 * init(), because setAdapter and initViewPager read them there.
	 */
	public HomeHeadView(Context context,Activity activity,InnerPagerListener listener,AbPullListView abPull) {
		super(context);
		this.mContext = context;
		this.activity = activity;
		mListener = listener;
		mAbPullListView= abPull;
		
	}
	
	/**
	 * 替换当前的广告列表并刷新广告条
	 * @param advertImageResBean
	 */
	public void addAdvertList(List<AdvertImageResBean> advertImageResBean){
		// advertList holds the list passed on the previous call, so clear() empties that caller's
		// list; the identity check stops a repeat call with the same list from wiping the new
		// data.
		if(advertList!= null && advertList.size() > 0 && advertList != advertImageResBean){
			advertList.clear();
		}
		advertList= advertImageResBean;
		addActImagView(advertList);
	}
	
	public void setHeadGone(){
		((RelativeLayout)findViewById(R.id.relativity)).setVisibility(GONE);
	}
	
	public void setHeadVisible(){
		((RelativeLayout)findViewById(R.id.relativity)).setVisibility(VISIBLE);
	}
	
	public void init(){
        onFinishInflate();
    }
    
	
    /**
     * initViewPager must run before setAdapter, which sets the adapter on that pager; a second run
     * would inflate a second copy of the layout.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((Activity)getContext()).getLayoutInflater().inflate(R.layout.mamacircle_home_headview, this);
        initViewPager();
        setAdapter();
        setListener();
    }
    
    
	private void setListener() {
		ImageView closeBtn = (ImageView)findViewById(R.id.image_del);
		// The button stays hidden until addActImagView shows it once adverts are set.
		closeBtn.setVisibility(View.GONE);
		closeBtn.setOnClickListener(new HomeHeadCloseListener(this));
	}



	private void initViewPager() {
		viewPagerAD = (AbInnerViewPager) this.findViewById(R.id.viewpage_ad);
		viewPagerAD.setParentListView(mAbPullListView);
	}
	
	/**
	 * 初始化ViewPager对应的Adapter
	 */
	private void setAdapter() {
		pagerAdapterAD =new ActPageAdapter(mContext, 1);
		if(mListener != null){
			// The listener receives the pager before the adapter is attached.
			mListener.setViewPager(viewPagerAD);
		}
		viewPagerAD.setAdapter(pagerAdapterAD);
		viewPagerAD.setOnPageChangeListener(HomeHeadView.this);

	}


	/**
	 * 添加广告图片
	 * @param advertList
	 */
	private void addActImagView(List<AdvertImageResBean> advertList) {
		// Removing the old dot group, the parent of the first old dot, keeps repeated calls from
		// stacking rows of dots.
		RelativeLayout dots_line=(RelativeLayout)findViewById(R.id.mamacirle_headview_dots_line);
		if(imagelist != null && !imagelist.isEmpty()){
			dots_line.removeView((View)imagelist.get(0).getParent());
		}
		imagelist = new ArrayList<ImageView>();
		
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutparam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		relativeLayout.setLayoutParams(layoutparam);
		
		// Dots are drawn only for two or more adverts; with one or none, imagelist stays empty and
		// onPageSelected does nothing.
		if(null!=advertList && advertList.size()>1){
			for(int j=0;j<advertList.size();j++){
				ImageView view=new ImageView(mContext);
				if(j==0){
					view.setBackgroundResource(R.drawable.circle_page_click);
				}else{
					view.setBackgroundResource(R.drawable.circle_page);
				}
				RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(
						mContext.getResources().getDimensionPixelSize(R.dimen.ddiy5), 
						mContext.getResources().getDimensionPixelSize(R.dimen.ddiy5));
				lp.rightMargin = 20;
				
				// Dot j gets id 89856+j and sits to the right of dot j-1 through that id; for
				// example, dot j=2 follows the view with id 89857.
				if (j != 0) {
					lp.addRule(RIGHT_OF, imagelist.get(j-1).getId());
				}
				view.setLayoutParams(lp);
				view.setId(89856+j);
				imagelist.add(view);
				relativeLayout.addView(imagelist.get(j));
			}
			dots_line.addView(relativeLayout);
		}
		// The close button is shown on every call, even for an empty or null list.
		findViewById(R.id.image_del).setVisibility(View.VISIBLE);
		// A null list reaches the adapter as an empty list.
		pagerAdapterAD.addList(advertList != null ? advertList : new ArrayList<AdvertImageResBean>());
		pagerAdapterAD.notifyDataSetChanged();
		
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}


	@Override
	public void onPageSelected(int arg0) {
		// Every dot is reset, then the selected one is highlighted; arg0 indexes imagelist
		// directly, so it must be below the number of dots.
		if(imagelist !=null && !imagelist.isEmpty() && imagelist.size()!=1){
			for (int i = 0; i < imagelist.size(); i++) {
				imagelist.get(i).setBackgroundResource(0);
				imagelist.get(i).setBackgroundResource(R.drawable.circle_page);
			}
			imagelist.get(arg0).setBackgroundResource(
					R.drawable.circle_page_click);
		}
	}
}
