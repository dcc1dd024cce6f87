/*
 * Callback given a picture list and the index of the tapped picture within it.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.types.share.Y_Picture;

import java.util.List;

public interface PictureClickListener {

	public void onPictureClick(List<Y_Picture> pictures, int position);

}
