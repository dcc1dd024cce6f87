/*
 * Holds one menu entry: a title, an icon resource id, an optional Intent, an enabled flag and an
 * optional list of child entries. Only the four-argument constructor can set enabled to true; the
 * others leave it false. The two-argument and no-argument constructors leave the intent null.
 */
package com.lanritia.android.member.widget.adapter;

import android.content.Intent;

import java.util.List;

public class MenuItem {
    private String title;
    
    private int iconResId;
    
    private Intent intent;
    
    private boolean enabled;
    
    
    
    
    public boolean getEnabled() {
        return enabled;
    }

    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public MenuItem(String title, int iconResId, Intent intent)
    {
    	this.title = title;
    	this.iconResId = iconResId;
    	this.intent = intent;
    	this.enabled = false;
    }
    
    public MenuItem(String title, int iconResId)
    {
    	this.title = title;
    	this.iconResId = iconResId;
    	this.intent =null;
    	this.enabled = false;
    }
    
    public MenuItem(String title, int iconResId, Intent menuActivity, boolean enabled) {
        this.title = title;
        this.iconResId = iconResId;
        this.intent = menuActivity;
        this.enabled = enabled;
    }
    
    /**
     * Null until setSubItems is called; the getter returns the stored list itself.
     */
    private List<MenuItem> subItems;

	public List<MenuItem> getSubItems() {
		return subItems;
	}

	public void setSubItems(List<MenuItem> subItems) {
		this.subItems = subItems;
	}

	public MenuItem(){
    	
    }

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public String getTitle() {
		return title;
	}
	
	public int getIconResId() {
		return iconResId;
	}

}
