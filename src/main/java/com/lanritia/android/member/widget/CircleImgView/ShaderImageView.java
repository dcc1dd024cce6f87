/*
 * An ImageView whose drawing is handed to a helper from the subclass's createImageViewHelper. The
 * helper reads the XML attributes at construction, is given each drawable set through
 * setImageDrawable and each size change, and then draws the view. The plain ImageView drawing runs
 * only when the helper's draw returns false.
 */
package com.lanritia.android.member.widget.CircleImgView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 由 ShaderImageViewHelper 绘制图片形状（如圆形）的 ImageView；子类给出具体的 helper。
 */
public abstract class ShaderImageView extends ImageView {

	private ShaderImageViewHelper helper;

	public ShaderImageView(Context context) {
		super(context);
		setup(context, null, 0);
	}

	public ShaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs, 0);
	}

	public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context, attrs, defStyle);
	}

	private void setup(Context context, AttributeSet attrs, int defStyle) {
		getHelper().loadAttributes(context, attrs, defStyle);
	}

	/** 创建绘制用的 helper */
	public abstract ShaderImageViewHelper createImageViewHelper();

	/**
	 * Created lazily because the ImageView constructor can call overridden methods such as
	 * setImageDrawable before this class's constructor body runs, so the helper may first be
	 * created inside super().
	 */
	private ShaderImageViewHelper getHelper() {
		if (helper == null) {
			helper = createImageViewHelper();
		}
		return helper;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Passes getDrawable() rather than the argument, so the helper sees the drawable that
		// ImageView actually stored.
		getHelper().setDrawable(getDrawable());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		getHelper().onSizeChanged(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!getHelper().draw(canvas)) {
			super.onDraw(canvas);
		}
	}
}
