/*
 * Holds one comment on a timeline share as a plain Gson data object. Each @Expose field mirrors
 * one JSON key, and each getter and setter only reads or replaces its field, with no checks or
 * conversion. Every value is kept as the raw String received, including the times, the read flag
 * and the review status.
 */
package com.lanritia.android.member.bean.comment;

import com.google.gson.annotations.Expose;

/**
 * 时光轴评论对象
 */
public class TimeAxisShareCommentResBean {

	@Expose
	private String shareUid = "";
	@Expose
	private String shareId = "";
	@Expose
	private String shareNickname = "";
	@Expose
	private String commentId = "";
	@Expose
	private String commentNickname = "";
	@Expose
	private String commentUid = "";
	@Expose
	private String commentHeaderUrl = "";
	@Expose
	private String commentContent = "";
	@Expose
	private String contentType = "";
	@Expose
	private String createdTime = "";
	@Expose
	private String hadRead = "";
	@Expose
	private String regionDesc = "";
	@Expose
	private String reviewStatus = "";
	@Expose
	private String reviewBy = "";
	@Expose
	private String reveiwTime = "";
	
	/**
	 * The commented-party fields and usedType have no initializer, unlike the fields above. They
	 * stay null when the JSON omits them, so callers must handle null here rather than "".
	 */
	@Expose
	private String commentedId; 
	@Expose
	private String commentedUid;
	@Expose
	private String commentedNickname;
	@Expose
	private String commentedAvatar;
	@Expose
	private String usedType;
	
	/**
	 * Setters do no validation: passing null overwrites the empty-string default.
	 */
	public String getShareUid() {
		return shareUid;
	}
	public void setShareUid(String shareUid) {
		this.shareUid = shareUid;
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
	public String getCommentNickname() {
		return commentNickname;
	}
	public void setCommentNickname(String commentNickname) {
		this.commentNickname = commentNickname;
	}
	public String getCommentUid() {
		return commentUid;
	}
	public void setCommentUid(String commentUid) {
		this.commentUid = commentUid;
	}
	public String getCommentHeaderUrl() {
		return commentHeaderUrl;
	}
	public void setCommentHeaderUrl(String commentHeaderUrl) {
		this.commentHeaderUrl = commentHeaderUrl;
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
	public String getCommentedId() {
		return commentedId;
	}
	public void setCommentedId(String commentedId) {
		this.commentedId = commentedId;
	}
	public String getCommentedUid() {
		return commentedUid;
	}
	public void setCommentedUid(String commentedUid) {
		this.commentedUid = commentedUid;
	}
	public String getCommentedNickname() {
		return commentedNickname;
	}
	public void setCommentedNickname(String commentedNickname) {
		this.commentedNickname = commentedNickname;
	}
	public String getCommentedAvatar() {
		return commentedAvatar;
	}
	public void setCommentedAvatar(String commentedAvatar) {
		this.commentedAvatar = commentedAvatar;
	}
	public String getUsedType() {
		return usedType;
	}
	public void setUsedType(String usedType) {
		this.usedType = usedType;
	}
	public String getShareNickname() {
		return shareNickname;
	}
	public void setShareNickname(String shareNickname) {
		this.shareNickname = shareNickname;
	}
	
	
}
