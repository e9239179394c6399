/*
 * Contract for the chat socket service: connecting, sending the token, registering observers for
 * server-pushed chat, chat-box and address-book events, emitting requests, and detaching handlers.
 * Methods that return EventService allow chaining, such as connect().setToken(token).
 */
package com.jalnobex.tylsinmcwalet.eventListners.chatHandlers;

import com.github.nkzawa.socketio.client.Socket;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.SendMessageModel;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.ChildonUpdateListner;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatBoxChildAddedListner;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatChildAddedListner;
import com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler.ContactSearchListner;

import java.net.URISyntaxException;

public interface EventService {

     /**
      * In ChatEventHandler, every other method uses the socket this creates, so it must be called
      * first.
      */
     EventService connect() throws URISyntaxException;
     void disconnect();
     EventService setToken(String token);
     void setChildonAddedChatBoxObserver(OnChatBoxChildAddedListner changeListner);
     void setChildonUpdateChatBoxObserver(ChildonUpdateListner onChildUpdated);
     void setAddressBookObserver(ContactSearchListner contactSearchListner);
     EventService emitteChatData(int conversationID,String token,int offset);
     void emitteSeenMessage(int conversationId, int msgId);
     EventService emitteContactNumber(ContactNumberModel model,String token,int userid);
     void setChildChangeMessageObserver(OnChatBoxChildAddedListner changeListner);
     void setChatChildAdded(OnChatChildAddedListner onChildAdded);
     /**
      * Exposes the underlying socket, so a caller can attach handlers outside this interface.
      */
     Socket getSocket();
     void cleanUpChildAdded();
     void startListnerUpdate();
     void cleanUpChildUpdate();
     void cleanUpChatAdded();
     void sendMessage(SendMessageModel model);

}
