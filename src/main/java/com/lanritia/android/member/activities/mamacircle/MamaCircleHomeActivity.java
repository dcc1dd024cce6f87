/*
 * Drives the mother-circle home list: a pull-to-refresh list whose SeparatedListAdapter holds a
 * hot section titled R.string.mama_said, then a normal section. The list sits under an FTF head
 * view and an advert banner that a shared preference can hide. A pull sets two flags in
 * dataManager and runs an AbTaskItem; handleResponse reads those flags to rebuild the whole
 * adapter or append a page to the normal section. Normal shares are interleaved with topic-boat
 * items whose places are kept through StorageUtils. Five receivers registered in onCreate and
 * unregistered in onDestroy patch the sections in place, and a Timer rotates the banner while
 * resumed.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SeparatedListAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapterForOther;
import com.lanritia.android.member.activities.mamacircle.widget.HomeHeadView;
import com.lanritia.android.member.activities.mamacircle.widget.InnerPagerListener;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleSubjectHeadView;
import com.lanritia.android.member.activities.mamacircle.widget.UserClickListener;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;
import com.lanritia.android.member.activities.regpoint.ShareBookmarkActivity;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.share.HotShareBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Special;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import com.lanritia.android.member.util.StorageUtils;
/**
 * 妈妈圈首页面
 */
public class MamaCircleHomeActivity extends BaseActivity{

	public static final int REQUEST_CODE_DETAIL = 10002; // 查看详情或大图片的请求码

	SeparatedListAdapter subjectAdapter; // 所有列表内容的adapter
	/**
	 * Shared load state: loadMoreData sets isHasMore and refreshData sets isLoadingMore, and
	 * handleResponse reads them to pick the append path or the rebuild path. It also keeps the
	 * advert list and the banner pager used by the timer code and onPause.
	 */
	MamaCircleLoader dataManager;
	private ShareDialogHelper resultHandler;//结果处理
	private static final int PAGE_SIZE = 13;
	private MamaCircleHomeSendSubjectReceiver sendSubjectReceiver;//发布成功后的处理-发布主题
	private MamaCircleHomeUpdateSubjectReceiver updateSubjectReceiver; // 更新主题的监听
	private MamaCircleHomeUpdateMYInfoReceiver updateMyInfoReceiver;//自己信息（头像、昵称）更新广播接受者
	private MamaCircleHomeUpdateShareChangeCardReceiver updateShareChangeCardReceiver;//分享卡更换成功后,更新分享文字广播监听者
	private BroadcastReceiver refreshReceiver;//刷新列表
	AbPullListView listView = null;
	private AbTaskQueue taskQueue = null;
	HomeHeadView homeHeadView = null;
	/**
	 * Null whenever auto-scroll is stopped. Each stop cancels and clears it, because a cancelled
	 * Timer cannot schedule again, so every restart must build a new one.
	 */
	Timer advertTimer = null;//广告自动切换
	private MamaCircleSubjectHeadView subjectHeadView;//FTF活动头部
	
	protected String logTag = "MamaCircleHomeActivity";
	long lastLoadTime = 0L;//最后加载时间
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.mamacircle_home);
		context = this;
		// 初始化MVC的M
		initDataManager();
		
		//初始化列表视图
		initListView();
		
		//注册广播
		registerReceivers();
		
		// Visitors and logged-in members are counted under the same event with different labels,
		// in both analytics calls.
		if (!app.isVisitor()) {
			StatService.onEvent(MamaCircleHomeActivity.this, "OpenMamaCircleHome", "Member");
			BasicApplication.getInstance().trackEvent(MamaCircleHomeActivity.this, "OpenMamaCircleHome", "Member");
		} else {
			StatService.onEvent(MamaCircleHomeActivity.this, "OpenMamaCircleHome", "Visitor");
			BasicApplication.getInstance().trackEvent(MamaCircleHomeActivity.this, "OpenMamaCircleHome", "Visitor");
		}
	}

	private void initDataManager() {
		dataManager = new MamaCircleLoader(this);
	}

	/**
	 * Removes any earlier FTF head before adding a fresh one, so calling this again never leaves
	 * two copies in the list header.
	 */
	private void addSubjectHeadView(){
		if(subjectHeadView != null){
			listView.removeHeaderView(subjectHeadView);
		}
		
		subjectHeadView = new MamaCircleSubjectHeadView(context);
		listView.addHeaderView(subjectHeadView);
		subjectHeadView.init();
	}
	
	/**
	 * Relies on subjectHeadView built by addSubjectHeadView, which initListView calls during
	 * onCreate before any response can arrive.
	 */
	void showFtfIndex(FtfIndexBean bean){
		subjectHeadView.setVisibility(View.VISIBLE);
		subjectHeadView.addFtfIndex(bean);
	}
	
	private void addHomeHeadView(){
		// The banner header is built only while the mamacircle_home_advertise preference is false.
		// showAdverts checks the same preference, so homeHeadView is touched only when it was
		// built here.
		if(!SharedPrefsUtils.getCommonBoolean("mamacircle_home_advertise", this)){
			if(homeHeadView != null){
				listView.removeHeaderView(homeHeadView);
			}
			homeHeadView = new HomeHeadView(this, this, homeHeadListener,listView);
			listView.addHeaderView(homeHeadView);
			homeHeadView.init();
		}
	}
	
	void showAdverts(List<AdvertImageResBean> adverts){
		if(!SharedPrefsUtils.getCommonBoolean("mamacircle_home_advertise", this)){
			// A null or empty advert list hides the banner head instead of leaving an empty pager.
			if (adverts != null && adverts.size() > 0) {
				homeHeadView.setHeadVisible();
				homeHeadView.addAdvertList(adverts);
				dataManager.setAdverts(adverts);
				
				// Auto-scroll starts only with two or more adverts and only if no timer is
				// running; the first scroll comes after 6 seconds, then one every 6 seconds.
				if(dataManager.getAdverts() != null && dataManager.getAdverts().size() > 1){
					if(advertTimer == null){
						advertTimer = new Timer();
						//每6秒滚动一次
						advertTimer.schedule(new BannerAutoScrollTask(this), 6 * 1000, 6 * 1000);
					}
				}
			}else{
				homeHeadView.setHeadGone();
			}
		}
	}
	
	private void initListView() {
		initTitleBar();
		
		//以下为初始化话题ListView
		taskQueue = AbTaskQueue.getInstance();

		listView = (AbPullListView) findViewById(R.id.mListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		//设置进度条的样式
		listView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progressbar_loading_bottom_anim));

		subjectAdapter = new SeparatedListAdapter(this,R.layout.mamacircle_home_list_header);
		// ListView on older platforms accepts header views only before setAdapter, so up to
		// GINGERBREAD_MR1 the headers go in first. On either path the FTF head is added before the
		// banner head.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
			listView.setAdapter(subjectAdapter);
			addSubjectHeadView();
			addHomeHeadView();
		}else{
			addSubjectHeadView();
			addHomeHeadView();
			listView.setAdapter(subjectAdapter);
		}
		

		listView.setOnItemClickListener(new MamaCircleHomeNoOpItemClickListener(this));

		// 下拉刷新监听
		final AbTaskItem refreshItem = new AbTaskItem();
		// Both task items are built once here and handed to the pull listener, so every pull
		// reuses the same refresh item or load-more item.
		refreshItem.listener = new MamaCircleHomeRefreshTaskListener(this, refreshItem);

		// 上提加载监听
		final AbTaskItem loadMoreItem = new AbTaskItem();
		loadMoreItem.listener = new MamaCircleHomeLoadMoreTaskListener(this, loadMoreItem);

		listView.setAbOnListViewListener(new MamaCircleHomePullListener(this, refreshItem, loadMoreItem));
		
		listView.setImageLoader(BasicApplication.imageLoader);
		
		loadInitialData();
		
		// With a network the list refresh starts at once; without one, only a toast is shown.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.refresh();
		}else{
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}
		bindListView(listView);
	}
	
	private void loadInitialData(){
		// The initial load task runs only for a logged-in user.
		if(isLoggedIn()){
			new MamaCircleHomeLoadTask(this).execute();
		}
	}
	
	/**
	 * Created as a field initializer, so it already exists when onCreate builds the banner head
	 * that receives it.
	 */
	public InnerPagerListener homeHeadListener = new MamaCircleHomeHeadPagerListener(this);
	
	private void initTitleBar(){
		leftButton.setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		setLeftButtonText("");
		leftButton.setBackgroundResource(R.color.transparent);
		// The right camera button is sized to a square of the ddiy32 dimension; tapping it goes
		// through openSendSubject.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rightButton.getLayoutParams();
		layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ddiy32);
		layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ddiy32);
		rightButton.setLayoutParams(layoutParams);
		setRightButtonBackground(R.drawable.selector_camera);
		setTitleText("妈妈圈");
	}
	
	/**
	 * Refresh sets isLoadingMore true and isHasMore false, so handleResponse takes the rebuild
	 * path when the result comes back.
	 */
	void refreshData(AbTaskItem refreshItem){
		dataManager.setLoadingMore(true);
		dataManager.setHasMore(false);
		
		taskQueue.execute(refreshItem);
		StatService.onEvent(MamaCircleHomeActivity.this, "PullDownLoadData", "MamaClubHomePage");
		BasicApplication.getInstance().trackEvent(MamaCircleHomeActivity.this, "PullDownLoadData", "MamaClubHomePage");
		Log.v("onRefresh", "onRefresh");
	}
	
	/**
	 * Load-more sets the opposite pair, isHasMore true and isLoadingMore false, so handleResponse
	 * appends to the normal section instead of rebuilding.
	 */
	void loadMoreData(AbTaskItem loadMoreItem){
		dataManager.setHasMore(true);
		dataManager.setLoadingMore(false);
		
		taskQueue.execute(loadMoreItem);
		StatService.onEvent(MamaCircleHomeActivity.this, "PullUpLoadMore", "MamaClubHomePage");
		BasicApplication.getInstance().trackEvent(MamaCircleHomeActivity.this, "PullUpLoadMore", "MamaClubHomePage");
		Log.v("onLoadMore", "onLoadMore");
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		openSendSubject();
	}
	
	/**
	 * Visitors are sent to login and users without baby info to the fill-in screen; only the rest
	 * open SendSubjectActivity. Its BroadcastType extra is the action sendSubjectReceiver listens
	 * for.
	 */
	private void openSendSubject(){
		if(BasicApplication.getInstance().isVisitor()){
			BasicApplication.getInstance().goToLogin(MamaCircleHomeActivity.this, null);
		}else if(!UserInfo.getInstance(this).hasnoFillbabyInfo()){
			startActivityForResult(new Intent(getApplicationContext(),SendSubjectActivity.class).putExtra("BroadcastType", "BroadcastType.send_subject_from_mamacircle_home"),MamaCircleRequestCode.TO_SEND_SUBJECT);
		}else{
			BasicApplication.getInstance().goToFillBabyInfo(MamaCircleHomeActivity.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The static flag is cleared before refreshing, so one return from the bookmark screen
		// triggers exactly one refresh.
		if(ShareBookmarkActivity.returnToMomCircle){
			ShareBookmarkActivity.returnToMomCircle = false;
			//刷新
			listView.refresh();
		}
		
		//每6秒滚动一次
		if(dataManager.getAdverts() != null && dataManager.getAdverts().size() > 1){
			// Restarts the banner timer stopped in onPause, under the same rule as showAdverts:
			// two or more adverts and no timer running.
			if(advertTimer == null){
				advertTimer = new Timer();
				advertTimer.schedule(new BannerAutoScrollTask(MamaCircleHomeActivity.this), 6 * 1000, 6 * 1000);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		//释放图片缓存
		if(dataManager.getPager() != null){
			dataManager.getPager().destroyDrawingCache();
		}
		if(dataManager != null & isFinishing()){
			dataManager.cancelRequest();
		}
		
		// Cancelled and nulled so the banner stops scrolling while paused and onResume can create
		// a new timer.
		if(advertTimer != null){
			advertTimer.cancel();
			advertTimer = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultHandler != null){
			resultHandler.onActivityResult(requestCode, resultCode, data);
		}
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A subject returned from the send screen is put at position 0 of the normal section
			// and marked with send status "1". This happens only when that section, its list and
			// the subject all exist.
			case MamaCircleRequestCode.TO_SEND_SUBJECT:
				LogUtil.error(logTag, "onResultBack - TO_SEND_SUBJECT ");
				Y_Subject subject = (Y_Subject) data.getParcelableExtra("subject");
				SubjectListAdapter adapter = getTopicAdapter();
				if(adapter != null && adapter.getSubjects() != null && subject != null){
					subject.setSendStatus("1");
					adapter.getSubjects().add(0, subject);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(subjectAdapter != null){
			subjectAdapter.reset();
		}
		
		// These are the five receivers registered in registerReceivers during onCreate; each is
		// unregistered once here.
		unregisterReceiver(sendSubjectReceiver);
		unregisterReceiver(updateSubjectReceiver);
		unregisterReceiver(updateMyInfoReceiver);
		unregisterReceiver(updateShareChangeCardReceiver);
		unregisterReceiver(refreshReceiver);
	}
	
	/**
	 * Finds the first non-null activity whose share id equals the bean's and wraps it as the
	 * subject's Y_Special. It then removes that activity from the list passed in, so later shares
	 * in the same loop cannot claim it. Null entries still advance index, so index stays the list
	 * position of the match: for [null, A, B] with B matching, index is 2.
	 */
	private void attachSpecialForNewShare(List<UserActivityBean> activities,
			AllNewShareBean shareBean, Y_Subject subject) {
		int index = 0;
		boolean has = false;
		if (activities != null && activities.size() > 0) {
			for (UserActivityBean ub : activities) {
				if (ub == null) {
					index++;
					continue;
				}
				if (ub.getShareId().equals(shareBean.getShareId())) {
					Y_Special special = Y_Special.createFromBean(subject, ub);
					subject.setSpecial(special);
					has = true;
					break;
				}
				index++;
			}
			// Removal waits until after the loop, because removing inside a for-each over the same
			// list would make its iterator throw.
			if (has) {
				activities.remove(index);
			}
		}
	}
	
	/**
	 * Same matching and removal as attachSpecialForNewShare, applied to hot-share beans.
	 */
	private void attachSpecialForHotShare(List<UserActivityBean> activities,
			HotShareBean shareBean, Y_Subject subject) {
		int index = 0;
		boolean has = false;
		if (activities != null && activities.size() > 0) {
			for (UserActivityBean ub : activities) {
				if (ub == null) {
					index++;
					continue;
				}
				if (ub.getShareId().equals(shareBean.getShareId())) {
					Y_Special special = Y_Special
							.createFromBean(subject, ub);
					subject.setSpecial(special);
					has = true;
					break;
				}
				index++;
			}
			if (has) {
				activities.remove(index);
			}	
		}
	}
	
	/**
	 * Load-more path: a page of new shares is built the same way as the normal section and
	 * appended to the adapter that getTopicAdapter returns. That adapter must be a
	 * SubjectListAdapterForOther for the cast to succeed.
	 */
	void showNewShares(GetWholeCountrySubjectRes res,List<AllNewShareBean> beans){
		if(beans==null || beans.isEmpty()){
			return;
		}
		List<Y_Subject> subjects = buildNewSubjects(res, beans);
			
		SubjectListAdapterForOther adapter = (SubjectListAdapterForOther)getTopicAdapter();
		if(adapter != null){
			adapter.addSubjects(subjects);
			
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Boats are collected first, with their neighbour share ids resolved, so arrangeSubjects can
	 * place each one next to its share.
	 */
	private List<Y_Subject> buildNewSubjects(GetWholeCountrySubjectRes res,List<AllNewShareBean> beans){
		List<UserActivityBean> activities = res.getUserActivityBeanList();
		List<Y_Subject> subjects = new ArrayList<Y_Subject>();
		
		List<Y_Subject> boatSubjects = new ArrayList<Y_Subject>();
		linkTopicBoats(beans, boatSubjects);
		
		//组装Subject
		arrangeSubjects(beans, activities, subjects, boatSubjects);
		return subjects;
	}
	
	/**
	 * Walks the non-boat beans in order and emits each subject with its boats beside it. A boat
	 * whose preShareId matches goes after the share; one whose nextShareId matches goes before it.
	 * Example: beans S1, B, S2 with B.preShareId S1 give S1, B, S2. If B.nextShareId were S2
	 * instead, S1 is added alone, then B, then S2. Matching ignores case.
	 */
	private void arrangeSubjects(List<AllNewShareBean> beans,
			List<UserActivityBean> activities,
			List<Y_Subject> subjects, List<Y_Subject> boatSubjects) {
		for(AllNewShareBean bean:beans){
			if(bean == null){
				continue;
			}
			if(bean.isTopicBoat()){
				continue;
			}
			//构建Subject
			Y_Subject subject = Y_Subject.createFromBean(bean);
			fillSubjectFromShare(activities, bean, subject);
			
			String shareId = bean.getShareId();
			boolean isBoatAdded = false;
			for(int i=0;i<boatSubjects.size();i++){
				Y_Subject boatSubject = boatSubjects.get(i);
				if(shareId.equalsIgnoreCase(boatSubject.getPreShareId())){ //后边插入小船
					// The first matching after-boat also emits the subject itself; any further
					// after-boats for the same share follow directly behind it.
					if(isBoatAdded){
						subjects.add(boatSubject);
					}else{
						isBoatAdded = true;
						subjects.add(subject);
						subjects.add(boatSubject);
					}
					
				}else if(shareId.equalsIgnoreCase(boatSubject.getNextShareId())){ //前面插入小船
					// A before-boat is emitted now, and the subject is left for the check after
					// the loop.
					subjects.add(boatSubject);
					isBoatAdded = false;
				}
			}
			// A share with no after-boat is added here, behind any before-boats.
			if(!isBoatAdded){
				subjects.add(subject);
			}
		}
	}

	/**
	 * For each boat bean, looks for a stored link whose text starts with the bean's topic id
	 * followed by "@". A found link sets the boat's neighbour share id; a missing one is created
	 * by assignShareLinks. The stored list is reloaded after each save so later boats in the same
	 * page see the new entry.
	 */
	private void linkTopicBoats(List<AllNewShareBean> beans,
			List<Y_Subject> boatSubjects) {
		List<String> shareLinks = StorageUtils.getTopicBoatList(getApplicationContext());
		
		for(int i = 0; i < beans.size(); i++){
			AllNewShareBean bean = beans.get(i);
			if(bean == null){
				continue;
			}
			if(bean.isTopicBoat()){
				Y_Subject boatSubject = Y_Subject.createFromBean(bean);
				if(shareLinks != null && shareLinks.size() > 0){
					boolean isExisted = false;
					for(String shareLink : shareLinks){
						// Stored links read topicId@flag@shareId. For example, "T7@1@S3" splits
						// into three parts; the flag is "1", so nextShareId becomes S3 and the
						// boat sits before share S3.
						if(shareLink.startsWith(bean.getTopicId() + "@")){
							List<String> vals = new ArrayList<String>();
							String[] split = shareLink.split("@");
							for(String s : split){
								vals.add(s);
							}
							// A link that does not split into exactly three parts is only logged,
							// yet it still counts as found, so no new link is saved for that boat.
							if(vals .size() == 3){
								String id = vals.get(0);
								String isFirst = vals.get(1); //根据此数值判断值应该赋给NextShareId还是PreShareId
								String shareId = vals.get(2);
								if("1".equalsIgnoreCase(isFirst)){
									boatSubject.setNextShareId(shareId);
								}else{
									boatSubject.setPreShareId(shareId);
								}
							}else{
								LogUtil.error(logTag, "小船id数据出问题");
							}
							isExisted = true;
							break;
						}
					}
					if(!isExisted){
						assignShareLinks(beans, boatSubject);
						shareLinks = StorageUtils.getTopicBoatList(getApplicationContext());
					}
				}else{
					assignShareLinks(beans, boatSubject);
					shareLinks = StorageUtils.getTopicBoatList(getApplicationContext());
				}
				boatSubjects.add(boatSubject);
			}
		}
	}
	
	private int adjustIndex(List<AllNewShareBean> beans,int index){
		if(index == beans.size()){
			index-=2;
		}
		return index;
	}
	
	/**
	 * A first-subject boat is tied to the first non-boat bean in the page and saved with flag "1".
	 * Any other boat is saved with flag "0" and its own preShareId.
	 */
	private void assignShareLinks(List<AllNewShareBean> beans,Y_Subject boatSubject){
		if(boatSubject.isFirstSubject()){
			String nextShareId = "";
			for(int j = 0; j < beans.size();j++){
				AllNewShareBean b = beans.get(j);
				if(b != null && !b.isTopicBoat()){
					nextShareId = b.getShareId();
					break;
				}
			}
			saveShareLink(nextShareId, "1", boatSubject);
			boatSubject.setNextShareId(nextShareId);
		}else{
			String preShareId= boatSubject.getPreShareId();
			saveShareLink(preShareId, "0", boatSubject);
		}	
	}
	
	/**
	 * Builds topicBoatId@flag@shareId, the three-part form that linkTopicBoats splits on "@", and
	 * hands it to StorageUtils.
	 */
	private void saveShareLink(String sharedId,String isFirst,Y_Subject boatSubject){
		String shareLink = boatSubject.getTopicBoat().getId() + "@"
				+ isFirst + "@" + sharedId;
		StorageUtils.saveTopicBoatList(getApplicationContext(), shareLink);
	}
	
	/**
	 * Sets the author and any matching special, then converts the bean's pictures in order,
	 * skipping null entries.
	 */
	private void fillSubjectFromShare(List<UserActivityBean> activities,AllNewShareBean bean,Y_Subject subject){
		subject.setUser(Y_User.createFromBean(bean));
		attachSpecialForNewShare(activities, bean, subject);
		
		List<Y_Picture> pictures = new ArrayList<Y_Picture>();
		for (TimeAxisSharePicBean sharePicBean : bean
				.getTimeAxisSharePicList()) {
			if (sharePicBean == null) {
				continue;
			}
			Y_Picture picture = Y_Picture
					.createFromBean(sharePicBean);
			pictures.add(picture);
		}
		subject.setPicList(pictures);
	}
	
	/**
	 * Hot shares get the same user, special and picture handling as normal shares, but no
	 * topic-boat placement.
	 */
	private List<Y_Subject> buildHotSubjects(GetWholeCountrySubjectRes res,List<HotShareBean> beans){
		List<UserActivityBean> activities = res.getUserActivityBeanList();
		List<Y_Subject> subjects = new ArrayList<Y_Subject>();
		for(HotShareBean bean:beans){
			if(bean == null){
				continue;
			}
			Y_Subject subject = Y_Subject.createFromBean(bean);
			subject.setUser(Y_User.createFromBean(bean));
			attachSpecialForHotShare(activities, bean, subject);
			
			List<Y_Picture> hotPictures = new ArrayList<Y_Picture>();
			for (TimeAxisSharePicBean sharePicBean : bean
					.getTimeAxisSharePicList()) {
				if (sharePicBean == null) {
					continue;
				}
				Y_Picture picture = Y_Picture
						.createFromBean(sharePicBean);
				hotPictures.add(picture);
			}
			
			subject.setPicList(hotPictures);
			subjects.add(subject);
		}
		return subjects;
	}
	
	/**
	 * 显示热点
	 */
	final void showHotSubjects(GetWholeCountrySubjectRes res,
			List<HotShareBean> beans) {
		
		if (beans == null || beans.isEmpty()) {
			return;
		}
		List<Y_Subject> subjects = buildHotSubjects(res, beans);
		
		if (subjects == null || subjects.isEmpty()) {
			return;
		}
		
		// The hot section is always built with true as its third flag. It is filed under the
		// R.string.mama_said title, which getTopicAdapter and getSecondTopicAdapter use to tell
		// the two sections apart.
		SubjectListAdapterForOther subjectAdapter = new SubjectListAdapterForOther(
				MamaCircleHomeActivity.this, subjectActionListener, true);
		subjectAdapter.addSubjects(subjects);
		MamaCircleHomeActivity.this.subjectAdapter.addSection(getResources()
				.getString(R.string.mama_said), subjectAdapter);
	}
	
	final void showNormalSubjects(GetWholeCountrySubjectRes res,
			List<AllNewShareBean> beans) {
		// The flag is true only when the response has no hot shares, and it is passed to the
		// normal section's adapter. It is computed before the empty check; an empty bean list adds
		// no normal section.
		boolean hasHots = isHotShareEmpty(res, false);
		// 组装列表
		if (beans == null || beans.isEmpty()) {
			return;
		}
		List<Y_Subject> subjects = buildNewSubjects(res, beans);
		
		SubjectListAdapterForOther subjectAdapter = new SubjectListAdapterForOther(
				this, subjectActionListener, hasHots);
		subjectAdapter.addSubjects(subjects);
		// Added after showHotSubjects, so the hot section comes first in the list.
		MamaCircleHomeActivity.this.subjectAdapter.addSection("普通主题", subjectAdapter);
	}

	/**
	 * 没有热点时返回true，否则返回传入的默认值
	 */
	private boolean isHotShareEmpty(GetWholeCountrySubjectRes response,
			boolean hasHots) {
		List<HotShareBean> hotBeans = response.getHotShareBeanList();
		if (hotBeans == null || hotBeans.isEmpty()) {
			hasHots = true;
		}
		return hasHots;
	}

	/**
	 * Returns the section whose title is not R.string.mama_said, which is the normal section;
	 * insertions, send updates and deletions all go here.
	 */
	final SubjectListAdapter getTopicAdapter() {
		return (SubjectListAdapter) this.subjectAdapter
				.getSectionNotMatching(getResources().getString(
						R.string.mama_said));

	}
	/**
	 * Returns the hot section, the one titled R.string.mama_said; count and card-text receivers
	 * update it alongside the normal one.
	 */
	final SubjectListAdapter getSecondTopicAdapter() {
		return (SubjectListAdapter) this.subjectAdapter
				.getSectionByName(getResources().getString(
						R.string.mama_said));

	}
	
	/**
	 * 点赞
	 */
	void submitComment(Y_Subject subject) {
		// Sends content type 1 with the share id and the stored coordinates. The city code is
		// looked up from the stored city name, and the task also receives the subject.
		AddCommentReq req = new AddCommentReq();
		req.setShareId(subject.getShareId());
		req.setContentType(1);
		req.setLatitude(CityPreferences.getLatitude(getApplication()));
		req.setLongitude(CityPreferences.getLongitude(getApplication()));
		req.setCityCode(LocationDao.getInstance(this).queryCodeByName(CityPreferences.getCity(getApplication())));

		new MamaCirclePraiseTask(this, this, subject).execute(req);

	}

	public SubjectActionListener subjectActionListener = new MamaCircleHomeSubjectActionListener(this);
	
	public UserClickListener userHeadClickListener = new MamaCircleHomeUserHeadClickListener(this);
	

	/******************************* 【Receivers】 Start *******************************/
	
	private void registerReceivers(){
		registerSendSubjectReceiver();
		registerUpdateSubjectReceiver();
		registerUpdateMyInfoReceiver();
		registerShareChangeCardReceiver();
		registerRefreshReceiver();
	}
	
	/**
	 * A broadcast with this action refreshes the list on the UI thread via
	 * MamaCircleHomeRefreshReceiver.
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new MamaCircleHomeRefreshReceiver(this);
		
		registerReceiver(refreshReceiver, new IntentFilter("com.lanritia.android.member.activities.mamacircle.REFRESH_PULL_LIST_VIEW_BROADCAST"));
	}

	/**
	 * 主题更新监听带监听
	 */
	private void registerUpdateSubjectReceiver() {
		// One receiver serves two actions, count updates and deletions, and onReceive tells them
		// apart by action.
		updateSubjectReceiver = new MamaCircleHomeUpdateSubjectReceiver(this);
		IntentFilter update_user_info_filter = new IntentFilter();
		update_user_info_filter.addAction("BroadcastType.update_subject"); //更新评论数
		update_user_info_filter.addAction("BroadcastType.delete_subject"); //删除主题
		registerReceiver(updateSubjectReceiver, update_user_info_filter);
	}
	
	/**
	 * 发布成功后的处理-主题列表页
	 */
	private void registerSendSubjectReceiver(){
		sendSubjectReceiver = new MamaCircleHomeSendSubjectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.send_subject_from_mamacircle_home");
		
		registerReceiver(sendSubjectReceiver, filter);
	}
	
	/**
	 * 自己信息（头像、昵称）更新广播接受者
	 */
	private void registerUpdateMyInfoReceiver() {
		updateMyInfoReceiver = new MamaCircleHomeUpdateMYInfoReceiver(this);
		IntentFilter update_user_info_filter = new IntentFilter();
		update_user_info_filter.addAction("BroadcastType.update_user_info");
		registerReceiver(updateMyInfoReceiver, update_user_info_filter);
	}
	
	/**
	 * 广播：分享卡更换成功
	 */
	private void registerShareChangeCardReceiver() {
		updateShareChangeCardReceiver = new MamaCircleHomeUpdateShareChangeCardReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastType.update_share_change_card");
		registerReceiver(updateShareChangeCardReceiver, filter);
	}
	
	/******************************* 【Receivers】 End *******************************/
	
	void showEmptyStateRes(int textId){
		showEmptyState(getResources().getString(textId));
		
		// Pull-load is switched off while the empty footer shows, and pull-refresh stays on.
		// hideEmptyAndResetPull turns load-more back on once data arrives. The list is then
		// scrolled by 200 pixels.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.scrollBy(0, 200);
	}
	
	final void hideEmptyAndResetPull(){
		removeEmptyState();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}
	
	/**
	 * Any earlier empty footer is removed first, so at most one is shown. The "empty" tag is how
	 * removeEmptyState finds it, and it is added as a non-selectable footer.
	 */
	public void showEmptyState(String hint){
		removeEmptyState();
		MamaCircleEmptyView emptyView = new MamaCircleEmptyView(this, hint);
		emptyView.setTag("empty");
		emptyView.init();
		listView.addFooterView(emptyView,null,false);
	}
	
	public void removeEmptyState(){
		MamaCircleEmptyView emptyView = (MamaCircleEmptyView)listView.findViewWithTag("empty");
		
		if(emptyView != null){
			listView.removeFooterView(emptyView);
		}
	}
	
	public void simulateSwipe(View startView, View endView)  
	{  
	    Instrumentation instrumentation = new Instrumentation();  
	      
	    int[] startViewLocation = new int[2];  
	    int[] endViewLocation = new int[2];  
	      
	    //The get the view locations based on the device screen  
	    startView.getLocationOnScreen(startViewLocation);  
	    endView.getLocationOnScreen(endViewLocation);  
	      
	    //Set the coordinates of the first pointer in screen space.  
	    float xStart = startViewLocation[0];  
	    float yStart = startViewLocation[1];  
	    float xStop = endViewLocation[0];  
	    float yStop = endViewLocation[1];  
	      
	    Log.i(logTag,"xStart:"+String.valueOf(xStart));  
	    Log.i(logTag,"yStart:"+String.valueOf(yStart));  
	    Log.i(logTag,"xStop:"+String.valueOf(xStop));  
	    Log.i(logTag,"yStop:"+String.valueOf(yStop));  
	      
	    //We use this downTime multiple times, so saving it is convenient.  
	    long downTime = SystemClock.uptimeMillis();

	    instrumentation.sendPointerSync(MotionEvent.obtain(downTime,  
	                                                         SystemClock.uptimeMillis(),  
	                                                         MotionEvent.ACTION_DOWN,  
	                                                         xStart + 10,  
	                                                         yStart + 10,  
	                                                         0));  
	    instrumentation.sendPointerSync(MotionEvent.obtain(downTime,  
	                                                         SystemClock.uptimeMillis() + 1000,  
	                                                         MotionEvent.ACTION_MOVE,  
	                                                         xStop + 10,  
	                                                         yStop + 50,  
	                                                        0)); 
	    instrumentation.sendPointerSync(MotionEvent.obtain(downTime,  
                 SystemClock.uptimeMillis() + 1000,   
                 MotionEvent.ACTION_MOVE,  
                 xStop + 10,  
                 yStop + 10,  
                0)); 
	      
	    instrumentation.sendPointerSync(MotionEvent.obtain(downTime,  
	                                                         SystemClock.uptimeMillis() + 1000,   
	                                                         MotionEvent.ACTION_UP,  
	                                                         xStop + 10,  
	                                                         yStop + 10,  
	                                                         0));  
	}
	
	private void simulateSwipeDefault() {
		Instrumentation instrumentation = new Instrumentation();
		long startTime = SystemClock.uptimeMillis();
		long time = SystemClock.uptimeMillis();
		float startX = 200 + 10;
		float startY = 200 + 10;
		try {
			instrumentation.sendPointerSync(MotionEvent.obtain(startTime, time,
					MotionEvent.ACTION_DOWN, startX, startY, 0));

			long time2 = SystemClock.uptimeMillis() + 1000;
			long time3 = SystemClock.uptimeMillis();
			float distance = 400;
			instrumentation.sendPointerSync(MotionEvent.obtain(startTime, time3,
					MotionEvent.ACTION_MOVE, 200 + 10, 50 + distance, 0));
			instrumentation.sendPointerSync(MotionEvent.obtain(startTime, time3,
					MotionEvent.ACTION_MOVE, 200 + 10, distance + 10, 0));

			instrumentation.sendPointerSync(MotionEvent.obtain(startTime, time3,
					MotionEvent.ACTION_UP, 200 + 10, distance + 10, 0));

		} catch (Exception e) {

		}

	}
	
	<T> void handleResponse(T response){
		// Handles a list response only while the activity is alive. A null response or blank code
		// gives a server-error toast, and a code other than "100" shows the server's desc. Code
		// "100" goes on to render and also updates lastLoadTime.
		if(isFinishing()){
			return;
		}
		BaseRes res = (BaseRes)response;
		if(res==null || TextUtils.isEmpty(res.getCode())){
			ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
			return;
		}
		
		if (!res.getCode().equals("100")) {
			if (res != null) {
				ToastUtil.showLongToast(res.getDesc());
			}
			LogUtil.error(getClass(), res.getDesc());
		} else {
			//更换最后加载时间
			lastLoadTime = System.currentTimeMillis();
			
			GetWholeCountrySubjectRes respone = (GetWholeCountrySubjectRes)res;
			List<AllNewShareBean> beans = respone.getAllNewShareBeanList();
			List<HotShareBean> hotBeans = respone.getHotShareBeanList();
			
			// When data is present, any empty footer is removed and both pulls are re-enabled. One
			// of the two pending flags then decides the path; if neither is set, the data is
			// ignored.
			if(beans != null && !beans.isEmpty()){
				//显示内容
				hideEmptyAndResetPull();
				
				if (dataManager.isHasMore()) {

					// Load-more path: the flag is cleared first, then the page is appended.
					dataManager.setHasMore(false);
					showNewShares(respone, beans);
					
				} else if (dataManager.isLoadingMore()) {
					// Refresh path: the response is cached on UserInfo and the banner and FTF head
					// are filled. The old adapter is then cleared and replaced by a new one
					// holding the hot section, then the normal section.
					dataManager.setLoadingMore(false);
					
					//缓存
					UserInfo.getInstance(context).setGetWholeCountrySubjectRes(respone);
					showAdverts(respone.getAdvertImageBeanList());
					showFtfIndex(respone.getFtfIndexBean());
					
					subjectAdapter.clearAll();
					subjectAdapter =new SeparatedListAdapter(this, R.layout.mamacircle_home_list_header);
					//组装热点列表
					showHotSubjects(respone,hotBeans);
					// 组装列表
					showNormalSubjects(respone,beans);
					
					subjectAdapter.notifyDataSetChanged();
					// The list still holds the old adapter, so the new one must be set explicitly.
					listView.setAdapter(subjectAdapter);
				}
				
				
				
			}else{
				//无数据，控制提示界面显示与否
				if (dataManager.isHasMore()) { //加载更多
					// No data: a load-more shows the no-more-data footer, a refresh shows the
					// empty-comment footer, and the matching flag is cleared.
					showEmptyStateRes(R.string.no_more_data);
					dataManager.setHasMore(false);
				} else if (dataManager.isLoadingMore()) { //刷新
					showEmptyStateRes(R.string.empty_comment);
					dataManager.setLoadingMore(false);
				}
			}
		}
	}
	
}
