/*
 * Represents one share post, filled in four ways: copied from one of several server beans by the
 * overloaded createFromBean methods, copied from a local TimeAxisSubjectTable row by
 * createFromTable, rebuilt from a Parcel, or set through its setters. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. topic, isTopicBoat,
 * isHotTopic, isShowall, preShareId and nextShareId are not written to the Parcel, so an
 * unparcelled subject gets their defaults. Send state lives in sendStatus as one of the three
 * string constants. isUnSendSubject instead checks for an empty shareId.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.HotShareBean;
import com.lanritia.android.member.domain.share.NearShareBean;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.UploadAxisRecordRes;
import com.lanritia.android.member.domain.share.topic.RcmdTpcShareResBean;
import com.lanritia.android.member.domain.share.topic.TopicShareResBean;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_Subject implements Parcelable, BiostimeType {

	@Expose
	private String shareId;
	
	@Expose
	private String cid;
	
	@Expose
	private String content;
	@Expose
	private String createdTime;
	
	@Expose
	private String localTime;  //本地时间戳
	
	/**
	 * Defaults to "0" so a subject built with the no-arg constructor shows a zero count; every
	 * factory here calls setCommentCount and overrides it.
	 */
	@Expose
	private String commentCount = "0";
	@Expose
	private String praiseCount;
	@Expose
	private String regionDesc;
	@Expose
	private String topicId;
	@Expose
	private List<Y_Picture> picList;
	@Expose
	private Y_Special special;
	@Expose
	private String distance;
	@Expose
	private Y_User user;
	
	private boolean isShowall = false;
	private boolean isTopicBoat;
	
	  /** 
	 *  发送状态 IS_SENDING:等待发送;SEND_FAIL:发送失败;SEND_SUCCESS:发送成功
	 */ 
	@Expose
	private String sendStatus;
	
	//这个Bean存额无法来显示话题
	private Y_Topic topic;
	
	//是否是附近页面--附近朋友的话题
	private boolean isNearbyTopic = false;
	
	//是否是热门主题
	private boolean isHotTopic = false;
	
	@Expose
	private String activityId;
	/**
	 * Starts as "" so isFirstSubject returns true until a real previous id is set; since it is not
	 * parcelled, an unparcelled subject always counts as first.
	 */
	private String preShareId = "";  //前一条id
	private String nextShareId = "";
	
	@Expose
	private String isGovUser = "";  //是否是政务用户
	
	/**
	 * Send states are kept as strings, so compare them with equals, not ==.
	 */
	public static final String IS_SENDING = "1";
	public static final String SEND_FAIL = "2";
	public static final String SEND_SUCCESS = "3";
	
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public boolean getIsHotTopic() {
		return isHotTopic;
	}
	public void setIsHotTopic(boolean isHotTopic) {
		this.isHotTopic = isHotTopic;
	}
	public String getNextShareId() {
		return nextShareId;
	}
	public void setNextShareId(String nextShareId) {
		this.nextShareId = nextShareId;
	}
	public String getPreShareId() {
		return preShareId;
	}
	public void setPreShareId(String preShareId) {
		this.preShareId = preShareId;
	}
	public boolean isTopicBoat() {
		return isTopicBoat;
	}
	public void setTopicBoat(boolean isTopicBoat) {
		this.isTopicBoat = isTopicBoat;
	}
	
	/**
	 * These overloads differ from the boolean setTopicBoat only by parameter type: the boolean
	 * marks the subject as a topic entry, while this pair holds the Y_Topic itself, and the two
	 * are set independently.
	 */
	public Y_Topic getTopicBoat() {
		return topic;
	}
	public void setTopicBoat(Y_Topic topic) {
		this.topic = topic;
	}
	public String getSendStatus() {
		return sendStatus;
	}
	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}
	
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getLocalTime() {
		return localTime;
	}
	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	
	public List<Y_Picture> getPicList() {
		return picList;
	}
	public void setPicList(List<Y_Picture> picList) {
		this.picList = picList;
	}
	public Y_Special getSpecial() {
		return special;
	}
	public void setSpecial(Y_Special special) {
		this.special = special;
	}
	public Y_User getUser() {
		return user;
	}
	public void setUser(Y_User user) {
		this.user = user;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getRegionDesc() {
		return regionDesc;
	}
	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public boolean isShowall() {
		return isShowall;
	}
	public void setShowall(boolean isShowall) {
		this.isShowall = isShowall;
	}
	
	public String getIsGovUser() {
		return isGovUser;
	}
	public void setIsGovUser(String isGovUser) {
		this.isGovUser = isGovUser;
	}
	public static final String TAG="subject";
	
	public Y_Subject(){}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field on one side without the other shifts every later read.
	 */
	public Y_Subject(Parcel source){
		this.shareId=source.readString();
		this.cid = source.readString();
		this.content=source.readString();
		this.createdTime=source.readString();
		
		this.localTime = source.readString();
		
		this.commentCount=source.readString();
		this.praiseCount=source.readString();
		this.regionDesc=source.readString();
		this.topicId=source.readString();
		this.activityId = source.readString();
		this.distance=source.readString();
		// picList is always a fresh list here, even when the writer had null, so after
		// unparcelling isWithRealPicList depends on size alone.
		this.picList=new ArrayList<Y_Picture>();
		source.readTypedList(this.picList, Y_Picture.CREATOR);
		// The writer puts 1 before a present special and 0 when it is null; on 0 nothing more is
		// read and special stays null.
		boolean isHaveSp=source.readInt()==1?true:false;
		if(isHaveSp)
			special=source.readParcelable(Y_Special.class.getClassLoader());
		boolean isHaveUr=source.readInt()==1?true:false;
		if(isHaveUr)
			user=source.readParcelable(Y_User.class.getClassLoader());
		
		this.sendStatus = source.readString();
		
		// The boolean travels as an int: 1 means true, anything else false.
		this.isNearbyTopic = source.readInt() == 1 ? true : false;
		// Read last because it was appended last in writeToParcel; the "" default from the field
		// initializer is overwritten by whatever was written, including null.
		this.isGovUser = source.readString();
	}
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes the optional special and user after an int presence flag (1 or 0) because the reader
	 * must know whether an object follows.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shareId);
		dest.writeString(cid);
		dest.writeString(content);
		dest.writeString(createdTime);
		
		dest.writeString(localTime);
		
		dest.writeString(commentCount);
		dest.writeString(praiseCount);
		dest.writeString(regionDesc);
		dest.writeString(topicId);
		dest.writeString(activityId);
		dest.writeString(distance);
		// writeTypedList accepts a null list and records it so the reader ends up with an empty
		// list.
		dest.writeTypedList(picList);
		if(special!=null){
			dest.writeInt(1);
			dest.writeParcelable(special, flags);
		}else{
			dest.writeInt(0);
		}
		
		if(user!=null){
			dest.writeInt(1);
			dest.writeParcelable(user, flags);
		}else{
			dest.writeInt(0);
		}
		
		dest.writeString(sendStatus);
		
		dest.writeInt(isNearbyTopic ? 1 : 0);
		dest.writeString(isGovUser);
	}
	
	/**
	 * 取得的数据是否是有效的专辑
	 * @return
	 */
	public boolean isWithRealSpecial(){
		// A subject with a special that reports itself as dummy counts as having no special.
		return getSpecial() != null && !getSpecial().isDummySpecial();
	}
	
	/**
	 * 检测分享bean里data字段的picList是否有效
	 * @return
	 */
	public boolean isWithRealPicList(){
		return getPicList() != null && getPicList().size() > 0;
	}
	
	/**
	 * Only scalar fields are copied; picList, special, user and sendStatus stay null.
	 */
	public static Y_Subject createFromBean(TimeAxisShareBean bean){
		Y_Subject subject =new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setContent(bean.getContent());
		subject.setCreatedTime(bean.getCreatedTime());
		
		subject.setLocalTime(bean.getLocalTime());
		
		subject.setCommentCount(bean.getCommentCount());
		subject.setPraiseCount(bean.getPraiseCount());
		subject.setRegionDesc(bean.getRegionDesc());
		subject.setTopicId(bean.getTopicId());
		subject.setActivityId(bean.getActivityId());
		subject.setDistance(bean.getDistance());
		subject.setIsGovUser(bean.getIsGovUser());
		return subject;
	}
	/**
	 * Counts and distance are turned into text by concatenation, so a comment count of 5 becomes
	 * "5". This is the only factory that marks the subject as a nearby topic.
	 */
	public static Y_Subject createFromBean(NearShareBean bean){
		Y_Subject subject =new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setContent(bean.getContent());
		subject.setCreatedTime(bean.getCreatedTime());
		subject.setCommentCount("" + bean.getCommentCount());
		subject.setPraiseCount("" + bean.getPraiseCount());
		subject.setNearbyTopic(true);
		subject.setRegionDesc(bean.getRegionDesc());
		subject.setTopicId(bean.getTopicId());
		subject.setActivityId(bean.getActivityId());
		subject.setDistance("" + bean.getDistance());
		subject.setIsGovUser(bean.getIsGov());
		return subject;
	}
	
	/**
	 * Empties the picture list in place instead of dropping it, so anyone holding the same list
	 * sees it emptied too.
	 */
	public void clear(){
		if(picList != null){
			picList.clear();
		}
	}
	
	/**
	 * Unlike the AllNewShareBean and HotShareBean factories, activityId and isGovUser are not
	 * copied.
	 */
	public static Y_Subject createFromBean(TopicShareResBean bean){
		Y_Subject subject =new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setContent(bean.getContent());
		subject.setCreatedTime(bean.getCreatedTime());
		subject.setCommentCount(bean.getCommentCount());
		subject.setPraiseCount(bean.getPraiseCount());
		subject.setRegionDesc(bean.getRegionDesc());
		subject.setTopicId(bean.getTopicId());
		subject.setDistance(bean.getDistance());
		
		//默认为发送成功
		subject.setSendStatus(SEND_SUCCESS);
		return subject;
	}
	
	public static Y_Subject createFromBean(RcmdTpcShareResBean bean){
		Y_Subject subject =new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setContent(bean.getContent());
		subject.setCreatedTime(bean.getCreatedTime());
		subject.setCommentCount(bean.getCommentCount());
		subject.setPraiseCount(bean.getPraiseCount());
		subject.setRegionDesc(bean.getRegionDesc());
		subject.setTopicId(bean.getTopicId());
		subject.setDistance(bean.getDistance());
		
		//默认为发送成功
		subject.setSendStatus(SEND_SUCCESS);
		return subject;
	}
	
	/**
	 * A topic-boat bean yields a subject that carries only the topic, activityId and preShareId.
	 * shareId stays null, so isUnSendSubject reports it as unsent. Other beans are copied as a
	 * normal share with SEND_SUCCESS.
	 */
	public static Y_Subject createFromBean(AllNewShareBean bean){
		Y_Subject subject =new Y_Subject();
		
		//针对全部存额话题
		if(bean.isTopicBoat()){
			//话题Bean的判断位
			subject.setTopicBoat(true);
			//话题Bean
			Y_Topic topic = Y_Topic.createFromBean(bean);
			subject.setTopicBoat(topic);
			subject.setActivityId(bean.getActivityId());
			subject.setPreShareId(bean.getPreShareId());
			
		}else{
			subject.setShareId(bean.getShareId());
			subject.setCid(bean.getCid());
			subject.setContent(bean.getContent());
			subject.setCreatedTime(bean.getCreatedTime());
			subject.setCommentCount(bean.getCommentCount());
			subject.setPraiseCount(bean.getPraiseCount());
			subject.setRegionDesc(bean.getRegionDesc());
			subject.setTopicId(bean.getTopicId());
			subject.setActivityId(bean.getActivityId());
			subject.setDistance(bean.getDistance());
			
			//默认为发送成功
			subject.setSendStatus(SEND_SUCCESS);
			subject.setIsGovUser(bean.getIsGovUser());
		}
		
		return subject;
	}
	
	public static Y_Subject createFromBean(HotShareBean bean){
		Y_Subject subject =new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setContent(bean.getContent());
		subject.setCreatedTime(bean.getCreatedTime());
		subject.setCommentCount(bean.getCommentCount());
		subject.setPraiseCount(bean.getPraiseCount());
		subject.setRegionDesc(bean.getRegionDesc());
		subject.setTopicId(bean.getTopicId());
		subject.setActivityId(bean.getActivityId());
		subject.setDistance(bean.getDistance());
		
		//默认为发送成功
		subject.setSendStatus(SEND_SUCCESS);
		
		// Only this factory sets the hot-topic flag.
		subject.setIsHotTopic(true);
		subject.setIsGovUser(bean.getIsGovUser());
		return subject;
	}
	
	/**
	 * Rebuilds a locally stored post: shareId is "" so isUnSendSubject returns true, cid carries
	 * the table's local id, counts start at "0", and the status is SEND_FAIL.
	 */
	public static Y_Subject createFromTable(TimeAxisSubjectTable subjectTable){
		Y_Subject subject = new Y_Subject();
		subject.setShareId("");
		subject.setCid(subjectTable.getLocalId());
		subject.setContent(subjectTable.getContent());
		subject.setCreatedTime(subjectTable.getCreatedTime());
		subject.setCommentCount("0");
		subject.setPraiseCount("0");
		subject.setRegionDesc(subjectTable.getRegionDesc());
		subject.setTopicId(subjectTable.getTopicId());
		
		subject.setSendStatus(SEND_FAIL);
		subject.setIsGovUser(subjectTable.getIsGovUser());
		return subject;
	}
	
	/**
	 * 检测当前subject item是否是还未发送成功的item
	 * @return
	 */
	public boolean isUnSendSubject(){
		// Null and "" both count as unsent, since TextUtils.isEmpty is true for either.
		return TextUtils.isEmpty(getShareId());
	}
	
	/**
	 * 是否是当前时光轴上最新的一条subject
	 * @return
	 */
	public boolean isFirstSubject(){
		// Null or "" both mean no previous entry, so the subject is treated as the newest one.
		if(TextUtils.isEmpty(getPreShareId())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Compares this subject's author with the given user through Y_User.isOtherUser.
	 */
	public static boolean isOtherSubject(Y_Subject subject, Y_User otherUser) {
		return Y_User.isOtherUser(subject.getUser(), otherUser);
	}
	
	/**
	 * Built from an upload response, so content, regionDesc and distance stay null and the counts
	 * start at "0".
	 */
	public static Y_Subject createFromBean(UploadAxisRecordRes bean){
		Y_Subject subject = new Y_Subject();
		subject.setShareId(bean.getShareId());
		subject.setCid(bean.getCid());
		subject.setCreatedTime(bean.getCreatedTime());
		subject.setCommentCount("0");
		subject.setPraiseCount("0");
		subject.setTopicId(bean.getTopicId());
		
		subject.setSendStatus(SEND_SUCCESS);
		return subject;
	}
	
	public boolean isNearbyTopic() {
		return isNearbyTopic;
	}
	public void setNearbyTopic(boolean isNearbyTopic) {
		this.isNearbyTopic = isNearbyTopic;
	}
	/**
	 * Android uses this to rebuild subjects from a Parcel; it delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Y_Subject> CREATOR = new Parcelable.Creator<Y_Subject>() {
		public Y_Subject createFromParcel(Parcel source) {
			return new Y_Subject(source);
		}
		public Y_Subject[] newArray(int size) {
			return new Y_Subject[size];
		}
	};
	
}
