/*
 * Enables injection of MineCardsActivity: the dispatcher looks up the activity's exact class in
 * the Activity injector map, gets this builder, and builds a subcomponent seeded with that
 * activity.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.mine.MineCardsActivity;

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
      BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent.class
)
public abstract class BuildModule_ProvideMineCardsActivityFactory {
  private BuildModule_ProvideMineCardsActivityFactory() {}

  /**
   * Binding the builder rather than an injector defers building until each activity actually asks
   * to be injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(MineCardsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MineCardsActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MineCardsActivitySubcomponent
      extends AndroidInjector<MineCardsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MineCardsActivity> {}
  }
}
