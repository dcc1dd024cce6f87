/*
 * Draws the current image inside a rounded rectangle by painting a ShapeDrawable whose paint uses
 * a BitmapShader of the image scaled to the view size; ImageView's own drawing is not called. When
 * a cache key is set, the bitmap from ImageLoader2's drawable cache is preferred over the view's
 * drawable. A scaled copy is written back under that key, so later draws at the same size skip
 * scaling.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanritia.android.member.imageloader.ImageLoader2;

public class AvatarView extends ImageView {
	private BitmapShader bitmapShader = null;
	private ShapeDrawable shapeDrawable = null;
	private int width = 0;
	private int height = 0;
	private String imgMapKey = null; 

	private float radius = 4f;
	/**
	 * Eight values, an x and a y radius for each of the four corners, all 4 px.
	 */
	private float[] outerR = { radius, radius, radius, radius, radius, radius,
			radius, radius };

	public AvatarView(Context context) {
		super(context);
		shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
	}

	public AvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
	}

	public AvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
	}
	
	public void setAvatarImgMapKey(String key){
		imgMapKey = key;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();

		Bitmap bitmap = null;
		if(this.imgMapKey!=null){
			Drawable bitmapDrawable = ImageLoader2.getDrawableCache().get(this.imgMapKey);
			if(bitmapDrawable!=null && bitmapDrawable instanceof BitmapDrawable)
				bitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
		}
		
		if(bitmap==null)
			bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
		
		if (bitmap != null) {
			Bitmap scaleBitmap = bitmap;
			// Scaling happens when either width or height differs, so the bitmap always fills the
			// view.
			if (bitmap.getWidth() != width || bitmap.getHeight() != height){
				scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			// Only a newly scaled copy is cached; when the sizes already matched, scaleBitmap is
			// the source object and the cache is left as it is.
			if(this.imgMapKey!=null && scaleBitmap!=null && !bitmap.equals(scaleBitmap)){//更新缓存图片为缩放过的图片
				ImageLoader2.putInCache(this.imgMapKey, new BitmapDrawable(getResources(), scaleBitmap));
			}
			bitmapShader = new BitmapShader(scaleBitmap, Shader.TileMode.MIRROR,
					Shader.TileMode.REPEAT);
			shapeDrawable.getPaint().setShader(bitmapShader);
		} 
		
		shapeDrawable.setBounds(0, 0, width, height);
		shapeDrawable.draw(canvas);
		bitmapShader = null;
	}
}
