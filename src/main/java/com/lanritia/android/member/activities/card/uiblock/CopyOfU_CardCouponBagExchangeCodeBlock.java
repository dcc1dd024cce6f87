/*
 * Displays an exchange code with a countdown bar and polls the server for the code's status.
 * update takes a GetExchangeCodeRes. On code 100 it shows the code, fills the bar and starts a
 * daemon Timer that ticks each second; otherwise it shows a toast and the countdown label. Each
 * tick lowers the bar by one and decrements activeTime, and at every fifth value while activeTime
 * is non-negative it starts a GetCodeStatusTask. The timer stops when the bar reaches zero, when
 * activeTime falls to -3, or when a status reply says 1 or 2. In each of these cases tv_count_down
 * becomes visible.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTask;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusReq;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusRes;
import com.lanritia.android.member.domain.point.GetExchangeCodeRes;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CopyOfU_CardCouponBagExchangeCodeBlock implements Y_UIBlock {

	private static final String TAG = "U_CardCouponBagExchangeCodeBlock";
	/**
	 * One bar unit per second, so 300 units is three minutes; update passes progressValue*100 =
	 * 30000, which ProgressBar clamps to its max.
	 */
	int progressValue = 100 * 3; // 每个格子就是1s，3分钟就是300秒
	/**
	 * Seconds left before the code expires, taken from the response; ticks carry it below zero.
	 */
	int activeTime = 0;
	String exChangeCode = "";
	private ProgressBar pb_progress;
	private TextView tv_count_down;

	private View container;
	private Context mContext;
	private Timer mTimer = null;	
	
	public CopyOfU_CardCouponBagExchangeCodeBlock(View view) {
		container = view;
		mContext = view.getContext();
	}

	/**
	 * True whenever the label is visible, which happens after startLoading, after an error
	 * response, after expiry or after a final status; false before update has looked up the label.
	 */
	public boolean isCountDownTimeOver() {

		if (tv_count_down != null && tv_count_down.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof GetExchangeCodeRes) {
			tv_count_down = getView(R.id.tv_count_down);
			GetExchangeCodeRes res = (GetExchangeCodeRes) t;
			// Any code other than 100 is treated as a failure.
			if (!res.getCode().equals("100")) {
				ToastUtil.showLongToast(res);
				tv_count_down.setVisibility(View.VISIBLE);
			}

			else {
				exChangeCode = res.getExchangeCode();

				TextView tv_exchangeCode = getView(R.id.tv_exchange_code);
				pb_progress = getView(R.id.pbar_progress);
				((Activity) mContext).setProgress(progressValue * 100);
				pb_progress.setProgress(progressValue * 100);
				tv_exchangeCode.setText(exChangeCode);
				activeTime = 0;
				// A missing or unparsable active time falls back to 120 seconds.
				try {
					activeTime = Integer.valueOf(res.getActiveTime());
				} catch (NumberFormatException e) {
					activeTime = 120;
				}
				// Daemon timer that first fires after one second and then every second, on its own
				// thread rather than the UI thread.
				mTimer = new Timer(true);
				mTimer.schedule(new InnerTimeTask(), 1000L, 1000L);
			}

		} else {
			ToastUtil.showLongToast("服务器返回值为空");
		}

	}

	@Override
	@Deprecated
	public View getContentView() {
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int resId) {
		return (T) container.findViewById(resId);
	}

	// 开始加载显示
	public void startLoading() {
		if (container != null) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_count_down = getView(R.id.tv_count_down);
					tv_count_down.setText("正在获取...");
					tv_count_down.setVisibility(View.VISIBLE);
				}
			});

		}
	}

	public interface GetCodeListener {
		void onClick();
	}

	class InnerTimeTask extends TimerTask {

		public InnerTimeTask() {

		}
		@Override
		public void run() {
			activeTime--;
			if (((Activity) mContext).isFinishing()) {
				cancel();
			}
			// The bar value is read back after the decrement and drives both the visibility update
			// and the stop check below.
			pb_progress.incrementProgressBy(-1);

			final int progressValue = pb_progress.getProgress();
			((Activity) mContext).setProgress(progressValue * 100);

			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (progressValue == 0) {
						tv_count_down.setVisibility(View.VISIBLE);
					} else {
						tv_count_down.setVisibility(View.INVISIBLE);
					}
				}
			});

			// 每5秒查询一次兑换码状态
			if (activeTime >= 0 && (activeTime % 5) == 0) {
				// With activeTime 120 the first tick makes it 119, so checks run at 115, 110 and
				// so on down to 0.
				ExchangeCodeStatusReq request = new ExchangeCodeStatusReq();
				request.setExchangeCode(exChangeCode);

				GetCodeStatusTask task = new GetCodeStatusTask((Activity) mContext);
				task.execute(request);
			}

			// Once the bar hits zero, both this task and the whole timer are stopped.
			if (progressValue <= 0) {
				cancel();
				mTimer.cancel();
				
				 ((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_count_down.setVisibility(View.VISIBLE);
					}
				});
				 

			}
			// Three ticks past expiry the timer stops even if the bar still has units left, e.g.
			// activeTime 120 against a bar of 300.
			if (activeTime <= 0 - 3) {
				mTimer.cancel();
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_count_down.setVisibility(View.VISIBLE);
					}
				});				
			}
		}
	}

	class GetCodeStatusTask extends AsyncReqTask {
		public GetCodeStatusTask(Context context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq baseReq) {
			return PointApi.getInstance((Activity) mContext).getExchangeCodeStatus((ExchangeCodeStatusReq) baseReq);
		}

		protected void handleResponse(BaseRes baseRes) {

			if (((Activity) mContext).isFinishing())
				return;

			// Only a successful reply is acted on: status 1 or 2 stops the timer and shows the
			// label, and any other status hides it.
			if (baseRes.getCode().equals("100")) {
				final ExchangeCodeStatusRes codeRes = (ExchangeCodeStatusRes) baseRes;

				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (codeRes.getCodeStatus().equals("1")) {
							mTimer.cancel();
							tv_count_down.setVisibility(View.VISIBLE);
						} else if (codeRes.getCodeStatus().equals("2")) {
							mTimer.cancel();
							tv_count_down.setVisibility(View.VISIBLE);
						} else {
							tv_count_down.setVisibility(View.INVISIBLE);
						}

					}
				});
			}
		}
	}

}
