/*
 * Wraps the mama-shop server calls so callers get their results as Android Bundles. Each public
 * method builds a request object and sends it through one of the shared API singletons. When the
 * response code is "100" it converts the result into Bundle entries, often through
 * Y_ResponseBeanBridgeUtil.resolve; otherwise it puts a Y_ErrorResInfo under ERROR_KEY.
 * Home-screen loaders also save their results with ShopCacheUtil under fixed keys, and getHomeData
 * reads those keys back without any request. Address and order calls branch on userInfo.isAsso(),
 * and buildPreOrderProductsJson turns a cart into the JSON string that the coupon and point
 * queries share.
 */
package com.lanritia.android.member.activities.mamashop.api;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.message.MessageController;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;
import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.activities.mamashop.bean.Y_Advertise;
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
import com.lanritia.android.member.activities.mamashop.util.ShopCacheUtil;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.MyConcernedShopResBean;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.api.CardApi;
import com.lanritia.android.member.api.MessageApi;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.location.CityPreferences;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MamaShopApi {

	/**
	 * These static singletons are captured once, when the class is first loaded, so every method
	 * in the class shares the same instances.
	 */
	private static BasicApplication application = BasicApplication.getInstance();
	private static UserApi memberRequests = UserApi.getInstance(application);
	/**
	 * Most calls go through this sender; a few use memberRequests, productRequests, MessageApi or
	 * ShopApi2 instead.
	 */
	private static MamaShopApi2 requestSender = MamaShopApi2.getInstance();
	private static CardApi productRequests = CardApi.getInstance(application);
	private static UserInfo userInfo = UserInfo.getInstance(application);
	private static DeviceInfo deviceInfo = DeviceInfo.getInstance(application);

	/**
	 * Failure paths store a Y_ErrorResInfo under this key. Some success paths return an empty
	 * Bundle, so callers tell failure from success by whether this key is present, not by whether
	 * the Bundle is empty.
	 */
	public static final String ERROR_KEY = "err";

	/**
	 * Asks for the basic pre-order data. On success the method also stores the resolved default
	 * receiver address in the cache.
	 */
	public static Bundle getPreOrderBasicInfo() {
		PreOrderBasicInfoReq preOrderBasicInfoReq = new PreOrderBasicInfoReq();
		PreOrderBasicInfoRes preOrderBasicInfoRes = (PreOrderBasicInfoRes) requestSender
				.getPreOrderBasicInfo(preOrderBasicInfoReq);
		Bundle b = new Bundle();
		if ("100".equals(preOrderBasicInfoRes.getCode())) {
			// The resolved Bundle replaces the empty one, so on success the caller gets exactly
			// the entries that resolve produced.
			b = (Bundle) Y_ResponseBeanBridgeUtil.resolve(preOrderBasicInfoRes);
			// Bundle.getParcelable returns null when "addr" is absent, and whatever it returns is
			// passed on to saveObject unchanged.
			Y_ReceiverAddress address = b.getParcelable("addr");
			ShopCacheUtil.saveObject(address,
					"receiver_default_addresses");
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo
					.fromRes(preOrderBasicInfoRes));
		}

		return b;
	}

	/**
	 * Works out the unread message count from two parts: the server's count, fetched from the
	 * highest message id known to MessageController, plus the unread messages in the local
	 * MsgDataManager store for the current member.
	 */
	public static Bundle getUnreadMsgCount() {
		UnReadCountMsgReq req = new UnReadCountMsgReq();
		req.setMaxMsgId(MessageController.getInstance(application)
				.getMaxMsgId());
		UnReadCountMsgRes res = (UnReadCountMsgRes) MessageApi.getInstance(
				application).getUnreadMessageCount(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			int unreadCount = 0;
			// If the server count can't be parsed, the stack trace is printed and the count stays
			// 0, which still passes the check below, so only the local count is used.
			try {
				unreadCount = Integer.parseInt(res.getNotReadCount());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Worked example: server "3" and 2 unread stored locally gives 5, saved on userInfo as
			// "5" and returned as 5. A negative server value such as "-1" skips the local sum,
			// leaves userInfo unchanged and returns -1.
			if (unreadCount >= 0) {
				MsgDataManager store = MsgDataManager.getInstance(application);
				unreadCount += store.getAllUnreadMsgCount(userInfo.getMid());
				userInfo.setUnreadMsgCount(unreadCount + "");
			}
			b.putInt("count", unreadCount);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Builds the home screen purely from cache, without any request, so content saved by earlier
	 * loads can be shown at once. The anonymous TypeToken subclasses keep each list's element type
	 * for Gson-style deserialization, and the unchecked suppression covers passing the loaded
	 * lists on as ArrayLists.
	 */
	@SuppressWarnings("unchecked")
	public static Bundle getHomeData() {
		Bundle b = new Bundle();
		// "home_advertise", "home_activity", "home_guess" and "home_favourite_shop" are the same
		// keys that getHomeAdverts, getHomeActivities, getGuessProduct and getFavouriteShops save
		// under.
		b.putParcelableArrayList(
				"ads",
				ShopCacheUtil
						.loadObject(
								"home_advertise",
								new TypeToken<ArrayList<Y_Advertise>>() {
								}));
		b.putParcelableArrayList(
				"acts",
				ShopCacheUtil.loadObject("home_activity",
						new TypeToken<ArrayList<Y_Campaign>>() {
						}));
		b
				.putParcelable("guess", ShopCacheUtil.loadObjectOfClass(
						"home_guess", Y_Product.class));
		b.putParcelableArrayList(
				"favs",
				ShopCacheUtil.loadObject(
						"home_favourite_product",
						new TypeToken<ArrayList<Y_Product>>() {
						}));
		b
				.putParcelableArrayList(
						"shops",
						ShopCacheUtil
								.loadObject(
										"home_favourite_shop",
										new TypeToken<ArrayList<Y_Shop>>() {
										}));
		b.putParcelable("shop", ShopCacheUtil.loadObjectOfClass(
				"home_favourite_shop_only", Y_Shop.class));
		return b;
	}

	/**
	 * Adverts come from the member API rather than the shop sender.
	 */
	public static Bundle getHomeAdverts() {
		HomeAdvertV22Req req = new HomeAdvertV22Req();
		HomeAdvertV22Res res = (HomeAdvertV22Res) memberRequests
				.getO2oAdvert(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Advertise> adverts = Y_Advertise.createFromRes(res);
			// When createFromRes returns null, the success Bundle stays empty with no error key,
			// and the cached adverts are left untouched. The cast below requires the list to be an
			// ArrayList.
			if (adverts != null) {
				b.putParcelableArrayList("ads",
						(ArrayList<Y_Advertise>) adverts);
				ShopCacheUtil.saveObject(adverts,
						"home_advertise");
			}
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Loads home activities and, on success, overwrites the cached "home_activity" list that
	 * getHomeData reads.
	 */
	public static Bundle getHomeActivities() {

		HomeActivityReq req = new HomeActivityReq();
		BaseRes res = requestSender.getHomeActivity(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Campaign> acts = (ArrayList<Y_Campaign>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("acts", (ArrayList<Y_Campaign>) acts);
			ShopCacheUtil.saveObject(acts, "home_activity");
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Loads the single "guess" product and, on success, caches it as "home_guess".
	 */
	public static Bundle getGuessProduct() {
		GuessYourFavouriteProductReq req = new GuessYourFavouriteProductReq();
		BaseRes res = requestSender.guessYourFavouriteProduct(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			Y_Product product = (Y_Product) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelable("guess", product);
			ShopCacheUtil.saveObject(product, "home_guess");
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Sends the city's latitude and longitude so the response includes distances, then maps each
	 * returned shop bean into a Y_Shop with a nested Y_Address.
	 */
	public static Bundle getFavouriteShops() {
		MyFavouriteShopAndSameShopMotherReq req = new MyFavouriteShopAndSameShopMotherReq();
		req.setLatitude(CityPreferences.getLatitude(application));
		req.setLongitude(CityPreferences.getLongitude(application));
		BaseRes res = requestSender.getMyFavouriteShop(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			// A success response of another type leaves the Bundle empty and caches nothing.
			MyFavouriteShopAndSameShopMotherRes shopRes = (res instanceof MyFavouriteShopAndSameShopMotherRes ? (MyFavouriteShopAndSameShopMotherRes) res
					: null);
			if (shopRes != null) {
				List<MyConcernedShopResBean> beans = shopRes
						.getSideShopResBeans();
				List<Y_Shop> shops = new ArrayList<Y_Shop>();
				// A null bean list still produces an empty list, which is returned and written to
				// the cache, replacing earlier cached shops.
				if (beans != null) {
					Y_Shop shop;
					Y_Address address;
					for (MyConcernedShopResBean bean : beans) {
						shop = new Y_Shop();
						address = new Y_Address();
						shop.setCode(bean.getTermCode());
						shop.setName(bean.getTermName());
						address.setDetailed(bean.getAddr());
						address.setDistance(bean.getDistance());
						shop.setAddress(address);
						shops.add(shop);
					}
				}
				b.putParcelableArrayList("shops", (ArrayList<Y_Shop>) shops);
				ShopCacheUtil.saveObject(shops,
						"home_favourite_shop");
			}
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Product details go through ShopApi2. fromPage is passed along unchanged, and the resolved
	 * product is returned under "prd".
	 */
	public static Bundle getGoodsDetails(String goodsId, String fromPage) {

		GoodsDetailsReq req = new GoodsDetailsReq();
		req.setId(goodsId);
		req.setFromPage(fromPage);
		BaseRes res = ShopApi2.getInstance(BasicApplication.getInstance()).getProductDetails(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			Y_Product product = (Y_Product) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelable("prd", product);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * The request reuses GoodsDetailsReq with only the id set, and asks for the products related
	 * to goodsId, returned under "prds".
	 */
	public static Bundle getGoodsList(String goodsId) {

		GoodsDetailsReq req = new GoodsDetailsReq();
		req.setId(goodsId);
		BaseRes res = ShopApi2.getInstance(BasicApplication.getInstance()).getRelativeProducts(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Product> product_list = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("prds",
					(ArrayList<Y_Product>) product_list);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * The whole response object is returned under "zone" as a Serializable rather than being
	 * resolved into beans.
	 */
	public static Bundle getBrandZone(String categoryId) {

		BrandZoneInfoReq req = new BrandZoneInfoReq();
		req.setCategoryId(categoryId);
		BaseRes res = requestSender.getBrandZoneInfo(req);

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b.putSerializable("zone", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Asks which coupons apply to the cart, describing the cart with the same JSON that
	 * getProductPoints sends.
	 */
	public static Bundle getCouponsForCart(Y_ShopCar cart) {

		PreOrderCampaignInfoReq req = new PreOrderCampaignInfoReq();
		req.setSrcCode("0");
		req.setPreOrderProdJsonDetail(buildPreOrderProductsJson(cart));
		BaseRes res = requestSender.getPreOrderCampaignInfo(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Coupon> coupons = (ArrayList<Y_Coupon>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("coupons", (ArrayList<Y_Coupon>) coupons);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Returns the shop's allowed payment and delivery types as string lists. The casts require the
	 * response to hold ArrayLists.
	 */
	public static Bundle getPreOrderShopInfo(String shopCode) {
		PreOrderShopInfoReq req = new PreOrderShopInfoReq();
		req.setTermCode(shopCode);
		PreOrderShopInfoRes res = (PreOrderShopInfoRes) requestSender.getPreOrderShopInfo(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<String> payTypes = res.getPayTypes();
			b.putStringArrayList("payTypes", (ArrayList<String>) payTypes);
			List<String> delTypes = res.getDeliverTypes();
			b.putStringArrayList("delTypes", (ArrayList<String>) delTypes);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * The category query always uses the fixed CRM category id "25".
	 */
	public static Bundle getGoodsCategories() {
		GoodsCategoryReq req = new GoodsCategoryReq();
		req.setCrmCategoryId("25");
		GoodsCategoryRes res = (GoodsCategoryRes) requestSender.getProductCategory(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_ProductCategory> prodCats = (ArrayList<Y_ProductCategory>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("cats", (ArrayList<Y_ProductCategory>) prodCats);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Pages through one category's products through the CardApi instance. pageNo and pageSize are
	 * passed through unchanged.
	 */
	public static Bundle getCategoryProducts(Y_ProductCategory cat, int pageNo,
			int pageSize) {
		CategoryProdReq req = new CategoryProdReq();
		req.setCrmCategoryId(cat.getCrmCategoryId());
		req.setCode(cat.getCustomizedId());
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		BaseRes res = productRequests.getCategoryProds(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Product> prods = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("products", (ArrayList<Y_Product>) prods);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	public static Bundle searchGoods(String key) {
		GoodsSearchReq req = new GoodsSearchReq();
		req.setKey(key);
		// The search is by keyword only; the type id is always sent empty.
		req.setTypeId("");
		BaseRes res = requestSender.searchProduct(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Product> prods = (ArrayList<Y_Product>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("products", (ArrayList<Y_Product>) prods);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	public static Bundle setDefaultAddress(Y_ReceiverAddress address) {
		UpdateDefaultGoodsAddressReq request = new UpdateDefaultGoodsAddressReq();
		request.setAddrId(address.getId());
		BaseRes res = null;
		// Without an associated account no request is sent and success is assumed
		if (userInfo.isAsso()) {
			res = requestSender.getDefaultRecptAddress(request);
		} else {
			res = new BaseRes();
			res.setCode("100");
		}

		Bundle b = new Bundle();
		// Both branches end here, so an unassociated user always gets "status" = "success".
		if ("100".equals(res.getCode())) {
			b.putString("status", "success");
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Copies every field of the address into a save request. A null isDefault is sent as "0".
	 */
	public static Bundle addReceiverAddress(Y_ReceiverAddress address) {
		AddRecptAddressReq request = new AddRecptAddressReq();
		request.setAddressId(address.getId());
		request.setProvCode(address.getProvinceCode());
		request.setCityCode(address.getCityCode());
		request.setDistCode(address.getDistrictCode());
		request
				.setIsDefAddr(address.getIsDefault() != null ? address.getIsDefault() : "0");
		request.setPhone(address.getPhone());
		request.setReceiver(address.getReceiverName());
		request.setAddr(address.getDetailed());
		AddRecptAddressRes response = null;

		if (userInfo.isAsso()) {
			response = (AddRecptAddressRes) requestSender.addRecptAddress(request);
		} else {
			// Unassociated users get a local id from System.nanoTime(), so addresses created at
			// different moments get different ids without any server call.
			response = new AddRecptAddressRes();
			response.setCode("100");
			response.setId(System.nanoTime() + "");
		}

		Bundle b = new Bundle();
		if ("100".equals(response.getCode())) {
			b.putString("id", response.getId());
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(response));
		}
		return b;
	}

	public static Bundle updateReceiverAddress(Y_ReceiverAddress address) {
		// An associated member's address is changed by addReceiverAddress's save-address request,
		// whose address id names the address to change.
		if (userInfo.isAsso()) {
			return addReceiverAddress(address);
		}
		// When unassociated, nothing reaches the server and the address's own id is echoed back.
		Bundle b = new Bundle();
		b.putString("id", address.getId());
		return b;
	}

	/**
	 * The request carries no fields of its own. The resolved result must be Parcelable to fit
	 * under "addr".
	 */
	public static Bundle getReceiverAddress() {
		BaseReq request = new BaseReq();
		GetReceiverAddressRes response = (GetReceiverAddressRes) memberRequests
				.getReceiverAddress(request);
		Bundle b = new Bundle();
		if ("100".equals(response.getCode())) {
			b.putParcelable("addr", (Parcelable) Y_ResponseBeanBridgeUtil
					.resolve(response));
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(response));
		}
		return b;
	}

	/**
	 * Sends the device id through testJsonData. A successful call returns an empty Bundle.
	 */
	public static Bundle reportDevice() {
		BaseReq req = new BaseReq();
		req.setDevid(deviceInfo.getDevid());
		BaseRes res = requestSender.testJsonData(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Changes the caller's cart and address objects, setting the payment mode and preferred
	 * delivery type before asOrderRequest, so the request is built from the updated values.
	 */
	public static Bundle submitOrder(Y_ShopCar shopCar,
			Y_ReceiverAddress address, String paymentMode,
			String preferDeliveryType) {
		shopCar.setPayType(paymentMode);
		address.setLastDeliveryType(preferDeliveryType);
		SumtSppCarReq req = shopCar.asOrderRequest(address);

		BaseRes res = null;
		// Associated members submit through batchSubmitOrder; everyone else goes through the
		// non-member cart order call with the same request.
		if (userInfo.isAsso()) {
			res = requestSender.batchSubmitOrder(req);
		} else {
			res = requestSender.getUnmemberCartOrder(req);
		}

		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_ShopCar> processedOrders = (ArrayList<Y_ShopCar>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("processedOrders",
					(ArrayList<Y_ShopCar>) processedOrders);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
			// On failure the response's bid is returned under "bid" along with the error.
			b.putString("bid", ((BatchSubmitOrderRes) res).getBid());
		}
		return b;
	}

	/**
	 * Finds the shops that can fulfil an order for this address, using the device id, full address
	 * text, province and city codes and the preferred delivery type.
	 */
	public static Bundle getDispatchShops(Y_ReceiverAddress address,
			String deliveryType) {
		CanDispatchOrderTermsReq req = new CanDispatchOrderTermsReq();
		req.setDevid(deviceInfo.getDevid());
		req.setDeliveryAddr(address.getFullAddress());
		req.setProvCode(address.getProvinceCode());
		req.setCityCode(address.getCityCode());
		req.setPreferDeliveryType(deliveryType);
		BaseRes res = requestSender.getCanDispatchOrderTerms(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			List<Y_Shop> shops = (ArrayList<Y_Shop>) Y_ResponseBeanBridgeUtil
					.resolve(res);
			b.putParcelableArrayList("shops", (ArrayList<Y_Shop>) shops);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Updates the delivery type stored for address addrId. A successful call returns an empty
	 * Bundle.
	 */
	public static Bundle updateDeliveryType(String deliveryType, String addrId) {
		UpdateDeliveryTypeReq req = new UpdateDeliveryTypeReq();
		req.setDeliveryType(deliveryType);
		req.setAddrId(addrId);
		BaseRes res = requestSender.updateDeliveryType(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * On success the caller gets the Bundle built by resolve in place of the empty one, just as in
	 * getPreOrderBasicInfo.
	 */
	public static Bundle getMyOrderList(int pageNo, int pageSize) {
		GetMyOrderListReq req = new GetMyOrderListReq();
		req.setPageNo(pageNo);
		req.setPageSize(pageSize);
		BaseRes res = requestSender.getUserOrderForms(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b = (Bundle) Y_ResponseBeanBridgeUtil.resolve(res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	public static Bundle getOrderDetails(String id) {
		OrderDetailsReq req = new OrderDetailsReq();
		req.setId(id);
		// The response is cast to HtmlRes and returned whole under "html".
		HtmlRes res = (HtmlRes) requestSender.getOrderDetailsHtml(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b.putSerializable("html", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Sends the receive-product confirmation for this order id and returns the whole response
	 * under "confirm".
	 */
	public static Bundle getConfirmAddress(String orderCode) {
		AddConfRecptAddrReq req = new AddConfRecptAddrReq();
		req.setOrdId(orderCode);
		AddConfRecptAddrRes res = (AddConfRecptAddrRes) requestSender.sumtReceiveProduct(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b.putSerializable("confirm", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * A cancelled order gives an empty Bundle; only failures add entries.
	 */
	public static Bundle cancelOrder(String orderCode) {
		CancelUserOrdReq req = new CancelUserOrdReq();
		req.setOrdCode(orderCode);
		BaseRes res = requestSender.cancelUserOrder(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * The order code goes into the request's id field, and the trace response is returned whole
	 * under "trace".
	 */
	public static Bundle traceOrder(String orderCode) {
		TraceUserOrdFormReqV200 req = new TraceUserOrdFormReqV200();
		req.setId(orderCode);
		TraceUserOrdFormResV200 res = (TraceUserOrdFormResV200) requestSender.traceUserOrderForm(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b.putSerializable("trace", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Asks to buy this order again and returns the resolved Bundle on success.
	 */
	public static Bundle getUserAgainOrder(String orderCode) {
		UserAgainByReq req = new UserAgainByReq();
		req.setId(orderCode);
		UserAgainByRes res = (UserAgainByRes) requestSender.buyAgain(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b = (Bundle) Y_ResponseBeanBridgeUtil.resolve(res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Uses the same source code and cart JSON as getCouponsForCart, but the whole point response
	 * is returned under "points".
	 */
	public static Bundle getProductPoints(Y_ShopCar cart) {
		PreOrderProductPointReq req = new PreOrderProductPointReq();
		req.setSrcCode("0");
		req.setPreOrderProdJsonDetail(buildPreOrderProductsJson(cart));
		BaseRes res = requestSender.getPreOrderProductPoint(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			b.putSerializable("points", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * On success the resolved WeixinPayReq is returned under "payReq" as a Serializable.
	 */
	public static Bundle getWeixinPrePay(String orderCode) {
		WXPrePayInfoReq request = new WXPrePayInfoReq();
		request.setOrderId(orderCode);
		BaseRes response = requestSender.getWeiXinPrePayInfo(request);
		Bundle b = new Bundle();
		if ("100".equals(response.getCode())) {
			WeixinPayReq payReq = (WeixinPayReq) Y_ResponseBeanBridgeUtil
					.resolve(response);
			b.putSerializable("payReq", payReq);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(response));
		}
		return b;
	}

	/**
	 * The whole status response is returned under "status" as a Serializable.
	 */
	public static Bundle checkWeixinPayStatus(String orderCode) {
		CheckWeiXinPayStatusReq request = new CheckWeiXinPayStatusReq();
		request.setOrderId(orderCode);
		CheckWeiXinPayStatusRes response = (CheckWeiXinPayStatusRes) requestSender
				.checkWeiXinPayStatus(request);
		Bundle b = new Bundle();
		if ("100".equals(response.getCode())) {
			b.putSerializable("status", response);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(response));
		}
		return b;
	}

	/**
	 * Sends the caller-built comment. A successful call adds "promotionUrl" only when the response
	 * is a PublishCommentRes with a non-empty URL; otherwise it returns an empty Bundle.
	 */
	public static Bundle submitComment(SubmitCommentReq req) {
		BaseRes res = requestSender.submitShopComment(req);
		Bundle b = new Bundle();
		if ("100".equals(res.getCode())) {
			PublishCommentRes cRes = (res instanceof PublishCommentRes ? (PublishCommentRes) res
					: null);
			if (cRes != null) {
				String promotionUrl = cRes.getPromotionUrl();
				if (!TextUtils.isEmpty(promotionUrl)) {
					b.putString("promotionUrl", promotionUrl);
				}
			}
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * isLogin chooses between the logged-in and anonymous comment queries for the same product id.
	 */
	public static Bundle getProductComments(boolean isLogin, String prodCode) {
		PrdCommentReq req = new PrdCommentReq();
		req.setProductId(prodCode);
		BaseRes res = isLogin ? requestSender.query3TermPrdComment(req) : requestSender
				.query3TermPrdCommentWithoutLogin(req);
		Bundle b = new Bundle();
		// Success needs both code "100" and a PrdCommentRes; a "100" response of any other type
		// goes down the error path.
		if ("100".equals(res.getCode())
				&& (res instanceof PrdCommentRes)) {
			b.putSerializable("comments", res);
		} else {
			b.putParcelable(ERROR_KEY, Y_ErrorResInfo.fromRes(res));
		}
		return b;
	}

	/**
	 * Produces {"campaignId":"","prods":[{"couponCode":...,"prodQuty":[...]}]}. "prods" always
	 * holds exactly one object, and only the cart's first coupon is sent, or "" when there is
	 * none.
	 */
	private static String buildPreOrderProductsJson(Y_ShopCar cart) {
		JSONObject params = new JSONObject();
		JSONObject firstJson = null;
		JSONArray firstArray = null;
		try {
			params.put("campaignId", "");
			firstArray = new JSONArray();
			// The array is added before it is filled. params keeps a reference to the same array
			// object, so entries added later still appear in the output.
			params.put("prods", firstArray);
			firstJson = new JSONObject();
			if (cart.getCoupons() != null && cart.getCoupons().size() > 0) {
				firstJson.put("couponCode", cart.getCoupons().get(0)
						.getCouponCode());
			} else {
				firstJson.put("couponCode", "");
			}
			firstArray.put(firstJson);

			// With a total amount of 0 or less, "prodQuty" is left out and the single object
			// carries only "couponCode".
			if (cart.getTotalAmount() > 0) {
				JSONArray prodsArray = new JSONArray();
				firstJson.put("prodQuty", prodsArray);

				for (Y_ProductPacket packet : cart.getPackets()) {
					JSONObject prodJson = new JSONObject();
					prodJson.put("prodId", packet.getProduct().getId());
					prodJson.put("quty", packet.getAmount());
					// Worked example: a packet shop "A" gives "A". A dummy or null packet shop
					// with product shop "S1" gives "S1". When both are the dummy shop, "" is sent.
					String shopCode = "";
					if (packet.getShop() != null
							&& !Y_Shop.getDummyShop().equals(packet.getShop())) {
						shopCode = packet.getShop().getCode();
					}
					// Falls back to the product's own shop unless that is the dummy shop
					prodJson.put("temnCode", (TextUtils.isEmpty(shopCode)
							&& !Y_Shop.getDummyShop().getCode().equals(
									packet.getProduct().getShopCode()) ? packet
							.getProduct().getShopCode()
							: shopCode));
					prodsArray.put(prodJson);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params.toString();
	}
}
