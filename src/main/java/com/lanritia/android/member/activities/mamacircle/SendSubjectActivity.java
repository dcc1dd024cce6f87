/*
 * Lets the user write a post of text plus photos, with Sina Weibo and QQ Zone share toggles, and
 * hands it to ServiceSendSubject for upload. onCreate reads the optional topic from the intent,
 * builds the views, copies the draft image folder into the temp folder, and restores images and
 * text from the temp folder and the JSON draft file. Send builds a TimeAxisSubjectTable record
 * from the image paths, stores it through AxisDataManager, and turns it into Y_Subject and
 * Y_Send_Subject. It then copies and zips the temp images and starts the service. Back copies the
 * temp folder to the draft folder and writes the draft JSON. subjectData, the static photoAdapter
 * and the temp image folders are the state these steps share, so paths and adapter photos must
 * stay index-aligned.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SendSubjectPhotosAdapter;
import com.lanritia.android.member.activities.mamacircle.e.FirstSpeakPrefs;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.watcher.LimitTextWatcher;
import com.lanritia.android.member.activities.mamacircle.watcher.TextCounter;
import com.lanritia.android.member.activities.setting.AccountConfigHomeActivity;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceSendSubject;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.DraftPrefs;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.adapter.BitmapEntry;
import com.lanritia.android.member.widget.edittext.NoDelEditText;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖界面
 */
public class SendSubjectActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Also used as the SharedPreferences file name that holds the share toggles read in onResume
	 * and written in onClick.
	 */
	private static final String TAG = "SendSubjectActivity";
	GridView photoGrid = null;
	SharePhotoPicker photoPicker = null;

	public static final String SAVE_EDIT_TEXT_KEY = "save_edit_text";
	public static final String LIST_IMAGE_ITEM = "LIST_IMAGEITEM";
	public static final String LIST_IMAGE_ITEM_SIZE = "LIST_IMAGEITEM_SIZE";
	/**
	 * Static, so it outlives a single instance; onDestroy recycles and nulls it, and addPhoto
	 * recreates it when null. buildPicTables reads photos from it by the same index as
	 * subjectData's image paths.
	 */
	public static SendSubjectPhotosAdapter photoAdapter = null;

	/** 标记帖子是否已发送 */
	private boolean subjectSent = false;

	/**
	 * Appended to the member id to form per-user preference keys, e.g. member 42 gives "42_qqstu"
	 * and "42_wbstu".
	 */
	final String QQ_STU_SUFFIX = "_qqstu";
	final String WB_STU_SUFFIX = "_wbstu";
	/**
	 * These three values are stored as Integer tags on the share icons and compared after unboxing
	 * in onClick, onResume and buildSendSubject.
	 */
	final int STATE_OFF = 0;
	final int STATE_ON = 1;
	final int STATE_UNBOUND = 2;

	/** QQ 空间分享图标 */
	ImageView qzoneIcon;
	/**
	 * Its tag holds STATE_OFF, STATE_ON or STATE_UNBOUND; onResume sets it before any click can
	 * read it.
	 */
	ImageView sinaIcon;

	NoDelEditText contentEdit;
	TextView countText;

	CommonDialog tipDialog;

	int gridSpacing;

	private Button sendButton;

	ProgressDialog progressDialog;
	
	/**
	 * Used both for the "n/300" counter text and as the limit in isContentTooLong.
	 */
	private final int MAX_TEXT_LENGTH = 300;
	
	private final SendSubjectListener photoListener = new SendSubjectListener(
			this);

	/**
	 * Passed to both text watchers; it stays false in the code shown.
	 */
	boolean countWeighted = false;

	/**
	 * Kept for building the ProgressDialog inside onActivityResult.
	 */
	private Context activityContext;

	/**
	 * Lets the content EditText scroll its own text inside a scrolling parent, and releases the
	 * gesture to the parent once the text is back at its top.
	 */
	public static View.OnTouchListener editTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			// 所有EditView的滑动事件都要处理
			if (id == R.id.content) {
				// 按下的如果是editText按钮,且是可滚动控件 则拦截事件
				if (canVerticalScroll((EditText) v)) {
					// At the top the parent may take the gesture again; anywhere lower the parent
					// is blocked so the drag scrolls the text.
					if (v.getScrollY() == 0) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}
				}

				// 事件交还给系统处理
				return false;
			}

			// Returning false in every case keeps normal touch handling; the listener only changes
			// interception.
			return false;
		}

		/**
		 * 判断EditText是否有滚动按钮,有则处理事件
		 * 
		 * @param editText
		 *            需要判断的EditText
		 * @return true:如果有滚动条 false:没有滚动条
		 */
		private boolean canVerticalScroll(EditText editText) {
			// 滚动的距离
			int scrollY = editText.getScrollY();
			// 控件内容的总高度
			int scrollRange = editText.getLayout().getHeight();
			// 控件实际显示的高度
			int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
					- editText.getCompoundPaddingBottom();
			// 控件内容总高度与实际显示高度的差值
			int scrollDifference = scrollRange - scrollExtent;

			// Content exactly as tall as the visible area cannot scroll.
			if (scrollDifference == 0) {
				return false;
			}

			// Example: layout height 500 and visible height 300 give a difference of 200, so
			// scrollY 0 returns true (0 < 199). Content shorter than the view, e.g. a difference
			// of -50, returns false at scrollY 0.
			return (scrollY > 0) || (scrollY < scrollDifference - 1);
		}

	};

	/**
	 * Losing focus hands touch interception back to the parent, undoing any block set by
	 * editTouchListener.
	 */
	public static View.OnFocusChangeListener editFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// 所有EditView的获得或失去焦点都要处理
			int id = v.getId();
			if (id == R.id.content) {
				if (!hasFocus) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}

	};

	/**
	 * Does nothing; counting and limiting come from the watchers added in setupTextWatcher.
	 */
	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.error(TAG, "onCreate");
		setContentView(R.layout.share_send);
		this.activityContext = this;

		// Order matters: subjectData is set here and read by every later step. initViews must run
		// before restoreSavedImages because addPhoto and setText use photoGrid and contentEdit.
		readIntentData();
		initViews();
		// Copies saved draft images back into the temp folder before restoreSavedImages lists the
		// temp image folder.
		prepareTempDir();
		initPhotoPicker();
		restoreSavedImages();

		// 超过一次便不再弹出
		FirstSpeakPrefs prefs = new FirstSpeakPrefs(getApplicationContext());
		// The flag is cleared before showing, so the tip appears on the first visit only.
		if (prefs.getFirstSpeak()) {
			prefs.setFirstSpeak(false);
			showTipDialog();
		}
		
		//恢复草稿
		if(draftEnabled)
			loadDraft();
	}

	/**
	 * Picks the draft folder named after the topic id, or "subject" when there is no real topic.
	 * backupTempFiles must compute the same path so a draft can be restored.
	 */
	private void prepareTempDir() {
		String dirToUse = null;
		if (subjectData.hasRealTopic())
			dirToUse = StorageUtil.getDraftDir() + File.separator
					+ subjectData.getTopic().getId();
		else
			dirToUse = StorageUtil.getDraftDir() + File.separator + "subject";

		// restore temp images
		FileUtil.copyDirectory(dirToUse, StorageUtil.getTempDir());

		// clear temp flag of images
		FileUtil.setTempFlag(dirToUse, false);
	}

	/** 备份临时文件夹里的图片 */
	private void backupTempFiles() {
		// Same folder rule as prepareTempDir; the copy direction is the reverse.
		String dirToUse = null;
		if (subjectData.hasRealTopic())
			dirToUse = StorageUtil.getDraftDir() + File.separator
					+ subjectData.getTopic().getId();
		else
			dirToUse = StorageUtil.getDraftDir() + File.separator + "subject";

		FileUtil.copyDirectory(StorageUtil.getTempDir(), dirToUse);
	}

	private void initViews() {
		setTitleText("发布主题");
		gridSpacing = getResources().getDimensionPixelSize(R.dimen.ddiy8);
		sendButton = (Button) findViewById(R.id.mkt_top_right_btn);
		sendButton.setText("发布");
		sendButton.setVisibility(View.VISIBLE);
		// 给返回和发送按钮绑定点击事件
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		findViewById(R.id.mkt_top_right_btn).setOnClickListener(this);

		photoGrid = (GridView) findViewById(R.id.gridV_photos);

		photoGrid.setVisibility(View.VISIBLE);
		photoGrid.setHorizontalSpacing(gridSpacing);
		// Rows get ddiy5 more spacing than columns.
		photoGrid.setVerticalSpacing(gridSpacing
				+ getResources().getDimensionPixelSize(R.dimen.ddiy5));
		photoGrid.setPadding(gridSpacing, getResources().getDimensionPixelSize(
				R.dimen.ddiy10), gridSpacing, getResources()
				.getDimensionPixelSize(R.dimen.ddiy10));
		photoGrid.setScrollingCacheEnabled(false);

		contentEdit = (NoDelEditText) findViewById(R.id.content);
		contentEdit.setOnTouchListener(editTouchListener);
		contentEdit.addTextChangedListener(textWatcher);

		// A fresh adapter replaces any static instance left from an earlier activity.
		photoAdapter = new SendSubjectPhotosAdapter(this, photoListener);
		photoGrid.setAdapter(photoAdapter);

		contentEdit = (NoDelEditText) findViewById(R.id.content);
		countText = (TextView) findViewById(R.id.tv_count);
		// Starts at "0/300"; the watcher added in setupTextWatcher updates it as text changes.
		countText.setText("0/" + MAX_TEXT_LENGTH);
		sinaIcon = (ImageView) findViewById(R.id.imgV_sina);
		qzoneIcon = (ImageView) findViewById(R.id.imgV_qzone);
		// Starts in STATE_OFF; onResume overwrites it from preferences.
		qzoneIcon.setTag(0);

		sinaIcon.setOnClickListener(this);
		qzoneIcon.setOnClickListener(this);
		// Runs last because the watchers need both contentEdit and countText.
		setupTextWatcher();
	}

	/**
	 * Builds the dialog lazily. Its only button (index 0) cancels the dialog and drops the
	 * reference, so a later call builds a new one.
	 */
	private void showTipDialog() {

		if (tipDialog == null) {
			tipDialog = new CommonDialog(SendSubjectActivity.this,
					new String[] { "我知道了" });
			tipDialog.setMessagePadding(12, 12, 12, 12);
			tipDialog
					.setMessage("亲爱的示例品牌会员您好！为了营造一个健康良好的交流环境，请不要在妈妈圈发布广告信息，我们也会对您发布的内容进行监督，如果您发布违规内容被举报，一经查实，我们会进行严肃处理！");
			tipDialog.setOnButtonClickListener(new ViewIndexListener() {
				public void onViewIndexChanged(View v, int id) {
					if (id == 0) {
						tipDialog.cancel();
						tipDialog = null;
					}
				}
			});
		}
		
		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	/**
	 * With a real topic the text is limited by LimitTextWatcher with a "#title#" prefix, e.g.
	 * topic "Sleep" gives "#Sleep#". Otherwise TextCounter only counts.
	 */
	private void setupTextWatcher() {
		if (subjectData.hasRealTopic()) {
			String prefix = "#" + subjectData.getTopic().getTitle() + "#";
			contentEdit.addTextChangedListener(new LimitTextWatcher(contentEdit, prefix, countText,
					MAX_TEXT_LENGTH, countWeighted));
		} else
			contentEdit.addTextChangedListener(new TextCounter(getApplicationContext(),
					countText, MAX_TEXT_LENGTH, countWeighted));
	}

	/**
	 * The "topic" extra is optional; without it SendSubjectData gets a null topic and drafts go to
	 * the generic file. BroadcastType is kept as the title and forwarded to the service in
	 * startSendService.
	 */
	private void readIntentData() {
		if (getIntent() != null) {
			Y_Topic topicToUse = getIntent()
					.getParcelableExtra("topic");
			String broadcastTypeToUse = getIntent().getStringExtra("BroadcastType");
			if (topicToUse == null)
				subjectData = new SendSubjectData(this, null);
			else
				subjectData = new SendSubjectData(this, topicToUse);
			subjectData.setTitle(broadcastTypeToUse);
		} else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}

	SendSubjectData subjectData;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleBack saves and finishes, and the key is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//是否保存草稿
	private final boolean draftEnabled = true;

	/**
	 * The temp images are copied into the draft folder first. saveDraft then replaces the draft
	 * file, the temp flags are cleared, and the activity finishes.
	 */
	private void handleBack() {

		backupTempFiles();

		if(draftEnabled)
			saveDraft();
		resetTempImageFlags();
		finish();
	}

	/**
	 * Returns null when any step throws; onClick then shows an error toast and re-enables send.
	 * localId is the member id followed by the first 10 digits of the current millis, e.g. member
	 * 42 at 9876543210123 gives "429876543210".
	 */
	private TimeAxisSubjectTable buildSubjectTable(List<String> paths,
			boolean isGovUser) {
		TimeAxisSubjectTable table = null;

		try {
			UserInfo userInfo = UserInfo.getInstance(getApplicationContext());
			long userId = userInfo.getMid();
			String nowTime = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));
			String localId = new StringBuilder().append(userId)
					.append(String.valueOf(System.currentTimeMillis())
							.substring(0, 10)).toString();
			table = new TimeAxisSubjectTable();

			int imageCount = 0;
			if (paths != null && !paths.isEmpty()) {
				imageCount = paths.size();
				long[] tmp = new long[imageCount];

				String afterPath = "";
				for (int i = 0; i < tmp.length; i++) {
					// The timestamp is the text between the first and last underscore of the file
					// name, e.g. ".../42_9876543210123_s.jpg" gives 9876543210123. An empty
					// middle, as in "42__s.jpg", gives 0. A name with one underscore throws in
					// substring, and the whole build returns null.
					String originPath = paths.get(i).toString();
					afterPath = originPath.substring(
							originPath.lastIndexOf("/") + 1,
							originPath.length());
					LogUtil.debug(TAG, "临时文件夹 originPath - " + originPath
							+ " afterPath - " + afterPath);
					String primeTmp = afterPath.substring(
							afterPath.indexOf("_") + 1,
							afterPath.lastIndexOf("_"));
					tmp[i] = !TextUtils.isEmpty(primeTmp) ? Long
							.parseLong(primeTmp) : 0;
					LogUtil.debug(TAG, "临时文件夹 tmp " + i + " is " + tmp[i]);
				}
				// Sorted ascending so picture i in buildPicTables gets the i-th smallest
				// timestamp.
				Arrays.sort(tmp);

				afterPath = subjectData.getLocation()
						+ "/"
						+ userId
						+ "_"
						+ tmp[0] + "_" + "s.jpg";

				// 统计图片的插表
				List<TimeAxisPicTable> picTableList = new ArrayList<TimeAxisPicTable>();
				buildPicTables(userId, imageCount, tmp, localId, picTableList);
				table.setPictures(picTableList);
			}

			if (isGovUser) {
				fillSubjectTable(userId, imageCount, nowTime, localId, "1",
						table);
			} else {
				fillSubjectTable(userId, imageCount, nowTime, localId, "0",
						table);
			}
			LogUtil.debug(TAG, "info table is " + table.toString());
			// The record is stored here, before onClick builds the subject from it.
			AxisDataManager.getInstance(getApplicationContext()).addRecord(
					table);
		} catch (Exception e) {
			e.printStackTrace();
			table = null;
		}

		return table;
	}

	/**
	 * For each picture the large image path is built under subjectData.getContent() and the
	 * thumbnail path under getLocation(). These are the folders cacheSubjectImages copies into.
	 * Status -1 marks it not uploaded. The adapter bitmap's height goes into version and its width
	 * into rowId, e.g. 640x480 gives version 480 and rowId 640.
	 */
	private void buildPicTables(long userId, int imageCount, long[] tmp,
			String localId, List<TimeAxisPicTable> picTableList) {
		for (int i = 0; i < imageCount; i++) {

			LogUtil.debug(TAG, "临时文件夹 , 插主题图片表 - " + i + "   ");

			TimeAxisPicTable picTable = new TimeAxisPicTable();

			picTable.setIndex(i);
			picTable.setLocalPath(subjectData.getContent() + "/"
					+ userId + "_" + tmp[i] + "_b.jpg");
			picTable.setThumbLocalPath(subjectData.getLocation()
					+ "/" + userId + "_" + tmp[i] + "_s.jpg");
			picTable.setLocalShareId(localId);
			picTable.setTime(DateUtils.formatDateTime(new Date(tmp[i])));
			picTable.setStatus(-1);
			int w = photoAdapter.photos.get(i).getBitmap().getWidth();
			int h = photoAdapter.photos.get(i).getBitmap().getHeight();
			picTable.setVersion(h);
			picTable.setRowId(w);
			picTableList.add(picTable);
		}
	}

	/**
	 * Content is trimmed, and text that is only whitespace becomes the default "分享图片". reserve1 is
	 * "1" or "0" from onClick's government-user check.
	 */
	private void fillSubjectTable(long userId, int imageCount, String nowTime,
			String localId, String reserve1, TimeAxisSubjectTable table) {
		String content = contentEdit.getText().toString().trim();
		table.setContent((content == null || content
				.equals("")) ? "分享图片" : content);
		
		String regionDesc = CityPreferences.getCity(getApplication());
		if(!TextUtils.isEmpty(regionDesc))
			table.setRegionDesc(regionDesc);

		table.setUserId(userId);
		table.setLocalId(localId);
		// Not on the server yet: server_id is NOT NULL, the upload fills it in (by local id).
		table.setServerId("");
		table.setPicNum(imageCount);
		// Starts as not uploaded (-1) and not deleted (0).
		table.setUploadStatus(-1);
		table.setDeleteStatus(0);
		if (subjectData.hasRealTopic())
			table.setTopicId(subjectData.getTopic().getId());
		table.setCreatedTime(nowTime);
		table.setUploadTime(nowTime);
		// 是否为官方用户
		table.setIsGovUser(reserve1);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mkt_top_right_btn:

			LogUtil.info(TAG, "send photos");
			// Disabled at once to stop double taps; every early exit below re-enables it.
			sendButton.setEnabled(false);

			if(isContentTooLong()) {
				ToastUtil.showLongToast("内容太多了");
				sendButton.setEnabled(true);
				break;
			}
			// 选取发帖 判断是否选择了图片
			if (subjectData.sending && !hasPhotos()) {
				ToastUtil.showCenteredToast("选一张照片再分享吧~", this);
				sendButton.setEnabled(true);
				break;
			}
			// Checks the untrimmed text, so text made only of spaces passes and fillSubjectTable
			// replaces it.
			if (contentEdit != null
					&& TextUtils.isEmpty(contentEdit.getText().toString())) {
				ToastUtil.showCenteredToast("请输入主题内容~", this);
				sendButton.setEnabled(true);
				break;
			}

			StatService.onEvent(this, "MamaClubReleaseTheme",
					"CreateTheme");
			BasicApplication.getInstance().trackEvent(this, "MamaClubReleaseTheme",
					"CreateTheme");

			boolean isGovUser = UserInfo.getInstance(getApplicationContext())
					.getUser().isGovUser();
			
			try {
				TimeAxisSubjectTable table = buildSubjectTable(subjectData.getImagePaths(), isGovUser);
				if (table == null) {
					sendButton.setEnabled(true);
					ToastUtil
							.showLongToast("主题在插表时出现错误，请退出发布主题界面，稍后再试");
					LogUtil.info(TAG, " table is null");
					break;
				}
				Y_Subject subject = buildSubject(table);
				Y_Send_Subject sendSubject = buildSendSubject(subject);
				
				// Images are copied to their permanent folders and the large ones zipped under the
				// subject's cid before the service starts.
				cacheSubjectImages();
				zipTempFiles(subject.getCid());
				
				startSendService(sendSubject);
				resetTempImageFlags();
				
				// The caller receives the built subject as the "subject" extra.
				setResult(RESULT_OK, new Intent().putExtra(
						"subject", subject));
				finish();
				
				// The draft file is removed only after a successful hand-off, so a failed send
				// keeps it.
				if(draftEnabled)
					deleteDraft();
				subjectSent = true;
			} catch (Exception e) {
				// Any failure while building or starting leaves the user on the page with send
				// enabled again.
				e.printStackTrace();
				sendButton.setEnabled(true);
			}

			break;

		case R.id.mkt_top_left_btn:
			handleBack();
			break;
		case R.id.imgV_sina:
			
			try {
			// An unbound account opens the binding screen and returns without changing the stored
			// toggle.
			if ((Integer) v.getTag() == STATE_UNBOUND) {
				startActivity(new Intent(this, AccountConfigHomeActivity.class)
						.putExtra(AccountConfigHomeActivity.EXTRA_KEY,
								AccountConfigHomeActivity.BIND_TYPE_SINA));
				return;
			}
			SharedPreferences sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			// Flips between OFF and ON, saves the new state under the member's "_wbstu" key and
			// swaps the icon.
			if ((Integer) v.getTag() == STATE_OFF) {

				editor.putInt(UserInfo.getInstance(getApplicationContext())
						.getMid()
						+ WB_STU_SUFFIX, STATE_ON);
				editor.apply();

				sinaIcon.setTag(STATE_ON);
				sinaIcon.setImageResource(R.drawable.sina_icon);
			} else if ((Integer) v.getTag() == STATE_ON) {
				editor.putInt(UserInfo.getInstance(getApplicationContext())
						.getMid()
						+ WB_STU_SUFFIX, STATE_OFF);
				editor.apply();

				sinaIcon.setTag(STATE_OFF);
				sinaIcon.setImageResource(R.drawable.sina_icon_disable);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.imgV_qzone:
			try {
			if ((Integer) v.getTag() == STATE_UNBOUND) {
				startActivity(new Intent(this, AccountConfigHomeActivity.class)
						.putExtra(AccountConfigHomeActivity.EXTRA_KEY,
								AccountConfigHomeActivity.BIND_TYPE_QQ));
				return;
			}
			SharedPreferences sharedPreferences2 = getSharedPreferences(TAG, MODE_PRIVATE);
			SharedPreferences.Editor editor2 = sharedPreferences2.edit();

			// Reads qzoneIcon's tag, which is the clicked view since only qzoneIcon has this
			// listener.
			if ((Integer) qzoneIcon.getTag() == STATE_OFF) {
				editor2.putInt(UserInfo.getInstance(getApplicationContext())
						.getMid()
						+ QQ_STU_SUFFIX, STATE_ON);
				editor2.apply();

				qzoneIcon.setTag(STATE_ON);
				qzoneIcon.setImageResource(R.drawable.qzone_icon);
			} else if ((Integer) qzoneIcon.getTag() == STATE_ON) {
				editor2.putInt(UserInfo.getInstance(getApplicationContext())
						.getMid()
						+ QQ_STU_SUFFIX, STATE_OFF);
				editor2.apply();

				qzoneIcon.setTag(STATE_OFF);
				qzoneIcon.setImageResource(R.drawable.qzone_icon_disable);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}
	
	/**
	 * Needs an available SD card. Folder 1 goes to getContent() and folder 2 to getLocation(),
	 * matching the large and thumbnail paths written in buildPicTables.
	 */
	private void cacheSubjectImages() {
		if (StorageUtil.isSdCardAvailable()) {
			// move temporarily files to permanent dir
			FileUtil.copyDirectory(StorageUtil.getTempImageDir(1), subjectData.getContent());
			FileUtil.copyDirectory(StorageUtil.getTempImageDir(2), 
					subjectData.getLocation());
		}
	}
	
	/**
	 * Halves the weighted length and rounds up, e.g. 601 gives 301 and is too long, while 600
	 * gives 300 and is allowed.
	 */
	private boolean isContentTooLong() {
		boolean isToolong = false;
		if (contentEdit != null) {
			String contentStr = contentEdit.getText().toString();
			int calLen = StringUtil.getWeightedLength(contentStr.subSequence(0, contentStr.length()));
			int charNum = 0;
			if (calLen % 2 == 0) {
				charNum = calLen / 2;
			} else {
				charNum = (calLen + 1) / 2;
			}
			if (charNum > MAX_TEXT_LENGTH) {
				isToolong = true;
			}
		}
		return isToolong;
	}
	

	/**
	 * Location and city come from CityPreferences, and the city code is looked up by city name.
	 * Sharing is set only when a tag is exactly STATE_ON, so OFF and UNBOUND both leave it unset.
	 */
	private Y_Send_Subject buildSendSubject(Y_Subject subject) {
		Y_Send_Subject sendSubject = Y_Send_Subject.createFromSubject(subject);
		
		sendSubject.setLatitude(CityPreferences
				.getLatitude(getApplication()));
		sendSubject
				.setLongitude(CityPreferences
						.getLongitude(getApplication()));
		String regionDesc = CityPreferences
				.getCity(getApplication());
		sendSubject.setCityCode(LocationDao.getInstance(
				this).queryCodeByName(regionDesc));
		sendSubject.setRegionDesc(regionDesc);
		
		if ((Integer) sinaIcon.getTag() == STATE_ON) {
			sendSubject.setShareToSina(true);
		}
		if ((Integer) qzoneIcon.getTag() == STATE_ON) {
			sendSubject.setShareToQzone(true);
		}
		
		return sendSubject;
	}

	/**
	 * Pictures are converted in table order, and the loop stops at the first null entry.
	 */
	private Y_Subject buildSubject(TimeAxisSubjectTable table) {
		
		Y_Subject subject = Y_Subject.createFromTable(table);
		subject.setUser(UserInfo
				.getInstance(getApplicationContext())
				.getY_User());
		if (table.getPictures() != null
				&& !table.getPictures().isEmpty()) {
			List<Y_Picture> picList = new ArrayList<Y_Picture>();
			for (TimeAxisPicTable pic : table.getPictures()) {
				if (pic == null)
					break;
				Y_Picture piece = Y_Picture
						.createFromBean(pic);
				picList.add(piece);
			}
			subject.setPicList(picList);
		}
		
		return subject;
		
	}

	/**
	 * Clears the temp flag on both temp image folders after a send or back press.
	 */
	private void resetTempImageFlags() {
		if (StorageUtil.isSdCardAvailable()) {
			FileUtil.setTempFlag(StorageUtil.getTempImageDir(1), false);
			FileUtil.setTempFlag(StorageUtil.getTempImageDir(2), false);
		}
	}

	/**
	 * Counts adapter items, so one item reads as no photos.
	 */
	private boolean hasPhotos() {
		return photoGrid.getAdapter().getCount() > 1;
	}


	/**
	 * 压缩发帖的临时文件夹
	 * <p>
	 * 将要发送的图片打成zip包(只打大图)
	 * 
	 * @param subjectId
	 */
	private void zipTempFiles(String subjectId) {
		// Packs folder 1, the large images, into the zip folder under the subject id; nothing
		// happens without an SD card.
		if (StorageUtil.isSdCardAvailable()) {
			String path = StorageUtil.getTempImageDir(1);
			File dir = new File(path);
			LogUtil.debug(TAG, "临时文件夹 临时大图文件个数 - " + dir.listFiles().length);
			String zipfile = FileUtil.zipDirectory(path,
					StorageUtil.getZipDir(), subjectId);
			LogUtil.debug(TAG, " file to zip " + zipfile);
		}
	}

	/**
	 * Stored toggles default to STATE_ON. The access-token checks run last so an unbound account
	 * always shows STATE_UNBOUND whatever was stored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);

		// 读取本地保存的第三方分享开关, 没有存储时默认为打开状态
		sinaIcon.setTag(sharedPreferences.getInt(UserInfo
				.getInstance(getApplicationContext()).getMid()
				+ WB_STU_SUFFIX, STATE_ON));
		qzoneIcon.setTag(sharedPreferences.getInt(UserInfo
				.getInstance(getApplicationContext()).getMid()
				+ QQ_STU_SUFFIX, STATE_ON));

		// tag ==1 打开状态 tag==0 关闭状态 2为未绑定状态
		if ((Integer) qzoneIcon.getTag() == STATE_ON) {
			qzoneIcon.setImageResource(R.drawable.qzone_icon);
		} else {
			qzoneIcon.setImageResource(R.drawable.qzone_icon_disable);
		}

		if ((Integer) sinaIcon.getTag() == STATE_ON) {
			sinaIcon.setImageResource(R.drawable.sina_icon);
		} else {
			sinaIcon.setImageResource(R.drawable.sina_icon_disable);
		}

		// 未授权的账号显示为未绑定状态
		if (TextUtils.isEmpty(ThirdPartyInfo.getInstance(
				getApplicationContext()).getSinaWeiboItems().getAccessToken())) {
			sinaIcon.setTag(STATE_UNBOUND);
			sinaIcon.setImageResource(R.drawable.sina_icon_disable);
		}

		if (TextUtils.isEmpty(ThirdPartyInfo.getInstance(
				getApplicationContext()).getQqItems().getAccessToken())) {
			qzoneIcon.setTag(STATE_UNBOUND);
			qzoneIcon.setImageResource(R.drawable.qzone_icon_disable);
		}
	}

	@SuppressWarnings("unused")
	private void showPhotoPicker() {
		initPhotoPicker();

		if (StorageUtil.isSdCardAvailable()) {
		photoPicker.showPickerDialog("选择分享的照片").show();
		} else {
			ToastUtil.showLongToast(getResources().getString(
			R.string.no_sdcard_warning));
			
			}
	}

	/**
	 * Only when folder 2 has files are the paths cleared and rebuilt from them, and only then is
	 * the text saved by onPause restored.
	 */
	@SuppressWarnings("deprecation")
	private void restoreSavedImages() {
		List<Uri> uris = MamaCircleUtil
				.listFileUris(StorageUtil.getTempImageDir(2));
		if (uris != null && !uris.isEmpty()) {
			// first, clear imagePaths
			subjectData.getImagePaths().clear();
			for (Uri uri : uris) {
				try {
					Bitmap bitmap = loadScaledBitmap(uri);
					if (bitmap != null) {
						addPhoto(uri, bitmap);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			String editText = DraftPrefs.getString(this,
					"crashEditText_send_text");
			contentEdit.setText(editText);
		}
	}

	/**
	 * Paths and adapter photos are appended together so index i refers to the same picture in
	 * both.
	 */
	private void addPhoto(Uri uri, Bitmap bitmap) {
		subjectData.getImagePaths().add(uri.toString());

		if (photoAdapter == null) {
			photoAdapter = new SendSubjectPhotosAdapter(this, photoListener);
			photoGrid.setAdapter(photoAdapter);
		}

		photoAdapter.getPhotos().add(new BitmapEntry(bitmap, uri.toString()));
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Built lazily and reused; onCreate, showPhotoPicker and onActivityResult all call it, so it
	 * exists before any result is forwarded.
	 */
	private void initPhotoPicker() {
		if (photoPicker == null) {
			LogUtil.info(TAG, "photoHelper==null");
			photoPicker = new SharePhotoPicker(this,
					SharePhotoPicker.MODE_SAVE) {
				@Override
				public void onImageReady(final Uri uri, boolean isFiltered) {
					// The picker hands over null when the picture could not be saved.
					if (uri == null) {
						return;
					}
					try {
						final Bitmap bitmap = loadScaledBitmap(uri);
						if (bitmap != null) {
							// Album pictures arrive on the loading thread; the grid is changed on
							// the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									addPhoto(uri, bitmap);
								}
							});
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			photoPicker.setNotFromSendActivity(false);

		}
	}

	/**
	 * The picker is ensured first because results may arrive before it is used.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentIn) {
		super.onActivityResult(requestCode, resultCode, intentIn);

		initPhotoPicker();
		if (resultCode == RESULT_OK) {
			// From the gallery, "deleteOver" clears everything; otherwise only the listed paths
			// leave the adapter and the path list.
			if (requestCode == MamaCircleRequestCode.TO_GALLERY) {
				if (intentIn.getExtras().getBoolean("haveDelete")) {
					if (intentIn.getExtras().getBoolean("deleteOver")) {
						((SendSubjectPhotosAdapter) photoGrid.getAdapter())
								.resetPhotos();
						((SendSubjectPhotosAdapter) photoGrid.getAdapter())
								.notifyDataSetChanged();
						subjectData.getImagePaths().clear();
					} else {
						ArrayList<String> deletePathList = intentIn.getExtras()
								.getStringArrayList("deletePath");
						((SendSubjectPhotosAdapter) photoGrid.getAdapter())
								.removePhotos(deletePathList);
						for (String deletePath : deletePathList) {
							subjectData.getImagePaths().remove(deletePath);
						}
					}
				}
			} else if (requestCode == 200001
					&& intentIn != null) {
				if (intentIn.getBooleanExtra("IS_CAPTURE", true)) {
					photoPicker.handleActivityResult(
							48,
							resultCode, intentIn, false);
				} else {
					// An album selection is stored in subjectData and processed on imageLoadThread
					// while a non-cancelable progress dialog blocks the screen.
					List imageItems = intentIn
							.getParcelableArrayListExtra(LIST_IMAGE_ITEM);
					if (imageItems == null || imageItems.size() == 0)
						return;
					
					subjectData.setImageItems(imageItems);
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(activityContext);
						progressDialog.setCancelable(false);
						progressDialog.setCanceledOnTouchOutside(false);
					}
					progressDialog.setMessage("图片正在加载,请稍后…");
					progressDialog.show();
					imageLoadThread = new Thread(imageLoadTask);
					
					imageLoadThread.start();

				}

			}
		} else {
			// Non-OK results go to the picker with their own request code.
			photoPicker.handleActivityResult(requestCode, resultCode, intentIn,
					false);
		}

	}

	private Thread imageLoadThread;

	/** 在后台线程加载选中的图片 */
	Runnable imageLoadTask = new Runnable() {

		@Override
		public void run() {
			// Each picture is saved into the temp folders, as a camera picture is; the picker then
			// hands the saved thumbnail to onImageReady, which adds it.
			for (Uri uri : subjectData.getImageUris()) {
				photoPicker.processPickedImage(uri, 0, false);
			}
			// The dialog closes on the UI thread only after every picked image has been processed.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
					imageLoadThread = null;
				}

			});
		}

	};

	/**
	 * Saves the text under the key that restoreSavedImages reads back.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DraftPrefs.putString(this,
				"crashEditText_send_text", contentEdit.getText()
						.toString());
	}
	
	/**
	 * Removes the old draft file and writes a new JSON one, e.g.
	 * {"DRAFT_FILE_SUBJECT_CONTENT_":"hi","DRAFT_FILE_SUBJECT_IMAGEPATH":[...]}. Each key is
	 * present only when there is text or hasPhotos is true.
	 */
	private void saveDraft() {

		if(!draftEnabled)
			return;
		
		JSONObject save = new JSONObject();
		//去掉多余的文件
		deleteDraft();

		
		try {
			if (!TextUtils.isEmpty(contentEdit.getText().toString()))
				save.put("DRAFT_FILE_SUBJECT_CONTENT_",
						contentEdit.getText().toString());
			if (hasPhotos()) {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < subjectData.getImagePaths().size(); i++) {
					jsonArray.put(subjectData.getImagePaths().get(i));
				}
				save.put("DRAFT_FILE_SUBJECT_IMAGEPATH", jsonArray);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		File fileToWrite = null;
		if (subjectData.hasRealTopic()
				)
			fileToWrite = new File(StorageUtil.getDraftDir() + File.separator
					+ "DRAFT_FILE_TOPIC_"
					+ subjectData.getTopic().getId());
		else
			fileToWrite = new File(StorageUtil.getDraftDir() + File.separator
					+ "DRAFT_FILE_SUBJECT");

		FileUtil.writeFile(fileToWrite, save.toString(), false);

	}

	/**
	 * Uses the same file names as saveDraft and loadDraft: per topic id, or the generic subject
	 * file.
	 */
	private void deleteDraft() {
		if (subjectData.hasRealTopic())
			FileUtil.delete(StorageUtil.getDraftDir()
					+ File.separator
					+ "DRAFT_FILE_TOPIC_"
					+ subjectData.getTopic().getId());
		else
			FileUtil.delete(StorageUtil.getDraftDir()
					+ File.separator
					+ "DRAFT_FILE_SUBJECT");
	}

	/**
	 * Text is restored first with the cursor at its end. A draft without the image array throws
	 * JSONException after that, so the text stays. Image loading stops at the first path that
	 * decodes to null.
	 */
	private void loadDraft() {

		File fileToRead = null;
		if (subjectData.hasRealTopic())
			fileToRead = new File(StorageUtil.getDraftDir() + File.separator
					+ "DRAFT_FILE_TOPIC_"
					+ subjectData.getTopic().getId());
		else
			fileToRead = new File(StorageUtil.getDraftDir() + File.separator
					+ "DRAFT_FILE_SUBJECT");

		if (fileToRead != null) {
			JSONObject json = null;
			try {
				FileInputStream fis = new FileInputStream(fileToRead);
				String jsonString = FileUtil.readStream(fis);

				if (!TextUtils.isEmpty(jsonString)) {
					json = new JSONObject(jsonString);

					// 草稿没有文字时不保存该字段
					String content = json
							.optString("DRAFT_FILE_SUBJECT_CONTENT_");
					if (!TextUtils.isEmpty(content)) {
						contentEdit.setText(content);
						contentEdit.setSelection(content.length());
					}

					JSONArray jsonArray = json
							.getJSONArray("DRAFT_FILE_SUBJECT_IMAGEPATH");

					for (int i = 0; i < jsonArray.length(); i++) {
						String path = (String) jsonArray.get(i);
						if (!TextUtils.isEmpty(path)) {
							Uri uri = Uri.fromFile(new File(path));
							try {
								if (loadScaledBitmap(uri) == null)
									break;
								else
									addPhoto(uri, loadScaledBitmap(uri));
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The picker is released, and the static adapter is recycled and nulled so no later instance
	 * reuses its bitmaps.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (photoPicker != null) {
			photoPicker.release();
		}
		if (photoAdapter != null) {
			photoAdapter.recycle();
			photoAdapter = null;
		}

	}

	/**
	 * 启动发帖
	 */
	private void startSendService(Y_Send_Subject send_subject) {
		Intent it = new Intent(this, ServiceSendSubject.class);
		it.putExtra("send_subject", send_subject);
		it.putExtra("BroadcastType", subjectData.getTitle());
		startService(it);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.info(TAG, "onConfigurationChanged was called");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * super is not called, so no view state is saved; content comes back only from the temp
	 * folders and the draft.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		// 不保存界面状态

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.info(getClass(), "onRestoreInstanceState");
	}
	
	// 读取图片并缩小为一半尺寸
	private Bitmap loadScaledBitmap(Uri uri) throws IOException {
		Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

		Log.i("bbb", uri.toString());
		Bitmap secondImage = null;
		if (null != bitmap) {
			if (!bitmap.isRecycled()) {
				secondImage = Bitmap.createScaledBitmap(bitmap,
						bitmap.getWidth() / 2, bitmap.getHeight() / 2,
						true);
				if (!secondImage.equals(bitmap)) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
		return secondImage;

	}
}
