/*
 * Runs one conversation screen of a wallet chat. It shows the history of the conversation passed
 * in the "ChatBox" extra, posts text messages, and lets the user send coin to the contact in one
 * of two ways: from a coin picker row, or by tagging a coin with "@" inside the message text.
 * Incoming events arrive through ChatEventHandler in onChildAdded and are stored through
 * ChatMessegesViewModel. The stored list, observed as LiveData, rebuilds the on-screen list.
 * Transfers go through the Retrofit ApiInterface, behind a local payment password and then a
 * one-time code when each is enabled. Shared fields such as pAddress, coinSymbol and the two tag
 * flags link the picker, the text watcher and the send paths.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ChatMessage;
import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.MessageResponse;
import com.jalnobex.tylsinmcwalet.data.models.SendAmountModel;
import com.jalnobex.tylsinmcwalet.data.models.SendMessageModel;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.models.TransactionKeyModel;
import com.jalnobex.tylsinmcwalet.data.models.UserCoinsModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.eventListners.childEventListners.OnChatChildAddedListner;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.adapter.ChatMessagesAdapter;
import com.jalnobex.tylsinmcwalet.ui.adapter.CustomAdapter;
import com.jalnobex.tylsinmcwalet.ui.adapter.RecyclerViewHorizontalListAdapter;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.utils.TimeUtils;
import com.jalnobex.tylsinmcwalet.viewmodel.ChatMessegesViewModel;
import com.jalnobex.tylsinmcwalet.viewmodel.CoinsViewModel;
import com.shashank.sony.fancytoastlib.FancyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subjects.PublishSubject;

/**
 * Chat Activity
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener
, OnChatChildAddedListner, SwipeRefreshLayout.OnRefreshListener, RecyclerItemClickListener.OnItemClickListener{

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.chat_layout)
    ConstraintLayout chat_layout;
    @BindView(R.id.avatar)
    CircleImageView profileImage;
    @BindView(R.id.editTextChat)
    EditText editTextChat;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.recyclerViewChat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.coinAmount_editText)
    EditText coinAmount_editText;
    @BindView(R.id.llTyping)
    LinearLayout llTyping;
    @BindView(R.id.tvTyping)
    TextView tvTyping;
    private ChatMessagesAdapter chatMessagesAdapter;
    /**
     * Backing list shared with chatMessagesAdapter; the LiveData observer rebuilds it, and local
     * sends and onChildAdded append to it, each change followed by notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> chatMessages;
    private ChatBoxData chatBoxModel;
    private HelperMethods helperMethods;
    private ChatMessageEntity chatMessageEntity;
    private UserModel userModel;
    List<ChatMessageEntity> chatMessageEntityList;
    static ChatActivity chatActivity;
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private CoinsViewModel coinsViewModel;
    ChatMessegesViewModel chatMessegesViewModel;
    PublishSubject<String> subject;
    CustomAdapter customAdapter;
    private ArrayList<CoinDashBoardModel> userCoinsDetailsModels;
    /**
     * Last position tapped in the horizontal coin picker; only onItemClick writes it.
     */
    private int symbolPosition;
    private  ImageView btnemoji;
    SessionManager sessionManager;
    private ApiInterface apiService;
    private List<TransactionKeyModel> transactionKeyModels;
    private RecyclerViewHorizontalListAdapter recyclerViewHorizontalListAdapter;
    Chip chipView;
    View coin_chips;
    ConstraintLayout btnSend_Layout;
    private ImageView open_coinImageView, closeChatCoins_ImageView;
    @BindView(R.id.btnSend_CoinChip)
    ImageView btnSend_Coins_chip;
    /**
     * Amount parsed by the latest send attempt; sendAmountTagged resets it to 0 first, so a
     * message with no digits fails the positive-amount check.
     */
    double amnt = 0.0;
    /**
     * The signed-in user's own contact number, set in onCreate and passed as the contact argument
     * of both transfer requests.
     */
    String contact = "";
    ConstraintLayout  rl_bottom;
    /**
     * True for three seconds after a pull to refresh. While set, incoming messages not already
     * listed are inserted at the top instead of appended, and automatic scrolling to the last row
     * is skipped.
     */
    private boolean isRefreshed = false;
    /**
     * isCoinTagged is set while the coin picker row is open and gates sendAmount from the send
     * chip. isCoinTaggedinChat is set once a coin is chosen from the "@" spinner, and it makes the
     * normal send button transfer coin instead of posting text.
     */
    private boolean isCoinTagged = false, isCoinTaggedinChat = false ;
    private RecyclerView recyclerView;
    /**
     * Raw session token from App, passed to the address and transfer requests; setUserModel
     * decodes the same value.
     */
    private String token = "";
    private Parcelable recyclerViewState;
    String userContactName = "";
    /**
     * Expected payment password, derived in onCreate from data and key and compared with the
     * dialog input.
     */
    private String pinCodeUserData = "";
    private String data = "";
    private Spinner spin;
    /**
     * Built in onCreate as user id, underscore, contact number; for example id 42 with contact
     * 5550100 gives "42_5550100".
     */
    private String key = "";
    /**
     * Debounce window in milliseconds for subject: a text value is forwarded only after edits
     * pause this long.
     */
    private static final long KEY_TIMER = 100;
    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Offset sent with the next history request on pull to refresh. It starts at 5 and grows by 5
     * after each refresh, so successive refreshes ask for 5, 10, 15; the first load uses 0.
     */
    private int offSet = 5;

    View rootView;
    EmojIconActions emojIcon;
    /**
     * Public address and symbol of the contact's currently chosen coin. They are set from the
     * first coin on load, then by the picker row or the "@" spinner, and both send methods read
     * them.
     */
    private String pAddress = "";
    private String coinSymbol = "";
    /**
     * Accumulates debounced text from subject, each new value prepended to the existing text.
     */
    private String coinwithamount = "";
    /**
     * Progress HUD built in onCreate; the transfer failure callbacks dismiss it.
     */
    KProgressHUD kProgressHUD;

    public static ChatActivity getInstance(){
        if(chatActivity==null){
            chatActivity = new ChatActivity();
        }
        return chatActivity;
    }

    /**
     * Best-effort wipe of the app cache directory; any exception is printed and swallowed, so the
     * caller gets no result.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first, removing each child before its directory. The first child that fails to
     * delete stops the walk and returns false, leaving the rest in place. A null path, or one that
     * is neither file nor directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Opens the coin spinner only when the whole field equals "@", which happens when "@" is typed
     * into an empty field; an "@" typed after other text does not match.
     */
    private final TextWatcher ChatTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (sequence.toString().equals("@")) {
                spin.performClick();
                startSpinner();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Installs the spinner's selection listener. Picking a coin appends its symbol to the message,
     * stores its address and symbol, and sets isCoinTaggedinChat, which sends the send button down
     * the sendAmountTagged path. It also adds a watcher that pushes every later edit of the field
     * into subject.
     */
    public void startSpinner() {
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                editTextChat.append(userCoinsDetailsModels.get(i).getSymbol());
                pAddress = userCoinsDetailsModels.get(i).getpAddress();
                coinSymbol = userCoinsDetailsModels.get(i).getSymbol();
                isCoinTaggedinChat = true;
                editTextChat.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        subject.onNext(editable.toString());
                    }

                });

            }

            // With nothing selected, the tag is cleared so the send button posts plain text again.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editTextChat.append("");
                isCoinTaggedinChat = false;
            }
        });

    }

    /**
     * Set here Signed-in User Modal.
     */
    private void setUserModel(){
        try {
            // Decodes the payload of the session token and maps it onto UserModel. On any
            // exception the stack trace is printed and userModel keeps its previous value;
            // onCreate reads userModel right after this call.
            String decodePayload = JWTUtils.decoded(((App)getApplication()).getJsonData());
            userModel = new Gson().fromJson(decodePayload, UserModel.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set Recycler View Horizontally.
     */
    private void horizontalRecylerView() {
        // Called only from getUserData, after recyclerViewHorizontalListAdapter exists. Stacking
        // from the end lays items out from the trailing edge. Taps reach onItemClick through
        // RecyclerItemClickListener with the tapped position.
        recyclerView = findViewById(R.id.horizontal_recylerView);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalLayoutManagaer.setStackFromEnd(true);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setAdapter(recyclerViewHorizontalListAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),recyclerView ,this));
        recyclerViewHorizontalListAdapter.notifyDataSetChanged();
    }

    /**
     * Spacing decoration. Horizontal mode pads every side by space, and the one-argument
     * constructor leaves that flag false, giving vertical mode. Vertical mode pads every item's
     * bottom and only the first item's top. With space 8, item 0 gets 8 above and 8 below and item
     * 1 gets 0 above and 8 below, so all gaps are 8.
     */
    class SimpleItemDecorator extends RecyclerView.ItemDecoration {

        int space;
        boolean isHorizontalLayout;

        public SimpleItemDecorator(int space) {
            this.space = space;
        }
        public SimpleItemDecorator(int space, boolean isHorizontalLayout) {
            this.space = space;
            this.isHorizontalLayout = isHorizontalLayout;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (isHorizontalLayout) {
                outRect.bottom = space;
                outRect.right = space;
                outRect.left = space;
                outRect.top = space;
            } else {
                outRect.bottom = space;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space;
                } else {
                    outRect.top = 0;
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before any @BindView field below is used.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Must come before the userModel reads further down in this method.
        setUserModel();


        recyclerView = findViewById(R.id.horizontal_recylerView);
        chipView = findViewById(R.id.chip_view);

        rl_bottom = findViewById(R.id.rl_bottom);
        btnSend_Layout = findViewById(R.id.btnLayout);
        coin_chips = findViewById(R.id.coin_chips);

        open_coinImageView = findViewById(R.id.open_coinImageView);
        open_coinImageView.setOnClickListener(this);

        closeChatCoins_ImageView = findViewById(R.id.closechatCoins_imageView);
        closeChatCoins_ImageView.setOnClickListener(this);

        btnSend_Coins_chip.setOnClickListener(this);

        transactionKeyModels = new ArrayList<>();
        sessionManager = new SessionManager(getApplicationContext());
        // One Retrofit service instance serves the dashboard, address and transfer calls.
        apiService = ApiClient.getClient().create(ApiInterface.class);

        token = ((App)getApplication()).getJsonData();

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        data = userModel.getData();
        key = userModel.getId() + "_" + userModel.getContactno();
        contact = userModel.getContactno();
        spin = findViewById(R.id.spinner);
        rootView = findViewById(R.id.chat_layout);
        btnemoji = findViewById(R.id.emoji_btn);
        userCoinsDetailsModels = new ArrayList<>();
        subject = PublishSubject.create();
        // Pipeline for tagged text. A value reaches the subscriber only after KEY_TIMER ms with no
        // newer one, and onBackpressureLatest keeps only the newest pending value. For example,
        // typing "@btc 1", "@btc 12" and "@btc 12.5" quickly yields the single value "@btc 12.5".
        subject.debounce(KEY_TIMER, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .subscribe(s -> {coinwithamount = s.concat(coinwithamount);});

        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary
        );

        textViewTitle.setOnClickListener(this);
        editTextChat.addTextChangedListener(ChatTextWatcher);

        // Computed once here from the decoded user data and key; later changes to the stored
        // password are not seen on this screen.
        pinCodeUserData = HelperMethods.getPaymentPass(data, key);

        customAdapter = new CustomAdapter(getApplicationContext(), userCoinsDetailsModels);
        spin.setAdapter(customAdapter);

        // Attaches the emoji button to the chat field; the cast requires the layout's editTextChat
        // to be an EmojiconEditText.
        emojIcon = new EmojIconActions(this,rootView,(EmojiconEditText)editTextChat,btnemoji);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                Log.e("Keyboard","open");
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard","close");
            }
        });

        // initComponents reads the "ChatBox" extra into chatBoxModel, and getUserData reads
        // chatBoxModel, so this order is required.
        initComponents();
        getUserData();
    }

    private void initComponents(){

        coinDashBoardModels = new ArrayList<>();
        // Loads the user's coin dashboard for the session currency and publishes it to Constants
        // for other screens. A successful response with a null body or null data throws
        // NullPointerException, which is treated as a deleted account and signs the user out. On a
        // network failure the list stays empty.
        apiService.getDashBoardData2(
                sessionManager.getCurrencySymbol(),
                userModel.getId(),
                App.the().getJsonData()
        ).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if(response.isSuccessful()){
                    try {
                        StatusModel statusModel = response.body();
                        coinDashBoardModels.addAll(statusModel.getData());
                        Constants.coinDashBoardModelArrayList = coinDashBoardModels;
                    }catch (NullPointerException e){
                        onAccountDelete();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {

            }
        });
        helperMethods = new HelperMethods(this);
        // The caller must pass a ChatBoxData under "ChatBox"; every later step reads its
        // conversation id or contact number.
        chatBoxModel = (ChatBoxData) getIntent().getSerializableExtra("ChatBox");
        // Requests the conversation's newest page at offset 0 and registers this activity for
        // onChildAdded callbacks.
        ChatEventHandler.getInstance()
                .emitteChatData(chatBoxModel.getConversationId(), ((App)getApplication()).getJsonData(), 0)
                .setChatChildAdded(ChatActivity.this);

        this.chatMessages = new ArrayList<>();
        // The adapter gets chatMessages itself, so every mutation of the list below must be
        // followed by notifyDataSetChanged.
        this.chatMessagesAdapter = new ChatMessagesAdapter(this, this.chatMessages, chatBoxModel, transactionKeyModels);

        coinsViewModel = ViewModelProviders.of(this)
                .get(CoinsViewModel.class);

        chatMessegesViewModel = ViewModelProviders.of(this)
                .get(ChatMessegesViewModel.class);

        // Each change to the stored conversation clears chatMessages and rebuilds it from the
        // entities, so a local echo that is not stored yet drops out until its stored copy
        // arrives. It scrolls to the end only when older history is not being paged in.
        chatMessegesViewModel.getAllChatMesseges(chatBoxModel.getConversationId()).observe(this, new Observer<List<ChatMessageEntity>>() {
            @Override
            public void onChanged(List<ChatMessageEntity> chatMessageEntities) {
                chatMessageEntityList = chatMessageEntities;
                chatMessages.clear();
                for(ChatMessageEntity chatMessageEntity: chatMessageEntityList){
                    ChatMessage chatMessage = new ChatMessage(
                            chatMessageEntity.getId(),
                            chatMessageEntity.getReply(),
                            chatMessageEntity.isReadStatus(),
                            chatMessageEntity.getCreatedAt(),
                            chatMessageEntity.getUpdatedAt(),
                            chatMessageEntity.getSenderId(),
                            chatMessageEntity.getConversationId(),
                            null,
                            true,
                            false,
                            null
                            );
                    chatMessages.add(chatMessage);
                }
                if (!isRefreshed)
                moveToLastIndex();
                chatMessagesAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewChat.setAdapter(chatMessagesAdapter);
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        // Keeps the bottom rows visible when the list's bottom edge rises, such as when the
        // keyboard opens. For example, bottom moving from 1800 to 1100 scrolls the list by 700.
        recyclerViewChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                if (bottom < oldBottom)
                {
                    recyclerViewChat.scrollBy(0, oldBottom - bottom);
                }
            }
        });

        // Contact display name from the "fullname" extra, reused for the title and passed on to
        // the profile screen.
        userContactName = (String) getIntent().getCharSequenceExtra("fullname");
        textViewTitle.setText(userContactName);
        Glide.with(getApplicationContext()).load(chatBoxModel.getSenderImage()).into(profileImage);
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        editTextChat.setOnClickListener(this);
    }

    /**
     * Signs out locally. It clears session flags and the cache, empties both view model stores,
     * opens LandingActivity as a fresh task, and drops the chat event registrations. It then
     * empties the chat box and contact databases asynchronously, closes the socket and finishes.
     * The database clears can complete after finish, and their callbacks do nothing.
     */
    public void onAccountDelete(){

        sessionManager.setLoggined(false);

        sessionManager.setKeyUserId("");
        deleteCache(getApplicationContext());

        coinsViewModel.deleteAll();
        chatMessegesViewModel.deleteAll();
        Intent intent = new Intent(ChatActivity.this, LandingActivity.class);
        // These flags clear the back stack, so back cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        ChatEventHandler.getInstance().cleanUpChatAdded();
        ChatEventHandler.getInstance().cleanUpChildAdded();
        ChatEventHandler.getInstance().cleanUpChildUpdate();

        ChatActivity activity = this;
        ChatboxLocalStorage.getInstance().clearDB()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ()->{
                            // On complete
                            activity.onSuccess();
                            },
                        e -> {
                            // on Error
                            activity.onError(e);
                        }
                );

        ContactsLocalStorage.getInstance().clearDB()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ()->{
                            // On complete
                            activity.onSuccess();
                            },
                        e -> {
                            // on Error
                            activity.onError(e);
                        }
                );
        App.the().getSocketService().close();
        finish();
    }

    private void onSuccess(){

    }

    private void onError(Throwable throwable){

    }

    /**
     * Guards against an empty list, where position -1 would be invalid; the jump is not animated.
     */
    private void moveToLastIndex(){
        if (this.chatMessagesAdapter.getItemCount() > 0) {
            this.recyclerViewChat.scrollToPosition(this.chatMessagesAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.avatar: {
                Intent i = new Intent(getApplicationContext(), ProfileView.class);
                i.putExtra("coinsModel", coinDashBoardModels);
                i.putExtra("fullname", userContactName);
                i.putExtra("ChatBox", chatBoxModel);
                startActivity(i);
                break;
            }
            // Same as the avatar case, but it also republishes the dashboard list to Constants
            // before opening the profile.
            case R.id.textViewTitle: {
                Intent i = new Intent(getApplicationContext(), ProfileView.class);
                i.putExtra("coinsModel", coinDashBoardModels);
                i.putExtra("fullname", userContactName);
                i.putExtra("ChatBox", chatBoxModel);
                Constants.coinDashBoardModelArrayList = coinDashBoardModels;
                startActivity(i);
                break;
            }
            case R.id.btnBack:
                finish();
                break;
            // Emptiness is judged after escaping and whitespace before it. An empty field shows an
            // error; a field of only spaces leaves onClick at once through the return. Otherwise
            // the text becomes a transfer when a coin was tagged with "@", or a posted message.
            case R.id.btnSend:
                 String chatMessage = editTextChat.getText().toString();
                 final boolean onlyspaces = chatMessage.matches("^\\s*$");
                 // escapeJava turns control characters and quotes into escape sequences; a line
                 // break becomes a backslash followed by n. That escaped form is what is shown
                 // locally and sent.
                 chatMessage = StringEscapeUtils.escapeJava(chatMessage);
                if (chatMessage.isEmpty()) {
                    editTextChat.setError(getString(R.string.error_empty));
                } else if (onlyspaces) {
                    // reject entire string
                    return;
                } else {
                    // With a coin tagged, the amount is read from the message text. The payment
                    // password dialog runs first when it is enabled, and it chains on to the
                    // one-time code dialog; without a password, only the code dialog runs, if
                    // enabled.
                    if (isCoinTaggedinChat) {
                        if (sessionManager.getPaymentPass()) {
                            showPayPasswordDialog(false);
                        } else if (userModel.isGoogleEnable()) {
                            showOTPDialog(false);
                        } else {
                            sendAmountTagged("");
                        }
                    } else {

                        // Local echo: the message shows at once with a local-time stamp.
                        // onChildAdded later matches it by the same stamp and text and marks it
                        // delivered instead of adding a second row.
                        editTextChat.setText("");
                        ChatMessage message = new ChatMessage();
                        message.setReply(chatMessage);
                        String time = TimeUtils.getLocal(TimeUtils.getUTC());
                        message.setUpdatedAt(time);
                        message.setSenderId(userModel.getId());
                        message.setCoinTagged(false);
                        chatMessages.add(message);
                        ChatEventHandler.getInstance()
                                .sendMessage(new SendMessageModel(
                                        chatMessage,
                                        userModel.getContactno(),
                                        chatBoxModel.getUserContactNumber(),
                                        TimeUtils.getUTC(),
                                        userModel.getId().intValue()
                                ));
                        // The count already includes the echo just added, so the target position
                        // is at least 0.
                        recyclerViewChat.smoothScrollToPosition(chatMessagesAdapter.getItemCount() - 1);
                        chatMessagesAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Tapping the field jumps to the newest message.
            case R.id.editTextChat:
                moveToLastIndex();
                break;
            // Opens the coin picker: it hides the keyboard, shows the coin row and send chip, and
            // hides the normal input bar. Failure to hide the keyboard is ignored.
            case R.id.open_coinImageView:
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editTextChat.getWindowToken(), 0);
                } catch (Exception e) {
                    // keyboard could not be hidden; ignore
                }
                recyclerView.setVisibility(View.VISIBLE);
                closeChatCoins_ImageView.setVisibility(View.VISIBLE);
                coin_chips.setVisibility(View.VISIBLE);
                btnSend_Layout.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                isCoinTagged = true;
                break;
            // The send chip transfers coin only when the picker was opened, after whichever
            // verification dialogs apply. Either way it restores the normal input bar at once,
            // before any dialog or request finishes.
            case R.id.btnSend_CoinChip:
                if(isCoinTagged) {
                    if (sessionManager.getPaymentPass())
                        showPayPasswordDialog(true);
                    else if (userModel.isGoogleEnable())
                        showOTPDialog(true);
                    else
                        sendAmount("");
                }
                recyclerView.setVisibility(View.GONE);
                closeChatCoins_ImageView.setVisibility(View.GONE);
                coin_chips.setVisibility(View.GONE);
                btnSend_Layout.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
                break;
            // Closing the picker clears isCoinTagged, so the send chip will not transfer until the
            // picker is opened again.
            case R.id.closechatCoins_imageView:
                isCoinTagged = false;
                recyclerView.setVisibility(View.GONE);
                closeChatCoins_ImageView.setVisibility(View.GONE);
                coin_chips.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);
                btnSend_Layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnect(Object[] args) {

    }

    @Override
    public void onConnectError(Object[] args) {

    }

    @Override
    public void onDisconnect(Object[] args) {

    }

    /**
     * Handles one incoming message event on the UI thread. args[0] is a JSONObject, parsed into
     * MessageResponse, and its update time is converted to local time before anything else uses
     * it.
     */
    @Override
    public void onChildAdded(Object[] args) {
        runOnUiThread(() -> {
            String chatData = ((JSONObject)args[0]).toString();
            MessageResponse messageResponse = new Gson().fromJson(chatData, MessageResponse.class);
            String time = TimeUtils.getLocal(messageResponse.getData().getMessage().getUpdatedAt());
            messageResponse.getData().getMessage().setUpdatedAt(time);
            ChatMessage message = messageResponse.getData().getMessage();
            chatMessageEntity = new ChatMessageEntity(
                    message.getId(),
                    message.getReply(),
                    message.getReadStatus(),
                    message.getCreatedAt(),
                    message.getUpdatedAt(),
                    message.getSenderId(),
                    message.getConversationId()
            );
            chatMessegesViewModel.insert(chatMessageEntity);
            // The entity is inserted before this check, so messages of other conversations are
            // stored too, but only this conversation's messages change the visible list.
            if (!chatBoxModel.getConversationId().equals(message.getConversationId()))
                return;
            int i;
            // Both branches match on local updatedAt plus reply text. The stream version needs API
            // 24 and yields an element that indexOf turns into a position; the loop version
            // returns the index directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                i = this.chatMessages.indexOf(foundIndex(chatMessages, message));
            }else {
                i = foundIndex(messageResponse.getData().getMessage());
            }

            // No match means a message with no local echo, such as one from the contact or from an
            // older page. During a refresh it goes to the top, otherwise to the bottom. A match is
            // the echo of our own send, now marked delivered.
            if (i == -1) {
                messageResponse.getData().getMessage().setDelievered(true);
                if (isRefreshed)
                    this.chatMessages.add(0, messageResponse.getData().getMessage());
                else
                    this.chatMessages.add(messageResponse.getData().getMessage());
            } else {
                this.chatMessages.get(i).setDelievered(true);
            }

            // Only the contact's unread messages are reported as seen; our own messages are
            // skipped.
            if (!message.getSenderId().equals(userModel.getId())) {
                if (!message.getReadStatus())
                    ChatEventHandler.getInstance().emitteSeenMessage(chatBoxModel.getConversationId(), message.getId());
            }
            if (!isRefreshed) {
                moveToLastIndex();
            }
            Log.d("Position", "" + i);
            chatMessagesAdapter.notifyDataSetChanged();
            Log.d("Data", chatData);
            // Each handled event also ends any refresh spinner that is still showing.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    private void onDataAdded(){
        Log.d("dataAdded", "Successfully added");
    }

    /**
     * Asks for the payment password and checks it against pinCodeUserData. Empty input, input
     * shorter than 8 characters and a mismatch each set an error and keep the dialog open. On a
     * match the dialog closes and either chains to the one-time code dialog or sends at once.
     * fromCoinChipView chooses sendAmount, which uses the picker's amount field, over
     * sendAmountTagged, which uses the amount in the message text.
     */
    public void showPayPasswordDialog(final boolean fromCoinChipView) {

        ProgressDialog mProgressDialog = new ProgressDialog(this);
        LayoutInflater layoutInflater = LayoutInflater.from(ChatActivity.this);
        mProgressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        mProgressDialog.setMessage(getString(R.string.pleasewait));

        View promptsView = layoutInflater.inflate(R.layout.payment_password, null);
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ChatActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();

        final EditText editTextPayPass = promptsView
                .findViewById(R.id.editTextPayPass);

        alertDialog.setView(promptsView);

        promptsView.findViewById(R.id.btnEnterCode).setOnClickListener(v -> {
            final String pinCode = editTextPayPass.getText().toString();
            if (pinCode.isEmpty()) {
                editTextPayPass.setError(getString(R.string.error_empty));
            } else if (pinCode.length() < 8) {
                editTextPayPass.setError(getString(R.string.error_lenght));
            } else if (!pinCode.equals(pinCodeUserData)) {
                editTextPayPass.setError(getString(R.string.error_notmatch));
            } else if (pinCode.equals(pinCodeUserData)) {
                alertDialog.cancel();
                //send amount
                if (userModel.isGoogleEnable())
                    showOTPDialog(fromCoinChipView);
                else if (fromCoinChipView) {
                    sendAmount("");
                } else {
                    sendAmountTagged("");
                }
            } else {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Called by the event handler when a history load completes; it ends the refresh spinner
     * before the timer in onRefresh does.
     */
    @Override
    public void onChildCompletion(Object[] args) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Calls cleanUpChatAdded, the counterpart of the setChatChildAdded registrations made in
     * initComponents and onRefresh, before teardown.
     */
    @Override
    protected void onDestroy() {
        ChatEventHandler.getInstance().cleanUpChatAdded();
        super.onDestroy();
    }

    /**
     * Returns the first message whose updatedAt and reply equal the given one's, or null when none
     * does.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ChatMessage foundIndex(Collection<ChatMessage> arrayList, ChatMessage message){
        return arrayList
                .stream()
                .filter(s-> message.getUpdatedAt().equals(s.getUpdatedAt()) && message.getReply().equals(s.getReply()))
                .findFirst()
                .orElse(null);

    }

    /**
     * Index-based form of the same match, for API levels below 24; returns -1 when nothing
     * matches.
     */
    private int foundIndex(ChatMessage message){
        for(int i = 0; i < this.chatMessages.size(); i++){
            if(this.chatMessages.get(i).getUpdatedAt().equals(message.getUpdatedAt()) && this.chatMessages.get(i).getReply().equals(message.getReply())){
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes the chat when the result for request code 49374 comes back RESULT_OK with a
     * "result" extra of "finish".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode: " +requestCode+" resultCode: "+resultCode);
        if (requestCode == 49374 && resultCode == RESULT_OK && data != null && data.getStringExtra("result").equals("finish")) {
            finish();
        }
    }

    /**
     * Bound in onCreate; onRefresh, onChildAdded and onChildCompletion toggle its spinner.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Pull to refresh loads older history. It drops the current registration, registers again with
     * the current offSet, then advances offSet by 5. For three seconds isRefreshed stays true, so
     * older messages arriving in that window go to the top and the list does not jump to the end.
     */
    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        mSwipeRefreshLayout.setRefreshing(true);
        isRefreshed =true;
        ChatEventHandler.getInstance().cleanUpChatAdded();
        ChatEventHandler.getInstance()
                .emitteChatData(chatBoxModel.getConversationId(), ((App)getApplication()).getJsonData(), offSet)
                .setChatChildAdded(ChatActivity.this);
        offSet+=5;

        // By then the older page has come: new messages go below again, scrolled to.
        handler.postDelayed(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            isRefreshed = false;
        }, 3000);
    }

    /**
     * Sends the amount typed in the picker's amount field to the chosen coin address. For example,
     * "0.25" parses to 0.25, passes the positive check and is sent with code, the user's contact
     * and id, pAddress, token and coinSymbol. Empty input and amounts of zero or less set field
     * errors. Text that is not a number throws NumberFormatException, and the catch swallows it.
     */
    public void sendAmount(String code) {
        try {
            // Reloads the user from the session so flags and ids are current for this request.
            userModel = HelperMethods.getUserModel(sessionManager);
            String amount = coinAmount_editText.getText().toString();
            if (!amount.equals("")) {
                amnt = Double.parseDouble(amount);
                final String pAddressKey = pAddress;
                if (amnt > 0.0) {

                    apiService.sendAmount(
                            code,
                            contact,
                            userModel.getId(),
                            amnt,
                            pAddressKey,
                            token,
                            coinSymbol
                    ).enqueue(new Callback<SendAmountModel>() {
                        @Override
                        public void onResponse(Call<SendAmountModel> call, Response<SendAmountModel> response) {
                            if (response.isSuccessful()) {
                                final SendAmountModel sendAmountModel = response.body();
                                // A false status shows the server message as a warning. A true
                                // status with a manual transaction shows it as info and posts
                                // nothing to the chat.
                                if (sendAmountModel.getStatus()) {
                                    if (!sendAmountModel.getManualTrnsaction()) {
                                        // Posts a transfer notice into the chat. The transaction
                                        // data has square brackets and double quotes stripped, so
                                        // ["ab12"] becomes ab12.
                                        ChatEventHandler.getInstance().sendMessage(new SendMessageModel(
                                                amount+" "+coinSymbol+" has been transferred successfully.\n"
                                                +"Tx-ID: "
                                                +sendAmountModel.getData().replaceAll("\\[|\\]|\"", ""),
                                                userModel.getContactno(),
                                                chatBoxModel.getUserContactNumber(),
                                                TimeUtils.getUTC(),
                                                userModel.getId().intValue()
                                        ));
                                        moveToLastIndex();   // an empty chat has no last row to scroll to
                                        chatMessagesAdapter.notifyDataSetChanged();
                                        editTextChat.setText("");
                                        isCoinTagged = false;
                                        FancyToast.makeText(
                                                getApplicationContext(),
                                                sendAmountModel.getMsg(),
                                                Toast.LENGTH_LONG,
                                                FancyToast.SUCCESS,
                                                false
                                        ).show();
                                    } else {
                                        FancyToast.makeText(
                                                getApplicationContext(),
                                                sendAmountModel.getMsg(),
                                                Toast.LENGTH_LONG,
                                                FancyToast.INFO,
                                                false
                                        ).show();
                                    }
                                } else {
                                    FancyToast.makeText(
                                            getApplicationContext(),
                                            sendAmountModel.getMsg(),
                                            Toast.LENGTH_LONG,
                                            FancyToast.WARNING,
                                            false
                                    ).show();
                                }
                            }
                        }

                        // On a network failure the error text is shown and the picker tag is
                        // cleared.
                        @Override
                        public void onFailure(Call<SendAmountModel> call, Throwable t) {

                            kProgressHUD.dismiss();
                            isCoinTagged = false;
                            FancyToast.makeText(
                                    getApplicationContext(),
                                    t.getLocalizedMessage(),
                                    Toast.LENGTH_LONG,
                                    FancyToast.ERROR,
                                    false
                            ).show();
                        }
                    });
                } else {
                    coinAmount_editText.setError("Please enter an amount");
                }
            } else {
                coinAmount_editText.setError("Not a valid amount");
            }
        } catch (Exception e) {
            // invalid input is ignored
        }
    }

        public void sendAmountTagged (String code){
            try {
            String amountText = "";
            userModel = HelperMethods.getUserModel(sessionManager);
                Pattern p = Pattern.compile("\\d+\\.?\\d*"); // the pattern to search for
                Matcher m = p.matcher(editTextChat.getText().toString());
                amnt = 0;

                // if we find a match, get the group
                if (m.find()) {
                    // we're only looking for one group, so get it
                    amountText = editTextChat.getText().toString().substring(m.start(), m.end());
                    amnt = Double.parseDouble(amountText);
                }
                if (amnt <= 0) {
                    showSnackBar("Not a valid amount");
                } else {
                    final double amnts = amnt;
                    final String pAddressKey = pAddress;
                    // The matched text, not the parsed double, goes into the chat notice, so
                    // "12.50" stays "12.50".
                    String sentAmountText = amountText;
                    apiService.sendAmount(
                            code,
                            contact,
                            userModel.getId(),
                            amnts,
                            pAddressKey,
                            token,
                            coinSymbol
                    ).enqueue(new Callback<SendAmountModel>() {
                        @Override
                        public void onResponse(Call<SendAmountModel> call, Response<SendAmountModel> response) {
                            if (response.isSuccessful()) {

                                // A null body throws NullPointerException here, and the catch
                                // shows it as an error toast.
                                try {
                                    final SendAmountModel sendAmountModel = response.body();

                                    if (sendAmountModel.getStatus()) {
                                        ChatEventHandler.getInstance().sendMessage(new SendMessageModel(
                                                sentAmountText + " " + coinSymbol + " has been transferred successfully.\n"
                                                        + "Tx-ID: "
                                                        + sendAmountModel.getData().replaceAll("\\[|\\]|\"", ""),
                                                userModel.getContactno(),
                                                chatBoxModel.getUserContactNumber(),
                                                TimeUtils.getUTC(),
                                                userModel.getId().intValue()
                                        ));
                                        moveToLastIndex();   // an empty chat has no last row to scroll to
                                        chatMessagesAdapter.notifyDataSetChanged();
                                        editTextChat.setText("");
                                        // Clearing the tag means the next press of the send button
                                        // posts plain text unless a coin is tagged again.
                                        isCoinTaggedinChat = false;
                                        FancyToast.makeText(
                                                getApplicationContext(),
                                                sendAmountModel.getMsg(),
                                                Toast.LENGTH_LONG,
                                                FancyToast.SUCCESS,
                                                false
                                        ).show();
                                    } else {
                                        FancyToast.makeText(
                                                getApplicationContext(),
                                                sendAmountModel.getMsg(),
                                                Toast.LENGTH_LONG,
                                                FancyToast.WARNING,
                                                false
                                        ).show();
                                    }
                                }catch (NullPointerException e){
                                    FancyToast.makeText(
                                            getApplicationContext(),
                                            e.getLocalizedMessage(),
                                            Toast.LENGTH_LONG,
                                            FancyToast.ERROR,
                                            false
                                    ).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SendAmountModel> call, Throwable t) {

                            kProgressHUD.dismiss();
                            isCoinTagged = false;
                            FancyToast.makeText(
                                    getApplicationContext(),
                                    t.getLocalizedMessage(),
                                    Toast.LENGTH_LONG,
                                    FancyToast.ERROR,
                                    false
                            ).show();
                        }
                    });
                }
            } catch (Exception e) {
                // invalid input is ignored
            }
        }

    /**
     * Fetches the contact's coins with their public addresses. On success the spinner list is
     * replaced, the first coin becomes the default for the chip and both send paths, and the
     * horizontal picker is built over the same items in the same order. Picker positions therefore
     * index userCoinsDetailsModels directly. A null body or a false status leaves everything
     * unchanged.
     */
    private void getUserData(){
        apiService.getPublicAddress(token, chatBoxModel.getUserContactNumber()).enqueue(new Callback<UserCoinsModel>() {
            @Override
            public void onResponse(Call<UserCoinsModel> call, Response<UserCoinsModel> response) {
                if(response.isSuccessful()){
                    try {
                        UserCoinsModel userCoinsModel = response.body();


                        if(userCoinsModel!=null) {
                            if (userCoinsModel.getStatus()) {

                                // Clearing before addAll makes a repeated load replace the list
                                // rather than append to it.
                                userCoinsDetailsModels.clear();
                                userCoinsDetailsModels.addAll(userCoinsModel.getData());

                                // a contact whose coins are all hidden has no first coin
                                if (!userCoinsDetailsModels.isEmpty()) {
                                    chipView.setText(userCoinsDetailsModels.get(0).getSymbol().toUpperCase());
                                    pAddress = userCoinsDetailsModels.get(0).getpAddress();
                                    coinSymbol = userCoinsDetailsModels.get(0).getSymbol();

                                    // the icon is set when its download ends
                                    new ConvertImgTDrawable().execute(userCoinsDetailsModels.get(0).getImage());
                                }
                                // The spinner adapter holds userCoinsDetailsModels, so it only
                                // needs a refresh notice after the list changes.
                                customAdapter.notifyDataSetChanged();

                                //Queue the Horizontal Recycler View
                                recyclerViewHorizontalListAdapter = new RecyclerViewHorizontalListAdapter(userCoinsModel.getData(), getApplicationContext());
                                horizontalRecylerView();
                            }
                        }
                    }catch (NullPointerException e){
                        FancyToast.makeText(
                                getApplicationContext(),
                                e.getLocalizedMessage(),
                                Toast.LENGTH_LONG,
                                FancyToast.ERROR,
                                false
                        ).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserCoinsModel> call, Throwable t) {
                FancyToast.makeText(
                        getApplicationContext(),
                        t.getLocalizedMessage(),
                        Toast.LENGTH_LONG,
                        FancyToast.ERROR,
                        false
                ).show();
            }
        });
    }
    /**
     * Downloads and decodes a coin image off the main thread, then sets it as the chip icon on the
     * main thread. Any exception during download yields null, and that null is passed to
     * setChipIcon.
     */
    class ConvertImgTDrawable extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... strings) {
            try {
                InputStream is = new URL(strings[0]).openConnection().getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                return new BitmapDrawable(getResources(), bitmap);
            } catch (Exception e) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable result) {
            chipView.setChipIcon(result);
        }
    }

    /**
     * A picker tap uses the position against userCoinsDetailsModels, which matches the adapter's
     * order. It updates the chip label and the address and symbol that sendAmount will use, and
     * loads the icon asynchronously.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onItemClick(View view, int position) {
    chipView.setText(userCoinsDetailsModels.get(position).getSymbol().toUpperCase());
        symbolPosition = position;
        pAddress = userCoinsDetailsModels.get(position).getpAddress();
        coinSymbol = userCoinsDetailsModels.get(position).getSymbol();
        // the icon is set when its download ends
        new ConvertImgTDrawable().execute(userCoinsDetailsModels.get(position).getImage());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Collects a one-time code and passes it as is to sendAmount or sendAmountTagged, then closes;
     * those send methods read the session user again themselves. The image button opens an
     * authenticator app by package name through openApp.
     */
    private void showOTPDialog(final boolean fromCoinChipView) {

        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        KProgressHUD.create(getApplicationContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        View promptsView = layoutInflater.inflate(R.layout.dialog_google_otp_on_off, null);
        userModel = HelperMethods.getUserModel(sessionManager);

        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).create();
        PinView pinView = promptsView
                .findViewById(R.id.pinView);
        ImageView openGoogleAuthenticator = promptsView.findViewById(R.id.openotpApp);

        promptsView.findViewById(R.id.btnEnterCode).setOnClickListener(v -> {

            String code = pinView.getText().toString();
            if (fromCoinChipView)
                sendAmount(code);
            else
                sendAmountTagged(code);
            alertDialog.cancel();
        });

        alertDialog.setView(promptsView);
        alertDialog.setOnCancelListener(dialogInterface -> alertDialog.dismiss());

        openGoogleAuthenticator.setOnClickListener(view ->
                openApp(getApplicationContext(), "com.google.android.apps.authenticator2"));

        alertDialog.show();
    }


    /**
     * Launches the installed app for packageName. If none is installed, it opens the app's store
     * page through the market scheme, and when nothing handles that scheme, through the store's
     * web page. An exception from that last startActivity is not caught here.
     */
    public static void openApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        } else {
            // no such application
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + packageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName)));
            }
        }
    }

    /**
     * True when the system reports an active network; this alone does not show that the network
     * reaches a server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows a long snackbar anchored on the chat root layout; sendAmountTagged uses it for amount
     * errors.
     */
    void showSnackBar(String msg) {
        Snackbar.make(chat_layout, msg, Snackbar.LENGTH_LONG)
                .show();
    }

}
