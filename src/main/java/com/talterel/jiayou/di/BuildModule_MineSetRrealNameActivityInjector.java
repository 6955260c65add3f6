/*
 * Registers MineSetRrealNameActivity with the Activity injector map. Its subcomponent has no
 * modules of its own, so only bindings from the app-wide component are available to it.
 */
package com.talterel.jiayou.di;

import android.app.Activity;

import com.talterel.jiayou.ui.activities.mine.MineSetRrealNameActivity;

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
      BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent.class
)
public abstract class BuildModule_MineSetRrealNameActivityInjector {
  private BuildModule_MineSetRrealNameActivityInjector() {}

  /**
   * The value type is the map's Factory; the subcomponent builder qualifies because
   * AndroidInjector.Builder implements AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(MineSetRrealNameActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MineSetRrealNameActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MineSetRrealNameActivitySubcomponent
      extends AndroidInjector<MineSetRrealNameActivity> {
    /**
     * A fresh subcomponent is made for each injected activity instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MineSetRrealNameActivity> {}
  }
}
