/*
 * Binds a list of UserEventBean growth value records to list rows, showing each record's event
 * name, signed value and time on alternating row backgrounds. Data comes in through a constructor
 * or addList and goes out through clear or clearMemory. None of these call notifyDataSetChanged,
 * so the caller must refresh the owning view. getView reuses rows through the ViewHolder stored as
 * each inflated view's tag.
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

public class GrowningValueRecordAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Starts as an empty list, but the two-argument constructor swaps in the caller's own list, so
	 * addList and clear then change that caller's list directly.
	 */
	private List<UserEventBean> mList = new ArrayList<UserEventBean>();
	
	public GrowningValueRecordAdapter(Context context) {
        mContext = context;
    }

    public GrowningValueRecordAdapter (Context context, List<UserEventBean> list) {
        mContext = context;
        mList = list;
    }
    
    public void addList (List<UserEventBean> list) {
    	// Appends in the given order without notifying the list view.
    	mList.addAll(list);
    }
    
    
    public void clear () {
        if (mList != null && mList.size()>0) {
            mList.clear();
        }
    }
    
    public void clearMemory() {
        clear();
    }
    
    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public Object getItem(int position) {
        return (mList == null ? null : mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout parameters of the item layout are not
            // applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.growingvalue_record_listitem, null);
            holder.total_layout = convertView.findViewById(R.id.record_layout);
            holder.method = (TextView) convertView.findViewById(R.id.method);
            holder.record = (TextView) convertView.findViewById(R.id.record_value);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The guard leaves a reused row showing its previous contents if the list is empty or the
        // entry is null.
        if (mList != null && !mList.isEmpty()) {
            UserEventBean bean =mList.get(position);
            if (bean != null) {
	            String method=bean.getEventName();//增加或减少的具体途径
	            String record=bean.getGrowthValue();//成长值记录
	            String time=bean.getCreatedTime();//赠送成长值的时间
	            
	            LogUtil.info(this.getClass(), method + " " + record + " " + time);
	            
                // An empty field clears the text that a reused view may still hold.
                if (!TextUtils.isEmpty(method)) {
                	holder.method.setText(method);
                } else {
                	holder.method.setText("");
                }
                
                if (!TextUtils.isEmpty(record)) {
                	holder.record.setText(record);
                	// The record must parse as an int. For example, "5" shows "+5" in b6_new, "0"
                	// shows "+0", and "-3" stays "-3" in b8_new.
                	if (Integer.valueOf(record) >= 0) {
                	    holder.record.setText("+"+record);
                	    holder.record.setTextColor(mContext.getResources().getColor(R.color.b6_new));
                	}else{
                	    holder.record.setTextColor(mContext.getResources().getColor(R.color.b8_new));
                	}
                } else {
                	holder.record.setText("");
                }
                
                if (!TextUtils.isEmpty(time)) {
                	holder.time.setText(time);
                } else {
                	holder.time.setText("");
                }
                
                // Rows at positions 1, 3, 5 and so on get b14_new, and the others get white. Both
                // branches set a background so a reused row never keeps the other row's color.
                if((position+1) % 2 == 0) {
                    holder.total_layout.setBackgroundResource(R.color.b14_new);
                } else {
                    holder.total_layout.setBackgroundResource(R.color.white);
                }
                
            }
        }
        
        return convertView;
    }
    
    
    class ViewHolder {
        View total_layout;
        TextView method;
        TextView record;
        TextView time;
    }
}
