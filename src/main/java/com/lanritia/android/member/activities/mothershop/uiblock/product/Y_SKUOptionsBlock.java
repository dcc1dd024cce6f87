/*
 * Builds one row of radio buttons per product spec group inside a supplied LinearLayout, then
 * keeps the checked, enabled and struck-through state of those buttons in line with the SKU list.
 * update turns the group list into radio groups and buttons whose view ids and tags carry the
 * group and option ids. setPrdSkuDetList then picks a starting SKU and checks its options.
 * resetData narrows the other groups to options that still lead to an in-stock SKU. Every lookup
 * works on selection strings of the form groupId:optionId; and on the propPath of each SKU, so
 * update must run before setPrdSkuDetList and resetData.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.widget.FlowRadioGroup;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Draws straight into the container passed to the constructor rather than a view of its own, so
 * getContentView returns null.
 */
public class Y_SKUOptionsBlock implements Y_UIBlock {

    // 属性id区域
    public static final int RADIOGROUP_START_ID = 1000000;
    /**
     * View id bases: a group's RadioGroup id is 1000000 plus its numeric group id, and each
     * option's RadioButton id is 2000000 plus its numeric option id. Lookups use
     * container.findViewById, which returns the first match, so option ids must be unique across
     * all groups.
     */
    public static final int RADIOBUTTON_START_ID = 2000000;

    // 成员变量
    private Context mContext;
    private LinearLayout container;
    /**
     * Spec groups from the last update call; each group bean's getPrdModelBean() gives that
     * group's options.
     */
    private List<PrdDetailBeanRes.PrdModelResBean> modelList;
    /**
     * Group bean to its option list, kept in input order by LinkedHashMap; rebuilt by buildDataMap
     * on each update.
     */
    private Map<PrdDetailBeanRes.PrdModelResBean, List<PrdDetailBeanRes.PrdModelResBean>> modelMap = new LinkedHashMap<PrdDetailBeanRes.PrdModelResBean, List<PrdDetailBeanRes.PrdModelResBean>>();
    /**
     * Group beans in display order, taken from modelMap's keys; its size is the number of groups a
     * full selection string must cover.
     */
    private List<PrdDetailBeanRes.PrdModelResBean> modelGroupList = new ArrayList<PrdDetailBeanRes.PrdModelResBean>();
    /**
     * All SKUs of the product as last passed to setPrdSkuDetList; every filter starts from a copy
     * of this list.
     */
    private List<PrdDetailBeanRes.SkuDetailResBean> prdSkuDetList;
    private SKUOptionsBlockInterface skBlockInterface;
    private List<PrdDetailBeanRes.SkuDetailResBean> optionalSkuDetList;
    /**
     * Holds the starting SKU chosen by setPrdSkuDetList, which is the lowest-priced one only when
     * no SKU matched the id or the default flag.
     */
    private PrdDetailBeanRes.SkuDetailResBean lowestPriceSkuDetailResBean;
    /**
     * 产品是否全部售完的标识，默认非全部售完状态
     */
    private boolean isAllSaled = false;
    /**
     * Set when update gets a null or empty group list; setPrdSkuDetList then skips checking
     * buttons, since none were built.
     */
    private boolean hasNoModelList = false;

    /**
     * The context for inflating rows and creating buttons is taken from the container.
     */
    public Y_SKUOptionsBlock(LinearLayout view) {
        container = view;
        mContext = container.getContext();
    }

    /**
     * Picks the starting SKU in three steps, sets isAllSaled, and checks the matching buttons. The
     * list must not be empty, and every stock must parse as an int and every price as a float, or
     * valueOf throws.
     */
    public void setPrdSkuDetList(List<PrdDetailBeanRes.SkuDetailResBean> list, String defaultPrdId) {
        this.prdSkuDetList = list;
        lowestPriceSkuDetailResBean = null;
        isAllSaled = false;
        // Starting bound for the lowest price search: a SKU priced at 99999 or more can never win
        // step two.
        float min = 99999;
        boolean isHasDefaultSku = false;
        /**
         * 第一步：获取被选中的SKU信息。
         * 1，如果有已选的SKU，那么以该SKU为准。用于SKU详情页返回之后重新设置Adapter数据。
         * 2，如果没有已选的SKU，判断是否有默认显示的SKU。
         */
        if (StringUtil.isNotEmpty(defaultPrdId)) {
            for (PrdDetailBeanRes.SkuDetailResBean skBean : list) {
                // A given id wins on its own, with no stock check; only the first equal sku is
                // taken.
                if (skBean.getSku().equals(defaultPrdId)) {
                    //已选的
                    isHasDefaultSku = true;
                    lowestPriceSkuDetailResBean = skBean;
                    break;
                }
            }
        } else {
            // 未选的
            for (PrdDetailBeanRes.SkuDetailResBean skBean : list) {
                // 没有已选的时候需要定义默认显示的SKU
                // 被选中
                if (StringUtil.isNotEmpty(skBean.getIsDefautShow())
                        && skBean.getIsDefautShow().equals("1")
                        // 库存的SKU
                        && Integer.valueOf(skBean.getStock()) != 0) {
                    isHasDefaultSku = true;
                    lowestPriceSkuDetailResBean = skBean;
                    break;
                }

            }
        }


        /**
         * 第二步：如果被选中的SKU为空，则取价格最小的SKU为默认SKU
         */
        if (!isHasDefaultSku) {
            for (PrdDetailBeanRes.SkuDetailResBean skBean : list) {
                // Strict "greater than" keeps the first of equal prices. Example: A at 30 with
                // stock 0 is skipped, B at 25 with stock 5 sets min to 25, and C at 28 with stock
                // 2 loses, so B is picked.
                if (min > Float.valueOf(skBean.getPrice())
                        && Integer.valueOf(skBean.getStock()) != 0) {
                    min = Float.valueOf(skBean.getPrice());
                    lowestPriceSkuDetailResBean = skBean;
                }
            }
        }

        /**
         * 第三步：如果最低价格的SKU为空，则表明全部售完，默认显示第一个SKU
         */
        if (lowestPriceSkuDetailResBean == null) {
            // 设置列表中除售完外的最低价格的sku未空，则初始化第一个sku
            isAllSaled = true;
            // Only reached when no SKU has stock, and then the first SKU is shown as sold out.
            lowestPriceSkuDetailResBean = list.get(0);
        }

        // 初始化UI的数据显示
        if (!hasNoModelList) {
            // Checks the options on the chosen SKU's path; this needs the buttons built by update,
            // since it looks them up by view id.
            setOtherOptionsByStr("", lowestPriceSkuDetailResBean.getPropPath());
        }
    }

    /**
     * 根据规格生成的路径获取sku详情
     * 方法：先获取所有可以选择的SKU列表，因为所有可选的SKU都是属于唯一的SKU，所有去第一个SKU
     *
     * @param propPath 规格生成的路径，以:和;作为分隔
     * @return 唯一的SKU
     */
    public PrdDetailBeanRes.SkuDetailResBean getSkuDetailResBeanByPropPath(String propPath) {
        // Resolves a selection string to a single SKU: the first in-stock match, or null if none.
        // getOptionalSkuList is run twice here, once for the empty test and once for the result.
        PrdDetailBeanRes.SkuDetailResBean bean = null;
        if (!getOptionalSkuList(propPath).isEmpty()) {
            bean = getOptionalSkuList(propPath).get(0);
        }
        return bean;
    }

    /**
     * 构建数据展示基础数据模型
     * Map的key存放需要展示的组标题等信息
     * Map的value存放对应当前组的属性信息集合
     */
    private void buildDataMap() {
        // Both collections are cleared first so that repeated update calls don't append groups. A
        // group bean equal to an earlier one overwrites that entry's option list but keeps its
        // first position.
        modelMap.clear();
        modelGroupList.clear();
        for (PrdDetailBeanRes.PrdModelResBean model : modelList) {
            modelMap.put(model, model.getPrdModelBean());
        }

        Iterator iterator = modelMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // 用于构建布局的数据列表
            modelGroupList.add((PrdDetailBeanRes.PrdModelResBean) entry.getKey());
        }
    }

    /**
     * 获取modelBeanList
     *
     * @param groupId 组ID
     * @return 如果group存在，则返回集合，不存在返回null
     */
    private List<PrdDetailBeanRes.PrdModelResBean> getPrdModelBeanList(String groupId) {
        // Searches modelList, not modelMap, by group id. It returns null for an unknown id, and
        // callers iterate the result without checking.
        List<PrdDetailBeanRes.PrdModelResBean> currentModelBeanList = null;
        for (PrdDetailBeanRes.PrdModelResBean model : modelList) {
            if (model.getModelId().equals(groupId)) {
                currentModelBeanList = model.getPrdModelBean();
                break;
            }
        }
        return currentModelBeanList;
    }

    /**
     * 根据选择的SKU模式配置信息获取所有的可用SKU备选列表
     *
     * @param modleStr SKU模式信息
     * @return SKU列表
     */
    public List<PrdDetailBeanRes.SkuDetailResBean> getOptionalSkuList(String modleStr) {
        // Returns the SKUs that have stock and whose propPath holds every groupId:optionId;
        // segment of modleStr. A product with a single SKU gets the original list back, unfiltered
        // and including a SKU with no stock.
        List<PrdDetailBeanRes.SkuDetailResBean> tempPrdSkuDetList = new CopyOnWriteArrayList<PrdDetailBeanRes.SkuDetailResBean>();
        // CopyOnWriteArrayList 用于遍历时删除元素。
        tempPrdSkuDetList.addAll(prdSkuDetList);
        if (prdSkuDetList.size() == 1) {
            // 如果只有一个sku的这一种情况，则不进行过滤
            tempPrdSkuDetList = prdSkuDetList;
        } else {
            // Example: "1:10;2:20;" gives ["1:10;", "2:20;"]. An empty string gives [";"], which
            // every padded propPath contains, so only the stock test filters.
            String[] groupArr = splitModelStr4Group(modleStr);
            for (int i = 0, len = groupArr.length; i < len; i++) {
                for (PrdDetailBeanRes.SkuDetailResBean skuBean : tempPrdSkuDetList) {
                    String propPath = skuBean.getPropPath();
                    if (!propPath.endsWith(";")) {
                        propPath += ";";
                    }
                    // Padding propPath with ";" lets the last segment match too. Removing inside
                    // the loop is allowed because a CopyOnWriteArrayList iterator walks a
                    // snapshot.
                    if (!(propPath.contains(groupArr[i]) && Integer.valueOf(skuBean.getStock()) != 0)) {
                        tempPrdSkuDetList.remove(skuBean);
                    }
                }
            }
        }
        return tempPrdSkuDetList;
    }

    /**
     * 根据选择的模式获取可变模式获取可用的SKU
     * <p/>
     * 计算当前选择SKU模式信息集合中的SKU模式信息集合的均可选项字符串组
     * 并且存储到字符串数组中
     * 格式为
     * xxxx;xxxxx;xxxx
     * xxxx;xxxx
     *
     * @param modleStr
     * @return
     */
    private String[] getEnableOption(String modleStr) {
        // For a partial selection, returns each matching SKU's propPath with the chosen segments
        // stripped out. It returns null when the selection already has one segment per group.
        List<PrdDetailBeanRes.SkuDetailResBean> listBean = getOptionalSkuList(modleStr);
        String[] groupArry = splitModelStr4Group(modleStr);
        String[] optionArry = null;
        if (groupArry.length == modelGroupList.size()) {
            optionArry = null;
        } else {
            int count = 0;
            optionArry = new String[listBean.size()];
            for (PrdDetailBeanRes.SkuDetailResBean skuBean : listBean) {
                String propPath = skuBean.getPropPath();
                if (!propPath.endsWith(";")) {
                    propPath += ";";
                }
                for (int j = 0; j < groupArry.length; j++) {
                    if (propPath.contains(groupArry[j])) {
                        // Example: with "1:10;" chosen, the SKU path "1:10;2:20;3:30;" leaves
                        // "2:20;3:30;".
                        propPath = propPath.replace(groupArry[j], "");
                    }
                }
                optionArry[count++] = propPath;

            }
        }
        return optionArry;
    }

    /**
     * 将模式字符串中以;拆分，尾部再加上;
     *
     * @param modleStr
     * @return
     */
    private String[] splitModelStr4Group(String modleStr) {
        // Splits on ";" and adds it back to each piece, so each piece matches the form used in
        // propPath. Trailing empty pieces are dropped by String.split.
        String[] strArr = modleStr.split(";");
        for (int i = 0, len = strArr.length; i < len; i++) {
            strArr[i] += ";";
        }
        return strArr;
    }

    /**
     * 将字符串xxxx:xxxx中以:拆分为键值对
     *
     * @param modleStr
     * @return
     */
    private String[] splitModelStr4KeyValue(String modleStr) {
        // Strips ";" and splits on ":", so "2:20;" gives ["2","20"]. Callers only use the result
        // when it has at least two entries.
        String[] strArr = modleStr.replace(";", "").split(":");
        if (strArr.length >= 2) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(strArr[0], strArr[1]);
        }
        return strArr;
    }

    /**
     * Merges the leftover paths into group id to a ";"-terminated list of allowed option ids.
     * Example: "2:20;3:30;" and "2:21;3:30;" give {"2":"20;21;","3":"30;"}. A null array gives an
     * empty map.
     */
    private Map<String, String> buildEnableOptionMap(String[] enableOptionArry) {
        Map<String, String> map = new HashMap<String, String>();
        if (enableOptionArry != null) {
            for (int index = 0; index < enableOptionArry.length; index++) {
                String[] groupArry = splitModelStr4Group(enableOptionArry[index]);
                for (int i = 0; i < groupArry.length; i++) {
                    String[] keyValue = splitModelStr4KeyValue(groupArry[i]);
                    if (keyValue.length >= 2) {
                        String key = keyValue[0];
                        String enableValue = keyValue[1] + ";";
                        String tempValue = map.get(key);
                        // Prefixing both sides with ";" keeps option 1 from matching inside 21, so
                        // each option id is added only once per group.
                        if (!StringUtil.isNotEmpty(tempValue) || !(";" + tempValue).contains(";" + enableValue)) {
                            if (StringUtil.isNotEmpty(tempValue)) {
                                tempValue = tempValue + enableValue;
                            } else {
                                tempValue = enableValue;
                            }
                            map.put(key, tempValue);
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * Call with the selection string after a change. When one SKU still fits, the rest of its path
     * is checked for the user. Otherwise, the buttons of the other groups are enabled or struck
     * through from what the in-stock SKUs allow.
     */
    public void resetData(String modleStr) {
        // 设置可选的预设
        optionalSkuDetList = getOptionalSkuList(modleStr);
        // 如果可选的sku组合结果等于1，这需要特殊处理。
        if (optionalSkuDetList.size() == 1) {
            String propPath = optionalSkuDetList.get(0).getPropPath();
            if (!propPath.endsWith(";")) {
                propPath += ";";
            }
            if (!modleStr.equals(propPath)) {
                // Leaves only the segments of the groups not yet chosen, so setOtherOptionsByStr
                // checks those and treats modleStr as the chosen prefix.
                propPath = propPath.replace(modleStr, "");
            }
            setOtherOptionsByStr(modleStr, propPath);
        } else {
            String[] disableOptionArry = getEnableOption(modleStr);

            Map<String, String> enableOptionMap = buildEnableOptionMap(disableOptionArry);

            // 按组启用可选项，禁用其余选项
            Iterator iterator = enableOptionMap.entrySet().iterator();
            // Only groups named in the map are changed, so the groups already chosen keep their
            // state. A full selection gives a null array and an empty map, and then nothing
            // changes here.
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String groupId = (String) entry.getKey();
                String values = (String) entry.getValue();
                // 获取组的所有模式子项
                List<PrdDetailBeanRes.PrdModelResBean> listModel = getPrdModelBeanList(groupId);
                for (PrdDetailBeanRes.PrdModelResBean prdModelResBean : listModel) {
                    String modelId = prdModelResBean.getModelId();
                    RadioButton btn = (RadioButton) container.findViewById(RADIOBUTTON_START_ID + Integer.parseInt(modelId));
                    // Same ";"-wrapped test as in buildEnableOptionMap, so an id must match
                    // exactly to be enabled.
                    if ((";" + values).contains(";" + modelId + ";")) {
                        btn.setEnabled(true);
                        btn.getPaint().setFlags(0);
                    } else {
                        btn.setEnabled(false);
                        btn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }
    }


    /**
     * 根据模式路径设置UI上除已选择的可选可不选的组选项
     *
     * @param checkedPropPath 已选择的属性路径
     * @param propPath        属性路径
     */
    private void setOtherOptionsByStr(String checkedPropPath, String propPath) {
        // When the whole path is already chosen, the prefix is dropped so candidate paths aren't
        // built with that path written twice.
        if (checkedPropPath.equals(propPath)) {
            checkedPropPath = "";
        }
        String[] groupArry = splitModelStr4Group(propPath);

        for (int i = 0; i < groupArry.length; i++) {
            String[] keyValue = splitModelStr4KeyValue(groupArry[i]);
            if (keyValue.length >= 2) {
                String groupId = keyValue[0];
                String modelId = keyValue[1];
                // 获取组的所有模式子项
                List<PrdDetailBeanRes.PrdModelResBean> listModel = getPrdModelBeanList(groupId);
                for (PrdDetailBeanRes.PrdModelResBean prdModelResBean : listModel) {
                    String tempId = prdModelResBean.getModelId();
                    RadioButton tempBtn = (RadioButton) container.findViewById(RADIOBUTTON_START_ID + Integer.parseInt(tempId));
                    String tempPropPath = groupId + ":" + tempId + ";";
                    if (StringUtil.isNotEmpty(checkedPropPath)) {
                        tempPropPath = checkedPropPath + tempPropPath;
                    }
                    // The button whose tag equals the path's option id is checked, unless every
                    // SKU is sold out, and then it is left unchecked.
                    if (modelId.equals(tempBtn.getTag()) && !isAllSaled) {
                        tempBtn.setChecked(true);
                        tempBtn.setEnabled(true);
                        tempBtn.getPaint().setFlags(0);
                    } else if (!(groupArry.length == modelGroupList.size()
                            && (groupArry.length != modelGroupList.size() || getSkuDetailResBeanByPropPath(tempPropPath) != null)
                            && (getSkuDetailResBeanByPropPath(tempPropPath) == null || Integer.valueOf(getSkuDetailResBeanByPropPath(tempPropPath).getStock()) != 0))) {
                        // Reached unless propPath covers every group and the candidate path
                        // (prefix plus this button's segment) resolves to a SKU with non-zero
                        // stock. Buttons that pass that test are left as they were, not
                        // re-enabled.
                        tempBtn.setEnabled(false);
                        tempBtn.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }
    }


    public void setSkBlockInterface(SKUOptionsBlockInterface skBlockInterface) {
        this.skBlockInterface = skBlockInterface;
    }

    @Override
    public <T> void update(T data) {
        //? 强转风险是否可以接受
        this.modelList = (List<PrdDetailBeanRes.PrdModelResBean>) data;
        // Nothing is built for an empty list, and the flag tells setPrdSkuDetList to skip checking
        // buttons.
        if (modelList == null || modelList.isEmpty()) {
            hasNoModelList = true;
        } else {
            // 构建展示数据模型
            buildDataMap();
            // 显示布局
            if (container != null && !(modelList.size() == 1 && modelMap != null && modelMap.get(modelList.get(0)) != null && modelMap.get(modelList.get(0)).size() == 1)) {
                // Shown unless there is exactly one group with exactly one option. In that case
                // this call leaves the visibility unchanged.
                container.setVisibility(View.VISIBLE);
            }
            // 清空子布局
            if (container != null && container.getChildCount() != 0) {
                // Old rows are removed before rebuilding so that view ids are not repeated in the
                // container.
                container.removeAllViews();
            }
            // 遍历所有组，将每一组和模式集合进行关联
            for (PrdDetailBeanRes.PrdModelResBean group : modelGroupList) {
                View skuContent = LayoutInflater.from(mContext).inflate(R.layout.sku_options_item, null);
                TextView mSkuName = (TextView) skuContent.findViewById(R.id.spu_name);
                RadioGroup sku_group = (RadioGroup) skuContent.findViewById(R.id.sku_group);
                // Group and option ids must parse as ints, or Integer.parseInt throws while
                // building. The tag keeps the raw group id string for the listener.
                sku_group.setId(RADIOGROUP_START_ID + Integer.parseInt(group.getModelId()));
                sku_group.setTag(group.getModelId());
                //解决RadioGroup与SKUOptionsBlock界面不适应问题
                LinearLayout.LayoutParams childParames = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                sku_group.setLayoutParams(childParames);
                mSkuName.setText(group.getModelValue());
                List<PrdDetailBeanRes.PrdModelResBean> modelList = modelMap.get(group);
                for (PrdDetailBeanRes.PrdModelResBean model : modelList) {
                    // Each option gets its own button with id 2000000 plus its option id and with
                    // its option id as tag. resetData, setOtherOptionsByStr and the selection
                    // readers rely on both.
                    RadioButton btn = new RadioButton(mContext);
                    //setGravity setPadding 前后顺序。带验证
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    btn.setGravity(Gravity.CENTER);
                    btn.setBackgroundResource(R.drawable.bg_sku_btn);
                    btn.setButtonDrawable(android.R.color.transparent);

                    // ID格式：RADIOBUTTON_START_ID + 组选项ID
                    btn.setId(RADIOBUTTON_START_ID + Integer.parseInt(model.getModelId()));
                    // 设置TAG为组选项ID
                    btn.setTag(model.getModelId());
                    // 组选项名称
                    btn.setText(model.getModelValue());
                    // 颜色选择器
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.a5));
                    // The size above is in pixels, which getDimension already returns. A
                    // color parse failure only logs, and the button keeps its default text color.
                    XmlResourceParser xrp = mContext.getResources().getXml(R.color.selector_sku_btn_tv);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
                        btn.setTextColor(csl);
                    } catch (XmlPullParserException e) {
                        LogUtil.error("Y_SKUOptionsBlock", "按钮颜色有问题");
                    } catch (IOException ex) {
                        LogUtil.error("Y_SKUOptionsBlock", "按钮颜色有问题");
                    } finally {
                        // Closed in finally so the parser is released whether or not parsing
                        // failed.
                        xrp.close();
                    }


                    // Padding is in raw pixels, not dp.
                    btn.setPadding(20, 8, 20, 8);
                    btn.setLayoutParams(layoutParams);

                    sku_group.addView(btn);
                }
                sku_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Sends the changed group's own groupId:optionId; string to
                        // skBlockInterface, which is called without a null check.
                        // setSkBlockInterface must therefore come before any check change in a
                        // group.
                        skBlockInterface.updateData(getCheckedModleStr((String) group.getTag()));
                    }
                });
                container.addView(skuContent);
            }
        }
    }

    /**
     * The block has no view of its own, because it fills the container given to the constructor.
     */
    @Override
    public View getContentView() {
        // do nothing
        return null;
    }

    /**
     * Returns "groupId:optionId;" for the checked button of one group, or "" if that group isn't
     * found or has nothing checked.
     */
    public String getCheckedModleStr(String modelId) {
        String modleStr = "";
        FlowRadioGroup rg = (FlowRadioGroup) container.findViewById(RADIOGROUP_START_ID + Integer.parseInt(modelId));
        if (rg != null) {
            int radioButtonId = rg.getCheckedRadioButtonId();

            // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
            if (rg != null && -1 != radioButtonId) {
                RadioButton tempBtn = (RadioButton) container.findViewById(radioButtonId);
                modleStr = modleStr + modelId + ":" + tempBtn.getTag() + ";";
            }
        }
        return modleStr;
    }

    /**
     * Joins every group's checked option into one selection string and returns the matching SKU
     * list only when exactly one SKU fits. It returns null otherwise, or if any group's view is
     * missing.
     */
    public List<PrdDetailBeanRes.SkuDetailResBean> getSkuDetailResBeanList() {
        List<PrdDetailBeanRes.SkuDetailResBean> listSkuBean = null;
        String modleStr = "";
        for (PrdDetailBeanRes.PrdModelResBean group : modelGroupList) {
            String groupId = group.getModelId();
            FlowRadioGroup rg = (FlowRadioGroup) container.findViewById(RADIOGROUP_START_ID + Integer.parseInt(groupId));
            // A missing group view means the rows are not built for the current groups, so no
            // selection can be read.
            if (rg == null) {
                listSkuBean = null;
                return listSkuBean;
            }
            int radioButtonId = rg.getCheckedRadioButtonId();

            if (rg != null && -1 != radioButtonId) {
                RadioButton tempBtn = (RadioButton) container.findViewById(radioButtonId);
                modleStr = modleStr + groupId + ":" + tempBtn.getTag() + ";";
            }
        }
        listSkuBean = getOptionalSkuList(modleStr);
        // Unchecked groups add nothing to the string, so with no checks it matches all in-stock
        // SKUs. The list is returned only if that leaves one.
        if (listSkuBean.size() != 1) {
            listSkuBean = null;
        }
        return listSkuBean;
    }

    public PrdDetailBeanRes.SkuDetailResBean getLowestPriceSkuDetailResBean() {
        return lowestPriceSkuDetailResBean;
    }

    /**
     * True when setPrdSkuDetList found no SKU with non-zero stock and fell back to the first SKU.
     */
    public boolean isAllSaled() {
        return isAllSaled;
    }

    /**
     * Receives the groupId:optionId; string of a group whose checked button changed.
     */
    public interface SKUOptionsBlockInterface {
        void updateData(String modelStr);
    }
}
