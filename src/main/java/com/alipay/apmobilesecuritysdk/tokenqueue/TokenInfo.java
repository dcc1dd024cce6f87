/*
 * Result holder for device id, umid and token, plus the manager that built it.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

public class TokenInfo {
	public String deviceId;
	public String umid;
	public String token;
	
	final SecurityTokenManager owner;
	
	public TokenInfo(final SecurityTokenManager owner){
		this.owner=owner;
	}
	
}
