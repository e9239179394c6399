/*
 * Registers an injector for MyTokensActivity: an activity-scoped subcomponent using TokensModule,
 * whose factory is placed in the class-keyed injector map.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.MyTokensActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindTokensModule.MyTokensActivitySubcomponent.class)
public abstract class BuildersModule_BindTokensModule {
  private BuildersModule_BindTokensModule() {}

  /**
   * A binding of the Factory type is widened to AndroidInjector.Factory<?> so that it fits the
   * shared map's value type.
   */
  @Binds
  @IntoMap
  @ClassKey(MyTokensActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyTokensActivitySubcomponent.Factory builder);

  @Subcomponent(modules = TokensModule.class)
  @ActivityScope
  public interface MyTokensActivitySubcomponent extends AndroidInjector<MyTokensActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyTokensActivity> {}
  }
}
