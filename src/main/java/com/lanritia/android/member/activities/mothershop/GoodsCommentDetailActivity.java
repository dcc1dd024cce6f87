/*
 * Shows one ordered product for rating and review, either as an editable form or as a read-only
 * view of an existing comment, depending on isCommented() of the OrderCommentBean passed in the
 * intent. A CommentFormState holds the values shown and sent, and bindData copies them into the
 * views. In edit mode the text, rating and photos from a picker are saved as a draft when the user
 * leaves, under a preference name built from the member id and model value, and that draft is
 * restored on the next open. Submitting validates the input, zips cached images and runs
 * submitTask on the shared AbTaskQueue; success clears the draft storage. Read-only mode runs
 * queryTask to fetch the stored comment and then binds the screen again.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PictureClickListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectPicGridView;
import com.lanritia.android.member.activities.mamacircle.adapter.SendSubjectPhotosAdapter;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.activities.mamaknow.helper.KnowFileHelper;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.DraftKnowBean;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.domain.OrderCommentBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryPrdCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.QueryPrdCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentRes;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamaknow.uiblock.UserInputInfoBlock;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoodsCommentDetailActivity extends BaseActivity {

	/**
	 * Intent extra key under which the caller passes the Parcelable OrderCommentBean; without it
	 * the screen falls into read-only mode.
	 */
	public static final String EXTRA_ORDER_COMMENT = "OrderCommentBean";

	public SendSubjectPhotosAdapter photoAdapter;

	private OrderCommentBean commentBean;

	// 评论内容最大长度（字符）
	private static final int MAX_COMMENT_LENGTH = 500;

	// 评论内容最小长度（字符）
	private static final int MIN_COMMENT_LENGTH = 10;

	/**
	 * Edit-mode container for text and photo input, shown only while the order item is not yet
	 * commented; imageLayout is its read-only counterpart.
	 */
	private View inputLayout;

	// 商品评论详情
	private View imageLayout;

	private UserInputInfoBlock commentInputBlock;

	private SubjectPicGridView gridView;

	// 评分
	RatingBar ratingBar;

	private TextView titleView;

	private TextView descView;

	// 评论结果
	private TextView contentView;

	// 订单商品icon
	private ImageView iconView;

	private int screenWidth;

	/**
	 * Form state shared by the tasks, the draft save and restore, and bindData, which reads from
	 * it rather than from the bean directly.
	 */
	CommentFormState draft;

	Context context;

	private AbTaskQueue taskQueue;

	private AbTaskItem submitTask;

	private AbTaskItem queryTask;

	private Thread imageThread;

	ProgressDialog progressDialog;

	// 照片控件
	SharePhotoPicker photoPicker = null;

	/**
	 * Created with the field so it exists before findViews hands it to the photo adapter.
	 */
	private final CommentPhotoPickerListener photoCallback = new CommentPhotoPickerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// The form state must exist before the intent bean is copied into it and before
		// restoreDraft reads getModelValue() to build the preference name.
		draft = new CommentFormState(this);
		setContentView(R.layout.goods_commnet_detail);
		if (getIntent() != null && getIntent().getParcelableExtra(EXTRA_ORDER_COMMENT) != null) {
			commentBean = (OrderCommentBean) getIntent().getParcelableExtra(EXTRA_ORDER_COMMENT);
			draft.fillFromOrderComment(commentBean);
		}
		findViews();
		setupViews();
		initTasks();
		// The draft is restored before bindData so that saved text, rating and photos are shown on
		// first display.
		if (commentBean != null && !commentBean.isCommented()) {
			restoreDraft();
		}
		bindData();
		// Only read-only screens query the server; the query's update() calls bindData again once
		// the result arrives.
		if (commentBean != null && commentBean.isCommented()) {
			taskQueue.execute(queryTask);
		}
	}

	private void setupViews() {

		setTitleText("评价晒单");

		// Two mutually exclusive modes: editable with a confirm button and a touchable rating bar,
		// or display-only with the button hidden and the rating bar acting as an indicator.
		if (commentBean != null && !commentBean.isCommented()) {

			setRightButtonText("确定");

			inputLayout.setVisibility(View.VISIBLE);

			imageLayout.setVisibility(View.GONE);

			ratingBar.setIsIndicator(false);

		} else {

			setRightButtonVisibility(View.GONE);

			inputLayout.setVisibility(View.GONE);

			imageLayout.setVisibility(View.VISIBLE);

			ratingBar.setIsIndicator(true);
		}
	}

	private void findViews() {

		inputLayout = findViewById(R.id.rl_goods_input);

		imageLayout = findViewById(R.id.rl_goods_img);

		titleView = (TextView) findViewById(R.id.goods_title);

		descView = (TextView) findViewById(R.id.goods_desc);

		iconView = (ImageView) findViewById(R.id.goods_icon);

		// The input block caps typing at MAX_COMMENT_LENGTH, and onRightButtonClick checks the
		// same limit again.
		commentInputBlock = new UserInputInfoBlock(inputLayout, true);
		commentInputBlock.setMaxInputNum(MAX_COMMENT_LENGTH);

		photoAdapter = new SendSubjectPhotosAdapter(context, photoCallback);
		commentInputBlock.setPhotosAdatper(photoAdapter);

		gridView = (SubjectPicGridView) findViewById(R.id.gridV_imgs);

		ratingBar = (RatingBar) findViewById(R.id.rb_point);

		contentView = (TextView) findViewById(R.id.tv_comment_content);

		screenWidth = DeviceInfo.getInstance(context).getDisplayWidth();
	}

	private void initTasks() {

		// Each task is created only once, but its listener is replaced on every call, so the
		// listeners always refer to the current activity.
		if (taskQueue == null) {
			taskQueue = AbTaskQueue.getInstance();
		}

		if (submitTask == null) {
			submitTask = new AbTaskItem();

		}

		if (queryTask == null) {
			queryTask = new AbTaskItem();
		}

		submitTask.listener = new AbTaskListener() {

			// Filled by get() with the server response and read afterwards by update(); null if
			// the call returned nothing.
			SubmitCommentRes submitResult;

			@Override
			public void update() {

				if (isFinishing()) {
					return;
				}

				setLoadingVisibility(View.GONE);

				// Response code "100" is treated as success; any other code or a null response
				// restores the confirm button and shows a retry toast.
				if (submitResult != null
						&& submitResult.getCode().equalsIgnoreCase("100")) {

					Toast.makeText(context, "恭喜您，评价成功！", Toast.LENGTH_LONG).show();
					
					// Clears the same preference name and image directory that saveDraft writes,
					// so a submitted comment is not offered again as a draft.
					KnowPrefsHelper.clearPrefs(
							UserInfo.getInstance(getApplicationContext()).getMid()
									+ "_PREF_GOODS_COMMENT_FILENAME_"
									+ draft.getModelValue());

					FileUtil.deleteDirectory(KnowPrefsHelper.GOODS_COMMENT_DIR + "/"
							+ draft.getModelValue(), true);
					FileUtil.deleteDirectory(StorageUtil.getTempDir(), false);

					setResult(RESULT_OK);

					finish();

					String promotionUrl = this.submitResult.getPromotionUrl();

					// A non-empty promotion URL opens an events page after this screen finishes; a
					// relative URL such as "/promo" gets the application's HTTP base prepended.
					if (!TextUtils.isEmpty(promotionUrl)) {

						// 如果url中不带http，则加入接口地址
						if (!promotionUrl.startsWith("http")) {
							promotionUrl = app.getHttpUrl() + promotionUrl;
						}

						Intent intent = new Intent(context, EventsDetailsActivity.class);
						intent.putExtra("url", promotionUrl);
						startActivity(intent);
					}

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							rightButton.setVisibility(View.VISIBLE);
							rightButton.setEnabled(true);
						}
					});

					Toast.makeText(context, "评价提交失败，请重试", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void get() {

				// Hides the confirm button at the start of the request so it cannot be tapped
				// twice while the submit runs.
				setLoadingVisibility(View.VISIBLE);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						rightButton.setVisibility(View.GONE);

						rightButton.setEnabled(false);
					}
				});

				String content = commentInputBlock.getContentText();

				if (StringUtil.isEmpty(content)) {

					ToastUtil.showLongToast("评价内容不能为空");

					return;
				}

				SubmitCommentReq req = new SubmitCommentReq();

				req.setOrdId(draft.getPrdName());
				req.setTermCode(draft.getImgUrl());

				// The float rating is truncated, so 3.5 stars is sent as "3".
				int point = (int) ratingBar.getRating();
				req.setPoint("" + point);

				req.setPrdId(draft.getModelValue());

				req.setComment(commentInputBlock.getContentText());

				// The zip set as the camera file in onRightButtonClick is uploaded together with
				// the text fields; it stays null when no photos were attached.
				submitResult = (SubmitCommentRes) MamaShopApi2.getInstance().submitProdComment(req,
						draft.getCameraFile());
			}

		};
		
		queryTask.listener = new AbTaskListener() {
			
			QueryPrdCommentRes queryResult;
			
			@Override
			public void update() {
				if (isFinishing()) {

					return;
				}

				// On success the fetched comment replaces the form state and the views are bound
				// again; on failure the screen keeps whatever the intent provided.
				if (queryResult != null && queryResult.getCode().equalsIgnoreCase("100")) {

					draft.fillFromQueryResult(queryResult);

					bindData();

				} else {

					Toast.makeText(context, "获取商品评价失败，请重试", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void get() {
				QueryPrdCommentReq req = new QueryPrdCommentReq();

				req.setOrdId(draft.getPrdName());

				req.setPrdId(draft.getModelValue());

				queryResult = (QueryPrdCommentRes) MamaShopApi2.getInstance().queryOrderPrdComment(req);
			}
		};

	}

	/**
	 * Each view is set only when its value is non-empty, so a later call with partial data does
	 * not blank fields already shown.
	 */
	final void bindData() {

		if (!TextUtils.isEmpty(draft.getOrderId())) {

			titleView.setText(draft.getOrderId());
		}

		if (!TextUtils.isEmpty(draft.getPoint())) {

			descView.setText("￥" + draft.getPoint());
		}

		if (!TextUtils.isEmpty(draft.getTermnCode())) {

			BasicApplication.imageLoader.displayImage(draft.getTermnCode(), iconView);
		}

		if (!TextUtils.isEmpty(draft.getContent())) {

			contentView.setText(draft.getContent());
			
			if (commentInputBlock != null) {
				commentInputBlock.setContextText(draft.getContent());

			}
		}

		// The value must be numeric, or parseFloat throws; a draft saves the rating as
		// String.valueOf(float), e.g. "4.0", which parses back to 4.0 stars.
		if (!TextUtils.isEmpty(draft.getPrice())) {

			ratingBar.setRating(Float.parseFloat(draft.getPrice()));
		}
		
		// In edit mode the photo list is rebuilt from the temp image files before the grid is
		// filled.
		if (commentBean != null && !commentBean.isCommented()) {
			loadCachedImages();
		}

		if (gridView != null) {

			if (draft.getImagePaths() != null && draft.getImagePaths().size() > 0) {
				
				// Grid width is 87.8% of the screen, e.g. 1080 px gives 948 px.
				gridView.setImgs(draft.buildPictures(), (int) (screenWidth * 0.878f));

				gridView.setVisibility(View.VISIBLE);

				gridView.setGridViewItemClickListener(new PictureClickListener() {

					@Override
					public void onPictureClick(List<Y_Picture> pictures, int position) {

						List<String> urls = new ArrayList<String>();

						List<String> smallUrls = new ArrayList<String>();

						// The URL lists are rebuilt from the form state rather than from the
						// pictures argument; only the clicked position comes from the grid.
						for (Y_Picture p : draft.buildPictures()) {

							urls.add(p.getImgURL());

							smallUrls.add(p.getSmallImgURL());
						}

						Intent intent = new Intent(context, ImagePagerActivity.class);

						intent.putExtra("bigImageUrls", (ArrayList<String>) urls);
						
						intent.putExtra("smallImageUrls",
								(ArrayList<String>) smallUrls);
						
						intent.putExtra("imagePosition", position);

						context.startActivity(intent);
					}
				});

			} else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();

		// Only an uncommented item has a draft worth keeping; read-only screens simply close.
		if (commentBean != null && !commentBean.isCommented()) {

			saveDraft();
		}

		finish();
	}

	@Override
	public void onBackPressed() {
		onLeftButtonClick();
		super.onBackPressed();
	}

	@Override
	public void onRightButtonClick() {

		// The button is disabled first, and every rejected check below turns it back on before
		// returning.
		rightButton.setEnabled(false);

		if (TextUtils.isEmpty(commentInputBlock.getContentText())) {

			ToastUtil.showLongToast("请输入回答内容");

			rightButton.setEnabled(true);

			return;
		}

		if (StringUtil.lengthExceeds(commentInputBlock.getContentText(), MAX_COMMENT_LENGTH)) {

			ToastUtil.showLongToast("内容太多了");

			rightButton.setEnabled(true);

			return;
		}

		// The minimum check passes 9 (MIN_COMMENT_LENGTH - 1) to the same lengthExceeds helper
		// used for the 500 limit, and rejects text for which it returns false.
		if (!StringUtil.lengthExceeds(commentInputBlock.getContentText(), MIN_COMMENT_LENGTH-1)) {

			rightButton.setEnabled(true);

			ToastUtil.showLongToast("内容太少了");

			return;
		}

		if (StringUtil.containsEmoji(commentInputBlock.getContentText())) {

			rightButton.setEnabled(true);
			ToastUtil.showLongToast("很抱歉，我们暂不支持表情发送");

			return;
		}

		float point = ratingBar.getRating();
		// A rating of zero means no star was chosen, and the comment is rejected.
		if (point == 0.0f) {
			ToastUtil.showLongToast("评分不能为空");
			rightButton.setEnabled(true);
			return;
		}

		try {
			// When photos are attached, the cache directories are zipped and the zip found under a
			// name derived from the member id becomes the upload file.
			if (draft.getBigImages() != null && draft.getBigImages().size() > 0) {

				KnowFileHelper.zipCacheDirs();

				long mid = UserInfo.getInstance(getApplicationContext()).getMid();

				String zipName = KnowFileHelper.generateFileName(mid);

				KnowFileHelper.logZipFiles(zipName);

				File zipFile = KnowFileHelper.findZipFile(zipName);
				if (draft != null && zipFile != null) {
					draft.setCameraFile(zipFile);
				}

			}
			if (!TextUtils.isEmpty(draft.getModelValue()) && !TextUtils.isEmpty(draft.getPrdName())) {
				taskQueue.execute(submitTask);
			}
			rightButton.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setEnabled(true);
			ToastUtil.showLongToast("评价提交失败，请重试");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 初始化图片控件
		initPhotoPicker();

		if (resultCode == RESULT_OK) {

			// This result reports photos removed on the preview screen: "deleteOver" clears every
			// photo, otherwise only the listed paths are removed from both the adapter and the
			// path list.
			if (requestCode == 100055) {

				if (data.getExtras().getBoolean("haveDelete")) {

					if (data.getExtras().getBoolean("deleteOver")) {

						photoAdapter.resetPhotos();
						photoAdapter.notifyDataSetChanged();
						draft.getBigImages().clear();

					} else {

						ArrayList<String> paths = data.getExtras().getStringArrayList("deletePath");

						// 删除photos 中需要删除的图片（UI）
						photoAdapter.removePhotos(paths);

						// 删除数据中需要删除的图片（List）
						for (String path : paths) {
							draft.getBigImages().remove(path);
						}
					}
				}

			} else if (requestCode == 200001
					&& data != null) {

				// A missing IS_CAPTURE flag counts as a camera capture; that result goes to the
				// picker with request code 48.
				boolean isSystemCapture = data.getBooleanExtra("IS_CAPTURE", true);

				if (isSystemCapture) {

					photoPicker.handleActivityResult(
							48, resultCode, data, false);

				} else {

					// 根据结果来判断下显示哪些图片
					ArrayList<ImageItem> selectedIamges = data
							.getParcelableArrayListExtra("LIST_IMAGEITEM");
					// Gallery selections are stored first, because saveImagesTask iterates over
					// draft.getImageItems() on its own thread.
					draft.setImageItems(selectedIamges);

					if (progressDialog == null) {
						progressDialog = new ProgressDialog(context);
						progressDialog.setCancelable(false); // 设置不能点击不能取消此ProgressDialog  
						progressDialog.setCanceledOnTouchOutside(false);
					}

					progressDialog.setMessage("图片正在加载,请稍后…");
					progressDialog.show();
					imageThread= new Thread(saveImagesTask);
					imageThread.start();
				}
			}

		} else {
			// Results other than RESULT_OK are forwarded unchanged to the picker.
			photoPicker.handleActivityResult(requestCode, resultCode, data, false);
		}
	}

	/**
	 * Each selected file path becomes a file Uri and is fed to the picker with request code 16, as
	 * if picked singly; onImageReady then adds it on the UI thread.
	 */
	Runnable saveImagesTask = new Runnable() {

		@Override
		public void run() {
			for (ImageItem item : draft.getImageItems()) {

				if (!TextUtils.isEmpty(item.getImagePath())) {
					Uri uri = Uri.fromFile(new File(item.getImagePath()));

					Intent intent = new Intent();

					intent.setData(uri);

					photoPicker.handleActivityResult(16,
							RESULT_OK, intent, false);
				}
			}

			// The dialog is nulled after dismissal so the next gallery result builds a new one.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null ;
			}
		}
	};

	private void saveDraft() {

		DraftKnowBean draftKnow = new DraftKnowBean();

		// The rating is stored as its float string in the reward field; restoreDraft reads it back
		// into the price field that bindData parses.
		draftKnow.setRewardValue(String.valueOf(ratingBar.getRating()));

		draftKnow.setContent(commentInputBlock != null ? commentInputBlock.getContentText() : "");

		draftKnow.setImagePathList(draft != null ? draft.getBigImages() : null);

		KnowPrefsHelper.saveObject(
				draftKnow,
				"KEY_GOODS_COMMENT_JSION",
				UserInfo.getInstance(getApplicationContext()).getMid()
						+ "_PREF_GOODS_COMMENT_FILENAME_" + draft.getModelValue());

		if (draft != null) {

			if (draft.getBigImages() != null && !draft.getBigImages().isEmpty()) {

				// Image files are saved on a separate thread; after a 100 ms pause a second thread
				// is started and given that save thread.
				CommentImageSaveThread t = new CommentImageSaveThread(this);

				t.start();

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				Thread monitor = new CommentImageWaitThread(this, t);

				monitor.start();
			}
		}

	}

	private void restoreDraft() {

		DraftKnowBean bean = KnowPrefsHelper.getObject(
				"KEY_GOODS_COMMENT_JSION",
				DraftKnowBean.class,
				UserInfo.getInstance(getApplicationContext()).getMid()
						+ "_PREF_GOODS_COMMENT_FILENAME_" + draft.getModelValue());

		if (bean != null && draft != null) {

			draft.setContent(bean.getContent());

			draft.setPrice(bean.getRewardValue());

			draft.setBigImages(bean.getImagePathList());

		}

		// Saved images are copied back into the temp directory, where loadCachedImages looks for
		// them, and the saved copy is removed.
		if (!draft.getBigImages().isEmpty()) {

			FileUtil.copyDirectory(KnowPrefsHelper.GOODS_COMMENT_DIR + "/"
					+ draft.getModelValue(), StorageUtil.getTempDir());

			FileUtil.deleteDirectory(KnowPrefsHelper.GOODS_COMMENT_DIR + "/"
					+ draft.getModelValue(), false);

			// 移除已经不存在的图片（状态不正常）
			List<String> all = new ArrayList<String>();
			// Iterates over a copy so that removing missing files from the draft list does not
			// change the list being looped over.
			all.addAll(bean.getImagePathList());
			for (String path : all) {
				// Paths are stored as URI strings (see addPhoto), so the file path is taken from
				// the parsed URI before checking that it exists.
				String filePath = Uri.parse(path).getPath();
				if (filePath == null || !new File(filePath).exists()) {
					draft.getBigImages().remove(path);
				}
			}

		}
	}

	private void loadCachedImages() {

		String path = StorageUtil.getTempImageDir(2);

		List<Uri> uris = MamaCircleUtil.listFileUris(path);
		// With no cached files the current path list is left untouched; otherwise it is replaced
		// by the files actually found.
		if (uris == null || uris.isEmpty()) {
			return;
		}

		draft.getBigImages().clear();

		for (Uri uri : uris) {

			try {
				Bitmap bitmap = decodeScaledBitmap(uri);

				if (bitmap != null && !bitmap.isRecycled()) {

					addPhoto(uri, bitmap);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void initPhotoPicker() {
		// 照片控件
		if (photoPicker == null) {
			// Runs in save mode; each ready image is decoded and added on the UI thread, because
			// saveImagesTask calls the picker from a background thread.
			photoPicker = new SharePhotoPicker(this, SharePhotoPicker.MODE_SAVE) {

				@Override
				public void onImageReady(final Uri uri, boolean isSystemCapture) {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (uri != null) {

								try {
									Bitmap bitmap = decodeScaledBitmap(uri);

									if (bitmap != null && !bitmap.isRecycled()) {

										addPhoto(uri, bitmap);
									}

								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			};

			photoPicker.setNotFromSendActivity(false);
		}
	}

	/**
	 * The same URI string goes into the draft list and the adapter, which lets the delete branch
	 * of onActivityResult remove entries from both by path.
	 */
	private void addPhoto(Uri uri, Bitmap bitmap) {

		draft.getBigImages().add(uri.toString());
		
		photoAdapter.getPhotos().add(
				new BitmapEntry(bitmap, uri.toString()));

		photoAdapter.notifyDataSetChanged();
	}

	private Bitmap decodeScaledBitmap(Uri uri) throws IOException {

		Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

		Bitmap scaledBitmap = null;

		if (bitmap != null && !bitmap.isRecycled()) {

			// Both sides are halved, e.g. 4000×3000 becomes 2000×1500, about a quarter of the
			// pixels; the full-size original is recycled at once, and null is returned if it could
			// not be loaded.
			scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
					bitmap.getHeight() / 2, true);

			bitmap.recycle();
		}

		return scaledBitmap;
	}
}
