/*
 * Takes a PushMessage from the launching intent, reports it as read in the background, opens the
 * screen its URL maps to (or the message home when the URL is empty or maps to nothing), and
 * finishes immediately. Before opening a mapped screen, it checks the running tasks and the
 * application's registered home activity. If either is missing, the home navigator is started
 * first so the target lands above it.
 */
package com.lanritia.android.member.getui;

import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.message.MessageHomeActivity;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.message.UpdataMsgRead;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.util.LogUtil;

public class TransparentActivity extends Activity {
	
	/**
	 * 活动标识
	 */
	private final static String TAG = "TransparentActivity";
	
	/**
	 * 异步任务线程池
	 */
	private AbTaskPool taskPool;

	/**
	 * 向服务端更新
	 */
	private AbTaskItem updataItem;
	
	/**
	 * Set in onCreate and read again later by the background task's get().
	 */
	PushMessage pushMessage;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			pushMessage = (PushMessage)getIntent().getParcelableExtra("PushMessage");
		}
		
		// Null when the intent has no "PushMessage" extra; then the activity only finishes.
		if(pushMessage != null){
			//向服务端发送是否已读标记
			setTask();
			LogUtil.error(TAG, "toUrl====>"+pushMessage.getToUrl()+";content="+pushMessage.getContent() + ";isCover="+pushMessage.getIsCover());

			//判断跳转的链接是否为空，如果找不到与此url对应的页面，则跳转消息首页
			if(!TextUtils.isEmpty(pushMessage.getToUrl()) &&
						UrlParser.getInstance(this).parse(pushMessage.getToUrl(),getApplication()) != null){
				LogUtil.error(TAG, "\u8df3\u8f6c\u5230\u6d88\u606f\u8be6\u60c5\u9875");
				
				if(isAppVisibleNow() && (BasicApplication.getInstance().getHomeActivity() != null)){
					LogUtil.error(TAG, "\u76f4\u63a5\u6253\u5f00\u6d88\u606f\u8be6\u60c5\u9875");
					startActivity(UrlParser.getInstance(this).parse(pushMessage.getToUrl(),getApplication()));
				}else{
					LogUtil.error(TAG, "\u5148\u6253\u5f00\u9996\u9875\u518d\u6253\u5f00\uff0c\u6253\u5f00\u6d88\u606f\u8be6\u60c5\u9875");

					// Started before the target screen so the home screen sits beneath it in the
					// back stack.
					startActivity(new Intent(this, NavigatorHomeActivity.class));
					startActivity(UrlParser.getInstance(this).parse(pushMessage.getToUrl(),getApplication()));
						
				}
				
			}else{
				
				LogUtil.error(TAG, "\u8df3\u8f6c\u5230\u6d88\u606f\u9996\u9875");
				Intent intent = new Intent(this, MessageHomeActivity.class);
				intent.putExtra("PushNotification", "PushNotification");
				intent.putExtra("id", pushMessage.getMsgId());
				// CLEAR_TOP removes any activities stacked above an existing MessageHomeActivity
				// in its task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(intent);
			}
			
		}
		
		// Reached on every path, so this activity never stays on screen.
		finish();
	}
	
	private void setTask(){
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}
		
		if (updataItem == null) {
			updataItem = new AbTaskItem();
		}
		// The listener is replaced on each call even when the task item is reused.
		updataItem.listener = new AbTaskListener() {
			BaseRes res = null;
			
			@Override
			public void get() {
				UpdataMsgRead markRead = new UpdataMsgRead();
				// The message id is read from the field when the pool runs get(), not when the
				// task is queued.
				markRead.setMsgId(pushMessage.getMsgId());
				res = MessageApi.getInstance(TransparentActivity.this).markMessageRead(markRead);
			}
			
			@Override
			public void update() {
				
			}
		};

		taskPool.execute(updataItem);

	}

	/**
	 * 此方法用来判断该应用是否依然在前台运行 true为处在前台、否则在后台
	 */
	private boolean isAppVisibleNow() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Return a list of the tasks that are currently running,
		// with the most recent being first and older ones after in order.
		List<RunningTaskInfo> taskList = am.getRunningTasks(100);

		// Returns true on any listed task whose top and base activities both belong to the app
		// package, not only the most recent one.
		for (RunningTaskInfo task : taskList) {
			// TopActivity即运行在栈顶的组件，只要检查该组件是否属于本应用即可
			if (task.topActivity.getPackageName().equals("com.lanritia.android.member")
					&& task.baseActivity.getPackageName().equals(
							"com.lanritia.android.member")) {
				return true;
			}
		}
		// No task among the first 100 matched.
		return false;
	}
	
}
