/*
 * Holds a member's profile, session strings and list of children, with every @Expose field
 * available to Gson and a subset of fields copied through an Android Parcel. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, so a field
 * added to one must be added to the other at the same position. The child helpers (isHasBoy,
 * isHasGirl, isHasPregnant, getYoungestChild, getChildByChildId) all work over the childs list and
 * first check that it is non-null and non-empty.
 */
package com.lanritia.android.member.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable, BiostimeType {
	public static final String FEMALE = "female";
	public static final String MALE = "male";
	public static final String UNKNOW = "unknow";

	@Expose
	private String token = "";
	@Expose
	private String tgt = "";
	@Expose
	private String desWorkKey = "";
	@Expose
	private String tgtOut = "";
	@Expose
	private String tokenOut = "";
	@Expose
	private String vcode = "";
	@Expose
	private String bid;
	@Expose
	private String mobile;
	@Expose
	private String sina_key;
	@Expose
	private String qq_key;
	@Expose
	private String qqweibo_key;
	@Expose
	private String isAsso;
	@Expose
	private long mid;
	@Expose
	private String username;
	@Expose
	private String customerInfoCompleted;
	@Expose
	private String hasDeliverAddress;
	@Expose
	private String nick;
	@Expose
	private String avatar;
	@Expose
	private List<ThirdPartyUser> thirdPartyUsers;
	@Expose
	private WeiboShareContent weiboShareContent;
	@Expose
	private List<Child> childs;
	@Expose
	private String gender;
	@Expose
	private String point;
	@Expose
	private String weiboAvatarUrl;
	@Expose
	private String weiboNickname;
	@Expose
	private String growthValue;//成长值
	@Expose
	private String levelCode;//用户等级
	@Expose
	private boolean isKOL;//是否是达人
	private boolean isGoldLevel;
	private boolean isAbleDistributeCoupon;

	@Expose
	private String shareCount;
	@Expose
	private String ftfCount;
	@Expose
	private String myKnowCount;



	public void setGoldLevel(boolean isGoldLevel) {
		this.isGoldLevel = isGoldLevel;
	}

	public boolean isAbleDistributeCoupon() {
		return isAbleDistributeCoupon;
	}

	public void setAbleDistributeCoupon(boolean isAbleDistributeCoupon) {
		this.isAbleDistributeCoupon = isAbleDistributeCoupon;
	}

	/**
	 * Used by Android to rebuild Users from a Parcel; createFromParcel delegates to the Parcel
	 * constructor, so its read order governs the result.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}

		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}
	};

	public String getGrowthValue() {
		return growthValue;
	}
	public void setGrowthValue(String growthValue) {
		this.growthValue = growthValue;
	}
	public boolean isKOL() {
		return isKOL;
	}
	public void setKOL(boolean isKOL) {
		this.isKOL = isKOL;
	}



	public String getToken() {
		return token;
	}



	public void setToken(String token) {
		this.token = token;
	}



	public String getTgt() {
		return tgt;
	}



	public void setTgt(String tgt) {
		this.tgt = tgt;
	}



	public String getDesWorkKey() {
		return desWorkKey;
	}



	public void setDesWorkKey(String desWorkKey) {
		this.desWorkKey = desWorkKey;
	}



	public String getTgtOut() {
		return tgtOut;
	}



	public void setTgtOut(String tgtOut) {
		this.tgtOut = tgtOut;
	}



	public String getWeiboAvatarUrl() {
		return weiboAvatarUrl;
	}

	public void setWeiboAvatarUrl(String weiboAvatarUrl) {
		this.weiboAvatarUrl = weiboAvatarUrl;
	}

	public String getWeiboNickname() {
		return weiboNickname;
	}

	public void setWeiboNickname(String weiboNickname) {
		this.weiboNickname = weiboNickname;
	}

	public String getTokenOut() {
		return tokenOut;
	}



	public void setTokenOut(String tokenOut) {
		this.tokenOut = tokenOut;
	}



	public String getVcode() {
		return vcode;
	}



	public void setVcode(String vcode) {
		this.vcode = vcode;
	}



	public String getBid() {
		return bid;
	}



	public void setBid(String bid) {
		this.bid = bid;
	}



	public String getMobile() {
		return mobile;
	}



	public void setMobile(String mobile) {
		this.mobile = mobile;
	}



	public String getSina_key() {
		return sina_key;
	}



	public void setSina_key(String sina_key) {
		this.sina_key = sina_key;
	}



	public String getQq_key() {
		return qq_key;
	}



	public void setQq_key(String qq_key) {
		this.qq_key = qq_key;
	}



	public String getQqweibo_key() {
		return qqweibo_key;
	}



	public void setQqweibo_key(String qqweibo_key) {
		this.qqweibo_key = qqweibo_key;
	}



	public String getIsAsso() {
		return isAsso;
	}



	public void setIsAsso(String isAsso) {
		this.isAsso = isAsso;
	}



	public long getMid() {
		return mid;
	}



	public void setMid(long mid) {
		this.mid = mid;
	}



	public String getUsername() {
		return username;
	}



	public void setUsername(String username) {
		this.username = username;
	}



	public String getCustomerInfoCompleted() {
		return customerInfoCompleted;
	}



	public void setCustomerInfoCompleted(String customerInfoCompleted) {
		this.customerInfoCompleted = customerInfoCompleted;
	}



	public String getHasDeliverAddress() {
		return hasDeliverAddress;
	}



	public void setHasDeliverAddress(String hasDeliverAddress) {
		this.hasDeliverAddress = hasDeliverAddress;
	}



	public String getNick() {
		return nick;
	}



	public void setNick(String nick) {
		this.nick = nick;
	}



	public String getAvatar() {
		return avatar;
	}



	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}



	public List<ThirdPartyUser> getThirdPartyUsers() {
		return thirdPartyUsers;
	}



	public void setThirdPartyUsers(List<ThirdPartyUser> thirdPartyUsers) {
		this.thirdPartyUsers = thirdPartyUsers;
	}



	public WeiboShareContent getWeiboShareContent() {
		return weiboShareContent;
	}



	public void setWeiboShareContent(WeiboShareContent weiboShareContent) {
		this.weiboShareContent = weiboShareContent;
	}



	public List<Child> getChilds() {
		return childs;
	}

	public Child getFirstChild(){
		if (childs != null && !childs.isEmpty()) {
			return childs.get(0);
		}
		return null;

	}



	public void setChilds(List<Child> childs) {
		this.childs = childs;
	}



	public String getGender() {
		return gender;
	}



	public void setGender(String gender) {
		this.gender = gender;
	}



	public String getPoint() {
		return point;
	}



	public void setPoint(String point) {
		this.point = point;
	}



	/**
	 * Shared guard for the child queries below: false for both a null and an empty list, so
	 * callers never iterate a missing list.
	 */
	public boolean isWithBabies() {
		return childs != null && !childs.isEmpty();
	}

	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	// 是否有已出生的男孩
	public boolean isHasBoy() {
		// A child counts only when its gender code is "001" and it has no expected confinement
		// date; for example, a "001" child with a confinement date set is treated as a pregnancy
		// by isHasPregnant, not as a boy here.
		if (isWithBabies()) {
			for (Child c : childs) {
				if (c != null && c.getGenderCode().equals("001") && TextUtils.isEmpty(c.getExpConfinementDate())) {
					return true;
				}
			}
		}
		return false;
	}

	// 是否有已出生的女孩
	public boolean isHasGirl() {
		if (isWithBabies()) {
			for (Child c : childs) {
				// Same test as isHasBoy but with gender code "002".
				if (c != null && c.getGenderCode().equals("002") && TextUtils.isEmpty(c.getExpConfinementDate())) {
					return true;
				}
			}
		}
		return false;
	}

	// 是否有孕妇
	public boolean isHasPregnant() {
		if (isWithBabies()) {
			for (Child c : childs) {
				// Any child with a non-empty expected confinement date counts here, whatever its
				// gender code.
				if (c != null && !TextUtils.isEmpty(c.getExpConfinementDate())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 当前应该给用户展现的小孩，
	 * 1、生产日期不最近的小孩
	 * 2、通过该参数指定是男孩(1)或者女孩(0)，两者选其一。如果为-1 则不指定。
	 */
	public Child getYoungestChild(int forceIfIsBoy) {
		// The first child in the list seeds the result before any gender filter is applied. If
		// forceIfIsBoy is 1 and the list holds no boy, the first child is still returned, even if
		// it is a girl. Values other than 1 and 0 take the unfiltered branch, the same as -1.
		// Returns null only when there are no children.
		Child last = null;
		if (childs != null && !childs.isEmpty()) {
			last = childs.get(0);
			for (Child current : childs) {
				if(forceIfIsBoy==1){
					if(current.isBoy()){
						String currentBirthDate=current.getBirthdate();
						// The candidate replaces the current pick whenever DateUtils.isValidRange
						// rejects the pair (kept birthdate, candidate birthdate). The loop also
						// visits the seed child itself and compares it with itself.
						if(!DateUtils.isValidRange(last.getBirthdate(), currentBirthDate)){
							last = current;
						}
					}
				}else if(forceIfIsBoy==0){
					if(current.isGirl()){
						String currentBirthDate=current.getBirthdate();
						if(!DateUtils.isValidRange(last.getBirthdate(), currentBirthDate)){
							last = current;
						}
					}

				}else{
					String currentBirthDate=current.getBirthdate();
					if(!DateUtils.isValidRange(last.getBirthdate(), currentBirthDate)){
						last = current;
					}
				}

			}
		}
		return last;
	}
	/**
	 *通过childId 在小孩列表中寻找那个小孩。若没有找到则选取生产日期不最近的小孩。childId 为空时候，则直接选取生产日期不最短的小孩。
	 */
	public Child getChildByChildId(String selectedChildId) {
		if(TextUtils.isEmpty(selectedChildId)){
			return getYoungestChild(-1);
		}
		Child last = null;
		if (childs != null && !childs.isEmpty()) {
			for (Child current : childs) {
				// The loop does not stop at the first match, so if two children share an id, the
				// later one in the list is returned.
				if(current.getId().equals(selectedChildId)){
					last = current;
				}
			}
		}
		// An unknown id falls back to the same choice as an empty id. If the list is null or
		// empty, both paths return null.
		if(last==null){
			last=getYoungestChild(-1);
		}
		return last;
	}

	/**
	 * 当BID为空且MID为0的时候，认为用户信息已经被损坏了。
	 *
	 * @return 是否损坏
	 */
	public boolean isSystemCorrupt() {
		// A null bid counts as empty here. For example, bid null with mid 0 gives true, while bid
		// "" with mid 7 gives false.
		return TextUtils.isEmpty(getBid()) && 0 == this.getMid();
	}

	@Override
	public String toString() {
		// Lists fields only up to weiboNickname. growthValue, levelCode, the flags, the counts and
		// tag do not appear in the output.
		return "User [token=" + token + ", tgt=" + tgt + ", desWorkKey=" + desWorkKey + ", tgtOut=" + tgtOut
				+ ", tokenOut=" + tokenOut + ", vcode=" + vcode + ", bid=" + bid + ", mobile=" + mobile
				+ ", sina_key=" + sina_key + ", qq_key=" + qq_key + ", qqweibo_key=" + qqweibo_key + ", isAsso="
				+ isAsso + ", mid=" + mid + ", username=" + username + ", customerInfoCompleted="
				+ customerInfoCompleted + ", hasDeliverAddress=" + hasDeliverAddress + ", nick=" + nick + ", avatar="
				+ avatar + ", thirdPartyUsers=" + thirdPartyUsers + ", weiboShareContent=" + weiboShareContent
				+ ", childs=" + childs + ", gender=" + gender + ", point=" + point + ", weiboAvatarUrl="
				+ weiboAvatarUrl + ", weiboNickname=" + weiboNickname + "]";
	}

	private boolean isGovUser;//是否是政府用户

	public boolean isGovUser() {
		return isGovUser;
	}

	public void setGovUser(boolean isGovUser) {
		this.isGovUser = isGovUser;
	}



	// 由等级码判断，与 isGoldLevel 字段无关
	public boolean isGoldLevel() {
		return MamaCircleUtil.isLevelAtLeast(levelCode, 5);
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public String getFtfCount() {
		return ftfCount;
	}

	public void setFtfCount(String ftfCount) {
		this.ftfCount = ftfCount;
	}

	public String getMyKnowCount() {
		return myKnowCount;
	}

	public void setMyKnowCount(String myKnowCount) {
		this.myKnowCount = myKnowCount;
	}

	public User() {

	}



	/**
	 * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
	 * later read onto the wrong value.
	 */
	public User(Parcel in) {
		bid = in.readString();
		mobile = in.readString();
		sina_key = in.readString();
		qq_key = in.readString();
		qqweibo_key = in.readString();
		isAsso = in.readString();
		mid = in.readLong();
		username = in.readString();
		customerInfoCompleted = in.readString();
		hasDeliverAddress=in.readString();
		nick = in.readString();
		avatar = in.readString();

		// Both lists are created fresh before readTypedList fills them, so thirdPartyUsers and
		// childs are never null after unparceling.
		thirdPartyUsers = new ArrayList<ThirdPartyUser>();
		in.readTypedList(thirdPartyUsers, ThirdPartyUser.CREATOR);

		// Reads the presence marker that writeToParcel writes ahead of weiboShareContent. A 0
		// leaves the field null and reads nothing more for it.
		int flag = in.readInt();
        if(flag == 1) {
            weiboShareContent = in.readParcelable(WeiboShareContent.class.getClassLoader());
        }
		childs = new ArrayList<Child>();
		in.readTypedList(childs, Child.CREATOR);

		gender = in.readString();
		point = in.readString();
		weiboAvatarUrl = in.readString();
		weiboNickname = in.readString();
		growthValue = in.readString();
		levelCode = in.readString();
		// Booleans are stored as single bytes. Any non-zero byte reads as true, which matches the
		// 1 or 0 that writeToParcel writes.
		isKOL = in.readByte() != 0;
		isGoldLevel = in.readByte() != 0;
		isAbleDistributeCoupon = in.readByte() != 0;

		shareCount = in.readString();
		ftfCount = in.readString();
		myKnowCount = in.readString();

		isGovUser = in.readByte()!=0;
        tag = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the contract the Parcel constructor reads back. token, tgt,
		// desWorkKey, tgtOut, tokenOut and vcode are not written.
		dest.writeString(bid);
		dest.writeString(mobile);
		dest.writeString(sina_key);
		dest.writeString(qq_key);
		dest.writeString(qqweibo_key);
		dest.writeString(isAsso);
		dest.writeLong(mid);
		dest.writeString(username);
		dest.writeString(customerInfoCompleted);
		dest.writeString(hasDeliverAddress);
		dest.writeString(nick);
		dest.writeString(avatar);
		dest.writeTypedList(thirdPartyUsers);
        // The int 1 or 0 tells the reader whether a parcelable follows. The reader depends on this
        // marker because a null weiboShareContent writes no parcelable data.
        if (weiboShareContent != null) {
            dest.writeInt(1);
            dest.writeParcelable(weiboShareContent, flags);
        } else {
            dest.writeInt(0);
        }
		dest.writeTypedList(childs);
		dest.writeString(gender);
		dest.writeString(point);
		dest.writeString(weiboAvatarUrl);
		dest.writeString(weiboNickname);
		dest.writeString(growthValue);
		dest.writeString(levelCode);
		dest.writeByte((byte) (isKOL ? 1 : 0));
		dest.writeByte((byte) (isGoldLevel ? 1 : 0));
		dest.writeByte((byte) (isAbleDistributeCoupon ? 1 : 0));

		dest.writeString(shareCount);
		dest.writeString(ftfCount);
		dest.writeString(myKnowCount);

		// isGovUser and tag come last, and the constructor reads them last as well.
		dest.writeByte((byte) (isGovUser?1:0));
		dest.writeString(tag);
	}
}
