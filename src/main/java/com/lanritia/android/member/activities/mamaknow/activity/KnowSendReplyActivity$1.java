package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.helper.KnowFileHelper;
import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CommentAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Send-reply task. get() builds and posts the comment request, and update() applies the response
 * to the screen.
 */
class KnowSendReplyActivity$1 extends AbTaskListener
{
  AnswerIdRes result = null;

  final KnowSendReplyActivity activity;
  
  KnowSendReplyActivity$1(KnowSendReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void get()
  {
    CommentAnswerReq localCommentAnswerReq = new CommentAnswerReq();
    localCommentAnswerReq.setQuesId(activity.answer.getQuestionId());
    localCommentAnswerReq.setAnswerId(activity.answer.getAnswerId());
    localCommentAnswerReq.setContent(activity.inputBlock.getContentText());
    // The city code is looked up from the stored city name.
    localCommentAnswerReq.setCityCode(LocationDao.getInstance(activity.getApplicationContext()).queryCodeByName(CityPreferences.getCity(activity.getApplication())));
    localCommentAnswerReq.setAnswerType(1);
    if (activity.reply != null)
    {
      try
      {
         // If the user id does not parse, commentedUid keeps its earlier value (0 unless set
         // before), and that value is still sent.
         activity.commentedUid = Long.parseLong(activity.reply.getUser().getUserId());
      }
      catch (Exception localException)
      {
      }
      localCommentAnswerReq.setCommentedUid(activity.commentedUid);
    }
    this.result = (AnswerIdRes) KnowApiClient.getInstance(activity.context).commentAnswer(localCommentAnswerReq);
  }
  
  @Override
  public void update()
  {
    // Nothing is touched once the screen is closing.
    if (activity.isFinishing())
      return;
    // A missing response or empty code shows the generic server error and lets the user retry.
    if ((this.result == null) || (TextUtils.isEmpty(this.result.getCode())))
    {
      ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
      activity.submitButton.setEnabled(true);
      return;
    }
    // Only code "100" counts as success. Any other code shows the server's description and
    // re-enables the button.
    if (!this.result.getCode().equals("100"))
    {
      if (this.result != null)
        ToastUtil.showLongToast(this.result.getDesc());
      LogUtil.debug(getClass(), this.result.getDesc());
      activity.submitButton.setEnabled(true);
      return;
    }
    // On success, the question and answer detail screens are told to refresh.
    activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
    activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH").putExtra("isremove", false));
    KnowFileHelper.clearTempDirs();
    // The stored draft is removed before finish(). finish() does not go through onBackAction, so
    // the draft is not saved again.
    KnowPrefsHelper.clearPrefs(UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getMid() + "_PREF_REPLY_FILENAME_" + activity.answer.getAnswerId());
    ToastUtil.showLongToast(this.result.getDesc());
    activity.finish();
  }
}
