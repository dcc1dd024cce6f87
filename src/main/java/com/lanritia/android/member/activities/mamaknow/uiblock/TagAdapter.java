/*
 * Feeds a tag search list with rows that show each tag's name and a check mark for tags already
 * selected. It reads searchResults and selectedTags straight from the owning KnowEditorTagBlock on
 * every call, so the owner's current lists decide what shows.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;

class TagAdapter extends BaseAdapter {

	private final KnowEditorTagBlock owner;

	TagAdapter(KnowEditorTagBlock knowEditorTagBlock) {
		owner = knowEditorTagBlock;
	}

	@Override
	public int getCount() {
		// A null result list gives zero rows and a null item.
		return owner.searchResults == null ? 0 : owner.searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.searchResults == null ? null : owner.searchResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Y_KnowTag item = owner.searchResults.get(position);
		TagViewHolder holder = null;
		// A recycled row is reused only when it carries a holder as its tag; otherwise a new row
		// and a new holder are made.
		if (convertView == null || convertView.getTag() == null) {
			holder = new TagViewHolder(this);
			convertView = LayoutInflater.from(owner.context).inflate(
					R.layout.mamaknow_tag_choice_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_tag_name);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.iv_choice_flag);
		}else {
			holder = (TagViewHolder) convertView.getTag();
		}
		holder.nameText.setText(item.getName());
		// The check-on icon is set when the row's tag id equals the id of any selected tag;
		// selected tags need non-null ids, since equals is called on them.
		if (owner.selectedTags != null && owner.selectedTags.size() > 0) {
			for (Y_KnowTag tag : owner.selectedTags) {
				if (tag.getId().equals(item.getId())) {
					Drawable checkIcon = owner.context.getResources().getDrawable(R.drawable.mamaknow_tag_check_on);
					holder.checkIcon.setImageDrawable(checkIcon);
				}
			}
		}

		return convertView;
	}

}
