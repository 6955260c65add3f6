/*
 * Fills PayOrderFragment's injected fields from five providers. The child fragment injector is set
 * through the DaggerFragment helper, and then the gas type, presenter, order info and preferences
 * are assigned directly. injectMembers sets all of them in a fixed order after rejecting a null
 * target, while each static helper sets a single field.
 */
package com.talterel.jiayou.ui.pay;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.talterel.jiayou.model.OrderInfo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PayOrderFragment_MembersInjector implements MembersInjector<PayOrderFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Supplies a boxed Integer that is unboxed into the int field mGasType, so a null from this
   * provider would throw a NullPointerException on assignment.
   */
  private final Provider<Integer> mGasTypeProvider;

  private final Provider<PayOrderPresenter> mPresenterProvider;

  private final Provider<OrderInfo> mOrderInfoProvider;

  private final Provider<SharedPreferences> mPreferencesProvider;

  public PayOrderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Integer> mGasTypeProvider,
      Provider<PayOrderPresenter> mPresenterProvider,
      Provider<OrderInfo> mOrderInfoProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mGasTypeProvider = mGasTypeProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mOrderInfoProvider = mOrderInfoProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<PayOrderFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Integer> mGasTypeProvider,
      Provider<PayOrderPresenter> mPresenterProvider,
      Provider<OrderInfo> mOrderInfoProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    return new PayOrderFragment_MembersInjector(
        childFragmentInjectorProvider,
        mGasTypeProvider,
        mPresenterProvider,
        mOrderInfoProvider,
        mPreferencesProvider);
  }

  @Override
  public void injectMembers(PayOrderFragment instance) {
    // Because this check throws before any provider is called, a null target leaves every provider
    // unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's child-fragment injector is set before this class's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider);
    instance.mGasType = mGasTypeProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    // The fragment and the presenter each get an OrderInfo from their own provider; whether they
    // share one object depends on how that provider is bound.
    instance.mOrderInfo = mOrderInfoProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Sets only mGasType, with the same unboxing as injectMembers and no null check on the instance.
   */
  public static void injectMGasType(PayOrderFragment instance, Provider<Integer> mGasTypeProvider) {
    instance.mGasType = mGasTypeProvider.get();
  }

  public static void injectMPresenter(
      PayOrderFragment instance, Provider<PayOrderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMOrderInfo(PayOrderFragment instance, Provider<OrderInfo> mOrderInfoProvider) {
    instance.mOrderInfo = mOrderInfoProvider.get();
  }

  public static void injectMPreferences(
      PayOrderFragment instance, Provider<SharedPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
