package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

import com.lanritia.android.member.activities.mamaknow.uiblock.HomeFilterListener;

/**
 * Tab callbacks. Type "1", "2" or "3" goes to pageState and tab index 0, 1 or 2 goes to
 * currentTab.
 */
class MamaQAFrag$1 implements HomeFilterListener {
    final MamaQAFrag frag;

    MamaQAFrag$1(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onThirdTab() {
        // pageState is created on demand because a callback may arrive before initViews has built
        // it.
        if(frag.pageState==null)
        	frag.pageState = new QAFragQuestionState(frag);
        frag.pageState.setType("3");
        frag.recommendBlock.setVisibility(View.GONE);
        frag.currentTab = 2;
    }

    @Override
    public void onRecommendTab() {
    	if(frag.pageState==null)
        	frag.pageState = new QAFragQuestionState(frag);
        frag.pageState.setType("1");
        // Only the recommend tab changes currentBlock and schedules a refresh.
        frag.recommendBlock.setVisibility(View.VISIBLE);
        frag.currentBlock = frag.recommendBlock;
        frag.recommendBlock.scheduleRefresh();
        frag.currentTab = 0;

    }

    @Override
    public void onNothing() {
    }

    @Override
    public void onEssenceTab() {
    	if(frag.pageState==null)
    		frag.pageState = new QAFragQuestionState(frag);
        frag.pageState.setType("2");
        frag.recommendBlock.setVisibility(View.GONE);
        frag.currentTab = 1;
    }

    @Override
    public void onStatusLoaded() {
        // Unlike the tab callbacks, the two status callbacks assume pageState already exists.
        frag.pageState.setStatus("1");
        if(frag.pageState.getType().equals("3"));
        else if(frag.pageState.getType().equals("2"))
        {

        }else
        {

        }
    }

    @Override
    public void onStatusReset() {
        frag.pageState.setStatus("0");
        if(frag.pageState.getType().equals("3"))
        {
            frag.recommendBlock.setVisibility(View.GONE);
        }else if(frag.pageState.getType().equals("2"))
        {
            frag.recommendBlock.setVisibility(View.GONE);
        }
    }
}
