/*
 * Wires the app's dependency graph. A root component is built from an Application and holds cached
 * OkHttpClient, ApiService and SharedPreferences providers. It maps each of eleven activity
 * classes to a factory for a per-activity subcomponent, and injecting App gives it a
 * DispatchingAndroidInjector over that map. When an activity asks for injection, that injector
 * picks the factory by the activity's class, seeds a subcomponent with the activity and lets it
 * fill the activity's fields. Every inner class is non-static, so all subcomponents reach the
 * root's providers and share its cached instances. A component exists only after
 * Builder.application(...) and build() have run, and initialize assigns every field once inside
 * the constructor.
 */
package com.talterel.jiayou.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.talterel.jiayou.App;
import com.talterel.jiayou.App_MembersInjector;
import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.ui.activities.found.OrderActivity;
import com.talterel.jiayou.ui.activities.found.PayFailureActivity;
import com.talterel.jiayou.ui.activities.found.PayFailureActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.home.MainActivity;
import com.talterel.jiayou.ui.activities.home.MainActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.home.NavigationController;
import com.talterel.jiayou.ui.activities.home.NavigationController_Factory;
import com.talterel.jiayou.ui.activities.mine.AddPayCardActivity;
import com.talterel.jiayou.ui.activities.mine.AddPayCardActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.mine.AddWithdrawCardActivity;
import com.talterel.jiayou.ui.activities.mine.AddWithdrawCardActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.mine.MineCardsActivity;
import com.talterel.jiayou.ui.activities.mine.MineCardsActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.mine.MineSetRrealNameActivity;
import com.talterel.jiayou.ui.activities.mine.MineSetRrealNameActivity_MembersInjector;
import com.talterel.jiayou.ui.activities.mine.MineWalletActivity;
import com.talterel.jiayou.ui.activities.mine.MineWalletActivity_MembersInjector;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity_MembersInjector;
import com.talterel.jiayou.ui.checksms.CheckSmsFragment;
import com.talterel.jiayou.ui.checksms.CheckSmsFragment_Factory;
import com.talterel.jiayou.ui.checksms.CheckSmsFragment_MembersInjector;
import com.talterel.jiayou.ui.pay.PayOrderActivity;
import com.talterel.jiayou.ui.pay.PayOrderActivity_MembersInjector;
import com.talterel.jiayou.ui.pay.PayOrderFragment;
import com.talterel.jiayou.ui.pay.PayOrderFragment_Factory;
import com.talterel.jiayou.ui.pay.PayOrderFragment_MembersInjector;
import com.talterel.jiayou.ui.pay.PayOrderPresenter;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule_PayOrderFragmentInjector;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule_ProvideContextFactory;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule_ProvideGasTypeFactory;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule_ProvideOrderInfoFactory;
import com.talterel.jiayou.ui.pay.PayOrderPresenter_Factory;
import com.talterel.jiayou.ui.pay.PayOrderPresenter_MembersInjector;
import com.talterel.jiayou.wxapi.WXPayEntryActivity;
import com.talterel.jiayou.wxapi.WXPayEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root implementation of AppComponent. Every field below is assigned exactly once by initialize
 * during construction and never reassigned, so the whole graph is wired before the first inject
 * call can reach it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fills App's injectable members from dispatchingAndroidInjectorProvider; inject(App) is its
   * only user.
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * ApiService built from the cached OkHttpClient and itself cached, so every activity or fragment
   * subcomponent that reads this field receives the same service object.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Activity class to factory-provider map with eleven entries. The dispatching injector looks
   * factories up by the activity's exact runtime class, so a subclass of a listed activity would
   * not match its parent's entry.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * Not wrapped in DoubleCheck, so it is not cached here; App, through appMembersInjector, is its
   * only consumer in the root.
   */
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  /**
   * Fixed-instance provider around the Application passed to the Builder; SharedPreferences are
   * derived from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Hands out a fresh MainActivity subcomponent builder on every get(), so two MainActivity
   * instances never share a builder or its seed.
   */
  private Provider<BuildModule_MainActivityInjector.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * The same object as mainActivitySubcomponentBuilderProvider, seen through the
   * AndroidInjector.Factory type the map requires. The numbered fields 2 to 11 repeat this pairing
   * for the other activities in the order they are put into the map.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider;

  /**
   * Builder provider for the PayOrderActivity subcomponent, the only activity subcomponent with a
   * fragment subcomponent of its own nested inside it.
   */
  private Provider<BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent.Builder>
      payOrderActivitySubcomponentBuilderProvider;

  /**
   * Factory-typed view of the PayOrderActivity builder provider; the second map value.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider2;

  /**
   * Builder provider for CheckSmsActivity's subcomponent, which also supplies ready-made
   * CheckSmsFragment instances.
   */
  private Provider<BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent.Builder>
      checkSmsActivitySubcomponentBuilderProvider;

  /**
   * Factory-typed view used as the CheckSmsActivity map value.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider3;

  /**
   * Builder provider for MineSetRrealNameActivity's subcomponent.
   */
  private Provider<BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent
              .Builder>
      mineSetRrealNameActivitySubcomponentBuilderProvider;

  /**
   * Map value for MineSetRrealNameActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider4;

  /**
   * Builder provider for AddWithdrawCardActivity's subcomponent.
   */
  private Provider<
          BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent.Builder>
      addWithdrawCardActivitySubcomponentBuilderProvider;

  /**
   * Map value for AddWithdrawCardActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider5;

  /**
   * Builder provider for AddPayCardActivity's subcomponent.
   */
  private Provider<BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent
              .Builder>
      addPayCardActivitySubcomponentBuilderProvider;

  /**
   * Map value for AddPayCardActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider6;

  /**
   * Builder provider for MineCardsActivity's subcomponent.
   */
  private Provider<BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent
              .Builder>
      mineCardsActivitySubcomponentBuilderProvider;

  /**
   * Map value for MineCardsActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider7;

  /**
   * Builder provider for MineWalletActivity's subcomponent.
   */
  private Provider<BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent
              .Builder>
      mineWalletActivitySubcomponentBuilderProvider;

  /**
   * Map value for MineWalletActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider8;

  /**
   * Builder provider for OrderActivity's subcomponent, whose injection does nothing.
   */
  private Provider<BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent.Builder>
      orderActivitySubcomponentBuilderProvider;

  /**
   * Map value for OrderActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider9;

  /**
   * Builder provider for PayFailureActivity's subcomponent.
   */
  private Provider<BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent
              .Builder>
      payFailureActivitySubcomponentBuilderProvider;

  /**
   * Map value for PayFailureActivity.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>>
      bindAndroidInjectorFactoryProvider10;

  /**
   * Builder provider for WXPayEntryActivity's subcomponent.
   */
  private Provider<BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent
              .Builder>
      wXPayEntryActivitySubcomponentBuilderProvider;

  /**
   * Map value for WXPayEntryActivity, the eleventh and last entry.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>>
      bindAndroidInjectorFactoryProvider11;

  /**
   * Kept on the root rather than in any one activity so that every activity subcomponent can
   * register CheckSmsFragment against this single builder provider.
   */
  private Provider<BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent.Builder>
      checkSmsFragmentSubcomponentBuilderProvider;

  /**
   * Lazily created once per component and then reused; ApiService is its only consumer in this
   * class.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Cached SharedPreferences shared by the PayOrderFragment, PayFailureActivity and
   * WXPayEntryActivity injections.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Private, so only Builder.build() can construct the component, and only after it has confirmed
   * that an Application was set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers: set application(...) and then call build(); calling build() without
   * an Application throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create(...) call captures the provider
   * objects passed to it at that moment, so a provider must be assigned before anything that
   * consumes it, or the consumer would keep a null. The raw (Provider) casts are unchecked, which
   * the annotation silences.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous Factory with no caching, so each lookup by the dispatching injector yields a
    // brand-new builder for the activity being injected.
    this.mainActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<BuildModule_MainActivityInjector.MainActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_MainActivityInjector.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    // The raw cast reuses the builder provider as a factory provider. It holds only while the
    // builder type is also an AndroidInjector.Factory for MainActivity, because the map's consumer
    // calls the factory with the activity instance.
    this.bindAndroidInjectorFactoryProvider = (Provider) mainActivitySubcomponentBuilderProvider;

    // Same pattern for PayOrderActivity: no caching, a new builder per injection.
    this.payOrderActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent.Builder get() {
            return new PayOrderActivitySubcomponentBuilder();
          }
        };

    // Second map value, for PayOrderActivity.
    this.bindAndroidInjectorFactoryProvider2 =
        (Provider) payOrderActivitySubcomponentBuilderProvider;

    // CheckSmsActivity builder provider.
    this.checkSmsActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent.Builder get() {
            return new CheckSmsActivitySubcomponentBuilder();
          }
        };

    // Third map value, for CheckSmsActivity.
    this.bindAndroidInjectorFactoryProvider3 = (Provider) checkSmsActivitySubcomponentBuilderProvider;

    // MineSetRrealNameActivity builder provider.
    this.mineSetRrealNameActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent
                .Builder>() {
          @Override
          public BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent
                  .Builder
              get() {
            return new MineSetRrealNameActivitySubcomponentBuilder();
          }
        };

    // Fourth map value.
    this.bindAndroidInjectorFactoryProvider4 =
        (Provider) mineSetRrealNameActivitySubcomponentBuilderProvider;

    // AddWithdrawCardActivity builder provider.
    this.addWithdrawCardActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent
                .Builder>() {
          @Override
          public BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent
                  .Builder
              get() {
            return new AddWithdrawCardActivitySubcomponentBuilder();
          }
        };

    // Fifth map value.
    this.bindAndroidInjectorFactoryProvider5 =
        (Provider) addWithdrawCardActivitySubcomponentBuilderProvider;

    // AddPayCardActivity builder provider.
    this.addPayCardActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent
                  .Builder
              get() {
            return new AddPayCardActivitySubcomponentBuilder();
          }
        };

    // Sixth map value.
    this.bindAndroidInjectorFactoryProvider6 = (Provider) addPayCardActivitySubcomponentBuilderProvider;

    // MineCardsActivity builder provider.
    this.mineCardsActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent.Builder
              get() {
            return new MineCardsActivitySubcomponentBuilder();
          }
        };

    // Seventh map value.
    this.bindAndroidInjectorFactoryProvider7 = (Provider) mineCardsActivitySubcomponentBuilderProvider;

    // MineWalletActivity builder provider.
    this.mineWalletActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent
                  .Builder
              get() {
            return new MineWalletActivitySubcomponentBuilder();
          }
        };

    // Eighth map value.
    this.bindAndroidInjectorFactoryProvider8 = (Provider) mineWalletActivitySubcomponentBuilderProvider;

    // OrderActivity builder provider.
    this.orderActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent.Builder get() {
            return new OrderActivitySubcomponentBuilder();
          }
        };

    // Ninth map value.
    this.bindAndroidInjectorFactoryProvider9 = (Provider) orderActivitySubcomponentBuilderProvider;

    // PayFailureActivity builder provider.
    this.payFailureActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent
                  .Builder
              get() {
            return new PayFailureActivitySubcomponentBuilder();
          }
        };

    // Tenth map value.
    this.bindAndroidInjectorFactoryProvider10 =
        (Provider) payFailureActivitySubcomponentBuilderProvider;

    // WXPayEntryActivity builder provider.
    this.wXPayEntryActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<
            BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent.Builder>() {
          @Override
          public BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent
                  .Builder
              get() {
            return new WXPayEntryActivitySubcomponentBuilder();
          }
        };

    // Eleventh map value; after this line all eleven factory providers exist, so the map can be
    // built.
    this.bindAndroidInjectorFactoryProvider11 = (Provider) wXPayEntryActivitySubcomponentBuilderProvider;

    // Builds the activity map with capacity 11, matching the eleven put calls. Adding an activity
    // means adding a builder provider, a factory-provider field and a put here, and raising the
    // count. An activity whose class is absent from the map has no factory, so the dispatching
    // injector cannot inject it and fails.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(11)
            .put(MainActivity.class, bindAndroidInjectorFactoryProvider)
            .put(PayOrderActivity.class, bindAndroidInjectorFactoryProvider2)
            .put(CheckSmsActivity.class, bindAndroidInjectorFactoryProvider3)
            .put(MineSetRrealNameActivity.class, bindAndroidInjectorFactoryProvider4)
            .put(AddWithdrawCardActivity.class, bindAndroidInjectorFactoryProvider5)
            .put(AddPayCardActivity.class, bindAndroidInjectorFactoryProvider6)
            .put(MineCardsActivity.class, bindAndroidInjectorFactoryProvider7)
            .put(MineWalletActivity.class, bindAndroidInjectorFactoryProvider8)
            .put(OrderActivity.class, bindAndroidInjectorFactoryProvider9)
            .put(PayFailureActivity.class, bindAndroidInjectorFactoryProvider10)
            .put(WXPayEntryActivity.class, bindAndroidInjectorFactoryProvider11)
            .build();

    // Consumes the map provider just built, so it has to come after it.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

    // Final step for App: App's members receive the dispatching injector through which activities
    // are injected later.
    this.appMembersInjector = App_MembersInjector.create(dispatchingAndroidInjectorProvider);

    // Assigned after the map and the App injector because neither of them uses it. It is read only
    // by the subcomponents' initialize methods, which run once an activity is being injected, long
    // after this constructor has returned.
    this.checkSmsFragmentSubcomponentBuilderProvider =
        new dagger.internal.Factory<BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent.Builder>() {
          @Override
          public BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent.Builder get() {
            return new CheckSmsFragmentSubcomponentBuilder();
          }
        };

    // DoubleCheck makes the client a lazy singleton for this component: the first get() calls the
    // module, and every later get() returns that same client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule));

    // Created after provideOkHttpClientProvider because the factory captures that provider now;
    // the ApiService is likewise built on first request and then reused.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceFactory.create(
                builder.appModule, provideOkHttpClientProvider));

    // Builder.build() has already rejected a null Application, so this always wraps a real
    // instance.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // Needs applicationProvider to be assigned first; the resulting SharedPreferences object is
    // cached for the life of the component.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, applicationProvider));
  }

  /**
   * Delegates to appMembersInjector, which hands App the dispatching injector built in initialize.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Collects the two inputs of the component: the Application, which is mandatory, and the
   * AppModule, which build() fills in itself.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * No setter is declared for it here, so build() supplies a default AppModule; a second build()
     * on the same builder reuses that same module object.
     */
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Defaulting runs before the Application check, so a build() that goes on to throw still
      // leaves appModule set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Fails fast with an IllegalStateException whose message is "android.app.Application must be
      // set", the canonical class name plus the fixed suffix.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a separate component with its own DoubleCheck caches, so the cached
      // instances are per component, not global.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds the fragment that is about to be injected; build() refuses to run without it.
   */
  private final class CheckSmsFragmentSubcomponentBuilder
      extends BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent.Builder {
    /**
     * Null until seedInstance(...) is called; the dispatching injector seeds the builder before
     * calling build().
     */
    private CheckSmsFragment seedInstance;

    @Override
    public BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent build() {
      // For example, build() without a seed throws an IllegalStateException with the message
      // "com.talterel.jiayou.ui.checksms.CheckSmsFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(CheckSmsFragment.class.getCanonicalName() + " must be set");
      }
      return new CheckSmsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckSmsFragment instance) {
      // checkNotNull turns a null fragment into an immediate NullPointerException instead of the
      // later IllegalStateException from build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a CheckSmsFragment with its own child-fragment dispatching injector and the root's
   * cached ApiService.
   */
  private final class CheckSmsFragmentSubcomponentImpl
      implements BuildModule_CheckSmsFragmentInjector.CheckSmsFragmentSubcomponent {
    private MembersInjector<CheckSmsFragment> checkSmsFragmentMembersInjector;

    /**
     * Child-fragment map with one entry, CheckSmsFragment, so a CheckSmsFragment nested inside
     * this one can be injected through the same root builder provider.
     */
    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private CheckSmsFragmentSubcomponentImpl(CheckSmsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckSmsFragmentSubcomponentBuilder builder) {
      // Reads the root's CheckSmsFragment builder provider; that field is already set because this
      // runs only after the root constructor has finished.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // Capacity 1 for the single put below.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Dispatching injector over the one-entry map above, for fragments hosted by this fragment.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // The fragment receives the dispatching injector and the ApiService. Because the provider is
      // the root's DoubleCheck, this is the same ApiService every other subcomponent gets.
      this.checkSmsFragmentMembersInjector =
          CheckSmsFragment_MembersInjector.create(
              dispatchingAndroidInjectorProvider, provideApiServiceProvider);
    }

    /**
     * Reuses the injector assembled once in initialize; nothing new is built per call.
     */
    @Override
    public void inject(CheckSmsFragment fragment) {
      checkSmsFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Builder for MainActivity's subcomponent; like every builder here, it needs seedInstance(...)
   * before build().
   */
  private final class MainActivitySubcomponentBuilder
      extends BuildModule_MainActivityInjector.MainActivitySubcomponent.Builder {
    /**
     * The MainActivity being injected; unlike most activities here, it feeds a binding, the
     * NavigationController.
     */
    private MainActivity seedInstance;

    @Override
    public BuildModule_MainActivityInjector.MainActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming MainActivity's canonical
      // class.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Gives MainActivity two dispatching injectors, one for support fragments and one for framework
   * fragments, plus a NavigationController built around this activity.
   */
  private final class MainActivitySubcomponentImpl
      implements BuildModule_MainActivityInjector.MainActivitySubcomponent {
    /**
     * Not cached here: every get() goes back to NavigationController_Factory with the same seeded
     * activity.
     */
    private Provider<NavigationController> navigationControllerProvider;

    /**
     * Fills MainActivity's members from the three providers below.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Support-fragment map whose only entry is CheckSmsFragment.
     */
    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    /**
     * Framework (android.app) fragment injector; its map is empty, so no framework fragment can be
     * injected through this activity.
     */
    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    /**
     * Wraps the seeded MainActivity so it can be passed as a dependency.
     */
    private Provider<MainActivity> seedInstanceProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Shares the root CheckSmsFragment builder provider, like every other activity's fragment
      // map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry map, hence capacity 1.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over the map just built.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // MapProviderFactory.empty() yields a map with no entries, so every framework-fragment
      // lookup finds no factory.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // InstanceFactory wraps the seed; build() has already guaranteed it is non-null.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // Must follow seedInstanceProvider, whose object the factory captures.
      this.navigationControllerProvider =
          NavigationController_Factory.create(seedInstanceProvider);

      // Arguments follow the injector's parameter order: support-fragment injector,
      // framework-fragment injector, then the navigation controller provider.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              dispatchingAndroidInjectorProvider2,
              navigationControllerProvider);
    }

    /**
     * Runs the injector assembled in initialize on the given activity.
     */
    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for PayOrderActivity's subcomponent, with the same seed-then-build contract.
   */
  private final class PayOrderActivitySubcomponentBuilder
      extends BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent.Builder {
    /**
     * The PayOrderActivity being injected; the gas type, Context and OrderInfo bindings are all
     * derived from it.
     */
    private PayOrderActivity seedInstance;

    @Override
    public BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming PayOrderActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(PayOrderActivity.class.getCanonicalName() + " must be set");
      }
      return new PayOrderActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PayOrderActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The largest graph here. From the seeded PayOrderActivity it derives a gas type, a Context and
   * an OrderInfo. It builds a PayOrderPresenter from those and the root ApiService, builds a
   * PayOrderFragment from the presenter plus SharedPreferences, and injects the result into the
   * activity.
   */
  private final class PayOrderActivitySubcomponentImpl
      implements BuildModule_PayOrderActivityInjector.PayOrderActivitySubcomponent {
    /**
     * Constructs a PayOrderFragment and fills its members right away through
     * payOrderFragmentMembersInjector.
     */
    private Provider<PayOrderFragment> payOrderFragmentProvider;

    /**
     * Nothing here caches the presenter; the activity injector and the fragment injector each draw
     * from this provider on their own.
     */
    private Provider<PayOrderPresenter> payOrderPresenterProvider;

    private MembersInjector<PayOrderActivity> payOrderActivityMembersInjector;

    /**
     * Two-entry support-fragment map: CheckSmsFragment and PayOrderFragment.
     */
    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    /**
     * Framework-fragment injector over an empty map.
     */
    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private Provider<PayOrderActivity> seedInstanceProvider;

    /**
     * Integer gas type obtained from the seeded activity through the module; not cached, so each
     * get() asks the module again.
     */
    private Provider<Integer> provideGasTypeProvider;

    /**
     * Used both by payOrderFragmentProvider and, with identical providers, inside the nested
     * fragment subcomponent.
     */
    private MembersInjector<PayOrderFragment> payOrderFragmentMembersInjector;

    /**
     * Context obtained from the seeded activity through the module.
     */
    private Provider<Context> provideContextProvider;

    /**
     * OrderInfo obtained from the seeded activity, feeding both the presenter and the fragment.
     */
    private Provider<OrderInfo> provideOrderInfoProvider;

    /**
     * Fills a new presenter's ApiService, Context and OrderInfo members.
     */
    private MembersInjector<PayOrderPresenter> payOrderPresenterMembersInjector;

    /**
     * Builder provider for the fragment subcomponent declared inside this class. Because it lives
     * here, PayOrderFragment can be dispatched only through a PayOrderActivity's fragment
     * injector; the other activities' maps do not contain it.
     */
    private Provider<
            PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent.Builder>
        payOrderFragmentSubcomponentBuilderProvider;

    /**
     * Factory-typed view of payOrderFragmentSubcomponentBuilderProvider, used as the map value.
     */
    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider2;

    private PayOrderActivitySubcomponentImpl(PayOrderActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PayOrderActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // Each get() returns a new PayOrderFragmentSubcomponentBuilder. It is an inner class of this
      // subcomponent, so the fragment subcomponent it builds sees this activity's providers.
      this.payOrderFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<
              PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent
                  .Builder>() {
            @Override
            public
                PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent.Builder
                get() {
              return new PayOrderFragmentSubcomponentBuilder();
            }
          };

      this.bindAndroidInjectorFactoryProvider2 =
          (Provider) payOrderFragmentSubcomponentBuilderProvider;

      // Two entries, hence capacity 2: CheckSmsFragment through the root builder, PayOrderFragment
      // through the local one.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(2)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .put(PayOrderFragment.class, bindAndroidInjectorFactoryProvider2)
              .build();

      // Support-fragment dispatching injector, shared by the activity and by PayOrderFragment
      // instances injected here.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map, as in every activity subcomponent here.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // Wraps the seed, which build() has already checked for null.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // This and the two module factories that follow all read from seedInstanceProvider, so it
      // must be assigned first.
      this.provideGasTypeProvider =
          PayOrderPresenterModule_ProvideGasTypeFactory.create(seedInstanceProvider);

      this.provideContextProvider =
          PayOrderPresenterModule_ProvideContextFactory.create(seedInstanceProvider);

      this.provideOrderInfoProvider =
          PayOrderPresenterModule_ProvideOrderInfoFactory.create(seedInstanceProvider);

      // Presenter members: the root ApiService plus the Context and OrderInfo derived from this
      // activity.
      this.payOrderPresenterMembersInjector =
          PayOrderPresenter_MembersInjector.create(
              provideApiServiceProvider, provideContextProvider, provideOrderInfoProvider);

      // PayOrderPresenter_Factory takes the members injector, so a presenter from this provider
      // arrives with those three members filled.
      this.payOrderPresenterProvider =
          PayOrderPresenter_Factory.create(payOrderPresenterMembersInjector);

      // Fragment members in parameter order: the support-fragment injector, gas type, presenter,
      // order info and the root SharedPreferences. The same list appears in
      // PayOrderFragmentSubcomponentImpl, so both routes give a PayOrderFragment the same
      // bindings.
      this.payOrderFragmentMembersInjector =
          PayOrderFragment_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              provideGasTypeProvider,
              payOrderPresenterProvider,
              provideOrderInfoProvider,
              provideSharedPreferencesProvider);

      // Consumes payOrderFragmentMembersInjector, so it comes after it.
      this.payOrderFragmentProvider = PayOrderFragment_Factory.create(payOrderFragmentMembersInjector);

      // Activity members: both dispatching injectors, the fragment provider and the presenter
      // provider; assigned last because it consumes every provider above.
      this.payOrderActivityMembersInjector =
          PayOrderActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              dispatchingAndroidInjectorProvider2,
              payOrderFragmentProvider,
              payOrderPresenterProvider);
    }

    /**
     * Injects the activity; the fragment and presenter providers it receives are resolved only
     * when the activity calls get().
     */
    @Override
    public void inject(PayOrderActivity activity) {
      payOrderActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Builder for the nested fragment subcomponent, with the same seed-then-build contract as the
     * outer builders.
     */
    private final class PayOrderFragmentSubcomponentBuilder
        extends PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent
            .Builder {
      /**
       * The PayOrderFragment being injected through the dispatching injector.
       */
      private PayOrderFragment seedInstance;

      @Override
      public PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent build() {
        // For example, the message reads "com.talterel.jiayou.ui.pay.PayOrderFragment must be
        // set".
        if (seedInstance == null) {
          throw new IllegalStateException(
              PayOrderFragment.class.getCanonicalName() + " must be set");
        }
        return new PayOrderFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PayOrderFragment instance) {
        // Null is rejected immediately with a NullPointerException.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Non-static inner class of the activity subcomponent, so its injector is built from that
     * activity's gas type, presenter, order info and fragment-injector providers rather than from
     * any providers of its own.
     */
    private final class PayOrderFragmentSubcomponentImpl
        implements PayOrderPresenterModule_PayOrderFragmentInjector.PayOrderFragmentSubcomponent {
      private MembersInjector<PayOrderFragment> payOrderFragmentMembersInjector;

      private PayOrderFragmentSubcomponentImpl(PayOrderFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Builds a new members injector each time this subcomponent is created. It does not reuse
       * the enclosing payOrderFragmentMembersInjector but draws on the same providers.
       */
      private void initialize(final PayOrderFragmentSubcomponentBuilder builder) {
        this.payOrderFragmentMembersInjector =
            PayOrderFragment_MembersInjector.create(
                dispatchingAndroidInjectorProvider,
                provideGasTypeProvider,
                payOrderPresenterProvider,
                provideOrderInfoProvider,
                provideSharedPreferencesProvider);
      }

      /**
       * Applies the injector to a fragment reached through PayOrderActivity's dispatching
       * injector.
       */
      @Override
      public void inject(PayOrderFragment fragment) {
        payOrderFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  /**
   * Builder for CheckSmsActivity's subcomponent.
   */
  private final class CheckSmsActivitySubcomponentBuilder
      extends BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent.Builder {
    private CheckSmsActivity seedInstance;

    @Override
    public BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming CheckSmsActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(CheckSmsActivity.class.getCanonicalName() + " must be set");
      }
      return new CheckSmsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CheckSmsActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CheckSmsActivity with both dispatching injectors and a provider of CheckSmsFragment
   * instances whose members are already filled.
   */
  private final class CheckSmsActivitySubcomponentImpl
      implements BuildModule_CheckSmsActivityInjector.CheckSmsActivitySubcomponent {
    /**
     * Same dependency list as in CheckSmsFragmentSubcomponentImpl, but bound to this activity's
     * fragment injector.
     */
    private MembersInjector<CheckSmsFragment> checkSmsFragmentMembersInjector;

    private MembersInjector<CheckSmsActivity> checkSmsActivityMembersInjector;

    /**
     * Builds a CheckSmsFragment and fills its members through checkSmsFragmentMembersInjector; not
     * cached here.
     */
    private Provider<CheckSmsFragment> checkSmsFragmentProvider;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private CheckSmsActivitySubcomponentImpl(CheckSmsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckSmsActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // The single support-fragment entry, CheckSmsFragment.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment injector, passed both to the fragment members and to the activity.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // Must come before checkSmsFragmentProvider, which captures it.
      this.checkSmsFragmentMembersInjector =
          CheckSmsFragment_MembersInjector.create(
              dispatchingAndroidInjectorProvider, provideApiServiceProvider);

      // Depends on the members injector above, so each provided fragment comes with its
      // dispatching injector and ApiService already filled.
      this.checkSmsFragmentProvider = CheckSmsFragment_Factory.create(checkSmsFragmentMembersInjector);

      // Assigned last: the activity receives both injectors and the fragment provider.
      this.checkSmsActivityMembersInjector =
          CheckSmsActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              dispatchingAndroidInjectorProvider2,
              checkSmsFragmentProvider);
    }

    /**
     * Runs the activity injector assembled in initialize.
     */
    @Override
    public void inject(CheckSmsActivity activity) {
      checkSmsActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for MineSetRrealNameActivity's subcomponent.
   */
  private final class MineSetRrealNameActivitySubcomponentBuilder
      extends BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent
          .Builder {
    private MineSetRrealNameActivity seedInstance;

    @Override
    public BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent
        build() {
      // Without a seed, build() throws an IllegalStateException naming MineSetRrealNameActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            MineSetRrealNameActivity.class.getCanonicalName() + " must be set");
      }
      return new MineSetRrealNameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineSetRrealNameActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects the activity with both dispatching injectors and the root's cached ApiService.
   */
  private final class MineSetRrealNameActivitySubcomponentImpl
      implements BuildModule_MineSetRrealNameActivityInjector.MineSetRrealNameActivitySubcomponent {
    private MembersInjector<MineSetRrealNameActivity> mineSetRrealNameActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private MineSetRrealNameActivitySubcomponentImpl(
        MineSetRrealNameActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineSetRrealNameActivitySubcomponentBuilder builder) {
      // Registers CheckSmsFragment as the only support fragment this activity can dispatch.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry map, hence capacity 1.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map: no framework fragment can be injected from this activity.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // ApiService comes from the root DoubleCheck, so it is the same instance other activities
      // receive.
      this.mineSetRrealNameActivityMembersInjector =
          MineSetRrealNameActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2, provideApiServiceProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(MineSetRrealNameActivity activity) {
      mineSetRrealNameActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for AddWithdrawCardActivity's subcomponent.
   */
  private final class AddWithdrawCardActivitySubcomponentBuilder
      extends BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent
          .Builder {
    private AddWithdrawCardActivity seedInstance;

    @Override
    public BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming AddWithdrawCardActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddWithdrawCardActivity.class.getCanonicalName() + " must be set");
      }
      return new AddWithdrawCardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddWithdrawCardActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same bindings as MineSetRrealNameActivity's subcomponent: two dispatching injectors plus the
   * shared ApiService.
   */
  private final class AddWithdrawCardActivitySubcomponentImpl
      implements BuildModule_AddWithdrawCardActivityInjector.AddWithdrawCardActivitySubcomponent {
    private MembersInjector<AddWithdrawCardActivity> addWithdrawCardActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private AddWithdrawCardActivitySubcomponentImpl(
        AddWithdrawCardActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddWithdrawCardActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // The single CheckSmsFragment entry.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // Arguments follow the injector's order: support-fragment injector, framework-fragment
      // injector, ApiService.
      this.addWithdrawCardActivityMembersInjector =
          AddWithdrawCardActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2, provideApiServiceProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(AddWithdrawCardActivity activity) {
      addWithdrawCardActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for AddPayCardActivity's subcomponent.
   */
  private final class AddPayCardActivitySubcomponentBuilder
      extends BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent.Builder {
    private AddPayCardActivity seedInstance;

    @Override
    public BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming AddPayCardActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddPayCardActivity.class.getCanonicalName() + " must be set");
      }
      return new AddPayCardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddPayCardActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects AddPayCardActivity with two dispatching injectors and the root's cached ApiService.
   */
  private final class AddPayCardActivitySubcomponentImpl
      implements BuildModule_ProvideAddPayCardActivityFactory.AddPayCardActivitySubcomponent {
    private MembersInjector<AddPayCardActivity> addPayCardActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private AddPayCardActivitySubcomponentImpl(AddPayCardActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddPayCardActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry support-fragment map.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // The shared ApiService is the third argument, after the two injectors.
      this.addPayCardActivityMembersInjector =
          AddPayCardActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2, provideApiServiceProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(AddPayCardActivity activity) {
      addPayCardActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for MineCardsActivity's subcomponent.
   */
  private final class MineCardsActivitySubcomponentBuilder
      extends BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent.Builder {
    private MineCardsActivity seedInstance;

    @Override
    public BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming MineCardsActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            MineCardsActivity.class.getCanonicalName() + " must be set");
      }
      return new MineCardsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineCardsActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects only the two dispatching injectors; neither ApiService nor SharedPreferences reaches
   * this activity through this component.
   */
  private final class MineCardsActivitySubcomponentImpl
      implements BuildModule_ProvideMineCardsActivityFactory.MineCardsActivitySubcomponent {
    private MembersInjector<MineCardsActivity> mineCardsActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private MineCardsActivitySubcomponentImpl(MineCardsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineCardsActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry support-fragment map.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // Two arguments only, matching the two injector members.
      this.mineCardsActivityMembersInjector =
          MineCardsActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(MineCardsActivity activity) {
      mineCardsActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for MineWalletActivity's subcomponent.
   */
  private final class MineWalletActivitySubcomponentBuilder
      extends BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent.Builder {
    private MineWalletActivity seedInstance;

    @Override
    public BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming MineWalletActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            MineWalletActivity.class.getCanonicalName() + " must be set");
      }
      return new MineWalletActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineWalletActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects MineWalletActivity with two dispatching injectors and the root's cached ApiService.
   */
  private final class MineWalletActivitySubcomponentImpl
      implements BuildModule_ProvideMineWalletActivityFactory.MineWalletActivitySubcomponent {
    private MembersInjector<MineWalletActivity> mineWalletActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private MineWalletActivitySubcomponentImpl(MineWalletActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineWalletActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry support-fragment map.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // The same ApiService instance as every other API-using subcomponent, through the root
      // provider.
      this.mineWalletActivityMembersInjector =
          MineWalletActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2, provideApiServiceProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(MineWalletActivity activity) {
      mineWalletActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for OrderActivity's subcomponent; it still requires a seed even though injection uses
   * nothing.
   */
  private final class OrderActivitySubcomponentBuilder
      extends BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent.Builder {
    private OrderActivity seedInstance;

    @Override
    public BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming OrderActivity's canonical
      // class.
      if (seedInstance == null) {
        throw new IllegalStateException(OrderActivity.class.getCanonicalName() + " must be set");
      }
      return new OrderActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no providers at all; injecting an OrderActivity leaves it unchanged.
   */
  private final class OrderActivitySubcomponentImpl
      implements BuildModule_ProvideOrderActivityFactory.OrderActivitySubcomponent {
    /**
     * Holds no state, so the builder's seed matters only to the null check in build().
     */
    private OrderActivitySubcomponentImpl(OrderActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OrderActivity activity) {
      // OrderActivity has no injected members
      MembersInjectors.<OrderActivity>noOp().injectMembers(activity);
    }
  }

  /**
   * Builder for PayFailureActivity's subcomponent.
   */
  private final class PayFailureActivitySubcomponentBuilder
      extends BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent.Builder {
    private PayFailureActivity seedInstance;

    @Override
    public BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming PayFailureActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            PayFailureActivity.class.getCanonicalName() + " must be set");
      }
      return new PayFailureActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PayFailureActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects PayFailureActivity with two dispatching injectors and the root's cached
   * SharedPreferences.
   */
  private final class PayFailureActivitySubcomponentImpl
      implements BuildModule_ProvidePayFailureActivityFactory.PayFailureActivitySubcomponent {
    private MembersInjector<PayFailureActivity> payFailureActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private PayFailureActivitySubcomponentImpl(PayFailureActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PayFailureActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry support-fragment map.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // SharedPreferences comes from the root DoubleCheck, so it is the same instance
      // PayOrderFragment and WXPayEntryActivity receive.
      this.payFailureActivityMembersInjector =
          PayFailureActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider2, provideSharedPreferencesProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(PayFailureActivity activity) {
      payFailureActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for WXPayEntryActivity's subcomponent.
   */
  private final class WXPayEntryActivitySubcomponentBuilder
      extends BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent
          .Builder {
    private WXPayEntryActivity seedInstance;

    @Override
    public BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent build() {
      // Without a seed, build() throws an IllegalStateException naming WXPayEntryActivity's
      // canonical class.
      if (seedInstance == null) {
        throw new IllegalStateException(
            WXPayEntryActivity.class.getCanonicalName() + " must be set");
      }
      return new WXPayEntryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WXPayEntryActivity instance) {
      // Null is rejected immediately with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects WXPayEntryActivity with two dispatching injectors and the root's cached
   * SharedPreferences.
   */
  private final class WXPayEntryActivitySubcomponentImpl
      implements BuildModule_ProvideWXPayEntryActivityFactory.WXPayEntryActivitySubcomponent {
    private MembersInjector<WXPayEntryActivity> wXPayEntryActivityMembersInjector;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> bindAndroidInjectorFactoryProvider;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>>
        dispatchingAndroidInjectorProvider2;

    private WXPayEntryActivitySubcomponentImpl(WXPayEntryActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WXPayEntryActivitySubcomponentBuilder builder) {
      // The root CheckSmsFragment builder provider, cast for the map.
      this.bindAndroidInjectorFactoryProvider = (Provider) checkSmsFragmentSubcomponentBuilderProvider;

      // One-entry support-fragment map.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(CheckSmsFragment.class, bindAndroidInjectorFactoryProvider)
              .build();

      // Support-fragment dispatching injector over that map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Empty framework-fragment map.
      this.dispatchingAndroidInjectorProvider2 =
          DispatchingAndroidInjector_Factory.create(
              MapProviderFactory
                  .<Class<? extends android.app.Fragment>,
                      AndroidInjector.Factory<? extends android.app.Fragment>>
                      empty());

      // Arguments follow the injector's order: support-fragment injector, framework-fragment
      // injector, SharedPreferences.
      this.wXPayEntryActivityMembersInjector =
          WXPayEntryActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              dispatchingAndroidInjectorProvider2,
              provideSharedPreferencesProvider);
    }

    /**
     * Runs the injector assembled in initialize.
     */
    @Override
    public void inject(WXPayEntryActivity activity) {
      wXPayEntryActivityMembersInjector.injectMembers(activity);
    }
  }
}
