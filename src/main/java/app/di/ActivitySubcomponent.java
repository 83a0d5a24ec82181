/*
 * Dagger AndroidInjector subcomponent whose nested Builder is an AndroidInjector factory.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {}

}
