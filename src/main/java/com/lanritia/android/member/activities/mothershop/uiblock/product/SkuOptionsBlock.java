/*
 * Builds and drives rows of radio-button groups for choosing one product SKU. bindSkus must run
 * first: it picks an initial SKU and fills the joined SKU strings. bindData then builds one group
 * per model, with a button per value. Each group and button gets a view id from a base constant
 * plus its numeric model id. The buttons are then marked from the initial SKU's property path.
 * Paths are strings of "groupId:valueId;" segments. filterSkus narrows the SKU list by substring
 * match, keeping only SKUs in stock with status "1". Touch handling, refreshOptions and the
 * getters read the checked buttons back into such paths.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes.PrdModelResBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes.SkuDetailResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.widget.FlowRadioGroup;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class SkuOptionsBlock implements UiBlockContent {

	private static final String Y_SKUOptionsBlock = "Y_SKUOptionsBlock";

	/**
	 * A group's view id is this base plus its parsed model id, so model id 5 gives 1000005; model
	 * ids must be numeric.
	 */
	public static final int GROUP_ID_BASE = 1000000;

	/**
	 * A button's view id is this base plus its value's model id, so value 37 gives 2000037 and
	 * findViewById can locate a button from its id string.
	 */
	public static final int BUTTON_ID_BASE = 2000000;

	private Context context;

	/**
	 * Maps each top-level model to its value list; LinkedHashMap keeps the groups in input order.
	 */
	private Map<PrdModelResBean, List<PrdModelResBean>> modelMap = new LinkedHashMap<PrdModelResBean, List<PrdModelResBean>>();

	private List<PrdModelResBean> prdModels;

	/**
	 * Top-level models in display order; its size is the group count, compared with segment counts
	 * to tell whether a selection is complete.
	 */
	private List<PrdModelResBean> models = new ArrayList<PrdModelResBean>();

	private List<SkuDetailResBean> skuDetails;

	private List<SkuDetailResBean> filteredSkus;

	private SkuDetailResBean selectedSku;

	private LinearLayout container;

	public SkuOptionsBlock(LinearLayout container) {
		this.container = container;
		this.context = this.container.getContext();
	}

	/**
	 * Comma-joined SKU codes and a JSON array of each SKU's extras, rebuilt by updateSkuPaths;
	 * both stay empty when there are no SKUs.
	 */
	private String skuPath = "", skuPathArray = "";

	public String getSkuPath() {
		return skuPath;
	}

	/**
	 * Joins every SKU, not only the filtered ones; the counter adds a separator only between
	 * items, so SKUs "A" and "B" give skuPath "A,B" and skuPathArray "[x,y]", where x and y are
	 * each SKU's extras as JSON.
	 */
	public void updateSkuPaths() {
		StringBuffer skuPath = new StringBuffer(), skuPathArray = new StringBuffer();
		if (skuDetails != null && !skuDetails.isEmpty()) {
			skuPathArray.append("[");
			int i = 0;
			for (SkuDetailResBean detail : skuDetails) {
				skuPath.append(detail.getSku());
				skuPathArray.append(GsonUtils.toJsonExposed(detail.getExtraRes()));
				if (++i < skuDetails.size()) {
					skuPath.append(",");
					skuPathArray.append(",");
				}
			}
			skuPathArray.append("]");
		}
		this.skuPath = skuPath.toString();
		this.skuPathArray = skuPathArray.toString();
	}

	/**
	 * Picks selectedSku in tiers: first the SKU with the requested code, whatever its stock. With
	 * no code, it takes the first SKU marked default-shown with stock above zero. Failing that, it
	 * takes the cheapest in-stock SKU with status "1", and last the first SKU. Stock and price are
	 * parsed from strings.
	 */
	public void bindSkus(PrdDetailBeanRes beanRes, String sku) {
		skuDetails = beanRes.getPrdSkuDetList();
		boolean found = false;
		if (StringUtil.isNotEmpty(sku)) {
			for (SkuDetailResBean skuDetailResBean : skuDetails) {
				if (skuDetailResBean.getSku().equals(sku)) {
					selectedSku = skuDetailResBean;
					found = true;
					break;
				}
			}
		} else {
			for (SkuDetailResBean skuDetailResBean : skuDetails) {
				if (StringUtil.isNotEmpty(skuDetailResBean.getIsDefautShow()) && skuDetailResBean.getIsDefautShow().equals("1")
						&& Integer.valueOf(skuDetailResBean.getStock()) > 0) {
					selectedSku = skuDetailResBean;
					found = true;
					break;
				}
			}
		}

		if (!found) {
			// Starts at 99999, so only cheaper SKUs qualify; the strict comparison keeps the
			// earlier SKU on ties, so prices 50, 30, 30 pick the first 30.
			float price = 99999;
			for (SkuDetailResBean skuDetailResBean : skuDetails) {
				if (price > Float.valueOf(skuDetailResBean.getPrice())
						&& Integer.valueOf(skuDetailResBean.getStock()) > 0
						&& skuDetailResBean.getStatus().equals("1")) {
					selectedSku = skuDetailResBean;
					price = Float.valueOf(skuDetailResBean.getPrice());
				}
			}
		}
		// The list must be non-empty here; fallback stops updateOptionStates from pre-checking any
		// value.
		if (selectedSku == null) {
			// 如果没有可用（有库存）的，则选取第一种规格（此种情况不应该）
			selectedSku = skuDetails.get(0);
			fallback = true;
		}
		updateSkuPaths();
	}

	/**
	 * Returns the first available SKU whose path contains every segment of the given path, or
	 * null.
	 */
	public SkuDetailResBean findSku(String sku) {
		return !filterSkus(sku).isEmpty() ? filterSkus(sku).get(0) : null;
	}

	/**
	 * Fills modelMap from prdModels, then copies its keys into models in insertion order.
	 */
	private void buildModelMap() {
		for (PrdModelResBean model : prdModels) {
			modelMap.put(model, model.getPrdModelBean());
		}
		for (Entry<PrdModelResBean, List<PrdModelResBean>> entry : modelMap.entrySet()) {
			models.add(entry.getKey());
		}
	}

	/**
	 * Returns the value list of the first top-level model with this id, or null when none matches.
	 */
	private List<PrdModelResBean> findModelsById(String modelId) {
		for (PrdModelResBean aModel : prdModels) {
			if (aModel.getModelId().equals(modelId)) {
				return aModel.getPrdModelBean();
			}
		}
		return null;
	}

	/**
	 * A SKU survives only if each segment occurs in its property path, with ";" appended if
	 * missing, and it is in stock with status "1". CopyOnWriteArrayList lets the loop remove from
	 * the list it iterates. For "1:5;", SKUs "1:5;2:7" and "1:6;2:7" leave only the first. An
	 * empty path becomes the single segment ";", which every normalized path contains, so all
	 * available SKUs pass.
	 */
	public List<SkuDetailResBean> filterSkus(String selectedPath) {
		List<SkuDetailResBean> skus = new CopyOnWriteArrayList<SkuDetailResBean>();
		skus.addAll(skuDetails);
		String[] props = splitPropPath(selectedPath);
		for (String prop : props) {
			for (SkuDetailResBean sku : skus) {
				String path = sku.getPropPath();
				if (!path.endsWith(";")) {
					path = path + ";";
				}
				if (!path.contains(prop) || Integer.valueOf(sku.getStock()) == 0 || !sku.getStatus().equals("1")) {
					skus.remove(sku);
				}
			}
		}
		return skus;
	}

	/**
	 * For an incomplete selection, gives each matching SKU's path with the selected segments
	 * removed. For example, "1:5;" against SKU "1:5;2:7;3:9" yields "2:7;3:9;". It returns null
	 * when the segment count equals the group count.
	 */
	private String[] computePropRemainders(String selectedPath) {
		List<SkuDetailResBean> skusFiltered = filterSkus(selectedPath);
		String[] propRemainders = null;
		String[] props = splitPropPath(selectedPath);
		if (props.length != models.size()) {
			propRemainders = new String[skusFiltered.size()];
			int i = 0;
			for (SkuDetailResBean sku : skusFiltered) {
				String path = sku.getPropPath();
				if (!path.endsWith(";")) {
					path = path + ";";
				}
				for (int j = 0; j < props.length; j++) {
					if (path.contains(props[j])) {
						path = path.replace(props[j], "");
					}
				}
				propRemainders[i++] = path;
			}
		}
		return propRemainders;
	}

	/**
	 * Splits on ";" and restores the terminator, so "a:1;b:2" gives ["a:1;","b:2;"]; split drops
	 * trailing empties, so "a:1;" gives one segment.
	 */
	private String[] splitPropPath(String path) {
		String[] props = path.split(";");
		for (int i = 0; i < props.length; i++) {
			props[i] = props[i] + ";";
		}
		return props;
	}

	/**
	 * Strips ";" and splits on ":", so "a:1;" returns ["a","1"].
	 */
	private String[] splitPropPair(String prop) {
		String[] pairs = prop.replace(";", "").split(":");
		Map<String, String> map = new HashMap<String, String>();
		if (pairs.length >= 2) {
			map.put(pairs[0], pairs[1]);
		}
		return pairs;
	}

	/**
	 * Merges remainders into group id -> ";"-terminated value ids still reachable; "2:7;3:9;" and
	 * "2:8;3:9;" give {2:"7;8;", 3:"9;"}.
	 */
	private Map<String, String> buildPropMap(String[] propRemainders) {
		Map<String, String> map = new HashMap<String, String>();
		if (propRemainders != null) {
			for (int i = 0; i < propRemainders.length; i++) {
				String[] propPairs = splitPropPath(propRemainders[i]);
				for (int j = 0; j < propPairs.length; j++) {
					String[] pair = splitPropPair(propPairs[j]);
					if (pair.length >= 2) {
						String key = pair[0];
						String value = pair[1] + ";";
						String duplicate = map.get(key);
						// 去除多份重复数据
						if (!(StringUtil.isNotEmpty(duplicate) && (";" + duplicate).contains(";" + value))) {
							duplicate = StringUtil.isNotEmpty(duplicate) ? (duplicate + value) : value;
							map.put(key, duplicate);
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * With exactly one SKU left, it hands the rest of that SKU's path to updateOptionStates.
	 * Otherwise it enables only the buttons whose ids appear in the reachable map, and strikes
	 * through the rest.
	 */
	public void refreshOptions(String selectedPath) {
		filteredSkus = filterSkus(selectedPath);
		if (filteredSkus.size() == 1) {
			SkuDetailResBean finalSku = filteredSkus.get(0);
			String finalPath = finalSku.getPropPath();
			if (!finalPath.endsWith(";")) {
				finalPath = finalPath + ";";
			}
			String remainingPath;
			// For example, selected "1:5;" and final "1:5;2:7;" leave "2:7;"; an equal path is
			// passed whole and cleared in updateOptionStates.
			if (!selectedPath.equals(finalPath)) {
				remainingPath = finalPath.replace(selectedPath, "");
			} else {
				remainingPath = finalPath;
			}
			updateOptionStates(selectedPath, remainingPath);
			return;
		}

		String[] remainders = computePropRemainders(selectedPath);
		Map<String, String> propMap = buildPropMap(remainders);
		for (Entry<String, String> entry : propMap.entrySet()) {
			String propId = entry.getKey();
			String ids = entry.getValue();
			List<PrdModelResBean> modelPrd = findModelsById(propId);
			for (PrdModelResBean model : modelPrd) {
				String modelId = model.getModelId();
				// sale_attr_1:1537133;sale_attr_2:2537120
				RadioButton btn = (RadioButton) container.findViewById(BUTTON_ID_BASE + Integer.parseInt(modelId));
				// Same whole-id check as buildPropMap; setFlags(0) clears all paint flags,
				// removing any strike-through.
				if ((";" + ids).contains(";" + modelId + ";")) {
					btn.setEnabled(true);
					btn.getPaint().setFlags(0);
				} else {
					btn.setEnabled(false);
					btn.setChecked(false);
					btn.setSelected(false);
					btn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
		}
	}

	/**
	 * For each segment, the button whose tag equals the segment's value is checked unless fallback
	 * is set. Each sibling is tested with a candidate path of the prefix plus its own segment. If
	 * the prefix equals the path, the prefix is cleared so segments are not doubled.
	 */
	private void updateOptionStates(String original, String selectedPath) {
		if (original.equals(selectedPath)) {
			original = "";
		}
		String[] selectedProps = splitPropPath(selectedPath);
		for (int i = 0; i < selectedProps.length; i++) {
			String[] pair = splitPropPair(selectedProps[i]);
			if (pair.length >= 2) {
				String key = pair[0];
				String value = pair[1];
				List<PrdModelResBean> tempModelBeans = findModelsById(key);
				for (PrdModelResBean modelBean : tempModelBeans) {
					String sale_attr_m1 = modelBean.getModelId();
					RadioButton btn = (RadioButton) container
							.findViewById(BUTTON_ID_BASE + Integer.parseInt(sale_attr_m1));
					String sale_attr_m = key + ":" + sale_attr_m1 + ";";
					if (StringUtil.isNotEmpty(original)) {
						sale_attr_m = original + sale_attr_m;
					}
					if (value.equals(btn.getTag()) && !fallback) {
						btn.setChecked(true);
						btn.setEnabled(true);
						btn.getPaint().setFlags(0);
					} else if (!(selectedProps.length == models.size()
							&& (selectedProps.length != models.size() || findSku(sale_attr_m) != null)
							&& (findSku(sale_attr_m) == null || Integer.valueOf(findSku(sale_attr_m)
									.getStock()) != 0))) {
						// 规格项不足以选择最终规格、无匹配商品或匹配商品已售罄(库存==0)时置灰
						btn.setEnabled(false);
						btn.setChecked(false);
						btn.setSelected(false);
						btn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}
		}
	}

	/**
	 * Told the selected path after each touch on an unchecked button; package-private.
	 */
	SkuSelectListener listener;

	public void setListener(SkuSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Set by bindSkus when no SKU qualified and the first was taken.
	 */
	private boolean fallback = false;

	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T data) {
		// data must be a list of models.
		this.prdModels = (List<PrdModelResBean>) data;
		if (prdModels != null && !prdModels.isEmpty()) {
			buildModelMap();
			// Shows the container unless there is a single group with exactly one value; it is
			// never hidden here.
			if (container != null && !(prdModels.size() == 1 && modelMap != null && modelMap.get(prdModels.get(0)) != null && modelMap.get(prdModels.get(0)).size() == 1)) {
				container.setVisibility(View.VISIBLE);
			}
			// Clears earlier rows before rebuilding.
			if (container != null && container.getChildCount() != 0) {
				container.removeAllViews();
			}
			for (PrdModelResBean modelBean : models) {
				View view = LayoutInflater.from(context).inflate(R.layout.sku_options_item, null);
				TextView skuName = (TextView) view.findViewById(R.id.spu_name);
				RadioGroup skuGroup = (RadioGroup) view.findViewById(R.id.sku_group);
				// The tag is the group half of each "group:value;" segment built on touch.
				skuGroup.setId(GROUP_ID_BASE + Integer.parseInt(modelBean.getModelId()));
				skuGroup.setTag(modelBean.getModelId());
				LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				skuGroup.setLayoutParams(params1);
				skuName.setText(modelBean.getModelValue());
				for (PrdModelResBean attrItem : modelMap.get(modelBean)) {
					RadioButton attrBtn = new RadioButton(context);

					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					attrBtn.setGravity(Gravity.CENTER);
					attrBtn.setBackgroundResource(R.drawable.bg_sku_btn);
					attrBtn.setButtonDrawable(android.R.color.transparent);
					// parseInt needs a numeric model id.
					attrBtn.setId(BUTTON_ID_BASE + Integer.parseInt(attrItem.getModelId()));
					attrBtn.setTag(attrItem.getModelId());
					attrBtn.setText(attrItem.getModelValue());
					attrBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.a5));
					
					// Parses the colour selector for each button and closes the parser in finally;
					// on failure the default text colour stays and an error is logged.
					XmlResourceParser xmlParser = context.getResources().getXml(R.color.selector_sku_btn_tv);

					try {
						ColorStateList textColorStateList = ColorStateList.createFromXml(context.getResources(),
								xmlParser);
						attrBtn.setTextColor(textColorStateList);
					} catch (XmlPullParserException e) {
						LogUtil.error(Y_SKUOptionsBlock, "按钮颜色有问题");
					} catch (IOException e) {
						LogUtil.error(Y_SKUOptionsBlock, "按钮颜色有问题");
					} finally {
						xmlParser.close();
					}
					// Padding is in raw pixels.
					attrBtn.setPadding(30, 8, 30, 8);
					attrBtn.setLayoutParams(params);

					// Returning true consumes every touch, so the group never checks itself. A
					// value is checked only if some available SKU path contains its id. While
					// locked, touches change nothing. The value is checked before the listener
					// hears of it, so the path it gets holds the new choice.
					attrBtn.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (!locked) {
								RadioGroup fGroup = (RadioGroup) v.getParent();
								// Touch events after the first in a gesture find the button
								// already checked and do nothing.
								if (fGroup != null && v.getId() != fGroup.getCheckedRadioButtonId()) {
									updateGroupStates(fGroup, v.getId());
									if (!filterSkus(fGroup.getTag() + ":" + v.getTag() + ";").isEmpty()) {
										fGroup.check(v.getId());
									}
									if (listener != null) {
										listener.onSkuPathSelected(getSelectedPath());
									}
								}
							}
							return true;
						}
					});
					skuGroup.addView(attrBtn);
				}
				container.addView(view);
			}
			// The divider follows all rows.
			container.addView(createDivider());
			// bindSkus must have run so selectedSku is set.
			updateOptionStates("", selectedSku.getPropPath());
		} else {
			// With no models nothing is built and the flag records it.
			emptyData = true;
		}
	}

	/**
	 * A one-pixel line with ddiy10 margins on the left, top and right.
	 */
	private View createDivider() {
		View divider = new View(context);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		int m = context.getResources().getDimensionPixelOffset(R.dimen.ddiy10);
		params1.setMargins(m, m, m, 0);
		divider.setLayoutParams(params1);
		divider.setBackgroundResource(R.color.line_silver1);
		return divider;
	}

	/**
	 * Disables any button in the group whose value alone matches no available SKU. Every other
	 * button except the touched one is unchecked, re-enabled and un-struck. The touched button is
	 * left as it is for the caller to check.
	 */
	protected void updateGroupStates(RadioGroup reffer, int checkedId) {
		int childCount = reffer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			RadioButton btn = (RadioButton) reffer.getChildAt(i);
			if (filterSkus(reffer.getTag() + ":" + btn.getTag() + ";").isEmpty()) {
				btn.setEnabled(false);
			} else if (checkedId != btn.getId()) {
				btn.setChecked(false);
				btn.setSelected(false);
				btn.setEnabled(true);
				btn.getPaint().setFlags(0);
			}
		}
	}

	@Override
	public View getView() {
		return this.container;
	}

	/**
	 * Returns "modelId:valueTag;" for the group's checked button, or "" when the group is absent
	 * or nothing is checked.
	 */
	public String getSelectedPathOf(String modelId) {
		String path = "";
		FlowRadioGroup attrGroup = (FlowRadioGroup) container.findViewById(GROUP_ID_BASE + Integer.parseInt(modelId));
		if (attrGroup != null) {
			int checkedId = attrGroup.getCheckedRadioButtonId();
			if (attrGroup != null && -1 != checkedId) {
				path = modelId + ":" + ((RadioButton) container.findViewById(checkedId)).getTag() + ";";
			} else {
				path = "";
			}
		}
		return path;
	}

	/**
	 * Concatenates segments in model order, skipping unchecked groups and stopping at the first
	 * missing group; 5 checked in group 1 and nothing in group 2 give "1:5;".
	 */
	public String getSelectedPath() {
		String path = "";
		for (PrdModelResBean model : models) {
			String modelId = model.getModelId();
			FlowRadioGroup attrGroup = (FlowRadioGroup) container.findViewById(GROUP_ID_BASE
					+ Integer.parseInt(modelId));
			if (attrGroup != null) {
				int checkedId = attrGroup.getCheckedRadioButtonId();
				if (attrGroup != null && -1 != checkedId) {
					path += modelId + ":" + ((RadioButton) container.findViewById(checkedId)).getTag() + ";";
				}
			} else {
				break;
			}
		}
		return path;
	}

	/**
	 * Joins the checked buttons' labels with "、" in group order.
	 */
	public String getSelectedValueNames() {
		String selectedValues = "";
		int index = 0;
		for (PrdModelResBean model : models) {
			FlowRadioGroup attrGroup = (FlowRadioGroup) container.findViewById(GROUP_ID_BASE
					+ Integer.parseInt(model.getModelId()));
			if (attrGroup != null) {
				int checkedId = attrGroup.getCheckedRadioButtonId();
				if (attrGroup != null && -1 != checkedId) {
					if (index++ > 0) {
						selectedValues += "、";
					}
					selectedValues += ((RadioButton) container.findViewById(checkedId)).getText();
				}
			} else {
				break;
			}
		}
		return selectedValues;
	}

	/**
	 * Returns a one-element list only when the checked path narrows to exactly one available SKU.
	 * Otherwise, or when a group view is missing, it returns null. An empty path matches all
	 * available SKUs.
	 */
	public List<SkuDetailResBean> getMatchedSku() {
		String path = "";
		for (PrdModelResBean model : models) {
			String modelId = model.getModelId();
			FlowRadioGroup attrGroup = (FlowRadioGroup) container.findViewById(GROUP_ID_BASE
					+ Integer.parseInt(modelId));
			if (attrGroup != null) {
				int checkedId = attrGroup.getCheckedRadioButtonId();
				if (attrGroup != null && -1 != checkedId) {
					path += modelId + ":" + ((RadioButton) container.findViewById(checkedId)).getTag() + ";";
				}
			} else {
				return null;
			}
		}
		List<SkuDetailResBean> filtered = filterSkus(path);
		if (filtered.size() == 1) {
			return filtered;
		}
		return null;
	}

	public SkuDetailResBean getSelectedSku() {
		return selectedSku;
	}

	public boolean isFallbackSelected() {
		return fallback;
	}

	private boolean emptyData = false;

	/**
	 * While true, touches are consumed without changing the selection or notifying the listener.
	 */
	private boolean locked = false;

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Empty until updateSkuPaths runs or when there are no SKUs.
	 */
	public String getSkuPathArray() {
		return skuPathArray;
	}

}
