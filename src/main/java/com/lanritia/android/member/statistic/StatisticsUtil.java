/*
 * Records page-view events. The addPV overloads put a point code, variables, source, question id
 * or ad JSON into a Bundle and post it to one background HandlerThread. Its callback runs
 * doAddAction, which builds a NewStatisticsObj, copies in the values, signs it again and appends
 * its exposed JSON under "newpvdata" for ServiceUploadPVStatistics to upload. All events go
 * through one looper, so records are built and appended one at a time, in posting order. The first
 * event after the store is cleared also records "pv_create_time".
 */
package com.lanritia.android.member.statistic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.SharedPrefsUtils;

import org.json.JSONObject;

/**
 * PV统计工具类
 *
 */
public class StatisticsUtil {

	/**
	 * ServiceUploadPVStatistics reads the same literal key, so the two must stay equal.
	 */
	public static final String NEW_PV_DATA = "newpvdata";

	public static String system;

	public static String getSystem() {
		return system;
	}

	public static void setSystem(String system) {
		StatisticsUtil.system = system;
	}

	/**
	 * Started on the first addPV(Bundle) call and never quit, so one worker thread serves every
	 * event.
	 */
	private static HandlerThread doAddPvActionHThread = null;

	private static Handler doAddPvHandler = null;

	public static String uid;

	public static String getUid() {
		return uid;
	}

	public static void setUid(String uid) {
		StatisticsUtil.uid = uid;
	}

	public static void addPV(Context mContext, String code) {
		// The "" values for vars and sourceFrom count as empty in doAddAction, so neither is set
		// on the record.
		addPV(mContext, code, "", "");
	}

	public static void addPV(Context mContext, String code, String sourceFrom) {
		addPV(mContext, code, "", sourceFrom);
	}

	/**
	 * 
	 * @param vars
	 *            变量
	 * @param sourceFrom
	 *            来自哪里
	 */
	public static void addPV(Context mContext, String code, String vars,
			String sourceFrom) {
		addPV(mContext, code, vars, sourceFrom, null);
	}

	/**
	 * 根据广告信息做PV统计
	 * 
	 * @param code
	 * @param vars
	 *            变量
	 * @param adJson
	 *            广告json
	 */
	public static void addPVWithSource(Context mContext, String code,
			String vars, String adJson) {
		// sourceFrom is null here; the bundle's source is ignored anyway whenever adJson is
		// non-empty.
		addPV(mContext, code, vars, null, adJson);
	}

	/**
	 * 
	 * @param vars
	 *            变量
	 * @param sourceFrom
	 *            来自哪里
	 * @param adJson
	 *            广告json
	 */
	public static void addPV(Context mContext, String code, String vars,
			String sourceFrom, String adJson) {

		Message msg = Message.obtain();
		// getData creates a bundle if the message has none. Only this bundle is carried on to the
		// worker thread.
		Bundle bundle = msg.getData();

		if (bundle == null) {
			bundle = new Bundle();
		}

		bundle.putString("code", code);
		bundle.putString("vars", vars);
		bundle.putString("source_from", sourceFrom);

		// The key is added only for non-empty JSON, and its presence is what makes doAddAction
		// take the ad-JSON branch.
		if (!TextUtils.isEmpty(adJson)) {
			bundle.putString("jsonStr", adJson);
		}

		addPV(bundle);
	}

	/**
	 * 根据question_id做PV统计
	 * 
	 * @param code
	 * @param questionId
	 */
	public static void addPVWithQuestionId(String code, String questionId) {

		Message msg = Message.obtain();
		Bundle bundle = msg.getData();

		if (bundle == null) {
			bundle = new Bundle();
		}

		bundle.putString("code", code);
		// No jsonStr key is set, so doAddAction takes the plain branch and copies question_id.
		bundle.putString("question_id", questionId);

		addPV(bundle);
	}


	/**
	 * 将pv数据交给后台线程处理
	 * 
	 * @param msgBundle
	 *            含 code、source_from、jsonStr、question_id 等键
	 */
	public static void addPV(Bundle msgBundle) {
		// A null bundle is dropped silently, before the worker thread is created.
		if (msgBundle == null)
			return;

		if (doAddPvActionHThread == null) {
			doAddPvActionHThread = new HandlerThread("doAddPvActionHThread");
			doAddPvActionHThread.start();
		}

		if (doAddPvHandler == null) {
			doAddPvHandler = new Handler(doAddPvActionHThread.getLooper(),
					new HandleAddPvActionCallback());
		}

		Message handleAddPvActionMsg = Message.obtain();
		handleAddPvActionMsg.setData(msgBundle);
		// Returns at once. The record is built later on the worker thread with the application
		// context, and the Context passed to the public overloads is not used.
		doAddPvHandler.sendMessage(handleAddPvActionMsg);
	}

	/**
	 * 处理添加 pv数据行为
	 *
	 */
	private static class HandleAddPvActionCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {

			if (msg != null) {
				if (msg != null) {
					Bundle msgBundle = msg.getData();
					if (msgBundle != null) {
						doAddAction(BasicApplication.getInstance(), msgBundle);
					}
				}
			}

			// Returning true marks the message handled, so the Handler does not also call its own
			// handleMessage.
			return true;
		}

	}

	/**
	 * 构建、保存新的pv数据串
	 * 
	 * @param context
	 * @param msgBundle
	 */
	static void doAddAction(Context context, Bundle msgBundle) {
		// Runs before the record is built, so the first event after a clear always sets
		// "pv_create_time".
		resetPVCreateTime(context);
		String code = msgBundle.getString("code");
		String vars = msgBundle.getString("vars");
		String source_from = msgBundle.getString("source_from");
		String jsonStr = msgBundle.getString("jsonStr");
		String question_id = msgBundle.getString("question_id");

		// The constructor has already signed the bare record; the values set below change it, so
		// generateSign must run again at the end.
		NewStatisticsObj statisticsObj = new NewStatisticsObj();
		if (!TextUtils.isEmpty(code)) {
			statisticsObj.setPoint_code(code);
		}

		if (!TextUtils.isEmpty(vars)) {
			// vars goes into var_x, but a non-empty var_x in the ad JSON replaces it.
			statisticsObj.setVar_x(vars);
		}

		// When ad JSON is present, its keys are used (its var_x replaces vars), and the bundle's
		// source_from and question_id are ignored. optString gives "" for a missing key, so those
		// fields stay unset. If parsing throws, the event is still saved with the point code, vars
		// and the common data.
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (jsonObj != null) {
					String campaign = jsonObj.optString("campaign");
					if (!TextUtils.isEmpty(campaign)) {
						statisticsObj.setCampaign(campaign);
					}

					String url = jsonObj.optString("url");
					if (!TextUtils.isEmpty(url)) {
						statisticsObj.setUrl(url);
					}

					String user_sourceid = jsonObj.optString("user_sourceid");
					if (!TextUtils.isEmpty(user_sourceid)) {
						statisticsObj.setUser_sourceid(user_sourceid);
					}

					String pluralSource_from = jsonObj
							.optString("source_from");
					if (!TextUtils.isEmpty(pluralSource_from)) {
						statisticsObj.setSource_from(pluralSource_from);
					}

					String sku = jsonObj.optString("sku");
					if (!TextUtils.isEmpty(sku)) {
						statisticsObj.setSku(sku);
					}

					String spu = jsonObj.optString("spu");
					if (!TextUtils.isEmpty(spu)) {
						statisticsObj.setSpu(spu);
					}

					String course_id = jsonObj.optString("course_id");
					if (!TextUtils.isEmpty(course_id)) {
						statisticsObj.setCourse_id(course_id);
					}

					String account_id = jsonObj.optString("account_id");
					if (!TextUtils.isEmpty(account_id)) {
						statisticsObj.setAccount_id(account_id);
					}

					String terminal_code = jsonObj.optString("terminal_code");
					if (!TextUtils.isEmpty(terminal_code)) {
						statisticsObj.setTerminal_code(terminal_code);
					}

					String coupon_defid = jsonObj.optString("coupon_defid");
					if (!TextUtils.isEmpty(coupon_defid)) {
						statisticsObj.setCoupon_defid(coupon_defid);
					}

					String expert_id = jsonObj.optString("expert_id");
					if (!TextUtils.isEmpty(expert_id)) {
						statisticsObj.setExpert_id(expert_id);
					}

					String questionId = jsonObj.optString("question_id");
					if (!TextUtils.isEmpty(questionId)) {
						statisticsObj.setQuestion_id(questionId);
					}

					String var_x = jsonObj.optString("var_x");
					if (!TextUtils.isEmpty(var_x)) {
						statisticsObj.setVar_x(var_x);
					}

					String var_y = jsonObj.optString("var_y");
					if (!TextUtils.isEmpty(var_y)) {
						statisticsObj.setVar_y(var_y);
					}

					String var_z = jsonObj.optString("var_z");
					if (!TextUtils.isEmpty(var_z)) {
						statisticsObj.setVar_z(var_z);
					}
				}

			} catch (Exception e) {
			}

		} else {
			// This branch runs only when there is no ad JSON.
			if (!TextUtils.isEmpty(source_from)) {
				statisticsObj.setSource_from(source_from);
			}

			if (!TextUtils.isEmpty(question_id)) {
				statisticsObj.setQuestion_id(question_id);
			}
		}

		// Besides re-signing, this clears fields over their limits. For example, a 301-character
		// var_x from the ad JSON becomes null before the record is saved.
		statisticsObj.generateSign();

		// Each event is appended to the one stored string under NEW_PV_DATA, and the upload
		// service later sends it in a single request.
		SharedPrefsUtils.appendPvData(context, NEW_PV_DATA,
				GsonUtils.toJsonExposed(statisticsObj));

	}

	/**
	 * Writes only when no value is stored, so the value keeps the time of the first event since
	 * the upload service last removed it.
	 */
	private static void resetPVCreateTime(Context context) {
		String pv_create_time = SharedPrefsUtils.getCommonStringWithFallback(context,"pv_create_time");
		if(TextUtils.isEmpty(pv_create_time)){
			SharedPrefsUtils.putCommonStringValue(context,"pv_create_time",String.valueOf(System.currentTimeMillis()));
		}
	}

	/**
	 * 读取本地保存的 pv 数据串
	 * 
	 * @param context
	 */
	public static void getPV(Context context) {

		SharedPrefsUtils.getPvData(context, "");

	}

	public StatisticsUtil() {
	}

}
