package com.lanritia.android.member.activities.mamacircle.adapter;

import java.util.ArrayList;

/**
 * SendSubjectPhotosAdapter calls onSelected when the add-photo tile is tapped.
 */
public interface PhotoSelectionListener {

	void onClear();

	/**
	 * @param counts 当前已选择的图片数
	 * @param paths 当前已选择的图片路径
	 * */
	void onSelected(int counts,ArrayList<String> paths);
}
