package com.talterel.jiayou.ui.activities.mine;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.api.ApiService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills a MineSetRrealNameActivity's injectable members from three Providers set at construction,
 * with create as a static factory that takes the same arguments. injectMembers rejects a null
 * instance, passes the support and framework fragment injector providers to
 * DaggerAppCompatActivity_MembersInjector, and then sets apiService from its provider.
 * injectApiService sets only apiService for a given instance and provider. Each call asks the
 * provider again with get, so what the activity receives depends on how that provider was bound.
 */
public final class MineSetRrealNameActivity_MembersInjector implements MembersInjector<MineSetRrealNameActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MineSetRrealNameActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MineSetRrealNameActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MineSetRrealNameActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        apiServiceProvider);
  }

  @Override
  public void injectMembers(MineSetRrealNameActivity instance) {
    // Fails fast with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // apiService is set last, after both fragment injectors.
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Skips the fragment injectors and assigns only apiService.
   */
  public static void injectApiService(
      MineSetRrealNameActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
