/*
 * Gson-mapped product detail response that extends ProdDetlRes with product-level data. It holds
 * the name, exchange points, a code, ad text, an extra map and images, plus the list of
 * purchasable SKUs and the tree of model options. Both nested types are static, so Gson can
 * construct them directly.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;

import java.util.HashMap;
import java.util.List;

/**
 * 商品(SPU)详情：各规格SKU(prdSkuDetList)及规格选项(prdModelList)。SKU的propPath形如"规格id:选项id;"，status为"1"时可售
 */
public class PrdDetailBeanRes extends ProdDetlRes {
	@Expose
	private String spu;
	@Expose
	private String prdName;
	/**
	 * exchangePoint, adWord and termCode also exist on each SKU. Nothing here merges the
	 * product-level and SKU-level values, so callers must choose which one to read.
	 */
	@Expose
	private String exchangePoint;
	@Expose
	private String termCode;
	@Expose
	private String adWord;
	@Expose
	private HashMap<String, String> extra;
	@Expose
	private List<ProdPicBean> prdImgList;
	/**
	 * Null rather than empty when the key is absent; each entry is a separate variant with its own
	 * price, stock, limits and images.
	 */
	@Expose
	private List<SkuDetailResBean> prdSkuDetList;
	/**
	 * Each entry may nest further entries through prdModelBean, so walking the options needs
	 * recursion or a known depth.
	 */
	@Expose
	private List<PrdModelResBean> prdModelList;
	@Expose
	private String shopInfoUrl;
	@Expose
	private String brandListUrl;

	public String getSpu() {
		return spu;
	}

	public String getPrdName() {
		return prdName;
	}

	public String getExchangePoint() {
		return exchangePoint;
	}

	public String getTermCode() {
		return termCode;
	}

	public String getAdWord() {
		return adWord;
	}

	public HashMap<String, String> getExtra() {
		return extra;
	}

	public List<ProdPicBean> getPrdImgList() {
		return prdImgList;
	}

	public List<SkuDetailResBean> getPrdSkuDetList() {
		return prdSkuDetList;
	}

	public List<PrdModelResBean> getPrdModelList() {
		return prdModelList;
	}

	public String getShopInfoUrl() {
		return shopInfoUrl;
	}

	public String getBrandListUrl() {
		return brandListUrl;
	}

	/**
	 * One purchasable variant. Prices, stock, limits and tax values stay strings, so checks such
	 * as a quantity against stock or limitNum need parsing with a fallback for null.
	 */
	public static class SkuDetailResBean {
		@Expose
		private String sku;
		@Expose
		private String skuName;
		@Expose
		private String propPath;
		/**
		 * Gson matches field names to JSON keys by default and no SerializedName is given, so
		 * renaming isDefautShow would leave it null.
		 */
		@Expose
		private String isDefautShow;
		@Expose
		private String status;
		@Expose
		private String stock;
		@Expose
		private String price;
		@Expose
		private String suggestPrice;
		@Expose
		private String obtainPoint;
		@Expose
		private String exchangePoint;
		@Expose
		private String adWord;
		@Expose
		private String priceType;
		@Expose
		private String priceTypeDesc;
		@Expose
		private String limitNum;
		@Expose
		private String limitTips;
		@Expose
		private String taxRate;
		@Expose
		private String maxBuyPrice;
		@Expose
		private String minFreeTaxPrice;
		@Expose
		private String termCode;
		/**
		 * Named extraRes, unlike extra on the product, so Gson reads a different JSON key for it.
		 */
		@Expose
		private HashMap<String, String> extraRes;
		@Expose
		private List<ProdPicBean> skuImgList;

		public String getSku() {
			return sku;
		}

		public String getSkuName() {
			return skuName;
		}

		public String getPropPath() {
			return propPath;
		}

		public String getIsDefautShow() {
			return isDefautShow;
		}

		public String getStatus() {
			return status;
		}

		public String getStock() {
			return stock;
		}

		public String getPrice() {
			return price;
		}

		public String getSuggestPrice() {
			return suggestPrice;
		}

		public String getObtainPoint() {
			return obtainPoint;
		}

		public String getExchangePoint() {
			return exchangePoint;
		}

		public String getAdWord() {
			return adWord;
		}

		public String getPriceType() {
			return priceType;
		}

		public String getPriceTypeDesc() {
			return priceTypeDesc;
		}

		public String getLimitNum() {
			return limitNum;
		}

		public String getLimitTips() {
			return limitTips;
		}

		public String getTaxRate() {
			return taxRate;
		}

		public String getMaxBuyPrice() {
			return maxBuyPrice;
		}

		public String getMinFreeTaxPrice() {
			return minFreeTaxPrice;
		}

		public String getTermCode() {
			return termCode;
		}

		public HashMap<String, String> getExtraRes() {
			return extraRes;
		}

		public List<ProdPicBean> getSkuImgList() {
			return skuImgList;
		}
	}

	/**
	 * Self-referencing model node: modelId and modelValue describe this node, and prdModelBean
	 * holds its children, which are null when the JSON omits them.
	 */
	public static class PrdModelResBean {
		@Expose
		private String modelId;
		@Expose
		private String modelValue;
		@Expose
		private List<PrdModelResBean> prdModelBean;

		public String getModelId() {
			return modelId;
		}

		public String getModelValue() {
			return modelValue;
		}

		public List<PrdModelResBean> getPrdModelBean() {
			return prdModelBean;
		}
	}
}
