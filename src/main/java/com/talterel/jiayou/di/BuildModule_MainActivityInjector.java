/*
 * Maps MainActivity to the builder of its own subcomponent in the Activity injector map, which
 * lets the dispatcher fill MainActivity's fields from app-wide bindings.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.home.MainActivity;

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
      BuildModule_MainActivityInjector.MainActivitySubcomponent.class
)
public abstract class BuildModule_MainActivityInjector {
  private BuildModule_MainActivityInjector() {}

  /**
   * The entry key is the exact class, and the value is the builder rather than an injector, so
   * nothing is built until injection time.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent
      extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
