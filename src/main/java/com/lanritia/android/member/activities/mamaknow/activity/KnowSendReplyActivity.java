/*
 * Lets the user post a follow-up comment on an answer, or reply to a specific reply, and keeps
 * unsent text as a per-user, per-answer draft. onCreate reads the parcelable answer and optional
 * reply, then builds the task, then the views, then restores the draft. Submit checks the text
 * locally and queues SendReplyListener. Its get() sends the comment request and its update()
 * handles the result on the activity. Cancel and back both save the draft before finishing, and a
 * successful send clears that same draft.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.helper.KnowFileHelper;
import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.DraftKnowBean;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CommentAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamaknow.uiblock.UserInputInfoBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 回复我的答案
 */
public class KnowSendReplyActivity extends BaseActivity {
	
	/**
	 * Intent extra key for the Y_Answer being commented on; it must be present, because the draft
	 * key and the request both call answer.getAnswerId().
	 */
	public static final String EXTRA_ANSWER = "answer";
	
	/**
	 * Optional intent extra key for the Y_Reply being answered; when it is absent the comment
	 * targets the answer itself.
	 */
	public static final String EXTRA_REPLY = "reply";
	
	private static final String TAG = "KnowSendReplyActivity";
	
	/**
	 * Upper bound on the content, used both as the input block's limit and in the submit check.
	 */
	private static final int MAX_CONTENT_LENGTH = 300;
	
	/**
	 * Lower bound; submit passes MIN_CONTENT_LENGTH - 1 to lengthExceeds, so text must exceed 4 to
	 * be accepted.
	 */
	private static final int MIN_CONTENT_LENGTH = 5;
	
	UserInputInfoBlock inputBlock;
	
	private AbTaskQueue taskQueue;
	
	private AbTaskItem sendTask;
	
	Y_Answer answer;
	
	Y_Reply reply;
	
	/**
	 * User id of the reply's author, filled by SendReplyListener.get(); if parsing fails it keeps
	 * its earlier value, 0 by default.
	 */
	long commentedUid;
	Context context;
	/** 标题栏的提交按钮 */
	Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		answer = getIntent().getParcelableExtra(EXTRA_ANSWER);
		reply= getIntent().getParcelableExtra(EXTRA_REPLY);
		setContentView(R.layout.mamaknow_answer_reply_layout);
		// initViews must run before restoreDraft, because restoreDraft writes into inputBlock and
		// skips the restore when it is still null.
		initTask();
		initViews();
		restoreDraft();
	}
	
	/*
	 * 初始化任务
	 */
	private void initTask() {
		taskQueue = AbTaskQueue.getInstance();
		if (sendTask == null) {
			sendTask = new AbTaskItem();
		}
		
		// A fresh listener is attached on each call so the reused task item always reports back to
		// this activity instance.
		sendTask.listener = new SendReplyListener(this);
	}
	
	/*
	 * 初始化视图
	 */
	private void initViews() {
		setTitleText("追问");
		setRightButtonText("确定");
		setLeftButtonText("取消");
		submitButton = rightButton;
		
		// The hint names the replied-to user when a reply was passed in; otherwise it shows a
		// generic prompt.
		inputBlock = new UserInputInfoBlock(findViewById(R.id.rl_input), false);
		if(reply!=null){
			inputBlock.setHint("回复" + reply.getUser().getNickname());
		}
		else{
			inputBlock.setHint("清晰表达，让人更容易理解您的意思");
		}
		inputBlock.setMaxInputNum(MAX_CONTENT_LENGTH);
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		saveDraft();
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the cancel path so the draft is saved before the activity
			// closes.
			onLeftButtonClick();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 提交事件
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		
		// The button is disabled at once to block repeat taps. Every rejecting branch below, and
		// every failure in update(), re-enables it, so a new check must do the same.
		submitButton.setEnabled(false);
		
		if (TextUtils.isEmpty(inputBlock.getContentText())) {
			ToastUtil.showLongToast("请输入内容");
			submitButton.setEnabled(true);
		} else if (StringUtil.lengthExceeds(inputBlock.getContentText(), MAX_CONTENT_LENGTH)) {
			ToastUtil.showLongToast("内容太多了");
			submitButton.setEnabled(true);
		} else if (!(StringUtil.lengthExceeds(inputBlock.getContentText(), MIN_CONTENT_LENGTH - 1))) {
			submitButton.setEnabled(true);
			ToastUtil.showLongToast("内容太少了");
		} else if (StringUtil.containsEmoji(inputBlock.getContentText())) {
			submitButton.setEnabled(true);
			ToastUtil.showLongToast("很抱歉，我们暂不支持表情发送");
		} else {
			// Only reached after all four checks pass; the button stays disabled until update()
			// reports a failure or the activity finishes.
			taskQueue.execute(sendTask);
		}
	}
	
	// 保存草稿
	private void saveDraft() {
		DraftKnowBean draftKnowBean = new DraftKnowBean();
		draftKnowBean.setContent(inputBlock != null ? inputBlock.getContentText() : "");
		// The pref name combines the user's mid, a fixed infix and the answer id, so each user
		// keeps a separate draft per answer; update() clears exactly this name after a successful
		// send.
		KnowPrefsHelper.saveObject(draftKnowBean, "KEY_REPLY_JSION",
				UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getMid() + "_PREF_REPLY_FILENAME_"
						+ answer.getAnswerId());
	}
	
	// 恢复草稿
	private void restoreDraft() {
		DraftKnowBean draft = KnowPrefsHelper.getObject("KEY_REPLY_JSION", DraftKnowBean.class, UserInfo.getInstance(
				BasicApplication.getInstance().getApplicationContext()).getMid()
					+ "_PREF_REPLY_FILENAME_"
					+ answer.getAnswerId());
		
		if (draft != null) {
			if (inputBlock != null) {
				inputBlock.setContextText(draft.getContent());
			}
		}
	}

	/**
	 * Task listener: get() builds and sends the comment request, and update() applies the response
	 * to the activity it holds.
	 */
	static class SendReplyListener extends AbTaskListener
	{
	  AnswerIdRes result = null;

	  final KnowSendReplyActivity activity;
  
	  SendReplyListener(KnowSendReplyActivity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public void get()
	  {
	    CommentAnswerReq req = new CommentAnswerReq();
	    req.setQuesId(activity.answer.getQuestionId());
	    req.setAnswerId(activity.answer.getAnswerId());
	    req.setContent(activity.inputBlock.getContentText());
	    // The city code is looked up from the city name stored in CityPreferences.
	    req.setCityCode(LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(CityPreferences.getCity(activity.getApplication())));
	    req.setAnswerType(1);
	    if (activity.reply != null)
	    {
	      try
	      {
	         // A non-numeric user id is swallowed, so the request is sent with whatever
	         // commentedUid already held.
	         activity.commentedUid = Long.parseLong(activity.reply.getUser().getUserId());
	      }
	      catch (Exception e)
	      {
	      }
	      req.setCommentedUid(activity.commentedUid);
	    }
	    this.result = (AnswerIdRes) KnowApiClient.getInstance(activity.context).commentAnswer(req);
	  }
  
	  @Override
	  public void update()
	  {
	    // Skips all UI work if the user left the screen while the request was in flight.
	    if (activity.isFinishing())
	      return;
	    if ((this.result == null) || (TextUtils.isEmpty(this.result.getCode())))
	    {
	      ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
	      activity.submitButton.setEnabled(true);
	      return;
	    }
	    // Only code "100" counts as success; any other code shows the server's description and
	    // re-enables submit.
	    if (!this.result.getCode().equals("100"))
	    {
	      if (this.result != null)
	        ToastUtil.showLongToast(this.result.getDesc());
	      LogUtil.debug(getClass(), this.result.getDesc());
	      activity.submitButton.setEnabled(true);
	      return;
	    }
	    // These broadcasts tell the question and answer detail screens to reload; the answer
	    // broadcast carries isremove=false because this was an addition.
	    activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
	    activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH").putExtra("isremove", false));
	    KnowFileHelper.clearTempDirs();
	    KnowPrefsHelper.clearPrefs(UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getMid() + "_PREF_REPLY_FILENAME_" + activity.answer.getAnswerId());
	    ToastUtil.showLongToast(this.result.getDesc());
	    activity.finish();
	  }
	}
}
