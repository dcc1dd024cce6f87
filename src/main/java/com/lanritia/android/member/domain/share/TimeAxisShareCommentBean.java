/*
 * Describes one comment or praise on a timeline share as parsed from JSON: who wrote it, its text
 * and type, when it was made, whether it was read, its review state, and the person commented on
 * or praised. The read-state and type codes are int constants while the matching fields are
 * strings, so comparisons need String.valueOf or a parse. hasCommentedCommment decides whether the
 * record names that person by checking the commented-on id and uid.
 */
package com.lanritia.android.member.domain.share;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * <li>类描述：时光轴评论或赞bean<li>
 */
public class TimeAxisShareCommentBean {
    /**
     * These are the codes for hadRead. Because the field is a String, compare it with
     * String.valueOf(COMMENT_READED) or parse it first; a null hadRead matches neither code.
     */
    public final static int COMMENT_UNREAD = 0;
    public final static int COMMENT_READED = 1;
    
    /**
     * These are the codes for contentType, which is also a String: after parsing, "1" is a praise
     * and "2" a comment.
     */
    public final static int COMMENT_TYPE_PRAISE = 1; // 赞
    public final static int COMMENT_TYPE_COMMENT = 2; // 评论

	// 待审状态
	public final static String COMMENT_STATUS_WAIT = "0";
	
	// 审核通过
	public final static String COMMENT_STATUS_PASS = "1";
	
    //审核拒绝
	public final static String COMMENT_STATUS_FORBIDDEN = "2";
	
	//删除
	public final static String COMMENT_STATUS_DELETE = "3";
	
	@Expose
	private String shareId;
    
	@Expose
	private String commentId;
	
	@Expose
	private String commentNickname;
    
	@Expose
	private String commentUid;
    
	@Expose
	private String commentHeaderUrl;
    
	@Expose
	private String commentContent;
    
	/**
	 * Holds the text form of COMMENT_TYPE_PRAISE or COMMENT_TYPE_COMMENT.
	 */
	@Expose
	private String contentType;//评论/赞
    
	@Expose
	private String createdTime;
    
	@Expose
	private String hadRead;//是否已读
    
	@Expose
	private String regionDesc;

    @Expose
    private String commentedId; //被评论或被赞人ID

    @Expose
    private String commentedUid; //被评论或被赞人Uid

    @Expose
    private String commentedNickname; //被评论或被赞人昵称

    @Expose
    private String commentedAvatar;  // 被评论或被赞人头像

	@Expose
	private String shareUid;//分享人uid
	
	/** 评语审核状态。0待审、1审核通过、2审核拒绝、3删除。 */
    @Expose
    private String reviewStatus;
    
    @Expose
    private String usedType;
    
    @Expose
    private String reviewBy;
    
    //客户审核时间yyyy-MM-dd HH:mm:ss
    @Expose
    private String reveiwTime;
    
    
	/**
	 * reveiwTime is kept as a raw string; nothing in this class parses or checks it.
	 */
	public String getReveiwTime() {
		return reveiwTime;
	}

	public void setReveiwTime(String reveiwTime) {
		this.reveiwTime = reveiwTime;
	}

	public String getReviewBy() {
		return reviewBy;
	}

	public void setReviewBy(String reviewBy) {
		this.reviewBy = reviewBy;
	}

	public String getUsedType() {
		return usedType;
	}

	public void setUsedType(String usedType) {
		this.usedType = usedType;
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

	public String getShareUid() {
		return shareUid;
	}

	public void setShareUid(String shareUid) {
		this.shareUid = shareUid;
	}

	/**
	 * Lists most fields for logging but leaves out usedType, reviewBy and reveiwTime. Null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "TimeAxisShareCommentBean [shareId=" + shareId + ", commentId="
				+ commentId + ", commentNickname=" + commentNickname
				+ ", commentUid=" + commentUid + ", commentHeaderUrl="
				+ commentHeaderUrl + ", commentContent=" + commentContent
				+ ", contentType=" + contentType + ", createdTime="
				+ createdTime + ", hadRead=" + hadRead + ", regionDesc="
				+ regionDesc + ", reviewStatus=" + reviewStatus
				+ ", commentedId=" + commentedId + ", commentedUid="
				+ commentedUid + ", commentedNickname=" + commentedNickname
				+ ", commentedAvatar=" + commentedAvatar + ", shareUid="
				+ shareUid + "]";
	}

    /**
     * Compare the status with the COMMENT_STATUS_* strings using equals, since both sides are
     * Strings. A null status equals none of them.
     */
    public String getReviewStatus() {
        return reviewStatus;
    }

    /**
     * Accepts any string; nothing here restricts it to the status values "0" to "3".
     */
    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
    
    /**
     * Returns true only when both commentedId and commentedUid are non-empty, since
     * TextUtils.isEmpty treats null and "" as empty. For example, commentedId "a1" with
     * commentedUid null gives false, and both set gives true.
     */
    public boolean hasCommentedCommment() {
    	return !TextUtils.isEmpty(getCommentedId()) && !TextUtils.isEmpty(getCommentedUid());
    }
	
}
