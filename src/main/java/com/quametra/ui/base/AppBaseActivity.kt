/*
 * Gives each screen one setup path in onCreate: after injection it fetches the activity-scoped
 * view model, inflates the layout as content and hands the model to the binding. Subclasses only
 * name the layout and the view model class.
 */
package com.quametra.ui.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.quametra.BR
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * A screen bound to [layoutId] with its view model of [viewModelClass], made by the injected
 * factory and set as the layout's viewModel variable.
 */
abstract class AppBaseActivity<B : ViewDataBinding, VM : BaseViewModel> : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected abstract val layoutId: Int
    abstract val viewModelClass: Class<VM>

    lateinit var viewModel: VM
    lateinit var dataBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects viewModelFactory first.
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same instance comes back after a configuration change
        // instead of a new one.
        viewModel = ViewModelProvider(this, viewModelFactory)[viewModelClass]
        dataBinding = DataBindingUtil.setContentView(this, layoutId)
        dataBinding.lifecycleOwner = this
        dataBinding.setVariable(BR.viewModel, viewModel)
    }
}
