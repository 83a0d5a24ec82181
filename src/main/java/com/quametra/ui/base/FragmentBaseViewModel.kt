/*
 * Adds a link from a fragment's model to the activity's shared model.
 */
package com.quametra.ui.base

import com.quametra.ui.home.HomeViewModel

/** A fragment's view model, which talks to the screen through the home screen's view model. */
open class FragmentBaseViewModel : BaseViewModel() {
    lateinit var activityBaseViewModel: HomeViewModel
}
