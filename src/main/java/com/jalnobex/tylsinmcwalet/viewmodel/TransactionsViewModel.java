/*
 * Drives the wallet home screen: prepare() looks up the default network, then the default wallet,
 * and once the wallet is known starts two repeating jobs, one polling the balance every 8 seconds
 * and one fetching transactions every 10 seconds, each publishing into LiveData that views
 * observe. The polling jobs read the wallet from the defaultWallet LiveData on each tick, so that
 * value must be set before they start. Deleting a wallet looks up the default wallet, deletes it,
 * then calls a logout endpoint; a true status clears the session, chat handlers and local chat and
 * contact stores and restarts at the landing screen.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.data.models.StatusModel;
import com.jalnobex.tylsinmcwalet.data.networks.ApiClient;
import com.jalnobex.tylsinmcwalet.data.networks.ApiInterface;
import com.jalnobex.tylsinmcwalet.entity.ErrorEnvelope;
import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.entity.Transaction;
import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchTransactionsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultNetworkInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.GetDefaultWalletBalance;
import com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo.ChatboxLocalStorage;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsViewModel extends BaseViewModel {

  /**
   * Polling periods in seconds for getBalance and fetchTransactions; both timers use an initial
   * delay of 0, so the first request goes out immediately.
   */
  private static final long GET_BALANCE_INTERVAL = 8;
  private static final long FETCH_TRANSACTIONS_INTERVAL = 10;

  private final MutableLiveData<NetworkInfo> defaultNetwork = new MutableLiveData<>();
  /**
   * Set synchronously in onDefaultWallet, so it already holds the wallet when the polling timers
   * start and read it with getValue.
   */
  private final MutableLiveData<Wallet> defaultWallet = new MutableLiveData<>();
  private final MutableLiveData<Transaction[]> transactions = new MutableLiveData<>();
  private final MutableLiveData<Map<String, String>> defaultWalletBalance = new MutableLiveData<>();
  private final MutableLiveData<String> exportedStore = new MutableLiveData<>();
  /**
   * Written by onExportError, both for export failures and for a logout reply whose status is
   * false.
   */
  private final MutableLiveData<ErrorEnvelope> exportWalletError = new MutableLiveData<>();

  private final ExportWalletInteract exportWalletInteract;
  private final FindDefaultNetworkInteract findDefaultNetworkInteract;
  private final FindDefaultWalletInteract findDefaultWalletInteract;
  private final FetchTransactionsInteract fetchTransactionsInteract;
  private final GetDefaultWalletBalance getDefaultWalletBalance;
  private final DeleteWalletInteract deleteWalletInteract;

  /**
   * Handles for the two repeating timers, disposed in onCleared; deleteAccountDisposable holds the
   * delete-wallet subscription.
   */
  private Disposable balanceDisposable;
  private Disposable transactionDisposable;
  private Disposable deleteAccountDisposable;

  TransactionsViewModel(
          ExportWalletInteract exportWalletInteract,
          DeleteWalletInteract deleteWalletInteract,
          FindDefaultNetworkInteract findDefaultNetworkInteract,
          FindDefaultWalletInteract findDefaultWalletInteract,
          FetchTransactionsInteract fetchTransactionsInteract,
          GetDefaultWalletBalance getDefaultWalletBalance
  ) {
    this.exportWalletInteract = exportWalletInteract;
    this.findDefaultNetworkInteract = findDefaultNetworkInteract;
    this.findDefaultWalletInteract = findDefaultWalletInteract;
    this.getDefaultWalletBalance = getDefaultWalletBalance;
    this.fetchTransactionsInteract = fetchTransactionsInteract;
    this.deleteWalletInteract = deleteWalletInteract;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Stops both polling timers so no further requests are issued after the ViewModel is cleared;
    // the null checks cover the case where prepare never reached onDefaultWallet.
    if (transactionDisposable != null) transactionDisposable.dispose();
    if (balanceDisposable != null) balanceDisposable.dispose();
  }

  public LiveData<NetworkInfo> defaultNetwork() {
    return defaultNetwork;
  }
  public LiveData<Wallet> defaultWallet() {
    return defaultWallet;
  }
  public LiveData<Transaction[]> transactions() {
    return transactions;
  }
  public LiveData<Map<String, String>> defaultWalletBalance() {
    return defaultWalletBalance;
  }
  public LiveData<String> exportedStore() {
    return exportedStore;
  }

  /**
   * Starts the load chain network, then wallet, then balance and transactions; progress is
   * switched off again in onTransactions.
   */
  public void prepare() {
    progress.postValue(true);
    disposable = findDefaultNetworkInteract.find()
        .subscribe(this::onDefaultNetwork, this::onError);
  }

  /**
   * The exported keystore text goes to exportedStore; a failure becomes an ErrorEnvelope with code
   * 1 through onExportError.
   */
  public void exportWallet(Wallet wallet, String password) {
    exportWalletInteract.export(wallet, password)
        .subscribe(exportedStore::postValue, this::onExportError);
  }

  public void fetchTransactions() {
    progress.postValue(true);
    // Ticks at 0 s, 10 s, 20 s and so on; each tick starts a new fetch for the current default
    // wallet and stores that subscription in disposable, replacing the previous handle.
    transactionDisposable = Observable.interval(0, FETCH_TRANSACTIONS_INTERVAL, TimeUnit.SECONDS)
              .doOnNext(v -> disposable = fetchTransactionsInteract.fetch(defaultWallet.getValue())
                     .subscribe(this::onTransactions, this::onError)).subscribe();
  }

  /**
   * The activity is kept for onAccountDeleted and its logout callbacks, which build the session
   * manager, the intent and the snackbars from it.
   */
  public void deleteWallet(Activity activity) {
    findDefaultWalletInteract.find().subscribe(this::onWallet,this::onError);
    this.activity = activity;
  }

  private void onWallet(Wallet wallet) {
    deleteAccountDisposable=deleteWalletInteract.delete(wallet)
            .subscribe(this::onAccountDeleted,this::onError);
  }

  /**
   * Runs after the wallet is deleted; the returned wallets array is not used. It asks the server
   * to log the user out, sending the app's JSON data and the device MAC address, and handles the
   * reply asynchronously through Retrofit's enqueue.
   */
  private void onAccountDeleted(Wallet[] wallets) {
    progress.setValue(true);

    String mac = OSUtil.getMacAddr();
    SessionManager sessionManager = new SessionManager(activity);

    ApiClient.getClient()
            .create(ApiInterface.class)
            .userLogout(App.the().getJsonData(), mac)
            .enqueue(new Callback<StatusModel>() {
              @Override
              public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                // A null body, as Retrofit returns for an unsuccessful HTTP response, ends
                // handling with nothing shown and the session unchanged.
                StatusModel statusModel = response.body();
                progress.setValue(false);



                if (statusModel == null) {
                 return;
                }

                else {

                  if (statusModel.getStatus()){


                    // Clears the login flag and user id before leaving, so the next start finds no
                    // logged-in user.
                    sessionManager.setLoggined(false);
                    sessionManager.setKeyUserId("");

                    Intent intent = new Intent(activity, LandingActivity.class);
                    // These flags clear the existing task, so the landing screen becomes the only
                    // activity and Back cannot return to the wallet screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    ChatEventHandler.getInstance().cleanUpChatAdded();
                    ChatEventHandler.getInstance().cleanUpChildAdded();
                    ChatEventHandler.getInstance().cleanUpChildUpdate();
                    //For local sqlit database
                    ChatboxLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onSuccess(), error -> onError(error));
                    //For local sqlit database
                    ContactsLocalStorage.getInstance().clearDB().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onSuccess(), error -> onError(error));
                    // Finishes the current screen right away; the two database clears complete
                    // later on the main thread and then call onSuccess, which looks up this
                    // activity's content view for its snackbar.
                    activity.finish();

                  }
                  else {
                    // A false status is reported through the export error LiveData using an empty
                    // Throwable, so the envelope's message is null.
                    onExportError(new Throwable());
                  }
                }
              }

              @Override
              public void onFailure(Call<StatusModel> call, Throwable t) {
                // The user stays logged in, so the failure is shown on the screen.
                progress.setValue(false);
                Snackbar.make(activity.findViewById(android.R.id.content), t.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
              }
            });
    Log.d("Delelted","deleted");
  }
  /**
   * Called once for each cleared local database, so a complete logout shows this snackbar twice.
   */
  private void onSuccess() {
    Snackbar.make(activity.findViewById(android.R.id.content),"Successfully logout", Snackbar.LENGTH_LONG).show();
  }

  public void getBalance() {
    // Polls the balance every 8 seconds starting now; the empty error handler swallows failures,
    // so one failed request does not end the timer, and the inner subscription is not kept.
    balanceDisposable = Observable.interval(0, GET_BALANCE_INTERVAL, TimeUnit.SECONDS)
            .doOnNext(v ->
                  getDefaultWalletBalance.get(defaultWallet.getValue())
                     .subscribe(defaultWalletBalance::postValue, error -> {}))
                       .subscribe();
  }

  /**
   * Second step of prepare: publishes the network, then looks up the default wallet.
   */
  private void onDefaultNetwork(NetworkInfo networkInfo) {
    defaultNetwork.postValue(networkInfo);
    disposable = findDefaultWalletInteract.find()
        .subscribe(this::onDefaultWallet, this::onError);
  }

  private void onDefaultWallet(Wallet wallet) {
    // setValue rather than postValue, so the wallet is readable through getValue before getBalance
    // and fetchTransactions start; LiveData requires this call to run on the main thread.
    defaultWallet.setValue(wallet);
    getBalance();
    fetchTransactions();
  }

  /**
   * Ends the progress indicator begun in prepare or fetchTransactions and publishes the latest
   * transaction array, replacing the previous one.
   */
  private void onTransactions(Transaction[] transactions) {
    progress.postValue(false);
    this.transactions.postValue(transactions);
  }

  /**
   * Wraps the throwable's message with code 1; this handler serves both export failures and a
   * false logout status.
   */
  private void onExportError(Throwable throwable) {
    exportWalletError.postValue(new ErrorEnvelope(1, throwable.getMessage()));
  }
}
