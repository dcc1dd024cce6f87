/*
 * Adapter that feeds a list view with circle subjects and turns each one into a single card row.
 * getView inflates one layout, caches its views in a SubjectViewHolder, then runs bindDividers,
 * showSelfLayout, bindClickListeners and bindSubject, which fill in the time, region, special
 * card, counts, pictures, expandable link text and send status. Row taps go to the
 * SubjectActionListener and also log stats events. The more button stores the tapped row in
 * operPosition and clickedPosition, which the share item and deleteSubject read later.
 * showResendDialog and showDeleteConfirm share deleteDialog, and release or recycle set the
 * subject list to null.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ShareDialogHelper;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.Assert;

/**
 * 妈妈圈主题列表适配器
 */
public class SubjectListAdapter extends BaseAdapter {
	/**
	 * Log tag used by every LogUtil call in this adapter.
	 */
	private static final String TAG = "SubjectListAdapter";
	protected Context context;
	private ShareDialogHelper callback;
	private Y_Send_Subject sendSubject;
	/**
	 * Subjects in display order. release and recycle set it to null, and the null checks in the
	 * readers make getCount report 0 after that.
	 */
	private List<Y_Subject> subjects = new ArrayList<Y_Subject>();
	/**
	 * Screen width in pixels from DeviceInfo, used only to size the picture grid.
	 */
	protected int displayWidth;
	/**
	 * The same object as context. The constructor casts it, so the context passed in must be an
	 * Activity or construction throws ClassCastException.
	 */
	protected Activity activity;
	CommonDialog deleteDialog;
	AsynShareDialog shareDialog;
	SubjectActionListener listener;
	AsynShareDialog resendDialog;
	/**
	 * Row position stored by the more-button click and read when the share item of showMoreDialog
	 * is chosen.
	 */
	int operPosition;
	/**
	 * Default text colors of the share label, captured from the first inflated row so
	 * clearShareDrawable can undo the red failed-send color on recycled rows.
	 */
	private ColorStateList shareTextColors;
	
	public static final int FIRST_ITEM_POSITION = 0;
	
	/**
	 * The context must be an Activity. The cast below fails for any other context.
	 */
	public SubjectListAdapter(Context context, SubjectActionListener listener) {
		super();
		this.context = context;
		this.activity = (Activity) this.context;
		this.displayWidth = DeviceInfo.getInstance(context).getDisplayWidth();
		this.listener = listener;
	}
	
	/**
	 * The cid match ignores case. The scan stops at the first null entry, so later entries are
	 * never checked. Subjects without a cid are skipped.
	 */
	public Y_Subject findSubjectByCid(String cid) {
		Y_Subject targetSubject  = null;
		if (subjects != null && !subjects.isEmpty()) {
			for (Y_Subject subject : subjects) {
				if (subject == null) {
					break;
				}
				// equalsIgnoreCase(null) returns false, so a null cid argument never matches
				// anything.
				if (subject.getCid() != null && subject.getCid().equalsIgnoreCase(cid)) {
					targetSubject = subject;
					break;
				}
			}
		}
		
		return targetSubject;
	}
	
	/**
	 * 添加要显示的条目
	 * 
	 * @param subjects
	 */
	public void addSubjects(List<Y_Subject> subjects) {
		// Appends to the current list. After release or recycle the list is null, so the caller's
		// list is adopted as the backing list itself. No change notification is sent here.
		if (subjects != null) {
			if (this.subjects != null) {
				this.subjects.addAll(subjects);
			} else {
				this.subjects = subjects;
			}
		}
	}
	
	public List<Y_Subject> getSubjects() {
		return subjects;
	}
	
	/**
	 * Walks backwards from the last entry and skips topic-boat entries. For example, [A, B, boat]
	 * returns B's created time. It returns null when the list is empty or holds only boats.
	 */
	public String getLastCreatedTime() {
		String createdTime = null;
		if (subjects != null && !subjects.isEmpty()) {
			int subjectsCount = subjects.size();
			for (int i = subjectsCount - 1; i >= 0; i--) {
				Y_Subject subject = subjects.get(i);
				if (!subject.isTopicBoat()) {
					createdTime = subject.getCreatedTime();
					break;
				}
			}
		}
		
		return createdTime;
	}
	
	/**
	 * Removes every non-null subject that is not flagged unsent and keeps null entries. The i--
	 * after each removal makes the loop recheck the entry that shifted into slot i. For example,
	 * [sent, sent, unsent] removes index 0 twice and leaves only the unsent one. No change
	 * notification is sent.
	 */
	public void removeSentSubjects() {
		if(subjects != null && subjects.size() > 0) {
			Y_Subject subject = null;
			for(int i=0;i<subjects.size(); i++) {
				subject = subjects.get(i);
				if(subject != null && !subject.isUnSendSubject()) {
					subjects.remove(i);
					i--;
				}
			}
		}
	}
	
	/**
	 * junit Assert throws if subject is null, and its shareId must be non-null for equals. Every
	 * entry with an equal shareId is removed, and each removal goes through removeSubjectAt, which
	 * notifies the view once per removed entry.
	 */
	public void removeSubject(Y_Subject subject) {
		Assert.assertNotNull(subject);
		if (subjects != null && subjects.size() > 0) {
			for (int i = 0; i < subjects.size(); i++) {
				if (subject.getShareId().equals(subjects.get(i).getShareId())) {
					removeSubjectAt(i);
					i--;
				}
			}
		}
	}
	
	/**
	 * Dropping context makes getView hand back the recycled row unchanged from then on.
	 */
	public void release() {
		this.context = null;
		if (subjects != null) {
			subjects.clear();
			subjects = null;
		}
	}

	@Override
	public int getCount() {
		int subjectCount = 0;
		if (subjects != null && !subjects.isEmpty()) {
			subjectCount = subjects.size();
		}
		
		return subjectCount;
	}

	@Override
	public Object getItem(int position) {
		return getSubject(position);
	}
	
	/**
	 * Returns null for a position at or past the end. The position must be non-negative.
	 */
	public Y_Subject getSubject(int position) {
		Y_Subject subject = null;
		if (subjects != null && !subjects.isEmpty() && position < subjects.size()) {
			subject = subjects.get(position);
		}
		
		return subject;
	}

	/**
	 * The position is used as the id, so an entry's id changes when an earlier entry is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * An index past the end is ignored, but the change notification still fires.
	 */
	public void removeSubjectAt(int location) {
		if (location < subjects.size()) {
			subjects.remove(location);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View container, ViewGroup group) {
		SubjectViewHolder holder= null;
		// After release, context is null and the row is returned as it is.
		if (context == null) return container;
		Y_Subject subject = getSubject(position);
		if (container == null) {
			
            // Inflated without a parent. A recycled row reuses the holder stored in its tag.
            container = View.inflate(context, R.layout.mamacircle_subject_0_is_a_mixture_layout, null);
            holder = new SubjectViewHolder(this);
            this.findViews(container, holder);
			container.setTag(holder);
		} else {
			holder = (SubjectViewHolder)container.getTag();
		}
		
		// When the subject is null, a recycled row keeps the content of whatever it showed before.
		if(subject!=null && holder!=null){
			// 绘制分割线
			this.bindDividers(position, holder);
			this.showSelfLayout(holder);
			this.bindClickListeners(holder, position);
			this.bindSubject(holder, subject);
		}
		return container;
	}
	
	/**
	 * The first row shows the top divider. Every row shows the bottom divider except the last. For
	 * a list with one row, the top divider is shown and the bottom divider is hidden.
	 */
	private void bindDividers(int position, SubjectViewHolder holder) {
		switch(position) {
		case FIRST_ITEM_POSITION:
			holder.firstDivider.setVisibility(View.VISIBLE);
			holder.headerDivider.setVisibility(View.VISIBLE);
			break;
		default:
			holder.firstDivider.setVisibility(View.GONE);
			holder.headerDivider.setVisibility(View.VISIBLE);
			break;
		}
		
		if(position == subjects.size() - 1) {
			holder.headerDivider.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Time and region go to the self-head labels, then bindSubjectDetail fills the card body.
	 */
	protected void bindSubject(SubjectViewHolder holder, Y_Subject subject) {
		
		bindTime(holder, subject);
		bindRegion(holder, subject);
		this.bindSubjectDetail(holder, subject);
	}
	
	/**
	 * bindContent runs before bindSendStatus, and the icons come last.
	 */
	protected void bindSubjectDetail(SubjectViewHolder holder, Y_Subject subject) {
		bindSpecial(holder, subject);
		bindCommentCount(holder, subject);
		bindPraiseCount(holder, subject);
		bindPictures(holder, subject);
		bindContent(holder, subject);
		bindSendStatus(holder, subject);
		
		bindLevelIcon(holder, subject);
		bindHotTopicIcon(holder, subject);
	}

	private void bindHotTopicIcon(SubjectViewHolder holder, Y_Subject subject) {
		if(subject.getIsHotTopic()) {
			holder.menuIcon.setVisibility(View.VISIBLE);
		} else {
			holder.menuIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Another user's subject gets a blank share label and a hidden cover image. For the user's own
	 * subjects, send status "1" shows sending, "2" shows failed with a red drawable and color, and
	 * "3" or an already sent subject shows "...".
	 */
	private void bindSendStatus(SubjectViewHolder holder, Y_Subject subject) {
				
		// The current user comes from UserInfo on every bind, so a login change takes effect on
		// the next redraw.
		if(Y_Subject.isOtherSubject(subject , UserInfo.getInstance(context).getY_User())){
			holder.shareCountText.setText("");
			holder.coverImage.setVisibility(View.INVISIBLE);
			this.clearShareDrawable(holder);
		} else {
			holder.coverImage.setVisibility(View.VISIBLE);
			if (subject.isUnSendSubject()) {
				if (subject.getSendStatus().equalsIgnoreCase("1")) {
					holder.shareCountText.setText("发送中...");
					this.clearShareDrawable(holder);
				} else if (subject.getSendStatus().equalsIgnoreCase("2")) {
					holder.shareCountText.setText("发送失败");
					setLeftDrawableAndColor(holder.shareCountText, R.drawable.momcirclesendfiled, R.color.b10_new);
				} else if (subject.getSendStatus().equalsIgnoreCase("3")) {
					holder.shareCountText.setText("...");
					this.clearShareDrawable(holder);
				}
			} else {
				holder.shareCountText.setText("...");
				this.clearShareDrawable(holder);
			}
		}
	}
	
	/**
	 * The icon is made visible first so a recycled row that had hidden it shows it again. It is
	 * hidden when the level code is null or its string form is empty.
	 */
	private void bindLevelIcon(SubjectViewHolder holder, Y_Subject subject) {
		//显示等级图标
		holder.icon.setVisibility(View.VISIBLE);
		if(null!=subject.getUser().getLevelCode()&&!"".equals(subject.getUser().getLevelCode().toString())){
			holder.icon.setBackgroundResource(MamaCircleUtil.getAccountLevelIcon(subject.getUser().getLevelCode()));
		}else{
			holder.icon.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * The colors are restored only if findViews captured them. Otherwise the label keeps whatever
	 * color it has.
	 */
	private void clearShareDrawable(SubjectViewHolder holder) {
		holder.shareCountText.setCompoundDrawables(null, null, null, null);
		if (shareTextColors != null) {
			holder.shareCountText.setTextColor(shareTextColors);
		}
	}
	
	/**
	 * setCompoundDrawables does not size the drawable itself, so the bounds are set to its minimum
	 * size first or the drawable would not show.
	 */
	private void setLeftDrawableAndColor(TextView textView, int drawableId, int colorId){
		Drawable drawable = this.context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setTextColor(this.context.getResources().getColor(colorId));
	}
	
	/**
	 * Sets the raw content first. bindExpandableContent then replaces it with truncated or
	 * link-spanned text when the content is not empty.
	 */
	void bindContent(SubjectViewHolder holder, Y_Subject subject) {
		holder.viewCountText.setText(subject.getContent());
		this.bindExpandableContent(holder.statusText, subject, holder.viewCountText);
	}
	
	private void bindPictures(SubjectViewHolder holder, Y_Subject subject) {
		if (subject.getPicList() != null && !subject.getPicList().isEmpty()) {
			// The grid is 87.8% of the screen width. On a 1080 px screen, (int)(1080 * 0.878) =
			// 948.
			int width = (int)(this.displayWidth * 0.878f);
			holder.pictureGrid.setImgs(subject.getPicList(), width);
			holder.pictureGrid.setVisibility(View.VISIBLE);
		} else {
			holder.pictureGrid.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A null, empty or non-numeric praise count throws inside the try, is logged and becomes 0. A
	 * count of 0 shows the word "赞" instead of a number, and "12" shows "12". The praise count is
	 * written to sourceText.
	 */
	private void bindPraiseCount(SubjectViewHolder holder, Y_Subject subject) {
		int count = 0;
		try {
			count = Integer.parseInt(subject.getPraiseCount());
		} catch(NumberFormatException e) {
			LogUtil.error(TAG, "NumberFormatException - " + e.getMessage());
		} catch(Exception e) {
			LogUtil.error(TAG, "Exception - " + e.getMessage());
		}
		if (count != 0) {
			holder.sourceText.setText("" + count);
		} else {
			holder.sourceText.setText("赞");
		}
	}
	
	/**
	 * Same parsing as bindPraiseCount. A comment count of 0 or an unparsable one shows "评论", and
	 * the result is written to contentText.
	 */
	private void bindCommentCount(SubjectViewHolder holder, Y_Subject subject) {
		int count = 0;
		try {
			count = Integer.parseInt(subject.getCommentCount());
		} catch(NumberFormatException e) {
			LogUtil.error(TAG, "NumberFormatException - " + e.getMessage());
		} catch(Exception e) {
			LogUtil.error(TAG, "Exception - " + e.getMessage());
		}
		
		if (count != 0) {
			holder.contentText.setText("" + count);
		} else {
			holder.contentText.setText("评论");
		}
	}
	
	/**
	 * Listeners are built again on every bind and capture this call's position, so a recycled row
	 * acts on the subject it now shows, not the one it showed before.
	 */
	protected void bindClickListeners(SubjectViewHolder holder, final int position) {
		// The special-card area forwards to onSubjectDelete and logs a ChangeCard event.
		holder.spacer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    if (listener != null) {
			        listener.onSubjectDelete(SubjectListAdapter.this.getSubject(position));
					StatService.onEvent(context, "MamaClubTheme", "ChangeCard");
					BasicApplication.getInstance().trackEvent(context, "MamaClubTheme", "ChangeCard");
			    }
			}
		});
		// The share area opens the resend dialog only for an unsent subject whose status is "2".
		// For a sent subject it opens the more dialog only when the subject belongs to the current
		// user.
		holder.divider.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    if (listener != null) {
			    	Y_Subject subject = SubjectListAdapter.this.getSubject(position);
			    	if(subject.isUnSendSubject()){
			    		if (subject.getSendStatus().equalsIgnoreCase("2")) {
			    			showResendDialog(position); 						
			    		}
			    	} else {
			    		if(Y_User.isTheSameUser(subject.getUser(), UserInfo.getInstance(context).getY_User())){
			    			
			    			//分享和删除的对话框
			    			LogUtil.error(TAG, "showOperDialog----" + position);
			    			// Both fields must be set. The share item reads operPosition and
			    			// deleteSubject reads clickedPosition.
			    			clickedPosition = position;
			    			operPosition = position;
									
			    			showMoreDialog();
			    		}
			        }
			    }
			}
		});
		// Visitors are sent to login and users without baby info to the fill-in page. Unsent
		// subjects get a toast. Otherwise the tap goes to onSubjectLike.
		holder.footerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(BasicApplication.getInstance().isVisitor()==true){
					BasicApplication.getInstance().goToLogin((Activity)context,null);
				}else if(UserInfo.getInstance((Activity)context).hasnoFillbabyInfo()==false){
					if(getSubject(position).isUnSendSubject()){
						ToastUtil.showLongToast("该主题尚未发送成功，暂时不能执行此操作"); // 友好提示
					}else{
						if (listener != null) {
							listener.onSubjectLike(SubjectListAdapter.this.getSubject(position));
							StatService.onEvent(context, "MamaClubTheme", "ClickComment");
							BasicApplication.getInstance().trackEvent(context, "MamaClubTheme", "ClickComment");
						}
					}
				}else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity)context);
				}
				
			}
		});
		// Same login, baby-info and unsent checks as the footer tap, but it goes to
		// onSubjectComment.
		holder.bottomDivider.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(BasicApplication.getInstance().isVisitor()==true){
					BasicApplication.getInstance().goToLogin((Activity)context,null);
				}else if(UserInfo.getInstance((Activity)context).hasnoFillbabyInfo()==false){	
					if(getSubject(position).isUnSendSubject()){
						ToastUtil.showLongToast("该主题尚未发送成功，暂时不能执行此操作"); // 友好提示
					}else{
						if (listener != null) {
							listener.onSubjectComment(SubjectListAdapter.this.getSubject(position));
							StatService.onEvent(context, "MamaClubTheme", "ClickPraise");
							BasicApplication.getInstance().trackEvent(context, "MamaClubTheme", "ClickPraise");
						}
					}
				}else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity)context);
				}
			
				
			}
		});
		// Passes the tapped picture index together with the subject of this row.
		holder.pictureGrid.setGridViewItemClickListener(new PictureClickListener() {

			@Override
			public void onPictureClick(List<Y_Picture> pictures, int index) {
				if (listener != null) {
					listener.onPictureClicked(pictures, SubjectListAdapter.this.getSubject(position), index);
				}
			}
		});
		// Tapping the card body opens the subject unless it is still unsent.
		holder.userLayout.setOnClickListener(new View.OnClickListener( ) {
			@Override
			public void onClick(View v) {
				if(getSubject(position).isUnSendSubject()){
					ToastUtil.showLongToast("该主题尚未发送成功，暂时不能执行此操作"); // 友好提示
				}else{
					if(listener != null) {
						listener.onSubjectClicked(SubjectListAdapter.this.getSubject(position));
						StatService.onEvent(context, "MamaClubTheme", "ClickActivity");
						BasicApplication.getInstance().trackEvent(context, "MamaClubTheme", "ClickActivity");
					}
				}
			}
		});
	}
	
	/**
	 * The literal "(null)" counts as no region. A trailing "市" is dropped, so "上海市" shows as "上海".
	 * With no region, the text and the location icon are both cleared so a recycled row does not
	 * keep them.
	 */
	private void bindRegion(SubjectViewHolder holder, Y_Subject subject) {
		String mRegionDesc = subject.getRegionDesc();
		if(mRegionDesc != null && !mRegionDesc.equals("(null)") && mRegionDesc.length() > 0) {
			String mRegioName = "";
			if(mRegionDesc.substring(mRegionDesc.length()-1).equals("市")) {
				mRegioName = mRegionDesc.substring(0, mRegionDesc.length()-1);
			} else {
				mRegioName = mRegionDesc;
			}
			
			holder.commentCountText.setText(mRegioName);
			Drawable drawable = this.context.getResources().getDrawable(R.drawable.mom_location);
			holder.commentCountText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			holder.commentCountText.setText("");
			holder.commentCountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
	
	/**
	 * The special card is shown only when isWithRealSpecial is true. Otherwise the spacer view
	 * that holds it is hidden.
	 */
	private void bindSpecial(SubjectViewHolder holder, Y_Subject subject) {
		if(subject.isWithRealSpecial()) {
			this.showSpecialCard(subject.getSpecial(), holder);
		} else {
			this.hideSpecialCard(holder);
		}
	}
	
	private void hideSpecialCard(SubjectViewHolder holder) {
		holder.spacer.setVisibility(View.GONE);
	}
	
	/**
	 * Holder field names do not follow the view ids. For example, commentCountText is the city
	 * label and likeCountText is the date label, and the bind methods depend on this mapping.
	 */
	protected void findViews(View container, SubjectViewHolder holder) {
		holder.viewCountText = (TextView) container.findViewById(R.id.tv_share_content);
		holder.statusText = (TextView) container.findViewById(R.id.tv_see_all);
		holder.shareCountText = (TextView) container.findViewById(R.id.tv_share);
		// Captured only once, from the first row inflated, before any bind has changed the label's
		// color.
		if (shareTextColors == null) {
			shareTextColors = holder.shareCountText.getTextColors();
		}
		holder.spacer = container.findViewById(R.id.include_change_card);
		// These two views are looked up inside the included change-card layout, not in the whole
		// row.
		holder.deleteText = (TextView) holder.spacer.findViewById(R.id.textView_content);
		holder.playIcon = (ImageView) holder.spacer.findViewById(R.id.imageView_card);
		holder.footerView = container.findViewById(R.id.layout_comment);
		holder.bottomDivider = container.findViewById(R.id.layout_praise);
		holder.divider = container.findViewById(R.id.layout_share);
		holder.pictureGrid = (SubjectPicGridView) container.findViewById(R.id.gridV_imgs);
		holder.contentText = (TextView) container.findViewById(R.id.tv_comment);
		holder.sourceText = (TextView) container.findViewById(R.id.tv_praise);
		holder.coverImage = (ImageView) container.findViewById(R.id.imageView22);
		holder.userInfoLayout= (LinearLayout)container.findViewById(R.id.subject_bottom);
		holder.contentLayout = (RelativeLayout)container.findViewById(R.id.subject_other_head);
		holder.extraLayout = (RelativeLayout)container.findViewById(R.id.subject_self_head);
		holder.userLayout = (RelativeLayout)container.findViewById(R.id.subject_content);
		holder.topicLayout = (RelativeLayout)container.findViewById(R.id.subject_boat);
		holder.topicImage = (ImageView)container.findViewById(R.id.boat_avatar);
		holder.topicTitle = (TextView)container.findViewById(R.id.boat_keyword);
		holder.joinedCountText = (TextView)container.findViewById(R.id.boat_total);
		holder.commentCountText = (TextView) container.findViewById(R.id.self_tv_city);
		holder.likeCountText = (TextView) container.findViewById(R.id.self_tv_date);
		holder.locationText = (TextView) container.findViewById(R.id.tv_city);
		holder.timeText = (TextView) container.findViewById(R.id.tv_date);
		holder.menuIcon = (ImageView) container.findViewById(R.id.iv_group_hot);
		holder.avatar = (ImageView) container.findViewById(R.id.avatar_layout);
		holder.ageText = (TextView) container.findViewById(R.id.tv_child_info);
		holder.nickname = (TextView) container.findViewById(R.id.tv_nickname);
		holder.icon = (ImageView) container.findViewById(R.id.iv_growing);
		holder.headerDivider = container.findViewById(R.id.subject_divider_view_down);
		holder.firstDivider = container.findViewById(R.id.subject_divider_view_up);
	}
	
	/**
	 * The local time is preferred over the created time. When both are empty, "未知时间" is shown. The
	 * result goes to likeCountText, which is the date label.
	 */
	private void bindTime(SubjectViewHolder holder, Y_Subject subject) {
		String date = null;
		if (!TextUtils.isEmpty(subject.getLocalTime())) {
			date = DateUtils.formatRelativeTime(subject.getLocalTime());
		} else if (!TextUtils.isEmpty(subject.getCreatedTime())) {
			date = DateUtils.formatRelativeTime(subject.getCreatedTime());
		}
		
		if (date != null) {
			holder.likeCountText.setText(date);
		} else {
			holder.likeCountText.setText("未知时间");
		}
	}
	
	/**
	 * Empties and nulls every subject's picture list, then the list itself. After this, getCount
	 * reports 0.
	 */
	public void recycle() {
		for (Y_Subject subject : subjects) {
			if (subject != null && subject.getPicList() != null) {
				subject.getPicList().clear();
				subject.setPicList(null);
			}
		}
		subjects.clear();
        subjects = null;
	}
	
	/**
	 * Every row uses the self-head form: the other-user head and the topic-boat layout are always
	 * hidden.
	 */
	private void showSelfLayout(SubjectViewHolder holder) {
		holder.extraLayout.setVisibility(View.VISIBLE);
		holder.userLayout.setVisibility(View.VISIBLE);
		holder.userInfoLayout.setVisibility(View.VISIBLE);
		holder.contentLayout.setVisibility(View.GONE);
		holder.topicLayout.setVisibility(View.GONE);
	}
	
	public void showSpecialCard(Y_Special card, SubjectViewHolder holder) {
		holder.spacer.setVisibility(View.VISIBLE);
		// The special card's content is HTML and is rendered with Html.fromHtml.
		holder.deleteText.setText(Html.fromHtml(card.getHtmlContent()));
		BasicApplication.imageLoader.displayImage(card.getImgUrl(), holder.playIcon, BasicApplication.options_img_default_100);
	}
	
	/**
	 * Updates only the first subject whose cid matches, ignoring case, and stops at a null entry.
	 * The view is not notified.
	 */
	public void updateSendStatus(String cid, String sendStatus) {
		if(subjects != null && !subjects.isEmpty()) {
			for(Y_Subject subject : subjects) {
				if(subject == null) {
					break;
				}
				if(subject.getCid() != null && subject.getCid().equalsIgnoreCase(cid)) {
					subject.setSendStatus(sendStatus);
					break;
				}
			}
		}
	}
	
	/**
	 * Copies shareId, send status, created time and picture list from targetSubject onto the local
	 * entry with the matching cid. Only the first match is changed.
	 */
	public void updateSubject(String cid, Y_Subject targetSubject) {
		if(subjects != null && !subjects.isEmpty()) {
			for(Y_Subject subject : subjects) {
				if(subject == null) {
					break;
				}
				if(subject.getCid() != null && subject.getCid().equalsIgnoreCase(cid)) {
					subject.setShareId(targetSubject.getShareId());
					subject.setSendStatus(targetSubject.getSendStatus());
					subject.setCreatedTime(targetSubject.getCreatedTime());
					subject.setPicList(targetSubject.getPicList());
					
					break;
				}
			}
		}
	}
	
	/**
	 * Copies only the comment and praise counts. It matches by cid the same way as
	 * updateSendStatus.
	 */
	public void updateCounts(String cid, Y_Subject targetSubject) {
		if(subjects != null && !subjects.isEmpty()) {
			for(Y_Subject subject : subjects) {
				if(subject == null) {
					break;
				}
				if(subject.getCid() != null && subject.getCid().equalsIgnoreCase(cid)) {
					subject.setCommentCount(targetSubject.getCommentCount());
					subject.setPraiseCount(targetSubject.getPraiseCount());
					
					break;
				}
			}
		}
	}
	
	/**
	 * Has no break on a match, so every subject by the same user gets the new avatar and nickname.
	 * Subjects without a cid are skipped.
	 */
	public void updateUserInfo(Y_User target) {
		if(subjects != null && !subjects.isEmpty()) {
			for(Y_Subject subject : subjects) {
				if(subject == null) {
					break;
				}
				if(subject.getCid() != null && Y_User.isTheSameUser(subject.getUser(), target)) {
					subject.getUser().setAvatarUrl(target.getAvatarUrl());
					subject.getUser().setNickname(target.getNickname());
				}
			}
		}
	}
	
	/**
	 * In the special card HTML of the subject with this shareId, swaps the prompt phrase
	 * "请点击此进行交换" for "已完成交换". Only the first match is changed.
	 */
	public void replaceSpecialText(String shareId, String targetSubject) {
		if(subjects != null && !subjects.isEmpty()) {
			for(Y_Subject subject : subjects) {
				if(subject == null) {
					break;
				}
				if(subject.isWithRealSpecial() && subject.getShareId() != null && subject.getShareId().equals(shareId)) {
					String contentCar = subject.getSpecial().getHtmlContent();
					contentCar = contentCar.replace("请点击此进行交换", "已完成交换");
					subject.getSpecial().setHtmlContent(contentCar);
					break;
				}
			}
		}
	}
	/**
	 * 分享和删除的操作对话框
	 */
	int clickedPosition;
	/**
	 * The dialog and its callback are built on the first call and reused after that. The callback
	 * reads operPosition when an item is chosen, so it always acts on the row tapped last.
	 */
	public void showMoreDialog() {


		if (shareDialog == null) {
			String[] items = { "分享", "删除"};
			shareDialog = new AsynShareDialog(context, R.style.MyDialogStyle, items);

			ViewIndexCallback callback = new ViewIndexCallback() {

				@Override
				public void onViewIndexSelected(View v, int index) {
					switch (index) {
						case 0:
							Y_Subject subject = getSubject(operPosition);
							ShareMessageBean bean = new ShareMessageBean();

							List<SharePlatformsBean> spList = new ArrayList<SharePlatformsBean>();
							// Two WeChat platform entries are shared, and both use the subject
							// content as title and body.
							SharePlatformsBean weixin = new SharePlatformsBean();
							weixin.setType("WEIXIN");
							weixin.setTitle(subject.getContent());
							weixin.setContent(subject.getContent());
							spList.add(weixin);

							SharePlatformsBean weixinf = new SharePlatformsBean();
							weixinf.setType("WeiXinFriendSpace");
							weixinf.setTitle(subject.getContent());
							weixinf.setContent(subject.getContent());
							spList.add(weixinf);

							bean.setList(spList);

							//地址
							if(!TextUtils.isEmpty(subject.getTopicId()) && !subject.getTopicId().equals("0")){
								//主题
								bean.setWebUrl(BasicApplication.getInstance().getHttpUrl() + "/sns/share/topic/getTopicListByIdV212.action?topicId=" + subject.getTopicId() );
							}else if(!TextUtils.isEmpty(subject.getActivityId())){
								//活动
								bean.setWebUrl(BasicApplication.getInstance().getHttpUrl() + "/html5/sns/share/activity.html?topicId=" + subject.getActivityId());
							}

							// Only the first picture is used as the share image.
							if(subject.getPicList() != null && subject.getPicList().size()> 0) {
								bean.setImageUrl(subject.getPicList().get(0).getImgURL());
							}
							ShareController shareController = new ShareController();
							shareController.share(activity, bean);
							shareDialog.dismiss();
							break;
						case 1:
							LogUtil.error(TAG, "showDelComfirmDialog----" + clickedPosition);
							showDeleteConfirm();
							shareDialog.dismiss();
							break;
                        default:
                            break;
					}
				}
			};
			shareDialog.setItemClickListener(callback);
		}
		shareDialog.setTitle("更多操作");
		shareDialog.show();
	}

	/**
	 * 重新发送的对话框
	 * */
	public void showResendDialog(final int position){

		String[] items = { "重新发送", "删除" };
		resendDialog = new AsynShareDialog(context, R.style.MyDialogStyle, items);
		resendDialog.setTitle("更多操作");
									
		ViewIndexCallback callback = new ViewIndexCallback() {

			@Override
			public void onViewIndexSelected(View v, int index) {
				switch(index) {
					// Resend hands the subject to onSubjectReport and then marks it as sending
					// ("1") locally.
					case 0:
						Y_Subject subject = getSubject(position);
						listener.onSubjectReport(subject);						
						subject.setSendStatus("1");
						resendDialog.dismiss();
						break;
                    case 1:
                        // deleteDialog is shared with showDeleteConfirm and rebuilt whenever it
                        // is not showing, so its button handler belongs to the method and the
                        // values of the call that last opened it.
                        if (deleteDialog == null || !deleteDialog.isShowing()) {
                            deleteDialog = new CommonDialog(context, new String[]{"确定", "取消"});
                            deleteDialog.setMessagePadding(12, 12, 12, 12);
                            deleteDialog.setMessage("确定删除主题吗？");
                            deleteDialog.setOnButtonClickListener(new ViewIndexListener() {

                                @Override
                                public void onViewIndexChanged(View v, final int index) {
                                    // On confirm, removes the local record by cid from
                                    // AxisDataManager, removes the row and closes both dialogs.
                                    // The row is removed only when the subject has a cid.
                                    if (index == 0) {
                                        Y_Subject subject = getSubject(position);
                                        if(subject != null && !TextUtils.isEmpty(subject.getCid())) {
                                            AxisDataManager axisDataManager = AxisDataManager.getInstance(context);
                                            axisDataManager.deleteRecordByLocalId(subject.getCid());
                                            removeSubjectAt(position);
                                        }
                                        notifyDataSetChanged();
                                        resendDialog.dismiss();
                                        deleteDialog.dismiss();
                                    } else if (index == 1) {
                                        deleteDialog.dismiss();
                                        resendDialog.dismiss();
                                    }
                                }
                            });

                        }
                        // Skips show when the activity is finishing, because showing a dialog for
                        // a finishing activity can fail.
                        if (!deleteDialog.isShowing() && !activity.isFinishing()) {
                            deleteDialog.show();
                        }
                        break;
                    default:
                        break;
				}
			}
		}
		;
		resendDialog.setItemClickListener(callback);
		resendDialog.show();
	}

	/**
	 * 删除确认对话框*/
	public void showDeleteConfirm(){
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = new CommonDialog(context, new String[]{"确定", "取消"});
            deleteDialog.setMessagePadding(12, 12, 12, 12);
            deleteDialog.setMessage("确定删除主题吗？");
            deleteDialog.setOnButtonClickListener(new ViewIndexListener() {

                @Override
                public void onViewIndexChanged(View v, final int index) {
                    if (index == 0) {
                        deleteSubject();
                        deleteDialog.dismiss();
                    } else if (index == 1) {
                        deleteDialog.dismiss();
                    }
                }
            });
        }
        if (!deleteDialog.isShowing() && !activity.isFinishing()) {
            deleteDialog.show();
        }
    }

    /**
     * 删除一行数据
     */
    final void deleteSubject() {
        LogUtil.error(TAG, "DeleteAxisRecordTask----" + clickedPosition);
        Y_Subject selectedSubject = getSubject(clickedPosition);
        // 用主题ID发起删除请求
        if (selectedSubject != null) {
            String rid = selectedSubject.getShareId();
            DeleteSubjectReq sendBean = new DeleteSubjectReq();
            sendBean.setShareId(rid);
            DeleteSubjectTask getTask = new DeleteSubjectTask(this, clickedPosition);
            getTask.execute(sendBean);
        }
    }
	
	/**
	 * Content longer than 100 characters is collapsed to its first 90 characters plus "..." with a
	 * toggle. A 150-character text shows 90 characters plus "...", while a text of 100 characters
	 * or fewer shows in full with the toggle hidden. The expanded state lives on the subject via
	 * isShowall, so it survives row recycling.
	 */
	private void bindExpandableContent(final TextView statusText, 
			final Y_Subject subject, final TextView contentText) {
		if (context == null) return;
		final String statusStr = subject.getContent();
		if (!TextUtils.isEmpty(statusStr)) {
			contentText.setVisibility(View.VISIBLE);
			if (statusStr.length() > 100) {
				if (subject.isShowall()) { // 展开状态
					statusText.setText("收起");
					statusText.setVisibility(View.VISIBLE);
					// The tag mirrors subject.isShowall so the click handler can read the current
					// state from the view.
					statusText.setTag(R.id.tv_see_all, true);
					statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.not_show_all_txt),
							null, null, null);
					bindLinkText(statusStr, contentText, subject);
				} else { // 闭合状态
					contentText.setText(statusStr.substring(0, 90) + "...");
					statusText.setText("查看全部");
					statusText.setTag(R.id.tv_see_all, false);
					statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.show_all_txt),
							null, null, null);
					statusText.setVisibility(View.VISIBLE);
					bindLinkText(statusStr.substring(0, 90) + "...", contentText, subject);
				}
				
				statusText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatService.onEvent(context, "MamaClubTheme", "ClickExpand");
						BasicApplication.getInstance().trackEvent(context, "MamaClubTheme", "ClickExpand");
						// The handler flips the tag, the subject flag, the label and the icon
						// together so they stay in step.
						boolean showAll = (Boolean) statusText.getTag(R.id.tv_see_all);
						if (showAll) { // 按钮处在展开状态, 点击时闭合按钮
							statusText.setText("查看全部");
							statusText.setTag(R.id.tv_see_all, false);
							subject.setShowall(false);
							statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.show_all_txt),
									null, null, null);
							String subStr = statusStr.length() > 90 
									? statusStr.substring(0, 90) + "..." : statusStr;
							bindLinkText(subStr, contentText, subject);
						} else { // 按钮处在闭合状态, 点击时展开按钮
							statusText.setText("收起");
							statusText.setTag(R.id.tv_see_all, true);
							subject.setShowall(true);
							statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
									R.drawable.not_show_all_txt), null, null, null);
							bindLinkText(statusStr, contentText, subject);
						}
					}
				});
			} else {
				// Short content needs no toggle, and its tag is set to the expanded value.
				statusText.setTag(R.id.tv_see_all, true);
				bindLinkText(statusStr, contentText, subject);
				statusText.setVisibility(View.GONE);
			}
		} else {
			contentText.setText("");
			statusText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Subjects whose isGovUser is "1" get their URLs made clickable. If the subject has a topic or
	 * activity id, the first #keyword# becomes a topic span. Each setSpan follows clearSpans, so
	 * at most one span is left: the topic span if one is found, otherwise the last URL found.
	 */
	private void bindLinkText(String contentStr, TextView contentText, Y_Subject subject) {
		if (TextUtils.isEmpty(contentStr)) return;
		Matcher matcher = topicPattern.matcher(contentStr);
		Matcher urlMatcher = urlPattern.matcher(contentStr);
		SpannableStringBuilder span = new SpannableStringBuilder(contentStr);
		if("1".equals(subject.getIsGovUser())) {
			while(urlMatcher.find()) {
				Log.d("UrlMatcher_find", " true: " + urlMatcher.group(0) + " " + urlMatcher.start() + " " + urlMatcher.end());
				span.clearSpans();
				MyURLSpan myURLSpan = new MyURLSpan(urlMatcher.group(0), subject, false);
				span.setSpan(myURLSpan, urlMatcher.start(), urlMatcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		if (!TextUtils.isEmpty(subject.getTopicId())) {
			if (matcher.find()) {
				String keyword = matcher.group(1);
				span.clearSpans();
				MyURLSpan linkSpan = new MyURLSpan(keyword, subject, true);
				span.setSpan(linkSpan, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} 
		} else if (!TextUtils.isEmpty(subject.getActivityId())) {
			if (matcher.find()) {
				String keyword = matcher.group(1);
				span.clearSpans();
				MyURLSpan linkSpan = new MyURLSpan(keyword, subject, true);
				span.setSpan(linkSpan, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} 
		}
		contentText.setClickable(true);
		contentText.setText(span);
		// LinkMovementMethod is what passes taps on the text to the ClickableSpan.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
	/**
	 * A URL needs a scheme with "://", then optional user info ending in "@", an IPv4 address or a
	 * domain, an optional port of 1 to 4 digits, and then any run of non-whitespace characters as
	 * the path.
	 */
	private final Pattern urlPattern = Pattern
			.compile("((https|http|ftp|rtsp|mms){1}://){1}"
					+ "(([0-9A-Za-z_!~*'().&=+$%-]+:)?[0-9a-zA-Z_!~*'().&=+$%-]+@)?"
					// ftp的user@
					+ "(([0-9]{1,3}.){3}[0-9]{1,3}|" + // IP形式的URL
					"([0-9a-zA-Z_!~*'()-]+.)?" + // 域名- www.
					"(([0-9a-zA-Z][0-9a-zA-Z-]{0,61})+[0-9a-zA-Z])+." + // 二级域名
					"[a-z]{2,6})" + // first level domain- .com or .museum
					"(:[0-9]{1,4})?" + // 端口- :80
					"[^\r\n\\s]*"); // 路径
	
	/**
	 * Group 1 is the text between two '#' characters and may not contain '#', '|' or '.'. For
	 * example, "#sleep# tips" gives "sleep".
	 */
	private final Pattern topicPattern = Pattern.compile("#([^\\#|.]+)#");
	
	/**
	 * A topic span calls onSubjectFollow with the subject. A URL span calls onLinkClicked with the
	 * matched text. Nothing happens when the listener is null.
	 */
	class MyURLSpan extends ClickableSpan implements View.OnClickListener {
		private final String url;
		private final Y_Subject subject;
		private boolean isTopic;
		
		MyURLSpan(String url, Y_Subject subject, boolean isTopic) {
			super();
			this.url = url;
			this.subject = subject;
			this.isTopic = isTopic;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				if(isTopic) {
					listener.onSubjectFollow(subject);
				} else { // 跳转到相应的链接
					listener.onLinkClicked(url);
				}
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Link text is drawn without an underline, in the subject color. The color is set only
			// while the context is still set.
			ds.setUnderlineText(false);
			if (context != null) {
				ds.setColor(context.getResources().getColor(R.color.subject));
			}
		}
	}

}
