/*
 * Registers an injector for SendETHActivity: its subcomponent factory goes into the class-keyed
 * injector map, and the activity-scoped subcomponent combines SendModule and GasSettingsModule.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindSendModule.SendETHActivitySubcomponent.class)
public abstract class BuildersModule_BindSendModule {
  private BuildersModule_BindSendModule() {}

  @Binds
  @IntoMap
  @ClassKey(SendETHActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SendETHActivitySubcomponent.Factory builder);

  /**
   * Types from both modules share one graph here, so one module may depend on types the other
   * binds.
   */
  @Subcomponent(modules = {
      SendModule.class,
      GasSettingsModule.class
  })
  @ActivityScope
  public interface SendETHActivitySubcomponent extends AndroidInjector<SendETHActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendETHActivity> {}
  }
}
