/*
 * Lists comment rows, one TimeAxisShareCommentResBean per row. addList appends beans and looks up
 * a locally cached avatar path for each one. That path is kept in localPaths at the same index as
 * its bean, so getView can pass both to the avatar view. getView reuses rows through ViewHolder,
 * shows a date header only when a row's day differs from the row above, picks a rounded background
 * by position and builds the reply text. The static helpers turn server time strings into display
 * text, and isTheSameDay and isYesterday are also called by SentCommentListAdapter.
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
import com.lanritia.android.member.businesslayer.db.ComImgCacheManager;
import com.lanritia.android.member.db.ComImgCacheTable;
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

public class MyCommentListAdapter extends BaseAdapter {
	private Context context;

	private boolean isBusy;

	private List<TimeAxisShareCommentResBean> list = new ArrayList<TimeAxisShareCommentResBean>();
	
	/**
	 * Holds one cached avatar path per bean in list, at the same index. addList and clear keep the
	 * two lists the same length.
	 */
	private List<String> localPaths = new ArrayList<String>();

	public MyCommentListAdapter(Context context) {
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
	 * Beans are appended first, then one path is added per new bean in the same order, so the
	 * indices stay aligned. A new ComImgCacheTable is used for each bean, and its local path is
	 * read back after checkImgCache.
	 */
	public void addList(List<TimeAxisShareCommentResBean> list) {
		this.list.addAll(list);
		for (TimeAxisShareCommentResBean comment : list) {
			ComImgCacheTable comImgCacheTable = new ComImgCacheTable();
			ComImgCacheManager.getInstance(context).checkImgCache(comment.getCommentHeaderUrl(), comImgCacheTable);
			localPaths.add(comImgCacheTable.getLocalImgPath());
		}
	}

	public List<TimeAxisShareCommentResBean> getList() {
		return list;
	}

	/** clear list */
	public void clear() {
		if (list != null && list.size() > 0)
			list.clear();
		localPaths.clear();
	}

	/** clear memory */
	public void clearMemory() {
		// After this, list is null, so getCount and getView must not be called again.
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
		// Only a fresh row is inflated and has its child views looked up. A recycled row gets the
		// same ViewHolder back from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item_my, null);
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.comment_item_mama_name);

			holder.comment = (CommentTextView) convertView.findViewById(R.id.comment_item_comment);
			holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);
			holder.image = (AvatarLayout) convertView.findViewById(R.id.comment_item_img);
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
				// Position is at least 1 here, so the extra count check always holds. If rows 3
				// and 2 parse to the same calendar day, row 3's header is hidden; if either time
				// fails to parse, isTheSameDay returns false and the header shows. Every branch
				// sets the visibility, so a recycled row never keeps an old state.
				if(isTheSameDay(((TimeAxisShareCommentResBean) getItem(position)).getCreatedTime(), ((TimeAxisShareCommentResBean) getItem(position-1)).getCreatedTime())){
					//创建时间在同一天，隐藏时间
					holder.date.setVisibility(View.GONE);
				}else{
					//创建时间不在同一天，显示时间
					holder.date.setVisibility(View.VISIBLE);
				}
			}
		}
				

		TimeAxisShareCommentResBean comment = (TimeAxisShareCommentResBean) getItem(position);
		
		//时间
		holder.date.setText(getSpecialTime(comment.getCreatedTime()));
		// Setting an empty name when the nickname is null clears any text left by a recycled row.
		if(comment.getCommentNickname() != null){
			holder.name.setText(comment.getCommentNickname());
		}else{
			holder.name.setText("");
		}
		
		
		// With 3 rows, row 0 gets the top background, row 1 the center one, and row 2 the bottom
		// one with the divider invisible. A single row gets the single background and no divider.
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

		// A commentedUid that is set and not "0" marks a reply, so the prefix names the replied-to
		// nickname; otherwise it names the share's owner. Nickname and content are HTML-escaped
		// before Html.fromHtml, so markup in user text shows literally. String.valueOf renders a
		// null content as the text null.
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
		

		if (comment.getCommentedUid() == null) {
			LogUtil.info("info", "in commentListAdapter user is null");
		}
		// Relies on localPaths having an entry at this position, which holds when beans were added
		// through addList.
		holder.image.loadAvatar(comment.getCommentHeaderUrl(), localPaths.get(position));
		holder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserBean user = new UserBean();
				user.setAvatarServerUrl(list.get(position).getCommentHeaderUrl());
				String mid = list.get(position).getCommentUid();
				// An empty commentUid leaves the id at 0, while a non-numeric one makes
				// Long.parseLong throw.
				long uid = 0l;
				if(!TextUtils.isEmpty(mid))
					uid = Long.parseLong(mid);
				user.setMid(uid);
				user.setNickname(list.get(position).getCommentNickname());
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		CommentTextView comment;
		TextView time;
		TextView date;
		AvatarLayout image;
		View imgV_line;
		View layout_item;
		
	}
	
	
	
	
	/**
	 * 获取日期栏的显示文字：今天、昨天或日期
	 * @param datestr
	 * @return
	 */
	public static String getSpecialTime(String datestr) {
		//是否是今天
		boolean isToday = false;
		//服务器返回的日期
		Date parseDate = null;
		// A time string that fails to parse yields an empty header.
		try {
			parseDate = DateUtils.parseDateTime(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(parseDate);
		long msec = calendar.getTimeInMillis();
		
		//当前系统时间的时间戳
		long currMsec = System.currentTimeMillis();
		Date currDate = new Date(currMsec);
		

		if (MyCommentAdapter.sameDay(parseDate, currDate)) {
			// 同年同月同日，视为今天
			isToday = true;
		}
		
		// 返回自创建起到当前，经过的毫秒数
		long dateInMillis = 0;
		// 1小时，单位毫秒
		long min10 = 1000L * 60L * 60L;
		// 6分钟，单位毫秒
		long min1 = min10 / 10;

		// Anything under one hour (3,600,000 ms) gives 今天, including future times, where the
		// difference is negative. min1 is a tenth of an hour, 360,000 ms, so it is always exceeded
		// once the first test fails, and isToday alone decides. For example, a comment made three
		// hours earlier on the same day gives 10,800,000 ms and 今天 with two trailing spaces.
		dateInMillis = currMsec - msec;
		// 1小时内
		if (dateInMillis < min10) {
			return "今天";
		}

		// 如果是当天,前6分钟之外
		if (dateInMillis >= min1 && isToday) {
			return "今天"+"  ";
			
		} else if (isYesterday(datestr)) {
			return "昨天"+"  ";
		}
		else {
			// 直接显示日期
			return DateUtils.formatChineseMonthDay(parseDate);
		}
	}
	
	
	/**
	 * 获取评论时间的显示文字：1小时内显示几分钟前，否则显示日期
	 * @param datestr
	 * @return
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
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(parseDate);
		long msec = calendar.getTimeInMillis();
		
		//当前系统时间的时间戳
		long currMsec = System.currentTimeMillis();
		Date currDate = new Date(currMsec);
		

		// getDay is the day of the week, so this compares month plus weekday. Both branches below
		// return formatHourMinute, so the flag does not change the result.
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
			// Minutes are truncated: 150,000 ms elapsed gives 2分钟前, and anything under a minute
			// gives 0分钟前.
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
	
	
	
	/**
	 * 判断两个时间是否在同一天
	 * @param dateStr1
	 * @param dateStr2
	 * @return
	 */
	public static boolean isTheSameDay(String dateStr1, String dateStr2) {
		boolean b = true;
		Date date1 = null;
		Date date2 = null;
		// If either string fails to parse, the two times count as different days.
		try {
			date1 = DateUtils.parseDateTime(dateStr1);
			date2 = DateUtils.parseDateTime(dateStr2);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		if (!MyCommentAdapter.sameDay(date1, date2)) {
			// 如果不在同一天
			return false;
		}
		return b;
	}
	
	
	
	/**
	 * 判断创建时间是否为昨天
	 * @param dateStr 服务器返回的创建时间
	 * @return
	 */
	public static boolean isYesterday(String dateStr){
		// Delegates to MyCommentAdapter, so both adapters share one rule for yesterday.
		return MyCommentAdapter.isYesterday(dateStr);
	}

}
