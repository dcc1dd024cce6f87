/*
 * Fills the chat database with generated text messages for performance tests, timing and logging
 * each batch. addTestConversations uses chat ids user1 to userN and calls addTestMessages for
 * each, which alternates outgoing and incoming messages and saves each one through ChatDbFacade.
 * All messages take their time from the static lastTimestamp, so times keep rising across calls.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

class TestDataGenerator {

	/**
	 * Zero means unset; shared by every generated message and never reset.
	 */
	static long lastTimestamp = 0;
	
	// Consecutive test messages are spaced ten seconds apart.
	private static long nextTimestamp(){
		// The first call takes the current clock, so a clock of 1000 gives 1000, then 11000, then
		// 21000.
		if(lastTimestamp == 0){
			lastTimestamp = System.currentTimeMillis();
		}else{
			lastTimestamp += 10 * 1000;
		}
		return lastTimestamp;
	}

	
	private static EMMessage createOutgoingMessage(String to){
		EMMessage txtMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody body = new TextMessageBody("send text msg " +  System.currentTimeMillis());
		txtMsg.addBody(body);
		txtMsg.setTo(to);
		txtMsg.setMsgTime(nextTimestamp());
		return txtMsg;
	}
	
	private static EMMessage createIncomingMessage(String from){
		EMMessage txtMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		TextMessageBody body = new TextMessageBody("receive text msg " +  System.currentTimeMillis());
		txtMsg.addBody(body);
		txtMsg.setFrom(from);
		txtMsg.setMsgTime(nextTimestamp());
		
		return txtMsg;
	}
	
	public static void addTestConversations(int conversations, int msgsForEachConv){
		EMLog.debug("db", "[perf] start to add test conversations:" + conversations + " msg:" + msgsForEachConv);
		long start = System.currentTimeMillis();
		for(int i = 1; i <= conversations ; i++){
			String chatId = "user" + i;
			addTestMessages(chatId, msgsForEachConv);
		}
		// Integer division truncates, so 1999 ms is logged as 1.
		long spend = System.currentTimeMillis() - start;
		EMLog.debug("db", "[perf]finished add test conversatoins. time spend(s):" + (spend/1000) );
	}
	
	public static void addTestMessages(String chatId, int number){
		EMLog.debug("db", "start to add test message to:" + chatId + " msgs:" + number );
		long start = System.currentTimeMillis();
		for(int i=0; i<number;i++){
			
			EMMessage msg ; 
			// Even indexes are sent to chatId and odd ones are received from it, so a number of 3
			// gives sent, received, sent.
			if(i%2 == 0){
				msg = createOutgoingMessage(chatId);
				
			}else{
				msg = createIncomingMessage(chatId);
			}
			ChatDbFacade.getInstance().saveMessage(msg);
		}
		long spend = System.currentTimeMillis() - start;
		EMLog.debug("db", "finished add test data. time spend:" + (spend/1000));
		
	}
}
