/*
 * Supplies CheckSmsFragment instances for Dagger. Each get() builds a new fragment through the
 * no-argument constructor and runs the stored members injector on it, so every call returns a
 * distinct, field-injected fragment.
 */
package com.talterel.jiayou.ui.checksms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CheckSmsFragment_Factory implements Factory<CheckSmsFragment> {
  private final MembersInjector<CheckSmsFragment> checkSmsFragmentMembersInjector;

  public CheckSmsFragment_Factory(MembersInjector<CheckSmsFragment> checkSmsFragmentMembersInjector) {
    this.checkSmsFragmentMembersInjector = checkSmsFragmentMembersInjector;
  }

  @Override
  public CheckSmsFragment get() {
    return MembersInjectors.injectMembers(
        checkSmsFragmentMembersInjector, new CheckSmsFragment());
  }

  public static Factory<CheckSmsFragment> create(
      MembersInjector<CheckSmsFragment> checkSmsFragmentMembersInjector) {
    return new CheckSmsFragment_Factory(checkSmsFragmentMembersInjector);
  }
}
