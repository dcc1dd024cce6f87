/*
 * Supplies picture cells for a question list item, reading the question from its owning
 * KnowListItemBlock on each call.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Picture;

class PicGridAdapter extends BaseAdapter {

	private final KnowListItemBlock owner;

	PicGridAdapter(KnowListItemBlock knowListItemBlock) {
		owner = knowListItemBlock;
	}

	@Override
	public int getCount() {
		// One cell for up to two pictures, three for more: picNum 2 gives 1 and picNum 5 gives 3;
		// getPictures() must hold that many entries.
		return owner.question.getPicNum() <= 2 ? 1 : 3;
	}

	@Override
	public Object getItem(int position) {
		return owner.question.getPictures().get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// A new cell is inflated on every call, and the image loads through the shared loader with
		// its default options.
		View root = View.inflate(container.getContext(), R.layout.mama_qalist_pic_item, null);
		ImageView pic = (ImageView) root.findViewById(R.id.iv_pic);
		final Y_Picture imgInfo = (Y_Picture) getItem(position);
		BasicApplication.imageLoader.displayImage(imgInfo.getImgURL(), pic, BasicApplication.options_img_default_100);
		return root;
	}
}
