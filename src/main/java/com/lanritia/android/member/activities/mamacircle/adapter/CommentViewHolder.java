/*
 * Holds a comment row's child views, found once by CommentAdapter.findViews and kept in the row's
 * tag so recycled rows skip findViewById. owner is the adapter that created it.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder
{
    
    /**
     * 头像view
     */
    ImageView avatarView;
    
    /**
     * 姓名view
     */
    TextView nameView;
    
    /**
     * 时间view
     */
    TextView timeView;
    
    /**
     * 内容view
     */
    TextView contentView;
    
    ImageView lineView;
    
    View itemLayout;
    
    /**
     * 楼数
     */
    TextView floorView;
    
    final CommentAdapter owner;
    
    CommentViewHolder(CommentAdapter owner)
    {
        super();
        this.owner = owner;
    }
    
    
}
