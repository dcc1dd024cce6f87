/*
 * Binds LabelBean items to check boxes, showing each label's name and attaching one shared
 * checked-change listener.
 */
package com.lanritia.android.member.activities.mamaknow.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanritia.android.member.R;
import com.lanritia.android.member.adapter.common.BaseListAdapter;
import com.lanritia.android.member.adapter.common.ViewHolder;
import com.lanritia.android.member.bean.LabelBean;

import java.util.List;

/**
 * 标签字adapter
 */

public class LabelAdapter extends BaseListAdapter<LabelBean> {
	
	private CompoundButton.OnCheckedChangeListener checkedListener;//复选按钮点击监听
	
	public LabelAdapter(Context context, List<LabelBean> dataList, int layoutId) {
		super(context, dataList, layoutId);
	}

	
	public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkedListener = checkedListener;
	}


	@Override
	public void convert(ViewHolder viewHolder, LabelBean item) {
		CheckBox mCheckBox = (CheckBox) viewHolder.getView(R.id.checkBox);
		if(mCheckBox!=null){
			// The bean is kept on the box under first_tag so the shared listener can tell which
			// label changed.
			mCheckBox.setTag(R.id.first_tag, item);//存储当前标签bean
			if(item!=null){
				mCheckBox.setText(item.getName());
			}
			
			// Boxes bound before setCheckedListener is called get no listener from this method.
			if(checkedListener!=null){
				mCheckBox.setOnCheckedChangeListener(checkedListener);//设置点击事件
			}
		}
	}

}
