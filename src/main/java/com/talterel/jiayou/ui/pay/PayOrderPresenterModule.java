/*
 * Dagger module that feeds the pay order screen from PayOrderActivity: the activity itself serves
 * as the Context, and the "gasType" and "orderInfo" intent extras are provided as values. It also
 * registers an injector for PayOrderFragment.
 */
package com.talterel.jiayou.ui.pay;

import android.content.Context;
import android.support.annotation.Nullable;

import com.talterel.jiayou.model.OrderInfo;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Gives the pay order screen the gas type and the order that PayDetailsActivity puts in its intent.
 */
@Module
public abstract class PayOrderPresenterModule {

    @ContributesAndroidInjector
    abstract PayOrderFragment payOrderFragmentInjector();

    @Provides
    static int provideGasType(PayOrderActivity activity) {
        // An intent without "gasType" yields 0.
        return activity.getIntent().getIntExtra("gasType", 0);
    }

    @Provides
    static Context provideContext(PayOrderActivity activity) {
        return activity;
    }

    @Provides
    @Nullable
    static OrderInfo provideOrderInfo(PayOrderActivity activity) {
        // @Nullable lets a missing extra come through as null instead of failing injection. An
        // extra of another type throws ClassCastException here.
        return (OrderInfo) activity.getIntent().getSerializableExtra("orderInfo");
    }
}
