/*
 * Shows comment beans as rows like MyCommentAdapter but without an avatar, using the
 * comment_list_item_sent layout. getView reuses MyCommentAdapter.isSameDay to hide a row's day
 * header when it shares a day with the row above. formatDate and isYesterday delegate to the
 * matching MyCommentAdapter helpers, while formatTime keeps its own copy of the minutes-ago or
 * hour:minute rule. Rows pick a top, center, bottom or single background from their place in the
 * list.
 */
package com.lanritia.android.member.adapter.comment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.comment.TimeAxisShareCommentResBean;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.widget.CommentTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SentCommentAdapter extends BaseAdapter {
	private Context context;
	private List<TimeAxisShareCommentResBean> comments = new ArrayList<TimeAxisShareCommentResBean>();
	/**
	 * Held for callers through isChecked and setChecked; getView does not read it.
	 */
	private boolean checked;

	public SentCommentAdapter(Context context) {
		this.context = context;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Appends in the given order; no image paths are collected, since these rows have no avatar.
	 */
	public void addComments(List<TimeAxisShareCommentResBean> comments) {
		this.comments.addAll(comments);

	}

	public List<TimeAxisShareCommentResBean> getComments() {
		return this.comments;
	}

	/**
	 * Leaves an already empty list as it is.
	 */
	public void clearComments() {
		if (comments != null && comments.size() > 0) {
			comments.clear();
		}
	}

	/**
	 * After this the list is null, so getCount and getItem can no longer run; call it only once
	 * the adapter is detached from its list.
	 */
	public void release() {
		context = null;
		comments.clear();
		comments = null;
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
		SentCommentViewHolder holder;
		// Views are looked up once per inflated row and kept in its tag; every view state below is
		// set on each bind because recycled rows carry the last row's state.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.comment_list_item_sent, null);
			holder = new SentCommentViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.comment_item_mama_name);
			holder.contentText = (CommentTextView) convertView
					.findViewById(R.id.comment_item_comment);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.comment_item_time);
			holder.lineView = convertView.findViewById(R.id.imgV_line);
			holder.layoutItem = convertView.findViewById(R.id.layout_item);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (SentCommentViewHolder) convertView.getTag();
		}

		// The first row always shows its day header. A later row hides it when its created time is
		// on the same calendar day as the previous row, and an unparsable time keeps it shown.
		if (position == 0) {
			holder.dateText.setVisibility(View.VISIBLE);
		} else {
			if (position != 0 && getCount() != 1) {
				TimeAxisShareCommentResBean curCommentBean = (TimeAxisShareCommentResBean) getItem(position);
				TimeAxisShareCommentResBean preCommentBean = (TimeAxisShareCommentResBean) getItem(position - 1);
				if (MyCommentAdapter.isSameDay(curCommentBean.getCreatedTime(),
						preCommentBean.getCreatedTime())) {
					holder.dateText.setVisibility(View.GONE);
				} else {
					holder.dateText.setVisibility(View.VISIBLE);
				}
			}

		}

		TimeAxisShareCommentResBean item = (TimeAxisShareCommentResBean) getItem(position);

		// An empty created time skips parsing and gives an empty header.
		String formatedDate = "".equals(item.getCreatedTime()) ? "" : formatDate(item.getCreatedTime());
		holder.dateText.setText(formatedDate);

		if (item.getCommentNickname() != null) {
			holder.nameText.setText(item.getCommentNickname());
		} else {
			holder.nameText.setText("");
		}

		// A lone row gets the single background and no line. Otherwise the first row is top, the
		// last row is bottom with the line hidden, and the others are center; with 2 rows, 0 is
		// top and 1 is bottom.
		if (getCount() != 1) {
			if (position == 0) {
				holder.layoutItem
						.setBackgroundResource(R.drawable.comment_top_bg);
				holder.lineView.setVisibility(View.VISIBLE);
			} else if (position == comments.size() - 1) {
				holder.layoutItem
						.setBackgroundResource(R.drawable.comment_buttom_bg);
				holder.lineView.setVisibility(View.INVISIBLE);
			} else {
				holder.layoutItem
						.setBackgroundResource(R.drawable.comment_center_bg);
				holder.lineView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.layoutItem
					.setBackgroundResource(R.drawable.comment_single_bg);
			holder.lineView.setVisibility(View.INVISIBLE);
		}

		// A commented uid that is set and not "0" means a reply, so the commented user's name
		// follows the prefix; otherwise the share author's name does. Name and content are both
		// HTML-encoded, so only the blue span is treated as markup.
		if ((item.getCommentedUid() != null)
				&& !("0".equals(item.getCommentedUid()))) { // 表示进行了回复
			if ((item.getCommentedNickname() != null)
					&& !(item.getCommentedNickname().equals(""))) {
				holder.contentText.setText(Html.fromHtml("回复<font color="
						+ "#47c3fd" + ">" + TextUtils.htmlEncode(item.getCommentedNickname())
						+ ": </font>" + TextUtils.htmlEncode(String.valueOf(item.getCommentContent()))));
			} else {
				holder.contentText.setText(item.getCommentContent());
			}
		} else {
			if ((item.getShareNickname() != null)
					&& !(item.getShareNickname().equals(""))) {
				holder.contentText.setText(Html.fromHtml("回复<font color="
						+ "#47c3fd" + ">" + TextUtils.htmlEncode(item.getShareNickname())
						+ ": </font>" + TextUtils.htmlEncode(String.valueOf(item.getCommentContent()))));
			} else {
				holder.contentText.setText(item.getCommentContent());
			}
		}

		// An empty created time gives an empty time label without parsing.
		String createdTime = item.getCreatedTime();
		if (!"".equals(createdTime)) {
			createdTime = formatTime(createdTime);
			holder.timeText.setText(createdTime);
		} else {
			holder.timeText.setText("");
		}

		return convertView;
	}

	/**
	 * Same labels as MyCommentAdapter.formatDate. The two trailing spaces on "今天  " and "昨天  "
	 * set them apart from "今天".
	 */
	public String formatDate(String date) {
		// Instance wrapper over the static helper, so header labels match those in
		// MyCommentAdapter.
		return MyCommentAdapter.formatDate(date);
	}

	/**
	 * Same rule as MyCommentAdapter.isYesterday: whether the given time falls on the day before
	 * today.
	 */
	public static boolean isYesterday(String date) {
		return MyCommentAdapter.isYesterday(date);
	}

	/**
	 * 转换消息时间，一小时之内的显示分钟前，其他显示小时，分钟
	 * 
	 * @param date 消息时间
	 * @return 格式化后的时间
	 */
	public static String formatTime(String date) {
		// Same as MyCommentAdapter.formatTime: under an hour gives whole minutes, e.g. 600000 ms
		// is "10分钟前"; anything older is hour:minute. A time that does not parse shows none.
		Calendar cal = Calendar.getInstance();

		Date oldDate = null;
		try {
			oldDate = DateUtils.parseDateTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		cal.setTime(oldDate);
		long theDay = cal.getTimeInMillis(); // 消息时间

		long today = System.currentTimeMillis();
		Date date2 = new Date(today);
		boolean isSameDay;
		if (oldDate.getMonth() + oldDate.getDay() == date2.getMonth()
				+ date2.getDay()) {
			isSameDay = true;
		} else {
			isSameDay = false;
		}
		// This is negative when the created time is later than now, which lands in the minutes
		// branch with a negative count.
		long life = today - theDay; // 消息的生命

		if (life < 1000 * 60 * 60) { // 小于1小时
			String preString = (life / (1000 * 60)) + "分钟前";
			return preString;
		} else if (life >= 360000 && isSameDay) {// 同一天
			String hourMinute = DateUtils.formatHourMinute(oldDate);
			return hourMinute;
		} else {
			return DateUtils.formatHourMinute(oldDate);
		}
	}
}
