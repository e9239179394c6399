/*
 * Fills the injected walletsViewModelFactory field of a TokenTabFragment from a Provider. create
 * and the constructor only store the provider. injectMembers asks the provider for a value on each
 * call and passes it to the static setter, which writes it directly into the fragment's
 * package-visible field, replacing any earlier value.
 */
package com.jalnobex.tylsinmcwalet.ui.fragments;

import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenTabFragment_MembersInjector implements MembersInjector<TokenTabFragment> {
  private final Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider;

  public TokenTabFragment_MembersInjector(
      Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider) {
    this.walletsViewModelFactoryProvider = walletsViewModelFactoryProvider;
  }

  public static MembersInjector<TokenTabFragment> create(
      Provider<WalletsViewModelFactory> walletsViewModelFactoryProvider) {
    return new TokenTabFragment_MembersInjector(walletsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TokenTabFragment instance) {
    injectWalletsViewModelFactory(instance, walletsViewModelFactoryProvider.get());
  }

  public static void injectWalletsViewModelFactory(TokenTabFragment instance,
      WalletsViewModelFactory walletsViewModelFactory) {
    instance.walletsViewModelFactory = walletsViewModelFactory;
  }
}
