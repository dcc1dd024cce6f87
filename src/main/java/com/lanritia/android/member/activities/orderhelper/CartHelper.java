/*
 * Static helpers for the shopping cart, a list of Y_ShopCar_new entries that each pair a shop,
 * possibly empty, with a list of Y_Product packets. They total amounts and prices over a list,
 * collect and join shop codes, load and save the cart as JSON in shared preferences, and add or
 * remove products in the live cart list held by UserInfo. Adding goes addProduct →
 * addToExistingShop → mergeProduct, and newShopCar creates a new entry only when no existing entry
 * matches. A product without a shop goes into the first shop-less entry, or into a new entry
 * placed at the front of the cart.
 */
package com.lanritia.android.member.activities.orderhelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartHelper {
    /**
     * 计算购买数量
     * 
     * @param productList
     * @return
     */
    public static int getTotalBuyAmount(List<Y_ShopCar_new> productList) {
        // Sums buyAmount over every packet of every entry, gifts included. It expects a non-null
        // list whose entries have non-null packets.
        int totalBuyAmount = 0;
        for (Y_ShopCar_new y_ShopCar_new : productList) {
            for (Y_Product product : y_ShopCar_new.getPackets()) {
                totalBuyAmount += product.getBuyAmount();
            }
        }
        return totalBuyAmount;
    }

    /**
     * 选中d商品总额
     * 
     * @param selectList
     * @return
     */
    public static double getTotalPrice(List<Y_ShopCar_new> selectList) {
        double result = 0.0;
        // Gift packets (getIsGift "1") are left out: packets priced 10.0 and 5.5 plus one gift
        // give 15.5. An exception during the walk is swallowed, and the sum gathered so far is
        // returned.
        try {
            if (selectList != null && !selectList.isEmpty()) {
                for (Y_ShopCar_new y_ShopCar_new : selectList) {
                    for (Y_Product product : y_ShopCar_new.getPackets()) {
                        if ("1".equals(product.getIsGift())) {
                            continue;
                        }
                        result += product.productAllPrice();
                    }
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 全网价
     * 
     * @param selectList
     * @return
     */
    public static double getTotalSuggestPrice(List<Y_ShopCar_new> selectList) {
        double result = 0.0;
        // Same walk as getTotalPrice, but adds each non-gift product's suggested total.
        try {
            if (selectList != null && !selectList.isEmpty()) {
                for (Y_ShopCar_new y_ShopCar_new : selectList) {
                    for (Y_Product product : y_ShopCar_new.getPackets()) {
                        if ("1".equals(product.getIsGift())) {
                            continue;
                        }
                        result += product.productAllSuggestPrice();
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Set<String> getShopCodes(final List<Y_ShopCar_new> selects) {
        // Returns null, not an empty set, for an empty selection. Otherwise it returns the
        // distinct non-empty codes of entries that have a shop, which may be an empty set.
        if (selects.isEmpty()) {
            return null;
        }
        Set<String> datas = new HashSet<String>();
        for (Y_ShopCar_new car_new : selects) {
            if (car_new.getShop() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(car_new.getShop().getCode())) {
                datas.add(car_new.getShop().getCode());
            }
        }
        return datas;
    }

    public static boolean hasMultipleShops(final List<Y_ShopCar_new> selects) {
        // True only when the selection spans at least two distinct non-empty shop codes.
        return !(getShopCodes(selects) == null) && getShopCodes(selects).size() > 1;
    }

    public static String joinShopCodes(List<Y_ShopCar_new> selects) {
        // Builds a comma-separated list of the distinct codes: codes A and B give "A,B" in HashSet
        // order, so the order is not fixed. An empty selection or no codes gives "".
        String shopCode = "";
        if (!selects.isEmpty()) {
            Set<String> datas = getShopCodes(selects);
            if (datas == null) {
                return shopCode;
            }
            for (String data : datas) {
                if (!TextUtils.isEmpty(data)) {
                    shopCode += data + ",";
                }
            }
            if (!TextUtils.isEmpty(shopCode)) {
                // Strips the trailing comma left by the loop.
                shopCode = shopCode.substring(0, shopCode.lastIndexOf(","));
            }
        }
        return shopCode;
    }

    public static List<Y_ShopCar_new> loadCart(long mid, Context context) {
        // The cart is read from the entry stored under the member id as a string; for example, mid
        // 42 reads key "42".
        String cartJson = SharedPrefsUtils.getShopCar(context, "" + mid);
        List<Y_ShopCar_new> shopCarList = (List<Y_ShopCar_new>) GsonUtils.fromJsonType(cartJson,
                new TypeToken<List<Y_ShopCar_new>>() {
                }.getType());

        return shopCarList;

    }

    public static void saveCart(List<Y_ShopCar_new> shopCarList, String shopCarId, Context context) {
        // A null or empty list stores an empty string, so a later load finds no cart JSON.
        if (shopCarList != null && !shopCarList.isEmpty()) {
            String shopStr = GsonUtils.toJson2(shopCarList);
            SharedPrefsUtils.putShopCar(context, shopCarId, shopStr);
            // The caller's list is emptied after being written, so its contents are gone once this
            // returns.
            shopCarList.clear();
        } else {
            SharedPrefsUtils.putShopCar(context, shopCarId, "");
        }

    }

    public static void addProduct(Y_Shop shop, Y_Product product, Activity context) {
        // Tries an existing matching entry first. Otherwise a new single-product entry is added:
        // at the front of the cart when it has no shop, at the end when it has one.
        if (addToExistingShop(shop, product, context)) {
            return;
        }
        // 新的 商品列表
        Y_ShopCar_new shopCarNew = newShopCar(shop, product);
        // Skips adding when the product is null, since newShopCar puts exactly this one product in
        // the packets.
        if (shopCarNew != null && shopCarNew.getPackets() != null && shopCarNew.getPackets().get(0) != null) {
            if (shopCarNew.isShopEmpty()) {
                UserInfo.getInstance(context.getApplicationContext()).getShopCarBeanList().add(0, shopCarNew);
            } else {
                UserInfo.getInstance(context.getApplicationContext()).getShopCarBeanList().add(shopCarNew);
            }
        }
    }

    public static Y_ShopCar_new newShopCar(Y_Shop shop, Y_Product product) {
        Y_ShopCar_new shopCarNew = new Y_ShopCar_new();
        shopCarNew.setShop(shop);
        List<Y_Product> productNewList = new ArrayList<Y_Product>();
        productNewList.add(product);
        shopCarNew.setPackets(productNewList);
        return shopCarNew;
    }

    public static boolean addToExistingShop(Y_Shop shop, Y_Product product, Activity context) {
        // Returns true once the product has been handled in an existing entry: a shop-less entry
        // when the shop is null or its code is empty, otherwise the first entry with an equal shop
        // code. A matching product is merged; a new one is appended.
        List<Y_ShopCar_new> cart = UserInfo.getInstance(context.getApplicationContext()).getShopCarBeanList();
        for (Y_ShopCar_new y_ShopCar_new : cart) {
            if (y_ShopCar_new.isShopEmpty() && (shop == null || TextUtils.isEmpty(shop.getCode()))) {
                if (!mergeProduct(y_ShopCar_new.getPackets(), product, context)) {
                    y_ShopCar_new.getPackets().add(product);
                }
                return true;
            }

            // With a non-empty shop, shop-less entries are skipped here, and a shop entry's code
            // is read without a null check.
            if (shop == null || y_ShopCar_new.isShopEmpty() || !y_ShopCar_new.getShop().getCode().equals(shop.getCode())) {
                continue;
            }
            if (!mergeProduct(y_ShopCar_new.getPackets(), product, context)) {
                y_ShopCar_new.getPackets().add(product);
            }
            return true;
        }
        return false;
    }

    public static boolean addToShopList(List<Y_ShopCar_new> shopList, Y_Shop shop, Y_Product product) {

        // Works on a given list instead of the UserInfo cart. An equal product already present is
        // left unchanged rather than merged, and the entry's shop and code are null-checked.
        for (Y_ShopCar_new y_ShopCar_new : shopList) {
            if (y_ShopCar_new.isShopEmpty() && (shop == null || TextUtils.isEmpty(shop.getCode()))) {
                if (!containsProduct(y_ShopCar_new.getPackets(), product)) {
                    y_ShopCar_new.getPackets().add(product);
                }
                return true;
            }

            if (shop != null && y_ShopCar_new.getShop() != null && y_ShopCar_new.getShop().getCode() != null
                    && y_ShopCar_new.getShop().getCode().equals(shop.getCode())) {
                if (!containsProduct(y_ShopCar_new.getPackets(), product)) {
                    y_ShopCar_new.getPackets().add(product);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean containsProduct(List<Y_Product> productList, Y_Product target) {
        // Products count as the same when Y_Product.equalsProduct says so.
        for (Y_Product p : productList) {
            if (p.equalsProduct(target)) {
                return true;
            }
        }
        return false;
    }

    public static boolean mergeProduct(List<Y_Product> productList, Y_Product target, Activity context) {
        // Returns true whenever an equal product exists, whether or not its amount was raised, so
        // callers never append a duplicate. It returns false only when no packet matches.
        for (Y_Product p : productList) {
            if (p.equalsProduct(target)) {
                // Over the cart maximum, the user sees a toast and nothing changes.
                if (p.isExceedMaxium(target.getBuyAmount())) {
                    ToastUtil.showLongToast("数量超过当前购物车最大容量，请先提交购物车后,再次添加！");
                    return true;
                }
                // A stock of 0 means no stock check. Example: stock 5 with 3 in the cart plus 3
                // added gives 6 > 5, so the add is silently rejected.
                if (p.getStock() != 0 && p.getStock() < p.getBuyAmount() + target.getBuyAmount()) {
                    return true;
                }
                // The purchase limit applies only when both products carry equal extra data, and a
                // limit of 0 means none. Example: limit 2 with 1 in the cart plus 2 added is
                // rejected.
                if (p.getExtraBean() != null && p.getExtraBean().equalsExtra(target.getExtraBean())) {
                    if (p.getLimitNum() != 0 && p.getLimitNum() < p.getBuyAmount() + target.getBuyAmount()) {
                        return true;
                    }
                }
                // On success the existing packet takes the new extra data, and its amount grows by
                // the added amount.
                p.setExtraBean(target.getExtraBean());
                p.setExtra(target.getExtra());
                p.IncreaseBuyAmount(target.getBuyAmount());
                return true;
            }
        }
        return false;
    }

    public static void removeProducts(List<Y_ShopCar_new> selectList, Activity activity) {
        // For each selected entry, finds cart entries with the same shop: both shop-less, or with
        // codes equal ignoring case. From each match it removes every selected product that
        // isExistId locates, and skips an index outside the packet list. Entries left with no
        // packets stay in the cart.
        List<Y_ShopCar_new> shopCarBeanList = UserInfo.getInstance(activity).getShopCarBeanList();
        if (shopCarBeanList == null || shopCarBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < selectList.size(); i++) {
            Y_ShopCar_new temp = selectList.get(i);
            for (int j = 0; j < shopCarBeanList.size(); j++) {
                Y_ShopCar_new temp2 = shopCarBeanList.get(j);
                if (temp.isPacketsEmpty() || temp2.isPacketsEmpty()) {
                    continue;
                }
                if ((temp.isShopEmpty() && temp2.isShopEmpty())
                        || (!temp.isShopEmpty() && !temp2.isShopEmpty() && temp.getShop().getCode().equalsIgnoreCase(temp2.getShop().getCode()))) {
                    // A copy: the selection may hold the very packet lists of the cart (same objects).
                    List<Y_Product> packets = new ArrayList<Y_Product>(temp.getPackets());
                    for (Y_Product y_Product : packets) {
                        int existId = temp2.isExistId(y_Product);
                        if (existId >= 0 && existId < temp2.getPackets().size()) {
                            temp2.getPackets().remove(existId);
                        }
                    }
                }
            }
        }

       UserInfo.getInstance(activity).getShopCarBeanList();
    }

    /**
     * @param selectList 需要删除对象列表
     * @param shop 选中的shop
     * @param activity
     */
    public static void removeProducts(List<Y_ShopCar_new> selectList, Y_Shop shop, Activity activity) {
        // Same as the two-argument form, plus one more match: a selected entry whose shop code
        // equals the given shop's code also removes products from shop-less cart entries.
        List<Y_ShopCar_new> shopCarBeanList = UserInfo.getInstance(activity).getShopCarBeanList();
        if (shopCarBeanList == null || shopCarBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < selectList.size(); i++) {
            Y_ShopCar_new temp = selectList.get(i);
            for (int j = 0; j < shopCarBeanList.size(); j++) {
                Y_ShopCar_new temp2 = shopCarBeanList.get(j);
                if (temp.isPacketsEmpty() || temp2.isPacketsEmpty()) {
                    continue;
                }
                if ((temp.isShopEmpty() && temp2.isShopEmpty())
                        || (shop != null && !temp.isShopEmpty()
                                && temp.getShop().getCode().equalsIgnoreCase(shop.getCode()) && temp2.isShopEmpty())
                        || (!temp.isShopEmpty() && !temp2.isShopEmpty() && temp.getShop().getCode().equalsIgnoreCase(temp2.getShop().getCode()))) {
                    // A copy: the selection may hold the very packet lists of the cart (same objects).
                    List<Y_Product> packets = new ArrayList<Y_Product>(temp.getPackets());
                    for (Y_Product y_Product : packets) {
                        int existId = temp2.isExistId(y_Product);
                        if (existId >= 0 && existId < temp2.getPackets().size()) {
                            temp2.getPackets().remove(existId);
                        }
                    }
                }
            }
        }
        UserInfo.getInstance(activity).getShopCarBeanList();
    }

    /**
     * 是否全选了
     * 
     * @param productNewList
     * @return
     */
    public static boolean isAllSelected(List<Y_ShopCar_new> productNewList) {

        // True for an empty list or for entries without packets; returns false at the first
        // unselected product.
        for (Y_ShopCar_new shopCarNew : productNewList) {
            for (Y_Product product : shopCarNew.getPackets()) {
                if (!product.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 全选或者全不选
     * 
     * @param productNewList
     * @param selected
     */
    public static void setAllSelected(List<Y_ShopCar_new> productNewList, boolean selected) {
        // Sets both the entry-level select-all flag and each product's own flag, so isAllSelected
        // agrees afterwards.
        for (Y_ShopCar_new shopCarNew : productNewList) {
            shopCarNew.setSelectAll(selected);
            for (Y_Product product : shopCarNew.getPackets()) {
                product.setSelect(selected);
            }
        }
    }
}
