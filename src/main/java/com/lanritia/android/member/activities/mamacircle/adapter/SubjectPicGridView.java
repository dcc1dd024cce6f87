/*
 * Lays out a post's pictures in a grid. setImgs creates or refreshes a SubjectPicAdapter and sizes
 * the grid from the picture count and a grid width, shrinking it to 1×1 when there are no
 * pictures. onTouch, set as the touch listener of item views, shrinks an item on press and
 * restores it on release or cancel. Only the release animation reports back: when it ends, picList
 * and the item's Integer tag go to the PictureClickListener. onTouchEvent leaves touches outside
 * any item unclaimed.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lanritia.android.member.types.share.Y_Picture;

import java.util.List;

/**
 * 主题图片九宫格
 */
public class SubjectPicGridView extends GridView implements View.OnTouchListener, Animation.AnimationListener {

	private SubjectPicAdapter mAdapter;
	
	private List<Y_Picture> picList;
	
	private PictureClickListener mListener;
	
	private View mItemViewClicked;
	
	/**
	 * -1 means unset; gridWidth then falls back to the measured width.
	 */
	int mGridViewWide = -1;
	
	public SubjectPicGridView(Context context) {
		super(context);
		init();
	}

	public SubjectPicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SubjectPicGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		// The grid itself takes no clicks or focus.
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		setScrollingCacheEnabled(false);
	}
	
	/**
	 * 设置Grid内的图片
	 * @param pictures
	 */
	public void setImgs(List<Y_Picture> pictures,int gridViewWideParam) {
		if (pictures!=null&&pictures.size()!=0) {
			synchronized (SubjectPicGridView.class) {
				if (mAdapter == null) {
					mAdapter = new SubjectPicAdapter(this,getContext(), pictures);
					this.setAdapter(mAdapter);
				}else{
					// Reuses the adapter by swapping its picture list and notifying, so one
					// adapter serves every call until clearMemory.
					mAdapter.pictures = pictures;
					mAdapter.notifyDataSetChanged();
				}
				// picList is the caller's list itself, which clearMemory later empties.
				picList = pictures;
			}
			
			mGridViewWide = gridViewWideParam;
			
			ViewGroup.LayoutParams params = getLayoutParams();
			if (params == null) {
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}

			// With a width of 620 the spacing is 10, and the branches below give width×height of
			// 200×200 for one unsized picture, 423×200 for two, 620×200 for three, 423×423 for
			// four, 620×423 for five or six, and 620×620 for more than six.
			int count = pictures.size();
			// 图片间留白为Grid宽的1/62
			float spacing = gridWidth() / 62.0f;

			if (count == 1) {
				int bWidth = pictures.get(0).getSmallImgWidth();
				int bHeight = pictures.get(0).getSmallImgHeight();
				// -1 in either dimension marks a size the server did not provide.
				if (bWidth == -1 || bHeight == -1) {
					// 服务器没取到图片大小，则按一行3张的大小显示
					int imgHeight = (int) ((gridWidth() - spacing * 2) / 3);
					params.height = imgHeight;
					params.width = imgHeight;
				} else {
					// 服务器有返回图片大小（长、宽），按实际图片宽所占百分比设置gridView宽
					// 图片宽超过Grid的2/3,则按2/3 Grid显示
					int maxGridWidth = gridWidth() * 2 / 3;
					float w = bWidth / (float) maxGridWidth;
					float h = bHeight / (float) maxGridWidth;
					// Divides by the larger ratio so both sides fit the 2/3 box with the aspect
					// ratio kept. For example, 826×400 at width 620 gives maxGridWidth 413 and
					// ratios 2.0 and about 0.97, so the result is 413×200.
					if (w > 1 || h > 1) {
						float zipRate = w > h ? w : h;
						params.height = (int) (bHeight / zipRate );
						params.width = (int) (bWidth / zipRate);
					} else {
						// 图片尺寸未超过最大Grid宽的2/3,则按图片尺寸显示
						params.height = bHeight;
						params.width = bWidth;
					}
				}
			} else if (count == 2) {
				// 2张图，一行两张
				int gridWidth3of23 = mGridViewWide *2 / 3 ;
				params.height = (int) ((mGridViewWide - spacing * 2) / 3);
				params.width = (int) (gridWidth3of23 + spacing);
			} else if (count <= 3) {
				// 一行3张
				int rowHeight = (int) ((mGridViewWide - spacing * 2) / 3);
				params.height = rowHeight;
				params.width = mGridViewWide;
			} else if (count == 4) {
				// 两行两列，大于3时，高=宽
				int gridWidth3of23 = mGridViewWide *2 / 3 ;
				params.height = (int) (gridWidth3of23+ spacing);
				params.width = params.height;
			} else if (count > 3 && count <= 6) {
				// 两行三列，大于3时，高 =gridWidth3of23，宽=mGridViewWide
				int gridWidth3of23 = mGridViewWide *2 / 3 ;
				params.height = (int) (gridWidth3of23+ spacing);
				params.width = mGridViewWide;
			} else if (count > 6) {
				// 三行三列，大于6时，高 = Grid宽，宽=mGridViewWide
				params.height = mGridViewWide;
				params.width = mGridViewWide;
			}
			setLayoutParams(params);
		}else{
			// 没有图片，高、宽设为1
			ViewGroup.LayoutParams params = getLayoutParams();
			if (params == null) {
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			// The adapter and picList are left as they were.
			params.height = 1;
			params.width = 1;
			setLayoutParams(params);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent ev) {
		// StateListDrawable selector cancel
		boolean touchFlag = false;
		// When disabled, the event is consumed only if the grid is clickable or long-clickable.
		// When enabled, the GridView always sees the event, but a touch on no item returns false,
		// so after a down outside every item the grid gets no more of that gesture.
		if (!isEnabled()) {
			if (isClickable() || isLongClickable()) {
				touchFlag = true;
			} else {
				touchFlag = false;
			}
		} else {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (this.pointToPosition(x, y) != INVALID_POSITION) {
				touchFlag = super.onTouchEvent(ev);
			} else {
				super.onTouchEvent(ev);
				touchFlag = false;
			}
		}
		return touchFlag;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
			// Records the touched view so onAnimationEnd can read its position tag; returns true
			// for every action, so the item view consumes the whole gesture.
			int touchEventId = event.getAction();
			mItemViewClicked = v;
			switch (touchEventId) {
			case MotionEvent.ACTION_DOWN: {
				AbsListView.LayoutParams params = (AbsListView.LayoutParams) v.getLayoutParams();
				if (params != null) {
					v.clearAnimation();
					float scale = 1.0f;
					// The scale depends on the item count: 0.97 for one, 0.94 for three or five
					// and more, and 0.95 for two or four. Up and cancel use the same table, so the
					// restore starts from the shrunk size.
					if (getCount() == 1) {
						scale = 0.97f;
					} else if (getCount() == 3 || getCount() >= 5) {
						scale = 0.94f;
					} else {
						scale = 0.95f;
					}
					ScaleAnimation mScaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					// fillAfter holds the shrunk size after the 250 ms press animation until up or
					// cancel arrives.
					mScaleAnimation.setFillAfter(true);
					mScaleAnimation.setDuration(250);
					v.startAnimation(mScaleAnimation);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				v.clearAnimation();
				float scale = 1.0f;
				if (getCount() == 1) {
					scale = 0.97f;
				} else if (getCount() == 3 || getCount() >= 5) {
					scale = 0.94f;
				} else {
					scale = 0.95f;
				}
				ScaleAnimation mScaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				mScaleAnimation.setFillAfter(true);
				// Only this release animation has a listener, so a click is reported only after
				// the 100 ms restore on up; cancel restores over 300 ms and reports nothing.
				mScaleAnimation.setAnimationListener(this);
				mScaleAnimation.setDuration(100);
				v.startAnimation(mScaleAnimation);
				
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				float scale = 1.0f;
				if (getCount() == 1) {
					scale = 0.97f;
				} else if (getCount() == 3 || getCount() >= 5) {
					scale = 0.94f;
				} else {
					scale = 0.95f;
				}
				v.clearAnimation();
				ScaleAnimation mScaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				mScaleAnimation.setFillAfter(true);
				mScaleAnimation.setDuration(300);
				v.startAnimation(mScaleAnimation);
				break;
			}
			default:
				break;
			}
			return true;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (mListener!=null) {
			// The item's tag must be an Integer position or this cast fails; that position indexes
			// picList.
			int position = (Integer) mItemViewClicked.getTag();
			mListener.onPictureClick(picList, position);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	/**
	 * 设置GridView的宽
	 * @param gridViewWide void
	 */
	public void setGridViewWide(int gridViewWide){
		mGridViewWide = gridViewWide;
	}

	/** The width set by setGridViewWide, or the measured width while it is still -1. */
	int gridWidth() {
		return mGridViewWide == -1 ? getWidth() : mGridViewWide;
	}
	
	/**
	 * 设置GridView 中图片点击监听
	 * @param l void
	 */
	public void setGridViewItemClickListener(PictureClickListener l){
		mListener = l;
	}
	
	/**
	 * 清理数据，释放内存
	 */
	public void clearMemory(){
		// Empties the caller's list too, since picList is that same reference; dropping the
		// adapter makes the next setImgs build a new one.
		if (picList!=null) {
			picList.clear();
			picList = null;
		}
		
		if (mAdapter!=null) {
			mAdapter.release();
			mAdapter = null;
		}
	}
}
