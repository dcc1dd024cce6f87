/*
 * Copies a chat room's id and name from a JSON object onto a room model. When
 * hasOwnerAffAndMemInfo is true, it also copies the optional owner, description, user limit,
 * affiliation count and affiliation list.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatRoomJsonParser {
	
	/**
	 * Throws JSONException when "id" or "name" is missing. In the flag branch only keys present in
	 * the JSON are applied, so absent keys leave the model's earlier values.
	 */
	static  void parseRoomInfo(EMMultiUserChatRoomModelBase multiChatRoom, boolean hasOwnerAffAndMemInfo, JSONObject json) throws JSONException {
		String jid = json.getString("id");
		String roomName = json.getString("name");
		multiChatRoom.setId(jid);
		multiChatRoom.setName(roomName);
		if(hasOwnerAffAndMemInfo){
			String owner = null;
			if(json.has("owner")){
			  owner = json.getString("owner");
			  multiChatRoom.setOwner(owner);
			}
			
			if(json.has("description"))
			    multiChatRoom.description = json.getString("description");
			
			if(json.has("maxusers"))
				multiChatRoom.maxUsers = json.getInt("maxusers");
			
			if(json.has("affiliations_count"))
				multiChatRoom.affiliationsCount = json.getInt("affiliations_count");
			
			// An owner entry overwrites any top-level owner set above, and entries with neither
			// key are skipped; e.g. [{owner:a},{member:b}] gives members [a, b] and owner a.
			if(json.has("affiliations")){
				List<String> affiliations = new ArrayList<String>();
				JSONArray affliationsA = json.getJSONArray("affiliations");
				for(int i=0;i<affliationsA.length();i++){
					JSONObject affliationJson =  affliationsA.getJSONObject(i);
					
					if(affliationJson.has("owner")){
						multiChatRoom.setOwner(affliationJson.getString("owner"));	
						affiliations.add(affliationJson.getString("owner"));	
					}else if(affliationJson.has("member")){
				     	affiliations.add(affliationJson.getString("member"));	
					}
				}
				
				// Members are replaced only when the array exists, and an empty array yields an
				// empty list.
				multiChatRoom.setMembers(affiliations);
			}
		}
		
	}
	
}
