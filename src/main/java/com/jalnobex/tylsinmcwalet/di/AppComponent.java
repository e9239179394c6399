/*
 * Root singleton Dagger component that combines the Android support injection, tools, repositories
 * and builders modules, and injects the App instance.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.App;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AndroidSupportInjectionModule.class
        , ToolsModule.class
        , RepositoriesModule.class
        , BuildersModule.class }
)
public interface AppComponent {

    void inject(App appBase);

    @Component.Builder
    interface Builder {

        /**
         * application() must be called before build(), because the App becomes a binding that
         * modules can depend on.
         */
        @BindsInstance
        Builder application(App app);

        AppComponent build();
    }

}
