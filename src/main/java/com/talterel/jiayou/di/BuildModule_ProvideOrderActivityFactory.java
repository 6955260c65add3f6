/*
 * Lets OrderActivity be injected by pairing its class with the builder of a dedicated subcomponent
 * in the Activity injector map.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.found.OrderActivity;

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
      BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent.class
)
public abstract class BuildModule_ProvideOrderActivityFactory {
  /**
   * Never instantiated; it holds only abstract declarations.
   */
  private BuildModule_ProvideOrderActivityFactory() {}

  @Binds
  @IntoMap
  @ActivityKey(OrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OrderActivitySubcomponent.Builder builder);

  /**
   * The subcomponent holds no modules, so the activity receives only app-wide bindings, such as
   * the singletons from the parent component.
   */
  @Subcomponent
  public interface OrderActivitySubcomponent
      extends AndroidInjector<OrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OrderActivity> {}
  }
}
