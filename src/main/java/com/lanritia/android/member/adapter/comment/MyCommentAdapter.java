/*
 * Shows comment beans as list rows, each with a day header, name, reply-style content, time and
 * avatar. addComments appends beans and looks up one cached local image path per bean in the same
 * order, so comments and avatarUrls stay index-aligned and getView reads both by position. getView
 * groups rows by calendar day, hiding a row's header when it falls on the same day as the row
 * above, and picks a top, center, bottom or single background from the row's place. The static
 * helpers formatTime, formatDate, isYesterday and isSameDay turn created-time strings into labels
 * through DateUtils, and SentCommentAdapter calls them too.
 */
package com.lanritia.android.member.adapter.comment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.comment.TimeAxisShareCommentResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.json.cache.ImageCacheDao;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.IntentFactory;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyCommentAdapter extends BaseAdapter {
	private Context context;
	List<TimeAxisShareCommentResBean> comments = new ArrayList<TimeAxisShareCommentResBean>();
	/**
	 * Held for callers through isChecked and setChecked; getView does not consult it.
	 */
	private boolean checked;
	/**
	 * Holds the local cached image path for each comment, at the same index as its bean in
	 * comments; getView passes it to loadAvatar together with the remote URL.
	 */
	private List<String> avatarUrls = new ArrayList<String>();

	public MyCommentAdapter(Context context) {
		this.context = context;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Appends in order, and the loop adds one path per bean whatever the cache lookup finds, so
	 * avatarUrls.get(position) keeps matching comments.get(position).
	 */
	public void addComments(List<TimeAxisShareCommentResBean> comments) {
		this.comments.addAll(comments);
		for (TimeAxisShareCommentResBean bean : comments) {
			ComImgCacheTable entity = new ComImgCacheTable();
			ImageCacheDao.getInstance(context)
					.fillRecordFromCache(bean.getCommentHeaderUrl(), entity);
			avatarUrls.add(entity.getLocalImgPath());
		}
	}

	public List<TimeAxisShareCommentResBean> getComments() {
		return this.comments;
	}

	/**
	 * Clears comments and avatarUrls together so the two lists stay aligned; when comments is
	 * already empty, neither list is touched.
	 */
	public void clearComments() {
		if (comments != null && comments.size() > 0) {
			comments.clear();
			avatarUrls.clear();
		}
	}

	/**
	 * Call only after the adapter is no longer attached to a list, since getCount and getItem read
	 * comments, which is null afterwards.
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
		MyCommentViewHolder holder;
		// A fresh row is inflated, and its child views are looked up once and kept in its tag; a
		// recycled row reuses them, so every view state below must be set on each call, not only
		// for new rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item_my,
					null);
			holder = new MyCommentViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.comment_item_mama_name);
			holder.contentText = (CommentTextView) convertView
					.findViewById(R.id.comment_item_comment);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.comment_item_time);
			holder.avatar = (AvatarLayout) convertView
					.findViewById(R.id.comment_item_img);
			holder.lineView = convertView.findViewById(R.id.imgV_line);
			holder.itemLayout = convertView.findViewById(R.id.layout_item);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (MyCommentViewHolder) convertView.getTag();
		}

		// The first row always shows its header. A later row shows it only when its created time
		// falls on a different calendar day from the row above, and a time that fails to parse
		// counts as a different day. The header text is still set below even when the header is
		// hidden.
		if (position == 0) {
			holder.dateText.setVisibility(View.VISIBLE);
		} else {
			if (position != 0 && getCount() != 1) {
				TimeAxisShareCommentResBean curCommentBean = (TimeAxisShareCommentResBean) getItem(position);
				TimeAxisShareCommentResBean preCommentBean = (TimeAxisShareCommentResBean) getItem(position - 1);
				if (isSameDay(curCommentBean.getCreatedTime(),
						preCommentBean.getCreatedTime())) {
					holder.dateText.setVisibility(View.GONE);
				} else {
					holder.dateText.setVisibility(View.VISIBLE);
				}
			}
		}

		TimeAxisShareCommentResBean item = (TimeAxisShareCommentResBean) getItem(position);

		// An empty created time gives an empty header without parsing; otherwise formatDate picks
		// 今天, 昨天 or a month-day label.
		String formatedDate = "".equals(item.getCreatedTime()) ? "" : formatDate(item.getCreatedTime());
		holder.dateText.setText(formatedDate);

		if (item.getCommentNickname() != null) {
			holder.nameText.setText(item.getCommentNickname());
		} else {
			holder.nameText.setText("");
		}

		// A lone row gets the single background. Otherwise the first, last and middle rows get the
		// top, bottom and center ones, and the divider line is hidden under the last row and the
		// lone row. For 3 rows: 0 is top, 1 is center, 2 is bottom.
		if (getCount() != 1) {
			if (position == 0) {
				holder.itemLayout
						.setBackgroundResource(R.drawable.comment_top_bg);
				holder.lineView.setVisibility(View.VISIBLE);
			} else if (position == comments.size() - 1) {
				holder.itemLayout
						.setBackgroundResource(R.drawable.comment_buttom_bg);
				holder.lineView.setVisibility(View.INVISIBLE);
			} else {
				holder.itemLayout
						.setBackgroundResource(R.drawable.comment_center_bg);
				holder.lineView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.itemLayout
					.setBackgroundResource(R.drawable.comment_single_bg);
			holder.lineView.setVisibility(View.INVISIBLE);
		}

		// A commented uid that is neither null nor "0" marks a reply to another commenter, so the
		// prefix names the commented user; otherwise it names the share's author. Name and content
		// are HTML-encoded before Html.fromHtml, so markup in them shows as text and only the blue
		// name span is styled. With no name, the plain content is shown.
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

		// Sets the row's time label: empty when the created time is empty, otherwise minutes-ago
		// or hour:minute text from formatTime.
		String createdTime = item.getCreatedTime();
		if (!"".equals(createdTime)) {
			createdTime = formatTime(createdTime);
			holder.timeText.setText(createdTime);
		} else {
			holder.timeText.setText("");
		}

		// The avatar is loaded and shown only when commentedUid is set.
		if (item.getCommentedUid() == null) {
			LogUtil.debug("info", "in commentListAdapter user is null");
			holder.avatar.setVisibility(View.INVISIBLE);
		} else {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.avatar.loadAvatar(item.getCommentHeaderUrl(),
					this.avatarUrls.get(position));
		}

		// A new listener is set on every bind because the view may be recycled. It reads comments
		// at click time by the bound position and opens the personal page of that comment's
		// commented uid.
		holder.avatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				TimeAxisShareCommentResBean item = comments.get(position);
				String userId = item.getCommentedUid();
				IntentFactory
						.startPersonalActivity(
								context,
								userId,
								AppConstants.CommentPublish.EXTRA_VALUE_COMMENTEDACTIVITY,
								false);
			}
		});

		return convertView;
	}

	/**
	 * 转换消息时间，一小时之内的显示分钟前，其他显示小时，分钟
	 * 
	 * @param date 消息时间
	 * @return 格式化后的时间
	 */
	public static String formatTime(String date) {
		Calendar cal = Calendar.getInstance();

		// A string that DateUtils.parseDateTime rejects shows no time, as an empty one does.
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

		// Holds the milliseconds from the created time to now. Under an hour this becomes whole
		// minutes: 3599999 ms gives 59分钟前, while 3600000 ms falls through to hour:minute, and both
		// later branches return the same hour:minute text. A created time in the future gives a
		// negative life and lands in the minutes branch.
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

	/**
	 * Two times count as the same day when their year and day of year are equal.
	 */
	public static boolean isSameDay(String curDate, String preDate) {
		Date oldDate = null;
		Date preDateD = null;
		// If either string fails to parse, the answer is false, so the caller shows that row's
		// date header.
		try {
			oldDate = DateUtils.parseDateTime(curDate);
			preDateD = DateUtils.parseDateTime(preDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}

		if (sameDay(oldDate, preDateD)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the header text: "今天" within an hour, "今天  " with two trailing spaces for the
	 * same-day case, "昨天  " for yesterday, otherwise a Chinese month-day. A time that does not
	 * parse gives an empty header.
	 */
	public static String formatDate(String date) {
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
		if (sameDay(oldDate, date2)) {
			isSameDay = true;
		} else {
			isSameDay = false;
		}

		// The checks run in order, so the under-an-hour case wins: a time 30 minutes old that
		// crossed midnight still reads 今天, not 昨天. Past the hour, the 360000 bound always holds,
		// so the same calendar day decides; after that, isYesterday parses the string again.
		long life = today - theDay; // 消息的生命

		if (life < 1000 * 60 * 60) { // 小于1小时
			return "今天";
		} else if (life >= 360000 && isSameDay) {// 同一天
			return "今天  ";
		} else if (isYesterday(date)) {
			return "昨天  ";
		} else {
			return DateUtils.formatChineseMonthDay(oldDate);
		}
	}

	/**
	 * Returns whether the given time falls on the day before today.
	 */
	public static boolean isYesterday(String date) {
		Date oldDate = null;
		try {
			oldDate = DateUtils.parseDateTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}

		long today = System.currentTimeMillis();
		Date date2 = new Date(today);
		// Calendar.add moves back one day and rolls the year, so on January 1 the compared day is
		// December 31 of the year before.
		Calendar lastDay = Calendar.getInstance();
		lastDay.setTime(date2);
		lastDay.add(Calendar.DAY_OF_YEAR, -1);

		if (sameDay(oldDate, lastDay.getTime())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares year and day of year in the default time zone of Calendar.getInstance, ignoring
	 * time of day: 00:01 and 23:59 on one date match, while December 31 and January 1 differ by
	 * year.
	 */
	static boolean sameDay(Date a, Date b) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
				&& ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
	}

}
