/*
 * Binds MissionBean items into list rows that show a name, info text and an arrow icon, coloured
 * by mission status, and opens the mission's link on tap. getView stores the link on the
 * GrowingTaskViewHolder kept as the row's tag. It attaches the adapter as click listener only when
 * a link exists. onClick turns the link into an Intent through UrlParser, or shows a toast if that
 * fails. addMissions and clearMissions change the backing list but never call
 * notifyDataSetChanged, so the caller must.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.growingvalue.MissionBean;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GrowingTaskAdapter extends BaseAdapter implements OnClickListener {

	private Context context;
	/**
	 * The two-argument constructor replaces this with the caller's own list, which add and clear
	 * then modify. A null list counts as empty in getCount.
	 */
	private List<MissionBean> missions = new ArrayList<MissionBean>();
	private int defaultColor;
	private int titleColor;
	private int infoColor;
	private String doneStatus = "0";//已完成状态为0
	private String pendingStatus = "1";//未完成任务状态为1
	public GrowingTaskAdapter(Context context){
		this.context = context;
		loadColors();
	}
	public GrowingTaskAdapter(Context context, List<MissionBean> missions){
		this.context = context;
		this.missions = missions;
		loadColors();
	}
	
	/**
	 * Colours are resolved once, in the constructors, so that getView does not look them up for
	 * each row.
	 */
	private void loadColors(){
		defaultColor = context.getResources().getColor(R.color.b4_new);
		titleColor = context.getResources().getColor(R.color.b3_new);
		infoColor = context.getResources().getColor(R.color.b6_new);
	}
	
	public void addMissions(List<MissionBean> list){
		this.missions.addAll(list);
	}
	
	public void clearMissions(){
		if(missions != null && missions.size() > 0){
			missions.clear();
		}
	}
	
	@Override
	public int getCount() {
		return (missions != null) ? missions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (missions != null) ? missions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GrowingTaskViewHolder holder;
		if (convertView == null) {
			holder = new GrowingTaskViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.growingtask_adapter,null);
			holder.titleView = (TextView)convertView.findViewById(R.id.method);
			holder.numView = (TextView)convertView.findViewById(R.id.num);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		}else{
			holder = (GrowingTaskViewHolder)convertView.getTag();
		}
		if(missions == null || missions.isEmpty()){
			return convertView;
		}
		
		MissionBean mission = missions.get(position);
		if(mission == null){
			return convertView;
		}
		String name = mission.getMissionName();
		String status = mission.getMissionStatus();
		String href = mission.getMissionUrl();
		String info = mission.getMissionInfo();
		// A null name or info leaves whatever text a recycled row already showed.
		if(name != null){
			holder.titleView.setText(name);
		}
		if(info != null){
			holder.numView.setText(info);
		}
		if(status != null){
			// Statuses other than "0" and "1" change neither colours nor icon visibility, so a
			// recycled row keeps its earlier styling.
			if(status.equals(doneStatus) || status.equals(pendingStatus)){
				if(status.equals(doneStatus)){//已完成
					holder.titleView.setTextColor(titleColor);
					holder.numView.setTextColor(infoColor);
					holder.iconView.setImageResource(R.drawable.account_arrow_right);
					holder.iconView.setVisibility(View.VISIBLE);
				}else{//未完成状态的惨白
					holder.titleView.setTextColor(defaultColor);
					holder.numView.setTextColor(defaultColor);
					holder.iconView.setVisibility(View.INVISIBLE);
				}
			}
		}
		// Rows without a link have their url and listener cleared, so a recycled row cannot open a
		// previous mission's link.
		if(href != null){
			holder.url = href;
			convertView.setOnClickListener(this);
		}else{
			holder.url = null;
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		GrowingTaskViewHolder tag = (GrowingTaskViewHolder)v.getTag();
		if(tag != null){
			// When parse returns null for an unusable link, a toast is shown and nothing is
			// started.
			Intent intent = UrlParser.getInstance(this.context).parse(tag.url,null);
			if(intent != null){
				context.startActivity(intent);
			}else{
				ToastUtil.showLongToast("链接地址不正确");
			}
		}
	}

}
