/*
 * Lets the user cancel an order by picking a reason from a radio group, stored in cancelReason,
 * with a free-text field beside it. Two AbTaskItem objects from the shared AbTaskQueue are
 * prepared in onCreate, each given a listener bound to this activity. The dialog-style onClick
 * closes the screen or shows the picked reason depending on the id it receives.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.util.ToastUtil;
import android.widget.RadioButton;
import com.ab.task.AbTaskListener;

public class OrderCancleActivity extends BaseActivity implements DialogInterface.OnClickListener {

	private RadioGroup reasonGroup;
	private EditText contentEdit;
	/**
	 * Text of the last checked radio button; null until a reason is picked, and passed to the
	 * toast as it is.
	 */
	String cancelReason;

	/** 任务队列. */
	private AbTaskQueue taskQueue; 

	private AbTaskItem confirmTask;
	private AbTaskItem cancelTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_cancle_activity);
		
		initViews();
		
		initTasks();
	}

	private void initViews() {
		setupTitleBar();
		
		findViewById(R.id.btn_cancle_order_cancle).setOnClickListener(this);
		findViewById(R.id.btn_cancle_order_comfire).setOnClickListener(this);
		contentEdit=(EditText)findViewById(R.id.cancle_content);
		reasonGroup=(RadioGroup)findViewById(R.id.radio_group);
		reasonGroup.setOnCheckedChangeListener(new CancelReasonListener(this));
		
	}
	
	/**
	 * Can run more than once: the queue and items are created only when null, but each call
	 * installs new listener objects.
	 */
	private void initTasks() {
		if (taskQueue==null) {
			taskQueue = AbTaskQueue.getInstance();	
		}
		
		if (cancelTask==null) {
			cancelTask = new AbTaskItem();
		}
		
		if (confirmTask==null) {
			confirmTask = new AbTaskItem();
		}
		
		cancelTask.listener = new CancelTaskListener(this);
		
		confirmTask.listener = new ConfirmTaskListener(this);

	}

	private void setupTitleBar() {

		setLeftButtonVisibility(View.VISIBLE);
		leftButton.setEnabled(true);
		setTitleText("取消订单");
		setLeftButtonImage(R.drawable.selector_back);
	}

	@Override
	public void onLeftButtonClick() {
		finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is compared against the two button view ids: the cancel id closes the screen, the
		// confirm id shows the chosen reason as a long toast.
		switch (which) {
		case R.id.btn_cancle_order_cancle:
			finish();
			break;
		case R.id.btn_cancle_order_comfire:
			ToastUtil.showLongToast(cancelReason);
			break;
		default:
			break;
		}
	}

	static class CancelReasonListener implements android.widget.RadioGroup.OnCheckedChangeListener {

		CancelReasonListener(OrderCancleActivity cancelActivity) {
	        super();
	        activity = cancelActivity;
	    }

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// RadioGroup.check on the id that is already checked returns early, so this does not
			// re-enter the listener.
			group.check(checkedId);
			RadioButton radioButton = (RadioButton) activity.findViewById(checkedId);
			// Stores the button's label, so the reason is whatever text the layout shows.
			activity.cancelReason = radioButton.getText().toString();

		}

		final OrderCancleActivity activity;
	}

	/**
	 * Static nested listener for cancelTask holding the activity explicitly; get does nothing and
	 * update only checks whether the activity is finishing.
	 */
	static class CancelTaskListener extends AbTaskListener {

		CancelTaskListener(OrderCancleActivity cancelActivity) {
	        super();
	        activity = cancelActivity;
	    }

		@Override
		public void get()
	    {
	    }

		@Override
	    public void update()
	    {
	        if (activity.isFinishing())
	            return;

	    }

	    final OrderCancleActivity activity;
	}

	/**
	 * Static nested listener for confirmTask, built the same way as CancelTaskListener with the
	 * same empty get and finishing check in update.
	 */
	static class ConfirmTaskListener extends AbTaskListener {

		ConfirmTaskListener(OrderCancleActivity cancelActivity) {
	        super();
	        activity = cancelActivity;
	    }

		@Override
		public void get()
	    {
	    }

		@Override
	    public void update()
	    {
	        if (activity.isFinishing())
	            return;

	    }

	    final OrderCancleActivity activity;
	}
}
