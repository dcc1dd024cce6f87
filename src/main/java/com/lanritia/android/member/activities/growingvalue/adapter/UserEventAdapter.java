/*
 * Binds UserEventBean growth-value records into list rows showing the event name, the signed value
 * and the time, with alternating row backgrounds. getView inflates or reuses a row through a
 * RecordViewHolder tag and rewrites every text field on each call. addEvents, clearEvents and
 * reset only change the backing list, so the caller must refresh the list view afterwards.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.growingvalue.UserEventBean;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长值记录列表
 *
 */
public class UserEventAdapter extends BaseAdapter {

	private Context context;
	private List<UserEventBean> events = new ArrayList<UserEventBean>();
	public UserEventAdapter(Context context){
		this.context = context;
	}
	public UserEventAdapter(Context context, List<UserEventBean> events){
		this.context = context;
		// Keeps the caller's list reference, so later add and clear calls modify that list. A null
		// list counts as empty in getCount.
		this.events = events;
	}
	
	public void addEvents(List<UserEventBean> records){
		this.events.addAll(records);
	}
	
	public void clearEvents(){
		if(events != null && events.size() > 0){
			events.clear();
		}
	}
	
	/**重置已有成长值记录*/
	public void reset(){
		clearEvents();
	}
	
	@Override
	public int getCount() {
		return (events != null) ? events.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (events != null) ? events.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if(convertView == null){
			holder = new RecordViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.growingvalue_record_listitem,null);
			holder.layout = convertView.findViewById(R.id.record_layout);
			holder.eventName = (TextView)convertView.findViewById(R.id.method);
			holder.growthValue = (TextView)convertView.findViewById(R.id.record_value);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder = (RecordViewHolder)convertView.getTag();
		}
		// With no events the row is returned unbound.
		if(events != null && !events.isEmpty()){
			UserEventBean record = events.get(position);
			if(record != null){
				String eventName = record.getEventName();
				String growthValue = record.getGrowthValue();
				String time = record.getCreatedTime();
				LogUtil.debug(getClass(),eventName+" "+ growthValue+" "+time);
				// Empty fields are set to "" explicitly so that recycled rows never show another
				// record's text.
				if(!TextUtils.isEmpty(eventName)){
					holder.eventName.setText(eventName);
				}else{
					holder.eventName.setText("");
				}
				if(!TextUtils.isEmpty(growthValue)){
					holder.growthValue.setText(growthValue);
					// The value must be integer text, because Integer.valueOf throws otherwise.
					// "100" becomes "+100" in b6_new, while "-20" is shown unchanged in b8_new.
					// Zero counts as non-negative, giving "+0".
					int value = Integer.valueOf(growthValue);
					if(value >= 0){
						holder.growthValue.setText("+"+growthValue);
						holder.growthValue.setTextColor(context.getResources().getColor(R.color.b6_new));
					}else{
						holder.growthValue.setTextColor(context.getResources().getColor(R.color.b8_new));
					}
				}else{
					holder.growthValue.setText("");
				}
				if(!TextUtils.isEmpty(time)){
					holder.time.setText(time);
				}else{
					holder.time.setText("");
				}
				// Position 1 is the second row and gets b14_new, while positions 0 and 2 get
				// white.
				if((position+1) % 2 == 0){//双数行
					holder.layout.setBackgroundResource(R.color.b14_new);
				}else{//单数行
					holder.layout.setBackgroundResource(R.color.white);
				}
			}
		}
		return convertView;
	}

}
