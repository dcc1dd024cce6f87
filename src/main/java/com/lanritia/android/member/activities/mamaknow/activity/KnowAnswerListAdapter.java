/*
 * Feeds a list view with the answers of the question shown by KnowQuestionDetailActivity. Answers
 * live in the adapter's own list, filled by the constructors or addAnswers and trimmed by
 * removeAnswer or clearAnswers. Each row is bound through an AnswerItemHolder kept as the row
 * view's tag, using the activity's questionId, question and tagId.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowAnswerItemBlock;

import java.util.ArrayList;
import java.util.List;

public class KnowAnswerListAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    public KnowAnswerListAdapter(KnowQuestionDetailActivity activity, Context context){
        this.activity = activity;
        this.context = context;
        answers = new ArrayList<Y_Answer>();
    }

    /**
     * Copies the raw List into a new list, so the caller's list is not shared; a null argument
     * makes addAll throw NullPointerException.
     */
    public KnowAnswerListAdapter(KnowQuestionDetailActivity activity, Context context, List answers){
        this.activity = activity;
        this.context = context;
        this.answers = new ArrayList<Y_Answer>();
        this.answers.addAll(answers);

    }

    public void addAnswers(List<Y_Answer> answers){
        if(this.answers == null){
            this.answers = new ArrayList<Y_Answer>();
        }
        if(answers != null){
            this.answers.addAll(answers);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by answer id and removes only the first match. The break right after remove leaves
     * the for-each loop before its iterator can throw ConcurrentModificationException. Nothing
     * here calls notifyDataSetChanged.
     */
    public void removeAnswer(Y_Answer answer){
        if(this.answers != null){
            for(Y_Answer answer2: answers){
                if(answer2.getAnswerId().equals(answer.getAnswerId())){
                    answers.remove(answer2);
                    break;
                }
            }
        }
    }

    /**
     * Returns the smallest answer id, compared as ints, skipping answers whose isAccept is "1", or
     * "" if there is none. Example: ids "12", "7" (accepted) and "9" give "12", then a skip, then
     * 12 > 9 so "9". A non-numeric id throws NumberFormatException.
     */
    public String getMinAnswerId(){
        String minId = "";
        if(answers != null){
            for(Y_Answer answer: answers){
                if(!TextUtils.isEmpty(answer.getIsAccept()) && answer.getIsAccept().equals("1")){//跳过采纳回答
                    continue;
                }
                if(TextUtils.isEmpty(minId)){
                    minId = answer.getAnswerId();
                    continue;
                }
                int id = Integer.parseInt(minId);
                if (!TextUtils.isEmpty(answer.getAnswerId()) && (id > Integer.parseInt(answer.getAnswerId())) ){
                    minId = answer.getAnswerId();
                }
            }
        }
        return minId;
    }

    @Override
    public int getCount() {
        return answers != null && !answers.isEmpty()?answers.size():0;
    }

    public Y_Answer getAnswer(int position) {

        // Returns null for positions at or past the end, and getView then binds nothing.
        return answers != null && !answers.isEmpty() &&  position < answers.size() ?answers.get(position):null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if(context != null){
            Y_Answer answer = getAnswer(position);
            if(answer != null){
                // Each answer gets the activity's questionId and the activity's own question
                // object, whose answers are set to null before it is attached.
                answer.setQuestionId(activity.questionId);
                question = new Y_Question();
                question = activity.question;
                question.setAnswers(null);
                answer.setQuestion(question);
                AnswerItemHolder holder;
                // activity.tagId is applied only when a row is inflated. Recycled rows reuse the
                // holder from the tag and only rebind data.
                if(convertView == null){
                    convertView = View.inflate(context, R.layout.mamaknow_answer_item_layout, null);
                    holder = new AnswerItemHolder(this);
                    holder.itemBlock = new KnowAnswerItemBlock(convertView, true);
                    holder.itemBlock.setReplyText(activity.tagId);
                    convertView.setTag(holder);
                }else{
                    holder = (AnswerItemHolder)convertView.getTag();
                }

                if(holder != null){
                    holder.itemBlock.bindData(answer);
                }
            }
        }

        return convertView;
    }

    private final Context context;

    final KnowQuestionDetailActivity activity;

    private List<Y_Answer> answers;



    private Y_Question question;

    public void clearAnswers(){
        if(answers != null && !answers.isEmpty()){
            answers.clear();
        }
    }
}
