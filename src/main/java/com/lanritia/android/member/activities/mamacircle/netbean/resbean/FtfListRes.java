/*
 * A list reply holding the ftf items as FtfBean, a second list of MdlResBean and a selectType
 * string, on top of BaseRes's fields. Each list is null if its key is absent.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.MdlResBean;

import java.util.List;

public class FtfListRes extends BaseRes {
	@Expose
	private List<FtfBean> ftfBeanResList;
	@Expose
	private List<MdlResBean> mdlBeanList;
	@Expose
	private String selectType;

	public List<FtfBean> getFtfBeanResList() {
		return ftfBeanResList;
	}

	public List<MdlResBean> getMdlBeanList() {
		return mdlBeanList;
	}

	public String getSelectType() {
		return selectType;
	}
}
