/*
 * Root singleton component that joins the Android injector maps, the network and preference
 * providers and the per-screen injectors; it is built around the Application and then injects App.
 */
package com.talterel.jiayou.di;

import android.app.Application;

import com.talterel.jiayou.App;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        BuildModule.class,
})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * build() fails if no Application was supplied before it.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

    void inject(App app);
}
