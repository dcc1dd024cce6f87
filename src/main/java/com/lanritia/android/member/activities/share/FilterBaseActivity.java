/*
 * Base screen for applying preset filters to a single photo. Its setContentView runs initialize,
 * loadImage and setListeners in that order, so subclasses supply views through initViews and call
 * setContentView from onCreate. The photo is decoded from the intent's data URI into nativeBitmap,
 * then scaled and rotated. Clicking one of six tiles sets filterBitmap to the original or to a
 * filtered copy kept in the shared BitmapCache. The remake button replaces the photo through the
 * camera or the gallery, which also clears the filter cache; onDestroy recycles every cached
 * bitmap and the original.
 */
package com.lanritia.android.member.activities.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.share.effect.BlurEffect;
import com.lanritia.android.member.imageloader.ImageLoader2;
import com.lanritia.android.member.util.BitmapUtils;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.UriTag;
import com.lanritia.android.member.util.filter.ImageFilters;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * @Description 照片滤镜的公共基础活动页面
 */
public abstract class FilterBaseActivity extends Activity implements
		View.OnClickListener {

	private final static int MAX_PIXELS = 400 * 960;
	/**
	 * Request codes that let onActivityResult tell camera results from gallery results.
	 */
	protected final static int REQUEST_CODE_CAMERA = 0x30;
	protected final static int REQUEST_CODE_GALLERY = 0x10;

	/**
	 * avoid repeat Toast
	 */
	private String lastToastText = null;
	/**
	 * Together with lastToastText, lets showToast reuse a single toast when the same message
	 * repeats.
	 */
	private Toast toast = null;
	private AlertDialog chooseDialog = null;
	private String[] chooseItems = null;
	/**
	 * 照片方向
	 */
	protected int orientation = 0;

	/**
	 * 原始的NativeBitmap
	 */
	protected Bitmap nativeBitmap = null;

	/**
	 * 当前的图片资源
	 */
	protected Bitmap filterBitmap = null;
	/**
	 * 来源
	 */
	protected int origin = 2;
	protected ImageView imgPhoto;/** 中间分享的图片 */

	protected View selectedView = null;
	protected View btnRemake;
	protected Button btnConfirm;
	protected boolean active = true;

	/**
	 * 照片的最大尺寸
	 */
	private int maxSize = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// origin picks the remake action: 2, the default, offers a camera/gallery dialog, 1 opens
		// the gallery, and any other value opens the camera.
		origin = this.getIntent().getIntExtra("origin", 2);
		ImageLoader2.clearCache();
	}

	@Override
	public void setContentView(int layoutResID) {
		// initViews, called inside initialize, must set imgPhoto, btnRemake and btnConfirm before
		// loadImage and setListeners use them; setListeners still runs even if loadImage has
		// called finish.
		super.setContentView(layoutResID);
		initialize();
		loadImage(getIntent().getData()); // 加载图片
		setListeners();
	}

	/**
	 * 界面初始化函数
	 */
	protected void initialize() {
		initViews();
		// 默认选中第一个
		selectedView = this.findViewById(R.id.content1);
		// Without an "orient" extra the orientation is normal; loadImage passes this value to
		// rotateBitmap.
		orientation = this.getIntent().getIntExtra("orient",
				ExifInterface.ORIENTATION_NORMAL);
	}


	/**
	 * 初始化子View
	 */
	protected abstract void initViews();

	protected void setListeners() {
		// All six tiles share onClick. content2 has no case there, so it falls to the default
		// branch and shows the original.
		this.findViewById(R.id.content1).setOnClickListener(this);
		this.findViewById(R.id.content2).setOnClickListener(this);
		this.findViewById(R.id.content3).setOnClickListener(this);
		this.findViewById(R.id.content4).setOnClickListener(this);
		this.findViewById(R.id.content5).setOnClickListener(this);
		this.findViewById(R.id.content6).setOnClickListener(this);

		// “重拍按钮”事件监听器
		btnRemake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an SD card neither capture nor gallery pick starts; only a warning toast
				// is shown.
				if (StorageUtil.isSdCardAvailable()) {
					if (origin == 2) {
						createChooseDialog().show();
					} else if (origin == 1) {
						openGallery();
					} else {
						openCamera();
					}
				} else {
					showToastRes(R.string.no_sdcard_warning);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Here the cache map is also set to null, whereas onActivityResult only clears it.
		if (BitmapCache.cache != null) {
			for (Bitmap bitmap : BitmapCache.cache.values()) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			BitmapCache.cache.clear();
			BitmapCache.cache = null;
		}
		if (nativeBitmap != null && !nativeBitmap.isRecycled()) {
			nativeBitmap.recycle();
			nativeBitmap = null;
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);

	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Only the previously selected tile loses its highlight, so clicking the same tile again
		// keeps it highlighted.
		if (!selectedView.equals(v)) {
			selectedView.setBackgroundResource(R.drawable.icon_filter_frame);
		}
		v.setBackgroundResource(R.drawable.icon_filter_frame_h);
		selectedView = v;
		switch (v.getId()) {
		case R.id.content1:
			filterBitmap = nativeBitmap;
			imgPhoto.setImageBitmap(filterBitmap);
			break;
		// 美白
		case R.id.content3:
			// Cache keys do not match tile ids: the whitened image is stored under content4,
			// whitened plus blur under content6, young tone under content3, and young tone plus
			// whitening under content5.
			filterBitmap = BitmapCache.getBitmap(R.id.content4);
			if (filterBitmap == null) {
				filterBitmap = ImageFilters.whiten(nativeBitmap);
			}
			imgPhoto.setImageBitmap(filterBitmap);
			BitmapCache
					.putBitmap(R.id.content4, filterBitmap);
			break;
		// 美白基础上美瞳
		case R.id.content4:
			filterBitmap = BitmapCache.getBitmap(R.id.content6);
			if (filterBitmap == null) {
				Bitmap curBitmap = BitmapCache
						.getBitmap(R.id.content4);
				// Blurs the cached whitened bitmap when there is one; otherwise it whitens now and
				// caches that result too, so a later click on content3 finds it.
				if (curBitmap != null) {
					filterBitmap = new BlurEffect(curBitmap, 10, 0.1f, 0.1f,
							false).apply().getBitmap();
				} else {
					curBitmap = ImageFilters.whiten(nativeBitmap);
					BitmapCache.putBitmap(R.id.content4,
							curBitmap);
					filterBitmap = new BlurEffect(curBitmap, 10, 0.1f, 0.1f,
							false).apply().getBitmap();
				}
			}
			imgPhoto.setImageBitmap(filterBitmap);
			BitmapCache.putBitmap(R.id.content6, filterBitmap);
			break;
		// 幼齿
		case R.id.content5:
			filterBitmap = BitmapCache.getBitmap(R.id.content3);
			if (filterBitmap == null) {
				filterBitmap = ImageFilters.youngTone(nativeBitmap);
			}
			imgPhoto.setImageBitmap(filterBitmap);
			BitmapCache.putBitmap(R.id.content3, filterBitmap);
			break;
		// 幼齿基础上美白
		case R.id.content6:
			filterBitmap = BitmapCache.getBitmap(R.id.content5);
			if (filterBitmap == null) {
				filterBitmap = ImageFilters.youngToneWhiten(nativeBitmap);
			}
			imgPhoto.setImageBitmap(filterBitmap);
			BitmapCache.putBitmap(R.id.content5, filterBitmap);
			break;

		default:
			filterBitmap = nativeBitmap;
			imgPhoto.setImageBitmap(filterBitmap);
			break;
		}

	}

	/**
	 * 加载图片
	 */
	protected void loadImage(Uri uri) {
		// A missing URI closes the screen instead of showing an empty image.
		if (uri == null) {
			LogUtil.warn(getClass(), "传入的路径错误");
			finish();
			return;
		}

		InputStream is = null ;
		try {
			is = this.getContentResolver().openInputStream(uri);
			// This available() byte count is what calculateInSampleSize compares with maxSize
			// (200) to choose the subsampling before decoding.
			int size = is.available();

			// 计算inSampleSize;
			BitmapFactory.Options options = new BitmapFactory.Options();
			/**
			 * About BitmapFactory.Options :
			 <p>
			 * If set to a value > 1, requests the decoder to subsample the original image,
			 * returning a smaller image to save memory. The sample size is the number of
			 * pixels in either dimension that correspond to a single pixel in the decoded
			 * bitmap. For example, inSampleSize == 4 returns an image that is 1/4 the
			 * width/height of the original, and 1/16 the number of pixels. Any value <= 1
			 * is treated the same as 1. Note: the decoder uses a final value based on
			 * powers of 2, any other value will be rounded down to the nearest power of 2.
			 * <p/>
			 */
			options.inSampleSize = BitmapUtils.calculateInSampleSize(size, maxSize);

			// 根据options参数，减少所需要的内存
			nativeBitmap = BitmapFactory.decodeStream(is, null, options);
			// decodeStream returns null when the data cannot be decoded, and the screen then
			// closes.
			if (nativeBitmap == null) {
				LogUtil.warn(getClass(), "Bitmap is null");
				finish();
				return;
			}
			LogUtil.debug(getClass(),
					"options.inSampleSize:" + options.inSampleSize
							+",nativeBitmap.getWidth()" + nativeBitmap.getWidth()
							+ " ,nativeBitmap.getHeight()" + nativeBitmap.getHeight());

			// Scaled against maxSize and rotated by the EXIF orientation; filterBitmap then starts
			// as this same object, matching the first tile.
			nativeBitmap = ImageUtil.scaleBitmap(nativeBitmap, maxSize);
			nativeBitmap = ImageUtil.rotateBitmap(orientation, nativeBitmap, true);

			filterBitmap = nativeBitmap;
		} catch (IOException e) {
			// Failure to open or read the stream is rethrown unchecked, so loadImage never
			// continues without a stream.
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
			LogUtil.warn(getClass(), "Bitmap is null");
			finish();
			return;
		}

		// Reached only once a decoded bitmap exists.
		imgPhoto.setImageBitmap(nativeBitmap);
	}

	public AlertDialog createChooseDialog() {
		// Built once and reused on later remake clicks; item 0 opens the camera and any other item
		// opens the gallery.
		if (chooseDialog == null) {
			chooseItems = new String[] { "拍照", "从相册选择" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, chooseItems);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择照片");
			builder.setAdapter(adapter,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							if (which == 0) {
								openCamera();
							} else {
								openGallery();
							}
						}
					});
			chooseDialog = builder.create();
			chooseDialog.setCanceledOnTouchOutside(true);
		}
		return chooseDialog;
	}

	protected void openCamera() {
		// No output location is set on the intent; the captured image is located afterwards
		// through ImageUtil.getCapturedImage.
		Intent camera = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(camera, REQUEST_CODE_CAMERA);
	}

	/**
	 * 打开相册
	 */
	private void openGallery() {
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(i, REQUEST_CODE_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the current photo and filter cache unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				UriTag tag = ImageUtil.getCapturedImage(FilterBaseActivity.this);
				try {
					// Reads the EXIF orientation from the captured file at tag.label, defaulting
					// to 1 (normal) when the tag is absent; on a read error the previous
					// orientation stays.
					ExifInterface exf = new ExifInterface(tag.label);
					orientation = exf.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, 1);
				} catch (IOException e) {
					e.printStackTrace();
				}

				loadImage(tag.uri);
			} else if (requestCode == REQUEST_CODE_GALLERY) {
				if (data == null) {
					return;
				}
				Uri u = data.getData();
				if (u != null) {
					try {
						String realPath = null;
						// Content URIs are resolved to a file path for ExifInterface, other
						// schemes use the URI path directly; with no path the previous orientation
						// is kept.
						if (u.getScheme().equals("content")) {
							realPath = ImageUtil.getRealPath(u, getContentResolver());
						} else {
							realPath = u.getPath();
						}
						if(realPath!=null){
							ExifInterface exf = new ExifInterface(realPath);
							this.orientation = exf.getAttributeInt(
									ExifInterface.TAG_ORIENTATION, 1);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					loadImage(u);
				}
			}

			// 清除滤镜缓存
			if (BitmapCache.cache != null) {
				// Filtered bitmaps made from the previous photo are recycled and the map emptied,
				// so each tile recomputes from the newly loaded image.
				for (Bitmap bitmap : BitmapCache.cache.values()) {
					bitmap.recycle();
				}
				BitmapCache.cache.clear();
				System.gc();
			}
		}
	}
	protected void showToast(String text) {
		// The first call shows a long toast; the same text again re-shows the existing toast as
		// short; different text creates a new long toast. For example, pressing remake twice
		// without an SD card gives a long warning, then a short one.
		if (toast == null) {
			lastToastText = text;
			toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
			toast.show();
		} else if (lastToastText != null && text.equals(lastToastText)) {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} else if (lastToastText != null && !text.equals(lastToastText)) {
			lastToastText = text;
			toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
			toast.show();
		}
	}

	protected void showToastRes(int strRes) {
		showToast(getString(strRes));
	}

}
