/*
 * Feeds a grid with the hot tags of a KnowTagHotBlock, reading that block's tags list, context and
 * listener fields directly on every call. Each cell shows one tag's text. Tapping a cell copies
 * the tag's registered flag into its selected flag. When the block has a listener set, the tap
 * also returns the tag as the hosting Activity's result and closes the Activity.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_FinalStatus;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendTagBean;

class HotTagAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return owner.tags == null ? 0 : owner.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.tags == null ? null : owner.tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RecommendTagBean tag = owner.tags.get(position);
		TagViewHolder2 holderx2;
		if (convertView == null || convertView.getTag() == null) {
			holderx2 = new TagViewHolder2(this);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.mamaknow_tag_hot_item,
					null);
			holderx2.nameView = (TextView) convertView
					.findViewById(R.id.tv_tag_name);
		} else {
			holderx2 = (TagViewHolder2) convertView.getTag();
		}
		holderx2.nameView.setText(tag.getText());
		holderx2.nameView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected flag mirrors the registered flag: "1" in any letter case gives "1",
				// and anything else, null included, gives "0".
				if("1".equalsIgnoreCase(tag.getIsRegist())){
					tag.setIsSelected("1");
				}else{
					tag.setIsSelected("0");
				}
				//选择标签后下一步
				if(owner.listener!=null){
					Intent intent=new Intent();
					intent.putExtra(Y_FinalStatus.EXTRA_TAG_INFO_BEAN, tag);
					
					// The listener is only checked for null here and is never called; outside an
					// Activity context the tap returns nothing and closes nothing.
					if(owner.context instanceof Activity){
						((Activity)owner.context).setResult(((Activity)owner.context).RESULT_OK, intent);
						((Activity)owner.context).finish();
					}
					
				}
			}

		});
		return convertView;
	}

	HotTagAdapter(KnowTagHotBlock owner) {
		this.owner = owner;
	}

	final KnowTagHotBlock owner;
}
