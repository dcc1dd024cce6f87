/*
 * Pairs a Uri with a display label in public mutable fields.
 */
package com.lanritia.android.member.util;

import android.net.Uri;

public class UriTag {
	public Uri uri=null;
	public String label=null;
	
	public UriTag(Uri uri,String label){
		this.uri=uri;
		this.label=label;
	}	
}
