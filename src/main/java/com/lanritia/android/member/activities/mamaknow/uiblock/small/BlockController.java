/*
 * Redeclares the start, stop, refresh, pause, resume and release methods inherited from
 * BlockLifecycle.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

public interface BlockController extends BlockLifecycle {

	@Override
	void start();
	
	@Override
	void stop();

	@Override
	void refresh();

	@Override
	void pause();

	@Override
	void resume();
	
	@Override
	void release();
}
