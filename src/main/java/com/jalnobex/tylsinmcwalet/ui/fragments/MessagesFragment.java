/*
 * Shows the user's chat conversations as a list and keeps it in step with live chat events. Stored
 * chats and contacts are read from local storage when the view is created, and the chats again on
 * every resume; the chat list is rebuilt in place, newest first. The fragment registers itself
 * with ChatEventHandler. Add and update events are reposted to the UI thread, merged into the list
 * by user contact number, and written back to storage. The adapter holds the same list objects, so
 * each change ends with a notify call.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxResponse;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.ChildonUpdateListner;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatBoxChildAddedListner;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.ChatBoxAdapter;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Acts as the chat box add and update observer for ChatEventHandler and as the click listener for
 * the new-chat button. The connection callbacks it must implement do nothing.
 */
public class MessagesFragment extends Fragment implements OnChatBoxChildAddedListner, ChildonUpdateListner, View.OnClickListener {

    @BindView(R.id.recylerViewChatBox)
    RecyclerView recyclerViewChatBox;

    private ChatBoxAdapter chatBoxAdapter;
    private SessionManager sessionManager;
    private UserModel userModel;
    private ImageView imageView;
    private String token;


    private TextView textView;

    private ChatboxLocalStorage chatboxLocalStorage;
    private ContactsLocalStorage contactsLocalStorage;
    /**
     * These are the rows the adapter shows. The adapter receives this exact list, so within one
     * view the list is cleared and refilled, never reassigned.
     */
    private ArrayList<ChatBoxData> chatBoxModels;
    /**
     * Shared the same way with the adapter, and refilled in place from contact storage.
     */
    private ArrayList<ContactNumberModel> contactNumberModels;

    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private CardView newChat;
    /**
     * Created on the first getInstance call and reused afterwards, so every later request gets the
     * same fragment object and fields.
     */
    private static MessagesFragment instance;

    public MessagesFragment() {

    }

    public static MessagesFragment getInstance() {
        if (instance == null){
            instance = new MessagesFragment();
        }
        return instance;
    }

    /**
     * Reloads stored chats each time the fragment resumes. On first display this follows the load
     * in initComponents; each load clears the list first, so rows are not duplicated.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "onResume called");
        fetchDbChats();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        ButterKnife.bind(this, view);

        sessionManager = new SessionManager(getActivity());
        userModel = HelperMethods.getUserModel(sessionManager);
        imageView = view.findViewById(R.id.view_background);
        textView = view.findViewById(R.id.noConvoText);

        newChat = view.findViewById(R.id.btnnewchat);
        newChat.setOnClickListener(this);

        initComponents();
        return view;
    }


    private void initComponents() {
        chatBoxModels = new ArrayList<>();
        contactNumberModels = new ArrayList<>();

        // Requires the host to be BottomNavigationActivity. Its coin list goes to the adapter as
        // returned.
        coinDashBoardModels = ((BottomNavigationActivity)getActivity()).getCoinDashBoardModels();

        chatBoxAdapter = new ChatBoxAdapter(getActivity(), chatBoxModels, userModel, contactNumberModels, coinDashBoardModels);
        chatboxLocalStorage = ChatboxLocalStorage.getInstance();
        contactsLocalStorage = ContactsLocalStorage.getInstance();

        recyclerViewChatBox.setAdapter(chatBoxAdapter);
        recyclerViewChatBox.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewChatBox.setItemAnimator(new DefaultItemAnimator());
        recyclerViewChatBox.addItemDecoration(new SimpleItemDecorator(0));


        token = ((App) getActivity().getApplication()).getJsonData();

        // Registers this fragment for both chat box events. The application's token is set on the
        // handler in the same chain that registers the add observer.
        ChatEventHandler.getInstance().setChildonUpdateChatBoxObserver(this);
        ChatEventHandler.getInstance().setToken(token).setChildonAddedChatBoxObserver(this);

        fetchDbChats();
        fetchDBContacts();
    }


    /**
     * Results arrive on the main thread because onDataFetched touches views and the adapter's
     * list. Failures go to onError.
     */
    private void fetchDbChats(){
        this.chatboxLocalStorage.fetchAllChats()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataFetched, this::onError);
    }

    private void fetchDBContacts(){
        this.contactsLocalStorage.fetchAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsDataFetched, this::onError);
    }

    /**
     * Replaces the shared contacts list's contents in place; no adapter notify happens here.
     */
    private void onContactsDataFetched(ArrayList<ContactNumberModel> models){
        contactNumberModels.clear();
        contactNumberModels.addAll(models);
    }

    private void onError(Throwable e){
        FancyToast.makeText(getContext(), e.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    /**
     * Shows the empty-state image and text only when the rebuilt list is empty, and hides them
     * otherwise.
     */
    private void onDataFetched(ArrayList<ChatBoxData> chatBoxData) {
        chatBoxModels.clear();
        getChatBoxModels(chatBoxData);

        if (chatBoxModels.size() > 0) {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }


    // Adds the chats ordered by message time, newest first
    void getChatBoxModels(ArrayList<ChatBoxData> fetchedChatBoxes) {
        try {
            // Repeatedly takes the latest message time left in the copy, appends it and removes
            // it. Times 5, 9, 7 come out as 9, 7, 5, and the work grows with the square of the
            // count.
            ArrayList<ChatBoxData> remainingChatBoxes = new ArrayList<>(fetchedChatBoxes);
            // Runs once per fetched entry. Empty input appends nothing but still notifies the
            // adapter.
            for (int i = 0; i <= fetchedChatBoxes.size() - 1; i++) {
                ChatBoxData maxValueEntry = Collections.max(remainingChatBoxes,
                        (e1, e2) -> e1.getMessageTime().compareTo(e2.getMessageTime()));

                chatBoxModels.add(maxValueEntry);
                remainingChatBoxes.remove(maxValueEntry);
            }
            chatBoxAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
            // Any exception, such as a null message time in compareTo, is only logged. The entries
            // appended before it stay in the list.
            Log.e("getChatModels", exception.getMessage());
        }
    }


    @Override
    public void onChildAdded(Object[] args) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The first event argument is cast to JSONObject and turned back into text so Gson
                // can map it onto ChatBoxResponse.
                JSONObject data = (JSONObject) args[0];
                String dataobj = data.toString();
                Gson gson = new Gson();
                ChatBoxResponse chatBoxResponse = gson.fromJson(dataobj, ChatBoxResponse.class);

                // A false status shows the no-conversation text and leaves the list untouched.
                if (!chatBoxResponse.getStatus()) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }

                ChatBoxData chatBoxData = chatBoxResponse.getChatBoxData();
                int chatBoxIndex = foundIndex(chatBoxData);
                // Events carrying the signed-in user's own contact number are not merged. The
                // adapter is still notified and the empty-state views hidden below.
                if ( !chatBoxData.getUserContactNumber().equals(userModel.getContactno())){
                    // For a known contact, the five fields are copied onto the listed entry rather
                    // than replacing it.
                    if (chatBoxIndex > -1){
                        chatBoxModels.get(chatBoxIndex).setLastMessage(chatBoxData.getLastMessage());
                        chatBoxModels.get(chatBoxIndex).setMessageTime(chatBoxData.getMessageTime());
                        chatBoxModels.get(chatBoxIndex).setMessageCount(chatBoxData.getMessageCount());
                        chatBoxModels.get(chatBoxIndex).setLoginStatus(chatBoxData.getLoginStatus());
                        chatBoxModels.get(chatBoxIndex).setSenderImage(chatBoxData.getSenderImage());

                        // Only entries with a count above zero move to the top. An entry at index
                        // 3 with count 2 goes to index 0, and entries at 0 to 2 shift down one.
                        if (chatBoxModels.get(chatBoxIndex).getMessageCount() > 0){
                            ChatBoxData tempChatBoxData = chatBoxModels.get(chatBoxIndex);
                            chatBoxModels.remove(chatBoxIndex);
                            chatBoxModels.add(0, tempChatBoxData);
                            chatBoxAdapter.notifyItemMoved(chatBoxIndex, 0);
                        }

                        // Storage gets the incoming data, not the listed entry; success only logs.
                        chatboxLocalStorage.updateChatBox(chatBoxData)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> onDataAdded(), t -> onError(t));

                        imageView.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.INVISIBLE);

                    }else {
                        // An unknown contact is stored and appended at the end, not placed by
                        // message time.
                        chatboxLocalStorage.addChatBox(chatBoxData)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> onDataAdded(), t -> onError(t));

                        chatBoxModels.add(chatBoxData);
                    }
                }
                chatBoxAdapter.notifyDataSetChanged();
                imageView.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.INVISIBLE);
            }
        };
        // The socket keeps this fragment as its listener after the fragment has left its
        // activity; such an event is dropped, and the list is read again from storage and the
        // server when the chat tab opens.
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(runnable);
    }


    private void onDataAdded(){
        Log.d("dataAdded", "Successfully added");
    }


    @Override
    public void onChildUpdated(Object[] args) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unlike onChildAdded, no status check comes before reading the chat data.
                JSONObject data = (JSONObject) args[0];
                String dataobj = data.toString();
                Gson gson = new Gson();
                ChatBoxResponse chatBoxResponse = gson.fromJson(dataobj, ChatBoxResponse.class);
                ChatBoxData chatBoxData = chatBoxResponse.getChatBoxData();

                // Both branches find the first entry with the same user contact number. The stream
                // path needs API 24; its null result makes indexOf return -1 unless the list holds
                // a null.
                int pos = 0;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pos = chatBoxModels.indexOf(foundEntry(chatBoxModels, chatBoxData));
                } else {
                    pos = foundIndex(chatBoxData);
                }

                // With no contact match, storage is still updated. The list is then searched by
                // conversation id, and a match is replaced at the top by the incoming data, but
                // only when the incoming count is above zero.
                if (pos == -1){
                    chatboxLocalStorage.updateChatBox(chatBoxData)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> onDataAdded(), t -> onError(t));

                    for (int i = 0; i < chatBoxModels.size(); i++) {
                        if (chatBoxModels.get(i).getConversationId().equals(chatBoxData.getConversationId()) && chatBoxData.getMessageCount() > 0){
                            chatBoxModels.remove(i);
                            chatBoxModels.add(0, chatBoxData);
                            break;
                        }
                    }
                } else {
                    // On a contact match, the same field copy and move-to-top rule as onChildAdded
                    // apply, followed by the storage update.
                    chatBoxModels.get(pos).setLastMessage(chatBoxData.getLastMessage());
                    chatBoxModels.get(pos).setMessageTime(chatBoxData.getMessageTime());
                    chatBoxModels.get(pos).setMessageCount(chatBoxData.getMessageCount());
                    chatBoxModels.get(pos).setLoginStatus(chatBoxData.getLoginStatus());
                    chatBoxModels.get(pos).setSenderImage(chatBoxData.getSenderImage());

                    if (chatBoxModels.get(pos).getMessageCount() > 0){
                        ChatBoxData tempChatBoxData = chatBoxModels.get(pos);
                        chatBoxModels.remove(pos);
                        chatBoxModels.add(0, tempChatBoxData);
                    }

                    chatboxLocalStorage.updateChatBox(chatBoxData)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> onDataAdded(), t -> onError(t));

                }
                // A full refresh, with no per-item move notice as in onChildAdded.
                chatBoxAdapter.notifyDataSetChanged();
            }
        };
        // Dropped once the fragment has left its activity, as in onChildAdded.
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(runnable);
    }

    /**
     * Completion and connection events are not acted on.
     */
    @Override
    public void onChildCompletion(Object[] args) {

    }

    @Override
    public void onConnect(Object[] args) {

    }

    @Override
    public void onDisconnect(Object[] args) {

    }

    @Override
    public void onConnectError(Object[] args) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Returns the matching element, or null when none matches. Needs API 24 for streams.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ChatBoxData foundEntry(Collection<ChatBoxData> chatBoxData, ChatBoxData chatBoxModel) {
        // Matches on user contact number alone, the same key foundIndex uses, so both lookups in
        // onChildUpdated agree.
        return chatBoxData.stream()
                .filter(listed -> listed.getUserContactNumber().equals(chatBoxModel.getUserContactNumber()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Scans the displayed list in order and returns the first index whose user contact number
     * matches, or -1 when none does, including on an empty list.
     */
    private int foundIndex(ChatBoxData chatBoxModel) {
        for (int i = 0; i < chatBoxModels.size(); i++) {
            if (chatBoxModels.get(i).getUserContactNumber().equals(chatBoxModel.getUserContactNumber())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Through the host activity, the new-chat button swaps in a ContactsFragment built with
        // true and selects bottom navigation item 1.
        if(v.getId() == R.id.btnnewchat){
            ContactsFragment contactsFragment =  new ContactsFragment(true);
            ((BottomNavigationActivity)getActivity()).loadFragment(contactsFragment);
            ((BottomNavigationActivity)getActivity()).setBottomNavigationPostion(1);
        }
    }
}
