/*
 * Dagger Factory for the order passed to the pay screen. Each get() reads the "orderInfo" extra
 * from the activity's intent through PayOrderPresenterModule.provideOrderInfo.
 */
package com.talterel.jiayou.ui.pay;

import com.talterel.jiayou.model.OrderInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderPresenterModule_ProvideOrderInfoFactory implements Factory<OrderInfo> {
  private final Provider<PayOrderActivity> activityProvider;

  public PayOrderPresenterModule_ProvideOrderInfoFactory(Provider<PayOrderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public OrderInfo get() {
    // There is no null check because provideOrderInfo is @Nullable; the result is null when the
    // intent carries no order.
    return PayOrderPresenterModule.provideOrderInfo(activityProvider.get());
  }

  public static Factory<OrderInfo> create(Provider<PayOrderActivity> activityProvider) {
    return new PayOrderPresenterModule_ProvideOrderInfoFactory(activityProvider);
  }

  public static OrderInfo proxyProvideOrderInfo(PayOrderActivity activity) {
    return PayOrderPresenterModule.provideOrderInfo(activity);
  }
}
