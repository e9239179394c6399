/*
 * Shows the signed-in user's stored contacts in a RecyclerView and filters them as the search bar
 * text changes. onCreateView reads the isMessage flag from the arguments and decodes the user
 * model from the app's stored data, then wires the views and loads the list from
 * ContactsLocalStorage. A pull-to-refresh reads the device address book on a new thread and sends
 * each contact's first number, together with the user's contact number and id, through
 * ChatEventHandler. Replies come back through addressBookChildAdded, which saves the available
 * contacts and reloads the list from storage. The fragment must be hosted by
 * BottomNavigationActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler.ContactSearchListner;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.adapter.PersonAdapter;
import com.jalnobex.tylsinmcwalet.utils.CountryCodeUtil;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.RecyclerSectionItemDecoration;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import de.ulrichraab.rxcontacts.Contact;
import de.ulrichraab.rxcontacts.RxContacts;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class ContactsFragment extends Fragment implements ContactSearchListner,
        SwipeRefreshLayout.OnRefreshListener,
        MaterialSearchBar.OnSearchActionListener {

    /**
     * Passed to PersonAdapter; onCreateView reloads it from the arguments, so the field value set
     * in a constructor is replaced there.
     */
    private boolean isMessage = false;
    private SessionManager sessionManager;

    public ContactsFragment() {
        // The system makes the fragment again through this constructor (after a rotation or a
        // restart); isMessage then comes back from the arguments.
    }

    /**
     * Keeping the flag in the arguments lets a fragment recreated through the empty constructor
     * get the same value back.
     */
    public ContactsFragment(boolean isMessage) {
        this.isMessage = isMessage;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isMessage", isMessage);
        setArguments(arguments);
    }

    @BindView(R.id.recylerViewContacts)
    RecyclerView recyclerView;

    @BindView(R.id.noContactsLayout)
    ConstraintLayout noContactsLayout;

    // Shimmer layout
    private ShimmerFrameLayout shimmerFrameLayout;

    private HelperMethods helperMethods;
    /**
     * One list object is shared with personAdapter. onDataFetched changes it in place, so the
     * adapter sees every update without getting a new list.
     */
    private ArrayList<ContactNumberModel> contactNumberModels;
    private PersonAdapter personAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MaterialSearchBar searchBar;
    private ArrayList<CoinDashBoardModel> coinDashBoardModels;
    private ContactsLocalStorage contactsLocalStorage;
    private UserModel userModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment needs the bundle the flag constructor makes.
        isMessage = requireArguments().getBoolean("isMessage");
        setUserModelData();
        initComponents(view);

        return view;
    }

    /**
     * The app's stored string goes through JWTUtils.decoded and Gson into a UserModel. Any
     * exception is only printed, and userModel then keeps its earlier value, which is null on
     * first use.
     */
    private void setUserModelData() {
        try {

            String data = ((App) getActivity().getApplication()).getJsonData();

            data = JWTUtils.decoded(data);

            Gson gson = new Gson();
            userModel = gson.fromJson(data, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents(View view) {
        helperMethods = new HelperMethods(getActivity());
        sessionManager = new SessionManager(this.getActivity());
        contactNumberModels = new ArrayList<>();
        // The cast throws ClassCastException unless the host activity is BottomNavigationActivity.
        this.coinDashBoardModels = ((BottomNavigationActivity) getActivity()).getCoinDashBoardModels();
        personAdapter = new PersonAdapter(getActivity(), contactNumberModels, this.coinDashBoardModels,
                R.layout.cardview_contacts, getActivity().getSupportFragmentManager(), isMessage);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // From here on, every address-book reply the socket handler gets goes to
        // addressBookChildAdded on this fragment.
        contactsLocalStorage = ContactsLocalStorage.getInstance();
        // Register socket listener for address book
        ChatEventHandler.getInstance().setAddressBookObserver(this::addressBookChildAdded);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(personAdapter);
        // Runs after the adapter is set on the RecyclerView, so the stored contacts land straight
        // in the shown list.
        fetchDBContacts();
        // Set first time to false
        sessionManager.setKeyFirsttime(false);
        // initalize search bar
        searchBar = (MaterialSearchBar) view.findViewById(R.id.searchBar);
        searchBar.setOnSearchActionListener(this);
        Log.d("LOG_TAG", getClass().getSimpleName() + ": text " + searchBar.getText());
        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new Watcher());

    }


    private void fetchDBContacts() {

        // Results come back on the main thread because onDataFetched and onError touch views and
        // the adapter.
        contactsLocalStorage.fetchAll().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataFetched, this::onError);
    }

    /**
     * A new section starts at position 0 and wherever a name's first character differs from the
     * previous one's. For example, with "Anna", "Amir", "Bob", sections start at 0 and 2, with
     * headers "A" and "B". Names must be non-empty, and grouping only holds if the list is sorted
     * by name.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final ArrayList<ContactNumberModel> contactNumberModels) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0
                        || contactNumberModels.get(position).getUserName().charAt(0)
                        != contactNumberModels.get(position - 1).getUserName().charAt(0);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return contactNumberModels.get(position).getUserName().subSequence(0, 1);
            }
        };
    }


    private void onDataFetched(ArrayList<ContactNumberModel> list) {
        // The empty-state layout is only ever hidden here. An empty list leaves its visibility as
        // it was.
        if (list.size() > 0)
            noContactsLayout.setVisibility(View.GONE);
        // Clearing and refilling the shared list, rather than assigning a new one, keeps the
        // adapter pointing at the data it displays.
        contactNumberModels.clear();
        contactNumberModels.addAll(list);
        personAdapter.notifyDataSetChanged();
    }

    /**
     * Each contact from RxContacts is handled on a new thread. The first number from its set loses
     * dashes ("555-0100" becomes "5550100") and its country code, then it is sent with the user's
     * contact number and id. The server's answer arrives later in addressBookChildAdded.
     */
    private void fetchContacts(Context context) {

        Observable<Contact> observable = RxContacts.fetch(context);
        observable.subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Contact>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", throwable.getLocalizedMessage());
                        Log.d("ContactNumbers", throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Contact contact) {
                        ContactNumberModel contactNumberModel = new ContactNumberModel();
                        // Contacts with no phone number are skipped and nothing is sent for them.
                        if (contact.phoneNumbers.size() != 0) {
                            String number = contact.phoneNumbers.iterator().next();
                            number = number.replace("-", "");
                            number = CountryCodeUtil.removeCountryCode(number, context);
                            // A contact starts as not available; only the reply that comes back
                            // can mark it available.
                            contactNumberModel.setAvailable(false);
                            contactNumberModel.setImageUrl("");
                            contactNumberModel.setUserName(contact.displayName);
                            contactNumberModel.setContactNo(number);
                            Log.d("ContactNumbers", contact.displayName + " :" + number);
                            ChatEventHandler.getInstance().emitteContactNumber(contactNumberModel,
                                    userModel.getContactno(), userModel.getId());
                        }

                    }
                });
        // Runs right after subscribing, not when the address book has been read, so the spinner
        // stops before the contacts are sent.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onButtonClicked(int buttonCode) {

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
    }

    /**
     * Swiping shows the spinner and starts the address-book read, using this fragment's context
     * for the content lookup and country codes.
     */
    @Override
    public void onRefresh() {
        final Handler handler = new Handler();
        mSwipeRefreshLayout.setRefreshing(true);
        fetchContacts(getContext());
    }

    /**
     * args[0] must be a JSONObject holding data.user. That object is parsed into a
     * ContactNumberModel, and only a contact marked available is saved. The save then leads to a
     * full reload of the list through onSaved.
     */
    @Override
    public void addressBookChildAdded(Object... args) {
        JSONObject object = (JSONObject) args[0];
        String data = null;
        try {
            data = ((JSONObject) object.get("data")).get("user").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Gson gson = new Gson();
        ContactNumberModel contactNumberModel = gson.fromJson(data, ContactNumberModel.class);
        if (contactNumberModel.isAvailable())
            contactsLocalStorage.addContact(contactNumberModel).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSaved, this::onError);
        Log.d("Address", data);
    }

    /**
     * Errors from the storage reads and saves are only logged; the list keeps its current
     * contents.
     */
    private void onError(Throwable e) {
        Log.d("Error", e.getLocalizedMessage());
    }

    /**
     * Reloads the whole list from storage, so a saved contact shows up in the order storage
     * returns.
     */
    private void onSaved() {
        fetchDBContacts();
        Log.d("onSaved", "data saved");
    }

    /**
     * Each text change passes the whole current search text to the adapter's filter. The other two
     * callbacks do nothing.
     */
    private class Watcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            personAdapter.getFilter().filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
