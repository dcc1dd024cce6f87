/*
 * Lets an Activity get one image from the system camera, a camera plugin app or the gallery, then
 * crops it, filters it, does both, or just shrinks and saves it. The result goes to the subclass
 * through setPhotoIntoView. getDialog picks a chooser dialog, and each choice sets parentOperation
 * and starts an activity for result under its own request code. The host Activity must pass its
 * onActivityResult calls to this helper's onActivityResult, which dispatches on the request code
 * and then on subOperation. Crop and filter screens report back under PROCESS_FINISHED. The camera
 * output Uri is kept in a static field that all instances share.
 */
package com.lanritia.android.member.activities.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.util.MamaCircleUtil;
import com.lanritia.android.member.activities.share.cameracrop.CropImage;
import com.lanritia.android.member.activities.share.cameracrop.CropUtil;
import com.lanritia.android.member.activities.share.plugin.CheckPluginVerResBean;
import com.lanritia.android.member.activities.share.plugin.PluginBean;
import com.lanritia.android.member.activities.share.plugin.PluginUtils;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

public abstract class GetPhotoHelper {
	/**
	 * Set by createTakingPhotoStoreFile and read when a CAMERA_WITH_DATA result arrives; because
	 * it is static, every helper instance sees the same value.
	 */
	protected static Uri takingPhotoStoreUri;
	/**
	 * Values for subOperation, compared in each result branch to pick crop, filter, crop then
	 * filter, or compress without editing.
	 */
	public static int CAMERA_CROP = 0;// 裁剪
	public static int CAMERA_FILTER = 1;// 滤镜
	public static int CAMERA_NO_OPERATION = 2;// 不操作
	public static int CAMERA_CROP_AND_FILTER = 3;// 裁剪和滤镜

	/**
	 * Extra key under which isNotFromSendActivity is passed to FilterActivity.
	 */
	public static final String IS_NOT_FROM_SEND_ACTIVITY = "isNotFromSendActivity";

	// 从相册选择
	public static final int PHOTO_PICKED_WITH_DATA = 16;
	/**
	 * Request code shared by every crop and filter screen launched here; its result skips further
	 * processing and goes straight to setPhotoIntoView.
	 */
	public static final int PROCESS_FINISHED = 17; // 进行完剪切，滤镜，或者同时进行剪切和滤镜操作（看子操作标记）
	// 从相机拍摄
	public static final int CAMERA_WITH_DATA = 48;
	// 从插件拍摄
	public static final int CAMERA_WITH_PLUGIN = 49;

	/**
	 * Values for parentOperation, which is forwarded to crop and filter screens as the "origin"
	 * extra.
	 */
	private static final int TAKE_PHOTO_BY_CAMERA = 0;
	private static final int TAKE_PHOTO_FROM_GALLERY = 1;

    public static final int TAKE_PHOTO = 109990;
	
	// 拍宝宝插件
	/**
	 * 拍宝宝插件包名
	 */
	private static final String PAI_BAO_BAO_PLUGIN_PKG = "com.gulooguloo.mumhundred";
	/**
	 * 拍宝宝插件的activity的Action名
	 */
	private static final String PAI_BAO_BAO_PLUGIN_ACTION_NAME = "com.lanritia.android.member.action.camera";
	
	public final int M_REQUEST_CODE = 124;
	/**
	 * Each dialog is built on first request and then reused, so item labels and listeners are
	 * fixed at creation and later calls only change the title.
	 */
	private AsynShareDialog dialog = null;
	private AsynShareDialog downloadPluginDialog = null;
	private AsynShareDialog pluginDialog = null;
	private AsynShareDialog updatePluginDialog = null;
	private CheckPluginVerResBean updateCheckVerRes = null;
	/**
	 * The crop ratio is sent as aspectX:aspectY with a large base so that a float ratio survives
	 * integer truncation; cropHeight starts at 300 / 1 = 300.
	 */
	private final int rate = 1;
	private final int aspectX = 20000;
	private int aspectY = 20000;
	private int cropWidth = 300;
	private int cropHeight = (cropWidth / rate);
	/**
	 * Scratch array that each dialog builder overwrites with its own labels before handing it to
	 * AsynShareDialog.
	 */
	private String[] items = null;
	protected Context mContext;

	private final String TAG = getClass().getSimpleName();
	
	/**
	 * Devices whose stored "model" string starts with this prefix get the camera image back as a
	 * Bitmap in the result Intent instead of in a file.
	 */
	private final String SOME_SPECIAL_DEVICE = "GN10000000000000000000000";
	
	/**
	 * Records whether the image came from the camera or the gallery; the dialog listeners set it
	 * just before launching.
	 */
	protected int parentOperation = TAKE_PHOTO_FROM_GALLERY;
	public int subOperation = CAMERA_CROP;
	
	/** 从入口发起的照片 **/
	private boolean isNotFromSendActivity = true;
	
	
	/**
	 * The context must be an Activity, because every launch casts it to Activity to call
	 * startActivityForResult; subOperation stays CAMERA_CROP.
	 */
	public GetPhotoHelper(Activity context) {
		this.mContext = context;
		
		
	}
	
	/**
	 * subType should be one of the CAMERA_* constants; any other value makes the result branches
	 * do nothing with the image.
	 */
	public GetPhotoHelper(Activity context, int subType) {
		this.mContext = context;
		this.subOperation = subType;
		
	}

	

	
	/**
	 * 
	 * 设置是否从入口发起的照片
	 * 
	 * @param isNotFromSendActivity
	 */
	public void setIsNotFromSendActivity(boolean isNotFromSendActivity) {
		// Only FilterActivity receives this flag; crop screens do not.
		this.isNotFromSendActivity = isNotFromSendActivity;
	}

	/**
	 * 
	 * 设定裁剪的图片的宽（exampleWidth）和高（exampleHeight），小于等于480
	 * 
	 * @param exampleWidth
	 *            宽
	 * @param exampleHeight
	 *            高
	 */
	public void setImageCropParams(int exampleWidth, int exampleHeight) {
		// Each side is capped at 480 on its own, so (640, 300) gives 480x300 and (300, 900) gives
		// 300x480.
		if (exampleWidth >= 480) {
			cropWidth = 480;
		} else {
			cropWidth = exampleWidth;
		}

		if (exampleHeight >= 480) {
			cropHeight = 480;
		} else {
			cropHeight = exampleHeight;
		}
	}

	/**
	 * 
	 * 设定裁剪的图片的宽（exampleWidth）和高（exampleHeight），不限制大小
	 * 
	 * @param exampleWidth
	 *            宽
	 * @param exampleHeight
	 *            高
	 */
	public void setImageCropParams2(int exampleWidth, int exampleHeight) {

		// No upper limit; the values go to crop screens as outputX and outputY exactly as given.
		cropWidth = exampleWidth;
		cropHeight = exampleHeight;

	}

	/**
	 * 剪切默认是1:1的比例，可以改变此比例 参数为x与y的比例
	 * 
	 * @param rate
	 */
	public void setAspectRate(float rate) {
		// rate is width over height, so setAspectRate(1.5f) gives aspectY = 13333 and a ratio of
		// 20000:13333, and 0.5f gives 40000 for a taller crop.
		this.aspectY = (int) (20000 / rate);
	}

	

	/*---------------------------------------------------------系统版本大于等于9的选择对话框-----------------------------------------------------------------------------*/

	
	/**未安装拍宝宝插件的弹框*/
	public AsynShareDialog getDownLoadPluginDialog(final CharSequence title) {

		// Used when the plugin is not installed: index 0 opens the plugin download, 1 starts the
		// system camera, and any other index opens the gallery.
		if (downloadPluginDialog == null) {

			items = new String[3];

			items[0] = "免费下载特效相机";
			items[1] = "现在拍照";
			items[2] = "本地相册";

			downloadPluginDialog = new AsynShareDialog(mContext, R.style.MyDialogStyle, items);
			downloadPluginDialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View view, int n) {

					if (n == 0) {
						downloadPluginDialog.dismiss();
						installPlugin();
					} else if (n == 1) {

						downloadPluginDialog.dismiss();
						parentOperation = TAKE_PHOTO_BY_CAMERA;
						takeYourPic();
					} else {
						downloadPluginDialog.dismiss();
						parentOperation = TAKE_PHOTO_FROM_GALLERY;
						pickPhotoFromGallery();
					}
				}
			});

		}
		downloadPluginDialog.setTitle(title);
		return downloadPluginDialog;

	}
	
	/**
	 * 获得发布选择照片的对话框
	 * 
	 * @param title
	 *            对话框的标题
	 * @return
	 */
	public AsynShareDialog getDialog(final CharSequence title) {
		
        LogUtil.debug(TAG, "手机系统子版本:" + Build.VERSION.SDK_INT);
		
		// From Gingerbread up, the dialog depends on whether the plugin package is found: a null
		// bean means not installed and gives the download dialog. Older systems get the plain
		// camera or gallery dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

			PluginBean installPluginBean = PluginUtils.isPluginAvilible2(mContext, PAI_BAO_BAO_PLUGIN_PKG);

			return (installPluginBean == null ? getDownLoadPluginDialog(title) : getPluginDialog(title));
        
		}

		if (dialog == null) {

			// 选择相机先不去掉
			items = new String[2];
			items[0] = "现在拍照";
			items[1] = "本地相册";

			dialog = new AsynShareDialog(mContext, R.style.MyDialogStyle, items);
			dialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View view, int n) {
					if (n == 0) {
						dialog.dismiss();
						parentOperation = TAKE_PHOTO_BY_CAMERA;
						takeYourPic();
					} else {
						dialog.dismiss();
						parentOperation = TAKE_PHOTO_FROM_GALLERY;
						pickPhotoFromGallery();
					}
				}
			});

		}
		dialog.setTitle(title);
		return dialog;
	}
	
	
	/**
	 * 安装拍宝宝插件
	 */
	private void installPlugin (){
	    
        // The plugin download URL comes from the version info stored in AppInfo under
        // AppConstants.CAMERA; if there is none, a toast is shown and nothing is launched.
        CheckPluginVerResBean result = AppInfo.getInstance(mContext).getPluginVerResByType(AppConstants.CAMERA);
        
        if(result == null){
            
            ToastUtil.showShortToast("插件版本信息为空，请退出程序再试", mContext);
            
        }else{
            
            // The URL is opened with ACTION_VIEW, so any app that handles that Uri can take it.
            Uri uri = Uri.parse(result.getPluginUrl());

            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            mContext.startActivity(it);
            
        }
        
        
        
	}
	
	
	/**
	 * 获得已安装拍宝宝插件的弹框
	 * @param title
	 * @return
	 */
	public AsynShareDialog getPluginDialog(final CharSequence title) {

		// Used when the plugin is installed: index 0 goes through the version check before
		// launching the plugin, and any other index opens the gallery.
		if (pluginDialog == null) {

			items = new String[2];
			items[0] = "特效相机";
			items[1] = "本地相册";

			pluginDialog = new AsynShareDialog(mContext, R.style.MyDialogStyle, items);
			pluginDialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View view, int n) {
					if (n == 0) {
						pluginDialog.dismiss();
						
						checkPluginVersion(title);
						
					} else {
						pluginDialog.dismiss();
						parentOperation = TAKE_PHOTO_FROM_GALLERY;
						pickPhotoFromGallery();
					}
				}
			});

		}
		pluginDialog.setTitle(title);
		return pluginDialog;
	}
	
	
	/**
	 * 检查插件版本是否需要升级
	 * @param title
	 */
	private void checkPluginVersion(final CharSequence title){
	    
	    PluginBean installPluginBean = PluginUtils.isPluginAvilible2(mContext, PAI_BAO_BAO_PLUGIN_PKG);
	    CheckPluginVerResBean targetCameraPlugin = AppInfo.getInstance(mContext).getPluginVerResByType(AppConstants.CAMERA);
	    
	    LogUtil.debug(TAG, installPluginBean == null ? "installPluginBean:null" : installPluginBean.toString());
	    LogUtil.debug(TAG, targetCameraPlugin == null ? "targetCameraPlugin:null" : targetCameraPlugin.toString());
	    
	    // Skips all prompts if the user chose "never remind" for this exact server version,
	    // because the stored flag's key ends with the version.
	    if(targetCameraPlugin != null && 
	            StorageUtils.getBoolean("CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX" + targetCameraPlugin.getnVer(), mContext)){
	        
	        takePicWithPlugin();
	        
	    }else{
	        // With the global update tip on, the prompt appears only if the server version number
	        // is higher than the installed versionCode. For example, server "12" against installed
	        // 10 shows the dialog, while installed 12 launches the plugin. getnVer must parse as
	        // an integer here.
	        if(AppInfo.getInstance(mContext).getMama100PluginCameraUpdateTip()){
	            
	            if(targetCameraPlugin == null){
	                
	                takePicWithPlugin();
	                
	            }else if(Integer.valueOf(targetCameraPlugin.getnVer()).intValue() > installPluginBean.getVersionCode()){
	                
	                getUpdatePluginDialog(title, targetCameraPlugin).show();
	                
	            }else{
	                
	                takePicWithPlugin();
	                
	            }
	        }else{
	            takePicWithPlugin();
	        }
	        
	    }
	}
	
	
	/**
	 * 选择网络更新插件对话框
	 * @param title
	 * @return
	 */
	private AsynShareDialog getUpdatePluginDialog(final CharSequence title, final CheckPluginVerResBean checkVerRes) {
		// The dialog is built only once, so its listeners read the bean stored here on every
		// call and always use the latest URL and version.
		updateCheckVerRes = checkVerRes;
		// "Update now" (index 0) opens the plugin URL. "Not now" (index 1) turns off the global
		// update tip and launches the plugin. The cancel button, relabelled "never remind", stores
		// a flag for this version only and also launches the plugin.
		if (updatePluginDialog == null) {

			items = new String[2];
			items[0] = "现在升级";
			items[1] = "暂不升级";

			updatePluginDialog = new AsynShareDialog(mContext, R.style.MyDialogStyle, items){

                @Override
                public void onClick(View v) {
                    // The base class handles the click first, then the cancel layout adds the
                    // per-version flag.
                    super.onClick(v);
                    
                    switch (v.getId()) {
                    case R.id.layout_cancel:
                        StorageUtils.setBoolean("CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX"+updateCheckVerRes.getnVer() , true, mContext); // 点击不再提醒按钮
                        
                        takePicWithPlugin();
                        break;

                    default:
                        break;
                    }
                }
			    
			};
			
			updatePluginDialog.changeCancelText("不再提醒");
			
			updatePluginDialog.setItemClickListener(new ViewIndexCallback() {
			    
				@Override
				public void onViewIndexSelected(View view, int n) {
					if (n == 0) {
					    updatePluginDialog.dismiss();
					    //跳转到网页   
		                Uri uri = Uri.parse(updateCheckVerRes.getPluginUrl());
		                
		                Intent it = new Intent(Intent.ACTION_VIEW,uri);
		                
		                mContext.startActivity(it);
					} else if (n == 1){
					    updatePluginDialog.dismiss();
					    
					    AppInfo.getInstance(mContext).setMama100PluginCameraUpdateTip(false);
					    
					    takePicWithPlugin();
					    
					}
				}
			});

		}
		// The title argument is not used here; the dialog always shows this fixed text.
		updatePluginDialog.setTitle("特效相机有新版本啦!");
		return updatePluginDialog;
	}
	
	
	
	
	/**
	 * 启动拍宝宝插件进行拍照
	 */
	private void takePicWithPlugin(){
	    // The plugin is found by action name alone. The size extra is a long (102400, from the
	    // 100l literal), so the receiver must read it as a long. The photo comes back under
	    // CAMERA_WITH_PLUGIN.
	    Intent intent = new Intent(PAI_BAO_BAO_PLUGIN_ACTION_NAME);
        intent.putExtra("size", 1024 * 100l);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)mContext).startActivityForResult(intent, CAMERA_WITH_PLUGIN);
	}
	
	/**
	 * 用相机拍摄照片
	 */
	public void takeYourPic() {
		// On the listed devices the camera returns the image inline. Otherwise it writes into a
		// prepared file given as EXTRA_OUTPUT. If that file cannot be made, the camera is not
		// started at all.
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 特殊机型需要设置成直接返回拍照所得照片
		String model = StorageUtils.getString("model", mContext);
		if (model.startsWith(SOME_SPECIAL_DEVICE)) {
			it.putExtra("return-data", true);
		} else {
			it.putExtra("return-data", false);

			File file = createTakingPhotoStoreFile();
			if (file == null) {
				return;
			}

			it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, takingPhotoStoreUri);
		}

		((Activity) mContext).startActivityForResult(it, CAMERA_WITH_DATA);
	}

	
	/**
	 * 创建存放拍照图片的临时文件
	 */
	private File createTakingPhotoStoreFile() {
		// Returns null with no message when the capture path starts with the invalid-path prefix.
		// If the file already exists, createNewFile leaves it in place and the Uri still points to
		// it. On an IOException, the static Uri keeps its previous value.
		String filePath = StorageUtil.getCapturePath();
		File tempFile = null;

		if (!filePath.startsWith(StorageUtil.INVALID_PATH_PREFIX)) {
			LogUtil.error(TAG, "进入创建拍照文件");
			try {
				tempFile = new File(filePath);
				tempFile.createNewFile();
				takingPhotoStoreUri = Uri.fromFile(tempFile);
				LogUtil.error(TAG, "after create taking photo" + new Timestamp(System.currentTimeMillis()));

			} catch (IOException exception) {
				tempFile = null;
				Toast.makeText(mContext, "读取SD卡失败，无法创建临时文件,\n请检查SD卡", Toast.LENGTH_LONG).show();
			}
		}

		return tempFile;
	}

	/**
	 * 从相册选择照片
	 */
	private void pickPhotoFromGallery() {
		// The picked image returns under PHOTO_PICKED_WITH_DATA as a Uri in the result data.
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action，会开启选择图片的介面 */
		intent.setAction(Intent.ACTION_GET_CONTENT);

		((Activity) mContext).startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * 选择图片后的处理方法 分为裁剪和不裁剪两种
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @param isCaotyre
	 *            是否为草图，为true时先删除已存在的同名文件
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isCaotyre) {
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			// Any exception not handled in a branch is logged here and dropped, so the view is
			// never updated for that result.
			try {
				switch (requestCode) {
				case PHOTO_PICKED_WITH_DATA: {
					Uri imageUri = null;
					
					// 获得图片的uri
					imageUri = data.getData();
					// Holds the raw EXIF orientation code (for example ORIENTATION_ROTATE_90 is
					// 6), not degrees; 0 if no readable path or EXIF data.
					int angle = 0;
					try {
						String filePath = null;
						// Content Uris are resolved to a file path through ImageUtil so that
						// ExifInterface, which takes a path here, can read them.
						if (imageUri.getScheme().equals("content")) {// content:类型的uri，需要转换成实际的图片路径
							filePath = ImageUtil.getRealPath(imageUri, mContext.getContentResolver());
						} else {// 其他的uri，直接获得的就是图片路径
							filePath = imageUri.getPath();
						}
						if (filePath != null) {
							ExifInterface exifInterface = new ExifInterface(filePath);
							angle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					if (imageUri == null) {
						break;
					}
					
					// 处理过程中的异常记录日志并提示
					try {
						// 如果是裁剪操作，直接裁剪
						if (subOperation == CAMERA_CROP) {
							// Crop alone opens CropImage, crop with filter opens
							// CropFilterActivity, and filter alone opens FilterActivity. All of
							// them report back under PROCESS_FINISHED.
							cropPhoto(imageUri, angle, false);
						} else if (subOperation == CAMERA_FILTER) {
							// 滤镜操作
							filterPhoto(imageUri, angle);
						} else if (subOperation == CAMERA_CROP_AND_FILTER) {
							// 裁剪加滤镜操作
							cropPhoto(imageUri, angle, true);
						}else if(subOperation == CAMERA_NO_OPERATION){
							// Any exception from the gallery processing is logged and reported
							// below, and a failure leaves the view untouched.
							compressAndSave(imageUri, angle, isCaotyre);
						}
					} catch (Exception e) {
						LogUtil.error(TAG, LogUtil.getStackTrace(e));
						ToastUtil.showShortToast("图片处理失败，请重试", mContext);
					}
					break;

				}
				case CAMERA_WITH_DATA: {// 用相机拍摄

					// The static Uri can be null when the inline-bitmap path started the camera
					// without creating a file, so the file is created here to give photoUri a
					// value.
					if (takingPhotoStoreUri == null) {
						createTakingPhotoStoreFile();
					}

					Uri photoUri = takingPhotoStoreUri;
					// The inline bitmap is used only on the listed devices; it is written to
					// TEMPIMG.png and that file replaces the capture Uri.
					Bitmap returnedBitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
					if (returnedBitmap != null && StorageUtils.getString("model", mContext).startsWith(SOME_SPECIAL_DEVICE)) {
						photoUri = Uri.fromFile(CropUtil.makeTempFile(returnedBitmap, "TEMPIMG.png"));
					}
					
					int angle = 0;
					ExifInterface exifInterface;
					try {
						// Orientation always comes from the capture path file, even when photoUri
						// points to the temp PNG; an IOException leaves angle at 0.
						exifInterface = new ExifInterface(StorageUtil.getCapturePath());
						angle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					
					if (subOperation == CAMERA_CROP) {
						cropPhoto(photoUri, angle, false);
					} else if (subOperation == CAMERA_FILTER) {
						// 滤镜操作
						filterPhoto(photoUri, angle);
					} else if (subOperation == CAMERA_CROP_AND_FILTER) {
						// 裁剪加滤镜操作
						cropPhoto(photoUri, angle, true);
					}else if(subOperation == CAMERA_NO_OPERATION){
						compressAndSave(photoUri, angle, isCaotyre);
					}
					break;

				}
				
				case CAMERA_WITH_PLUGIN: {// 用插件拍摄
					
					// The plugin returns a content Uri. Its MediaStore DATA column gives the file
					// path, which is needed only for reading EXIF; processing still uses the Uri.
					Uri imageUri = data.getData();

					String picturePath = null;

					if (imageUri != null) {

						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						Cursor cursor = null;

						try {

							cursor = mContext.getContentResolver().query(imageUri, filePathColumn, null, null, null);
							cursor.moveToFirst();

							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							picturePath = cursor.getString(columnIndex);

						} finally {

							// The finally block closes the cursor even if reading the column
							// throws.
							if (cursor != null) {

								cursor.close();

							}
						}

					}

					int angle = 0;// 旋转角度-默认不旋转

					try {

						ExifInterface exifInterface = new ExifInterface(picturePath);

						angle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

					} catch (IOException e) {

						e.printStackTrace();

					}
					
					if (subOperation == CAMERA_CROP) {
						cropPhoto(imageUri, angle, false);
					} else if (subOperation == CAMERA_FILTER) {
						// 滤镜操作
						filterPhoto(imageUri, angle);
					} else if (subOperation == CAMERA_CROP_AND_FILTER) {
						// 裁剪加滤镜操作
						cropPhoto(imageUri, angle, true);
					}else if(subOperation == CAMERA_NO_OPERATION){
						compressAndSave(imageUri, angle, isCaotyre);
					}
					break;

				}
				case PROCESS_FINISHED: {// 裁剪操作，获得裁剪后的图片
					// Crop-only screens may not set the filter flag, so it defaults to false.
					Uri dealedImageUri = data.getData();
					boolean useFilter = data.getBooleanExtra(FilterActivity.KEY_IS_USE_FILTER, false);
					setPhotoIntoView(dealedImageUri, useFilter);
					break;

				}
				default:
					break;
				}
			}

			catch (Exception e) {
				LogUtil.error("PhotoActivity", LogUtil.getStackTrace(e));
			}
		}
	}

	/**
	 * 从相机拍摄或者从相册选择图片后，直接裁剪图片
	 * 
	 * @param bitmap
	 *            从相机拍摄时的返回值
	 */
	public void cropPhoto(Bitmap bitmap) {// 裁剪的操作
		// Writes the bitmap to TEMPIMG.png and crops that file. Unlike the Uri overload, it sends
		// no orient, origin or return-data extras.
		File tmp = null;
		tmp = CropUtil.makeTempFile(bitmap, "TEMPIMG.png");
		Intent intent = new Intent(mContext, CropImage.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("circleCrop", false);
		bundle.putInt("aspectX", aspectX);
		bundle.putInt("aspectY", aspectY);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.setDataAndType(Uri.fromFile(tmp), "image/jpeg");
		// putExtras copies the bundle's entries into the Intent, so circleCrop and the aspect
		// values arrive as plain extras alongside outputX and outputY.
		intent.putExtras(bundle);
		((Activity) mContext).startActivityForResult(intent, PROCESS_FINISHED);

	}

	/**
	 * 处理后的图片回调给view
	 * 
	 * @param uri
	 *            图片uri
	 * @param useFilter
	 *            是否使用了滤镜
	 */
	public abstract void setPhotoIntoView(Uri uri, boolean useFilter);

	/**
	 * 从相机直接拍摄图片或者从相册选择图片后，直接裁剪图片
	 * 
	 * @param imageUri
	 *            图片uri
	 * @param angle
	 *            旋转角度
	 * @param needFilter
	 *            裁剪后是否进行滤镜处理
	 */
	public void cropPhoto(Uri imageUri, int angle, boolean needFilter) {// 裁剪的操作
		// Both targets get the same extras and reply under PROCESS_FINISHED; needFilter decides
		// only which screen opens.
		Intent intent;
		if (!needFilter) {
			intent = new Intent(mContext, CropImage.class);
		} else {
			intent = new Intent(mContext, CropFilterActivity.class);
		}

		intent.setDataAndType(imageUri, "image/jpeg");
		Bundle bundle = new Bundle();
		// 是否裁剪成圆角
		bundle.putBoolean("circleCrop", false);

		bundle.putInt("aspectX", aspectX);
		bundle.putInt("aspectY", aspectY);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", true);
		intent.putExtra("orient", angle);
		intent.putExtra("origin", parentOperation);
		intent.putExtras(bundle);

		((Activity) mContext).startActivityForResult(intent, PROCESS_FINISHED);

	}

	/**
	 * 图片滤镜处理
	 * 
	 * @param imageUri
	 *            图片uri
	 * @param angle
	 *            旋转角度
	 */
	protected void filterPhoto(Uri imageUri, int angle) {
		// Protected so a subclass can change how filtering is launched; the filter screen gets no
		// crop size.
		Intent intent = new Intent(mContext, FilterActivity.class).setDataAndType(imageUri, "image/jpeg");
		intent.putExtra("orient", angle);
		intent.putExtra("origin", parentOperation);
		intent.putExtra(IS_NOT_FROM_SEND_ACTIVITY, isNotFromSendActivity);

		((Activity) mContext).startActivityForResult(intent, PROCESS_FINISHED);
	}

	/**
	 * 不裁剪，直接把得到的Uri转成Bitmap并压缩存储
	 * 
	 * @param imageUri
	 *            图片uri
	 * @param angle
	 *            旋转角度
	 * @param isCaotyre
	 *            是否为草图
	 */
	public void compressAndSave(Uri imageUri, int angle, boolean isCaotyre) {
		// Decodes the image at a reduced sample size, scales it to BIG_BITMAP_SIZE, rotates it by
		// the EXIF code, and saves a large copy plus a thumbnail. The subclass then gets the
		// thumbnail Uri.
		Bitmap nativeBitmap = null;
		InputStream is = null;
		try {
			if (imageUri == null) {
				LogUtil.error(getClass(), "传入的路径错误");
				return;
			}
			ContentResolver cr = mContext.getContentResolver();
			is = cr.openInputStream(imageUri);
			// The byte count that available() reports for the newly opened stream is used as the
			// size estimate for choosing inSampleSize.
			int bufferSize = is.available();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = ImageUtil.inSampleSize(bufferSize, BIG_BITMAP_SIZE);
			nativeBitmap = BitmapFactory.decodeStream(is, null, options);
			// When decoding fails, the method returns early and setPhotoIntoView is not called.
			if (nativeBitmap == null) {
				return;
			}
			LogUtil.info("info", "options.inSampleSize:" + options.inSampleSize + ",nativeBitmap.getWidth()"
					+ nativeBitmap.getWidth() + " ,nativeBitmap.getHeight()" + nativeBitmap.getHeight());

			// 采样之后，太大的bitmap进行压缩
			nativeBitmap = ImageUtil.scaleBitmap(nativeBitmap, BIG_BITMAP_SIZE);

			// 旋转的位图
			nativeBitmap = ImageUtil.rotateBitmap(angle, nativeBitmap, true);
			LogUtil.info("info", "inSampleSize size - " + options.inSampleSize);

		} catch (IOException e) {

			// IOExceptions are rethrown unchecked; every caller here sits inside a catch for
			// Exception, which logs them.
			throw new RuntimeException(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		if (nativeBitmap == null) {
			LogUtil.error(getClass(), "Bitmap is null");
			return;

		}
		// 设置图片文件存储路径
		String folder = StorageUtil.createImagePath();
		String smallPath = StorageUtil.getSmallImagePath(folder);
		LogUtil.info("info", "big path is " + folder + '\n' + "small path is " + smallPath);
		String name = MamaCircleUtil.getFileName(folder);
		String smallName = MamaCircleUtil.getFileName(smallPath);

		String paleroom = StorageUtil.getTempImageDir(1);
		String smallPaleroom = StorageUtil.getTempImageDir(2);

		/***********************
		 * 草图时先删除已存在的同名文件
		 ****************************/
		if (isCaotyre) {
			// For drafts, files with the same names are first removed from both temp image
			// directories.
			MamaCircleUtil.removeDuplicatedFile(paleroom, name);
			MamaCircleUtil.removeDuplicatedFile(smallPaleroom, smallName);
		}

		Uri mSaveUri = null;

		try {

			// 生成文件
			File file = new File(folder);
			// If any step here throws an IOException, mSaveUri stays null and setPhotoIntoView
			// still runs, so subclasses must accept a null Uri.
			file.createNewFile();

			// 存储大分辨率的图片
			ImageUtil.createBigPictureAndStore(nativeBitmap, folder, BIG_BITMAP_SIZE);
			// 存储小图
			ImageUtil.createThumbnail(folder, smallPath);
			mSaveUri = Uri.fromFile(new File(smallPath));
		} catch (IOException e) {
			LogUtil.error("CropImage", LogUtil.getStackTrace(e));

		}

		setPhotoIntoView(mSaveUri, false);

	}

	/**
	 * Limit passed to the sample-size calculation, to the scaling step and to the large-image
	 * writer alike.
	 */
	private final int BIG_BITMAP_SIZE = 200;

	/**
	 * Must be the last call, because every launch and dialog method uses mContext after this.
	 */
	public void onDestroy() {

		items = null;
		mContext = null;

	}
}
