/*
 * Dagger members injector for CheckSmsActivity that holds three providers. injectMembers fills the
 * two fragment-injector fields through DaggerAppCompatActivity_MembersInjector and then sets
 * mCheckSmsFragment. Until injectMembers or injectMCheckSmsFragment runs, mCheckSmsFragment stays
 * null, and onCreate hands that field to the fragment manager.
 */
package com.talterel.jiayou.ui.checksms;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CheckSmsActivity_MembersInjector implements MembersInjector<CheckSmsActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    private final Provider<CheckSmsFragment> mCheckSmsFragmentProvider;

    public CheckSmsActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<CheckSmsFragment> mCheckSmsFragmentProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.mCheckSmsFragmentProvider = mCheckSmsFragmentProvider;
    }

    /**
     * Static factory that is equivalent to the constructor.
     */
    public static MembersInjector<CheckSmsActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<CheckSmsFragment> mCheckSmsFragmentProvider) {
        return new CheckSmsActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                mCheckSmsFragmentProvider);
    }

    @Override
    public void injectMembers(CheckSmsActivity instance) {
        // Rejects a null target with an explicit message before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, supportFragmentInjectorProvider);
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjectorProvider);
        // The provider's get() is called on each injection, so whether the fragment is shared or
        // new depends on its binding.
        instance.mCheckSmsFragment = mCheckSmsFragmentProvider.get();
    }

    /**
     * Sets only the fragment field, leaving the two fragment-injector fields untouched.
     */
    public static void injectMCheckSmsFragment(
            CheckSmsActivity instance, Provider<CheckSmsFragment> mCheckSmsFragmentProvider) {
        instance.mCheckSmsFragment = mCheckSmsFragmentProvider.get();
    }
}
