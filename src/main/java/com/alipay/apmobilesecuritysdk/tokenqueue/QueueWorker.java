package com.alipay.apmobilesecuritysdk.tokenqueue;

class QueueWorker implements Runnable{

	final SecurityTokenManager manager;
	
	QueueWorker(SecurityTokenManager manager){
		this.manager=manager;
	}
	@Override
	public void run() {
		try{
			while(!manager.tasks.isEmpty()){
				InitTask task=manager.tasks.pollFirst();
				if(task!=null){
					task.execute();
				}
			}
		}catch(Throwable t){}
		finally{
			// Clearing this, even after a throw, lets the next enqueue start a fresh worker.
			manager.worker=null;
		}
	}

}
