/*
 * Lets the user pick images from device albums, or take a photo, and returns the result to the
 * calling activity. onCreate runs in a fixed order. First it loads albums through AlbumDataManager
 * and fills a SelectionState with the limit, the album list, the current "IMAGE_ALL" album (led by
 * a camera tile) and an empty selection. The top bar shows that limit, the grid and in-page album
 * panel are built from the current album, and a popup and a broadcast receiver are set up. Grid
 * taps flip ImageItem.selected and keep selectedItems in step. Album changes come from the in-page
 * list or, through PhotoRefreshReceiver, from BucketPopupWindowView's broadcast.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.MamaCircleRequestCode;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的界面
 */
public class PhotoChooseActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Obtained with getInstance and initialised with the application context in onCreate, before
	 * any album is read.
	 */
	private AlbumDataManager albumDataManager;
	// PhotoChooseActivity对象
	Context activityContext;
	// 顶部栏RelativeLayout控件
	private RelativeLayout bucketRootLayout;
	// 图片GridView控件
	private GridView gridView;
	// 图片：适配器
	ImageGridAdapter gridAdapter;
	// 相册ListView
	private ListView bucketListView;
	BucketListAdapter bucketListAdapter;
	// 相册title
	TextView bucketNameView;
	// 相册弹出窗口
	private BucketPopupWindowView bucketPopup;

	/**
	 * Panel holding the album list and its overlay; title taps, overlay taps and list picks show
	 * or hide it.
	 */
	View bucketPanel;
	/**
	 * Holds the limit, the album list, the current album and the selected items; the activity and
	 * its receiver both read and change it.
	 */
	SelectionState selectionState;
	// 相册LisView的遮罩View
	private View bucketOverlayView;

	// 允许选择的最大IMG数量
	public static final String EXTRA_MAX_SIZE = "LIST_CHOOSE_MAXSIZE";
	/**
	 * Limit used when the caller passes no EXTRA_MAX_SIZE.
	 */
	private static int DEFAULT_MAX_SIZE = 6;

	
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy.
	 */
	private PhotoRefreshReceiver refreshReceiver;

	/**
	 * initSelection must run first, because the top bar text, the grid adapter and the popup all
	 * read the SelectionState it fills.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mamacircle_photo_choose_activity);
		albumDataManager = AlbumDataManager.getInstance();
		albumDataManager.init(this.getApplicationContext());
		activityContext = this;
		selectionState = new SelectionState(this); 
		initSelection();
		initTopBar();
		initListViews();
		initBucketPopup();
		registerRefreshReceiver();
	}
	
	
	private void initSelection(){
		Intent intent = getIntent();
		if (intent != null) {
			// 获取当前已选picture长度
			selectionState.maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, DEFAULT_MAX_SIZE);
			// Remaining slots are the limit minus the images the caller already holds; for example
			// a limit of 6 with LIST_IMAGEITEM_SIZE 2 leaves 4. With a null intent both values
			// stay as SelectionState sets them.
			selectionState.selectableCount = selectionState.maxSize - intent.getIntExtra("LIST_IMAGEITEM_SIZE", 0);
		}
		selectionState.bucketList = albumDataManager
				.getBucketList(true);
		// With no albums found, a single "IMAGE_ALL" album holding only the camera tile is built,
		// so the grid can still offer the camera.
		if (selectionState.bucketList == null || selectionState.bucketList.isEmpty()) {
			List<ImageBucket> list_ImageBucket = new ArrayList<ImageBucket>();
			ImageBucket item = new ImageBucket();
			item.imageCount = 0;
			item.imageList = new ArrayList<ImageItem>();
			item.bucketId = "IMAGE_ALL";
			item.bucketName = "所有图片";
			ImageItem firstItem = new ImageItem();
			firstItem.setImagePath("drawable://2130838070");
			firstItem.setSelected(0);
			item.imageList.add(firstItem);
			list_ImageBucket.add(item);
			selectionState.setCurrentBucket(item);
			selectionState.bucketList = list_ImageBucket;
		}
		selectionState.selectedItems = new ArrayList<ImageItem>();
		// Only the first album with id "IMAGE_ALL" becomes current and is marked selected; other
		// albums keep their flags.
		for (int i = 0; i < selectionState.bucketList.size(); i++) {// 先找到代表所有图片的相册
			if (selectionState.bucketList.get(i).bucketId.equals("IMAGE_ALL")) {
				selectionState.setCurrentBucket(selectionState.bucketList.get(i));
				selectionState.bucketList.get(i).setSelected(1);
				if (selectionState.currentBucket.getImageList() != null){
					// 第一张不是相机图标的话，加进去
					if(!selectionState.currentBucket.getImageList().get(0).getImagePath().equals("drawable://2130838070")){
						ImageItem cameraItem = new ImageItem();
						cameraItem.setImagePath("drawable://2130838070");
						cameraItem.setSelected(0);
						selectionState.currentBucket.getImageList().add(0, cameraItem);
					}
				}
				break;
			}
		}
	}
	
	private void initListViews(){
		gridView = (GridView) findViewById(R.id.mamacircle_photo_choose_gridview);

		bucketPanel = findViewById(R.id.mamacircle_photo_choose_bucketlist);
		bucketListView = (ListView) bucketPanel.findViewById(R.id.lv_bucket);
		bucketOverlayView = bucketPanel.findViewById(R.id.v_bucket);
		
		// Tapping the dim area outside the list closes the panel.
		bucketOverlayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bucketPanel != null) {
					if (bucketPanel.getVisibility() == View.VISIBLE) {
						bucketPanel.setVisibility(View.GONE);
					}
				}
			}
		});
		bucketListAdapter = new BucketListAdapter(this);
		bucketListView.setAdapter(bucketListAdapter);
		bucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
				// Tapping the album already checked just closes the panel.
				if(iv_choose.getVisibility()==View.VISIBLE){
					bucketPanel.setVisibility(View.GONE);
				}else{
					iv_choose.setVisibility(View.VISIBLE);
					for (int i = 0; i < selectionState.bucketList.size(); i++) {// 设置一次只能选择一个文件夹
						selectionState.bucketList.get(i).setSelected(0);
					}
					// Leaves one album flagged, updates the title, and refills the grid from the
					// chosen album.
					selectionState.bucketList.get(position).selected = 1;
					bucketNameView.setText(selectionState.bucketList.get(position).getBucketName());
					bucketListAdapter.notifyDataSetChanged();
					selectionState.setCurrentBucket(selectionState.bucketList.get(position));
					gridAdapter.clear();
					gridAdapter.setBucket(selectionState.bucketList.get(position));
					gridAdapter.notifyDataSetChanged();
					bucketPanel.setVisibility(View.GONE);
				}
			}
		});
		// The grid gets an adapter and tap handling only when the current album has items; the
		// placeholder album always has its camera tile, so it passes.
		if (selectionState.currentBucket != null
				&& selectionState.currentBucket.getImageList().size() != 0) {
			gridAdapter = new ImageGridAdapter(this, selectionState.currentBucket);
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(this);
		}
		bucketRootLayout = (RelativeLayout) findViewById(R.id.mamacircle_photo_choose_RelativeLayout);
		bucketNameView = (TextView) findViewById(R.id.mamacircle_photo_choose_tv_bucket);
		bucketNameView.setOnClickListener(this);
	}
	
	/**
	 * Called after initSelection, since the button text "完成 0/n" uses selectableCount.
	 */
	private void initTopBar() {
		setRightButtonBackground(R.drawable.selector_submit_order_header_bg);
		setRightButtonText("");
		rightButton = (Button) findViewById(R.id.mkt_top_right_btn);
		setRightButtonText("完成 0/" + selectionState.selectableCount);
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		this.findViewById(R.id.mkt_top_right_btn).setOnClickListener(this);
		this.findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		setTitleText("图片");
	}
	/**
	 * The popup shares the same bucketList objects, so selection flags set by either list are seen
	 * by both.
	 */
	private void initBucketPopup(){
		bucketPopup = new BucketPopupWindowView(
				activityContext, selectionState.bucketList);
	}

	

	// ---------------------------------------------------
	// ClickEvent
	// ---------------------------------------------------
	// 完成和相册点击的响应
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mkt_top_right_btn:
			Intent data = new Intent();
			// Done returns the selection from SelectionState with IS_CAPTURE false and RESULT_OK.
			data.putParcelableArrayListExtra("LIST_IMAGEITEM",selectionState.getSelectedImages());
			data.putExtra("IS_CAPTURE", false);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.mkt_top_left_btn:
			finish();
			break;
		// Both the top layout and the title toggle the panel; before showing it, the list scrolls
		// to the first album flagged selected.
		case R.id.mamacircle_photo_choose_RelativeLayout://点击相册切换事件
			if(bucketPanel.getVisibility()==View.VISIBLE){
				bucketPanel.setVisibility(View.GONE);
			}else{
				if(selectionState.bucketList!=null){
					for (int i = 0; i < selectionState.bucketList.size(); i++) {
						if(selectionState.bucketList.get(i).selected==1){
							bucketListView.setSelection(i);
							break;
						}
					}
				}
				bucketPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.mamacircle_photo_choose_tv_bucket:
			if(bucketPanel.getVisibility()==View.VISIBLE){
				bucketPanel.setVisibility(View.GONE);
			}else{
				if(selectionState.bucketList!=null){
					for (int i = 0; i < selectionState.bucketList.size(); i++) {
						if(selectionState.bucketList.get(i).selected==1){
							bucketListView.setSelection(i);
							break;
						}
					}
				}
				bucketPanel.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful capture returns only IS_CAPTURE true with no image list; any other result
		// leaves the activity open.
		if (resultCode == RESULT_OK) {// 如果照相成功
			// PHOTOCHOOSE_CAPTURE is the request code onItemClick starts the capture intent with.
			if (requestCode == MamaCircleRequestCode.PHOTOCHOOSE_CAPTURE) {
				Intent result = new Intent();
				result.putExtra("IS_CAPTURE", true);
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}
	
	/**
	 * Back finishes without calling setResult, so the caller gets RESULT_CANCELED.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			retValue = true;
			break;
		default:
			retValue = super.onKeyDown(keyCode, event);
			break;
		}
		return retValue;
	}
	
	protected void onDestroy(){
		super.onDestroy();
		if(gridAdapter!=null){
			gridAdapter.clear();
		}
		// Empties the album list object that the popup was also given, then drops the state.
		selectionState.bucketList.clear();
		selectionState = null;
		bucketPopup = null;
		unregisterReceiver(refreshReceiver);
	}
	
	// 照片临时输出路径
	private Uri createCaptureUri() {
		// Returns null when the capture path starts with StorageUtil.INVALID_PATH_PREFIX or when
		// creating the file throws; an existing file is reused, because createNewFile's return
		// value is ignored.
		String path = StorageUtil.getCapturePath();
		Uri pictureUri = null;
		if(!path.startsWith(StorageUtil.INVALID_PATH_PREFIX)){
		try {
			File file = new File(path);
			file.createNewFile();
			if (file != null) {
				pictureUri = Uri.fromFile(file);
			}
		} catch (IOException e) {
		}
		}
		return pictureUri;
	}

	// GridView和ListView 事件：onItemClick//////////////////////////////////////////////
	/**
	 * 后面的参数都是根据定义第一张图片为相机功能来的， 如果不需要第一张相机，那么 positon则要 -1
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 in an album whose name ends with "所有图片" is the camera tile; in every other
		// album, position 0 is a real image.
		if (selectionState.currentBucket.bucketName.endsWith("所有图片") && position == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("return-data", false);
			// createCaptureUri runs once for this check and again for the extra, so the output URI
			// is the one from the second call.
			if (createCaptureUri() == null) {
				Toast.makeText(activityContext, "读取SD卡失败，无法创建临时文件,\n请检查SD卡", Toast.LENGTH_LONG)
						.show();
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
				startActivityForResult(intent,
						MamaCircleRequestCode.PHOTOCHOOSE_CAPTURE);
			}
		} else {
			if (selectionState.currentBucket.getImageList().get(position).selected == 0) {// 如果还没被选择
				// With one slot, a new tap replaces the old choice. Only the first selected item
				// in the current album is cleared, and selectedItems is emptied. For example, with
				// A chosen, tapping B leaves selectedItems as [B].
				if (selectionState.selectableCount == 1) { // 如果允许选择一张图片,取消之前选择的図片,重新选择当前图片.
					for (ImageItem imageItem : selectionState.currentBucket.getImageList()) {
						// 将以前选择的图片状态设为未选择
						if (imageItem.selected == 1) {
							imageItem.selected = 0;
							break;
						}
					}
					selectionState.selectedItems.clear();// 清除选择的图片集合
					ImageView iv_photo_choose_isselected = (ImageView) view.findViewById(R.id.grid_item_isselected);
					iv_photo_choose_isselected.setImageResource(R.drawable.mamacircle_photo_choose_item_on);
					((ImageView)view.findViewById(R.id.grid_item_bg)).setVisibility(View.VISIBLE);
					selectionState.currentBucket.getImageList().get(position).selected = 1;
					selectionState.selectedItems.add(selectionState.currentBucket.getImageList().get(position));
					gridAdapter.notifyDataSetChanged();
				} else if (selectionState.selectedItems.size() >= selectionState.selectableCount) {// 如果已经超过了上限
					Toast.makeText(this, "最多选择" + selectionState.selectableCount + "张图片", 400).show();
				} else {// 否则可以继续添加图片
					((ImageView)view.findViewById(R.id.grid_item_isselected))
							.setImageResource(R.drawable.mamacircle_photo_choose_item_on);
					((ImageView)view.findViewById(R.id.grid_item_bg))
					.setVisibility(View.VISIBLE);
					selectionState.currentBucket.getImageList()
							.get(position).selected = 1;
					selectionState.selectedItems
							.add(selectionState.currentBucket
									.getImageList().get(position));// 将图片添加到选择图片集合中
				}
			} else {// 如果已经被选择了，那么现在就取消
				((ImageView)view.findViewById(R.id.grid_item_isselected))
				 .setImageResource(R.drawable.mamacircle_photo_choose_item_off);
				 ((ImageView)view.findViewById(R.id.grid_item_bg)).setVisibility(View.GONE);
				// Deselecting removes the item from selectedItems by equals and clears its flag,
				// so the counter drops by one.
				selectionState.currentBucket.getImageList().get(position).selected = 0;
				selectionState.selectedItems.remove(selectionState.currentBucket.getImageList().get(position));
			}
			// Runs after every non-camera tap, including refused ones, so the counter always
			// matches selectedItems.
			setRightButtonText("完成 " + selectionState.selectedItems.size() + "/" + selectionState.selectableCount);
		}
	}
	
	private void registerRefreshReceiver(){
		refreshReceiver = new PhotoRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH");
		// From Android 13 (TIRAMISU) on, the receiver is registered with RECEIVER_NOT_EXPORTED;
		// older versions use the plain call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
	}

	/**
	 * Static, but it keeps a strong reference to the activity until onDestroy unregisters it.
	 */
	public static class PhotoRefreshReceiver extends BroadcastReceiver {

	final PhotoChooseActivity activity;

	public PhotoRefreshReceiver(
			PhotoChooseActivity photoChooseActivity) {
		activity = photoChooseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the activity is finishing are dropped, because its state
		// may already be cleared.
		if(activity.isFinishing()){
			return;
		}
		String action = intent.getAction();
		if (action.equals("com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH")) {
			// 携带了图片数据的隐式意图
			ImageBucket bucket = intent.getParcelableExtra("ImageBucket");
			// Only swaps albums when the grid has an adapter and the extra holds a bucket;
			// otherwise the broadcast has no effect.
			if (activity.gridAdapter != null && bucket != null) {
				activity.selectionState.setCurrentBucket(bucket);
				activity.gridAdapter.clear();
				activity.gridAdapter.setBucket(bucket);
				activity.gridAdapter.notifyDataSetChanged();
			}
		}

	}

	}
}
