/*
 * Makes the support-library CheckSmsFragment injectable: its subcomponent builder goes into the
 * support Fragment injector map, which is separate from the Activity map, under the fragment's
 * class.
 */
package com.talterel.jiayou.di;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.ui.checksms.CheckSmsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * This module is implicitly included in the application's component. Refer to {@link AppComponent}.
 */
@Module(
  subcomponents =
      BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent.class
)
public abstract class BuildModule_CheckSmsFragmentInjector {
  private BuildModule_CheckSmsFragmentInjector() {}

  /**
   * FragmentKey comes from the support package to match android.support.v4.app.Fragment; the
   * framework fragment key would target a different map.
   */
  @Binds
  @IntoMap
  @FragmentKey(CheckSmsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CheckSmsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CheckSmsFragmentSubcomponent
      extends AndroidInjector<CheckSmsFragment> {
    /**
     * Each injection builds a new subcomponent seeded with that fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckSmsFragment> {}
  }
}
