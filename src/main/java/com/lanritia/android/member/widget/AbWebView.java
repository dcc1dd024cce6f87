/*
 * Adds pull-to-refresh to a WebView by placing a header view in a vertical LinearLayout that is
 * inserted at the top of the parent layout, above the page. While the page is scrolled to its top,
 * vertical drags grow or shrink the header's visible height. Releasing past the header's full
 * height enters the refreshing state and calls the refresh listener. A Scroller then animates the
 * header back, to its full height while refreshing or to zero otherwise, and computeScroll applies
 * each step. stopRefresh ends the refreshing state and collapses the header.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;

import com.ab.view.listener.AbOnRefreshListener;
import com.ab.view.pullview.AbListViewHeader;

/**
 * @description 下拉刷新的WebView
 * 
 * 刷新头放在一个垂直的ScrollLayout中,
 * 
 * 该ScrollLayout被插入到外层LinearLayout布局的顶部
 *
 */
public class AbWebView extends WebView{
	private Context mContext;
	// the first element of the scroll layout is the header
	private LinearLayout mScrollLayout;
	private LinearLayout mRootLayout;
	private AbListViewHeader mHeaderView;
	private int mHeaderViewHeight;
	private Scroller mScroller;

	private AbOnRefreshListener mAbOnRefreshListener;

	/** 记录手指移动时，最后一次移动时的Y坐标值 */
	private float mLastY = -1;
	/** 是否启用下拉刷新 */
	private boolean mEnablePullRefresh = true;
	/** 是否正在刷新 */
	private boolean mPullRefreshing = false;

	/**
	 * Only ever set to SCROLLBACK_HEADER; computeScroll checks it before moving the header.
	 */
	private int mScrollBack;
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLL_DURATION = 200;
	/**
	 * Divides finger movement: a 90 px drag changes the header's visible height by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	public AbWebView(Context context) {
		super(context);
		mContext = context;
		initView(context);
	}

	public AbWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}
	
	/**
	 * Only this constructor sets mRootLayout, which initView uses to place the header layout when
	 * this view has no parent yet.
	 */
	public AbWebView(LinearLayout layout) {
		super(layout.getContext());
		mContext = layout.getContext();
		mRootLayout = layout;
		initView(mContext);
	}
	
	private void initView(Context context){
		// init header view
		mScroller = new Scroller(context, new DecelerateInterpolator());
		//the main container
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mScrollLayout = new LinearLayout(context);
			mScrollLayout.setLayoutParams(lp0);
			mScrollLayout.setOrientation(LinearLayout.VERTICAL);
		//add header
		mHeaderView = new AbListViewHeader(context);
		// Full header height; reaching it while dragging marks the header as ready to refresh, and
		// releasing at or past it starts a refresh.
		mHeaderViewHeight = mHeaderView.getHeaderHeight();

		mHeaderView.setGravity(Gravity.BOTTOM);
		mScrollLayout.addView(mHeaderView, lp0);
		// add scroll layout into the parent layout
		if(this.getParent()!=null){
			((LinearLayout)this.getParent()).addView(mScrollLayout,0);
		}else if(mRootLayout!=null){
			mRootLayout.addView(mScrollLayout,0);
		}
	}

	/**
	 * @Description 设置是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable){
		mEnablePullRefresh = enable;
		if (!mEnablePullRefresh) { // disable, hide the content
			mHeaderView.setVisibility(View.INVISIBLE);
		} else {
			mHeaderView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client);
	}
	
	@Override
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(client);
	}

	/**
	 * @Description 停止刷新并收回刷新头
	 */
	public void stopRefresh() {
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * @Description 按手指移动距离改变刷新头的可见高度
	 */
	private void updateHeaderHeight(float delta) {
		if(!mEnablePullRefresh) return;
		// delta may be negative, so an upward drag shrinks the header. States 1 and 0 are switched
		// only while not refreshing, so the refreshing state 2 set on release is left alone.
		int newHeight = (int) delta + mHeaderView.getVisiableHeight();
		mHeaderView.setVisiableHeight(newHeight);
		if (mEnablePullRefresh&&!mPullRefreshing) {
			if (mHeaderView.getVisiableHeight() >= mHeaderViewHeight) {
				// 松开即可刷新
				mHeaderView.setState(1);
			} else {
				// 普通状态
				mHeaderView.setState(0);
			}
		}
	}

	/**
	 * @Description 收回刷新头,正在刷新时只收回到刷新头的完整高度
	 */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		// Example with a 100 px header: released at 150 px while refreshing, it scrolls from 150
		// by -50 to rest at 100, and at exactly 100 nothing is started. When not refreshing, or
		// below 100, it scrolls from the current height down to 0. The Scroller only computes
		// values; invalidate leads to computeScroll, which applies them.
		if (height >= mHeaderViewHeight && mPullRefreshing) {
			if (height > mHeaderViewHeight || !mPullRefreshing) {
				mScrollBack = SCROLLBACK_HEADER;
				mScroller.startScroll(0, height, 0, mHeaderViewHeight - height, SCROLL_DURATION);
			}
		} else {
			mScrollBack = SCROLLBACK_HEADER;
			mScroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
		}
		// trigger computeScroll
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//下拉刷新处理
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptEvent();
			mLastY = ev.getRawY();
			break;

		// While the page is scrolled down the drag belongs to the page, and mLastY is reset so the
		// next move at the top starts fresh.
		case MotionEvent.ACTION_MOVE:
			// 判断是否已下拉到顶端
			if(getScrollY()>0){
				//当没有滚动到网页顶部时,页面内部消化事件OK
				mLastY = -1;
			}else{
				interceptEvent();
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// 刷新头已完全收起且没有向下拉时,不应该滑动headerView
				if (mHeaderView.getVisiableHeight() <= 0 && !(deltaY > 0)) {
				}else{
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			interceptEvent();
			mLastY = -1; // reset
			if(mEnablePullRefresh){
				// A refresh starts on release only when the header reached its full height and
				// none is running; the listener is then called directly, once per refresh.
				if (mHeaderView.getVisiableHeight() >= mHeaderViewHeight && !mPullRefreshing) {
					// invoke refresh
					mPullRefreshing = true;
					// 正在刷新
					mHeaderView.setState(2);
					if(mAbOnRefreshListener != null){
						mAbOnRefreshListener.onRefresh();
					}
				}
			}
			if(mEnablePullRefresh){
				resetHeaderHeight();
			}
			break;
		}
		// The event is still passed to WebView, so the page also receives the gesture.
		return super.onTouchEvent(ev);
		
	}

	@Override  
    public boolean dispatchTouchEvent(MotionEvent ev) {   
		// Updating the request on each down, move and up event lets the outer layout intercept as
		// soon as the header shows and stops it once the header is collapsed.
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			interceptEvent();
			break;
		case MotionEvent.ACTION_MOVE:
			interceptEvent();
			break;
		case MotionEvent.ACTION_UP:
			interceptEvent();
			break;
		}
		return super.dispatchTouchEvent(ev);
    }  
	
	/**
	 * @Description 根据刷新头是否可见,决定是否允许外层布局拦截触摸事件
	 */
	private void interceptEvent(){
		// The request goes to the grandparent, one level above the layout that holds this view, so
		// both must exist.
		final int currentItem = mHeaderView.getVisiableHeight();
		if(currentItem>0){
			// 允许外层布局拦截
			getParent().getParent().requestDisallowInterceptTouchEvent(false);
		}else{
			// 不允许外层布局拦截
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public void computeScroll() {
		// Returns true while the animation runs; each frame sets the header height and posts the
		// next frame until the scroll finishes.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}
	
	/**
	 * @Description 设置刷新事件监听器
	 */
	public void setAbOnRefreshListener(AbOnRefreshListener onRefreshListener) {
		mAbOnRefreshListener = onRefreshListener;
	}
	
	/**
	 * 
	 * @Description 添加新的view
	 * @param view
	 * @param position
	 */
	public void addChildView(View view,int position){
		mScrollLayout.addView(view,position);
	}
	
	/**
	 * 
	 * @Description 添加新的view
	 * @param view
	 */
	public void addChildView(View view){
		mScrollLayout.addView(view);
	}
	
	/**
	 * 
	 * @Description 添加新的view
	 * @param view
	 * @param lp
	 */
	public void addChildView(View view,LinearLayout.LayoutParams lp){
		mScrollLayout.addView(view, lp);
	}
	
	/**
	 * @Description 移除所有子VIEW
	 */	
	public void removeAllChild(){
		// The header is re-added after clearing so it stays the first child of the scroll layout.
		mScrollLayout.removeAllViews();
		mScrollLayout.addView(mHeaderView);
	}
	
	/**
	 * @Description 获取头部view
	 */
	public AbListViewHeader getHeaderView(){
		return mHeaderView;
	}
	
	/**
	 * @Description 获取头部刷新progressbar
	 */
	public ProgressBar getHeaderProgressBar(){
		return mHeaderView.getHeaderProgressBar();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 
	  * @Description 判断能否向指定方向水平滚动
	  */
	 public boolean canScrollHor(int direction) {
	 	// range is how far the content extends beyond the visible width, and 0 means it all fits.
	 	// Example: with range 500 and offset 499 scrolling right gives false, since it needs
	 	// offset < 499.
	 	int offset = computeHorizontalScrollOffset();
	 	int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
	 	if (range == 0) return false;
	 	if (direction < 0) {
	 		return offset > 0;
	 	} else {
	 		return offset < range - 1;
	 	}
	 }
}
