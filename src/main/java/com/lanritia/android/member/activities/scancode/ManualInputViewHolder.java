/*
 * Holds the manual code-entry views of InputScanCodeManuallyActivity: the code field and a shop
 * row that appears once a shop is known. Showing a shop or prefilling text locks the field, so the
 * entered code cannot be edited once a shop is tied to it.
 */
package com.lanritia.android.member.activities.scancode;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.util.StringUtil;

public class ManualInputViewHolder {
	final InputScanCodeManuallyActivity activity;

	LinearLayout shopLayout;

	TextView shopNameView;

	EditText inputField;

	public void setInputText(String content) {
		// Prefilled text locks the field, and an empty value leaves it editable.
		inputField.setEnabled(TextUtils.isEmpty(content));
		inputField.setText(content);
	}

	public void showShop(Y_Shop shop) {
		shopLayout.setVisibility(shop != null ? View.VISIBLE : View.GONE);
		if (shop != null) {
			shopNameView.setText(shop.getName());
			// The submit button is looked up on the activity each time, not cached in this holder.
			Button okButton = (Button) activity.findViewById(R.id.select_shop_verify);
			okButton.setText("提交");
			inputField.setEnabled(false);
		}
	}

	public ManualInputViewHolder(InputScanCodeManuallyActivity activity) {
		this.activity = activity;
	}

	public String getInputText() {
		// Returns an empty string while inputField is still unbound.
		return inputField != null ? StringUtil.normalize(inputField.getText()
				.toString()) : "";
	}

}
