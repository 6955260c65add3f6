/*
 * Fills PayOrderActivity's injected fields from four providers. The two fragment-injector
 * providers are handed to the DaggerAppCompatActivity injector helpers, and the fragment and
 * presenter fields are assigned from their own providers. An instance is built through create or
 * the constructor, which only store the providers. injectMembers performs the whole injection in a
 * fixed order, while each static inject method sets a single field.
 */
package com.talterel.jiayou.ui.pay;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PayOrderActivity_MembersInjector implements MembersInjector<PayOrderActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PayOrderFragment> mPayOrderFragmentProvider;

  private final Provider<PayOrderPresenter> mPresenterProvider;

  public PayOrderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PayOrderFragment> mPayOrderFragmentProvider,
      Provider<PayOrderPresenter> mPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mPayOrderFragmentProvider = mPayOrderFragmentProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayOrderActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PayOrderFragment> mPayOrderFragmentProvider,
      Provider<PayOrderPresenter> mPresenterProvider) {
    return new PayOrderActivity_MembersInjector(supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider, mPayOrderFragmentProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PayOrderActivity instance) {
    // A null target is rejected before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector fields are set before this class's own fields, so the superclass
    // part of the activity is complete first.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider);
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider);
    // Whether get returns a new or a shared object depends on how each provider is bound; the
    // activity keeps whatever it receives.
    instance.mPayOrderFragment = mPayOrderFragmentProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the fragment field and leaves every other field as it is; unlike injectMembers, it
   * does not check the instance for null.
   */
  public static void injectMPayOrderFragment(
      PayOrderActivity instance, Provider<PayOrderFragment> mPayOrderFragmentProvider) {
    instance.mPayOrderFragment = mPayOrderFragmentProvider.get();
  }

  public static void injectMPresenter(
      PayOrderActivity instance, Provider<PayOrderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
