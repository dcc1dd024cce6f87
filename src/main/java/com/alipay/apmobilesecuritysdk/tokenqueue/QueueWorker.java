package com.alipay.apmobilesecuritysdk.tokenqueue;

class QueueWorker implements Runnable{

	final SecurityTokenManager manager;
	
	QueueWorker(SecurityTokenManager manager){
		this.manager=manager;
	}
	@Override
	public void run() {
		try{
			while(true){
				InitTask task;
				// Taking a task and clearing the worker hold the lock that enqueue holds, so a task
				// added meanwhile is either taken here or starts a fresh worker.
				synchronized(manager){
					task=manager.tasks.pollFirst();
					if(task==null){
						manager.worker=null;
						return;
					}
				}
				task.execute();
			}
		}catch(Throwable t){
			// Clearing this after a throw lets the next enqueue start a fresh worker.
			synchronized(manager){
				manager.worker=null;
			}
		}
	}

}
