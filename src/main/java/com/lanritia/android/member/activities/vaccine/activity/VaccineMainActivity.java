/*
 * Shows a child's vaccination schedule as an expandable list grouped by age stage and scrolls to
 * the stage matching the child's age. onCreate sends visitors to login and users without baby info
 * to the fill-in screen. Otherwise it resolves the child from the intent or the stored child id,
 * binds the views and calls loadData. Online, loadData fetches the child's vaccine records and, if
 * needsFetch is set, chains the details request. Offline, it first applies both cached responses
 * and then queues the list request if the network is available. Results go through
 * VaccineDataController, which rebuilds detailsMap and the adapter. Age lookups compare the time
 * since birth with thresholds derived from the detailsMap keys.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.vaccine.api.VaccineApi;
import com.lanritia.android.member.activities.vaccine.bean.VaccineDate;
import com.lanritia.android.member.activities.vaccine.bean.req.VaccineDetailsReq;
import com.lanritia.android.member.activities.vaccine.bean.req.VaccineListReq;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.activities.vaccine.util.VaccineUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.widget.listview.PinnedHeaderCallback;
import com.lanritia.android.member.widget.listview.PinnedHeaderExpandableListView;
import com.lanritia.android.member.widget.listview.PinnedHeaderProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class VaccineMainActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener,
		PinnedHeaderProvider, PinnedHeaderCallback {
	
	/**
	 * Shared-preferences key for the id of the last shown child; onCreate falls back to it when
	 * the intent carries no child, and refreshChild and getCurrentGroupPosition reread it.
	 */
	public static final String CHILD_KEY = "vaccineChild";
	private static final String TAG = "VaccineMainActivity";
	private final String PAGE_ID = "1120100";
	/**
	 * Self reference used as the Context inside the task listeners and by VaccineDataController.
	 */
	Activity activity;
	PinnedHeaderExpandableListView expandableList;
	Child child;
	String childId;
	String lastBirthdate;
	private AbTaskItem cacheTask;
	AbTaskItem detailsTask;
	AbTaskItem listTask;
	AbTaskQueue taskQueue;
	/**
	 * Decides whether listTask chains detailsTask; it starts true and is changed only by
	 * cacheTask, depending on whether the cached details are empty.
	 */
	boolean needsFetch = true;
	
	
	
	private ImageView headImage;
	private TextView nameText;
	private View messageOnView;
	private View messageOffView;
	private VaccineDate vaccineDate;
	private VaccineListRes.Vaccine selectedVaccine;
	/**
	 * Millisecond offsets from birth, one per detailsMap stage key plus a final bound; once
	 * non-empty the list is returned as is and never rebuilt.
	 */
	private ArrayList<Long> timeThresholds = null;
	
	/**
	 * Stage label mapped to that stage's vaccine details, filled by VaccineDataController;
	 * buildTimeThresholds and buildStageKeys both walk its keys in this order, so their indexes
	 * line up.
	 */
	LinkedHashMap<String, List<VaccineDetailsRes.VaccineDetail>> detailsMap;
	
	VaccineDataController dataController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		
		String sourceFromStr = "";
		// The optional source_from extra is passed on to the page-view statistic; it stays empty
		// when the extra is absent or empty.
		if (getIntent() != null
				&& !android.text.TextUtils
						.isEmpty(getIntent().getStringExtra("source_from"))) {
			sourceFromStr = getIntent().getStringExtra("source_from");
		}
		StatisticsUtil.addPV(activity,PAGE_ID,sourceFromStr);
		
		// Both early exits call finish; the layout is set up only when a child can be resolved.
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(this,null);
			finish();
		}else{
			if (UserInfo.getInstance(activity).hasnoFillbabyInfo()) {
				// 如果子宝宝信息为空的话就提示填写宝宝信息
				BasicApplication.getInstance().goToFillBabyInfo(activity);
				finish();
			}else{
				// A child passed in the intent wins; otherwise the id saved under CHILD_KEY is
				// looked up among the user's children.
				child = (Child) getIntent().getParcelableExtra("child");
				vaccineDate = new VaccineDate();
				childId = SharedPrefsUtils.getVaccineString(CHILD_KEY, activity);
				if (child == null) {
					child = UserInfo.getInstance(activity).getUser().getChildByChildId(childId);
				}
				if (child != null) {
					childId = child.getId();
					vaccineDate.setBirth(child.getBirthdate());
					// Saving the id makes this child the default that the later preference reads
					// pick up.
					SharedPrefsUtils.putVaccineString(CHILD_KEY, childId,activity);
					setContentView(R.layout.vaccine_main);
					setupTitle();
					bindViews();
					updateChildInfo();
					setupMessageToggle();
					// The controller must exist before loadData, because every task listener hands
					// its results to it.
					dataController = new VaccineDataController(this);
					loadData();
				}
			}
		}
	}
	
	private void bindViews() {
		
		messageOffView = findViewById(R.id.message_off);
		messageOnView = findViewById(R.id.message_on);
		expandableList = (PinnedHeaderExpandableListView) findViewById(R.id.lv_vaccine);
		expandableList.setOnGroupClickListener(this);
		expandableList.setOnChildClickListener(this);
		expandableList.setPinnedHeader(this, this);
		
	}
	
	private void updateChildInfo() {
		
		headImage = (ImageView) findViewById(R.id.iv_head);
		// Code "001" picks the boy icon and "002" the girl icon; any other code, or no child,
		// shows the unknown icon.
		if (child != null && child.getGenderCode().equals("001")) {
			headImage.setImageResource(R.drawable.boy_icon);
		} else if (child != null && child.getGenderCode().equals("002")) {
			headImage.setImageResource(R.drawable.girl_icon);
		} else {
			headImage.setImageResource(R.drawable.baby_notknow);
		}
		
		if (child != null) {
			nameText = (TextView) findViewById(R.id.tv_userinfo);
			nameText.setText(child.getName() + " " + child.getAge());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped when no child id was resolved, as after the visitor and fill-baby-info exits of
		// onCreate.
		if (!android.text.TextUtils.isEmpty(childId)) {
			refreshChild();
		}
	}
	
	/**
	 * Recomputes vaccineIndex only when the stored child's birthdate differs, ignoring case, from
	 * lastBirthdate or none was recorded; a child with no birthdate changes nothing.
	 */
	private void refreshChild() {
		String newChildId = SharedPrefsUtils.getVaccineString(CHILD_KEY, this);
		
		Child newChild = UserInfo.getInstance(this).getUser().getChildByChildId(newChildId);
		if (newChild!=null && !TextUtils.isEmpty(newChild.getBirthdate())) {
			if(TextUtils.isEmpty(lastBirthdate)||!newChild.getBirthdate().equalsIgnoreCase(lastBirthdate)){
				vaccineIndex = calculateVaccineIndex(newChild);
				lastBirthdate = newChild.getBirthdate();
			}
		}
		
	}
	
	/*
	 * 
	 * return the flat list position of the group matching the child's age
	 */
	final int getCurrentGroupPosition(){
		
		// Finds i with thresholds[i] <= age < thresholds[i+1] and turns stage i into a flat list
		// position by counting the earlier groups' header and child rows. Example: stages holding
		// 2 and 3 vaccines before the match give (1+2)+(1+3) = 7. An age outside every interval, a
		// missing birthdate or any exception yields 0.
		String newChildId = SharedPrefsUtils.getVaccineString(CHILD_KEY, this);
		
		Child newChild = UserInfo.getInstance(this).getUser().getChildByChildId(newChildId);
		if (newChild!=null && !TextUtils.isEmpty(newChild.getBirthdate())) {
			try {
				Date birthday = DateUtils.parseDay(newChild.getBirthdate());
				
				if (birthday != null) {
					
					long timeFromBirth = birthday.getTime();
					
					long curTime = System.currentTimeMillis();
					// Age in milliseconds; a birthdate in the future makes it negative, so it
					// falls in no interval.
					long deltaTime = curTime - timeFromBirth;
					ArrayList<Long> vaccineTime = buildTimeThresholds();
					//按时间区间查找疫苗组
					if(vaccineTime !=null && vaccineTime.size() >1){
						for (int i = 0; i < vaccineTime.size() - 1; i++) {
							if (isInRange(deltaTime, vaccineTime.get(i), vaccineTime.get(i + 1))) {
								ArrayList<String> keys = buildStageKeys();
								int count = countItemsBefore(keys, i);
								return count;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Converts each stage label to days with DateUtils.getDaysFromAgeLabel and then to
	 * milliseconds, in key order, and appends the last value plus 365 days as the upper bound of
	 * the final stage. Example: labels worth 0, 30 and 60 days give [0, 2592000000, 5184000000,
	 * 36720000000]. While detailsMap is null the list stays empty, so the next call tries again.
	 * The intervals only make sense if the labels come in ascending age order.
	 */
	private ArrayList<Long> buildTimeThresholds() {
		if(this.timeThresholds != null && !this.timeThresholds.isEmpty()){
			return this.timeThresholds;
		}else{
			if(this.timeThresholds == null){
				this.timeThresholds = new ArrayList<Long>();
			}
		}
		
		if (detailsMap != null) {
			Set<String> keys = detailsMap.keySet();
			for (String key : keys) {
				// 将时间阶段转化为时间用于和当前时间进行对比
				long days = DateUtils.getDaysFromAgeLabel(key);
				
				long vaccineTime = days * 24L * 60L * 60L * 1000L;
				this.timeThresholds.add(vaccineTime);
			}
			if (this.timeThresholds.size() > 0) {
				long years = 365L * 24L * 60L * 60L * 1000L;
				long lastTime = this.timeThresholds.get(this.timeThresholds.size() - 1) + years;
				this.timeThresholds.add(lastTime);
			}
		}
		return this.timeThresholds;
	}
	
	private ArrayList<String> buildStageKeys() {
		
		// A fresh list on every call, indexed the same way as timeThresholds.
		ArrayList<String> keys = new ArrayList<String>();
		if (detailsMap != null) {
			
			Set<String> set = detailsMap.keySet();
			for (String key : set) {
				keys.add(key);
			}
		}
		
		return keys;
	}
	
	private boolean isVaccineDue(int vaccineIndex) {
		String newChildId = SharedPrefsUtils.getVaccineString(CHILD_KEY, this);
		
		Child newChild = UserInfo.getInstance(this).getUser().getChildByChildId(newChildId);
		if (newChild!=null && !TextUtils.isEmpty(newChild.getBirthdate())) {
			try {
				Date birthday = DateUtils.parseDay(newChild.getBirthdate());
				
				if (birthday != null) {
					
					long timeFromBirth = birthday.getTime();
					
					long curTime = System.currentTimeMillis();
					long deltaTime = curTime - timeFromBirth;
					ArrayList<Long> vaccineTime = buildTimeThresholds();
					//按时间区间查找疫苗组
					if(vaccineTime !=null && vaccineTime.size() >1){
						if (deltaTime <= vaccineTime.get(vaccineIndex)
								|| vaccineIndex == 14
								&& (deltaTime >= 1000l * 60 * 60 * 24 * 365
										* 6 && deltaTime <= 1000l * 60 * 60 * 24
										* 365 * 7)) {
							return true;
						} else if (isInRange(deltaTime, vaccineTime.get(vaccineIndex),  vaccineTime.get(vaccineIndex + 1))) {
							// it's time to accept the vaccine
							return true;
						}
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Stage index for the child's current age, written by VaccineDataController and refreshChild.
	 */
	int vaccineIndex= 0;
	
	/**
	 * Returns the stage index i with thresholds[i] <= age < thresholds[i+1]. Example: with [0,
	 * 30d, 60d, 425d] a 45-day-old child gives 1. An age past the final bound returns size-1, one
	 * beyond the last real stage. An age exactly on that bound, below the first threshold, with no
	 * birthdate, or with an exception returns 0.
	 */
	int calculateVaccineIndex(Child newChild){
		if (newChild!=null && !TextUtils.isEmpty(newChild.getBirthdate())) {
			try {
				Date birthday = DateUtils.parseDay(newChild.getBirthdate());
				
				if (birthday != null) {
					
					long timeFromBirth = birthday.getTime();
					
					long curTime = System.currentTimeMillis();
					long deltaTime = curTime - timeFromBirth;
					// Before detailsMap is set this list is empty, so the method falls back to 0.
					ArrayList<Long> vaccineTime = buildTimeThresholds();
					//按时间区间查找疫苗组
					if(vaccineTime !=null && vaccineTime.size() >1){
						for (int i = 0; i < vaccineTime.size() - 1; i++) {
							if (isInRange(deltaTime, vaccineTime.get(i), vaccineTime.get(i + 1))) {
								return i;
							}
						}

						if(deltaTime > vaccineTime.get(vaccineTime.size() - 1)){
							return vaccineTime.size() -1;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Adds one header row plus the child rows for every stage before targetGroupIndex; a key
	 * missing from detailsMap adds nothing, and an empty key list gives 0.
	 */
	private int countItemsBefore(ArrayList<String> keys, int targetGroupIndex) {
		int total = 0;
		if (keys == null || keys.isEmpty()) {
			return total;
		}

		for (int i = 0; i < targetGroupIndex; i++) {
			String key = keys.get(i);
			List<VaccineDetailsRes.VaccineDetail> children = detailsMap.get(key);
			if (children != null) {
				total += 1 + children.size();
			}
		}

		return total;
	}

	/**
	 * Half-open, so an age exactly on a boundary belongs to the later stage.
	 */
	private boolean isInRange(long time, long start, long end) {
		return time >= start && time < end;
	}
	
	private void setupTitle() {
		setTitleText("宝宝疫苗");
	}
	
	/**
	 * Shows the on or off reminder view from the per-child flag in preferences and writes the same
	 * value back under that key.
	 */
	private void setupMessageToggle() {
		String settingKey = UserInfo.getInstance(getApplicationContext()).getVaccineSettingKey(childId);
		boolean isSet = SharedPrefsUtils.getVaccineBoolean(settingKey, this);
		if (isSet) {
			messageOnView.setVisibility(View.VISIBLE);
			messageOffView.setVisibility(View.GONE);
		} else {
			messageOnView.setVisibility(View.GONE);
			messageOffView.setVisibility(View.VISIBLE);
		}
		SharedPrefsUtils.putVaccineBoolean(settingKey, isSet, this);
		
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the child editor for a result; onActivityResult picks up the edited child under
		// REQUEST_EDIT_CHILD.
		case R.id.vaccine_main_top:
			//跳转至修改宝宝信息页面
			Intent updatebabyinfo = new Intent(activity,VaccineEditChildActivity.class);
			// child is non-null here, because the layout holding this view is set only after a
			// child was resolved.
			updatebabyinfo.putExtra("childid", child.getId());
			startActivityForResult(updatebabyinfo, REQUEST_EDIT_CHILD);
			StatisticsUtil.addPV(activity,"1120101");
			break;
		case R.id.message_notification:
			// Flips the per-child reminder flag and swaps the two views to match the new value.
			String settingKey = UserInfo.getInstance(getApplicationContext()).getVaccineSettingKey(childId);
			boolean isSet = SharedPrefsUtils.getVaccineBoolean(settingKey, this);
			if (isSet) {
				messageOnView.setVisibility(View.GONE);
				messageOffView.setVisibility(View.VISIBLE);
				SharedPrefsUtils.putVaccineBoolean(settingKey, false, this);
			} else {
				messageOnView.setVisibility(View.VISIBLE);
				messageOffView.setVisibility(View.GONE);
				SharedPrefsUtils.putVaccineBoolean(settingKey, true, this);
			}
			StatisticsUtil.addPV(activity,"1120104");
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Scans every record of the current list; a record counts when its detail id matches and its
	 * inoculated flag is "1". Later records never reset the result, so any single match yields
	 * true, and an empty or missing list yields false.
	 */
	boolean isInoculated(VaccineDetailsRes.VaccineDetail detail) {
		boolean result = false;
		if (dataController.getVaccineList() != null && dataController.getVaccineList().getVaccines() != null
				&& !dataController.getVaccineList().getVaccines().isEmpty()) {
			for (VaccineListRes.Vaccine item : dataController.getVaccineList().getVaccines()) {
				result = item.getVaccineDetailsId().equals(detail.getVaccineDetailsId()) && item.getInoculated().equals("1")? true : result;
			}
		}
		return result;
	}
	
	/**
	 * Fills vaccineDate from the list record matching the detail. The accept time is the record's
	 * inoculation time, or a date computed from the birthdate and the stage when that is empty.
	 * The remind time is the record's own, or 10:00. With no matching record both defaults are
	 * used, and when several records match the last one wins.
	 */
	private void fillVaccineDates(VaccineDetailsRes.VaccineDetail detail) {
		
		boolean isDefaultTime = true;
		if (dataController.getVaccineList() != null && dataController.getVaccineList().getVaccines() != null
				&& !dataController.getVaccineList().getVaccines().isEmpty()) {
			for (VaccineListRes.Vaccine item : dataController.getVaccineList().getVaccines()) {
				if (item.getVaccineDetailsId().equals(detail.getVaccineDetailsId())) {
					vaccineDate.setAcceptTime(TextUtils.isEmpty(item.getInoculateTime()) ? DateUtils
							.calculateBirthDate(child.getBirthdate(),
									detail.getStage()) : item.getInoculateTime());
					vaccineDate.setRemindTime(TextUtils.isEmpty(item.getRemindTime()) ? "10:00"
							: item.getRemindTime());
					isDefaultTime = false;
					selectedVaccine= item;
				}
			}
		}
		
		if (isDefaultTime) {
			vaccineDate.setAcceptTime(DateUtils.calculateBirthDate(child.getBirthdate(),
							detail.getStage()));
			vaccineDate.setRemindTime("10:00");
		}
		
	}

	/**
	 * Returning true consumes group clicks, so tapping a header does not collapse or expand it.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
	
	/**
	 * Opens VaccineDetailActivity with the tapped detail, the freshly filled vaccineDate and a
	 * Vaccine from VaccineUtil.getOrCreateVaccine. The changed record comes back through
	 * onActivityResult under REQUEST_DETAIL, and selectedVaccine is reset to null after the
	 * launch.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Intent intent = new Intent();
		intent.setClass(activity,
				VaccineDetailActivity.class);
		
		VaccineDetailsRes.VaccineDetail detail = (VaccineDetailsRes.VaccineDetail) adapter.getChild(
				groupPosition, childPosition);
		intent.putExtra("VaccineDetail", detail);
		fillVaccineDates(detail);
		intent.putExtra("VaccineDate", vaccineDate);
		intent.putExtra("source_from", PAGE_ID);
		
		selectedVaccine  = VaccineUtil.getOrCreateVaccine(dataController.getVaccineList(),dataController.getVaccineDetails(),detail.getVaccineDetailsId(), child);
		
		intent.putExtra("Vaccine", selectedVaccine);
		startActivityForResult(intent, REQUEST_DETAIL);
		selectedVaccine = null;
		return false;
	}

	
	private static final int REQUEST_DETAIL = 10000;
	private static final int REQUEST_EDIT_CHILD = 10001;
	VaccineListAdapter adapter;
	
	
	/**
	 * Inflated without a parent, the view takes no layout params from its XML root, so they are
	 * set here.
	 */
	@Override
	public View newGroupView() {
		View view = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_vaccine_list_group, null);
		// ensure that the layout parameters are for LinearLayouts
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT));

		return view;
	}

	/**
	 * Used for the pinned header: it shows the stage label of the group the adapter returns for
	 * this position.
	 */
	@Override
	public void bindGroupView(View view, int groupPosition) {
		VaccineDetailsRes.VaccineDetail group = (VaccineDetailsRes.VaccineDetail) this.adapter.getGroup(groupPosition);
		TextView textView = (TextView) view.findViewById(R.id.tv_vaccine_stage);
		textView.setText(group.getStage());
	}

	
	/**
	 * True only when the first row is at position 0 and its top has not scrolled above the list's
	 * top edge.
	 */
	@Override
	public boolean isHeaderAtTop(MotionEvent event) {
		boolean isTopHeader = false;
		int currentFirstVisible = expandableList.getFirstVisiblePosition();
		if (currentFirstVisible == 0) {
			View view = expandableList.getChildAt(0);
			boolean isVisible = (view != null)
					&& (view.getTop() >= 0);
			isTopHeader = isVisible;
		}
        return isTopHeader;
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	private VaccineListRes.Vaccine vaccine;

	/**
	 * After a child edit, the returned child becomes the stored default, the toggle and header are
	 * redrawn, the index is recomputed and all data is reloaded. After a detail screen, the
	 * returned Vaccine is merged into the current list, and the adapter is redrawn without being
	 * rebuilt.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_EDIT_CHILD) {
				child = data.getParcelableExtra("child");
				childId = child.getId();
				SharedPrefsUtils.putVaccineString(CHILD_KEY, childId, activity);
				setupMessageToggle();
				updateChildInfo();
				refreshChild();
				loadData();
			} else if (requestCode == REQUEST_DETAIL) {
				vaccine = (VaccineListRes.Vaccine) data
						.getSerializableExtra("Vaccine");
				VaccineListRes item = VaccineUtil.mergeVaccine(dataController.getVaccineList(), vaccine);
				dataController.setVaccineList(item);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Each task item is created once and reused, but its listener is replaced on every call.
	 * Online, listTask runs first and may chain detailsTask. Offline, cacheTask runs, and its
	 * update queues listTask if the network is available.
	 */
	private void loadData() {
		setLoadingVisibility(View.VISIBLE);
		taskQueue = AbTaskQueue.getInstance();

		if (cacheTask == null) {
			cacheTask = new AbTaskItem();
		}

		if (detailsTask == null) {
			detailsTask = new AbTaskItem();
		}
		if (listTask == null) {
			listTask = new AbTaskItem();
		}


		cacheTask.listener = new AbTaskListener() {

			VaccineDetailsRes detailsRes;
			public VaccineListRes listRes;

			@Override
			public void get() {
				try {
					detailsRes = Mama100CacheUtil
							.get("vaccineDetailsRes", VaccineDetailsRes.class, "vaccine");
					listRes = Mama100CacheUtil.get("vaccineListRes", VaccineListRes.class, "vaccine");
					// The cache holds the list last fetched, whatever its child: only this child's records are shown.
					if (listRes != null && listRes.getVaccines() != null) {
						for (Iterator<VaccineListRes.Vaccine> it = listRes.getVaccines().iterator(); it.hasNext();) {
							if (!childId.equals(it.next().getKidId())) {
								it.remove();
							}
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "itemCache Exception!!!!");
				}
			}

			@Override
			public void update() {
				// Results that arrive after the screen is finishing are dropped.
				if (activity.isFinishing()) {
					return;
				}
				setLoadingVisibility(View.GONE);
				// The list is applied before the details, so setVaccineDetails already sees a list
				// and rebuilds the screen from the cache.
				dataController.setVaccineList(listRes);
				dataController.setVaccineDetails(detailsRes);
				if (NetworkUtil.isNetworkAvailable(activity)) {
					// Missing or empty cached details leave needsFetch true, so listTask chains
					// detailsTask; otherwise only the list is refetched.
					if (detailsRes == null || detailsRes.getVaccineDetails() == null || detailsRes.getVaccineDetails().isEmpty()) {
						needsFetch = true;
					} else {
						needsFetch = false;
					}
					taskQueue.execute(listTask);
				}
			}

		};
		
		detailsTask.listener = new AbTaskListener() {

			VaccineDetailsRes detailsRes;

			@Override
			public void get() {
				VaccineDetailsReq req = new VaccineDetailsReq();
				
				// The cached details version goes with the request; update saves the response's
				// version for the next call.
				req.setVersion(Mama100CacheUtil
						.get("vaccineDetailsVersion",
								String.class, "vaccine"));
				detailsRes = (VaccineDetailsRes) VaccineApi.getInstance(activity).getVaccineDetails(req);


			}


			@Override
			public void update() {
				if (activity.isFinishing()) {
					return;
				}

				setLoadingVisibility(View.GONE);
				Mama100CacheUtil.save(detailsRes, "vaccineDetailsRes", "vaccine");
				Mama100CacheUtil.saveObject(detailsRes.getVersion(), "vaccineDetailsVersion", "vaccine");
				dataController.setVaccineDetails(detailsRes);
				

			}
		};

		listTask.listener = new AbTaskListener() {

			VaccineListRes listRes;

			@Override
			public void get() {
				VaccineListReq req = new VaccineListReq();
				req.setKidId(childId);
				listRes = (VaccineListRes) VaccineApi
						.getInstance(activity).getVaccineList(req);
			}

			@Override
			public void update() {
				if (activity.isFinishing()) {
					return;
				}

				// An error response finishes the screen and is neither cached nor applied.
				if (!listRes.getCode().equals("100")) {
					finish();
					return;
				}

				Mama100CacheUtil.save(listRes, "vaccineListRes", "vaccine");
				
				// Its update passes the fresh details to setVaccineDetails, which rebuilds the
				// screen only once a list is held.
				if (needsFetch) {
					taskQueue.execute(detailsTask);
				}
				dataController.setVaccineList(listRes);
			}

		};

		// The network check picks between fetching the list and reading the cache first.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			taskQueue.execute(listTask);
		}else{
			taskQueue.execute(cacheTask);
		}
		

	}
}
