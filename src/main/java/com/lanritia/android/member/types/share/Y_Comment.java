/*
 * Holds one comment or praise on a share, as filled in by Gson from its @Expose fields, by
 * createFromBean from a TimeAxisShareCommentBean, or rebuilt from a Parcel by CREATOR.
 * writeToParcel and createFromParcel form one pair: they must read and write the same values in
 * the same order, with the two Y_User references each preceded by an int presence flag.
 * isMyComment ties the object to the logged-in user held by UserInfo. The int constants give names
 * to codes that the fields store as strings.
 */
package com.lanritia.android.member.types.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;
import com.lanritia.android.member.types.BiostimeType;

public class Y_Comment implements Parcelable,BiostimeType{
	/**
	 * The constants are ints while usedType, hadRead and reviewStatus hold the same codes as
	 * strings, so a caller must convert one side before comparing; for example, reviewStatus "3"
	 * matches COMMENT_STATUS_DELETE.
	 */
	public final static int COMMENT_TYPE_PRAISE = 1;// 赞的类型
	public final static int COMMENT_TYPE_COMMENT = 2;// 评论的类型

	public final static int COMMENT_UNREAD = 0;// 评论未读的状态
	public final static int COMMENT_READED = 1;// 评论已读的状态

	public final static int COMMENT_STATUS_WAIT = 0;// 等待审核的状态
	public final static int COMMENT_STATUS_PASS = 1;// 通过审核的状态
	public final static int COMMENT_STATUS_FORBIDDEN = 2;// 禁言的状态
	public final static int COMMENT_STATUS_DELETE = 3;// 已删除的状态
	/**
	 * 是否为我发的评论
	 */
	public boolean isMyComment(Context context){
		// Compares the commenter's id with the current user's id, which String.valueOf turns into
		// text so both sides compare as strings. Requires commenter and its user id to be
		// non-null, otherwise the equals call throws.
		Y_User user = UserInfo.getInstance(context).getY_User();
		return getCommenter().getUserId().equals(String.valueOf(user.getUserId()));
	}
	@Expose String shareId;
	@Expose String commentId;// String 评论ID
	@Expose Y_User commenter;// commenter 评论人
	@Expose String commentContent;// 评论内容，详见类型定义 对评论的内容
	@Expose String contentType;// 1.普通文本，2.分享的，
	@Expose String usedType;// 我发表的或者发给我的是否为评论(本人只有发表)
							// 【1.赞，被赞人通知;2评论，被评论人通知，知时光人不存在】单独注册否则不传
	@Expose String createdTime;// --表示评论时间
	@Expose String hadRead;// 0未读 1已读(本人不用判断，可直接传)
	@Expose String regionDesc;//地区 北京市朝阳区
	@Expose String reviewStatus;//评论审核状态0：待审核；1：审核通过;2.禁言;3.删除
	@Expose String reviewBy;//审核人
	@Expose String reveiwTime;//审核时间
	@Expose Y_User originalUser; //被评论人
	@Expose String commentedId;//被评论的评论id，如果不是对评论进行评论，则为著评论id

	public Y_User getOriginalUser() {
		return originalUser;
	}

	public void setOriginalUser(Y_User originalUser) {
		this.originalUser = originalUser;
	}

	public String getCommentedId() {
		return commentedId;
	}

	public void setCommentedId(String commentedId) {
		this.commentedId = commentedId;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public Y_User getCommenter() {
		return commenter;
	}

	public void setCommenter(Y_User commenter) {
		this.commenter = commenter;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getUsedType() {
		return usedType;
	}

	public void setUsedType(String usedType) {
		this.usedType = usedType;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	

	public String getHadRead() {
		return hadRead;
	}

	public void setHadRead(String hadRead) {
		this.hadRead = hadRead;
	}

	public String getRegionDesc() {
		return regionDesc;
	}

	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
	}

	public String getReviewStatus() {
		return reviewStatus;
	}

	public void setReviewStatus(String reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	public String getReviewBy() {
		return reviewBy;
	}

	public void setReviewBy(String reviewBy) {
		this.reviewBy = reviewBy;
	}

	public String getReveiwTime() {
		return reveiwTime;
	}

	public void setReveiwTime(String reveiwTime) {
		this.reveiwTime = reveiwTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the wire format: createFromParcel reads the same fields one for
		// one, so adding or moving a field means changing both methods together.
		dest.writeString(commentId);
		dest.writeString(commentContent);
		dest.writeString(contentType);
		dest.writeString(usedType);
		dest.writeString(createdTime);
		dest.writeString(hadRead);
		dest.writeString(regionDesc);
		dest.writeString(reviewStatus);
		dest.writeString(reviewBy);
		dest.writeString(reveiwTime);
		// shareId and commentedId come after the other strings, not in declaration order; the
		// reader takes them from this same position.
		dest.writeString(shareId);
		dest.writeString(commentedId);
		// Writes a 1 or 0 flag before each user so a null reference can be encoded; without the
		// flag the reader could not tell whether a Y_User follows.
		if(commenter != null){
			dest.writeInt(1);
			dest.writeParcelable(commenter, flags);
		}else{
			dest.writeInt(0);
		}
		
		if(originalUser != null){
			dest.writeInt(1);
			dest.writeParcelable(originalUser, flags);
		}else{
			dest.writeInt(0);
		}
	}
	/**
	 * Rebuilds a comment from a Parcel written by writeToParcel, reading fields in exactly the
	 * order they were written.
	 */
	public static final Parcelable.Creator<Y_Comment> CREATOR = new Creator<Y_Comment>() {

		@Override
		public Y_Comment[] newArray(int size) {
			return new Y_Comment[size];
		}

		@Override
		public Y_Comment createFromParcel(Parcel source) {
			Y_Comment comment = new Y_Comment();
			comment.commentId = source.readString();
			comment.commentContent = source.readString();
			comment.contentType = source.readString();
			comment.usedType = source.readString();
			comment.createdTime = source.readString();
			comment.hadRead = source.readString();
			comment.regionDesc = source.readString();
			comment.reviewStatus = source.readString();
			comment.reviewBy = source.readString();
			comment.reveiwTime = source.readString();
			comment.shareId = source.readString();
			comment.commentedId = source.readString();
			// A flag of 0 leaves the user null; Y_User's class loader is passed so readParcelable
			// can find its CREATOR.
			if(source.readInt() == 1){
				comment.commenter = source.readParcelable(Y_User.class.getClassLoader());
			}
			if(source.readInt() == 1){
				comment.originalUser = source.readParcelable(Y_User.class.getClassLoader());
			}
			return comment;
		}
	};
	
	/**
	 * Copies a bean field by field into a new comment. The commenter is always created, even when
	 * the bean's commenter fields are null.
	 */
	public static Y_Comment createFromBean(TimeAxisShareCommentBean tascb) {
		Y_Comment comment = new Y_Comment();
		comment.setCommentContent(tascb.getCommentContent());
		comment.setCommentedId(tascb.getCommentedId());
		
		Y_User user = new Y_User();
		user.setAvatarUrl(tascb.getCommentHeaderUrl());
		user.setNickname(tascb.getCommentNickname());
		user.setUserId(tascb.getCommentUid());
		
		comment.setCommenter(user);
		
		// originalUser is set only for a reply to another comment; otherwise it stays null and
		// writeToParcel encodes it with flag 0.
		if (tascb.hasCommentedCommment()) {
			Y_User user1 = new Y_User();
			user1.setAvatarUrl(tascb.getCommentedAvatar());
			user1.setNickname(tascb.getCommentedNickname());
			user1.setUserId(tascb.getCommentedUid());
			
			comment.setOriginalUser(user1);
		}
		
		comment.setCommentId(tascb.getCommentId());
		comment.setContentType(tascb.getContentType());
		comment.setCreatedTime(tascb.getCreatedTime());
		comment.setHadRead(tascb.getHadRead());
		comment.setRegionDesc(tascb.getRegionDesc());
		comment.setReveiwTime(tascb.getReveiwTime());
		comment.setReviewBy(tascb.getReviewBy());
		comment.setReviewStatus(tascb.getReviewStatus());
		comment.setShareId(tascb.getShareId());
		comment.setUsedType(tascb.getUsedType());
		
		return comment;
	}
	@Override
	public String toString() {
		// commenter and originalUser appear through their own toString, or as "null".
		return "Y_Comment [shareId=" + shareId + ", commentId=" + commentId + ", commenter=" + commenter
				+ ", commentContent=" + commentContent + ", contentType=" + contentType + ", usedType=" + usedType
				+ ", createdTime=" + createdTime + ", hadRead=" + hadRead + ", regionDesc=" + regionDesc
				+ ", reviewStatus=" + reviewStatus + ", reviewBy=" + reviewBy + ", reveiwTime=" + reveiwTime
				+ ", originalUser=" + originalUser + ", commentedId=" + commentedId + "]";
	}

}
