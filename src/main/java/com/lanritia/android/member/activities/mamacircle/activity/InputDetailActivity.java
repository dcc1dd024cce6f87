/*
 * Lets the user edit a body text and return it to the caller. It loads the starting text from the
 * "detail" intent extra and counts input with TextCounter. The text is returned as the "detail"
 * extra with RESULT_OK. The left button asks whether to keep non-empty input; the right button
 * saves at once. Both save paths check isOverLimit first and show an alert instead of saving when
 * the text is too long.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.watcher.TextCounter;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

/**
 * <dl>
 * <dd>description:内容输入</dd>
 * </dl>
 */
public class InputDetailActivity extends BaseActivity {

	EditText descriptionInput;

    /**
     * Passed only to TextCounter; isOverLimit uses its own literal.
     */
    private final int maxLength = 1000;

    private TextView countView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_detail_layout);
		// initViews must run before loadDetail, since loadDetail writes into descriptionInput,
		// which is assigned there.
		initViews();

        loadDetail();
	}

    private void loadDetail() {
        if(getIntent() != null) {
            if(getIntent().getStringExtra("detail") != null) {
                descriptionInput.setText(getIntent().getStringExtra("detail"));

                // Puts the cursor after the loaded text so typing continues at the end.
                descriptionInput.setSelection(descriptionInput.getText().toString().length());
            }
        }
    }

    private void initViews() {
		setTitleText("编辑正文");
		setRightButtonText("保存");
		descriptionInput = (EditText)findViewById(R.id.et_description);
		countView = (TextView)findViewById(R.id.et_count);
		descriptionInput.addTextChangedListener(new TextCounter(getApplicationContext(), countView, maxLength, false));
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Empty input finishes without a dialog and without setResult, so the caller gets the
		// default RESULT_CANCELED.
		if (descriptionInput.getText().toString().length()>0) {
			showConfirmDialog("是否保留输入信息？", 0, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    // Over the limit, the confirm handler returns without finishing, so the user
                    // stays on the screen to shorten the text.
                    if(isOverLimit()) {
                        showAlertDialog("输入内容长度超出限制，请删除后，重新提交！", 0,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissConfirmDialog();
                                    }
                                });
                        return;
                    }
					Intent intent = new Intent();
					intent.putExtra("detail", descriptionInput.getText().toString());
					setResult(RESULT_OK, intent);
					dismissConfirmDialog();
					finish();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Declining closes the screen without setResult, so the typed text is
					// discarded.
					dismissConfirmDialog();
					finish();
				}
			});
		}else {
			finish();
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();

		// An empty box finishes without setting a result, so no "detail" extra is returned.
		if (descriptionInput.getText().toString().length()>0) {
            // Over the limit, the method returns before finish and the screen stays open.
            if(isOverLimit()) {
                showAlertDialog("输入内容长度超出限制，请删除后，重新提交！", 0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissConfirmDialog();
                            }
                        });
                return;
            }
			Intent intent = new Intent();
			intent.putExtra("detail", descriptionInput.getText().toString());
			setResult(RESULT_OK, intent);
		}
		// Reached both after a save and when the box is empty.
		finish();
	}

    /**
     * Takes the value from StringUtil.getWeightedLength, halves it rounding up, and compares it with 1000.
     * For example, 2001 becomes 1001 and is over the limit, while 2000 becomes 1000 and is not.
     * The bound is the literal 1000, not maxLength, so changing one does not change the other.
     */
    final boolean isOverLimit() {
        int length = StringUtil.getWeightedLength(descriptionInput.getText());
        // halve the measured length, rounding up
        if (length % 2 == 0) {
            length = length / 2;
        } else {
            length = (length + 1) / 2;
        }

        // Logs the halved length at error level on every check.
        LogUtil.error(logTag, "length===>"+length);
        return length > 1000;
    }
}
