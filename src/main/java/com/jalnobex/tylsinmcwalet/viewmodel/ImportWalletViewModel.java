/*
 * Imports a wallet from a keystore or a private key and publishes it, setting the inherited
 * progress flag around each job. On construction it first fetches the wallet list, then looks up
 * the default wallet and posts it to the same wallet LiveData. Observers may therefore see the
 * default wallet first and an imported one later. Fetch and import errors go to the inherited
 * onError.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnobex.tylsinmcwalet.entity.Wallet;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ImportWalletInteract;
import com.jalnobex.tylsinmcwalet.ui.widget.OnImportKeystoreListener;
import com.jalnobex.tylsinmcwalet.ui.widget.OnImportPrivateKeyListener;

public class ImportWalletViewModel extends BaseViewModel implements OnImportKeystoreListener, OnImportPrivateKeyListener {

    private final MutableLiveData<Wallet> wallet = new MutableLiveData<>();

    private final ImportWalletInteract importWalletInteract;
    private final FetchWalletsInteract fetchWalletsInteract;
    private final FindDefaultWalletInteract findDefaultWalletInteract;

    ImportWalletViewModel(
            ImportWalletInteract importWalletInteract,
            FetchWalletsInteract fetchWalletsInteract,
            FindDefaultWalletInteract findDefaultWalletInteract
    ) {
        this.importWalletInteract = importWalletInteract;
        this.fetchWalletsInteract = fetchWalletsInteract;
        this.findDefaultWalletInteract = findDefaultWalletInteract;

        // Starts the fetch chain right away, so observers receive a default wallet without anyone
        // calling fetchWallets.
        fetchWallets();
    }

    @Override
    public void onKeystore(String store, String password) {
        progress.postValue(true);
        // Both import paths end in onWallet, which clears progress and posts the imported wallet
        // in place of whatever was shown.
        importWalletInteract.importKeystore(store, password)
                .subscribe(this::onWallet, this::onError);
    }

    @Override
    public void onPrivateKey(String key) {
        progress.postValue(true);
        importWalletInteract.importPrivateKey(key)
                .subscribe(this::onWallet, this::onError);
    }

    public LiveData<Wallet> wallet() {
        return wallet;
    }

    private void onWallet(Wallet wallet) {
        progress.postValue(false);
        this.wallet.postValue(wallet);
    }

    public void fetchWallets() {
        progress.postValue(true);

        // The subscription replaces whatever disposable held. onFetchWallets then overwrites it
        // again with the default-wallet lookup.
        disposable = fetchWalletsInteract
                .fetch()
                .subscribe(this::onFetchWallets, this::onError);
    }

    private void onFetchWallets(Wallet[] wallets) {
        progress.postValue(false);

        // Only the fetch's success matters here: it triggers the lookup. Lookup errors are dropped
        // by the empty handler, which leaves the wallet LiveData unchanged.
        disposable = findDefaultWalletInteract
                .find()
                .subscribe(this::onDefaultWalletChanged, t -> {});
    }

    private void onDefaultWalletChanged(Wallet wallet) {
        progress.postValue(false);
        this.wallet.postValue(wallet);
    }
}
