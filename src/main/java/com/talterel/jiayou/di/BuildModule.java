/*
 * Declares which screens the app-wide component can inject. Each abstract method is keyed by its
 * return type and yields a per-screen subcomponent plus a companion module named after the method:
 * for example, provideMineWalletActivityFactory gives
 * BuildModule_ProvideMineWalletActivityFactory. Those companion modules register injector
 * factories in the maps that AndroidSupportInjectionModule dispatches from.
 */
package com.talterel.jiayou.di;

import com.talterel.jiayou.ui.activities.found.OrderActivity;
import com.talterel.jiayou.ui.activities.found.PayFailureActivity;
import com.talterel.jiayou.ui.activities.home.MainActivity;
import com.talterel.jiayou.ui.activities.mine.AddPayCardActivity;
import com.talterel.jiayou.ui.activities.mine.AddWithdrawCardActivity;
import com.talterel.jiayou.ui.activities.mine.MineCardsActivity;
import com.talterel.jiayou.ui.activities.mine.MineSetRrealNameActivity;
import com.talterel.jiayou.ui.activities.mine.MineWalletActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsFragment;
import com.talterel.jiayou.ui.pay.PayOrderActivity;
import com.talterel.jiayou.ui.pay.PayOrderPresenterModule;
import com.talterel.jiayou.wxapi.WXPayEntryActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BuildModule {

    /**
     * No method here has a body; only the return type matters, and adding a screen needs a new
     * method here.
     */
    @ContributesAndroidInjector
    abstract MineWalletActivity provideMineWalletActivityFactory();

    @ContributesAndroidInjector
    abstract MineCardsActivity provideMineCardsActivityFactory();

    @ContributesAndroidInjector
    abstract WXPayEntryActivity provideWXPayEntryActivityFactory();

    @ContributesAndroidInjector
    abstract AddPayCardActivity provideAddPayCardActivityFactory();

    @ContributesAndroidInjector
    abstract PayFailureActivity providePayFailureActivityFactory();

    @ContributesAndroidInjector
    abstract OrderActivity provideOrderActivityFactory();

    @ContributesAndroidInjector
    abstract MainActivity mainActivityInjector();

    @ContributesAndroidInjector
    abstract CheckSmsActivity checkSmsActivityInjector();

    /**
     * This is the one fragment entry, so it lands in the support Fragment map rather than the
     * Activity map.
     */
    @ContributesAndroidInjector
    abstract CheckSmsFragment checkSmsFragmentInjector();

    @ContributesAndroidInjector
    abstract MineSetRrealNameActivity mineSetRrealNameActivityInjector();

    @ContributesAndroidInjector
    abstract AddWithdrawCardActivity addWithdrawCardActivityInjector();

    /**
     * Only PayOrderActivity gets an extra module, so the bindings of PayOrderPresenterModule exist
     * only within that activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = {PayOrderPresenterModule.class})
    abstract PayOrderActivity payOrderActivityInjector();
}
