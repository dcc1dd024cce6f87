/*
 * Loads an image into an ImageView from a local file or an HTTP(S) URL, sharing one static
 * drawable cache across all loaders. Each constructor tags the view with its cache key under the
 * placeholderRes tag id. load() then does one of three things: it shows a cached drawable, it
 * parks the view in pendingViews when that key is already loading, or it stores defaultDrawable as
 * an in-progress marker and hands a LoadImageTask to executeOrQueue. When the task finishes, it
 * fills the cache, updates the tagged and parked views, and releases the running-task slot taken
 * by tryStartSlot. load, tryStartSlot and the task's result handling lock drawableCache while
 * touching this shared state.
 */
package com.lanritia.android.member.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader2 {
    
    /**
     * Size above which LoadImageTask.showDrawable trims the least recently used keys; together
     * with MIN_EVICT_COUNT nothing is trimmed until cacheKeys holds at least 25 keys, e.g. 23 keys
     * all stay while 25 drop to 20.
     */
    protected static final int MAX_CACHE_SIZE = 20;
    protected static final int MIN_EVICT_COUNT = 5;
    /**
     * tryStartSlot refuses only when runningTasks is already greater than this, so up to 19 slots
     * can be held: at a count of 18 a slot is still granted, raising it to 19.
     */
    protected static final int MAX_RUNNING_TASKS = 18;
    
    /**
     * Connect timeout in milliseconds for the HTTP request made by LoadImageTask.
     */
    protected static final int CONNECT_TIMEOUT_MS = 6000;
    
    /**
     * Shared instance loaded by the first constructor call and placed in drawableCache as the
     * marker for a key being loaded; removeFromCache and the task's eviction skip clearing its
     * callback, and after clearCache nulls it the next constructor reloads it.
     */
    public static Drawable defaultDrawable = null;

    /**
     * Key to drawable; an entry equal to defaultDrawable means a load for that key is in flight.
     */
    protected static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();
    /**
     * Keys ordered most recently used first; load and showDrawable move a key to index 0, and
     * eviction removes from the end.
     */
    protected static List<String> cacheKeys = new LinkedList<String>();
    /**
     * Slots granted by tryStartSlot; showDrawable decrements it whether or not the load produced a
     * drawable.
     */
    protected static int runningTasks = 0;
    /**
     * Views that asked for a key while its load was in flight; showDrawable fills them and then
     * discards the list for that key.
     */
    protected static HashMap<String, ArrayList<ImageView>> pendingViews = new HashMap<String, ArrayList<ImageView>>();
    
    /**
     * Set only through the constructor taking useRgb565 and stopOnFailure; load consults it after
     * discarding a null cache entry.
     */
    private Boolean stopOnFailure = false;
    
    
    
    String url;
    String cacheKey;
    String localPath;
    ImageView imageView;
    /**
     * Chooses whether the image goes to the view's image content or to its background.
     */
    Boolean useImageSrc = true;
    /**
     * Makes LoadImageTask decode or convert bitmaps to RGB_565.
     */
    Boolean useRgb565 = false;
    /**
     * Serves both as the resource shown when nothing loads and as the tag id under which the view
     * stores the key it currently wants.
     */
    int placeholderRes = R.drawable.img_default_100;
    /**
     * Notified when a drawable is shown in imageView; for a parked view it travels as that view's
     * R.color.black tag instead.
     */
    protected OnImageLoadListener listener;
    /**
     * Format used when LoadImageTask saves a downloaded bitmap to localPath; only two constructors
     * set it, the rest keep JPEG.
     */
    protected Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Tagging the view first lets LoadImageTask later check whether the view still wants this key;
     * the view's resources supply defaultDrawable if it is not loaded yet.
     */
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes,Bitmap.CompressFormat compressFormat) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
        this.compressFormat = compressFormat;
    }
    
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
    }
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes,Bitmap.CompressFormat compressFormat,
            OnImageLoadListener listener) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
        this.listener = listener;
        this.compressFormat = compressFormat;
    }
    
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes,
            OnImageLoadListener listener) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
        this.listener = listener;
    }
    
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes,
            boolean useRgb565) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.useRgb565 = useRgb565;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
    }
    
    public ImageLoader2(ImageView imageView, String url, String localPath, String cacheKey, int placeholderRes,
            boolean useRgb565, boolean stopOnFailure) {
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.useRgb565 = useRgb565;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        this.stopOnFailure = stopOnFailure;
        
        if (defaultDrawable == null)
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
    }
    
    /**
     * Only constructor that sets useImageSrc; here the boolean comes before url, unlike the other
     * overloads.
     */
    public ImageLoader2(ImageView imageView, boolean useImageSrc, String url, String localPath, String cacheKey,
            int placeholderRes) {
        this.useImageSrc = useImageSrc;
        imageView.setTag(placeholderRes, cacheKey);
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.cacheKey = cacheKey;
        this.placeholderRes = placeholderRes;
        
        if (defaultDrawable == null) {
            defaultDrawable = imageView.getResources().getDrawable(R.drawable.share_img_default_bg);
        }
    }

    /**
     * The cache check and the marker insertion happen under one lock, so a later load of a key
     * whose marker is present parks its view instead of starting a second task.
     */
    public void load() {
        if (TextUtils.isEmpty(this.url) && TextUtils.isEmpty(this.localPath)) {
            if (useImageSrc)
                imageView.setImageResource(placeholderRes);
            else
                imageView.setBackgroundResource(placeholderRes);

        } else {
            synchronized (drawableCache) {
                // Marker present: another load is in flight, so this view waits in pendingViews
                // and its listener is stored as a view tag, since the list keeps only views.
                if (drawableCache.get(cacheKey) != null && drawableCache.get(cacheKey).equals(defaultDrawable)) {
                    cacheKeys.remove(cacheKey);
                    cacheKeys.add(0, cacheKey);
                    ArrayList<ImageView> value = pendingViews.get(cacheKey);
                    if(listener!=null){
                        imageView.setTag(R.color.black, listener);
                    }
                    if (value != null) {
                        value.add(imageView);
                        
                    } else {
                        value = new ArrayList<ImageView>();
                        value.add(imageView);
                        pendingViews.put(cacheKey, value);
                    }
                    return;
                } else {
                    Drawable dw;
                    // A real drawable is cached: show it at once, mark the key recently used and
                    // notify the listener synchronously.
                    if (drawableCache.get(cacheKey) != null) {
                        dw = drawableCache.get(cacheKey);
                        if (dw != null) {
                            if (useImageSrc) {
                                imageView.setImageDrawable(dw);
                            } else {
                                imageView.setBackgroundDrawable(dw);
                            }

                            cacheKeys.remove(cacheKey);
                            cacheKeys.add(0, cacheKey);
                            if(listener!=null){
                                listener.onImageLoaded(imageView, dw);
                            }
                            return;
                        } else {
                            LogUtil.error(getClass(), "Drawable is null:" + dw);
                            drawableCache.remove(cacheKey);
                            cacheKeys.remove(cacheKey);
                            if(stopOnFailure){
                                LogUtil.debug("jsmith", "return return return");
                                return;
                            }
                        }
                    }
                    
                    // Nothing usable is cached: mark the key as loading and most recent before the
                    // lock is released.
                    cacheKeys.remove(cacheKey);
                    cacheKeys.add(0, cacheKey);
                    drawableCache.put(cacheKey, defaultDrawable);
                }
            }
            // Started outside the lock; when no slot is free, executeOrQueue waits on its own
            // helper thread rather than blocking this caller.
            executeOrQueue(new LoadImageTask(this));
        }
    }
    
    /**
     * Runs the task now and returns true if tryStartSlot grants a slot; otherwise returns false at
     * once while a new thread keeps retrying, so each queued request holds one thread.
     */
    protected synchronized boolean executeOrQueue(final LoadImageTask loadTask) {
        boolean result = false;
        if (!tryStartSlot()) {
            new Thread(new Runnable() {
                final ImageLoader2 loader = ImageLoader2.this;
                final LoadImageTask task = loadTask;
                @Override
                public void run() {
                    // Poll once a second. Give up if the view has been retagged to another key and
                    // no other view waits for this key, since the result would not be shown.
                    while (!tryStartSlot()) {
                        try {
                            Thread.sleep(1000);
                            if(loader.imageView!=null){
                                String mString = (String) loader.imageView.getTag(loader.placeholderRes);
                                if(mString!=null&&!mString.equals(loader.cacheKey)){
                                    synchronized (drawableCache) {
                                        // Abandoning also removes the marker, so a later load of
                                        // this key starts a new task instead of parking with no
                                        // task left to fill it.
                                        if (pendingViews.get(loader.cacheKey) == null) {
                                            Drawable marker = drawableCache.get(loader.cacheKey);
                                            if (marker != null && marker.equals(defaultDrawable)) {
                                                removeFromCache(loader.cacheKey);
                                            }
                                            LogUtil.info(getClass(), "out of time(pauseOrExecute).......");
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            // Interruption ends the wait without running the task or touching the
                            // slot count or the marker.
                            e.printStackTrace();
                            return;
                        }
                    }
                    task.execute(new Void[0]);
                    
                }
            }).start();
        } else {
            loadTask.execute(new Void[0]);
            result = true;
        }
        return result;
    }

    /**
     * Check and increment share the drawableCache lock, so concurrent callers cannot both take the
     * last slot.
     */
    private static boolean tryStartSlot() {
        synchronized (drawableCache) {
            if (runningTasks > MAX_RUNNING_TASKS) {
                return false;
            }
            runningTasks++;
            return true;
        }
    }

    /**
     * Returns the live map itself; changes made through it bypass cacheKeys.
     */
    public static HashMap<String, Drawable> getDrawableCache() {
        return drawableCache;
    }

    /**
     * Detaches callbacks from every cached drawable and from defaultDrawable, then empties all
     * three collections; parked views are dropped without being updated, and runningTasks is left
     * as is, so tasks still running release their slots normally.
     */
    public static void clearCache() {
        if (cacheKeys != null && drawableCache != null) {
            LogUtil.info(ImageLoader2.class, "keySet size:" + cacheKeys.size());
            LogUtil.info(ImageLoader2.class, "drawableMap size:" + drawableCache.size());
            for (String keyStr : cacheKeys) {
                Drawable dw = drawableCache.get(keyStr);
                if (dw != null) {
                    dw.setCallback(null);
                }
            }
            System.gc();
            if (defaultDrawable != null) {
                defaultDrawable.setCallback(null);
            }
            defaultDrawable = null;
            drawableCache.clear();
            pendingViews.clear();
            cacheKeys.clear();
        }
    }
    
    /**
     * remove from the local cache.
     * 
     * @param urlStr
     *            the cache key.
     */
    public static void removeFromCache(String urlStr) {
        cacheKeys.remove(urlStr);
        Drawable dw = drawableCache.remove(urlStr);
        // The shared marker keeps its callback because other entries may still hold it.
        if (dw != null && !dw.equals(defaultDrawable)) {
            dw.setCallback(null);
        }
    }
    
    /**
     * put the drawable to local cache.
     * 
     * @param urlStr
     *            the cache key.
     * @param drawable
     *            the Drawable instance.
     */
    public static void putInCache(String urlStr, Drawable drawable) {
        if (urlStr != null && drawable != null) {
            
            Drawable dw = drawableCache.get(urlStr);
            // An entry still holding the marker is left alone so an in-flight load keeps its
            // marker; when defaultDrawable is null any entry is replaced, and cacheKeys is not
            // updated either way.
            if (dw == null || defaultDrawable == null || !dw.equals(defaultDrawable)) {
                drawableCache.put(urlStr, drawable);
                if (dw != null && !dw.equals(defaultDrawable))
                    dw.setCallback(null);
            }
        }
    }
}
