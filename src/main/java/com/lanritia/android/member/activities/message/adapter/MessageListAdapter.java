/*
 * Backs a ListView of MsgTable messages held in one list, which callers fill with addMessages and
 * shrink with removeMessage or clear. getView inflates one of two layouts chosen by sender type,
 * caches the row's views in an ItemViewHolder, and binds title, read mark, time, content and an
 * optional image. Clicks and long clicks are forwarded to the OnMessageItemListener with the item
 * and its position. getLastMessageId exposes the id of the bottom row, which the message loader
 * uses as a paging bound.
 */
package com.lanritia.android.member.activities.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {

	private final Context context;

	private final List<MsgTable> messages = new ArrayList<MsgTable>();

	OnMessageItemListener listener;

	public MessageListAdapter(Context context) {
		this.context = context;
	}

	public MessageListAdapter(Context context, OnMessageItemListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Does not call notifyDataSetChanged; callers must do that after adding or clearing.
	 */
	public void addMessages(List<MsgTable> msgs) {
		messages.addAll(msgs);
	}

	public List<MsgTable> getMessages() {
		return messages;
	}

	public void clear() {
		if (messages != null) {
			messages.clear();
		}
	}

	public void clearAll() {
		if (messages != null) {
			messages.clear();
		}
	}

	/**
	 * Removes the first element equal to msg under MsgTable's equals, then redraws the list.
	 */
	public void removeMessage(MsgTable msg) {
		messages.remove(msg);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages != null && !messages.isEmpty() ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null for any position; otherwise a position out of range throws
		// IndexOutOfBoundsException.
		return messages != null && !messages.isEmpty() ? messages.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two layouts: the plain one (type 0) and the merchant one with an image (type
		// 1).
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		MsgTable item = (MsgTable) getItem(position);
		// For example, a fromType of " Merchant " is trimmed, matches case-insensitively and gives
		// 1; any other value gives 0.
		return item.getFromType().trim().equalsIgnoreCase("merchant") ? 1 : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final MsgTable item = (MsgTable) getItem(position);
		ItemViewHolder holder = null;
		// The layout is picked only when a view is inflated; the view type hands a recycled view
		// only to a row of the same layout. fromType must not be null, because it is trimmed.
		if (view == null) {
			// 商户消息使用带图片的布局
			int layout = R.layout.msg_list_item;
			if (getItemViewType(position) == 1) {
				layout = R.layout.message_list_item_with_imgurl;
			}
			view = View.inflate(context, layout, null);

			holder = new ItemViewHolder(this);
			holder.parentLayout = (RelativeLayout) view
					.findViewById(R.id.parent_layout);
			holder.titleView = (TextView) view.findViewById(R.id.title_tv);
			holder.timeView = (TextView) view.findViewById(R.id.time_tv);
			holder.contentView = (TextView) view.findViewById(R.id.content_tv);
			holder.headSpaceView = view.findViewById(R.id.view_head_height);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);

		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		// Only the first row shows the head spacer, so a recycled view needs it reset on every
		// bind.
		if (null != holder.headSpaceView) {
			if (0 == position) {
				holder.headSpaceView.setVisibility(View.VISIBLE);
			} else {
				holder.headSpaceView.setVisibility(View.GONE);
			}
		}

		if (null != holder.imageView) {
			if (hasImage(item)) {
				holder.imageView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				// For example, a display width of 1080 pixels gives an image height of 360.
				lp.height = DeviceInfo.getInstance(context).getDisplayWidth()
						* 1 / 3;
				holder.imageView.setLayoutParams(lp);
				ImageLoader.getInstance().displayImage(item.getImgUrl(),
						holder.imageView, BasicApplication.options_img_default_100);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
		}
		bindClickListeners(holder, item, position);

		// Unread (-1) gets a leading middle dot and the b10_new color, and read (1) gets the plain
		// title with b3_new; any other status leaves the title text and color from the recycled
		// view.
		if (item.getReadStatus() == -1) {
			holder.titleView.setText(('\u00B7') + item.getTitle());
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.b10_new));
		} else if (item.getReadStatus() == 1) {
			holder.titleView.setText(item.getTitle());
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.b3_new));
		}

		LogUtil.debug("holder.date", item.getCreatedTime());

		String date = item.getCreatedTime();
		if (!TextUtils.isEmpty(date)) {
			try {
				// The image layout, detected by imageView being present, formats the time with
				// DateUtils.formatMinute; the plain layout uses formatShortDateTime.
				if (null != holder.imageView) {
					holder.timeView.setText(DateUtils.formatMinute(DateUtils
							.parseDateTime(date)));
				} else {
					holder.timeView.setText(DateUtils
							.formatShortDateTime(DateUtils.parseDateTime(date)));
				}
			} catch (ParseException e) {
				// A parse failure clears the time text.
				holder.timeView.setText("");
				e.printStackTrace();
			}
		} else {
			holder.timeView.setText("");
		}
		holder.contentView.setText(item.getContent());
		return view;
	}

	private boolean hasImage(MsgTable item) {
		return item.hasImgUrl();
	}

	/**
	 * New listeners are set on every bind so that a recycled row reports its current item and
	 * position.
	 */
	private void bindClickListeners(ItemViewHolder holder, final MsgTable item,
			final int position) {

		holder.parentLayout
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (listener != null)
							return listener.onItemLongClick(item, position);
						return false;
					}
				});
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onItemClick(item, position);
			}
		});
	}

	public String getLastMessageId() {
		// Returns an empty string for an empty list, which loadMessages treats as nothing to page
		// from.
		if (getCount() <= 0)
			return "";
		MsgTable msg = (MsgTable) getItem(getCount() - 1);
		return msg != null ? msg.getMsgId() : "";
	}

}
