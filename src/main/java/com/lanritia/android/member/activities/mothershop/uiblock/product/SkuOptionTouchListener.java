package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 点击已选中的选项时取消选择，否则选中并通知选择变化
 */
class SkuOptionTouchListener implements View.OnTouchListener {
	final SkuOptionsBlock owner;

	SkuOptionTouchListener(SkuOptionsBlock owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view must be a RadioButton with an id, and its parent must be a RadioGroup.
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return true;
		}
		RadioGroup group = (RadioGroup) v.getParent();
		if (group.getCheckedRadioButtonId() == v.getId()) {
			group.check(-1);
			group.setSelected(false);
		} else {
			((RadioButton) v).setChecked(true);
			((RadioButton) v).setSelected(true);
			this.owner.updateGroupStates(group, v.getId());
			this.owner.listener.onSkuSelected(this.owner.getSelectedPathOf((String) group
					.getTag()));
		}
		// Returning true keeps the button from toggling itself again. Only new selections notify the
		// listener, so clearing an option sends no callback.
		return true;
	}
}
