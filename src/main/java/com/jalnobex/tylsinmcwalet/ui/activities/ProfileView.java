/*
 * Shows another user's profile, taken from the serialized ChatBoxData in the "ChatBox" extra:
 * avatar, a name from the "fullname" extra, contact number, and a list of that number's coins
 * loaded from the API. The avatar shrinks as the app bar collapses and opens a full-size dialog
 * when tapped. When a started activity returns OK, the device contacts are read and the first
 * number of each is emitted through ChatEventHandler. Replies arrive at addressBookChildAdded;
 * available contacts are saved to ContactsLocalStorage, the stored list is reloaded, and a stored
 * entry with a matching number replaces the shown name. One progress HUD is shared by the scan,
 * save and load steps.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserCoinsModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler.ContactSearchListner;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.adapter.UserCoinsListAdapter;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.jalnobex.tylsinmcwalet.utils.CountryCodeUtil;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.shashank.sony.fancytoastlib.FancyToast;

import de.ulrichraab.rxcontacts.Contact;
import de.ulrichraab.rxcontacts.RxContacts;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Registered in onCreate as the ChatEventHandler address-book observer, so the
 * ContactSearchListner callback addressBookChildAdded receives the server's replies to emitted
 * contacts.
 */
public class ProfileView extends AppCompatActivity implements ContactSearchListner {

   public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";
    /**
     * The signed-in user read from the session; its contact number and id are sent with every
     * emitted contact.
     */
    private UserModel userModel;
    KProgressHUD kProgressHUD;
    private SessionManager sessionManager;
    ApiInterface apiService;
    private UserCoinsListAdapter userCoinsListAdapter;
    /**
     * Backs userCoinsListAdapter and is cleared and refilled in place, never replaced, so the
     * adapter keeps reading the same list.
     */
    private ArrayList<CoinDashBoardModel> userCoinsDetailsModels;
    private ContactsLocalStorage contactsLocalStorage;
    /**
     * Starts empty and is refilled from local storage by onDataFetched.
     */
    private ArrayList<ContactNumberModel> contactNumberModels;
    private HelperMethods helperMethods;
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    /**
     * Must be present in the intent: onCreate, getUserData, onDataFetched and ShowPopup use it
     * without a null check.
     */
    ChatBoxData chatBoxData;
    /**
     * Read from App in onCreate and passed as the first argument of getPublicAddress.
     */
    String token = "";
    @BindView(R.id.toolbar) Toolbar btnback;
    @BindView(R.id.profileImage)
            CircularImageView profileImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.contact_number)
    TextView contact_number;
    @BindView(R.id.recylerViewReceiveList)
    RecyclerView recylerViewReceiveList;
    Dialog myDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        userModel = HelperMethods.getUserModel(sessionManager);
        contactNumberModels = new ArrayList<>();
        myDialog = new Dialog(this);
        kProgressHUD = KProgressHUD.create(ProfileView.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        apiService = ApiClient.getClient()
                .create(ApiInterface.class);
        final CircularImageView image = findViewById(R.id.profileImage);
        final CollapsingToolbarLayout collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // The avatar scale falls linearly from 1 to 0 over twice the toolbar's minimum
                // height. Example: a minimum height of 100 px gives maxScroll 200; offset -50
                // gives (200 - 50) / 200 = 0.75, and offset -250 gives -0.25, which is clamped to
                // 0 below.
                float maxScroll = ViewCompat.getMinimumHeight(collapsing_toolbar) * 2;
                float percentage = (maxScroll + verticalOffset) / maxScroll;
                image.setScaleX(percentage >= 0 ? percentage : 0);
                image.setScaleY(percentage >= 0 ? percentage : 0);
            }
        });
        this.contactsLocalStorage = ContactsLocalStorage.getInstance();
        // The image, contact number and coin request all come from this extra.
        chatBoxData= (ChatBoxData)getIntent().getSerializableExtra("ChatBox");
        coinDashBoardModels=(ArrayList<CoinDashBoardModel>) getIntent().getSerializableExtra("coinsModel");
        // UserCoinsListAdapter reads the user's own coins from here.
        Constants.coinDashBoardModelArrayList = coinDashBoardModels;
        token = ((App) getApplication()).getJsonData();
        helperMethods=new HelperMethods(this);
        userCoinsDetailsModels = new ArrayList<>();
        // The adapter is built here, before initRecyclerView attaches it, and also receives
        // chatBoxData.
        userCoinsListAdapter=new UserCoinsListAdapter(ProfileView.this,userCoinsDetailsModels,chatBoxData);
        // From here on, replies to emitted contacts reach addressBookChildAdded.
        ChatEventHandler.getInstance().setAddressBookObserver(this::addressBookChildAdded);

        Glide.with(getApplicationContext()).load(chatBoxData.getSenderImage()).into(profileImage);
            // Initial name only; onDataFetched may replace it with the name stored for the same
            // number.
            name.setText(getIntent().getCharSequenceExtra("fullname"));
            contact_number.setText(chatBoxData.getUserContactNumber());


        // The toolbar's navigation icon closes the screen.
        btnback.setNavigationOnClickListener(v->finish());
        for (int i=0;i<contactNumberModels.size();i++){
           String fullName = (String)getIntent().getCharSequenceExtra("fullname");

        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopup(v);
        }
        });

        // initRecyclerView needs the adapter built above; getUserData then fills the adapter's
        // list asynchronously.
        initRecyclerView();
        getUserData();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result starts the scan, whatever the requestCode. The HUD is dismissed once the
        // contacts are read, or when reading them fails.
        if (resultCode == Activity.RESULT_OK) {
            //fetch name from contacts
            kProgressHUD.show();
            fetchContacts(getApplicationContext());
        }
    }

    private void initRecyclerView() {
        recylerViewReceiveList.setLayoutManager(new LinearLayoutManager(ProfileView.this));
        recylerViewReceiveList.setAdapter(userCoinsListAdapter);
    }

    /**
     * Requests the coins of the shown contact number, sending the session token with the call.
     */
    private void getUserData() {

        Call<UserCoinsModel> call=apiService.getPublicAddress(token,chatBoxData.getUserContactNumber());
        call.enqueue(new Callback<UserCoinsModel>() {
            @Override
            public void onResponse(Call<UserCoinsModel> call, Response<UserCoinsModel> response) {
                UserCoinsModel userCoinsModel = response.body();
                // An empty body, as on an HTTP error status, is ignored silently; a false status
                // also leaves the list as it was.
                if (userCoinsModel==null)
                    return;
                if (userCoinsModel.getStatus()){
                    // Clearing first makes a repeated response replace the list rather than append
                    // to it.
                    userCoinsDetailsModels.clear();
                    userCoinsDetailsModels.addAll(userCoinsModel.getData());
                    userCoinsListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<UserCoinsModel> call, Throwable t) {
                // A network failure is shown as an error toast and the list stays empty.
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    /**
     * Contacts are read on a new thread and passed one at a time to onNext; onCompleted or onError
     * ends the scan and closes the HUD.
     */
    private void fetchContacts(Context context) {
                RxContacts.fetch(context)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Contact>() {
                    @Override
                    public void onCompleted() {
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kProgressHUD.dismiss();
                        Log.e("onError", e.getLocalizedMessage());
                        Log.d("ContactNumbers", e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Contact contact) {
                        ContactNumberModel contactNumberModel = new ContactNumberModel();
                        // Contacts without a number are skipped, and only the first number of each
                        // contact is sent.
                        if (contact.phoneNumbers.size() != 0) {

                            // Dashes are stripped before the country code is removed, e.g.
                            // "555-123-4567" becomes "5551234567".
                            String formattedPhoneNumber = contact.phoneNumbers.iterator().next().replace("-", "");
                            String phoneNumber = CountryCodeUtil.removeCountryCode(formattedPhoneNumber, context);
                            // Sent with available false and an empty image URL; the availability
                            // used later comes from the server's reply in addressBookChildAdded.
                            contactNumberModel.setAvailable(false);
                            contactNumberModel.setImageUrl("");
                            contactNumberModel.setUserName(contact.displayName);
                            contactNumberModel.setContactNo(phoneNumber);
                            Log.d("ContactNumbers", contact.displayName + " :" + phoneNumber);
                            // The user's own contact number and id go with each contact.
                            ChatEventHandler.getInstance().emitteContactNumber(contactNumberModel, userModel.getContactno(), userModel.getId());
                        }
                    }
                });
    }

    /**
     * Expects args[0] to be a JSONObject shaped like {"data":{"user":{...}}}; the user object is
     * turned back into a string and mapped onto ContactNumberModel by Gson.
     */
    @Override
    public void addressBookChildAdded(Object[] args) {
        JSONObject data = (JSONObject) args[0];
        String contact = null;
        try {
            contact = ((JSONObject) data.get("data")).get("user").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContactNumberModel contactNumberModel = new Gson().fromJson(contact, ContactNumberModel.class);
        // Only contacts that the reply marks as available are stored; the save completes on the
        // main thread, then onSaved reloads the whole store.
        if (contactNumberModel.isAvailable())
            contactsLocalStorage
                    .addContact(contactNumberModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(()-> onSaved(),e -> onError(e));
        Log.d("Address", contact);
    }

    private void onSaved() {

        // The full store is reloaded instead of appending only the contact just saved.
        fetchDBContacts();
        Log.d("onSaved", "data saved");

    }

    private void fetchDBContacts() {
        contactsLocalStorage.fetchAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDataFetched(list),e -> onError(e));
    }

    /**
     * Each reload replaces contactNumberModels. The first stored entry whose number equals the
     * shown contact number as a string renames the profile and closes the HUD; with no match, the
     * name from the intent stays.
     */
    private void onDataFetched(ArrayList<ContactNumberModel> list) {
        this.contactNumberModels.clear();
        this.contactNumberModels.addAll(list);

        for(int i=0;i<list.size();i++){
            if (chatBoxData.getUserContactNumber().equals(list.get(i).getContactNo())){
                kProgressHUD.dismiss();
                name.setText(list.get(i).getUserName());
                break;
            }
        }
    }

    /**
     * Shared error path for the save and the load: it closes the HUD so the spinner does not stay
     * up.
     */
    private void onError(Throwable e) {
        kProgressHUD.dismiss();
        Log.d("Error", e.getLocalizedMessage());

    }


    /**
     * Reuses the one Dialog created in onCreate, resetting its layout on each call, and loads the
     * same sender image at full size; tapping the close text dismisses it.
     */
    public void ShowPopup(View v) {
        myDialog.setContentView(R.layout.full_size_image_popup);
        TextView txtclose;
        txtclose = myDialog.findViewById(R.id.txtclose);
        ImageView profileImage0=myDialog.findViewById(R.id.profileImage0) ;
        Glide.with(getApplicationContext()).load(chatBoxData.getSenderImage()).into(profileImage0);
        txtclose.setOnClickListener(view -> myDialog.dismiss());
        myDialog.show();
    }

}
