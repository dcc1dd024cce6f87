package com.lanritia.android.member.activities.mamacircle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.PictureShow;
import com.lanritia.android.member.widget.SingleTouchListener;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.widget.adapter.BitmapEntry;
import com.lanritia.android.member.widget.scrollview.OnScrollListener;
import com.lanritia.android.member.widget.scrollview.ShareHorizontalPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SendSubjectGalleryActivity extends Activity implements View.OnClickListener {
	public static final int MAX_IMAGE_BYTES = 384000;
	ShareHorizontalPager pager;
	/**
	 * Index of the page on screen. pageListener keeps it current, and the delete handler uses it
	 * to index both the pager children and bitmapItems.
	 */
	int currentIndex;
	private RelativeLayout topLayout;
	LinearLayout backLayout;
	private LinearLayout deleteLayout;
	TextView countText;
	private int position;// 图片的index
	private Dialog loadingDialog;

	private int screenWidth;
	private float density;
	private Animation inAnim;
	private Animation outAnim;
	List<BitmapEntry> bitmapItems = new ArrayList<BitmapEntry>();
	/**
	 * Denominator of the "n / total" counter. loadBitmaps sets it from bitmapItems.size(), and
	 * each confirmed delete lowers it by one.
	 */
	int totalCount;
	private final boolean allowDelete = true;
	/**
	 * Sent back to SendSubjectActivity as the "haveDelete" and "deletePath" extras.
	 */
	boolean haveDelete;
	ArrayList<String> deletedPaths = new ArrayList<String>();
	private ArrayList<String> bitmapPaths = new ArrayList<String>();// 图片的Path集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synchronic_share);
		// Page to open first; it is 0 when the extra is absent.
		position = getIntent().getIntExtra("position", 0);
		bitmapPaths = getIntent().getStringArrayListExtra("bitmapPath");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		density = dm.density;
		// loadBitmaps must run before initViews, because initViews writes the counter from
		// totalCount. With position 0 and three paths the counter reads "1 / 3".
		loadBitmaps();
		initViews();
		for (int i = 0; i < bitmapItems.size(); i++) {
			try {
				RelativeLayout itemRoot = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.share_pager_item, null);
				// The tag holds the entry's cache path, which the delete handler reads back to
				// know which files to remove.
				itemRoot.setTag(bitmapItems.get(i).getName());
				PictureShow picShow = (PictureShow) itemRoot.findViewById(R.id.share_pager_item_img);
				ProgressBar bar = (ProgressBar) itemRoot.findViewById(R.id.shaer_pager_item_progressbar);
				bar.setVisibility(View.GONE);
				picShow.setImageBitmap(bitmapItems.get(i).getBitmap());
				picShow.setShareHorizontalPager(pager);
				// A single tap closes the gallery through the same handler as the back button.
				picShow.setSinglePointTouchListener(new SingleTouchListener() {

					@Override
					public void onSingleTouch() {
						backLayout.performClick();
					}
				});
				pager.addView(itemRoot, i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// currentIndex is set by hand here because the scroll listener is registered only on the
		// next line.
		pager.setCurrentPage(position);
		currentIndex = position;
		pager.addOnScrollListener(pageListener);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		pager = (ShareHorizontalPager) findViewById(R.id.synchronic_share_pager);
		topLayout = (RelativeLayout) findViewById(R.id.synchronic_share_top_layout);
		backLayout = (LinearLayout) findViewById(R.id.synchronic_share_back_layout);
		deleteLayout = (LinearLayout) findViewById(R.id.synchronic_share_delete_layout);
		countText = (TextView) findViewById(R.id.synchronic_share_tv);
		backLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		countText.setText((position + 1) + " / " + totalCount);

		outAnim = AnimationUtils.loadAnimation(this, R.anim.asyn_dismiss_out);
		outAnim.setFillAfter(true);
		inAnim = AnimationUtils.loadAnimation(this, R.anim.asyn_dismiss_in);
		inAnim.setFillAfter(true);
	}

	/**
	 * 加载要传递的图片内容
	 */
	private void loadBitmaps() {
		try {
			int i = 0;
			for (String path : bitmapPaths) {
				// The entry is named by the cache form of the path; StorageUtil.fromCachePath maps
				// it back when a picture is deleted.
				String key = StorageUtil.toCachePath(path);
				BitmapEntry item = new BitmapEntry();
				item.setName(key);
				item.selected = false;
				// The adapter is read at i, the position in bitmapPaths, so this relies on both
				// lists sharing one order. A null or recycled bitmap leaves the entry's bitmap
				// unset.
				if (SendSubjectActivity.photoAdapter != null) {
					Bitmap bit = ((BitmapEntry) SendSubjectActivity.photoAdapter.getItem(i)).bitmap;
					if (null != bit && !bit.isRecycled()) {
						item.setBitmap(bit);
						LogUtil.debug(getClass(), "bitmap,width: " + bit.getWidth() + "  height:" + bit.getHeight());
					}
				}
				bitmapItems.add(item);
				i++;
			}
			totalCount = bitmapItems.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final OnScrollListener pageListener = new OnScrollListener() {

		@Override
		public void onScrolled(int page) {
			// Guard for an empty gallery, where get(page) would throw.
			if (bitmapItems.size() != 0) {
				currentIndex = page;
				countText.setText((page + 1) + " / " + totalCount);
				BitmapEntry curr = bitmapItems.get(page);
				// selected records that a load has started for this page, so each page starts
				// GalleryImageLoadTask at most once. onDestroy also uses the flag to choose which
				// bitmaps to recycle.
				if (!curr.selected) {
					curr.selected = true;
					new GalleryImageLoadTask(SendSubjectGalleryActivity.this, page).execute(curr);
				}
			}
		}

		@Override
		public void onScrollStateChanged(int page) {
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key returns the same result as the back button: deleteOver false, the
		// haveDelete flag and the deleted paths.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				Intent intent;
				intent = new Intent(this, SendSubjectActivity.class);
				intent.putExtra("deleteOver", false);
				intent.putExtra("haveDelete", haveDelete);
				if (deletedPaths.size() > 0) {
				}
				intent.putStringArrayListExtra("deletePath", deletedPaths);
				setResult(RESULT_OK, intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (deletedPaths != null) {
			deletedPaths.clear();
			deletedPaths = null;
		}
		if (bitmapPaths != null) {
			bitmapPaths.clear();
			bitmapPaths = null;
		}
		try {
			if (bitmapItems != null) {
				int i = 0;
				for (BitmapEntry entry : bitmapItems) {
					Bitmap bit = ((BitmapEntry) SendSubjectActivity.photoAdapter.getItem(i)).bitmap;
					// A bitmap is recycled here only if its page was shown and it differs from the
					// bitmap the adapter holds at the same index. Bitmaps shared with
					// SendSubjectActivity are not recycled.
					if (entry.getBitmap() != null && !entry.getBitmap().equals(bit) && entry.selected) {
						entry.getBitmap().recycle();
						entry.bitmap = null;
					}
					i++;
				}
				bitmapItems.clear();
				bitmapItems = null;
			}
		} catch (Exception e) {
		}
		if (pager.getChildCount() > 0) {
			pager.removeAllViews();
			pager = null;
		}
		System.gc();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.synchronic_share_back_layout:
			Intent intent = new Intent(SendSubjectGalleryActivity.this, SendSubjectActivity.class);
			intent.putExtra("deleteOver", false);
			intent.putExtra("haveDelete", haveDelete);
			if (deletedPaths.size() > 0) {
			}
			intent.putStringArrayListExtra("deletePath", deletedPaths);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.synchronic_share_delete_layout:
			// Button 0 confirms and button 1 cancels, in the order of this array.
			final CommonDialog dialog = new CommonDialog(SendSubjectGalleryActivity.this, new String[] { "确定", "取消" });
			dialog.setMessage("确定删除这张照片?");
			dialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View view, int index) {
					if (index == 0) {
						haveDelete = true;
						// The current page's tag is its cache path. fromCachePath gives the
						// companion file, and both files are deleted from storage.
						String deletePath = (String) pager.getChildAt(currentIndex).getTag();
						String deleteSizePath = StorageUtil.fromCachePath(deletePath);
						FileUtil.delete(deletePath);
						FileUtil.delete(deleteSizePath);
						deletedPaths.add("file://" + deleteSizePath);
						// The view and the entry are removed at the same index, so pager children
						// and bitmapItems stay aligned.
						pager.removeViewAt(currentIndex);
						bitmapItems.remove(currentIndex);
						// When the last picture is gone, the result says deleteOver true and the
						// activity finishes without a "deletePath" list.
						if (pager.getChildCount() <= 0) {
							Intent intent = new Intent(SendSubjectGalleryActivity.this, SendSubjectActivity.class);
							intent.putExtra("deleteOver", true);
							intent.putExtra("haveDelete", haveDelete);
							setResult(RESULT_OK, intent);
							finish();
						}
						// If the deleted page was the last one, currentIndex now points past the
						// end, so the pager jumps to page 0. For example, deleting page 3 of 3
						// leaves 2 children while currentIndex is still 2.
						if (currentIndex == pager.getChildCount()) {
							pager.setCurrentPage(0);
						}
						// --totalCount is applied before the text is built, so the text shows the
						// count after the delete. For example, with 3 pictures, deleting
						// page 2 shows "2 / 2" and totalCount becomes 2.
						countText.setText((currentIndex + 1) + " / " + --totalCount);
						dialog.dismiss();
						if (bitmapItems.size() == 0) {
							backLayout.performClick();
						}
					} else if (index == 1) {
						dialog.dismiss();
					}
				}
			});
			dialog.show();

			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
        // Page statistics for both analytics libraries start here and are paired with the matching
        // calls in onPause.
        StatService.onResume(this);
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
	}

}
