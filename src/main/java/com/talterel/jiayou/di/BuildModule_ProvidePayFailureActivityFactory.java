/*
 * Registers PayFailureActivity in the Activity injector map. When the activity asks to be
 * injected, the dispatcher finds this builder by the activity's exact class and injects it through
 * a new subcomponent.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.found.PayFailureActivity;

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
      BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent.class
)
public abstract class BuildModule_ProvidePayFailureActivityFactory {
  private BuildModule_ProvidePayFailureActivityFactory() {}

  /**
   * The builder is exposed as AndroidInjector.Factory, which is the value type of the map that
   * AndroidSupportInjectionModule declares.
   */
  @Binds
  @IntoMap
  @ActivityKey(PayFailureActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PayFailureActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PayFailureActivitySubcomponent
      extends AndroidInjector<PayFailureActivity> {
    /**
     * Seeds the activity instance before building.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayFailureActivity> {}
  }
}
