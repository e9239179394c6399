/*
 * Dagger members injector for ConfirmationTranscationActivity. It fills the activity's
 * confirmationViewModelFactory field from a Provider, which is why that field is package-private
 * and not final.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import com.jalnobex.tylsinmcwalet.viewmodel.ConfirmationViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationTranscationActivity_MembersInjector implements MembersInjector<ConfirmationTranscationActivity> {
  private final Provider<ConfirmationViewModelFactory> confirmationViewModelFactoryProvider;

  public ConfirmationTranscationActivity_MembersInjector(Provider<ConfirmationViewModelFactory> confirmationViewModelFactoryProvider) {
    this.confirmationViewModelFactoryProvider = confirmationViewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmationTranscationActivity> create(Provider<ConfirmationViewModelFactory> confirmationViewModelFactoryProvider) {
    return new ConfirmationTranscationActivity_MembersInjector(confirmationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmationTranscationActivity instance) {
    // get() is called on every injection, so whether activities share one factory depends on the
    // binding's scope.
    injectConfirmationViewModelFactory(instance, confirmationViewModelFactoryProvider.get());
  }

  /**
   * Static, so a component can assign the field directly without an injector instance.
   */
  public static void injectConfirmationViewModelFactory(ConfirmationTranscationActivity instance, ConfirmationViewModelFactory confirmationViewModelFactory) {
    instance.confirmationViewModelFactory = confirmationViewModelFactory;
  }
}
