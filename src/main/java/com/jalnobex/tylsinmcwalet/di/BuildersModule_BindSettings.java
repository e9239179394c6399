/*
 * Registers an injector for SettingsFragment. A fragment-scoped subcomponent draws from
 * TransactionsModule, and its factory is bound into the class-keyed injector map.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.fragments.SettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindSettings.SettingsFragmentSubcomponent.class)
public abstract class BuildersModule_BindSettings {
  private BuildersModule_BindSettings() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  /**
   * FragmentScope here must match the annotation on the bindSettings method that declares this
   * screen.
   */
  @Subcomponent(modules = TransactionsModule.class)
  @FragmentScope
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
