/*
 * Supplies PayOrderPresenter instances to Dagger. The presenter's dependencies arrive as fields
 * rather than constructor arguments, so get() hands each new instance to the members injector
 * before returning it.
 */
package com.talterel.jiayou.ui.pay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with its no-argument constructor, then fills its injected fields.
 */
public final class PayOrderPresenter_Factory implements Factory<PayOrderPresenter> {
  /**
   * Holds the providers of ApiService, Context and OrderInfo, as wired by
   * PayOrderPresenter_MembersInjector.create.
   */
  private final MembersInjector<PayOrderPresenter> payOrderPresenterMembersInjector;

  public PayOrderPresenter_Factory(MembersInjector<PayOrderPresenter> payOrderPresenterMembersInjector) {
    this.payOrderPresenterMembersInjector = payOrderPresenterMembersInjector;
  }

  @Override
  public PayOrderPresenter get() {
    // Every get() returns a new presenter.
    return MembersInjectors.injectMembers(
        payOrderPresenterMembersInjector, new PayOrderPresenter());
  }

  public static Factory<PayOrderPresenter> create(
      MembersInjector<PayOrderPresenter> payOrderPresenterMembersInjector) {
    return new PayOrderPresenter_Factory(payOrderPresenterMembersInjector);
  }
}
