/*
 * Puts the subcomponent builder of AddPayCardActivity into the Activity injector map, so the
 * app-wide dispatcher can fill the activity's injected members.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.mine.AddPayCardActivity;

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
      BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent.class
)
public abstract class BuildModule_ProvideAddPayCardActivityFactory {
  /**
   * Only abstract declarations live here, and the class is never instantiated.
   */
  private BuildModule_ProvideAddPayCardActivityFactory() {}

  @Binds
  @IntoMap
  @ActivityKey(AddPayCardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AddPayCardActivitySubcomponent.Builder builder);

  /**
   * The subcomponent inherits every binding from the app-wide component, including the ApiService
   * and SharedPreferences singletons.
   */
  @Subcomponent
  public interface AddPayCardActivitySubcomponent
      extends AndroidInjector<AddPayCardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddPayCardActivity> {}
  }
}
