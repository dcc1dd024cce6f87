/*
 * Drives a two-level expandable list of vaccination stages. Each group is a stage string, in the
 * order returned by VaccineDetailsRes.getVaccineStageList for the map, and its children are the
 * VaccineDetail list stored under that stage key. Group and child rows are inflated once, their
 * subviews cached in a holder through setTag, and restyled on every bind. The style comes from
 * comparing the group position with the activity's vaccineIndex: earlier groups are done, the
 * matching one is current and highlighted, and later ones are future. The activity also supplies
 * the child's birthdate and the per-vaccine inoculation check.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes.VaccineDetail;
import com.lanritia.android.member.util.BitmapDownloader;
import com.lanritia.android.member.util.DateUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 接种列表项适配器
 */
class VaccineListAdapter extends BaseExpandableListAdapter {

    /**
     * Starts at 0 and is read through getSelectedGroup.
     */
    private int selectedGroup = 0;
    /**
     * Keyed by stage string, and the insertion order of the LinkedHashMap feeds the group order. A
     * null map makes both count methods return 0.
     */
    private LinkedHashMap<String, List<VaccineDetail>> vaccineMap;
    private LayoutInflater inflater;
    /**
     * The constructor fixes these three at 0, 1 and 2, and they are the only values getGroupState
     * returns.
     */
    final int stateDone;
    final int stateDoing;
    final int stateFuture;
    final VaccineMainActivity activity;

    /**
     * The raw map is stored in the typed field unchecked, so its values must really be
     * List<VaccineDetail>, or the casts in getChild and getChildView fail at bind time.
     */
    public VaccineListAdapter(VaccineMainActivity activity,
            LinkedHashMap vaccineMap) {
        this.activity = activity;
        stateDone = 0;
        stateDoing = 1;
        stateFuture = 2;
        this.vaccineMap = vaccineMap;
        // The inflater is built from the activity.activity field, not from the VaccineMainActivity
        // object itself.
        inflater = LayoutInflater.from(activity.activity);

    }

    @Override
    public int getGroupCount() {
        // A null map or a null stage list gives zero groups, which keeps the list empty instead of
        // failing.
        return vaccineMap != null && VaccineDetailsRes.getVaccineStageList(vaccineMap) != null
                ? VaccineDetailsRes.getVaccineStageList(vaccineMap).size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if (vaccineMap != null && VaccineDetailsRes.getVaccineStageList(vaccineMap) != null) {
            String stageStr = VaccineDetailsRes.getVaccineStageList(vaccineMap).get(
                    groupPosition);
            // Every stage in the list must also be a key in the map, otherwise get returns null
            // here.
            return vaccineMap.get(stageStr).size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        // There is no null check here, so this is only valid for positions below a nonzero
        // getGroupCount.
        return VaccineDetailsRes.getVaccineStageList(vaccineMap).get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String stageStr = VaccineDetailsRes.getVaccineStageList(vaccineMap).get(
                groupPosition);
        return vaccineMap.get(stageStr).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; child ids repeat across groups, so the first child of every
        // group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final int getSelectedGroup() {
        return this.selectedGroup;
    }

    private void setSelectedGroup(int groupPosition) {
        this.selectedGroup = groupPosition;
    }

    /**
     * 获取组view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so inflation and findViewById only
        // happen for new rows.
        View container = convertView;
        ChildViewHolder holder = null;
        if (container== null) {
        	holder = new ChildViewHolder(activity);
        	container = inflater.inflate(R.layout.layout_vaccine_list_group, null);
            holder.contentLayout=container.findViewById(R.id.topDivider);
            holder.stageText = (TextView) container
                    .findViewById(R.id.tv_vaccine_stage);
            holder.dateText = (TextView) container
                    .findViewById(R.id.tv_vaccine_interval);
            holder.divider = container.findViewById(R.id.ll_group);
            holder.statusIcon = (ImageView) container
                    .findViewById(R.id.statusCircleImgView);
            holder.actionView=container.findViewById(R.id.group_tiao);
            container.setTag(holder);
        } else {
            holder = (ChildViewHolder) container.getTag();
        }

		// The stage string is shown as the title and is also passed to
		// DateUtils.calculateBirthDate with the child's birthdate to get the date text.
		holder.stageText.setText((String) getGroup(groupPosition));
		holder.dateText.setText(DateUtils.calculateBirthDate(activity.child.getBirthdate(),
						(String) getGroup(groupPosition)));

        String stage = (String) getGroup(groupPosition);
    
		// The style is reapplied on every bind because a recycled row still holds the colours of
		// whatever group it showed before.
		styleGroup(getGroupState(groupPosition), holder, groupPosition,container);

        return container;
    }
    
    /**
     * 获取接种状态
     */
	private int getGroupState(int groupPosition) {
		// Example with vaccineIndex 3: positions 0 to 2 map to stateDone, 3 maps to stateDoing,
		// and 4 and up map to stateFuture.
		return groupPosition < activity.vaccineIndex ? stateDone : groupPosition == activity.vaccineIndex ? stateDoing : stateFuture;
	}
	/**
	 * 根据接种状态改变样式
	 */
	private void styleGroup(int groupState, ChildViewHolder holder, int groupPosition,View container){
		
		
		if (holder==null) {
			return;
		}
		if (groupState==stateDone) {
			holder.statusIcon.setImageResource(R.drawable.vaccine_gone_item);
			holder.stageText.setTextColor(activity.getResources().getColor(R.color.vaccine_done_txt));
			holder.dateText.setTextColor(activity.getResources().getColor(R.color.vaccine_done_txt));
			container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		}else if ((stateDoing == groupState)) {
			holder.statusIcon.setImageResource(R.drawable.vaccine_doing_item);
			container.setBackgroundColor(activity.getResources().getColor(R.color.bg_list_foucs));
			holder.stageText.setTextColor(activity.getResources().getColor(R.color.vaccine_list_foucs));
			holder.dateText.setTextColor(activity.getResources().getColor(R.color.vaccine_list_foucs));
		}else {//未来的组
			holder.statusIcon.setImageResource(R.drawable.vaccine_future_item);
			container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			holder.stageText.setTextColor(activity.getResources().getColor(R.color.vaccine_future_do_group_txt));
			holder.dateText.setTextColor(activity.getResources().getColor(R.color.vaccine_future_do_group_txt));
		}
		// The first group gets a 40dp top margin on actionView, converted to pixels for the screen
		// density; at density 2.0 that is 80px. The cast requires the view's parent to be a
		// RelativeLayout.
		if (groupPosition==0) {
			RelativeLayout.LayoutParams	 layoutParams = (RelativeLayout.LayoutParams) holder.actionView.getLayoutParams();
			layoutParams.topMargin=(int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40,
					activity.activity.getResources().getDisplayMetrics());
			holder.actionView.setLayoutParams(layoutParams);
		}else {
			// Resetting to 0 matters because a row recycled from group 0 would otherwise keep the
			// 40dp margin.
			RelativeLayout.LayoutParams	 layoutParams = (RelativeLayout.LayoutParams) holder.actionView.getLayoutParams();
			layoutParams.topMargin=0;
			holder.actionView.setLayoutParams(layoutParams);
		}
	
	}
    
    

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View container = convertView;
        GroupViewHolder holder=null;
     
        if (container == null) {
        	 holder=new    GroupViewHolder(activity);
        	 container = inflater.inflate(R.layout.layout_vaccine_list_child,
                    null);
            holder.groupTitle = (TextView) container
                    .findViewById(R.id.tv_vaccine_name);
            holder.groupCount = (TextView) container
                    .findViewById(R.id.tv_vaccine_effect);
            holder.arrow = (ImageView) container.findViewById(R.id.iv_must_flag);
            holder.statusIcon=(ImageView) container.findViewById(R.id.iv_mark_flag);
            container.setTag(holder);
        } else {
        	        holder = (GroupViewHolder) container.getTag();
        }
        final VaccineDetail vaccineDetail = (VaccineDetail) getChild(groupPosition, childPosition);
        
        // The inoculation result is written back into the detail, so the model reflects the state
        // seen at the last bind.
        boolean done = activity.isInoculated(vaccineDetail);
        vaccineDetail.setDone(done);


        holder.groupTitle
                .setText(vaccineDetail.getName());

        holder.groupCount
                .setText(String.valueOf(((VaccineDetail) getChild(
                        groupPosition, childPosition)).getEffect()));
        
        String must = ((VaccineDetail) getChild(
                groupPosition, childPosition)).getMust();
        
        boolean isNeedNecessary=false;
        
        // The must value is compared with a fixed marker string. A null, empty or different value
        // marks the vaccine as not required.
        if(!TextUtils.isEmpty(must)&&must.equals("\u5fc5\u6253")){
        	isNeedNecessary=true;
        }else{
        	isNeedNecessary=false;
        }
        styleChild(getGroupState(groupPosition), holder, done, isNeedNecessary,container);
       

        return container;
    }
    
    
	/**
	 * The done mark depends on each child's own state, while the colours follow the group state.
	 * The required icon switches to its done variant only inside done groups, and it is hidden
	 * when the vaccine is not required.
	 */
	private void styleChild(int groupState, GroupViewHolder holder,
			boolean done, boolean necessary, View container) {

		if (done) {

			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.GONE);
		}
		if (necessary) {
			if (groupState == stateDone) {
				holder.arrow.setImageResource(R.drawable.icon_vaccine_must_done);
			} else {
				holder.arrow.setImageResource(R.drawable.icon_vaccine_must);
			}
			holder.arrow.setVisibility(View.VISIBLE);

		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		if (groupState == stateDone) {
			container.setBackgroundColor(activity.getResources().getColor(
					R.color.transparent));
			holder.groupTitle.setTextColor(activity.getResources().getColor(
					R.color.vaccine_done_txt));
			holder.groupCount.setTextColor(activity.getResources().getColor(
					R.color.vaccine_done_txt));
		} else if (stateDoing == groupState) {
			container.setBackgroundColor(activity.getResources().getColor(
					R.color.bg_list_foucs));
			holder.groupTitle.setTextColor(activity.getResources().getColor(
					R.color.vaccine_doing_child_title));
			holder.groupCount.setTextColor(activity.getResources().getColor(
					R.color.b1_new));
		} else {// 未来的列表项
			container.setBackgroundColor(activity.getResources().getColor(
					R.color.transparent));
			holder.groupTitle.setTextColor(activity.getResources().getColor(
					R.color.b1_new));
			holder.groupCount.setTextColor(activity.getResources().getColor(
					R.color.b1_new));
		}

	}

    
    
}
