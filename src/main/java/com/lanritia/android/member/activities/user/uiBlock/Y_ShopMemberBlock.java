/*
 * Wraps an already-inflated layout as a UI block: it makes the layout visible, hides a text input
 * and wires a checkbox so that ticking it shows the input and unticking hides it. Callers then
 * read isVIP for the checkbox state and getInputTemnCode for the input text, which counts only
 * while the input is shown.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;

public class Y_ShopMemberBlock implements Y_UIBlock
{
    private View         container;
    private EditText     et_input_temncode;
    private CheckBox     isShow;
    private Context      mContext;
    
    private BasicApplication app;
    private static final String TAG = "Y_ShopMemberBlock";
    
    /**
     * The parent view must contain both et_input_temncode and cb_isShow. The input starts hidden
     * so that it matches the unticked box.
     */
    public Y_ShopMemberBlock(View parentView)
    {
        container = parentView;
        container.setVisibility(View.VISIBLE);
        
        mContext = parentView.getContext();
        
        et_input_temncode = (EditText) container.findViewById(R.id.et_input_temncode);
        et_input_temncode.setVisibility(View.GONE);
        
        isShow = (CheckBox) container.findViewById(R.id.cb_isShow);
        isShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    et_input_temncode.setVisibility(View.VISIBLE);
                }
                else{
                    et_input_temncode.setVisibility(View.GONE);
                }
                
            }
        });
    }
    
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id)
    {
        return (T) container.findViewById(id);
    }
    
    /**
     * Does nothing, so the block's state comes only from its views.
     */
    @Override
    public <T> void update(T uiEntity)
    {
    }
    
    @Override
    @Deprecated
    public View getContentView()
    {
        return null;
    }
    
    /**
     * Returns an empty string while the input is hidden, so text typed before the box was unticked
     * is left out of the result but stays in the field.
     */
    public String getInputTemnCode(){        
        if(et_input_temncode == null){
            return "";
        }else if(et_input_temncode.getVisibility() == View.GONE){
            return "";
        }else{
            return et_input_temncode.getText().toString();
        }
        
    }
    
    public boolean isVIP(){
        return isShow.isChecked();
        
    }
}
