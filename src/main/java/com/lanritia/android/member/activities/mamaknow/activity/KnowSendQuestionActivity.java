/*
 * Runs a two-step screen for posting a question: the first step collects a title, a description,
 * photos and a reward amount and sends them to a validation call, and a "100" reply code switches
 * to the tag step, where the chosen tags and a zip of the cached images go to the real upload.
 * Both steps use one uploadTask, whose get() branches on inQuestionStep, and one QuestionDraft
 * that carries entered data between the steps, the draft store and image picking. At creation,
 * remaining points and first-level tags are fetched, cached images are loaded and a draft saved
 * under the user's mid is restored. Leaving from the first step saves that draft, and a successful
 * final upload clears it, broadcasts refresh and finish intents and closes the screen.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SendSubjectPhotosAdapter;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamaknow.helper.KnowFileHelper;
import com.lanritia.android.member.activities.mamaknow.helper.KnowPrefsHelper;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.DraftKnowBean;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.UploadQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RemainPointRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.uiblock.UserInputInfoBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowChooseRewardBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowEditorTagBlock;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布问题：先填写问题描述与悬赏积分，再选择话题分类后发布
 */
public class KnowSendQuestionActivity extends BaseActivity implements
        View.OnClickListener {
    private final static String TAG = "KnowSendQuestionActivity";
    /**
     * These limits go to the input block in initViews, and onRightButtonClick checks the literals
     * 70 and 1000, so a change here must be made in both places to keep them equal.
     */
    private final static int MAX_TITLE_LENGTH = 70;
    private final static int MAX_CONTENT_LENGTH = 1000;
    private final static int MAX_PICTURE_COUNT = 5;

    /**
     * Set to this in onCreate and used where a Context is needed, such as the photo adapter and
     * the progress dialog.
     */
    private Context context;

    /**
     * Comes from AbTaskQueue.getInstance() and runs all three tasks below, which are queued
     * through it rather than run directly.
     */
    private AbTaskQueue taskQueue;

    /**
     * In each task the listener's get() performs the request into a listener field, and update()
     * hands that field to the UI, skipping the work once the activity is finishing.
     */
    private AbTaskItem pointsTask;
    private AbTaskItem tagListTask;
    private AbTaskItem uploadTask;

    private UserInputInfoBlock contentBlock;
    KnowChooseRewardBlock rewardBlock;
    KnowEditorTagBlock tagBlock;

    /**
     * True while the description and reward step is shown, false on the tag step; it decides which
     * request uploadTask sends, what the left and back buttons do and which blocks setStep shows.
     */
    boolean inQuestionStep = true;

    /**
     * Holds the worker thread that runs imageLoadTask for a batch picked from the album in
     * onActivityResult.
     */
    private Thread imageThread;

    /**
     * Passed to SendSubjectPhotosAdapter in initViews, so the photo grid reports its events back
     * to this activity.
     */
    private final SendQuestionGalleryCallback imageListener = new SendQuestionGalleryCallback(
            this);

    public SendSubjectPhotosAdapter imageAdapter;

    /**
     * The state both steps share: title, caption, reward value and index, tags, selected image URI
     * strings, picked ImageItems and the zip file sent with the final upload.
     */
    QuestionDraft draft;
    /**
     * Created lazily in onActivityResult, and nulled by imageLoadTask after dismissal, so every
     * album pick builds a fresh dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Created on the first onActivityResult through initShareHelper, so it is still null before
     * any activity result arrives.
     */
    SharePhotoPicker shareHelper = null;
    // 在子线程中处理从相册选中的图片
    Runnable imageLoadTask = new Runnable() {

        @Override
        public void run() {

            // Feeds each picked item with a non-empty path back into shareHelper as a file Uri
            // under the fixed code 16, as if the picker had returned it; the helper's onImageReady
            // then adds the image on the UI thread. shareHelper is non-null here because
            // onActivityResult calls initShareHelper before starting this thread.
            for (ImageItem data : draft.getImageItems()) {
                if (!TextUtils.isEmpty(data.getImagePath())) {
                    Uri uri = Uri.fromFile(new File(data.getImagePath()));
                    Intent intent = new Intent();
                    intent.setData(uri);
                    shareHelper.handleActivityResult(
                            16,
                            RESULT_OK, intent, false);
                }
            }

            // 关闭进度条
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    };
    /**
     * Read from the "topicclassifyid" extra; when non-empty it is preset into the tag block and
     * sent as the upload's tag IDs in place of the draft's tag names.
     */
    String topicClassifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, which builds the photo adapter with it.
        context = this;
        setContentView(R.layout.mamaknow_create_question_index);
        // 初始化草稿数据
        draft = new QuestionDraft(this);

        // 如果是从分类过来的，可以得到 topicClassifyId
        topicClassifyId = getIntent().getStringExtra("topicclassifyid");
        // The order matters: draft and topicClassifyId must exist before initViews, which calls
        // setStep (reading the draft) and presets the tag ID, and the blocks must exist before
        // initTasks queues tasks whose update() writes into rewardBlock and tagBlock.
        initViews();
        // Runs after initViews, since restoreDraft (further down) refills blocks that initViews
        // creates and may call loadPictures again after resetting the adapter.
        initTasks();

        // 刚创建时载入照片
        loadPictures();

        // 从Preferences恢复草稿
        restoreDraft();
    }

    /**
     * 按当前用户的ID从本地恢复草稿
     */
    private void restoreDraft() {
        // Reads the draft stored under key "KEY_KNOW_JSION" in a file named
        // "<mid>_PREF_KNOW_FILENAME", the same pair saveDraft writes and a successful upload
        // clears; with nothing stored the screen keeps its fresh state.
        UserInfo userInfo = UserInfo.getInstance(BasicApplication.getInstance()
                .getApplicationContext());

        Object obj = KnowPrefsHelper.getObject("KEY_KNOW_JSION",
                DraftKnowBean.class, userInfo.getMid()
                        + "_PREF_KNOW_FILENAME");
        if (obj == null || draft == null)
            return;

        // 将text/json格式的知识草稿转到实体类
        DraftKnowBean drafKnowBean = (DraftKnowBean) obj;

        // 恢复草稿到实体对象
        draft.setTitle(drafKnowBean.getTitle());
        // Only title, content, reward value and image paths come from the stored bean; the tags
        // added to tagBlock further down are read from draft.getTags().
        draft.setCaption(drafKnowBean.getContent());
        draft.setRewardValue(drafKnowBean.getRewardValue());
        draft.setSelectedPaths(drafKnowBean.getImagePathList());

        // 恢复草稿到界面
        if (!draft.getSelectedPaths().isEmpty()) {
            // Images kept under KNOW_DIR are copied back into the image cache directory and
            // KNOW_DIR is then emptied, so they are moved rather than duplicated.
            FileUtil.copyDirectory(KnowPrefsHelper.KNOW_DIR, StorageUtil.getImageCacheDir());
            FileUtil.deleteDirectory(KnowPrefsHelper.KNOW_DIR, false);

            // 草稿中的图片路径若已不存在，则从列表中移除
            List<String> fileLists = new ArrayList<String>();
            // The loop walks a copy of the saved paths because it removes entries from the draft's
            // list, which would break iteration over that same list; an entry goes when its Uri
            // has no path or its file no longer exists.
            fileLists.addAll(drafKnowBean.getImagePathList());
            for (String s : fileLists) {
                String path = Uri.parse(s).getPath();
                if (path == null || !new File(path).exists()) {
                    draft.getSelectedPaths().remove(s);
                }
            }
            // After the adapter is emptied, loadPictures clears the selected paths and rebuilds
            // them from the files in the temp image directory, so the final list follows that
            // directory rather than the saved list.
            imageAdapter.resetPhotos();
            loadPictures();
        }
        if (contentBlock != null) {
            contentBlock.setContextText(drafKnowBean.getContent());
            ((EditText) contentBlock.getView(R.id.et_title)).setText(drafKnowBean.getTitle());
        }

        // Maps the stored reward text to its option index: for example "50" gives 4 and "200"
        // gives 6, and any other text such as "15" falls back to index 0. An empty value leaves
        // the draft's index as it was.
        if (rewardBlock != null) {
            // 恢复草稿,到草稿实体数据
            if (!TextUtils.isEmpty(draft.getRewardValue())) {
                if (draft.getRewardValue().equals("0")) {
                    draft.setRewardIndex(0);
                } else if (draft.getRewardValue().equals("10")) {
                    draft.setRewardIndex(1);
                } else if (draft.getRewardValue().equals("20")) {
                    draft.setRewardIndex(2);
                } else if (draft.getRewardValue().equals("30")) {
                    draft.setRewardIndex(3);
                } else if (draft.getRewardValue().equals("50")) {
                    draft.setRewardIndex(4);
                } else if (draft.getRewardValue().equals("100")) {
                    draft.setRewardIndex(5);
                } else if (draft.getRewardValue().equals("200")) {
                    draft.setRewardIndex(6);
                } else {// 默认为0值。保护此数据，以防草稿数据非法
                    draft.setRewardIndex(0);
                }
            }
            // 根据草稿数据显示到界面
            rewardBlock.selectReward(draft.getRewardValue(), draft.getRewardIndex());
        }

        if (tagBlock != null) {
            tagBlock.addTags(draft.getTags());
        }
    }

    /**
     * Each task item and the queue are created only when absent, and the listeners below are
     * assigned every time this runs.
     */
    private void initTasks() {
        // 初始化队列式任务
        if (taskQueue == null) {
            taskQueue = AbTaskQueue.getInstance();
        }
        // 初始化待触发的任务
        if (uploadTask == null) {
            uploadTask = new AbTaskItem();
        }
        if (tagListTask == null) {
            tagListTask = new AbTaskItem();
        }
        if (pointsTask == null) {
            pointsTask = new AbTaskItem();
        }

        // Asks for the user's remaining points with a plain BaseReq and binds the reply to
        // rewardBlock.
        pointsTask.listener = new AbTaskListener() {

            RemainPointRes pointsResult;

            @Override
            public void get() {
                BaseReq getReq = new BaseReq();
                pointsResult = (RemainPointRes) KnowApiClient.getInstance(
                        getApplicationContext())
                        .getRemainPoint(getReq);

            }

            @Override
            public void update() {
                // Stops a reply that arrives while the activity is closing from touching its
                // views.
                if (isFinishing())
                    return;

                rewardBlock.bindData(pointsResult);

            }

        };

        // Loads first-level tags for the tag step in one request, with no later paging.
        tagListTask.listener = new AbTaskListener() {
            SearchTagListRes tagListResult;

            @Override
            public void get() {
                SearchTagListReq req = new SearchTagListReq();

                // 一级标签最多取200个，不分页
                req.setPageNo("0");
                req.setPageSize("200");
                req.setLevel(1);

                tagListResult = (SearchTagListRes) KnowApiClient.getInstance(
                        getApplicationContext())
                        .getSearchTagList(req);
            }

            @Override
            public void update() {
                if (isFinishing())
                    return;

                tagBlock.bindData(tagListResult);

            }

        };

        // Serves both steps: in the question step it only validates the entered data, and in the
        // tag step it publishes the question.
        uploadTask.listener = new AbTaskListener() {

            QuestionIdRes uploadResult;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);

                UploadQuestionReq uploadReq = new UploadQuestionReq();
                if (LogUtil.DEBUG) {
                    // In debug builds, fixed fallback coordinates replace missing location
                    // preferences; release builds send whatever the preferences hold, even empty.
                    uploadReq.setLatitude(TextUtils.isEmpty(CityPreferences.getLatitude(getApplication())) ? "102.33" : CityPreferences.getLatitude(getApplication()));
                    uploadReq.setLongitude(TextUtils.isEmpty(CityPreferences.getLongitude(getApplication())) ? "81.33" : CityPreferences.getLongitude(getApplication()));
                } else {
                    uploadReq.setLatitude(CityPreferences.getLatitude(getApplication()));
                    uploadReq.setLongitude(CityPreferences.getLongitude(getApplication()));
                }

                // The city code is looked up by the city name stored in the location preferences.
                uploadReq.setCityCode(LocationDao.getInstance(getApplicationContext()).queryCodeByName(CityPreferences.getCity(getApplication())));

                // Without a draft the request carries only location data. picNum is the count of
                // selected paths as text, so 3 photos give "3".
                if (draft != null) {
                    uploadReq.setTitle(draft.getTitle());
                    if (!TextUtils.isEmpty(draft.getCaption())) {
                        uploadReq.setContent(draft.getCaption());
                    }
                    uploadReq.setPicNum("" + draft.getSelectedPaths().size());
                    uploadReq.setRewardValue(draft.getRewardValue());

                    uploadReq.setTagIds(TextUtils.isEmpty(topicClassifyId) ? draft
                            .getTagNames()
                            : topicClassifyId);
                }

                // For a visitor or a missing draft no request is sent and uploadResult keeps its
                // previous value, null on the first run, which update() then reports as a server
                // error.
                if (!app.isVisitor() && draft != null) {
                    // The validation call overwrites the tag IDs with the fixed text "校验" because
                    // no tags are chosen yet; the publishing call sends the tag IDs set above and
                    // the zip set by onRightButtonClick.
                    if (inQuestionStep) {
                        // 问题步骤只做校验
                        uploadReq.setTagIds("校验");
                        uploadResult = (QuestionIdRes) KnowApiClient.getInstance(app)
                                .checkQuestionUpload(uploadReq, draft.getPhotoFile());
                    } else {
                        // 如果不是问题步骤，则提交到服务端
                        uploadResult = (QuestionIdRes) KnowApiClient.getInstance(app)
                                .uploadQuestion(uploadReq, draft.getPhotoFile());

                    }
                }
            }

            @Override
            public void update() {
                if (isFinishing()) {
                    return;
                }

                // A null result or an empty code counts as a server error, and both buttons are
                // re-enabled so the user can try again.
                setLoadingVisibility(View.GONE);

                if (uploadResult == null
                        || TextUtils.isEmpty(uploadResult.getCode())) {
                    ToastUtil.showLongToast(getResources().getString(
                            R.string.server_error_return_null_or_blank));
                    // 提交问题，按钮可见
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setEnabled(true);
                    leftButton.setEnabled(true);
                    return;
                }

                if (uploadResult.getCode().equals("100")) {
                    // Here inQuestionStep is true, so the expression sets it to false and setStep
                    // shows the tag step.
                    if (inQuestionStep) {
                        // 如果是问题步骤，进入下一步，选择分类
                        inQuestionStep = !inQuestionStep ? true : false;
                        setStep(inQuestionStep);
                    } else {
                        // 1.清空草稿
                        KnowFileHelper.clearTempDirs();
                        // 2.清空当前用户对应的json问题数据
                        UserInfo userInfo = UserInfo.getInstance(BasicApplication.getInstance()
                                .getApplicationContext());
                        // The file name matches the one used by saveDraft and restoreDraft, so
                        // clearing it means the next visit opens without the posted draft.
                        String filename = userInfo.getMid()
                                + "_PREF_KNOW_FILENAME";
                        KnowPrefsHelper
                                .clearPrefs(filename);
                        // 3.弹出上传成功提示
                        ToastUtil.showLongToast("问题发布成功");

                        // 4.通知相关页面

                        // 4.1 刷新妈妈宝典
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH"));
                        // 4.2 刷新"我的提问、我的回答"
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH"));
                        // 4.3 关闭"我的提问"页
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH"));
                        // 4.4 关闭附近问题页
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBYKNOW_FINISH"));
                        // 4.5 关闭搜索结果列表
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH"));
                        // 4.6 关闭搜索页
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH"));
                        // 4.7 切换到首页第一个标签
                        if (NavigatorHomeActivity.radioGroup != null)
                            NavigatorHomeActivity.radioGroup
                                    .check(R.id.radiobtn1);
                        // 4.8 刷新最新标签
                        sendBroadcast(new Intent(
                                "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH"));
                        // 5.返回
                        finish();
                    }
                } else {
                    // Any code other than "100" shows the server's description and restores the
                    // buttons that onRightButtonClick disabled.
                    if (uploadResult != null) {
                        ToastUtil.showLongToast(uploadResult.getDesc());
                    }
                    LogUtil.debug(getClass(), uploadResult.getDesc());

                    // 提交问题，按钮可见
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setEnabled(true);
                    leftButton.setEnabled(true);
                }

            }

        };

        // Only points and tags are fetched now; uploadTask is queued later, each time
        // onRightButtonClick passes its checks.
        taskQueue.execute(pointsTask);
        taskQueue.execute(tagListTask);
    }

    /**
     * Both length limits are enforced in the input block, and the same numbers are checked again
     * before submitting.
     */
    private void initViews() {
        // 文字内容块
        contentBlock = new UserInputInfoBlock(findViewById(R.id.view_input),
                true);
        // 限制内容与标题字数
        contentBlock.setMaxInputNum(MAX_CONTENT_LENGTH);
        contentBlock.setMaxTitleLength(MAX_TITLE_LENGTH);

        // 图片适配器
        imageAdapter = new SendSubjectPhotosAdapter(context, imageListener);
        // The adapter's photo list is filled by addImage and loadPictures and is trimmed in
        // onActivityResult.
        contentBlock.setPhotosAdatper(imageAdapter);

        // 选择奖励块
        rewardBlock = new KnowChooseRewardBlock(
                findViewById(R.id.view_choose_reward));

        // 标签块
        tagBlock = new KnowEditorTagBlock(findViewById(R.id.view_editor_tag));

        // 从分类进入时预置分类ID
        tagBlock.setPresetTagId(topicClassifyId);

        // Starts in the question step because inQuestionStep is initialised to true.
        setStep(inQuestionStep);
    }

    /**
     * 根据标志，切换到对应步骤的Block
     */
    private void setStep(boolean inQuestionStep) {

        // Both steps first undo any disabling from onRightButtonClick or hiding from the final
        // upload, so every step change leaves the buttons usable.
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setEnabled(true);

        if (inQuestionStep) {
            // 设置一切针对问题步骤的显示
            setTitleText("描述你的问题");
            setRightButtonText("下一步");
            setLeftButtonText("取消");
            tagBlock.setVisible(View.GONE);
            contentBlock.setVisibility(View.VISIBLE);
            rewardBlock.setVisible(View.VISIBLE);

            // Reselects the saved reward when the user returns from the tag step or after a draft
            // restore.
            rewardBlock.restoreReward(draft.getRewardValue(), draft.getRewardIndex());

        } else {
            // 设置一切针对分类步骤的显示
            setTitleText("添加话题分类");
            setRightButtonText("发布");
            // On the tag step the left button shows a back image instead of the "取消" text.
            setLeftButtonImage(R.drawable.selector_back);
            contentBlock.setVisibility(View.GONE);
            rewardBlock.setVisible(View.GONE);
            tagBlock.setVisible(View.VISIBLE);
        }

    }

    /**
     * 点击标题栏左键，退回上一步
     */
    @Override
    public void onLeftButtonClick() {
        // In the question step this saves the draft and closes the screen (setStep still runs on
        // the closing activity); in the tag step it only flips back to the question step.
        super.onLeftButtonClick();

        if (inQuestionStep) {
            // 问题步骤：保存草稿后退出
            saveDraft();
            finish();
        } else {
            inQuestionStep = !inQuestionStep;
        }

        setStep(inQuestionStep);
    }

    /**
     * 物理返回键与标题栏左键行为一致
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the left button is hidden, as it is after the final upload is queued, back is
        // swallowed and does nothing.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (leftButton.getVisibility() != View.VISIBLE) {
                return true;
            }
            onLeftButtonClick();
            return true;
        }
        // onLeftButtonClick has already handled back, so the back event is consumed here; other
        // keys are passed on to super.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存草稿，草稿中的图片在后台线程中保存
     */
    private void saveDraft() {
        // 1.保存实体类
        DraftKnowBean drafKnowBean = new DraftKnowBean();

        // 2.存入数据
        drafKnowBean.setTitle(contentBlock != null ? contentBlock.getTitleText()
                : "");
        // Values are read from the live blocks rather than from draft, with "" or null when a
        // block is missing, so unsaved edits in the question step are kept.
        drafKnowBean.setContent(contentBlock != null ? contentBlock
                .getContentText() : "");
        drafKnowBean.setRewardValue(rewardBlock != null ? rewardBlock
                .getRewardText() : "");
        drafKnowBean.setTaglist(tagBlock != null ? tagBlock
                .getSelectedTags() : null);
        drafKnowBean.setImagePathList(draft != null ? draft.getSelectedPaths()
                : null);

        // 3.将实体类转为JSON写入本地，文件名由当前用户的ID生成
        UserInfo userInfo = UserInfo.getInstance(BasicApplication.getInstance()
                .getApplicationContext());
        // One draft is kept per user, because the file name is built from the mid.
        KnowPrefsHelper.saveObject(drafKnowBean, "KEY_KNOW_JSION",
                userInfo.getMid()
                        + "_PREF_KNOW_FILENAME");

        // With no selected images only the text part is saved and no threads are started.
        if (draft == null || draft.getSelectedPaths() == null || draft.getSelectedPaths().isEmpty()) {
            return;
        }

        // 4.将图片持久化到文件中
        final DeferredSaveThread pTread = new DeferredSaveThread(this);
        // Starts the first image-saving thread; the calling thread then sleeps 100 ms before
        // creating the second thread, which is given the first.
        pTread.start();
        // 第二个线程依赖第一个线程
        try {
            Thread.sleep(100);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        final LockedSaveThread qTread = new LockedSaveThread(this, pTread);
        qTread.start();

    }

    @Override
    public void onRightButtonClick() {
        // Stays 0 when the reward text is not a number, so such text passes the 100-point cap.
        int value = 0;
        super.onRightButtonClick();

        rightButton.setEnabled(false);// 避免多次快速点击

        // Checks run in order: title present, title at most 70 characters, content at most 1000
        // characters, no emoji in the content, reward present, block validation, reward at most
        // 100. Each failure re-enables the right button and stops.
        if (inQuestionStep) {
            final String title = contentBlock.getTitleText();
            if (TextUtils.isEmpty(title)) {
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("请输入问题标题");
                return;
            }

            // 问题标题字数限制
            if (StringUtil.lengthExceeds(title, 70)) {
                // A title over the limit is refused here, although the input block is also set to
                // the same limit.
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("标题字数太多了");
                return;
            }

            // 校验内容长度
            if (StringUtil.lengthExceeds(contentBlock.getContentText(),
                    1000)) {
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("问题描述内容太多了");
                return;
            }

            // Only the description is scanned for emoji; the title is not.
            if (StringUtil.containsEmoji(contentBlock.getContentText())) {// 过滤表情字符
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("很抱歉，我们暂不支持表情发送");
                return;
            }

            // Title and caption are stored before the reward checks, so they stay in the draft
            // even when a reward check fails.
            draft.setTitle(contentBlock.getTitleText());
            draft.setCaption(contentBlock.getContentText());

            // 校验悬赏积分
            if (TextUtils.isEmpty(rewardBlock.getRewardText())) {
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("请定义悬赏积分");
                return;
            }

            if (!rewardBlock.validateReward()) {
                rightButton.setEnabled(true);
                return;
            }

            try {
                // The text is trimmed first, so " 50 " gives 50; "200" parses to 200 and is
                // rejected by the cap below.
                value = Integer.parseInt(rewardBlock.getRewardText().trim());
            } catch (Exception e) {

            }

            if (value > 100) {
                rightButton.setEnabled(true);
                ToastUtil.showLongToast("悬赏积分最高可设置100分");
                return;
            }

            // On success the right button stays disabled until uploadTask's update() or setStep
            // re-enables it, which blocks a second submission.
            draft.setRewardValue(rewardBlock.getRewardText());
            draft.setRewardIndex(rewardBlock.getSelectedIndex());

            // 校验通过后进入下一阶段：选择标签
            taskQueue.execute(uploadTask);

        } else {

            // Stays disabled while the final upload is pending, and is re-enabled on every failure
            // path.
            leftButton.setEnabled(false);// 任务暂不支持取消

            // 检验标签，最后一步：
            draft.setTags(tagBlock.getSelectedTags());
            // Publishing needs at least one selected tag, even when topicClassifyId supplies the
            // tag IDs.
            if (draft.getTags().isEmpty()) {
                ToastUtil.showLongToast("请选择一个分类");
                rightButton.setEnabled(true);// "发布"
                return;
            }

            // Records a question-creation event with two analytics services before the upload is
            // packed.
            StatService.onEvent(KnowSendQuestionActivity.this, "MaMaKnow",
                    "CreateQuestion");
            BasicApplication.getInstance().trackEvent(KnowSendQuestionActivity.this,
                    "MaMaKnow", "CreateQuestion");

            // 打包提交文件
            try {
                // Packs the cache directories into a zip named from the user's mid and attaches it
                // when found; when none is found the draft keeps its earlier photo file.
                KnowFileHelper.zipCacheDirs();

                String zipfileName = KnowFileHelper
                        .generateFileName(UserInfo.getInstance(getApplicationContext()).getMid());

                KnowFileHelper.logZipFiles(zipfileName);

                File zipfile = KnowFileHelper.findZipFile(zipfileName);
                if (draft != null && zipfile != null) {
                    draft.setPhotoFile(zipfile);
                }

                // 提交后台
                taskQueue.execute(uploadTask);
                // Hiding the left button also makes the back key do nothing until the upload reply
                // restores it.
                leftButton.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                rightButton.setEnabled(true);
                leftButton.setEnabled(true);
            }

        }
    }

    /**
     * 草稿内容是否为空
     */
    private boolean isContentEmpty() {
        return draft == null || TextUtils.isEmpty(draft.getCaption());
    }

    // 拍照 相册选择图片回调<ActivityResult>
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is created before any branch here uses it, including for results that are not
        // OK.
        initShareHelper();
        if (resultCode == RESULT_OK) {
            // For this request code the result reports deleted photos: "deleteOver" clears the
            // adapter and every selected path, otherwise only the paths in "deletePath" are
            // removed from both.
            if (requestCode == 100055) {
                // 图片被删除后返回
                if (data.getExtras().getBoolean("haveDelete")) {
                    boolean deleteOver = data.getExtras().getBoolean(
                            "deleteOver");

                    if (deleteOver) {
                        imageAdapter.resetPhotos();
                        imageAdapter.notifyDataSetChanged();
                        draft.getSelectedPaths().clear();
                    } else {
                        ArrayList<String> deletePath = data.getExtras()
                                .getStringArrayList("deletePath");
                        imageAdapter.removePhotos(deletePath);
                        for (String s : deletePath)
                            draft.getSelectedPaths().remove(s);
                    }
                }

            } else if (requestCode == 200001) {
                if (data == null) {
                    return;
                }
                // A capture result goes straight to the helper under code 48, and an album result
                // carries a list of ImageItems handled on a worker thread.
                boolean isCapture = data.getBooleanExtra("IS_CAPTURE", true);

                if (isCapture) {
                    shareHelper
                            .handleActivityResult(
                                    48,
                                    resultCode, data, false);
                } else {
                    ArrayList<ImageItem> imageItems = data
                            .getParcelableArrayListExtra("LIST_IMAGEITEM");
                    draft.setImageItems(imageItems);
                    // 在子线程中处理选中的图片，期间显示进度框
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.setMessage("图片正在加载,请稍后…");
                    progressDialog.show();
                    imageThread = new Thread(imageLoadTask);
                    imageThread.start();
                }
            }
        } else {
            // Every result that is not OK goes to the helper with its original request code.
            shareHelper
                    .handleActivityResult(requestCode, resultCode, data, false);
        }

    }

    /**
     * 加载缓存目录中的草稿图片
     */
    private void loadPictures() {

        // Rebuilds the selected paths from the files in temp image directory 2; when that
        // directory is empty the current list is left untouched.
        List<Uri> uries = MamaCircleUtil.listFileUris(StorageUtil.getTempImageDir(2));
        if (uries == null || uries.isEmpty())
            return;

        draft.getSelectedPaths().clear();
        for (Uri picuri : uries) {
            try {
                // A file that fails to decode is logged and skipped, so it appears neither in the
                // draft's paths nor in the adapter.
                Bitmap bitmap = loadBitmap(picuri);
                addImage(picuri, bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onImageReady posts its work to the UI thread because imageLoadTask also calls
     * handleActivityResult from a worker thread, while addImage changes the adapter.
     */
    private void initShareHelper() {
        if (shareHelper == null) {
            shareHelper = new SharePhotoPicker(this,
                    SharePhotoPicker.MODE_SAVE) {

                @Override
                public void onImageReady(final Uri uri, boolean bl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Bitmap bitmap = loadBitmap(uri);
                                addImage(uri, bitmap);

                            } catch (FileNotFoundException e) {

                                e.printStackTrace();
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }

                    });
                }

            };

            shareHelper.setNotFromSendActivity(false);
        }
    }

    /**
     * Appends one entry to the draft paths and one to the adapter photos, so the two lists keep
     * the same order.
     */
    private void addImage(Uri uri, Bitmap bitmap) {
        draft.getSelectedPaths().add(uri.toString());

        imageAdapter.getPhotos().add(
                new BitmapEntry(bitmap, uri.toString()));

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Halves each side with filtering, so a 1200×800 image becomes 600×400, and recycles the
     * full-size bitmap. It returns null when no usable bitmap was decoded.
     */
    private Bitmap loadBitmap(Uri uri) throws IOException {

        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                getContentResolver(),
                uri);
        Bitmap res = null;

        if (bitmap != null && !bitmap.isRecycled()) {
            // 宽高各缩小一半
            res = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() / 2,
                    bitmap.getHeight() / 2, true);
            bitmap.recycle();
        }
        return res;
    }

    private void clearCache() {
        if (StorageUtil.isSdCardAvailable()) {
            FileUtil.deleteDirectory(StorageUtil.getTempImageDir(1), false);
            FileUtil.deleteDirectory(StorageUtil.getTempImageDir(2), false);
        }
    }

    // 页面统计
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);

    }

    // 页面统计
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * 退出时清空本次获取的图片数据
     */
    @Override
    protected void onDestroy() {
        // Clears the data directories and releases the picker helper and adapter each time the
        // activity is destroyed, whether or not the question was posted.
        super.onDestroy();
        KnowFileHelper.clearDataDirs();
        if (shareHelper != null) {
            shareHelper.release();
        }
        if (imageAdapter != null) {
            imageAdapter.recycle();
            imageAdapter = null;
        }
    }

}
