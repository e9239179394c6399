package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.routes.ConfirmationRouter;
import com.jalnobex.tylsinmcwalet.viewmodel.SendViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class SendModule {
    @Provides
    SendViewModelFactory provideSendViewModelFactory(ConfirmationRouter confirmationRouter) {
        return new SendViewModelFactory(confirmationRouter);
    }

    @Provides
    ConfirmationRouter provideConfirmationRouter() {
        return new ConfirmationRouter();
    }
}
