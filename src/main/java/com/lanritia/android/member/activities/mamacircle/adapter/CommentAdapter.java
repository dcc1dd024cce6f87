/*
 * Backs a comment list by keeping Y_Comment rows in insertion order and binding each one to a
 * recycled row. A row shows the avatar, nickname, formatted time, the content with an optional
 * reply prefix, and a floor number equal to position plus one. Taps go to a CommentListener: an
 * avatar tap passes the commenter, while a row tap or long press passes the comment and its
 * position. Helpers read created times from either end of the list, patch a user's avatar and
 * nickname in place, and remove comments by id. Only removeCommentAt calls notifyDataSetChanged,
 * so callers of the other mutators must notify the list themselves.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    protected Context context;

    protected int displayWidth;

    /**
     * Rows in display order, indexed directly by getView's position; release sets this to null.
     */
    private List<Y_Comment> comments = new ArrayList<Y_Comment>();

    private static final String TAG = "CommentAdapter";

    /**
     * May be null; each click handler then logs an error instead of calling it.
     */
    final CommentListener listener;

    public CommentAdapter(Context context, CommentListener listener) {
        super();
        this.context = context;
        this.displayWidth = DeviceInfo.getInstance(context).getDisplayWidth();
        this.listener = listener;

    }

    public Object getItem(int position) {
        return getComment(position);
    }

    public void addComments(List<Y_Comment> l) {
        this.comments.addAll(l);
    }

    public void addComment(Y_Comment c) {
        // Inserting at index size appends, so the new comment becomes the last row and the one
        // getLastCreatedTime reads.
        this.comments.add(this.comments.size(), c);
    }

    public List<Y_Comment> getComments() {
        return this.comments;
    }

    public String getLastCreatedTime() {
        if (this.comments == null || this.comments.isEmpty()) {
            return "";
        }
        int index = comments.size() - 1;
        return this.comments.get(index).getCreatedTime();
    }

    /**
     * Scans from the last row backwards and returns the created time of the first comment whose id
     * is not in commentIds. For rows a, b, c and commentIds "c", it returns b's time. It returns
     * "" on an empty list and null when every row is excluded.
     */
    public String findCreatedTimeExcluding(final String commentIds) {
        if (comments == null || comments.isEmpty()) {
            return "";
        }
        Y_Comment c;
        for (int i = comments.size() - 1; i >= 0; i--) {
            c = comments.get(i);
            if (!containsId(c.getCommentId(), commentIds)) {
                return c.getCreatedTime();
            }
        }
        return null;

    }

    /**
     * ids holds whole ids joined by "@S@", so an id matches only a whole entry.
     */
    private boolean containsId(final String id, final String ids) {
        return CommentListAdapter.isMyRecentCommentId(id, ids);
    }

    /**
     * Assumes at least one row; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public String getFirstCreatedTime() {
        return this.comments.get(0).getCreatedTime();
    }

    public void clearComments() {
        if (comments != null && comments.size() > 0) {
            comments.clear();
        }
    }

    /**
     * Copies the avatar URL and nickname onto each commenter whose user id matches
     * case-insensitively, mutating those Y_User objects in place. The loop stops at the first null
     * entry, so rows after it keep their old data. user must be non-null, and the list is not
     * notified.
     */
    public void updateUser(Y_User user) {
        Y_Comment c;
        if (comments == null || comments.isEmpty()) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            c = comments.get(i);
            if (c == null) {
            	break;
            }
            if (c.getCommenter() != null
                    && c.getCommenter().getUserId()
                            .equalsIgnoreCase(user.getUserId())) {
                c.getCommenter().setAvatarUrl(user.getAvatarUrl());
                c.getCommenter().setNickname(user.getNickname());
            }
        }
    }

    public void reset() {
        clearComments();
    }

    public int getCount() {
        return this.comments.size();
    }

    /**
     * Returns null on an empty list; otherwise position must lie in 0..getCount()-1.
     */
    public Y_Comment getComment(int position) {
        if (comments == null || comments.isEmpty()) {
            return null;
        }
        return this.comments.get(position);
    }

    /**
     * Ids are positions, so they shift when rows are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * position must be valid; after the refresh, the rows below move up one floor.
     */
    public void removeCommentAt(int position) {
        this.comments.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * A recycled cView brings its holder in the tag set at inflation, so findViewById runs once
     * per row. Every bind step overwrites the row's previous state; a view left unbound would keep
     * showing an earlier comment.
     */
    public View getView(final int position, View cView, ViewGroup parent) {
        View v = cView;
        CommentViewHolder holder;

        if (v == null) {
            v = View.inflate(context, R.layout.mamacircle_comment_list_item, null);
            holder = new CommentViewHolder(this);
            findViews(v, holder);
            v.setTag(holder);
        } else {
            holder = (CommentViewHolder) v.getTag();
        }
        Y_Comment comment = getComment(position);
        if (comment != null) {
            bindListeners(holder, position);
            bindNoop(position, holder);
            bindTime(holder, comment);
            bindUser(holder, comment.getCommenter());
            bindContent(holder, comment);
            bindFloor(holder, position);
        }

        return v;
    }

    private void bindFloor(CommentViewHolder holder, int position) {
        // Floor numbers are one-based: position 0 shows 1楼 and position 4 shows 5楼.
        holder.floorView.setText((position+1)+"楼");
    }

    /**
     * When the comment replies to a user with a nickname, the text is built as "回复<font
     * color=#47c3fd>nick: </font>content" and rendered by Html.fromHtml so the nickname is
     * coloured; null content becomes empty there. Otherwise the content is set as plain text.
     */
    private void bindContent(CommentViewHolder holder, Y_Comment comment) {
        Y_User oUser = comment.getOriginalUser();
        if (oUser != null) {
            if (!TextUtils.isEmpty(oUser.getNickname())) {
                holder.contentView.setText(Html
                        .fromHtml(new StringBuilder("回复<font color=#47c3fd>")
                                .append(oUser.getNickname()).append(": </font>")
                                .append(comment.getCommentContent() != null ? comment.getCommentContent() : "").toString()));
            } else {
                holder.contentView.setText(comment.getCommentContent());
            }
        } else {
            holder.contentView.setText(comment.getCommentContent());
        }
    }

    /**
     * On a null user only a debug log is written, and the avatar and name views keep whatever they
     * showed before.
     */
    private void bindUser(CommentViewHolder holder, Y_User u) {
        if (u == null) {
            LogUtil.debug(TAG, "in CommentAdapter user object is null");
            return;
        }
        BasicApplication.imageLoader.displayImage(u.getAvatarUrl(),
                holder.avatarView, BasicApplication.options_img_default_100); 
        holder.nameView.setText(u.getNickname());
    }

    /**
     * The time view is cleared first because the row may be recycled; without that, a null or
     * unparseable time would leave the previous comment's time visible.
     */
    private void bindTime(CommentViewHolder holder, Y_Comment comment) {
        // A time that is missing or fails to parse leaves the time empty.
        holder.timeView.setText("");
        try {
            Date date = comment.getCreatedTime() == null ? null : DateUtils.parseDateTime(comment.getCreatedTime());
           
            if(date != null){
            	String timeStr = DateUtils.CHINESE_MONTH_DAY_TIME_FORMAT.format(date);
                holder.timeView.setText(timeStr);
            }
        } catch (ParseException e) {
            e.printStackTrace(); 
        }
    }

    private void bindNoop(final int position, CommentViewHolder holder) {

    }

    private void bindListeners(CommentViewHolder holder, final int position) {
        // Listeners are set again on every getView and capture this position, so a recycled row
        // reports the row it currently shows.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                	Y_Comment commenter = getComment(position);
                    if (commenter != null ) {
                        listener.onUserClick(commenter.getCommenter());
                    } else {
                        LogUtil.error(TAG,
                                " commenter is Null!");
                    }
                } else {
                    LogUtil.error(TAG, "CommentListener is Null");
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                	Y_Comment commenter = getComment(position);
                    if (commenter != null && commenter.getCommenter() != null) {
                        // Requires a commenter as well as the comment before reporting, and reads
                        // the comment straight from the list.
                        listener.onCommentClick(comments.get(position), position);
                    } else {
                        LogUtil.error(TAG, " commenter is Null or without UserId");
                    }
                } else {
                    LogUtil.error(TAG, "CommentListener is Null");
                }
            }
        });

        // Returns false, so the long press is not reported as consumed to the view.
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                	Y_Comment commenter = getComment(position);
                    if (commenter != null ) {
                    	Y_Comment c = getComment(position);
                        if (c != null) {
                            listener.onCommentLongPress(c, position); 
                        } else {
                            LogUtil.error(TAG, " commenter is Null or without UserId");
                        }
                    }  else {
                        LogUtil.error(TAG, "List getItem(position) is Null, position - " + position);
                    }
                } else {
                    LogUtil.error(TAG, "CommentListener is Null");
                }
                return false;
            }
        });
    }

    private void findViews(View v, CommentViewHolder holder) {
        holder.avatarView = (ImageView) v.findViewById(R.id.comment_item_img);
        holder.nameView = (TextView) v.findViewById(R.id.comment_item_mama_name);
        holder.timeView = (TextView) v.findViewById(R.id.comment_item_time);
        holder.contentView = (TextView) v.findViewById(R.id.comment_item_comment);
        holder.lineView = (ImageView) v.findViewById(R.id.imgV_line);
        holder.itemLayout = v.findViewById(R.id.layout_item);
        holder.floorView = (TextView) v.findViewById(R.id.textView_layer);
    }

    /**
     * After this, getCount and the add methods throw NullPointerException, so call it only when
     * the adapter is finished.
     */
    public void release() {
        this.comments.clear();
        this.comments = null;
    }

    /**
     * 根据commentId删除评论
     * 
     * @param commentId
     *            评论id
     * @return
     */
    public boolean removeCommentById(String commentId) {
        // An empty list counts as success and returns true.
        if (comments == null || comments.isEmpty()) {
            return true;
        }
        Y_Comment c;
        // Scans from the end and removes only the first match found there, which is the last
        // comment with that id. Returns false when nothing matches and does not notify the list.
        for (int i = comments.size() - 1; i >= 0; i--) {
            c = comments.get(i);
            if (commentId.equals(c.getCommentId())) {
                comments.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 根据多个评论id删除评论
     * 
     * @param idsWithPrefix
     *            形如commentId1@S@commentId2@S@...
     * @return 出现异常时返回false，否则返回true
     */
    public boolean removeCommentsByIds(String idsWithPrefix) {
        try {
            // Each id is removed on its own and ids not found are ignored, so the result is true
            // unless an exception is thrown on the way.
            List<String> ids = StringUtil.split( idsWithPrefix, "@S@");
            if (ids == null || ids.isEmpty()) {
                return true;
            }
            for (String id : ids) {
                removeCommentById(id);
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
