/*
 * Fills the injected walletsViewModelFactory field of a WalletTabFragment from a Provider. create
 * and the constructor only keep the provider. injectMembers takes a value from the provider on
 * each call and passes it to the static setter, which assigns it directly to the fragment's
 * package-visible field, overwriting any earlier value.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTabFragment_MembersInjector implements MembersInjector<WalletTabFragment> {
  private final Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider;

  public WalletTabFragment_MembersInjector(
      Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider) {
    this.walletsViewModelFactoryProvider = walletsViewModelFactoryProvider;
  }

  public static MembersInjector<WalletTabFragment> create(
      Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider) {
    return new WalletTabFragment_MembersInjector(walletsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletTabFragment instance) {
    injectWalletsViewModelFactory(instance, walletsViewModelFactoryProvider.get());
  }

  public static void injectWalletsViewModelFactory(WalletTabFragment instance,
      WalletsViewModelFactory walletsViewModelFactory) {
    instance.walletsViewModelFactory = walletsViewModelFactory;
  }
}
