package com.lanritia.android.member.activities.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.util.ExperssionSmileUtil;
import com.lanritia.android.member.R;
import com.lanritia.android.member.db.MsgTypeTable;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists message conversation types with unread badges, latest content and time.
 */
public class MessageTypeAdapter extends BaseAdapter {

	private Context context;

	private List<MsgTypeTable> types = new ArrayList<MsgTypeTable>();

	public MessageTypeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not call notifyDataSetChanged. Callers must refresh the list.
	 */
	public void addTypes(List<MsgTypeTable> types) {
		this.types.addAll(types);
	}

	public List<MsgTypeTable> getTypes() {
		return types;
	}

	public void clear() {
		if (types != null && types.size() > 0)
			types.clear();
	}

	/**
	 * Sets the list to null, so the adapter must not be used or displayed afterwards.
	 */
	public void release() {
		context = null;
		types.clear();
		types = null;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int pos) {
		return types.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View conView, ViewGroup viewGroup) {
		TypeViewHolder tvh = null;
		View v = null;
		if (conView == null) {
			v = View.inflate(context, R.layout.message_type_item, null);

			tvh = new TypeViewHolder(this);
			tvh.nameView = (TextView) v.findViewById(R.id.message_item_mama_name);
			tvh.contentView = (TextView) v.findViewById(R.id.message_item_message);
			tvh.timeView = (TextView) v.findViewById(R.id.message_item_time);
			tvh.iconView = (ImageView) v.findViewById(R.id.message_item_img);
			tvh.countView = (TextView) v.findViewById(R.id.textView_message_count);
			tvh.lineView = v.findViewById(R.id.imgV_line);
			tvh.itemLayout = v.findViewById(R.id.layout_item);
			tvh.backgroundView = v.findViewById(R.id.view_bg);
			v.setTag(tvh);
		} else {
			v = conView;
			tvh = (TypeViewHolder)(conView.getTag());
		}
		// The background strip shows only on the first row. It is set both ways because rows are
		// recycled.
		if(pos == 0){
			tvh.backgroundView.setVisibility(View.VISIBLE);
		}else{
			tvh.backgroundView.setVisibility(View.GONE);
		}
		MsgTypeTable type = (MsgTypeTable) getItem(pos);
		
		int count = type.getUnreadCount();
		setBadgeCount(tvh.countView, count);
		if (!TextUtils.isEmpty(type.getUserName())) {
			tvh.nameView.setText(type.getUserName());
		} else {
			tvh.nameView.setText("无标题");
		}
		
		// Only an exact empty string blanks the time.
		if (!"".equals(type.getCreatedTime())) {
			tvh.timeView.setText(DateUtils.formatSmartTime(type
					.getCreatedTime()));
		} else {
			tvh.timeView.setText("");
		}
		
		// Chat conversations get smiley spans. If their icon URL is empty, a fixed header icon is set
		// and the image loader is skipped. Other records always go through the loader.
		if(type.isHxMessage()){
			tvh.contentView.setText(ExperssionSmileUtil.getSmiledText(context, type
					.getContent()), TextView.BufferType.SPANNABLE);
			if(StringUtil.isEmpty(type.getIconUrl())){
				tvh.iconView.setImageResource(R.drawable.icon_cs_header);
				return v;
			}
		} else{			
			tvh.contentView.setText(type.getContent());
		}
		
		BasicApplication.imageLoader.displayImage(type.getIconUrl(), tvh.iconView,
			BasicApplication.options_img_default_100_radius);
		return v;
	}

	/**
	 * 0 or less hides the badge, and 5 shows "5" on the small badge. 42 uses the wide badge, and
	 * 150 shows "99+".
	 */
	private void setBadgeCount(TextView v, int count) {
		if (count > 0) {
			v.setVisibility(View.VISIBLE);
			if (count > 99)
				v.setText("99+");
			else
				v.setText(count+"");
			if (count > 9) {
				v.setBackgroundResource(R.drawable.icon_babynumber2);
			} else {
				v.setBackgroundResource(R.drawable.icon_babynumber);
			}
		} else {
			v.setVisibility(View.GONE);
			v.setText("");
		}
	}
}
