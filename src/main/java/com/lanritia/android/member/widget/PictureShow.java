/*
 * An ImageView that drives its own image matrix from touch input. One finger pans the image within
 * its edges, two fingers pinch-zoom it, and a double tap doubles the scale or returns it to the
 * first scale seen. Short taps and long presses reach the listeners through delayed handler
 * messages. Each lift starts an ImageAdjustTask thread, whose ten MSG_TOUCH_ADJUSTMENT messages
 * the handler turns into matrix steps using addX, addY and addScale. The pager gets
 * setTestSroll(false) while the image exceeds the view or is being zoomed, and true when the image
 * fits or a drag reaches an edge.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.scrollview.ShareHorizontalPager;

import java.util.Calendar;

public class PictureShow extends ImageView implements View.OnTouchListener {
	/**
	 * Set by a second finger and cleared on the next down. While it is set, neither a single tap
	 * nor a long press is sent.
	 */
	protected boolean isScaleFlag;// 是否是缩放的时候移动
	float mLastMotionX;
	float mLastMotionY = 0;
	protected boolean singleTouchFlag;// 是否是单击的标判断，用于单点后Move处理的标识

	private ShareHorizontalPager mShareHorizontalPager;
	/**
	 * Package-visible so ImageAdjustTask can send it to the handler.
	 */
	static final int MSG_TOUCH_ADJUSTMENT = 0;
	private static final int SINGLECLICK = 1;
	private static final int LONGCLICK = 2;

	/**
	 * Set when a double tap doubled the scale. It lets the next double tap reset the scale even
	 * below 2x of the original.
	 */
	private boolean bigFlag;// 放大标志
	private Matrix matrix;
	private PointF lastPoint = null;
	private PointF mid;
	private float oldDist;
	/**
	 * Stored in units of 100 ms (currentTimeMillis / 100), the same unit as JUDGE_TIME.
	 */
	private long timeOne;// 记录单击事件
	private boolean doubleClickFlag;// 用于判断双点
	Matrix firstMatrex = getImageMatrix();
	private boolean longClickFlag = true;
	private boolean moveFlag;// 用于判断移动标志
	/**
	 * -1 means not yet captured. The scale seen on the first touch with a drawable becomes the
	 * target of double-tap resets.
	 */
	private float originalScale = -1;
	/**
	 * Per-step offsets and scale increments written by ImageAdjustTask and applied by the handler.
	 */
	float addX;
	float addY;
	float addScale;
	SingleTouchListener spdL;
	/* 长按事件支持 */
	LongTouchListener lTouch;

	static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_ZOOM = 1;
	private static final int TOUCH_STATE_ADJUSTMENT = 2;
	/**
	 * Also written by ImageAdjustTask, which sets it back to TOUCH_STATE_REST after its last
	 * message.
	 */
	int mTouchState = TOUCH_STATE_REST;
	/**
	 * Counted in 100 ms units, so 5 means 500 ms between downs.
	 */
	private static final int JUDGE_TIME = 5;
	private final int maxTouchTime = 200;
	private final int longTouchTime = 500;
	private long touchDownTime;
	private float preX;
	private float preY;

	// Handler 放置回调方法的
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TOUCH_ADJUSTMENT: // 消息标识码
				LogUtil.debug("Handler", "处理放大 ");
				Matrix matrix = getImageMatrix();
				float[] matrixValue = new float[9];
				matrix.getValues(matrixValue);
				// 设置缩放比(放大与缩小)
				float zoomRatio = (matrixValue[Matrix.MSCALE_X] + addScale)
						/ matrixValue[Matrix.MSCALE_X];
				// The pivot is the current translation, so the image's top-left stays put while
				// the scale grows by addScale. For example, scale 1 with addScale 0.1 gives
				// zoomRatio 1.1 and a new MSCALE_X of 1.1.
				matrix.postScale(zoomRatio, zoomRatio,
						matrixValue[Matrix.MTRANS_X],
						matrixValue[Matrix.MTRANS_Y]);
				// 在Matrix上补上后续还有的平移
				matrix.postTranslate(addX, addY);
				// 刷新（重新打印）
				invalidate();
				break;
			case SINGLECLICK:
				// SINGLECLICK arrives JUDGE_TIME * 100 ms after the up. A second down within 500 ms clears
				// singleTouchFlag first, so the first tap of a double tap fires nothing.
				if (singleTouchFlag) {
					if (spdL != null)
						spdL.onSingleTouch();
				}

				break;
			// Arrives 250 ms after it was sent, and calls the listener only if no quick second
			// down has cleared singleTouchFlag.
			case LONGCLICK:
				if (singleTouchFlag) {
					if (lTouch != null)
						lTouch.onLongTouch();
				}
				break;
			default:
				break;
			}

			return true;
		}

	});

	/**
	 * Every constructor registers the view as its own touch listener, so onTouch receives its
	 * events.
	 */
	public PictureShow(Context context) {
		super(context);
		setOnTouchListener(this);
		matrix = new Matrix();
		lastPoint = new PointF();
		mid = new PointF();
	}

	public PictureShow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
		matrix = new Matrix();
		lastPoint = new PointF();
		mid = new PointF();
	}

	public PictureShow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
		matrix = new Matrix();
		lastPoint = new PointF();
		mid = new PointF();
		setDrawingCacheEnabled(false);
	}

	/**
	 * Must be called before the first touch on a drawable, because onTouch calls the pager without
	 * a null check.
	 */
	public void setShareHorizontalPager(ShareHorizontalPager horizontalPager) {
		mShareHorizontalPager = horizontalPager;
	}

	public int getMTouchState() {
		return mTouchState;
	}

	/**
	 * Events are consumed even when there is no drawable. The matrix is re-read from the view on
	 * every event, so changes made by the handler between events are kept.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getDrawable() != null) {
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			float currentX = event.getX();
			ImageView imageView = (ImageView) v;
			// setImageMatrix only affects drawing under the MATRIX scale type.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			matrix.set(imageView.getImageMatrix());
			float[] matrixValues = new float[9];
			matrix.getValues(matrixValues);
			// 缩放
			float vScale = matrixValues[Matrix.MSCALE_X];
			// 移动
			float imageX = matrixValues[Matrix.MTRANS_X];
			float imageY = matrixValues[Matrix.MTRANS_Y];
			if (originalScale == -1) {
				originalScale = vScale;
				LogUtil.debug("info", "originalScale is " + originalScale);
			}
			// 获取缩放后的大小 （选转前的）
			float scaleWidth = vScale * imageView.getDrawable()
					.getIntrinsicWidth();
			float scaleHeight = vScale * imageView.getDrawable()
					.getIntrinsicHeight();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				moveFlag = false;
				// 当手指放下时候，显示恢复原值 true
				isScaleFlag = false;
				// Defaults to true; the check below switches it to false and disables long press
				// whenever the image is larger than the view.
				mShareHorizontalPager.setTestSroll(true);
				longClickFlag = true;
				LogUtil.debug("info", "vScale is " + vScale);
				// 放大倍数大于倍数的时候 { 自己的控制有移动效果，ViewPager的不移动 }
				if (scaleWidth > imageView.getWidth()
						|| scaleHeight > imageView.getHeight()) {
					mShareHorizontalPager.setTestSroll(false);
					longClickFlag = false;
				}
				touchDownTime = Calendar.getInstance().getTimeInMillis();
				preX = event.getX();
				preY = event.getY();
				// 距上次按下的时间（单位 100 毫秒）
				long elapsed = System.currentTimeMillis() / 100 - timeOne;
				// elapsed is in 100 ms units. A down 200 ms after the previous one gives 2, which
				// is not a single tap and may complete a double tap.
				if (elapsed > JUDGE_TIME) {
					singleTouchFlag = true;
				} else {
					singleTouchFlag = false;
				}
				// At exactly 5, this down is neither a single tap nor a double tap, but it still
				// arms doubleClickFlag for the next down.
				if (elapsed >= JUDGE_TIME) {
					doubleClickFlag = false;
				}
				if (doubleClickFlag) {
					doubleClickFlag = false;
					// 判读双击事件
					if (elapsed < JUDGE_TIME) {
						LogUtil.debug("info", "double click vScale is " + vScale);

						// At 2x the original scale or more, the image resets. With width 400,
						// scaleWidth 800 and imageX -300, amX is 200 - (400 - 300) = 100, which
						// moves the image centre from 100 to 200. Scaling by originalScale/vScale
						// about the view centre then brings MSCALE_X back to originalScale.
						if (vScale / originalScale >= 2) {
							// 缩小

							// 当前的宽/2 - XY的差

							float amX = (this.getWidth() / 2) - ((scaleWidth / 2f) - Math
									.abs(imageX));

							matrix.postTranslate(amX, 0);

							matrix.postScale(originalScale / vScale, originalScale / vScale,
									this.getWidth() / 2, this.getHeight() / 2);
							LogUtil.debug("matrix - 1", "x 放大  " + 1.0f / vScale
									+ " , y 放大  " + 1.0f / vScale);
							imageView.setImageMatrix(matrix);
							bigFlag = false;
							mShareHorizontalPager.setTestSroll(true);
							longClickFlag = true;
						}

						else if (bigFlag && !(vScale / originalScale <= 1d)) {

							// 当前的宽/2 - XY的差

							float amX = (this.getWidth() / 2) - ((scaleWidth / 2) - Math
									.abs(imageX));
							// The same reset as above, taken when the scale was doubled by a
							// double tap and is still above the original but under 2x, for example
							// after pinching back down.
							matrix.postTranslate(amX, 0);

							matrix.postScale(originalScale / vScale, originalScale / vScale,
									this.getWidth() / 2, this.getHeight() / 2);
							LogUtil.debug("matrix - 3", "x 放大  " + 1.0f / vScale
									+ " , y 放大  " + 1.0f / vScale);

							imageView.setImageMatrix(matrix);
							bigFlag = false;
							mShareHorizontalPager.setTestSroll(true);
							longClickFlag = true;
						} else {
							// Doubles the scale about the view centre, for example from 1 to 2,
							// and locks the pager.
							matrix.postScale(2f, (float) 2, this.getWidth() / 2,
									this.getHeight() / 2);
							LogUtil.debug("matrix - 2", "x y 都 放大 2 ");
							// 放大
							imageView.setImageMatrix(matrix);
							bigFlag = true;
							mShareHorizontalPager.setTestSroll(false);
							longClickFlag = false;
						}
					}
					doubleClickFlag = false;
				} else {
					doubleClickFlag = true;
				}
				// Every down updates timeOne, so each double tap is measured from the down just
				// before it.
				timeOne = System.currentTimeMillis() / 100;
				mLastMotionX = currentX;
				break;
			case MotionEvent.ACTION_MOVE:
				// Motion of up to 10 px from the down point counts as no move, so taps and long
				// presses survive small jitter.
				if (Math.abs(event.getX() - preX) > 10.0f
						|| Math.abs(event.getY() - preY) > 10.0f) {
					doubleClickFlag = false;
					moveFlag = true;

					// Horizontal panning needs the image to span the view width. With width 400,
					// scaleWidth 800 and imageX -100, a 150 px drag gives 50 > 0, so amX is cut to
					// 100 and the left edge lands at 0.
					if (imageX <= 0 && imageX >= getWidth() - scaleWidth
							&& mTouchState != TOUCH_STATE_ZOOM) {
						float amX = event.getX() - lastPoint.x;
						if (imageX + amX > 0) {
							amX = -imageX;
							mShareHorizontalPager.setTestSroll(true);
							longClickFlag = true;
						} else if (imageX + amX < getWidth() - scaleWidth) {
							amX = getWidth() - scaleWidth - imageX;
							mShareHorizontalPager.setTestSroll(true);
							longClickFlag = true;
						}
						float amY = 0;
						if (scaleHeight > this.getHeight()) {
							amY = event.getY() - lastPoint.y;
							if (imageY + amY > 0) {
								amY = -imageY;
							} else if (imageY + amY < this.getHeight()
									- scaleHeight) {
								amY = this.getHeight() - scaleHeight - imageY;
							}
						}
						matrix.postTranslate(amX, amY);
						// 垂直移动
					} else if (scaleHeight > this.getHeight()
							&& mTouchState != TOUCH_STATE_ZOOM) {
						// Only the vertical offset changes here, clamped so neither the top nor
						// the bottom edge moves inside the view.
						float amY = event.getY() - lastPoint.y;
						if (imageY + amY > 0) {
							amY = -imageY;
						} else if (imageY + amY < this.getHeight() - scaleHeight) {
							amY = this.getHeight() - scaleHeight - imageY;
						}
						float amX = 0;
						matrix.postTranslate(amX, amY);
						System.out.println("move2 x=" + amX + "y=" + amY);
					} else if (mTouchState == TOUCH_STATE_ZOOM) {
						// 缩放
						float newDist = spacing(event);
						if (newDist > 20f) {
							doubleClickFlag = false;

							// oldDist is refreshed after every event, so the factor is relative to
							// the previous event. A spread from 200 to 220 px applies 1.1 about
							// mid.
							float scale = newDist / oldDist;
							LogUtil.debug("TOUCH_STATE_ZOOM", " scale - "
									+ scale);
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
					}
					mLastMotionX = currentX;
					imageView.setImageMatrix(matrix);
				} else {
					moveFlag = false;
				}
				// 手势长按触摸事件处理
				if (Calendar.getInstance().getTimeInMillis() - touchDownTime > longTouchTime) {

					// 用消息处理启动
					if (lTouch != null)
						if (!isScaleFlag)
							if (longClickFlag)
								if (!moveFlag) {
									// Sent after 500 ms of holding still with one finger.
									// longClickFlag is cleared here, so at most one message goes
									// out per press.
									handler.sendEmptyMessageDelayed(LONGCLICK,
											250);
									longClickFlag = false;
								}

				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				isScaleFlag = true;
				mShareHorizontalPager.setTestSroll(false);
				longClickFlag = false;
				doubleClickFlag = false;
				oldDist = spacing(event);
				// spacing is 0 with a single pointer, so the 20 px threshold also rejects
				// one-finger events.
				if (oldDist > 20f) {
					mTouchState = TOUCH_STATE_ZOOM;
					LogUtil.debug("ACTION_POINTER_DOWN", "处理");
					// Only an image larger than the view by more than 1 px zooms about the
					// fingers; a smaller image zooms about the view centre.
					if (scaleWidth > (getWidth() + 1)
							|| scaleHeight > (getHeight() + 1))
						midPoint(mid, event);
					else
						mid.set(getWidth() / 2, getHeight() / 2);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only presses of 200 ms or less count as taps. The message is delayed 500 ms so a
				// second down can cancel it through singleTouchFlag.
				if (Calendar.getInstance().getTimeInMillis() - touchDownTime <= maxTouchTime)
					if (spdL != null) {
						// 用消息处理启动
						if (!isScaleFlag && !moveFlag) {
							handler.sendEmptyMessageDelayed(SINGLECLICK, JUDGE_TIME * 100);
						}
					}
				// 手指抬起时，调整图片的位置与大小
				LogUtil.debug("Adjustment", "Adjustment");
				// A new adjustment thread starts on every lift, whatever the current scale.
				new Thread(new ImageAdjustTask(this, imageView)).start();
				mTouchState = TOUCH_STATE_ADJUSTMENT;
				break;
			case MotionEvent.ACTION_CANCEL:
				if (Calendar.getInstance().getTimeInMillis() - touchDownTime <= maxTouchTime
						&& spdL != null) {
				}
				mTouchState = TOUCH_STATE_ADJUSTMENT;
				break;
			// Falls through to default, so lifting one of two fingers changes nothing here.
			case MotionEvent.ACTION_POINTER_UP:

			default:
				break;
			}
			// Updated after every event, so pan deltas and pinch ratios are always measured from
			// the previous event.
			lastPoint.set(event.getX(), event.getY());
			oldDist = spacing(event);

		}

		return true;
	}

	/**
	 * A move while not at rest is claimed at once. Other actions reset the state: a down resets it
	 * unless an adjustment is running, and an up or cancel always resets it. Events are claimed
	 * only while the state is not rest.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action != MotionEvent.ACTION_MOVE
				|| mTouchState == TOUCH_STATE_REST) {
			final float x = ev.getX();
			final float y = ev.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				mLastMotionX = x;
				mLastMotionY = y;
				if (mTouchState != TOUCH_STATE_ADJUSTMENT)
					mTouchState = TOUCH_STATE_REST;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mTouchState = TOUCH_STATE_REST;
				break;
			}
			return mTouchState != TOUCH_STATE_REST;
		} else {
			return true;
		}
	}

	/**
	 * Distance between the first two pointers, or 0 when only one is down.
	 */
	private float spacing(MotionEvent event) {
		float x = 0;
		float y = 0;
		if (event.getPointerCount() > 1) {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		}
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Needs at least two pointers; it is called only after spacing exceeded 20 px.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 单点触摸事件支持
	 */
	public void setSinglePointTouchListener(SingleTouchListener spdl) {
		spdL = spdl;
	}

	public void setLongTouch(LongTouchListener lTouchL) {
		lTouch = lTouchL;
	}

}
