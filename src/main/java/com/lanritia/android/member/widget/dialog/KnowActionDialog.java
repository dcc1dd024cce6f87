/*
 * Builds the action menus for one community item (a question, an answer or a reply) or for a shop
 * or product: a "more" menu, a share chooser, a report-reason chooser and a delete confirmation.
 * The constructor fixes `type`, which decides the menu options and the branch each click takes.
 * Ownership, found by matching the item's user id against the logged-in user's bid, decides
 * whether the second option deletes or reports. Delete and report requests run as AbTaskItem jobs
 * on AbTaskQueue; initTasks gives each one a listener whose get() makes the call and whose
 * update() shows a toast, finishes the activity or broadcasts refresh intents. Each child dialog
 * is built on first use and then reused, and `context` is cast to Activity throughout, so it must
 * be one.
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
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSendReplyActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CancelQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.InformReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.util.ArrayList;
import java.util.List;

/**
 * None of the methods shown here call show() on this dialog itself; it acts as a holder of state
 * and the child dialogs it shows.
 */
public class KnowActionDialog extends Dialog{
	
	final Context context;
	/**
	 * Set once by the constructor that is called, and it decides which of question, answer, reply,
	 * shop and product are non-null; only the question, answer and reply constructors call
	 * initTasks, so only those instances have delete and report tasks.
	 */
	final int type;//0问题，1回答，2回复，3店铺，4商品
	private final static int TYPE_QUESTION = 0;
	private final static int TYPE_ANSWER = 1;
	private final static int TYPE_REPLY = 2;
	private final static int TYPE_SHOP=3;
	private final static int TYPE_PRODUCT=4;

	/**
	 * The click handlers depend on position: index 0 is share or reply, and index 1 is delete for
	 * the owner and report for anyone else.
	 */
	final String []ownQuestionOptions = {"分享","删除"};//...问题选项
	final String []otherQuestionOptions = {"分享","举报"};//...问题选项
	final String []otherAnswerOptions ={"回复","举报"};//其他人的回答或回答另一个回答
	final String []ownAnswerOptions ={"回复","删除"};  //自己的回答或回答另一个回答
	/**
	 * Built on the first showMoreDialog call and kept, so the option set and its listener are
	 * fixed from then on.
	 */
	AsynShareDialog moreDialog;//更多操作（删除、举报等）对话框
	/**
	 * Computed in showMoreDialog when the menu is built, and read later by the click handlers and
	 * the delete confirmation.
	 */
	boolean isOwner = false;//问题/回答是否属于当前登录用户
	/**
	 * Sent back as the "isAnswerDetial" extra in the answer-detail refresh broadcast after a
	 * successful delete.
	 */
	boolean isAnswerDetail = false;	//回答点击区分是从回答详情过来还是从问题详情过来
	Y_Question question;//当前问题
	Y_Answer answer;//选择的回答
	Y_Reply reply;//选择的回复
	Y_Shop shop;
	Y_Product product;
	
	/**
	 * Report reason codes; showReportChooser maps chooser indices 0 to 3 onto these four in order.
	 */
	private static final String INFORM_REASON_CODE_51 = "51";
	private static final String INFORM_REASON_CODE_52 = "52";
	private static final String INFORM_REASON_CODE_53 = "53";
	private static final String INFORM_REASON_CODE_54 = "54";
	
	/**
	 * Shared between the report click and reportTask.get(): the click fills it and the background
	 * call sends whatever it holds.
	 */
	InformReq informReq;
	AbTaskItem deleteQuestionTask,deleteAnswerTask,reportTask;
	CommonDialog confirmDeleteDialog;
	AsynShareDialog shareDialog;
	AsynShareDialog reportDialog;
	private String pendingId ;
	/**
	 * Question mode: shareQuestion, the share chooser, delete and report all read `question`.
	 */
	public KnowActionDialog(Context context,Y_Question question) {
		super(context);
		this.context = context;
		this.question = question;
		type = TYPE_QUESTION;
		initTasks();
	}
	/**
	 * Answer mode; `answer` supplies the id for delete and report and the questionId for the
	 * count-refresh broadcasts.
	 */
	public KnowActionDialog(Context context,Y_Answer answer,boolean isAnswerDetail) {
		super(context);
		this.context = context;
		this.answer = answer;
		this.isAnswerDetail = isAnswerDetail;
		type = TYPE_ANSWER;
		initTasks();
	}
	/**
	 * Reply mode needs both objects: the reply supplies ownership and the delete or report id, and
	 * the answer is passed to the reply screen and supplies the questionId for the broadcasts.
	 */
	public KnowActionDialog(Context context,Y_Answer answer,Y_Reply reply) {
		super(context);
		this.context = context;
		this.answer = answer;
		this.reply = reply;
		type = TYPE_REPLY;
		initTasks();
	}
	
	/**
	 * Shop mode; only the TYPE_SHOP branch of the share chooser reads `shop`.
	 */
	public KnowActionDialog(Context context,Y_Shop shop) {
		super(context);
		this.context = context;
		this.shop = shop;
		type = TYPE_SHOP;
	}
	/**
	 * Product mode; only the TYPE_PRODUCT branch of the share chooser reads `product`.
	 */
	public KnowActionDialog(Context context,Y_Product product) {
		super(context);
		this.context = context;
		this.product = product;
		type = TYPE_PRODUCT;
	}
	/**
	 * A null user or an empty user id never matches, so an item without a known author is treated
	 * as someone else's.
	 */
	final boolean isCurrentUser(Y_User user){
		return user != null && TextUtils.isEmpty(user.getUserId()) == false 
				&& user.getUserId().equals(UserInfo.getInstance(context).getBid());
	}
	
	private static BasicApplication application  = BasicApplication.getInstance(); 
	/**
	 * Each call sets the title and shows the menu again; the options and handlers come from the
	 * first call.
	 */
	public void showMoreDialog() {
		if(moreDialog == null){
			// Question menu: share plus delete or report.
			if(type == TYPE_QUESTION){
				isOwner = isCurrentUser(question.getUser());
				if(isOwner){//当前登录的是本问题的发起方
					moreDialog = new AsynShareDialog(context, R.style.MyDialogStyle, ownQuestionOptions); // 删除框
				}else{//其它用户的问题
					moreDialog = new AsynShareDialog(context, R.style.MyDialogStyle, otherQuestionOptions); // 举报框
				}
				moreDialog.setItemClickListener(new ViewIndexCallback() {
					@Override
					public void onViewIndexSelected(View v, int index) {
						switch(index){
							// Visitors are sent to login and the menu stays open; signed-in users
							// get the share chooser.
							case 0://分享区分微信好友，或微信朋友圈
								if(BasicApplication.getInstance().isVisitor()){
									BasicApplication.getInstance().goToLogin((Activity)context,null);
								}else{
									showShareChooser();
									moreDialog.dismiss();
								}
								break;
							// Delete and report take the same visitor gate; the choice between
							// them uses the isOwner value cached when the menu was built.
							case 1://删除或举报
								if(BasicApplication.getInstance().isVisitor()){
									BasicApplication.getInstance().goToLogin((Activity)context,null);
								}else{
									if(isOwner){//当前用户是提问用户，删除
										showDeleteConfirmDialog();
										moreDialog.dismiss();
									}else{//举报
										showReportChooser();
										moreDialog.dismiss();
									}
								}
								break;
						}
					}
				});
			}else{
				//设置是否属于本回答或回复的发起方
				if(type == TYPE_REPLY){
					// For a reply, ownership comes from the reply's author and not from the answer
					// it belongs to.
					isOwner = isCurrentUser(reply.getUser());
				}else{
					isOwner = isCurrentUser(answer.getUser());
				}
				if(isOwner){//当前登录的是本答案或回复的发起方
					moreDialog = new AsynShareDialog(context, R.style.MyDialogStyle, ownAnswerOptions); // 删除框
				}else{//其它用户的回答或回复
					moreDialog = new AsynShareDialog(context, R.style.MyDialogStyle, otherAnswerOptions); // 举报框
				}				
				moreDialog.setItemClickListener(new ViewIndexCallback() {
					@Override
					public void onViewIndexSelected(View v, int index) {
						switch(index){
							// Before replying, a visitor is sent to login and a user without baby
							// info is sent to fill it in; in both cases the menu stays open.
							case 0://回复
								if(BasicApplication.getInstance().isVisitor()){
									BasicApplication.getInstance().goToLogin((Activity)context,null);
								}else{
									//是否已补全宝宝信息
									UserInfo userinfo=UserInfo.getInstance((Activity)context);
									if(userinfo.hasnoFillbabyInfo()){
										BasicApplication.getInstance().goToFillBabyInfo((Activity)context);
									}else{
										// Replying to a reply also passes the reply, so the send
										// screen gets both; replying to an answer passes only the
										// answer.
										if(type == TYPE_REPLY)
										context.startActivity(new Intent(context,KnowSendReplyActivity.class).putExtra("answer", answer).putExtra("reply", reply));
										else
										context.startActivity(new Intent(context,KnowSendReplyActivity.class).putExtra("answer", answer));
										moreDialog.dismiss();
									}
								}
								break;
							// Same two gates as reply, then delete for the owner or report for
							// anyone else.
							case 1://删除或举报
								if(BasicApplication.getInstance().isVisitor()){
									BasicApplication.getInstance().goToLogin((Activity)context,null);
								}else{
									//是否已补全宝宝信息
									UserInfo userinfo2=UserInfo.getInstance((Activity)context);
									if(userinfo2.hasnoFillbabyInfo()){
										BasicApplication.getInstance().goToFillBabyInfo((Activity)context);
									}else{
										if(isOwner){//当前用户是回复用户，删除
											showDeleteConfirmDialog();
											moreDialog.dismiss();
										}else{//举报
											showReportChooser();
											moreDialog.dismiss();
										}
									}
								}
								break;
						
						}
					}
				});
			}
		}	
		moreDialog.setTitle("更多操作");
		moreDialog.show();
	}
	/**
	 * The confirmation message is picked by type once, when the dialog is first built.
	 */
	public void showDeleteConfirmDialog(){
		if(confirmDeleteDialog == null){
			confirmDeleteDialog = new CommonDialog(context, new String[]{"确定","取消"});
			confirmDeleteDialog.setMessagePadding(12, 12, 12, 12);
			confirmDeleteDialog.setMessage(type == TYPE_QUESTION ? "确定删除此问题吗？" : (type == TYPE_REPLY ? "确定删除此回复吗？" : "确定删除此回答吗？"));
			confirmDeleteDialog.setOnButtonClickListener(new ViewIndexListener() {
				@Override
				public void onViewIndexChanged(View v, int index) {
					// Index 0 confirms: questions run deleteQuestionTask and every other type runs
					// deleteAnswerTask, which picks the reply id or the answer id for itself.
					if(index == 0){
						if(type == TYPE_QUESTION){
							AbTaskQueue.getInstance().execute(deleteQuestionTask);							
						}else{
							AbTaskQueue.getInstance().execute(deleteAnswerTask);
						}
						confirmDeleteDialog.dismiss();
					}else if(index == 1){
						confirmDeleteDialog.dismiss();
					}
				}
			});
		}
		// Skips a second show while the dialog is already open, and skips showing it on an
		// activity that is finishing.
		if(confirmDeleteDialog.isShowing() == false){
			if(!((Activity) context).isFinishing()){
				confirmDeleteDialog.show();
			}
		}
	}

	/**
	 * For each pair, the WEIXIN-host prefix is used when LogUtil.DEBUG is true and the other one
	 * otherwise; the question id or shop code is added at the end of the query.
	 */
	public static final String QUESTION_URL_WEIXIN = "http://weixin.member-shop.example/wmall/sns/know/question_detail.html?quesId=";
	public static final String QUESTION_URL = "http://www.member-shop.example/wmall/sns/know/question_detail.html?quesId=";
	public static final String STORE_URL_WEIXIN = "http://weixin.member-shop.example/wmall/o2o/terminal/store_index.html?termnCode=";
	public static final String STORE_URL = "http://www.member-shop.example/wmall/o2o/terminal/store_index.html?termnCode=";
	/**
	 * Several of these texts also appear as literals in the share branches below, so a wording
	 * change must be made in both places.
	 */
	public static final String SHARE_TEXT_1 = "育儿不凑合，只看高品质，想找专业靠谱的育儿问答，戳进来吧！";
	public static final String SHARE_TEXT_2 = "最逼格的不是做学霸，而是在这里的回复被采纳！乃们进来感受下！";
	public static final String SHARE_TEXT_3 = "我在宝贝乐园提了个问题，快伸出援手帮忙解答吧，在线等，急！";
	public static final String SHARE_TEXT_4 = "成长路上从不孤单，有妈妈知道，育儿、情感、生活，我都能找到需要的答案。";
	public static final String SHARE_TEXT_5 = "哎呦，在宝贝乐园发现一家店不错哦，快来瞧瞧吧~";
	public static final String SHARE_TEXT_6 = "身边的母婴店，超快，超靠谱！";
	public static final String SHARE_TEXT_7 = "哎呦，在宝贝乐园发现一件不错的商品，快来瞧瞧吧~";
	public static final String SHARE_TEXT_8 = "身边的母婴店，超快，超靠谱！";
	/**
	 * Shares to "WeiXinFriendSpace" with a fixed title and the full content2, with no 60-character
	 * cut; an empty or "0" question id leaves the web URL unset.
	 */
	public void shareQuestion(){
		//设置问题的分享
		ShareMessageBean shareMessageBean = new ShareMessageBean();
		List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
		SharePlatformsBean sharePlatformsBean = new SharePlatformsBean();
		sharePlatformsBean.setType("WeiXinFriendSpace");
		sharePlatformsBean.setTitle("我在宝贝乐园提了个问题，快伸出援手帮忙解答吧，在线等，急！");
		sharePlatformsBean.setContent(question.getContent2());
		list.add(sharePlatformsBean);
		shareMessageBean.setList(list);
		if(!TextUtils.isEmpty(question.getQuestionId())&&!question.getQuestionId().equals("0"))
		if(LogUtil.DEBUG){
			shareMessageBean.setWebUrl(QUESTION_URL_WEIXIN+question.getQuestionId());
		}else{
			shareMessageBean.setWebUrl(QUESTION_URL+question.getQuestionId());
		}
		// Uses the first picture's URL when there is one; otherwise it sets a fixed numeric
		// string.
		if(question.getPictures()!=null&&question.getPictures().size()>0){
			shareMessageBean.setImageUrl(question.getPictures().get(0).getImgURL());
		}else{
			shareMessageBean.setImageUrl("2130838086");
		}
		ShareController shareController = new ShareController();
		shareController.share((Activity) context, shareMessageBean);
	
	}
	
	/**
	 * Generic single-platform share; an empty imgUrl or webUrl is simply left unset on the
	 * message.
	 */
	public void shareMessage(String vehicle,String title,String content,String imgUrl,String webUrl){
		ShareMessageBean shareMessageBean = new ShareMessageBean();
		List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
		SharePlatformsBean sharePlatformsBean = new SharePlatformsBean();
		sharePlatformsBean.setType(vehicle);
		sharePlatformsBean.setTitle(title);
		sharePlatformsBean.setContent(content);
		list.add(sharePlatformsBean);
		shareMessageBean.setList(list);
		if(!StringUtil.isEmpty(imgUrl))
		shareMessageBean.setImageUrl(imgUrl);
		if(!StringUtil.isEmpty(webUrl))
		shareMessageBean.setWebUrl(webUrl);
		ShareController shareController = new ShareController();
		shareController.share((Activity) context, shareMessageBean);
	
	}
	
	/**
	 * The chooser and its listener are built once; the outer switch on type sends shop and product
	 * to their own cases, and every other type falls into the question branch under default.
	 */
	public void showShareChooser() { // 微信分享
		if (shareDialog == null) {
			String[] shareOptions = new String[] {"微信好友","微信朋友圈"};
			shareDialog = new AsynShareDialog(context,R.style.MyDialogStyle,shareOptions);
			shareDialog.setTitle("请选择");
			shareDialog.setItemClickListener(new ViewIndexCallback() {
				@Override
				public void onViewIndexSelected(View v, int index) {
					switch(type){
						default:
					switch(index){
						case 0:
							//设置问题的分享
							ShareMessageBean shareMessageBean = new ShareMessageBean();
							List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
							SharePlatformsBean sharePlatformsBean = new SharePlatformsBean();
							sharePlatformsBean.setType("WEIXIN");
							String contentStr=null;
							// Title by role and readCount: the asker sees the "not alone" text
							// when readCount is exactly the string "1" and the "help me" text
							// otherwise; anyone else sees SHARE_TEXT_2's text when it is "1" and
							// SHARE_TEXT_1 otherwise.
							if(isCurrentUser(question.getUser())){
								if(!TextUtils.isEmpty(question.getReadCount())&&question.getReadCount().equals("1"))
									contentStr="成长路上从不孤单，有妈妈知道，育儿、情感、生活，我都能找到需要的答案。";
								else
									contentStr="我在宝贝乐园提了个问题，快伸出援手帮忙解答吧，在线等，急！";
							}else{
								if(!TextUtils.isEmpty(question.getReadCount())&&question.getReadCount().equals("1"))
									contentStr="最逼格的不是做学霸，而是在这里的回复被采纳！乃们进来感受下！";
								else
									contentStr=SHARE_TEXT_1;
							}
							sharePlatformsBean.setTitle(contentStr);
							//分享的内容最多60个字符
							sharePlatformsBean.setContent(question.getContent2().length()>60?question.getContent2().substring(0, 60):question.getContent2());
							list.add(sharePlatformsBean);
							shareMessageBean.setList(list);
							// This unbraced if controls the whole if/else below it. When the
							// question id is empty or "0", no web URL is set at all. When it is
							// valid, LogUtil.DEBUG chooses between the two URL prefixes.
							if(!TextUtils.isEmpty(question.getQuestionId())&&!question.getQuestionId().equals("0"))
							if(LogUtil.DEBUG){
								shareMessageBean.setWebUrl(QUESTION_URL_WEIXIN+question.getQuestionId());
							}else{
								shareMessageBean.setWebUrl(QUESTION_URL+question.getQuestionId());
							}
							if(question.getPictures()!=null&& question.getPictures().size()>0){
								shareMessageBean.setImageUrl(question.getPictures().get(0).getImgURL());
							}else{
								shareMessageBean.setImageUrl("2130838086");
							}
							ShareController shareController = new ShareController();
							shareController.share((Activity) context, shareMessageBean);
							shareDialog.dismiss();
							break;
						// Same message as index 0 apart from the platform type
						// "WeiXinFriendSpace".
						case 1:
							//设置问题的分享
							ShareMessageBean shareMessageBean2 = new ShareMessageBean();
							List<SharePlatformsBean> list2 = new ArrayList<SharePlatformsBean>();
							new SharePlatformsBean();
							SharePlatformsBean sharePlatformsBean2 = new SharePlatformsBean();
							sharePlatformsBean2.setType("WeiXinFriendSpace");
							String contentStr2=null;
							if(isCurrentUser(question.getUser())){
								if(!TextUtils.isEmpty(question.getReadCount())&&question.getReadCount().equals("1"))
									contentStr2="成长路上从不孤单，有妈妈知道，育儿、情感、生活，我都能找到需要的答案。";
								else
									contentStr2="我在宝贝乐园提了个问题，快伸出援手帮忙解答吧，在线等，急！";
							}else{
								if(!TextUtils.isEmpty(question.getReadCount())&&question.getReadCount().equals("1"))
									contentStr2="最逼格的不是做学霸，而是在这里的回复被采纳！乃们进来感受下！";
								else
									contentStr2=SHARE_TEXT_1;
							}
							sharePlatformsBean2.setTitle(contentStr2);
							sharePlatformsBean2.setContent(question.getContent2().length()>60?question.getContent2().substring(0, 60):question.getContent2());//分享的内容最多60个字符
							list2.add(sharePlatformsBean2);
							shareMessageBean2.setList(list2);
							if(!TextUtils.isEmpty(question.getQuestionId())&&!question.getQuestionId().equals("0"))
							if(LogUtil.DEBUG){
								shareMessageBean2.setWebUrl(QUESTION_URL_WEIXIN+question.getQuestionId());
							}else{
								shareMessageBean2.setWebUrl(QUESTION_URL+question.getQuestionId());
							}
							if(question.getPictures()!=null&& question.getPictures().size()>0){
								shareMessageBean2.setImageUrl(question.getPictures().get(0).getImgURL());
							}else{
								shareMessageBean2.setImageUrl("2130838086");
							}
							ShareController shareController2 = new ShareController();
							shareController2.share((Activity) context, shareMessageBean2);
							shareDialog.dismiss();
							break;
					}
					// Leaves the outer type switch after the question branch.
					break;
						case TYPE_SHOP:
							
							// Any index other than 0 picks "WeiXinFriendSpace".
							String targetVehicle=index==0?"WEIXIN":"WeiXinFriendSpace";
							String textSyb=SHARE_TEXT_6;
							// For a shop named A, the content becomes "【A】", a newline, then
							// SHARE_TEXT_6.
							String ShopTiltle="【"+shop.getName()+"】"+"\n"+textSyb;
							String imgUrl=StringUtil.isEmpty(shop.getImgurl())?"2130837528":shop.getImgurl();
							String url=null;
							// A shop code that is empty or "0" leaves url null, and shareMessage
							// then sets no web URL.
							if(!TextUtils.isEmpty(shop.getCode())&&!shop.getCode().equals("0"))
							if(LogUtil.DEBUG){
								url=STORE_URL_WEIXIN+shop.getCode();
							}else{
								url=STORE_URL+shop.getCode();
							}
							String shortTitle="哎呦，在宝贝乐园发现一家店不错哦，快来瞧瞧吧~";
							shareMessage(targetVehicle, shortTitle,ShopTiltle, imgUrl,url);
							shareDialog.dismiss();
							break;
						case TYPE_PRODUCT:

							// Products are shared with no web URL, and SHARE_TEXT_8 as the
							// content.
							String targetVehicle2=index==0?"WEIXIN":"WeiXinFriendSpace";
							String textProduct=SHARE_TEXT_8;
							String imgUrl2=StringUtil.isEmpty(product.getImgUrl())?"2130837528":product.getImgUrl();
							String ProductTitle="哎呦，在宝贝乐园发现一件不错的商品，快来瞧瞧吧~";
							shareMessage(targetVehicle2, ProductTitle,textProduct, imgUrl2,null);
							shareDialog.dismiss();	

							break;
					}
					
					
				}
			});
		}
		
		// Same guard as the delete confirmation: no double show and no show on a finishing
		// activity.
		if(shareDialog.isShowing() == false){
			if(!((Activity) context).isFinishing()){
				shareDialog.show();
			}
		}
	}
	/**
	 * The four options map in order onto reason codes 51 to 54.
	 */
	public void showReportChooser() { // 举报选项
		if (reportDialog == null) {
			String[] shareOptions = new String[] { "骚扰信息","垃圾广告","恶意误导","诈骗信息" };
			reportDialog = new AsynShareDialog(context,R.style.MyDialogStyle,shareOptions);
			reportDialog.setTitle("请选择");
			reportDialog.setItemClickListener(new ViewIndexCallback() {
				@Override
				public void onViewIndexSelected(View v, int index) {
					// A new request on each click, so a reason or id from an earlier report is not
					// carried over.
					informReq = new InformReq();
					//是举报问题，还是举报回答
					if(type == TYPE_QUESTION){
						// Inform type "0" marks a question and "1" marks an answer or a reply; a
						// reply is reported by its own answerId.
						informReq.setInformType("0");	
						informReq.setInformId(question.getQuestionId());
					}else if(type == TYPE_ANSWER){
						informReq.setInformType("1");	
						informReq.setInformId(answer.getAnswerId());
					}else if(type == TYPE_REPLY){
						informReq.setInformType("1");	
						informReq.setInformId(reply.getAnswerId());
					}
					
					switch(index){
						case 0:
							informReq.setInformReason(INFORM_REASON_CODE_51);
							break;
						case 1:
							informReq.setInformReason(INFORM_REASON_CODE_52);
							break;
						case 2:
							informReq.setInformReason(INFORM_REASON_CODE_53);
							break;
						case 3:
							informReq.setInformReason(INFORM_REASON_CODE_54);
							break;
					}
					// reportTask reads informReq when it runs, so the request has to be complete
					// before this call.
					AbTaskQueue.getInstance().execute(reportTask);	
					reportDialog.dismiss();
				}
			});
		}
		reportDialog.show();
	}
	
	/**
	 * Creates each task item only if it is missing, but replaces all three listeners on every
	 * call; in each listener, get() stores the response in a field that update() reads afterwards.
	 */
	private void initTasks(){
		if(deleteQuestionTask == null)
			deleteQuestionTask = new AbTaskItem();
		if(deleteAnswerTask == null)
			deleteAnswerTask = new AbTaskItem();
		if(reportTask == null)
			reportTask = new AbTaskItem();
		
		deleteQuestionTask.listener = new AbTaskListener() {
			QuestionIdRes result;
			@Override
			public void get() {//删除问题请求
				CancelQuestionReq cqReq = new CancelQuestionReq();
				cqReq.setQuesId(question.getQuestionId());
				result=(QuestionIdRes) KnowApiClient.getInstance(context).cancelQuestion(cqReq);
			}
			@Override
			public void update() {
				if(!((Activity) context).isFinishing()){
					// Code "100", compared without case, counts as success: the question screen is
					// finished and the server's desc is shown; otherwise the desc is shown, or a
					// fixed retry message if there is none.
					if(result != null && "100".equalsIgnoreCase(result.getCode())){//删除问题请求成功
						((Activity) context).finish();
						ToastUtil.showLongToast(result.getDesc());
					}else if(result != null && !TextUtils.isEmpty(result.getDesc())){
						ToastUtil.showLongToast(result.getDesc());
					}else{
						ToastUtil.showLongToast("删除问题失败，请重试！");
					}
				}
			}
		};
		deleteAnswerTask.listener = new AbTaskListener() {
			QuestionIdRes result;
			@Override
			public void get() {//删除答案请求
				CancelAnswerReq cqaReq = new CancelAnswerReq();
				// A reply is deleted by its own answerId; the uid is the bid of the logged-in
				// user's Y_User.
				if(type == TYPE_REPLY)
				cqaReq.setAnswerId(reply.getAnswerId());
				else
				cqaReq.setAnswerId(answer.getAnswerId());
				cqaReq.setUid(UserInfo.getInstance(context).getY_User().getBid());
				result=(QuestionIdRes) KnowApiClient.getInstance(context).cancelAnswer(cqaReq);

			}
			@Override
			public void update() {
				if(!((Activity) context).isFinishing()){
					// Both the update() step and the broadcasts are skipped if the activity is
					// finishing.
					if(result != null && "100".equalsIgnoreCase(result.getCode())){//删除回答请求成功
						// On success five broadcasts go out: question-detail refresh,
						// answer-detail refresh with isremove true, and three answer-count
						// refreshes keyed by the answer's questionId with answerNum false; the
						// action strings must match the ones the receivers listen for.
						context.sendBroadcast(new Intent().setAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH"));
						context.sendBroadcast(new Intent().setAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH").putExtra("isremove", true).putExtra("isAnswerDetial", isAnswerDetail));
						context.sendBroadcast(new Intent().setAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuestionId()).putExtra("answerNum", false));
						context.sendBroadcast(new Intent().setAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuestionId()).putExtra("answerNum", false));
						context.sendBroadcast(new Intent().setAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH").putExtra("questionId", answer.getQuestionId()).putExtra("answerNum", false));
						ToastUtil.showLongToast(result.getDesc());
					}else if(result != null && !TextUtils.isEmpty(result.getDesc())){
						ToastUtil.showLongToast(result.getDesc());
					}else{
						ToastUtil.showLongToast("删除回答失败，请重试！");
					}
				}
			}
		};	
		
		// Sends the informReq that the report click filled, and shows a fixed success text on code
		// "100".
		reportTask.listener = new AbTaskListener() {
			
			BaseRes result;
			@Override
			public void get() {
				result = KnowApiClient.getInstance(context).reportContent(informReq);
			}
			@Override
			public void update() {
				if(!((Activity) context).isFinishing()){
					if(result != null && "100".equalsIgnoreCase(result.getCode())){
						ToastUtil.showLongToast("举报成功");
					}else if(result != null && !TextUtils.isEmpty(result.getDesc())){
						ToastUtil.showLongToast(result.getDesc());
					}else{
						ToastUtil.showLongToast("举报失败，请重试！");
					}
				}
			}
		};
	}
	
}
