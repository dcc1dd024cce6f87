/*
 * Screen where the user writes and submits an answer to the question named by the "questionId"
 * extra, with optional photos. onCreate builds the upload task and views, loads images already in
 * a temp directory, then restores a draft stored under the member id and question id. Photos
 * arrive through onActivityResult, either straight through SharePhotoPicker or through a
 * background thread that replays each gallery pick. Each accepted image is scaled and appended to
 * both answerData's path list and the adapter. Submitting validates the text, zips the cache
 * directories and queues the upload; cancel or back saves the draft instead.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SendSubjectPhotosAdapter;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.helper.KnowFileHelper;
import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.DraftKnowBean;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.UploadAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.uiblock.UserInputInfoBlock;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 回答发布页面
 */
public class KnowSendAnswerActivity extends BaseActivity {

	/**
	 * Holds the caption, photo path list, picked image items and zip file sent by the upload task;
	 * created in onCreate before any other member reads it.
	 */
	AnswerDraft answerData;

	public SendSubjectPhotosAdapter imageAdapter;

	private final static int MAX_ANSWER_LENGTH = 1000;

	private final static int MAX_PHOTO_COUNT = 5;

	private UserInputInfoBlock inputBlock;

	String questionId;// 问题ID

	/**
	 * Created lazily by ensureShareHelper; onActivityResult calls that first, so loadImagesTask,
	 * which is started from there, always finds it set.
	 */
	SharePhotoPicker shareHelper = null;

	/**
	 * Stays -1 when the "ListItem" extra is missing; it is only forwarded in the home list refresh
	 * broadcast.
	 */
	int listItemPosition;

	ProgressDialog progressDialog;

	private Thread uploadThread;

	private Context context;

	private final SendAnswerGalleryCallback pickerListener = new SendAnswerGalleryCallback(
			this);

	// 上传回答任务
	private AbTaskQueue taskQueue;
	private AbTaskItem uploadTask;

	/**
	 * Runs on the thread started for gallery picks: each item with a non-empty path is wrapped as
	 * a file Uri in an Intent and passed to shareHelper with request code 16, so gallery images go
	 * through the same picker handling as single results; the loading dialog is closed afterwards.
	 */
	Runnable loadImagesTask = new Runnable() {
		public void run() {
			for (ImageItem imageItem : answerData.getImageItems()) {
				if (!TextUtils.isEmpty(imageItem.getImagePath())) {
					Uri uri = Uri.fromFile(new File(imageItem.getImagePath()));
					Intent intent = new Intent();
					intent.setData(uri);
					shareHelper.handleActivityResult(16,
							Activity.RESULT_OK, intent, false);
				}
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		questionId = getIntent().getStringExtra("questionId");
		listItemPosition = getIntent().getIntExtra("ListItem", -1);
		setContentView(R.layout.mamaknow_answer_reply_layout);
		// Order matters: initViews creates imageAdapter, which loadSavedImages fills, and
		// restoreDraft runs last because it sets inputBlock text and may copy draft images back
		// and reload them.
		answerData = new AnswerDraft(this);
		initUploadTask();
		initViews();
		loadSavedImages();
		restoreDraft();// 恢复草稿
	}

	

	@Override
	protected void onResume() {
		super.onResume();
	}




	/**
	 * 初始化上传回答任务
	 */
	private void initUploadTask() {
		taskQueue = AbTaskQueue.getInstance();
		// An existing item is reused; only its listener is replaced below.
		if (uploadTask == null) {
			uploadTask = new AbTaskItem();
		}
		uploadTask.listener = new AbTaskListener() {

			// Written by get() and read by update(); stays null when get() skips the upload.
			private AnswerIdRes answerResult;

			@Override
			public void get() {
				// 0 and 8 match View.VISIBLE and View.GONE, so the loading view shows here and
				// hides in update().
				setLoadingVisibility(0);
				UploadAnswerReq req = new UploadAnswerReq();
				req.setQuesId(questionId);
				// In debug builds an empty stored latitude or longitude is replaced by a fixed
				// fallback string; release builds send whatever is stored, even empty.
				if (LogUtil.DEBUG) {
					req.setLatitude(TextUtils.isEmpty(CityPreferences.getLatitude(getApplication())) ? "102.33"
							: CityPreferences.getLatitude(getApplication()));
					req.setLongitude(TextUtils.isEmpty(CityPreferences.getLongitude(getApplication())) ? "81.33"
							: CityPreferences.getLongitude(getApplication()));
				} else {
					req.setLatitude(CityPreferences.getLatitude(getApplication()));
					req.setLongitude(CityPreferences.getLongitude(getApplication()));
				}
				// The city code is looked up from the stored city name.
				req.setCityCode(LocationDao.getInstance(getApplicationContext()).queryCodeByName(
						CityPreferences.getCity(getApplication())));// 当前所在城市代码
				if (answerData != null) {
					req.setContent(answerData.getCaption());
					// Picture count is the path list size as text, e.g. three paths give "3".
					req.setPicNum(answerData.getPhotoPaths().size() + "");
				}
				// If the screen is finishing, answerResult stays null, and update() reports a
				// server error.
				if (!isFinishing()) {
					if (answerData != null) {
						answerResult = (AnswerIdRes) KnowApiClient.getInstance(getApplicationContext()).uploadAnswer(
								req, answerData.getPhotoFile());
					}
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					setLoadingVisibility(8);
					// Only code "100" counts as success; any other non-empty code shows the
					// server's description, and a null result or empty code shows the generic
					// error. Both failure branches re-enable the buttons that onRightButtonClick
					// disabled or hid.
					if (answerResult != null && !TextUtils.isEmpty(answerResult.getCode())) {
						if (answerResult.getCode().equals("100")) {
							KnowFileHelper.clearTempDirs();// 删除临时文件
							// Same key as saveDraft and restoreDraft, e.g. member id "42" and
							// question "7" give "42_PREF_ANSWER_FILENAME_7", so a published answer
							// leaves no draft behind.
							KnowPrefsHelper.clearPrefs(UserInfo.getInstance(
									BasicApplication.getInstance().getApplicationContext())
									.getMid()
									+ "_PREF_ANSWER_FILENAME_"
									+ questionId);// 清除保存的草稿
							ToastUtil.showLongToast("回答发布成功");
							// 问题详情回答列表刷新广播
							Intent i = new Intent(
									"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH");
									i.putExtra("answerres", answerResult);
							sendBroadcast(i);
							// 首页列表回答数刷新广播
							sendBroadcast(new Intent(
											"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH")
											.putExtra("questionId", questionId)
											.putExtra("answerNum", true)
											.putExtra("ListItem", listItemPosition));


							// 附近列表回答数刷新广播
							sendBroadcast(new Intent(
									"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH")
									.putExtra("questionId", questionId)
									.putExtra("answerNum", true));
							// 我的知道列表回答数刷新广播
							sendBroadcast(new Intent(
									"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH")
									.putExtra("questionId", questionId)
									.putExtra("answerNum", true));
							finish();
						} else {
							if (answerResult != null) {
								ToastUtil.showLongToast(answerResult.getDesc());
							}
							LogUtil.error(getClass(), answerResult.getDesc());
							rightButton.setEnabled(true);
							leftButton.setVisibility(View.VISIBLE);
							leftButton.setEnabled(true);
						}
					} else {
						ToastUtil.showLongToast(getResources().getString(
								R.string.server_error_return_null_or_blank));
						rightButton.setEnabled(true);
						leftButton.setVisibility(View.VISIBLE);
						leftButton.setEnabled(true);
					}
				}
			}
		};
	}

	private void initViews() {
		setTitleText("回答问题");
		setRightButtonText("确定");
		setLeftButtonText("取消");

		// The input limit matches the length check in onRightButtonClick.
		inputBlock = new UserInputInfoBlock(findViewById(R.id.rl_input), true);
		inputBlock.setHint("清晰表达答案，让人更容易采纳您的答案");
		inputBlock.setMaxInputNum(MAX_ANSWER_LENGTH);
		imageAdapter = new SendSubjectPhotosAdapter(context, pickerListener);
		inputBlock.setPhotosAdatper(imageAdapter);
	}

	private boolean isContentEmpty() {
		return answerData == null || TextUtils.isEmpty(answerData.getCaption());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Created before any branch, since both the default branch and loadImagesTask use
		// shareHelper.
		ensureShareHelper();

		// Non-OK results all go to shareHelper; OK results are handled only for the two request
		// codes below, and any other OK code is ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100055: // 删除照片
				if (data.getExtras().getBoolean("haveDelete")) {
					// "deleteOver" clears every photo; otherwise only the listed paths are
					// removed, from both the adapter and answerData, so the two lists stay in
					// step.
					if (data.getExtras().getBoolean("deleteOver")) {
						imageAdapter.resetPhotos();
						imageAdapter.notifyDataSetChanged();
						answerData.getPhotoPaths().clear();
					} else {
						ArrayList<String> deletePath = data.getExtras()
								.getStringArrayList("deletePath");
						imageAdapter.removePhotos(deletePath);
						for (final String path : deletePath) {
							answerData.getPhotoPaths().remove(path);
						}
					}
				}
				break;
			case 200001:
				if (null != data) {
					// A missing IS_CAPTURE extra counts as a capture, forwarded with code 48;
					// otherwise the picked list is stored and loaded on a background thread behind
					// a modal dialog.
					boolean isCapture = data.getBooleanExtra("IS_CAPTURE", true);
					if (isCapture) {
						shareHelper.handleActivityResult(
								48, resultCode, data,
								false);
					} else {
						ArrayList<ImageItem> imagelist = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
						answerData.setImageItems(imagelist);
						// The dialog is created once; loadImagesTask sets it back to null after
						// dismissing it.
						if (progressDialog == null) {
							progressDialog = new ProgressDialog(context);
							progressDialog.setCancelable(false);
							progressDialog.setCanceledOnTouchOutside(false);
						}
						progressDialog.setMessage("图片正在加载,请稍后…");
						progressDialog.show();
						uploadThread = new Thread(loadImagesTask);
						uploadThread.start();
					}
				}
				break;
			}// end switch
			break;
		default:
			shareHelper.handleActivityResult(requestCode, resultCode, data, false);
			break;
		}
	}

	// 加载SD中的所有图片URIs
	private void loadSavedImages() {
		// A null or empty directory listing keeps the current photos; otherwise both lists are
		// cleared and rebuilt from the files.
		List<Uri> uris = MamaCircleUtil.listFileUris(StorageUtil.getTempImageDir(2));
		if (uris == null || uris.isEmpty())
			return;
		answerData.getPhotoPaths().clear();
		imageAdapter.resetPhotos();
		for (Uri uri : uris) {
			// A file that fails to load is logged and skipped; the rest still load.
			try {
				Bitmap bitmap = loadScaledBitmap(uri);
				if (bitmap != null && !bitmap.isRecycled()) {
					addImageItem(uri, bitmap);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void ensureShareHelper() {
		if (shareHelper == null) {
			// onImageReady posts its work to the UI thread because loadImagesTask feeds the picker
			// from a background thread, and adapter changes must happen on the UI thread.
			shareHelper = new SharePhotoPicker(this, SharePhotoPicker.MODE_SAVE) {
				@Override
				public void onImageReady(final Uri uri, boolean fromCamera) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (uri != null) {
								try {
									Bitmap bitmap = loadScaledBitmap(uri);
									if (bitmap != null && !bitmap.isRecycled()) {
										addImageItem(uri, bitmap);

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
			shareHelper.setNotFromSendActivity(false);
		}
	}

	/**
	 * The Uri string is the key in both lists; deletion results remove photos by the same string.
	 */
	private void addImageItem(final Uri uri, final Bitmap bitmap) {
		answerData.getPhotoPaths().add(uri.toString());
		imageAdapter.getPhotos().add(new BitmapEntry(bitmap, uri.toString()));
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Halves each side with integer division, e.g. 1200x800 becomes 600x400; the full-size bitmap
	 * is recycled once scaled, and null is returned when none could be decoded.
	 */
	private Bitmap loadScaledBitmap(final Uri uri) throws IOException {
		Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
		final int w = 2;
		Bitmap scaled = null;
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			scaled = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth() / w,
					originalBitmap.getHeight() / w, true);
			originalBitmap.recycle();
		}
		return scaled;
	}

	private void clearTempImages() {
		if (StorageUtil.isSdCardAvailable()) {
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(1), false);
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(2), false);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		saveDraft();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed while the left button is hidden, which is while an upload runs;
		// otherwise it saves the draft and finishes like cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (leftButton.getVisibility() != View.VISIBLE) {
				return true;
			}
			onLeftButtonClick();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the adapter's bitmaps before the screen goes away.
		if (imageAdapter != null) {
			imageAdapter.recycle();
			imageAdapter = null;
		}
		super.onDestroy();
	}

	/**
	 * 回答提交
	 */
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// Disabled first so repeated taps can't queue a second upload; every rejection below
		// re-enables it.
		rightButton.setEnabled(false);
		if (TextUtils.isEmpty(inputBlock.getContentText())) {
			ToastUtil.showLongToast("请输入回答内容");
			rightButton.setEnabled(true);
		} else if (StringUtil.lengthExceeds(inputBlock.getContentText(), MAX_ANSWER_LENGTH)) {
			ToastUtil.showLongToast("内容太多了");
			rightButton.setEnabled(true);
		} else if (!StringUtil.lengthExceeds(inputBlock.getContentText(), 4)) {
			rightButton.setEnabled(true);
			ToastUtil.showLongToast("内容太少了");
		} else if (StringUtil.containsEmoji(inputBlock.getContentText())) {
			rightButton.setEnabled(true);
			ToastUtil.showLongToast("很抱歉，我们暂不支持表情发送");
		} else {
			// The caption must be stored before the task runs, because get() reads it from
			// answerData.
			answerData.setCaption(inputBlock.getContentText());
			// 百度统计
			StatService.onEvent(this, "MaMaKnow", "CreateQuestion");
			try {
				// If no zip is found under the generated name, photoFile is left as it was and the
				// upload still runs.
				KnowFileHelper.zipCacheDirs();// 压缩文件
				String name = KnowFileHelper.generateFileName(UserInfo
						.getInstance(getApplicationContext()).getMid());
				KnowFileHelper.logZipFiles(name);
				File file = KnowFileHelper.findZipFile(name);
				if (answerData != null && file != null) {
					answerData.setPhotoFile(file);// 设置上传图片文件
				}
				taskQueue.execute(uploadTask);
				// Cancel stays hidden until update() reports a failure or the catch below restores
				// it.
				leftButton.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				rightButton.setEnabled(true);
				leftButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 缓存草稿
	 */
	private void saveDraft() {
		// An absent inputBlock saves empty text; the key matches restoreDraft.
		DraftKnowBean know = new DraftKnowBean();
		// 回答文字内容
		know.setContent(inputBlock != null ? inputBlock.getContentText() : "");
		// 图片PATH列表
		know.setImagePathList(answerData != null ? answerData.getPhotoPaths() : null);
		KnowPrefsHelper.saveObject(know, "KEY_ANSWER_JSION", UserInfo
				.getInstance(BasicApplication.getInstance().getApplicationContext()).getMid()
				+ "_PREF_ANSWER_FILENAME_" + questionId);
		// Images move only when paths exist: the pending directory is copied into the per-question
		// draft directory and then emptied.
		if (answerData != null && answerData.getPhotoPaths() != null
				&& !answerData.getPhotoPaths().isEmpty()) {
			FileUtil.copyDirectory(StorageUtil.getTempDir(), KnowPrefsHelper.ANSWER_DIR + questionId);// 复制待发送图片至草稿目录
			FileUtil.deleteDirectory(StorageUtil.getTempDir(), false);// 删除待发送目录下的图片
		}
	}

	/**
	 * 恢复草稿
	 */
	private void restoreDraft() {
		DraftKnowBean know = KnowPrefsHelper.getObject(
				"KEY_ANSWER_JSION",
				DraftKnowBean.class,
				UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext())
						.getMid()
						+ "_PREF_ANSWER_FILENAME_" + questionId);
		if (know != null && answerData != null) {
			answerData.setCaption(know.getContent());// 回答文字内容
			answerData.setPhotoPaths(know.getImagePathList());// 图片PATH列表
			// 加载图片
			if (!answerData.getPhotoPaths().isEmpty()) {
				// Reverses saveDraft's move, then loadSavedImages rebuilds both photo lists from
				// the temp image directory.
				FileUtil.copyDirectory(KnowPrefsHelper.ANSWER_DIR + questionId,
						StorageUtil.getTempDir());// 复制草稿目录下的图片至待发送目录
				FileUtil.deleteDirectory(KnowPrefsHelper.ANSWER_DIR + questionId, false);// 删除草稿目录下的图片
				loadSavedImages();
			}
			// 更新文字内容
			if (inputBlock != null) {
				// The field is filled from the draft text so the user sees what was saved.
				inputBlock.setContextText(know.getContent());
			}
		}
	}
}
