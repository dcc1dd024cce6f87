/*
 * Copies the picture code typed into the block's code dialog into inputCode, then asks the block
 * to verify it.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	final InputBlock block;

	SendCodeClickListener(InputBlock block) {
		this.block = block;
	}

	@Override
	public void onClick(View v) {
		// The copy must come first so that verifyCode reads the current code.
		block.inputCode = block.codeDialog.getPicCode();
		block.verifyCode();
	}

}
