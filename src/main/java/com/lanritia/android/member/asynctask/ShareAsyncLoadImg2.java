/*
 * Loads images into ImageViews from a local file or, failing that, an http or https URL, and
 * caches the drawables in memory under a caller-given tag that every instance shares. execute
 * either shows a cached drawable, queues the view behind a load already in flight for the same
 * tag, or stores the shared placeholder under the tag and starts an InnerTask. When too many tasks
 * hold slots, a helper thread waits for one. The task decodes in the background, and its
 * onPostExecute caches the result, updates the original view and any queued views still bound to
 * the tag, releases the slot and trims the cache. In this class the drawable map, the recency
 * list, the waiting-view map and the slot counter change only while the drawableMap lock is held.
 */
package com.lanritia.android.member.asynctask;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ImageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShareAsyncLoadImg2{
	/**
	 * Connect and read timeouts for the download, in milliseconds, each applied on its own.
	 */
	protected final static int Time_Out = 6000;
	/**
	 * tryTakeSlot grants a slot while counter is 0 through 18, so with this value up to 19 tasks
	 * hold slots at once and later requests wait.
	 */
	protected final static int Asyn_Task_Max_NO = 18;
	/**
	 * Trimming starts only when the map holds more than this many entries and at least
	 * Each_Recycle_NO tags are over the limit.
	 */
	protected final static int Map_Max_Size = 20;
	protected final static int Each_Recycle_NO = 5;
	/**
	 * Stored in drawableMap as the marker that a load for that tag is in flight. It is compared by
	 * equals and skipped when entries are detached, except in destroy.
	 */
	public static Drawable defaultBitmap = null;
	protected static HashMap<String, Drawable> drawableMap = new HashMap<String, Drawable>();
	/**
	 * Tags in recency order, most recently used at index 0; eviction removes from the end.
	 */
	protected static List<String> keySet = new LinkedList<String>();
	/**
	 * Number of tasks holding a slot; taken in tryTakeSlot and given back in onPostExecute.
	 */
	protected static int counter = 0;
	/**
	 * Views that asked for a tag while its load was in flight; filled by execute and drained by
	 * the loading task's onPostExecute.
	 */
	protected static HashMap<String, ArrayList<ImageView>> mImageViewsMap = new HashMap<String, ArrayList<ImageView>>();

	/**
	 * When true, execute only shows an image that is already cached and never starts a load.
	 */
	private Boolean isLoadOnlyFromCache = false;
	/**
	 * Chooses between setting the image as the view's source or as its background.
	 */
	private Boolean isSetSrc = true;
	/**
	 * Decodes local files as RGB_565 and converts downloaded bitmaps to that config.
	 */
	private Boolean isRgb565 = false;

	private ImageView mView;
	private String mServerUrl;
	private String mLocalPath;
	/**
	 * Shown when there is nothing to load or the load fails; it is also the key of the view tag
	 * that records which image the view now wants.
	 */
	private int mDefaultResId = R.drawable.img_default_100;
	/**
	 * Cache key for drawableMap, keySet and mImageViewsMap, and the value stored in the view's
	 * keyed tag.
	 */
	private String mViewTagSem;
	protected OnExecuteListener mExecuteListener;
	/**
	 * Format used when the downloaded bitmap is saved to mLocalPath.
	 */
	protected Bitmap.CompressFormat mBitmapFormat = Bitmap.CompressFormat.JPEG;

	/**
	 * Called with the view and the drawable once the image is shown, either straight from the
	 * cache or after a load.
	 */
	public interface OnExecuteListener {
		public void onPostExecute(ImageView view, Drawable drawable);
	}

	/**
	 * The keyed tag records which image the view now wants; loads still running for an earlier
	 * image of the same view compare against it and leave the view alone. The placeholder is
	 * loaded once for all instances, until destroy clears it.
	 */
	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId) {
		view.setTag(defaultImgResId, viewTag);
		mView = view;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
	}

	/**
	 * Like the first constructor, but also sets the format used when saving downloaded images.
	 */
	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId,
			CompressFormat format) {
		view.setTag(defaultImgResId, viewTag);
		mView = view;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
		mBitmapFormat = format;
	}

	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId,
			CompressFormat format, OnExecuteListener l) {
		view.setTag(defaultImgResId, viewTag);
		mView = view;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
		mExecuteListener = l;
		mBitmapFormat = format;
	}

	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId,
			OnExecuteListener l) {
		view.setTag(defaultImgResId, viewTag);
		mView = view;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
		mExecuteListener = l;
	}

	/**
	 * Like the first constructor, but chooses RGB_565 decoding.
	 */
	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId,
			boolean rgb565) {
		view.setTag(defaultImgResId, viewTag);
		this.mView = view;
		isRgb565 = rgb565;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
	}

	/**
	 * Adds cache-only mode, in which a missing entry shows nothing and starts no load.
	 */
	public ShareAsyncLoadImg2(ImageView view, String url, String local_path, String viewTag, int defaultImgResId,
			boolean rgb565, boolean isOnlyCache) {
		view.setTag(defaultImgResId, viewTag);
		this.mView = view;
		isRgb565 = rgb565;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		isLoadOnlyFromCache = isOnlyCache;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
	}

	/**
	 * Lets the caller show the image as background instead of source.
	 */
	public ShareAsyncLoadImg2(ImageView view, boolean isSetSrc, String url, String local_path, String viewTag,
			int defaultImgResId) {
		this.isSetSrc = isSetSrc;
		view.setTag(defaultImgResId, viewTag);
		this.mView = view;
		mServerUrl = url;
		mLocalPath = local_path;
		mViewTagSem = viewTag;
		mDefaultResId = defaultImgResId;
		if (defaultBitmap == null)
			defaultBitmap = view.getResources().getDrawable(R.drawable.share_img_default_bg);
	}

	public void execute() {
		// With neither a URL nor a local path there is nothing to load, so the default resource is
		// shown and no cache entry is made.
		if (TextUtils.isEmpty(mServerUrl) && TextUtils.isEmpty(mLocalPath)) {
			if (isSetSrc) {
				mView.setImageResource(mDefaultResId);
			} else {
				mView.setBackgroundResource(mDefaultResId);
			}
		} else {
			synchronized (drawableMap) {
				// The placeholder under this tag means another task is already loading it. This
				// view is queued and filled when that task finishes, instead of starting a second
				// download.
				if (drawableMap.get(mViewTagSem) != null && drawableMap.get(mViewTagSem).equals(defaultBitmap)) {
					keySet.remove(mViewTagSem);
					keySet.add(0, mViewTagSem);
					ArrayList<ImageView> tmp = mImageViewsMap.get(mViewTagSem);
					if (mExecuteListener != null) {
						// The listener is kept on the view under the R.color.black key because the
						// finishing task reads each queued view's listener from there.
						mView.setTag(R.color.black, mExecuteListener);
					}
					if (tmp != null) {
						tmp.add(mView);
					} else {
						ArrayList<ImageView> tmp1 = new ArrayList<ImageView>();
						tmp1.add(mView);
						mImageViewsMap.put(mViewTagSem, tmp1);
					}
					return;
				} else if (drawableMap.get(mViewTagSem) != null || isLoadOnlyFromCache) {
					Drawable bitmap = drawableMap.get(mViewTagSem);
					if (bitmap != null) {

						if (isSetSrc) {
							mView.setImageDrawable(bitmap);
						} else {
							mView.setBackgroundDrawable(bitmap);
						}
						keySet.remove(mViewTagSem);
						keySet.add(0, mViewTagSem);

						if (mExecuteListener != null)
							mExecuteListener.onPostExecute(mView, bitmap);

						return;
					} else {
						// Here the tag is dropped from the map and recency list; in cache-only
						// mode nothing is loaded.
						LogUtil.error(this.getClass(), "Drawable is null:" + bitmap);
						drawableMap.remove(mViewTagSem);
						keySet.remove(mViewTagSem);
						if (isLoadOnlyFromCache) {
							LogUtil.info("xudong", "return return return");
							return;
						}
					}
				}

				// Putting the placeholder in before the task starts makes later execute calls for
				// the same tag queue behind this load.
				keySet.remove(mViewTagSem);
				keySet.add(0, mViewTagSem);
				drawableMap.put(mViewTagSem, defaultBitmap);
			}
			final InnerTask loader = new InnerTask();
			pauseOrExecute(loader);
		}

	}

	/**
	 * Returns true only when the task started at once. Otherwise a helper thread retries
	 * tryTakeSlot once a second and starts the task when a slot frees up.
	 */
	protected synchronized boolean pauseOrExecute(final InnerTask loader) {
		boolean executed = false;
		if (!tryTakeSlot()) {
			// wait for a free task slot; give up if the view has been bound to another image meanwhile
			Thread wait = new Thread(new Runnable() {

				@Override
				public void run() {
					while (!tryTakeSlot()) {
						try {
							Thread.sleep(1000);
							// If the view's keyed tag now names another image, the wait stops and
							// the tag's placeholder, recency entry and queued views are all
							// dropped, so a later execute starts a fresh load. A null tag does not
							// end the wait.
							if (mView != null && mView.getTag(mDefaultResId) != null
									&& !mView.getTag(mDefaultResId).equals(mViewTagSem)) {
								LogUtil.debug(this.getClass(), "out of time(pauseOrExecute).......");
								synchronized (drawableMap) {
									keySet.remove(mViewTagSem);
									drawableMap.remove(mViewTagSem);
									mImageViewsMap.remove(mViewTagSem);
								}
								return;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}

					}
					loader.execute();
				}
			});
			wait.start();
		} else {
			loader.execute();
			executed = true;
		}
		return executed;
	}

	/**
	 * Checks and increments counter under the same lock that onPostExecute holds to decrement it,
	 * so two callers cannot both take the last slot.
	 */
	private static boolean tryTakeSlot() {
		synchronized (drawableMap) {
			if (counter > Asyn_Task_Max_NO)
				return false;
			counter++;
			return true;
		}
	}

	/**
	 * Runs while holding a slot from tryTakeSlot; both branches of onPostExecute give it back.
	 */
	public class InnerTask extends AsyncTask<Void, Void, Drawable> {

		@Override
		protected Drawable doInBackground(Void... params) {
			// A view whose keyed tag is gone yields null, which onPostExecute treats as a failure.
			if (mView == null || mView.getTag(mDefaultResId) == null) {
				return null;
			}
			Drawable drawable = null;
			HttpURLConnection connection = null;
			InputStream inputStream = null;
			try {
				if (!TextUtils.isEmpty(mLocalPath)) {
					// The RGB_565 branch checks that the file exists and returns as soon as it
					// decodes. The other branch falls through to the download when decoding gives
					// null.
					if (isRgb565) {
						Options opt = new Options();
						opt.inPreferredConfig = Config.RGB_565;
						Bitmap tmp = null;
						if (FileUtil.exists(mLocalPath))
							tmp = BitmapFactory.decodeFile(mLocalPath, opt);
						if (tmp != null) {
							LogUtil.debug(this.getClass(), "from local:" + mLocalPath);
							drawable = new BitmapDrawable(mView.getResources(), tmp);
							return drawable;
						}
					} else {
						Bitmap tmp = BitmapFactory.decodeFile(mLocalPath);
						if (tmp != null) {
							drawable = new BitmapDrawable(mView.getResources(), tmp);
						}
						if (drawable != null) {
							LogUtil.debug(this.getClass(), "from local2");
						}
					}
				}
				// Only http and https URLs are fetched, and only when the local file gave nothing.
				if (drawable == null && (URLUtil.isHttpUrl(mServerUrl) || URLUtil.isHttpsUrl(mServerUrl))) {
					connection = (HttpURLConnection) new URL(mServerUrl).openConnection();
					connection.setConnectTimeout(Time_Out);
					connection.setReadTimeout(Time_Out);
					connection.connect();
					inputStream = connection.getInputStream();
					Bitmap tmp = BitmapFactory.decodeStream(inputStream);
					if (tmp != null) {
						LogUtil.debug(this.getClass(), "from sever, :" + mServerUrl);
						// The download is written to mLocalPath at quality 100 so the next load
						// can come from the file. An empty returned path is only logged, and the
						// image is still shown.
						String tmp_path = ImageUtil.saveBitmap(mLocalPath, tmp, 100, mBitmapFormat);
						if (tmp_path.equals("")) {
							LogUtil.error(this.getClass(), "storePicture error");
						}
						if (isRgb565) {
							// copy may return null or the same bitmap; the original is recycled
							// only when a distinct copy exists.
							Bitmap ret = tmp.copy(Config.RGB_565, false);
							if (ret != null && !ret.equals(tmp)) {
								tmp.recycle();
								drawable = new BitmapDrawable(mView.getResources(), ret);
							} else {
								drawable = new BitmapDrawable(mView.getResources(), tmp);
							}
						} else
							drawable = new BitmapDrawable(mView.getResources(), tmp);
					}
				}
			} catch (java.lang.OutOfMemoryError e) {
				// On running out of memory, every tag in keySet is removed from the least recently
				// used end. Real drawables are detached, placeholders are skipped, and this load
				// returns null.
				e.printStackTrace();
				drawable = null;
				synchronized (drawableMap) {
					if (keySet == null || keySet.isEmpty())
						return null;
					Drawable tmp = null;
					int len = keySet.size();
					for (int i = 0; i < len; i++) {
						String key = keySet.remove(keySet.size() - 1);
						tmp = drawableMap.remove(key);
						if (tmp != null && tmp.equals(defaultBitmap)) {
							continue;
						} else {
							tmp.setCallback(null);
						}
					}
				}
			} catch (Exception e) {
				// Any other failure, such as a timeout or a failed decode path, also yields null.
				drawable = null;
				if (e != null) {
					e.printStackTrace();
				}
			} finally {
				// Stream and connection are closed whether decoding worked or not.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						Log.e("AsyncLoadImg IOException error", e.getMessage() != null ? e.getMessage()
								: "AsyncLoadImg error");
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable bitmap) {
			// On failure the slot is released and the tag is forgotten, so the next execute
			// retries. Queued views are dropped without an update, and only this view, if it still
			// wants this image, gets the default resource.
			if (bitmap == null) {
				synchronized (drawableMap) {
					counter--;
					keySet.remove(mViewTagSem);
					drawableMap.remove(mViewTagSem);
					if (mImageViewsMap.get(mViewTagSem) != null)
						mImageViewsMap.get(mViewTagSem).clear();
					mImageViewsMap.remove(mViewTagSem);
				}
				if (mView.getTag(mDefaultResId) != null && mView.getTag(mDefaultResId).equals(mViewTagSem)) {
					if (isSetSrc) {
						mView.setImageResource(mDefaultResId);
					} else {
						mView.setBackgroundResource(mDefaultResId);
					}
				}

			} else {
				// On success the drawable replaces the placeholder and becomes the most recent
				// entry.
				synchronized (drawableMap) {
					keySet.remove(mViewTagSem);
					keySet.add(0, mViewTagSem);
					drawableMap.put(mViewTagSem, bitmap);
					counter--;
				}
				// Updated only if the keyed tag still names this image; a reused view now bound to
				// another image keeps that one.
				if (mView.getTag(mDefaultResId) != null && mView.getTag(mDefaultResId).equals(mViewTagSem)) {
					if (isSetSrc) {
						mView.setImageDrawable(bitmap);
					} else {
						mView.setBackgroundDrawable(bitmap);
					}
					if (mExecuteListener != null)
						mExecuteListener.onPostExecute(mView, bitmap);
				}

				synchronized (drawableMap) {
					// Queued views get the drawable as their source regardless of isSetSrc, each
					// only if still bound to this tag, and their listener is read from the
					// R.color.black tag.
					ArrayList<ImageView> tmp = mImageViewsMap.get(mViewTagSem);
					ImageView view = null;
					if (tmp != null) {
						for (Iterator<ImageView> i = tmp.iterator(); i.hasNext();) {
							view = i.next();
							if (view != null && view.getTag(mDefaultResId) != null
									&& view.getTag(mDefaultResId).equals(mViewTagSem)) {
								view.setImageDrawable(bitmap);
								Object icon = view.getTag(R.color.black);
								if (icon != null && icon instanceof OnExecuteListener) {
									((OnExecuteListener) icon).onPostExecute(view, bitmap);
								}
							}

						}
						tmp.clear();
						mImageViewsMap.remove(mViewTagSem);
					}
					// The excess is counted from keySet. For example, 26 tags give 6, so the 6
					// least recent entries go and 20 remain, while 24 tags give 4 and nothing is
					// removed.
					if (drawableMap.size() > Map_Max_Size) {
						int recycle_num = keySet.size() - Map_Max_Size;
						if (recycle_num >= Each_Recycle_NO) { // 会做到不会反复超与不超 只是超过之后
																// 要回收的多余五个bitmap
							Drawable tmp1 = null;
							for (int i = 0; i < recycle_num; i++) {
								String key = keySet.remove(keySet.size() - 1);
								tmp1 = drawableMap.remove(key);
								// Placeholders of in-flight loads can be evicted too; the shared
								// instance is not detached.
								if (!tmp1.equals(defaultBitmap)) {
									tmp1.setCallback(null);
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Drops one entry without touching queued views; a real drawable is detached, the shared
	 * placeholder is not.
	 */
	public static void removeImgFromMap(String viewTagSem) {
		synchronized (drawableMap) {
			keySet.remove(viewTagSem);
			Drawable b = drawableMap.remove(viewTagSem);
			if (b != null && !b.equals(defaultBitmap)) {
				b.setCallback(null);
			}
		}
	}

	/**
	 * Replaces only when no load is in flight for the tag, meaning the entry is missing or not the
	 * placeholder. keySet is not updated, so a new entry stays out of the eviction order until
	 * execute moves it to the front.
	 */
	public static void replaceImgFromMap(String viewTagSem, Drawable drawable) {
		if (viewTagSem != null && drawable != null) {
			synchronized (drawableMap) {
				Drawable tmp = drawableMap.get(viewTagSem);
				if (tmp == null || defaultBitmap == null || !tmp.equals(defaultBitmap)) {
					drawableMap.put(viewTagSem, drawable);
					if (tmp != null && !tmp.equals(defaultBitmap))
						tmp.setCallback(null);
				}
			}
		}
	}

	/**
	 * Returns the live map; code changing it should hold its lock, as every method here does.
	 */
	public static HashMap<String, Drawable> getDrawableMap() {
		return drawableMap;
	}

	/**
	 * Detaches each drawable listed in keySet, clears all three collections and nulls the
	 * placeholder so the next constructor reloads it. counter is not reset, so tasks still running
	 * keep decrementing it when they finish.
	 */
	public static void destroy() {
		if (keySet == null || drawableMap == null)
			return;
		synchronized (drawableMap) {
			LogUtil.debug(ShareAsyncLoadImg2.class, "keySet size:" + keySet.size());
			LogUtil.debug(ShareAsyncLoadImg2.class, "drawableMap size:" + drawableMap.size());
			Drawable n;
			for (String str : keySet) {
				n = drawableMap.get(str);
				if (n != null) {
					n.setCallback(null);
				}
			}
			System.gc();
			if (defaultBitmap != null) {
				defaultBitmap.setCallback(null);
			}
			defaultBitmap = null;
			drawableMap.clear();
			mImageViewsMap.clear();
			keySet.clear();
		}
	}
}
