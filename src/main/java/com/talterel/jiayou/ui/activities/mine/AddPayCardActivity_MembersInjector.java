/*
 * Fills AddPayCardActivity's injected members from three providers. The support and framework
 * fragment injectors are set through DaggerAppCompatActivity_MembersInjector, and apiService is
 * set directly.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.api.ApiService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddPayCardActivity_MembersInjector implements MembersInjector<AddPayCardActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only stores the providers; none of them is called until an injection happens.
   */
  public AddPayCardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * A static factory that does nothing more than call the constructor.
   */
  public static MembersInjector<AddPayCardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AddPayCardActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AddPayCardActivity instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // get() is called once per injection, so whether two activities share an ApiService depends on
    // the provider's scope.
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Sets only apiService, without the null check or the fragment injectors that injectMembers
   * applies.
   */
  public static void injectApiService(
      AddPayCardActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
