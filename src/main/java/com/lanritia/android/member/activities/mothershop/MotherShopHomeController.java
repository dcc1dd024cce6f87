/*
 * Gathers the shop home screen's navigation, near-mother list building, distance formatting,
 * offset arithmetic and time conversions. One shared instance keeps a Context in a static field,
 * and each open method starts its screen with FLAG_ACTIVITY_NEW_TASK. Many of them first log a
 * StatService event and the application's trackEvent, then check the network and show a
 * check-network toast when offline. clickAdvertisement resolves banner links through UrlParser and
 * may send visitors to login first.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.activities.card.MembershipCardHomeActivity;
import com.lanritia.android.member.activities.card.MermbershipCardXiaoPiaoActivity;
import com.lanritia.android.member.activities.card.MyCardCouponBagActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.bean.mothershop.MySameFavoutiteShopMotherResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.zbar.CaptureActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public class MotherShopHomeController {
	private final String tag = "MotherShopHomeController";
	private static MotherShopHomeController instance;
	public static final long UNIT_A = 1471228928L;
	public static final long UNIT_B = -1702967296L;
	/**
	 * 0x5265c00 is 86,400,000 (24*60*60*1000) and 0x36ee80 is 3,600,000 (60*60*1000).
	 */
	public static final long MS_PER_DAY = 0x5265c00;
	public static final long MS_PER_HOUR = 0x36ee80;
	public static final long MS_PER_MINUTE = 60000;
	public static final long MS_PER_SECOND = 1000;
	public static final String LAST_LEAVE_TIME_KEY = "last_leave_time";
	/**
	 * Measured in seconds, because isSessionExpired divides the elapsed milliseconds by 1000
	 * before comparing.
	 */
	public final static long THIRTY_MINUTES_SECONDS = 1800;
	static Context context;
	// 全局窗口
	private final CommonDialog dialog = null;

	public MotherShopHomeController(Context context) {
		MotherShopHomeController.context = context;
	}

	/**
	 * Only the first call creates the instance, so a Context passed later is ignored. The public
	 * constructor also writes the static field, so creating another object swaps the Context the
	 * shared instance uses. That Context must be an Activity for the login path of
	 * clickAdvertisement and for the near-mother list, which cast it.
	 */
	public synchronized static MotherShopHomeController getInstance(
			Context context) {
		if (instance == null) {
			instance = new MotherShopHomeController(context);
		}
		return instance;
	}

	/**
	 * 
	 * 判断当前Session是否已经失效
	 * 
	 */
	public boolean isSessionExpired(String lastLeaveTime) {
		// An empty or null time leaves 0, so the elapsed time is the whole epoch and the result is
		// true; a non-numeric string makes parseLong throw. Example: 1,860,000 ms ago gives 1860 s
		// > 1800, expired; exactly 1800 s is not, since the test is strictly greater.
		long lLastLeaveTime = 0;
		if (!TextUtils.isEmpty(lastLeaveTime)) {
			lLastLeaveTime = Long.parseLong(lastLeaveTime);
		}
		// System.currentTimeMillis()获取当前时间戳多少毫秒
		boolean isExpired = (System.currentTimeMillis() - lLastLeaveTime) / 1000 > THIRTY_MINUTES_SECONDS;
		return isExpired;
	}

	// 打开附近会员的信息
	public void openNearCardActivity(boolean isFous) {
		Intent i = new Intent(context, GetNearCardActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The IS_FOUS extra is added only for false; openNearCard passes true, so it never sets
		// it.
		if (isFous == false) {
			i.putExtra("IS_FOUS", "IS_FOUS");
		}
		context.startActivity(i);
	}

	/**
	 * 点击附近妈妈的信息
	 * */
	public void openNearCard() {
		openNearCardActivity(true);
	}

	// 打开商城首页
	public void openShopHome() {
		Intent intent = new Intent(context, ShopHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 打开扫一扫
	public void openScanCapture() {
		StatService.onEvent(context, "MotherShopHomeEvents", "Scan");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "Scan");
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, CaptureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 4);
			context.startActivity(intent);
		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 打开购物车
	public void openShopCar() {
		StatService.onEvent(context, "MotherShopHomeEvents", "ShopCar");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "ShopCar");
		if (NetworkUtil.isNetworkAvailable(context))
		{
			// Opens the same cart page that BuyAgainTask opens, but without cart data.
			Intent intent = new Intent(context, EventsDetailsActivity.class).putExtra("url",MotherShopHomeActivityNew.shoppingCartUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		else
		{
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 打开商品搜索框
	public void openGoodsSearch(String key) {
		StatService.onEvent(context, "MotherShopHomeEvents", "GoodsSearch");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "GoodsSearch");
		// Unlike its neighbours, this opens without a network check.
		Intent intent = new Intent(context, GoodsSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("key", key);
		context.startActivity(intent);

	}

	// 打开会员卡首页
	public void openMemberCardHome() {
		StatService.onEvent(context, "MotherShopHomeEvents", "MemberCardHome");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "MemberCardHome");
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, MembershipCardHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 打开部落小票
	public void openMemberCardXiaoPiao() {
		StatService.onEvent(context, "MotherShopHomeEvents", "XiaoPiao");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "XiaoPiao");
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, MermbershipCardXiaoPiaoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 你可能喜欢先关的商品
	public void openGuessYouLikeGoods(String proId) {
		StatService.onEvent(context, "MotherShopHomeEvents", "GuessYouLike");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "GuessYouLike");
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("proId", proId);
			intent.putExtra("fromPage", "01");
			context.startActivity(intent);

		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 打开我经常买的（我经常买的商品）
	public void openMyFavouriteShopProduct(String proId, String termnCode,
			String temnName, String address) {
		StatService.onEvent(context, "MotherShopHomeEvents",
				"MyFavouriteShopProduct");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "MyFavouriteShopProduct");
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("proId", proId);
			intent.putExtra("fromPage", "01");
			intent.putExtra("temnCode", termnCode);
			intent.putExtra("temnName", temnName);
			intent.putExtra("address", address);

			context.startActivity(intent);

		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}

	}

	// 打开商城全部分类商品
	public void openGoodsCategoryList() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, GoodsCategoryListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}
	}

	public void openMoreGoods(String categoryid, String customizedid,
			String crmCategoryid, String categoryname) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, MoreGoodsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("categoryid", categoryid);
			intent.putExtra("customizedid", customizedid);
			intent.putExtra("crmCategoryId", crmCategoryid);
			intent.putExtra("categoryname", categoryname);
			context.startActivity(intent);
		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}
	}

	/**
	 * 广告条和热门活动的点击事件
	 * 
	 * @param url
	 */
	public void clickAdvertisement(String url) {
		// A url containing "8001" skips the network check and is opened even offline; an empty url
		// does nothing, even when online.
		if (NetworkUtil.isNetworkAvailable(context)
				|| (!TextUtils.isEmpty(url) && url.contains("8001"))) {
			if (!TextUtils.isEmpty(url)) {
				String link = url.trim();
				// A link without one of the three accepted prefixes is treated as relative and
				// prefixed with the application's HTTP base url.
				if (!link.startsWith("mama100") && !link.startsWith("http")
						&& !link.startsWith("www")) {
					link = BasicApplication.getInstance().getHttpUrl() + link;
				}
				// Every link needs a login unless it contains "auth=0"; a visitor is sent to login
				// instead, and nothing else is opened.
				boolean needLogin = !link.contains("auth=0");
				if (needLogin && BasicApplication.getInstance().isVisitor()) {
					BasicApplication.getInstance().goToLogin((Activity) context, null,NavigatorHomeActivity.class, null);
					return;
				}
				if (LogUtil.DEBUG) {
					LogUtil.debug(tag, link);
				}
				// UrlParser maps the link to an Intent; a null result means no pattern matched and
				// is only logged.
				Intent intent = UrlParser.getInstance(context).parse(link, null);
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					LogUtil.error(tag, "clickAdvertisement: 链接地址不匹配");
				}
			}
		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}
	}

	// 打开杂志
	public void openMagazine(Activity activity) {
		StatService.onEvent(context, "MotherShopHomeEvents", "Magazine");
		BasicApplication.getInstance().trackEvent(context, "MotherShopHomeEvents", "Magazine");
		if (NetworkUtil.isNetworkAvailable(context)) {
			// Here the passed activity starts the screen, while the analytics and the toast use
			// the stored Context.
			Intent intent = new Intent(activity.getApplicationContext(),
					EventsDetailsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url",
					"http://www.shop.example/shoppm/clients?methType=index&urlType=2");
			activity.startActivity(intent);

		} else {
			ToastUtil.showShortToast(context.getResources().getString(
					R.string.check_network), context);
		}
	}

	public void sendSms(String msgContent) {
		// "smsto:" names no recipient, so the user picks one; any exception from starting the
		// activity is caught and only printed.
		try {
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("sms_body", msgContent);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayImage(ImageView imageView, String url) {
		BasicApplication.imageLoader
				.displayImage(url, imageView, BasicApplication.options_img_default_100);
	}

	public void displayImageWithOptions(ImageView imageView, String url,
			DisplayImageOptions options) {
		BasicApplication.imageLoader.displayImage(url, imageView, options);
	}

	public String formatDistance(String distanceString) {
		String formatDistance = "";
		if (!TextUtils.isEmpty(distanceString)) {
			// Empty or null input returns ""; a non-numeric string makes parseDouble throw. Above
			// 950 the value is shown in km with at most one decimal: 1234 gives 1.2km and 1000
			// gives 1km.
			double distance = Double.parseDouble(distanceString);
			if (distance > 950) {
				DecimalFormat df = new DecimalFormat("#.#");
				formatDistance = df.format(distance / 1000) + "km";
			} else if (distance <= 950 && distance >= 100) {
				// From 100 to 950 the truncated value is rounded up to the next 50: 230 gives
				// 250m, 260 gives 300m, and 200.5 gives 200m because j comes after truncation.
				int i = (int) distance / 100;
				int j = (int) distance % 100;
				if (j == 0) {
					formatDistance = i + "00m";
				} else if (j <= 50) {
					formatDistance = i + "50m";
				} else {
					formatDistance = (i + 1) + "00m";
				}
			} else if (distance <= 50) {
				// Values up to 50, negatives included, show 50m; the remaining range, above 50 and
				// below 100, shows 100m.
				formatDistance = 50 + "m";
			} else {
				formatDistance = 100 + "m";
			}
		}
		return "" + formatDistance;
	}
	public long computeMidpointOffset(long itemStartX,long itemEndX,long padEnd,long parentWidth){
		// Example: start 10, end 110, padEnd 20, parent 400 gives 400 - 80/2 = 360; the division
		// is integer, so an odd difference loses its half.
		return parentWidth - (itemEndX - itemStartX - padEnd) / 2;
	}
	
	public long computeMidpointOffsetExtended(long itemStartX,long itemEndX,long padEnd,long parentWidth,long padStart,long extraOffset){
		// Example: start 0, end 300, extra 0, parent 400, both pads 20 gives 300 - 360/2 = 120.
		return (itemEndX-itemStartX+extraOffset)-((parentWidth-padStart-padEnd)/2);
	}
	
	public static long toLargeUnitA(long t)
	{
		return t / UNIT_A;
	}
	public static long toLargeUnitB(long t)
	{
		return t / UNIT_B;
	}
	/** 毫秒 */
	public static long toDays(long t)
	{
		// These divisions truncate toward zero: 90,000,000 ms gives 1 day, and the remaining hour
		// is dropped.
		return t / MS_PER_DAY;
	}
	/** 毫秒 */
	public static long toHours(long t)
	{
		return t / MS_PER_HOUR;
	} 
	/** 毫秒 */
	public static long toMinutes(long t)
	{
		return t / MS_PER_MINUTE;
	}
	public static long toSeconds(long t)
	{
		return t / MS_PER_SECOND;
	} 
	
	
	public void showNearMotherList(List<MySameFavoutiteShopMotherResBean> list, LinearLayout linearLayout, final String shopWantList){
		 // A null or empty list shows a single invite item that opens
		 // ActivateAlertMothershopActivity with shopWantList. Both paths first remove the existing
		 // views, so repeated calls don't stack items.
		 if (list != null && list.size() > 0 ) {
			 buildNearMotherList(list, linearLayout, shopWantList);
		 } else {//没有附近的妈妈
				linearLayout.removeAllViews();
				NearMotherViewHolder holder = new NearMotherViewHolder();
				View convertView = LayoutInflater.from(context).inflate(R.layout.mothershop_near_mother_item, null);
				holder.haveDataLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_hava_data);
				holder.haveDataLayout.setVisibility(View.GONE);
				holder.noDataLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_no_data);
				holder.noDataLayout.setVisibility(View.VISIBLE);
				holder.noDataLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_no_data);
				holder.noDataLayout.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 调转到想要去的店扫码页，并带上想要去哪些店的信息
						Intent intent1 = new Intent(context, ActivateAlertMothershopActivity.class);
						intent1.putExtra("shopWantList", shopWantList);
						context.startActivity(intent1);

					}
				});
				linearLayout.addView(convertView);
		 }
	}
	
	private void buildNearMotherList(List<MySameFavoutiteShopMotherResBean> list, LinearLayout linearLayout, final String shopWantList){
		final int haveDataMotherCount;
		// The last slot is always the invite item. With five or more mothers only four avatars are
		// shown, plus the invite; with two mothers the count is 3, two avatars and the invite.
		if (list.size() >= 5) {//超过5个，取5个
			haveDataMotherCount = 5;
		} else {//不超过5个，没到一行头像，取list的size+1个
			haveDataMotherCount = list.size() + 1;
		}
		/** 2、有妈妈时 */
		linearLayout.removeAllViews();
		for (int i = 0; i < haveDataMotherCount; i++) {
			final NearMotherViewHolder holder = new NearMotherViewHolder();
			// Each view carries its index as a tag, so the click handler can tell the invite slot
			// from an avatar.
			NearMotherItemTag tag = new NearMotherItemTag();
			tag.position = i;
			View convertView = LayoutInflater.from(context).inflate(R.layout.mothershop_near_mother_item, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.imageView_head);
			holder.headText = (TextView) convertView.findViewById(R.id.textView_head);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_main);
			holder.haveDataLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_hava_data);
			holder.noDataLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_no_data);

			if (i == (haveDataMotherCount - 1)) {//最后一个头像
				holder.haveDataLayout.setVisibility(View.GONE);
				holder.noDataLayout.setVisibility(View.VISIBLE);
			} else {
				holder.headText.setText(list.get(i).getNickName());
				displayImageWithOptions(holder.headImage, list.get(i).getImgUrl(), BasicApplication.options_img_default_100_radius);
			}

			// 使头像宽高为可用宽度的1/5
			int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			// Each avatar side is a fifth of the screen width less four ddiy6 and four ddiy10
			// margins, truncated: a remainder of 952 px gives 190 px squares.
			float everySumWidth = width - context.getResources().getDimension(R.dimen.ddiy6) * 4 - context.getResources().getDimension(R.dimen.ddiy10) * 4;
			float p = (int) everySumWidth / 5;
			int everyWidth = (int) p;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.headImage.getLayoutParams();
			params.width = everyWidth;
			params.height = everyWidth;
			holder.headImage.setLayoutParams(params);
			if (i == (haveDataMotherCount-1)) {
				// The invite slot, always last, loses its padding.
				holder.mainLayout.setPadding(0, 0, 0, 0);
			}
			convertView.setTag(tag);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NearMotherItemTag tag = (NearMotherItemTag) v.getTag();
					// An avatar opens SameShopMotherListActivity and the invite opens
					// ActivateAlertMothershopActivity; both get the same shopWantList, and which
					// mother was tapped is not passed on.
					if (tag.position == haveDataMotherCount - 1) {
						// 调转到想要去的店扫码页，并带上想要去哪些店的信息
						Intent intent = new Intent(context, ActivateAlertMothershopActivity.class);
						intent.putExtra("shopWantList", shopWantList);
						context.startActivity(intent);
						
					} else {
						// 跳转到同店妈妈列表页
						Intent intent = new Intent(context, SameShopMotherListActivity.class);
						intent.putExtra("shopWantList", shopWantList);
						context.startActivity(intent);
					}

				}
			});

			linearLayout.addView(convertView);
		}
	}

	public void openMyCardCouponBag() {
		// Opens without a network check or an analytics event.
		Intent intent = new Intent(context, MyCardCouponBagActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
}
