/*
 * Dagger AndroidInjector subcomponent whose nested Builder is an AndroidInjector factory.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface WorkerSubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {

    }

}
