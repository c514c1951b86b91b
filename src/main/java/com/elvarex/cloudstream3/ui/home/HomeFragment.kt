package com.elvarex.cloudstream3.ui.home

import com.elvarex.cloudstream3.databinding.FragmentHomeBinding
import com.elvarex.cloudstream3.ui.BaseFragment

/** The home screen: the selected provider's main page. */
class HomeFragment : BaseFragment<FragmentHomeBinding>(
    BaseFragment.BindingCreator.Inflate(FragmentHomeBinding::inflate)
) {
    override fun onBindingCreated(binding: FragmentHomeBinding) {}
}
