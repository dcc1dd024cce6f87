/*
 * Header of a Y_Ftf detail screen: a WebView that loads the server page for the item's id, a strip
 * of up to six joined-user avatars with the join count, and the discussion count. The header is
 * constructed, usually with a Y_Ftf, and onFinishInflate then runs, either from XML inflation or
 * through init(). That run inflates the layout, finds the views and calls displayDate, which loads
 * the page and fills the strip. updateHeadView swaps in new data and repeats displayDate,
 * reJoinUserList edits the joined list for one leave or join, and destory releases the WebView.
 * mFtf is the shared state, and FtfUserListClickListener also reads it.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class FtfDetailHeadView extends LinearLayout{
	
	/**
	 * Package-private so FtfUserListClickListener can pass it to the next screen; while it is
	 * null, displayDate draws nothing.
	 */
	Y_Ftf mFtf;
	private WebView mWebView;
	/**
	 * displayDate prefixes this with the application's HTTP base URL, then appends the item id and
	 * the auth query parameters.
	 */
	private static final String BASE_URL = "/html5/sns/ftf/activity.html?topicId=";
	private LinearLayout linearlayout_userList_root;
	private TextView tv_joinNum2;
	private TextView tv_discNum2;
	/**
	 * In practice this must be an Activity: onFinishInflate casts the context to Activity, and the
	 * click listener starts activities from it.
	 */
	final Context mContext;
	public static final String TAG = "FtfDetailHeadView";

	public FtfDetailHeadView(Context context) {
		super(context);
		this.mContext = context;
	}

	public FtfDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext  = context;
	}
	

	/**
	 * @param context
	 * @param y_Ftf
	 * @param attrs
	 */
	public FtfDetailHeadView(Context context, Y_Ftf y_Ftf, AttributeSet attrs) {
		super(context, attrs);
		this.mContext  = context;
		this.mFtf = y_Ftf;
	}


	/**
	 * @param context
	 * @param y_Ftf
	 */
	public FtfDetailHeadView(Context context, Y_Ftf y_Ftf) {
		super(context);
		this.mContext = context;
		this.mFtf = y_Ftf;
	}
	
	
	/**
	 * Each call reloads the page with a new tsno and redraws the strip and counts from the new
	 * data.
	 */
	public void updateHeadView(Y_Ftf ftf){
		this.mFtf = ftf;
		displayDate();
		FtfDetailHeadView.this.invalidate();
	}
	
	
	/**
	 * opeFlag 0 removes the first entry with the same userId, and opeFlag 1 appends the user; any
	 * other flag changes nothing but still refreshes the strip. For a leave, all six slots are
	 * hidden before the redraw, so slots past the shorter list stay hidden. For example, with 4
	 * users and one leaving, slots 1-6 are hidden, then slots 1-3 are shown again.
	 */
	public void reJoinUserList(int opeFlag, Y_Ftf ftf, Y_User user){
		List<Y_User> joinuser_list = mFtf.getJoinuser_list();
		if (joinuser_list == null) {
			joinuser_list = new ArrayList<Y_User>();
		}
		
		if (opeFlag == 0) {
			for (Y_User y_User : joinuser_list) {
				// The break right after remove is needed, because continuing a for-each over a
				// list after removing from it can throw ConcurrentModificationException.
				if (y_User.getUserId().equals(user.getUserId())) {
					joinuser_list.remove(y_User);
					break;
				}
			}
			for (int i = 0; i < 6; i++) {
				String viewIdName = "mamacircle_ftf_detail_userimg0" + (i+1);
				ImageView imgView =  (ImageView)linearlayout_userList_root.findViewById(//
						mContext.getResources().getIdentifier(viewIdName, "id", "com.lanritia.android.member"));				
				imgView.setVisibility(View.INVISIBLE);
			}
		} else if (opeFlag == 1) {
			joinuser_list.add(user);
		}
		
		// Writing the list back keeps a list created here, when the old one was null, inside mFtf.
		mFtf.setJoinuser_list(joinuser_list);
		
		if (mFtf.getJoinuser_list() != null && !mFtf.getJoinuser_list().isEmpty()) {
			linearlayout_userList_root.setVisibility(View.VISIBLE);
			// The count comes from registerNum, not from the list size, so it can differ from the
			// number of avatars shown.
			tv_joinNum2.setText(mFtf.getRegisterNum() + "");
			// At most the first six users get a slot, to match the six image views named userimg01
			// to userimg06 in the layout.
			for (int i = 0; i < 
					(mFtf.getJoinuser_list().size() >= 6 ? 6: mFtf.getJoinuser_list().size()); i++) {
				String viewIdName = "mamacircle_ftf_detail_userimg0" + (i+1);
				ImageView imgView =  (ImageView)linearlayout_userList_root.findViewById(//
						mContext.getResources().getIdentifier(viewIdName, "id", "com.lanritia.android.member"));				
				BasicApplication.imageLoader.displayImage(mFtf.getJoinuser_list().get(i).getAvatarUrl(), imgView,// 
						BasicApplication.options_img_default_100);
				imgView.setVisibility(View.VISIBLE);
			}	
		} else {
			linearlayout_userList_root.setVisibility(View.GONE);
		}
		FtfDetailHeadView.this.invalidate();
	}



	/**
	 * Use this for a header built in code, which gets no inflation callback; call it once, since
	 * every run inflates the layout again.
	 */
	public void init(){
        onFinishInflate();
    }
    
	
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(LinearLayout.VERTICAL);
        ((Activity)getContext()).getLayoutInflater().inflate(R.layout.mamacircle_ftf_detail_headview, this);
        initView();
        displayDate();
    }
    
	private void initView() {
		mWebView = (WebView)findViewById(R.id.head_web);
		setWebViewConfigs();
		
		linearlayout_userList_root = (LinearLayout)this.findViewById(R.id.mamacircle_ftf_detail_userList_linearlayout);
		linearlayout_userList_root.setOnClickListener(new FtfUserListClickListener(this));
		
		tv_joinNum2 = (TextView)this.findViewById(R.id.mamacircle_ftf_detail_list_joinnum);
		tv_discNum2 = (TextView)this.findViewById(R.id.mamacircle_ftf_detail_list_discnum);
	}
    

	/**
	 * Builds an authenticated page URL: tsno is unique per load, and authData is "devid|tsno"
	 * DES-encrypted with the application's work key.
	 */
	private void displayDate() {
		if (mFtf != null) {
			BasicApplication mApplication = BasicApplication.getInstance();
			String accessToken = mApplication.getToken();
			String devid = DeviceInfo.getInstance(mApplication).getDevid();
			// devid, the current millis and a value from NumberUtil.getRandom(4) are joined with
			// "|" and hashed by Md5Utils.encryptTo16hex, so each load sends a different tsno.
			String tsno = Md5Utils.encryptTo16hex(devid + "|" + System.currentTimeMillis() + "|" + NumberUtil.getRandom(4));
			String authData = devid + "|" + tsno;
			String encryptStr = null;
			try {
				// If encryption throws, encryptStr stays null and string concatenation puts the
				// text "null" into authData.
				encryptStr = DesUtils.encrypt(mApplication.getWorkKey(), authData.getBytes(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        String url =  BasicApplication.getInstance().getHttpUrl() + BASE_URL + mFtf.getId() + "&accessToken="
	        		+ accessToken + "&devid=" + devid + "&tsno=" + tsno + "&authData=" + encryptStr;
	        // the token and auth data are kept out of the log
	        LogUtil.error(TAG, "url===>" + BASE_URL + mFtf.getId());
			mWebView.loadUrl(url);
			
			
			if (mFtf.getJoinuser_list() != null && !mFtf.getJoinuser_list().isEmpty()) {
				linearlayout_userList_root.setVisibility(View.VISIBLE);
				tv_joinNum2.setText(mFtf.getRegisterNum() + "");
				// All six slots are set: one per joined user (at most six), the rest hidden.
				for (int i = 0; i < 6; i++) {
					String viewIdName = "mamacircle_ftf_detail_userimg0" + (i+1);
					ImageView imgView =  (ImageView)linearlayout_userList_root.findViewById(//
							mContext.getResources().getIdentifier(viewIdName, "id", "com.lanritia.android.member"));				
					if (i < mFtf.getJoinuser_list().size()) {
						BasicApplication.imageLoader.displayImage(mFtf.getJoinuser_list().get(i).getAvatarUrl(), imgView,// 
								BasicApplication.options_img_default_100);
						imgView.setVisibility(View.VISIBLE);
					} else {
						imgView.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				linearlayout_userList_root.setVisibility(View.GONE);
			}
			// The discussion count is set even when the user strip is hidden.
			tv_discNum2.setText(mFtf.getDiscussNum() + "");
		}
	}
    
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setWebViewConfigs() {
    	mWebView.setBackgroundColor(getResources().getColor(R.color.c2));
    	mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    	mWebView.setScrollbarFadingEnabled(false);
    	mWebView.setEnabled(true);
    	// Passing true also drops cached files on disk, so the page is fetched again.
    	mWebView.clearCache(true);
    	WebSettings ws = mWebView.getSettings();
    	ws.setJavaScriptEnabled(true);
    	ws.setLoadWithOverviewMode(true);
    	ws.setUseWideViewPort(true);
    	ws.setAllowFileAccess(true);
    	ws.setPluginState(WebSettings.PluginState.ON);// 开启插件，如果页面有flash 就可以播放(Playing of Flash plugin component)
    	ws.setBuiltInZoomControls(false);
    	ws.setJavaScriptCanOpenWindowsAutomatically(true);
    	
    	// Both clients keep a reference to this header.
    	mWebView.setWebChromeClient(new FtfWebChromeClient(this));
    	mWebView.setWebViewClient(new FtfWebViewClient(this));
    }
    
    
    /**
     * Call this when the screen ends. Afterwards mWebView is null, so displayDate and
     * updateHeadView must not run with data set; the null check makes repeated calls do nothing.
     */
    public void destory(){
    	 if (mWebView != null) {
    		 mWebView.clearCache(true);// 清除缓存
    		 mWebView.clearHistory();
    		 mWebView.removeAllViews();
    		 mWebView.destroy();
    		 mWebView = null;
    	 }
    }
    
}
