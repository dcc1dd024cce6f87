/*
 * Callbacks fired by CommentAdapter's row listeners: an avatar tap passes the commenter, and a row
 * tap or long press passes the comment with its adapter position.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_User;

public interface CommentListener
{
    /** 点击用户头像
     * @param user void
     */
    void onUserClick(Y_User user);
    
    /** 长按评论
     * @param c void
     */
    void onCommentLongPress(Y_Comment c, int position);
    
    void onCommentClick(Y_Comment comment,int position);
}
