/*
 * Request body for asking the server for content related to one source item. It carries the source
 * module and id, the target modules, a month flag and a per-module result cap. Each field has
 * Gson's @Expose, so it is written whenever the serializer keeps only exposed fields. The defaults
 * are source module "6", month flag "1" and a cap of 1.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class GetIntersectReq extends BaseReq {
	
	// 'F'=>课程，Q=>妈咪问答，'R'=>妈咪必看，'6'=>营养专辑，'M'=>杂志，'C'=>商品，'G'=>品牌故事，'H'=>育儿百科', 'U'=>发现，'U01'=>我的已参加的活动
	@Expose
	private String fromModule = "6";
	// 课程id，问题id，杂志id，商品id，品牌故事id，发现活动id
	@Expose
	private String fromId;
	// 'F'=>课程，'R'=>妈咪必看，'6'=>营养专辑，'M'=>杂志，'C'=>商品，'G'=>品牌故事，'H'=>育儿百科
	@Expose
	private String targetModules;
	// 当targetModule为课程，妈咪必看，营养专辑时，需要传此字段
	@Expose
	private String checkMonth = "1";
	// 每模块返回数据最多条数，可以是0
	@Expose
	private int size = 1;

	public String getFromModule() {
		return fromModule;
	}

	public void setFromModule(String fromModule) {
		this.fromModule = fromModule;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getTargetModules() {
		return targetModules;
	}

	public void setTargetModules(String targetModules) {
		this.targetModules = targetModules;
	}

	public String getCheckMonth() {
		return checkMonth;
	}

	public void setCheckMonth(String checkMonth) {
		this.checkMonth = checkMonth;
	}

	public int getSize() {
		return size;
	}

	/**
	 * The value is stored as given, with no range check, so a negative size is sent unchanged.
	 */
	public void setSize(int size) {
		this.size = size;
	}

}
