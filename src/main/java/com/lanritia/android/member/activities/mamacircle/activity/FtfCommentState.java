/*
 * Holds the comment-input state for FtfDetailActivity: the mode, the reply target, the comment id
 * and user, a buffer of mention nicknames, the Y_Ftf shown, a paging cursor, and editing,
 * submitting and refreshing flags. Both constructors start in TYPE_SUBJECT with editing off and an
 * empty mention buffer. Only the two-argument constructor sets the Y_Ftf. The comment callbacks
 * read getFtf for their broadcasts and call setMode to go back to TYPE_SUBJECT after a reply.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_User;

public class FtfCommentState {
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_SUBJECT = 1;

    final FtfDetailActivity activity;

    private boolean editing;
    int mode;
    String replyTo;
    String commentId;
    Y_User user;
    /**
     * Final and created in both constructors. getMentionBuffer hands out this same buffer, so a
     * caller that edits it changes the mentions directly.
     */
    private final StringBuffer mentions;
    private Y_Ftf ftf;
    private String cursor;
    private boolean submitting;
    private boolean refreshing;

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public FtfCommentState(FtfDetailActivity activity, Y_Ftf ftf) {
        this.activity = activity;
        editing = false;
        mode = TYPE_SUBJECT;
        mentions = new StringBuffer();

        this.ftf = ftf;
    }

    /**
     * Leaves ftf null; getFtf returns null until setFtf is called.
     */
    public FtfCommentState(FtfDetailActivity activity) {
        this.activity = activity;
        editing = false;
        mode = TYPE_SUBJECT;
        mentions = new StringBuffer();
    }

    public String getReplyTo() {
        return replyTo;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public Y_User getUser() {
        return user;
    }

    public void setUser(Y_User user) {
        this.user = user;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void appendMention(String nickname) {
        if (mentions != null) {
            if (mentions.length() == 0) {
                mentions.append(nickname);
            } else {
                mentions.append("@S@" + nickname);
            }
        }
    }

    public String getMentions() {
        return mentions.toString();
    }

    public void clearMentions() {
        this.mentions.delete(0, this.mentions.length());
    }

    /**
     * Removes every occurrence of the text, including matches inside longer names, and leaves the
     * separators in place. For example, "a@S@b" without "b" becomes "a@S@", and "ann@S@a" without
     * "a" becomes "nn@S@".
     */
    public void removeMention(String nickName) {
        String origin = mentions.toString();
        origin = origin.replace(nickName, "");
        mentions.delete(0, mentions.length());
        mentions.append(origin);
    }

    /**
     * Returns the live buffer, not a copy of its text.
     */
    public StringBuffer getMentionBuffer() {
        return mentions;
    }

    public Y_Ftf getFtf() {
        return ftf;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setFtf(Y_Ftf ftf) {
        this.ftf = ftf;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }
}
