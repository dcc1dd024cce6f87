/*
 * Response object that carries a list of PluginVerBean entries on top of the BaseRes fields, with
 * accessors and a toString that builds one log string from every entry.
 */
package com.lanritia.android.member.activities.share.plugin;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class CheckPluginVerRes extends BaseRes {

	@Expose
	private List<PluginVerBean> pluginVerResBeans;

	public List<PluginVerBean> getPluginVerResBeans() {
		return pluginVerResBeans;
	}

	public void setPluginVerResBeans(List<PluginVerBean> pluginVerResBeans) {
		this.pluginVerResBeans = pluginVerResBeans;
	}

	@Override
	public String toString() {
		// A null or empty list gives the fixed text below; otherwise each bean's toString is
		// appended directly after the header, with no separator between entries.
		if(pluginVerResBeans!=null && !pluginVerResBeans.isEmpty()){
			StringBuffer sb = new StringBuffer("CheckPluginVerRes [pluginVerResBeans= below:]");
			for(PluginVerBean bean:pluginVerResBeans){
				sb.append(bean.toString());
			}
			return sb.toString();
		}
		return "plugin list is empty";
	}

}
