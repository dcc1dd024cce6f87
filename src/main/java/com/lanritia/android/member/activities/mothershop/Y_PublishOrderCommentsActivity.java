/*
 * Shows an order's per-product comments and a shop rating form, loads the current comment state
 * from the server and submits the shop rating. onCreate reads the order or order id from the
 * intent, builds the views and starts the query task at once. The query result rebuilds the
 * product blocks, records termCode and sets shopCommented and allCommented. The publish button
 * turns the shop block's ratings and text into a SubmitCommentReq, which the submit task sends.
 * Once the shop and every product are commented, the screen returns RESULT_OK with isCommented
 * true and closes.
 */
package com.lanritia.android.member.activities.mothershop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.widget.ResizeLayout;
import com.lanritia.android.member.activities.mamacircle.widget.ScrollChangeListener;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.bean.Y_ErrorResInfo;
import com.lanritia.android.member.activities.mamashop.domain.OrderCommentBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryOrderCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.QueryOrderCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReq;
import com.lanritia.android.member.activities.mothershop.uiblock.order.OrderProductCommentBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.ShopCommentBlock;
import com.lanritia.android.member.activities.mothershop.widget.ScrollViewWithoutAutoScroll;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

/**
 * 定义：订单评论
 */
public class Y_PublishOrderCommentsActivity extends BaseActivity {

    /**
     * Extra key for the serialized order; loadIntentData reads the same literal.
     */
    public static final String PROCESSED_ORDER_KEY = "processedOrder";

    /**
     * onActivityResult reloads the comments only for this request code; onClick treats view ids
     * equal to it or to it plus one as a signal to hide the bottom bar.
     */
    public static final int REQUEST_CODE = 10000;
    /**
     * Message what and arg1 values that the resize listener posts to handler to report the soft
     * keyboard state.
     */
    private static final int MSG_KEYBOARD_STATE = 1;
    private static final int KEYBOARD_HIDDEN = 1;
    private static final int KEYBOARD_SHOWN = 2;

    LinearLayout commentsContainer;
    private AbTaskItem queryTask;
    private AbTaskQueue taskQueue;
    /**
     * Holds the order from the intent and the request built when publishing; the submit task reads
     * the request from here.
     */
    CommentData commentData;
    private AbTaskItem submitTask;
    Button publishButton;
    EditText termContentEdit = null;
    String orderId;
    /**
     * Comment term code taken from the last non-empty query reply and copied into the submit
     * request; it stays null until a query returns items.
     */
    String termCode;
    int mode = 0;
    ProgressDialog progressDialog;
    /**
     * True once the server reports the shop as commented or a submit succeeds; onBackPressed skips
     * its confirmation when this is true.
     */
    boolean shopCommented = false;
    /**
     * Recomputed by each query; false if any product in the reply is still uncommented.
     */
    boolean allCommented = true;

    private ShopCommentBlock shopCommentsBlock;
    final PublishCommentsHandler handler = new PublishCommentsHandler(this);

    /**
     * The live screen, used by the static helpers and by product blocks built in the query task;
     * it is null outside onCreate..onDestroy, which turns those helpers into no-ops.
     */
    static Y_PublishOrderCommentsActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view or task is built, because the query task's product blocks and the
        // static helpers read it.
        instance = this;
        setContentView(R.layout.mama_shop_publish_comments);
        loadIntentData();
        initViews();
        initTasks();
        setupResizeListener();

        // Keeps the keyboard closed when the screen opens, even though the shop block has a text
        // input.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void loadIntentData() {
        commentData = new CommentData();
        commentData.order = (UserOrdFormResBean) getIntent().getSerializableExtra("processedOrder");
        orderId = getIntent().getStringExtra("orderId");
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // With neither an order nor an order id, no views are bound and the publish button and
        // containers stay null.
        if (commentData.order == null && TextUtils.isEmpty(orderId)) return;
        final UserOrdFormResBean order = commentData.order;
        setTitleText("评价晒单");
        shopCommentsBlock = new ShopCommentBlock(findViewById(R.id.ll_shop_comments_container));
        termContentEdit = (EditText) shopCommentsBlock.getCommentInput();
        commentsContainer = (LinearLayout) findViewById(R.id.ll_product_comments_container);

        if (order != null) {
            order.getTemnProdResBeanList();
            String deliveryType;
            // The delivery type field is preferred and the type name is the fallback; a type
            // containing "自提" hides the delivery-speed stars, and any other or empty type shows
            // them.
            if (order.getDeliveryType() != null) {
                deliveryType = order.getDeliveryType();
            } else {
                deliveryType = order.getDeliverTypeName();
            }
            if (!TextUtils.isEmpty(deliveryType) && deliveryType.contains("自提")) {
                shopCommentsBlock.setSpeedStarsVisible(false);
            } else {
                shopCommentsBlock.setSpeedStarsVisible(true);
            }
        }
        publishButton = (Button) findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        findViewById(R.id.rl_root).setOnClickListener(this);

        // A tap on the scroll area, meaning a release within 5 px vertically of the press, is
        // handled as a tap on the root and hides the keyboard. Longer moves return false so the
        // view still scrolls. For example, a press at y=100 and release at 103.4 gives
        // round(3.4)=3 and counts as a tap, while a release at 104.6 gives 5 and does not.
        findViewById(R.id.sv_container).setOnTouchListener(new View.OnTouchListener() {
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当点击scrollview时，失去焦点。
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.round(Math.abs(startY - event.getY())) < 5) {
                            Y_PublishOrderCommentsActivity.this.onClick(
                                    Y_PublishOrderCommentsActivity.this.findViewById(R.id.rl_root));
                            // The tap is consumed so the scroll view does not also act on it.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the ids below are then handled here.
        super.onClick(v);
        switch (v.getId()) {
            case REQUEST_CODE:
            case REQUEST_CODE + 1:
                setBottomVisibility(View.GONE);
                break;
            case R.id.imageView_shopcar:
                if (app.isVisitor()) {
                    app.goToLogin(this, null);
                } else {
                    startActivity(new Intent(this, EventsDetailsActivity.class).putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl));
                }
                break;
            case R.id.rl_root:
                // Hiding uses the publish button's window token, so publishButton must already be
                // bound.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(publishButton.getWindowToken(), 0);
                break;
            case R.id.btn_publish:
                // The request is built from the shop block at click time, and the button stays
                // disabled until the submit task re-enables it on an error.
                commentData.request = buildSubmitRequest();
                publishButton.setEnabled(false);
                taskQueue.execute(submitTask);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child results are ignored; an OK result with REQUEST_CODE reruns the
        // query, which rebuilds all product blocks from the server.
        if (RESULT_OK != resultCode) return;
        if (REQUEST_CODE == requestCode) {
            if (taskQueue != null && queryTask != null) {
                taskQueue.execute(queryTask);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshShopCarBadge();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private SubmitCommentReq buildSubmitRequest() {
        SubmitCommentReq request = new SubmitCommentReq();
        request.setOrdId(this.orderId);
        request.setTermCode(this.termCode);
        // Star levels become strings by concatenation, so a level of 4 is sent as "4".
        request.setSpeedPoint(shopCommentsBlock.getDeliveryLevel() + "");
        request.setAttitudePoint(shopCommentsBlock.getServiceLevel() + "");
        request.setTermContent(shopCommentsBlock.getComment());
        return request;
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The dialog is only shown while the shop comment has not been made; otherwise the screen
        // closes at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage("请注意，未提交的评论将不会保存，您确定不提交评论就退出页面？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Y_PublishOrderCommentsActivity.this.finish();
            }
        });

        if (!shopCommented) {
            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Each task's get() fetches and stores the reply in a listener field, and update() then reads
     * it to change the views. The query runs once here and again after a successful child result;
     * the submit task runs only from the publish button.
     */
    private void initTasks() {
        taskQueue = AbTaskQueue.getInstance();
        queryTask = new AbTaskItem();
        queryTask.listener = new AbTaskListener() {

            QueryOrderCommentRes queryResponse;

            @Override
            public void get() {
                showProgress("正在加载，马上就好...");
                QueryOrderCommentReq request = new QueryOrderCommentReq();
                // The order's own id is used when the serialized order has a non-empty one,
                // otherwise the id from the intent.
                request.setOrdId(commentData.order != null
                        && !TextUtils.isEmpty(commentData.order.getOrdId()) ? commentData.order.getOrdId() : orderId);
                queryResponse = (QueryOrderCommentRes) MamaShopApi2.getInstance().queryOrderComment(request);
            }

            @Override
            public void update() {
                hideProgress();
                // Progress is hidden first so the dialog is closed even when the screen is
                // finishing.
                if (isFinishing()) return;
                // allCommented is reset on every query so that a reload recomputes it. It ends
                // true only if every product is commented. An empty
                // list leaves the views and termCode unchanged.
                allCommented = true;
                List<OrderCommentBean> orderCommentBeanList = QueryOrderCommentRes.buildOrderCommentBeanList(queryResponse);
                if (!orderCommentBeanList.isEmpty()) {
                    termCode = queryResponse.getTermnCode();
                    if (commentsContainer != null) {
                        // Old product blocks are removed so a reload does not duplicate them.
                        commentsContainer.removeAllViews();
                    }
                    for (int i = 0; i < orderCommentBeanList.size(); i++) {
                        OrderCommentBean orderCommentBean = orderCommentBeanList.get(i);
                        OrderProductCommentBlock orderProductCommentBlock = new OrderProductCommentBlock(instance);
                        orderProductCommentBlock.bindData(orderCommentBean);
                        commentsContainer.addView(orderProductCommentBlock.getView());
                        if (!orderCommentBean.isCommented()) {
                            allCommented = false;
                        }
                    }
                    // Shop status "1" means the shop is already commented, so the rating form is
                    // swapped for the status text and the bottom bar is hidden.
                    shopCommented = queryResponse.getShopStatus().equals("1");
                    if (shopCommented) {
                        findViewById(R.id.tv_shop_comments_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_shop_comments_container).setVisibility(View.GONE);
                        setBottomVisibility(View.GONE);
                    }
                    // When nothing is left to comment, the caller gets RESULT_OK with isCommented
                    // true.
                    if (shopCommented && allCommented) {
                        setResult(RESULT_OK, new Intent().putExtra("isCommented", true));
                        finish();
                    }
                }
            }
        };
        taskQueue.execute(queryTask);

        submitTask = new AbTaskItem();
        submitTask.listener = new AbTaskListener() {
            String promotionUrl;
            Y_ErrorResInfo errorInfo;

            @Override
            public void get() {
                SubmitCommentReq request = commentData.request;
                // errorInfo is reset on each run so an earlier failure is not reported again. With
                // a null request no call is made, errorInfo stays null, and update() takes the
                // success branch.
                errorInfo = null;
                if (request != null) {
                    showProgress("提交中，马上就好 ... ");
                    Bundle resBundle = MamaShopApi.submitComment(request);
                    errorInfo = resBundle.getParcelable("err");
                    promotionUrl = resBundle.getString("promotionUrl");
                }
            }

            @Override
            public void update() {
                hideProgress();
                if (isFinishing()) return;
                // A null error means success: input and button are locked and the shop form is
                // replaced by the status text.
                if (errorInfo == null) {
                    shopCommented = true;
                    Toast.makeText(Y_PublishOrderCommentsActivity.this, "恭喜您，评价成功！", Toast.LENGTH_LONG).show();
                    publishButton.setEnabled(false);
                    termContentEdit.setEnabled(false);
                    findViewById(R.id.tv_shop_comments_status).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_shop_comments_container).setVisibility(View.GONE);
                    setBottomVisibility(View.GONE);
                    // The screen closes here only if the last query found every product commented;
                    // otherwise it stays open for the product comments.
                    if (allCommented) {
                        setResult(RESULT_OK, new Intent().putExtra("isCommented", true));
                        finish();
                    }
                    if (!TextUtils.isEmpty(promotionUrl)) {
                        // A relative promotion URL is prefixed with the app's HTTP base, so
                        // "/promo/a" becomes the base followed by "/promo/a"; URLs starting with
                        // "http" are used as given.
                        if (!promotionUrl.startsWith("http")) {
                            promotionUrl = app.getHttpUrl() + promotionUrl;
                        }
                        Intent intent = new Intent(Y_PublishOrderCommentsActivity.this, EventsDetailsActivity.class);
                        intent.putExtra("url", promotionUrl);
                        startActivity(intent);
                    }
                } else {
                    // On failure the button is re-enabled so the user can retry, and the server's
                    // description is shown.
                    publishButton.setEnabled(true);
                    Toast.makeText(Y_PublishOrderCommentsActivity.this, errorInfo.getDesc(), Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * Runs on the UI thread and first closes any open dialog, so only one progress dialog exists
     * at a time. Called from there, runOnUiThread runs hideProgress at once, before the new dialog
     * is made.
     */
    protected void showProgress(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                //先隐藏
                if (null != progressDialog) {
                    hideProgress();
                }
                //再创建
                progressDialog = new ProgressDialog(Y_PublishOrderCommentsActivity.this);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    /**
     * Nulling the field after dismissing lets showProgress and repeated calls tell that no dialog
     * is open.
     */
    protected void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * Does nothing when no screen is live or the container view is absent; otherwise toggles
     * auto-scrolling on the scroll container.
     */
    public static void setScrollAutoScroll(boolean autoScroll) {
        if (instance == null || instance.findViewById(R.id.sv_container) == null) {
            return;
        }
        ((ScrollViewWithoutAutoScroll) instance.findViewById(R.id.sv_container)).setAutoScroll(autoScroll);
    }

    /**
     * Static so other components can hide or show the bottom bar; it is a no-op without a live
     * screen or the bottom view.
     */
    public static void setBottomVisibility(int visibility) {
        View bottom = null;
        if (instance != null) {
            bottom = instance.findViewById(R.id.ll_bottom);
        }
        if (bottom == null) {
            return;
        }
        bottom.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes the static helpers no-ops and stops them from
        // reaching a destroyed screen.
        instance = null;
    }

    private void setupResizeListener() {
        ((ResizeLayout) findViewById(R.id.rl_root)).setOnResizeListener(new ScrollChangeListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                LogUtil.error(logTag, "h===>" + t + ";oldh===>" + oldt);
                // 高度变小表示软键盘弹出
                int state = t < oldt ? KEYBOARD_SHOWN : KEYBOARD_HIDDEN;
                Message msg = new Message();
                msg.what = MSG_KEYBOARD_STATE;
                msg.arg1 = state;
                // The state is delivered through the handler instead of being applied inside the
                // resize callback.
                handler.sendMessage(msg);
            }
        });
    }
}
