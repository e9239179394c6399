/*
 * Registers an injector for TranscationActivity. The subcomponent, scoped to the activity, uses
 * FetchWalletModule, and its factory is bound into the class-keyed injector map.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.TranscationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindTranscation.TranscationActivitySubcomponent.class)
public abstract class BuildersModule_BindTranscation {
  private BuildersModule_BindTranscation() {}

  @Binds
  @IntoMap
  @ClassKey(TranscationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TranscationActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FetchWalletModule.class)
  @ActivityScope
  public interface TranscationActivitySubcomponent extends AndroidInjector<TranscationActivity> {
    /**
     * The Factory's create method takes the activity instance itself, which becomes a binding
     * inside this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TranscationActivity> {}
  }
}
