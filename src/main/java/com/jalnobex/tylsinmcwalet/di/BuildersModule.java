/*
 * Declares which activities and fragments get their own injector, each as a subcomponent with its
 * own scope and module list. The root component includes this module. Each abstract method names a
 * screen class, and the modules listed for it are visible only inside that screen's subcomponent.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.ui.activities.AddTokenActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.AddWalletActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmationTranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.MyTokensActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SendETHActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;
import com.jalnobex.tylsinmcwalet.ui.fragments.SettingsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public
abstract class BuildersModule {

    /**
     * Fragments use FragmentScope rather than ActivityScope, matching the scope on their
     * subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = {
            ImportModule.class
    })
    abstract AssetsFragment bindAssets();

    /**
     * Module lists are separate for each screen, so a binding needed here must come from
     * TransactionsModule or from the root component.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = {
            TransactionsModule.class
    })
    abstract SettingsFragment bindSettings();

    @ActivityScope
    @ContributesAndroidInjector(modules = {
            FetchWalletModule.class
    })
    abstract TranscationActivity bindTranscation();

    /**
     * Both modules feed one subcomponent, so a type bound in both SendModule and GasSettingsModule
     * would be a duplicate-binding error.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = {
            SendModule.class,
            GasSettingsModule.class
    })
    abstract SendETHActivity bindSendModule();

    /**
     * AccountsManageModule is listed only here, so its interactor factories are used only when
     * injecting AddWalletActivity.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = {
            AccountsManageModule.class
    })
    abstract AddWalletActivity bindAccountsModule();

    @ActivityScope
    @ContributesAndroidInjector(modules = {
            TokensModule.class
    })
    abstract MyTokensActivity bindTokensModule();

    @ActivityScope
    @ContributesAndroidInjector( modules = {
            ConfirmationModule.class
    })
    abstract ConfirmationTranscationActivity bindConfirmationModule();

    @ActivityScope
    @ContributesAndroidInjector( modules = {
            AddTokenModule.class
    })
    abstract AddTokenActivity bindAddTokenActivity();

}
