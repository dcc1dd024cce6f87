/*
 * Holds the logged-in user's profile and session data as a lazily created singleton. A User object
 * is kept in memory, and most of its fields are mirrored into shared preferences, so getters can
 * refill blank values from storage. After login, saveResponseInfoIntoApplication copies a
 * BaseLoginRes into memory and preferences, reloads the cart, broadcasts a cart change, and then
 * logs into the chat service using stored or server-fetched credentials. The class also caches
 * home-page and card data and keeps a cart count as a small JSON string in a cache.
 * removeInfoForLogout clears memory and preferences and drops the singleton.
 */
package com.lanritia.android.member.bean.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.HxLoginInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.CardHomeGlobal;
import com.lanritia.android.member.domain.card.CardNearGlobal;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductRes;
import com.lanritia.android.member.domain.mothershop.HomeActivityRes;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.hyt.activities.message.chat.store.HxLoginInfoStore;
import com.lanritia.chat.impl.ChatSdkHelperImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.lanritia.android.member.global.BroadcastActions;
public class UserInfo extends BaseInfo {

	// 分类
	public static final int FENLEI = 1;

	// 普通
	public static final int NORMAL = 0;

	// 商品架
	public static final int SHANGPINJIA = 2;

	private static BasicApplication app = BasicApplication.getInstance();

	/**
	 * The string constants below are shared-preference keys. The login flow and setters write
	 * them, the getters read them back, and removeInfoForLogout removes them.
	 */
	public static final String USER_ID = "user_id";

	public static final String USER_NAME = "user_name";
	
	public static final String BID = "bid";

	public static final String USER_FOLDER_PATH = "user_folder_path";

	public static final String TEMP_STORE_PATH = "temp_store_path";
	
	public static final String LAST_AVATAR_URL = "last_avatar_url";
	
	public static final String NICK_NAME = "nick_name";
	
	public static final String MOBILE = "mobile";
	
	
	public static final String WEIBO_AVATAR_URL = "weibo_avatar_url";
	
	public static final String WEIBO_NICK_NAME = "weibo_nick_name";
	
	public static final String IS_ASSO = "is_asso";
	
	/**
	 * Only the stored key string matters here; changing it would leave values saved under the old
	 * key unread.
	 */
	public static final String CUSTOMER_INFO_COMPLETE = "customer_into_complete";

	/**
	 * Prefix joined with the bid to form the cache key of the cart-count JSON. For example, bid
	 * "B1" gives "shoppingCart_B1".
	 */
	public static final String SHOPPINGCART_PREF = "shoppingCart_";

	/**
	 * Created by getInstance and reset to null by removeInfoForLogout, so the next getInstance
	 * call builds a fresh object with the new caller's context.
	 */
	private static UserInfo instance;
	
	public static final String HAS_DELIVERY_ADDRESS ="had_delivery_address";
	
	private boolean isUserInfoChanged = false;

	/*
	 * user头像
	 */
	private Bitmap avatarBitmap = null;

	/**
	 * An empty value means the path has not been loaded yet; getUserFolderPath then reads it from
	 * preferences.
	 */
	private String userFolderPath = "";

	private String tempStorePath = "";

	// 存入sp中
	private String lastAvatarUrl = "";

	/*
	 * 是否是关联的android手机
	 */
	private boolean isAsso;

	/*
	 * 消息未读数
	 */
	private String unreadMsgCount = "0";

	/**
	 * Context used for every preference read and write, for the cart broadcast and for the chat
	 * store; TaskUserBasicInfo also reads it directly. The no-argument constructor leaves it null.
	 */
	Context context;

	public UserInfo() {
	}

	public UserInfo(Context context) {
		this.context = context;
	}

	/**
	 * Lazily created by getUser and setUser2. removeInfoForLogout sets it to null, so the next
	 * getUser returns a blank User.
	 */
	private User user;
	/*
	 * 购物车
	 */
	private List<Y_ShopCar_new> shopCarBeanList;
	
	private List<AdvertImageResBean> advertImageBeanList;
	/**
	 * 首页活动
	 */
	HomeActivityRes homeActivityRes;
	/**
	 * 猜你喜欢的良品
	 */
	GuessYourFavouriteProductRes guessYourFavouriteProductRes;
	/**
	 * 我喜欢的店以及与我宝贝相同的宝妈
	 */
	MyFavouriteShopAndSameShopMotherRes favouriteShopAndSameShopMother;
	/**
     * 全国大专题
     */
	GetWholeCountrySubjectRes getWholeCountrySubjectRes;
	
	private boolean isdelMamaCircleAdvertiese = false;

	public boolean isIsdelMamaCircleAdvertiese() {
		return isdelMamaCircleAdvertiese;
	}

	public void setIsdelMamaCircleAdvertiese(boolean isdelMamaCircleAdvertiese) {
		this.isdelMamaCircleAdvertiese = isdelMamaCircleAdvertiese;
	}

	public boolean isUserInfoChanged() {
		return isUserInfoChanged;
	}

	public void setUserInfoChanged(boolean isUserInfoChanged) {
		this.isUserInfoChanged = isUserInfoChanged;
	}

	/**
	 * CRM客户群
	 */
	private String customizedid;

	private String crmCategoryId;
	/**
	 * 关注的品类
	 */
	private String categoryId;

	private String categoryName;
	/**
	 * 专题编号
	 */
	private String temnCode;
	/**
	 * 专题名称
	 */
	private String temnName;
	/**
	 * 是否连续购买
	 */
	public int continueBuySomething;
	
	/**
	 * Created once per instance; removeInfoForNormalExit clears its contents but never replaces
	 * it.
	 */
	private final CardHomeGlobal cardHomeGlobal = new CardHomeGlobal();
	private final CardNearGlobal cardNearGlobal = new CardNearGlobal();
	/*
	 * 收件人地址
	 */
	private List<RecptAddrResBean> recptAddrResBeanList;
	/**
	 * 优惠券
	 */
	private HtmlCoupon coupon;
	/**
	 * Synchronized so that concurrent first calls create only one User. The many accessors that
	 * call it hold the lock only for this check.
	 */
	public synchronized User getUser() {
		if (user == null) {

			user = new User();

		}
		return user;
	}
	
	/**
	 * Copies the profile fields of GetProfileRes into the existing or new User. Fields the
	 * response does not carry, such as mid, bid and username, keep their old values.
	 */
	public synchronized User setUser2(GetProfileRes res) {

		if (user == null) {

			user = new User();

		}
		user.setNick(res.getNickname());
		user.setPoint(res.getPoint());
		user.setAvatar(res.getAvatar());
		user.setMobile(res.getMobile());
		user.setGender(res.getGender());
		user.setChilds(res.getChilds());
		user.setGrowthValue(res.getGrowthValue());
		user.setLevelCode(res.getLevelCode());
		user.setShareCount(res.getShareCount());
		user.setFtfCount(res.getFtfCount());
		user.setMyKnowCount(res.getMyKnowCount());
		return user;
	}

	/**
	 * Builds a new Y_User from the current User's fields on every call, so the result is never
	 * null.
	 */
	public synchronized Y_User getY_User() {
		return new Y_User(String.valueOf(getUser().getMid()), getUser().getBid(), getUser().getUsername(),
				getUser().getGender(), getUser().getNick(), getUser().getAvatar(), getUser().getChilds(), null, "",
						getUser().getGrowthValue(), getUser().getLevelCode(),getUser().isKOL(),getUser().isGoldLevel(),getUser().isAbleDistributeCoupon(),getUser().isGovUser(),getUser().getTag());
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	/**
	 * Starts a TaskUserBasicInfo with an empty BaseReq. When its reply arrives, the task calls
	 * saveResponseInfoIntoApplication on this instance.
	 */
	public void getBasicUserInfo(){
		TaskUserBasicInfo taskUserBasicInfo = new TaskUserBasicInfo(this, context);
		taskUserBasicInfo.execute(new BaseReq());
		
	}
	
	/**
	 * @return true ,表示没有填宝宝信息
	 */
	public boolean hasnoFillbabyInfo(){
		// True when the child list is null or empty.
		if(getUser()==null||getUser().getChilds()==null||getUser().getChilds().isEmpty()){
			return true;
		}
		return false;
	}

	/*
	 * 存储登录后返回信息到内存中
	 */
	public void saveResponseInfoIntoApplication(BaseRes response) {
		if (response == null)
			return;

		// Any exception is logged and ends the method, including a ClassCastException when the
		// response is not a BaseLoginRes. Steps that already ran stay applied; for example, the
		// logged-out flag stays false.
		try {
			BasicApplication.getInstance().setLoggedOut(false);
			BaseLoginRes res = (BaseLoginRes) response;
			// mid is handled first because the user folder and the cart load both depend on it. An
			// empty mid yields 0, so the folder becomes rootPath + "/0".
			long mid = this.setMidOrBid(res);
			this.checkIsAsso(res);
			// With root R and mid 123, the folder is "R/123" and the temp path is "R/123" followed
			// by storePicDirName; both setters also persist the paths.
			String userFolderPath = BasicApplication.getInstance().getRootPath() + "/" + mid;
			this.setUserFolderPath(userFolderPath);
			this.setTempStorePath(userFolderPath + AppConstants.storePicDirName);

			// 存储avatar url
			String avatalUrl = res.getAvatar();
			this.setLastAvatarUrl(avatalUrl);
			SharedPrefsUtils.putCommonString(LAST_AVATAR_URL, avatalUrl, context);
			// 如有更换头像，则avatar Bitmap需要重新初始化
			this.setAvatarBitmap(null);

			String username = res.getUserName();
			this.setUsername(username);
			// Each value is written both to the User and to preferences. The plain setters do not
			// persist, so these explicit writes are what let the getters recover the values after
			// a restart.
			SharedPrefsUtils.putCommonString(USER_NAME, username, context);

			// 第三方用户登录信息
			ThirdPartyInfo.getInstance(context).setWeiboItems(res.getThirdPartyUser());

			String customerInfoCompleted = res.getCustomerInfoCompleted();
			this.setCustomerInfoCompleted(customerInfoCompleted);
			SharedPrefsUtils.putCommonString(CUSTOMER_INFO_COMPLETE, customerInfoCompleted, context);

			String nickname = res.getNick();
			this.setNickname(nickname);
			SharedPrefsUtils.putCommonString(NICK_NAME, nickname, context);

			String mobile = res.getMobile();
			this.setMobile(mobile);
			SharedPrefsUtils.putCommonString(MOBILE, mobile, context);

			String deliveryAddress = res.getHasDeliverAddress();
			this.setHasDeliverAddress(deliveryAddress);
			SharedPrefsUtils.putCommonString(HAS_DELIVERY_ADDRESS, deliveryAddress, context);

			// 宝宝信息
			List<Child> childs = res.getChilds();
			// Children are replaced only when the response carries a non-empty list; an empty or
			// missing list keeps the children already stored.
			if (childs != null && !childs.isEmpty()) {
				getUser().setChilds(childs);
			}

			// The cart is reloaded for the new mid, then a broadcast lets listeners refresh their
			// cart views.
			shopCarBeanList = CartHelper.loadCart(mid, context);
			context.sendBroadcast(new Intent(BroadcastActions.shopCar));
			// The chat login that follows runs last and is keyed by bid, not mid; an exception in
			// any earlier step skips it.
			boolean isGovUser = res.isGovUser();
			getUser().setGovUser(isGovUser);
			// 环信登陆

			this.LoginOnHuanXin(res.getBid());
		} catch (Exception e) {
			LogUtil.error(AppConstants.PROGRESS_TAG, e.getMessage());
		}

	}

	/**
	 * Uses chat credentials stored for this bid when HxLoginInfoStore has them, and logs in at
	 * once. Otherwise it queues a task on AbTaskPool: get() fetches the credentials from the
	 * server, and update() then logs in with them.
	 */
	private void LoginOnHuanXin(String bidString) {
        
		// 优先取得本地数据，加快登陆速度
		final String bid = bidString;
		HxLoginInfoRes item = HxLoginInfoStore.getInstance().findLoginInfo(context, bid);
		if (item == null) { // 没有本地数据再去获取服务器端数据
			AbTaskPool myAbTaskPool = AbTaskPool.getInstance();
			AbTaskItem item1 = new AbTaskItem();
			item1.listener = new AbTaskListener() {
				Activity mActivity = null;
				HxLoginInfoRes res;

				@Override
				public void get() {
					mActivity = BasicApplication.getInstance().getCurrentActivity();
					HxLoginInfoReq request = new HxLoginInfoReq();
					request.setCustomerId(bid);
					request.setSystem("mama100");
					res = (HxLoginInfoRes) ShopApi2.getInstance(context).getHxLoginInfo(request);
				}

				@Override
				public void update() {
					// A null reply stops here without a login attempt. A reply with empty ids is
					// only logged in debug builds and still goes on to doLogonHuanxin.
					if (res == null) {
						if (LogUtil.DEBUG) {
							LogUtil.debug("progress", "登陆环信服务器返回response为空");
						}
						return;
					} else {
						LogUtil.debug("progress", "服务器数据登陆环信：CustomerId:" + res.getCustomerId()
								+ "HX_CustomerId:" + res.getMcCustomerId());

					}
					if (LogUtil.DEBUG &&( TextUtils.isEmpty(res.getCustomerId()) || TextUtils.isEmpty(res.getMcCustomerId()))) {
						// 数据为空时
						LogUtil.debug("progress", "登陆环信服务器返回：CustomerId:" + res.getCustomerId()
								+ "HX_CustomerId:" + res.getMcCustomerId());
					}
					doLogonHuanxin(res);
				}
			};
			myAbTaskPool.execute(item1);
		} else {
			LogUtil.debug("progress", "本地数据登陆环信：CustomerId:" + item.getCustomerId()
					+ "--HX_CustomerId:" + item.getMcCustomerId());
			doLogonHuanxin(item);
		}

	}
	
	/**
	 * Reads the SDK's private sdkInited field through reflection. A missing field, a failed access
	 * or a null value is caught, printed and reported as false, which makes doLogonHuanxin
	 * initialise the SDK again.
	 */
	private boolean isInitEMChatSDK(){
		EMChat chatSDK = EMChat.getInstance();
		if(chatSDK!=null){
			try {
				Field field = EMChat.class.getDeclaredField("sdkInited");
				if(field!=null){
					field.setAccessible(true);
				}
				Object obj = field.get(chatSDK);
				return (Boolean) obj;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
		
	}

	/**
	 * Sets the chat username and password before calling login. Credentials are saved to
	 * HxLoginInfoStore only in onSuccess, so a failed login stores nothing, and server-fetched
	 * credentials are fetched again on the next login.
	 */
	final void doLogonHuanxin(final HxLoginInfoRes res) {
		
		
		if(!isInitEMChatSDK()){//假如环信SDK没有初始化的话，就先初始化
			BasicApplication.getInstance().initChatSdk(BasicApplication.getInstance());
		}
		ChatSdkHelperImpl.getInstance().setUserName(res.getMcCustomerId());
		ChatSdkHelperImpl.getInstance().setPassword(res.getPassword());
		LogUtil.debug("progress", "环信登陆- user: "+res.getMcCustomerId());
		
		try {
			ChatSdkHelperImpl.getInstance().login(new EMCallBack() {

		           
		            @Override
					public void onError(int arg0, String arg1) {
		        	   LogUtil.debug("progress", "环信登陆失败 - "+arg1);
		        	   if(LogUtil.DEBUG){
		        		   
		        	   }
					}

					@Override
					public void onSuccess() {
						LogUtil.debug("progress", "环信登陆成功");
						if(LogUtil.DEBUG){
		        		   
		        	   }
						// 保存用户环信信息
						HxLoginInfoStore.getInstance().saveLoginInfo(context, res);

					}

					@Override
					public void onProgress(int arg0, String arg1) {
						
					}
		        });
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
	}

	/**
	 * Only "1", in any letter case, counts as associated, and any other non-null value stores
	 * false. A null value leaves the preference, the field and the User untouched.
	 */
	private void checkIsAsso(BaseLoginRes res) {
		if (res.getIsAsso() != null) {

			boolean isAsso = false;
			if (res.getIsAsso().equalsIgnoreCase("1")) {
				isAsso = true;
			} else {
				isAsso = false;
			}

			SharedPrefsUtils.putCommonBoolean(IS_ASSO, isAsso, context);
			this.setAsso(isAsso);

			this.getUser().setIsAsso(res.getIsAsso());
		}
	}
	
	/**
	 * An empty mid is stored as 0. A non-numeric mid makes Long.valueOf throw
	 * NumberFormatException; the caller's catch logs it, and the whole save stops before bid is
	 * written.
	 */
	private long setMidOrBid(BaseLoginRes res){
		long mid = 0;
		if(!TextUtils.isEmpty(res.getMid())){
			mid = Long.valueOf(res.getMid());
		}
		
		SharedPrefsUtils.putCommonLong(USER_ID, mid, context);
		getUser().setMid(mid);
		
		// 存储Bid
		String bid = res.getBid();
		SharedPrefsUtils.putCommonString(BID, bid, context);
		this.getUser().setBid(bid);
		return mid;
	}

	/**
	 * When the in-memory path is empty, it is read from preferences and cached through
	 * setUserFolderPath, which also writes it back to preferences.
	 */
	public String getUserFolderPath() {

		if (TextUtils.isEmpty(userFolderPath)) {
			String userFolder = SharedPrefsUtils.getCommonString(USER_FOLDER_PATH, context);
			this.setUserFolderPath(userFolder);
			return userFolder;
		} else {
			return this.userFolderPath;
		}

	}

	public void setUserFolderPath(String userFolderPath) {
		this.userFolderPath = userFolderPath;
		SharedPrefsUtils.putCommonString(USER_FOLDER_PATH, userFolderPath, context);
	}

	public String getTempStorePath() {
		if (TextUtils.isEmpty(this.tempStorePath)) {
			String tempStorePath = SharedPrefsUtils.getCommonString(TEMP_STORE_PATH, context);
			this.setTempStorePath(tempStorePath);
			return tempStorePath;
		} else {
			return this.tempStorePath;
		}

	}

	public void setTempStorePath(String tempStorePath) {
		this.tempStorePath = tempStorePath;
		SharedPrefsUtils.putCommonString(TEMP_STORE_PATH, tempStorePath, context);
	}

	/**
	 * Same refill pattern as the paths: a blank value on the User is read from preferences and
	 * cached on the User. setUsername itself does not write preferences; only the login flow does.
	 */
	public String getUsername() {
		if (TextUtils.isEmpty(getUser().getUsername())) {
			String username = SharedPrefsUtils.getCommonString(USER_NAME, context);
			this.setUsername(username);
			return username;
		} else {
			return getUser().getUsername();
		}

	}

	public void setUsername(String username) {
		this.getUser().setUsername(username);
	}
	
	/**
	 * The mobile number follows the same refill pattern; setMobile does not persist either.
	 */
	public String getMobile() {
		if (TextUtils.isEmpty(getUser().getMobile())) {
			String mobile = SharedPrefsUtils.getCommonString(MOBILE, context);
			this.setMobile(mobile);
			return mobile;
		} else {
			return getUser().getMobile();
		}

	}

	public void setMobile(String mobile) {
		this.getUser().setMobile(mobile);
	}
	
	public String getNickname() {
		if (TextUtils.isEmpty(getUser().getNick())) {
			String nickname = SharedPrefsUtils.getCommonString(NICK_NAME, context);
			this.setNickname(nickname);
			return nickname;
		} else {
			return getUser().getNick();
		}

	}

	public void setNickname(String nickname) {
		this.getUser().setNick(nickname);
	}
	
	/**
	 * The Weibo fields use the same pattern, reading the WEIBO_* preferences when the User holds a
	 * blank value.
	 */
	public String getWeiboAvatarUrl() {
		if (TextUtils.isEmpty(getUser().getWeiboAvatarUrl())) {
			String url = SharedPrefsUtils.getCommonString(WEIBO_AVATAR_URL, context);
			this.setWeiboAvatarUrl(url);
			return url;
		} else {
			return getUser().getWeiboAvatarUrl();
		}

	}
	
	public void setWeiboAvatarUrl(String url) {
		this.getUser().setWeiboAvatarUrl(url);
	}

	public String getWeiboNickname() {
		if (TextUtils.isEmpty(getUser().getWeiboNickname())) {
			String nickname = SharedPrefsUtils.getCommonString(WEIBO_NICK_NAME, context);
			this.setWeiboNickname(nickname);
			return nickname;
		} else {
			return getUser().getWeiboNickname();
		}

	}

	public void setWeiboNickname(String nickname) {
		this.getUser().setWeiboNickname(nickname);
	}

	public String getLastAvatarUrl() {
		if (TextUtils.isEmpty(lastAvatarUrl)) {
			String url = SharedPrefsUtils.getCommonString((LAST_AVATAR_URL), context);
			this.setLastAvatarUrl(url);
			return url;
		} else {
			return this.lastAvatarUrl;
		}

	}

	/**
	 * Updates the User's avatar as well, keeping both copies of the URL in step.
	 */
	public void setLastAvatarUrl(String lastAvatarUrl) {
		this.lastAvatarUrl = lastAvatarUrl;
		getUser().setAvatar(lastAvatarUrl);
	}

	public Bitmap getAvatarBitmap() {

		return this.avatarBitmap;
	}

	/**
	 * The old bitmap is only released here, not recycled; clearMemory is the method that recycles.
	 */
	public void setAvatarBitmap(Bitmap avatarBitmap) {
		if (this.avatarBitmap != null && !this.avatarBitmap.isRecycled()) {
			this.avatarBitmap = null;
		}
		this.avatarBitmap = avatarBitmap;
	}

	
	public String getUnreadMsgCount() {
		return unreadMsgCount;
	}

	/**
	 * Null or empty counts as 0, and "3" gives true. A non-numeric value makes Integer.parseInt
	 * throw NumberFormatException to the caller.
	 */
	public boolean hasUnreadMsgCount() {
		int count = TextUtils.isEmpty(unreadMsgCount) ? 0 : Integer.parseInt(unreadMsgCount);

		return count > 0;
	}

	public void setUnreadMsgCount(String unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getCustomerInfoCompleted() {
		return getUser().getCustomerInfoCompleted();
	}

	public void setCustomerInfoCompleted(String customerInfoCompleted) {
		this.getUser().setCustomerInfoCompleted(customerInfoCompleted);
	}
	
	public String getHasDeliverAddress(){
		return this.getUser().getHasDeliverAddress();
	}
	
	public void setHasDeliverAddress(String hasDeliverAddress){
		this.getUser().setHasDeliverAddress(hasDeliverAddress);
	}

	/**
	 * Reads the preference rather than the field, so the result reflects the last setAsso or
	 * checkIsAsso write even after a restart.
	 */
	public boolean isAsso() {
		if(SharedPrefsUtils.getCommonBoolean(IS_ASSO, context)){
			return true;
		}
		return false;
	}

	public void setAsso(boolean isAsso) {
		this.isAsso = isAsso;
		SharedPrefsUtils.putCommonBoolean(IS_ASSO, isAsso, context);
	}

	/*
	 * 清空所有内存
	 */
	public void clearMemory() {
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	/**
	 * The first caller's context is kept for the whole life of the instance; later contexts are
	 * ignored until logout resets the singleton.
	 */
	public static synchronized UserInfo getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfo(context);
		}

		return instance;
	}

	public void setShopCarBeanList(List<Y_ShopCar_new> shopCarBeanList) {
		this.shopCarBeanList = shopCarBeanList;
	}

	public String getCustomizedid() {
		return customizedid;
	}

	public void setCustomizedid(String customizedid) {
		this.customizedid = customizedid;
	}

	public String getCrmCategoryId() {
		return crmCategoryId;
	}

	public void setCrmCategoryId(String crmCategoryId) {
		this.crmCategoryId = crmCategoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getTemnName() {
		return temnName;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}

	
	
	public int getContinueBuySomething() {
		return continueBuySomething;
	}

	public void setContinueBuySomething(int continueBuySomething) {
		this.continueBuySomething = continueBuySomething;
	}

	/**获取首页呈现卡券缓存
	 */
	public CardHomeGlobal getCardHomeGlobal(){
		return cardHomeGlobal;
	}
	
	
	/**获取我的附近卡券缓存
	 */
	public CardNearGlobal getCardNearGlobal(){
		return cardNearGlobal;
	}

	/**
	 * Creates an empty list on first use so callers can add addresses without a null check.
	 */
	public List<RecptAddrResBean> getRecptAddrResBeanList() {
		if(null==recptAddrResBeanList){
			recptAddrResBeanList = new ArrayList<RecptAddrResBean>();
		}
		return recptAddrResBeanList;
	}

	public void setRecptAddrResBeanList(List<RecptAddrResBean> recptAddrResBeanList) {
		this.recptAddrResBeanList = recptAddrResBeanList;
	}

	

	/**
	 * Does not prune empty carts, so a list holding only empty carts counts as non-empty here even
	 * though getShopCarBeanList would return it empty.
	 */
	public boolean isShopCarBeanListEmpty() {
		if(null==shopCarBeanList||shopCarBeanList.size()<=0){
			return true;
		}
		return false;
	}

	/**
	 * Walks the list from the end and removes every cart whose packets are empty, then returns the
	 * live list. getShopCarBeanListDefaultOrder returns the same list without this pruning.
	 */
	public List<Y_ShopCar_new> getShopCarBeanList() {
		if (null == shopCarBeanList) {
			shopCarBeanList = new ArrayList<Y_ShopCar_new>();
		}
		for(int i=shopCarBeanList.size()-1;i>=0;i--){
			Y_ShopCar_new car = shopCarBeanList.get(i);
			if(car.isPacketsEmpty()){
				shopCarBeanList.remove(car);
			}
		}
		return shopCarBeanList;
	}

	public HtmlCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(HtmlCoupon coupon) {
		this.coupon = coupon;
	}

	public List<Y_ShopCar_new> getShopCarBeanListDefaultOrder() {
		if (null == shopCarBeanList) {
			shopCarBeanList = new ArrayList<Y_ShopCar_new>();
		}
		return shopCarBeanList;
	}
	
	/**
	 * A mid of 0 means unset and triggers a read of the stored USER_ID, which is then cached on
	 * the User.
	 */
	public long getMid() {
		if (getUser().getMid() == 0) {
			long mid = SharedPrefsUtils.getCommonLong(USER_ID, context);
			this.setMid(mid);
			return mid;
		} else {
			return getUser().getMid();
		}
		
	}

	public void setMid(long mid) {
		getUser().setMid(mid);
	}
	
	/**
	 * Same refill pattern for bid, which also forms the cart-count cache key.
	 */
	public String getBid() {
		if(TextUtils.isEmpty(getUser().getBid())){
			String bid = SharedPrefsUtils.getCommonString(BID, context);
			this.setBid(bid);
			return bid;
		}
		return getUser().getBid();
		
	}

	public void setBid(String bid) {
		getUser().setBid(bid);
	}
	
	/**
	 * The setters below call getUser, so setUser(null) must run last; clearing the User earlier
	 * would only recreate one. Callers still holding this object keep the stripped copy, while
	 * getInstance builds a new one.
	 */
	public void removeInfoForLogout(){
		clearMemory();
		removeInfoForNormalExit();
		this.setAvatarBitmap(null);
		this.setNickname("");
		this.clearALLFolderPath();
		this.setLastAvatarUrl("");
		this.setUsername("");
		this.setMobile("");
		this.setUnreadMsgCount("0");
		this.setWeiboAvatarUrl("");
		this.setWeiboNickname("");
		
		SharedPrefsUtils.removeCommonString(UserInfo.USER_NAME,context);
		SharedPrefsUtils.removeCommonString(NICK_NAME,context);
		SharedPrefsUtils.removeCommonString(IS_ASSO,context);
		SharedPrefsUtils.removeCommonString(USER_ID,context);
		SharedPrefsUtils.removeCommonString(MOBILE,context);
		SharedPrefsUtils.removeCommonString(UserInfo.LAST_AVATAR_URL, context);
		SharedPrefsUtils.removeCommonString(UserInfo.WEIBO_AVATAR_URL, context);
		SharedPrefsUtils.removeCommonString(UserInfo.WEIBO_NICK_NAME, context);
		SharedPrefsUtils.removeCommonString(UserInfo.CUSTOMER_INFO_COMPLETE, context);
		SharedPrefsUtils.removeCommonString(UserInfo.USER_FOLDER_PATH, context);
		SharedPrefsUtils.removeCommonString(UserInfo.TEMP_STORE_PATH, context);
		SharedPrefsUtils.removeCommonString(UserInfo.HAS_DELIVERY_ADDRESS, context);
		
		instance = null;
		
		setUser(null);
	}
	
	public void clearALLFolderPath(){
		this.setUserFolderPath("");
		this.setTempStorePath("");
	}
	
	/**
	 * Clears the card caches and the address list but keeps the user's identity; an address list
	 * cleared here reads as no address in isUserHaveNoAddress.
	 */
	public void removeInfoForNormalExit(){
		if(cardHomeGlobal != null)
			cardHomeGlobal.clear();
		if(cardNearGlobal != null)
			cardNearGlobal.clear();
		if(recptAddrResBeanList != null && !recptAddrResBeanList.isEmpty()){
			recptAddrResBeanList.clear();
			recptAddrResBeanList = null;
		}
	}
	
	private String linkUrL = "";

	public String getLinkUrL() {
		return linkUrL;
	}

	public void setLinkUrL(String linkUrL) {
		this.linkUrL = linkUrL;
	}
	/**
	 * 店铺购物车数*/
	public int getShopCarNum(String mMamaId){
		// Example: after initShopCarNum(5), the cache holds {"total":5,}, 12 characters long. The
		// key is found at index 1, substring(1,12) gives "total":5,} with its quotes, the split
		// keeps "total":5, and stripping the key leaves 5.
		int result = 0;
		String keyJsonString ="";
		// An empty mMamaId selects the current user's key. Otherwise mMamaId is used as the whole
		// key, without the prefix.
		if(TextUtils.isEmpty(mMamaId)){
			keyJsonString = SHOPPINGCART_PREF + getBid();
		}else{
			keyJsonString = mMamaId;
		}
		String jsonGoodsIds=Mama100CacheUtil.getString(keyJsonString, "HTML5");
		if(!TextUtils.isEmpty(jsonGoodsIds)){
			int a = 12;
			if(jsonGoodsIds.length() < 12){a = jsonGoodsIds.length();}
			// Only the first 12 characters are searched, so the key must start at index 1, as
			// initShopCarNum writes it. With that layout at most three digits are read; a key
			// missing or outside that range gives a count of 0.
			int pos = jsonGoodsIds.lastIndexOf("\"total\":");
			if (pos < 0 || pos > a) {
				return result;
			}
			String  numString = jsonGoodsIds.substring(pos,a);
			String[] nums = numString.split(",");
			numString =  nums[0].replace("\"total\":", "");
			numString =numString.replace(".", "").replace(",", "");
			numString =numString.replace(":", "").trim();
			if(!TextUtils.isEmpty(numString)){
				try {
					result = Integer.valueOf(numString);
				} catch (NumberFormatException e) {
					LogUtil.error("购物车", "购物车数量转换失败");
				}finally{
				}
			}
		}
		return result;
	}
	
	/**
	 * 购物车中的数量增加*/
	public void addShopCarNum(int i){
		String keyJsonString ="";
		keyJsonString = SHOPPINGCART_PREF + getBid();
		String jsonGoodsIds=Mama100CacheUtil.getString(keyJsonString, "HTML5");
		if(!TextUtils.isEmpty(jsonGoodsIds)){
			int a = 12;
			if(jsonGoodsIds.length() < 12){a = jsonGoodsIds.length();}
			int pos = jsonGoodsIds.lastIndexOf("\"total\":");
			if (pos < 0 || pos > a) {
				return;
			}
			String  numString = jsonGoodsIds.substring(pos,a);
			String[] nums = numString.split(",");
			numString =  nums[0].replace("\"total\":", "");
			numString =numString.replace(".", "").replace(",", "");
			numString =numString.replace(":", "").trim();
			int result = 0;
			if(!TextUtils.isEmpty(numString)){
				result = Integer.valueOf(numString);
			}
			result = result+i;
			// String.replace substitutes every occurrence of the old "total" fragment, not only
			// the first one.
			String resultJosn =jsonGoodsIds.replace(nums[0], "\"total\":"+result );
			Mama100CacheUtil.saveString(resultJosn, keyJsonString, "HTML5");
		}
	 
	}
	
	/**
	 * 初始设置购物车的数量
	 * @param initNum
	 */
	public void initShopCarNum(int initNum) {
		String keyJsonString = "";
		keyJsonString = SHOPPINGCART_PREF + getBid();
		// Writes the layout both readers expect, with the key starting at index 1 and the number
		// followed by a comma.
		String resultJosn = "{\"total\":" + initNum + ",}";
		Mama100CacheUtil.saveString(resultJosn, keyJsonString, "HTML5");
	}

	public List<AdvertImageResBean> getAdvertImageBeanList() {
		return advertImageBeanList;
	}

	public void setAdvertImageBeanList(List<AdvertImageResBean> advertImageBeanList) {
		this.advertImageBeanList = advertImageBeanList;
	}

	public HomeActivityRes getHomeActivityRes() {
		return homeActivityRes;
	}

	public void setHomeActivityRes(HomeActivityRes homeActivityRes) {
		this.homeActivityRes = homeActivityRes;
	}

	public GuessYourFavouriteProductRes getGuessYourFavouriteProductRes() {
		return guessYourFavouriteProductRes;
	}

	public void setGuessYourFavouriteProductRes(GuessYourFavouriteProductRes guessYourFavouriteProductRes) {
		this.guessYourFavouriteProductRes = guessYourFavouriteProductRes;
	}

	public MyFavouriteShopAndSameShopMotherRes getFavouriteShopAndSameShopMother() {
		return favouriteShopAndSameShopMother;
	}

	public void setFavouriteShopAndSameShopMother(MyFavouriteShopAndSameShopMotherRes favouriteShopAndSameShopMother) {
		this.favouriteShopAndSameShopMother = favouriteShopAndSameShopMother;
	}

	

	public GetWholeCountrySubjectRes getGetWholeCountrySubjectRes() {
		return getWholeCountrySubjectRes;
	}

	public void setGetWholeCountrySubjectRes(GetWholeCountrySubjectRes getWholeCountrySubjectRes) {
		this.getWholeCountrySubjectRes = getWholeCountrySubjectRes;
	}

	
	
	/**
	 * Prefixes the key with the Y_User id so each account keeps its own message settings. For
	 * example, id "123" gives "123new_message_config".
	 */
	public String getMessageSettingKey(){
		if(getY_User()!=null){
			return getY_User().getUserId()+"new_message_config";
		}else{
			return "new_message_config";
		}
		
	}
	
	
	 /**
     * 消息：用户是否没有收件地址
     * */
    public boolean isUserHaveNoAddress(){
    	// Reads the field directly rather than through getRecptAddrResBeanList, so it never
    	// creates the list. A null list, for example after removeInfoForNormalExit, counts as no
    	// address.
    	if(recptAddrResBeanList!=null){
    		return recptAddrResBeanList.isEmpty();
    	}else{
    		return true;
    	}
    }

	/**
	 * For example, "abc" gives "abcvaccine_config", while null or empty gives "vaccine_config".
	 */
	public String getVaccineSettingKey(String key){
	    return !TextUtils.isEmpty(key)?key+"vaccine_config":"vaccine_config";
	    
	}

}
