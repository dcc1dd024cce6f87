/*
 * Lays out up to six topic categories, each showing an icon and a name, as two rows of three
 * equal-width cells inside a given LinearLayout. bindData takes a list of SearchTagBean, drops
 * those without a name and passes the rest to addClassifyRows. Tapping a cell sets the bean's
 * selected flag from its registered flag. It then finishes the hosting Activity with RESULT_OK and
 * an Intent holding the bean and its excellent flag.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.activities.mamaknow.share.Y_FinalStatus;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题分类显示UI
 *
 */
public class TopicClassifyBlock implements UiBlockContent {

	private LinearLayout container;
	private static final String TAG = "L_TopicClassifyBlock";
	Context context;
	
	public TopicClassifyBlock(LinearLayout container) {
		this.container = container;
		context = container.getContext();
	}

	private <T extends View> T findViewById(int id){
		return (T) container.findViewById(id);
	}
	

	@Override
	public <T> void bindData(T data) {
		// Null or a non-List leaves the current cells and visibility untouched; an empty list, by
		// contrast, clears the container and shows it empty.
		if(data==null||!(data instanceof List)){
			return;
		}

		container.removeAllViews();
		container.setVisibility(View.VISIBLE);
		
		// The cast is unchecked, so an element that is not a SearchTagBean fails with
		// ClassCastException when the loop below reads it.
		List<SearchTagBean> beans = (List<SearchTagBean>) data;
		if(beans==null||beans.size()<1){
			return;
		}
		
		List<SearchTagBean> tagBeans = new ArrayList<SearchTagBean>();
		for(int i=0;i<beans.size();i++) {
			SearchTagBean tagBean = beans.get(i);
			if(!TextUtils.isEmpty(tagBean.getName())) {
				tagBeans.add(tagBean);
			}
		}
		
		if(tagBeans.size()>0) {
			addClassifyRows(tagBeans);
		}

	}

	@Override
	public View getView() {
		return container;
	}
	
	/**
	 * 添加专题分类行
	 * @param beans
	 */
	private void addClassifyRows(List<SearchTagBean> beans){
		LinearLayout line1=new LinearLayout(context);
		line1.setOrientation(LinearLayout.HORIZONTAL);
		// 50 pixels of bottom padding separate the first row from the second.
		line1.setPadding(0, 0, 0, 50);
		LinearLayout line2=new LinearLayout(context);
		line2.setOrientation(LinearLayout.HORIZONTAL);

		// Width 0, weight 1 and WRAP_CONTENT height make the cells in a row share its width
		// equally, so a lone cell in a row takes the full width.
		LinearLayout.LayoutParams columnParams0=new LinearLayout.LayoutParams(0,-2,1);
		for(int i=0;i<beans.size();i++){

			final SearchTagBean bean=beans.get(i);
			View view=LayoutInflater.from(context).inflate(R.layout.mamaqa_topic_classify_item, null);
			ImageView img=(ImageView) view.findViewById(R.id.img_icon);
			TextView title=(TextView) view.findViewById(R.id.tv_title);
			BasicApplication.imageLoader.displayImage(
					StringUtil.formatUrl(bean.getIco()), img, BasicApplication.options_img_default_100);
			title.setText(bean.getName());
			
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if("1".equalsIgnoreCase(bean.getIsRegist())){
						bean.setIsSelected("1");
					}else{
						bean.setIsSelected("0");
					}
					Intent intent=new Intent();
					intent.putExtra(Y_FinalStatus.EXTRA_TAG_INFO_BEAN, bean);
					
					//加精标签
					intent.putExtra(Y_FinalStatus.EXTRA_TAG_EXCELLENT, bean.getExcellentFlag());
					
					if(context instanceof Activity){
						((Activity)context).setResult(((Activity)context).RESULT_OK, intent);
						((Activity)context).finish();
					}
				}
			});
			// Cells 0 to 2 fill the first row and 3 to 5 the second; beans past the sixth are not
			// shown. With four beans, the second row holds one cell.
			if(i<3){
				line1.addView(view,i,columnParams0);
			}else if(i<6){
				line2.addView(view,i-3,columnParams0);
			}
		}
		LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(-1,-2);
		// Both rows are always added, so with three or fewer beans the second row is empty.
		container.addView(line1,0,rowParams);
		container.addView(line2,1,rowParams);
		
		
	}
}
