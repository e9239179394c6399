/*
 * Shows the contacts held in ContactsLocalStorage and lets the user pick one. The list is loaded
 * in onCreate. A tap sends the contact's number and the session token to getPublicAddress and
 * keeps a spinner up until the reply. On a true status it hands the addresses back to the caller
 * and closes; on any other outcome it shows a toast and stays open.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserCoinsModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.adapter.ContactsToSendCoinAdapter;
import com.jalnobex.tylsinmcwalet.utils.RecyclerItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's synced contacts. A tap asks the server for that contact's addresses and returns
 * them to SendActivity as "User" (ArrayList of CoinDashBoardModel), with the contact's name as
 * "fullname".
 */
public class ContactToSendActivity extends AppCompatActivity implements RecyclerItemClickListener.OnItemClickListener {
    /**
     * The adapter is given this same list object, so the list must be changed in place and
     * followed by a notify call for the view to update.
     */
    private final ArrayList<ContactNumberModel> contactNumberModels = new ArrayList<>();
    private ContactsToSendCoinAdapter contactsAdapter;
    private ApiInterface apiService;
    private KProgressHUD kProgressHUD;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_to_send);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // The value from App.getJsonData goes with every address request as the token argument.
        token = ((App) getApplication()).getJsonData();
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerViewContacts);
        contactsAdapter = new ContactsToSendCoinAdapter(this, contactNumberModels, R.layout.cardview_contact_to_send);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactsAdapter);
        // RecyclerItemClickListener reports taps and long presses to onItemClick and
        // onItemLongClick by adapter position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, this));
        // Emissions are observed on the main thread, where the list is cleared and refilled, so a
        // later emission replaces the list instead of appending to it.
        ContactsLocalStorage.getInstance().fetchAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    contactNumberModels.clear();
                    contactNumberModels.addAll(list);
                    contactsAdapter.notifyDataSetChanged();
                }, e -> Log.d("Error", "" + e.getLocalizedMessage()));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The contact is captured before the request, so the returned name is that of the tapped
        // row even if the list is refilled meanwhile.
        ContactNumberModel contact = contactNumberModels.get(position);
        kProgressHUD.show();
        // Retrofit calls back on the main thread, so the spinner and toasts are touched directly.
        // Each tap sends its own request.
        apiService.getPublicAddress(token, contact.getContactNo()).enqueue(new Callback<UserCoinsModel>() {
            @Override
            public void onResponse(Call<UserCoinsModel> call, Response<UserCoinsModel> response) {
                kProgressHUD.dismiss();
                // Retrofit gives a null body for non-2xx replies, which show the generic toast.
                UserCoinsModel userCoinsModel = response.body();
                if (userCoinsModel == null) {
                    FancyToast.makeText(getApplicationContext(), "No response from server.", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    return;
                }
                // A false status carries the server's reason in msg, which is shown as is, and the
                // activity stays open for another pick.
                if (!userCoinsModel.getStatus()) {
                    FancyToast.makeText(getApplicationContext(), userCoinsModel.getMsg(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("User", userCoinsModel.getData());
                result.putExtra("fullname", contact.getUserName());
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(Call<UserCoinsModel> call, Throwable t) {
                kProgressHUD.dismiss();
                // Network and conversion failures end here, with the exception's message as the
                // toast.
                FancyToast.makeText(getApplicationContext(), t.getLocalizedMessage(), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
