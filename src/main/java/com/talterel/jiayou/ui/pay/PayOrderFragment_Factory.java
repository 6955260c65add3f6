/*
 * Creates a new PayOrderFragment with the no-argument constructor on each get and runs it through
 * the members injector. Every call therefore returns a separate, fully injected fragment rather
 * than a shared one.
 */
package com.talterel.jiayou.ui.pay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PayOrderFragment_Factory implements Factory<PayOrderFragment> {
  private final MembersInjector<PayOrderFragment> payOrderFragmentMembersInjector;

  public PayOrderFragment_Factory(MembersInjector<PayOrderFragment> payOrderFragmentMembersInjector) {
    this.payOrderFragmentMembersInjector = payOrderFragmentMembersInjector;
  }

  @Override
  public PayOrderFragment get() {
    return MembersInjectors.injectMembers(
        payOrderFragmentMembersInjector, new PayOrderFragment());
  }

  public static Factory<PayOrderFragment> create(
      MembersInjector<PayOrderFragment> payOrderFragmentMembersInjector) {
    return new PayOrderFragment_Factory(payOrderFragmentMembersInjector);
  }
}
