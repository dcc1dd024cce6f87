/*
 * Lets a user enter a name and ID number plus front and back photos of an identity card, either
 * creating a new record or, when started with a "cardId" extra, loading an existing one and
 * uploading replacement photos. Photos come back from PhotoChooseActivity into onActivityResult.
 * processPicture then decodes, shrinks and Base64-encodes each one and stores it as frontFile or
 * backFile according to sideIndex, which pickImage sets before launching the chooser. Three
 * AbTaskItem jobs on one shared AbTaskQueue do the network work: queryTask fetches the record,
 * uploadTask sends the pending picture for an existing record, and addTask submits a new record.
 * cardBean is shared by all these paths and decides whether tapping an image previews it or picks
 * a new one.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.user.netbean.bean.IdentifyFileBean;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.activities.user.netbean.reqbean.AddIdentityCardReq;
import com.lanritia.android.member.activities.user.netbean.reqbean.IdentityCardIdReq;
import com.lanritia.android.member.activities.user.netbean.resbean.IdentityCardRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.IdentityCardApi;
import com.lanritia.android.member.util.BitmapBase64Util;
import com.lanritia.android.member.util.BitmapUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.IdCardNumber;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserIdentityCardAddActivity extends BaseActivity {
	
	/**
	 * Target size passed both to the sample-size calculation and to the final scaling in
	 * processPicture.
	 */
	private static final int thumbnailSize = 150;
	/**
	 * Side codes stored in sideIndex; processPicture maps SIDE_FRONT to tag "1" and any other
	 * value to tag "2".
	 */
	private static final int SIDE_FRONT = 0;
	private static final int SIDE_BACK = 1;
	
	AbTaskQueue taskQueue;
	AbTaskItem addTask;
	private AbTaskItem uploadTask;
	private AbTaskItem queryTask;
	
	IdentifyFileBean frontFile;
	IdentifyFileBean backFile;
	IdentifyFileBean pendingFile;//正在提交的图片
	List<IdentifyFileBean> pictures;
	private TextView frontLabel;
	private TextView backLabel;
	ImageView frontImage;
	ImageView backImage;
	private Button frontButton;
	private Button backButton;
	private Button submitButton;
	/**
	 * Set from StorageUtil.getCapturePath when the chooser reports a camera capture.
	 */
	private String capturePath;
	EditText nameEdit;
	String cardId;
	
	private Thread loadThread;
	ProgressDialog loadingDialog;
	ProgressDialog uploadDialog;
	EditText cardNoEdit;
	public List<ImageItem> selectedImages;
	Context context;
	Dialog dialog;
	public final int SIDE_BACK_INDEX = 1;
	public final int PICK_REQUEST_CODE = 2;
	/**
	 * Stays -1 until pickImage runs; a picture processed while it is -1 is treated as the back
	 * side, because only SIDE_FRONT selects the front branch.
	 */
	int sideIndex = -1;
	IdentityCardResBean cardBean = new IdentityCardResBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.user_identitycard_add);
		context = this;
		initViews();
		initTasks();
		// Edit mode: the record is queried and the submit button is hidden, so only photo uploads
		// change the record.
		if (getIntent() != null && getIntent().getStringExtra("cardId") != null) {
			cardId = getIntent().getStringExtra("cardId");
			setTitleText("身份照片编辑");
			taskQueue.execute(queryTask);
			submitButton.setVisibility(View.GONE);
		}
	}

	private void fillCardInfo(IdentityCardResBean bean) {
		// Acts only on a bean with a non-empty id; it locks the name and number fields and shows
		// whichever photos have URLs.
		if ((bean != null) && !TextUtils.isEmpty(bean.getId())) {
			nameEdit.setEnabled(false);
			cardNoEdit.setEnabled(false);
			nameEdit.setText(bean.getIdCardName());
			cardNoEdit.setText(bean.getIdCardNo());
			if (!TextUtils.isEmpty(bean.getFrontUrl())) {
				frontLabel.setVisibility(View.VISIBLE);
				frontButton.setText("重新上传");
				BasicApplication.imageLoader.displayImage(bean.getFrontUrl(), frontImage, BasicApplication.options_img_default_100);
			}
			if (!TextUtils.isEmpty(bean.getBackUrl())) {
				backLabel.setVisibility(View.VISIBLE);
				backButton.setText("重新上传");
				BasicApplication.imageLoader.displayImage(bean.getBackUrl(), backImage, BasicApplication.options_img_default_100);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		setupTitleBar();
		nameEdit = (EditText) findViewById(R.id.et_username);
		cardNoEdit = (EditText) findViewById(R.id.et_identitycard);
		frontLabel = (TextView) findViewById(R.id.tv_front);
		backLabel = (TextView) findViewById(R.id.tv_back);
		frontImage = (ImageView) findViewById(R.id.iv_card_front);
		backImage = (ImageView) findViewById(R.id.iv_card_back);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		frontButton = (Button) findViewById(R.id.btn_front);
		backButton = (Button) findViewById(R.id.btn_back);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}
	
	private void setupTitleBar() {
		titleLayout.setVisibility(View.VISIBLE);//显示title
		leftButton.setVisibility(View.VISIBLE);
		setTitleText("新增身份信息");
		setRightButtonVisibility(View.GONE);
		setLeftButtonImage(R.drawable.selector_back);
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		if(!TextUtils.isEmpty(cardId)){//有传递过来的cardId
			this.sendBroadcast(new Intent("com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH"));//刷新列表
			// In edit mode cardBean, possibly updated by uploads, is returned to the caller; in
			// create mode the screen closes without setting a result here.
			setResult(Activity.RESULT_OK, new Intent().putExtra("IdentityCardResBean", cardBean));
		}
		finish();
	}

	@Override
	public void onRightButtonClick() {
		String name = nameEdit.getText().toString();
		String code = cardNoEdit.getText().toString();
		// Checks run in order and stop at the first failure: empty fields, non-Chinese name, a
		// name shorter than 2 characters, a name containing 先生 or 小姐, then the ID number check.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {//空判断
			ToastUtil.showLongToast("真实的姓名和证件号码不能为空");
		} else if (!StringUtil.isChinese(name)) {//必须是中文
			ToastUtil.showLongToast("真实的姓名必须输入中文");
		} else if (name.length() < 2) {//个数限制
			ToastUtil.showLongToast("真实的姓名至少需要包含2个中文字符");
		} else if ((name.indexOf("先生") >= 0) || (name.indexOf("小姐") >= 0)) {//包含非法字符
			ToastUtil.showLongToast("请输入真实的姓名");
		} else {
			// The validator sees an upper-cased copy, and validate() returning 0 counts as valid;
			// addTask later sends the field text as typed.
			IdCardNumber sfzh = new IdCardNumber(code.toUpperCase());
			if (sfzh.validate() == 0) {
				showConfirmDialog(name, code);
			} else {
				ToastUtil.showLongToast("您输入的证件号非法");
			}
		}
	}
	
	/**
	 * Asks the user to confirm the entered name and number; confirming runs addTask.
	 */
	private void showConfirmDialog(String name, String code) {
		String content = "您输入的\"" + name + "\"身份证号码是：" + code;
		dialog = new CommonTwoButtonsDialog(context, R.style.call_400_dialog, content, "确定", "返回修改", 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				taskQueue.execute(addTask);
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Going back to edit moves the cursor to the end of the card number field.
				CharSequence text = cardNoEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * The queue and task items are created once, but their listeners are reassigned on every call.
	 * In each listener, get() sends the request and stores the reply in response, and update()
	 * handles that reply.
	 */
	private void initTasks() {
		if (taskQueue == null) {
			taskQueue = AbTaskQueue.getInstance();
		}
		if (addTask == null) {
			addTask = new AbTaskItem();
		}
		// Creates a new record from the two text fields plus whichever photos have been processed.
		addTask.listener = new AbTaskListener() {
			IdentityCardRes response;

			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				AddIdentityCardReq request = new AddIdentityCardReq();
				request.setIdCardName(nameEdit.getText().toString());
				request.setIdCardNo(cardNoEdit.getText().toString());
				// The list is rebuilt on each submit; pics is set only when at least one side has
				// a photo, as a JSON array of IdentifyFileBean.
				pictures = new ArrayList<IdentifyFileBean>();
				if(frontFile != null){
					pictures.add(frontFile);
				}
				if(backFile != null){
					pictures.add(backFile);
				}
				if(!pictures.isEmpty()){
					request.setPics(new Gson().toJson(pictures));
				}
				response = IdentityCardApi.getInstance(context).addIdentityCard(request);
			}

			@Override
			public void update() {
				// update() does nothing once the activity is finishing, so no views or toasts are
				// touched after close.
				if (isFinishing())
					return;
				setLoadingVisibility(View.GONE);
				// Only code "100" counts as success. The first returned card goes back as the
				// result, the list screen is told to refresh, and this screen closes; otherwise
				// the server's desc or a generic message is shown.
				if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equals("100")) {
					IdentityCardResBean bean = response.getIdentityCards().get(0);
					sendBroadcast(new Intent("com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH"));
					setResult(Activity.RESULT_OK, new Intent().putExtra("IdentityCardResBean", bean)); 
					finish();
				} else {
					if (response != null && !TextUtils.isEmpty(response.getDesc())) {
						ToastUtil.showLongToast(response.getDesc());
					} else {
						ToastUtil.showLongToast("添加用户身份证失败，请重试!");
					}
				}
			}
		};
		
		if (uploadTask == null) {
			uploadTask = new AbTaskItem();
		}
		uploadTask.listener = new AbTaskListener() {
			IdentityCardRes response;
			
			@Override
			public void get() {
				// The progress dialog is shown through runOnUiThread, since get() builds the
				// request off the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (uploadDialog == null) {
							uploadDialog = new ProgressDialog(UserIdentityCardAddActivity.this);
							uploadDialog.setCancelable(false);
							uploadDialog.setCanceledOnTouchOutside(false);
						}
						uploadDialog.setMessage("图片正在上传中,请稍后…");
						uploadDialog.show();
					}
				});
				
				AddIdentityCardReq request = new AddIdentityCardReq();
				// Sends only pendingFile, attached to the loaded record's id, so processPicture
				// must have set pendingFile before this task is queued.
				request.setId(cardBean.getId());
				request.setTag(pendingFile.getTag());
				request.setContent(pendingFile.getContent());
				request.setFormat(pendingFile.getFormat());
				response = IdentityCardApi.getInstance(UserIdentityCardAddActivity.this).addIdentityCardPic(request);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				if (uploadDialog != null && uploadDialog.isShowing()) {
					uploadDialog.dismiss();
				}
				
				if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equals("100")
						&& response.getIdentityCards() != null) {
					// The server returns the updated record, which replaces cardBean and refreshes
					// the images from its URLs.
					cardBean = response.getIdentityCards().get(0);
					fillCardInfo(cardBean);
				} else {
					if (response != null && !TextUtils.isEmpty(response.getDesc())) {
						ToastUtil.showLongToast(response.getDesc());
					} else {
						ToastUtil.showLongToast("图片上传出错，请稍候再试...");
					}
				}
			}
		};
		
		if (queryTask == null) {
			queryTask = new AbTaskItem();
		}
		// Loads the record named by cardId and fills the form from it.
		queryTask.listener = new AbTaskListener() {
			IdentityCardRes response;
			
			@Override
			public void get() {
				setLoadingVisibility(View.VISIBLE);
				IdentityCardIdReq request = new IdentityCardIdReq();
				request.setId(cardId);
				response = IdentityCardApi.getInstance(UserIdentityCardAddActivity.this).getIdentityCardInfo(request);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				setLoadingVisibility(View.GONE);
				if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equals("100")
						&& response.getIdentityCards() != null) {
					cardBean = response.getIdentityCards().get(0);
					fillCardInfo(cardBean);
				} else {
					if (response != null && !TextUtils.isEmpty(response.getDesc())) {
						ToastUtil.showLongToast(response.getDesc());
					} else {
						ToastUtil.showLongToast("查询身份证信息出错，请重试...");
					}
				}
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for PICK_REQUEST_CODE is handled.
		if (Activity.RESULT_OK == resultCode) {
			if (PICK_REQUEST_CODE == requestCode) {
				if (data != null) {
					// IS_CAPTURE defaults to true, so a result without it is read as a camera shot
					// from the fixed capture path, not from the intent.
					boolean isCapture = data.getBooleanExtra("IS_CAPTURE", true);
					if (isCapture) {//拍照,一次一张
						capturePath = StorageUtil.getCapturePath();
						File capture = new File(capturePath);
						if (capture != null && capture.exists()) {
							processPicture(capturePath, true);
						}
					} else {//相册,可多张
						// Gallery picks are decoded on a new thread behind a non-cancelable
						// dialog; loadImagesTask dismisses the dialog when it is done.
						selectedImages = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
						if ((selectedImages != null) && (!selectedImages.isEmpty())) {
							if (loadingDialog == null) {
								loadingDialog = new ProgressDialog(this);
								loadingDialog.setCancelable(false);
								loadingDialog.setCanceledOnTouchOutside(false);
							}
							loadingDialog.setMessage("图片正在加载,请稍后…");
							loadingDialog.show();
				
							loadThread = new Thread(loadImagesTask);//在后台线程处理所选图片
							loadThread.start();
						}
					}
				}
			}
		}
	}
	
	/**
	 * rotate is true only for camera shots; gallery images are used without an EXIF correction.
	 */
	private void processPicture(String path, boolean rotate) {
		if (FileUtil.exists(path)) {
			LogUtil.error("pic", path);
			Bitmap srcBitmap = null;
			InputStream in = null;
			try {
				int orientation = ExifInterface.ORIENTATION_NORMAL;
				if (rotate) {
					// Orientation is read from the capture path, which is the same file as path
					// for camera results.
					ExifInterface exif = new ExifInterface(StorageUtil.getCapturePath());
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				}
				in = new FileInputStream(path);
				// The stream's available() byte count is used as the size estimate. With
				// thumbnailSize it gives inSampleSize, so large files are subsampled while
				// decoding.
				int scale_size = in.available();
				BitmapFactory.Options opts = new BitmapFactory.Options();// 创建并实例化一个图片加载选项参数的对象
				opts.inSampleSize = BitmapUtils.calculateInSampleSize(scale_size, thumbnailSize);
				Bitmap nativeBitmap = BitmapFactory.decodeStream(in, null, opts);
				if (nativeBitmap != null) {
					LogUtil.info("info", "options.inSampleSize:" + opts.inSampleSize + ",nativeBitmap.getWidth()" + nativeBitmap.getWidth() + " ,nativeBitmap.getHeight()" + nativeBitmap.getHeight());
					srcBitmap = ImageUtil.scaleBitmap(nativeBitmap, thumbnailSize);
					// Scaling comes before rotation, so rotation works on the small bitmap.
					if (rotate) srcBitmap = ImageUtil.rotateBitmap(orientation, srcBitmap, true);// 先缩放,再按方向旋转
				} else {
					// A file that fails to decode leaves the stored pictures and views unchanged.
					return;
				}
			} catch (IOException e) {
				// I/O errors are rethrown unchecked; the finally block still closes the stream.
				throw new RuntimeException(e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}

			if (srcBitmap == null) {
				LogUtil.debug(getClass(), "Bitmap is null");
				return;
			}
			
			IdentifyFileBean fileBean = new IdentifyFileBean();
			fileBean.setTag(sideIndex == SIDE_FRONT ? "1" : "2");
			fileBean.setFormat("jpg");
			fileBean.setContent(BitmapBase64Util.toBase64(srcBitmap));
			// The encoded picture becomes pendingFile and replaces any earlier photo for the same
			// side.
			pendingFile = fileBean;
			LogUtil.error(logTag, "format=" + pendingFile.getFormat() + ";tag=" + pendingFile.getTag() + ";content=" + pendingFile.getContent());
			if (sideIndex == SIDE_FRONT) {
				frontFile = pendingFile;
			} else {
				backFile = pendingFile;
			}
			// In edit mode each photo is uploaded at once. In create mode it is only previewed
			// locally on the UI thread, since this may run on loadThread, and is sent later with
			// addTask.
			if (!TextUtils.isEmpty(cardId)) {//有传递过来的cardId
				taskQueue.execute(uploadTask);
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (sideIndex == SIDE_FRONT) {
							cardBean.setFrontUrl("file://" + path);
							BasicApplication.imageLoader.displayImage("file://" + path, frontImage);
						} else {
							cardBean.setBackUrl("file://" + path);
							BasicApplication.imageLoader.displayImage("file://" + path, backImage);
						}
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			pickImage(SIDE_BACK);
			break;
		case R.id.iv_card_front:
			// Tapping an image picks a photo when that side has no URL yet, and previews it
			// otherwise.
			if (cardBean == null || TextUtils.isEmpty(cardBean.getFrontUrl())) {
				pickImage(SIDE_FRONT);
			} else {
				previewImage(SIDE_FRONT);
			}
			break;
		case R.id.btn_front:
			pickImage(SIDE_FRONT);
			break;
		case R.id.iv_card_back:
			if (cardBean == null || TextUtils.isEmpty(cardBean.getBackUrl())) {
				pickImage(SIDE_BACK);
			} else {
				previewImage(SIDE_BACK);
			}
			break;
		case R.id.btn_submit:
			onRightButtonClick();
			break;
		default:
			break;
		}
	}

	private void pickImage(int side) {
		// The side is remembered here because the chooser's result does not say which side was
		// requested.
		sideIndex = side;
		Intent intent = new Intent(this, PhotoChooseActivity.class);// 跳转到拍照取图
		// The chooser is limited to a single image.
		intent.putExtra("LIST_CHOOSE_MAXSIZE", 1);// 挑选一图
		startActivityForResult(intent, PICK_REQUEST_CODE);
	}
	
	private void previewImage(int side){
		ArrayList<String> images = new ArrayList<String>();
		if (side == SIDE_FRONT) {
			images.add(cardBean.getFrontUrl());
		} else {
			images.add(cardBean.getBackUrl());
		}
		Intent intent = new Intent(this, ImagePagerActivity.class);
		// The same one-URL list serves as both small and large images, opened at position 0.
		intent.putExtra("smallImageUrls", images);
		intent.putExtra("bigImageUrls", images);
		intent.putExtra("imagePosition", 0);
		startActivity(intent);
	}
	
	/**
	 * Processes each selected path in order; every one is stored for the same sideIndex, so the
	 * last valid picture wins. The dialog reference is cleared so the next gallery result creates
	 * a new one.
	 */
	Runnable loadImagesTask = new Runnable() {

		@Override
		public void run() {
			for (ImageItem item : selectedImages) {
				if (!TextUtils.isEmpty(item.getImagePath())){
					processPicture(item.getImagePath(), false);
				}
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// The back key takes the same path as the title bar's back button, including the result in
		// edit mode.
		onLeftButtonClick();
	}
}
