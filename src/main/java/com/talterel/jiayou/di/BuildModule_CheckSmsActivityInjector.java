/*
 * Makes CheckSmsActivity injectable by mapping its class to the builder of a dedicated
 * subcomponent, which the component-wide dispatcher calls when the activity asks to be injected.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.checksms.CheckSmsActivity;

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
      BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent.class
)
public abstract class BuildModule_CheckSmsActivityInjector {
  /**
   * Holds only abstract declarations and is never instantiated.
   */
  private BuildModule_CheckSmsActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(CheckSmsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CheckSmsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CheckSmsActivitySubcomponent
      extends AndroidInjector<CheckSmsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckSmsActivity> {}
  }
}
