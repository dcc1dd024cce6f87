/*
 * Shows a product's comment summary: a rounded average score as text and as stars, the total
 * count, and up to three comment rows inflated from an item layout. The constructor binds the
 * views and attaches one shared click listener to the top and bottom areas. update fills
 * everything from a PrdCommentRes and stores its detail link. The container is hidden when the
 * argument has the wrong type, the comment count is zero, or the comment list is empty. The
 * listener reads the url field at click time, so before any update a tap only records a page view.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.util.MamaCircleUtil;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentResBean;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.List;

/**
 * 商品列表部分评论组合块
 */
public class Y_Top3CommentBlock implements Y_UIBlock{
	private final View container;
	private final View top;
	private final View bottom;
	private final RatingBar stars;
	private final TextView commentsCount;
	private final TextView averageStars;
	private final TextView tv_head;
	private int count;
	private String url;
	/**
	 * "{count}" is replaced with the raw comment-amount string, and Html.fromHtml turns the font
	 * tag into coloured text.
	 */
	private final String countFormat = "查看全部<font color=\"#FF6700\">{count}条</font>评价";


	/**
	 * The view id decides which page-view code is recorded. A url starting with "http" or "HTTP"
	 * (which also covers https) opens as given; any other url is prefixed with getHttpUrl.
	 */
	private final View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.rl_comments_top){
				StatisticsUtil.addPV(container.getContext(), "020303");
			}else{
				StatisticsUtil.addPV(container.getContext(), "020304");
			}
			if(!TextUtils.isEmpty(url)){
				if(url.startsWith("http")||url.startsWith("HTTP")){
					container.getContext().startActivity(new Intent(BasicApplication.getInstance(),EventsDetailsActivity.class)
					.putExtra("url", url));
				}else{
					Log.d("url", BasicApplication.getInstance().getHttpUrl()+url);
					container.getContext().startActivity(new Intent(BasicApplication.getInstance(),EventsDetailsActivity.class)
					.putExtra("url", BasicApplication.getInstance().getHttpUrl()+url));
				}
				
			}
		}
	};

	@SuppressLint("NewApi")
	public Y_Top3CommentBlock(View container) {
		this.container = container;
		top = getView(R.id.rl_comments_top);
		bottom = getView(R.id.rl_comments_bottom);
		stars = (RatingBar) getView(R.id.rb_average_stars);
		averageStars = (TextView) getView(R.id.tv_average_stars);
		commentsCount = (TextView) getView(R.id.tv_comments_count);
		
		// The null checks let layouts that lack these areas still be used.
		if(null!=top){
			top.setOnClickListener(listener );
		}
		if(null!=bottom){
			bottom.setOnClickListener(listener );
		}
		tv_head=(TextView)getView(R.id.tv_user_comments_label);
	}

	@Override
	public <T> void update(T t) {
		if (null != t && t instanceof PrdCommentRes) {
			container.setVisibility(View.VISIBLE);
			PrdCommentRes source = ((PrdCommentRes) t);

			count = NumberUtil.getInt(source.getCommentAmount());
			url = source.getDetailLink();

			// 平均分四舍五入保留一位小数
			double avg = ((int)(NumberUtil.getDouble(source.getAveragePoint())*10+0.5))/10.0;
			// Example: an average of 4.26 gives 42.6 + 0.5 = 43.1, truncated to 43, so 4.3 is
			// shown.
			averageStars.setText(NumberUtil.formatOneDecimalDigit(avg));
			// The star bar gets the rounded average plus 0.2, so 4.3 becomes 4.5f.
			stars.setRating((float) (0.2+avg));
			// A zero count hides the block even though the score was already written.
			if(count==0){
				container.setVisibility(View.GONE);
			}else{
			    // The header shows the raw amount string in parentheses.
			    tv_head.setText("用户评价 ("+source.getCommentAmount()+")");
				/**
				 * 如果评论数大于0但列表却是空的，也不显示
				 */
				List<PrdCommentResBean> prdCommentResBeanList = source.getPrdCommentResBeanList();
				if(null!=prdCommentResBeanList && prdCommentResBeanList.size()!=0){
					container.setVisibility(View.VISIBLE);
					commentsCount.setText(Html.fromHtml(countFormat.replace("{count}",source.getCommentAmount())));
					// 添加评论
					List<PrdCommentResBean> comments;
					if(null != prdCommentResBeanList){
						
						comments = prdCommentResBeanList;
						LinearLayout ll = (LinearLayout)getView(R.id.ll_comments_container);
						// Old rows are cleared so that repeated updates do not stack comments.
						ll.removeAllViews();
						// At most three rows are shown. For example, 5 comments give 3 rows and 2
						// comments give 2.
						int length = 3 > comments.size() ? comments.size() : 3;
						for(int i = 0;i<length;i++){
							ll.addView(getSubblock(comments.get(i)));
						}
					}
				}else{
					container.setVisibility(View.GONE);
				}
			}
			
			
			
		}else{
			container.setVisibility(View.GONE);
		}
	}

	@Override
	@Deprecated 
	public View getContentView() {
		return null;
	}

	/**
	 * The generic return lets callers assign the result without a cast; it returns null when the
	 * id is absent.
	 */
	private <T extends View> T getView(int id){
		return (T)container.findViewById(id);
	}

	/**
	 * Builds one comment row from the application context with no parent. It sets the level badge,
	 * name, text and time, and loads the avatar through the shared image loader. A reply is shown
	 * only when the bean carries a nested reply bean.
	 */
	private View getSubblock(PrdCommentResBean bean){

		View commentItem = LayoutInflater.from(BasicApplication.getInstance()).inflate(R.layout.mama_shop_product_detail_comment_item, null);
		TextView nickname = (TextView)commentItem.findViewById(R.id.tv_nickname);
		TextView comment = (TextView)commentItem.findViewById(R.id.tv_comment);
		TextView time = (TextView)commentItem.findViewById(R.id.tv_time);
		TextView reply = (TextView)commentItem.findViewById(R.id.tv_reply);

		ImageView level = (ImageView)commentItem.findViewById(R.id.iv_level);
		ImageView user_icon = (ImageView)commentItem.findViewById(R.id.iv_user_icon);

		// 等级显示
		level.setBackgroundResource(MamaCircleUtil.getLevelImgRes(bean.getLevel()));
		
		
		nickname.setText(bean.getName());
		comment.setText(bean.getContent());
		time.setText(bean.getTime());
		BasicApplication.imageLoader.displayImage(bean.getHeadImg(), user_icon,
		BasicApplication.options_img_default_100_radius);  
		
		
		
		if(bean.getPrdCommentResBean()!=null){
			PrdCommentResBean reply_bean = bean.getPrdCommentResBean();
			reply.setVisibility(View.VISIBLE);
			reply.setText(reply_bean.getContent());

		}else{
			// GONE keeps a missing reply from taking space in the row.
			reply.setVisibility(View.GONE);
		}
		return commentItem;
	}
}
