/*
 * Dagger members injector for PayFailureActivity. injectMembers sets the support and framework
 * fragment injectors through the DaggerAppCompatActivity helper, then mPreferences, in that order,
 * drawing a fresh value from each provider on every call. The static injectMPreferences sets only
 * the preferences field.
 */
package com.talterel.jiayou.ui.activities.found;

import android.support.v4.app.Fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the base class's two fragment injectors and then mPreferences.
 */
public final class PayFailureActivity_MembersInjector implements MembersInjector<PayFailureActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the SharedPreferences written into the activity's mPreferences field.
   */
  private final Provider<SharedPreferences> mPreferencesProvider;

  public PayFailureActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<PayFailureActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    // Same as the constructor; it exists so generated component code can build the injector
    // through a static call.
    return new PayFailureActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mPreferencesProvider);
  }

  @Override
  public void injectMembers(PayFailureActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's two fragment injectors are filled before the subclass's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // get() is called once per injection, so whether each activity gets the same SharedPreferences
    // depends on how the provider is bound.
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Sets only mPreferences and leaves the fragment injectors untouched.
   */
  public static void injectMPreferences(PayFailureActivity instance, Provider<SharedPreferences> mPreferencesProvider) {
    // Without the null check of injectMembers, a null instance here fails on the field write with
    // a plain NullPointerException.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
