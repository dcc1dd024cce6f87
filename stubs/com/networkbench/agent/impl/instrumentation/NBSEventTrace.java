// Stand-in for the NetworkBench APM agent (not served by any registry): a plain stand-in. Click
// traces are taken and nothing is recorded or sent.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

	public static void onClickEvent(View view) {
	}
}
