/*
 * Ties a view binding to a fragment's view lifecycle. onCreateView builds the binding through the
 * creator. onViewCreated runs fixLayout and then passes the binding to onBindingCreated.
 * onDestroyView drops the binding again.
 */
package com.elvarex.cloudstream3.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment on a view binding: it inflates the binding, then lets the subclass fill it. */
abstract class BaseFragment<T : ViewBinding>(private val bindingCreator: BindingCreator<T>) : Fragment() {
    /**
     * BindingCreator is sealed with one case, so the when in onCreateView needs no else branch.
     */
    sealed class BindingCreator<T : ViewBinding> {
        class Inflate<T : ViewBinding>(val fn: (LayoutInflater, ViewGroup?, Boolean) -> T) : BindingCreator<T>()
    }

    protected var binding: T? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val created = when (val creator = bindingCreator) {
            is BindingCreator.Inflate -> creator.fn(inflater, container, false)
        }
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fixLayout(view)
        binding?.let { onBindingCreated(it) }
    }

    open fun fixLayout(view: View) {}

    abstract fun onBindingCreated(binding: T)

    override fun onDestroyView() {
        // This is cleared before super, so a subclass reading binding from here on sees null.
        binding = null
        super.onDestroyView()
    }
}
