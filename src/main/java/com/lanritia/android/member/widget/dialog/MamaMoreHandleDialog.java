/*
 * Shows a "more actions" menu for one question, answer or reply, and share pickers for a question,
 * shop or product; the constructor used fixes the target and the flag. showOperDialog checks
 * whether the logged-in user owns the target and offers share/delete, share/report, reply/delete
 * or reply/report. A choice opens the share picker, the reply screen, a delete confirmation or a
 * report-reason list. Deleting and reporting run as AbTaskQueue items built in setTask: each
 * listener's get() makes the provider call and stores the response, and update() shows a toast
 * and, on success, finishes the screen or sends refresh broadcasts. The report path shares the
 * request field between the reason listener, which fills it, and reportTask, which sends it.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSendReplyActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.InformReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.provider.MamaKnowProvider;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one target item. Child dialogs are built on first use and kept in fields, so their labels
 * and listeners are fixed by the state at that first build.
 */
public class MamaMoreHandleDialog extends Dialog {
	/**
	 * 0：问题。1回答。2回复。3商城商户，4商品
	 */
	private final int flag;
	/**
	 * Only the fields given to the constructor are set; a product or shop instance leaves
	 * question, answer and reply null.
	 */
	private Y_Question question;
	private Y_Answer answer;
	private Y_Reply reply ;
	/**
	 * Built on the first showOperDialog call, so isMine and the menu labels are worked out once
	 * per instance.
	 */
	private AsynShareDialog moreOperDialog;
	private final Context mContext;
	private AsynShareDialog reportSubjectDialog;
	private AsynShareDialog shareDialog;
	private CommonDialog delComfirmDialog;
	private Y_Shop shop;
	private Y_Product product;
	private String code;
	
	/**
	 * Created by setTask, which only the question, answer and reply constructors call.
	 */
	private AbTaskItem cancelQuestionTask;
	private AbTaskItem cancelAnswerTask;
	private AbTaskItem reportTask;
	
	/**
	 * Menu labels; the listeners act by position, so index 0 must stay share or reply and index 1
	 * delete or report. items is for the user's own question, items1 for someone else's, items3
	 * for own answers or replies, items2 for others'.
	 */
	final String[] items = new String[]{"分享","删除"};
	final String[] items1 = new String[]{"分享","举报"}; 
	final String[] items2 = new String[]{"回复","举报"}; 
	final String[] items3 = new String[]{"回复","删除"}; 
	
	/**
	 * Set in showOperDialog and read at click time to choose delete over report.
	 */
	private boolean isMine = false;
	/**
	 * Only forwarded as the "isAnswerDetial" extra of the answer-removed broadcast.
	 */
	private boolean isAnswerDetial = false;

	
	/**
	 * Values of flag; the report listener compares flag with the literals 1 and 2, which equal
	 * answerType and replyType.
	 */
	private static final int quesType = 0;
	private static final int answerType = 1;
	private static final int replyType = 2;
	private static final int shopType = 3;
	private static final int prdType = 4;
	/**
	 * Sent as the inform reason, chosen by position in the report list: index 0 gives "51", 1
	 * gives "52", 2 gives "53", 3 gives "54".
	 */
	private static final String DISTURB_MSG = "51";
	private static final String TRASH_ADVERTISEMENT = "52";
	private static final String MISLEAD_MSG = "53";
	private static final String CHEAT_MSG = "54";
	
    /**
     * Filled by the report-reason listener and read later by reportTask.get(); each click replaces
     * it.
     */
    private InformReq request;
    
	/**
	 * Share titles; showShareDialog picks one by ownership and reward status.
	 */
	public static final String my_question = "我在妈妈100提了个问题，快伸出援手帮忙解答吧，在线等，急！";
	public static final String my_question_answer = "成长路上从不孤单，有妈妈知道，育儿、情感、生活，我都能找到需要的答案。";
	
	public static final String other_question = "育儿不凑合，只看高品质，想找专业靠谱的育儿问答，戳进来吧！";
	public static final String other_question_my_answer = "最逼格的不是做学霸，而是在这里的回复被采纳！乃们进来感受下！";

	
	public static final String my_mamashop_title = "哎呦，在妈妈100发现一家店不错哦，快来瞧瞧吧~";
	public static final String my_mamashop_dis = "身边的母婴店，超快，超靠谱！";
	public static final String my_goods_title = "哎呦，在妈妈100发现一件不错的商品，快来瞧瞧吧~";
	public static final String my_goods_dis = "身边的母婴店，超快，超靠谱！";
	
	/**
	 * Prefixes to which the question id or shop code is appended to form the shared web link.
	 */
	public static final String HTML_LINK_FOR_QUESTION = "http://www.mall.example/wmall/sns/know/question_detail.html?id=";  //问题详细
	public static final String HTML_LINK_FOR_SHOP = "http://www.mall.example/wmall/o2o/terminal/store_index.html?termnCode="; // 母婴店详细
	
	/**
	 * Used instead of the production prefixes when LogUtil.DEBUG is true.
	 */
	public static final String HTML_LINK_FOR_QUESTION_TEST = "http://203.0.113.10/wmall/sns/know/question_detail.html?id=";  //问题详细
	public static final String HTML_LINK_FOR_SHOP_TEST = "http://203.0.113.10/wmall/o2o/terminal/store_index.html?termnCode="; // 母婴店详细
	/***
	 * 回复
	 * @param context
	 * @param an
	 * @param re
	 */
	public MamaMoreHandleDialog(Context context, Y_Answer an, Y_Reply re) {
		super(context);
		mContext = context;
		answer = an;
		reply = re;
		// flag is final and fixed per constructor; it selects the menu, the delete message, the
		// request ids and the share branch.
		flag = replyType;
		// The listeners built here read question, answer and reply when they run, not when they
		// are built, so those fields must be set before a task executes.
		setTask();
	}
	
	/***
	 * 回答
	 * @param context
	 * @param an
	 */
	public MamaMoreHandleDialog(Context context, Y_Answer an, boolean isAnswerDetial) {
		super(context);
		mContext = context;
		answer = an;
		// Kept only for the answer-removed broadcast.
		this.isAnswerDetial = isAnswerDetial;
		flag = answerType;
		setTask();
	}
	
	/**
	 * 问题
	 * @param context
	 * @param ques
	 */
	public MamaMoreHandleDialog(Context context, Y_Question ques) {
		super(context);
		mContext = context;
		question = ques;
		flag = quesType;
		setTask();
	}
	
	/**
	 * 商品
	 * @param context
	 * @param product
	 */
	public MamaMoreHandleDialog(Context context, Y_Product product) {
		super(context);
		mContext = context;
		this.product = product;
		// No setTask call here, so the three task fields stay null for product and shop instances.
		flag = prdType;
	}
	
	/**
	 * 店铺
	 * @param context
	 * @param shop
	 */
	public MamaMoreHandleDialog(Context context, Y_Shop shop) {
		super(context);
		mContext = context;
		this.shop = shop;
		flag = shopType;
	}
	
	/**
	 * True only when the user is non-null, has a non-empty id and that id equals the logged-in
	 * bid; for example "42" against a bid of "42" gives true, and a null user gives false.
	 */
	private boolean objectIsMy(Y_User user) {
		if (user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(UserInfo.getInstance(mContext).getBid()))
			return true;
		return false;
	}
	
	/**
	 * The first call builds and caches the menu; later calls only reset the title and show it
	 * again.
	 */
	public void showOperDialog(){
		if (moreOperDialog == null) {
			// Question menu: index 0 shares, index 1 deletes for the owner and reports for anyone
			// else.
			if (flag == quesType) {
				isMine = objectIsMy(question.getUser());
				if (isMine) {
					moreOperDialog = new AsynShareDialog(mContext,
							R.style.MyDialogStyle, items);
				} else {
					moreOperDialog = new AsynShareDialog(mContext,
							R.style.MyDialogStyle, items1);
				}
				moreOperDialog
						.setItemClickListener(new AsynShareDialog.ItemClickListener() {
							@Override
							public void onItemClick(View view, int index) {
								switch (index) {
								case 0:
									
									// Visitors are sent to login and the menu stays open, because
									// dismiss runs only in the logged-in branches; the cast needs
									// mContext to be an Activity.
									if (BasicApplication.getInstance().isVisitor()) {
										BasicApplication.getInstance().goToLogin((Activity)mContext, null);
									} else {
										 showShareDialog();
											 moreOperDialog.dismiss();
									}
									break;
								case 1:
									if (BasicApplication.getInstance().isVisitor()) {
										BasicApplication.getInstance().goToLogin((Activity)mContext, null);
									} else if (isMine) {
										showDelComfirmDialog();
										moreOperDialog.dismiss();
									} else {
										showReportSubjectDialog();
										moreOperDialog.dismiss();
									}
									break;
								}
							}
						});
			} else {
				// A reply checks the reply's author; any other non-question flag checks the
				// answer's author.
				if (flag == replyType) {
					isMine = objectIsMy(reply.getUser());
				}else {
					isMine = objectIsMy(answer.getUser());
				}
				
				if (isMine) {
					moreOperDialog = new AsynShareDialog(mContext,
							R.style.MyDialogStyle, items3);
				} else {
					moreOperDialog = new AsynShareDialog(mContext,
							R.style.MyDialogStyle, items2);
				}
				moreOperDialog
						.setItemClickListener(new AsynShareDialog.ItemClickListener() {
							@Override
							public void onItemClick(View view, int index) {
								switch (index) {
								case 0:
									if (BasicApplication.getInstance().isVisitor()) {
										BasicApplication.getInstance().goToLogin((Activity)mContext, null);
									} else if (flag == replyType) {
										mContext.startActivity(new Intent(mContext, KnowSendReplyActivity.class)
											.putExtra("answer", answer)
											.putExtra("reply", reply));
										 moreOperDialog.dismiss();
									} else {
										mContext.startActivity(new Intent(mContext, KnowSendReplyActivity.class)
											.putExtra("answer", answer));
										moreOperDialog.dismiss();
									}
									break;
								case 1:
									if (BasicApplication.getInstance().isVisitor()) {
										BasicApplication.getInstance().goToLogin((Activity)mContext, null);
									} else if (isMine) {
										showDelComfirmDialog();
										moreOperDialog.dismiss();
									} else {
										showReportSubjectDialog();
										moreOperDialog.dismiss();
									}
									break;
								}
							}
						});
			}
		}
		// Set on every call, including when the cached menu is reused.
		moreOperDialog.setTitle("更多操作");
		moreOperDialog.show();
	}
	
	/**
	 * The message is chosen by flag; confirming runs cancelQuestionTask for a question and
	 * cancelAnswerTask for anything else, so replies are deleted through the answer task.
	 */
	public void showDelComfirmDialog(){
		if (delComfirmDialog == null) {
			delComfirmDialog = new CommonDialog(mContext,new String[]{"确定","取消"});
			delComfirmDialog.addMorePadding(12, 12, 12, 12);
			delComfirmDialog.setMsg(flag == quesType ? "确定删除此问题吗？" : (flag == replyType ? "确定删除此回复吗？" : "确定删除此回答吗？"));
			delComfirmDialog
			.setItemClickListener(new CommonDialog.ItemClickListener() {
				
				@Override
				public void onItemClick(View view, int index) {
					if (index==0) {
						if (flag == quesType) {
							AbTaskQueue.getInstance().execute(cancelQuestionTask);
						} else {
							AbTaskQueue.getInstance().execute(cancelAnswerTask);
						}
						delComfirmDialog.dismiss();
					} else if (index==1) {
						delComfirmDialog.dismiss();
					}

				}
			});
		}
		// Skips show when the dialog is already visible or the host Activity is finishing.
		if (!delComfirmDialog.isShowing() && !((Activity)mContext).isFinishing()) {
			delComfirmDialog.show();
		}
		
	}
	
	/**
	 * Shares a question to the friend circle with the fixed my_question title and the question
	 * text as content.
	 */
	public void ShareWeixinSpace() {
		ShareMessageBean mShareMessageBean = new ShareMessageBean();
		List<SharePlatformsBean> list= new ArrayList<SharePlatformsBean>();
		SharePlatformsBean mSharePlatformsBean = new SharePlatformsBean();
		
		mSharePlatformsBean.setType("WeiXinFriendSpace");
		mSharePlatformsBean.setTitle(my_question);
		mSharePlatformsBean.setContent(question.getContent());
		list.add(mSharePlatformsBean);
		mShareMessageBean.setList(list);

		// The else belongs to the inner LogUtil.DEBUG check, so an empty or "0" question id leaves
		// no web link at all.
		if (!TextUtils.isEmpty(question.getQuesId()) && !question.getQuesId().equals("0")) 
			if(LogUtil.DEBUG)
				mShareMessageBean.setWebUrl(HTML_LINK_FOR_QUESTION_TEST+question.getQuesId());
			else
				mShareMessageBean.setWebUrl(HTML_LINK_FOR_QUESTION+question.getQuesId());
		
		// Uses the first picture's URL, or a fixed fallback value when there are no pictures.
		if (question.getPictureList() != null && question.getPictureList().size() >0) {
			mShareMessageBean.setImageUrl(((Y_Picture) question.getPictureList().get(0)).getImgURL());
		} else {
			mShareMessageBean.setImageUrl("2130838052");
		}
		
		SocialShareController mMySocialShareHelper = new SocialShareController();
		mMySocialShareHelper.share((Activity) mContext, mShareMessageBean);
	}
	
	/**
	 * 商品和商户分享
	 * @param shareType : 是朋友圈还是好友
	 * @param shareTitle  ： 分享的标题
	 * @param shareContent : 分享的内容
	 * @param imgUrl ： 分享图片的地址
	 * @param webUrl ：  分享的链接
	 */
	public void share(String shareType,String shareTitle,String shareContent,String imgUrl,String webUrl){
		ShareMessageBean mShareMessageBean = new ShareMessageBean();
		List<SharePlatformsBean> list= new ArrayList<SharePlatformsBean>();
		SharePlatformsBean mSharePlatformsBean = new SharePlatformsBean();

		mSharePlatformsBean.setType(shareType);
		mSharePlatformsBean.setTitle(shareTitle);
		mSharePlatformsBean.setContent(shareContent);
		list.add(mSharePlatformsBean);
		mShareMessageBean.setList(list);

		if (!StringUtil.isEmpty(imgUrl) )
			mShareMessageBean.setImageUrl(imgUrl);
		
		if (!StringUtil.isEmpty(webUrl) )
			mShareMessageBean.setWebUrl(webUrl);
		
		SocialShareController mMySocialShareHelper = new SocialShareController();
		mMySocialShareHelper.share((Activity) mContext, mShareMessageBean);
	}
	
	/**
	 * Index 0 targets "WEIXIN" and index 1 "WeiXinFriendSpace"; the shop and product branches
	 * build their texts here, and the default branch reads the question field.
	 */
	public void showShareDialog(){
		if (shareDialog == null) {
			String[] items = new String[]{"微信好友","微信朋友圈"};
			shareDialog = new AsynShareDialog(mContext,R.style.MyDialogStyle, items);
			shareDialog.setTitle("请选择");
			shareDialog.setItemClickListener( new AsynShareDialog.ItemClickListener() {
				@Override
				public void onItemClick(View view, int index) {
					switch (flag) {
					case shopType: {
						String mTypeShop;
						if (index == 0) {
							mTypeShop = "WEIXIN";
						}else{
							mTypeShop = "WeiXinFriendSpace";
						}
						// For a shop named "Sunny" this gives "【Sunny】", a newline, then
						// my_mamashop_dis.
						String content = "【" + shop.getName()
								+ "】\n" + my_mamashop_dis;
						String imgUrl = null;
						// A shop without an image URL gets a fixed fallback value.
						if (StringUtil.isEmpty(shop.getImgurl())){
							imgUrl = "2130837527";
						}else{
							imgUrl = shop.getImgurl();
						}
						String webUrl = null;
						// A link is added only when the shop code is non-empty and not "0"; the
						// test prefix is used under LogUtil.DEBUG.
						if (!TextUtils.isEmpty(shop.getCode()) && !shop.getCode().equals("0")){
							if(LogUtil.DEBUG)
								webUrl = HTML_LINK_FOR_SHOP_TEST+shop.getCode();
							else
								webUrl = HTML_LINK_FOR_SHOP+shop.getCode();
						}
						share(mTypeShop, my_mamashop_title, content, imgUrl, webUrl); 
							shareDialog.dismiss();
							break;
					}
						case prdType: {
							String mTypePrd;
							if (index == 0) {
								mTypePrd = "WEIXIN";
							}else{
								mTypePrd = "WeiXinFriendSpace";
							}
							String con = my_goods_dis;
							String imgPrd = null;
							if (StringUtil.isEmpty(product.getImgUrl())){
								imgPrd = "2130837527";
							}else{
								imgPrd = product.getImgUrl();
							}
							
							// Products pass a null link, so share() sends no web URL for them.
							share(mTypePrd, my_goods_title, con, imgPrd, null); 
							shareDialog.dismiss();
							break;
						}
						default:
							switch (index) {
							case 0: { // 于好友微信
								String title;
								final String con;
								
								// Owner with rewardStatus "1" gets my_question_answer, owner
								// otherwise my_question; a non-owner with "1" gets
								// other_question_my_answer, otherwise other_question. The
								// page-view code recorded differs by owner.
								if (objectIsMy(question.getUser())) {
									// 提问的分享
									if (!TextUtils.isEmpty(question.getRewardStatus()) && question.getRewardStatus().equals("1")) { // 有悬赏的提问
										title = my_question_answer;
									} else { // 普通提问
										title = my_question;
									}
									StatisticsUtil.addPV(mContext, "050100");
								} else {
									// 回答的分享
									if (!TextUtils.isEmpty(question.getRewardStatus()) && question.getRewardStatus().equals("1")) { // 有悬赏的提问
										title = other_question_my_answer;
									} else { // 普通提问
										title = other_question;
									}
									StatisticsUtil.addPV(mContext, "050102");
								}

								con = question.getContent();
								
								ShareMessageBean mShareMessageBean = new ShareMessageBean();
								List<SharePlatformsBean> list= new ArrayList<SharePlatformsBean>();
								SharePlatformsBean mSharePlatformsBean = new SharePlatformsBean();
								
								mSharePlatformsBean.setType("WEIXIN");
								mSharePlatformsBean.setTitle(title);
								mSharePlatformsBean.setContent(con);
								list.add(mSharePlatformsBean);
								mShareMessageBean.setList(list);

								// Same link rule as for shops: a non-empty question id other than
								// "0", with the test prefix under LogUtil.DEBUG.
								if (!TextUtils.isEmpty(question.getQuesId()) && !question.getQuesId().equals("0")) 
									if(LogUtil.DEBUG)
										mShareMessageBean.setWebUrl(HTML_LINK_FOR_QUESTION_TEST+question.getQuesId());
									else
										mShareMessageBean.setWebUrl(HTML_LINK_FOR_QUESTION+question.getQuesId());
								
								if (question.getPictureList() != null && question.getPictureList().size() >0) {
									mShareMessageBean.setImageUrl(((Y_Picture) question.getPictureList().get(0)).getImgURL());
								} else {
									mShareMessageBean.setImageUrl("2130838052");
								}
								
								SocialShareController mMySocialShareHelper = new SocialShareController();
								mMySocialShareHelper.share(
										(Activity) mContext,
										mShareMessageBean);
								
								shareDialog.dismiss();
								
								break;
							}
							// Same as case 0 except for the "WeiXinFriendSpace" type and the
							// page-view codes.
							case 1: { //于朋友圈空间
								
								String title1;
								final String con1;
								
								if (objectIsMy(question.getUser())) {
									// 提问的分享
									if (!TextUtils.isEmpty(question.getRewardStatus()) && question.getRewardStatus().equals("1")) { // 有悬赏的提问
										title1 = my_question_answer;
									} else { // 普通提问
										title1 = my_question;
									}
									StatisticsUtil.addPV(mContext, "050101");
								} else {
									// 回答的分享
									if (!TextUtils.isEmpty(question.getRewardStatus()) && question.getRewardStatus().equals("1")) { // 有悬赏的提问
										title1 = other_question_my_answer;
									} else { // 普通提问
										title1 = other_question;
									}
									StatisticsUtil.addPV(mContext, "050103");
								}

								con1 = question.getContent();
								
								ShareMessageBean mShareMessageBean1 = new ShareMessageBean();
								List<SharePlatformsBean> list1= new ArrayList<SharePlatformsBean>();
								SharePlatformsBean mSharePlatformsBean1= new SharePlatformsBean();
								
								mSharePlatformsBean1.setType("WeiXinFriendSpace");
								mSharePlatformsBean1.setTitle(title1);
								mSharePlatformsBean1.setContent(con1);
								list1.add(mSharePlatformsBean1);
								mShareMessageBean1.setList(list1);

								if (!TextUtils.isEmpty(question.getQuesId()) && !question.getQuesId().equals("0")) 
									if(LogUtil.DEBUG)
										mShareMessageBean1.setWebUrl(HTML_LINK_FOR_QUESTION_TEST+question.getQuesId());
									else
										mShareMessageBean1.setWebUrl(HTML_LINK_FOR_QUESTION+question.getQuesId());
								if (question.getPictureList() != null && question.getPictureList().size() >0) {
									mShareMessageBean1.setImageUrl(((Y_Picture) question.getPictureList().get(0)).getImgURL());
								} else {
									mShareMessageBean1.setImageUrl("2130838052");
								}
								SocialShareController mMySocialShareHelper1 = new SocialShareController();
								mMySocialShareHelper1.share(
										(Activity) mContext,
										mShareMessageBean1);
								shareDialog.dismiss();
								break;
							}

							}
							// Ends the default branch for both share targets.
							break;
					}
					
					
				}
			});
		}
		if (!shareDialog.isShowing() && !((Activity)mContext).isFinishing()) {
			shareDialog.show();
		}
	}
	
	/**
	 * Four reasons; the listener fills request by target, then queues reportTask.
	 */
	public void showReportSubjectDialog(){
		if (reportSubjectDialog == null) {
			String[] items = new String[]{"骚扰信息","垃圾广告","恶意误导","诈骗信息"};
			reportSubjectDialog = new AsynShareDialog(mContext,R.style.MyDialogStyle, items);
			reportSubjectDialog.setTitle("请选择");
			reportSubjectDialog.setItemClickListener(new AsynShareDialog.ItemClickListener() {
				@Override
				public void onItemClick(View view, int index) {
					  // A new request each click; it stays in the field so reportTask.get() can
					  // read it.
					  request = new InformReq();
					// A question reports type "0" with its question id; an answer reports "1" with
					// the answer id; a reply reports "1" with the reply id.
					if (flag == quesType) {
						 request.setInformType("0");
				    	 request.setInformId(question.getQuesId());
					} else if(flag == 1) {
						request.setInformType("1");
						request.setInformId(answer.getAnswerId());
					} else if(flag == 2) {
						request.setInformType("1");
						request.setInformId(reply.getReplyId());
					}
						switch (index) {
						case 0:
							request.setInformReason(DISTURB_MSG);
							break;
						case 1:
							request.setInformReason(TRASH_ADVERTISEMENT);
							break;
						case 2:
							request.setInformReason(MISLEAD_MSG);
							break;
						case 3:
							request.setInformReason(CHEAT_MSG);
							break;
						}
					
				   // The task reads request when it runs, which is why request is filled before
				   // this call.
				   AbTaskQueue.getInstance().execute(reportTask);
				   reportSubjectDialog.dismiss();
				}
			});
		}
		reportSubjectDialog.show();
	}
	
	/**
	 * Task items are created only if missing, but their listeners are replaced on every call. In
	 * each listener get() stores the response in its own field and update() reads it afterwards.
	 */
	private void  setTask() {
		if (cancelQuestionTask == null)
			cancelQuestionTask = new AbTaskItem();
		if (cancelAnswerTask == null)
			cancelAnswerTask = new AbTaskItem();
		if (reportTask == null)
			reportTask = new AbTaskItem();
		cancelQuestionTask.listener = new AbTaskListener() {
			
			QuestionIdRes res;
			
			@Override
			public void update() {
				// Code "100" takes the success path, which finishes the host Activity before the
				// toast; otherwise the server's description is shown, or a fixed failure text if
				// there is none.
				if (res != null && "100".equalsIgnoreCase(res.getCode())){
					
					((Activity)mContext).finish();
					ToastUtil.showLongToast(res.getDesc());
				}else if (res != null && !TextUtils.isEmpty(res.getDesc())){
					ToastUtil.showLongToast(res.getDesc());
				}else{
					ToastUtil.showLongToast("删除问题失败，请重试！");
				}
			}
			
			@Override
			public void get() {
				CancelQuestionReq request = new CancelQuestionReq();
				// Deletes by the question id of the question field.
				request.setQuesId(question.getQuesId());
				res = (QuestionIdRes) MamaKnowProvider
						.getInstance(mContext).cancelQuestion(request);		
			}
		};
		
		cancelAnswerTask.listener = new AbTaskListener() {
			
			QuestionIdRes res;
			
			@Override
			public void update() {
				if (res != null && "100".equalsIgnoreCase(res.getCode())){
					
					// On success five broadcasts go out: refresh the question detail, mark the
					// answer removed with isAnswerDetial, then three answer-count refreshes keyed
					// by the answer's question id with answerNum false.
					mContext.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
					//删除回答后
					mContext.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH").putExtra("isremove", true).putExtra("isAnswerDetial", isAnswerDetial));
					mContext.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuesId()).putExtra("answerNum", false));
					mContext.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuesId()).putExtra("answerNum", false));
					mContext.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuesId()).putExtra("answerNum", false));
					ToastUtil.showLongToast(res.getDesc());
				}else if (res != null && !TextUtils.isEmpty(res.getDesc())){
					ToastUtil.showLongToast(res.getDesc());
				}else{
					ToastUtil.showLongToast("删除回答失败，请重试！");
				}
			}
			
			@Override
			public void get() {
				CancelAnswerReq request = new CancelAnswerReq();
				// Reply deletions call cancelAnswer with the reply id as the answer id.
				if (flag == replyType) {
					request.setAnswerId(reply.getReplyId());
				} else {
					request.setAnswerId(answer.getAnswerId());
				}
				// The uid is the bid of the logged-in Y_User.
				request.setUid(UserInfo.getInstance(mContext).getY_User().getBid());
				res = (QuestionIdRes) MamaKnowProvider
						.getInstance(mContext).cancelAnswer(request);		
			}
		};
		
		reportTask.listener = new AbTaskListener() {
			
			BaseRes res;
			
			@Override
			public void update() {
				if (res != null && "100".equalsIgnoreCase(res.getCode())){
					
					ToastUtil.showLongToast("举报成功");
				}else if (res != null && !TextUtils.isEmpty(res.getDesc())){
					ToastUtil.showLongToast(res.getDesc());
				}else{
					ToastUtil.showLongToast("举报失败，请重试！");
				}
			}
			
			@Override
			public void get() {
				 // Sends whatever request the last reason click stored; questions, answers and
				 // replies are all reported through reportAnswer.
				 res = MamaKnowProvider.getInstance(mContext).reportAnswer(request);			
			}
		};
	}
}
