/*
 * Dagger factory that builds a NavigationController from the MainActivity its provider returns.
 */
package com.talterel.jiayou.ui.activities.home;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NavigationController for the MainActivity it is given.
 */
public final class NavigationController_Factory implements Factory<NavigationController> {
  private final Provider<MainActivity> mainActivityProvider;

  public NavigationController_Factory(Provider<MainActivity> mainActivityProvider) {
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public NavigationController get() {
    // Builds a new controller on each call; nothing is cached here.
    return new NavigationController(mainActivityProvider.get());
  }

  public static Factory<NavigationController> create(Provider<MainActivity> mainActivityProvider) {
    return new NavigationController_Factory(mainActivityProvider);
  }
}
