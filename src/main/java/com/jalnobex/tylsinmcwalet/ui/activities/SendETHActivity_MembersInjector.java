/*
 * Sets a SendETHActivity's sendViewModelFactory field from a provider. injectMembers asks the
 * provider for a value on every call, so whether instances share a factory depends on the
 * provider. The static setter writes the package-private field directly.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import com.jalnobex.tylsinmcwalet.viewmodel.SendViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendETHActivity_MembersInjector implements MembersInjector<SendETHActivity> {
  private final Provider<SendViewModelFactory> sendViewModelFactoryProvider;

  public SendETHActivity_MembersInjector(Provider<SendViewModelFactory> sendViewModelFactoryProvider) {
    this.sendViewModelFactoryProvider = sendViewModelFactoryProvider;
  }

  public static MembersInjector<SendETHActivity> create(Provider<SendViewModelFactory> sendViewModelFactoryProvider) {
    return new SendETHActivity_MembersInjector(sendViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SendETHActivity instance) {
    // Each injection calls get once and stores the result on the given instance.
    injectSendViewModelFactory(instance, sendViewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector; it assigns whatever it is given,
   * including null.
   */
  public static void injectSendViewModelFactory(SendETHActivity instance, SendViewModelFactory sendViewModelFactory) {
    instance.sendViewModelFactory = sendViewModelFactory;
  }
}
