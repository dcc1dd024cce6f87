/*
 * Binds one question post into a list row: the poster header, an optional horizontal strip of
 * pictures, a title line with image markers for pinned and essence posts and an optional reward,
 * and the best answer. The constructor looks up the child views once. Each bindData call stores
 * the post in the shared question field, which fillUserInfo, fillTitle, fillAnswer and the picture
 * click handler all read. The constructor flags and setEssenceEnabled decide which markers, tag
 * and answer parts appear, and tapping a picture opens ImagePagerActivity on the full picture
 * list.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Intent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.UserInfoBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CenteredImageSpan;
import com.lanritia.android.member.widget.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子 UiBlock
 */
public class KnowListItemBlock implements UiBlockContent {

    /** 上下文 */
    final Context context;

    /** 视图 */
    private final View itemView;

    /** 帖子标题 */
    private final TextView titleView;

    /** 帖子内容 */
    private final TextView contentView;

    /** 帖子主题 */
    private LinearLayout contentLayout;

    /** 用户信息模块 */
    private final UserInfoBlock userInfoBlock;

    /** 帖子图片显示的 gridView */
    private final HorizontalListView photoList;

    /** 帖子对应用户的回答 */
    private TextView answerView;

    /** 帖子对象 */
    Y_Question question;

    /** 显示模式 */
    private int displayMode;

    /** 屏幕宽度 */
    private final int screenWidth;

    /** 是否需要显示回答？ */
    private final boolean showAnswer;

    private String tag;

    /** 是否支持精设置 */
    private boolean essenceEnabled = true;

    /** 是否支持置顶 */
    private final boolean topEnabled;

    QuestionSelectListener holder;

    /**
     * Looks up every child view from itemView once, so later binds only reuse them. The layout
     * must contain these ids. The display width is read a single time here.
     */
    public KnowListItemBlock(View itemView, boolean showAnswer, String tag, int displayMode, boolean topEnabled) {
        this.showAnswer = showAnswer;
        this.itemView = itemView;
        this.context = itemView.getContext();
        userInfoBlock = new UserInfoBlock(itemView.findViewById(R.id.rl_user_info));
        this.tag = tag;
        this.displayMode = displayMode;
        this.topEnabled = topEnabled;

        titleView = (TextView)itemView.findViewById(R.id.tv_title);
        contentView = (TextView)itemView.findViewById(R.id.tv_content);
        contentLayout = (LinearLayout)itemView.findViewById(R.id.ll_content);
        photoList = (HorizontalListView)itemView.findViewById(R.id.gridV_photos);
        screenWidth = DeviceInfo.getInstance(context).getDisplayWidth();
    }

    @Override
    public <T> void bindData(T p) {
        // The null check returns before any view is touched, so a null item leaves the row showing
        // whatever it last held.
        question = (Y_Question)p;

        if (question == null || !(p instanceof Y_Question))
            return;
        fillUserInfo();
        // 显示 帖子 图片
        if (question.getPicNum() >= 1 && question.getPictures() != null && !question.getPictures().isEmpty()) {
            // The adapter is given this block, and through it the current question.
            PicGridAdapter adapter = new PicGridAdapter(this);
            photoList.setAdapter(adapter);

            // 点击图片事件
            photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> bigImageUrls = new ArrayList<String>();
                    ArrayList<String> smallImageUrls = new ArrayList<String>();
                    for (Y_Picture p : question.getPictures()) {
                        bigImageUrls.add(p.getImgURL());
                        smallImageUrls.add(p.getSmallImgURL());
                    }
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("bigImageUrls", bigImageUrls);
                    intent.putExtra("smallImageUrls", smallImageUrls);
                    intent.putExtra("imagePosition", position);
                    context.startActivity(intent);
                }
            });
            photoList.setVisibility(View.VISIBLE);
        } else {
            photoList.setVisibility(View.GONE);
        }
        fillTitle();
        fillAnswer();
        // Modes 4 and up skip the best answer in fillAnswer and call this hook instead.
        if (displayMode >= 4) {
            reserveSlot();
        }
    }

    // 设置 帖子标题
    private void fillTitle() {
        String reward = "";
        String titleStr = "";
        String contentStr = "";
        contentStr = question.getContent2();
        // With no title, the content text itself becomes the title below, so the separate content
        // view is hidden to avoid showing it twice.
        if (TextUtils.isEmpty(question.getTitle())) {
            contentView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(contentStr)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
            contentView.setText(contentStr);
        }

        // 分数
        if (!TextUtils.isEmpty(question.getRewardValue())) {
            // A reward that fails to parse, or parses to zero or less, leaves reward empty. Empty
            // reward selects the plain title branch. Example: "20" gives "悬赏20分 ".
            int rewardInt = 0;
            try {
                rewardInt = Integer.parseInt(question.getRewardValue());
            } catch (Exception e) {
            }
            if (rewardInt > 0) {
                reward = "悬赏" + rewardInt + "分 ";
            }
        }
        
        if(TextUtils.isEmpty(question.getTitle())){
            titleStr = question.getContent2();
        } else {
            titleStr = question.getTitle();
        }

        if (TextUtils.isEmpty(reward)) {
            // Markers are prepended as real text, with essence first and then pinned in front, so
            // the pinned marker ends up at index 0. The lengths record how many leading characters
            // each image span must cover, and stay 0 when a marker was not added.
            String content1 = "";
            // 精标志
            int strLengthLast = 0;
            if (question.getEssenceLevel() == 1 && essenceEnabled) {
                content1 = " 精 ";
                strLengthLast = content1.length();
            }
            // 置顶
            int strLengthTop = 0;
            if (question.isChecked() && topEnabled) {
                content1 = " 置顶 " + content1;
                strLengthTop = " 置顶 ".length();
            }
            content1 += titleStr;
            // Truncation runs before the spans are placed. The marker offsets are small, so they
            // stay within the shortened string.
            SpannableStringBuilder spanRank = new SpannableStringBuilder(truncate(content1));
            // When a marker was not prepended, its length is still 0 and the span range is empty.
            if (question.isChecked()) {
                Drawable d2 = context.getResources().getDrawable(R.drawable.icon_mamakonw_recommend);
                // The drawable is sized in pixels from dimension resources. The centered image
                // span then draws it over the marker's characters in place of the text.
                d2.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.ddiy42), context.getResources().getDimensionPixelOffset(R.dimen.ddiy18));// 指定图片大小
                CenteredImageSpan colorSpan2 = new CenteredImageSpan(d2, CenteredImageSpan.ALIGN_BASELINE);
                spanRank.setSpan(colorSpan2, 0, strLengthTop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // White text under the image keeps the marker characters from standing out around
                // the drawable.
                ForegroundColorSpan span3 = new ForegroundColorSpan(Color.WHITE);
                spanRank.setSpan(span3, 0, strLengthTop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (question.getEssenceLevel() == 1) {
                Drawable d2 = context.getResources().getDrawable(R.drawable.icon_mamakonw_essence);
                d2.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.ddiy25), context.getResources().getDimensionPixelOffset(R.dimen.ddiy18));// 指定图片大小
                CenteredImageSpan colorSpanPN = new CenteredImageSpan(d2, CenteredImageSpan.ALIGN_BASELINE);
                spanRank.setSpan(colorSpanPN, strLengthTop, strLengthTop + strLengthLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
                spanRank.setSpan(span1, strLengthTop, strLengthTop + strLengthLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(spanRank);
        } else {
            if (!TextUtils.isEmpty(titleStr)) {
                // The reward goes between the markers and the title. Example: pinned and essence
                // give " 置顶  精 悬赏20分 title".
                StringBuffer stateStr = new StringBuffer();
                stateStr.append(reward).append("").append(titleStr);
                String content1 = stateStr.toString();
                // 精标志
                int strLengthLast = 0;
                if (question.getEssenceLevel() == 1 && essenceEnabled) {
                    content1 = " 精 " + content1;
                    strLengthLast = " 精 ".length();
                }
                // 置顶
                int strLengthTop = 0;
                if (question.isChecked() && topEnabled) {
                    content1 = " 置顶 " + content1;
                    strLengthTop = " 置顶 ".length();
                }

                // Unlike the plain branch, the pinned span here also requires topEnabled, which
                // matches the condition under which the marker text was added.
                SpannableStringBuilder spanRank = new SpannableStringBuilder(truncate(content1));

                if (question.isChecked() && topEnabled) {
                    Drawable d2 = context.getResources().getDrawable(R.drawable.icon_mamakonw_recommend);
                    d2.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.ddiy42), context.getResources().getDimensionPixelOffset(R.dimen.ddiy18));// 指定图片大小

                    CenteredImageSpan colorSpan2 = new CenteredImageSpan(d2, CenteredImageSpan.ALIGN_BASELINE);
                    spanRank.setSpan(colorSpan2, 0, strLengthTop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span3 = new ForegroundColorSpan(Color.WHITE);
                    spanRank.setSpan(span3, 0, strLengthTop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (question.getEssenceLevel() == 1) {
                    Drawable d2 = context.getResources().getDrawable(R.drawable.icon_mamakonw_essence);
                    d2.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.ddiy25), context.getResources().getDimensionPixelOffset(R.dimen.ddiy18));// 指定图片大小
                    CenteredImageSpan colorSpanPN = new CenteredImageSpan(d2, CenteredImageSpan.ALIGN_BASELINE);
                    spanRank.setSpan(colorSpanPN, strLengthTop, strLengthTop + strLengthLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
                    spanRank.setSpan(span1, strLengthTop, strLengthTop + strLengthLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The reward is colored orange, starting after both markers. Example: pinned (4
                // chars) plus essence (3 chars) puts "悬赏20分 " (6 chars) at 7 to 13.
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_orange_color));
                spanRank.setSpan(span, strLengthTop + strLengthLast, strLengthTop + strLengthLast + reward.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(spanRank);
            }
        }
    }

    /**
     * 截断 文章的 标题 和 内容字符串，超过 38 个字符时以 。。。 结尾
     */
    private String truncate(String title) {
        // Example: a 40-character string becomes its first 38 characters plus "。。。", 41 in total.
        // A string of 38 or fewer is returned unchanged.
        String titleTruncated = title;
        int maxLength = 38;
        if (title.length() > maxLength) {
            titleTruncated = title.substring(0, maxLength) + "。。。";
        }
        return titleTruncated;
    }

    /**
     * 设置是否支持精设置
     */
    public void setEssenceEnabled(boolean enabled) {
        // Only gates adding the essence marker text in fillTitle. It takes effect at the next
        // bind.
        this.essenceEnabled = enabled;
    }

    /**
     * 关键字点击事件
     */
    private class MyURLSpan extends ClickableSpan implements View.OnClickListener {
        private final String linkText;
        private final Y_Question question;

        /**
         * Keeps the matched keyword and its post, although the click handler shown only displays a
         * fixed toast.
         */
        MyURLSpan(String str, Y_Question question) {
            super();
            this.linkText = str;
            this.question = question;
        }

        @Override
        public void onClick(View itemView) {
            ToastUtil.showLongToast("点击关键字");
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Drops the default link underline and uses the subject color, when a context is
            // present.
            super.updateDrawState(textPaint);
           textPaint.setUnderlineText(false);
           if(context != null)
             textPaint.setColor(context.getResources().getColor(R.color.subject));
        }
    }

    /** 关键字匹配正则表达式 */
    private final Pattern topicPattern = Pattern.compile("#([^\\#|.]+)#");

    /**
     * 设置 关键字， 使之具有单击属性
     * 
     * @param full_content 完整文本
     * @param content2 显示文本的 TextView
     * @param question 帖子对象
     */
    private void bindLinkText(String full_content, TextView content2, Y_Question question) {
        
        // Only the first match gets a clickable span, and only when the post has a non-empty id.
        // The span covers the whole match including both '#'.
        Matcher matcher = this.topicPattern.matcher(full_content);
        SpannableStringBuilder style = new SpannableStringBuilder(full_content);
        if ((!TextUtils.isEmpty(question.getQuestionId())) && (matcher.find())) {
            String key = matcher.group(1);
            style.clearSpans();
            style.setSpan(new MyURLSpan(key, question), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content2.setClickable(true);
        content2.setText(style);
        // LinkMovementMethod is what delivers touches on the text to the ClickableSpan. Without it
        // the keyword would not respond.
        content2.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件。
    }

    /**
     * displayMode 不小于 4 时调用，当前为空实现
     */
    private void reserveSlot() {
    }

    /**
     * 填充用户最佳回答 文字信息
     */
    private void fillAnswer() {
        // When showAnswer is false or the mode is 4 or more, the answer view is not touched at
        // all.
        Y_Answer bestAnswer = question.getBestAnswer();
        // 当 displayMode 小于 4 时， 显示 最佳回答
        if (showAnswer && displayMode < 4) {
            // Looked up on every bind, and tolerates layouts without tv_answer. A missing or empty
            // best answer hides the view so recycled rows do not show a stale answer.
            answerView = (TextView)findView(R.id.tv_answer);
            if (answerView != null && bestAnswer != null && !TextUtils.isEmpty(bestAnswer.getContent())) {
                answerView.setVisibility(View.VISIBLE);
                answerView.setText(bestAnswer.getContent());
            } else {
                if (answerView != null) {
                    answerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 绑定 用户信息
     */
    private void fillUserInfo() {
        Y_User who = question.getUser();
        // With no user on the post, the whole header is left as it was.
        if (userInfoBlock != null && who != null) {
            userInfoBlock.bindData(who);
            String createTime = "";
            // With pinning enabled, the first tag's name and a space go in front of the time.
            // Example: tag "辅食" and time "3分钟前" give "辅食 3分钟前". An empty tag list or a null first
            // tag adds nothing.
            if (topEnabled) {
                String key; // 分类
                if (question.getKnowTags() != null && !question.getKnowTags().isEmpty() && question.getKnowTags().get(0) != null) {
                    key = question.getKnowTags().get(0).getName() + " ";
                    createTime = createTime + key ;
                }
            }
             String timeStr = DateUtils.formatRelativeDateTime(question.getCreatedTime());
            userInfoBlock.setCreateTime(createTime + timeStr);
            // The avatar size comes from a dimension resource converted to pixels and truncated to
            // int.
            userInfoBlock.setAvatarSize((int) (this.context.getResources().getDimension(R.dimen.ddiy25)));
            userInfoBlock.setAnswerNum(question.getAnswerNum());
            userInfoBlock.setReadFlag(question.getResolveTime());
        }
    }

    @Override
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    private final <T extends View> T findView(int id) {
        return (T)itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private final <T extends View> T findChildView(View parent, int id) {
        return (T)parent.findViewById(id);
    }
}
