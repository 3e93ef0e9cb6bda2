/*
 * Base fragment that inflates getLayoutId and obtains its ViewModel from the subclass's type
 * argument. It then runs setup in a fixed order: views, list, subclass observers, error display,
 * and finally loadData, so that every observer exists before results arrive.
 */
package com.prinorix.bola.module_base.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinorix.bola.module_base.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class ViewModelFragment<VM : BaseViewModel> : Fragment() {
    protected var errorLayout: View? = null
    private var vm: VM? = null

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun loadData()

    open fun initRecyclerView() {}

    open fun observeData() {}

    fun contentView() = view

    fun viewModel() = vm

    fun hostContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Works only when the concrete fragment directly extends ViewModelFragment with a concrete
        // class argument; otherwise one of these casts throws.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        vm = ViewModelProvider(this).get(type)
        initViews(savedInstanceState)
        initRecyclerView()
        observeData()
        // Any posted error, even null, makes errorLayout visible; nothing here hides it again.
        vm?.errorMessage?.observe(viewLifecycleOwner) { errorLayout?.visibility = View.VISIBLE }
        loadData()
    }
}
