/*
 * Shows one vaccine's details for a child and lets the user mark it done or pending, change its
 * vaccination date and change its reminder time. The data arrives as intent extras. Each edit
 * updates the vaccine object v, sets changed and runs the one reused task item on the task queue.
 * The task's get() saves v through the API, or stores it locally when there is no network, and its
 * update() sets v's flag from the response code and refreshes the view. Marking the vaccine done
 * removes its stored reminder, marking it pending recomputes the reminder, and leaving the page
 * returns v only if something changed.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.orderhelper.ServiceStarter;
import com.lanritia.android.member.activities.vaccine.api.VaccineApi;
import com.lanritia.android.member.activities.vaccine.bean.RemaindVaccineList;
import com.lanritia.android.member.activities.vaccine.bean.VaccineDate;
import com.lanritia.android.member.activities.vaccine.bean.req.SaveVaccineReq;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.activities.vaccine.util.VaccineUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.widget.dialog.TextCountListener;
import com.lanritia.android.member.widget.dialog.TextResultListener;
import com.lanritia.android.member.widget.dialog.WidgetTimeDialog4Vaccine1;
import com.lanritia.android.member.widget.dialog.WidgetTimeDialog4Vaccine2;

import java.util.Date;
import java.util.Iterator;

public class VaccineDetailActivity extends BaseActivity implements
		TextResultListener, TextCountListener {

	TextView remindTimeText;
	private ImageView mustFlagImage;
	private TextView nameText;
	private TextView birthText;
	private TextView acceptTimeText;
	private TextView effectText;
	private TextView introText;
	private TextView vaccinationText;
	private TextView attentionText;
	private TextView nurseText;
	private TextView remindText;

	private Dialog dialog;
	RadioGroup rg;
	View remindLayout;
	private VaccineDetailsRes.VaccineDetail vaccineDetail;
	private VaccineDate vaccineDate;
	VaccineListRes.Vaccine v;
	Activity activity;

	/**
	 * True only after the user toggles the radio group once the task queue exists. Dialog results
	 * reset it, so the short tip in startTipCountdown follows only a radio toggle.
	 */
	boolean userChecked = false;
	/**
	 * Marks v as edited. get() saves only while it is true, and onLeftButtonClick returns v only
	 * when it is true. updateView also sets it, so any finished task counts as a change.
	 */
	boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.vaccine_detail);
		setTitleText("疫苗详情");
		initViews();
		initData();
		// Must stay after initData: the rg.check there fires the radio listener, and while
		// taskQueue is still null that listener does nothing, so showing the stored state neither
		// saves nor sets userChecked.
		initTaskQueue();

		// Stays empty when the intent carries no source_from extra, and is then recorded with the
		// page view.
		String source = "";
		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra("source_from"))) {
			source = getIntent().getStringExtra("source_from");
		}

		StatisticsUtil.addPV(activity, "1120200", source);
	}

	private void initViews() {
		nameText = (TextView) findViewById(R.id.tv_vaccine_name);
		mustFlagImage = (ImageView) findViewById(R.id.iv_must_flag);
		birthText = (TextView) findViewById(R.id.tv_birth);
		acceptTimeText = (TextView) findViewById(R.id.tv_accept_time);
		remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
		effectText = (TextView) findViewById(R.id.tv_effect);
		introText = (TextView) findViewById(R.id.tv_intro);
		vaccinationText = (TextView) findViewById(R.id.tv_vaccination);
		attentionText = (TextView) findViewById(R.id.tv_attention);
		nurseText = (TextView) findViewById(R.id.tv_nurse);
		remindLayout = findViewById(R.id.ll_remaind);
		remindText = (TextView) findViewById(R.id.tv_remind);
		rg = (RadioGroup) findViewById(R.id.rg_do);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// taskQueue is null during initData's rg.check (see onCreate), so that
				// programmatic selection is ignored.
				if (taskQueue != null) {
					StatisticsUtil.addPV(activity, "1120201");
					userChecked = true;
					// If the vaccination date is still in the future and the user picks done
					// (rb_2), a confirmation layout is shown instead of saving; btn_sure then
					// moves the date to today and saves, and btn_cancel reverts to rb_1. Every
					// other choice saves at once.
					if (!DateUtils.isPast(v.getInoculateTime())) {
						if (rg.getCheckedRadioButtonId() == R.id.rb_2) {
							findViewById(R.id.ll_time_tip_layout).setVisibility(
									View.VISIBLE);
							tipShowing = true;
						} else {
							changed = true;
							taskQueue.execute(taskItem);
						}
					} else {
						changed = true;
						taskQueue.execute(taskItem);
					}
				}
			}
		});

		findViewById(R.id.rl_tip).setOnClickListener(this);
	}

	private void initData() {

		vaccineDetail = (VaccineDetailsRes.VaccineDetail) getIntent()
				.getSerializableExtra("VaccineDetail");
		vaccineDate = (VaccineDate) getIntent().getSerializableExtra(
				"VaccineDate");
		v = (VaccineListRes.Vaccine) getIntent().getSerializableExtra("Vaccine");

		nameText.setText(vaccineDetail.getName());
		// "必打" marks a must-have vaccine, which is shown by the flag image.
		if (vaccineDetail.getMust().equals("必打")) {
			mustFlagImage.setVisibility(View.VISIBLE);
		} else {
			mustFlagImage.setVisibility(View.GONE);
		}

		String remindTime = "";
		// With v, the birth line shows the stage and a date computed from the stage and the
		// child's birthdate, and the child is found by v's kidId. Without v, only the accept date
		// from vaccineDate is shown.
		if (v != null) {
			String birth = UserInfo.getInstance(activity).getUser()
					.getChildByChildId(v.getKidId()).getBirthdate();
			birthText.setText(vaccineDetail.getStage()
					+ " "
					+ DateUtils.calculateBirthDate(birth, vaccineDetail.getStage()));
			acceptTimeText.setText(v.getInoculateTime() + "("
					+ DateUtils.getWeekdayName(v.getInoculateTime()) + ")");
			remindTime = v.getRemindTime();
		} else {
			acceptTimeText.setText(vaccineDate.getAcceptTime()+ "("
					+ DateUtils.getWeekdayName(vaccineDate.getAcceptTime()) + ")");
		}
		acceptTimeText.setOnClickListener(this);

		// A missing reminder time defaults to "10:00".
		if (TextUtils.isEmpty(remindTime)) {
			remindTime = "10:00";
		}
		// dateOffset "2" means the day of vaccination, "1" one day before and "0" two days before.
		// Any other value, or no v, falls back to one day before. For example, offset "0" with an
		// empty remind time gives "提前两天 10:00".
		if (v != null) {
			if (v.getDateOffset().equals("2")) {
				remindTime = "接种当天" + " " + remindTime;
			} else if (v.getDateOffset().equals("1")) {
				remindTime = "提前一天" + " " + remindTime;
			} else if (v.getDateOffset().equals("0")) {
				remindTime = "提前两天" + " " + remindTime;
			} else {
				remindTime = "提前一天" + " " + remindTime; // 默认是提前一天
			}
		} else {
			remindTime = "提前一天" + " " + remindTime; // 默认是提前一天
		}
		remindTimeText.setText(remindTime);

		// A done vaccine hides the reminder section and disables the remind-time field.
		if (vaccineDetail.isDone()) {
			remindTimeText.setEnabled(false);
			remindLayout.setVisibility(View.GONE);
		} else {
			remindTimeText.setEnabled(true);
			remindLayout.setVisibility(View.VISIBLE);
		}

		remindTimeText.setOnClickListener(this);

		rg.check(vaccineDetail.isDone() ? R.id.rb_2 : R.id.rb_1);

		effectText.setText(vaccineDetail.getPreventDisease());
		introText.setText(vaccineDetail.getIntro());
		// Newlines become <br> because Html.fromHtml collapses plain line breaks.
		vaccinationText.setText(Html.fromHtml(vaccineDetail.getVaccination()
				.replace("\n", " <br> ")));
		attentionText.setText(Html.fromHtml(vaccineDetail.getAttention()
				.replace("\n", " <br> ")));
		nurseText
				.setText(Html.fromHtml(vaccineDetail.getNurse().replace("\n", " <br> ")));
		remindText.setText(Html
				.fromHtml(vaccineDetail.getRemind().replace("\n", " <br> ")));

	}

	/**
	 * True while the confirmation layout is visible; startTipCountdown shows nothing while it is
	 * set.
	 */
	boolean tipShowing = false;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Confirms done for a future date: the date is replaced by today, both on screen and
			// in v, before saving.
			case R.id.btn_sure:
				findViewById(R.id.ll_time_tip_layout).setVisibility(View.GONE);
				changed = true;

				String acceptTime = DateUtils.formatDay(new java.util.Date());
				acceptTimeText.setText(acceptTime + "("
						+ DateUtils.getWeekdayName(acceptTime) + ")");
				VaccineDetailActivity.this.v.setInoculateTime(acceptTime);

				taskQueue.execute(taskItem);
				break;
			case R.id.btn_cancel:
				// rg.check fires the radio listener, which queues a save. changed is cleared right
				// after, and get() saves only if changed is still set when it runs.
				rg.check(R.id.rb_1);
				changed = false;
				findViewById(R.id.ll_time_tip_layout).setVisibility(View.GONE);
				break;
			case R.id.rl_tip:
				findViewById(R.id.rl_tip).setVisibility(View.GONE);
				break;
			case R.id.tv_accept_time:
				// The activity is passed as the listener to both dialogs, so their results come
				// back through onResult and onResultWithCount.
				dialog = new WidgetTimeDialog4Vaccine1(activity, this, acceptTimeText, VaccineDetailActivity.this.v);
				dialog.setCanceledOnTouchOutside(true);
				StatisticsUtil.addPV(activity, "1120202");
				break;
			case R.id.tv_remind_time:
				dialog = new WidgetTimeDialog4Vaccine2(activity, this, remindTimeText, VaccineDetailActivity.this.v);
				dialog.setCanceledOnTouchOutside(true);
				StatisticsUtil.addPV(activity, "1120203");
				break;
			default:
				break;
		}

	}

	AbTaskQueue taskQueue;
	AbTaskItem taskItem;

	/**
	 * One task item is reused for every save, and its get() and update() share the response field.
	 */
	private void initTaskQueue() {
		taskQueue = AbTaskQueue.getInstance();
		if (taskItem == null) {
			taskItem = new AbTaskItem();
		}
		taskItem.listener = new AbTaskListener() {
			private BaseRes response;

			@Override
			public void update() {
				// Code "100" counts as success and clears v's flag. Any other code, or no response
				// (offline, or changed was false), sets flag "1".
				if (response != null && response.getCode().equals("100")) {
					v.setFlag("");
				} else {
					v.setFlag("1");
				}
				updateView();
			}

			@Override
			public void get() {
				response = null;
				if (changed) {
					SaveVaccineReq saveReq = buildSaveRequest();
					if (NetworkUtil.isNetworkAvailable(activity)) {
						response = VaccineApi.getInstance(activity).saveVaccine(saveReq);
					} else {
						v.setFlag("1");
						updateView();
						VaccineUtil.saveVaccine(v);
						LogUtil.debug("UploadReceiver", "saveVaccine2Local ");
					}

				}
			}
		};
	}

	/**
	 * Writes the radio state ("1" for done, "0" otherwise), the current time and the user's bid
	 * into v, then serializes v's exposed fields as the request body. v itself changes even if the
	 * request is never sent.
	 */
	final SaveVaccineReq buildSaveRequest() {
		SaveVaccineReq saveReq = new SaveVaccineReq();

		v.setInoculated(rg.getCheckedRadioButtonId() == R.id.rb_2 ? "1" : "0");
		v.setCreatedTime(DateUtils.formatDateTime(new Date()));
		v.setCreatedBy(UserInfo.getInstance(activity).getBid());
		saveReq.setStr(GsonUtils.toJsonExposed(v));
		return saveReq;
	}

	/**
	 * Makes its view changes through runOnUiThread, so callers such as the task's get() and
	 * update() need not run on the UI thread. Pending re-enables the remind time and recomputes
	 * the reminder. Done hides the reminder, drops its stored entry and, after a user toggle,
	 * shows the brief tip.
	 */
	final void updateView() {
		changed = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (rg.getCheckedRadioButtonId() == R.id.rb_1) {
					remindTimeText.setEnabled(true);
					updateRemind();
					remindLayout.setVisibility(View.VISIBLE);
				} else {
					remindTimeText.setEnabled(false);

					remindLayout.setVisibility(View.GONE);
					removeRemindVaccine(); // 不再需要提醒了

					if (userChecked) { //用户点击了已接种或者未接种的选项
						startTipCountdown();
						// Cleared after the countdown starts, so later calls are not blocked.
						tipShowing = false;
					}
				}
			}
		});
	}

	/**
	 * Reminders are kept as JSON under "vaccine" in shared preferences. Every entry whose vaccine
	 * name equals this vaccine's name is removed, the list is written back and the tip service is
	 * restarted. If nothing is stored, nothing is written and the service is not restarted.
	 */
	final void removeRemindVaccine() {
		String orignStr = SharedPrefsUtils.getCommonString("vaccine",
				getApplicationContext());
		LogUtil.error(logTag, "修改前：" + orignStr);
		String newStr = "";
		RemaindVaccineList list = new RemaindVaccineList();
		if (!TextUtils.isEmpty(orignStr)) {

			list = GsonUtils.fromJsonClass(orignStr, RemaindVaccineList.class);
			// The immunity currently modified will not be remained.
			Iterator<VaccineDate> iterator = list.getRemaindVaccineList().iterator();
			while (iterator.hasNext()) {
				VaccineDate v = iterator.next();
				if (vaccineDetail.getName().equals(v.getVaccineName())) {
					iterator.remove();
				}
			}

			newStr = GsonUtils.toJsonExposed(list);
			SharedPrefsUtils.putCommonString("vaccine", newStr, getApplicationContext());
			LogUtil.error(logTag, "修改后：" + SharedPrefsUtils.getCommonString("vaccine", getApplicationContext()));
			ServiceStarter.restartVaccineTipService(this.getApplicationContext(), logTag);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Without a change no result is set, so the caller receives RESULT_CANCELED.
		if (changed) {
			Intent intent = new Intent();
			intent.putExtra("Vaccine", v);
			this.setResult(RESULT_OK, intent);
		}
		this.finish();
	}

	@Override
	public void onResult(String result) {
		// A date chosen in a dialog clears userChecked so that no tip countdown follows, then v is
		// saved with the new date.
		userChecked = false;
		changed = true;
		v.setInoculateTime(result);
		taskQueue.execute(taskItem);
	}

	@Override
	public void onResultWithCount(String result, int offset) {
		userChecked = false;
		changed = true;
		v.setRemindTime(result);

		// The offset is stored as text, for example 1 becomes "1", which initData shows as one day
		// before.
		v.setDateOffset(offset + "");
		taskQueue.execute(taskItem);
	}

	final void updateRemind() {
		// The reminder is recomputed only while VaccineUtil treats v as pending.
		if (VaccineUtil.isPendingInoculation(v)) {// 计算提醒日期
			VaccineUtil.updateRemindVaccine(activity, v, vaccineDetail);
		}

	}

	@Override
	public void onBackPressed() {
		onLeftButtonClick();
	}

	final void startTipCountdown() {
		// Runs only for a past vaccination date while no confirmation is showing. rl_tip appears
		// on the first tick and hides when the timer finishes, about 1.2 seconds later (1200 ms
		// total, 1000 ms ticks).
		if (DateUtils.isPast(v.getInoculateTime()) && !tipShowing) {
			CountDownTimer timer = new CountDownTimer(1200, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					findViewById(R.id.rl_tip).setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish() {
					findViewById(R.id.rl_tip).setVisibility(View.GONE);
					tipShowing = false;
				}
			};
			timer.start();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
