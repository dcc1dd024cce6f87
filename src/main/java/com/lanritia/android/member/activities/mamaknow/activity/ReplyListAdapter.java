/*
 * Adapter for the reply rows on an answer detail screen. It keeps no list of its own but reads and
 * writes the activity's replyList, so the activity and the adapter share one list. Each
 * constructor replaces that list, and addReplies appends a page and refreshes. getMinReplyId gives
 * the smallest id for paging. Each row is drawn by a ReplyBlock cached in a ReplyViewHolder. A
 * long press stores the row index on the activity before showing the action dialog.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.ReplyBlock;
import com.lanritia.android.member.widget.dialog.KnowActionDialog;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

	final KnowAnswerDetailActivity activity;
	
    final  Context context;
	
	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public ReplyListAdapter(KnowAnswerDetailActivity activity, Context context) {
		this.activity = activity;
		
		this.context = context;
		
		// Replaces any list the activity already held with an empty one.
		activity.replyList = new ArrayList<Y_Reply>();
	}
	
	public ReplyListAdapter(KnowAnswerDetailActivity activity, Context context, List<Y_Reply> list) {
		this.activity = activity;
		
		this.context = context;
		
		activity.replyList = new ArrayList<Y_Reply>();
		// Copies the given list into a new one, so later changes to the caller's list are not seen
		// here.
		activity.replyList.addAll(list);
	}
	
	
	/**
	 * A null rs still triggers a refresh but adds nothing.
	 */
	public void addReplies(List<Y_Reply> rs) {
		if (activity.replyList == null) {
			activity.replyList = new ArrayList<Y_Reply>();
		}

		if (rs != null) {
			activity.replyList.addAll(rs);
		}
		notifyDataSetChanged();
	}


	/**
	 * 获取回复列表里面评论id最小的值
	 */
	public String getMinReplyId() {
		// Returns "" when the list is null or empty.
		String min = "";
		if (activity.replyList != null) {
			for (Y_Reply q : activity.replyList) {
				if (TextUtils.isEmpty(min)) {
					// While min is empty it takes the next id as is, so leading rows with empty
					// ids are skipped over.
					min = q.getAnswerId();
				} else {

					// Ids are compared as integers. Example: ids "12", "7", "9" give 12 > 7, so
					// min becomes "7"; then 7 > 9 is false, so "7" is returned.
					int m = Integer.parseInt(min);
					if (!TextUtils.isEmpty(q.getAnswerId())
							&& m > Integer.parseInt(q.getAnswerId())) {
						min = q.getAnswerId();
					}
				}
			}
		}
		return min;
	}

	@Override
	public int getCount() {
		return activity.replyList != null && !activity.replyList.isEmpty() ? activity.replyList.size() : 0;
	}

	public Y_Reply getReply(int position) {
		// Returns null for a position past the end instead of throwing.
		return activity.replyList != null && !activity.replyList.isEmpty() && position < activity.replyList.size() ? activity.replyList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Without a context no row is inflated, and the given convertView, possibly null, is
		// returned unchanged.
		if (context != null) {

			Y_Reply r = getReply(position);
			ReplyViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.mamaknow_reply_layout,
						null);
				holder = new ReplyViewHolder(this);
				holder.itemView = new ReplyBlock(convertView, true);
				convertView.setTag(holder);// 缓存view
			} else {
				holder = (ReplyViewHolder) convertView.getTag();
			}

			if (r != null) {
				if (holder != null) {
					
					holder.itemView.bindData(r);
					
					
					// The last row hides its divider; every other row shows it, which resets
					// recycled views too.
					if(position == getCount() -1){
						holder.itemView.setBottomLineVisibility(View.GONE);
					}else{
						holder.itemView.setBottomLineVisibility(View.VISIBLE);
					}
					
					// Listeners are set again on every bind because the view may be recycled from
					// another position.
					convertView.setOnClickListener(new ReplyClickListener(this));
					convertView.setOnLongClickListener(new ReplyLongClickListener(this, position, r));
				}
			}
		}
		return convertView;
	}

	public void clear() {
		// Empties the shared list in place but does not call notifyDataSetChanged; the caller must
		// refresh the view.
		if(activity.replyList!=null&&!activity.replyList.isEmpty()){
			activity.replyList.clear();
		}
		
	}

	static class ReplyLongClickListener implements View.OnLongClickListener
	{
	  final ReplyListAdapter adapter;
	  final int position;
	  final Y_Reply reply;

	  ReplyLongClickListener(ReplyListAdapter adapter, int position, Y_Reply reply)
	  {
	    this.adapter = adapter;
	    this.position = position;
	    this.reply = reply;
	  }

	  @Override
	  public boolean onLongClick(View view)
	  {
	    // Stores the pressed row's index on the activity before the dialog opens, so the activity
	    // knows which row an action from the dialog refers to.
	    adapter.activity.removePosition = position;
	    new KnowActionDialog(adapter.context, adapter.activity.answer, reply).showMoreDialog();
	    // Returning false leaves the long press unconsumed.
	    return false;
	  }
	}
}
