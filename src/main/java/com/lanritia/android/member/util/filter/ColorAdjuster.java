/*
 * Builds a recoloured copy of a bitmap by drawing it through a ColorMatrixColorFilter. applyFilter
 * sets the scale, saturation and rotate matrices from the stored parameters, as chosen by the
 * mode, and chains them. It then draws the source onto a new ARGB_8888 bitmap of the same size and
 * leaves the source untouched.
 */
package com.lanritia.android.member.util.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ColorAdjuster {

	public static final int MODE_SATURATION = 0;
	public static final int MODE_SCALE = 1;
	public static final int MODE_ROTATE = 2;
	public static final int MODE_ALL = 3;
	private float saturation = 0f;
	private float rotateAngle = 1f;
	private float scale = 0f;
	private ColorMatrix rotateMatrix;
	private ColorMatrix saturationMatrix;
	private ColorMatrix scaleMatrix;
	/**
	 * These four matrices live only for one applyFilter call: they are created at its start and
	 * set back to null at its end, so nothing carries over between calls.
	 */
	private ColorMatrix resultMatrix;

	/**
	 * 
	 * 滤镜颜色的参数;
	 * 
	 * @param saturation
	 *            饱和度
	 * @param scale
	 *            RGB缩放比例
	 * @param rotateAngle
	 *            色相旋转角度
	 * 
	 */
	public ColorAdjuster(float saturation, float scale, float rotateAngle) {
		this.saturation = saturation;
		this.scale = scale;
		this.rotateAngle = rotateAngle;
	}

	/**
	 * 饱和度
	 * 
	 * @param saturation
	 */
	public void setSaturation(int saturation) {
		// The int is widened to float, so fractional values can only be given through the
		// constructor; the same holds for the other two setters.
		this.saturation = saturation;
	}

	/**
	 * RGB缩放比例
	 * 
	 * @param scale
	 */
	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * 色相旋转角度
	 * 
	 * @param rotateAngle
	 */
	public void setRotateAngle(int rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public Bitmap applyFilter(Bitmap bitmap, int mode) {

		Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();

		paint.setAntiAlias(true);
		if(resultMatrix==null)
			resultMatrix = new ColorMatrix();
		if(rotateMatrix==null)
			rotateMatrix = new ColorMatrix();
		if(saturationMatrix==null)
			saturationMatrix = new ColorMatrix();
		if(scaleMatrix==null)
			scaleMatrix = new ColorMatrix();

		// Only the matrices named by the mode get the stored values; the others were just created
		// and stay identity. E.g. MODE_SCALE with scale 0.5 halves R, G and B and leaves
		// saturation and hue alone, while an unknown mode leaves all three identity and the copy
		// matches the source.
		switch (mode) {
		case MODE_SATURATION:
			saturationMatrix.reset();
			saturationMatrix.setSaturation(saturation);
			break;
		case MODE_ROTATE:
			rotateMatrix.reset();
			rotateMatrix.setRotate(0, rotateAngle);
			rotateMatrix.setRotate(1, rotateAngle);
			rotateMatrix.setRotate(2, rotateAngle);
			break;
		case MODE_SCALE:
			scaleMatrix.reset();
			scaleMatrix.setScale(scale, scale, scale, 1f);
			break;

		case MODE_ALL:
			rotateMatrix.reset();
			rotateMatrix.setRotate(0, rotateAngle);
			rotateMatrix.setRotate(1, rotateAngle);
			rotateMatrix.setRotate(2, rotateAngle);

			scaleMatrix.reset();
			scaleMatrix.setScale(scale, scale, scale, 1f);

			saturationMatrix.reset();
			saturationMatrix.setSaturation(saturation);
			
			break;
		default:
			break;
		}

		// postConcat applies each matrix after those already in resultMatrix, so colours are
		// scaled first, then saturated, then rotated.
		resultMatrix.reset();
		resultMatrix.postConcat(scaleMatrix);
		resultMatrix.postConcat(saturationMatrix);
		resultMatrix.postConcat(rotateMatrix);

		paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		rotateMatrix = null;
		saturationMatrix = null;
		scaleMatrix = null;
		resultMatrix = null;
		return bmp;
	}
}
