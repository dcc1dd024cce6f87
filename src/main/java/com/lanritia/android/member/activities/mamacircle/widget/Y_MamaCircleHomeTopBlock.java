/*
 * Wraps the top area of the circle home screen as a Y_UIBlock. It finds the face-to-face area, a
 * divider and a line in its container, hands the area to a Y_HomeRecommendFtfBlock, and on update
 * either hides the area or passes the data on. The container is either given or inflated from
 * mamacircle_home_top.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_HomeRecommendFtfBlock;

public class Y_MamaCircleHomeTopBlock implements Y_UIBlock {
    private final View container;
    
    private Context mContext;
    /**
     * 面对面
     */
    private Y_HomeRecommendFtfBlock ftfBlock;
    private View rl_remind_ftf,line;
    private View divider;

    public Y_MamaCircleHomeTopBlock(View container){
        this.container=container;
        mContext=container.getContext();
        initUI();
    }
    /**
     * mContext is set only by the View constructor, not by this one.
     */
    public Y_MamaCircleHomeTopBlock(Activity act){
        container=act.getLayoutInflater().inflate(R.layout.mamacircle_home_top, null);
        initUI();
    }
    private void initUI(){
        this.rl_remind_ftf = container.findViewById(R.id.rl_remind_ftf);
        this.divider = container.findViewById(R.id.view_diever);
        this.line = container.findViewById(R.id.view_line);
        ftfBlock = new Y_HomeRecommendFtfBlock(rl_remind_ftf,"MamaCircleHomeActivity");
        
    }
    @Override
    public <T> void update(T t) {
        // Non-null data does not make rl_remind_ftf visible here; after a null update it shows
        // again only if ftfBlock.update does that.
        if(t==null){
        	rl_remind_ftf.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            ftfBlock.update(t);
        }
    }

    @Override
    public View getContentView() {
        return container;
    }

}
