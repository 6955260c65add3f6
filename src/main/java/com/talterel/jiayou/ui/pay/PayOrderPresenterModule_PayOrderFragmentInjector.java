/*
 * Registers PayOrderFragment with dagger.android. A subcomponent for the fragment is declared, and
 * its Builder is bound into the map of fragment injector factories under PayOrderFragment.class,
 * so a lookup of that fragment's injector by class finds this builder.
 */
package com.talterel.jiayou.ui.pay;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * This module is included by PayOrderPresenterModule.
 */
@Module(
  subcomponents =
      PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent.class
)
public abstract class PayOrderPresenterModule_PayOrderFragmentInjector {
  /**
   * The class is never instantiated; only its annotations and abstract declarations are used.
   */
  private PayOrderPresenterModule_PayOrderFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(PayOrderFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      PayOrderFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PayOrderFragmentSubcomponent
      extends AndroidInjector<PayOrderFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayOrderFragment> {}
  }
}
