/*
 * Shows the block's inputEdit while the checkbox is checked and removes it from the layout (GONE)
 * when it is unchecked.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.view.View;
import android.widget.CompoundButton;

class InputVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ShopMemberBlock block;

	InputVisibilityListener(ShopMemberBlock block) {
		this.block = block;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			block.inputEdit.setVisibility(View.VISIBLE);
		} else {
			// When GONE, ShopMemberBlock.getTemnCode returns "" whatever text the field holds.
			block.inputEdit.setVisibility(View.GONE);
		}
	}
}
