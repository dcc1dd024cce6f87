package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.util.StringUtil;

/**
 * Click listener for one row. It holds that row's question and view holder.
 */
class KnowMyListAdapter$1 implements android.view.View.OnClickListener {

    final KnowMyListAdapter adapter;

    final Y_Question question;

    final MyListItemHolder holder;

    KnowMyListAdapter$1(KnowMyListAdapter knowmylistadapter, Y_Question y_question, MyListItemHolder myListItemHolder) {
    	adapter = knowmylistadapter;
        question = y_question;
        holder = myListItemHolder;
    }

    @Override
    public void onClick(View view) {
        // Every list type goes through the default branch.
        switch (adapter.activity.listType) {
            default:
            	// 点击后清除"已采纳未读"标记
            	if (StringUtil.isNotEmpty(question.getIsAcceptedUnread()) && question.getIsAcceptedUnread().equals("1")) {
            		question.setIsAcceptedUnread("0");
            		holder.itemBlock.setUnreadVisibility(View.GONE);
                }
            	adapter.context.startActivity(new Intent(adapter.context, KnowQuestionDetailActivity.class).putExtra("questionId", question.getQuestionId()).putExtra("isNeedrefresh",true));
                return;
        }
    }
}
