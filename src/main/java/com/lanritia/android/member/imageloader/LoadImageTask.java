/*
 * Background half of ImageLoader2. loadDrawable runs off the main thread: it decodes the image
 * from the loader's localPath, or else downloads it from the HTTP(S) URL and saves it back to
 * localPath. showDrawable receives the result on the main thread through onPostExecute and swaps
 * the in-progress marker in the shared cache for the drawable, or removes the marker on failure.
 * It then updates the loader's view and any parked views whose tag still names the key, releases
 * the running-task slot and trims the cache, reading ImageLoader2's static state directly under
 * the drawableCache lock.
 */
package com.lanritia.android.member.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class LoadImageTask extends AsyncTask {

    /**
     * Supplies the view, the sources, the cache key and the options for one load.
     */
    final ImageLoader2 loader;

    public LoadImageTask(ImageLoader2 loader) {
        this.loader = loader;
    }

    protected @Override
    Object doInBackground(Object[] params) {
        return loadDrawable((Void[]) params);
    }

    protected @Override
    void onPostExecute(Object result) {
        showDrawable((Drawable) result);
    }

    /**
     * A view without a key tag yields null right away, which showDrawable handles like a failed
     * load.
     */
    protected Drawable loadDrawable(Void... params) {
        URL imgUrl = null;
        Drawable drawable = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        if (loader.imageView == null)
            return null;
        if (loader.imageView.getTag(loader.placeholderRes) == null)
            return null;
        try {
            //check the local file first.
            Bitmap mBitmap;
            // The local file is tried first; with useRgb565 a decoded file returns immediately,
            // and otherwise a decoded file sets drawable, which skips the network block below.
            if(!TextUtils.isEmpty(loader.localPath)){
                if(loader.useRgb565){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig  = Bitmap.Config.RGB_565;
                    if(!FileUtil.exists(loader.localPath)){
                        mBitmap = null;
                    }else{
                        mBitmap = BitmapFactory.decodeFile(loader.localPath,options);
                    }
                    if(mBitmap!=null){
                        LogUtil.info(getClass(), "from local:" + loader.localPath);
                        drawable =  new BitmapDrawable(loader.imageView.getResources(), mBitmap);
                        return drawable;
                    }
                }else{
                    mBitmap = BitmapFactory.decodeFile(loader.localPath);
                    if(mBitmap!=null){
                        drawable =  new BitmapDrawable(loader.imageView.getResources(), mBitmap);
                    }
                    if(drawable != null)
                        LogUtil.info(getClass(), "from local2");
                }
            }
            
            
            //check the network.
            if (drawable == null && (URLUtil.isHttpUrl(loader.url) || URLUtil.isHttpsUrl(loader.url))) {
                imgUrl = new URL(loader.url);
                conn = (HttpURLConnection) imgUrl.openConnection();
                conn.setConnectTimeout(ImageLoader2.CONNECT_TIMEOUT_MS);
                conn.connect();
                is = conn.getInputStream();
                
                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp != null) {
                    LogUtil.info(getClass(), "from sever, :"+loader.url);
                    // Saves the full-quality bitmap to localPath in the loader's format before any
                    // conversion, so the next load finds it locally; a failed save is logged but
                    // the downloaded image is still used.
                    String path = ImageUtil.saveBitmap(loader.localPath, bmp, 100,loader.compressFormat);
                    if(path.equals("")){
                        LogUtil.error(getClass(), "storePicture error");
                    }
                    if(loader.useRgb565){
                        // Only a distinct RGB_565 copy replaces the original, which is then
                        // recycled to free its memory; otherwise the original bitmap is returned.
                        Bitmap b565bmp = bmp.copy(Bitmap.Config.RGB_565, false);
                        if(b565bmp!=null&&!b565bmp.equals(bmp)){
                            bmp.recycle();
                            drawable =  new BitmapDrawable(loader.imageView.getResources(), b565bmp);
                        }else{
                            return new BitmapDrawable(loader.imageView.getResources(), bmp);
                        }
                    }else{
                        return new BitmapDrawable(loader.imageView.getResources(), bmp);
                    }
                }
            }

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            synchronized (ImageLoader2.drawableCache) {
                
                // remove from cache.
                if (ImageLoader2.cacheKeys != null && !ImageLoader2.cacheKeys.isEmpty()) {
                    int len = ImageLoader2.cacheKeys.size();
                    for (int i = 0; i < len; i++) {
                        String urlStr = ImageLoader2.cacheKeys.remove(ImageLoader2.cacheKeys.size() - 1);
                        Drawable dw = ImageLoader2.drawableCache.remove(urlStr);
                        if (dw != null && !dw.equals(ImageLoader2.defaultDrawable))
                            dw.setCallback(null);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
            return null;
        } finally {
            // Closing the stream and disconnecting run on every path, including the early returns.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("AsyncLoadImg IOException error", e.getMessage() != null ? e.getMessage() : "AsyncLoadImg error");
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return drawable;
    }

    /**
     * Both branches decrement runningTasks, which releases the slot tryStartSlot granted for this
     * task.
     */
    protected void showDrawable(Drawable drawable) {
        if (drawable == null) {
            // Failure: removing the marker lets a later load retry, and parked views are dropped
            // unchanged, keeping whatever they showed.
            synchronized (ImageLoader2.drawableCache) {
                ImageLoader2.runningTasks--;
                ImageLoader2.cacheKeys.remove(loader.cacheKey);
                ImageLoader2.drawableCache.remove(loader.cacheKey);
                if(ImageLoader2.pendingViews.get(loader.cacheKey)!=null) ImageLoader2.pendingViews.get(loader.cacheKey).clear();
                ImageLoader2.pendingViews.remove(loader.cacheKey);
            }
            // The placeholder is applied only while the view still asks for this key, so a view
            // retagged to another key is left untouched.
            if (loader.imageView.getTag(loader.placeholderRes) != null && ((String) loader.imageView.getTag(loader.placeholderRes)).equals(loader.cacheKey)) {
                if (loader.useImageSrc)
                    loader.imageView.setImageResource(loader.placeholderRes);
                else
                    loader.imageView.setBackgroundResource(loader.placeholderRes);
            }
        } else {
            synchronized (ImageLoader2.drawableCache) {
                ImageLoader2.cacheKeys.remove(loader.cacheKey);
                ImageLoader2.cacheKeys.add(0, loader.cacheKey);
                ImageLoader2.drawableCache.put(loader.cacheKey, drawable);
                ImageLoader2.runningTasks--;
            }

            if (loader.imageView.getTag(loader.placeholderRes) != null && ((String) loader.imageView.getTag(loader.placeholderRes)).equals(loader.cacheKey)) {
                if (loader.useImageSrc)
                    loader.imageView.setImageDrawable(drawable);
                else
                    loader.imageView.setBackgroundDrawable(drawable);
                if(loader.listener!=null) loader.listener.onImageLoaded(loader.imageView, drawable);
            }
            synchronized (ImageLoader2.drawableCache) {
                // Parked views always receive setImageDrawable regardless of useImageSrc and are
                // matched under this loader's placeholderRes tag id; their listeners come from the
                // R.color.black tag set in load.
                ArrayList<ImageView> pendingIvs = ImageLoader2.pendingViews.get(loader.cacheKey);
                if (pendingIvs != null) {
                    for (ImageView iv : pendingIvs) {
                        if (iv != null && iv.getTag(loader.placeholderRes) != null && iv.getTag(loader.placeholderRes).equals(loader.cacheKey)) {
                            iv.setImageDrawable(drawable);
                            Object tagObject = iv.getTag(R.color.black);
                            if(tagObject!=null&&tagObject instanceof OnImageLoadListener){
                                ((OnImageLoadListener)tagObject).onImageLoaded(iv, drawable);
                            }
                        }
                    }
                    pendingIvs.clear();
                    ImageLoader2.pendingViews.remove(loader.cacheKey);
                }

                // Trims in batches: with 24 keys nothing is evicted, while with 25 the 5 oldest
                // keys at the end of cacheKeys are evicted, markers included.
                if (ImageLoader2.drawableCache.size() > ImageLoader2.MAX_CACHE_SIZE) {
                    int len = ImageLoader2.cacheKeys.size() - ImageLoader2.MAX_CACHE_SIZE;

                    // remove from cache.
                    if (len >= ImageLoader2.MIN_EVICT_COUNT) {
                        for (int i = 0; i < len; i++) {
                            String urlStr = ImageLoader2.cacheKeys.remove(ImageLoader2.cacheKeys.size() - 1);
                            Drawable drawableTemp = ImageLoader2.drawableCache.remove(urlStr);
                            if (!drawableTemp.equals(ImageLoader2.defaultDrawable)) {
                                drawableTemp.setCallback(null);
                            }
                        }
                    }

                }
            }
        }
    }

}
