/*
 * Fills the injectable fields of CheckSmsFragment from providers. injectMembers first sets the
 * child fragment injector through DaggerFragment's own injector, then takes one ApiService from
 * its provider and stores it in mApiService. injectMApiService does only that second step, for
 * callers that inject the field alone.
 */
package com.talterel.jiayou.ui.checksms;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.api.ApiService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CheckSmsFragment_MembersInjector
    implements MembersInjector<CheckSmsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public CheckSmsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<CheckSmsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new CheckSmsFragment_MembersInjector(childFragmentInjectorProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(CheckSmsFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider);
    // A value is pulled from the provider on every injection; whether it is shared depends on how
    // the provider is bound.
    instance.mApiService = mApiServiceProvider.get();
  }

  public static void injectMApiService(
      CheckSmsFragment instance, Provider<ApiService> mApiServiceProvider) {
    instance.mApiService = mApiServiceProvider.get();
  }
}
