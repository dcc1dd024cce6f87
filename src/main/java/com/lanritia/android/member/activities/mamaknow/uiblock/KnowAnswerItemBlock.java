/*
 * Binds one answer to a card view and runs the answer's network actions. The constructor finds the
 * child views and prepares two reusable task items. bindData then stores the answer, fills user
 * info, pictures, up to two replies and the action bar, and decides how much to show from the
 * compact flag, the review status and whether the current user wrote the answer. Action-bar
 * buttons go to an AnswerActionController, which calls back into submitComment and
 * showAcceptDialog; those read the answer field, so bindData must run before any action.
 * Long-pressing the text offers copy, and tapping a picture opens a full-screen pager.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.PictureClickListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectPicGridView;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.activity.KnowAnswerDetailActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSendReplyActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CommentAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.RecommendAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.BlockController;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.ReplyBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.ReplyQABottomBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.UserInfo4QuestionDetailsBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;

import java.util.ArrayList;
import java.util.List;

public class KnowAnswerItemBlock implements UiBlockContent {

	private static BasicApplication app;

	/**
	 * Answer currently bound; it is replaced on each bindData call and read later by click
	 * listeners, dialogs and both tasks, so they act on whichever answer is bound at that moment.
	 */
	Y_Answer answer;
	/**
	 * Context of the root view; the tasks and the action controller cast it to Activity, so the
	 * view must be hosted by an Activity.
	 */
	final Context context;

	private final View rootView;

	/**
	 * True when the author of the answer's question is the current user, as worked out in
	 * bindData; it is passed to the answer detail screen.
	 */
	boolean isOwnAnswer = false;

	// 用户信息部分
	private UserInfo4QuestionDetailsBlock userInfoBlock;
	// 回答内容
	private TextView answerContent;
	// 查看更多回复部分
	private RelativeLayout moreReplyLayout;
	private TextView replyNumText;
	// 最佳标记
	private ImageView bestFlag;
	// 回复
	private ReplyBlock replyBlockOne;
	private ReplyBlock replyBlockTwo;
	// 底部详情
	ReplyQABottomBlock bottomBlock;
	// 九宫格图片
	private SubjectPicGridView imageGrid;
	// 回答被屏蔽时的标记
	private ImageView wornIcon;

	/**
	 * When true the card shows its edge and divider views, clips the text to two lines and keeps
	 * the replies and action bar; when false all of these are hidden.
	 */
	private final boolean isCompact;
	/**
	 * Screen width in pixels, read once in the constructor and used to size the picture grid.
	 */
	private final int displayWidth;

	// 被回复横线
	private View lineOne, lineTwo;
	private View dividerView, edgeLeftView, edgeRightView;

	// 任务
	private AbTaskQueue taskQueue;
	// 评论任务
	private AbTaskItem commentTask;
	// 推荐回答
	private AbTaskItem recommendTask;
	// 底部操作监听器
	private final BlockController replyListener = new AnswerActionController(this);

	/**
	 * Created on the first showAcceptDialog call and reused; its content view is rebuilt each
	 * time.
	 */
	Dialog acceptDialog;

	String replyText;
	static {
		app = BasicApplication.getInstance();
	}

	/**
	 * 得到展示回复内容
	 * 
	 * @return 回复内容
	 */
	public String getReplyText() {
		return replyText;
	}

	/**
	 * 设置回复内容
	 * 
	 * @param replyText
	 *            回复内容
	 */
	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	/**
	 * initViews runs before initTasks and neither touches answer, so a block can be built for an
	 * empty row and bound later.
	 */
	public KnowAnswerItemBlock(View view, boolean isCompact) {

		this.rootView = view;
		this.context = view.getContext();
		this.isCompact = isCompact;
		displayWidth = DeviceInfo.getInstance(context).getDisplayWidth();

		initViews();
		initTasks();
	}

	/**
	 * 提交评论
	 */
	final void submitComment() {
		// Queues the praise request; the listener reads answer when it runs, so the praise applies
		// to the answer bound at that time.
		taskQueue.execute(commentTask);
	}

	final void submitRecommend() {
		// Queues the accept request for the bound answer; it is called from the accept dialog's
		// confirm button.
		taskQueue.execute(recommendTask);
	}

	private void initTasks() {
		// The queue comes from AbTaskQueue.getInstance(); the two task items are made once per
		// block, and their listeners are set anew on each call.
		taskQueue = AbTaskQueue.getInstance();

		if (commentTask == null) {
			commentTask = new AbTaskItem();
		}
		if (recommendTask == null) {
			recommendTask = new AbTaskItem();
		}

		// 评论答案
		commentTask.listener = new AbTaskListener() {
			// Filled by get() and read by update(), so the response is kept between the two calls.
			AnswerIdRes commentResult;

			@Override
			public void get() {
				CommentAnswerReq commentAnswerReq = new CommentAnswerReq();
				commentAnswerReq.setQuesId(answer.getQuestionId());
				commentAnswerReq.setAnswerId(answer.getAnswerId());
				commentAnswerReq.setAnswerType(2);
				commentResult = (AnswerIdRes) KnowApiClient.getInstance(context)
								.commentAnswer(commentAnswerReq);
			}

			@Override
			public void update() {
				// Skips all feedback when the hosting Activity is finishing, so no toast or
				// rebinding happens after it closes.
				if (!((Activity) context).isFinishing()) {
					// A null response or an empty code shows the generic server error toast and
					// stops.
					if (commentResult == null || TextUtils.isEmpty(commentResult.getCode()) ) {
						ToastUtil
								.showLongToast(context.getResources().getString(
										R.string.server_error_return_null_or_blank));
						return;
					} else {
						if (commentResult.getCode().equals("100")) {
							// Increments the praise count, which is kept as text: empty becomes
							// "1", "7" becomes "8", and a value that fails to parse counts as 0
							// and so becomes "1".
							if (TextUtils.isEmpty(answer.getPraiseNum())) {
								answer.setPraiseNum("1");
							}else {
								int count = 0;
								try {
									count = Integer.parseInt(answer.getPraiseNum());
								} catch (Exception e) {
								}
								count += 1;
								answer.setPraiseNum(count+"");
							}
							// Marks the answer as praised and rebinds the action bar so the new
							// count and state show at once; any other code only toasts the
							// server's desc.
							answer.setHadPraised("1");
							bottomBlock.bindData(answer);
							ToastUtil.showLongToast(commentResult.getDesc());
						} else {
							if (commentResult != null) {
								ToastUtil.showLongToast(commentResult
										.getDesc());
							}
						}

					}
				}
			}
		};
		// 推荐
		recommendTask.listener = new AbTaskListener() {
			// Response kept between get() and update(), as in the praise task.
			QuestionIdRes recommendResult;

			@Override
			public void get() {
				RecommendAnswerReq paramsAware = new RecommendAnswerReq();
				paramsAware.setAnswerId(answer.getAnswerId());
				recommendResult = (QuestionIdRes) KnowApiClient.getInstance(
						context).recommendAnswer(paramsAware);
			}

			@Override
			public void update() {
				if(!((Activity) context).isFinishing())
				{
					if (recommendResult == null || TextUtils.isEmpty(recommendResult.getCode())) {
						ToastUtil
								.showLongToast(context.getResources().getString(
										R.string.server_error_return_null_or_blank));
						return;
					}
					// On code "100" it toasts the desc and sends five broadcasts, the last
					// carrying the question id; any other code only toasts the desc.
					if (recommendResult.getCode().equals("100")) {
						ToastUtil.showLongToast(recommendResult.getDesc());
						// 回答、收取答谢 广播通知
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH"));
						context.sendBroadcast(new Intent(
								"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT").putExtra("questionId", answer.getQuestionId()));
					} else {
						if (recommendResult != null) {
							ToastUtil
									.showLongToast(recommendResult.getDesc());
						}
					}
				}
			}

		};
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 用户信息
		userInfoBlock = new UserInfo4QuestionDetailsBlock(
				findView(R.id.rl_user_info));
		// 隐藏创建时间
		userInfoBlock.setCreateTimeVisibility(View.GONE);

		// 回答信息
		answerContent = findView(R.id.tv_answer_content);
		wornIcon = findView(R.id.iv_worn);

		// 图片列表
		imageGrid = findView(R.id.gridV_imgs);
		// 回复1
		replyBlockOne = new ReplyBlock(findView(R.id.rl_reply_01), false);
		// 回复2
		replyBlockTwo = new ReplyBlock(findView(R.id.rl_reply_02), false);
		// 底部详情
		bottomBlock = new ReplyQABottomBlock(findView(R.id.ll_answer_bottom),
				replyListener);
		// The more-replies row opens the answer detail screen with the bound answer and the
		// isOwnAnswer flag. When the question has tags, the first tag's id is also sent as
		// classifyId.
		moreReplyLayout = findView(R.id.rl_more_reply);
		// 查看全部回复：打开回答详情
		moreReplyLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, KnowAnswerDetailActivity.class);
				intent.putExtra(KnowAnswerDetailActivity.EXTRA_ANSWER, answer);
				intent.putExtra(KnowAnswerDetailActivity.EXTRA_IS_MY_QUESTION, isOwnAnswer);
				// The question may be null here; then no classifyId is sent.
				List<Y_KnowTag> tags = answer.getQuestion() != null ? answer.getQuestion().getKnowTags() : null;
				if (tags != null && !tags.isEmpty()) {
					intent.putExtra("classifyId", tags.get(0).getId());
				}
				context.startActivity(intent);
			}
		});
		replyNumText = findView(R.id.tv_reply_num);

		bestFlag = findView(R.id.iv_best_flag);

		lineOne = findView(R.id.line_one);
		lineTwo = findView(R.id.line_two);

		// Compact mode sets once, here, which frame views show; bindData reads the same flag
		// later.
		if (isCompact) {
			findView(R.id.edge_answer_left).setVisibility(View.VISIBLE);
			findView(R.id.edge_answer_right).setVisibility(View.VISIBLE);
			findView(R.id.dividerview).setVisibility(View.VISIBLE);

			// 最多显示2行
			answerContent.setMaxLines(2);
		} else {
			findView(R.id.edge_answer_left).setVisibility(View.GONE);
			findView(R.id.edge_answer_right).setVisibility(View.GONE);
			findView(R.id.dividerview).setVisibility(View.GONE);
		}

	}

	/**
	 * 绑定回答数据到用户界面
	 * 
	 * @param data
	 *            回答信息
	 */
	@Override
	public <T> void bindData(T data) {

		// A null value, or any value that is not a Y_Answer, hides the whole card and leaves the
		// previous answer field unchanged.
		if (data == null || !(data instanceof Y_Answer)) {
			rootView.setVisibility(View.GONE);

		} else {
			rootView.setVisibility(View.VISIBLE);

			answer = (Y_Answer) data;
			// The best flag shows only when isAccept is exactly "1".
			if (!TextUtils.isEmpty(answer.getIsAccept()) && answer.getIsAccept().equals("1")) {
				bestFlag.setVisibility(View.VISIBLE);
			}else {
				bestFlag.setVisibility(View.GONE);
			}

			// 绑定用户信息
			if (answer.getUser() != null) {
				userInfoBlock.bindData(answer.getUser());
				userInfoBlock.setCreateTime(answer.getCreatedTime());
				userInfoBlock.bindChildInfo(answer.getUser());
				userInfoBlock.setLevel(answer.getLevelCode());
			}

			// 得到缩略图
			if (!StringUtil.isEmpty(answer.getTitleImg())) {
				String titleImg = answer.getTitleImg();
				if (!answer.getTitleImg().startsWith("http")) {
					BasicApplication app = BasicApplication.getInstance();
					titleImg = app.getHttpUrl() + "/" + titleImg;
				}

			}

			// 判断是不是自己提的问题
			if (Y_User.isTheSameUser(answer.getQuestion().getUser(), UserInfo
					.getInstance(context).getY_User())) {
				// This compares the question's author, not the answer's, with the current user;
				// getQuestion() must be non-null because it is dereferenced here.
				isOwnAnswer = true;
			} else {
				isOwnAnswer = false;
			}

			// 绑定赞数、踩数、回复数
			bottomBlock.bindData(answer);

			// 绑定图片
			final List<Y_Picture> pictures = answer.getPictures();
			if (pictures == null || pictures.isEmpty()) {
				imageGrid.setVisibility(View.GONE);
			} else {
				// Grid width is the screen width times 0.878, truncated: on a 1080-pixel screen,
				// (int)(1080 * 0.878F) gives 948.
				imageGrid.setImgs(pictures,
						((int) (displayWidth * 0.878F)));
				imageGrid.setVisibility(View.VISIBLE);
				imageGrid.setGridViewItemClickListener(new PictureClickListener() {

					@Override
					public void onPictureClick(List<Y_Picture> data, int index) {
						// Tapping any picture opens the pager with the full and small URL lists of
						// all pictures, in order, and the tapped index as the start position.
						ArrayList<String> bigImages = new ArrayList<String>(
								pictures.size());
						ArrayList<String> smallImages = new ArrayList<String>(
								pictures.size());
						for (Y_Picture pic : pictures) {
							bigImages.add(pic.getImgURL());
							smallImages.add(pic.getSmallImgURL());
						}
						Intent intent = new Intent(context,
								ImagePagerActivity.class);
						intent.putExtra("bigImageUrls", bigImages);
						intent.putExtra("smallImageUrls", smallImages);
						intent.putExtra("imagePosition", index);
						context.startActivity(intent);
					}
				});
			}

			// 绑定回复

			if ((answer.getReplies() != null) && answer.getReplies().size() > 0) {
				List replys = answer.getReplies();
				if (replys != null) {
					// One reply fills the first row and binds null to the second; two or more fill
					// both rows, and further replies in the list are not shown.
					if (replys.size() < 2) {
						replyBlockOne.bindData(replys.get(0));
						lineOne.setVisibility(View.VISIBLE);
						lineTwo.setVisibility(View.GONE);
						replyBlockTwo.bindData(null);
					} else {

						lineOne.setVisibility(View.VISIBLE);
						lineTwo.setVisibility(View.VISIBLE);
						replyBlockOne.bindData(replys.get(0));
						replyBlockTwo.bindData(replys.get(1));
					}
					// The extra count comes from commentCount, not from the list size: a
					// commentCount of 5 shows 3 in the more-replies row.
					if (answer.getCommentCount() > 2) {
						moreReplyLayout.setVisibility(View.VISIBLE);
						replyNumText.setText(""
								+ (answer.getCommentCount() - 2));
					} else {
						moreReplyLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// With no replies, the reply rows are hidden directly through their views.
				lineOne.setVisibility(View.GONE);
				lineTwo.setVisibility(View.GONE);
				replyBlockOne.getView().setVisibility(View.GONE);
				replyBlockTwo.getView().setVisibility(View.GONE);
				moreReplyLayout.setVisibility(View.GONE);
			}

			// 回答已被屏蔽
			if (!Y_User.isTheSameUser(answer.getUser(),
					UserInfo.getInstance(context).getY_User())
					&& (StringUtil.isEmpty(answer.getReviewStatus()) || !answer
							.getReviewStatus().equals("1"))
					&& !StringUtil.isEmpty(answer.getReviewStatus())) {
				// Content is masked when the answer is not the current user's and reviewStatus is
				// non-empty and not "1"; an empty status or the user's own answer shows normally.
				// Masking also hides the action bar, replies and pictures bound above.
				wornIcon.setVisibility(View.VISIBLE);
				answerContent
						.setText("该回答涉及违规回答，已被屏蔽");
				answerContent.setTextColor(context.getResources().getColor(
						R.color.flag_blue));
				findView(R.id.ll_answer_bottom).setVisibility(View.GONE);
				lineOne.setVisibility(View.GONE);
				lineTwo.setVisibility(View.GONE);
				replyBlockOne.getView().setVisibility(View.GONE);
				replyBlockTwo.getView().setVisibility(View.GONE);
				moreReplyLayout.setVisibility(View.GONE);
				imageGrid.setVisibility(View.GONE);
			} else {

				// 绑定回答内容
				answerContent.setText(answer.getContent());
				// The text is stored as the view's tag, so a long press copies the content of the
				// answer bound at press time.
				answerContent.setTag(answer.getContent());

				answerContent.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						String text = (String) v.getTag();
						showCopyMenu(text);
						return true;
					}
				});
				answerContent.setTextColor(context.getResources().getColor(
						R.color.b1_new));
				// Restores the action bar and hides the masked icon, since this view may have
				// shown a masked answer before.
				findView(R.id.ll_answer_bottom).setVisibility(View.VISIBLE);
				wornIcon.setVisibility(View.GONE);
				// Outside compact mode the reply rows, more-replies row and action bar are hidden
				// again, leaving user info, text and pictures.
				if (!isCompact) {
					lineOne.setVisibility(View.GONE);
					lineTwo.setVisibility(View.GONE);
					moreReplyLayout.setVisibility(View.GONE);
					bottomBlock.getView().setVisibility(View.GONE);
					replyBlockOne.getView().setVisibility(View.GONE);
					replyBlockTwo.getView().setVisibility(View.GONE);
				} else {
					// In compact mode the answerer sets the frame and the report button: the
					// user's own answer gets the orange frame and no report, while others get the
					// black frame and report; delete stays hidden either way.
					if (Y_User.isTheSameUser(answer.getUser(),
							UserInfo.getInstance(context).getY_User())) {
						// 自己的答案 没有举报
						findView(R.id.rl_answer_layout).setBackgroundResource(
								R.drawable.orange_all_around_white);
						bottomBlock.setReportVisibility(View.GONE);
						bottomBlock.setDeleteVisibility(View.GONE);
					} else {
						// 非自己的答案 有举报
						bottomBlock.setReportVisibility(View.VISIBLE);
						bottomBlock.setDeleteVisibility(View.GONE);
						findView(R.id.rl_answer_layout).setBackgroundResource(
								R.drawable.black_all_around_white);
					}
					
					// Tapping the text or anywhere on the card opens the reply screen for the
					// bound answer.
					answerContent.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, KnowSendReplyActivity.class);
							intent.putExtra("answer", answer);
							context.startActivity(intent);		
						}
					});
					rootView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, KnowSendReplyActivity.class);
							intent.putExtra("answer", answer);
							context.startActivity(intent);
						}
					});
				}
			}

		}

	}

	/**
	 * The copy dialog is created on the first long press and reused; copyText holds the text of
	 * the latest press, so the single listener copies the right string.
	 */
	protected AsynShareDialog shareDialog;
	private String copyText;

	final void showCopyMenu(final String text) {
		copyText = text;
		if (shareDialog == null) {
			String items[] = { "复制文字" };
			shareDialog = new AsynShareDialog(context, R.style.MyDialogStyle,
					items);
			shareDialog.setItemClickListener(new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View view, int index) {
					// Item 0 puts the text on the clipboard through android.text.ClipboardManager;
					// any selection closes the dialog.
					if (index == 0) {
						ClipboardManager clip = (ClipboardManager) context
								.getSystemService(Context.CLIPBOARD_SERVICE);
						clip.setText(copyText);
						shareDialog.dismiss();
					} else {
						shareDialog.dismiss();
					}
				}
			});
		}
		shareDialog.setTitle("温馨提示");
		shareDialog.show();
	}

	/**
	 * 得到当前块视图
	 */
	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * Unchecked cast to the caller's expected type; a wrong type fails with ClassCastException at
	 * the caller's assignment.
	 */
	private <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	private <T extends View> T findViewOf(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public void showAcceptDialog() {
		if (acceptDialog == null) {
			acceptDialog = new Dialog(context, R.style.call_400_dialog);
		}
		View parent = rootView;
		// A fresh content view is inflated on each call, so the title, reward and nickname match
		// the answer bound now.
		View acceptView = View.inflate(context,
				R.layout.mamaknow_accept_dialog, null);
		((TextView) (acceptView.findViewById(R.id.tv_title)))
				.setText(R.string.mamaknow_accept_text);

		TextView contentText = (TextView) acceptView
				.findViewById(R.id.tv_content);

		// Fills the reward value and the answerer's nickname into coloured HTML; both the question
		// and the answer's user must be non-null.
		contentText
				.setText(Html
						.fromHtml(String
								.format("<font color=\"#b1b2ad\">悬赏</font><font color=\"#ff5f13\">%s积分</font><font color=\"#b1b2ad\">将送给“%s”作为答谢！</font>",
										answer.getQuestion().getRewardValue(), answer.getUser()
												.getNickname())));

		// A reward of exactly "0" hides the reward line; a null reward leaves it shown.
		if (answer.getQuestion().getRewardValue() != null && answer.getQuestion().getRewardValue().equals("0")) {			
			acceptView.findViewById(R.id.tv_content).setVisibility(View.GONE);		
		} 
		acceptView.findViewById(R.id.iv_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View parent) {
						acceptDialog.dismiss();

					}
				});
		acceptView.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View parent) {
						acceptDialog.dismiss();

					}
				});
		acceptView.findViewById(R.id.btn_sure).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Confirm closes the dialog before queuing the accept task; the two cancel
						// views only close it.
						acceptDialog.dismiss();
						submitRecommend();
					}
				});
		acceptDialog.setContentView(acceptView);
		acceptDialog.show();

	}
	
	

}
