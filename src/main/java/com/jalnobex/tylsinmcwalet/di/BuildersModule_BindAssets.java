/*
 * Registers an injector for AssetsFragment: a fragment-scoped subcomponent using ImportModule,
 * whose factory is put into the class-keyed injector map.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindAssets.AssetsFragmentSubcomponent.class)
public abstract class BuildersModule_BindAssets {
  private BuildersModule_BindAssets() {}

  /**
   * Two entries with the same class key would be a duplicate map binding, so each screen class
   * appears once.
   */
  @Binds
  @IntoMap
  @ClassKey(AssetsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssetsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ImportModule.class)
  @FragmentScope
  public interface AssetsFragmentSubcomponent extends AndroidInjector<AssetsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssetsFragment> {}
  }
}
