/*
 * Backs a comment list laid out like CommentDetailsListAdapter, but with a relative time label and
 * no avatar tap handling. Comments come in through addComments and leave through
 * removeCommentsByUserId or release. getComments exposes the live list, so a caller's edits change
 * what the adapter shows. None of these methods notify observers, so callers must call
 * notifyDataSetChanged afterwards.
 */
package com.lanritia.android.member.widget.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.db.CommentTable;
import com.lanritia.android.member.db.UserBean;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter{
	
	private Context context;
	private List<CommentTable> comments = new ArrayList<CommentTable>();
	private boolean editMode;
	
	public CommentListAdapter(Context context) {
		this.context = context;
	}

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

	public void addComments(List<CommentTable> list) {
		comments.addAll(list);
	}

	/**
	 * Removes every comment whose server share id equals the argument. Matches are collected first
	 * and removed after the loop, because removing from a list while iterating it with for-each
	 * throws ConcurrentModificationException.
	 */
	public void removeCommentsByUserId(String userId) {
		List<CommentTable> toRemoved = new ArrayList<CommentTable>();
		for (CommentTable comment : comments) {
			if (comment.getServerShareId().equals(userId)) {
				toRemoved.add(comment);
			}
		}
		comments.removeAll(toRemoved);
	}

	public List<CommentTable> getComments() {
		return comments;
	}
	
	/**
	 * Clears the context reference and all comments. getView inflates new rows with that context.
	 */
	public void release(){
		context=null;
		comments.clear();
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentListViewHolder holder;
		// New rows are inflated and their children cached in a CommentListViewHolder tag. Recycled
		// rows reuse that holder, so every view is reset on each bind below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item2, null);
			holder = new CommentListViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.comment_item_mama_name);
			holder.contentView = (CommentTextView) convertView.findViewById(R.id.comment_item_comment);
			holder.timeView = (TextView) convertView.findViewById(R.id.comment_item_time);
			holder.avatar = (AvatarLayout) convertView.findViewById(R.id.comment_item_img);
			holder.divider = convertView.findViewById(R.id.imgV_line);
			holder.itemLayout = convertView.findViewById(R.id.layout_item);
			convertView.setTag(holder);
		} else {
			holder = (CommentListViewHolder) convertView.getTag();
		}
		final CommentTable comment = (CommentTable) getItem(position);
		if (comment.getUser() != null) {
			holder.nameView.setText(comment.getUser().getNickname());
		} else {
			holder.nameView.setText("");
		}
		
        // Single, top, center or bottom background by position, as in the detail list; the divider
        // is hidden on the only or last row.
        if (this.getCount() == 1) {
            holder.itemLayout.setBackgroundResource(R.drawable.comment_single_bg);
            holder.divider.setVisibility(View.INVISIBLE);
        } else {

            if (position == 0) {
                holder.itemLayout.setBackgroundResource(R.drawable.comment_top_bg);
                holder.divider.setVisibility((View.VISIBLE));

            } else if (position == comments.size() - 1) {
                holder.itemLayout.setBackgroundResource(R.drawable.comment_buttom_bg);
                holder.divider.setVisibility(View.INVISIBLE);

            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.comment_center_bg);
                holder.divider.setVisibility((View.VISIBLE));

            }

        }
		
		UserBean commentedUser = comment.getCommentedUser();
		// The reply prefix needs a nonzero mid and a non-empty nickname; HTML-encoding keeps names
		// and content from being parsed as markup.
		if(commentedUser!=null&&commentedUser.getMid()!=0){
			if(commentedUser.getNickname()!=null&&!commentedUser.getNickname().equals("")){
				String content = comment.getContent();
				String htmlText = "回复<font color=#47c3fd>" + TextUtils.htmlEncode(commentedUser.getNickname()) + ": </font>" + (content != null ? TextUtils.htmlEncode(content) : "");
				holder.contentView.setText(Html.fromHtml(htmlText));
			}else{
				holder.contentView.setText(comment.getContent());
			}
		}else{
			holder.contentView.setText(comment.getContent());
		}
		
		// The label is empty when the time is missing or fails to parse.
		holder.timeView.setText(formatRelativeTime( comment.getCreatedTime() ));
		final UserBean user = comment.getUser();
		if(user==null){
			LogUtil.debug("info","in commentListAdapter user is null");
			holder.avatar.setVisibility(View.INVISIBLE);
		}else{
			holder.avatar.setVisibility(View.VISIBLE);
			holder.avatar.loadAvatar(user.getAvatarServerUrl(), user.getAvatarLocalUrl());
		}

		return convertView;
	}
	
	/**
	 * Null or unparseable input yields an empty string. A comment 90 minutes old is 5,400,000 ms,
	 * not under 3,600,000, so on the same day it gives today plus hour:minute; the same gap across
	 * midnight gives the short date-time.
	 */
	public String formatRelativeTime( String src )
	{
		Calendar srcCal = Calendar.getInstance();
		Date srcDate = null;
		try {
			if (src != null) {
				srcDate = DateUtils.parseDateTime(src);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (srcDate == null) {
			return "";
		}
		srcCal.setTime( srcDate );
		long srcTime = srcCal.getTimeInMillis();
		
		long endTime = System.currentTimeMillis();
		Date endDate = new Date( endTime );
		
		// 如果天数相等，进行判断；如果不等，说明至少一天以上了
		int srcDays = srcDate.getYear() * 10000 + srcDate.getMonth() * 100 + srcDate.getDate();
		// Year, 0-based month and day of month packed as year*10000 + month*100 + day, so equal
		// keys mean the same calendar day.
		int endDays = endDate.getYear() * 10000 + endDate.getMonth() * 100 + endDate.getDate();
		boolean useTime = srcDays == endDays;
		
		long difference = endTime - srcTime;
		// 小于一个小时， 显示多少分钟前
		if( difference < 3600000 )
		{
			// Integer division floors, so 59 seconds gives 0 minutes.
			long mins = difference / 60000;
			return mins + "分钟前";
		}
		// 不小于一个小时
		// 如果在今天内那么，显示 小时+分钟
		else if( difference >= 360000 && useTime )
		{
			return "今天" + "  " + DateUtils.formatHourMinute( srcDate );
		}
		// 如果不是当天，显示日期时间
		else
		{
			return DateUtils.formatShortDateTime( srcDate );
		}
	}
}
