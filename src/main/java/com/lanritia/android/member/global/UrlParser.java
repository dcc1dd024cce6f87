/*
 * Turns link strings into Android Intents that open the app's screens. parse picks the branch by
 * prefix. Links starting "mama100" go to buildAppIntent, which reads a group code and a payload
 * from the path and maps the code to an activity. Links starting "http" go to buildWebIntent,
 * which opens an H5 dialog or an event details page with common parameters added to the link.
 * Every Intent is built with the static context last given to getInstance or the constructor, so
 * that call must come before parse. A null result means the caller should not navigate.
 */
package com.lanritia.android.member.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.WebViewActivity;
import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.activities.mamacircle.MamaCircleHomeActivity;
import com.lanritia.android.member.activities.mamacircle.NearbySubjectActivity;
import com.lanritia.android.member.activities.mamacircle.SubjectDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.activities.mamacircle.TopicListActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowNearbyActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSearchListActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSendQuestionActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.GoodsCategoryListActivity;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.widget.dialog.CommonH5Dialog;
import com.lanritia.android.member.activities.share.ShareChangeCardActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.activities.user.RegisterActivityNew;
import com.lanritia.android.member.activities.vaccine.activity.VaccineMainActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UrlParser {

  public static final String TITLE_KEY = "title";
  public static final String ID_KEY = "id";
  public static final String UI_CODE_KEY = "uiCode";
  public static final String GROUP_ID_KEY = "groupId";
  public static final String GROUP_KEY = "group";
  public static final String DATA_KEY = "data";
  /**
   * Same text as ID_KEY; used as the extra name for the id taken from web links that carry no
   * groupId.
   */
  public static final String ID_ALT_KEY = "id";
  public static final String COMMENT_ID_KEY = "commentId";
  public static final String ANSWER_ID_KEY = "answerId";
  
  public static final String MIXPAN_KEY = "mixpan";
  
  /**
   * Prefixes tested by isCode20 and isCode50.
   */
  private static final String CODE_PREFIX_20 = "20";
  private static final String CODE_PREFIX_50 = "50";
  
  /**
   * Sent as the "fromPage" extra when opening goods detail.
   */
  private static final String FROM_PAGE_01 = "01";
  
  private static final String TAG = "URLParser";

  /**
   * Shared by all callers; the context is static too, so every instance builds Intents with
   * whichever context was set last.
   */
  private static UrlParser instance;
  private static Context context = null;

  /**
   * Public, and it also replaces the shared static context, so creating an instance directly
   * changes the context used by the singleton.
   */
  public UrlParser(Context context) {
    UrlParser.context = context;
  }

  /**
   * A new instance is made only when none exists or the stored context is null, but the context is
   * overwritten on every call; passing null leaves it null and forces a new instance next time.
   */
  public static UrlParser getInstance(Context context) {
    if ( (instance == null) || (UrlParser.context == null) ) {
      instance = new UrlParser(context);
    }
    UrlParser.context = context;
    return instance;
  }

  public void clearWebCache(WebView webView) {
    // true also removes the disk cache files, not only the in-memory cache.
    webView.clearCache(true);
    webView.clearHistory();
  }

  /**
   * 根据链接生成跳转的固定页面Intent
   */
  public Intent parse(String url, Application application) {
    Intent intent = null;
    // A null or empty link, or one with neither prefix, returns null.
    if (!TextUtils.isEmpty(url)) {
      if(LogUtil.DEBUG){
        LogUtil.info(TAG, url);
      }
      // The "mama100" test runs first; the "startsWith" extra tells the target screen which branch
      // built the Intent.
      if (url.startsWith("mama100")) { // Activity层级
        intent = buildAppIntent(url);
        if (intent != null) {
          intent.putExtra("startsWith", "mama100");

        }
      } else if (url.startsWith("http")) { // web页
        intent = buildWebIntent(url, application);
        if (intent != null) {
          intent.putExtra("startsWith", "http");

        }
      }
    }
    return intent;

  }

  private Intent buildWebIntent(String url, Application application) {
    Intent intent = null;
    if (LogUtil.DEBUG) {
      LogUtil.debug(TAG, "WBURL（网页链接进入未组装参数）--" + url);
    }
    // Plain substring test anywhere in the link, not a real query-key match.
    if (!url.contains(GROUP_ID_KEY)) {
      if (url.contains("transparent=1")) {
        intent = new Intent(context, CommonH5Dialog.class);
      } else {
        intent = new Intent(context, EventsDetailsActivity.class);
      }
      // The id extra is set only on this path; links with a groupId do not get one.
      intent.putExtra(ID_ALT_KEY, extractId(url));
    } else {
      String groupId = StringUtil.getParamValue(url, GROUP_ID_KEY, "&");
      if (groupId.equals(AppConstants.typeTwoAlt)) {
        intent = new Intent(context, ShareChangeCardActivity.class);
      } else if (groupId.equals(AppConstants.typeOneAlt)) {
        // This group returns null, so no page is opened and no extras are built.
        return null;
      } else {
        if (url.contains("transparent=1")) {
          intent = new Intent(context, CommonH5Dialog.class);
        } else {
          intent = new Intent(context, EventsDetailsActivity.class);
        }
      }
    }
    // The target receives the link with common parameters added; the local url is unchanged, so
    // putGroupParams reads the link as it was passed in.
    intent.putExtra("url", UrlParamBuilder.appendCommonParams(url, context, application));
    putGroupParams( intent,  url);
    if (LogUtil.DEBUG) {
      LogUtil.debug(TAG, "DetailURL（网页链接进入组装参数后）--" + url);
    }
    return intent;
  }

  private String extractId(String url) {
    String id = "";
    if (!TextUtils.isEmpty(url)) {
      String tmp[] = url.split("id=");
      if (tmp.length > 1) {
        id = tmp[tmp.length - 1].split("&")[0];
      } else {
        id = tmp[0];
      }
    }
    return id;
  }

  /**
   * 根据组平ID以及其他相关数据构建Intent，如果返回为空，则不做操作
   */
  private Intent buildAppIntent(String url) {

    Intent intent = null;
    if (LogUtil.DEBUG) {
      LogUtil.debug(TAG, "ACTIVITYURL（需要进行页面跳转的url）--" + url);
    }
    // The group code can carry a trailing fragment or query. For "1017?x=1" it becomes "1017". If
    // both marks appear, only the cut at '#' is made.
    String groupId = StringUtil.getParamValue(url, GROUP_KEY, "/");
    if (groupId.contains("#")) {
      groupId = groupId.substring(0, groupId.indexOf('#'));
    } else if (groupId.contains("?")) {
      groupId = groupId.substring(0, groupId.indexOf('?'));
    }

    if (LogUtil.DEBUG) {
      LogUtil.debug(TAG, "mama100:groupId--" + groupId);
    }
    String dataStr = "";
    boolean isWithDataTag = false;
    // Substring test, so a link containing "data" anywhere takes this branch even when it also has
    // an id.
    if (url.contains(DATA_KEY)) { // 从data中提取出需要传入到下一界面的信息，包括id和一些附加信息
      dataStr = StringUtil.getParamValue(url, DATA_KEY, "/");
      isWithDataTag = true;
    } else if (url.contains(ID_KEY)) {
      dataStr = StringUtil.getParamValue(url, ID_KEY, "/");
    }
    if (LogUtil.DEBUG) {
      LogUtil.debug(TAG, "mama100:data--" + dataStr + ";isWithDataTag--"
          + isWithDataTag);

    }
    // 构建Java对象
    MaMa100DataBean dataBean = null;

    if (isWithDataTag) {
      // 解码data参数
      String decodeStr;
      try {
        // The payload is Base64 text whose decoded bytes, read with the platform charset, are
        // URL-encoded JSON; a failure in either step returns null.
        org.apache.commons.codec.binary.Base64 codec = new org.apache.commons.codec.binary.Base64();
        byte[] baseByte = codec.decode(dataStr.getBytes());
        decodeStr = new String(baseByte);
        decodeStr = URLDecoder.decode(decodeStr, "utf-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        return intent;
      } catch (Exception e) {
        e.printStackTrace();
        return intent;
      }
      Object json = null;
      try {
        // On a parse error json stays null and matches neither instanceof test, so dataBean stays
        // null and no Intent is built.
        json = new JSONTokener(decodeStr).nextValue();
      } catch (JSONException e) {

        e.printStackTrace();
      }
      // json对象为json格式的对象
      if (json instanceof JSONObject) {
        dataBean = GsonUtils.fromJsonClass(decodeStr,
            MaMa100DataBean.class);
      } else if (json instanceof JSONArray) {
        return intent;
      }
    } else {
      // Without a data payload the bean holds only the plain id, plus commentId and answerId when
      // the link names them.
      dataBean = new MaMa100DataBean();
      dataBean.setId(dataStr);
      if (url.contains(COMMENT_ID_KEY)) {
        dataBean.setCommentId(StringUtil.getParamValue(url, COMMENT_ID_KEY, "/"));
      }
      if (url.contains(ANSWER_ID_KEY)) {
        dataBean.setAnswerId(StringUtil.getParamValue(url, ANSWER_ID_KEY, "/"));
      }

    }

    // Both a bean and a non-empty group code are required; otherwise null is returned.
    if ((dataBean != null) && (!TextUtils.isEmpty(groupId))) {

      // Group codes are compared as exact strings, and a code not listed here leaves the Intent
      // null.
      if (groupId.equals("1017")) { // 商品详情
        intent = new Intent(context, GoodsDetailActivity.class);
        // The id is sent both as the generic id extra and as "proId".
        putPageExtras(intent, dataBean.getTitle(),
            dataBean.getUiCode(), dataBean.getId());
        intent.putExtra("proId", dataBean.getId());
        intent.putExtra("fromPage", FROM_PAGE_01);
      } else if (groupId.equals("2002")) { // 讨论详情
        intent = new Intent(context, TopicDetailsActivity.class);
        putDataBean(intent, dataBean);
      } else if (groupId.equals("2001")) {
        // 讨论列表
        intent = new Intent(context, TopicListActivity.class);
        putDataBean(intent, dataBean);
      } else if (groupId.equals("2011")) {
        intent = new Intent(context, SubjectDetailsActivity.class);
        putDataBean(intent, dataBean);
      } else if (groupId.equals("4002")) {
        intent = new Intent(context, WebViewActivity.class);
        putDataBean(intent, dataBean);
      } else if (groupId.equals("1015")) {
        // 商城-商品分类页面
        GoodsCategoryListActivity.slidingMenu = null;
        // Static state of the category screen is reset before it opens, so an earlier visit does
        // not carry over.
        GoodsCategoryListActivity.selectedPosition = 999;
        intent = new Intent(context, GoodsCategoryListActivity.class);
      } else if (groupId.equals("2012")) {
        intent = new Intent(context, FtfListActivity.class);
      } else if (groupId.equals("2013")) {
        intent = new Intent(context, FtfDetailActivity.class);
        intent.putExtra("ftfid", dataBean.getId());
        
      } else if (groupId.equals("1003")) {
        intent = new Intent(context, CaptureActivity.class);
        int functionType = 0;
        // The id is read as the scan type. For example, "2" gives 2, while a non-numeric or null
        // id leaves 0.
        try {
          functionType = Integer.parseInt(dataBean.getId());
        } catch (Exception e) {
          e.printStackTrace();
        }
        intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, functionType);
      } else if (groupId.equals("2003")) {// 请求附近的活动
        intent = new Intent(context, NearbySubjectActivity.class);
      } else if (groupId.equals("2012")) {
        intent = new Intent(context, FtfListActivity.class);
      } else if (groupId.equals("1022")) {// 获取附近妈妈换卡点
        intent = new Intent(context, GetNearCardActivity.class);
      } else if (groupId.equals("5030")) {// 获取附近妈妈帮
        intent = new Intent(context, KnowNearbyActivity.class);
      } else if (groupId.equals("5010")) {// 妈妈帮问答详情
        intent = new Intent(context, KnowQuestionDetailActivity.class);
        intent.putExtra("questionId", dataBean.getId());
        putDataBean(intent, dataBean);
      } else if (groupId.equals("5006")) {// 妈妈帮提问
        intent = new Intent(context, KnowSendQuestionActivity.class);
      } else if (groupId.equals("2015")) {// 妈妈圈
        intent = new Intent(context, MamaCircleHomeActivity.class);
      } else if (groupId.equals("5001")) {
        // Built on the application context. When the current context is an Activity,
        // NavigatorHomeActivity's static radio group is also switched to its first button on the
        // UI thread.
        intent = new Intent(context.getApplicationContext(),
            NavigatorHomeActivity.class);
        if (context instanceof Activity) {
          Activity a = (Activity)context;
          a.runOnUiThread(new Runnable(){
            @Override
            public void run() {
              NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
            }
          });
          
        }
       
      } else if (groupId.equals("830007")) {// 我的-在线注册
        intent = new Intent(context, RegisterActivityNew.class);
      } else if (groupId.equals("5020")) {// 帮搜索
        intent = new Intent(context, KnowSearchListActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("key", dataBean.getId());
      } else if (groupId.equals("1008")) {// 营养商城首页
        intent = new Intent(context, ShopHomeActivity.class);
      } else if (groupId.equals("7010")) {// 在线聊天
        // With "auth=0" the user is sent to login instead and null is returned. This path casts
        // the context to Activity.
        if (url.contains("auth=0")) {
          BasicApplication.getInstance().goToLogin((Activity)context, null, NavigatorHomeActivity.class, null);
        } else {
          // A missing chat target shows a toast and returns null.
          if (TextUtils.isEmpty(dataBean.getId())) {
            ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
          } else {
            intent = new Intent(context, Mama100ChatActivity.class)
                .putExtra("msg_from", dataBean.getId());
          }
        }
      } else if (groupId.equals("8001")) {//预约接种
        intent = new Intent(context, VaccineMainActivity.class);
        if(url.contains("source_from=")){
          // Takes the text after the first "source_from=" up to the next '&'. For
          // "...source_from=push&x=1" the extra is "push"; an empty value adds no extra.
          int index = url.indexOf("source_from=");
          String source_from = url.substring(index + "source_from=".length());
          if(!TextUtils.isEmpty(source_from)){
            if(source_from.indexOf('&')<0){
              intent.putExtra("source_from",source_from);
            }else{
            intent.putExtra("source_from",source_from.substring(0,source_from.indexOf('&')));
            }
          }
        }
      }
    }
    return intent;
  }

  private void putPageExtras(Intent intent, String title, String uiCode,
      String id) {

    intent.putExtra(TITLE_KEY, title);
    intent.putExtra(UI_CODE_KEY, uiCode);
    intent.putExtra(ID_KEY, id);
  }

  /**
   * The whole bean goes under the "data" key, so the target screen must read it back under that
   * key.
   */
  private void putDataBean(Intent intent, MaMa100DataBean bean) {

    intent.putExtra(DATA_KEY, bean);
  }

  /**
   * Reads groupId, title and uiCode from the web link and adds only the non-empty ones, so a
   * missing key never overwrites an extra with an empty value.
   */
  private static void putGroupParams(Intent intent, String url) {

    String groupId = StringUtil.getParamValue(url, GROUP_ID_KEY, "&");
    if (!TextUtils.isEmpty(groupId)) {
      intent.putExtra(GROUP_ID_KEY, groupId);
    }

    String title = StringUtil.getParamValue(url, TITLE_KEY, "&");
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra(TITLE_KEY, title);
    }

    String uiCode = StringUtil.getParamValue(url, UI_CODE_KEY, "&");
    if (!TextUtils.isEmpty(uiCode)) {
      intent.putExtra(UI_CODE_KEY, uiCode);
    }
  }
  
  /**
   * True only for a non-empty code starting with "50". For example, "5030" is true, while "0500"
   * and null are false.
   */
  public static boolean isCode50(String code) {
    return !TextUtils.isEmpty(code) && code.startsWith(CODE_PREFIX_50);
  }
  
  /**
   * Same rule with prefix "20". For example, "2001" is true and "1020" is false.
   */
  public static boolean isCode20(String code) {
    return !TextUtils.isEmpty(code) && code.startsWith(CODE_PREFIX_20);
  }
}
