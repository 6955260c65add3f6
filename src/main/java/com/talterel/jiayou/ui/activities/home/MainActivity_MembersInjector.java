/*
 * Dagger members injector for MainActivity. injectMembers sets the support and framework fragment
 * injectors through the DaggerAppCompatActivity helper, then mNavigationController, drawing a
 * fresh value from each provider on every call. The static injectMNavigationController sets only
 * that field.
 */
package com.talterel.jiayou.ui.activities.home;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the base class's two fragment injectors and then mNavigationController.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the NavigationController written into mNavigationController; that controller needs
   * the MainActivity itself.
   */
  private final Provider<NavigationController> mNavigationControllerProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<NavigationController> mNavigationControllerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mNavigationControllerProvider = mNavigationControllerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<NavigationController> mNavigationControllerProvider) {
    // Same as the constructor; it exists so generated component code can build the injector
    // through a static call.
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mNavigationControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's two fragment injectors are filled before the activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // A new get() per injection; whether this is a fresh controller depends on the provider, which
    // with NavigationController_Factory builds a new one each time.
    instance.mNavigationController = mNavigationControllerProvider.get();
  }

  /**
   * Sets only mNavigationController and leaves the fragment injectors untouched.
   */
  public static void injectMNavigationController(MainActivity instance, Provider<NavigationController> mNavigationControllerProvider) {
    // Without the null check of injectMembers, a null instance here fails on the field write with
    // a plain NullPointerException.
    instance.mNavigationController = mNavigationControllerProvider.get();
  }
}
