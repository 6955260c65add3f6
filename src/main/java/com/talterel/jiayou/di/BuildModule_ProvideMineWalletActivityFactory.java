/*
 * Registers MineWalletActivity with the Activity injector map through a subcomponent builder, in
 * the same way as the other per-screen modules and with no extra modules.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.mine.MineWalletActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * This module is implicitly included in the application's component. Refer to {@link AppComponent}.
 */
@Module(
  subcomponents =
      BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent.class
)
public abstract class BuildModule_ProvideMineWalletActivityFactory {
  private BuildModule_ProvideMineWalletActivityFactory() {}

  /**
   * A second entry under the same key would be a duplicate map binding, so each activity class can
   * be registered only once.
   */
  @Binds
  @IntoMap
  @ActivityKey(MineWalletActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MineWalletActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MineWalletActivitySubcomponent
      extends AndroidInjector<MineWalletActivity> {
    /**
     * create(instance) seeds the activity first and then builds.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MineWalletActivity> {}
  }
}
