/*
 * Runs the login entry screen, which offers phone, account, WeiXin, Sina Weibo and QQ login. Phone
 * and account login open other activities; the third-party paths get a token through the parent
 * ThirdPartyLoginActivity and return here through onActivityResult, doSSoLogin or the
 * WeiXinPlatform singleton read in onResume. Each third-party path builds a
 * LoginByThirdPartyUserReq and runs CustomAsyncTask. That task keeps a LoginWithPhoneToECardReq
 * copy in StateHolder, calls UserApi, and then either saves the user or sends the user on to bind
 * a mobile number. The static isLogining and isAccessing flags block new attempts while a request
 * is pending.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTaskWithMessage;
import com.lanritia.android.member.activities.ThirdPartyLoginActivity;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.bean.thirdparty.WeiXinLoginBean;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.service.ServiceUpdateDownloadApk;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QQPlatform;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinBusinessHelper;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatformException;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinUserRes;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.popup.IPAddressChoosePopupWindow;
import com.lanritia.android.member.wxapi.WXGetAccessTokenUtil;
import com.lanritia.android.member.wxapi.WXPayUtil;
import com.tencent.tauth.Tencent;

import java.sql.Timestamp;

/**
 * The public click and loginby methods take a View, the shape Android needs for layout onClick
 * handlers. Inside this class they are also called with null, which works because none of them
 * reads the View.
 */
public class LoginActivity extends ThirdPartyLoginActivity implements View.OnClickListener {
	private Intent update_software_intent = null ;
	/**
	 * Both flags are static, so every instance of this activity shares them. Every login entry
	 * point checks both flags before doing anything. isAccessing is set once a third-party request
	 * starts and cleared in handleResponse.
	 */
	private static boolean isLogining = false;
	private static boolean isAccessing = false;
	private RelativeLayout bottomLayout ;
	/**
	 * Set true only when the slide-in animation ends and false when the slide-out ends. onClick
	 * ignores taps on the panel's login items while it is false, so taps made mid-animation do
	 * nothing.
	 */
	private boolean isThirdParyShow = false ;
	/**
	 * Created only in showChooseAddressWindow, so it stays null unless the debug or special-user
	 * check passed; onDestroy dismisses it.
	 */
	IPAddressChoosePopupWindow pop ;
	
	private RelativeLayout relativeLayout_login_style;
	View linearLayout_sina_weibo;
	View linearLayout_qq;
	View linearLayout_mama100;
	RelativeLayout relativeBottomLayout_login_style;
	RelativeLayout relativity_login;
	/**
	 * Holds the most recent login request, and each new request overwrites it. onDestroy cancels
	 * it if it has not already been cancelled.
	 */
	private CustomAsyncTask task;
	
	private GestureDetector mGestureDetector;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login1v40);
		setTopBarVisibility(View.GONE);
		setBackgroundPicture(R.color.c2);
		// initStateHolder must run before any CustomAsyncTask executes, because doRequest writes
		// into mStateHolder. findViewById must run before setListener, which dereferences the view
		// fields.
		initSystem();
		initStateHolder();
		// Clears the exit flag held in the ProcessInfo singleton each time this screen is created.
		ProcessInfo.getInstance(getApplicationContext()).setToExit(false);
		findViewById();
		setListener();
		
	}
	
	
	
	private void  initStateHolder(){
		 // StateHolder is an inner class, so it needs this activity as its enclosing instance.
		 mStateHolder = this.new StateHolder();
	}
	
	private void checkWeiXinLoginProcess(){
		WXGetAccessTokenUtil.GetAccessTokenResult result = WeiXinPlatform.getInstance().getResult(); 
		if(result == null){
			LogUtil.info(TAG, "isFromWeiXinLogin - false");
		}else{
			// The singleton result is cleared before the login starts. A later onResume, for
			// example after the progress dialog closes, then finds null and does not submit the
			// same token again.
			WeiXinPlatform.getInstance().setResult(null);
			goWeiXinLoginProcess(result);
			LogUtil.info(TAG, "isFromWeiXinLogin - true");
		}
	}
	
	private void showThirdLoginParty(){
		
		// The panel is made visible before the animation starts so that the slide-in is drawn.
		// fillAfter keeps the panel at the animation's end position.
		bottomLayout.setVisibility(View.VISIBLE);
		Animation anima = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.share_push_bottom_in);
		anima.setFillAfter(true);
		bottomLayout.startAnimation(anima);
		bottomLayout.setVisibility(View.VISIBLE);
		
		anima.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				isThirdParyShow = true;
				
			}
		});
		
	}
	
	private void hideThirdLoginParty(){
		Animation anima = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.share_push_bottom_out);
		anima.setFillAfter(true);
		bottomLayout.startAnimation(anima);
		
		anima.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				isThirdParyShow = false;
				
				// fillAfter leaves the panel drawn at its end state, so its bounds are zeroed and
				// it is set GONE. After that it takes no space and no touches.
				bottomLayout.layout(0, 0, 0, 0);
				bottomLayout.setVisibility(View.GONE);
				
			}
		});
		
	}
	
	
	
	private void setListener() {
		relativeLayout_login_style.setOnClickListener(this);
		linearLayout_sina_weibo.setOnClickListener(this);
		linearLayout_qq.setOnClickListener(this);
		linearLayout_mama100.setOnClickListener(this);
		relativeBottomLayout_login_style.setOnClickListener(this);
		relativity_login.setOnClickListener(this);
		
	}
	
	
	private void findViewById(){	
		relativeLayout_login_style = (RelativeLayout) findViewById(R.id.relativeLayout_login_style);
		linearLayout_sina_weibo = findViewById(R.id.linearLayout_sina_weibo);
		linearLayout_qq = findViewById(R.id.linearLayout_qq);
		linearLayout_mama100 = findViewById(R.id.linearLayout_mama100);
		bottomLayout  = (RelativeLayout) findViewById(R.id.login_third_party);
		relativeBottomLayout_login_style = (RelativeLayout) findViewById(R.id.relativeBottomLayout_login_style);
		relativity_login=(RelativeLayout)findViewById(R.id.relativity_login);
	}
	
	private void initSystem(){
		// Starts the throttled update check, then removes any notification this app posted under
		// id 11111.
		checkUpdateAppVersion();
		((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(11111);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs here rather than in onCreate so that the decor view passed to the popup is already
		// attached to a window. The chooser appears only in debug builds or for the one user
		// isSpecialPerson matches.
		if(LogUtil.DEBUG || isSpecialPerson()){
				showChooseAddressWindow();
		}
	}
	
	private boolean isSpecialPerson(){
		// String.valueOf turns the stored user's mid into text so it can be compared with the
		// fixed literal; only that one mid returns true.
		if("3041514".equalsIgnoreCase(String.valueOf(UserInfo.getInstance(getApplicationContext()).getUser().getMid()))){
			return true;
		}
		return false;
	}
	
	private void showChooseAddressWindow(){
		pop = new IPAddressChoosePopupWindow(this,getWindow().getDecorView());
		// INPUT_METHOD_NEEDED lets the popup's fields take keyboard input, and ADJUST_PAN pans the
		// window so the focused field stays visible.
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pop.showPopupWindow();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The WeiXin authorization result is read from the WeiXinPlatform singleton on every
		// resume. It is cleared as soon as it is used.
		checkWeiXinLoginProcess();
		StatisticsUtil.addPV(getApplicationContext(), "0001");
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	private void goWeiXinLoginProcess(WXGetAccessTokenUtil.GetAccessTokenResult result){
		if(result != null){
			// The token result is written into the WeiXin bean's shared preferences first, and the
			// request fields are then read back from that bean.
			getWeixinLogin().setValuesIntoSharedPreference(result);
			WeiXinLoginBean wxLogin = getWeixinLogin();
			
			if(this instanceof LoginActivity){
				StatService.onEvent(this, "LoginSuccess", "WeiXin");
        		BasicApplication.getInstance().trackEvent(this, "LoginSuccess","WeiXin");
        		
				// The user-info lookup runs alongside the login request and reports to
				// WeiXinGetUserLis. Its outcome only updates the stored nickname and profile, or
				// shows a toast; it does not gate the login.
				WeiXinPlatform.getInstance().getUserInf(result.openId,new WeiXinGetUserLis());
				
				LoginByThirdPartyUserReq request = new LoginByThirdPartyUserReq();
				request.setUserType("weixin_app");
				request.setUid(wxLogin.getOpenid());
				request.setAccess_token(wxLogin.getAccessToken());
				request.setToken_expire_date(wxLogin.getExpiresIn());
				task = new CustomAsyncTask(this);
				task.displayProgressDialog(R.string.doing_req_message2);
				task.execute(request);     
				// isAccessing is set after execute, and from then on every login button is ignored
				// until handleResponse clears it.
				isAccessing = true;
			}
		}else{
			LogUtil.info(TAG, TAG+" - GetAccessTokenResult is null");
		}
	}
	
	
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(pop != null && pop.isShowing()){
			pop.dismiss();
			pop = null ;
		}
		// Cancelling stops a pending request from delivering its result to a destroyed screen.
		if(task != null && !task.isCancelled()){
			task.cancel(true);
		}
		// update_software_intent is non-null only if checkUpdateAppVersion started the service
		// during this instance, so only that case shuts it down.
		if(update_software_intent != null){
			shutdownSoftwareUpdateService(update_software_intent);
		}
		// Clears any unused WeiXin result so that a later instance of this screen does not act on
		// a stale token.
		WeiXinPlatform.getInstance().setResult(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has nothing to show.
		return true;
	}

	@Override
    public void onBackPressed() {
			// Calls finish explicitly, so back always closes this screen.
			finish();
	}
	
	public void clickregister(View v) {
		if(!isLogining && !isAccessing){
			startActivity(new Intent(getApplicationContext(),RegisterActivity.class));
		}
	}

	public void clicklogin(View v) {
		if(!isLogining && !isAccessing){
			StatService.onEvent(this, "LoginMethod", "Phone");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod","Phone");
			StatisticsUtil.addPV(getApplicationContext(), "000101");
			startActivity(new Intent(getApplicationContext(),LoginByMobileActivity.class));
		}
	}
	
	public void loginbyweixin(View v){
		if(!isLogining && !isAccessing){
			StatService.onEvent(this, "LoginMethod", "WeiXin");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod","WeiXin");
			StatisticsUtil.addPV(getApplicationContext(), "000102");
			// Without an installed WeiXin client the login is not attempted, and a toast says that
			// WeiXin is not installed on the phone.
			if(WXPayUtil.getInstance(getApplicationContext()).isWXAvilible()){
				LoginByWeixin();
			}else{
				ToastUtil.showLongToast("手机还没安装微信喔~");
			}
		}
	}
	
	public void loginbyweibo(View v) {
		if(!isLogining && !isAccessing){
			StatService.onEvent(this, "LoginMethod", "SinaWB");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod","SinaWB");
			StatisticsUtil.addPV(getApplicationContext(), "000104");
			// Request code 10 marks Sina and 20 marks QQ. The same code comes back as requestCode
			// in onActivityResult or as authorCode in doSSoLogin, where it selects the provider
			// branch.
			author2Method(10);
		}
	}
	public void loginbyqq(View v){
		if(!isLogining && !isAccessing){
			Tencent mTencent = QQPlatform.getInstance().getTencent();
			// The Tencent instance is created once and cached in the QQPlatform singleton, so
			// later taps reuse it.
			if(mTencent == null){
				mTencent = Tencent.createInstance(QQPlatform.getAppId(), this);
				QQPlatform.getInstance().setTencent(mTencent);
			}
			// Uses client single sign-on when the QQ client supports it; otherwise it falls back
			// to the authorization flow with code 20.
			if(mTencent.isSupportSSOLogin(this)){
				StatService.onEvent(this, "LoginMethod", "QQClient");
				BasicApplication.getInstance().trackEvent(this, "LoginMethod","QQClient");
				StatisticsUtil.addPV(getApplicationContext(), "000105");
				LoginByQQClient();
			}else{
				StatService.onEvent(this, "LoginMethod", "QQ");
				BasicApplication.getInstance().trackEvent(this, "LoginMethod","QQ");
				StatisticsUtil.addPV(getApplicationContext(), "000106");
				author2Method(20);
			}
		}
		
	}

	
	public void loginbyemail(View v){
		if(!isLogining && !isAccessing){
			StatService.onEvent(this, "LoginMethod", "MAMA100Account");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod","MAMA100Account");
			StatisticsUtil.addPV(getApplicationContext(), "000200");
			startActivity(new Intent(getApplicationContext(),LoginByEmailActivity.class));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 means the authorization activity returned a token. For example,
		// requestCode 10 reads the Sina bean and sends userType "sina" with its uid, token and
		// expiry.
		if(resultCode == 100){
			LoginByThirdPartyUserReq request = new LoginByThirdPartyUserReq();
			if(requestCode == 10){
				StatService.onEvent(this, "LoginSuccess", "SinaWB");
	        	BasicApplication.getInstance().trackEvent(this, "LoginSuccess","SinaWB");
				SinaWeiboBean bean = getBean_SinaWeibo();
				request.setUserType("sina");
				LogUtil.error(TAG, "Sina -1 - "+new Timestamp(System.currentTimeMillis()));
				request.setUid(bean.getUid());
				LogUtil.error(TAG, "Sina - 1.5 - bean getUid value =  " + bean.getUid());
				LogUtil.error(TAG, "Sina - 2 - "+new Timestamp(System.currentTimeMillis()));
				request.setAccess_token(bean.getAccessToken());
				request.setToken_expire_date(bean.getExpiresIn());
				task = new CustomAsyncTask(LoginActivity.this);
				task.displayProgressDialog(R.string.doing_req_message2);
				task.execute(request);
				isAccessing = true;
			}else if(requestCode == 20){
				StatService.onEvent(this, "LoginSuccess", "QQ");
	        	BasicApplication.getInstance().trackEvent(this, "LoginSuccess","QQ");
				LoginByThirdPartyUserReq qqRequest = new LoginByThirdPartyUserReq();
				LogUtil.error(TAG, "QQ - 1 - "+new Timestamp(System.currentTimeMillis()));
				if(requestCode == 20){
					QQLoginBean bean = getBean_qqlogin();
					qqRequest.setUserType("qq");
					// If the QQ uid is empty, the method returns before any request is sent, so
					// isAccessing stays false and the user can try again.
					if(TextUtils.isEmpty(bean.getUid())){
						return;
					}
					qqRequest.setUid(bean.getUid());
					qqRequest.setAccess_token(bean.getAccessToken());
					qqRequest.setToken_expire_date(bean.getExpiresIn());
				}
				LogUtil.error(TAG, "QQ - 2 - "+new Timestamp(System.currentTimeMillis()));
				task = new CustomAsyncTask(LoginActivity.this);
				task.displayProgressDialog(R.string.doing_req_message2);
				task.execute(qqRequest);  
				isAccessing = true;
			}
		}
		// The choice screen returns the tapped view's id in the "tag" extra. The default of 0 and
		// the tag > 0 check skip the dispatch when the extra is missing.
		if(resultCode ==ThirdPartyLoginChoiceActivity.FROM_LOGINACTIVITY_TO_THIRD){
			int tag=data.getIntExtra("tag", 0);
			if(tag >0){
				switch(tag){
				case R.id.linearLayout_sina_weibo:
					loginbyweibo(null);
					break;
				case R.id.linearLayout_qq:
					loginbyqq(null);
					break;
				case R.id.linearLayout_mama100:
					loginbyemail(null);
					break;
					default:
					break;
				}
			}
		}
	}
	
	@Override
	protected void updateFollowMaMa100CheckBoxStatus(boolean flag) {
		
	}
	
	/**
	 * The update check runs when no time has been stored yet, or when enough time has passed. The
	 * threshold is 30 * 60 = 1800, or 60 when LogUtil.DEBUG is set, in the unit isSoManyTimePassed
	 * takes.
	 */
	private void checkUpdateAppVersion() {
		// 上次app版本更新时间
		String last_time = StorageUtils.getShareValue(getApplicationContext(), "last_app_update_time");
		// An empty stored time falls through to the update. A stored time falls through only once
		// the threshold has passed; otherwise the method returns.
		if (StringUtil.isEmpty(last_time)){
		}else if (!StringUtil.isEmpty(last_time) && ((LogUtil.DEBUG)? DateUtils.isSoManyTimePassed(last_time,60):DateUtils.isSoManyTimePassed(last_time,30 * 60))){
			
		}else{
			return;
		}
		// The current time is saved before the service starts, so recreating this screen inside
		// the threshold does not start the service again.
		long time = System.currentTimeMillis();
		// 记录上次app版本更新时间
		StorageUtils.setShareValue(getApplicationContext(), "last_app_update_time",String.valueOf(time));
		update_software_intent = new Intent(getBaseContext(), ServiceUpdateDownloadApk.class);
		update_software_intent.putExtra("is_auto_flag", true);
		// The intent is kept in update_software_intent so onDestroy can shut the service down, and
		// this activity is registered as the application's current one before the service starts.
		BasicApplication.getInstance().setCurrentActivity(this);
		startService(update_software_intent);
	}
	
	/**
	 * Carries the LoginWithPhoneToECardReq from doRequest to handleResponse. The object is filled
	 * with the token data first, and with mid, username and unionid only if the server returns no
	 * bid.
	 */
	public class StateHolder{
		private LoginWithPhoneToECardReq request;
		
		public LoginWithPhoneToECardReq getRequest() {
			return request;
		}

		public void setRequest(LoginWithPhoneToECardReq request) {
			this.request = request;
		}
		
	}
	private LoginActivity.StateHolder mStateHolder;
	
	@Override
	protected void shareWeiboComplete(boolean isSuccess) {

	}

	@Override
	protected void doSSoLogin(boolean isWeb, int authorCode) {
		LoginByThirdPartyUserReq request = new LoginByThirdPartyUserReq();
		
		if(authorCode == 10){
				SinaWeiboBean bean = getBean_SinaWeibo();
				request.setUserType("sina");
				LogUtil.error(TAG, "Sina -1 - "+new Timestamp(System.currentTimeMillis()));
				request.setUid(bean.getUid());
				LogUtil.error(TAG, "Sina - 1.5 - bean getUid value =  " + bean.getUid());
				LogUtil.error(TAG, "Sina - 2 - "+new Timestamp(System.currentTimeMillis()));
				request.setAccess_token(bean.getAccessToken());
				request.setToken_expire_date(bean.getExpiresIn());
				task = new CustomAsyncTask(LoginActivity.this);
				task.displayProgressDialog(R.string.doing_req_message2);
				task.execute(request);
				isAccessing = true;
			}else if(authorCode == 20){
				LoginByThirdPartyUserReq qqRequest = new LoginByThirdPartyUserReq();
				LogUtil.error(TAG, "QQ - 1 - "+new Timestamp(System.currentTimeMillis()));
				if(authorCode == 20){
					QQLoginBean bean = getBean_qqlogin();
					qqRequest.setUserType("qq");
					qqRequest.setUid(bean.getUid());
					qqRequest.setAccess_token(bean.getAccessToken());
					qqRequest.setToken_expire_date(bean.getExpiresIn());
				}
				LogUtil.error(TAG, "QQ - 2 - "+new Timestamp(System.currentTimeMillis()));
				task = new CustomAsyncTask(LoginActivity.this);
				task.displayProgressDialog(R.string.doing_req_message2);
				task.execute(qqRequest);  
				isAccessing = true;
			}
	}
	
	@Override
	public void onClick(View v) {
		// The parent's onClick runs first, then the switch on the view id. The three panel login
		// items act only while isThirdParyShow is true.
		super.onClick(v);
		switch(v.getId()){
			case R.id.relativeLayout_login_style:
				showThirdLoginParty();
				StatisticsUtil.addPV(getApplicationContext(), "000103");
				break;
			case R.id.linearLayout_sina_weibo:
				if(isThirdParyShow){
					loginbyweibo(null);
				}
				break;
			case R.id.linearLayout_qq:
				if(isThirdParyShow){
					loginbyqq(null);
				}
				break;
			case R.id.linearLayout_mama100:
				if(isThirdParyShow){
					loginbyemail(null);
				}
				break;
			case R.id.relativeBottomLayout_login_style:
				hideThirdLoginParty();
				break;
		}
		
	}
	
	
	
	
	/* 以下自己的实现部分*/
	class WeiXinGetUserLis implements WeiXinBusinessHelper.WeiXinResponseListener {
        @Override
        public void onComplete(final OutwardBaseRes response) {
        	// Handles the WeiXin user-info reply. isFinishing is checked both before posting to
        	// the UI thread and inside the Runnable, since the activity can finish between the
        	// two.
        	if (!isFinishing()) {
        		final WeiXinUserRes xRes = (WeiXinUserRes) response;
        		runOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    					if (!isFinishing()) {
    						// Code "100" means success, and the profile is saved into the WeiXin
    						// bean. Any other code is shown as code:desc in a long toast.
    						if (!xRes.getCode().equals("100")) {
    							Toast.makeText(getApplicationContext(), xRes.getCode() + ":" + xRes.getDesc(), Toast.LENGTH_LONG).show();
    						}else{ 
    							getWeixinLogin().setValuesIntoSharedPreference(xRes);
    							LogUtil.error(TAG, "\n\n>你好，" + getWeixinLogin().getNickname());
    						} 
        	          }
        	        }
        		});
        	}
        }
        @Override
        public void onError(final WeiXinPlatformException e) {
        	if (!isFinishing()) {
	        	runOnUiThread(new Runnable() {
	    			@Override
	    			public void run() {
	    				if (!isFinishing()) {
	    					// Any of these five status codes shows a toast asking the user to
	    					// authorize again and restarts WeiXin authorization. Any other code
	    					// shows the error message and code.
	    					if (e.getStatusCode() == 21327 || e.getStatusCode() == 21314 || e.getStatusCode() == 21315 || e.getStatusCode() == 21316 || e.getStatusCode() == 21317) {
	    						Toast.makeText(getApplicationContext(), "授权已失效，请重新授权", Toast.LENGTH_LONG).show();
	    						LoginByWeixin();
	    					} else {
	    						Toast.makeText(getApplicationContext(), String.format("获取用户信息失败:%s", e.getMessage()+"[code:"+e.getStatusCode())+"]", Toast.LENGTH_LONG).show();
	    					}
	    				}
	    				}
	    		});
        	}
    }
    }

	/**
	 * 执行登录异步请求任务
	 */
	class CustomAsyncTask extends AsyncReqTaskWithMessage {
		public CustomAsyncTask(Activity context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			// Copies the third-party uid, token, expiry and user type into a
			// LoginWithPhoneToECardReq kept in StateHolder before the network call, so that
			// handleResponse can forward it. The request sent to UserApi is the original one,
			// unchanged.
			LoginWithPhoneToECardReq mRequest = new LoginWithPhoneToECardReq()  ;
			LoginByThirdPartyUserReq req = (LoginByThirdPartyUserReq)request;
			// Records which provider is logging in, such as "qq" or "weixin_app", in the
			// ThirdPartyInfo singleton.
			ThirdPartyInfo.getInstance(getApplicationContext()).setThirdPartyLoginType(req.getUserType());
			
			mRequest.setAccess_token(req.getAccess_token()) ;
			mRequest.setToken_expire_date(req.getToken_expire_date());
			mRequest.setUserType(req.getUserType());
			mRequest.setThirdPartyUid(req.getUid());
			
			mStateHolder.setRequest(mRequest);
			
			return UserApi.getInstance(getApplicationContext()).loginByThirdParty(((LoginByThirdPartyUserReq) request));
		}
		@Override
		protected void handleResponse(BaseRes response) {
			// Both flags are cleared before the isFinishing check. Because they are static, they
			// must be cleared even when this screen is closing, or later instances would block
			// every login.
			isLogining = false ;
			isAccessing = false;
			if (!isFinishing()) {
				closeProgressDialog();
				// Codes "100" and "115" are both treated as success. A non-empty bid saves the
				// user and moves on, while an empty bid sends the stored request, completed with
				// mid, username and unionid, to InputMobileFor3rdPartyLoginActivity.
				if ("100".equals(response.getCode())||"115".equals(response.getCode())) {
					if(response instanceof BaseLoginRes){
						BaseLoginRes res = (BaseLoginRes)response;
						String crmId = res.getBid();
						ProcessInfo.getInstance(getApplicationContext()).setLoginFromThirdParty(true);;
						if (!TextUtils.isEmpty(crmId)) {
							
							saveBasicUserInfoAndJumpProcess((BaseLoginRes) response);
							
						} else {
							LoginWithPhoneToECardReq mRequest = mStateHolder.getRequest();
							if(mRequest != null){
								mRequest.setMid(res.getMid());
								mRequest.setUsername(res.getUserName());
								mRequest.setWeixinUnionid(res.getWeixinUnionid());
								Intent intent = new Intent(getApplicationContext(),InputMobileFor3rdPartyLoginActivity.class);
								intent.putExtra("ThirdParyUser", mRequest);
								startActivity(intent);
							}else{
								// Reached when StateHolder has no request, because doRequest did
								// not run for this response; a long toast tells the user the
								// server is busy and to exit and try again.
								ToastUtil.showLongToast("服务器忙,请退出重试");
							}
						}
						
					}else{
						ToastUtil.showLongToast("服务器忙,请退出重试");
					}
				} else {
					LogUtil.error(TAG, " i am here 3"); 
					// Any code other than "100" or "115" is passed as the whole response to
					// ToastUtil, which builds the message shown.
					ToastUtil.showLongToast(response);
				}
			}
		}
	}
	
	
}
