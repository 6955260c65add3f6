/*
 * Assigns PayOrderPresenter's mApiService, mContext and mOrderInfo directly from three providers,
 * so those fields cannot be private. injectMembers sets all three in that order and calls each
 * provider once per instance. The static injectM… methods each set a single field.
 */
package com.talterel.jiayou.ui.pay;

import android.content.Context;

import com.talterel.jiayou.api.ApiService;
import com.talterel.jiayou.model.OrderInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PayOrderPresenter's ApiService, Context and OrderInfo.
 */
public final class PayOrderPresenter_MembersInjector implements MembersInjector<PayOrderPresenter> {
  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<OrderInfo> mOrderInfoProvider;

  public PayOrderPresenter_MembersInjector(
      Provider<ApiService> mApiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<OrderInfo> mOrderInfoProvider) {
    this.mApiServiceProvider = mApiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.mOrderInfoProvider = mOrderInfoProvider;
  }

  public static MembersInjector<PayOrderPresenter> create(
      Provider<ApiService> mApiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<OrderInfo> mOrderInfoProvider) {
    return new PayOrderPresenter_MembersInjector(
        mApiServiceProvider, mContextProvider, mOrderInfoProvider);
  }

  @Override
  public void injectMembers(PayOrderPresenter instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiService = mApiServiceProvider.get();
    instance.mContext = mContextProvider.get();
    // mOrderInfo can be null, since its provider wraps the @Nullable provideOrderInfo.
    instance.mOrderInfo = mOrderInfoProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the instance, so a null instance fails
   * with a plain NullPointerException.
   */
  public static void injectMApiService(
      PayOrderPresenter instance, Provider<ApiService> mApiServiceProvider) {
    instance.mApiService = mApiServiceProvider.get();
  }

  public static void injectMContext(PayOrderPresenter instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMOrderInfo(
      PayOrderPresenter instance, Provider<OrderInfo> mOrderInfoProvider) {
    instance.mOrderInfo = mOrderInfoProvider.get();
  }
}
