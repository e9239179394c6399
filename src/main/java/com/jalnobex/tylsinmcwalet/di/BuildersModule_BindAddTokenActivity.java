/*
 * Registers an injector for AddTokenActivity: an activity-scoped subcomponent built from
 * AddTokenModule, reached through its factory, which is bound into the class-keyed injector map.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.AddTokenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindAddTokenActivity.AddTokenActivitySubcomponent.class)
public abstract class BuildersModule_BindAddTokenActivity {
  private BuildersModule_BindAddTokenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddTokenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddTokenActivitySubcomponent.Factory builder);

  /**
   * Each injected activity gets a new subcomponent, so AddTokenModule's objects are not shared
   * between activity instances.
   */
  @Subcomponent(modules = AddTokenModule.class)
  @ActivityScope
  public interface AddTokenActivitySubcomponent extends AndroidInjector<AddTokenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddTokenActivity> {}
  }
}
