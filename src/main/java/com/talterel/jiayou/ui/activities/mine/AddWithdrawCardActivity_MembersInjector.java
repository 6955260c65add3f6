/*
 * Fills the injected members of AddWithdrawCardActivity from three Providers given at
 * construction. injectMembers first sets the two fragment injectors through
 * DaggerAppCompatActivity_MembersInjector and then assigns apiService. The activity's ApiService
 * is therefore set only once injectMembers or the static injectApiService has run;
 * injectApiService sets that one field alone.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.api.ApiService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddWithdrawCardActivity_MembersInjector
        implements MembersInjector<AddWithdrawCardActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Stores the providers without calling them; values are fetched only when an injection runs.
     */
    public AddWithdrawCardActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<ApiService> apiServiceProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<AddWithdrawCardActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<ApiService> apiServiceProvider) {
        return new AddWithdrawCardActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                apiServiceProvider);
    }

    @Override
    public void injectMembers(AddWithdrawCardActivity instance) {
        // A null target fails at once with a clear message instead of later inside a field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, supportFragmentInjectorProvider);
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjectorProvider);
        // get() is called on every injection, so whether two activities share one ApiService
        // depends on how the provider is bound.
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectApiService(
            AddWithdrawCardActivity instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
