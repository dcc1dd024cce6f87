/*
 * Shows the failure result after a comment is published, using the same layout as the success
 * screen but with the failure image and text. initViews has to run after setContentView, because
 * it binds the views that showFailState and setRetryButton then change. The left button asks for
 * confirmation before going to the home activity, and the right button closes this screen to go
 * back to the previous one. The title-bar left button behaves like back.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;

public class Y_PublishCommentFail extends Y_BaseActivity {
	private Button btnLeft;
	private Button btnRight;
	private ImageView ivContent;
	private TextView tvStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mama_shop_publish_comment_status);
		initViews();
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		// The superclass handles its own clicks first; only the two result buttons are handled
		// here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_left:
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("提醒");
				dialogBuilder.setMessage("请注意，未提交的评论将不会保存，您确定不提交评论就退出页面？");
				// A null listener means "取消" only closes the dialog and keeps this screen open.
				dialogBuilder.setNegativeButton("取消", null);
				dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Y_PublishCommentFail.this, NavigatorHomeActivity.class);
								// FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an
								// existing home instance, so the comment screens are not left
								// behind it.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						});
				Dialog dialog = dialogBuilder.create();
				dialog.show();
				break;

			case R.id.btn_right:
				// Closing returns to the previous screen, which is why this button is labelled as
				// a retry.
				this.finish();
				break;
		}
	}
	
	private void initViews() {
		setTitleText("发表评价");
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		ivContent = (ImageView) findViewById(R.id.iv_content);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		
		// Both buttons report to this activity's onClick, which switches on the view id.
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		
		showFailState();
		setRetryButton();
	}
	
	private void showFailState() {
		ivContent.setImageResource(R.drawable.mama_shop_publish_comment_failed);
		tvStatus.setText("评价失败！请稍后重试");
	}
	
	private void setRetryButton() {
		btnRight.setText("重新评价");
	}
}
