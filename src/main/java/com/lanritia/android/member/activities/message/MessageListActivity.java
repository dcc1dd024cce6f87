/*
 * Shows the messages of one category, named by the fromId and fromType intent extras, in a pull
 * list fed from the local message database. Pull-to-refresh and load-more each queue an
 * AbTaskItem: its get fetches server data through MessageListLoader, and its update passes the
 * result to handleResult. On success, handleResult writes the messages into the database and calls
 * loadMessages, which reads the next page from the database into the adapter. A tap opens a
 * message link or sends a status request, a long press confirms and deletes a message, and leaving
 * marks the category read, starts the id sync and broadcasts a refresh.
 */
package com.lanritia.android.member.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.message.adapter.MessageListAdapter;
import com.lanritia.android.member.activities.message.adapter.OnMessageItemListener;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.message.ClassifyMessageBean;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentOrSubjectStatusReq;
import com.lanritia.android.member.domain.comment.QuestionOrAnswerStatusReq;
import com.lanritia.android.member.domain.message.ClassifyMessageRes;
import com.lanritia.android.member.domain.message.DeleteMsgReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.util.List;

/**
 * 消息二级列表
 */
public class MessageListActivity extends BaseActivity {

	/**
	 * Rows read from the database per page; a server page with fewer than 10 messages is taken as
	 * the last one.
	 */
	private static final int PAGE_SIZE = 10;

	MessageListLoader helper;

	AbPullListView listView = null;

	MessageListAdapter adapter = null;

	private TextView emptyView;

	protected CommentStatusTask commentTask;

	protected QuestionStatusTask questionTask;

	private AbTaskQueue taskQueue = null;

	/**
	 * Set on long press; the reused delete dialog reads this field when confirmed, so it deletes
	 * the message pressed most recently.
	 */
	MsgTable selectedMessage;

	int selectedPosition;

	/**
	 * Set on tap and read back in onActivityResult to mark the opened message read.
	 */
	MsgTable openedMessage;

	/**
	 * Only results carrying this code are handled in onActivityResult.
	 */
	int requestCode = 100;

	/**
	 * Zero until the first successful response, when handleResult sets it to the current
	 * millisecond time; onRefresh queues a refresh only when its check on this value passes, using
	 * DateUtils.isTimeExceeded with a limit of 2.
	 */
	long lastRequestTime = 0;

	CommonDialog deleteDialog = null;

	private OnMessageItemListener itemListener = new OnMessageItemListener() {

		@Override
		public void onItemClick(MsgTable msg, int position) {

			if (msg != null) {

				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					if (msg.hasToUrl()) {
						// Saved before any link is opened, so a result that comes back later can
						// be matched to this message.
						selectedPosition = position;
						openedMessage = msg;
						String urlStr = msg.getToUrl();

						Intent intent = UrlParser.getInstance(
								getApplicationContext()).parse(urlStr,
								getApplication());
						// A link that UrlParser cannot turn into an intent is ignored, with no
						// message shown.
						if (null != intent) {
							// 判断是否是己有链接
							MaMa100DataBean extraData = intent.<MaMa100DataBean> getParcelableExtra("data");
							// A "mama100" link that carries a data extra with an id and group 20 or 50
							// is not opened here. It goes through a status request instead.
							// Other links open with startActivityForResult.
							String groupStr = null;
							if (urlStr.startsWith("mama100") && extraData != null
									&& !TextUtils.isEmpty(extraData.getId())) {
								groupStr = StringUtil.getParamValue(urlStr, "group", "/");
							}
							// 更新晒经验、问专家状态
							if (UrlParser.isCode20(groupStr)) { // 晒经验
								sendCommentStatus(intent);
							} else if (UrlParser.isCode50(groupStr)) { // 问专家
								sendQuestionStatus(intent);
							} else {
								startActivityForResult(intent, requestCode);
							}
						}
					} else {
						ToastUtil.showLongToast("链接地址不正确");
					}
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
			}
		}

		@Override
		public boolean onItemLongClick(final MsgTable msg, int position) {
			if (msg != null) {
				selectedPosition = position;
				selectedMessage = msg;

				if(NetworkUtil.isNetworkAvailable(getApplicationContext())){

					// Built once and reused for later long presses; the listener reads
					// selectedMessage rather than the msg argument, so it acts on the current
					// selection.
					if (null == deleteDialog) {
						deleteDialog = new CommonDialog(MessageListActivity.this,
								new String[] { "确定", "取消" });
						deleteDialog.setMessagePadding(12, 12, 12, 12);
						deleteDialog
								.setMessage(getString(R.string.delete_msg_warning_msg));
						deleteDialog
								.setOnButtonClickListener(new ViewIndexListener() {

									@Override
									public void onViewIndexChanged(View v, int viewIndex) {
										if (viewIndex == 0) {// 确定
											DeleteMsgReq req = new DeleteMsgReq();

											req.setMsgIds(selectedMessage
													.getMsgId());
											// Each confirm makes a new task, and only the latest
											// one is kept for onDestroy to cancel.
											deleteTask = new DeleteMessageTask(
													MessageListActivity.this,
													MessageListActivity.this);
											deleteTask.execute(req);

											deleteDialog.dismiss();
										} else if (viewIndex == 1) {// 取消
											deleteDialog.dismiss();
										}
									}
								});
					}
					// Avoids a second show while the dialog is open, and avoids showing it on a
					// finishing activity.
					if (!deleteDialog.isShowing() && !isFinishing()) {
						deleteDialog.show();
					}
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
			}
			return false;
		}
	};

	DeleteMessageTask deleteTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");
		super.setContentView(R.layout.message_list);
		
		// Must run before initViews, which ends in loadMessages and sets list callbacks that all
		// use helper.
		initHelper();
		initViews();
	}

	private void initHelper(){
		if(getIntent() !=null){
			String fromId = getIntent().getStringExtra(MessageController.FROM_ID);
			String fromType = getIntent().getStringExtra(MessageController.FROM_TYPE);
			helper = new MessageListLoader(this,fromId,fromType);
		}else{
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}
	private void initViews() {
		
		initTitle();
		taskQueue = AbTaskQueue.getInstance();

		// 获取ListView对象
		listView = (AbPullListView) findViewById(R.id.mListView);
		// 设置进度条的样式
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setLoad_interval_time(100);
		listView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));

		adapter = new MessageListAdapter(this, itemListener);
		listView.setAdapter(adapter);

		// 取得列表空白时的view
		emptyView = (TextView) findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);

		// 添加下拉刷新监听器
		final AbTaskItem item = new AbTaskItem();
		// Pull-to-refresh task: get fetches with helper.queryMessages and keeps the result in the
		// listener field, and update stops the refresh spinner and passes that field to
		// handleResult.
		item.listener = new AbTaskListener() {

			BaseRes result;

			@Override
			public void get() {
				if (isFinishing()) {
					return;
				}
				try {
					// Reset first so a failed query leaves null; handleResult then takes the null
					// branch and shows the server error toast.
					result = null;
					result = helper.queryMessages();
					item.setResult(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				listView.stopRefresh();

				handleResult(result);
			}
		};

		// 添加上拉加载监听器
		final AbTaskItem item1 = new AbTaskItem();
		// Load-more task, built like the refresh one, but it fetches with helper.loadMessages and
		// stops the footer spinner.
		item1.listener = new AbTaskListener() {

			BaseRes result;

			@Override
			public void update() {
				if (isFinishing()) {
					return;
				}
				listView.stopLoadMore();
				handleResult(result);

			}

			@Override
			public void get() {
				if (isFinishing()) {
					return;
				}
				try {

					result = null;
					result = helper.loadMessages();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onLoadMore() {
				// Returns true only when a load was queued; without a network it shows a toast and
				// returns false.
				boolean ret = false;
				if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
					startLoadMore(item1);
					ret = true;
				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					ret = false;
				}
				return ret;

			}

			@Override
			public boolean onRefresh() {
				if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
					/**
					 * 距上次请求超过间隔才重新拉取消息
					 */
					String lastTime = String.valueOf(lastRequestTime);
					// Returns false when the interval check fails, and then no request is queued.
					if (StringUtil.isEmpty(lastTime) || DateUtils.isTimeExceeded(lastTime, 2)) {
						startRefresh(item);
						return true;
					} else {
						return false;
					}

				}else{
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					return false;
				}
			}
		});

		// Shows any page already stored in the database first; after that, the list is asked to
		// refresh if the device is online.
		loadMessages();

		// 最开始进来自动刷新
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			listView.refresh();
		}else{
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}

		bindListView(listView);
	}

	/**
	 * 获取信息，并展现.
	 */
	final void loadMessages() {
		String missingDataRecordId = "";

		long mid = UserInfo.getInstance(getApplicationContext()).getMid();

		int startIndex = 0;
		// If either lookup throws, reading starts at index 0 with an empty missing-data id.
		try {
			// Uses the adapter's last message id, so each call continues after the rows already
			// listed.
			startIndex = MsgDataManager.getInstance(getApplicationContext()).getMsgCursorPosition(adapter.getLastMessageId(), mid, helper.fromId, helper.fromType);

			missingDataRecordId = MsgDataManager.getInstance(getApplicationContext()).getFirstMissingDataRecordId(adapter.getLastMessageId(), mid, helper.fromId, helper.fromType);

			LogUtil.error(logTag, "missingDataRecordId - response "
					+ missingDataRecordId);

		} catch (Exception e) {
			LogUtil.error(logTag, "获取消息位置错误");
		}

		// Reads at most PAGE_SIZE rows for this member and category, starting at startIndex.
		final List<MsgTable> messages = MsgDataManager.getInstance(getApplicationContext()).getMsgListByShowLocalMinMsgIdAndMid(mid, startIndex, PAGE_SIZE,
				helper.getFromId(), helper.getFromType(),missingDataRecordId);



		if (messages != null && messages.size() > 0) {

			// Flags the loader and lets decideMode see the page and the missing-data id before the
			// rows reach the adapter.
			helper.setRequesting(true);

			helper.decideMode(messages, missingDataRecordId);

			// runOnUiThread runs the block at once when already on the UI thread and posts it
			// otherwise, so the adapter changes on the UI thread whichever caller reached this
			// point.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					adapter.addMessages(messages);
					adapter.notifyDataSetChanged();
					// The shown messages are stored as read.
					new SaveMessagesTask(MessageListActivity.this).execute(messages);

				}
			});
		} else {
			// When nothing is stored locally, the loader is asked to refresh instead.
			helper.refresh();
		}
	}


	/**
	 * 删除本地存储的这些消息（本地数据与服务器不连续时，重新加载前清掉）
	 */
	final void deleteAll(List<MsgTable> messages) {
		// Makes one database delete per message, keyed by its message id and the loader's member
		// id.
		for (MsgTable msg : messages) {
			MsgDataManager.getInstance(getApplicationContext())
					.deleteMsgHistoryRecordByMsgIdAndMid(msg.getMsgId(), helper.getMid2());
		}
	}

	private void removeExtraItem(List<MsgTable> messages) {
		// Drops the last row only when the list holds exactly PAGE_SIZE + 1 items: 11 rows become
		// 10, while 10 or 12 rows are left as they are.
		if (messages.size() == PAGE_SIZE + 1) {
			messages.remove(messages.size() - 1);
		}
	}

	/**
	 * 头部显示的标题
	 */
	private void initTitle() {
		setTitleBarVisibility(0);
		setTitleText(getIntent().getStringExtra(MessageController.TITLE));
	}

	private void startRefresh(AbTaskItem item) {
		// These two flags tell handleResult which gesture a result came from: a refresh sets
		// hasMore true and finished false, and load-more sets the reverse.
		helper.setHasMore(true);
		helper.setFinished(false);
		taskQueue.execute(item);
		Log.v("onRefresh", "onRefresh");
	}

	private void startLoadMore(AbTaskItem item) {
		helper.setFinished(true);
		helper.setHasMore(false);
		taskQueue.execute(item);
		Log.v("onLoadMore", "onLoadMore");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Requests are cancelled only when the activity is leaving, so a plain pause lets them
		// finish.
		if (isFinishing()) {
			helper.cancelRequest();
		}
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onStop");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onSaveInstanceState");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestart");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onRestoreInstanceState");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clear();
		}
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onDestroy");

		if (commentTask != null && !commentTask.isCancelled()) {
			commentTask.cancel(true);
			commentTask = null;
		}
		if (questionTask != null && !questionTask.isCancelled()) {
			questionTask.cancel(true);
			questionTask = null;
		}
		if (deleteTask != null && !deleteTask.isCancelled()) {
			deleteTask.cancel(true);
		}
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		if (null != getIntent()) {
			// Moves this category's messages from unread to read in the database for the member,
			// then the id sync starts and the refresh action is broadcast before finishing.
			MsgDataManager.getInstance(getApplicationContext()).updateMsgTypeFromUnreadToReadByMid(
					helper.getFromId(), helper.getFromType(), helper.getMid2());
		}
		// 同步消息id
		MessageController.getInstance(getApplicationContext()).startSync();
		// 刷新UI
		sendBroadcast(new Intent("com.lanritia.android.member.activities.messageType.REFRESH_PULL_LIST_VIEW_BROADCAST").putExtra("unreadCount", "unreadCount"));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Sends the back key down the same path as the title bar button, so both mark messages
		// read, sync and finish.
		onLeftButtonClick();
	}

	private void markReadByUrl(MsgTable toMarkMsg) {
		if (adapter != null) {
			if (toMarkMsg != null) {

				String toUrl = toMarkMsg.getToUrl();
				if (!TextUtils.isEmpty(toUrl)) {
					// Takes the "id" parameter from the tapped link, with "/" as separator, and
					// marks each listed message whose link carries the same id, ignoring case. A
					// tapped link with id 42 marks every listed item whose link has id 42, even if
					// other parts differ. Only the adapter's objects are changed here, then
					// redrawn.
					String idToMark = StringUtil.getParamValue(toUrl, "id", "/");
					// 如果存在id, 找到列表里相同id的, 全部置为己读.
					if (!TextUtils.isEmpty(idToMark)) {
						List<MsgTable> msgList = adapter.getMessages();
						if (msgList != null && !msgList.isEmpty()) {
							for (MsgTable msg : msgList) {
								String msgId = StringUtil.getParamValue(msg.getToUrl(), "id", "/");
								if (idToMark.equalsIgnoreCase(msgId)) {
									msg.setReadStatus(1);
								}
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	private void markRead(MsgTable toMarkMsg) {

		if (adapter != null) {
			if (toMarkMsg != null) {
				String toUrl = toMarkMsg.getToUrl();
				if (!TextUtils.isEmpty(toUrl)) {
					// 找到列表里链接相同的, 全部置为己读.
					List<MsgTable> msgList = adapter.getMessages();
					if (msgList != null && !msgList.isEmpty()) {
						for (MsgTable msg : msgList) {
							// Unlike markReadByUrl, the whole link must match, ignoring case.
							if (toUrl
									.equalsIgnoreCase(msg.getToUrl())) {
								msg.setReadStatus(1);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode1, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode1, resultCode, data);
		if (requestCode1 == requestCode) {
			// openedMessage is the message tapped before the child page opened.
			MsgTable msg = openedMessage;
			if (msg != null) {
				String toUrl = msg.getToUrl();
				// Links starting with "mama100" are matched by their id parameter, and all others
				// by the full link.
				if (!TextUtils.isEmpty(toUrl) && toUrl.startsWith("mama100")) {
					markReadByUrl(msg);
				} else {
					markRead(msg);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * 处理消息的分页数据
	 * @param response
	 */
	private <T> void handleResult(T response) {

		if (isFinishing()) {
			return;
		}
		BaseRes baseRes = (BaseRes) response;
		// A null reply, or one with an empty code, takes the server error branch at the end.
		if (baseRes != null && !TextUtils.isEmpty(baseRes.getCode())) {// 失败或可能是成功
			// Any code other than "100" counts as failure, and its description is shown.
			if (!baseRes.getCode().equals("100")) {// 失败,弹出返回的错误信息
				if(baseRes != null)
					ToastUtil.showLongToast( baseRes.getDesc());
				LogUtil.error(getClass(),baseRes.getDesc());
			} else {// 成功
				lastRequestTime = System.currentTimeMillis();
				ClassifyMessageRes res = (ClassifyMessageRes) response;
				List<ClassifyMessageBean> messageList = res.getMessageItemList();

				// An empty page ends the gesture: after load-more, the footer shows no more data
				// when the loader is in mode 3; after a refresh, the header is stopped.
				if (messageList == null || messageList.isEmpty()) {
					if (helper.isFinished()) {// 上拉加载更多
						int mode = helper.getMode();
						if (mode == 3) {
							// 没有更多数据, 设置footview
							listView.stopLoadMore(true);
						}
						helper.setFinished(false);
					} else if (helper.isHasMore()) {// 下拉刷新
						helper.setHasMore(false);
						listView.stopRefresh(false);
					}
				} else {
					// A page shorter than 10, which equals PAGE_SIZE, is treated as the last one;
					// 7 messages set the no-more footer, while 10 do not.
					if(messageList.size() < 10){//是否是最后一页，没有更多数据
						listView.stopLoadMore(true);//设置footview
					}
					LogUtil.error(logTag, "nextMsgId - response "
							+ res.getNextMsgId());
					// New messages are written before loadMessages runs at the end, so the page it
					// reads includes them; the server's next message id is stored with them.
					MsgDataManager.getInstance(getApplicationContext()).replacOrAddBatchMsgRecordByMid(
							messageList, helper.getFromId(), helper.getFromType(),
							helper.getMid2(),res.getNextMsgId());
					if (helper.isFinished()) {// 上拉加载更多
						// 清除最后一条消息的接续点
						MsgDataManager.getInstance(getApplicationContext()).clearNextMsgIdOfTheRecord(adapter.getLastMessageId());
						helper.setFinished(false);
					} else if (helper.isHasMore()) {// 下拉刷新

						//set请求方式为加载下一页
						helper.setLoading(true);
						//存储最新的消息
						MsgDataManager.getInstance(getApplicationContext())
						.updateMsgTypeRecordByMsg(messageList.get(0),
								helper.getFromId(), helper.getFromType(),
								helper.getMid2());
						// Emptying the adapter makes loadMessages read the page against an empty
						// list instead of appending after the old rows.
						adapter.clearAll();
						helper.setHasMore(false);
					}
					// Both gestures end here, reading the next page from the database into the
					// adapter.
					loadMessages();
				}
			}
		} else {
			ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
		}
	}

	private void sendCommentStatus(Intent intent) {
		MaMa100DataBean extraData = intent
				.<MaMa100DataBean> getParcelableExtra("data");

		// Without a data extra, no request is made; otherwise the share and comment ids go into
		// the request, and the intent is handed to the task while a progress dialog shows.
		if (extraData != null) {
			CommentOrSubjectStatusReq reqBean = new CommentOrSubjectStatusReq();
			reqBean.setShareId(extraData.getId());
			reqBean.setCommentId(extraData.getCommentId());
			commentTask = new CommentStatusTask(this, this, intent);
			commentTask.displayProgressDialog(R.string.doing_req_message);
			commentTask.execute(reqBean);
		}
	}

	private void sendQuestionStatus(Intent intent) {
		MaMa100DataBean extraData = intent
				.<MaMa100DataBean> getParcelableExtra("data");

		// Works like sendCommentStatus, but uses the question and answer ids.
		if (extraData != null) {
			QuestionOrAnswerStatusReq reqBean = new QuestionOrAnswerStatusReq();
			reqBean.setQuesId(extraData.getId());
			reqBean.setAnswerId(extraData.getAnswerId());
			questionTask = new QuestionStatusTask(this, this, intent);
			questionTask.displayProgressDialog(R.string.doing_req_message);
			questionTask.execute(reqBean);
		}
	}
}
