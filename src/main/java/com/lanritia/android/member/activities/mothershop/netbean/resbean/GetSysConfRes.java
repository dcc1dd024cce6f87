/*
 * Response extending BaseRes with a serviceCall string and a list of code-tagged configuration
 * entries, each wrapping a Conf that holds a host address.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GetSysConfRes extends BaseRes {
	@Expose
	private String serviceCall;
	@Expose
	private List<ConfBean> confList;

	public String getServiceCall() {
		return serviceCall;
	}

	public List<ConfBean> getConfList() {
		return confList;
	}

	/**
	 * 一项系统配置：code为"01"时conf.hostAddr是统计(PV)上报地址
	 */
	public static class ConfBean {
		@Expose
		private String code;
		@Expose
		private Conf conf;

		public String getCode() {
			return code;
		}

		public Conf getConf() {
			return conf;
		}

		/**
		 * Being a static nested class lets Gson create it without an enclosing instance, which
		 * pure inner classes would need.
		 */
		public static class Conf {
			@Expose
			private String hostAddr;

			public String getHostAddr() {
				return hostAddr;
			}
		}
	}
}
