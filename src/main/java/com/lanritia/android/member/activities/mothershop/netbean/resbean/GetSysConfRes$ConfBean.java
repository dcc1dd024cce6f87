package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * 一项系统配置：code为"01"时conf.hostAddr是统计(PV)上报地址
 */
public class GetSysConfRes$ConfBean {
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

	public static class Conf {
		@Expose
		private String hostAddr;

		public String getHostAddr() {
			return hostAddr;
		}
	}
}
