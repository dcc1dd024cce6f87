/*
 * Keeps a child's vaccination records and the on-device reminders built from them in step. Records
 * live in Mama100CacheUtil under "vaccineListRes" in the "vaccine" group. The static merge helpers
 * read that list, update matching entries in place or append new ones, and save it back. Reminders
 * live as JSON in the "vaccine" shared preference; updateRemindVaccine rewrites that list and
 * restarts the vaccine tip service. The singleton carries currentVaccine from chooseNearestVaccine
 * to refreshRemind, and getInstance must run before refreshRemind because it sets the static
 * appContext.
 */
package com.lanritia.android.member.activities.vaccine.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.orderhelper.ServiceStarter;
import com.lanritia.android.member.activities.vaccine.bean.RemaindVaccineList;
import com.lanritia.android.member.activities.vaccine.bean.VaccineDate;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes.VaccineDetail;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes.Vaccine;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class VaccineUtil{
	
	private static final String TAG = "VaccineUtil";
	
	private static Context appContext;
	
	private static VaccineUtil instance;
	
	/**
	 * Pick made by chooseNearestVaccine and read by refreshRemind; it survives between calls, so
	 * chooseNearestVaccine with a null or empty list leaves the earlier pick in place.
	 */
	private Vaccine currentVaccine;
	
	/**
	 * Lazily creates the one instance, but overwrites the static context on every call, so
	 * refreshRemind uses whichever context was passed most recently.
	 */
	public static VaccineUtil getInstance(Context appContext) {
		VaccineUtil.appContext = appContext;
		if (instance == null) {
			instance = new VaccineUtil();
		}
		return instance;
	}
	
	/**
	 * Builds the reminder timestamp from two parts. The first is the result of DateUtils.addDays
	 * on inoculateTime with dateOffset minus 2, followed by a space. The second is remindTime with
	 * ":00" appended. With dateOffset "1" and remindTime "10:00", addDays gets -1 and the string
	 * ends in " 10:00:00". Each part is omitted when its source is empty. Whenever inoculateTime
	 * is set, dateOffset must parse as an int, or Integer.parseInt throws NumberFormatException.
	 */
	public static String formatVaccineTime(Vaccine vaccine){
		StringBuffer stringBuffer = new StringBuffer();
		String inoculateTime = vaccine.getInoculateTime();
		if (! TextUtils.isEmpty(inoculateTime)) {
			stringBuffer.append(
					DateUtils.addDays(inoculateTime, Integer.parseInt((vaccine.getDateOffset())) - 2))
					.append(" ");
		}
		String remindTime = vaccine.getRemindTime();
		if (! TextUtils.isEmpty(remindTime)) {
			stringBuffer.append(remindTime).append(":00");
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Scans every detail without stopping, so with duplicate ids the last match wins; returns null
	 * when none matches. The details list and each detail id must be non-null.
	 */
	public static VaccineDetail findDetailById(VaccineDetailsRes vaccineDetailsRes, String detailId) {
		VaccineDetail vaccineDetail = null;
		for (VaccineDetail detail: vaccineDetailsRes.getVaccineDetails()) {
			if (detail.getVaccineDetailsId().equals(detailId)) {
				vaccineDetail = detail;
			}
		}
		return vaccineDetail;
	}
	
	/**
	 * Returns the last record with the given details id, and builds a fresh one only when the list
	 * is null, empty or has no match. A built record has inoculated "0", dateOffset "1" and
	 * remindTime "10:00". Its inoculation date comes from DateUtils.calculateBirthDate on the
	 * child's birthdate and the matching detail's stage, or "" when no detail matches. The new
	 * record is not added to vaccineList.
	 */
	public static Vaccine getOrCreateVaccine(VaccineListRes vaccineList, VaccineDetailsRes vaccineDetailsRes, 
			String vaccineDetailsId, Child child) {
		Vaccine vaccine = null;
		if ((vaccineList == null) || 
				(vaccineList.getVaccines() == null) || (vaccineList.getVaccines().isEmpty())) {
			vaccine = null;
		} else {
			Vaccine vaccineTmp = null;
			for (Vaccine v: vaccineList.getVaccines()) {
				if (v.getVaccineDetailsId().equals(vaccineDetailsId)) {
					vaccineTmp = v;
				}
			}
			vaccine = vaccineTmp;
		}
		if (vaccine == null) {
			VaccineDetail vaccineDetailTmp = null;
			for (VaccineDetail detail: vaccineDetailsRes.getVaccineDetails()) {
				if (detail.getVaccineDetailsId().equals(vaccineDetailsId)) {
					vaccineDetailTmp = detail;
				}
			}
			
			vaccine = new Vaccine();
	        vaccine.setDateOffset("1");
	        vaccine.setInoculated("0");
	        if (vaccineDetailTmp != null) {
	        	vaccine.setInoculateTime(DateUtils.calculateBirthDate(child.getBirthdate(), vaccineDetailTmp.getStage()));
	        } else {
	        	vaccine.setInoculateTime(DateUtils.calculateBirthDate(child.getBirthdate(), ""));
	        }
	        vaccine.setRemindTime("10:00");
	        vaccine.setCreatedTime(DateUtils.formatDateTime(new Date()));
	        if (child != null) {
	        	vaccine.setKidId(child.getId());
	        }
	        vaccine.setVaccineDetailsId(vaccineDetailsId);
	       
		}
		return vaccine;
	}
	
	/**
	 * Loads the stored reminder list and drops each entry whose remind time is empty or already
	 * past. It then adds this vaccine's entry, but only when its formatted time is still ahead and
	 * it is not inoculated. Otherwise nothing is written, so the pruning is not saved either.
	 */
	public static void updateRemindVaccine(Context context, Vaccine vaccine, VaccineDetail vaccineDetail) {
		String remindTime = formatVaccineTime(vaccine);
		String vaccineString = SharedPrefsUtils.getCommonString("vaccine", context);
		LogUtil.error(TAG, "修改前：" + vaccineString);
        RemaindVaccineList remaindVaccineList = new RemaindVaccineList();
        List<VaccineDate> remaindVaccineArrayList = null;
        if (! TextUtils.isEmpty(vaccineString)) {
        	RemaindVaccineList remaindVaccineListFromJsonStr = GsonUtils.fromJsonClass(vaccineString, RemaindVaccineList.class);
        	if (remaindVaccineListFromJsonStr != null) {
        		remaindVaccineList = remaindVaccineListFromJsonStr;
        	}
        	remaindVaccineArrayList = remaindVaccineList.getRemaindVaccineList();
        	if (remaindVaccineArrayList != null) {
        		Iterator<VaccineDate> remindVaccineIter = remaindVaccineArrayList.iterator();
        		while(remindVaccineIter.hasNext()) {
        			VaccineDate vaccineDate = remindVaccineIter.next();
        			String remindTimeTemp = vaccineDate.getRemindTime();
        			if (TextUtils.isEmpty(remindTimeTemp) || (! TextUtils.isEmpty(remindTimeTemp) && DateUtils.isPastDateTime(remindTimeTemp))) {
        				remindVaccineIter.remove();
        			}
        		}
        	}
        }
        if (! DateUtils.isPastDateTime(remindTime) && "0".equals(vaccine.getInoculated())) {
        	VaccineDate vaccineDate = new VaccineDate();
        	// Repeat reminders go only to vaccines marked "必打", except names starting with "卡介苗"
        	// and the exact name "乙肝疫苗（第一针）"; a null detail always gets a single reminder.
        	if (vaccineDetail != null && "必打".equals(vaccineDetail.getMust()) && 
        			(! vaccineDetail.getName().startsWith("卡介苗") && ! "乙肝疫苗（第一针）".equals(vaccineDetail.getName()))) {
        		vaccineDate.setRemaindAgain(true);
			} else {
				vaccineDate.setRemaindAgain(false);
			}
        	
        	UserInfo userInfo=UserInfo.getInstance(context);
        	// The record's kid id must belong to a child of the current user for this lookup to
        	// return a child whose name can be read.
        	vaccineDate.setChildName(userInfo.getUser().getChildByChildId(vaccine.getKidId()).getName());
    		
    		vaccineDate.setRemindTime(remindTime);
    		if (vaccineDetail != null) {
    			vaccineDate.setVaccineName(vaccineDetail.getName());
    		}
        	// updateVaccineDateList gets the pruned list, which is null when nothing was stored
        	// before, plus the new entry; its result is serialised with toJsonExposed.
        	SharedPrefsUtils.putCommonString("vaccine", 
            		GsonUtils.toJsonExposed(remaindVaccineList.updateVaccineDateList(remaindVaccineArrayList, vaccineDate)), context);
        	LogUtil.error(TAG, "修改后：" + SharedPrefsUtils.getCommonString("vaccine", context));

    		//同步疫苗提醒项的本地存储
    		String vaccineListString = SharedPrefsUtils.getCommonString("vaccineremaindlist", context);
    		// Removes every occurrence of the vaccine name followed by ";" from the
    		// "vaccineremaindlist" string; when that preference is empty it is left alone.
    		if (! TextUtils.isEmpty(vaccineListString)) {
    			String strVaccineName = vaccineDate.getVaccineName()+";";//疫苗名字
    			vaccineListString = vaccineListString.replace(strVaccineName, "");
    			SharedPrefsUtils.putCommonString("vaccineremaindlist", vaccineListString, context);
    		}
    		
        	ServiceStarter.restartVaccineTipService(context, TAG);
		}
	}
	
	/**
	 * Same test that gates a new reminder in updateRemindVaccine: the formatted time is not yet
	 * past and inoculated is exactly "0", which must be non-null.
	 */
	public static boolean isPendingInoculation(Vaccine vaccine) {
		String remindTime = formatVaccineTime(vaccine);
    	return ! DateUtils.isPastDateTime(remindTime) && vaccine.getInoculated().equals("0");
	}
	
	public static void clearRemind(Context context, String vaccineDetailsId) {
		return ;
	}
	
	
	/**
	 * Every record whose details id matches, whatever its kid, gets all of vaccineTmp's fields
	 * except vaccineDetailsId. If none matches, vaccineTmp itself is appended. The list is changed
	 * in place and the same wrapper is returned; the wrapper and its list must be non-null.
	 */
	public static VaccineListRes mergeVaccine(VaccineListRes vaccineList, Vaccine vaccineTmp) {
    	List<Vaccine> vaccinesArrayList = vaccineList.getVaccines();
        boolean flag = true;
        for (Vaccine vaccine: vaccinesArrayList) {
        	if (vaccine.getVaccineDetailsId().equals(vaccineTmp.getVaccineDetailsId())) {
        		flag = false;
        		vaccine.setCreatedTime(vaccineTmp.getCreatedTime());
        		vaccine.setRemindTime(vaccineTmp.getRemindTime());
        		vaccine.setCreatedBy(vaccineTmp.getCreatedBy());
        		vaccine.setInoculated(vaccineTmp.getInoculated());
        		vaccine.setInoculateTime(vaccineTmp.getInoculateTime());
        		vaccine.setDateOffset(vaccineTmp.getDateOffset());
        		vaccine.setFlag(vaccineTmp.getFlag());
        		vaccine.setVaccineId(vaccineTmp.getVaccineId());
        		vaccine.setKidId(vaccineTmp.getKidId());
        	}
        }
        if (flag) {
        	vaccinesArrayList.add(vaccineTmp);
        }
        return vaccineList;
	}
	
	/**
	 * With a non-empty list, the first record always becomes the pick, and the walk is skipped if
	 * it has no id. Each other record with a non-empty, different id may then replace the pick.
	 * The decision looks at the current pick's state and, in one branch, the two times; the
	 * candidate's own past or inoculated state is not checked, so the result depends on list
	 * order.
	 */
	public void chooseNearestVaccine(VaccineListRes vaccineListWrapper) {
		if (! (vaccineListWrapper == null || vaccineListWrapper.getVaccines() == null || vaccineListWrapper.getVaccines().isEmpty())) {
			currentVaccine = vaccineListWrapper.getVaccines().get(0);
			if (currentVaccine != null && ! TextUtils.isEmpty(currentVaccine.getVaccineId())) {
				for (Vaccine vaccine: vaccineListWrapper.getVaccines()) {
					if ((! TextUtils.isEmpty(vaccine.getVaccineId())) &&
							(! vaccine.getVaccineId().equals(currentVaccine.getVaccineId()))) 
					{
						String currentVaccineRemindTime = formatVaccineTime(currentVaccine);
						// A pick that is past, not inoculated and more than 0 but less than 5 days
						// away by daysBetweenStrings is kept against every later candidate.
						if (DateUtils.isPastDateTime(currentVaccineRemindTime) && currentVaccine.getInoculated().equals("0") && 
								(0 < DateUtils.daysBetweenStrings(DateUtils.getCurrentDateTime(), currentVaccineRemindTime)) &&
								(DateUtils.daysBetweenStrings(DateUtils.getCurrentDateTime(), currentVaccineRemindTime) < 5)) {
								/*
								 * 已过接种时间 + 5天 ~ 已过接种时间
								 */
								continue;
							}
						boolean replace = false;
						if (DateUtils.isPastDateTime(currentVaccineRemindTime)) {
							/*
							 * 已过接种时间 ~ ...
							 */
							replace = true;
						} else {
							if (currentVaccine.getInoculated().equals("1")) {
								/* 
								 * 今天以后并且已经接种过了 
								 */
								replace = true;
							} else {
								// Reached only when the pick is still ahead and not inoculated; it
								// is replaced when compareDateTime on the two formatted times
								// returns 1, and any other result keeps it.
								if (DateUtils.compareDateTime(currentVaccineRemindTime, formatVaccineTime(vaccine)) == 1) {
									/*
									 * 今天以后还没接种并且后面接种时间更临近
									 */
									replace = true;
								}
							}
						}
						if (replace) {
							currentVaccine = vaccine;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Uses the child id stored under "vaccineChild". With no pick yet, it falls back to the record
	 * for the first catalog detail, creating one if the cached list lacks it. It then passes that
	 * record and its detail to updateRemindVaccine. It does nothing without a logged-in user, a
	 * matching child or a non-empty detail list.
	 */
	public void refreshRemind(VaccineDetailsRes vaccineDetailsWrapper) {
		VaccineListRes vaccineList = Mama100CacheUtil.get("vaccineListRes", VaccineListRes.class, "vaccine");
    	String chooseChildId = SharedPrefsUtils.getVaccineString("vaccineChild", appContext);
        if (UserInfo.getInstance(appContext).getUser() != null) {
        	Child chooseChild = UserInfo.getInstance(appContext).getUser().getChildByChildId(chooseChildId);
        	if (chooseChild != null && vaccineDetailsWrapper != null && vaccineDetailsWrapper.getVaccineDetails() != null && 
        			! vaccineDetailsWrapper.getVaccineDetails().isEmpty()) {
        		if (currentVaccine == null) {
        			currentVaccine = getOrCreateVaccine(vaccineList, vaccineDetailsWrapper, 
        					vaccineDetailsWrapper.getVaccineDetails().get(0).getVaccineDetailsId(), chooseChild);
        		}
        		if (currentVaccine != null) {
        			VaccineDetail vaccineDetail = findDetailById(vaccineDetailsWrapper, currentVaccine.getVaccineDetailsId());
        			updateRemindVaccine(appContext, currentVaccine, vaccineDetail);
        		}
        	}
        }
	}

	/**
	 * Resets flag to "" on every cached record with the same details id, whatever its kid, then
	 * saves the list back; the cached list must exist.
	 */
	public static void clearVaccineFlag(Vaccine vaccine) {
		
		VaccineListRes cachedVaccineList = Mama100CacheUtil.get("vaccineListRes", VaccineListRes.class, "vaccine");
    	List<Vaccine> vaccineArrayList = cachedVaccineList.getVaccines();
        for (Vaccine v : vaccineArrayList) {
        	if (v.getVaccineDetailsId().equals(vaccine.getVaccineDetailsId())) {
				v.setFlag("");
			}
        }
        cachedVaccineList.setVaccines(vaccineArrayList);
        Mama100CacheUtil.save(cachedVaccineList, "vaccineListRes", "vaccine");
		
	}
	
	/**
	 * Same in-place update as mergeVaccine, but on the cached list, and the result is saved back.
	 * vaccineId and kidId are not copied, and matching requires the same kid. The cached list must
	 * exist.
	 */
	public static void saveVaccine(Vaccine vaccineTmp) {
		VaccineListRes cachedVaccineList = Mama100CacheUtil.get("vaccineListRes", VaccineListRes.class, "vaccine");
    	List<Vaccine> vaccineArrayList = cachedVaccineList.getVaccines();
        boolean flag = true;
        for (Vaccine vaccine: vaccineArrayList) {
        	if (vaccine.getVaccineDetailsId().equals(vaccineTmp.getVaccineDetailsId()) &&
        			StringUtil.isEqual(vaccine.getKidId(), vaccineTmp.getKidId())) {
        		flag = false;
        		vaccine.setCreatedTime(vaccineTmp.getCreatedTime());
        		vaccine.setRemindTime(vaccineTmp.getRemindTime());
        		vaccine.setCreatedBy(vaccineTmp.getCreatedBy());
        		vaccine.setInoculated(vaccineTmp.getInoculated());
        		vaccine.setInoculateTime(vaccineTmp.getInoculateTime());
        		vaccine.setDateOffset(vaccineTmp.getDateOffset());
        		vaccine.setFlag(vaccineTmp.getFlag());
        	}
        }
        if (flag) {
        	vaccineArrayList.add(vaccineTmp);
        }
        cachedVaccineList.setVaccines(vaccineArrayList);
        Mama100CacheUtil.save(cachedVaccineList, "vaccineListRes", "vaccine");
	}
	
	/**
	 * 缓存返回的疫苗列表，并与已缓存的疫苗列表合并
	 * @param vaccineTmpList
	 */
	public static void saveVaccineList(List<Vaccine> vaccineTmpList)
	{
		if(vaccineTmpList==null||vaccineTmpList.isEmpty())return;
		// The class lock covers the whole read, merge and save, so two saveVaccineList calls
		// cannot interleave and lose each other's entries.
		synchronized(VaccineUtil.class)
		{
			VaccineListRes   cachedVaccineList = Mama100CacheUtil.get("vaccineListRes", VaccineListRes.class, "vaccine");
	    	if(cachedVaccineList ==null)
	    	{
	    		VaccineListRes vaccineListRes = new VaccineListRes();
	    		vaccineListRes.setVaccines(vaccineTmpList);
	    		Mama100CacheUtil.save(vaccineListRes, "vaccineListRes", "vaccine");
	    	}else{
	    		List<Vaccine> vaccineArrayList = cachedVaccineList.getVaccines();
	    		for(Vaccine vaccineTmp:vaccineTmpList)
		        {
		        	boolean flag = true;
		        	for (Vaccine vaccine: vaccineArrayList) {
		        		// A cached record is overwritten only when details id, kid id and
		        		// DateUtils.isValidRange on both created times all agree. On a match,
		        		// vaccineId and kidId are kept and flag is cleared. Cached kid ids must be
		        		// non-null. Records appended here are matched against later items of the
		        		// same incoming list.
		        		if (vaccine.getVaccineDetailsId().equals(vaccineTmp.getVaccineDetailsId())&&vaccine.getKidId().equals(vaccineTmp.getKidId())&&DateUtils.isValidRange(vaccine.getCreatedTime(),vaccineTmp.getCreatedTime())) {
		        			flag = false;
		        			vaccine.setCreatedTime(vaccineTmp.getCreatedTime());
			        		vaccine.setRemindTime(vaccineTmp.getRemindTime());
			        		vaccine.setCreatedBy(vaccineTmp.getCreatedBy());
			        		vaccine.setInoculated(vaccineTmp.getInoculated());
			        		vaccine.setInoculateTime(vaccineTmp.getInoculateTime());
			        		vaccine.setDateOffset(vaccineTmp.getDateOffset());
			        		vaccine.setFlag("");
		        			
		        		}
		        	}
		        	if (flag) {
		        		vaccineArrayList.add(vaccineTmp);
		        	}
		        }
	            cachedVaccineList.setVaccines(vaccineArrayList);
	            Mama100CacheUtil.save(cachedVaccineList, "vaccineListRes", "vaccine");
	    	}			  
		}	    
	}
	
	//按所选孩子生成默认疫苗列表并缓存
	private static void createDefaultVaccines() {
		VaccineListRes vaccineListWrapper = new VaccineListRes();
		List<Vaccine> vaccines = new ArrayList<Vaccine>();
		String chooseChildId = SharedPrefsUtils.getVaccineString("vaccineChild", appContext);
		Child child = UserInfo.getInstance(appContext).getUser().getChildByChildId(chooseChildId);
		VaccineDetailsRes vaccineDetailsWrapper = Mama100CacheUtil.get("vaccineDetailsRes", VaccineDetailsRes.class, "vaccine");
        for (VaccineDetail vaccineDetail :  vaccineDetailsWrapper.getVaccineDetails()) {
        	Vaccine vaccine = new Vaccine();
        	vaccine.setDateOffset("1");
            vaccine.setInoculated("0");
            vaccine.setInoculateTime(DateUtils.calculateBirthDate(child.getBirthdate(),vaccineDetail.getStage()));
            vaccine.setRemindTime("10:00");
            vaccine.setCreatedTime(DateUtils.formatDateTime(new Date()));
            vaccine.setKidId(child.getId());
            vaccine.setVaccineDetailsId(vaccineDetail.getVaccineDetailsId());
            vaccines.add(vaccine);
        }
		vaccineListWrapper.setVaccines(vaccines);
		Mama100CacheUtil.save(vaccineListWrapper, "vaccineListRes", "vaccine");	
	}

}
