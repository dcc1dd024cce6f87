/*
 * Holds the Y_Ftf shown by FtfJoinSeccesActivity together with a fixed reference to that activity;
 * only the Y_Ftf can be replaced, through setFtf.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import com.lanritia.android.member.types.share.Y_Ftf;

public class FtfJoinSuccessData {
		
	final FtfJoinSeccesActivity activity;
	
	private Y_Ftf ftf;	
		
	public FtfJoinSuccessData(FtfJoinSeccesActivity activity,Y_Ftf ftf) {
		this.activity = activity;
		this.ftf = ftf;
	}

	public Y_Ftf getFtf() {
		return ftf;
	}

	public void setFtf(Y_Ftf ftf) {
		this.ftf = ftf;
	}
	
}
