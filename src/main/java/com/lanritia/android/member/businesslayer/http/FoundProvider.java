/*
 * Fetches the discovery feed through a lazily created single instance. loadFoundList posts with
 * the access-token helper on the /auth path, while loadFoundListForVisitor posts with the visitor
 * helper on the same path without /auth. Both parse the reply as DiscoveryListRes.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.discovery.DiscoveryListReq;
import com.lanritia.android.member.domain.discovery.DiscoveryListRes;

public class FoundProvider extends ClientDataSupportV3 {

    private Context mContext;
    private final String TAG = getClass().getSimpleName();
    private static FoundProvider instance;


    private FoundProvider(Context context) {
        super(context);
        mContext = context;
    }
    
    /**
     * Synchronized so only one instance is built; the context of the first call is kept and later
     * arguments are ignored.
     */
    public synchronized static FoundProvider getInstance(Context context) {
		if (instance == null) {
			instance = new FoundProvider(context);
		}
		return instance;
	}
    /**
     * 请求动态列表
     * @param request
     * @return
     */
    @SuppressWarnings("unchecked")
	public BaseRes loadFoundList(DiscoveryListReq request) {
        Class<DiscoveryListRes> clazz = DiscoveryListRes.class;
        // The path is appended directly to getHttpIpAddress(), so the base must not end with a
        // slash.
        String httpAddr = getHttpIpAddress() + "/auth/discovery/discoveryIndex.do";
        BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
        return response;
    }
    

    /**
     * 请求动态列表未验证
     * @param request
     * @return
     */
    @SuppressWarnings("unchecked")
	public BaseRes loadFoundListForVisitor(DiscoveryListReq request) {
        Class<DiscoveryListRes> clazz = DiscoveryListRes.class;
        String httpAddr = getHttpIpAddress() + "/discovery/discoveryIndex.do";
        BaseRes response = postDataForVistor(request, clazz, httpAddr);
        return response;
    }
}
