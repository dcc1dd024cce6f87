/*
 * Keeps a shopping cart of product packets, where each packet pairs a product, a shop and an
 * amount, together with the chosen coupons, pay type and the shouldClear flag. Packets are looked
 * up by shop code and product id. A missing shop is replaced by the dummy shop, so products
 * without a shop are grouped under the dummy shop's code. The add, update, increase and decrease
 * methods each write the shop code onto the product before searching, because getPacket matches on
 * the product's own shop code. asOrders groups packets into one order per shop code.
 * asOrderRequest then combines the selected address, the pay type, those orders and the coupon
 * codes into a submit request.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mamashop.util.PriceFormatUtil;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.domain.mothershop.SumtSppCarReq;
import com.lanritia.android.member.types.BiostimeType;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车对象
 */
public class Y_ShopCar implements Parcelable,BiostimeType {

    /**
     * The creator makes a fresh cart and fills it through readFromParcel, so the read order must
     * stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<Y_ShopCar> CREATOR = new Parcelable.Creator<Y_ShopCar>() {
        public Y_ShopCar createFromParcel(final Parcel parcel) {
            return new Y_ShopCar().readFromParcel(parcel);
        }

        public Y_ShopCar[] newArray(final int size) {
            return new Y_ShopCar[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        // The write order is packets, payType, coupons, shouldClear, and readFromParcel reads in
        // the same order. Swapping any two would load values into the wrong fields.
        parcel.writeTypedList(packets);
        parcel.writeString(payType);
        parcel.writeTypedList(coupons);
        parcel.writeString(shouldClear);
    }

    public Y_ShopCar readFromParcel(Parcel parcel){
        // The list is emptied first so that, after reading, it holds only the packets that were
        // written.
        packets.clear();
        parcel.readTypedList(packets,Y_ProductPacket.CREATOR);
        payType = parcel.readString();
        coupons.clear();
        parcel.readTypedList(coupons,Y_Coupon.CREATOR);
        shouldClear=parcel.readString();
        return this;
    }

    /**
     * 使用的消费券
     */
    private List<Y_Coupon> coupons = new ArrayList<Y_Coupon>();
    /**
     * 选择的支付方式
     */
    private String payType;
    /**
     * 当购物车为空时，是否应该清除bio_payType的缓存
     */
    private String shouldClear;

    public List<Y_Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Passing null means the coupons were cancelled, and every packet whose product has isGift
     * equal to "1" is then dropped. A non-null list, even an empty one, leaves gifts in place.
     * Gifts are collected first and removed with removeAll afterwards, so the list is not changed
     * while it is being iterated.
     */
    public void setCoupons(List<Y_Coupon> coupons) {
        this.coupons = coupons;
        if (coupons == null) {// 表示消费券被取消
            if (packets != null) {// 需要去掉赠品
                Y_ProductPacket productPacket = null;
                Y_Product product = null;
                List<Y_ProductPacket> toBeRemoved = new ArrayList<Y_ProductPacket>();
                for (Iterator<Y_ProductPacket> iter = packets.iterator(); iter
                        .hasNext(); ) {
                    productPacket = iter.next();
                    product = productPacket.getProduct();
                    if ("1".equals(product.getIsGift())) {// 该产品为赠品，加入待移除队列
                        toBeRemoved.add(productPacket);
                    }
                }
                packets.removeAll(toBeRemoved);
            }
        }
    }

    /**
     * Add, update and increase keep at most one packet for each pair of shop code and product id.
     * setPackets can replace the whole list.
     */
    private List<Y_ProductPacket> packets = new ArrayList<Y_ProductPacket>();

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * A null list counts as empty, and most readers below check this before they iterate.
     */
    public boolean isEmpty() {
        return packets == null || packets.isEmpty();
    }

    /**
     * 返回 code1,code2形式的商铺代码
     */
    public String getShopCodes() {

        // Joins the codes of every shop except the dummy shop, separated by commas, and trims the
        // trailing comma. For example, shops A, dummy and B give "A,B". A cart holding only
        // dummy-shop products gives "".
        List<Y_Shop> allShops = getAllShops();
        StringBuilder sb = new StringBuilder();
        if (allShops != null) {
            Y_Shop dummyShop = Y_Shop.getDummyShop();
            for (Y_Shop shop : allShops) {
                if (!dummyShop.equals(shop)) {
                    sb.append(shop.getCode()).append(',');
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.length() > 0 ? sb.toString() : "";
    }

    public List<Y_ProductPacket> getPackets() {
        return packets;
    }

    public void setPackets(List<Y_ProductPacket> packets) {
        this.packets = packets;
    }

    /**
     * Returns null rather than an empty list when the code is empty or the cart is empty. A packet
     * matches if either its shop's code or its product's shop code equals the given code.
     */
    public List<Y_ProductPacket> getPacketListOfShop(String shopCode) {
        List<Y_ProductPacket> packetsOfShop = null;
        if (!TextUtils.isEmpty(shopCode) && !isEmpty()) {
            packetsOfShop = new ArrayList<Y_ProductPacket>();
            for (Y_ProductPacket packet : packets) {
                if ((packet.getShop() != null && shopCode.equals(packet.getShop().getCode()))
                        || shopCode.equals(packet.getProduct().getShopCode())) {
                    packetsOfShop.add(packet);
                }
            }
        }
        return packetsOfShop;
    }

    /**
     * 当前购物车商品中是否有小超
     */
    public boolean hasShop() {

        // Returns true as soon as one shop differs from the dummy shop. A cart whose products all
        // sit under the dummy shop gives false.
        List<Y_Shop> allShops = getAllShops();
        Y_Shop dummyShop = Y_Shop.getDummyShop();
        if (allShops != null && allShops.size() > 0) {
            for (Y_Shop a_shop : allShops) {
                if (!dummyShop.equals(a_shop)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 返回购物车中所有的商店
     */
    public List<Y_Shop> getAllShops() {
        // Returns the distinct shops in packet order, or null for an empty cart. Each shop is
        // taken from the packet if it has one. Otherwise a new Y_Shop is built that carries only
        // the product's shop code, and otherwise a null entry is used. Duplicates are dropped with
        // contains, so two shops with the same code count as one only if Y_Shop.equals says so.
        List<Y_Shop> allShops = null;
        if (!isEmpty()) {

            allShops = new ArrayList<Y_Shop>();
            Y_Shop shop = null;
            for (Y_ProductPacket packet : packets) {

                if (packet.getShop() != null) {
                    shop = packet.getShop();
                } else if (!TextUtils.isEmpty(packet.getProduct().getShopCode())) {
                    shop = new Y_Shop();
                    shop.setCode(packet.getProduct().getShopCode());
                } else {
                    shop = null;
                }
                if (!allShops.contains(shop)) {
                    allShops.add(shop);
                }
            }

        }
        return allShops;
    }

    /**
     * Only the packets are cleared; coupons, payType and shouldClear are left as they are.
     */
    public void clearCar() {
        packets.clear();
    }

    /**
     * Returns the first packet whose product shop code and product id both match. An empty
     * shopCode falls back to the dummy shop's code, and an empty productId returns null. The match
     * uses the product's shop code, not packet.getShop().
     */
    public Y_ProductPacket getPacket(String shopCode, String productId) {
        if (!TextUtils.isEmpty(productId)) {
            if (TextUtils.isEmpty(shopCode)) {
                shopCode = Y_Shop.getDummyShop().getCode();
            }
            String productShopCode = null;
            String productIdC = null;
            for (Y_ProductPacket packet : packets) {
                Y_Product product = packet.getProduct();
                productShopCode = product.getShopCode();
                productIdC = product.getId();
                if (shopCode.equals(productShopCode)
                        && productId.equals(productIdC)) {
                    return packet;
                }

            }
        }
        return null;
    }

    /**
     * A null shop becomes the dummy shop. A null product, or an empty shop code or product id,
     * returns null before the search.
     */
    public Y_ProductPacket getPacket(Y_Shop shop, Y_Product product) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (product == null || TextUtils.isEmpty(shop.getCode())
                || TextUtils.isEmpty(product.getId())) {
            return null;
        }

        return getPacket(shop.getCode(), product.getId());
    }

    /**
     * Goes through add(shop, product, amount), so a packet for a product already in the cart has
     * its amount summed instead of being added as a duplicate.
     */
    public void add(Y_ProductPacket packet) {
        if (packet != null) {
            add(packet.getShop(), packet.getProduct(), packet.getAmount());
        }
    }

    /**
     * Merges each packet in turn. For example, an incoming amount of 2 for a product already held
     * with 3 leaves 5.
     */
    public void add(List<Y_ProductPacket> otherCarPackets) {

        if (otherCarPackets != null) {
            for (Y_ProductPacket packet : otherCarPackets) {
                add(packet);
            }
        }
    }

    /**
     * With no existing packet, a new one is created with the given amount. With an existing
     * packet, the amount is added, so 3 plus 2 gives 5. In both cases the packet's product and
     * shop are replaced by the ones passed in.
     */
    public void add(Y_Shop shop, Y_Product product, int amount) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (product == null) {
            return;
        }
        String shopCode = shop.getCode();
        // This changes the caller's product. It has to happen before the lookup because getPacket
        // matches on the product's shop code.
        product.setShopCode(shopCode);
        Y_ProductPacket packet = getPacket(shopCode, product.getId());
        if (packet == null) {
            packet = new Y_ProductPacket();
            packet.setAmount(amount);
            packets.add(packet);
        } else {
            int increment=packet.getAmount();
            packet.setAmount(increment+amount);
        }
        packet.setProduct(product);
        packet.setShop(shop);
    }

    /**
     * Sets the amount outright instead of adding to it, and creates the packet if it is missing. A
     * zero or negative newAmount is stored as given; the packet is not removed.
     */
    public void update(Y_Shop shop, Y_Product product, int newAmount) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (product == null) {
            return;
        }
        String shopCode = shop.getCode();
        product.setShopCode(shopCode);
        Y_ProductPacket packet = getPacket(shopCode, product.getId());
        if (packet == null) {
            packet = new Y_ProductPacket();
            packets.add(packet);
        }
        packet.setAmount(newAmount);
        packet.setProduct(product);
        packet.setShop(shop);
    }

    /**
     * Adds one to the packet's current amount. For a newly created packet, that is whatever amount
     * Y_ProductPacket starts with, plus one.
     */
    public void increase(Y_Shop shop, Y_Product product) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (product == null) {
            return;
        }
        String shopCode = shop.getCode();
        product.setShopCode(shopCode);
        Y_ProductPacket packet = getPacket(shopCode, product.getId());
        if (packet == null) {
            packet = new Y_ProductPacket();
            packet.setProduct(product);
            packet.setShop(shop);
            packets.add(packet);

        }
        int oldCount=packet.getAmount();
        packet.setAmount(oldCount+1);
    }

    /**
     * An amount above 1 drops by one; at 1 or below, the packet is removed. For example, 2 becomes
     * 1, and the next call removes the packet. Nothing happens if no packet matches.
     */
    public void decrease(Y_Shop shop, Y_Product product) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (product == null) {
            return;
        }
        String shopCode = shop.getCode();
        product.setShopCode(shopCode);
        Y_ProductPacket packet = getPacket(shopCode, product.getId());
        if (packet != null && packet.getAmount() > 1) {
            int oldCount=packet.getAmount();
            packet.setAmount(oldCount-1);
        } else if (packet != null) {
            packets.remove(packet);
        }
    }

    /**
     * 把newShop下的商品改归shop
     *
     * @param shop
     * @param newShop
     */
    public void replaceShop(Y_Shop shop, Y_Shop newShop) {
        // The local names are swapped: shopCode holds newShop's code, which is the source, and
        // newShopCode holds shop's code, which is the target. Packets found under newShop move to
        // shop. A null newShop moves the dummy shop's packets, and a null shop changes nothing.
        if (newShop == null) {
            newShop = Y_Shop.getDummyShop();
        }
        if (shop == null) {
            //不进行替换操作
            return;
        }
        String shopCode = newShop.getCode();
        String newShopCode = shop.getCode();
        List<Y_ProductPacket> packetsOfShop = getPacketListOfShop(shopCode);
        if (packetsOfShop != null && packetsOfShop.size() > 0) {
            for (Y_ProductPacket packet : packetsOfShop) {
                packet.setShop(shop);
                packet.getProduct().setShopCode(newShopCode);
            }
        }
    }

    /**
     * Every packet is given newShop (the dummy shop when null), and its product's shop code is set
     * to match. Afterwards asOrders yields at most one order.
     */
    public void replaceAllShops(Y_Shop newShop) {
        if (newShop == null) {
            newShop = Y_Shop.getDummyShop();
        }
        String newShopCode = newShop.getCode();
        if (packets != null) {
            for (Y_ProductPacket packet : packets) {
                packet.setShop(newShop);
                packet.getProduct().setShopCode(newShopCode);
            }
        }
    }

    /**
     * Removes every packet that getPacketListOfShop matches, whether by the packet's shop code or
     * by the product's shop code.
     */
    public void removeWholeShop(Y_Shop shop) {
        if (shop == null) {
            return;
        }
        List<Y_ProductPacket> packetsOfShop = getPacketListOfShop(shop
                .getCode());
        if (packetsOfShop != null && packetsOfShop.size() > 0) {
            packets.removeAll(packetsOfShop);
        }
    }

    /**
     * A null shop searches under the dummy shop. Only the first matching packet is removed.
     */
    public void remove(Y_Shop shop, String id) {
        if (shop == null) {
            shop = Y_Shop.getDummyShop();
        }
        if (id == null) {
            return;
        }
        Y_ProductPacket packet = getPacket(shop.getCode(), id);
        if (packet != null) {
            packets.remove(packet);
        }
    }

    public void remove(Y_ProductPacket packet) {
        if (packet != null) {
            packets.remove(packet);
        }
    }

    /**
     * Builds the full order list on every call just to count it.
     */
    public int orderSize() {
        return asOrders().size();
    }

    public int packetSize() {
        return packets != null ? packets.size() : 0;
    }

    /**
     * Sums the amounts across packets, not the number of packets. For example, packets of 2 and 3
     * give 5.
     */
    public int getTotalAmount() {
        int total = 0;
        if (!isEmpty()) {
            for (Y_ProductPacket packet : packets) {
                total += packet.getAmount();
            }
        }
        return total;
    }

    /**
     * Sums amount times price as doubles. For example, 2 × 10.5 + 1 × 4 = 25.0.
     */
    public double getTotalPrice() {
        double total = 0;
        if (!isEmpty()) {
            for (Y_ProductPacket packet : packets) {
                int amount = packet.getAmount();
                total += amount * packet.getProduct().getPrice();
            }
        }
        return total;
    }

    /**
     * selectedAddress must not be null. The delivery type is the selected one if that is
     * non-empty, otherwise the last one used.
     */
    public SumtSppCarReq asOrderRequest(Y_ReceiverAddress selectedAddress) {

        SumtSppCarReq sumtSppCarReq = new SumtSppCarReq();

        sumtSppCarReq.setAddr(selectedAddress.getDetailed());
        sumtSppCarReq.setReceiver(selectedAddress.getReceiverName());
        sumtSppCarReq.setProvcName(selectedAddress.getProvinceName());
        sumtSppCarReq.setCityName(selectedAddress.getCityName());
        sumtSppCarReq.setDistName(selectedAddress.getDistrict());
        sumtSppCarReq
                .setDeliveryType(TextUtils.isEmpty(selectedAddress
                        .getSelectedDeliveryType()) ? selectedAddress
                        .getLastDeliveryType() : selectedAddress
                        .getSelectedDeliveryType());
        // An empty delivery type becomes "0". A value longer than one character is cut to its
        // first character, so "21" becomes "2".
        if (TextUtils.isEmpty(sumtSppCarReq.getDeliveryType())) {
            sumtSppCarReq.setDeliveryType("0");// 设置一个非空值
        } else {
            if (sumtSppCarReq.getDeliveryType().length() > 1) {// 取首位
                sumtSppCarReq.setDeliveryType(sumtSppCarReq.getDeliveryType()
                        .substring(0, 1));
            }
        }
        // The same address phone fills both recePhone and mobile.
        sumtSppCarReq.setRecePhone(selectedAddress.getPhone());
        sumtSppCarReq.setMobile(selectedAddress
                .getPhone());

        // payType comes straight from the field and may be null. AllPrice is always sent as "0".
        sumtSppCarReq.setPayStype(payType);
        sumtSppCarReq.setAllPrice("0");
        sumtSppCarReq.setJsonSppCarCtn(wrapOrdersToJson());
        return sumtSppCarReq;
    }

    /**
     * 把购物车中的产品组织成订单列表
     */
    public List<Y_Order> asOrders() {
        // A packet's shop code comes from its shop when that code is non-empty, otherwise from its
        // product. Orders are made in first-seen order, except that the dummy shop's order is put
        // at index 0. For example, packets A, dummy, A, B give orders [dummy, A, B]. Because
        // getOrder returns null for an empty code, each packet with no code gets its own order.
        List<Y_Order> orders = new ArrayList<Y_Order>();
        if (!isEmpty()) {
            Y_Order targetOrder = null;
            String shopCode = null;
            for (Y_ProductPacket productPacket : packets) {
                shopCode = null;
                if (productPacket.getShop() != null
                        && !TextUtils.isEmpty(productPacket.getShop().getCode())) {
                    shopCode = productPacket.getShop().getCode();
                }
                if (TextUtils.isEmpty(shopCode)) {
                    shopCode = productPacket.getProduct().getShopCode();
                }
                targetOrder = getOrder(orders, shopCode);
                if (targetOrder != null) {
                    targetOrder.addPacket(productPacket);
                } else {
                    targetOrder = new Y_Order();
                    targetOrder.addPacket(productPacket);
                    targetOrder.setShopCode(shopCode);
                    if (Y_Shop.getDummyShop().getCode().equals(shopCode)) {
                        orders.add(0, targetOrder);
                    } else {
                        orders.add(targetOrder);
                    }

                }
            }
        }
        return orders;
    }

    /**
     * 根据shopCode取订单
     *
     * @param orders
     * @param shopCode
     */
    private Y_Order getOrder(List<Y_Order> orders, String shopCode) {
        // Returns null for an empty code, so asOrders never merges packets that have no shop code.
        if (orders == null || TextUtils.isEmpty(shopCode))
            return null;
        for (Y_Order order : orders) {
            if (shopCode.equals(order.getShopCode())) {
                return order;
            }
        }
        return null;
    }

    /**
     * 得到消费券的代码，以json格式组织
     */
    private String getCouponCodes() {
        // Builds a JSON array of quoted codes, for example ["c1","c2"], after deleting the last
        // trailing comma. Returns null when there are no coupons.
        String couponCodes = null;
        if (coupons != null && coupons.size() > 0) {
            StringBuilder sb = new StringBuilder("[");
            for (Y_Coupon coupon : coupons) {
                sb.append('"').append(coupon.getCouponCode()).append('"')
                        .append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(']');
            couponCodes = sb.toString();
        }
        return couponCodes;
    }

    /**
     * Produces {list:[order,order]}, with list as an unquoted key. When coupons exist, couponCodes
     * is inserted before the last character of the order just appended. This puts it inside that
     * order's object when asJsonString ends with its closing brace, and it is repeated for every
     * order.
     */
    private String wrapOrdersToJson() {
        List<Y_Order> orders = asOrders();
        StringBuilder builder = new StringBuilder("{list:[");
        Y_Order order = null;
        int size = orders.size();
        String couponCodes = getCouponCodes();
        for (int i = 0; i < size; i++) {
            order = orders.get(i);
            //用订单的方式提交消费券信息
            builder.append(order.asJsonString());
            if (couponCodes != null) {
                builder.insert(builder.length() - 1, ",couponCodes:"
                        + couponCodes);
            }
            if (i != size - 1) {
                builder.append(',');
            }
        }
        builder.append("]}");
        return builder.toString();
    }

    /**
     * 当购物车为空时，是否应该清除bio_payType的缓存
     */
    public String getShouldClear() {
        // Returned exactly as stored, and carried through the parcel with the rest of the cart.
        return shouldClear;
    }

    public void setShouldClear(String shouldClear) {
        this.shouldClear = shouldClear;
    }

    /**
     * 删除无货商品，返回被删除商品的名称
     */
    public String removeUnbuyableProduct(){
        // Packets whose product has isBuyable equal to "0" are removed. Their names are joined
        // with a full-width comma, and the trailing comma is kept, for example "A，B，". The result
        // is an empty string when nothing is removed.
        StringBuilder productNames=new StringBuilder();
        List<Y_ProductPacket> unbuyables=new ArrayList<Y_ProductPacket>();
        if(!isEmpty()){
            for(Y_ProductPacket packet:packets){
                Y_Product product=packet.getProduct();
                if("0".equals(product.getIsBuyable())){
                    unbuyables.add(packet);
                    productNames.append(product.getName()).append('，');
                }
            }
        }
        packets.removeAll(unbuyables);
        return productNames.toString();
    }

    /**
     * 按代码取消费券
     *
     * @param couponCode
     */
    public Y_Coupon getCoupon(String couponCode) {
        // Compares each coupon's code to the argument and returns the first match, or null.
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getCouponCode().equals(couponCode)) {
                    return coupons.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Builds packets from the HTML beans and then merges them through shopCar.add, so repeated
     * shop and product pairs have their amounts summed. The shop comes from getTemn; without it,
     * only the dummy shop's code is set. The amount is 1 when prodNum is empty; otherwise it is
     * parsed with NumberUtil.getInt.
     */
    public static void addProducts(Y_ShopCar shopCar,
                                   List<HtmlProductBean> productHtmlBeans) {
        List<Y_ProductPacket> packets = new ArrayList<Y_ProductPacket>();
        Y_ProductPacket packet = null;
        Y_Product product = null;
        Y_Shop shop = null;
        for (HtmlProductBean productHtmlBean : productHtmlBeans) {
            packet = new Y_ProductPacket();
            packets.add(packet);

            product = new Y_Product();
            product.setId(productHtmlBean.getProdId());
            product.setName(productHtmlBean.getProdName());
            product.setPrice(PriceFormatUtil.parseDoubleSafe(productHtmlBean
                    .getPrice()));
            product.setDesc(productHtmlBean.getProdDesc());
            product.setImgUrl(productHtmlBean.getImgUrl());
            product.setObtainPoint(productHtmlBean.getObtainPoint());
            product.setIsExchanged(productHtmlBean.getIsExchanged());
            product.setConsumePoint(productHtmlBean.getConsumePoint());

            shop = new Y_Shop();
            if (productHtmlBean.getTemn() != null) {
                HtmlStoreInfo storeInfo = productHtmlBean.getTemn();
                shop.setCode(storeInfo.getTermCode());
                shop.setName(storeInfo.getTermName());

                Y_Address addr = new Y_Address();
                addr.setDetailed(storeInfo.getTermAddress());
                shop.setAddress(addr);
                shop.setPhone(storeInfo.getTermPhone());
                shop.setMember("1".equals(storeInfo.getAppliedCard()));
            } else {
                shop.setCode(Y_Shop.getDummyShop().getCode());
            }
            packet.setShop(shop);
            packet.setProduct(product);
            int amount = 1;
            if (!TextUtils.isEmpty(productHtmlBean.getProdNum())) {
                amount = NumberUtil.getInt(productHtmlBean.getProdNum());
            }
            packet.setAmount(amount);

        }
        shopCar.add(packets);
    }

    /**
     * 判断优惠券是否有效： 购物车存在对应广告优惠券要求的商品，且订单金额达到优惠券要求的金额
     */
    public boolean isCouponValid() {

        // Only the first coupon is checked. The cart must be non-empty, the coupon must list basic
        // product ids, and at least one packet's product must be among them. The total price must
        // also be strictly greater than the eligible price, so a total of 100 against an eligible
        // price of 100 fails. Finally, the shop rule below must pass.
        if (coupons == null || coupons.size() == 0) {
            return false;
        }
        Y_Coupon currentCoupon = coupons.get(0);
        if (packets == null || packets.size() == 0) {
            return false;
        }
        List<String> basicProductIds = currentCoupon.getBasicProductIds();
        if (basicProductIds == null || basicProductIds.size() == 0) {
            return false;
        }
        boolean exists = false;
        String id = null;
        for (Y_ProductPacket packet : packets) {
            id = packet.getProduct().getId();
            if (basicProductIds.contains(id)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            return false;
        }

        double totalPrice = getTotalPrice();
        double eligible = PriceFormatUtil.parseDoubleSafe(currentCoupon
                .getEligiblePrice());
        if (!(totalPrice > eligible)) {
            return false;
        }

        // 判断专卖店是否相符
        String applicableShop = currentCoupon.getApplicableShop();
        if (TextUtils.isEmpty(applicableShop)) {
            return true;
        } else {// 判断专卖店
            // Adding a trailing comma here, and a leading comma in the comparison, makes codes
            // match only as whole entries. For example, "S1,S2" becomes ",S1,S2,", which contains
            // ",S1," but not ",S,".
            applicableShop += ",";
            List<Y_Shop> allShops = getAllShops();
            // allShops cannot be empty here because packets were checked non-empty above. It
            // passes only when the car holds a single shop that is not the dummy shop and is in the
            // applicable shop list.
            if (allShops != null && allShops.size() <= 1) {// 只允许购物车里最多有一家店
                Y_Shop shop = allShops.get(0);
                if (Y_Shop.getDummyShop().getCode().equals(shop.getCode())) {
                    // dummy shop
                    return false;
                }
                String shopCode = null;
                for (Y_Shop a_shop : allShops) {
                    shopCode = a_shop.getCode();
                    if (("," + applicableShop).contains("," + shopCode + ",")) {
                        return true;
                    }
                }
            }
            return false;
        }

    }

}
