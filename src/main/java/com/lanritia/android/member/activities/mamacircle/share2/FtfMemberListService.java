/*
 * Loads the FTF member list for a ReplyReqBean, calling FtfMemberListRequest's plain
 * getFtfMemberList for visitors and getFtfMemberListAuth otherwise. loadMemberList and
 * reloadMemberList have the same body, so they route the same request the same way; each prints
 * any exception and returns null.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfMemberListRequest;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ReplyReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfMemberListRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfMemberListService {

	/**
	 * 加载FTF成员列表
	 */
	public BaseRes loadMemberList(ReplyReqBean request) {
		
		FtfMemberListRes ftfMemberListRes = null;
		try {

			// The visitor flag is read on every call, so a login change between calls switches the
			// request variant.
			if (BasicApplication.getInstance().isVisitor()) {
				ftfMemberListRes = (FtfMemberListRes) FtfMemberListRequest.getInstance()
						.getFtfMemberList(request);
			} else {
				ftfMemberListRes = (FtfMemberListRes) FtfMemberListRequest.getInstance()
						.getFtfMemberListAuth(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ftfMemberListRes;
	}

	/**
	 * 刷新FTF成员列表
	 */
	public BaseRes reloadMemberList(ReplyReqBean request){
		
		FtfMemberListRes ftfMemberListRes = null;

        try {
            if (BasicApplication.getInstance().isVisitor()) {
                ftfMemberListRes = (FtfMemberListRes) FtfMemberListRequest.getInstance()
                        .getFtfMemberList(request);
            } else {
                ftfMemberListRes = (FtfMemberListRes) FtfMemberListRequest.getInstance()
                        .getFtfMemberListAuth(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return ftfMemberListRes;
		
	}
}
