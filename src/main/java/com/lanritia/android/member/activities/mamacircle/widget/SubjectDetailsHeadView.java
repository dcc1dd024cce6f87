/*
 * Builds the header of a subject detail screen from a Y_Subject. It inflates the shared subject
 * layout, appends a comment-count view, then fills in user info, content, location, date,
 * pictures, card, child info and level. Setup runs in onFinishInflate, reached either through XML
 * inflation or through init() after the three-argument constructor has stored the subject.
 * updateHeadInfo runs the same fill again with new data. Every tap handler reads mListener at
 * click time and forwards to it, so a listener set later with setListener still receives the taps.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.MaMaCircleHelper;
import com.lanritia.android.member.activities.mamacircle.adapter.PictureClickListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectPicGridView;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubjectDetailsHeadView extends LinearLayout {
	Context mContext;
	private static final String TAG = "SubjectDetailsHeadView";
	Y_Subject mSubject;
	SubjectActionListener mListener;

	/* 匹配Tag */
	private final Pattern TAG_PATTERN = Pattern.compile("#([^\\#|.]+)#");
	/* 匹配url的正则表达式 */
	private final Pattern TAG_URL_PATTERN = Pattern
			.compile("((https|http|ftp|rtsp|mms){1}://){1}"
					+ "(([0-9A-Za-z_!~*'().&=+$%-]+:)?[0-9a-zA-Z_!~*'().&=+$%-]+@)?"
					+ "(([0-9]{1,3}.){3}[0-9]{1,3}|([0-9a-zA-Z_!~*'()-]+.)?"
					+ "(([0-9a-zA-Z][0-9a-zA-Z-]{0,61})+[0-9a-zA-Z])+"
					+ ".[a-z]{2,6})(:[0-9]{1,4})?[^\r\n\\s]*");

	public SubjectDetailsHeadView(Context context) {
		super(context);
		mContext = context;
	}

	public SubjectDetailsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public SubjectDetailsHeadView(Context context, Y_Subject subject,
			SubjectActionListener lisenter) {
		super(context);
		this.mContext = context;
		this.mSubject = subject;
		this.mListener = lisenter;
	}

	/**
	 * Views built in code with the three-argument constructor never get the framework's
	 * onFinishInflate call, so this triggers it by hand. On a view already inflated from XML it
	 * would inflate the layout a second time.
	 */
	public void init() {
		onFinishInflate();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The shared layout's children are added first, so the comment-count view lands below them
		// in this vertical layout. Without a subject the header stays empty until updateHeadInfo
		// supplies one.
		this.setOrientation(LinearLayout.VERTICAL);
		((Activity) getContext()).getLayoutInflater().inflate(
				R.layout.mamacircle_subject_0_is_a_mixture_layout, this);
		addCommentCount();
		if (mSubject != null) {
			commonDisplay();
		}
	}

	/**
	 * * 更新数据，刷新View
	 * 
	 * @param subject
	 *            详情实体
	 */
	public void updateHeadInfo(Y_Subject subject) {
		// A null subject is ignored and the previous display stays. The comment-count view is not
		// added again, but every click listener is registered anew.
		if (subject != null) {
			this.mSubject = subject;
			commonDisplay();
			/* 刷新 */
			invalidate();
		}
	}

	/**
	 * displayUserInfo and displayLevelCode call getUser() without a null check, so the subject
	 * must carry a user before this runs.
	 */
	private void commonDisplay() {
		hideOtherUselessView();
		displayBottomBar();
		displayUserInfo();
		displayContent();
		displayCity();
		displayDate();
		displayPictureGridView();
		displayChangeCard();
		displayChildInfo();
		displayLevelCode();
	}

	private void addCommentCount() {
		// Inflating with a null root drops the XML root's layout parameters, so addView gives the
		// count view default LinearLayout parameters.
		TextView tvCount = (TextView) ((Activity) (getContext()))
				.getLayoutInflater().inflate(
						R.layout.mamacircle_subject_details_comment_count,
						null);
		addView(tvCount);
	}

	private void hideOtherUselessView() {
		// Parts of the shared subject layout that this detail header hides.
		findViewById(R.id.subject_self_head).setVisibility(View.GONE);
		findViewById(R.id.subject_boat).setVisibility(View.GONE);
		findViewById(R.id.subject_divider_view_up).setVisibility(View.GONE);
		findViewById(R.id.subject_divider_view_down).setVisibility(View.GONE);
	}

	private void displayChildInfo() {
		final TextView tvChildInfo = (TextView) findViewById(R.id.tv_child_info);
		/* 根据第一个孩子的信息设置tvChildInfo是否可见 */
		if (mSubject != null) {
			if (mSubject.getUser() != null) {
				List<Child> children = mSubject.getUser().getChildren();
				// Shown only when the first child exists, has no expected confinement date and has
				// a non-empty age; otherwise INVISIBLE keeps the space. With no user or no
				// children the visibility is left as it was.
				if (children != null && !children.isEmpty()) {
					Child child = children.get(0);
					if (child == null
							|| !TextUtils.isEmpty(child.getExpConfinementDate())) {
						tvChildInfo.setVisibility(View.INVISIBLE);
					} else {
						String str = child.getAge();
						if (TextUtils.isEmpty(str)) {
							tvChildInfo.setVisibility(View.INVISIBLE);
						} else {
							tvChildInfo.setText(str);
							tvChildInfo.setVisibility(View.VISIBLE);
							if (child.isGirl()) {
								setAgeAndSexInfo(tvChildInfo, R.drawable.girl,
										R.color.b11_new);
							} else {
								setAgeAndSexInfo(tvChildInfo, R.drawable.boy,
										R.color.b8_new);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 显示-等级
	 */
	private void displayLevelCode() {
		final ImageView ivGrowng = (ImageView) findViewById(R.id.iv_growing);
		// Reset to VISIBLE first because an earlier update may have set it to GONE.
		ivGrowng.setVisibility(View.VISIBLE);
		if (mSubject.getUser().getLevelCode() == null
				|| "".equals(mSubject.getUser().getLevelCode().toString())) {
			ivGrowng.setVisibility(View.GONE);
		} else {
			ivGrowng.setBackgroundResource(MamaCircleUtil
					.getAccountLevelIcon(mSubject.getUser().getLevelCode()));
		}
	}

	/**
	 * 
	 * @param tvChilInfo
	 *            TextView
	 * @param drawableId
	 *            图标
	 * @param colorId
	 *            字体颜色
	 */
	private void setAgeAndSexInfo(TextView tvChilInfo, int drawableId,
			int colorId) {
		Drawable drawable = mContext.getResources().getDrawable(drawableId);
		// setCompoundDrawables draws with the bounds already on the drawable, so they are set here
		// to its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tvChilInfo.setCompoundDrawables(drawable, null, null, null);
		tvChilInfo.setTextColor(mContext.getResources().getColor(colorId));
	}

	private void displayBottomBar() {
		// Comment and share stay in the layout as invisible, disabled placeholders; only the
		// praise area gets a handler.
		findViewById(R.id.layout_comment).setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_comment).setEnabled(false);
		findViewById(R.id.layout_share).setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_share).setEnabled(false);
		findViewById(R.id.imageView22).setVisibility(View.INVISIBLE);
		/* 赞的点击监听实现 */
		findViewById(R.id.layout_praise).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onPraiseClick(mSubject);
						}
					}
				});
		/* 赞的数量显示 */
		TextView countTextView = (TextView) findViewById(R.id.tv_praise);
		/* 点赞数量的计算 */
		int tempCount = 0;
		try {
			// A null or non-numeric count makes parseInt throw, leaving 0. A count of "12" shows
			// "12", while "0" or "abc" shows the word 赞.
			tempCount = Integer.parseInt(mSubject.getPraiseCount());
		} catch (NumberFormatException e) {
			LogUtil.error(TAG, "NumberFormatException - " + e.getMessage());
			tempCount = 0;
		} catch (Exception e) {
			LogUtil.error(TAG, "Exception - " + e.getMessage());
			tempCount = 0;
		}
		if (tempCount != 0) {
			countTextView.setText("" + tempCount);
		} else {
			countTextView.setText("赞");
		}
		
		/* 点击正文部分 */
		View subjectContent = findViewById(R.id.subject_content);
		// Taps on the whole content area report onContentClick, the same event the content text
		// itself sends.
		subjectContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onContentClick(mSubject);
				}
			}
		});
	}

	/**
	 * 
	 * 加载头像和昵称部分
	 * 
	 */
	private void displayUserInfo() {
		ImageView avatar = (ImageView) findViewById(R.id.avatar_layout);

		avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onAvatarClick(mSubject);
				}
			}
		});
		BasicApplication.imageLoader.displayImage(mSubject.getUser().getAvatarUrl(),
				avatar, BasicApplication.options_img_default_100_radius);

		((TextView) findViewById(R.id.tv_nickname)).setText(mSubject.getUser()
				.getNickname());
	}

	/**
	 * * 加载正文 .
	 */
	private void displayContent() {
		TextView contentView = (TextView) findViewById(R.id.tv_share_content);
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onContentClick(mSubject);
				}
			}
		});
		contentView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (mListener != null) {
					mListener.onContentLongClick(mSubject);
				}
				// Returning false leaves the long press unconsumed, so lifting the finger can
				// still deliver the click that reports onContentClick.
				return false;
			}

		});
		final TextView tvSeeAll = (TextView) findViewById(R.id.tv_see_all);
		// The content TextView is passed as the target that receives the truncated or full spanned
		// text.
		seeAllConent(tvSeeAll, mSubject.getContent(), contentView);
	}

	private void displayCity() {
		TextView cityV = (TextView) findViewById(R.id.tv_city);
		// 如果为附近话题，显示距离
		if (mSubject.isNearbyTopic()) {
			String distance = MamaCircleUtil.formatDistance(mSubject
					.getDistance());
			// An empty formatted distance clears both the text and the location icon.
			if (!TextUtils.isEmpty(distance)) {
				cityV.setText(distance);
				cityV.setCompoundDrawablesWithIntrinsicBounds(mContext
						.getResources().getDrawable(R.drawable.mom_location),
						null, null, null);
			} else {
				cityV.setText("");
				cityV.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);
			}
		} else {
			String city = mSubject.getRegionDesc();
			// Null, empty or the literal "(null)" clears the label. A trailing 市 is stripped, e.g.
			// "杭州市" shows "杭州".
			if (city == null || city.equals("(null)") || city.length() <= 0) {
				cityV.setText("");
				cityV.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);
			} else {
				if (city.substring(city.length() - 1).equals("市")) {
					city = city.substring(0, city.length() - 1);
				}
				cityV.setText(city);
				cityV.setCompoundDrawablesWithIntrinsicBounds(mContext
						.getResources().getDrawable(R.drawable.mom_location),
						null, null, null);
			}
		}
	}

	private void displayDate() {
		TextView dateV = (TextView) findViewById(R.id.tv_date);
		dateV.setText(MaMaCircleHelper.getInstance(mContext).sanitize(
				mSubject.getCreatedTime()));
	}

	/**
	 * 分享显示图片，采用gridview方式加载
	 */
	private void displayPictureGridView() {
		SubjectPicGridView sharePictureGridView = (SubjectPicGridView) findViewById(R.id.gridV_imgs);
		// setImgs still runs when the list is null or empty, after the grid has been hidden.
		if (mSubject.getPicList() == null || mSubject.getPicList().isEmpty()) {
			sharePictureGridView.setVisibility(View.GONE);
		} else {
			sharePictureGridView.setVisibility(View.VISIBLE);
		}
		sharePictureGridView.setImgs(mSubject.getPicList(),
				(int) ((DeviceInfo.getInstance(mContext).getDisplayWidth() * 0.878f)));
		sharePictureGridView.setGridViewItemClickListener(new PictureClickListener() {

			@Override
			public void onPictureClick(List<Y_Picture> listPic, int position) {
				if (mListener != null) {
					// The picture list from the grid is dropped; only the tapped position is
					// passed on along with the subject.
					mListener.onPictureClick(mSubject, position);
				}
			}
		});
	}

	private void displayChangeCard() {
		View changeCard = findViewById(R.id.include_change_card);
		// Nothing is touched when the subject has no real special.
		if (mSubject.isWithRealSpecial()) {

			changeCard.setVisibility(View.VISIBLE);
			changeCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onCardClick(mSubject);
					}
				}
			});
			TextView cardTextView = (TextView) changeCard
					.findViewById(R.id.textView_content);
			// The special's content is HTML and is parsed into styled text.
			cardTextView.setText(Html.fromHtml(mSubject.getSpecial().getHtmlContent()));
			ImageView cardImageView = (ImageView) changeCard
					.findViewById(R.id.imageView_card);
			BasicApplication.imageLoader.displayImage(mSubject.getSpecial().getImgUrl(),
					cardImageView, BasicApplication.options_img_default_100);
		}
	}

	public SubjectActionListener getListener() {
		return mListener;
	}

	public void setListener(SubjectActionListener listener) {
		this.mListener = listener;
	}

	public Y_Subject getSubject() {
		return mSubject;
	}

	public void setSubject(Y_Subject subject) {
		this.mSubject = subject;
	}

	/**
	 * Text over 100 chars is cut to its first 90 plus "...", so a 150-char post shows 93 chars and
	 * a toggle. The tag stored under R.id.tv_see_all holds the expanded state (true means full
	 * text). Each tap flips between the full text with "收起" and the cut text with "查看全部". Text of
	 * 91 to 100 chars is shown whole with the toggle hidden. Null or empty text only clears the
	 * content, and the toggle's visibility is left unchanged.
	 */
	private void seeAllConent(final TextView tvSeeAll, final String strSubject,
			final TextView subjectTag) {
		if (strSubject != null && !strSubject.equals("")) {
			subjectTag.setVisibility(android.view.View.VISIBLE);
			if (strSubject.length() > 100) {
				subjectTag.setText(strSubject.substring(0, 90) + "...");
				tvSeeAll.setTag(R.id.tv_see_all, false);
				tvSeeAll.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.show_all_txt), null, null, null);
				tvSeeAll.setVisibility(android.view.View.VISIBLE);
				// This overwrites the plain text set just above with the spanned version. Spans
				// only see the visible 90 chars, so a tag or URL cut by the truncation is not
				// matched.
				setShareContent(strSubject.substring(0, 90) + "...",
						subjectTag, mSubject);
				tvSeeAll.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((Boolean) tvSeeAll.getTag(R.id.tv_see_all)) {
							tvSeeAll.setText("查看全部");
							tvSeeAll.setTag(R.id.tv_see_all, false);
							tvSeeAll.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(
											R.drawable.show_all_txt), null,
									null, null);
							setShareContent(strSubject.substring(0, 90) + "...",
									subjectTag, mSubject);
						} else {
							tvSeeAll.setText("收起");
							tvSeeAll.setTag(R.id.tv_see_all, true);
							tvSeeAll.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(
											R.drawable.not_show_all_txt), null,
									null, null);
							setShareContent(strSubject, subjectTag, mSubject);
						}
					}
				});
			} else {
				tvSeeAll.setTag(R.id.tv_see_all, true);
				setShareContent(strSubject, subjectTag, mSubject);
				tvSeeAll.setVisibility(android.view.View.GONE);
			}
		} else {
			subjectTag.setText("");
		}
	}

	/**
	 * * 设置分享内容.
	 * 
	 * @param txt
	 *            分享内容
	 * @param contentView
	 *            TextView
	 * @param info
	 *            取出分享的内容
	 */
	final void setShareContent(String txt, TextView contentView,
			final Y_Subject info) {
		Matcher matcher = TAG_URL_PATTERN.matcher(txt);
		Matcher matcherTag = TAG_PATTERN.matcher(txt);
		SpannableStringBuilder spanable = new SpannableStringBuilder(txt);
		// URL spans are built only for subjects whose getIsGovUser() is "1".
		if ("1".equals(info.getIsGovUser())) {
			while (matcher.find()) {
				Log.d("UrlMatcher_find", " true: " + matcher.group(0) + " "
						+ matcher.start() + " " + matcher.end());
				// clearSpans before each setSpan keeps at most one span. With two URLs only the
				// second stays clickable, and a topic span set below replaces it.
				spanable.clearSpans();
				spanable.setSpan(
						new MyURLSpan(this, matcher.group(0), info, false),
						matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// Only the first #…# match becomes a link, and only when the subject has a topic id or,
		// failing that, an activity id.
		if (!TextUtils.isEmpty(info.getTopicId())) { /* 话题显示处理 */
			if (matcherTag.find()) {
				String matherString = matcherTag.group(0);
				String urlString = matherString.substring(1,
						matherString.length() - 1);
				spanable.clearSpans();
				spanable.setSpan(new MyURLSpan(this, urlString, info, true),
						matcherTag.start(), matcherTag.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else if (!TextUtils.isEmpty(info.getActivityId())) { /* 活动有话题的显示处理 */
			if (matcherTag.find()) {
				String matherString = matcherTag.group(0);
				String urlString = matherString.substring(1,
						matherString.length() - 1);
				spanable.clearSpans();
				spanable.setSpan(new MyURLSpan(this, urlString, info, true),
						matcherTag.start(), matcherTag.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		contentView.setClickable(true);
		contentView.setText(spanable);
		// LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
		// would only change the colour.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * * URL 处理.
	 */
	static class MyURLSpan extends ClickableSpan implements OnClickListener {
		private final String url;
		private final Y_Subject subject;
		private boolean isTopicLink;
		final SubjectDetailsHeadView owner;

		MyURLSpan(SubjectDetailsHeadView owner, String url, Y_Subject subject,
				boolean isTopicLink) {
			super();
			this.owner = owner;
			this.url = url;
			this.subject = subject;
			this.isTopicLink = isTopicLink;
		}

		@Override
		public void onClick(View widget) {
			if (owner.mListener != null) {
				if (isTopicLink) {
					owner.mListener.onTopicClick(subject);
				} else {
					owner.mListener.onUrlClick(url);
				}
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Links are drawn without underline in the subject colour. The colour is skipped once
			// clearMemory has nulled mContext, leaving the paint's default link colour.
			ds.setUnderlineText(false);
			if (owner.mContext != null) {
				ds.setColor(owner.mContext.getResources().getColor(
						R.color.subject));
			}
		}
	}

	/**
	 * * 释放内存.
	 */
	public void clearMemory() {
		// Code that reads mContext, such as setAgeAndSexInfo, displayCity and
		// displayPictureGridView, cannot run afterwards, so call this only once the header needs
		// no more updates.
		mContext = null;
	}
}
