// Stand-in for the QQ open SDK (not served by any registry), under the short names that the app
// calls: the QQ session. c() tells whether a user is signed in; a(Context) signs out.
package com.tencent.tauth;

import android.content.Context;

public class c {

	boolean signedIn;

	public boolean c() {
		return signedIn;
	}

	public void a(Context context) {
		signedIn = false;
	}
}
