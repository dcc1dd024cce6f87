/*
 * Holds the shop-code input, shop name label and shop info layout of the choose-shop screen and
 * keeps them in step with the current shop. The three view fields must be assigned before setCode
 * or showShop, which use them directly, whereas getCode returns an empty string while the input is
 * null.
 */
package com.lanritia.android.member.activities.regpoint;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.util.StringUtil;

public class ShopFormView {
	
	final SelfRegPointChooseShopActivity activity;
	
	EditText codeInput;
	TextView shopNameView;
	LinearLayout shopInfoLayout;
	
	public ShopFormView(SelfRegPointChooseShopActivity a) {
		activity = a;
	}

	public void setCode(String code) {
		// A null or empty code leaves the input editable; a non-empty one locks it.
		codeInput.setEnabled(TextUtils.isEmpty(code));
		codeInput.setText(code);
	}

	public void showShop(Y_Shop shop) {
		shopInfoLayout.setVisibility(shop != null ? View.VISIBLE : View.GONE);
		if(shop != null) {
			shopNameView.setText(shop.getName());
			Button verifyButton = (Button)activity.findViewById(R.id.select_shop_verify);
			// Showing a shop relabels the verify button and locks the code input; passing null
			// only hides the info layout.
			verifyButton.setText("提交");
			codeInput.setEnabled(false);
		}
	}
	
	public String getCode() {
		if(codeInput != null) {
			return StringUtil.normalize(codeInput.getText().toString());
		}
		return "";
	}
}
