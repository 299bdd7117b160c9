package com.live.thirdlibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment with a ViewModel and a ViewBinding. Subclasses give the view model as viewModel
 * (or model) and the binding from createBinding (or inflateBinding); after the view is made,
 * initView and loadData (BaseFragment) run, then initData, setupViews, initObserver,
 * observeViewModel and bindClickListeners; lazyLoad runs on the first resume.
 */
abstract class AacFragment<VM : ViewModel, VB : ViewBinding>(layoutId: Int) : BaseFragment(layoutId) {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("The view of ${javaClass.simpleName} is not created")

    open val viewModel: VM
        get() = model

    open val model: VM
        get() = viewModel

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    fun getViewBinding(): VB = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupViews()
        initObserver()
        observeViewModel()
        bindClickListeners()
    }

    override fun initView() {}

    open fun initData() {}

    open fun setupViews() {}

    open fun initObserver() {}

    open fun observeViewModel() {}

    open fun bindClickListeners() {}

    open fun lazyLoad() {}

    override fun onFirstResumed() {
        super.onFirstResumed()
        lazyLoad()
    }

    /** Lets go of the view binding. */
    open fun release() {
        _binding = null
    }

    fun releaseResources() = release()

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }
}
