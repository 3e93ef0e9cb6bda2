/*
 * Loading flag and error message for screens. showLoading and hideLoading post their values, so
 * any thread may call them.
 */
package com.prinorix.bola.module_base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)
}
