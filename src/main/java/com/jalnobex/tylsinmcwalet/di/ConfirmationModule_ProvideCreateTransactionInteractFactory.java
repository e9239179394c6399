/*
 * Supplies a CreateTransactionInteract by passing a transaction repository and a password store to
 * ConfirmationModule. Both dependencies are held as providers and are resolved only inside get().
 * get() then goes through the static proxy, which turns a null return from the module into an
 * exception. The same proxy can be called directly with ready-made arguments, bypassing the
 * providers.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmationModule_ProvideCreateTransactionInteractFactory implements Factory<CreateTransactionInteract> {
  private final ConfirmationModule module;

  private final Provider<TransactionRepositoryType> transactionRepositoryProvider;

  private final Provider<PasswordStore> passwordStoreProvider;

  public ConfirmationModule_ProvideCreateTransactionInteractFactory(ConfirmationModule module,
      Provider<TransactionRepositoryType> transactionRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    this.module = module;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public CreateTransactionInteract get() {
    // Both providers are resolved again on every call, with the repository obtained before the
    // password store.
    return provideCreateTransactionInteract(module, transactionRepositoryProvider.get(), passwordStoreProvider.get());
  }

  public static ConfirmationModule_ProvideCreateTransactionInteractFactory create(ConfirmationModule module,
      Provider<TransactionRepositoryType> transactionRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    // Equivalent to calling the constructor; it performs no extra checks on the arguments.
    return new ConfirmationModule_ProvideCreateTransactionInteractFactory(module, transactionRepositoryProvider, passwordStoreProvider);
  }

  /** Proxies {@link ConfirmationModule#provideCreateTransactionInteract(TransactionRepositoryType, PasswordStore)}. */
  public static CreateTransactionInteract provideCreateTransactionInteract(ConfirmationModule instance,
      TransactionRepositoryType transactionRepository, PasswordStore passwordStore) {
    // Throws NullPointerException with the given message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideCreateTransactionInteract(transactionRepository, passwordStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
