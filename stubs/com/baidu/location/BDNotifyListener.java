// Stand-in for the Baidu location SDK (not served by any registry): a listener for nearing a
// place. The app never registers one, so the stand-in never calls it.
package com.baidu.location;

public abstract class BDNotifyListener {

	public abstract void onNotify(BDLocation location, float distance);
}
