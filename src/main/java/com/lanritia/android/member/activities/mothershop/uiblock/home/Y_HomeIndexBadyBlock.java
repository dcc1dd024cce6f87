/*
 * Shows a weekly knowledge item on the home screen in one of two panels: a visitor panel, or a
 * logged-in panel with the baby's avatar, nickname, age, gender icon, highlighted content and up
 * to two tag buttons. bindKnowledge stores the response, its tags and the login flag, then picks
 * the panel; refresh re-runs it on the stored response with a new flag. onClick reads those same
 * stored fields, so every tap acts on the most recent bind. Detail taps open a URL through
 * MotherShopHomeController, or show a toast when offline; avatar taps open login or profile
 * editing.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendTagBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.uiblock.BaseUiBlock;
import com.lanritia.android.member.activities.user.EditProfileActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class Y_HomeIndexBadyBlock extends BaseUiBlock
		implements View.OnClickListener {

	/**
	 * Last response given to bindKnowledge; null until the first bind, and refresh re-binds this
	 * object.
	 */
	private RecommendKnowledgeRes knowledge;
	/**
	 * Taken from the stored response on each bind; onClick checks its size before indexing into
	 * it.
	 */
	private List<RecommendTagBean> tags;
	private View babyLoginView;
	private ImageView babyIconView;
	private TextView boyNameView, boyTextView, boyContentView;
	private Button knowButton1, knowButton2, knowButton3;
	private TextView flagRemindView;
	private View visitorView;
	private TextView remindView, titleView, fillView;
	private final Context context;
	/**
	 * Same root that was passed to super, kept so this class can show or hide the whole block.
	 */
	private final View rootView2;
	/**
	 * Set on each bind; onClick uses it to send avatar taps to login instead of profile editing.
	 */
	private boolean notLoggedIn = false;// 是否未登录

	public Y_HomeIndexBadyBlock(View rootView) {
		super(rootView);
		this.rootView2 = rootView;
		context = rootView2.getContext();
		// Runs in the constructor so every view field is set before any bind or click can use it.
		initViews();
	}

	private void initViews() {
		babyLoginView = findView(R.id.baby_login);
		// 已登录，有宝宝状态
		babyIconView = findChildView(R.id.baby_icon, babyLoginView);
		boyNameView = findChildView(R.id.boy_name, babyLoginView);
		boyContentView = findChildView(R.id.boy_content, babyLoginView);
		boyTextView = findChildView(R.id.boy_text, babyLoginView);

		babyIconView.setOnClickListener(this);
		findView(R.id.ll_user).setOnClickListener(this);

		// Flag text and the three tag buttons are looked up from the root, outside the two panels.
		flagRemindView = (TextView) findView(R.id.tv_flag_remind);
		knowButton1 = (Button) findView(R.id.btn_know_01);
		knowButton2 = (Button) findView(R.id.btn_know_02);
		knowButton3 = (Button) findView(R.id.btn_know_03);

		knowButton1.setOnClickListener(this);
		knowButton2.setOnClickListener(this);
		knowButton3.setOnClickListener(this);

		// 没有登录情况
		visitorView = findView(R.id.baby_visitor);
		View iv = findChildView(R.id.iv_icon, visitorView);
		remindView = findChildView(R.id.tv_remind, visitorView);
		titleView = findChildView(R.id.tv_title, visitorView);
		fillView = findChildView(R.id.tv_fill, visitorView);

		fillView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		fillView.getPaint().setAntiAlias(true);// 抗锯齿
		fillView.setOnClickListener(this);
		remindView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		// The visitor icon shares the avatar branch in onClick, opening login or profile editing.
		iv.setOnClickListener(this);
	}

	public void refresh(boolean isCnacel) {
		// Does nothing before the first successful bind, because the stored response is still
		// null.
		bindKnowledge(knowledge, isCnacel);
	}

	// 绑定 未登录状态 visitorView
	// 绑定 有宝宝状态
	// 绑定 无宝宝状态
	public <T> void bindKnowledge(T data, boolean noLogin) {
		// Data that is null or not a RecommendKnowledgeRes leaves every view and stored field as
		// it was.
		if (data != null && data instanceof RecommendKnowledgeRes) {
			// The flag and the response are stored before branching, so later taps see the same
			// state the panels were built from.
			notLoggedIn = noLogin;
			knowledge = (RecommendKnowledgeRes) data;
			tags = knowledge.getTags();
			// The block is shown first; only the with-babies case with empty main content hides it
			// again.
			rootView2.setVisibility(View.VISIBLE);
			if (notLoggedIn) {
				// 未登录状态
				visitorView.setVisibility(View.VISIBLE);
				babyLoginView.setVisibility(View.GONE);
				visitorView.setOnClickListener(this);
			} else {
				boolean b = UserInfo.getInstance(context)
						.getUser().isWithBabies();

				// Three outcomes: babies plus main content shows the baby panel, babies with empty
				// content hides the block, and no babies shows the visitor panel.
				if (b) {
					if (!TextUtils.isEmpty(knowledge.getMainContent())) {
						// 有宝宝
						User user = UserInfo.getInstance(context).getUser();
						// An empty User stands in when none is stored, so the nickname and avatar
						// below can still be saved.
						if (user == null) {
							user = new User();
						}
						visitorView.setVisibility(View.GONE);
						babyLoginView.setVisibility(View.VISIBLE);
						BasicApplication.imageLoader.displayImage(
								knowledge.getUserAvater(), babyIconView,
								BasicApplication.options_img_default_100);

						boyNameView.setText(knowledge.getUserNickName());
						boyTextView.setText(knowledge.getAge());
						
						// Writes the response's nickname and avatar back into the stored user.
						user.setUsername(knowledge.getUserNickName());
						user.setAvatar(knowledge.getUserAvater());
						UserInfo.getInstance(context).setUser(user);

						// A null or empty gender makes the age text INVISIBLE, so it keeps its
						// space in the layout.
						if (knowledge.getGender() == null
								|| knowledge.getGender().equals("")) {
							boyTextView.setVisibility(View.INVISIBLE);
						} else {
							boyTextView.setVisibility(View.VISIBLE);
							if (knowledge.getGender().equals("002")) { // girl

								Drawable drawable = context.getResources()
										.getDrawable(R.drawable.account_girl);
								// setCompoundDrawables draws with the bounds already on the
								// drawable, so they are set to its minimum size first.
								drawable.setBounds(
										0,
										0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								boyTextView.setCompoundDrawables(drawable, null,
										null, null);

							} else if (knowledge.getGender().equals("001")) { // boy
								Drawable drawable = context.getResources()
										.getDrawable(R.drawable.account_boy);
								drawable.setBounds(
										0,
										0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								boyTextView.setCompoundDrawables(drawable, null,
										null, null);
							} else {
								// Any gender code other than the two above clears the icon left
								// over from an earlier bind.
								boyTextView.setCompoundDrawablesWithIntrinsicBounds(
										0, 0, 0, 0);
							}
						}
						// Main content was checked non-empty above, so buildTitle returns a real
						// builder here.
						boyContentView.setText(buildTitle(knowledge
								.getMainContent()));
						// The content area and the more arrow get listeners only once a baby-panel
						// bind has happened.
						rootView.findViewById(R.id.ll_content)
								.setOnClickListener(this);
						rootView.findViewById(R.id.iv_more)
								.setOnClickListener(this);

						// Only the first two tags get a button here. A button whose tag is absent
						// is hidden.
						flagRemindView.setVisibility(View.GONE);
						// knowButton3 is not changed here and keeps whatever visibility it had.
						knowButton1.setVisibility(View.GONE);
						knowButton2.setVisibility(View.GONE);
						// Example: one tag shows the flag and button 1 with tag 0's text, while
						// button 2 stays gone; with three tags, tag 2 gets no button here.
						if (tags != null) {
							if (tags.size() > 0) {
								flagRemindView.setVisibility(View.VISIBLE);
								knowButton1.setVisibility(View.VISIBLE);
								knowButton1.getPaint().setFlags(
										Paint.UNDERLINE_TEXT_FLAG); // 下划线
								knowButton1.getPaint().setAntiAlias(true);// 抗锯齿
								knowButton1.setText(tags.get(0).getText());
							}
							if (tags.size() > 1) {
								knowButton2.setVisibility(View.VISIBLE);
								knowButton2.getPaint().setFlags(
										Paint.UNDERLINE_TEXT_FLAG); // 下划线
								knowButton2.getPaint().setAntiAlias(true);// 抗锯齿
								knowButton2.setText(tags.get(1).getText());
							}

						}
					} else {
						// Logged in with babies but no main content: the whole block is hidden.
						rootView2.setVisibility(View.GONE);
					}
				} else {
					// A logged-in user without babies also sees the visitor panel; because
					// notLoggedIn is false, avatar taps then open profile editing.
					babyLoginView.setVisibility(View.GONE);
					visitorView.setVisibility(View.VISIBLE);
					visitorView.setOnClickListener(this);
				}
			}
		}
	}

	/** 显示“本周知识”前缀，设置为深色 */
	private SpannableStringBuilder buildTitle(String baseTitle) {
		SpannableStringBuilder builder = null;
		// Null or empty input returns null.
		if (!TextUtils.isEmpty(baseTitle)) {
			String prefix = context.getString(R.string.thie_week_knowledge);
			String ssbTitle = prefix + baseTitle + "  ";
			int len = prefix.length();
			// Example: with a 4-character prefix and content "ABC", the text is 9 characters long
			// (prefix, content and two spaces) and only indices 0 to 3 get the colour.
			builder = new SpannableStringBuilder(ssbTitle);
			builder.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.deep_blue)), 0, len,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		return builder;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findChildView(int id, View parent) {
		// Unchecked cast; a wrong target type fails with ClassCastException where the result is
		// assigned.
		return (T) parent.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:// 本周话题标题点击
			// Nothing happens when no response is stored or its detail URL is empty; offline, a
			// toast is shown instead.
			if (knowledge != null
					&& !TextUtils.isEmpty(knowledge.getHtmDetaillUrl())) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(knowledge
											.getHtmDetaillUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);
				}
			}
			break;
		case R.id.iv_icon:// 访客区域，头像
		case R.id.ll_user:// 有宝宝状态 ，头像
		case R.id.baby_icon:// 有宝宝状态 ，头像
		case R.id.tv_fill:// 填写资料点击
			// Both analytics events are logged before the network check, so they count even when
			// nothing opens.
			StatService.onEvent(context, "MotherShopHomeEvents", "完善资料");
			BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "完善资料");
			if (NetworkUtil.isNetworkAvailable(context)) {
				Intent intent = null;
				// Uses the login flag from the last bind, not a fresh login check.
				if (notLoggedIn) {
					StatisticsUtil.addPV(context, "1000112");
					intent = new Intent(context, LoginActivityNew.class);
				} else {
					StatisticsUtil.addPV(context, "1000113");
					intent = new Intent(context, EditProfileActivity.class);
					// Only the baby avatar passes the Y_User extra; the other three ids open
					// editing without it.
					if (v.getId() == R.id.baby_icon) {
						intent.putExtra(
								"Y_User",
								UserInfo.getInstance(
										context.getApplicationContext())
										.getY_User());
					}
				}
				context.startActivity(intent);
			} else {
				ToastUtil.showShortToast(context.getResources().getString(
						R.string.check_network), context);
			}
			break;
		case R.id.ll_content:
		case R.id.boy_content:
		case R.id.iv_more:
			// 进入详情
			StatisticsUtil.addPV(context, "1000114");
			if (knowledge != null
					&& !TextUtils.isEmpty(knowledge.getHtmDetaillUrl())) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(knowledge
											.getHtmDetaillUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		case R.id.btn_know_01:// 本周知识 小标签01
			StatisticsUtil.addPV(context, "1000115");
			// Each tag button needs at least as many tags as its position (1, 2 or 3); otherwise
			// the tap does nothing beyond the page view.
			if (tags != null && tags.size() >= 1) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(tags.get(0).getUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		case R.id.btn_know_02:// 本周知识 小标签02
			StatisticsUtil.addPV(context, "1000115");
			// All three tag buttons log the same page-view code.
			if (tags != null && tags.size() >= 2) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(tags.get(1).getUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		case R.id.btn_know_03:// 本周知识 小标签03
			StatisticsUtil.addPV(context, "1000115");
			if (tags != null && tags.size() >= 3) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(tags.get(2).getUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		case R.id.baby_visitor:// 整个访客区域
			// This listener is set only in bindKnowledge's visitor branches, so the whole-panel
			// tap responds only after such a bind.
			if (knowledge != null
					&& !TextUtils.isEmpty(knowledge.getHtmDetaillUrl())) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(knowledge
											.getHtmDetaillUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		case R.id.tv_remind:// 本周话题内容点击
			// Same detail-URL flow as the title tap above.
			if (knowledge != null
					&& !TextUtils.isEmpty(knowledge.getHtmDetaillUrl())) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					MotherShopHomeController.getInstance(context)
							.clickAdvertisement(
									StringUtil.formatUrl(knowledge
											.getHtmDetaillUrl()));
				} else {
					ToastUtil.showShortToast(context.getResources().getString(
									R.string.check_network), context);

				}
			}
			break;
		default:
			break;
		}
	}
}
