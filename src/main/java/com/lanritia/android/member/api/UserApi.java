/*
 * Wraps the member account calls of the server behind one lazily created shared instance. These
 * cover registration, password, SMS-code and third-party logins, profile, address and baby
 * updates, e-card activation, advert and count queries, and uploads of logs, page views and
 * location. Nearly every method posts its request bean with the inherited postDataWithAccessToken
 * and returns the parsed response as BaseRes. uploadPv and getO2oAdvert use postDataForVistor
 * instead, and updateProfile and uploadLogFile attach a File. registerByEmail is the one method
 * that chains calls: it registers, stores the username, then logs in with the same credentials.
 */
package com.lanritia.android.member.api;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.user.req.PicCodeRes;
import com.lanritia.android.member.activities.user.req.SendMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.req.SetPasswordReq;
import com.lanritia.android.member.activities.user.req.VerifyMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.resbean.VCodeRes;
import com.lanritia.android.member.activities.user.resbean.VerifyMobileSmsCodeRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BasePropertyReq;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.map.UploadUserLbsReq;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Req;
import com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.sys.RefreshHomeRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.ChangePwdReq;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagRes;
import com.lanritia.android.member.domain.user.FeedbackReq;
import com.lanritia.android.member.domain.user.FindPwdReq;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.domain.user.GetReceiverAddressRes;
import com.lanritia.android.member.domain.user.GetTokenReq;
import com.lanritia.android.member.domain.user.GetVerifyCodeReq;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.domain.user.LogoutRes;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.domain.user.RegisterByMobileRes;
import com.lanritia.android.member.domain.user.RegisterReq;
import com.lanritia.android.member.domain.user.RegisterRes;
import com.lanritia.android.member.domain.user.ShareNotificationReq;
import com.lanritia.android.member.domain.user.ShareNotificationRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.domain.user.UpdateBabyInfoRes;
import com.lanritia.android.member.domain.user.UpdateProfileReq;
import com.lanritia.android.member.domain.user.UpdateProfileV220Res;
import com.lanritia.android.member.domain.user.UpdateReceiverAddressReq;
import com.lanritia.android.member.domain.user.UploadLogFileReq;
import com.lanritia.android.member.domain.user.UploadPVReq;
import com.lanritia.android.member.domain.user.UploadPVRes;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.domain.user.UserActivateECardRes;
import com.lanritia.android.member.domain.user.UserCouponNumRes;
import com.lanritia.android.member.domain.user.UserOrderNumRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

/**
 * User endpoints. Login, registration, password change, reset, token and logout go to
 * getHttpsIpAddress(); the rest go to getHttpIpAddress() or, for page views, a stats URL.
 */
public class UserApi extends ClientDataSupportV3 {

	/**
	 * Set once by getInstance and then held for the life of the process.
	 */
	private static UserApi INSTANCE = null;
	/**
	 * Simple class name, used as the log tag in registerByEmail.
	 */
	private final String tag = getClass().getSimpleName();
	private final Context context;

	/**
	 * Private, so getInstance is the only way to get an instance. The Context is handed to
	 * ClientDataSupportV3 and also kept in the context field.
	 */
	private UserApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates the instance on first use under the class lock. The Context given then is the one
	 * stored, and arguments on later calls are ignored.
	 */
	public synchronized static UserApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new UserApi(context);
		}
		return INSTANCE;
	}

	/**
	 * 验证手机号注册接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes registerByMobile(RegisterByMobileReq req) {
		// The cast to BaseLoginRes throws ClassCastException if the call returns any other BaseRes
		// subtype, while a null result passes through. The same cast is used by the other login
		// calls and by getUserBasicInfo.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/registerByMobileV3.action");
		return res;
	}
	
	/**
	 * 使用短信验证码通过手机号注册
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes registerByMobileSmsCode(RegisterByMobileReq req) {
		// SMS-code registration posts to a /security path on the HTTPS host and parses the same
		// BaseLoginRes as the mobile registration above.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/security/registerByMobileSmsCode.action");
		return res;
	}

	/**
	 * 获取验证码接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getVerifyCode(GetVerifyCodeReq req) {
		// The verification-code request goes to getHttpIpAddress(), unlike the registration calls,
		// and parses only BaseRes.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/user/verifyCode.action");
		return res;
	}

	/**
	 * 通过手机号找回密码接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes findPassword(FindPwdReq req) {
		// Mobile password recovery uses the HTTPS host. The email variant below uses
		// getHttpIpAddress() and parses EmailByMatchFlagRes.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpsIpAddress() + "/user/getLoginPwd.action");
		return res;
	}

	/**
	 * 通过邮箱找回密码接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getPasswordByEmail(EmailByMatchFlagReq req) {
		BaseRes res = (EmailByMatchFlagRes) postDataWithAccessToken(req, EmailByMatchFlagRes.class, getHttpIpAddress() + "/user/getLoginPwdByEmail.action");
		return res;
	}

	/**
	 * 帐号密码登录接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes normalLogin(LoginReq req) {
		// Also called from registerByEmail, which builds the LoginReq from the registered email
		// and password.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/normalLogin.action");
		return res;
	}

	/**
	 * 通过邮箱注册接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes registerByEmail(BaseReq req) {
		BaseRes res = new BaseRes();
		res = postDataWithAccessToken(req, RegisterRes.class, getHttpsIpAddress() + "/user/registerByEmail.action");
		// getCode() must be non-null here, because equals is called on it. The username is saved
		// and an automatic login is run only on code "100"; any other code returns the
		// registration response as it is.
		if (res.getCode().equals("100")) {
			// 注册成功后，获得username，并保存在本地
			if (res.getCode().equals("100")) {
				LogUtil.error(tag, res.toString());
				// The cast relies on the response being the RegisterRes requested two lines above.
				String username = ((RegisterRes) res).getUsername();
				// Stores the username in the app-wide UserInfo, which is taken from the
				// application context, before the login runs.
				UserInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).setUsername(username);
			}
			// req must be a RegisterReq, or the casts below throw ClassCastException. Its email
			// becomes the login username and its password is reused.
			LoginReq req1 = new LoginReq();
			req1.setPassword(((RegisterReq) req).getPwd());
			req1.setUsername(((RegisterReq) req).getEmail());
			// The login result replaces the registration result, so on success the caller receives
			// the BaseLoginRes from normalLogin, not a RegisterRes.
			res = normalLogin(req1);// 注册成功后，自动调用登陆
		}
		return res;
	}

	/**
	 * 第三方登录接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes loginByThirdParty(LoginByThirdPartyUserReq req) {
		// Third-party login goes to the V240 path on the HTTPS host and parses BaseLoginRes.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/loginByThirdPartyUserV240.action");
		return res;
	}

	/**
	 * 使用crmmember账号登录
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes mobileLogin(CrmMemberLoginReq req) {
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/mobileLogin.action");
		return res;
	}

	/**
	 * 使用手机号登录---使用获取到的短信验证码
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes loginByMobileSmsCode(CrmMemberLoginReq req) {
		// Uses the same CrmMemberLoginReq and BaseLoginRes as mobileLogin, but posts to a
		// /security path instead of /user.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/security/loginByMobileSmsCode.action");
		return res;
	}

	/**
	 * 刷新首页信息
	 * 
	 * @param req
	 */
	public BaseRes refreshHome(HomeReq req) {
		BaseRes res = postDataWithAccessToken(req, RefreshHomeRes.class, getHttpIpAddress() + "/auth/refreshHomeV2P2.action");
		return res;
	}

	/**
	 * 用户修改密码
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes changePassword(ChangePwdReq req) {
		// Password change is the only /auth call in this class that is sent to the HTTPS host.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpsIpAddress() + "/auth/user/editLoginPwdV2P2.action");
		return res;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getUserProfile(BaseReq req) {
		BaseRes res = postDataWithAccessToken(req, GetProfileRes.class, getHttpIpAddress() + "/auth/user/userInfoV2P2.action");
		return res;
	}

	/**
	 * 获取用户简单信息
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getUserBasicInfo(BaseReq req) {
		// Parses the basic info as BaseLoginRes, the type the login calls return, whereas
		// getUserProfile above parses GetProfileRes.
		BaseRes res = (BaseLoginRes) postDataWithAccessToken(req, BaseLoginRes.class, getHttpIpAddress() + "/auth/user/getUserBasicInfo.action");
		return res;
	}

	/**
	 * 更新个人信息
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes updateProfile(UpdateProfileReq req, File imageFile) {
		// The overload with a File argument also sends imageFile. The response is parsed as
		// UpdateProfileV220Res on the V213 path.
		BaseRes res = postDataWithAccessToken(req, UpdateProfileV220Res.class, getHttpIpAddress() + "/auth/user/updateUserInfoV213.action", imageFile);
		// Logs the whole response at debug level through string concatenation, so a null result
		// logs as "update = null" instead of throwing.
		LogUtil.debug("D", "update = " + res);

		return res;
	}

	/**
	 * 获取收餐地址
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getReceiverAddress(BaseReq req) {
		// Address data comes from the CRM user info path and parses into GetReceiverAddressRes;
		// updateReceiverAddress writes it back through a separate /auth path.
		BaseRes res = postDataWithAccessToken(req, GetReceiverAddressRes.class, getHttpIpAddress() + "/auth/user/crmuserInfo.action");
		LogUtil.debug("D", "get = " + res);
		return res;
	}

	/**
	 * crm更新收餐地址
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes updateReceiverAddress(UpdateReceiverAddressReq req) {
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/user/updateCrmUserInfo.action");
		return res;
	}

	/**
	 * 更新宝宝信息
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes updateBabyInfo(UpdateBabyInfoReq req) {
		BaseRes res = postDataWithAccessToken(req, UpdateBabyInfoRes.class, getHttpIpAddress() + "/auth/user/updateUserChildV213.action");
		return res;
	}

	/**
	 * 上传log日志
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes uploadLogFile(UploadLogFileReq req, File file) {
		// Like updateProfile, this sends the file through the overload with a File argument, but
		// it parses only BaseRes.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sys/uploadLogFileV2P2.action", file);
		return res;
	}

	/**
	 * 上传统计pv
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes uploadPv(UploadPVReq req) {
		// The page-view URL is read from the cached system config under key "pvadd".
		// TextUtils.isEmpty treats a null or empty value as absent, so either case falls back to
		// the default stats path on getHttpIpAddress().
		String url = Mama100CacheUtil.getString("pvadd", "sysconfig");
		if (TextUtils.isEmpty(url)) {
			url = getHttpIpAddress() + "/pointstats/appeventspv";
		}
		// postDataForVistor is used, unlike most calls here, which use postDataWithAccessToken.
		BaseRes res = postDataForVistor(req, UploadPVRes.class, url);
		return res;
	}

	/**
	 * 提交意见反馈
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes submitFeedback(FeedbackReq req) {
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sys/feedbackV2P2.action");
		return res;
	}

	/**
	 * 登出
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes logout(BaseReq req) {
		// Logout goes to the HTTPS host and parses LogoutRes. This method only posts and returns;
		// it changes no local state.
		BaseRes res = postDataWithAccessToken(req, LogoutRes.class, getHttpsIpAddress() + "/user/logout.action");
		return res;
	}

	/**
	 * 分享通知接口
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes shareNotification(ShareNotificationReq req) {
		BaseRes res = postDataWithAccessToken(req, ShareNotificationRes.class, getHttpIpAddress() + "/auth/weibo/photoShareV2P2.action");
		return res;
	}

	/**
	 * 激活电子卡
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes activateECard(UserActivateECardReq req) {
		BaseRes res = postDataWithAccessToken(req, UserActivateECardRes.class, getHttpIpAddress() + "/auth/user/userActivateECard.action");
		return res;
	}

	/**
	 * 激活电子卡(V200接口)
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes activateECardV200(UserActivateECardReq req) {
		// Takes the same request and response types as activateECard; the two calls differ only in
		// the V200 path.
		BaseRes res = postDataWithAccessToken(req, UserActivateECardRes.class, getHttpIpAddress() + "/auth/user/userActivateECardV200.action");
		return res;
	}

	/**
	 * 使用手机号登陆到e卡通
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes loginByECard(LoginWithPhoneToECardReq req) {
		// Sent with postDataWithAccessToken to getHttpsIpAddress() on a path without /auth, as it returns
		// login data like the SSO logins.
		BaseRes res = postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/loginByThirdPartyECardV240.action");
		return res;
	}

	/**
	 * 绑定第三方登录账号
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes bindThirdPartyAccount(LoginByThirdPartyUserReq req) {
		// Binding parses only BaseRes, while loginByThirdParty, which takes the same
		// LoginByThirdPartyUserReq, parses BaseLoginRes.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/weibo/bindingV2P2.action");
		return res;
	}

	/**
	 * 解除绑定第三方登录账号
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes unbindThirdPartyAccount(BaseReq req) {
		// Unbinding sends only the base BaseReq fields.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/weibo/rmBindingV2P2.action");
		return res;
	}

	/**
	 * 上传用户位置
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes uploadUserLbs(UploadUserLbsReq req) {
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sns/uploadUserLbsV210.action");
		return res;
	}

	/**
	 * 获取app token
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getToken(GetTokenReq req) {
		// Unlike the login calls, the token result is not cast, so a response of any BaseRes
		// subtype is returned as is.
		BaseRes res = postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/user/tgtGetToken.action");
		return res;
	}

	/**
	 * 验证此手机号是否已存在
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes validateMobileRegister(RegisterByMobileReq req) {
		// Although this checks a mobile number, it posts to an /auth path on getHttpIpAddress().
		// It parses RegisterByMobileRes rather than the BaseLoginRes of registerByMobile.
		BaseRes res = postDataWithAccessToken(req, RegisterByMobileRes.class, getHttpIpAddress() + "/auth/user/membspValidateMobile.action");
		return res;
	}

	/**
	 * 获取首页图片
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getHomeAdvert(HomeAdvertV22Req req) {
		final String url = getHttpIpAddress() + "/auth/getAdvert.action";
		BaseRes res = new BaseRes();
		// Requires a session. getO2oAdvert fetches the same HomeAdvertV22Res through postDataForVistor
		// on the /o2o path.
		res = postDataWithAccessToken(req, HomeAdvertV22Res.class, url);
		return res;
	}

	/**
	 * 获取首页图片
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getO2oAdvert(HomeAdvertV22Req req) {
		// Visitor variant of getHomeAdvert on the /o2o path. The BaseRes created on the next line
		// is replaced by the post result.
		final String url = getHttpIpAddress()+"/o2o/getAdvert.action";
		BaseRes res = new BaseRes();
		res = postDataForVistor(req, HomeAdvertV22Res.class, url);
		return res;
	}
	
	
	/**
	 * 重设密码-----使用短信验证码
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes resetPassword(SetPasswordReq req) {
		// Reset parses BaseLoginRes, the same type the login calls return, and is sent to the
		// HTTPS host.
		BaseRes res = postDataWithAccessToken(req, BaseLoginRes.class, getHttpsIpAddress() + "/security/resetPassword.action");
		return res;
	}

	/**
	 * 获取手机验证码
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes sendMobileSmsCode(SendMobileSmsCodeReq req) {
		// The SMS code request and the code check go to getHttpIpAddress(), while resetPassword, which
		// uses the code, goes to getHttpsIpAddress().
		BaseRes res = postDataWithAccessToken(req, VCodeRes.class, getHttpIpAddress() + "/security/triggerSendMobileSmsCode.action");
		return res;
	}

	/**
	 * 获取图片验证码
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getPicCode(BaseReq req) {
		// Takes only BaseReq and parses PicCodeRes. It is the one /security call on a .do path;
		// the others use .action.
		BaseRes res = postDataWithAccessToken(req, PicCodeRes.class, getHttpIpAddress() + "/security/getPicCode.do");
		return res;
	}

	/**
	 * 短信验证码校验
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes verifyMobileSmsCode(VerifyMobileSmsCodeReq req) {
		// Checks the code on the same host as sendMobileSmsCode and parses VerifyMobileSmsCodeRes.
		BaseRes res = postDataWithAccessToken(req, VerifyMobileSmsCodeRes.class, getHttpIpAddress() + "/security/verifyMobileSmsCode.action");
		return res;
	}
	
	/**
	 * 获取订单数量
	 * @param req
	 * @return
	 */
	public BaseRes getUserOrderNum(BaseReq req) {
		// The order count, staff check and coupon count paths lack /auth but are still sent with
		// postDataWithAccessToken.
		BaseRes res = postDataWithAccessToken(req, UserOrderNumRes.class, getHttpIpAddress() + "/o2o/shop/userOrderNum.do");
		return res;
	}
	
	/**
	 * 检测是否为内部员工
	 * @param req
	 * @return
	 */
	public BaseRes checkInternalStaff(BaseReq req) {
		// The staff check parses only the common BaseRes fields.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/o2o/user/internalStaff.do");
		return res;
	}
	
	
	/**
	 * 获取我的有效优惠券数量
	 * @param req
	 * @return
	 */
	public BaseRes getUserCouponNum(BaseReq req) {
		// The coupon count path lies under /o2o/coupon and parses into UserCouponNumRes.
		BaseRes res = postDataWithAccessToken(req, UserCouponNumRes.class, getHttpIpAddress() + "/o2o/coupon/countMyEffCoupon.do");
		return res;
	}
	
	/**
	 * The only method in this class taking a BasePropertyReq. It posts to the /sys/pinyou install
	 * path and parses BaseRes.
	 */
	public BaseRes install(BasePropertyReq req){
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/sys/pinyou/install.do");
		return res;
	}

}
