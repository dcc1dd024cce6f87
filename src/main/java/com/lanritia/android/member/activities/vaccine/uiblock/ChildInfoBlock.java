/*
 * Fills a LinearLayout with one row per child of the current user, each row having a selection
 * radio button, a gender icon, the name, gender text and birthdate. bindData clears the container,
 * settles which child id is selected (the argument, then the saved "vaccineChild" preference, then
 * the child from getYoungestChild(-1)), and then builds the rows with addChildViews. Tapping a
 * row's button marks only that button as selected, saves its id and sends a setDefaultChild
 * request through SetDefaultChildTask; when finishOnSelect is set, it also broadcasts a refresh
 * and finishes the host activity with that child. Tapping a row opens the edit screen, and a long
 * press goes to the ChildSelectListener.
 */
package com.lanritia.android.member.activities.vaccine.uiblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.user.AddOrModifyBabyActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildInfoBlock implements UiBlockContent {
	final private static String TAG = "L_" + ChildInfoBlock.class.getSimpleName();

	private LinearLayout container;
	/**
	 * When true, an empty child list just leaves the block empty instead of calling handleNoChild
	 * on the host activity.
	 */
	private boolean embedded = false;
	Context context;
	/**
	 * Id of the child whose button starts selected; bindData may replace it from preferences or
	 * with the default child.
	 */
	private String selectedChildId;
	ChildSelectListener listener;

	/**
	 * One button per row, in list order; addChildViews rebuilds it, and every click handler scans
	 * it to clear the other selections.
	 */
	List<RadioButton> childButtons;
	
	/**
	 * When true, a button tap ends the hosting Activity with RESULT_OK and the chosen child, so
	 * context must then be an Activity.
	 */
	boolean finishOnSelect = false;
	
	
	/**
	 * The container's context is later cast to Activity, and to BaseActivity when there are no
	 * children, so the container must belong to an activity.
	 */
	public ChildInfoBlock(LinearLayout container) {
		this.container = container;
		this.context = container.getContext();
	}
	public ChildInfoBlock(LinearLayout container,boolean embedded) {
		this.container = container;
		this.embedded = embedded;
		this.context = container.getContext();
	}

	public ChildSelectListener getListener() {
		return listener;
	}
	public void setListener(ChildSelectListener listener) {
		this.listener = listener;
	}
	
	private <T extends View> T findView(int id) {
		return (T) container.findViewById(id);
	}

	@Override
	public <T> void bindData(T data) {
		// Removing the old rows first lets bindData be called again without duplicating them.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		// data must be a String child id or null; any other type throws ClassCastException.
		selectedChildId = (String) data;
		
		List<Child> childs = UserInfo.getInstance(context).getUser().getChilds();
		// An absent or empty child list stops here and adds no rows; only a non-embedded block
		// asks the host activity to handle it.
		if (childs == null || (childs != null && childs.size() < 1)) {
			if(!embedded)
			{
				((BaseActivity)context).handleNoChild();
			}
			return;
		}

		// Stays true unless some child's id equals selectedChildId, so a saved id that matches no
		// current child falls back to the default child.
		boolean reSelectDefaultChild = true;
		if(TextUtils.isEmpty(selectedChildId))
		{
			selectedChildId = SharedPrefsUtils.getVaccineString("vaccineChild", context);
		}
		for (int index = 0; index < childs.size(); index++) {
			Child child = childs.get(index);
			if (!TextUtils.isEmpty(selectedChildId) && child.getId().equals(selectedChildId))
			{
				reSelectDefaultChild = false;
			}
		}
		// With no match, the child from getYoungestChild(-1) becomes the selection, its id is
		// saved under "vaccineChild", and the server is asked to make it the default.
		if(reSelectDefaultChild)
		{
			Child child = UserInfo.getInstance(context).getUser().getYoungestChild(-1);
			selectedChildId = child.getId();
			SharedPrefsUtils.putVaccineString("vaccineChild", selectedChildId, context);
			setDefaultChild(child);
		}
		addChildViews(childs);

	}

	@Override
	public View getView() {
		return container;
	}

	private void addChildViews(final List<Child> list) {

		LinearLayout.LayoutParams childLayoutParmams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		childLayoutParmams.setMargins(0, 0, 0, 0);
		View childView;

		childButtons = new ArrayList<RadioButton>();
		for (int i = 0; i < list.size(); i++) {
			final Child child = list.get(i);
			childView = LayoutInflater.from(context).inflate(R.layout.vaccine_edit_child_item, null);

			final RadioButton rbSelect = ((RadioButton) childView.findViewById(R.id.ib_select));
			// The tag carries the row index so the click handler can recover it: tag "ib_select2"
			// is stripped to "2" and picks list.get(2).
			rbSelect.setTag("ib_select"+i);
			childButtons.add(rbSelect);
			// 选中默认孩子
			if(TextUtils.isEmpty(selectedChildId))
			{
				selectedChildId = SharedPrefsUtils.getVaccineString("vaccineChild", context);
			
			}
			// Only the row whose id matches starts selected; this uses setSelected, not
			// setChecked.
			if (child.getId().equals(selectedChildId)) {
				rbSelect.setSelected(true);
			} else {
				rbSelect.setSelected(false);

			}
			// When no id is known at all, button 0 is selected; at i = 0 this is the button just
			// added.
			if(TextUtils.isEmpty(selectedChildId))
			{
				childButtons.get(0).setSelected(true);
				
			}

			rbSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (childButtons != null && !childButtons.isEmpty()) {
						for (RadioButton button : childButtons) {
							// Tags are compared by reference; the clicked view is one of these
							// buttons, so only its own tag object matches.
							if (v.getTag() == button.getTag()) {
								button.setSelected(true);
								button.setChecked(true);
								int position = Integer.parseInt(((String)v.getTag()).replace("ib_select", ""));
								
								Child child = list.get(position);
								setDefaultChild(child);
								SharedPrefsUtils.putVaccineString("vaccineChild", child.getId(), context);
	
							} else {
								button.setSelected(false);
								button.setChecked(false);
							}
						}
						
						// The result carries the child captured for this row, which is the same
						// child as list.get(position) above.
						if(finishOnSelect == true)
						{
							/*Notify shop*/
							Intent it_updateMotherMall = new Intent();
							// This broadcast is sent before the activity finishes, for receivers
							// registered for this action.
							it_updateMotherMall.setAction("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_INDEXBADY_REFRESH");
							context.sendBroadcast(it_updateMotherMall);
							/*Notify shop*/
							
							Intent intent = new Intent();
							intent.putExtra("child", child);
							((Activity) context).setResult(Activity.RESULT_OK, intent);
							((Activity) context).finish();
						}

					}

				}
			});
			ImageView ivChildHeader = ((ImageView) childView.findViewById(R.id.iv_child_header));
			// Gender code "001" gets the boy icon, "002" the girl icon, and any other code the
			// unknown-baby icon.
			if (child.getGenderCode().equals("001")) {
				ivChildHeader.setImageResource(R.drawable.boy_icon_1);

			} else if (child.getGenderCode().equals("002")) {
				ivChildHeader.setImageResource(R.drawable.girl_icon_1);
			} else {
				ivChildHeader.setImageResource(R.drawable.baby_notknow_1);
			}
			// 宝宝昵称
			((TextView) childView.findViewById(R.id.tv_child_name)).setText(child.getName());
			// 性别显示
			((TextView) childView.findViewById(R.id.tv_child_sexy)).setText(!child.getGenderFrontName().equals("暂无") ? child.getGenderFrontName() + "宝宝" : "未知");
			// 生日显示
			((TextView) childView.findViewById(R.id.tv_child_birth)).setText(child.getBirthdateFront());

			// 修改宝宝信息
			childView.findViewById(R.id.rl_child_info).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Modify Baby Info
					Intent intent = new Intent(context, AddOrModifyBabyActivity.class);
					intent.putExtra("child", child);
					((Activity) context).startActivityForResult(intent, 1000023);

				}
			});

			childView.findViewById(R.id.rl_child_info).setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if(null != listener)
					{
						listener.onChildSelected(child);
					}
					// Returning true consumes the long press, so the row's click handler does not
					// also run.
					return true;
				}
			});
			// Inserting at index i keeps the rows in the same order as the child list and
			// childButtons.
			container.addView(childView, i, childLayoutParmams);

		}

	}

	
	/**
	 * Sends the chosen child's id, birthdate, gender code, customer id and name with step
	 * "setDefaultChild"; for a null child only the step is set. SetDefaultChildTask handles the
	 * response.
	 */
	public void setDefaultChild(Child child)
	{
		UpdateBabyInfoReq req = new UpdateBabyInfoReq();
		
		if(null != child)
		{
			req.setId(child.getId());
			req.setBirthdate(child.getBirthdate());
			req.setGenderCode(child.getGenderCode());
			req.setCustomerId(child.getCustomerId());
			req.setName(child.getName());
		}
		
		req.setStep("setDefaultChild");
		new SetDefaultChildTask(this,context).execute(req);	
		
	}


	public boolean getFinishOnSelect() {
		return finishOnSelect;
	}
	public void setFinishOnSelect(boolean finishOnSelect) {
		this.finishOnSelect = finishOnSelect;
	}

}
