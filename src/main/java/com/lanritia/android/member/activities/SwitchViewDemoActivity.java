/*
 * Shows a three-image guide in a ViewPager and finishes with RESULT_OK when the user taps the
 * finish button, taps a view tagged with the image count, or drags past the last page. viewPager
 * and guideImages are package-visible because the page click listener reaches them through the
 * adapter.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.picture.MyViewPager;
import com.lanritia.android.member.widget.scrollview.screenscroll.MyScrollLayout;

public class SwitchViewDemoActivity extends Activity implements OnClickListener{
	private static final String TAG = "SwitchViewDemoActivity";
	private int pageCount;
	private int currentPage;
	private MyScrollLayout scrollLayout;

	final int[] guideImages = new int[] { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3 };
	
	MyViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come after requestWindowFeature, which can no longer be called once content is set.
		setContentView(R.layout.switchscrollview);

		initViewPager();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void initViewPager(){
		viewPager = (MyViewPager)findViewById(R.id.view_pager);
		
		SwitchViewPagerAdapter adapter = new SwitchViewPagerAdapter(this);			
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			int currentPosition = 0;
			// Mirrors onPageScrollStateChanged so onPageScrolled can tell a user drag from
			// settling.
			int scrollState = 0;
			
			@Override
			public void onPageSelected(int position) {
				
				currentPosition = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// 在最后一页继续向后拖动时结束引导
				if( currentPosition == guideImages.length -1 && scrollState == ViewPager.SCROLL_STATE_DRAGGING && position == currentPosition && positionOffset == 0 && positionOffsetPixels == 0){
					// With three images this fires when currentPosition is 2, the state is
					// DRAGGING and the page has not moved at all, since the pager cannot go past
					// its last page.
					setResult(RESULT_OK);
					finish();
				}				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				scrollState = state;				
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any other clicked view must carry an Integer tag or the cast throws; a tag of 3, the
		// image count, also ends the guide.
		if(v.getId() == R.id.btn_finish){
			setResult(RESULT_OK);
			finish();
		} else if(((Integer)v.getTag()).intValue() == this.guideImages.length) {
			
			LogUtil.debug(TAG, "000505");
			setResult(RESULT_OK);
			finish();
		}
	}

}
