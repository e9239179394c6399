/*
 * Wires the app's object graph with Dagger. The builder takes the App and creates a ToolsModule
 * and a RepositoriesModule. The constructor then runs initialize, which builds the service
 * providers in dependency order; most are wrapped in DoubleCheck, so each exists once per
 * component. inject(App) gives the App two dispatching injectors, one for activities and one for
 * fragments, and both are backed by the same map from screen class to a provider of that screen's
 * subcomponent factory. Of the eight subcomponents, only the confirmation and send ones set any
 * fields. Subcomponents are inner classes that read the outer providers when they inject, so
 * initialize must finish before any screen is injected.
 */
package com.jalnobex.tylsinmcwalet.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.App_MembersInjector;
import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;
import com.jalnobex.tylsinmcwalet.servies.TickerService;
import com.jalnobex.tylsinmcwalet.ui.activities.AddTokenActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.AddWalletActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmationTranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmationTranscationActivity_MembersInjector;
import com.jalnobex.tylsinmcwalet.ui.activities.MyTokensActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity_MembersInjector;
import com.jalnobex.tylsinmcwalet.ui.activities.TranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.SettingsFragment;
import com.jalnobex.tylsinmcwalet.viewmodel.ConfirmationViewModelFactory;
import com.jalnobex.tylsinmcwalet.viewmodel.SendViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built with InstanceFactory from the App given to the builder, so every get() returns that same
   * instance.
   */
  private Provider<App> applicationProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module's context method again rather than
   * caching the result.
   */
  private Provider<Context> provideContextProvider;

  private Provider<PreferenceRepositoryType> providePreferenceRepositoryProvider;

  private Provider<AccountKeystoreService> provideAccountKeyStoreServiceProvider;

  /**
   * One cached client is shared by the ticker service, the wallet repository and the block
   * explorer client.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<TickerService> provideTickerServiceProvider;

  private Provider<EthereumNetworkRepositoryType> provideEthereumNetworkRepositoryProvider;

  private Provider<WalletRepositoryType> provideWalletRepositoryProvider;

  /**
   * Each of the eight factory providers below is an anonymous class whose get() returns a new
   * factory object; none depends on another field.
   */
  private Provider<BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent.Factory>
      addTokenActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_BindSendModule.SendETHActivitySubcomponent.Factory>
      sendETHActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent
               .Factory>
      confirmationTranscationActivitySubcomponentFactoryProvider;

  private Provider<BlockExplorerClientType> provideBlockExplorerClientProvider;

  private Provider<TransactionRepositoryType> provideTransactionRepositoryProvider;

  private Provider<PasswordStore> passwordStoreProvider;

  private Provider<BuildersModule_BindAssets.AssetsFragmentSubcomponent.Factory>
      assetsFragmentSubcomponentFactoryProvider;

  private Provider<BuildersModule_BindSettings.SettingsFragmentSubcomponent.Factory>
      settingsFragmentSubcomponentFactoryProvider;

  private Provider<BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent.Factory>
      addWalletActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_BindTokensModule.MyTokensActivitySubcomponent.Factory>
      myTokensActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_BindTranscation.TranscationActivitySubcomponent.Factory>
      transcationActivitySubcomponentFactoryProvider;

  /**
   * Private, so instances come only from Builder.build(), which always passes freshly created
   * modules.
   */
  private DaggerAppComponent(ToolsModule toolsModuleParam, RepositoriesModule repositoriesModuleParam, App applicationParam) {

    initialize(toolsModuleParam, repositoriesModuleParam, applicationParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The raw (Provider) casts are needed because each field is typed with its own Factory subtype,
   * while Java generics require exactly Provider<AndroidInjector.Factory<?>>. A new eight-entry
   * map is built on each call. Activity and fragment classes share it, so each dispatcher sees all
   * eight keys.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
        .put(AddWalletActivity.class, (Provider) addWalletActivitySubcomponentFactoryProvider)
        .put(MyTokensActivity.class, (Provider) myTokensActivitySubcomponentFactoryProvider)
        .put(AddTokenActivity.class, (Provider) addTokenActivitySubcomponentFactoryProvider)
        .put(SendETHActivity.class, (Provider) sendETHActivitySubcomponentFactoryProvider)
        .put(
            ConfirmationTranscationActivity.class,
            (Provider) confirmationTranscationActivitySubcomponentFactoryProvider)
        .put(TranscationActivity.class, (Provider) transcationActivitySubcomponentFactoryProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
        .put(AssetsFragment.class, (Provider) assetsFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * The string-keyed map is empty, so an activity is only found through its Class key in the map
   * above.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections
            .<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Uses the same class map as the activity injector, typed for androidx Fragment; only the two
   * fragment keys can match here.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections
            .<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The order matters: each provider below is passed other provider fields when it is created, so
   * those fields must already be assigned. A dependency assigned later would still be null when it
   * is captured.
   */
  private void initialize(final ToolsModule toolsModuleParam, final RepositoriesModule repositoriesModuleParam, final App applicationParam) {
    // These are assigned first because they need no other field. They only reach the service
    // providers later, when a subcomponent injects.
    this.addWalletActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent.Factory get() {
        return new AddWalletActivitySubcomponentFactory();
      }
    };
    this.myTokensActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindTokensModule.MyTokensActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindTokensModule.MyTokensActivitySubcomponent.Factory get() {
        return new MyTokensActivitySubcomponentFactory();
      }
    };
    this.addTokenActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent.Factory get() {
        return new AddTokenActivitySubcomponentFactory();
      }
    };
    this.sendETHActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindSendModule.SendETHActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindSendModule.SendETHActivitySubcomponent.Factory get() {
        return new SendETHActivitySubcomponentFactory();
      }
    };
    this.confirmationTranscationActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent.Factory get() {
        return new ConfirmationTranscationActivitySubcomponentFactory();
      }
    };
    this.transcationActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindTranscation.TranscationActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_BindTranscation.TranscationActivitySubcomponent.Factory get() {
        return new TranscationActivitySubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<BuildersModule_BindSettings.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public BuildersModule_BindSettings.SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.assetsFragmentSubcomponentFactoryProvider = new Provider<BuildersModule_BindAssets.AssetsFragmentSubcomponent.Factory>() {
      @Override
      public BuildersModule_BindAssets.AssetsFragmentSubcomponent.Factory get() {
        return new AssetsFragmentSubcomponentFactory();
      }
    };

    // DoubleCheck computes the value on the first get() and returns that same object afterwards,
    // so the client is a per-component singleton.
    this.okHttpClientProvider = DoubleCheck.provider(ToolsModule_OkHttpClientFactory.create(toolsModuleParam));
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Depends on applicationProvider, so it must come after it; the preference, keystore and
    // password-store providers depend on it in turn.
    this.provideContextProvider =
        ToolsModule_ProvideContextFactory.create(
            toolsModuleParam, applicationProvider);
    this.providePreferenceRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvidePreferenceRepositoryFactory.create(
                repositoriesModuleParam, provideContextProvider));
    this.provideAccountKeyStoreServiceProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideAccountKeyStoreServiceFactory.create(
                repositoriesModuleParam, provideContextProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(ToolsModule_ProvideGsonFactory.create(toolsModuleParam));
    // The ticker service needs both the HTTP client and Gson, so it comes after the assignments at
    // 191 and 204.
    this.provideTickerServiceProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideTickerServiceFactory.create(
                repositoriesModuleParam, okHttpClientProvider, provideGsonProvider));
    // The network repository reads from the preference repository and the ticker service, so it is
    // built after both.
    this.provideEthereumNetworkRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideEthereumNetworkRepositoryFactory.create(
                repositoriesModuleParam, providePreferenceRepositoryProvider, provideTickerServiceProvider));
    // The wallet repository needs four earlier providers: the HTTP client, preferences, the
    // keystore and the network repository.
    this.provideWalletRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideWalletRepositoryFactory.create(
                repositoriesModuleParam,
                okHttpClientProvider,
                providePreferenceRepositoryProvider,
                provideAccountKeyStoreServiceProvider,
                provideEthereumNetworkRepositoryProvider));
    this.provideBlockExplorerClientProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideBlockExplorerClientFactory.create(
                repositoriesModuleParam,
                okHttpClientProvider,
                provideGsonProvider,
                provideEthereumNetworkRepositoryProvider));
    // The transaction repository depends on the block explorer client set just above, which in
    // turn needs the network repository.
    this.provideTransactionRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideTransactionRepositoryFactory.create(
                repositoriesModuleParam,
                provideEthereumNetworkRepositoryProvider,
                provideAccountKeyStoreServiceProvider,
                provideBlockExplorerClientProvider));
    this.passwordStoreProvider =
        DoubleCheck.provider(
            ToolsModule_PasswordStoreFactory.create(toolsModuleParam, provideContextProvider));
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * A new pair of dispatching injectors is built on each call, and each one wraps a freshly built
   * class map.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    App_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private App application;

    private Builder() {
    }

    @Override
    public Builder application(App applicationParam) {
      // A null App is rejected at once with an exception here, not later at build time.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application() was never called, build throws instead of creating a component.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new DaggerAppComponent(new ToolsModule(), new RepositoriesModule(), application);
    }
  }

  /**
   * Each create call rejects a null screen and returns a new subcomponent bound to that call; the
   * factories below follow the same pattern.
   */
  private final class AssetsFragmentSubcomponentFactory
      implements BuildersModule_BindAssets.AssetsFragmentSubcomponent.Factory {
    @Override
    public BuildersModule_BindAssets.AssetsFragmentSubcomponent create(
        AssetsFragment assetsFragmentParam) {
      Preconditions.checkNotNull(assetsFragmentParam);
      return new AssetsFragmentSubcomponentImpl(assetsFragmentParam);
    }
  }

  private final class SettingsFragmentSubcomponentFactory
      implements BuildersModule_BindSettings.SettingsFragmentSubcomponent.Factory {
    @Override
    public BuildersModule_BindSettings.SettingsFragmentSubcomponent create(
        SettingsFragment settingsFragmentParam) {
      Preconditions.checkNotNull(settingsFragmentParam);
      return new SettingsFragmentSubcomponentImpl(settingsFragmentParam);
    }
  }

  private final class AddWalletActivitySubcomponentFactory
      implements BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent.Factory {
    @Override
    public BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent create(
        AddWalletActivity addWalletActivityParam) {
      Preconditions.checkNotNull(addWalletActivityParam);
      return new AddWalletActivitySubcomponentImpl(addWalletActivityParam);
    }
  }

  private final class TranscationActivitySubcomponentFactory
      implements BuildersModule_BindTranscation.TranscationActivitySubcomponent.Factory {
    @Override
    public BuildersModule_BindTranscation.TranscationActivitySubcomponent create(
        TranscationActivity transcationActivityParam) {
      Preconditions.checkNotNull(transcationActivityParam);
      return new TranscationActivitySubcomponentImpl(transcationActivityParam);
    }
  }

  private final class ConfirmationTranscationActivitySubcomponentFactory
      implements BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent
          .Factory {
    @Override
    public BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent
        create(ConfirmationTranscationActivity confirmationTranscationActivityParam) {
      Preconditions.checkNotNull(confirmationTranscationActivityParam);
      // A new ConfirmationModule is made for each screen instance, so the module is not shared
      // between confirmation screens.
      return new ConfirmationTranscationActivitySubcomponentImpl(
          new ConfirmationModule(), confirmationTranscationActivityParam);
    }
  }

  private final class SendETHActivitySubcomponentFactory
      implements BuildersModule_BindSendModule.SendETHActivitySubcomponent.Factory {
    @Override
    public BuildersModule_BindSendModule.SendETHActivitySubcomponent create(
        SendETHActivity sendETHActivityParam) {
      Preconditions.checkNotNull(sendETHActivityParam);
      return new SendETHActivitySubcomponentImpl(new SendModule(), sendETHActivityParam);
    }
  }

  private final class MyTokensActivitySubcomponentFactory
      implements BuildersModule_BindTokensModule.MyTokensActivitySubcomponent.Factory {
    @Override
    public BuildersModule_BindTokensModule.MyTokensActivitySubcomponent create(
        MyTokensActivity myTokensActivityParam) {
      Preconditions.checkNotNull(myTokensActivityParam);
      return new MyTokensActivitySubcomponentImpl(myTokensActivityParam);
    }
  }

  private final class AddTokenActivitySubcomponentFactory
      implements BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent.Factory {
    @Override
    public BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent create(
        AddTokenActivity addTokenActivityParam) {
      Preconditions.checkNotNull(addTokenActivityParam);
      return new AddTokenActivitySubcomponentImpl(addTokenActivityParam);
    }
  }

  /**
   * The constructor ignores the fragment, and inject sets nothing.
   */
  private final class AssetsFragmentSubcomponentImpl
      implements BuildersModule_BindAssets.AssetsFragmentSubcomponent {
    private AssetsFragmentSubcomponentImpl(AssetsFragment fragment) {}

    @Override
    public void inject(AssetsFragment fragment) {}
  }

  private final class SettingsFragmentSubcomponentImpl
      implements BuildersModule_BindSettings.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

    @Override
    public void inject(SettingsFragment fragment) {}
  }

  private final class AddWalletActivitySubcomponentImpl
      implements BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent {
    private AddWalletActivitySubcomponentImpl(AddWalletActivity activity) {}

    @Override
    public void inject(AddWalletActivity activity) {}
  }

  private final class TranscationActivitySubcomponentImpl
      implements BuildersModule_BindTranscation.TranscationActivitySubcomponent {
    private TranscationActivitySubcomponentImpl(TranscationActivity activity) {}

    @Override
    public void inject(TranscationActivity activity) {}
  }

  /**
   * Fields are filled only for the confirmation screen, which gets a view model factory assembled
   * from three interacts.
   */
  private final class ConfirmationTranscationActivitySubcomponentImpl
      implements BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent {
    private final ConfirmationModule confirmationModule;

    private ConfirmationTranscationActivitySubcomponentImpl(ConfirmationModule confirmationModuleParam, ConfirmationTranscationActivity activity) {
      this.confirmationModule = confirmationModuleParam;
    }

    /**
     * A new interact is built on each call, but the wallet repository inside it is the single
     * cached instance from the outer component.
     */
    private FindDefaultWalletInteract getFindDefaultWalletInteract() {
      return ConfirmationModule_ProvideFindDefaultWalletInteractFactory.provideFindDefaultWalletInteract(
          confirmationModule, provideWalletRepositoryProvider.get());
    }

    private FetchGasSettingsInteract getFetchGasSettingsInteract() {
      return ConfirmationModule_ProvideFetchGasSettingsInteractFactory.provideFetchGasSettingsInteract(
          confirmationModule, providePreferenceRepositoryProvider.get());
    }

    /**
     * This combines the cached transaction repository with the cached password store.
     */
    private CreateTransactionInteract getCreateTransactionInteract() {
      return ConfirmationModule_ProvideCreateTransactionInteractFactory.provideCreateTransactionInteract(
          confirmationModule, provideTransactionRepositoryProvider.get(), passwordStoreProvider.get());
    }

    /**
     * Each call builds three new interacts and a new view model factory, so every injected
     * confirmation screen gets its own factory.
     */
    private ConfirmationViewModelFactory getConfirmationViewModelFactory() {
      return ConfirmationModule_ProvideConfirmationViewModelFactoryFactory.provideConfirmationViewModelFactory(
          confirmationModule, getFindDefaultWalletInteract(), getFetchGasSettingsInteract(), getCreateTransactionInteract());
    }

    @Override
    public void inject(ConfirmationTranscationActivity activity) {
      injectConfirmationTranscationActivity(activity);
    }

    /**
     * The field is written through ConfirmationTranscationActivity_MembersInjector, and the same
     * instance is returned.
     */
    private ConfirmationTranscationActivity injectConfirmationTranscationActivity(ConfirmationTranscationActivity instance) {
      ConfirmationTranscationActivity_MembersInjector.injectConfirmationViewModelFactory(
          instance, getConfirmationViewModelFactory());
      return instance;
    }
  }

  private final class SendETHActivitySubcomponentImpl
      implements BuildersModule_BindSendModule.SendETHActivitySubcomponent {
    private final SendModule sendModule;

    private SendETHActivitySubcomponentImpl(SendModule sendModuleParam, SendETHActivity activity) {
      this.sendModule = sendModuleParam;
    }

    /**
     * The router comes from the send module itself, so this path uses none of the outer
     * component's providers. Each call builds a new router and a new factory.
     */
    private SendViewModelFactory getSendViewModelFactory() {
      return SendModule_ProvideSendViewModelFactoryFactory.provideSendViewModelFactory(
          sendModule, SendModule_ProvideConfirmationRouterFactory.provideConfirmationRouter(sendModule));
    }

    @Override
    public void inject(SendETHActivity activity) {
      injectSendETHActivity(activity);
    }

    private SendETHActivity injectSendETHActivity(SendETHActivity instance) {
      SendETHActivity_MembersInjector.injectSendViewModelFactory(
          instance, getSendViewModelFactory());
      return instance;
    }
  }

  /**
   * The constructor ignores the activity, and inject sets nothing; the same holds for
   * MyTokensActivitySubcomponentImpl.
   */
  private final class AddTokenActivitySubcomponentImpl
      implements BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent {
    private AddTokenActivitySubcomponentImpl(AddTokenActivity activity) {}

    @Override
    public void inject(AddTokenActivity activity) {}
  }

  private final class MyTokensActivitySubcomponentImpl
      implements BuildersModule_BindTokensModule.MyTokensActivitySubcomponent {
    private MyTokensActivitySubcomponentImpl(MyTokensActivity activity) {}

    @Override
    public void inject(MyTokensActivity activity) {}
  }
}
