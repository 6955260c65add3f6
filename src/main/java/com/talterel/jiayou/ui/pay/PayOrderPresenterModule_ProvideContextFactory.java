/*
 * Dagger Factory for the Context binding. Each get() fetches the activity from its provider and
 * passes it to PayOrderPresenterModule.provideContext.
 */
package com.talterel.jiayou.ui.pay;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayOrderPresenterModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<PayOrderActivity> activityProvider;

  public PayOrderPresenterModule_ProvideContextFactory(Provider<PayOrderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    // The null check applies because provideContext is not @Nullable; a null result throws with
    // this message rather than reaching the presenter.
    return Preconditions.checkNotNull(
        PayOrderPresenterModule.provideContext(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(Provider<PayOrderActivity> activityProvider) {
    return new PayOrderPresenterModule_ProvideContextFactory(activityProvider);
  }

  /**
   * This static path calls the module method directly and skips the null check.
   */
  public static Context proxyProvideContext(PayOrderActivity activity) {
    return PayOrderPresenterModule.provideContext(activity);
  }
}
