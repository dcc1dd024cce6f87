/*
 * Shows a reward notice whose background flips between two images, with, for the three ranked
 * types, a counter ticking up to a total and a coin animation played once. showResult picks the
 * texts and images, clears pending background and counter messages, and starts Handler loops that
 * share timerCount, coinFrame and bgPhase. Each loop reschedules itself with delayed messages; the
 * background loop stops only when dismiss or the next showResult removes its messages. Tapping the
 * animation area or the tips text dismisses the dialog.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.DrawableIds;
import com.lanritia.android.member.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 答案被采纳、沙发奖励动画的dialog
 */
public class KnowNoticeDialog extends Dialog {

	/**
	 * Type codes read by showResult; any other value only shows the dialog and clears pending
	 * background and counter messages.
	 */
	public static final int TYPE_ACCEPTED = 0;
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_THIRD = 3;

	TextView timerView;
	ImageView bgImage;
	ImageView animImage;
	private TextView tipsView;
	private ImageView ribbonImage;
	private View animContainer;

	private static final int SLOT_SIZE = 960;
	private static final int SLOT_GAP = 120;

	private AnimationDrawable animation;
	private DismissCallback dismissListener;
	
	/**
	 * Shared loop state: timerCount is the last number the counter showed, coinFrame is the coin
	 * frame to display next, and bgPhase is which background image shows next (0 the first, 1 the
	 * second).
	 */
	int timerCount = 0;
	int coinFrame = 0;
	int bgPhase = 0;

	public KnowNoticeDialog(Context context) {
		super(context);
	}

	public KnowNoticeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamaknow_notice_dialog);
		bindViews();
	}

	/**
	 * 初始化
	 */
	private void bindViews() {
		bgImage = (ImageView) findViewById(R.id.dialog_image_bg);
		animContainer = findViewById(R.id.fl_anim);
		animImage = (ImageView) findViewById(R.id.dialog_anim);
		tipsView = (TextView) findViewById(R.id.dialog_tips);
		timerView = (TextView) findViewById(R.id.dialog_timer);
		ribbonImage = (ImageView) findViewById(R.id.dialog_award_ribbon);
		
		animContainer.setOnClickListener(clickListener);
		tipsView.setOnClickListener(clickListener);
	}

	/**
	 * Shared by the animation container and the tips text, so a tap on either closes the dialog
	 * through the overridden dismiss.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			KnowNoticeDialog.this.dismiss();
		}
	};
	
	/**
	 * 显示对应类型的提示并开始动画
	 * 
	 * @param type
	 * @param total
	 */
	public void showResult(int type, int total) {
		// show() comes first because the views are bound in onCreate, which runs on the first
		// show; the text and image calls below would otherwise reach null fields.
		show();
		bgHandler.removeCallbacksAndMessages(null);
		timerHandler.removeCallbacksAndMessages(null);
		// The counter restarts from zero on every call.
		timerCount = 0;
		Message message;
		switch (type) {
		case TYPE_ACCEPTED:
			tipsView.setText(Html.fromHtml("您的答案被采纳<br>简直就是<font color=#fffd5a>妈妈中的学霸！</font>"));
			// Starts the flip loop at once with both image ids in arg1 and arg2; bgPhase 0 makes
			// the first image show first.
			message = bgHandler.obtainMessage(0);
			bgPhase = 0;
			message.arg1 = R.drawable.accepted_bg1;
			message.arg2 = R.drawable.accepted_bg2;
			bgHandler.sendMessage(message);
			// The accepted type has no counter, coin animation or ribbon, so those views are
			// hidden.
			animImage.setVisibility(View.GONE);
			timerView.setVisibility(View.GONE);
			ribbonImage.setVisibility(View.GONE);
			break;
		case TYPE_FIRST:
			tipsView.setText(Html.fromHtml("完美！<font color=#fffd5a>第一个</font>拔刀相助"));
			message = bgHandler.obtainMessage(1);
			bgPhase = 0;
			message.arg1 = R.drawable.bg_5_reword;
			message.arg2 = R.drawable.bg_5_reword2;
			bgHandler.sendMessage(message);
			
			// Counter start: after 150 ms the timer loop shows 1, then one more every 150 ms up to
			// total.
			Message message3 = timerHandler.obtainMessage(1);
			message3.arg1 = total;
			timerHandler.sendMessageDelayed(message3, 150);
			
			animImage.setImageResource(R.drawable.reword_5_coin1);

			coinFrame = 1;
			// What 1 selects the reword_5_coin frames; they load 120 ms apart, starting 200 ms
			// from now, and arg1 is the last frame number.
			Message message4 = coinHandler.obtainMessage(1);
			message4.arg1 = 8; // last frame
			coinHandler.sendMessageDelayed(message4, 200);
			break;
		case TYPE_SECOND:
			tipsView.setText(Html.fromHtml("<font color=#fffd5a>第二个</font>也是棒棒哒"));
			message = bgHandler.obtainMessage(2);
			bgPhase = 0;
			message.arg1 = R.drawable.bg_3_reword;
			message.arg2 = R.drawable.bg_3_reword2;
			bgHandler.sendMessage(message);

			Message message6 = timerHandler.obtainMessage(1);
			message6.arg1 = total;
			timerHandler.sendMessageDelayed(message6, 150);
			
			animImage.setImageResource(R.drawable.reword_3_coin1);
			coinFrame = 1;
			// What 2 selects the reword_3_coin frames, ending at frame 7.
			Message message7 = coinHandler.obtainMessage(2);
			message7.arg1 = 7; // last frame
			coinHandler.sendMessageDelayed(message7, 200);
			break;
		case TYPE_THIRD:
			// Unlike the other cases, the tip here is plain text from a string resource rather
			// than HTML.
			String content = this.getContext().getResources()
					.getString(R.string.sofa_thrid_tip);
			tipsView.setText(content);
			message = bgHandler.obtainMessage(3);
			bgPhase = 0;
			message.arg1 = R.drawable.bg_1_reword;
			message.arg2 = R.drawable.bg_1_reword2;
			bgHandler.sendMessage(message);

			Message message9 = timerHandler.obtainMessage(1);
			message9.arg1 = total;
			timerHandler.sendMessageDelayed(message9, 150);
			
			animImage.setImageResource(R.drawable.reword_1_coin2);
			coinFrame = 1;
			// What 3 selects the reword_1_coin frames 1 to 8.
			Message message10 = coinHandler.obtainMessage(3);
			message10.arg1 = 8; // last frame
			coinHandler.sendMessageDelayed(message10, 200);
			break;
		default:
			break;
		}
	}

	/**
	 * 背景图转换
	 */
	final Handler bgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (bgImage != null) {
				if (bgPhase == 1 && msg.arg2 > 0) {
					bgImage.setImageResource(msg.arg2);
				} else if (bgPhase == 0 && msg.arg1 > 0){
					bgImage.setImageResource(msg.arg1);
				}
			}

			// This handler never reads the what code of the follow-up message; only arg1 and arg2
			// matter.
			Message message = bgHandler.obtainMessage(1);
			if (bgPhase == 1) {
				bgPhase = 0;
			} else {
				bgPhase = 1;
			}
			message.arg1 = msg.arg1;
			message.arg2 = msg.arg2;

			bgHandler.sendMessageDelayed(message, 200);
		}
	};

	/**
	 * Counts up by one per message: with total 3 it shows 1, 2, 3 at 150 ms steps and stops once
	 * timerCount reaches arg1. A total of 0 or less still shows 1 once, because the count is
	 * raised before the check.
	 */
	final Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				timerCount++;
				timerView.setText("" + timerCount);
				if (timerCount < msg.arg1) {
					Message message = timerHandler.obtainMessage(1);
					message.arg1 = msg.arg1;
					timerHandler.sendMessageDelayed(message, 150);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	final Handler coinHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					
					if (animImage != null) {
						int resId = getResourceId("reword_5_coin" + coinFrame);
						// -1 means getResourceId found no field with that name, so this frame is
						// skipped but the loop goes on.
						if (resId != -1) {
							ImageLoader.getInstance().displayImage(
									"drawable://" + resId, animImage);
						}
					}

					if (coinFrame < msg.arg1) {
						Message message = timerHandler.obtainMessage(1);
						message.arg1 = msg.arg1;
						coinHandler.sendMessageDelayed(message, 120);
					} else {
						coinFrame = 0;
					}
					coinFrame++;
					break;
				case 2:
					
					if (animImage != null) {
						int resId = getResourceId("reword_3_coin" + coinFrame);
						if (resId != -1) {
							ImageLoader.getInstance().displayImage(
									"drawable://" + resId, animImage);
						}
					}
					
					if (coinFrame < msg.arg1) {
						Message message = timerHandler.obtainMessage(2);
						message.arg1 = msg.arg1;
						coinHandler.sendMessageDelayed(message, 120);
					} else {
						coinFrame = 0;
					}

					coinFrame++;
					break;
				case 3:

					if (animImage != null) {
						int resId = getResourceId("reword_1_coin" + coinFrame);
						if (resId != -1) {
							ImageLoader.getInstance().displayImage(
									"drawable://" + resId, animImage);
						}
					}
					
					if (coinFrame < msg.arg1) {
						Message message = timerHandler.obtainMessage(3);
						message.arg1 = msg.arg1;
						coinHandler.sendMessageDelayed(message, 120);
					} else {
						coinFrame = 0;
					}

					coinFrame++;
					break;
				}
			} catch (Exception e) {
				dismiss();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Looks up a static int field on DrawableIds by reflection, so names built as prefix plus
	 * frame number must match declared field names; any failure is printed and yields -1.
	 */
	private int getResourceId(String name) {
		int resId = -1;
		try {
			resId = DrawableIds.class.getDeclaredField(name).getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	/**
	 * Clears the background and any visible frame images and removes pending background flips,
	 * then notifies the callback and closes.
	 */
	@Override
	public void dismiss() {
		if (bgImage != null && bgImage.getVisibility() == View.VISIBLE
				&& bgImage.getDrawable() != null) {
			
			if(animation != null){
				animation.stop();
			}
			animation = null;
			bgImage.setImageDrawable(null);
		}

		// Only views that are visible and still hold a drawable are cleared; recycleImage casts
		// that drawable to BitmapDrawable, so it expects that type.
		if (animImage != null && animImage.getVisibility() == View.VISIBLE
				&& animImage.getDrawable() != null) {
			recycleImage(animImage);
		}
		
		if (ribbonImage != null && ribbonImage.getVisibility() == View.VISIBLE
				&& ribbonImage.getDrawable() != null) {
			recycleImage(ribbonImage);
		}
		bgHandler.removeCallbacksAndMessages(null);
		System.gc();
		
		// The callback always gets true and runs before the dialog actually closes.
		if(dismissListener != null){
			dismissListener.onDismiss(true);
		}

		super.dismiss();
		
	}
	
	/**
	 * 加对话框消失监听
	 * @param listener
	 */
	public void setDismissListener(DismissCallback listener){
		this.dismissListener = listener;
	}
	
	private void recycleImage(ImageView imageView){
		// The view is detached from its bitmap. The bitmap may be shared with resource or loader
		// caches, so it is not recycled here.
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		imageView.setImageDrawable(null);
	}
}
