/*
 * Picks one of six FtfListRequest calls from three inputs: the visitor flag, read at call time,
 * and isOwnOnly and sortMode, fixed by the constructor. Visitors get the plain requests and others
 * get the Auth variants. isOwnOnly false gives the general list; true gives the personal create
 * list when sortMode is 0 and the personal list for any other value. loadFtfList and reloadFtfList
 * route identically, so a change to one must be made in both.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfListRequest;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfListReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfListService {

	private boolean isOwnOnly ;
	
	/**
	 * Only compared against 0; e.g. a non-visitor with isOwnOnly true and sortMode 2 gets
	 * getFtfPersonalListAuth.
	 */
	private int sortMode ;
	
	public FtfListService(boolean isOwnOnly, int sortMode) {
		super();
		this.isOwnOnly = isOwnOnly;
		this.sortMode = sortMode;
	}

	public BaseRes loadFtfList(FtfListReqBean request) {

		FtfListRes ftfListRes = null;

		try {
			if (BasicApplication.getInstance().isVisitor()) {
				if(!isOwnOnly){
					ftfListRes = (FtfListRes) FtfListRequest.getInstance()
							.getFtfList(request);
				}else{
					if(sortMode ==  0){
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalCreateList(request);
					}else{
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalList(request);
					}
					
				}
			} else {
				if(!isOwnOnly){
					ftfListRes = (FtfListRes) FtfListRequest.getInstance()
							.getFtfListAuth(request);
				}else{
					if(sortMode ==  0){
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalCreateListAuth(request);
					}else{
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalListAuth(request);
					}
				}
				
			}

		} catch (Exception e) {
			// Any failure, including a failed cast to FtfListRes, is only printed, and the method
			// then returns null.
			e.printStackTrace();
		}

		return ftfListRes;
	}

	/**
	 * Same routing as loadFtfList, with the same null return on failure.
	 */
	public BaseRes reloadFtfList(FtfListReqBean request){
		
		FtfListRes ftfListRes = null;
		try {
			if (BasicApplication.getInstance().isVisitor()) {
				if(!isOwnOnly){
					ftfListRes = (FtfListRes) FtfListRequest.getInstance()
							.getFtfList(request);
				}else{
					if(sortMode ==  0){
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalCreateList(request);
					}else{
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalList(request);
					}
					
				}
			} else {
				if(!isOwnOnly){
					ftfListRes = (FtfListRes) FtfListRequest.getInstance()
							.getFtfListAuth(request);
				}else{
					if(sortMode ==  0){
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalCreateListAuth(request);
					}else{
						ftfListRes = (FtfListRes) FtfListRequest.getInstance()
						.getFtfPersonalListAuth(request);
					}
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ftfListRes;
	}
	
	
}
