/*
 * Shows the about screen with the version name, a share button and a follow row for a Weibo
 * account. The share button builds a ShareMessageBean with two Weixin entries and passes it to
 * ShareController. The follow row either opens the account page in ThirdPartyWebViewActivity or
 * calls SinaAuthManager.followUser. When the stored token is invalid, it first starts OAuth login
 * with request code 10. A return with result 100 for that request reloads the Weibo data and runs
 * AboutUsLoginTask to bind it.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.SinaFollowCallback;
import com.lanritia.android.member.activities.ThirdPartyLoginActivity;
import com.lanritia.android.member.activities.ThirdPartyWebViewActivity;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends ThirdPartyLoginActivity {

	/**
	 * This bind task is started from onActivityResult, and onDestroy cancels it if it is still
	 * running.
	 */
	private AboutUsLoginTask bindTask;

	CheckBox followCheckBox;

	/**
	 * The Weibo data is read in onCreate and again in reloadSinaBean, and the follow row checks
	 * its token at click time.
	 */
	SinaWeiboBean sinaBean;

	private View followLayout;
	
	private Button shareWeixinButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_us);
		sinaBean = getSinaWeiboBean();
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		// Prefixing "" turns a null version name into the text "null" instead of throwing.
		String localVersionName = "" + AppInfo.getInstance(getApplicationContext()).getLocalVersionName();
		tv_version.setText("版本 V" + localVersionName);
		followLayout = findViewById(R.id.layout_followus);
		followCheckBox = (CheckBox) findViewById(R.id.cbox_isfollow);
		shareWeixinButton = (Button)findViewById(R.id.btn_share_weixin);
		shareWeixinButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ShareMessageBean shareMessageBean = new ShareMessageBean();
				List<SharePlatformsBean> shareList = new ArrayList<SharePlatformsBean>();
				SharePlatformsBean shareWeixinBean = new SharePlatformsBean();
				shareWeixinBean.setType("WEIXIN");
				shareWeixinBean.setTitle("育儿宝：牵手妈妈 只为宝宝");
				shareWeixinBean.setContent("我发现了一个超靠谱的APP，学育儿干货，听专家讲课，巧积分，享优惠，做百分妈妈！");
				shareList.add(shareWeixinBean);
				SharePlatformsBean shareFriendBean = new SharePlatformsBean();
				shareFriendBean.setType("WeiXinFriendSpace");
				shareFriendBean.setTitle("育儿宝：牵手妈妈 只为宝宝");
				shareFriendBean.setContent("我发现了一个超靠谱的APP，学育儿干货，听专家讲课，巧积分，享优惠，做百分妈妈！");
				shareList.add(shareFriendBean);
				shareMessageBean.setList(shareList);
				shareMessageBean.setWebUrl("http://m.babyshop.example/");
				shareMessageBean.setImageUrl(null);
				ShareController controller = new ShareController();
				controller.share(AboutUsActivity.this, shareMessageBean);
				
			}
		});
		// The checkbox stays visible only when the account is already followed and the token is
		// valid, because the next check can hide it again.
		if (SinaWeiboBean.isFollowMama100()) {
			followCheckBox.setChecked(true);

		} else {
			followCheckBox.setVisibility(View.GONE);
		}
		if(!sinaBean.isAccessTokenValid()){
			followCheckBox.setVisibility(View.GONE);
			followLayout.setPadding(0, 12, 0, 12);
		}
		followLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A checked box opens the account page in a web view with action 12, and an
				// unchecked box follows through the API. Both branches ask for login first when
				// the token is invalid.
				if (followCheckBox.isChecked()) {
					if(!sinaBean.isAccessTokenValid()){
						Toast.makeText(AboutUsActivity.this, "请绑定微博后，再操作", Toast.LENGTH_SHORT).show();
						startOAuthLogin(10);
						return;
					}
					Intent intent = new Intent(getApplicationContext(), ThirdPartyWebViewActivity.class)

							.putExtra("url", SinaAuthManager.USER_URL + "/1000000001").putExtra(
									"action", 12);

					startActivity(intent);
				} else {
					if(!sinaBean.isAccessTokenValid()){
						Toast.makeText(AboutUsActivity.this, "请绑定微博后，再操作", Toast.LENGTH_LONG).show();
						startOAuthLogin(10);
						return;
					}
					SinaAuthManager.getInstance().followUser("1000000001", new SinaFollowCallback(AboutUsActivity.this));
				}
			}
		});

		setTitleText(getString(R.string.about_us));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A bind task still running when the screen is destroyed is cancelled and the reference is
		// dropped.
		if (bindTask != null && !bindTask.isCancelled()) {
			bindTask.cancel(true);
			bindTask = null;
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	/**
	 * Back finishes the activity directly, without calling the superclass back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * This is left empty, so a bind result makes no change on this screen.
	 */
	protected void onBindResult(boolean success, int resultCode) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LoginByThirdPartyUserReq mLoginByThirdPartyUserReq = new LoginByThirdPartyUserReq();
		// Request code 10 matches the startOAuthLogin(10) calls above, and only a result of 100
		// binds. The local sinaBean hides the field, and both are read from getSinaWeiboBean right
		// after the reload.
		if (resultCode == 100 && requestCode == 10) {
			reloadSinaBean();
			SinaWeiboBean sinaBean = getSinaWeiboBean();
			mLoginByThirdPartyUserReq.setUserType("sina");
			mLoginByThirdPartyUserReq.setUid(sinaBean.getUid());
			mLoginByThirdPartyUserReq.setAccess_token(sinaBean.getAccessToken());
			mLoginByThirdPartyUserReq.setToken_expire_date(sinaBean.getExpiresIn());
			bindTask = new AboutUsLoginTask(this, this);
			bindTask.displayProgressDialog(R.string.doing_req_message);
			bindTask.execute(new BaseReq[] { mLoginByThirdPartyUserReq });
		}
	}

	@Override
	protected void updateFollowState(boolean isfollow) {
		if (followCheckBox != null) {
			if (isfollow) {
				followCheckBox.setChecked(true);
				followCheckBox.setVisibility(View.VISIBLE);
			} else {
				followCheckBox.setVisibility(View.INVISIBLE);
			}
		}
	}

	protected void refreshFollowState(boolean isfollow) {
	}	

	protected void reloadSinaBean() {
		sinaBean = getSinaWeiboBean();
	}
}
