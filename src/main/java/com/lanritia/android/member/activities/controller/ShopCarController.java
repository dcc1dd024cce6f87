/*
 * Static helpers over a shopping cart modeled as a list of Y_ShopCar_new entries, each with an
 * optional shop and its product packets. Some methods only read a passed list: count, price, shop
 * codes and selection. Others change the cart list held by UserInfo, adding through addToCar and
 * isExistProduct or removing through removeShopCar. When adding, the code first looks for the
 * entry with the same shop code, or the shopless entry when the shop has no code, and merges into
 * it; a new entry is created only if none matches. The cart is saved as JSON under a member id
 * through StorageUtils.
 */
package com.lanritia.android.member.activities.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCarController {
	
	/**
	 * Sums buy amounts only for products whose buyable flag is exactly "1"; null or empty flags
	 * are skipped. For example, lines of 2 and 3 where the second is flagged "0" give 2.
	 */
	public static int getShopCarCount(List<Y_ShopCar_new> mList){
		int totalCount=0;
		for(Y_ShopCar_new shopCar_new:mList){
			for(Y_Product product :shopCar_new.getPackets()){
				if(!TextUtils.isEmpty(product.getIsBuyable()) && product.getIsBuyable().equals("1")){
					totalCount += product.getBuyAmount();
				}
			}
		}
		return totalCount;
	}
	
	/**
	 * Adds productAllPrice for every product not flagged as a gift. A null or empty list returns
	 * 0, and any exception during the loop is swallowed, returning the sum so far.
	 */
	public static float getProductPrice(List<Y_ShopCar_new> list){
		
		float totalPrice = 0;
		
		try{
			if(list!=null && !list.isEmpty()){
			
				for(Y_ShopCar_new sc : list){
					for(Y_Product product : sc.getPackets()){
						
						if(!"1".equals(product.getIsGift())){
							
							totalPrice+=product.productAllPrice();
							
						}
					}
				}
			}
		}catch(Exception e){}
		
		return totalPrice;
	}
	
	
	/**
	 * Collects the distinct non-empty shop codes. The list must not be null, and an empty list
	 * returns null rather than an empty set.
	 */
	public static Set<String> getCodeHashSet(List<Y_ShopCar_new> mList){
		Set<String> mCodeHashSet = null;
		if(mList.isEmpty()){
			mCodeHashSet=null;
		}else{
			mCodeHashSet = new HashSet<String>();
			for(Y_ShopCar_new mShopCar:mList){
				if(mShopCar.getShop()!= null && !TextUtils.isEmpty(mShopCar.getShop().getCode())){
					mCodeHashSet.add(mShopCar.getShop().getCode());
				}
			}
		}
				return mCodeHashSet;
	}
	
	// 判断是否跨门店下单
	public static boolean isMultiShopOrder(List<Y_ShopCar_new> mList){
		// True only when there are two or more distinct codes. Shopless entries and empty codes
		// are ignored, so one shop plus shopless items counts as a single shop.
		return getCodeHashSet(mList)!=null && getCodeHashSet(mList).size()>1;
			
	}
	/**
	 * Joins the distinct codes with commas and cuts the final comma. Codes A and B give "A,B" or
	 * "B,A", since HashSet order is not fixed.
	 */
	public static String getShopCodeListString(List<Y_ShopCar_new> mList){
		String shopCodeListString="";
		if(!mList.isEmpty()){
			Set<String> mCodeHashSet = getCodeHashSet(mList);
			if(mCodeHashSet==null ){
				shopCodeListString="";
			}else{
				for(String shopCode:mCodeHashSet){
					if(!TextUtils.isEmpty(shopCode)){
						shopCodeListString+=shopCode+",";
					}
				}
				if(!TextUtils.isEmpty(shopCodeListString)){
					shopCodeListString = shopCodeListString.substring(0, shopCodeListString.lastIndexOf(","));
				}
			}
		}
		return shopCodeListString;
	}

	@SuppressWarnings("unchecked")
	public static List<Y_ShopCar_new> recoverShopCar(long mid,Context context){
		// The numeric member id is turned into the storage key by string concatenation;
		// saveShopCarInfo takes the same key as a string.
		String prodList = StorageUtils.getShopCar(context, "" + mid);
		return (List<Y_ShopCar_new>) GsonUtils.fromJsonType(prodList, new TypeToken<List<Y_ShopCar_new>>() {}.getType());

	}


	/**
	 * A non-empty list is saved as JSON under mid, and then the caller's list is cleared, so it is
	 * empty after saving. A null or empty list saves an empty string.
	 */
	public static void saveShopCarInfo(List<Y_ShopCar_new> list,String mid,Context context) {
		if (list != null && !list.isEmpty()) {
			String prodList = GsonUtils.toJson2(list);
			StorageUtils.setShopCar(context, mid, prodList);
			list.clear();
		} else {
			StorageUtils.setShopCar(context, mid, "");
		}
	
	}
	
	/**
	 * If isExistProduct already merged the product into an existing entry, nothing more is done.
	 * Otherwise a new one-product entry is built: shopless entries go to the front of the cart,
	 * and entries with a shop go to the end.
	 */
	public static void addToCar(Y_Shop shop,Y_Product product,Activity hostActivity){
		if(!isExistProduct(shop,product,hostActivity)){
			
			Y_ShopCar_new shopCar_new = getShopCarBean(shop, product);
			
			// getShopCarBean returns an entry whose list holds exactly the given product, so this
			// check fails only when product is null.
			if(shopCar_new!=null 
					&& shopCar_new.getPackets()!=null 
					&& shopCar_new.getPackets().get(0)!=null){
				
				if(shopCar_new.isShopEmpty()){
					UserInfo.getInstance(hostActivity.getApplicationContext()).getShopCarBeanList().add(0,shopCar_new);
				}else{
					UserInfo.getInstance(hostActivity.getApplicationContext()).getShopCarBeanList().add(shopCar_new);	
				}
				
			}
		}
	}
	
	public static Y_ShopCar_new getShopCarBean(Y_Shop shop, Y_Product product) {
		Y_ShopCar_new shopCar_new=new Y_ShopCar_new();
		shopCar_new.setShop(shop);
		List<Y_Product> productList=new ArrayList<Y_Product>();
		productList.add(product);
		shopCar_new.setPackets(productList);
		return shopCar_new;
	}

	/**
	 * Searches the user's cart for the entry matching the product's shop and merges into it. A
	 * shopless entry matches a null shop or one with no code; an entry with a shop matches an
	 * equal code. Returns true whenever an entry matched, even if the merge was refused for
	 * capacity or stock.
	 */
	public static boolean isExistProduct(Y_Shop shop, Y_Product product,
			Activity hostActivity) {
		boolean result = false;
		List<Y_ShopCar_new> slist=UserInfo.getInstance(hostActivity.getApplicationContext()).getShopCarBeanList();
		for(Y_ShopCar_new shopCarBean:slist){
			
			if(shopCarBean.isShopEmpty() && (shop==null || TextUtils.isEmpty(shop.getCode() ))){
				result = true;
				
				if(!isListExistProduct(shopCarBean.getPackets(), product,hostActivity)){
					shopCarBean.getPackets().add(product);
				}
				
				break;
			}
			// Reaching this point with a null shop means the entry has a shop and cannot match,
			// because the shopless case was handled just above.
			if(shop==null || shopCarBean.isShopEmpty() || !shopCarBean.getShop().getCode().equals(shop.getCode())){
				continue;
			}else{
				result =true;
				
				if(!isListExistProduct(shopCarBean.getPackets(), product,hostActivity)){
					shopCarBean.getPackets().add(product);
				}
				
				break;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Uses the same matching as isExistProduct but on a given list. It merges only by appending
	 * when no equal product exists, with no quantity or stock checks.
	 */
	public static boolean isExistShopCar(List<Y_ShopCar_new> slist,Y_Shop shop,Y_Product product){
		boolean result = false;
		for(Y_ShopCar_new shopCarBean:slist){
			
			if(shopCarBean.isShopEmpty() && (shop==null || TextUtils.isEmpty(shop.getCode() ))){
				
				result=true;
				if(!isListExistProduct(shopCarBean.getPackets(), product)){
					shopCarBean.getPackets().add(product);
				}
				
				break;
			}
			if(shop==null || shopCarBean.isShopEmpty() || !shopCarBean.getShop().getCode().equals(shop.getCode())){
				continue;
			}
			else{
				
				result=true;
				if(!isListExistProduct(shopCarBean.getPackets(), product)){
					shopCarBean.getPackets().add(product);
				}
				
				break;
			}
		}	
		return result;
	}
	
	public static boolean isListExistProduct(List<Y_Product> product_list,Y_Product product){
		boolean flag=false;
		for(Y_Product mProduct:product_list){
			boolean eq=mProduct.equalsProduct(product);
			if(eq){
				flag=true;
				break;
			}
		}	
		return flag;
	}
	
	/**
	 * When an equal product is found, the merge is refused with a toast if the combined amount
	 * exceeds the line maximum or a non-zero stock. Otherwise the line takes the new extra data
	 * and adds the amount. A stock of 0 means no limit; with stock 5, 3 in the cart plus 3 added
	 * gives 6 > 5, so the stock toast is shown.
	 */
	public static boolean isListExistProduct(List<Y_Product> product_list,Y_Product product, Activity hostActivity){
		boolean flag=false;
		for(Y_Product mProduct:product_list){
			boolean eq=mProduct.equalsProduct(product);
			if(eq){
				flag=true;
				
				if(mProduct.isExceedMaxium(product.getBuyAmount())){
					ToastUtil.showLongToast("数量超过当前购物车最大容量，请先提交购物车后,再次添加！");		
				}else if(mProduct.getStock() != 0 && mProduct.getStock()< mProduct.getBuyAmount()+product.getBuyAmount()){
					ToastUtil.showLongToast("购物车中该商品数量已超过库存数！");		
				}else{
					
					mProduct.setExtraBean(product.getExtraBean());
					mProduct.setExtra(product.getExtra());
					mProduct.IncreaseBuyAmount(product.getBuyAmount());	
				}
				break;
			}
		}	
		return flag;
	}
	/**
	 * 删除购物车中的数据
	 * @param shopCarList 要删除的shopCar集合
	 * @param hostActivity
	 */
	public static void removeShopCar(List<Y_ShopCar_new> shopCarList,Activity hostActivity){
		// Matches each entry to remove against every cart entry by shop, either both shopless or
		// both with codes equal ignoring case. Pairs where either side has no products are
		// skipped.
		List<Y_ShopCar_new> shopCarAllList = UserInfo.getInstance(hostActivity).getShopCarBeanList();
		if(shopCarAllList!=null && shopCarAllList.size()>0){
			for(int i=0;i<shopCarList.size();i++){
				//获取该门店下要删除的商品
				Y_ShopCar_new shopCar = shopCarList.get(i);
				for(int j=0;j<shopCarAllList.size();j++){
					//获取当前门店下的所有商品
					Y_ShopCar_new shopCar_Now = shopCarAllList.get(j);
					if(!shopCar.isPacketsEmpty() && !shopCar_Now.isPacketsEmpty()){//判断两个购物车都不为空集合
						if(shopCar.isShopEmpty() && shopCar_Now.isShopEmpty()){// 判断两个门店是否都为空
							//开始做删除。
							for(Y_Product product:shopCar.getPackets()){
								// isExistId gives the product's index in the current entry. A
								// negative or out-of-range index removes nothing, and entries left
								// with no products stay in the cart.
								int postion = shopCar_Now.isExistId(product);
								if(postion>=0 && postion < shopCar_Now.getPackets().size()){
									shopCar_Now.getPackets().remove(postion);
								}
							}
						}else if(!shopCar.isShopEmpty() && !shopCar_Now.isShopEmpty() && shopCar.getShop().getCode().equalsIgnoreCase(shopCar_Now.getShop().getCode())){//同一门店下的商品
							//开始做删除。
							for(Y_Product product:shopCar.getPackets()){
								int postion = shopCar_Now.isExistId(product);
								if(postion>=0 && postion < shopCar_Now.getPackets().size()){
									shopCar_Now.getPackets().remove(postion);
								}
							}
						}
					}
				}
			}
		UserInfo.getInstance(hostActivity).getShopCarBeanList();
		}
	}
	
	/**
	 * 判断购物车中所有商品时是否全选
	 * @param shopCarList 
	 * @return true 为全选，false 为非全选
	 */
	public static boolean isAllSelect(List<Y_ShopCar_new> shopCarList){
		// An empty cart, or entries without products, count as all selected; any unselected
		// product makes the result false.
		boolean result = true;
		for(Y_ShopCar_new shopCar_new:shopCarList){
			for(Y_Product product:shopCar_new.getPackets()){
				if(!product.isSelect()){
					result = false;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Sets the entry-level select-all flag as well as each product's flag, so the two levels stay
	 * consistent.
	 */
	public static void checkAllSelect(List<Y_ShopCar_new> shopCarList,boolean bool){
		for(Y_ShopCar_new shopCar_new:shopCarList){
			shopCar_new.setSelectAll(bool);
			for(Y_Product product:shopCar_new.getPackets()){
				product.setSelect(bool);
			}
		}
	}
}
