/*
 * Lists comment rows without avatars, one TimeAxisShareCommentResBean per row. getView reuses rows
 * through ViewHolder and follows the same rules as MyCommentListAdapter for date headers, row
 * backgrounds and reply text, borrowing its isTheSameDay and isYesterday. Its own getSpecialTime
 * and getSpecialTimeDay format the header and the row time from the server's time string.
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

public class SentCommentListAdapter extends BaseAdapter {
	private Context context;

	private boolean isBusy;


	private List<TimeAxisShareCommentResBean> list = new ArrayList<TimeAxisShareCommentResBean>();

	public SentCommentListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * @return the isBusy
	 */
	public boolean isBusy() {
		return isBusy;
	}

	/**
	 * @param isBusy
	 *            the isBusy to set
	 */
	public void setBusy(boolean isBusy) {
		this.isBusy = isBusy;
	}

	/**
	 * A null argument makes addAll throw NullPointerException.
	 */
	public void addList(List<TimeAxisShareCommentResBean> list) {
		this.list.addAll(list);
	}

	public List<TimeAxisShareCommentResBean> getList() {
		return list;
	}

	/** clear list */
	public void clear() {
		if (list != null && list.size() > 0)
			list.clear();
	}

	/** clear memory */
	public void clearMemory() {
		// After this, list is null, so the adapter must not be asked for rows again.
		context = null;
		list.clear();
		list = null;
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return list.size();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated. A recycled row carries its ViewHolder in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item_sent, null);
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.comment_item_mama_name);

			holder.comment = (CommentTextView) convertView.findViewById(R.id.comment_item_comment);
			holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);
			holder.imgV_line = convertView.findViewById(R.id.imgV_line);
			holder.layout_item = convertView.findViewById(R.id.layout_item);
			
			holder.date = (TextView) convertView.findViewById(R.id.date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//根据评论时间判断是否显示时间
		if(position == 0){
			//第一条，显示时间
			holder.date.setVisibility(View.VISIBLE);
		}else{
			//当前记录与上一条记录相比，创建时间在同一天，则隐藏时间，不同天则显示时间
			if(position != 0 && getCount()!=1){
				// Position is at least 1 here. The header is hidden when this row and the one
				// above fall on the same calendar day, and shown when they differ or either time
				// fails to parse.
				if(MyCommentListAdapter.isTheSameDay(((TimeAxisShareCommentResBean) getItem(position)).getCreatedTime() , ((TimeAxisShareCommentResBean) getItem(position-1)).getCreatedTime())){
					//创建时间在同一天，隐藏时间
					holder.date.setVisibility(View.GONE);
				}else{
					//创建时间不在同一天，显示时间
					holder.date.setVisibility(View.VISIBLE);
				}
			}
		}
				

		TimeAxisShareCommentResBean comment = (TimeAxisShareCommentResBean) getItem(position);
		
		// An empty time string leaves the header blank without calling getSpecialTime.
		holder.date.setText("".equals(comment.getCreatedTime()) ? "" : getSpecialTime(comment.getCreatedTime()));
		
		if(comment.getCommentNickname() != null){
			holder.name.setText(comment.getCommentNickname());
		}else{
			holder.name.setText("");
		}
		// A single row gets the single background. Otherwise the first, middle and last rows get
		// the top, center and bottom backgrounds, and only the last of several rows hides the
		// divider.
		if (getCount() != 1) {
			if (position == 0) {
				holder.layout_item.setBackgroundResource(R.drawable.comment_top_bg);
				holder.imgV_line.setVisibility(View.VISIBLE);
			} else if (position == list.size() - 1) {
				holder.layout_item.setBackgroundResource(R.drawable.comment_buttom_bg);
				holder.imgV_line.setVisibility(View.INVISIBLE);
			} else {
				holder.layout_item.setBackgroundResource(R.drawable.comment_center_bg);
				holder.imgV_line.setVisibility(View.VISIBLE);
			}
		} else {
			holder.layout_item.setBackgroundResource(R.drawable.comment_single_bg);
			holder.imgV_line.setVisibility(View.INVISIBLE);
		}

		// A commentedUid that is set and not "0" marks a reply that names the replied-to nickname;
		// otherwise the share owner is named. Text is HTML-escaped before Html.fromHtml, so user
		// markup shows literally.
		if (comment.getCommentedUid() != null && !"0".equals(comment.getCommentedUid())) {
			// 我回复
			if (comment.getCommentedNickname() != null && !comment.getCommentedNickname().equals( "")) {
				holder.comment.setText(Html.fromHtml("回复<font color=#47c3fd>"+TextUtils.htmlEncode(comment.getCommentedNickname())+": </font>"+TextUtils.htmlEncode(String.valueOf(comment
					.getCommentContent()))));
			} else {
				holder.comment.setText(comment.getCommentContent());
			}
		} else {
			// 我评论
			if (comment.getShareNickname() != null && !comment.getShareNickname().equals( "")) {
			holder.comment.setText(Html.fromHtml("回复<font color=#47c3fd>"+TextUtils.htmlEncode(comment.getShareNickname())+": </font>"+TextUtils.htmlEncode(String.valueOf(comment.getCommentContent()))));
			} else {
				holder.comment.setText(comment.getCommentContent());
			}
		}

		if (!"".equals(comment.getCreatedTime())) {
					
			holder.time.setText(getSpecialTimeDay(comment.getCreatedTime()));
		} else {
			holder.time.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView name;
		CommentTextView comment;
		TextView time;
		TextView date;
		View imgV_line;
		View layout_item;
	}
	
	
	/**
	 * 获取日期栏的显示文字：今天、昨天或日期
	 * @param dateStr
	 * @return
	 */
	public String getSpecialTime(String dateStr) {
		//服务器返回的日期
		Date parseDate = null;
		// Unlike MyCommentListAdapter.getSpecialTime, a parse failure here is only printed and
		// does not return, so the lines below run with parseDate still null.
		try {
			parseDate = DateUtils.parseDateTime(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(parseDate);
		long msec = calendar.getTimeInMillis();
		
		//当前系统时间的时间戳
		long currMsec = System.currentTimeMillis();
		Date currDate = new Date(currMsec);
		

		// 返回自创建起到当前，经过的毫秒数
		long dateInMillis = 0;
		// 1小时，单位毫秒
		long min10 = 1000L * 60L * 60L;
		// 6分钟，单位毫秒
		long min1 = min10 / 10;
		
		boolean isToday = false;
		if(MyCommentAdapter.sameDay(parseDate, currDate)){
			isToday = true;
		}


		// Anything under one hour (3,600,000 ms) gives 今天. Past that, min1 (360,000 ms) is always
		// exceeded, so the same-day test picks 今天 with two trailing spaces, then the yesterday
		// test picks 昨天, and otherwise a month-day date is returned.
		dateInMillis = currMsec - msec;
		// 1小时内
		if (dateInMillis < min10 ) {
			return "今天";
		}
		// 如果是当天,前6分钟之外
		if (dateInMillis >= min1 && isToday) {
			
			return "今天"+"  ";
			
		} else if (isYesterday(dateStr)) {
			return "昨天"+"  ";
		} else {
			// 直接显示日期
			return DateUtils.formatChineseMonthDay(parseDate);
		}
	}
	
	
	/**
	 * 判断创建时间是否为昨天; same rule as MyCommentListAdapter.isYesterday
	 * @param dateStr 服务器返回的创建时间
	 * @return
	 */
	public static boolean isYesterday(String dateStr){
		// Chains to MyCommentListAdapter.isYesterday, which delegates to MyCommentAdapter.
		return MyCommentListAdapter.isYesterday(dateStr);
	}
	
	
	/**
	 * Follows the same result rules as MyCommentListAdapter.getSpecialTimeDay: minutes ago within
	 * the hour, otherwise hour and minute. Here too a parse failure is printed without returning.
	 */
	public static String getSpecialTimeDay(String datestr) {
		//是否是今天
		boolean isToday = false;
		//服务器返回的日期
		Date parseDate = null;
		try {
			parseDate = DateUtils.parseDateTime(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(parseDate);
		long msec = calendar.getTimeInMillis();
		
		//当前系统时间的时间戳
		long currMsec = System.currentTimeMillis();
		Date currDate = new Date(currMsec);
		

		if ((parseDate.getMonth()+parseDate.getDay()) == (currDate.getMonth()+currDate.getDay())) {
			// 月份与星期之和相同，视为今天
			isToday = true;
		}
		
		// 返回自创建起到当前，经过的毫秒数
		long dateInMillis = 0;
		// 60分钟，单位毫秒
		long min10 = 1000L * 60L * 60L;
		// 1分钟，单位毫秒
		long min1 = min10 / 60;

		dateInMillis = currMsec - msec;

		// 60分钟以内
		if (dateInMillis < min10) {
			// The division truncates, so 3,599,999 ms elapsed gives 59分钟前.
			return (dateInMillis/min1) + "分钟前";
		}
		// 如果是当天,前6分钟之外
		if (dateInMillis >= min1 * 6L && isToday) {
			return DateUtils.formatHourMinute(parseDate);
		}
		else {
			// 直接显示日期
			return DateUtils.formatHourMinute(parseDate);
		}
	}
}
