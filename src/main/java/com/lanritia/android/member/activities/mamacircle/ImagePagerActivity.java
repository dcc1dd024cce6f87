/*
 * Shows a list of images in a view pager, with a progress bar giving the 1-based current page. The
 * intent supplies big and small URL lists and a start index. When the big list is missing or
 * empty, a toast is shown and the pager is never set up, but the activity stays open. Page
 * selection updates currentPosition, and the share dialog's save item loads the big image at that
 * index through the image loader and writes it to the media store.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.picture.MyViewPager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Image pager activity.
 * 
 */
public class ImagePagerActivity extends BaseActivity {
	
	/**
	 * Intent extras: two string array lists and an int start position, defaulting to 0.
	 */
	public static final String EXTRA_BIG_IMAGE_URLS = "bigImageUrls";
	public static final String EXTRA_SMALL_IMAGE_URLS = "smallImageUrls";
	public static final String EXTRA_IMAGE_POSITION = "imagePosition";
	
	ProgressBar progressBar ;
	private MyViewPager viewPager ;
	AsynShareDialog shareDialog;
	List<String> bigImageUrls,smallImageUrls ;
	
	Context context;
	
	/**
	 * Index of the selected page; the save item reads the big URL at this index.
	 */
	public int currentPosition = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mamacircle_image_pager_layout);
        context = this;
        readIntent();
        if(bigImageUrls!=null && bigImageUrls.size()>0){
        	 setupPager();
        }else{
        	ToastUtil.showLongToast("获取图片链接为空，请重试");
        }
	}
    
    private void readIntent(){
    	Intent intent = this.getIntent();
    	// Each list stays null when its extra is absent; onCreate checks only the big list.
    	if(intent!=null && intent.getStringArrayListExtra(EXTRA_BIG_IMAGE_URLS)!=null){
    		bigImageUrls = intent.getStringArrayListExtra(EXTRA_BIG_IMAGE_URLS);
    	}
    	if(intent!=null && intent.getStringArrayListExtra(EXTRA_SMALL_IMAGE_URLS)!=null){
    		smallImageUrls = intent.getStringArrayListExtra(EXTRA_SMALL_IMAGE_URLS);
    	}
    	if(intent!=null ){
    		currentPosition = intent.getIntExtra(EXTRA_IMAGE_POSITION,0);
    	}
    }
	
    private void setupPager() {
    	setTitleBarVisibility(View.GONE);
    	progressBar = (ProgressBar) this.findViewById(R.id.asynchronous_share_progress_bar);
    	// The maximum is the number of big URLs, so the small list is not used for the count.
    	progressBar.setMax(bigImageUrls.size());
    	viewPager = (MyViewPager) findViewById(R.id.view_pager);
    	ImagePagerAdapter adapter = new ImagePagerAdapter(ImagePagerActivity.this);
    	viewPager.setAdapter(adapter);
    	viewPager.setCurrentItem(currentPosition);
    	// The page listener is attached after setCurrentItem, so the start page's progress is set
    	// here by hand; for example, position 2 sets progress 3.
    	progressBar.setProgress(currentPosition + 1);
    	
    	viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				progressBar.setProgress(currentPosition + 1);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
    }
    
	final void setupDialogListener() {
		shareDialog.setItemClickListener(new ViewIndexCallback(){
			@Override
			public void onViewIndexSelected(View view, int position) {
				switch(position) {
				case 0:
					// The big image comes from cache or network off the UI thread and is saved when
					// it is there. A failed load shows the error toast.
					BasicApplication.imageLoader.loadImage(bigImageUrls.get(currentPosition), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// A load that ends in failure passes null, which shows the error
							// toast.
							saveBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							saveBitmap(null);
						}
					});
					// The dialog closes at once, before the asynchronous load ends.
					shareDialog.dismiss();
					break;
				}
			}
		});
	}
	
	/**
	 * A null bitmap or a null URI shows the error toast; an exception is only printed, with no
	 * toast.
	 */
	private void saveBitmap(Bitmap bm) {
		if (bm == null) {
			Toast.makeText(context, "保存异常",
					Toast.LENGTH_LONG).show();
		} else {
			try {
				String uri = saveToMediaStore(bm);
				if (uri != null) {
					Toast.makeText(context, "保存成功",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "保存异常",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    private String saveToMediaStore(Bitmap bitmap) {
		// Returns the inserted image's content URI string, or null when the insert fails.
		return MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "biostime", "");
	}
}
