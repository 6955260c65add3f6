/*
 * Registers AddWithdrawCardActivity for member injection: a subcomponent builder is bound into the
 * Activity injector map under that class, and each injection creates a fresh subcomponent seeded
 * with the activity.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.mine.AddWithdrawCardActivity;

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
      BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent.class
)
public abstract class BuildModule_AddWithdrawCardActivityInjector {
  private BuildModule_AddWithdrawCardActivityInjector() {}

  /**
   * The lookup uses the exact runtime class, so a subclass of AddWithdrawCardActivity finds no
   * entry here.
   */
  @Binds
  @IntoMap
  @ActivityKey(AddWithdrawCardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AddWithdrawCardActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AddWithdrawCardActivitySubcomponent
      extends AndroidInjector<AddWithdrawCardActivity> {
    /**
     * create(activity) seeds the instance first and then builds.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddWithdrawCardActivity> {}
  }
}
