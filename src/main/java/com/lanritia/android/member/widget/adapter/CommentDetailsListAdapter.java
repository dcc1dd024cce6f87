/*
 * Backs a list of comments, each row showing the author's avatar and nickname, a month-day time,
 * the text with an optional reply prefix, and a background picked by position. Comments are only
 * appended or cleared, and none of these methods notify, so callers must call notifyDataSetChanged
 * afterwards. Avatar taps reach the OnUserClickListener set through setUserClickListener.
 */
package com.lanritia.android.member.widget.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.db.CommentTable;
import com.lanritia.android.member.db.UserBean;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentDetailsListAdapter extends BaseAdapter {

	/**
	 * Two-digit month and day plus 24-hour hour:minute, without a year.
	 */
	public static  SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "MM月dd日 HH:mm" );
	
	private List<CommentTable> comments = new ArrayList<CommentTable>();
	
	private LayoutInflater inflater;
	
	private boolean editMode;

	/**
	 * May be null; avatar taps are ignored until setUserClickListener sets it.
	 */
	OnUserClickListener listener;
	
	public CommentDetailsListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public boolean getEditMode() {
        return editMode;
    }
	
	public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
	
	public void clear()
	{
		if(comments!=null&& comments.size()>0)
			comments.clear();
	}
	public void addComments(List<CommentTable> list) {
		comments.addAll(list);
	}

	public void addComment(CommentTable comment) {
		// Inserting at index size() appends, so comments keep their arrival order.
		comments.add(comments.size(), comment);
	}
	
	@Override
	public int getCount() {
		return this.comments.size();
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
		CommentDetailsViewHolder holder;
		// Only a new row is inflated and searched. Recycled rows reuse the holder stored as the
		// tag, so every view below is set on each call, or the previous comment's values would
		// stay visible.
		if (convertView == null) {
			holder = new CommentDetailsViewHolder(this);
			convertView = inflater.inflate(R.layout.comment_list_item, null);
			holder.avatar = (AvatarLayout) convertView.findViewById(R.id.comment_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.comment_item_mama_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.comment_item_time);
			holder.contentView = (CommentTextView) convertView.findViewById(R.id.comment_item_comment);
			holder.divider = (ImageView) convertView.findViewById(R.id.imgV_line);
			holder.itemLayout = convertView.findViewById(R.id.layout_item);
			convertView.setTag(holder);
		} else {
			holder = (CommentDetailsViewHolder) convertView.getTag();
		}
		

		// The backgrounds join into one card. A lone comment gets the single background; otherwise
		// the first is top, the last is bottom and the rest are center, with the divider hidden
		// after the last row. Three comments give top, center, bottom.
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

		final CommentTable comment = (CommentTable) getItem(position);
		Date commentTime = null;
		// A missing or unparseable creation time leaves commentTime null and shows an empty time
		// label.
		try {
			if (comment.getCreatedTime() != null) {
				commentTime = DateUtils.parseDateTime(comment.getCreatedTime());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (null != commentTime) {
			holder.timeView.setText(DATE_FORMAT.format(commentTime));
		} else {
			holder.timeView.setText("");
		}
		final UserBean user = comment.getUser();
		// The avatar is hidden, not removed, so the row keeps its layout.
		if(user==null){
			LogUtil.debug("info","in commentDetailsListAdapter user is null");
			holder.nameView.setText("");
			holder.avatar.setVisibility(View.INVISIBLE);
		}else{
			holder.avatar.setVisibility(View.VISIBLE);
			holder.avatar.loadAvatar(user.getAvatarServerUrl(), user.getAvatarLocalUrl());
			holder.nameView.setText(comment.getUser().getNickname());
			
		}
		UserBean commentedUser = comment.getCommentedUser();
		// The reply prefix needs a nonzero mid and a non-empty nickname. Nickname and content are
		// HTML-encoded so Html.fromHtml shows their text literally instead of reading it as
		// markup.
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

		// A fresh listener per bind captures this row's comment and rereads its user at tap time.
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null && comment.getUser()!=null){
					listener.onUserClicked(comment.getUser().getMid());
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Under an hour gives whole minutes ago; for example, 1,500,000 ms gives 25 with the minutes
	 * suffix. An hour or more on the same calendar day gives today plus hour:minute. Anything else
	 * gives DateUtils.formatShortDateTime.
	 */
	public String formatRelativeTime( String srcTimestamp )
	{
		Calendar srcCal = Calendar.getInstance();
		Date srcDate = null;
		try {
			srcDate = DateUtils.parseDateTime(srcTimestamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		srcCal.setTime( srcDate );
		long srcTime = srcCal.getTimeInMillis();
		
		long endTime = System.currentTimeMillis();
		Date endDate = new Date( endTime );
		
		// 如果天数相等，进行判断；如果不等，说明至少一天以上了
		int srcDays = srcDate.getYear() * 10000 + srcDate.getMonth() * 100 + srcDate.getDate();
		// Day keys combine year, 0-based month and day of month; the 5th of the third month adds
		// 2*100 + 5 = 205 to year*10000. Equal keys mean the same calendar day.
		int endDays = endDate.getYear() * 10000 + endDate.getMonth() * 100 + endDate.getDate();
		boolean useTime = srcDays == endDays;
		
		long difference = endTime - srcTime;
		// 小于一个小时， 显示多少分钟前
		if( difference < 3600000 )
		{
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

	public void setUserClickListener(OnUserClickListener listener){
		this.listener = listener;
	}
	
}
