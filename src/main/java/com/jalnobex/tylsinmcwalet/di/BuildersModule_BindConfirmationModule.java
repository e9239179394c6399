/*
 * Registers an injector for ConfirmationTranscationActivity. Its factory is bound into the
 * class-keyed injector map, and the activity-scoped subcomponent takes its bindings from
 * ConfirmationModule.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmationTranscationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindConfirmationModule.ConfirmationTranscationActivitySubcomponent.class)
public abstract class BuildersModule_BindConfirmationModule {
  private BuildersModule_BindConfirmationModule() {}

  @Binds
  @IntoMap
  @ClassKey(ConfirmationTranscationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmationTranscationActivitySubcomponent.Factory builder);

  /**
   * Bindings that are not in ConfirmationModule must come from the parent component, or the graph
   * will not compile.
   */
  @Subcomponent(modules = ConfirmationModule.class)
  @ActivityScope
  public interface ConfirmationTranscationActivitySubcomponent extends AndroidInjector<ConfirmationTranscationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmationTranscationActivity> {}
  }
}
