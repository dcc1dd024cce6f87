/*
 * Holds a shared user profile whose fields are marked with Gson's @Expose for JSON mapping. It can
 * also be filled from several share and Q&A beans through the static factories, or rebuilt from an
 * Android Parcel. The factories copy only identity, avatar, nickname, children and level data from
 * each source bean and leave every other field at its default. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel carries no field names. Static
 * helpers compare users by userId, and getYoungestChild picks one child by comparing birthdates
 * through DateUtils.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.User4KNOW;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.HotShareBean;
import com.lanritia.android.member.domain.share.NearShareBean;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.topic.RcmdTpcShareResBean;
import com.lanritia.android.member.domain.share.topic.TopicShareResBean;
import com.lanritia.android.member.types.BiostimeType;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于说明一个共用的User的实体
 */
public class Y_User implements Parcelable, BiostimeType {
    public static final String TAG = "Y_User";
    @Expose
    private String userId;// 系统ID
    @Expose
    private String bid;
    @Expose
    private String username;
    @Expose
    private String gender;// 性别
    @Expose
    private String nickname;
    @Expose
    private String avatarUrl;

    /**
     * Possible values for gender; gender itself is a free string, and nothing in this class checks
     * it against these constants.
     */
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    public static final String UNKNOW = "unknow";
    @Expose
    private List<Y_Badge> badges;// 徽章列表
    @Expose
    private List<Child> children;
    @Expose
    private String badgeIdList;

    @Expose
    private boolean isAbleDistributeCoupon; // 是否可以颁发奖励
    /**
     * This flag is stored, parcelled and settable, but isGoldLevel() reads levelCode rather than
     * this field.
     */
    @Expose
    private boolean isGoldLevel;// 是否是金牌妈妈
    public Y_User() {

    }

    @Expose
    private String tag;

    @Expose
    private List<User4KNOW.Role> roles;

    /**
     * Full constructor; roles and virtualFlag are not among its arguments, so they stay null and
     * false.
     */
    public Y_User(String userId, String bid, String username, String gender, String nickname, String avatarUrl, List<Child> children, List<Y_Badge> badges, String badgeIdList, String growthValue, String levelCode, boolean isKOL, boolean isGoldLevel, boolean
                          isAbleDistributeCoupon, boolean isGovUser, String tag) {
        this.userId = userId;
        this.bid = bid;
        this.username = username;
        this.gender = gender;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.children = children;
        this.badges = badges;
        this.badgeIdList = badgeIdList;
        this.growthValue = growthValue;
        this.levelCode = levelCode;
        this.isKOL = isKOL;
        this.isGoldLevel = isGoldLevel;
        this.isAbleDistributeCoupon = isAbleDistributeCoupon;
        this.isGovUser = isGovUser;
        this.tag = tag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: five strings, the badges and
     * children lists, gender and three more strings, four flag bytes, tag, virtualFlag and roles.
     * A change on one side must be mirrored on the other, or every later field is read misaligned.
     */
    public Y_User(Parcel parcel) {
        userId = parcel.readString();
        bid = parcel.readString();
        username = parcel.readString();
        nickname = parcel.readString();
        avatarUrl = parcel.readString();
        // Each list is created here before readTypedList fills it, so an unparcelled user always
        // has non-null badges, children and roles.
        badges = new ArrayList<Y_Badge>();
        parcel.readTypedList(badges, Y_Badge.CREATOR);
        children = new ArrayList<Child>();
        parcel.readTypedList(children, Child.CREATOR);
        gender = parcel.readString();
        badgeIdList = parcel.readString();
        growthValue = parcel.readString();
        levelCode = parcel.readString();
        // Each boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        isKOL = parcel.readByte() != 0;
        isGoldLevel = parcel.readByte() != 0;
        isAbleDistributeCoupon = parcel.readByte() != 0;
        isGovUser = parcel.readByte() != 0;
        tag = parcel.readString();
        virtualFlag = parcel.readByte() != 0;
        roles = new ArrayList<>();
        parcel.readTypedList(roles, User4KNOW.Role.CREATOR);

    }

    /**
     * This write order is the contract with the Parcel constructor; gender is written after the
     * two lists, not next to username.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(bid);
        out.writeString(username);
        out.writeString(nickname);
        out.writeString(avatarUrl);
        out.writeTypedList(badges);
        out.writeTypedList(children);
        out.writeString(gender);
        out.writeString(badgeIdList);
        out.writeString(growthValue);
        out.writeString(levelCode);
        out.writeByte((byte) (isKOL ? 1 : 0));
        out.writeByte((byte) (isGoldLevel ? 1 : 0));
        out.writeByte((byte) (isAbleDistributeCoupon ? 1 : 0));
        out.writeByte((byte) (isGovUser ? 1 : 0));
        out.writeString(tag);
        out.writeByte((byte) (virtualFlag ? 1 : 0));
        out.writeTypedList(roles);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Never returns null: a null or empty nickname gives "", otherwise every newline is removed,
     * e.g. "Ann\nLee" becomes "AnnLee". The stored field is left untouched.
     */
    public String getNickname() {
        return (!TextUtils.isEmpty(nickname) ? nickname.replace("\n", "") : "");
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public List<Y_Badge> getBadges() {
        return badges;
    }

    public void setBadges(List<Y_Badge> badges) {
        this.badges = badges;
    }

    public String getBadgeIdList() {
        return badgeIdList;
    }

    public void setBadgeIdList(String badgeIdList) {
        this.badgeIdList = badgeIdList;
    }

    public boolean isAbleDistributeCoupon() {
        return isAbleDistributeCoupon;
    }

    public void setAbleDistributeCoupon(boolean isAbleDistributeCoupon) {
        this.isAbleDistributeCoupon = isAbleDistributeCoupon;
    }

    public void setGoldLevel(boolean isGoldLevel) {
        this.isGoldLevel = isGoldLevel;
    }


    public String getTag() {
        return tag;
    }

    public List<User4KNOW.Role> getRoles() {
        return roles;
    }

    public void setRoles(List<User4KNOW.Role> roles) {
        this.roles = roles;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Each createFromBean copies avatar, id, nickname, children and level code from its bean; this
     * one fills the nickname from the bean's username.
     */
    public static Y_User createFromBean(TimeAxisShareBean bean) {
        Y_User t_User = new Y_User();
        t_User.setAvatarUrl(bean.getAvatarUrl());
        t_User.setUserId(bean.getUserId());
        t_User.setNickname(bean.getUsername());
        t_User.setChildren(bean.getChildren());
        t_User.setLevelCode(bean.getGrowthLevelCode());
        return t_User;

    }

    /**
     * Uses the bean's side* fields, and takes the children from its crm kid list.
     */
    public static Y_User createFromBean(NearShareBean bean) {
        Y_User t_User = new Y_User();
        t_User.setAvatarUrl(bean.getSideHeaderUrl());
        t_User.setUserId(bean.getSideUid());
        t_User.setNickname(bean.getSideNickname());
        t_User.setChildren(bean.getCrmKidList());
        t_User.setLevelCode(bean.getGrowthLevelCode());
        return t_User;

    }

    /**
     * The nickname comes from getNkname; the other fields map as in the other factories.
     */
    public static Y_User createFromBean(TopicShareResBean bean) {
        Y_User t_User = new Y_User();
        t_User.setAvatarUrl(bean.getSideHeaderUrl());
        t_User.setUserId(bean.getSideUid());
        t_User.setNickname(bean.getNkname());
        t_User.setChildren(bean.getChildren());
        t_User.setLevelCode(bean.getGrowthLevelCode());
        return t_User;

    }

    public static Y_User createFromBean(RcmdTpcShareResBean bean) {
        Y_User t_User = new Y_User();
        t_User.setAvatarUrl(bean.getSideHeaderUrl());
        t_User.setUserId(bean.getSideUid());
        t_User.setNickname(bean.getNkname());
        t_User.setChildren(bean.getChildren());
        t_User.setLevelCode(bean.getGrowthLevelCode());
        return t_User;
    }

    /**
     * Null on either side gives false; otherwise the two userIds are compared with equals, with
     * u1's id as the receiver.
     */
    public static boolean isTheSameUser(Y_User u1, Y_User u2) {
        if (u1 == null || u2 == null) {
            return false;
        } else {
            return u1.getUserId().equals(u2.getUserId());
        }
    }

    /**
     * Plain negation of u1's userId equals u2's userId; unlike isTheSameUser, it has no branch for
     * null users.
     */
    public static boolean isOtherUser(Y_User u1, Y_User u2) {
        return !u1.getUserId().equals(u2.getUserId());
    }

    /**
     * Topic boat beans carry the author under avaUrl, uid and nkname, and they also supply a
     * username. Other beans use the side* fields and leave username null.
     */
    public static Y_User createFromBean(AllNewShareBean bean) {
        Y_User t_User = new Y_User();
        if (!bean.isTopicBoat()) {
            t_User.setAvatarUrl(bean.getSideHeaderUrl());
            t_User.setUserId(bean.getSideUid());
            t_User.setNickname(bean.getSideNickname());
            t_User.setChildren(bean.getChildren());
            t_User.setLevelCode(bean.getGrowthLevelCode());

        } else {
            t_User.setAvatarUrl(bean.getAvaUrl());
            t_User.setUserId(bean.getUid());
            t_User.setNickname(bean.getNkname());
            t_User.setUsername(bean.getUserName());
            t_User.setChildren(bean.getChildren());
            t_User.setLevelCode(bean.getGrowthLevelCode());
        }
        return t_User;
    }

    public static Y_User createFromBean(HotShareBean bean) {
        Y_User t_User = new Y_User();
        t_User.setAvatarUrl(bean.getSideHeaderUrl());
        t_User.setUserId(bean.getSideUid());
        t_User.setNickname(bean.getSideNickname());
        t_User.setChildren(bean.getChildren());
        t_User.setLevelCode(bean.getGrowthLevelCode());
        return t_User;
    }

    /**
     * Returns null for null input. A present crm kid becomes a one-element children list that
     * holds only the gender code and age; without one, children stays null. bid, username and the
     * flags keep their defaults.
     */
    public static Y_User objectToBean(User4KNOW user4KNOW) {
        Y_User t_User = null;
        if (user4KNOW != null) {
            t_User = new Y_User();
            t_User.setUserId(user4KNOW.getUid());
            t_User.setNickname(user4KNOW.getNickname());
            t_User.setAvatarUrl(user4KNOW.getAvatarUrl());
            t_User.setLevelCode(user4KNOW.getLevelCode());
            t_User.setGrowthValue(user4KNOW.getGrowthValue());
            if (user4KNOW.getCrmKid() != null) {
                List<Child> children = new ArrayList<>();
                Child child = new Child();
                child.setGenderCode(user4KNOW.getCrmKid().getGenderCode());
                child.setAge(user4KNOW.getCrmKid().getAge());
                children.add(child);
                t_User.setChildren(children);
            }
            t_User.setRoles(user4KNOW.getRoles());
        }
        return t_User;
    }


    @Expose
    private boolean isKOL; //kol妈妈
    @Expose
    private String growthValue;
    @Expose
    private String levelCode;
    @Expose
    private boolean isGovUser; //用户是否认证


    public boolean isKOL() {
        return isKOL;
    }

    /** 虚拟用户（系统账号），其头像不打开个人主页 */
    @Expose
    private boolean virtualFlag;

    public boolean isVirtualFlag() {
        return virtualFlag;
    }

    public void setKOL(boolean KOL) {
        isKOL = KOL;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    /**
     * Derived rather than stored: it ignores the isGoldLevel field and asks
     * MamaCircleUtil.isLevelAtLeast whether levelCode reaches 3, so setGoldLevel does not change
     * this result.
     */
    @Deprecated
    public boolean isGoldLevel() {
        return MamaCircleUtil.isLevelAtLeast(levelCode, 3);
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Returns null for a null or empty list. Otherwise it starts from the first child and walks
     * every child, that first one included, and DateUtils.isValidRange on the kept and candidate
     * birthdates decides each swap. With one child, the result is that child.
     */
    public Child getYoungestChild() {
        if (children == null || children.isEmpty()) {
            return null;
        } else {
            Child youngest = children.get(0);
            for (Child c : children) {
                String currentBirthDate = c.getBirthdate();
                // keep the current one when the check passes, otherwise take the candidate
                if (!DateUtils.isValidRange(youngest.getBirthdate(), currentBirthDate)) {
                    youngest = c;
                }
            }
            return youngest;
        }
    }

    /**
     * Android rebuilds instances through this static field; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Y_User> CREATOR = new Parcelable.Creator<Y_User>() {
        @Override
        public Y_User createFromParcel(Parcel in) {
            return new Y_User(in);
        }

        @Override
        public Y_User[] newArray(int size) {
            return new Y_User[size];
        }
    };

}
