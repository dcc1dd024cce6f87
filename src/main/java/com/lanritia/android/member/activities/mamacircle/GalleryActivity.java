/*
 * Displays one subject's pictures in a horizontal pager. onCreate finishes at once unless the
 * intent carries a "subject" with a non-empty picture list. Otherwise setupPager builds one page
 * per picture, loads its small image and shows the start page from the helper. The big image is
 * loaded when a page is switched to, and once after one second for the start page. Scroll
 * callbacks keep currentPosition and the progress bar in step. Loaded bitmaps go into bitmapCache
 * keyed by URL, and the long-press dialog's save item reads the current page's small-image bitmap
 * from there.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.LongTouchListener;
import com.lanritia.android.member.widget.PictureShow;
import com.lanritia.android.member.widget.SingleTouchListener;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.widget.scrollview.OnScreenSwitchListener;
import com.lanritia.android.member.widget.scrollview.OnScrollListener;
import com.lanritia.android.member.widget.scrollview.ShareHorizontalPager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the pictures of a subject in a horizontal pager.
 */
public class GalleryActivity  extends Activity{
	
	public static final String TAG = "GalleryActivity";
	
	/**
	 * Intent extra holding the starting picture index; getInt yields 0 when it is absent.
	 */
	public static final String EXTRA_GRID_ITEM_POSITION = "gridItemPosition";

	public static final int REQUEST_CODE_SAVE = 204304;
	
	public static final int ACTION_PRIMARY = 1;
	
	public static final int ACTION_SECONDARY = 2;
	
	public static final int ACTION_TERTIARY = 3;
	
	public static final int MAX_PICTURES = 10000;
	
	/**
	 * Screen size in pixels, read once in onCreate from DeviceInfo.
	 */
	public int displayWidth, displayHeight;
	
	SubjectGalleryHelper subjectHelper;
	/**
	 * Index of the page last reported by the scroll listener, starting at 0; the save item uses it
	 * to pick the picture.
	 */
	int currentPosition = 0;
	
	ProgressBar progressBar ;
	
    private ShareHorizontalPager pager;
    private LinearLayout container;
    AsynShareDialog shareDialog;
    
    /**
     * Bitmaps keyed by the URL passed to loadImage, added only when a load completes and cleared
     * in onDestroy.
     */
    Map<String,Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
    /** Loads the big picture of the page that was switched to */
    private final OnScreenSwitchListener screenSwitchListener = new OnScreenSwitchListener() {
        @Override
        public void onScreenSwitched(int screen) {
        	LogUtil.debug("HorizontalPager", "switched to screen: "+screen);
        	// Replaces that page's image with the big-image URL; pages never switched to keep
        	// their small image.
        	loadPicture(screen);
        }
    };
    
	private OnScrollListener scrollListener=new OnScrollListener() {
		@Override
		public void onScrollStateChanged(int scrollState) {}
		
		@Override
		public void onScrolled(int position) {
			currentPosition = position;
			progressBar.setProgress(position + 1);
		}
	};
	
	/**
	 * Reuses the page view created in setupPager; an index past either the pager's children or the
	 * picture list is ignored, and any exception is printed and swallowed.
	 */
	private void loadPicture(int index){
		try{
			if(index<=pager.getChildCount()-1){
				RelativeLayout currentView = (RelativeLayout) pager.getChildAt(index);
				PictureShow img = (PictureShow) currentView.findViewById(R.id.share_pager_item_img); 
				ProgressBar progressBar = (ProgressBar) currentView.findViewById(R.id.shaer_pager_item_progressbar);
				
				List<Y_Picture> pictureList = subjectHelper.getSubject().getPicList();
				if(pictureList!=null && index<=pictureList.size()-1){
					Y_Picture picture = pictureList.get(index);
					if(picture!=null){
						loadImage(img,progressBar,picture.getImgURL());
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void loadImage(final PictureShow img,final ProgressBar progressBar,final String imageUrl){
		// Each call also reinstalls the pager reference and the touch listeners on the image view,
		// so loading the big image later leaves its gestures unchanged.
		BasicApplication.imageLoader.displayImage(imageUrl, img, BasicApplication.options_img_default_100,new ImageLoadingListener(){
	  				//在任务中开始加载时
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					//当图片加载失败时触发
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// An IO error clears the loader's memory cache and asks for garbage
						// collection; other failure types only hide the spinner.
						switch(failReason.getType()){
						case IO_ERROR:
							BasicApplication.imageLoader.clearMemoryCache();
							System.gc();
							break;
						}
						progressBar.setVisibility(View.GONE);
					}
					//当图片加载完成的时候触发
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The URL this call was made with, not imageUri, is the key, so the save
						// lookup by small URL matches the load made in setupPager.
						bitmapCache.put(imageUrl, loadedImage);
						progressBar.setVisibility(View.GONE);
					}
	  				//当图片加载被取消的时候触发
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressBar.setVisibility(View.GONE);
					}
				});
		img.setShareHorizontalPager(pager);
		img.setSinglePointTouchListener(new SingleTouchListener() {
			@Override
			public void onSingleTouch() {
				// onBackPressed is overridden to call finish, so one tap closes the gallery.
				onBackPressed();
			}
		});
		
		img.setLongTouch(new LongTouchListener() {
			@Override
			public void onLongTouch() {
				// The dialog is built once on the first long press and reused after that; its
				// listener is attached only at that point.
				if(shareDialog == null) {
					String items[] = new String[] {"保存"};
					shareDialog = new AsynShareDialog(GalleryActivity.this,R.style.MyDialogStyle,items);
					shareDialog.setTitle("请选择");
					setupDialogListener();
				}
				shareDialog.show();
			}
		});
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mamacircle_gallery_layout);
        
        displayWidth = DeviceInfo.getInstance(getApplicationContext()).getDisplayWidth();
        displayHeight = DeviceInfo.getInstance(getApplicationContext()).getDisplayHeight();
        if(this.getIntent() != null) {
            Y_Subject subject = this.getIntent().getParcelableExtra("subject");
            // A missing subject, a null list or an empty list each show a toast and finish before
            // any view is set up, leaving subjectHelper and pager null.
            if(subject==null || subject.getPicList()==null || subject.getPicList().isEmpty()){
            	ToastUtil.showLongToast("该主题已经丢失，暂不可点击查看大图");
            	this.finish();
            	return;
            }
            int position = this.getIntent().getExtras().getInt(EXTRA_GRID_ITEM_POSITION);
            subjectHelper = new SubjectGalleryHelper(this, subject, position);
            setupPager();
        }else{
        	ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
        	this.finish();
        }
	}
	
    private void setupPager() {
    	// The progress maximum equals the page count, matching the 1-based progress set while
    	// scrolling.
    	progressBar = (ProgressBar) this.findViewById(R.id.asynchronous_share_progress_bar);
    	progressBar.setMax(subjectHelper.getPicCount());
    	
    	pager = (ShareHorizontalPager) this.findViewById(R.id.asynchronous_share_pager);
        pager.addOnScrollListener(scrollListener);
        pager.setOnScreenSwitchListener(screenSwitchListener);
        for(int i = 0; i < subjectHelper.getPicCount(); i++) {
        	try{
	            RelativeLayout view = (RelativeLayout)View.inflate(getApplicationContext(), R.layout.share_pager_item, null);
	            PictureShow img = (PictureShow) view.findViewById(R.id.share_pager_item_img); 
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.shaer_pager_item_progressbar);
				
				List<Y_Picture> pictureList = subjectHelper.getSubject().getPicList();
				// When the list is shorter than getPicCount(), the remaining pages are added with
				// no image loaded.
				if(pictureList!=null && i<=pictureList.size()-1){
					Y_Picture picture = pictureList.get(i);
					if(picture!=null){
						loadImage(img,progressBar,picture.getSmallImgURL());
						pager.addView(view);	
					}else{
						// a missing picture stops building the pager
						break;
					}
				}else{
					pager.addView(view);
				}
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        }
        
        pager.setCurrentPage(subjectHelper.getIndex());
        // One second after setup, the big image of the start page is loaded, whether or not a
        // screen switch has been reported.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadPicture(subjectHelper.getIndex());
			}
        }, 1000);
    }
    
    /**
     * show delete dialog
     */
    private void showDeleteDialog() {
    	final CommonDialog dialog = new CommonDialog(this,new String[]{"确定","取消"});
        // More than one picture shows the group message; one picture shows the single-photo
        // question.
        if(subjectHelper.getPicCount() > 1) {
        	dialog.setMessage("与这张图片同时发布的一组 \n         照片都会被删除");
        }else {
        	dialog.setMessage("确定删除这张照片?");
        }
        dialog.setOnButtonClickListener(new ViewIndexListener() {
			@Override
			public void onViewIndexChanged(View v, int index) {
				if(index == 0) {
					dialog.dismiss();
				}else if(index == 1) {
					dialog.dismiss();
				}
			}
		});
        dialog.show();
    }
    
    /**
     * Every failure ends in the error toast: a null bitmap, a null URI from the media store or an
     * exception while inserting.
     */
    private void saveBitmap(Bitmap bm) {
		if (bm == null) {
			Toast.makeText(GalleryActivity.this, "保存异常",
					Toast.LENGTH_LONG).show();
		} else {
			try {
				String uri = saveToMediaStore(bm);
				if (uri != null) {
					Toast.makeText(GalleryActivity.this, "保存成功",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(GalleryActivity.this, "保存异常",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(GalleryActivity.this, "保存异常",
						Toast.LENGTH_LONG).show();
			}
		}
	}
    
    private String saveToMediaStore(Bitmap bitmap) {
		String uri;
		// insertImage returns the new image's content URI as a string, or null when the insert
		// fails; the title is fixed and the description empty.
		uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "biostime", "");
		return uri;
	}
    
    /**
     * Called when a request with ACTION_PRIMARY returns successfully; does nothing here.
     */
    public void onSaveConfirmed() {
    	return;
    }
    
    final void setupDialogListener() {
		shareDialog.setItemClickListener(new ViewIndexCallback(){
			@Override
			public void onViewIndexSelected(View view, int position) {
				switch(position) {
				case 0:
					// If the current page's small image has not finished loading, the lookup
					// returns null and saveBitmap shows the error toast.
					Bitmap bm = bitmapCache.get(subjectHelper.getSubject().getPicList().get(currentPosition).getSmallImgURL());
					saveBitmap(bm);
					shareDialog.dismiss();
					break;
				}
			}
		});
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with ACTION_PRIMARY reaches onSaveConfirmed; every other code
		// and result is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_PRIMARY:
				onSaveConfirmed();
				break;
			}
		}
	}
    
	@Override
	public void onBackPressed() {
		finish();
	}
    
    @Override
    public void onResume() {
    	// Both analytics services get resume and pause calls in pairs for this activity.
    	super.onResume();
		//百度android统计api
    	StatService.onResume(this);
    	//友盟android统计api
    	MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	//百度android统计api
    	StatService.onPause(this);
    	//友盟android统计api
    	MobclickAgent.onPause(this);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// subjectHelper and pager stay null when onCreate finished early, hence the checks.
		if(subjectHelper != null){
			subjectHelper.clearSubject();
		}
		bitmapCache.clear();
		// Views are removed and the field cleared only when the pager holds at least one child.
		if(pager != null && pager.getChildCount()>0){
			pager.removeAllViews();
			pager = null;
		}
	}
}
