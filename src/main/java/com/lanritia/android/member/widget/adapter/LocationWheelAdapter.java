/*
 * Wheel adapter listing LocationTable names. Each item is inflated from the province layout, with
 * its name put in the flag text view. Setting the list through the constructor or setLocations
 * calls notifyDataChanged so the wheel redraws.
 */
package com.lanritia.android.member.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.widget.wheel.adapter.BaseWheelTextAdapter;

import java.util.List;

public class LocationWheelAdapter extends BaseWheelTextAdapter{

	private List<LocationTable> locations;
	
	public LocationWheelAdapter(Context context) {
		super(context, R.layout.province, 0);
	}
	
	public LocationWheelAdapter(Context context, List<LocationTable> locations) {
		super(context, R.layout.province, 0);
		this.locations = locations;
		notifyDataChanged();
	}
	
	public void setLocations(List<LocationTable> locations){
		this.locations = locations;
		notifyDataChanged();
	}
	
	/**
	 * Blanks each name on the shared LocationTable objects in place, so any other holder of these
	 * objects sees empty names too; set puts back the same object.
	 */
	public void clearLocationNames(){
		if(locations!=null){
			int sumLocations = locations.size();
			for(int i=0;i<sumLocations;i++){
				LocationTable table = locations.get(i);
				table.setName("");
				locations.set(i, table);
			}
		}
		notifyDataChanged();
	}
	
	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
        View view = super.getItemView(index, cachedView, parent);
        TextView protext = (TextView)view.findViewById(R.id.flag);
        protext.setText(locations.get(index).getName());
        
        return view;
    }
    
    @Override
    public int getItemsCount() {
        
    	return locations != null ? locations.size() : 0;
    }
	
	@Override
	protected CharSequence getItemText(int index){
		return locations.get(index).getName();
	}
	
	/**
	 * getItemView and getItemText need a non-null list and a valid index, while this method
	 * returns null in either case.
	 */
	public LocationTable getLocation(int index){
		if(locations!=null){
			if(index >-1 && index < locations.size()){
				return locations.get(index);
			}
			else{
				return null;
			}
		}else{
			return null;
		}
	}
	
}
