/*
 * Registers PayOrderActivity for injection through a subcomponent that, unlike those of the other
 * screens, also installs PayOrderPresenterModule. The builder is mapped under the activity class
 * and used once per injection.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.pay.PayOrderActivity;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule;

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
      BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent.class
)
public abstract class BuildModule_PayOrderActivityInjector {
  private BuildModule_PayOrderActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(PayOrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PayOrderActivitySubcomponent.Builder builder);

  /**
   * The bindings from PayOrderPresenterModule are resolved only inside this subcomponent and are
   * not visible to the subcomponents of other screens.
   */
  @Subcomponent(modules = { PayOrderPresenterModule.class })
  public interface PayOrderActivitySubcomponent
      extends AndroidInjector<PayOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayOrderActivity> {}
  }
}
