/*
 * Registers an injector for AddWalletActivity. A subcomponent factory goes into the class-keyed
 * injector map under AddWalletActivity, and the activity-scoped subcomponent draws its bindings
 * from AccountsManageModule.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.AddWalletActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BuildersModule_BindAccountsModule.AddWalletActivitySubcomponent.class)
public abstract class BuildersModule_BindAccountsModule {
  private BuildersModule_BindAccountsModule() {}

  /**
   * The key is the exact class, so a subclass of AddWalletActivity would find no entry in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(AddWalletActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddWalletActivitySubcomponent.Factory builder);

  @Subcomponent(modules = AccountsManageModule.class)
  @ActivityScope
  public interface AddWalletActivitySubcomponent extends AndroidInjector<AddWalletActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddWalletActivity> {}
  }
}
