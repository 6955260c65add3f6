/*
 * Supplies a MineWalletActivity with its dependencies: the support and framework fragment
 * injectors its Dagger base activity expects, and the ApiService. The providers are stored at
 * construction and queried only when injectMembers runs, so each injection pulls its values at
 * that moment.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.api.ApiService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MineWalletActivity_MembersInjector implements MembersInjector<MineWalletActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public MineWalletActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<MineWalletActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new MineWalletActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(MineWalletActivity instance) {
    // A null activity is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's two injector fields are filled first, then the activity's own mApiService.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // Assigns the field directly, which works because mApiService is package-private and this
    // class shares its package.
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Sets only mApiService and leaves the fragment injectors alone.
   */
  public static void injectMApiService(MineWalletActivity instance, Provider<ApiService> mApiServiceProvider) {
    instance.mApiService = mApiServiceProvider.get();
  }
}
