/*
 * Eases a PictureShow back into place after a touch ends, running on its own thread. run reads the
 * current image matrix and picks an end scale and offset. It then stores one tenth of each change
 * in the view's addX, addY and addScale fields. Ten MSG_TOUCH_ADJUSTMENT messages, sent 16 ms
 * apart to the view's handler, apply those steps. The view's touch state is then set back to rest.
 */
package com.lanritia.android.member.widget;

import android.graphics.Matrix;
import android.os.Message;
import android.widget.ImageView;

import com.lanritia.android.member.util.LogUtil;

class ImageAdjustTask implements Runnable {
	private static final String TAG = "Adjustment";
	private ImageView imageView;
	final PictureShow picture;

	public ImageAdjustTask(PictureShow item, ImageView mImageView) {
		picture = item;
		imageView = mImageView;
	}

	@Override
	public void run() {
		Matrix _matrix = imageView.getImageMatrix();
		float[] matrixValues = new float[9];
		_matrix.getValues(matrixValues);

		// 移动
		float imageX = matrixValues[Matrix.MTRANS_X];
		// MSCALE_X alone serves as the scale for both axes, so the matrix is assumed to scale
		// evenly.
		float imageY = matrixValues[Matrix.MTRANS_Y];
		// 缩放
		float vScale = matrixValues[Matrix.MSCALE_X];
		// 获取缩放后的大小
		float scaleWidth = vScale * imageView.getDrawable()
				.getIntrinsicWidth();
		float scaleHeight = vScale * imageView.getDrawable()
				.getIntrinsicHeight();
		float imageWidth = (float) (imageView.getDrawable().getIntrinsicWidth());
		float imageHeight = (float) (imageView.getDrawable()
				.getIntrinsicHeight());
		// 默认的缩放
		float startScale = 0;
		// 结束的的缩放
		float endScale = 0;
		// Zeroed first, so a branch that changes nothing leaves the handler steps as no-ops.
		picture.addX = 0;
		picture.addY = 0;
		picture.addScale = 0;
		float endX = 0;
		float endY = 0;
		// 图片宽高都小于控件时，放大到适应控件并居中
		if (scaleWidth < picture.getWidth() && scaleHeight < picture.getHeight()) {

			// The smaller of the two fit ratios becomes the end scale. For a 400x600 view and a
			// 200x200 image at scale 1, the ratios are 3 and 2, so endScale is 2 and addScale is
			// 0.1. endX is then 200 - 200 = 0 and endY is 300 - 200 = 100.
			if (picture.getHeight() / imageHeight < picture.getWidth()
					/ imageWidth) {
				endScale = picture.getHeight() / imageHeight;
			} else {
				endScale = picture.getWidth() / imageWidth;
			}
			startScale = vScale;

			picture.addScale = (endScale - startScale) / (float) 10;
			endX = (picture.getWidth() / 2)
					- (endScale * imageWidth / 2f);
			endY = (picture.getHeight() / 2) - (endScale * imageHeight / 2f);
			LogUtil.debug(TAG, "放大  " + scaleWidth + " - " + scaleHeight);
		} else if (scaleWidth < picture.getWidth()
				|| scaleHeight < picture.getHeight()) {
			// 缩小
			LogUtil.debug(TAG, "缩小" + scaleWidth + " - " + scaleHeight);
			// Only one side is narrower than the view. That side is centred, and the other side,
			// which is at least as large as the view, is pulled so no gap shows at either edge.
			if (scaleWidth < picture.getWidth()) {
				endX = picture.getWidth() / 2 - scaleWidth / 2f;
				if (imageY > 0) {
					endY = 0;
				} else if (imageY + scaleHeight < picture.getHeight()) {
					endY = picture.getHeight() - scaleHeight;
				} else {
					endY = imageY;
				}
			} else {
				endY = picture.getHeight() / 2 - scaleHeight / 2f;
				if (imageX > 0) {
					endX = 0;
				} else if (imageX + scaleWidth < picture.getWidth()) {
					endX = picture.getWidth() - scaleWidth;
				} else {
					endX = imageX;
				}
			}
		} else if (!(scaleWidth < picture.getWidth())
				&& !(scaleHeight < picture.getHeight())) {
			// 图片大于控件时，让图片边缘贴住控件边缘
			if (imageX > 0) {
				endX = 0;
			} else if (imageX + scaleWidth < picture.getWidth()) {
				endX = picture.getWidth() - scaleWidth;
			} else {
				endX = imageX;
			}
			if (imageY > 0) {
				endY = 0;
			} else if (imageY + scaleHeight < picture.getHeight()) {
				endY = picture.getHeight() - scaleHeight;
			} else {
				endY = imageY;
			}
		}
		// The handler scales about the current translation point, which keeps the top-left corner
		// fixed. After ten steps the scale reaches endScale and the translation reaches endX and
		// endY.
		picture.addX = (endX - imageX) / (float) 10;
		picture.addY = (endY - imageY) / (float) 10;

		for (int i = 0; i < 10; i++) {
			try {
				// 实例化消息对象
				Message msg1 = new Message();
				// 调整大小的消息
				msg1.what = PictureShow.MSG_TOUCH_ADJUSTMENT;
				LogUtil.debug(TAG, "发出调整大小的消息");
				picture.handler.sendMessage(msg1);
				// 线程睡眠16毫秒
				Thread.sleep(16);
			} catch (InterruptedException e) {
				// An interrupted sleep is only logged, and the loop still sends all ten messages.
				e.printStackTrace();
			}
		}
		// 恢复为静止状态
		picture.mTouchState = PictureShow.TOUCH_STATE_REST;
	}
}
