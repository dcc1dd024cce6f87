/*
 * Response carrying a single bravoCount value as a String, on top of the fields inherited from
 * BaseRes.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 合宝教程
 *
 */
public class BravoCourseRes extends BaseRes
{

    @Expose
    private String bravoCount;

	public String getBravoCount()
	{
		return bravoCount;
	}

	public void setBravoCount(String bravoCount)
	{
		this.bravoCount = bravoCount;
	}
    
    
}
