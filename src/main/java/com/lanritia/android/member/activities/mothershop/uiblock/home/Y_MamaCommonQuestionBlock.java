/*
 * Shows up to two question or knowledge entries under a theme heading, taken from either a
 * KnowAllRes or a ProductKnowledgeRes. bindData picks the bind method by runtime type and stores
 * the response in result, which onClick and openItem later read to decide what to open. Tapping
 * row one or two opens a question detail screen or a web page for that entry; tapping the theme or
 * "more" text opens the full list. No click does anything until bindData has stored a response.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.ProductKnowledgeBean;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionSimpleBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ProductKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

public class Y_MamaCommonQuestionBlock implements View.OnClickListener, UiBlockContent {

	private Context context;
	private TextView themeText;
	private TextView title1Text;
	private View lineView;
	private TextView content1Text;
	private TextView title2Text;
	private TextView content2Text;
	private View view;
	private BaseRes result;

	/**
	 * Notified from openItem with the entry id, as a string, when a product-knowledge entry that
	 * has its own content URL is opened.
	 */
	private OnStringSelectedListener listener;

	public void setListener(OnStringSelectedListener l) {
		this.listener = l;
	}

	public Y_MamaCommonQuestionBlock(View view) {
		this.view = view;
		this.context = view.getContext();
		initViews();
	}

	private void initViews() {
		// The root itself takes no clicks; only the theme and "more" views registered here and the
		// item rows registered in the bind methods respond.
		view.setClickable(false);
		themeText = (TextView) view.findViewById(R.id.themeTxtView);
		themeText.setOnClickListener(this);
		view.findViewById(R.id.moreTxtView).setOnClickListener(this);
		title1Text = (TextView) view.findViewById(R.id.title1TxtView);
		content1Text = (TextView) view.findViewById(R.id.content1TxtView);
		title2Text = (TextView) view.findViewById(R.id.title2TxtView);
		content2Text = (TextView) view.findViewById(R.id.content2TxtView);
		lineView = view.findViewById(R.id.lineView);
	}

	@Override
	public <T> void bindData(T data) {
		if (data == null) {
			view.setVisibility(View.GONE);
			return;
		}
		// Any other non-null type is ignored, so result and the views keep their previous state.
		if (data instanceof KnowAllRes) {
			KnowAllRes know = (KnowAllRes) data;
			bindKnowAll(know);
			// result is stored after binding so openItem and onClick can cast it back to the same
			// type; it is set even when the bind hid the block for an empty list.
			result = know;
		} else if (data instanceof ProductKnowledgeRes) {
			ProductKnowledgeRes know = (ProductKnowledgeRes) data;
			bindProductKnowledge(know);
			result = know;
		}
	}

	private void bindKnowAll(KnowAllRes data) {

		if (data.getAllQuestionList() == null || data.getAllQuestionList().isEmpty()) {
			view.setVisibility(View.GONE);
			return;
		}
		themeText.setText(context.getString(R.string.mama_common_question));
		// This is true whenever execution gets here, because of the empty check above; the first
		// question fills row one.
		if (data.getAllQuestionList().size() > 0) {
			QuestionSimpleBean questionSimpleBean = data.getAllQuestionList().get(0);
			title1Text.setText(questionSimpleBean.getTitle());
			// Each title and content view is hidden when its text is empty, so a question with
			// only a title shows a single line.
			if (TextUtils.isEmpty(questionSimpleBean.getTitle())) {
				title1Text.setVisibility(View.GONE);
			} else {
				title1Text.setVisibility(View.VISIBLE);
			}
			content1Text.setText(questionSimpleBean.getContent());
			if (TextUtils.isEmpty(questionSimpleBean.getContent())) {
				content1Text.setVisibility(View.GONE);
			} else {
				content1Text.setVisibility(View.VISIBLE);
			}
			view.findViewById(R.id.item1LL).setOnClickListener(this);
			// With a single question the second row and divider are hidden, but a listener set on
			// item2LL by an earlier bind stays; openItem then finds position 1 out of range and
			// returns.
			if (data.getAllQuestionList().size() > 1) {
				QuestionSimpleBean questionSimpleBean2 = data.getAllQuestionList().get(1);
				title2Text.setText(questionSimpleBean2.getTitle());
				if (TextUtils.isEmpty(questionSimpleBean2.getTitle())) {
					title2Text.setVisibility(View.GONE);
				} else {
					title2Text.setVisibility(View.VISIBLE);
				}
				content2Text.setText(questionSimpleBean2.getContent());
				if (TextUtils.isEmpty(questionSimpleBean2.getContent())) {
					content2Text.setVisibility(View.GONE);
				} else {
					content2Text.setVisibility(View.VISIBLE);
				}
				view.findViewById(R.id.item2LL).setOnClickListener(this);
				lineView.setVisibility(View.VISIBLE);
			} else {
				title2Text.setVisibility(View.GONE);
				content2Text.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
			}
		}
		view.setVisibility(View.VISIBLE);
	}

	private void bindProductKnowledge(ProductKnowledgeRes data) {

		// Unlike bindKnowAll, titles and descriptions here are shown even when their text is
		// empty.
		if (data.getProdKnowList() == null || data.getProdKnowList().size() <= 0) {
			view.setVisibility(View.GONE);
			return;
		}
		themeText.setText(context.getString(R.string.how_much_know_product_knowledge));
		ProductKnowledgeBean productKnowledgeBean1 = data.getProdKnowList().get(0);
		title1Text.setText(productKnowledgeBean1.getTitle());
		title1Text.setVisibility(View.VISIBLE);
		content1Text.setText(productKnowledgeBean1.getDescription());
		content1Text.setVisibility(View.VISIBLE);
		view.findViewById(R.id.item1LL).setOnClickListener(this);

		if (data.getProdKnowList().size() > 1) {
			ProductKnowledgeBean productKnowledgeBean2 = data.getProdKnowList().get(1);
			title2Text.setText(productKnowledgeBean2.getTitle());
			title2Text.setVisibility(View.VISIBLE);
			content2Text.setText(productKnowledgeBean2.getDescription());
			content2Text.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			view.findViewById(R.id.item2LL).setOnClickListener(this);
		} else {
			title2Text.setVisibility(View.GONE);
			content2Text.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}
		view.setVisibility(View.VISIBLE);

	}

	@Override
	public View getView() {
		return view;
	}

	private void openItem(int pos) {
		if (result != null) {
			if (result instanceof KnowAllRes) {
				KnowAllRes data = (KnowAllRes) result;
				// Positions past the list end are ignored, e.g. position 1 with a one-item list
				// returns without starting anything.
				if (pos < 0 || data.getAllQuestionList() == null || pos >= data.getAllQuestionList().size()) {
					return;
				}
				QuestionSimpleBean question = data.getAllQuestionList().get(pos);
				if (question != null) {
					context.startActivity(new Intent(context, KnowQuestionDetailActivity.class)
							.putExtra("questionId", question.getQuesId()));
					// Page views are counted only for the first two rows, with a separate id for
					// each row.
					if (pos == 0) {
						StatisticsUtil.addPV(context, "1000127");
					} else if (1 == pos) {
						StatisticsUtil.addPV(context, "1000128");
					}
				}
			} else if (result instanceof ProductKnowledgeRes) {
				ProductKnowledgeRes data = (ProductKnowledgeRes) result;
				if (pos >= data.getProdKnowList().size()) {
					return;
				}
				ProductKnowledgeBean problem = data.getProdKnowList().get(pos);
				String url = problem.getContentUrl();
				// Without a content URL the page is built from the app's HTTP base URL plus the
				// entry id, e.g. id 42 ends the URL with "#auth=0&id=42"; with one, the stored URL
				// is opened as is and the listener hears the id first.
				if (TextUtils.isEmpty(url)) {
					String BASE_URL = BasicApplication.getInstance().getHttpUrl();
					url = BASE_URL + "/html5/sns/productKnow/product_know.html#auth=0&id=" + problem.getId();
				} else {
					listener.onValueChanged("" + problem.getId());
				}

				context.startActivity(new Intent(context, EventsDetailsActivity.class).putExtra("url", url));
			}

		}
	}

	@Override
	public void onClick(View v) {
		LogUtil.error("CommonQuestionBlock", "onClicke is invoking!!!");
		if (result != null) {
			switch (v.getId()) {

				case R.id.item1LL:
					openItem(0);
					break;
				case R.id.item2LL:
					openItem(1);
					break;
				case R.id.moreTxtView:
				case R.id.themeTxtView:
					// The "more" and theme taps lead to a list chosen by the type of the stored
					// response.
					if (result instanceof KnowAllRes) {
						context.startActivity(new Intent(context, NavigatorHomeActivity.class).putExtra(
								"SWITCH_TABLE_ID", "1"));
						// After NavigatorHomeActivity is started with SWITCH_TABLE_ID "1", its
						// static radioGroup is switched to radiobtn1 on the UI thread; this step
						// is skipped when the context is not an Activity.
						if (context instanceof Activity) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
								}
							});
						}
						StatisticsUtil.addPV(context, "1000129");
					} else if (result instanceof ProductKnowledgeRes) {
						// A relative path is passed here, whereas openItem prefixes the base URL
						// itself.
						MotherShopHomeController.getInstance(context)
								.clickAdvertisement("/html5/sns/productKnow/product_knowList.html#auth=0");
					}
					break;
			}
		}
	}
}
