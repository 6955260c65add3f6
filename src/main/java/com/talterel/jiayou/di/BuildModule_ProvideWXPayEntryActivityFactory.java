/*
 * Makes WXPayEntryActivity injectable by mapping its class to a subcomponent builder. Each
 * injection seeds a new subcomponent with the activity and fills its members from app-wide
 * bindings.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.wxapi.WXPayEntryActivity;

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
      BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent.class
)
public abstract class BuildModule_ProvideWXPayEntryActivityFactory {
  /**
   * Never instantiated.
   */
  private BuildModule_ProvideWXPayEntryActivityFactory() {}

  /**
   * Injecting a class that has no entry in this map fails at the dispatcher, so this entry is what
   * lets the activity be injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(WXPayEntryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      WXPayEntryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface WXPayEntryActivitySubcomponent
      extends AndroidInjector<WXPayEntryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WXPayEntryActivity> {}
  }
}
