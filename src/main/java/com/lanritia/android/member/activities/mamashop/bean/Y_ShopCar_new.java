/*
 * Holds one shop's cart entry: a shop, its products, coupon codes, and selectAll and userChoic
 * flags, all parcelled in a fixed order. Static helpers work across a list of entries.
 * ObjectToList builds an entry from a reorder response. getSelectShopCar keeps selected entries or
 * trimmed copies of them. getOnlyStore and hasBiostime test shop presence, and setDevelivery
 * stamps a delivery value onto every product.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.bean.mothershop.BuyProdResBean;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 	参考 Y_ShopCar
 */
public class Y_ShopCar_new implements BiostimeType,Parcelable {
	public static final String TAG = "Y_ShopCar_new";
	/**
	 * 商店
	 */
	private Y_Shop shop;
	
	/**
	 * 购物车所有商品
	 */
	private List<Y_Product> packets = new ArrayList<>();

	private List<String> couponCodes;

    private boolean selectAll;

    private boolean userChoic = false;

    public boolean isUserChoic() {
        return userChoic;
    }

    public void setUserChoic(boolean userChoic) {
        this.userChoic = userChoic;
    }

    public boolean getSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }


    public List<String> getCouponCodes() {
        return couponCodes;
    }

    public void setCouponCodes(List<String> couponCodes) {
        this.couponCodes = couponCodes;
    }

    public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	public List<Y_Product> getPackets() {
		return packets;
	}

	public void setPackets(List<Y_Product> packets) {
		this.packets = packets;
	}

	public Y_ShopCar_new() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: shop, products, coupon codes, then one byte
	 * for each flag, where any nonzero byte means true.
	 */
	protected Y_ShopCar_new(Parcel in) {
		shop = in.readParcelable(Y_Shop.class.getClassLoader());
		packets = in.createTypedArrayList(Y_Product.CREATOR);
		couponCodes = in.createStringArrayList();
        selectAll = in.readByte() != 0;
        userChoic = in.readByte() != 0;
	}

	public static final Creator<Y_ShopCar_new> CREATOR = new Creator<Y_ShopCar_new>() {
		@Override
		public Y_ShopCar_new createFromParcel(Parcel in) {
			return new Y_ShopCar_new(in);
		}

		@Override
		public Y_ShopCar_new[] newArray(int size) {
			return new Y_ShopCar_new[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order here must match the Parcel constructor; changing one side alone would misread
		// every later field.
		parcel.writeParcelable(shop, 0);
		parcel.writeTypedList(packets);
		parcel.writeStringList(couponCodes);
        parcel.writeByte((byte) (selectAll ? 1 : 0));
        parcel.writeByte((byte) (userChoic ? 1 : 0));
	}

	/**
	 * 无小超
	 */
	public boolean isShopEmpty(){
		// A shop that exists but has an empty code also counts as no shop.
		return shop == null || TextUtils.isEmpty(shop.getCode());
	}

	/**
	 * 无商品
	 */
	public boolean isPacketsEmpty(){
		return packets == null || packets.isEmpty();
	}

	/**
	 * 是否存在商品
	 * @param product
	 */
	public boolean isExistProduct(Y_Product product){
		// Equality is decided by Y_Product.equalsProduct, not by equals.
		for (Y_Product p : packets){
			if(p.equalsProduct(product)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否存在此商品，返回位置号
	 * @param product
	 */
	public int isExistId(Y_Product product){
		// Returns the index of the first match, or Integer.MAX_VALUE when the product is absent,
		// so callers must test for that value rather than -1.
		int isExistId = Integer.MAX_VALUE;
		for (int i=0;i<packets.size();i++){
			if(packets.get(i).equalsProduct(product)){
				return i;
			}
		}
		return isExistId;
	}


    /**
     * A null response gives an entry with a null shop and an empty product list. A non-null
     * response must have a non-null product list.
     */
    public static Y_ShopCar_new ObjectToList(UserAgainByRes userAgainByRes) {
        Y_ShopCar_new shopCarNew = new Y_ShopCar_new();
        if(userAgainByRes != null){
            shopCarNew.setShop(Y_Shop.objectToBean(userAgainByRes));
            List<Y_Product> products = new ArrayList<>();
            for (BuyProdResBean buyProdResBean : userAgainByRes.getPrdList()) {
                products.add(Y_Product.objectToBean(buyProdResBean));
            }
            shopCarNew.setPackets(products);
        }
        return shopCarNew;
    }


    /**
     * Entries flagged selectAll are added as the same object. Other entries are copied into a new
     * entry that shares the shop and the selected product objects, and the copy is dropped if
     * nothing is selected. For example, three products with one selected give a copy holding that
     * one.
     */
    public static List<Y_ShopCar_new> getSelectShopCar(List<Y_ShopCar_new> shopCarNews) {
        List<Y_ShopCar_new> lists = new ArrayList<>();
        for (Y_ShopCar_new shopCar : shopCarNews) {
            if (shopCar.getSelectAll()) {
                lists.add(shopCar);
            } else {
                Y_ShopCar_new y_shopCar_new = new Y_ShopCar_new();
                y_shopCar_new.setShop(shopCar.getShop());
                for (Y_Product product : shopCar.getPackets()) {
                    if (product.isSelect()) {
                        y_shopCar_new.getPackets().add(product);
                    }
                }
                if (y_shopCar_new.getPackets().size() > 0) {
                    lists.add(y_shopCar_new);
                }
            }
        }
        return lists;
    }

    /**
	 * 判断是不是都是薄荷小超
	 * @param shopCar_news
	 */
	public static boolean getOnlyStore(List<Y_ShopCar_new> shopCar_news){
		// Returns false for a null or empty list, and false as soon as any entry has no shop or
		// has termType "1", ignoring case. It returns true only when every entry passes.
		boolean isStore = false;
		if (shopCar_news != null && shopCar_news.size() > 0) {
			for (Y_ShopCar_new shopCar_new : shopCar_news) {
				if (shopCar_new.isShopEmpty()
						|| (!TextUtils.isEmpty(shopCar_new.getShop().getTermType())
						&& shopCar_new.getShop().getTermType().equalsIgnoreCase("1"))) {
					isStore = false;
					return isStore;
				}
				isStore = true;
			}
		}
		return isStore;
	}


	/**
	 * 判断购物车里面有没有不属于小超的商品
	 * @param shopCar_news
	 */
	public static boolean hasBiostime(List<Y_ShopCar_new> shopCar_news){
		// Returns true when any entry lacks a shop code, and false for a null or empty list.
		boolean hasBiostime = false;
		if (shopCar_news != null && shopCar_news.size()>0){
			for (Y_ShopCar_new shopCar_new : shopCar_news) {
				if(shopCar_new.isShopEmpty()){
					hasBiostime = true;
					break;
				}
			}
		}
		return hasBiostime;
	}

    /**
     * Writes the delivery value onto every product of every non-null entry, skipping empty ones.
     * The same list is returned, changed in place.
     */
    public static List<Y_ShopCar_new> setDevelivery(List<Y_ShopCar_new> shopCars,String diviver){
		if (shopCars == null || shopCars.size()==0){
			return shopCars;
		}

		for (int i=0;i<shopCars.size();i++){
			Y_ShopCar_new shopCar_new = shopCars.get(i);
			if (shopCar_new == null ||  shopCar_new.getPackets() == null || shopCar_new.getPackets().size() == 0 ){
				continue;
			}

			for (int j=0;j<shopCar_new.getPackets().size();j++){
				Y_Product product = shopCar_new.getPackets().get(j);
				product.setDelivery(diviver);
			}
		}

		return shopCars;

	}

}
