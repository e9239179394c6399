/*
 * Wraps one socket.io client connection to the chat server. It sends outgoing requests as JSON
 * payloads and routes server events to whichever listener objects the UI has registered. The
 * socket and the handler are static, so getInstance gives every caller the same handler, and
 * connect() must run before any method that touches mSocket. On connection the identity event
 * stores the server's socket id, which setToken later sends with the token as "clientCredentials",
 * followed by a "getChatBox" request. Observer setters store a listener and attach their handler
 * with off-then-on, and the cleanUp methods detach handlers while leaving the stored listeners in
 * place.
 */
package com.jalnobex.tylsinmcwalet.eventListners.chatHandlers;

import android.util.Log;

import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.SendMessageModel;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.ChildonUpdateListner;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatBoxChildAddedListner;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatChildAddedListner;
import com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler.ContactSearchListner;

import java.net.URISyntaxException;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatEventHandler implements EventService {


    private static final String TAG = "ChatEventHandler";
    /**
     * Server event whose first argument is a JSONObject holding "socketid"; connect() attaches
     * onCreate to it.
     */
    private static final String EVENT_CONNECT = "verifyIdentity";
    private static final String EVENT_DISCONNECT = "disconnect";
    private static final String EVENT_CONNECT_ERROR = "connect_error";
    private static final String EVENT_CONNECT_TIMEOUT = "connect_timeout";
    private static final String EVENT_CHILD_ADDED = "chatBoxChildAdded";
    private static final String EVENT_ADDRESSBOOK = "addressBookChildAdded";
    private static final String EVENT_CHILD_ADDED_COMPLETION = "childAddedCompletion";
    private static final String EVENT_CHILD_UPDATED = "chatBoxChildUpdated";
    private static final String EVENT_CHILD_REMOVED = "ChildRemoved";
    private static final String EVENT_CHAT_ADDED = "chatChildAdded";
    private static final String EMITTER_GETCHAT = "getChat";
    private static final String EMITTER_SEENMESSAGE = "messageSeen";
    private static final String EMITTER_CONTACT = "isTyslinUser";
    private static final String EMITTER_CALL_LOG = "create_call_log";
    private static final String EVENT_SEND_MEMSSAGE = "sendMessage";

    /**
     * Receives chat-box added and completion events. Both setChildonAddedChatBoxObserver and
     * setChildChangeMessageObserver assign it, so the later call replaces the earlier listener.
     */
    private OnChatBoxChildAddedListner changeListner;
    private ContactSearchListner contactSearchListner;
    private OnChatChildAddedListner chatChildAddedListner;
    /**
     * Assigned only by setChildonUpdateChatBoxObserver; until then, update events are logged and
     * dropped.
     */
    private ChildonUpdateListner onChildUpdated;

    /**
     * Static, so every caller shares one socket. It is null until connect() runs, and any method
     * that uses it throws a NullPointerException before that.
     */
    private static Socket mSocket;
    /**
     * Singleton reference that getInstance fills lazily; connect, setToken, emitteChatData and
     * emitteContactNumber return it for chaining.
     */
    private static EventService eventService;

    /**
     * Null until the identity event arrives. setToken sends whatever is here at call time, and
     * Android's org.json drops a key put with null, so calling setToken earlier sends no
     * "socket_id".
     */
    private String socketID;

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static EventService getInstance(){
        if (eventService == null){
            eventService = new ChatEventHandler();
        }
        return eventService;
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onConnect");
            if (changeListner !=null){
                changeListner.onConnect(args);
            }

        }
    };

    private Emitter.Listener onCreate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // A payload without "socketid" makes getString throw JSONException, which is logged,
            // and socketID keeps its previous value.
            JSONObject identity = (JSONObject)args[0];
            try {
                socketID = identity.getString("socketid");
                Log.d("SocketID",socketID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Forwards "childAddedCompletion" payloads to changeListner.onChildCompletion.
     */
    private Emitter.Listener chatChildCompletion = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: chatChildCompletion");
            if (changeListner !=null){
                changeListner.onChildCompletion(args);
            }
        }
    };
    /**
     * Attached to "chatBoxChildAdded"; forwards to changeListner.onChildAdded when a listener is
     * set.
     */
    private Emitter.Listener onAdded = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onAdded");
            if (changeListner !=null){
                changeListner.onChildAdded(args);
            }
        }
    };

    /**
     * Attached to "chatChildAdded"; forwards only to chatChildAddedListner, the listener set by
     * setChatChildAdded.
     */
    private Emitter.Listener onChatAdded = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onAdded");
            if (chatChildAddedListner !=null){
                chatChildAddedListner.onChildAdded(args);
            }
        }
    };

    /**
     * Forwards "addressBookChildAdded" payloads to the contact search listener, if one is set.
     */
    private Emitter.Listener onAddressBookAdded = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onAddressBookAdded");
            if (contactSearchListner !=null){
                contactSearchListner.addressBookChildAdded(args);
            }
        }
    };

    /**
     * Forwards "chatBoxChildUpdated" to onChildUpdated, the ChildonUpdateListner set by
     * setChildonUpdateChatBoxObserver, not to changeListner.
     */
    private Emitter.Listener onUpdated = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onUpdated");
            if (onChildUpdated !=null){
                onChildUpdated.onChildUpdated(args);
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onDisconnect");
            if (changeListner !=null){
                changeListner.onDisconnect(args);
            }
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "call: onConnectError");
            if (changeListner !=null){
                changeListner.onConnectError(args);
            }
        }
    };


    @Override
    public EventService connect() throws URISyntaxException {
        // Builds a new socket from the chat_server_url string resource. A malformed URL throws
        // URISyntaxException before mSocket is assigned.
        mSocket = IO.socket(App.the().getString(R.string.chat_server_url));
        /* Add socket events here */
        mSocket.on(EVENT_CONNECT,onCreate);
        // Connecting starts only after the identity handler is attached above, so a verifyIdentity
        // sent right on connection is caught.
        mSocket.connect();
        // Returns the static singleton reference, not this.
        return eventService;
    }



    @Override
    public void disconnect() {
        // Disconnects only when the socket reports connected, so calling disconnect twice is
        // harmless once connect has run.
        if (mSocket.connected()){
            mSocket.disconnect();
        }
    }

    @Override
    public EventService setToken(String token) {
        // Two emits in this order: credentials (socket id plus token), then a "getChatBox" request
        // carrying the token.
        JSONObject credentials = new JSONObject();
        try {
            credentials.put("socket_id",this.socketID);
            credentials.put("token",token);
            mSocket.emit("clientCredentials",credentials);
            JSONObject chatBoxObject = new JSONObject();
            chatBoxObject.put("token",token);
            mSocket.emit("getChatBox",chatBoxObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventService;
    }

    @Override
    public void setChildonAddedChatBoxObserver(OnChatBoxChildAddedListner onChildListner) {

        changeListner = onChildListner;
        // These handlers all report to changeListner; each is taken off first, so a second call
        // (the chat tab opened again) does not deliver every event twice.
        mSocket.off(EVENT_CHILD_ADDED,onAdded).on(EVENT_CHILD_ADDED,onAdded);
        mSocket.off(EVENT_CHILD_UPDATED,onUpdated).on(EVENT_CHILD_UPDATED,onUpdated);
        mSocket.off(EVENT_CHILD_ADDED_COMPLETION,chatChildCompletion).on(EVENT_CHILD_ADDED_COMPLETION,chatChildCompletion);

    }

    @Override
    public void setChildonUpdateChatBoxObserver(ChildonUpdateListner onChildUpdated) {
        // Only stores the listener. The updated event is attached by
        // setChildonAddedChatBoxObserver or startListnerUpdate, so one of those must also run
        // before updates arrive.
        this.onChildUpdated = onChildUpdated;
    }

    @Override
    public void setAddressBookObserver(ContactSearchListner contactSearchListner) {
        this.contactSearchListner = contactSearchListner;
        // off before on keeps a single registration when the address book screen registers more
        // than once.
        mSocket.off(EVENT_ADDRESSBOOK,onAddressBookAdded).on(EVENT_ADDRESSBOOK,onAddressBookAdded);
    }

    @Override
    public EventService emitteChatData(int conversationId, String token, int offset) {

        JSONObject payload = new JSONObject();
        try {
            // The key names, including "offSet", are what this payload sends. The offset is passed
            // through unchanged, so paging through older messages is up to the caller and the
            // server.
            payload.put("conversation_id",conversationId);
            payload.put("token",token);
            payload.put("offSet",offset);
            mSocket.emit(EMITTER_GETCHAT,payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return eventService;
    }

    @Override
    public void emitteSeenMessage(int conversationId, int msgId) {
        JSONObject payload = new JSONObject();
        try {
            // Marks one message as seen in one conversation.
            payload.put("conversation_id",conversationId);
            payload.put("message_id",msgId);
            mSocket.emit(EMITTER_SEENMESSAGE,payload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public EventService emitteContactNumber(ContactNumberModel model,String token, int userid) {

        JSONObject contactObject = new JSONObject();
        JSONObject userObject = new JSONObject();
        try {
            // The token argument is sent under "contactNo", next to the user id, and the model's
            // fields go into a nested "user" object.
            contactObject.put("contactNo",token);
            contactObject.put("userId",userid);


            userObject.put("conversationId",model.getConversationId());
            userObject.put("contactNo",model.getContactNo());
            userObject.put("imageUrl",model.getImageUrl());
            userObject.put("isAvailable",model.isAvailable());
            userObject.put("userName", StringEscapeUtils.unescapeJava(model.getUserName()));
            contactObject.put("user",userObject);
            mSocket.emit(EMITTER_CONTACT,contactObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventService;

    }

    @Override
    public void setChildChangeMessageObserver(OnChatBoxChildAddedListner changeListner) {
        // Replaces any chat-box listener stored in changeListner, then attaches the chatChildAdded
        // handler with off-then-on.
        this.changeListner = changeListner;
        mSocket.off(EVENT_CHAT_ADDED,onChatAdded).on(EVENT_CHAT_ADDED,onChatAdded);
    }

    @Override
    public void setChatChildAdded(OnChatChildAddedListner onChildAdded) {
        this.chatChildAddedListner = onChildAdded;
        // Uses the same off-then-on as setChildChangeMessageObserver, so calling both still leaves
        // a single chatChildAdded handler.
        mSocket.off(EVENT_CHAT_ADDED,onChatAdded).on(EVENT_CHAT_ADDED,onChatAdded);
    }


    @Override
    public Socket getSocket() {
        return mSocket;
    }

    @Override
    public void cleanUpChildAdded() {
        // Detaches only the handler; changeListner stays set, and setChildonAddedChatBoxObserver
        // re-attaches it.
        mSocket.off(EVENT_CHILD_ADDED,onAdded);
    }

    @Override
    public void startListnerUpdate() {
        // Re-attaches the update handler after cleanUpChildUpdate without replacing any stored
        // listener.
        mSocket.off(EVENT_CHILD_UPDATED,onUpdated).on(EVENT_CHILD_UPDATED,onUpdated);
    }

    @Override
    public void cleanUpChildUpdate() {
        mSocket.off(EVENT_CHILD_UPDATED,onUpdated);
    }

    @Override
    public void cleanUpChatAdded() {
        mSocket.off(EVENT_CHAT_ADDED,onChatAdded);
    }

    @Override
    public void sendMessage(SendMessageModel model) {
        // If a put fails, the exception is logged and the partly filled payload is still emitted
        // below.
        JSONObject payload = new JSONObject();

        try {
            payload.put("userid",model.getUserId());
            payload.put("contact_no",model.getSenderContactNumber());
            payload.put("to_contact_no",model.getReceiverContactNumber());
            payload.put("time_stamp",model.getTimeStamp());
            payload.put("message",model.getUserMessage());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit(EVENT_SEND_MEMSSAGE,payload);

    }
}
