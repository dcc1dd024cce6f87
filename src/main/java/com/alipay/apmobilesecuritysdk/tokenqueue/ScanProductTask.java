/*
 * Handles an uncaught exception on the token worker thread by clearing, under the manager's lock,
 * its worker reference and running flag.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

/**
 * 令牌队列的工作线程异常退出时，清掉线程记录，下次入队会启动新的工作线程
 */
class ScanProductTask implements Thread.UncaughtExceptionHandler {

	final SecurityTokenManager manager;

	ScanProductTask(SecurityTokenManager manager) {
		this.manager = manager;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		synchronized (manager) {
			manager.worker = null;
			manager.running = false;
		}
	}
}
