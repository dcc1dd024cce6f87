/*
 * Static request helpers for the shop screens. Each method builds a request object, passes it to
 * one of the singleton providers held in the static fields and reads the response it gets back. A
 * code of "100" counts as success, and the result goes into a new Bundle under a fixed key; any
 * other code puts a Y_ErrorResInfo under "err". Some successful results are also written to a
 * local store through Y_MamaShopDataUtil, and loadMamaShopCache reads those same keys back, so the
 * key strings on both sides must stay in step. Address and order methods branch on ui.isAsso().
 * couponRequestJson builds the cart JSON shared by the coupon and points queries.
 */
package com.lanritia.android.member.activities.mamashop.provider;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.activities.mamashop.bean.Y_Advertise;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.activities.mamashop.bean.Y_ErrorResInfo;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ProductCategory;
import com.lanritia.android.member.activities.mamashop.bean.Y_ProductPacket;
import com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar;
import com.lanritia.android.member.activities.mamashop.bridge.Y_ResponseBeanBridgeUtil;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderCampaignInfoReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderShopInfoReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderShopInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PublishCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.WeixinPayReq;
import com.lanritia.android.member.activities.mamashop.util.Y_MamaShopDataUtil;
import com.lanritia.android.member.activities.message.MessageController;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.MyConcernedShopResBean;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.businesslayer.http.MemberCardProvider;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.message.UnReadCountMsgReq;
import com.lanritia.android.member.domain.message.UnReadCountMsgRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrReq;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoReq;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsReq;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.GetMyOrderListReq;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryReq;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryRes;
import com.lanritia.android.member.domain.mothershop.GoodsDetailsReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchReq;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductReq;
import com.lanritia.android.member.domain.mothershop.HomeActivityReq;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Req;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherReq;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.domain.mothershop.SumtSppCarReq;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormResV200;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;
import com.lanritia.android.member.domain.mothershop.UpdateDeliveryTypeReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;
import com.lanritia.android.member.domain.user.GetReceiverAddressRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城模块的加载类，以方法的形式提供请求的操作。方法返回为Bundle类型，
 * 如果请求成功，则一定将需要的数据以其定义的key放入Bundle
 * 如果请求失败，则一定将错误信息以key=“err" 放入Bundle.
 */
public class NetResources {
	/**
	 * Bundle key for failures. Every branch that sees a code other than "100" stores a
	 * Y_ErrorResInfo here, so callers can test for this key to tell failure from success.
	 */
	public static final String ERR = "err";
	/**
	 * Read once when the class is first loaded, together with the provider and info singletons
	 * below, so the application instance has to exist before any method here is called.
	 */
	private static BasicApplication app = BasicApplication.getInstance();
	private static UserApi uProvider = UserApi.getInstance(app);
	private static Y_MamaShopProvider mProvider = Y_MamaShopProvider
			.getInstance();
	private static MemberCardProvider mCardProvider = MemberCardProvider
			.getInstance(app);
	/**
	 * Shared user state: isAsso() picks the network path or the local path for addresses and
	 * orders, getMid() scopes local unread counts, and loadUnreadCount writes the new total back
	 * into it.
	 */
	private static UserInfo ui = UserInfo.getInstance(app);
	private static DeviceInfo di = DeviceInfo.getInstance(app);

	/**
	 * 返回Bundle，如果成功则包含key为"addr",类型为Parcelable 的Y_ReceiverAddress 。
	 * 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo 。
	 * 
	 * @return
	 */
	public static Bundle loadReceiverAddressInfo() {
		// The provider result is cast to PreOrderBasicInfoRes, so the method relies on
		// queryPreOrderBasicInfo returning that type.
		PreOrderBasicInfoRes res = (PreOrderBasicInfoRes) mProvider.queryPreOrderBasicInfo(new PreOrderBasicInfoReq());
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// On success the empty bundle is replaced by the one the bridge builds from the
			// response. The keys then come from resolve, and the next line expects a
			// Y_ReceiverAddress under "addr" to cache as the default address.
			bd = (Bundle) Y_ResponseBeanBridgeUtil.resolve(res);
			//默认收货地址自动缓存到本地
			Y_MamaShopDataUtil.save((Y_ReceiverAddress) bd.getParcelable("addr"), "receiver_default_addresses");
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle ，如果成功则包含key为"count"，类型为int 。 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo
	 * 。
	 * 
	 * @return
	 */
	public static Bundle loadUnreadCount() {
		UnReadCountMsgReq req = new UnReadCountMsgReq();
		// Sends the largest message id that MessageController knows locally, as the max message id
		// of the request.
		req.setMaxMsgId(MessageController.getInstance(app)
				.getMaxMsgId());
		UnReadCountMsgRes res = (UnReadCountMsgRes) MessageApi.getInstance(
				app).getUnreadMessageCount(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// Starts at zero so that a missing or non-numeric server count (the parse throws and
			// the exception is only printed) still yields a usable number.
			int count = 0;
			try {
				count = Integer.parseInt(res.getNotReadCount());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a non-negative server count is merged with local data. For example, a server
			// value of "3" plus 2 unread local messages for the current member gives 5, which is
			// stored in UserInfo as "5" and returned. A server value of "-1" skips the merge and
			// the store, and the bundle gets -1.
			if (count >= 0) {
				count += MsgDataManager.getInstance(app)
						.getAllUnreadMsgCount(ui.getMid());
				ui.setUnreadMsgCount(count + "");
			}
			bd.putInt("count", count);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle具体数据内容如下：<br>
	 * "ads"，类型为ArrayList<Y_Advertise>，都是有效数据<br>
	 * "acts"，类型为ArrayList<Y_Campaign>，都是有效数据<br>
	 * "guess"，类型为Y_Product，该内容可能为null<br>
	 * "favs"，类型为ArrayList<Y_ProductPacket>，都是有效数据<br>
	 * "shops"，类型为ArrayList<Y_Shop>，都是有效数据<br>
	 * "shop"，类型为Y_Shop，该内容可能为null<br>
	 * 
	 * @return
	 */
	public static Bundle loadMamaShopCache() {
		// Reads only the local store, with no network call. Each key here matches the name that a
		// load method passes to Y_MamaShopDataUtil.save, for example "home_advertise" from
		// loadMamaShopAdvertise. The anonymous TypeToken subclasses keep the generic list type so
		// that the stored data can be read back as typed lists.
		Bundle bd = new Bundle();
		bd.putParcelableArrayList("ads", Y_MamaShopDataUtil.get(
				"home_advertise",
				new TypeToken<ArrayList<Y_Advertise>>() {
				}));
		bd.putParcelableArrayList("acts", Y_MamaShopDataUtil.get(
				"home_activity",
				new TypeToken<ArrayList<Y_Campaign>>() {
				}));
		bd.putParcelable("guess", Y_MamaShopDataUtil.get(
				"home_guess", Y_Product.class));
		bd.putParcelableArrayList("favs", Y_MamaShopDataUtil.get(
				"home_favourite_product",
				new TypeToken<ArrayList<Y_ProductPacket>>() {
				}));
		bd.putParcelableArrayList("shops", Y_MamaShopDataUtil.get(
				"home_favourite_shop",
				new TypeToken<ArrayList<Y_Shop>>() {
				}));
		bd.putParcelable("shop", Y_MamaShopDataUtil.get(
				"home_favourite_shop_only", Y_Shop.class));
		return bd;
	}

	/**
	 * 返回Bundle，如果成功则包含key为"ads",类型为ArrayList<Y_Advertise> 的广告集合。
	 * 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo 。
	 * 
	 * @return
	 */
	public static Bundle loadMamaShopAdvertise() {
		HomeAdvertV22Req req = new HomeAdvertV22Req();
		HomeAdvertV22Res res = (HomeAdvertV22Res) uProvider
				.getO2oAdvert(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// Y_Advertise.createFromRes builds the advertisement list straight from the response,
			// instead of using the bridge the other methods use.
			@SuppressWarnings("unchecked")
			ArrayList<Y_Advertise> ads = (ArrayList<Y_Advertise>) Y_Advertise
					.createFromRes(res);
			// When createFromRes returns null, the bundle gets neither "ads" nor "err", and the
			// cached advertisements are left untouched.
			if (ads != null) {
				bd.putParcelableArrayList("ads", ads);
				Y_MamaShopDataUtil.save(ads, "home_advertise");
			}
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle，如果成功则包含key为"acts",类型为ArrayList<Y_Campaign> 的广告集合。
	 * 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo 。
	 * 
	 * @return
	 */
	public static Bundle loadMamaShopActivity() {
		HomeActivityReq req = new HomeActivityReq();
		BaseRes res = mProvider
				.getHomeActivityForVisitor(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Campaign> acts = (ArrayList<Y_Campaign>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			// The resolved list is both returned and cached under "home_activity", which
			// loadMamaShopCache returns as "acts".
			bd.putParcelableArrayList("acts", acts);
			Y_MamaShopDataUtil.save(acts, "home_activity");
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle，如果成功则包含key为"guess",类型为Y_Product 的预测产品信息。
	 * 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo 。
	 * 
	 * @return
	 */
	public static Bundle loadMamaShopGuessYouLike() {
		GuessYourFavouriteProductReq req = new GuessYourFavouriteProductReq();
		BaseRes res = mProvider
				.getGoodsGuessYourFavourite(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			Y_Product guess = (Y_Product) Y_ResponseBeanBridgeUtil
					.resolve(res);
			// Cached under "home_guess", which loadMamaShopCache reads back as a single Y_Product.
			bd.putParcelable("guess", guess);
			Y_MamaShopDataUtil.save(guess, "home_guess");
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle，如果成功则包含key为"shops",类型为ArrayList<Y_Shop> 的收藏/附近妈妈店的信息。
	 * 如果失败则包含key为"err",类型为Parcelable的Y_ErrorResInfo 。
	 * 
	 * @return
	 */
	public static Bundle loadMamaShopFavourite() {
		MyFavouriteShopAndSameShopMotherReq req = new MyFavouriteShopAndSameShopMotherReq();
		// Sends the stored city latitude and longitude from CityPreferences with the request.
		req.setLatitude(CityPreferences.getLatitude(app));
		req.setLongitude(CityPreferences.getLongitude(app));
		BaseRes res = mProvider
				.getMyFavouriteShopOrSideShopsForVistor(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			MyFavouriteShopAndSameShopMotherRes sres = null;
			// If the successful response is not a MyFavouriteShopAndSameShopMotherRes, sres stays
			// null and the bundle comes back with neither "shops" nor "err".
			if (res instanceof MyFavouriteShopAndSameShopMotherRes) {
				sres = (MyFavouriteShopAndSameShopMotherRes) res;
			}
			if (sres != null) {
				// Only the side-shop beans are read. Each bean becomes a Y_Shop carrying its term
				// code and name, and a Y_Address carrying the detailed address and distance.
				List<MyConcernedShopResBean> beans = sres
						.getSideShopResBeans();
				ArrayList<Y_Shop> shops = new ArrayList<Y_Shop>();
				if (beans != null) {
					for (MyConcernedShopResBean bean : beans) {
						Y_Shop shop = new Y_Shop();
						Y_Address addr = new Y_Address();
						shop.setCode(bean.getTermCode());
						shop.setName(bean.getTermName());
						addr.setDetailed(bean.getAddr());
						addr.setDistance(bean.getDistance());
						shop.setAddress(addr);
						shops.add(shop);
					}
				}
				// A null bean list still produces an empty list here. That empty list is returned
				// and also overwrites the "home_favourite_shop" cache.
				bd.putParcelableArrayList("shops",shops);
				Y_MamaShopDataUtil.save(shops, "home_favourite_shop");
			}
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 返回Bundle，如果成功则包含key为"prd"，类型为Y_Product的产品详情。
	 * 如果失败则包含key为"err"，类型为Parcelable的Y_ErrorResInfo。
	 * 
	 * @param product_id
	 *            产品Id
	 * @param from_which
	 *            请求来自哪个页面
	 * @return
	 */
	public static Bundle loadProductDetail(String product_id, String from_which) {
		GoodsDetailsReq req = new GoodsDetailsReq();
		req.setId(product_id);
		req.setFromPage(from_which);
		// Goes through MotherShopProvider rather than mProvider. from_which is forwarded unchanged
		// as the request's fromPage.
		BaseRes res = MotherShopProvider.getInstance(
				BasicApplication.getInstance())
				.getGoodsDetailsForVisitor(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			Y_Product prd = (Y_Product) Y_ResponseBeanBridgeUtil.resolve(res);
			bd.putParcelable("prd",prd);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 关联推荐产品
	 * 
	 * 返回Bundle，如果成功则包含key为"prds"，类型为Y_Product的产品列表。
	 * 如果失败则包含key为"err"，类型为Parcelable的Y_ErrorResInfo。
	 * 
	 * @param product_id
	 *            产品Id
	 * @return
	 */
	public static Bundle loadRelatedProducts(String product_id) {
		GoodsDetailsReq req = new GoodsDetailsReq();
		req.setId(product_id);
		// Uses the same GoodsDetailsReq as loadProductDetail but sets only the product id, and
		// calls the related-goods endpoint.
		BaseRes res = MotherShopProvider
				.getInstance(BasicApplication.getInstance()).getConnnectGoods(
						req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Product> prds = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("prds", prds);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载品牌圈的数据
	 * 
	 * @param brandId
	 * @return
	 */
	public static Bundle loadBrandZone(String brandId) {
		BrandZoneInfoReq req = new BrandZoneInfoReq();
		req.setCategoryId(brandId);
		BaseRes res = mProvider
				.getBrandZoneInfoForVistor(req);

		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// No bridge conversion here: the whole response object is stored as a Serializable
			// under "zone".
			bd.putSerializable("zone", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 请求可用于当前购物车的优惠劵。<br>
	 * 
	 * 返回Bundle，如果成功则包含key为"coupons"，类型为ArrayList<Y_Coupon>的优惠劵列表。
	 * 如果失败则包含key为"err"，类型为Y_ErrorResInfo的异常信息。
	 * 
	 * @param car
	 * @return
	 */
	public static Bundle loadPreOrderCoupon(Y_ShopCar car) {
		PreOrderCampaignInfoReq req = new PreOrderCampaignInfoReq();
		// Uses the same fixed source code "0" and the same cart JSON as loadProductPoints.
		req.setSrcCode("0");
		req.setPreOrderProdJsonDetail(couponRequestJson(car));

		BaseRes res = mProvider
				.queryPreOrderCampaignInfo(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Coupon> coupons = (ArrayList<Y_Coupon>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("coupons", coupons);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 获取指定商户信息，包括妈妈店支持的付款方式和收货方式信息。
	 * 
	 * @param shopCode
	 *            参数为中间用逗号分隔的shopCode字符串
	 * @return 返回Bundle，如果成功则包含key为"payTypes"的ArrayList<String>支付类型和
	 *         key为"delTypes"的ArrayList<String>收货方式。
	 *         如果失败则包含key为"err"，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadPreOrderShopInfo(String shopCode) {
		PreOrderShopInfoReq req = new PreOrderShopInfoReq();
		req.setTermCode(shopCode);
		PreOrderShopInfoRes res = (PreOrderShopInfoRes) mProvider
				.queryPreOrderShopInfo(req);

		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// The casts assume that both lists in the response are ArrayList instances; any other
			// List type would throw here.
			bd.putStringArrayList("payTypes", (ArrayList<String>)res.getPayTypes());
			bd.putStringArrayList("delTypes",
					(ArrayList<String>) res.getDeliverTypes());
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载所有产品类型。
	 * 
	 * @return
	 */
	public static Bundle loadProductCategories() {
		GoodsCategoryReq req = new GoodsCategoryReq();
		req.setCrmCategoryId("25");
		GoodsCategoryRes res = (GoodsCategoryRes) mProvider
				.getGoodsCategory(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_ProductCategory> cats = (ArrayList<Y_ProductCategory>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("cats", cats);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载指定产品类型的产品。
	 * 
	 * @return Bundle，如果成功则包含key为"products"的ArrayList<Y_Product>产品列表。
	 *         如果失败则包含key为"err"，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadProductOfCategory(Y_ProductCategory cat, int page,
			int itemCount) {
		// Passes the category's CRM id and customized id, with page and itemCount forwarded as
		// page number and page size. This request goes through the member-card provider.
		CategoryProdReq req = new CategoryProdReq();
		req.setCrmCategoryId(cat.getCrmCategoryId());
		req.setCode(cat.getCustomizedId());
		req.setPageNo(page);
		req.setPageSize(itemCount);

		BaseRes res = mCardProvider
				.getCategoryGoods(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Product> products = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("products", products);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 根据关键字加载产品。
	 * 
	 * @return Bundle，如果成功则包含key为"products"的ArrayList<Y_Product>产品列表。
	 *         如果失败则包含key为"err"，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadProductsWithKeyWord(String key) {
		GoodsSearchReq req = new GoodsSearchReq();
		req.setKey(key);
		req.setTypeId("");
		BaseRes res = mProvider.getGoodsSearch(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Product> products = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("products", products);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 设置默认收货地址<br>
	 * 
	 * 返回Bundle，如果成功则包含key为"status"的字符串"success". 如果失败则包含key为"err"，
	 * 类型为Y_ErrorResInfo的异常信息。
	 * 
	 * @param addr
	 *            设置为默认地址的收货地址信息
	 * @return
	 */
	public static Bundle setDefaultReceiverAddress(Y_ReceiverAddress addr) {
		UpdateDefaultGoodsAddressReq req = new UpdateDefaultGoodsAddressReq();
		req.setAddrId(addr.getId());
		BaseRes res;
		// Only associated users reach the server. For everyone else, a local BaseRes with code
		// "100" is created, so the caller gets "status" = "success" without any request being
		// made.
		if (ui.isAsso()) {
			res = mProvider.updateDefaultGoodsAddress(req);
		} else {
			res = new BaseRes();
			res.setCode("100");
		}
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putString("status", "success");
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 添加收货地址 或 更新收货地址 都调用这个方法。<br>
	 * 
	 * 返回Bundle，如果成功则包含key为"id"的Id. 如果失败则包含key为"err"，
	 * 类型为Y_ErrorResInfo的异常信息。
	 * 
	 * @param addr
	 *            要添加或更新的收货地址信息
	 * @return
	 */
	public static Bundle addOrUpdateReceiverAddress(Y_ReceiverAddress addr) {
		AddRecptAddressReq req = new AddRecptAddressReq();
		req.setAddressId(addr.getId());
		req.setProvCode(addr.getProvinceCode());
		req.setCityCode(addr.getCityCode());
		req.setDistCode(addr.getDistrictCode());
		// A null default flag is sent as "0".
		req.setIsDefAddr(addr.getIsDefault() != null ? addr.getIsDefault()
				: "0");
		req.setPhone(addr.getPhone());
		req.setReceiver(addr.getReceiverName());
		req.setAddr(addr.getDetailed());
		AddRecptAddressRes res;
		// Associated users get the id back from the server. For others no request is sent, and the
		// id is the current System.nanoTime() as a string (for example "123456789012"), so a
		// locally kept address still gets a numeric id.
		if (ui.isAsso()) {
			res = (AddRecptAddressRes) mProvider.AddRectAddress(req);
		} else {
			res = new AddRecptAddressRes();
			res.setCode("100");
			res.setId(System.nanoTime() + "");
		}
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putString("id", res.getId());
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 删除收货地址。
	 * 
	 * 返回Bundle，如果成功则包含key为"id"的Id. 如果失败则包含key为'err'，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle deleteAddress(Y_ReceiverAddress addr) {
		// Deletion reuses the default-address request type, which carries only the address id.
		UpdateDefaultGoodsAddressReq req = new UpdateDefaultGoodsAddressReq();
		req.setAddrId(addr.getId());
		AddRecptAddressRes res;
		if (ui.isAsso()) {
			res = (AddRecptAddressRes) mProvider.DelRectAddress(req);
		} else {
			res = new AddRecptAddressRes();
			res.setCode("100");
			res.setId(addr.getId());
		}
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putString("id", res.getId());
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载CRM的地址。
	 * 
	 * 返回Bundle，如果成功则包含key为"addr"的Parcelable收货地址。
	 * 如果失败则包含key为'err'，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadCRMMemberAddress() {
		GetReceiverAddressRes res = (GetReceiverAddressRes) uProvider
				.getReceiverAddress(new BaseReq());
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putParcelable("addr", (Parcelable) Y_ResponseBeanBridgeUtil.resolve(res));
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}
	/**
	 * Sends a BaseReq carrying only the device id to the TestSumtSppcar endpoint. On success the
	 * returned bundle is empty; on failure it holds only "err".
	 */
	public static Bundle testSubmitOrder(){
		BaseReq req = new BaseReq();
		req.setDevid(di.getDevid());
		BaseRes res = mProvider.TestSumtSppcar(req);
		Bundle bd = new Bundle();
		if (!"100".equals(res.getCode())) {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		} 
		return bd;
	}

	/**
	 * 提交预订单<br>
	 * 
	 * 返回Bundle，如果成功则包含key为"processedOrders"的ArrayList。 如果失败则包含key为'err'，
	 * 类型为Y_ErrorResInfo的异常信息，以及key为"bid"的字符串。
	 */
	public static Bundle submitOrder(Y_ShopCar car, Y_ReceiverAddress addr,
			String paytype, String delivery) {
		// The pay type and delivery type are written into the caller's car and address first,
		// because asOrderRequest builds the request from their current state. Both objects keep
		// the new values after the call.
		car.setPayType(paytype);
		addr.setLastDeliveryType(delivery);
		SumtSppCarReq req = car.asOrderRequest(addr);
		BaseRes res;
		// Associated users submit through SumtSppcar; all others go to the separate non-member
		// endpoint, given the same request.
		if (ui.isAsso()) {
			res = mProvider.SumtSppcar(req);
		} else {
			res = mProvider.SumtSppcarUnMember(req);
		}
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putParcelableArrayList("processedOrders", (ArrayList) Y_ResponseBeanBridgeUtil
					.resolve(res));
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
			// On failure the response is cast to BatchSubmitOrderRes to read the bid, so failure
			// responses from both endpoints have to be of that type.
			bd.putString("bid", ((BatchSubmitOrderRes) res).getBid());
		}
		return bd;
	}

	/**
	 * 根据收货地址，以及收获方式，获取可以派单门店。
	 * 
	 * @param addr
	 *            购物车选择的收货地址，完整
	 * @param delivery
	 *            收货方式
	 * @return Bundle，如果成功则包含key为"shops"的ArrayList<Y_Shop>。 如果失败则包含key为'err'，
	 *         类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadShopsBaseOnAddrAndDelivery(Y_ReceiverAddress addr,
			String delivery) {
		CanDispatchOrderTermsReq req = new CanDispatchOrderTermsReq();
		// The dispatch query is keyed by device id, full address text, province and city codes,
		// and the preferred delivery type.
		req.setDevid(di.getDevid());
		req.setDeliveryAddr(addr.getFullAddress());
		req.setProvCode(addr.getProvinceCode());
		req.setCityCode(addr.getCityCode());
		req.setPreferDeliveryType(delivery);
		BaseRes res = mProvider
				.GetCanDispatchOrderTerms(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			@SuppressWarnings("unchecked")
			ArrayList<Y_Shop> names = (ArrayList<Y_Shop>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			bd.putParcelableArrayList("shops", names);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 更新收货方式、地址
	 * 
	 * @param delivery
	 *            收货方式
	 * @param addrId
	 *            收货地址的ID。
	 * @return Bundle，如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle updateLastDelivery(String delivery, String addrId) {
		UpdateDeliveryTypeReq req = new UpdateDeliveryTypeReq();
		req.setDeliveryType(delivery);
		req.setAddrId(addrId);
		BaseRes res = mProvider.UpdateDeliverType(req);
		Bundle bd = new Bundle();
		// Success gives an empty bundle, so callers only check for "err".
		if (!"100".equals(res.getCode())) {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载用户订单列表
	 * 
	 * @param page
	 *            第几页
	 * @param itemCount
	 *            条目数
	 * @return Bundle，如果成功则为解析后的订单数据。
	 *         如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadOrderLists(int page, int itemCount) {
		GetMyOrderListReq req = new GetMyOrderListReq();
		req.setPageNo(page);
		req.setPageSize(itemCount);
		BaseRes res = mProvider
				.getUserOrderList(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// As in loadReceiverAddressInfo, the bridge result replaces the bundle, and its keys
			// are whatever resolve puts there for an order-list response.
			bd = (Bundle) Y_ResponseBeanBridgeUtil.resolve(res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载订单详情
	 * 
	 * @param ordId
	 *            订单id
	 * @return Bundle，如果成功则包含key为"html"的HtmlRes。 如果失败则包含key为'err'，
	 *         类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadOrderDetail(String ordId) {
		OrderDetailsReq req = new OrderDetailsReq();
		req.setId(ordId);
		// The result is cast to HtmlRes and, on success, stored whole under "html".
		HtmlRes res = (HtmlRes) mProvider.getOrderDetails(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putSerializable("html", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 确认产品已收货
	 * 
	 * @param orderId
	 *            订单id
	 * @return Bundle，如果成功则包含key为"confirm"的AddConfRecptAddrRes。
	 *         如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle confirmProductTaken(String orderId) {
		AddConfRecptAddrReq req = new AddConfRecptAddrReq();
		req.setOrdId(orderId);
		AddConfRecptAddrRes res = (AddConfRecptAddrRes) mProvider
				.SumtReceiveProd(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// The response itself is returned under "confirm"; it is not converted first.
			bd.putSerializable("confirm", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 取消订单。
	 * 
	 * @param orderId
	 *            订单id
	 * @return Bundle，如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle cancelOrder(String orderId) {
		CancelUserOrdReq req = new CancelUserOrdReq();
		// The order id is sent in the request's ordCode field. A successful cancel returns an
		// empty bundle.
		req.setOrdCode(orderId);
		BaseRes res = mProvider.cancelOrder(req);
		Bundle bd = new Bundle();
		if (!"100".equals(res.getCode())) {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 跟踪订单。
	 * 
	 * @param orderId
	 *            订单id
	 * @return Bundle， 如果成功则包含key为'trace'， 类型为TraceUserOrdFormResV200的记录</br>
	 *         如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle trackOrder(String orderId) {
		TraceUserOrdFormReqV200 req = new TraceUserOrdFormReqV200();
		req.setId(orderId);
		// The result is cast to TraceUserOrdFormResV200 and, on success, stored whole under
		// "trace".
		TraceUserOrdFormResV200 res = (TraceUserOrdFormResV200) mProvider
				.getTrakOrder(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putSerializable("trace", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 查看是否已存在重新购买的同品同店的数据。
	 * 
	 * @param orderId
	 *            订单id
	 * @return Bundle， 如果成功则为UserAgainByRes解析后的数据</br>
	 *         如果失败则包含key为'err'， 类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle buyAgainInfo(String orderId) {
		UserAgainByReq req = new UserAgainByReq();
		req.setId(orderId);
		UserAgainByRes res = (UserAgainByRes) mProvider.getUserAgainByRes(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// The bridge result replaces the bundle, so the keys seen on success depend on resolve
			// for UserAgainByRes.
			bd = (Bundle) Y_ResponseBeanBridgeUtil.resolve(res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 计算指定优惠劵下购物车的妈妈点。<br>
	 * 
	 * 返回Bundle，如果成功则包含key为"points"的响应。 如果失败则包含key为"err"，
	 * 类型为Y_ErrorResInfo的异常信息。
	 * 
	 * @param car
	 * @return
	 */
	public static Bundle loadProductPoints(Y_ShopCar car) {
		PreOrderProductPointReq req = new PreOrderProductPointReq();
		req.setSrcCode("0");
		// Builds the same cart JSON as loadPreOrderCoupon, so the first coupon held by the cart
		// decides which coupon code the points are calculated with.
		req.setPreOrderProdJsonDetail(couponRequestJson(car));
		BaseRes res = mProvider
				.queryPreOrderProductPoints(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putSerializable("points", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 获得微信支付信息。<br>
	 * 
	 * @param orderId
	 * @return 如果成功则包含key为"payReq"的WeixinPayReq预支付信息。 如果失败则包含key为"err"，
	 *         类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadWeixinPrepayInfo(String orderId) {
		WXPrePayInfoReq req = new WXPrePayInfoReq();
		req.setOrderId(orderId);
		BaseRes res = mProvider.getWeiXinPrePayInfo(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// The resolved object is cast to WeixinPayReq and stored as a Serializable under
			// "payReq".
			bd.putSerializable("payReq", (WeixinPayReq) Y_ResponseBeanBridgeUtil
					.resolve(res));
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 查询微信支付状态。<br>
	 * 
	 * @param orderId
	 * @return 如果成功则包含key为"status"的CheckWeiXinPayStatusRes支付信息。 如果失败则包含key为"err"，
	 *         类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle checkWeixinPayStatus(String orderId) {
		CheckWeiXinPayStatusReq req = new CheckWeiXinPayStatusReq();
		req.setOrderId(orderId);
		// The result is cast to CheckWeiXinPayStatusRes and, on success, returned whole under
		// "status".
		CheckWeiXinPayStatusRes res = (CheckWeiXinPayStatusRes) mProvider
				.checkWeiXinPayStatus(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			bd.putSerializable("status", res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 发表评论。<br>
	 * 
	 * @param req
	 * @return Bundle，如果成功则可能包含key为"promotionUrl"的字符串推荐用户去的URL。如果失败则包含key
	 *         为"err"，类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle publishComments(SubmitCommentReq req) {

		// The caller's SubmitCommentReq is sent exactly as given.
		BaseRes res = mProvider.publishComments(req);
		Bundle bd = new Bundle();
		if ("100".equals(res.getCode())) {
			// res is reassigned only inside the success branch, so the failure branch below still
			// builds its error from the original response.
			res = res instanceof PublishCommentRes ? (PublishCommentRes) res
					: null;
			// "promotionUrl" is added only when the response is a PublishCommentRes with a
			// non-empty URL; in every other successful case the bundle is empty.
			if (res != null
					&& !TextUtils.isEmpty(((PublishCommentRes) res)
							.getPromotionUrl())) {
				bd.putString("promotionUrl",
						((PublishCommentRes) res).getPromotionUrl());
			}
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * 加载指定产品的评论
	 * 
	 * @param isVisitor
	 *            是否以游客身份请求
	 * @param productId
	 *            产品ID
	 * @return 如果成功则包含key为"comments"的PrdCommentRes评论列表记录。 如果失败则包含key为"err"，
	 *         类型为Y_ErrorResInfo的异常信息。
	 */
	public static Bundle loadTop3CommentsOfProduct(boolean isVisitor,
			String productId) {
		PrdCommentReq req = new PrdCommentReq();
		req.setProductId(productId);
		BaseRes res;
		if (isVisitor) {
			res = mProvider.loadTop3CommentsOfProductForVisitor(req);
		} else {
			res = mProvider.loadTop3CommentsOfProduct(req);
		}
		Bundle bd = new Bundle();
		// Success needs both code "100" and a PrdCommentRes. A "100" response of any other type is
		// reported under "err", with the error built from that response.
		if ("100".equals(res.getCode())
				&& res instanceof PrdCommentRes) {
			bd.putSerializable("comments", (PrdCommentRes) res);
		} else {
			bd.putParcelable(ERR, Y_ErrorResInfo.fromRes(res));
		}
		return bd;
	}

	/**
	 * Builds
	 * {"campaignId":"","prods":[{"couponCode":...,"prodQuty":[{"prodId","quty","temnCode"},...]}]},
	 * with exactly one element in prods that carries the coupon and the list of product
	 * quantities.
	 */
	private static String couponRequestJson(Y_ShopCar car) {
		JSONObject json = new JSONObject();
		try {
			json.put("campaignId", "");
			// 提交商品prods
			JSONArray prods = new JSONArray();
			// The still-empty array is attached before it is filled. org.json keeps the reference,
			// so the product object added to it later also appears in the output.
			json.put("prods", prods);
			JSONObject prodsObject = new JSONObject();

			// 选择的优惠券
			if (car.getCoupons() != null && car.getCoupons().size() > 0) {
				prodsObject.put("couponCode", car.getCoupons().get(0)
						.getCouponCode());
			} else {
				prodsObject.put("couponCode", "");
			}
			// 提交商品
			prods.put(prodsObject);

			// When the cart's total amount is zero or less, the "prodQuty" key is left out
			// entirely and only the coupon code is sent.
			if (car.getTotalAmount() > 0) {
				JSONArray prodQuty = new JSONArray();
				prodsObject.put("prodQuty", prodQuty);

				List<Y_ProductPacket> packets = car.getPackets();
				// Adds one entry per product packet, giving the product id, the packet amount and
				// the shop code chosen below.
				for (Y_ProductPacket packet : packets) {
					JSONObject prod = new JSONObject();
					prod.put("prodId", packet.getProduct().getId());
					prod.put("quty", packet.getAmount());

					String itemShopCode = "";
					// 优先使用商品包所属的门店
					if (packet.getShop() != null
							&& !Y_Shop.getDummyShop().equals(packet.getShop())) {
						itemShopCode = packet.getShop().getCode();
					}

					// 否则使用商品自身的门店
					if (TextUtils.isEmpty(itemShopCode)
							&& !Y_Shop.getDummyShop().getCode()
									.equals(packet.getProduct().getShopCode())) {
						itemShopCode = packet.getProduct().getShopCode();
					}

					prod.put("temnCode", itemShopCode);

					prodQuty.put(prod);
				}
			}

		} catch (JSONException e) {
			// A JSONException is only printed, and whatever had been built up to that point is
			// still serialized and returned.
			e.printStackTrace();
		}
		return json.toString();

	}

}
