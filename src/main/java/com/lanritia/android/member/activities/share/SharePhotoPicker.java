/*
 * Lets an Activity get a photo from the system camera, the gallery or an effect-camera plugin,
 * then passes it to cropping, filtering or direct thumbnail saving according to pickMode.
 * showPickerDialog picks the dialog from the SDK level and whether the plugin is installed; the
 * listener classes dismiss it, set originType and call openCamera, openGallery or
 * openPluginCamera. Each camera, gallery, crop and filter launch uses startActivityForResult on
 * the context Activity, whose results must come back through handleActivityResult, which reads
 * EXIF orientation and dispatches by pickMode. Crop and filter replies and direct saving all end
 * in onImageReady.
 */
package com.lanritia.android.member.activities.share;

import android.app.Activity;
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
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.util.FileHelper;
import com.lanritia.android.member.activities.share.cameracrop.CropBitmapUtil;
import com.lanritia.android.member.activities.share.cameracrop.CropImage;
import com.lanritia.android.member.activities.share.plugin.PluginBean;
import com.lanritia.android.member.activities.share.plugin.PluginUtils;
import com.lanritia.android.member.activities.share.plugin.PluginVerBean;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.BitmapUtils;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

/**
 * 照片获取封装类，支持特效相机插件
 */
public abstract class SharePhotoPicker {
    /**
     * 获取图片的模式
     */
    public int pickMode = MODE_UNSET;
    
    /**
     * 获取图片后裁剪
     */
    public static int MODE_CROP = 0;
    
    /**
     * 获取图片后选择滤镜
     */
    public static int MODE_FILTER = 1;
    
    /**
     * 获取图片后直接保存小图
     */
    public static int MODE_SAVE = 2;
    
    /**
     * 获取图片后裁剪并选择滤镜
     */
    public static int MODE_CROP_FILTER = 3;
    
    /**
     * 初始模式
     */
    private static final int MODE_UNSET = 0;
    
    private static final int MODE_PLAIN = 1;
    
    public static final String EXTRA_NOT_FROM_SEND_ACTIVITY = "isNotFromSendActivity";
    
    /**
     * Request codes for startActivityForResult; handleActivityResult switches on them, so each
     * must stay distinct. The crop page, the crop-and-filter page and the filter page all reply
     * under REQUEST_CROP.
     */
    public static final int REQUEST_GALLERY = 0x10;
    public static final int REQUEST_CROP = 0x11;
    public static final int REQUEST_CAMERA = 0x30;// 本地相机拍照
    public static final int REQUEST_PLUGIN_CAMERA = 0x31;// 插件start activity后返回的取照片
    public final int shareRequestCode = 0x7c;//124
    /**
     * Must be an Activity, since every launch casts it to Activity; release() sets it to null,
     * after which any method that uses it throws NullPointerException.
     */
    protected Context context;
    
    /**
     * Package looked up through PluginUtils.getPluginInfo, in showPickerDialog and
     * openPluginCamera, to tell whether the effect-camera plugin is installed.
     */
    private static final String PLUGIN_PACKAGE_NAME = "com.gulooguloo.mumhundred";//特效相机插件包名
    /**
     * Implicit action that launchCameraIntent starts; whichever installed activity answers it
     * supplies the REQUEST_PLUGIN_CAMERA result.
     */
    private static final String CAMERA_ACTION = "com.lanritia.android.member.action.camera"; //自定义相机action

    /*裁剪相关参数*/
    private final int scaleUnit = 1;
    /**
     * aspectX is always aspectBase and setAspectScale derives aspectY from it, so the ratio
     * travels as two large integers; by default both are 20000, a 1:1 crop.
     */
    private final int aspectBase = 20000;
    private int aspectY = aspectBase;
    private int outputWidth = 300;
    /**
     * Derived from the initial width: 300 × 1 gives a 300 × 300 default output.
     */
    private int outputHeight = outputWidth * scaleUnit;
    
    /**
     * Replaced with fresh labels each time one of the dialogs is first built; release() clears it.
     */
    private String[] dialogItems = null;//对话框显示内容
    private final String logTag = this.getClass().getSimpleName();//取类名
    /**
     * Compared with the "model" string in shared preferences: for matching devices openCamera asks
     * the camera to return the photo inside the result intent instead of writing a file.
     */
    private final String MODEL_PREFIX_GN = "GN10000000000000000000000";//机型以此开头时由相机直接返回图片数据

    public static final int LARGE_LIMIT = 109990;
    /**
     * Static, so all picker instances share it; createTempImageFile sets it and the REQUEST_CAMERA
     * branch reads it, recreating the file when it is null.
     */
    protected static Uri cameraOutputUri;//调用本地相机的照片URI
    

    /**
     * Set by the dialog listeners before opening the camera or gallery, and sent as the "origin"
     * extra to the crop and filter pages.
     */
    protected int originType = 1;//照片来源：0为拍照，1为本地相册
    
    /**
     * 传给滤镜页面的 isNotFromSendActivity 标记，默认true
     */
    private boolean notFromSendActivity = true;
    /**
     * Edge length used to choose the decode sample size, scale the bitmap and save it in
     * processPickedImage.
     */
    private static final int THUMB_SIZE = 200;//直接保存时生成的缩略图尺寸
    
    /**
     * 创建获取图片助手
     * @param context 调用它的Activity容器
     */
    public SharePhotoPicker(Activity context) {
        // pickMode stays MODE_UNSET, which has the same value 0 as MODE_CROP, so
        // handleActivityResult treats an unset mode as crop.
        this.context = context;
    }
    
    /**
     * 创建获取图片的助手
     * @param context 调用它的Activity容器
     * @param pickMode 获取图片的模式
     * @see #pickMode
     */
    public SharePhotoPicker(Activity context, int pickMode) {
        this.context = context;
        this.pickMode = pickMode;
    }
    
    /**
     * 设置传给滤镜页面的 isNotFromSendActivity 标记
     * @param notFromSendActivity
     */
    public void setNotFromSendActivity(boolean notFromSendActivity) {
		this.notFromSendActivity = notFromSendActivity;
	}
    
    
    /**
     * 设定输出图片的大小，宽高最大为480
     * 
     * @param w 照片的宽
     * @param h 照片的高
     */
    public void setOutputSize(int w, int h) {
    	// Each side is capped at 480 with no lower bound: (600, 320) gives 480 × 320, and 0 or
    	// negative values pass through unchanged.
    	if(w>=480) {
    		this.outputWidth = 480;
    	}else {
    		this.outputWidth =  w;
    	}
    	if(h>=480) {
    		this.outputHeight = 480;
    	}else {
    		this.outputHeight =  h;
    	}
    }
    
    /**
     * 忽略图片大小,强制指定输出图片的大小
     * 
     * @param w 照片的宽
     * @param h 照片的高
     */
    public void forceOutputSize(int w, int h) {
        // No cap is applied here, unlike setOutputSize; the values reach the crop page as outputX
        // and outputY.
        this.outputWidth = w;
        this.outputHeight = h;
    }
    
    
    /**
     * 设定图片的长宽比例
     * 
     * @param ratio 长/宽 的比例
     */
    public void setAspectScale(float ratio) {
        // aspectY = 20000 / ratio, truncated: ratio 2.0 gives 10000, a 2:1 crop, and 1.5 gives
        // 13333. A ratio of 0 gives Integer.MAX_VALUE, because the float division yields infinity.
        this.aspectY = (int) (aspectBase / ratio); 
    }
    
    
    /**
     * Each dialog is built once on first request and reused, so its item listener, created with
     * this picker, stays the same for the picker's life; only the title is set again on each call.
     */
    AsynShareDialog cameraDialog = null;
    AsynShareDialog pickerDialog = null;
    AsynShareDialog effectCameraDialog = null;
    AsynShareDialog pluginUpdateDialog = null;
    
    /**
     * 显示一个选择提示框<br/>
     * 可以选择本地相册或者是拍照
     * @return
     */
    public AsynShareDialog showPickerDialog(CharSequence title) {
    	 LogUtil.debug(logTag, "手机系统子版本:" + Build.VERSION.SDK_INT);                          
         
    	// Below Gingerbread the plugin is not looked up and the cameraDialog with
    	// DefaultPickerClickListener is used instead.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){//2.3 以上才有，否则使用默认的选择框
    		PluginBean installPluginBean = PluginUtils.getPluginInfo(context, PLUGIN_PACKAGE_NAME);
    		// No installed plugin gives the default camera/gallery dialog, otherwise the
    		// effect-camera/gallery dialog; either way it is returned without calling show() on
    		// it.
    		return installPluginBean == null ? showDefaultPickerDialog(title) : showEffectCameraDialog(title);
    	}else{
    		if (cameraDialog == null) {
                dialogItems = new String[] {"现在拍照", "本地相册"};
                cameraDialog = new AsynShareDialog(context, R.style.MyDialogStyle, dialogItems);
                cameraDialog.setItemClickListener(new DefaultPickerClickListener(this));
            }   
            cameraDialog.setTitle(title);
            return cameraDialog;
    	}
        
    }
    
    /**
     * 显示默认的获取图片提示框
     * 
     * @param title 提示框的标题
     * @return 提示框本身
     */
    public AsynShareDialog showDefaultPickerDialog(CharSequence title) {
        if (pickerDialog == null) {
            dialogItems = new String[] {"现在拍照", "本地相册"};
            pickerDialog = new AsynShareDialog(context, R.style.MyDialogStyle, dialogItems);
            pickerDialog.setItemClickListener(new PickerDialogClickListener(this));
        }
        
        pickerDialog.setTitle(title);
        return pickerDialog;
    }
    
    /**
     * 打开特效相机(以插件形式打开自定义相机)
     * @param title
     */
    final void openPluginCamera(CharSequence title){
    	// Starts the plugin camera at once unless an update prompt is due: a version marked
    	// never-to-prompt, a disabled update tip, missing server version info, or a server version
    	// not above the installed one all lead straight to launchCameraIntent.
    	PluginBean installPluginBean = PluginUtils.getPluginInfo(context, PLUGIN_PACKAGE_NAME);
    	PluginVerBean targetCameraPlugin =  AppInfo.getInstance(context).getPluginVerResByType((AppConstants.CAMERA));
    	LogUtil.debug(logTag, installPluginBean == null ? "installPluginBean:null" : installPluginBean.toString());
    	LogUtil.debug(logTag, targetCameraPlugin == null ? "targetCameraPlugin:null" : targetCameraPlugin.toString());
    	// The preference key is the prefix plus the server version, so the never-prompt mark
    	// covers only that one version; a newer server version is checked again.
    	if (targetCameraPlugin != null && SharedPrefsUtils.getCommonBoolean("CAMERA_PLUGIN_NEVER_TIP_UPDATE_PREFIX" + targetCameraPlugin.getVersion(), context)) {//该版本已设置不再提示更新，直接打开
    		launchCameraIntent();
    	}else{
    		if (AppInfo.getInstance(context).getMama100PluginCameraUpdateTip()) {//是否允许提示插件更新
                // The server version string is parsed as an integer and compared with the
                // installed versionCode, e.g. "12" against 11 shows the prompt; a non-numeric
                // string makes Integer.valueOf throw NumberFormatException.
                if (targetCameraPlugin != null
                        && Integer.valueOf(targetCameraPlugin.getVersion()) > installPluginBean.getVersionCode()) {//服务端返回版本大于已安装版本,提示更新
                    AsynShareDialog dialog = showPluginUpdateDialog(title, targetCameraPlugin);
                    // Unlike the picker dialogs, the update prompt is shown here directly.
                    dialog.show();
                } else {//无插件版本更新
                	 launchCameraIntent();
                }
            } else {
            	 launchCameraIntent();
            }
    	}
    }
    
    /**
     * 显示特效相机的提示框
     * @param title
     * @return
     */
    public AsynShareDialog showEffectCameraDialog(CharSequence title){
    	 if (effectCameraDialog == null) {
             dialogItems = new String[] {"特效相机", "本地相册"};
             effectCameraDialog = new AsynShareDialog(context, R.style.MyDialogStyle, dialogItems);
             // The title is captured in the listener when the dialog is first built and later
             // passed to openPluginCamera.
             effectCameraDialog.setItemClickListener(new EffectCameraClickListener(this, title));
         }
         
         effectCameraDialog.setTitle(title);
    	 return effectCameraDialog;
    }
    
    private AsynShareDialog showPluginUpdateDialog(CharSequence title, PluginVerBean verBean){
    	if (pluginUpdateDialog == null) {
            dialogItems = new String[] {"现在升级", "暂不升级"};
            pluginUpdateDialog = new AsynShareDialog(context, R.style.MyDialogStyle, dialogItems){
            	/**
                 * 之后是否提示更新插件更新
                 */
                @Override
                public void onCancelListener() {
                	// The cancel button sets the update tip flag to false, as the "暂不升级" item in
                	// PluginUpdateClickListener does.
                	AppInfo.getInstance(context).setMama100PluginCameraUpdateTip(false);
                	dismiss();
                };
            };
            // Cancel button label; pressing it runs the overridden onCancelListener above.
            pluginUpdateDialog.setCancelText("不再提醒");
            pluginUpdateDialog.setItemClickListener(new PluginUpdateClickListener(this, verBean));
        }
        
        pluginUpdateDialog.setTitle("特效相机有新版本啦!");
        return pluginUpdateDialog;
    }
    
    /**
     * 打开插件下载页面
     */
    private void openPluginDownloadPage(){
    	PluginVerBean pluginVerBean = AppInfo.getInstance(context).getPluginVerResByType(AppConstants.CAMERA);
    	if(pluginVerBean == null){
    		 ToastUtil.showShortToast("插件版本信息为空，请退出程序再试", context);
    	}else{
    		Uri uri = Uri.parse(pluginVerBean.getPluginUrl());  
    		Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
    		context.startActivity(intent);     
        }
    }
    
    /**
     * 启动自定义相机：打开插件的相机
     */
    final void launchCameraIntent(){
    	// The "size" extra is sent as a long; the reply comes back under REQUEST_PLUGIN_CAMERA,
    	// where handleActivityResult queries the returned URI for the image's file path.
    	Intent intent = new Intent(CAMERA_ACTION);
		intent.putExtra("size", 102400L);
		// SINGLE_TOP reuses the target activity when it is already at the top of the task instead
		// of starting another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		((Activity)context).startActivityForResult(intent,REQUEST_PLUGIN_CAMERA);
    }
    
    /**
     * 
     * 打开照相机,摄像头
     */
    public void openCamera() {
        // Two ways to get the shot: matching models return the photo as a bitmap in the result
        // ("return-data" true); others get EXTRA_OUTPUT pointing at a new temp file that the
        // REQUEST_CAMERA branch reads back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(SharedPrefsUtils.getCommonString("model", context).startsWith(MODEL_PREFIX_GN)){
        	intent.putExtra("return-data", true);
        }else{
        	intent.putExtra("return-data", false);
        	// If the temp file cannot be made the camera is not started at all; an invalid storage
        	// path returns silently, while an IOException has already shown a toast.
        	if(createTempImageFile() == null) return; //临时文件必须要会创建成功
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        }
        ((Activity)context).startActivityForResult(intent,REQUEST_CAMERA);
    }
    
    /**
     * 创建临时图片，也就是相机拍照存完在图片后的大图<br/>
     * <b>调用此方法会改变拍照的存储位置 {@link #cameraOutputUri}</b>
     * @return 创建失败则返回null,或者是存储路径不可用
     */
    private File createTempImageFile() {
    	File cameraFile = null;
    	String cameraFilePath = StorageUtil.getCapturePath();
    	// StorageUtil marks an unusable storage location with INVALID_PATH_PREFIX; cameraOutputUri
    	// is left unchanged in that case.
    	if(cameraFilePath.startsWith(StorageUtil.INVALID_PATH_PREFIX)){//存储路径不可用
    		return null;
    	}
    	LogUtil.error(logTag, "进入创建拍照文件");
        try {
        	cameraFile = new File(cameraFilePath);
        	// createNewFile returns false when the file already exists; that result is not
        	// checked, so an existing file at the capture path is used as is.
        	cameraFile.createNewFile();//创建拍照时的临时文件
        	// Assigned only after the file is in place, so on IOException cameraOutputUri keeps
        	// its previous value.
        	cameraOutputUri = Uri.fromFile(cameraFile);
        	LogUtil.error(logTag,"after create taking photo" + new Timestamp(System.currentTimeMillis()));
        } catch (IOException e) {
            Toast.makeText(context, "读取SD卡失败，无法创建临时文件,\n请检查SD卡",
                    Toast.LENGTH_LONG).show();
            return null;
        }
        return cameraFile;
    }
    
    /**
     * 
     * 打开相册
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((Activity)context).startActivityForResult(intent, SharePhotoPicker.REQUEST_GALLERY);
    }
    
    /**
     * 处理选图成功的回调，子类调用次方法才能继续进行图片处理<br/>
     * 此处按获取图片的模式分发到下方提供的其他方法
     * @see #startCropBitmap(Bitmap)
     * @see #startCropImage(Uri, int, boolean)
     * @see #processPickedImage(Uri, int, boolean)
     * @param requestCode @see {@link #REQUEST_GALLERY}, {@link #REQUEST_CAMERA}, {@link #REQUEST_CROP}
     * @param resultCode 结果代码
     * @param data 返回的数据
     * @param shouldCrop 直接保存时是否先删除以前的照片
     */
    public void handleActivityResult(int requestCode, int resultCode,
            Intent data, boolean shouldCrop) {
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and onImageReady
        // is not called.
        if (resultCode == Activity.RESULT_OK) {
            try {
            	// Stays 0 when no EXIF orientation can be read, and is then passed on as the
            	// orient extra or rotation.
            	int orientation = 0;
                switch (requestCode) {
                    case REQUEST_GALLERY:
                        Uri uri = data.getData();
                        String path = null;
                        try {
		                    // A content URI is resolved to a file path for ExifInterface; other
		                    // schemes use the URI's own path. If no path comes back, EXIF is
		                    // skipped.
		                    if ( uri.getScheme().equals("content") ) {
		                       	path = ImageUtil.getRealPath(uri, context.getContentResolver() );
		                    } else {
		                       	path = uri.getPath();
		                    }
		                    if( path != null ) {
		                    	ExifInterface exifInterface = new ExifInterface(path);
		                    	orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		                    }
						} catch (java.io.IOException e) {
							e.printStackTrace();
						}
						if(uri == null)	return;
						// Failures while handing off a gallery image are logged here and end the
						// handling.
						try {
							// Dispatch by pickMode; a value matching none of the four modes does
							// nothing and no callback follows. The same chain repeats for the
							// other sources below.
							if(pickMode == MODE_CROP)//截取图片
								startCropImage(uri, orientation, false);
							else if(pickMode == MODE_FILTER)//选择滤镜
								startFilterImage(uri, orientation);
							else if(pickMode == MODE_CROP_FILTER)//截取图片后选择滤镜
								startCropImage(uri, orientation, true);
							else if(pickMode == MODE_SAVE)//直接保存
								processPickedImage(uri, orientation, shouldCrop);
						} catch (Exception e) {
							//处理相册图片出错时记录日志后返回
							LogUtil.error(logTag, LogUtil.getStackTrace(e));
							return;
						}
                        break;
                    case REQUEST_CAMERA:
                    	 // When no output URI is set, a fresh temp file is created at the capture
                    	 // path so that, if creation succeeds, cameraUri below is not null.
                    	 if (cameraOutputUri == null) {
             	            //拍照地址为空时重新创建临时文件
             	        	createTempImageFile();
             	        }
                        try {
                         	// EXIF is read from StorageUtil.getCapturePath(), the same path
                         	// createTempImageFile gives the camera as output.
                         	ExifInterface exifInterface = new ExifInterface(StorageUtil.getCapturePath());
                         	orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
						} catch (java.io.IOException e) {
						 	e.printStackTrace();
						}
						Uri cameraUri = cameraOutputUri;
						// The result intent may carry no extras, so the bitmap is taken only when
						// data and its extras exist; otherwise returnedPhoto is null and the file
						// URI is used.
						Bitmap returnedPhoto = (data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
						if (SharedPrefsUtils.getCommonString("model", context).startsWith(MODEL_PREFIX_GN) && returnedPhoto != null) {
							// For these models the photo comes back in the result intent and is
							// stored to a file first.
							cameraUri = Uri.fromFile(CropBitmapUtil.saveBitmapToFile(returnedPhoto, "TEMPIMG.png"));
							// The bitmap from the intent is used as delivered, so orientation is
							// reset to 0 rather than taken from the capture file's EXIF.
							orientation = 0;
						}
						if(pickMode == MODE_CROP)//截取图片
							startCropImage(cameraUri, orientation, false);
						else if(pickMode == MODE_FILTER)//选择滤镜
							startFilterImage(cameraUri, orientation);
						else if(pickMode == MODE_CROP_FILTER)//截取图片后选择滤镜
							startCropImage(cameraUri, orientation, true);
						else if(pickMode == MODE_SAVE)//直接保存
							processPickedImage(cameraUri, orientation, shouldCrop);
                        break;
                    case REQUEST_CROP:
                    	// Reply from the crop, crop-and-filter or filter page: its data URI and
                    	// the FilterActivity.EXTRA_IS_U_F flag, false when absent, go straight to
                    	// onImageReady.
                    	onImageReady(data.getData(), data.getBooleanExtra(FilterActivity.EXTRA_IS_U_F, false));
                        break;
                    case REQUEST_PLUGIN_CAMERA:
                    	Cursor cursor = null;
    					String cameraPicturePath = null;
    					// The plugin's reply URI is queried for the MediaStore DATA column to get
    					// a file path for EXIF; the cursor is closed in finally even when reading
    					// fails. With a null URI the path stays null.
    					Uri cameraPictureUri = data.getData();
    					if(cameraPictureUri != null) {
    						try{
    							String[] proj = { MediaStore.Images.Media.DATA };
    					        cursor = context.getContentResolver().query(cameraPictureUri, proj, null, null, null);
    					        cursor.moveToFirst();
    					        cameraPicturePath = cursor.getString(cursor.getColumnIndex(proj[0])); 
    						}finally{
    							if (cursor != null){
    								cursor.close();
                                }
    						}
    				       
    					}
    					// Orientation stays 0 if the file cannot be read; the dispatch below still
    					// uses the returned URI, not the looked-up path.
    					try {
                         	ExifInterface exifInterface = new ExifInterface(cameraPicturePath);
                         	orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
						} catch (java.io.IOException e) {
						 	e.printStackTrace();
						}
						if(pickMode == MODE_CROP)//截取图片
							startCropImage(cameraPictureUri, orientation, false);
						else if(pickMode == MODE_FILTER)//选择滤镜
							startFilterImage(cameraPictureUri, orientation);
						else if(pickMode == MODE_CROP_FILTER)//截取图片后选择滤镜
							startCropImage(cameraPictureUri, orientation, true);
						else if(pickMode == MODE_SAVE)//直接保存
							processPickedImage(cameraPictureUri, orientation, shouldCrop);
						break;
                }
            } catch (Exception e) {
                // Any exception escaping a branch is logged here and not rethrown, so the caller
                // of handleActivityResult never sees it.
                LogUtil.error("PhotoActivity", LogUtil.getStackTrace(e));
            }
        }
    }
    
    /**
     * 裁剪位图<br/>
     * 将bitmap存储到临时文件中，并打开裁剪页面
     * @param bitmap 要裁剪的位图
     */
    public void startCropBitmap(Bitmap bitmap) {
        // Writes the bitmap to TEMPIMG.png, the same name the REQUEST_CAMERA branch uses, then
        // opens CropImage on that file with the current aspect and output settings; the reply
        // arrives under REQUEST_CROP.
        File cropTmpBitmapFile = CropBitmapUtil.saveBitmapToFile(bitmap, "TEMPIMG.png");
        Intent openCameraIntent = new Intent(context, CropImage.class);
        Bundle myExtrasBundle = new Bundle();
        myExtrasBundle.putBoolean("circleCrop", false);
        
        myExtrasBundle.putInt("aspectX", aspectBase);
        myExtrasBundle.putInt("aspectY",aspectY);
        openCameraIntent.putExtra("outputX", outputWidth);
        openCameraIntent.putExtra("outputY", outputHeight);
        openCameraIntent.setDataAndType(Uri.fromFile(cropTmpBitmapFile),
        "image/jpeg");
        // putExtras merges the bundle into the intent's extras, so the aspect values set in the
        // bundle and the output values set on the intent end up together.
        openCameraIntent.putExtras(myExtrasBundle);
        ((Activity)context).startActivityForResult(
                openCameraIntent, REQUEST_CROP);
    }
    
    /**
     * 裁剪图片
     * @param uri
     * @param isFilter 是否需要跳到带滤镜功能的裁剪页面
     */
    public void startCropImage(Uri uri, int orient, boolean isFilter) {
    	Intent intent = null;
    	// isFilter picks CropFilterActivity (MODE_CROP_FILTER) over plain CropImage (MODE_CROP);
    	// both get the same extras and reply under REQUEST_CROP.
    	if(isFilter) {//裁剪并选择滤镜
    		intent = new Intent(context, CropFilterActivity.class);
    	}else {//只剪裁
    		intent = new Intent(context, CropImage.class);
		}
        intent.setDataAndType(uri, "image/jpeg");
        Bundle myExtrasBundle = new Bundle();
        myExtrasBundle.putBoolean("circleCrop", false);
        myExtrasBundle.putInt("aspectX", aspectBase);
        myExtrasBundle.putInt("aspectY",aspectY);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        // Besides the crop settings, the page gets return-data true, the EXIF orientation as
        // "orient" and originType as "origin".
        intent.putExtra("return-data", true);
        intent.putExtra("orient", orient);
        intent.putExtra("origin", originType);
        intent.putExtras(myExtrasBundle);
        ((Activity)context).startActivityForResult(intent,REQUEST_CROP);
    }
    
    /**
     * 启动滤镜处理
     * @param uri
     */
    protected void startFilterImage(Uri uri, int orient) {
    	// Sends the image straight to FilterActivity with orientation, source and the
    	// notFromSendActivity flag; the reply comes back under REQUEST_CROP, where EXTRA_IS_U_F is
    	// read.
    	Intent intent = new Intent(context, FilterActivity.class).setDataAndType(uri, "image/jpeg");
    	intent.putExtra("orient", orient);
    	intent.putExtra("origin", originType);
    	intent.putExtra(EXTRA_NOT_FROM_SEND_ACTIVITY, notFromSendActivity);
    	((Activity)context).startActivityForResult(intent, REQUEST_CROP);
    }
    
    /**
     * 直接保存图片而不经过裁剪
     *
     * @param uri
     * @param shouldCrop 是否先删除以前的照片
     */
    public void processPickedImage(Uri uri, int orient, boolean shouldCrop) {
        InputStream input = null;
        Bitmap smallBitmap=null;
	    try {
	    	// A null URI only logs a warning and returns, so onImageReady is not called.
	    	if(uri==null){
	    		LogUtil.warn(this.getClass(), "传入的路径错误");
	    		return ;
	    	}
			input = context.getContentResolver().openInputStream(uri);
			// available() gives an estimate of the bytes readable without blocking, used here as
			// the image size when choosing inSampleSize against THUMB_SIZE.
			int length = input.available();
			BitmapFactory.Options options = new BitmapFactory.Options(); 
			options.inSampleSize=BitmapUtils.calculateInSampleSize(length, THUMB_SIZE);
			
			// Decoding reads the stream that the content resolver opened, so file and content uris
			// both work.
			Bitmap nativeBitmap=BitmapFactory.decodeStream(input, null, options);
			//生成缩略图
			if (nativeBitmap!=null) {
			LogUtil.verbose("info", "options.inSampleSize:" + options.inSampleSize+",nativeBitmap.getWidth()"+nativeBitmap.getWidth()+" ,nativeBitmap.getHeight()"+nativeBitmap.getHeight());
			// The sampled bitmap is scaled to THUMB_SIZE and then rotated by the EXIF orientation.
			Bitmap resizedBitmap=ImageUtil.scaleBitmap(nativeBitmap, THUMB_SIZE);
			smallBitmap=ImageUtil.rotateBitmap(orient, resizedBitmap, true);
			LogUtil.verbose("info", "inSampleSize size - "+options.inSampleSize);
			} else {
				 // A stream that does not decode to a bitmap ends the method without calling
				 // onImageReady.
				 return;
			 }
		} catch (IOException e) {
		    // IOException is rethrown unchecked; when called from handleActivityResult it is
		    // caught and logged there. The finally block still closes the stream, ignoring close
		    // errors.
		    throw new RuntimeException(e);
		} finally {
		    if (input != null) {
		        try {
		            input.close();
		        } catch (IOException e) {
		        }
		    }
		}
	    
	    // If scaling or rotating yields null, the method returns without a callback.
	    if (smallBitmap == null) {
	        LogUtil.warn(this.getClass(), "Bitmap is null");
            return ;
        }
	    
        Uri resultUri = null;
        
        
        String bigPath = null;
        // The small path is derived from the new big path; their file names are paired with the
        // temp directories from getTempImageDir(1) and getTempImageDir(2) for the deletions below.
        bigPath= StorageUtil.createImagePath();
        String smallPath = StorageUtil.getSmallImagePath(bigPath);// 小图路径
        LogUtil.verbose("info", "big path is " + bigPath + "\nsmall path is " + smallPath);
        
        String bigName = FileHelper.getFileName(bigPath);// 大图名字
        String smallName = FileHelper.getFileName(smallPath);// 小图名字
        
        String bigCacheDir=StorageUtil.getTempImageDir(1);// 大图所在文件夹路径
        String smallCacheDir=StorageUtil.getTempImageDir(2);// 小图所在文件夹路径
        
        // shouldCrop only controls deleting earlier files with these names before saving; no
        // cropping happens in this method.
        if (shouldCrop) {// 先删除以前的照片
        	FileHelper.deleteFile(bigCacheDir, bigName);
        	FileHelper.deleteFile(smallCacheDir, smallName);
		}
        
        try {
			File file=new File(bigPath);
			file.createNewFile();
			// The big file receives the already downsized bitmap, and createThumbnail then writes
			// the small file from it; the small file's URI becomes the result.
			ImageUtil.saveBitmap(bigPath, smallBitmap, THUMB_SIZE);
			ImageUtil.createThumbnail(bigPath, smallPath);
			resultUri = Uri.fromFile(new File(smallPath));
		} catch (IOException e) {
			LogUtil.error("CropImage", LogUtil.getStackTrace(e));
		}
        
        // If saving failed, resultUri is still null and onImageReady receives null, so
        // implementations must accept a null URI here.
        onImageReady(resultUri, false);
    }
    
    /**
     * 释放图片获取助手申请的资源
     */
    public void release() {
    	// Only dialogItems and context are cleared; the dialogs and the static cameraOutputUri
    	// keep their values.
    	dialogItems  = null;
        context = null;
    }
    
    /**
     * 图片被设定成功的回调
     *
     * @param uri 图片的地址
     */
    public abstract void onImageReady(Uri uri, final boolean isFiltered);

}
