/*
 * Adapts KnowMyListActivity's question list to a list view and drives the long-press menu on each
 * row. The list itself is activity.questionList, shared with the activity, so adds, clears, counts
 * and position lookups all work on that field. A long press stores the row's position and question
 * id in the activity, then showMoreDialog offers share and, for some list types, delete. Delete
 * goes through showDeleteDialog, which queues one of the activity's delete tasks on
 * activity.taskQueue. A plain tap clears the row's accepted-unread mark and opens
 * KnowQuestionDetailActivity.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;
import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.MyKnowItemBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexCallback;
import com.lanritia.android.member.widget.ViewIndexListener;

import java.util.ArrayList;
import java.util.List;

public  class KnowMyListAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    /**
     * Only this constructor sets the activity's paddingSize and imageAreaSize. imageAreaSize is
     * ddiy80 plus twice ddiy4, truncated to int; if those dimensions were 80 and 4 pixels it would
     * be 80 + 2 × 4 = 88.
     */
    public KnowMyListAdapter(KnowMyListActivity activity,Context context){
        this.activity = activity;
        this.context = context;
        activity.paddingSize = (int) activity.getResources().getDimension(R.dimen.ddiy15);
        activity.imageAreaSize = (int) (activity.getResources().getDimension(R.dimen.ddiy80) + activity.getResources().getDimension(R.dimen.ddiy4) * 2);
    }

    /**
     * Appends to the activity's existing list, so activity.questionList must already be non-null.
     * Unlike the other constructor, it leaves paddingSize and imageAreaSize untouched.
     */
    public KnowMyListAdapter(KnowMyListActivity activity, Context context, List questions){
        this.activity = activity;
        this.context = context;
        activity.questionList.addAll(questions);
    }

    /**
     * Creates the shared list if the activity has none. A null questions argument makes addAll
     * throw NullPointerException.
     */
    public void addQuestions(List<Y_Question> questions){
        if(activity.questionList == null){
            activity.questionList = new ArrayList<Y_Question>();
        }

        activity.questionList.addAll(questions);
        notifyDataSetChanged();
    }

    /**
     * 更新答案数
     * @param questionId 问题ID
     * @param plus true 答案数量+1; false 答案数量-1
     */
    public void updateAnswerCount(String questionId, boolean plus){
        // Adjusts every question whose id matches and notifies the view after each change. The
        // loop stops at the first null entry, so questions after it are never checked.
        for(Y_Question question: activity.questionList){
            if(question == null){
                break;
            }
            if(!TextUtils.isEmpty(question.getQuestionId()) &&question.getQuestionId().equals(questionId)){
                int count = 0;
                // An answerNum that is missing or not an int counts as 0, so decrementing it
                // stores "-1". Example: "3" with plus true becomes "4".
                try{
                    count = Integer.parseInt(question.getAnswerNum());
                }catch (Exception ex){
                }
                if(plus){
                    count++;
                }else{
                    count--;
                }
                question.setAnswerNum(""+count);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets readCount to "1" on every matching question and stops at the first null entry;
     * showMoreDialog tests this same readCount value before it looks for an accepted answer.
     */
    public void markSolved(String questionId){
        for(Y_Question question: activity.questionList){
            if(question == null){
                break;
            }
            if(!TextUtils.isEmpty(question.getQuestionId()) && question.getQuestionId().equals(questionId)){
                question.setReadCount("1");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取当前列表里，最小的问题ID
     */
    public String getMinId(){
        // Compares ids as ints and returns "" for an empty or null list. An empty id seen first
        // lets the next question's id take its place, and empty ids seen later are skipped.
        // Example: "30", "12", "25" give "30", then "12", which 25 does not beat. A non-numeric id
        // throws NumberFormatException.
        String minId = "";
        if (activity.questionList != null) {
            for(Y_Question question: activity.questionList) {
                if(TextUtils.isEmpty(minId)){
                    minId = question.getQuestionId();
                    continue;
                }
                int id = Integer.parseInt(minId);
                if (!TextUtils.isEmpty(question.getQuestionId()) && (id > Integer.parseInt(question.getQuestionId())) ){
                    minId = question.getQuestionId();
                }
            }
        }
        return minId;
    }

    /**
     * Same scan as getMinId but over each question's rewardValue, so it returns the smallest
     * reward value, or "" when there is none.
     */
    public String getMinTime(){
        String minTime = "";
        if (activity.questionList != null) {
            for(Y_Question question: activity.questionList) {
                if(TextUtils.isEmpty(minTime)){
                    minTime = question.getRewardValue();
                    continue;
                }
                int time = Integer.parseInt(minTime);
                if (!TextUtils.isEmpty(question.getRewardValue()) && (time > Integer.parseInt(question.getRewardValue()))){
                    minTime = question.getRewardValue();
                }
            }
        }
        return minTime;
    }

    /**
     * Same scan over answerNum, returning the smallest answer count as a string.
     */
    public String getMinCount(){
        String minCount = "";
        if (activity.questionList != null) {
            for(Y_Question question: activity.questionList) {
                if(TextUtils.isEmpty(minCount)){
                    minCount = question.getAnswerNum();
                    continue;
                }
                int count = Integer.parseInt(minCount);
                if (!TextUtils.isEmpty(question.getAnswerNum()) && (count > Integer.parseInt(question.getAnswerNum()))){
                    minCount = question.getAnswerNum();
                }
            }
        }
        return minCount;
    }

    @Override
    public int getCount() {
        return activity.questionList != null && !activity.questionList.isEmpty()?activity.questionList.size():0;
    }

    public Y_Question getQuestion(int position) {

        // Returns null for positions at or past the end; getView then leaves the row unbound.
        return activity.questionList != null && !activity.questionList.isEmpty() &&  position < activity.questionList.size() ?activity.questionList.get(position):null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates mamaknow_item_delete only for a new row and keeps a MyListItemHolder in its tag;
     * recycled rows take their holder back from the tag.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(context != null){
            final Y_Question question = getQuestion(position);

            MyListItemHolder holder;
            if(convertView == null){
                convertView = View.inflate(context, R.layout.mamaknow_item_delete, null);
                holder = new MyListItemHolder(this);
                if(activity.listType == KnowMyListActivity.MY_QUESTION_LIST_TYPE){
                    holder.itemBlock = new MyKnowItemBlock(convertView, true);
                }else{
                    holder.itemBlock = new MyKnowItemBlock(convertView, true);
                }
                convertView.setTag(holder);
            }else{
                holder = (MyListItemHolder)convertView.getTag();
            }

            if(question != null && holder != null){
                holder.itemBlock.bindData(question);

                // Listeners are replaced on every bind, so a recycled row acts on the question it
                // shows now, not the one it showed first.
                convertView.setOnClickListener(new QuestionClickListener(this, question, holder));
                // The menu callbacks read activity.selectedPosition rather than this row, so the
                // position and question id are stored before the menu opens. Returning true
                // consumes the long press, so the click listener does not also fire.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        activity.selectedPosition = position;
                        activity.selectedQuestionId = getQuestion(activity.selectedPosition).getQuestionId();
                        showMoreDialog();
                        return true;
                    }
                });
            }
        }

        return convertView;
    }

    public void clearQuestions(){
        if(activity.questionList != null && !activity.questionList.isEmpty()){
            activity.questionList.clear();
        }
    }

    /**
     * On the my-answer list, share only is offered when the question's readCount is "1" and one of
     * its accepted answers (isAccept "1") belongs to the current user. Any other question on that
     * list gets share and delete. The my-question list always gets share and delete, and any other
     * list type gets share only. A new AsynShareDialog replaces activity.shareDialog on each call.
     */
    public void showMoreDialog(){
        String[] menu_1 = {"分享","删除"};
        String[] menu_2 = {"分享"};
        if(activity.listType == KnowMyListActivity.MY_ANSWER_LIST_TYPE){
            Y_Question quesiton = getQuestion(activity.selectedPosition);
            boolean acc = false;
            if(quesiton.getReadCount() != null && quesiton.getReadCount().equalsIgnoreCase("1")){
                List<Y_Answer> answers = quesiton.getAnswers();
                if(answers != null && answers.size() > 0){
                    Y_Answer answer;
                    for(int i=0;i<answers.size();i++){
                        answer = answers.get(i);
                        if(!TextUtils.isEmpty(answer.getIsAccept()) && answer.getIsAccept().equalsIgnoreCase("1")){
                            if(Y_User.isTheSameUser(answer.getUser(), UserInfo.getInstance(context).getY_User())){
                                activity.shareDialog = new AsynShareDialog(context,R.style.MyDialogStyle, menu_2);
                                acc = true;
                                break;
                            }
                        }
                    }
                }
            }
            if(!acc){
                activity.shareDialog = new AsynShareDialog(context,R.style.MyDialogStyle, menu_1);
            }
        }else if(activity.listType == KnowMyListActivity.MY_QUESTION_LIST_TYPE){
            activity.shareDialog = new AsynShareDialog(context,R.style.MyDialogStyle, menu_1);
        }else{
            activity.shareDialog = new AsynShareDialog(context,R.style.MyDialogStyle, menu_2);
        }


        // Index 0 is share and index 1 is delete. Only the two-item menu has an index 1, so
        // share-only menus never reach the delete path.
        activity.shareDialog.setItemClickListener(new ViewIndexCallback() {
            @Override
            public void onViewIndexSelected(View v, int position) {
                switch (position) {
                    case 0://分享
                        Y_Question quesiton = getQuestion(activity.selectedPosition);
                        // Two platform entries are built, and both use the question's content2 as
                        // title and content.
                        ShareMessageBean bean = new ShareMessageBean();
                        List<SharePlatformsBean> list = new ArrayList<SharePlatformsBean>();
                        SharePlatformsBean bean1 = new SharePlatformsBean();
                        bean1.setType("WEIXIN");
                        bean1.setTitle(quesiton.getContent2());
                        bean1.setContent(quesiton.getContent2());
                        list.add(bean1);
                        bean1 = new SharePlatformsBean();
                        bean1.setType("WeiXinFriendSpace");
                        bean1.setTitle(quesiton.getContent2());
                        bean1.setContent(quesiton.getContent2());
                        list.add(bean1);
                        bean.setList(list);
                        // The web link is added only for a non-empty id other than "0". The image
                        // is added only when the question has pictures, using the first one.
                        if(!TextUtils.isEmpty(quesiton.getQuestionId()) && !quesiton.getQuestionId().equals("0")){
                            bean.setWebUrl(BasicApplication.getInstance().getHttpUrl() + "/sns/share/topic/getTopicListByIdV212.action?topicId=" + quesiton.getQuestionId());
                        }
                        if(quesiton.getPictures() != null && quesiton.getPictures().size() > 0){
                            bean.setImageUrl(quesiton.getPictures().get(0).getImgURL());
                        }

                        // The adapter's context must be an Activity for this cast, and
                        // showDeleteDialog makes the same cast.
                        new ShareController().share((Activity)context, bean);
                        activity.shareDialog.dismiss();
                        break;

                    case 1:
                        LogUtil.error(activity.TAG, "showDelComfirmDialog----" + activity.selectedPosition);
                        showDeleteDialog();
                        activity.shareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        activity.shareDialog.setTitle("更多操作");
        activity.shareDialog.show();
    }

    /**
     * Builds the confirm dialog once and keeps it in activity.commonDialog. Its message follows
     * listType at that first call, while the task to run follows listType at click time. Button 0
     * queues deleteQuestionTask or deleteAnswerTask on activity.taskQueue, and button 1 only
     * dismisses.
     */
    public void showDeleteDialog(){
        if(activity.commonDialog == null){
            activity.commonDialog = new CommonDialog(context, new String[]{"确定","取消"});
            activity.commonDialog.setMessagePadding(12, 12, 12, 12);
            if(activity.listType == KnowMyListActivity.MY_QUESTION_LIST_TYPE){
                activity.commonDialog.setMessage("确定删除问题吗？");
            }else if(activity.listType == KnowMyListActivity.MY_ANSWER_LIST_TYPE){
                activity.commonDialog.setMessage("确定删除此问题的所有回答吗？");
            }

            activity.commonDialog.setOnButtonClickListener(new ViewIndexListener() {
                @Override
                public void onViewIndexChanged(View v, int position) {
                    if(position == 0){//确定
                        if(activity.listType == KnowMyListActivity.MY_QUESTION_LIST_TYPE){
                            activity.taskQueue.execute(activity.deleteQuestionTask);
                        }else if(activity.listType == KnowMyListActivity.MY_ANSWER_LIST_TYPE){
                            activity.taskQueue.execute(activity.deleteAnswerTask);
                        }
                        activity.commonDialog.dismiss();
                    }else if(position == 1){//取消
                        activity.commonDialog.dismiss();
                    }
                }
            });
        }

        // Skips show() when the dialog is already up or the Activity is finishing, so repeated
        // requests don't stack and nothing opens over a closing screen.
        if(!activity.commonDialog.isShowing() && !((Activity) context).isFinishing()){
            activity.commonDialog.show();
        }
    }

    final KnowMyListActivity activity;
    final Context context;


    /**
     * Static, so it keeps only the adapter, question and holder passed in and holds no implicit
     * outer reference; getView makes one per bind.
     */
    static class QuestionClickListener implements android.view.View.OnClickListener {

        final KnowMyListAdapter adapter;

        final Y_Question question;

        final MyListItemHolder holder;

        QuestionClickListener(KnowMyListAdapter adapter, Y_Question question, MyListItemHolder holder) {
        	this.adapter = adapter;
            this.question = question;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The switch has only a default branch, so every list type takes the same path.
            switch (adapter.activity.listType) {
                default:
                	// 点击后清除"已采纳未读"标记
                	if (StringUtil.isNotEmpty(question.getIsAcceptedUnread()) && question.getIsAcceptedUnread().equals("1")) {
                		// Only an isAcceptedUnread of exactly "1" is reset. The marker is hidden
                		// through the holder directly, so the change shows without waiting for a
                		// rebind.
                		question.setIsAcceptedUnread("0");
                		holder.itemBlock.setUnreadVisibility(View.GONE);
                    }
                	// The detail screen receives the question id plus isNeedrefresh true;
                	// SearchItemClickListener opens the same screen without that extra.
                	adapter.context.startActivity(new Intent(adapter.context, KnowQuestionDetailActivity.class).putExtra("questionId", question.getQuestionId()).putExtra("isNeedrefresh",true));
                    return;
            }
        }
    }
}
