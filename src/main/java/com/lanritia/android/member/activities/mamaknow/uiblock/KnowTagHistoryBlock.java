/*
 * Shows up to three recently searched tags as a vertical list inside a given LinearLayout, and
 * each row hands its tag back to the calling Activity. bindData takes a SearchTagListRes and
 * rebuilds the layout from scratch: a centred heading, a divider, then one row and one divider per
 * tag. Tapping a row sets the tag's selected flag from its registered flag. It then finishes the
 * Activity with RESULT_OK and an Intent carrying the tag and its excellent flag.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_FinalStatus;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

import java.util.List;

public class KnowTagHistoryBlock implements UiBlockContent {

	private List<SearchTagBean> tags;
	private LinearLayout container;
	private TextView titleView;
	private LinearLayout rootLayout;
	Context context;
	public KnowTagHistoryBlock(LinearLayout rootView,TextView titleView) {
		this.titleView=titleView;
		this.rootLayout=rootView;
		
		context=rootView.getContext();
	}

	

	@Override
	public <T> void bindData(T data) {

		// Null or any type other than SearchTagListRes hides the whole block and leaves the old
		// rows in place.
		if(data==null||!(data instanceof SearchTagListRes)){
			rootLayout.setVisibility(View.GONE);
			return;
		}
		SearchTagListRes res=(SearchTagListRes) data;
		tags = res.getSearchTagBeanList();
		
		renderTags(tags);
	}


	private void renderTags(List<SearchTagBean> tags) {
		// Clearing first lets bindData run repeatedly without stacking rows; an empty or null list
		// leaves the layout empty, with no heading.
		rootLayout.removeAllViews();
		if(tags==null||tags.size()<=0){
			return;
		}
		//添加标题
		addTitleHeader();
		
		View partLine = new View(context);
		partLine.setBackgroundResource(R.color.line_silver);
		// A full-width divider 1 pixel high.
		partLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		rootLayout.addView(partLine);
			//最多只显示三个
		for (int i = 0; i < (tags.size()>3?3:tags.size());i++) {
			
				final SearchTagBean tag = tags.get(i);
				
				View tagView =LayoutInflater.from(context).inflate(R.layout.mamaknow_tag_history_item, null);
				TextView tagNameView = (TextView) tagView.findViewById(R.id.tv_tag_name);
				int size = context.getResources().getDimensionPixelSize(R.dimen.ddiy15);
				Drawable icon=context.getResources().getDrawable(R.drawable.icon_search_history);
				// setCompoundDrawables draws nothing without bounds, so the icon first gets a
				// square size of ddiy15 pixels.
				icon.setBounds(0, 0, size, size);
				tagNameView.setCompoundDrawables(icon, null, null, null);
				tagNameView.setText(tag.getName());
				rootLayout.addView(tagView);
				
				View partLine2 = new View(context);
				partLine2.setBackgroundResource(R.color.line_silver);
				partLine2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				rootLayout.addView(partLine2);
				
				
				tagView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same rule as the hot tags: a registered flag of "1" in any case
							// selects the tag, and anything else deselects it.
							if("1".equalsIgnoreCase(tag.getIsRegist())){
								tag.setIsSelected("1");
							}else{
								tag.setIsSelected("0");
							}
							Intent intent=new Intent();
							intent.putExtra(Y_FinalStatus.EXTRA_TAG_INFO_BEAN, tag);
							
							//加精标签
							intent.putExtra(Y_FinalStatus.EXTRA_TAG_EXCELLENT, tag.getExcellentFlag());
							
							// Outside an Activity context the click builds the Intent but has no
							// effect.
							if(context instanceof Activity){
								((Activity)context).setResult(((Activity)context).RESULT_OK, intent);
								((Activity)context).finish();
							}
						}
					});
			
		}
	}


	private void addTitleHeader() {
		TextView label=new TextView(context);
		label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		label.setGravity(Gravity.CENTER);
		int padding = (int) context.getResources().getDimension(R.dimen.ddiy10);
		label.setPadding(padding, padding, padding, padding);
		label.setBackgroundColor(context.getResources().getColor(R.color.b22_new));
		label.setText("搜索历史");
		label.setTextColor(context.getResources().getColor(R.color.b1_new));
		// getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
		// scaling it twice.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.a3));
		rootLayout.addView(label);
	}

	@Override
	public View getView() {
		return rootLayout;
	}

	public <T extends View> T findViewById(int id) {
		return (T) rootLayout.findViewById(id);
	}

	
}
