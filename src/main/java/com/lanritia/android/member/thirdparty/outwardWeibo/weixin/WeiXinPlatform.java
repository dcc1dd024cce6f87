/*
 * Process-wide singleton that holds WeChat login state (access token, open id, token result) and
 * sends share messages to the installed WeChat app through the SDK's IWXAPI. Each share method
 * first calls registerApi, which creates and registers the API object once and then reuses it.
 * share routes webpage and image content to shareWebpage and plain text to shareText. Image and
 * webpage messages get a 200x200 thumbnail that is recompressed when it exceeds 32 KB, a
 * transaction id from createTransaction, and a scene picked by the timeline flag. shareImage,
 * shareText and shareWebpage catch any Exception and report failure as false.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.wxapi.WXGetAccessTokenUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinPlatform {
	    
	    /**
	     * Also used as the query parameter name that buildUserInfoUrl writes for the token.
	     */
	    public static final String ACCESS_TOKEN = "access_token";
	    public static final String EXPIRES_IN = "expires_in";
	    public static final String OPEN_ID = "open_id";
	    public static final String NICKNAME = "nickname";
	    
	    public static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

	    /**
	     * Base address that buildUserInfoUrl extends with the token and open id.
	     */
	    public static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
	    

	//TODO 根据官方微信分配的参数
	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
	
	/**
	 * Created on first use by the synchronized getInstance and shared by every caller afterwards.
	 */
	private static WeiXinPlatform instance;	
	
	/**
	 * Starts as an empty string, not null, so the reload in requestWithToken and the null check in
	 * checkAccessToken only trigger after setAccessToken(null).
	 */
	private String accessToken = "";
	private String openId = "";
	/**
	 * Null until registerApi runs; every method here that calls api invokes registerApi first.
	 */
	private IWXAPI api;	
	
	// 缩略图边长
	final int thumbSize = 200;
	final int thumbQuality = 29;
	
	/**
	 * Only stored and returned here; callers set it after the token exchange and read it back
	 * later.
	 */
	WXGetAccessTokenUtil.GetAccessTokenResult accessTokenResult;
	public WXGetAccessTokenUtil.GetAccessTokenResult getAccessTokenResult() {
		return accessTokenResult;
	}

	public void setAccessTokenResult(
			WXGetAccessTokenUtil.GetAccessTokenResult accessTokenResult) {
		this.accessTokenResult = accessTokenResult;
	}

	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public static synchronized WeiXinPlatform getInstance() {
		if (instance == null) {
			instance = new WeiXinPlatform();
		}
		return instance;	
	}
	
	

	
	public String getAccessToken2() {
		return accessToken;
	}
		
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public static String getAppId() {
		return APP_ID;
	}
	
	public static String getAppSecret() {
		return APP_SECRET;	
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	/**
	 * The first context passed wins: once api exists, later calls ignore their context and return
	 * the same object. registerApp announces APP_ID to WeChat so later sendReq calls are accepted,
	 * and false turns off the SDK's signature check.
	 */
	public IWXAPI registerApi(Context context) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, APP_ID, false);
			api.registerApp(APP_ID);
		}
		return api;
	}

	/**
	 * Fills in a null token from the stored third-party info, validates it, and hands the request
	 * to a new WeiXinRequester; a failed check reaches the caller only through callback.onError.
	 */
	public void requestWithToken(String url,
			WeiXinCallback callback) {

		if (accessToken == null ) {
			accessToken = ThirdPartyInfo.getInstance(BasicApplication.getInstance().getApplicationContext()).getWeiXinItems().getAccessToken();
		}
		try {
			checkAccessToken();
		} catch (WeiXinPlatformException e) {
			callback.onError(e);
			return;
		}
		
		WeiXinRequester requester = new WeiXinRequester();
		requester.request(url, accessToken, callback);
	}	
	
	/**
	 * Rejects only null, with code 100007; an empty token passes.
	 */
	private void checkAccessToken() throws WeiXinPlatformException{
		if(accessToken == null) {
			throw new WeiXinPlatformException("token参数为空", 100007);
		}
	}
	/**
	 * 分享图片个人和朋友圈
	 * @param context
	 * @param bitmap
	 * @param timeline
	 * @return
	 */
	public boolean shareImage(Context context,Bitmap bitmap,boolean timeline) {
		// Stays false when bitmap is null or any step throws; otherwise it holds the result of
		// sendReq.
		boolean flag = false;
		
		try {
			if(bitmap !=null){
				registerApi(context);
				// 初始化一个WXImageObject对象
				WXImageObject imgObj = new WXImageObject(bitmap);
				// 用WXImageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				
				
		        // The image is stretched to 200x200 whatever its aspect ratio, encoded at quality
		        // 100, and recompressed at quality 29 if still too big. The size test uses integer
		        // division: 40000 bytes gives 39, which is over 32, so it is recompressed; 33000
		        // bytes gives 32 and is kept.
		        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
		        //调用这个方法去进行二次过滤
		        byte[] bmpData=ImageUtil.bitmapToBytes(thumbBmp, 100, false);
		        //判断如果完成处理后的图片大于32Kb,则继续再处理
		        if((bmpData.length / 1024) > 32){
		        	bmpData=ImageUtil.compressBitmap(thumbBmp, 29);
		        }
		        
				msg.thumbData = bmpData;
				
				
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction id is "img" followed by the current milliseconds, so two image
				// shares in the same millisecond get the same id.
				req.transaction = createTransaction("img");
				req.message = msg;
				// true posts to the Moments timeline; false sends to a single chat.
				req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				
				flag = api.sendReq(req);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.print(e);
		}
		
		return flag;
	}
	
	/**
	 * 分享文本个人和朋友圈
	 * @param context
	 * @param content
	 * @param timeline
	 * @return
	 */
	public boolean shareText(Context context,String content,boolean timeline) {
		boolean flag = false;
		
		try {
			registerApi(context);
			// 初始化一个WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;

			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			// The same text serves as both the message body and its description.
			msg.description = content;

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = createTransaction("text");
			req.message = msg;
			req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

			// 调用api接口发送数据到微信
			flag = api.sendReq(req);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return flag;
	}
	
	
	
	
	/**
	 * Picks the media by priority: a non-empty url gives a webpage titled urlContent and described
	 * by textData; otherwise a bitmap gives an image that uses textData as title and description;
	 * otherwise plain text is sent. Separately, bmp becomes the thumbnail when present, and the
	 * app icon is used when it is absent.
	 */
	public boolean shareWebpage(Context context, String urlContent,String textData, String url, Bitmap bmp,boolean timeline){
		boolean flag = false;
		
		try {
			
			registerApi(context);
			
			
			
			WXWebpageObject webpage;
			WXTextObject textObj;
			WXImageObject imgObj;
			
			WXMediaMessage msg;
			
			// The request is built before the branch so that each branch can set its own
			// transaction type.
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			
			if(!TextUtils.isEmpty(url)) {
				LogUtil.debug("edwar", "shareWebpage");
				webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				msg = new WXMediaMessage(webpage);
				msg.title = urlContent;
				msg.description = textData;
				req.transaction = createTransaction("webpage");
			}else if(bmp != null){
				LogUtil.debug("edwar", "shareSubject");
				//发送图片
				
				msg = new WXMediaMessage();
				imgObj = new WXImageObject(bmp);
				msg.mediaObject = imgObj;
				
				msg.title = textData;
				msg.description = textData;
				
				req.transaction = createTransaction("img");
				
			} else{
				LogUtil.debug("edwar", "shareText");
				//发送文本
				textObj = new WXTextObject();
				textObj.text = textData;
				
				msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				
				req.transaction = createTransaction("text");
			}
			
			
			
			// 设置缩略图
			if(bmp != null) {
				  Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
			        //调用这个方法去进行二次过滤
			        byte[] bmpData=ImageUtil.bitmapToBytes(thumbBmp, 100, false);
			        //判断如果完成处理后的图片大于32Kb,则继续再处理
			        if((bmpData.length / 1024) > 32){
			        	bmpData=ImageUtil.compressBitmap(thumbBmp, 29);
			        }
			        //设置图片
			        msg.thumbData=bmpData;
			} else{			
				  // Fallback thumbnail from the app icon, used whenever no bitmap is given,
				  // including for plain text.
				  msg.thumbData  =  ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon), 100,
	                        true);
			}
			
			req.message = msg;
			req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			
			flag = api.sendReq(req);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flag;
	}	
		
	/**
	 * Both the url and bitmap branches call shareWebpage, which checks the same conditions again.
	 * Only when both are missing does shareText run, with descContent as the text and the title
	 * dropped, so the text branch inside shareWebpage is never reached from here.
	 */
	public boolean share(Context context, String title, String descContent, String url, Bitmap bmp,boolean timeline){
		boolean flag = false;
		LogUtil.error("WeiXinPlatform", "url===>"+ url);
		boolean isTimelineCb =  timeline;
		
		if(!TextUtils.isEmpty(url)){
			LogUtil.debug("edwar", "shareWebpage");
			flag = shareWebpage(context, title, descContent, url, bmp, isTimelineCb);
		}else if(bmp != null){
			flag = shareWebpage(context, title, descContent, url, bmp, isTimelineCb);
		} else{
			flag = shareText(context, descContent, isTimelineCb);
			
		}
		
		return flag;
	}
		
	/**
	 * Registers the API if needed, then compares the API level of the installed WeChat app with
	 * the SDK's minimum level for timeline sharing.
	 */
	public boolean isTimelineSupported(Context context) {	
		registerApi(context);
		return api.getWXAppSupportAPI() >= com.tencent.mm.sdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT;
	}
	

	

	/**
	 * A null type gives just the current milliseconds; any other type is prefixed, for example
	 * "text" followed by the milliseconds.
	 */
	private String createTransaction(String type) {	
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
			
	}
	
	/**
	*
	* @param access_token
	* @param openId
	* @return
	*/
	public static StringBuffer buildUserInfoUrl(String access_token, String openId) { 
	// Static and independent of the stored fields; it yields
	// USER_INFO_URL?access_token=<token>&openid=<openId>. Values are appended without URL
	// encoding, and a null argument is written as "null".
	StringBuffer   sb = new StringBuffer(  
	USER_INFO_URL  
	); 
	
	sb.append( 
	"?"). append(ACCESS_TOKEN). append("="). append(access_token); 
	sb.append( 
	"&"). append( "openid"). append("="). append(openId); 
	return sb;
	}
	
}
