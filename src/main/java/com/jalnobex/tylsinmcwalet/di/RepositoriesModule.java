/*
 * Binds the app's repositories and services as singletons. It wires preferences, the on-disk
 * keystore, the backend client and one Ethereum network into the wallet and transaction
 * repositories. The wallet repository depends on the network repository, which depends on
 * preferences and the ticker service, so Dagger builds them in that order on first use. Context,
 * OkHttpClient and Gson must be bound by another module.
 */
package com.jalnobex.tylsinmcwalet.di;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.entity.NetworkInfo;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepository;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.SharedPreferenceRepository;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepository;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepository;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;
import com.jalnobex.tylsinmcwalet.servies.BackendClient;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;
import com.jalnobex.tylsinmcwalet.servies.TickerService;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The addresses come from the settings eth_rpc_url and eth_backend_url.
 */
@Module
public class RepositoriesModule {
    /**
     * Singleton, so every repository reads the same SharedPreferenceRepository instance.
     */
    @Singleton
    @Provides
    PreferenceRepositoryType providePreferenceRepository(Context context) {
        return new SharedPreferenceRepository(context);
    }

    @Singleton
    @Provides
    AccountKeystoreService provideAccountKeyStoreService(Context context) {
        // Keystore files live in a folder named keystore under the app's private files directory.
        return new AccountKeystoreService(new File(context.getFilesDir(), "keystore"));
    }

    @Singleton
    @Provides
    TickerService provideTickerService(OkHttpClient httpClient, Gson gson) {
        // Builds its own BackendClient; the block explorer binding below builds a second one from
        // the same arguments, so the two are separate objects.
        return new BackendClient(httpClient, gson, App.the().getString(R.string.eth_backend_url));
    }

    @Singleton
    @Provides
    EthereumNetworkRepositoryType provideEthereumNetworkRepository(
            PreferenceRepositoryType preferenceRepository, TickerService tickerService) {
        // The array holds a single entry, so there is exactly one network to pick from; its RPC
        // URL is read from resources.
        NetworkInfo[] networks = { new NetworkInfo("Ethereum", "ETH", App.the().getString(R.string.eth_rpc_url)) };
        return new EthereumNetworkRepository(networks, preferenceRepository, tickerService);
    }

    @Singleton
    @Provides
    WalletRepositoryType provideWalletRepository(OkHttpClient okHttpClient,
            PreferenceRepositoryType preferenceRepositoryType,
            AccountKeystoreService accountKeystoreService,
            EthereumNetworkRepositoryType networkRepository) {
        return new WalletRepository(okHttpClient, preferenceRepositoryType, accountKeystoreService, networkRepository);
    }

    @Singleton
    @Provides
    BlockExplorerClientType provideBlockExplorerClient(OkHttpClient httpClient, Gson gson,
            EthereumNetworkRepositoryType ethereumNetworkRepository) {
        // Returns a separate BackendClient built from the same HTTP client, Gson instance and
        // backend URL as the ticker service.
        return new BackendClient(httpClient, gson, App.the().getString(R.string.eth_backend_url));
    }

    @Singleton
    @Provides
    TransactionRepositoryType provideTransactionRepository(EthereumNetworkRepositoryType networkRepository,
            AccountKeystoreService accountKeystoreService, BlockExplorerClientType blockExplorerClient) {
        // All three dependencies are singletons, so the network repository and keystore service it
        // uses are the same objects the wallet repository holds.
        return new TransactionRepository(networkRepository, accountKeystoreService, blockExplorerClient);
    }
}
