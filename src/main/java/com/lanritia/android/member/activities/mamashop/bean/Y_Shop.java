/*
 * Y_Shop is a parcelable shop record that the app fills from many different network and page
 * response beans. Static factory methods named createFromBean, createShopObjectFromBean and
 * objectToBean each copy only the fields their source offers and leave the rest null or false.
 * Some factories return null or throw when their input is missing, and others return a blank shop,
 * so callers must know which overload they use. Equality and hashing use only the shop code. When
 * a cart bean has no code, a single shared dummy shop stands in. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopDetailInfoRes;
import com.lanritia.android.member.bean.ShopItem;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.bean.mothershop.CanDispatchOrderTermBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.domain.point.SelfRegPointRes;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: Y_Shop
 * @Description: 门店
 *
 */
public class Y_Shop implements Parcelable, BiostimeType {
	
	/**
	 * Used as the prefix of the RuntimeException messages thrown by the factories below, so a log
	 * line can be traced to this class.
	 */
	public static final String TAG = "Y_SHOP";
	
	/* 门店码 */
	private String code;
	/* 门店名称 */
	private String name;
	/* 频道标识 */
	private String channelCode;
	/* LOGO */
	private String logo;
	/* 是否为会员门店(true或false) */
	private boolean isMember;
	/* 是否为终端门店 */
	private boolean isVip;
	/* 是否为兑换门店 */
	private boolean isExchange;
	/* 门店地址 */
	private Y_Address address;
	/* 电话 */
	private String phone;
	/* 可选送货方式(基于门店角度描述会员送货方式) */
	private List<String> delivery;
	/* 可选付款方式(基于门店角度描述会员付款方式) */
	private List<String> payType;
	/* 额外提示标签 */
	private String extraTips;
	/* 门店图片URL */
	private String imgurl;
	/* 是否旗舰店 (1是 0否) */
	private String isFlagship;
	/* 门店等级 */
	private String level;
	/* 评论数 */
	private String comment;
	/* 服务态度 */
	private String attitude;
	/* 送货速度 */
	private String speed;
	/* 客户数量 */
	private String custmerCount;
	/* 已售数量 */
	private String salesCount;
	/* 评价数量 */
	private String commentsCount;
	/* 是否是用户连锁下的门店 */
	private String appliedCard;
	/* 上门配送距离 */
	private String deliveryCount;
	/* 好评率          达人团订单展示为配送距离 */
	private String priseRate;
	/* 是否收藏 */
	private String isFavourite;
	/* 电子证id */
	private String ecardId;
	
	/**
	 * Copied from ShopBaseInfoRes and carried through the parcel; nothing in this class reads it.
	 */
	private String termType;
	/* 配送距离，如：999.00米  用于我的地址下方门店展示     */
	private String deliveryDistance;
	/* 距离摘要，如：1.2km */
	private String distance;
	/* 店铺url */
	private String shopUrl;
	
	/**
	 * 达人相关信息 
	 */
	/* 账号ID */
	private String chatAccoutId;
	/* 昵称 */
	private String nickName;
	/* 头像URL */
	private String headImg;
	/* 是否需要聊天（1是 0否) */
	private String isNeedChat;
	
	/**
	 * 支付方式码及描述
	 */
	private List<String> payTypeCodeWithDesc;

	/**
	 * 门店服务信息
	 */
	private String serverInfoStr;
	
	/**
	 * 包邮条件
	 */
	private String freCondition;
	
	/**
	 * 店铺配送模式
	 */
	private String freight;
	/**
	 * The code is the identity key: equals and hashCode use it alone, so two shops with the same
	 * code are equal even if every other field differs.
	 */
	public String getCode() {
		return code;
	}

	/**
	 *@Description:(说明此Y_SHOP对象和另一个Y_SHOP对象是相等的就是返回true). 
	 *@param o
	 *@return
	 */
	@Override
	public boolean equals(Object o) {
			// Only the code is compared, so name, address and the rest play no part; for example
			// two shops with code "A01" but different names are equal and collapse to one entry in
			// a HashSet.
			return (o instanceof Y_Shop) && (o!=null) ? (this.code.equals(((Y_Shop) o).code)) : false;
	}
	
	/**
	 * Shared by every caller of getDummyShop; created lazily and never replaced, so changing a
	 * field on it changes it for all holders.
	 */
	private static Y_Shop dummyShop;
	
	/**
	 *@Description:(拿到一个默认的门店). 
	 *@return
	 */
	public static Y_Shop getDummyShop(){
		// Built on the first call only, with the fixed code "dummy_shop_code"; later calls return
		// the same instance, so a reference check against it works.
		if(dummyShop == null){
			dummyShop = new Y_Shop();
			dummyShop.setCode("dummy_shop_code");
		}
		return dummyShop;
	}
	
	public String getExtraTips() {
		return extraTips;
	}

	public void setExtraTips(String extraTips) {
		this.extraTips = extraTips;
	}
	
	/**
	 * @method createFromBean
	 * method desc：将麦店Bean对象转换为Y_Shop对象
	 * @param htmlStoreInfo
	 * @return
	 */
	public static Y_Shop createFromBean(HtmlStoreInfo htmlStoreInfo){
		// Fills name, code, address and phone; the source's distance goes into the address rather
		// than this shop's distance field.
		Y_Shop y_shop = new Y_Shop();
		y_shop.setName(htmlStoreInfo.getTermName());
		y_shop.setCode(htmlStoreInfo.getTermCode());
		Y_Address y_address = new Y_Address();
		y_address.setDetailed(htmlStoreInfo.getTermAddress());
		y_address.setDistance(htmlStoreInfo.getDistance());
		y_shop.setAddress(y_address);
		y_shop.setPhone(htmlStoreInfo.getTermPhone());
		// Strict comparison: only the exact string "1" marks the shop as a member shop; null or
		// "0" gives false.
		y_shop.setMember("1".equals(htmlStoreInfo.getAppliedCard()));
		return y_shop;
	}

	
	/**
	 * 
	 * @method createFromBean
	 * method desc：将全球购订单确认页的ShopCarBean对象转换为Y_Shop对象
	 * @param shopCarBean
	 * @return
	 */
	public static Y_Shop createFromBean(ShopCarBean shopCarBean){
		Y_Shop y_shop;
		// TextUtils.isEmpty is true for both null and "", so a cart bean without a shop code
		// yields the shared dummy shop instead of a new object.
		if(!TextUtils.isEmpty(shopCarBean.getTemnCode())){
			y_shop = new Y_Shop();
			y_shop.setCode(shopCarBean.getTemnCode());
			y_shop.setName(shopCarBean.getTemnName());
			y_shop.setPhone(shopCarBean.getTemnPhone());
			Y_Address y_address = new Y_Address();
			y_address.setDetailed(shopCarBean.getTemnAddress());
			y_shop.setAddress(y_address);
		}else{
			// Returns the shared instance, not a copy, so a caller that edits the result edits the
			// dummy for everyone.
			y_shop = getDummyShop();
		}
		return y_shop;
	}

	/**
	 * @method createFromBean
	 * method desc：将自助积分的可选门店列表转换为Y_Shop列表，列表为空时返回null
	 * @param selfRegPointRes
	 * @return
	 */
	public static List<Y_Shop> createFromBean(SelfRegPointRes selfRegPointRes){
		// A null response is treated as an error and throws, unlike the other factories that
		// return null for missing input.
		if(selfRegPointRes == null){
			throw new RuntimeException(TAG + ":自助积分模块获取可选门店列表返回为空");
		}
		List<Y_Shop> shopList = new ArrayList<Y_Shop>();
		List<ShopItem> nearTerminals = selfRegPointRes.getNearTerminals();
		// An absent or empty nearTerminals list returns null, not an empty list, so callers must
		// check for null before iterating.
		if(nearTerminals != null && !nearTerminals.isEmpty()){
			// Each ShopItem gives a shop holding only name and code; the order of the source list
			// is kept.
			for(ShopItem shopItem : nearTerminals){
				Y_Shop y_shop = new Y_Shop();
				y_shop.setName(shopItem.getTerminalName());
				y_shop.setCode(shopItem.getTerminalCode());
				shopList.add(y_shop);
			}
		}else{
			shopList = null;
		}
		return shopList;
	}

	public static Y_Shop createShopObjectFromBean(ShopDetailInfoRes shopDetailInfoRes){
		Y_Shop y_shop = null;
		// Returns null for null input; with a real response the shop gets address, code, phone and
		// both delivery values but no name.
		if(shopDetailInfoRes==null){
			return y_shop;
		}
		y_shop = new Y_Shop();
		Y_Address address = Y_Address.createAddressObjectFromBean(shopDetailInfoRes);
		y_shop.setAddress(address);//门店默认地址
		y_shop.setCode(shopDetailInfoRes.getTermCode());//门店码
		y_shop.setPhone(shopDetailInfoRes.getPhone());//门店电话
		y_shop.setDeliveryCount(shopDetailInfoRes.getDeliveryCount());//配送距离
		y_shop.setDeliveryDistance(shopDetailInfoRes.getDeliverDistance());//门店的配送公里数
	
		return y_shop;
	}

	public static Y_Shop createShopObjectFromBean(ShopBaseInfoRes shopBaseInfoRes){
		Y_Shop y_shop = null;
		if(shopBaseInfoRes==null){
			return y_shop;
		}
		y_shop = new Y_Shop();
		
		// The address is built by Y_Address from the same response, and the shop's own fields
		// follow from the matching getters.
		Y_Address address = Y_Address.createAddressObjectFromBean(shopBaseInfoRes);
		y_shop.setAddress(address);//门店默认地址
		y_shop.setCode(shopBaseInfoRes.getTermCode());//门店码
		y_shop.setName(shopBaseInfoRes.getTermName());//门店名称
		y_shop.setPhone(shopBaseInfoRes.getPhone());
		
		y_shop.setAppliedCard(shopBaseInfoRes.getAppliedCard());
		// appliedCard is kept as text and also turned into isMember; the check ignores case, so it
		// behaves like the strict "1" test for digit values.
		y_shop.setMember("1".equalsIgnoreCase(shopBaseInfoRes.getAppliedCard()));
		y_shop.setIsFlagship(shopBaseInfoRes.getIsFlagship());
		y_shop.setLevel(shopBaseInfoRes.getLevel());
		y_shop.setAttitude(shopBaseInfoRes.getAttitude());
		y_shop.setSpeed(shopBaseInfoRes.getSpeed());
		y_shop.setSalesCount(shopBaseInfoRes.getSalesCount());
		y_shop.setCommentsCount(shopBaseInfoRes.getCommentsCount());
		y_shop.setImgurl(shopBaseInfoRes.getImgurl());
		y_shop.setEcardId(shopBaseInfoRes.getEcardId());
		
		y_shop.setChatAccoutId(shopBaseInfoRes.getChatAccoutId());
		y_shop.setNickName(shopBaseInfoRes.getNickName());
		y_shop.setHeadImg(shopBaseInfoRes.getHeadImg());
		y_shop.setIsNeedChat(shopBaseInfoRes.getIsNeedChat());
		// The chat and freight related fields are set only by this factory, so shops built
		// elsewhere have them null.
		y_shop.setTermType(shopBaseInfoRes.getTermType());
		y_shop.setServerInfoStr(shopBaseInfoRes.getServerInfoStr());
		y_shop.setFreCondition(shopBaseInfoRes.getFreCondition());
		y_shop.setFreight(shopBaseInfoRes.getFreight());
		return y_shop;
	}
	
	public static List<Y_Shop> createShopObjectFromBean(QueryHadCardShopRes queryHadCardShopRes){
		List<Y_Shop> shopList = null;
		// Null response or a null or empty card shop list both return null rather than an empty
		// list.
		if(queryHadCardShopRes==null){
			return shopList;
		}
		List<AppliedCardShopResBean> appliedCardShopResBeans = queryHadCardShopRes.getCardShopList();
		if(appliedCardShopResBeans==null || appliedCardShopResBeans.isEmpty()){
			return shopList;
		}
		
		shopList = new ArrayList<Y_Shop>();
		for(AppliedCardShopResBean appliedCardShopResBean : appliedCardShopResBeans){
			// Each element goes through the AppliedCardShopResBean overload, which throws on null,
			// so one null element stops the whole list conversion with a RuntimeException.
			shopList.add(createShopObjectFromBean(appliedCardShopResBean));
		}
		return shopList;
	}
	
	public static Y_Shop createShopObjectFromBean(AppliedCardShopResBean appliedCardShopResBean){
		Y_Shop y_shop = null;
		// Missing input throws here instead of returning null, which also makes the list version
		// above fail for null elements.
		if(appliedCardShopResBean == null){
			throw new RuntimeException(TAG + ":母婴店门店-切换门店信息返回为空");
		}
		
		y_shop = new Y_Shop();
		y_shop.setAddress(Y_Address.createAddressObjectFromBean(appliedCardShopResBean));
		y_shop.setCode(appliedCardShopResBean.getTermCode());
		y_shop.setName(appliedCardShopResBean.getTermName());
		y_shop.setIsFlagship(appliedCardShopResBean.getIsFlagship());
		y_shop.setLevel(appliedCardShopResBean.getLevel());
		y_shop.setIsFavourite(appliedCardShopResBean.getIsFavorite());
		y_shop.setEcardId(appliedCardShopResBean.getEcardId());
		// Membership comes from getIsAppliedCard and, as in the base-info factory, is true only
		// for "1" (case ignored).
		y_shop.setMember("1".equalsIgnoreCase(appliedCardShopResBean.getIsAppliedCard()));

		return y_shop;
	}
	
	/**
	 * 
	 * @method createShopObjectFromBean
	 * method desc：母婴店发现好店转换成Y_Shop
	 * @param memberECardBean
	 * @return
	 */
	public static Y_Shop createShopObjectFromBean(MemberECardBean memberECardBean){
		// Expects a non-null bean; only code, name, favourite flag and e-card id are filled, so
		// address and phone stay null.
		Y_Shop y_shop = new Y_Shop();
		//门店的code
		y_shop.setCode(memberECardBean.getTemnCode());
		//门店名称
		y_shop.setName(memberECardBean.getTemnName());
		//是否收藏
		y_shop.setIsFavourite(memberECardBean.getIsFavourite());
		//门店电子证的id
		y_shop.setEcardId(memberECardBean.getCardId());
		return y_shop;
	}

	/**
	 * @method createShopObjectFromBean
	 * method desc：将可配送订单的门店转换为Y_Shop对象
	 * @param canDispatchOrderTermBean
	 * @return
	 */
	public static Y_Shop createShopObjectFromBean(CanDispatchOrderTermBean canDispatchOrderTermBean){
		// Always returns a shop: a null bean gives a blank instance with every field null or
		// false, never null.
		Y_Shop y_shop = new Y_Shop();
		if(canDispatchOrderTermBean != null){
			y_shop.setCode(canDispatchOrderTermBean.getTermCode());
			y_shop.setName(canDispatchOrderTermBean.getTermName());
			y_shop.setAppliedCard(canDispatchOrderTermBean.getAppliedCard());
			
			y_shop.setDistance(canDispatchOrderTermBean.getDistance());//距离
			// The two payment lists and the delivery list are stored by reference, as the bean
			// returns them, for use when placing an order.
			y_shop.setPayTypeCodeWithDesc(canDispatchOrderTermBean.getPayTypeCodeWithDesc());//下单用的付款方式码及描述
			y_shop.setDelivery(canDispatchOrderTermBean.getDeliverTypes());//下单用的配送方式
			y_shop.setPayType(canDispatchOrderTermBean.getPayTypes());//下单用的付款方式
			y_shop.setIsFlagship(canDispatchOrderTermBean.getIsFlagship());//是否旗舰店
			y_shop.setLevel(canDispatchOrderTermBean.getLevel());//等级
		}
		return y_shop;
	}
	
	/**
	 * The list itself must be non-null; an empty list gives an empty result, and each null element
	 * gives a blank shop through the single-bean overload.
	 */
	public static List<Y_Shop> createShopObjectFromBean(List<CanDispatchOrderTermBean> canDispatchOrderTermBeans){
		List<Y_Shop> result = new ArrayList<Y_Shop>();
		if(!canDispatchOrderTermBeans.isEmpty()){
			for(CanDispatchOrderTermBean b:canDispatchOrderTermBeans){
				result.add(createShopObjectFromBean(b));
			}
		}
		return result;
	}
	
	/**
	 * @method objectToBean
	 * method desc：将达人团订单结果bean转换为Y_SHOP对象
	 * @param userAgainByRes
	 * @return
	 */
	public static Y_Shop objectToBean(UserAgainByRes userAgainByRes){
		// A null response still returns a blank shop; otherwise code, name, phone and a
		// detailed-only address are filled.
		Y_Shop y_Shop = new Y_Shop();
		if(userAgainByRes != null){
			y_Shop.setCode(userAgainByRes.getTemnCode());
			y_Shop.setName(userAgainByRes.getTemnName());
			y_Shop.setPhone(userAgainByRes.getTelPhone());
			Y_Address y_address = new Y_Address();
			y_address.setDetailed(userAgainByRes.getTemnAddress());
			y_Shop.setAddress(y_address);
		}
		return y_Shop;
	}

	/**
	 * @method objectToBean
	 * method desc：将达人游记活动详情bean转换为Y_SHOP对象
	 * @param bean
	 * @return
	 */
	public static Y_Shop objectToBean(HtmlProductBean bean){
		// The product bean must be non-null; when it carries no store info the method returns null
		// rather than a blank shop.
		HtmlStoreInfo storeinfo = bean.getTemn();
		
		Y_Shop shop = null;
		if(storeinfo != null){
			shop = new Y_Shop();
			//门店码去除首尾空格
			shop.setCode(storeinfo.getTermCode().trim());
			shop.setName(storeinfo.getTermName());
			Y_Address address = new Y_Address();
			address.setDetailed(storeinfo.getTermAddress());
			shop.setAddress(address);
			shop.setPhone(storeinfo.getTermPhone());
		}
		return shop;
	}
	
	public String getDeliveryDistance() {
		return deliveryDistance;
	}

	public void setDeliveryDistance(String deliveryDistance) {
		this.deliveryDistance = deliveryDistance;
	}
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Y_Address getAddress() {
		return address;
	}

	public void setAddress(Y_Address address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<String> getDelivery() {
		return delivery;
	}

	public void setDelivery(List<String> delivery) {
		this.delivery = delivery;
	}

	public List<String> getPayType() {
		return payType;
	}

	public void setPayType(List<String> payType) {
		this.payType = payType;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getIsFlagship() {
		return isFlagship;
	}

	public void setIsFlagship(String isFlagship) {
		this.isFlagship = isFlagship;
	}
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAttitude() {
		return attitude;
	}

	public void setAttitude(String attitude) {
		this.attitude = attitude;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTermType() {
		return termType;
	}

	public void setTermType(String termType) {
		this.termType = termType;
	}

	public String getAppliedCard() {
		return appliedCard;
	}

	public void setAppliedCard(String appliedCard) {
		this.appliedCard = appliedCard;
	}

	public String getDeliveryCount() {
		return deliveryCount;
	}

	public void setDeliveryCount(String deliveryCount) {
		this.deliveryCount = deliveryCount;
	}

	public String getPriseRate() {
		return priseRate;
	}

	public void setPriseRate(String priseRate) {
		this.priseRate = priseRate;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public boolean isMember() {
		return isMember;
	}

	/**
	 * Factories set this from a string comparison with "1"; setting it here does not change
	 * appliedCard.
	 */
	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isExchange() {
		return isExchange;
	}

	public void setExchange(boolean isExchange) {
		this.isExchange = isExchange;
	}

	public String getCustmerCount() {
		return custmerCount;
	}

	public void setCustmerCount(String custmerCount) {
		this.custmerCount = custmerCount;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(String commentsCount) {
		this.commentsCount = commentsCount;
	}
	
	@Override
	public int hashCode() {
		// Hashes the code only, matching equals, so equal shops land in the same HashMap bucket.
		return this.code.hashCode();
	}

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public void setChatAccoutId(String chatAccoutId) {
		this.chatAccoutId = chatAccoutId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getIsNeedChat() {
		return isNeedChat;
	}

	public void setIsNeedChat(String isNeedChat) {
		this.isNeedChat = isNeedChat;
	}
	
	public List<String> getPayTypeCodeWithDesc() {
		return payTypeCodeWithDesc;
	}

	public void setPayTypeCodeWithDesc(List<String> payTypeCodeWithDesc) {
		this.payTypeCodeWithDesc = payTypeCodeWithDesc;
	}

	@Override
	public String toString() {
		// Lists only part of the state; for example salesCount, commentsCount, the chat fields and
		// the freight fields do not appear.
		return "Y_Shop [code=" + code + ", name=" + name + ", channelCode="
				+ channelCode + ", logo=" + logo + ", isMember=" + isMember
				+ ", isVip=" + isVip + ", isExchange=" + isExchange
				+ ", address=" + address + ", phone=" + phone + ", delivery="
				+ delivery + ", payType=" + payType + ", payTypeCodeWithDesc="
				+ payTypeCodeWithDesc + ", extraTips=" + extraTips
				+ ", imgurl=" + imgurl + ", isFlagship=" + isFlagship
				+ ", level=" + level + ", comment=" + comment + ", attitude="
				+ attitude + ", speed=" + speed + ", custmerCount="
				+ custmerCount + ", appliedCard=" + appliedCard
				+ ", deliveryCount=" + deliveryCount + ", priseRate="
				+ priseRate + ", isFavourite=" + isFavourite + ", ecardId="
				+ ecardId + "]";
	}

	public String getEcardId() {
		return ecardId;
	}

	public void setEcardId(String ecardId) {
		this.ecardId = ecardId;
	}

	/**
	 * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor,
	 * which reads fields in write order.
	 */
	public static final Parcelable.Creator<Y_Shop> CREATOR = new Creator<Y_Shop>() {

		@Override
		public Y_Shop createFromParcel(Parcel source) {
			return new Y_Shop(source);
		}

		@Override
		public Y_Shop[] newArray(int size) {
			return new Y_Shop[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in Y_Shop(Parcel); inserting, removing or
		// reordering a field on only one side shifts every later value into the wrong field.
		// shopUrl is not written, so a parceled copy has it null.
		dest.writeString(this.code);
		dest.writeString(this.name);
		dest.writeString(this.channelCode);
		dest.writeString(this.logo);
		// Each boolean takes one byte, 1 for true and 0 for false, and is read back as "byte !=
		// 0".
		dest.writeByte(isMember ? (byte) 1 : (byte) 0);
		dest.writeByte(isVip ? (byte) 1 : (byte) 0);
		dest.writeByte(isExchange ? (byte) 1 : (byte) 0);
		// The address is written with flags 0 and read with Y_Address's class loader so the nested
		// object can be rebuilt.
		dest.writeParcelable(this.address, 0);
		dest.writeString(this.phone);
		// A null list is written as a length of -1 and comes back as null through
		// createStringArrayList, so null and empty lists stay distinct.
		dest.writeStringList(this.delivery);
		dest.writeStringList(this.payType);
		dest.writeStringList(this.payTypeCodeWithDesc);
		dest.writeString(this.extraTips);
		dest.writeString(this.imgurl);
		dest.writeString(this.isFlagship);
		dest.writeString(this.level);
		dest.writeString(this.comment);
		dest.writeString(this.attitude);
		dest.writeString(this.speed);
		dest.writeString(this.custmerCount);
		dest.writeString(this.salesCount);
		dest.writeString(this.commentsCount);
		dest.writeString(this.appliedCard);
		dest.writeString(this.deliveryCount);
		dest.writeString(this.priseRate);
		dest.writeString(this.isFavourite);
		dest.writeString(this.ecardId);
		dest.writeString(this.deliveryDistance);
		dest.writeString(this.chatAccoutId);
		dest.writeString(this.nickName);
		dest.writeString(this.headImg);
		dest.writeString(this.isNeedChat);
		dest.writeString(this.termType);
		dest.writeString(this.distance);
		dest.writeString(this.serverInfoStr);
		dest.writeString(this.freCondition);
		dest.writeString(this.freight);
	}

	/**
	 * Used by every factory; all fields start null or false, and code stays null until setCode is
	 * called.
	 */
	public Y_Shop() {
	}

	/**
	 * Reads values in the same order writeToParcel wrote them; each read must match its write in
	 * type as well as position.
	 */
	protected Y_Shop(Parcel in) {
		this.code = in.readString();
		this.name = in.readString();
		this.channelCode = in.readString();
		this.logo = in.readString();
		this.isMember = in.readByte() != 0;
		this.isVip = in.readByte() != 0;
		this.isExchange = in.readByte() != 0;
		// The class loader is needed so the parcel can instantiate Y_Address through its own
		// CREATOR.
		this.address = in.readParcelable(Y_Address.class.getClassLoader());
		this.phone = in.readString();
		this.delivery = in.createStringArrayList();
		this.payType = in.createStringArrayList();
		this.payTypeCodeWithDesc = in.createStringArrayList();
		this.extraTips = in.readString();
		this.imgurl = in.readString();
		this.isFlagship = in.readString();
		this.level = in.readString();
		this.comment = in.readString();
		this.attitude = in.readString();
		this.speed = in.readString();
		this.custmerCount = in.readString();
		this.salesCount = in.readString();
		this.commentsCount = in.readString();
		this.appliedCard = in.readString();
		this.deliveryCount = in.readString();
		this.priseRate = in.readString();
		this.isFavourite = in.readString();
		this.ecardId = in.readString();
		this.deliveryDistance = in.readString();
		this.chatAccoutId = in.readString();
		this.nickName = in.readString();
		this.headImg = in.readString();
		this.isNeedChat = in.readString();
		this.termType = in.readString();
		this.distance = in.readString();
		this.serverInfoStr = in.readString();
		this.freCondition = in.readString();
		this.freight = in.readString();
	}
	
	/**
	 * Like freight and freCondition, set only by the ShopBaseInfoRes factory and carried through
	 * the parcel as the last three strings.
	 */
	public String getServerInfoStr() {
		return serverInfoStr;
	}

	public void setServerInfoStr(String serverInfoStr) {
		this.serverInfoStr = serverInfoStr;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getFreCondition() {
		return freCondition;
	}

	public void setFreCondition(String freCondition) {
		this.freCondition = freCondition;
	}

	public String getIsFavourite() {
		return isFavourite;
	}

	public void setIsFavourite(String isFavourite) {
		this.isFavourite = isFavourite;
	}

	/**
	 * No factory here sets shopUrl, and writeToParcel does not write it, so it is lost when a shop
	 * passes through a Parcel.
	 */
	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	
}
