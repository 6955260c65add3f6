/*
 * Dagger Factory for the gas type. Each get() reads the current activity's intent through
 * PayOrderPresenterModule.provideGasType.
 */
package com.talterel.jiayou.ui.pay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderPresenterModule_ProvideGasTypeFactory implements Factory<Integer> {
  private final Provider<PayOrderActivity> activityProvider;

  public PayOrderPresenterModule_ProvideGasTypeFactory(Provider<PayOrderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Integer get() {
    // The module returns an int, so the boxed Integer is never null and needs no check.
    return PayOrderPresenterModule.provideGasType(activityProvider.get());
  }

  public static Factory<Integer> create(Provider<PayOrderActivity> activityProvider) {
    return new PayOrderPresenterModule_ProvideGasTypeFactory(activityProvider);
  }

  /**
   * Returns the unboxed int for callers that use the module method directly.
   */
  public static int proxyProvideGasType(PayOrderActivity activity) {
    return PayOrderPresenterModule.provideGasType(activity);
  }
}
