/*
 * Holds the state behind the subject detail screen and builds its comment-list requests. That
 * state is the subject or its list-bean form, like and favorite flags, a page counter, author
 * fields and a buffer of comment strings. loadComments and reloadComments both ask for page 1 with
 * 20 items and use the unauthenticated endpoint for visitors. Only loadComments adds a max-time
 * string, which the activity's adapter derives from the buffered comment text. appendComment fills
 * the buffer, and clearComments or removeComment empty it.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.text.TextUtils;

import com.lanritia.android.member.api.CommentApi;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentDetailsReq;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.global.BasicApplication;

public class SubjectDetailsData {

	
	
	
	public static final int TYPE_THEME = 1; // 主题
	public static final int TYPE_COMMENT = 2;// 回复信息

    /**
     * Set from isSelfSubject only by the Y_Subject constructor; the other constructors leave it
     * false.
     */
    private boolean loaded;

	boolean liked;
	boolean favorite;
	/**
	 * Starts at 1 in every constructor.
	 */
	int page;
	Y_User user;
	private Y_Subject subject; 
	private MaMa100DataBean subjectData;
	String nickname;
	String avatarUrl;

	final SubjectDetailsActivity activity;

	private final StringBuffer commentBuffer;
	@SuppressWarnings("unused")
	private SubjectDetailsData(SubjectDetailsActivity activity) {
		this.activity = activity;
		page = 1;
		commentBuffer = new StringBuffer();
	}
	

	/**
	 * Stores only the list bean; subject stays null, so getShareId returns "" until setSubject is
	 * called.
	 */
	public SubjectDetailsData(SubjectDetailsActivity activity,MaMa100DataBean mamaBean) {
		this.activity = activity;
		page = 1;
		commentBuffer = new StringBuffer();
		subjectData = mamaBean;
	}
	private SubjectDetailsData(SubjectDetailsActivity activity,
			Y_Subject subject) {
		this.activity = activity;
		page = 1;
		commentBuffer = new StringBuffer();
		this.subject = subject;
		setLoaded(isSelfSubject(subject));
	}
	
	public String getCommentText() {
		return commentBuffer.toString();
	}

	public void appendComment(String newComment) {
		if (commentBuffer != null) {
			if (commentBuffer.length() == 0) {
				commentBuffer.append(newComment);
			} else {
				commentBuffer.append("@S@" + newComment);
			}
		}
	}
	public Y_User getUser() {
		return user;
	}

	public void setUser(Y_User user) {
		this.user = user;
	}
		
	public MaMa100DataBean getSubjectData() {
		return subjectData;
	}

	public void setSubjectData(MaMa100DataBean subjectData) {
		this.subjectData = subjectData;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}



	/**
	 * Clears the subject's contents in place and keeps the reference; does nothing when no subject
	 * is set.
	 */
	public void clearSubject() {
		if (this.subject != null) {
			this.subject.clear();
		}
	}
	public String getShareId(){
		return subject != null ? subject.getShareId() : "";
	}
	

	/**
	 * Returns the number of pictures, or 0 when the subject or its picture list is missing or
	 * empty.
	 */
	private int hasPictures() {
		if (getSubject() != null && getSubject().getPicList() != null
				&& !getSubject().getPicList().isEmpty()) {
			return getSubject().getPicList().size();
		}
		return 0;
	}

	public Y_Subject getSubject() {
		return subject;
	}

	public void setSubject(Y_Subject subject) {
		this.subject = subject;
	}

	// - 是否是自己的详情

	private boolean isSelfSubject(Y_Subject subject) {
		// True only when the author id is non-empty and equals the current user's mid as text,
		// ignoring case.
		return subject != null
				&& subject.getUser() != null
				&& !TextUtils.isEmpty(subject.getUser().getUserId())
				&& subject.getUser()
						.getUserId()
						.equalsIgnoreCase(
								String.valueOf(UserInfo.getInstance(activity.getApplicationContext())
										.getMid()));
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	// --- 加载评论
	public BaseRes loadComments() {
		CommentDetailsReq req = new CommentDetailsReq();
		// The share id comes from getShareId alone, so with only the list bean set it is "".
		req.setShareId(getShareId());
		req.setPageNo("1");
		req.setPageSize("20");
		req.setMaxTimeStr(activity.commentAdapter.getMaxTimeStr(activity.detailsData.getCommentText()));
		// Visitors get the unauthenticated endpoint; everyone else gets the normal one.
		return BasicApplication.getInstance().isVisitor() ?
					CommentApi.getInstance(activity.getApplicationContext())
					.getCommentDetailsUnauth(req)
					:
				CommentApi.getInstance(activity.getApplicationContext())
					.getCommentDetails(req);
	}
	
	public BaseRes reloadComments() {
		CommentDetailsReq req = new CommentDetailsReq();
		// Unlike loadComments, this falls back to the list bean's id when no subject is set, and
		// it sends no max time.
		fillShareId(req);
		req.setPageNo("1");
		req.setPageSize("20");
		return BasicApplication.getInstance().isVisitor() ?
				CommentApi.getInstance(activity.getApplicationContext())
				.getCommentDetailsUnauth(req)
				:
			CommentApi.getInstance(activity.getApplicationContext())
				.getCommentDetails(req);
	}
	
	private void fillShareId(CommentDetailsReq req){
		//分享ID
		if (activity.detailsData.getSubject() != null){
			req.setShareId(getShareId());
		}else if(activity.detailsData.getSubjectData() != null){
			req.setShareId(activity.detailsData.getSubjectData().getId());
		}
	}
	
	public void clearComments(){		
		commentBuffer.delete(0, commentBuffer.length());		
	}
	
	/**
	 * Removes every occurrence of current but leaves the separators in place; for example, "a@S@b"
	 * with "b" removed becomes "a@S@".
	 */
	public void removeComment(String current) {
		String originalStr = commentBuffer.toString();
		originalStr = originalStr.replace(current, "");
		commentBuffer.delete(0, commentBuffer.length());
		commentBuffer.append(originalStr);
	}
	
}
