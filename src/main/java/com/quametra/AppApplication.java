/*
 * Sets up the application's Dagger component and startup settings. The component is built by
 * DaggerAppComponent's factory only when first requested, through a Kotlin lazy delegate, and
 * DaggerApplication obtains it through applicationInjector(). onCreate lets the superclass start
 * first, then enables vector-drawable compatibility, calls setEnabled(false) on Logger.Companion,
 * and initializes MobileAds with this application as context.
 */
package com.quametra;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import di.DaggerAppComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

public final class AppApplication extends DaggerApplication
{
    /**
     * Kotlin Lazy whose first getValue() builds the component; later calls return that same
     * instance.
     */
    private final Lazy appComponentDelegate;

    public AppApplication() {
        final class AppComponentInitializer extends Lambda implements Function0 {
            @Override
            public final AndroidInjector invoke() {
                return DaggerAppComponent.factory().create(AppApplication.this);
            }

            AppComponentInitializer() {
                super(0);
            }
        }
        this.appComponentDelegate = LazyKt.lazy(new AppComponentInitializer());
    }

    private final AndroidInjector getAppComponent() {
        Object value = this.appComponentDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (AndroidInjector) value;
    }

    @Override // dagger.android.support.DaggerApplication
    protected AndroidInjector applicationInjector() {
        return getAppComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // Runs first so DaggerApplication's own startup, including injecting this application,
        // finishes before the remaining setup.
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Logger.Companion.setEnabled(false);
        MobileAds.initialize(this);
    }
}
