/*
 * Builds an AddTokenInteract for the graph through AddTokenModule.provideAddTokenInteract. The
 * factory keeps the module plus one provider per repository; get() resolves the token repository,
 * then the wallet repository, and the static helper forwards them and refuses a null result.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.AddTokenInteract;
import com.jalnobex.tylsinmcwalet.repository.TokenRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddTokenModule_ProvideAddTokenInteractFactory implements Factory<AddTokenInteract> {
  private final AddTokenModule module;

  private final Provider<TokenRepositoryType> tokenRepositoryProvider;

  private final Provider<WalletRepositoryType> walletRepositoryProvider;

  public AddTokenModule_ProvideAddTokenInteractFactory(AddTokenModule module,
      Provider<TokenRepositoryType> tokenRepositoryProvider,
      Provider<WalletRepositoryType> walletRepositoryProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public AddTokenInteract get() {
    // Arguments follow the module method's token-then-wallet order; the module itself swaps them
    // when it constructs AddTokenInteract.
    return provideAddTokenInteract(module, tokenRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  public static AddTokenModule_ProvideAddTokenInteractFactory create(AddTokenModule module,
      Provider<TokenRepositoryType> tokenRepositoryProvider,
      Provider<WalletRepositoryType> walletRepositoryProvider) {
    return new AddTokenModule_ProvideAddTokenInteractFactory(module, tokenRepositoryProvider, walletRepositoryProvider);
  }

  public static AddTokenInteract provideAddTokenInteract(AddTokenModule module,
      TokenRepositoryType tokenRepository, WalletRepositoryType walletRepository) {
    // The module is called on every invocation, and a null return raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideAddTokenInteract(tokenRepository, walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
