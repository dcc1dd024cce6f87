/*
 * Carries one comment record on a shared post as a Gson data object, with every field a String
 * marked @Expose, so a Gson instance set to honour that annotation reads and writes it under the
 * field's own name. The fields fall into three identity sets: the share (shareUid, shareNickname,
 * shareId), the comment and its author (the comment* fields), and a separate commented* set, plus
 * review and display fields. There is no logic beyond plain getters and setters, so values stay
 * exactly as parsed, and every field except isGovUser is null until set or parsed.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

public class TimeAxisShareCommentBeanV210 {

    @Expose
    private String shareUid;
    @Expose
    private String shareNickname;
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
    @Expose
    private String contentType;
    @Expose
    private String createdTime;
    /**
     * Kept as the raw String from the payload; nothing here turns it into a boolean, so callers
     * compare the text themselves and must allow for null.
     */
    @Expose
    private String hadRead;// 是否已读
    
    @Expose
    private String regionDesc;
    @Expose
    private String reviewStatus;
    @Expose
    private String reviewBy;
    @Expose
    private String reveiwTime;
    /**
     * The commented* fields form a second user and id set, distinct from the comment* author set
     * above; a setter on one set never touches the other.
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
     * Starts as an empty string rather than null, so a payload that omits this key leaves
     * getIsGovUser returning the empty string instead of null; a payload that carries the key
     * replaces it.
     */
    @Expose
    private String isGovUser = "";
    
    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getShareNickname() {
        return shareNickname;
    }

    public void setShareNickname(String shareNickname) {
        this.shareNickname = shareNickname;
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

    public String getIsGovUser() {
  		return isGovUser;
  	}

      public void setIsGovUser(String isGovUser) {
  		this.isGovUser = isGovUser;
  	}



}
