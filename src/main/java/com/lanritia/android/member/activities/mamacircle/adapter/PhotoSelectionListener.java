package com.lanritia.android.member.activities.mamacircle.adapter;

import java.util.ArrayList;

/**
 * SendSubjectPhotosAdapter calls onClear when the add-photo tile is tapped and onSelected when a
 * photo is tapped.
 */
public interface PhotoSelectionListener {

	void onClear();

	/**
	 * @param position 点击的图片位置
	 * @param paths 当前已选择的图片路径
	 * */
	void onSelected(int position,ArrayList<String> paths);
}
