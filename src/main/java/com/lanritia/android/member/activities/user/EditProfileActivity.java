/*
 * Drives the screen where a signed-in user edits or completes their profile: nickname, avatar,
 * parent gender, children and favourite parenting-knowledge labels. onCreate copies three intent
 * flags into static fields and builds a ProfileGenderHolder around the user from the intent or the
 * UserInfo singleton. initViews then binds the views, starts the label fetch and fills the fields
 * through refreshProfile. Saving, profile reload and child deletion each go through a RequestTask
 * bound to this activity. Label loading and saving run as AbTaskItem jobs on the shared
 * AbTaskPool, and each listener hands its response back to an on... method here.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.GetAllLabelsReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SetSelectedLabelsReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelListRes;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.activities.vaccine.uiblock.ChildInfoBlock;
import com.lanritia.android.member.activities.vaccine.uiblock.ChildSelectListener;
import com.lanritia.android.member.adapter.profile.ProfileChildListener;
import com.lanritia.android.member.bean.LabelBean;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UpdateBabyInfoReq;
import com.lanritia.android.member.domain.user.UpdateProfileReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.FixedHeightDialog;
import com.lanritia.android.member.widget.popup.SelectLabelPopupWindow;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 编辑/完善个人资料页面
 */
public class EditProfileActivity extends BaseActivity implements  ChildSelectListener, SelectLabelPopupWindow.OnClickConfirmListener{
	
	final String className = getClass().getSimpleName();// 定义当前Activity
	 
	/**
	 * Intent extra keys. The new-third-party flag is read with a literal key, "is_new_third_uid",
	 * instead of a constant.
	 */
	public static final String EXTRA_NICKNAME_BLANK = "is_nickname_blank";
	public static final String EXTRA_FIRST_REGISTER = "is_first_register";
	 
	/**
	 * These flags are static, so every instance of this activity shares them. Each onCreate
	 * overwrites all three, and a missing extra resets its flag to false. isFirstRegister controls
	 * isEditMode, the title bar and back handling; isNewThirdUid is passed to refreshProfile as
	 * its isY_User argument.
	 */
	static boolean isNicknameBlank = false;
	static boolean isFirstRegister = false;
	static boolean isNewThirdUid = false;

	EditText nicknameEdit;
	ImageView avatarView;
	Bitmap avatarBitmap = null;
	RequestTask requestTask = null;
	/**
	 * Request codes for the child add and edit screens. onActivityResult sends any other request
	 * code to the photo picker.
	 */
	protected final int REQUEST_ADD_CHILD = 1000022;
	protected final int REQUEST_EDIT_CHILD = 1000023;
	boolean pendingFlag = false;
	SharePhotoPicker photoHelper = null;
	ProfileGenderHolder profileHelper;

	boolean avatarChanged = false;
	int genderCode = 1;
	int displayMode = 0;
	int maxChildrenCode = 999;

	private RelativeLayout babyInfoLayout;

	private TextView noBabyTitleView;

	private View loginBeforeView;

	private LinearLayout afterLoginLayout;
	private TextView boySexView;
	private TextView girlSexView;
	private TextView sexTextView;
	private TextView mumTextView;
	private TextView dadTextView;
	private ImageView mumIconView;
	private ImageView dadIconView;
	
	private LinearLayout childContainer;
	private ChildInfoBlock childBlock;
	private String sourceTag;
	 
	Activity activity;
	
	/**
	 * The three task items are created once in setupTasks and reused for every execution.
	 */
	private AbTaskPool taskPool;
	private AbTaskItem initTask;
	private AbTaskItem labelTask;
	private AbTaskItem setLabelsTask;
	
	private LinearLayout tagsLayout;
	private TextView tagsTextView;
	/**
	 * The labels the user already has. onLabelsLoaded fills it, and it becomes null when the
	 * server returns an empty list. It is handed to the label popup so those labels start out
	 * selected.
	 */
	private List<LabelBean> selectedLabels;
	private TextView mumSexView;
	private TextView milkDadView;
	/**
	 * Comma-free id string from the label popup. It must be set before setLabelsTask runs, because
	 * the task's get() reads this field.
	 */
	String labelIds;

	private SelectLabelPopupWindow labelPopup = null;
	/**
	 * Time of the last accepted tap on the tags row, in milliseconds. Because it starts at 0, the
	 * first tap always passes the 2000 ms throttle.
	 */
	private long lastClickTime = 0l;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before loadProfileData and initViews, because both look up
		// views by id.
		super.setContentView(R.layout.edit_profile);
		activity = this;
		
		final Intent params = getIntent();
		if(params!=null){
			// Flags default to false when the caller did not put the extra.
			isFirstRegister = params.getBooleanExtra(EXTRA_FIRST_REGISTER, false);
			isNewThirdUid = params.getBooleanExtra("is_new_third_uid", false);
			isNicknameBlank = params.getBooleanExtra(EXTRA_NICKNAME_BLANK, false);			
		}
		
		// Order matters: profileHelper must exist before initViews, because refreshProfile and the
		// gender code read it.
		loadProfileData();
		initViews();
	}

	private void loadProfileData() {
		// The parcelable "Y_User" extra takes precedence; the cached UserInfo user is used only
		// when that extra is absent.
		if(getIntent() != null){
			Y_User user = null;
			if(((Y_User)getIntent().getParcelableExtra("Y_User")) != null){
				user = ((Y_User)getIntent().getParcelableExtra("Y_User"));
			}else {
				user = UserInfo.getInstance(getApplicationContext()).getY_User();
			}
			if(user == null){
				ToastUtil.showLongToast("该用户信息已经丢失，暂不可点击查看用户个人时光轴 ");
				finish();
			}
			
			profileHelper = new ProfileGenderHolder(this, user);
		}else {
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish();
		}
	}
	
	/**
	 * 点击新增宝宝的时候
	 * @param v
	 */
	public void clickAddChild(View v){
		// The three-child limit is counted against the user held by profileHelper, not against the
		// UserInfo cache that onClick uses.
		if( profileHelper.getUser().getChildren().size() >= 3){
			ToastUtil.showLongToast("您最多只能添加3个宝宝哦!");
			return;
		}
		openAddBaby();
	}
	
	/**
	 * Initialize将要使用的UI元素
	 */
	private void initViews(){
		// setupTasks also starts initTask at once, so the user's current labels load in parallel
		// with the rest of view setup.
		taskPool = AbTaskPool.getInstance();
		setupTasks();
		
		noBabyTitleView = (TextView) findViewById(R.id.tv_no_baby_title);
		
		mumTextView = (TextView) findViewById(R.id.textView_mum);
		dadTextView = (TextView) findViewById(R.id.textView_dad);
		mumIconView = (ImageView) findViewById(R.id.imageView_icon_mum);
		dadIconView = (ImageView) findViewById(R.id.imageView_icon_dad);
		girlSexView = (TextView) findViewById(R.id.textView_sex_girl);
		boySexView = (TextView) findViewById(R.id.textView_sex_boy);
		sexTextView = (TextView) findViewById(R.id.textView_sex);
		
		// These views use this activity as their listener, so their taps land in onClick(View)
		// below.
		sexTextView.setOnClickListener(this);
		findViewById(R.id.btn_add_child).setOnClickListener(this);
		mumSexView = (TextView) findViewById(R.id.textView_sex_mum);
		mumSexView.setOnClickListener(this);//妈妈
		milkDadView = (TextView) findViewById(R.id.textView_milk_dad);
		milkDadView.setOnClickListener(this);//奶爸
		
		tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
		tagsLayout.setOnClickListener(this);//您最喜欢的育儿知识
		tagsTextView = (TextView) findViewById(R.id.tv_tags);
		
		loginBeforeView = findViewById(R.id.relativeLayout_lgoin_before);
		afterLoginLayout = (LinearLayout)findViewById(R.id.linearLayout_after_login);
		
		nicknameEdit = (EditText)  findViewById(R.id.edt_nickname);
		avatarView = (ImageView)findViewById(R.id.avatar_layout);
		babyInfoLayout = (RelativeLayout) findViewById(R.id.baby_info_title);
		
		// Tapping the avatar background closes the keyboard first so the picker dialog is not
		// covered.
		findViewById(R.id.layout_img_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	hideSoftKeyboard();
                EditProfileActivity.this.onAvatarClick();
            }//onclick
        });
		
		setupTitleBar();
		
		setTitleBarVisibility(View.VISIBLE);
		
		childContainer = (LinearLayout)findViewById(R.id.ll_child_container);
		// Must run last, because it writes into nearly every view found above.
		refreshProfile(isFirstRegister, isNewThirdUid);
	}
	
	/**
	 * Anything except first registration counts as edit mode. The result is passed as the loggedIn
	 * argument of applySexSelection.
	 */
	final boolean isEditMode() {
		return (!isFirstRegister);
	}
	
	/**
	 * In logged-in mode it shows the after-login block and picks the boy or girl icon with a
	 * case-insensitive match; any other value leaves both icons as they were. Otherwise it colours
	 * the mum/dad labels through applySexValue and shows the pre-login block.
	 */
	private void applySexSelection(String sex, boolean loggedIn) {
	
		if (loggedIn) {
			
			showLoggedInView();
			
			if (!TextUtils.isEmpty(sex) && sex.equalsIgnoreCase("male")) {
				boySexView.setVisibility(View.VISIBLE);
				girlSexView.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(sex) && sex.equalsIgnoreCase("female")) {
				girlSexView.setVisibility(View.VISIBLE);
				boySexView.setVisibility(View.GONE);
			}
			
		} else {
			String gender = profileHelper.getNormalizedGender();//性别
			applySexValue(gender);
						
			loginBeforeView.setVisibility(View.VISIBLE);
			afterLoginLayout.setVisibility(View.GONE);
		}
	}
	
	private void setSexLabel(int drawId, String text) {
		// setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set
		// from its minimum size first.
		Drawable drawable = getResources().getDrawable(drawId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		sexTextView.setCompoundDrawables(drawable, null, null, null);
		sexTextView.setText(text);
	}

	private void showLoggedInView() {
		loginBeforeView.setVisibility(View.GONE);
		afterLoginLayout.setVisibility(View.VISIBLE);
		// The listener is replaced on every call, and each tap builds a fresh gender dialog.
		afterLoginLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createSexDialog().show();			
			}
		});
	}

	private void showLoggedOutView() {
		loginBeforeView.setVisibility(View.VISIBLE);
		afterLoginLayout.setVisibility(View.GONE);
	}

	/**
	 * The chosen label gets its highlight colour (b11 for mum, b7 for dad) and the other label
	 * goes back to b2. The gender is stored locally and only reaches the server on save.
	 */
	private void selectSexByViewId(int viewId) {
		if (viewId == R.id.textView_sex_mum) {
			milkDadView.setTextColor(getResources().getColor(R.color.b2_new));
			mumSexView.setTextColor(getResources().getColor(R.color.b11_new));
			
			profileHelper.setGender("female");
		} else if (viewId == R.id.textView_milk_dad) {
			milkDadView.setTextColor(getResources().getColor(R.color.b7_new));
			mumSexView.setTextColor(getResources().getColor(R.color.b2_new));
			
			profileHelper.setGender("male");
		}
	}
	
	/**
	 * Same colouring as selectSexByViewId, but driven by a gender string. The match is exact and
	 * case-sensitive, so null, empty or "Male" changes nothing.
	 */
	private void applySexValue(String sex) {
		if (!TextUtils.isEmpty(sex) && sex.equals("female")) {
			milkDadView.setTextColor(getResources().getColor(R.color.b2_new));
			mumSexView.setTextColor(getResources().getColor(R.color.b11_new));
			
			profileHelper.setGender("female");
		} else if (!TextUtils.isEmpty(sex) && sex.equals("male")) {
			milkDadView.setTextColor(getResources().getColor(R.color.b7_new));
			mumSexView.setTextColor(getResources().getColor(R.color.b2_new));
			
			profileHelper.setGender("male");
		}
	}
	
	@Override
	public void onClick(View view) {
		// BaseActivity's handler runs first, then the ids specific to this screen are handled.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.relativeLayout_sex_girl:
			highlightSexOption(R.id.relativeLayout_sex_girl);
			break;
		case R.id.relativeLayout_sex_boy:
			highlightSexOption(R.id.relativeLayout_sex_boy);
			break;
		case R.id.btn_add_child:
			// Here the limit is checked against the cached UserInfo user's child list. The check
			// is skipped if that user or list is null.
			if(UserInfo.getInstance(this).getUser() != null
			   && UserInfo.getInstance(this).getUser().getChilds() != null
			   &&  UserInfo.getInstance(this).getUser().getChilds().size() >= 3){
				ToastUtil.showLongToast("您最多只能添加3个宝宝哦!");
				break;
			}
			openAddBaby(); //点击添加按钮
			
			break;
		case R.id.avatar_layout:
			hideSoftKeyboard();
            onAvatarClick();
            break;
		case R.id.textView_sex_mum://妈妈
			selectSexByViewId(R.id.textView_sex_mum);
			break; 
		case R.id.textView_milk_dad://奶爸
			selectSexByViewId(R.id.textView_milk_dad);
			break;
		case R.id.ll_tags://点击“您喜欢的育儿知识”一条
			// Throttles the label fetch. For example, a tap at 10000 ms is accepted; a tap at
			// 11500 is ignored (1500 < 2000); a tap at 12100 is accepted and becomes the new
			// reference time.
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastClickTime >= 2000) {
				lastClickTime = currentTime;
				taskPool.execute(labelTask);
			}
			break;
		}
	}
	
	/**
	 * Swaps text colour and icon so that exactly one of mum or dad appears selected; any other id
	 * changes nothing.
	 */
	private void highlightSexOption(int viewId) {
		if (viewId == R.id.relativeLayout_sex_girl) {
			mumTextView.setTextColor(getResources().getColor(R.color.b11_new));
			dadTextView.setTextColor(getResources().getColor(R.color.b2_new));
			mumIconView.setBackgroundResource(R.drawable.icon_red_yes);
			dadIconView.setBackgroundResource(R.drawable.icon_dad);
			
		} else if (viewId == R.id.relativeLayout_sex_boy) {
			mumTextView.setTextColor(getResources().getColor(R.color.b7_new));
			dadTextView.setTextColor(getResources().getColor(R.color.b2_new));
			mumIconView.setBackgroundResource(R.drawable.icon_mum);
			dadIconView.setBackgroundResource(R.drawable.icon_blue_yes);
		}
		
	}
	
	private void refreshProfile(boolean isFirstRegister, boolean isY_User) {
		// applyUserData fills the nickname and avatar and clears the dirty flag. The branches
		// below may then override them.
		applyUserData(profileHelper.getUser());
		// First registration wins over the third-party case: its avatar is cleared and left clean.
		// A new third-party user instead gets the Weibo nickname and avatar, marked dirty so that
		// leaving asks for confirmation.
		if (isFirstRegister) {
			showAvatar(null, false);
		} else if(isY_User) {
			fillWeiboNickname();
			showAvatar(UserInfo.getInstance(getApplicationContext()).getWeiboAvatarUrl(),
					true);
		}
		
		applySexSelection(profileHelper.getNormalizedGender(), isEditMode());
	}

	/**
	 * 填充微博昵称
	 */
	private void fillWeiboNickname() {
		String nickName = UserInfo.getInstance(getApplicationContext()).getWeiboNickname();
		nicknameEdit.setText(nickName);
	}
	
	/**
	 * 重新请求用户资料
	 */
	final void requestProfileData() {
		// Reloads the profile with an empty BaseReq. The response is handled by RequestTask
		// together with this activity. When offline, only a toast is shown.
		if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			BaseReq req = new BaseReq();
			RequestTask profileTask = new RequestTask(this, this);
			profileTask.displayProgressDialog(R.string.doing_req_message);
			profileTask.execute(new BaseReq[] { req });
		} else {
			ToastUtil.showShortToast(this.getResources().getString(R.string.check_network), getApplicationContext());
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onResume() {
		//debug-->
		if (AppConstants.traceEnabled)
			Debug.startMethodTracing("activity_trace");
		super.onResume();
		// The baby section stays hidden for logged-out users, new third-party users and first
		// registration. Otherwise it is re-evaluated on every resume, which also covers returning
		// from the child editor.
		if(!isLoggedIn() || isNewThirdUid || isFirstRegister) {
			hideBabyInfo();
		}else{
			updateBabyInfoVisibility();
		}
		if (AppConstants.traceEnabled)
			Debug.stopMethodTracing();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	/**
	 * 设置标题栏
	 */
	private void setupTitleBar(){
		// Both branches set the same title.
		if (isFirstRegister) {
			setTitleRes(R.string.my_profile);
		}else{
			setTitleRes(R.string.my_profile);
		}
		
		//输入昵称
		if(isFirstRegister || isNicknameBlank){
			setLeftButtonText("返回");
			setLeftButtonVisibility(View.GONE);
		}
	
		//更改右侧按钮
		setRightButtonText("保存");
	}
	
	
	private void hideBabyInfo() {
		babyInfoLayout.setVisibility(View.GONE);
		noBabyTitleView.setVisibility(View.GONE);
	}
	
	//获取宝宝信息
	private void updateBabyInfoVisibility(){
		// Exactly one of the baby list header or the "no baby" title is shown, chosen by whether
		// the held user has at least one child.
		if(profileHelper!=null && profileHelper.getUser()!=null && profileHelper.getUser().getChildren() !=null && profileHelper.getUser().getChildren().size() > 0 ){
			babyInfoLayout.setVisibility(View.VISIBLE);
			noBabyTitleView.setVisibility(View.GONE);
		}else {
			babyInfoLayout.setVisibility(View.GONE);
			noBabyTitleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful add or edit only triggers a full profile reload; the child editor's result
		// data is not read.
		switch (requestCode) {
			case REQUEST_ADD_CHILD:
				if (resultCode == Activity.RESULT_OK) {
					requestProfileData();
					
				}
				break;
			case REQUEST_EDIT_CHILD:
				if (resultCode == Activity.RESULT_OK) {
					requestProfileData();
				}			
				break;
			default:
				// The picker is built lazily, so it may not exist yet when its result arrives, for
				// example on a recreated instance; ensurePhotoHelper creates it before forwarding.
				ensurePhotoHelper();
				photoHelper.handleActivityResult(requestCode, resultCode, data, false);
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only the most recent requestTask is cancelled. Reload tasks started by
		// requestProfileData are held in a local variable and are not tracked here.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		
		// In ordinary editing the left button just closes the page. After registration or a new
		// third-party login it leads to the home screen, with a warning first if the avatar is
		// dirty. Confirming that warning clears the cached avatar bitmap.
		if(!isNewThirdUid && !isFirstRegister){
			finish();		
		}else{
			if (isAvatarDirty()) {
				showAlertDialog(getString(R.string.edit_profile_warning1), 0, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismissConfirmDialog();
						
						UserInfo.getInstance(getApplicationContext()).setAvatarBitmap(null);
						
						goToNextPage();
					}
				});
			} else {
				goToNextPage();
			}
		}
	}
	
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// rightButton is the title-bar button from BaseActivity, labelled "保存" in setupTitleBar.
		clicksubmit(rightButton);//点击上传到服务器
	}
	
	@Override
	public void onBackPressed() {
		
		// Back is swallowed while the nickname must be completed. Otherwise it behaves like the
		// left button. super.onBackPressed is never called, so leaving depends on
		// onLeftButtonClick.
		if(isFirstRegister || isNicknameBlank){
			return;
		}
		
		onLeftButtonClick();
	}
	
	
	private void ensurePhotoHelper() {
		if (photoHelper == null) {
			LogUtil.info(getClass(), "photoHelper==null");
			
			// Crop-mode picker whose callback decodes the chosen image through the content
			// resolver and shows it in place of the old avatar.
			photoHelper = new SharePhotoPicker(this, SharePhotoPicker.MODE_CROP) {
				@Override
				public void onImageReady(Uri imageUri, boolean cropped) {
					try {
						
						StatService.onEvent(EditProfileActivity.this, "MemberInfo", "finishHead");
						BasicApplication.getInstance().trackEvent(EditProfileActivity.this, "MemberInfo", "finishHead");
						
						avatarBitmap = MediaStore.Images.Media.getBitmap(EditProfileActivity.this.getContentResolver(), imageUri);
						
						//更新图片
						Bitmap bitmap = UserInfo.getInstance(EditProfileActivity.this.getApplicationContext()).getAvatarBitmap();
						// The avatar is marked dirty when nothing is cached or the new bitmap is
						// not equal to the cached one. This callback never clears the flag.
						if (bitmap == null || !avatarBitmap.equals(bitmap)) {
							setAvatarDirty(true);
						}
						
						avatarView.setBackgroundDrawable(null);
						avatarView.setImageBitmap(avatarBitmap);
						avatarView.requestFocusFromTouch();
						avatarView.requestFocus();
						
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						ToastUtil.showLongToast("头像图片读取失败，请重新选择");
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtil.showLongToast("头像图片读取失败，请重新选择");
					}
				}
			};
		}
	}
	
	
	/**
	 * 确认删除所选宝宝
	 */
	@Override
	public void onChildSelected(Child child) {
		// Selecting a child in ChildInfoBlock leads straight to the delete confirmation.
		confirmDeleteBaby(child);

	}
	
	/**
	 * A null user leaves every view as it is. An empty nickname falls back to the Weibo nickname,
	 * and the avatar URL is shown with the dirty flag cleared.
	 */
	void applyUserData(Y_User user) {
		if (user != null) {
			
			if(!TextUtils.isEmpty(user.getNickname())){
				nicknameEdit.setText(user.getNickname());
			}
			else{
				fillWeiboNickname();
			}
			
			showAvatar(user.getAvatarUrl(), false);
			
			bindChildren(user);
		}
	}
	
	private void bindChildren(Y_User user) {
		// A new ChildInfoBlock is built on each call and bound to the same container.
		childBlock = new ChildInfoBlock(childContainer, true);
		childBlock.setListener(this);
		childBlock.bindData(sourceTag);
		
		List<Child> list = user.getChildren();
		// Hides the add button once three or more children exist, matching the three-child limit
		// checked in clickAddChild and onClick.
		if( list != null && list.size() >= 3){
			findViewById(R.id.rl_bottom_button).setVisibility(View.GONE);
		}else{
			findViewById(R.id.rl_bottom_button).setVisibility(View.VISIBLE);
		}
		
		profileHelper.setUser(user);
		
		updateBabyInfoVisibility();
	}

	/**
	 * True after a new avatar is picked or a Weibo avatar is shown; showAvatar resets it to the
	 * caller's value. onLeftButtonClick reads it to decide whether to warn before leaving.
	 */
	boolean avatarDirty = false;

	final boolean isAvatarDirty() {
		return avatarDirty;
	}

	public void setAvatarDirty(boolean dirty) {
		this.avatarDirty = dirty;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	
   /**
     * 当编辑头像/昵称/性别/宝宝信息后,点击提交对本地内存进行更新
     * @param view
     */
	public void clicksubmit(View view) {
		// Stops early when validateInput rejects the nickname field.
		boolean validated = validateInput(nicknameEdit, 1003);
		if (!validated) {
			return;
		}
		
		// The request carries only the nickname and the normalised gender; the picked avatar
		// bitmap is not part of it.
		UpdateProfileReq req = new UpdateProfileReq();
		req.setNickname(nicknameEdit.getText().toString());
		
		//修改用户性别
		req.setGender(profileHelper.getNormalizedGender());
		requestTask = new RequestTask(this, this);
		requestTask.execute(new BaseReq[] { req });
		requestTask.displayProgressDialog(R.string.updating_profile_tip);
	}
	
	
	private void showAvatar(String avatarUrl, boolean isDirty) {
		// The image loader shows the URL with the app's 100px default-image options.
		BasicApplication.imageLoader.displayImage(avatarUrl, avatarView,BasicApplication.options_img_default_100);
		
		setAvatarDirty(isDirty);
	}
	
	/**
	 * 弹出性别选择对话框
	 * @return
	 */
	final Dialog createSexDialog(){
		// Each of the two rows has a selected and an unselected variant, and the current gender
		// picks which variants are visible. An unrecognised gender leaves the layout's own
		// defaults.
		final FixedHeightDialog dialog = new FixedHeightDialog(this, R.style.myDialog);
		View layout = LayoutInflater.from(this).inflate(R.layout.choose_sex, null);
		dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		RelativeLayout girlView = (RelativeLayout) layout.findViewById(R.id.relativeLayout_sex_girl);
		RelativeLayout boyView = (RelativeLayout) layout.findViewById(R.id.relativeLayout_sex_boy);
		final RelativeLayout dadSelectedRL = (RelativeLayout) layout.findViewById(R.id.relativeLayout_dad_selected);
	     
		final RelativeLayout boySelectedRL = (RelativeLayout) layout.findViewById(R.id.relativeLayout_dad_no_selected);
	      
		final RelativeLayout mumSelectedRL = (RelativeLayout) layout.findViewById(R.id.relativeLayout_mum_selected);
		final RelativeLayout girlSelectedRL = (RelativeLayout) layout.findViewById(R.id.relativeLayout_mum_no_selected);
		
		ImageView hintView = (ImageView) layout.findViewById(R.id.imageView_bingo_boy);
		
		if (profileHelper.getNormalizedGender().equalsIgnoreCase("male")) {
			dadSelectedRL.setVisibility(View.VISIBLE);
			boySelectedRL.setVisibility(View.GONE);
			
			mumSelectedRL.setVisibility(View.GONE);
			girlSelectedRL.setVisibility(View.VISIBLE);
			
		} else if (profileHelper.getNormalizedGender().equalsIgnoreCase("female")) {
			dadSelectedRL.setVisibility(View.GONE);
			boySelectedRL.setVisibility(View.VISIBLE);
			
			mumSelectedRL.setVisibility(View.VISIBLE);
			girlSelectedRL.setVisibility(View.GONE);
		}
		
		// Each choice updates the dialog rows, stores the gender, reapplies it to the main screen
		// and closes the dialog.
		girlView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dadSelectedRL.setVisibility(View.GONE);
				boySelectedRL.setVisibility(View.VISIBLE);
				mumSelectedRL.setVisibility(View.VISIBLE);
				girlSelectedRL.setVisibility(View.GONE);
				
				profileHelper.setGender("female");
				applySexSelection(profileHelper.getNormalizedGender(), isEditMode());
				dialog.dismiss();
			}
		});
		
		boyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dadSelectedRL.setVisibility(View.VISIBLE);
				boySelectedRL.setVisibility(View.GONE);
				mumSelectedRL.setVisibility(View.GONE);
				girlSelectedRL.setVisibility(View.VISIBLE);
				
				profileHelper.setGender("male");
				applySexSelection(profileHelper.getNormalizedGender(), isEditMode());
				
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	//编辑所选宝宝的信息
	private void openEditBaby(Child child ){
		Intent intent = new Intent(getApplicationContext(), AddOrModifyBabyActivity.class);
		// The child is passed under the "child" key so the editor opens prefilled; the editor's
		// result comes back as REQUEST_EDIT_CHILD.
		intent.putExtra("child", child);
		startActivityForResult(intent,REQUEST_EDIT_CHILD);
	}
	
	/**
	 * 添加宝宝
	 */
	final void openAddBaby(){
		Intent intent = new Intent(getApplicationContext(), AddOrModifyBabyActivity.class);
		startActivityForResult(intent, REQUEST_ADD_CHILD);
	}
	
	
	
	private void confirmDeleteBaby(final Child child){		
		// The delete request is built only when the user confirms.
		showConfirmDialog(getString(R.string.delete_baby_info_warning), 0, new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();		
				
				UpdateBabyInfoReq req  = new UpdateBabyInfoReq();
				// Deletion is the "delUserChild" step of UpdateBabyInfoReq, identified by the
				// child's id, customer id and birthdate.
				req.setStep("delUserChild");
				req.setId(child.getId());
				req.setCustomerId(child.getCustomerId());
				req.setBirthdate(child.getBirthdate());
				requestTask = new RequestTask(EditProfileActivity.this, EditProfileActivity.this);
				requestTask.displayProgressDialog(R.string.doing_req_message);
				requestTask.execute(new BaseReq[]{req});
				//清除保存的疫苗宝宝
				SharedPrefsUtils.putVaccineString("vaccineChild", "", activity);
			}
			
		}, new View.OnClickListener(){
	
			@Override
			public void onClick(View v) {
				dismissConfirmDialog();
			}
		});
		
		// Button texts are applied after the dialog is shown, so they relabel the dialog that is
		// already open.
		setDialogButtonTexts(R.string.btn_confirm, R.string.btn_back);
	}
	
	/**
	 * Maps the adapter's edit, add and delete callbacks onto the same methods the activity uses
	 * for those actions.
	 */
	private final ProfileChildListener childListener = new ProfileChildListener() {
		/**
		*编辑宝宝信息	
		*/ 
		@Override	
		public void onEditChild(Child child) {
			openEditBaby(child);
		}

		/**
		*新增一个宝宝时	
		*/ 
		@Override	
		public void onAddChild() {
			openAddBaby();
		}

		@Override	
		public void onDeleteChild(Child child) {
			confirmDeleteBaby(child);
		}
	};
	
	/**
	 * 启动拍照选择图片
	 */
	public void onAvatarClick() {
		
		StatService.onEvent(this, "MemberInfo", "ClickHead");
		BasicApplication.getInstance().trackEvent(this, "MemberInfo", "ClickHead");
		
		ensurePhotoHelper();
		// Cropped output is 200×200 pixels. Picking requires an SD card; without one, only a
		// warning toast appears.
		photoHelper.setOutputSize(200, 200);//头像图片大小为200*200
            photoHelper.pickMode = 0;
            if (StorageUtil.isSdCardAvailable()) {
                final Dialog dialog = photoHelper.showPickerDialog("选择头像");
                dialog.show();
            } else {
                ToastUtil.showLongToast(getResources().getString(R.string.no_sdcard_warning));
            }
        }
	
	/**
	 * 注册或第三方登录后完善资料完成：进入首页
	 */
	final void goToNextPage() {
		// CLEAR_TOP with SINGLE_TOP reuses an existing home activity and closes everything above
		// it. finish also removes this page if it lies below home.
		startActivity(new Intent(this, NavigatorHomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

	/**
	 * 发送更新广播
	 */
	final void sendUpdateBroadcast() {
		// Implicit broadcast: any receiver registered for "BroadcastType.update_user_info" gets
		// it, and it carries no extras.
		Intent intent = new Intent();
		intent.setAction("BroadcastType.update_user_info");
		sendBroadcast(intent);
	}
	
	
	/**
	 * 发送商城更新广播
	 */
	final void sendMotherShopRefresh() {
		Intent intent = new Intent();
		// Implicit broadcast to receivers of the shop-home refresh action, with no extras.
		intent.setAction("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_INDEXBADY_REFRESH");
		sendBroadcast(intent);
	}
	
	private void runInitTask() {
		taskPool.execute(initTask);
	}
	
	private void setupTasks() {
		// Items are created only once, but the listeners are replaced on every call.
		if (initTask == null) {
			initTask = new AbTaskItem();
		}
		
		if (labelTask == null) {
			labelTask = new AbTaskItem();
		}
		
		if (setLabelsTask == null) {
			setLabelsTask = new AbTaskItem();
		}
		
		// 获取用户的育儿知识标签
		initTask.listener = new AbTaskListener() {

			LabelListRes labels;

			@Override
			public void update() {
				if (!isFinishing()) {
					EditProfileActivity.this.onLabelsLoaded(labels);
				}
			}

			@Override
			public void get() {
				if (!isFinishing()) {
					BaseReq req = new BaseReq();
					labels = (LabelListRes) KnowApiClient
							.getInstance(BasicApplication.getInstance()).getMyLabels(req);
				}
			}
		};
		
		// 获取知识库里的所有标签
		labelTask.listener = new AbTaskListener() {

			LabelGroupRes groups;

			@Override
			public void update() {
				if (!isFinishing()) {
					EditProfileActivity.this.onLabelGroupsLoaded(groups);
				}
			}

			@Override
			public void get() {
				if (!isFinishing()) {
					GetAllLabelsReq msg = new GetAllLabelsReq();
					// Only the "CONTENT_CATEGORY" label group is requested; onLabelGroupsLoaded
					// uses the first group returned.
					msg.setGroupNames("CONTENT_CATEGORY");
					groups = (LabelGroupRes) KnowApiClient
							.getInstance(BasicApplication.getInstance()).queryLabels(msg);
				}
			}
		};
		// 设置用户的标签
		setLabelsTask.listener = new AbTaskListener() {

			BaseRes result;

			@Override
			public void update() {
				if (!isFinishing()) {
					EditProfileActivity.this.onSubmitResult(result);
				}
			}

			@Override
			public void get() {
				if (!isFinishing()) {
					SetSelectedLabelsReq msg = new SetSelectedLabelsReq();
					// Reads the labelIds field that onLabelConfirmed set just before executing
					// this task.
					msg.setLabelIds(labelIds);
					
					result = KnowApiClient.getInstance(
							BasicApplication.getInstance()).setLabelByUser(msg);
				}
			}
		};

		// Starts loading the user's labels as part of view setup.
		runInitTask();
	}

	public void onLabelsLoaded(LabelListRes res) {
		// "100" is treated as success. A null response or any other code leaves the text and
		// selectedLabels untouched.
		if (res != null && "100".equalsIgnoreCase(res.getCode())) {
			if (res.getLabels() != null && (!res.getLabels().isEmpty())) {
				selectedLabels = res.getLabels();
				
				StringBuffer sb = new StringBuffer();
				
				// Joins the names with "、". For example, for A, B and C: i=1<3 adds a separator
				// after A, i=2<3 after B, and i=3 adds none, giving "A、B、C".
				int i = 1;
				int size = res.getLabels().size();
				
				for (LabelBean bean : res.getLabels()) {
					sb.append(bean.getName());
					if(i++<size){
						sb.append("、");
					}
				}
				
				tagsTextView.setText(sb.toString());
			}else {
				tagsTextView.setText("");
				selectedLabels = null;
			}
		}
	}
	
	public void onLabelGroupsLoaded(LabelGroupRes res) {
		// A null response, a non-success code or an empty first group shows no popup and no
		// message.
		if (res != null && "100".equalsIgnoreCase(res.getCode())) {
			if (res.getLabelGroupList() != null
					&& res.getLabelGroupList().size() > 0) {
				LabelGroupBean labelGroupBean = res.getLabelGroupList().get(0);
				
				if (labelGroupBean != null
						&& labelGroupBean.getLabels() != null
						&& labelGroupBean.getLabels().size() > 0) {
					
					// A new popup is built for every successful fetch, preselects the user's
					// current labels and is centred over the page root.
					labelPopup = new SelectLabelPopupWindow(activity);
					
					labelPopup.setSelectedLabels(selectedLabels);
					
					labelPopup.addLabels(labelGroupBean.getLabels());
					labelPopup.setConfirmListener(this);
					labelPopup.showAtLocation(
							(View) activity.findViewById(R.id.rl_edit_profile),
							Gravity.CENTER, 0, 0);
				}
			}
		}
	}

	@Override
	public void onClick(String labels) {
		onLabelConfirmed(labels);
	}
	
	public void onLabelConfirmed(String labelIds) {
		// The ids must be stored before execute, because the task's get() reads the field.
		setLabelIds(labelIds);
		taskPool.execute(setLabelsTask);
	}
	
	public void setLabelIds(String labelIds) {
		this.labelIds = labelIds;
	}
	
	public void onSubmitResult(BaseRes res) {
		// On success the popup closes and initTask runs again to refresh the label text. On
		// failure the popup stays open so the user can retry.
		if (res != null && "100".equalsIgnoreCase(res.getCode())) {
			if(labelPopup!=null && labelPopup.isShowing()){
				labelPopup.dismiss();
			}
			
			runInitTask();
		}
	}

}
