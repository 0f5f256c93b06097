/*
 * Loads the first page of 20 match anchor items through Retrofit on the IO scheduler and delivers
 * the result on the main thread. A good response goes to the optional success lambda and to
 * cardListLiveData; a failed response or a thrown error calls fail. Each request is tracked in a
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.quatalio.mars.module.popular.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quatalio.mars.data.model.match.HomeMatchAnchorItem

import app.http.RetrofitFactory
import app.network.AnchorApi
import app.network.ResponseChecker
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CardListViewModel : ViewModel() {
    // 卡片列表数据
    val cardListLiveData = MutableLiveData<List<HomeMatchAnchorItem>>()

    private val disposables = CompositeDisposable()

    fun getCardList(success: (List<HomeMatchAnchorItem>) -> Unit = {}, fail: () -> Unit = {}) {
        val discoveryApi = RetrofitFactory.getRetrofit().create(AnchorApi::class.java)
        // Page 1 and size 20 are fixed; every call adds a new subscription without cancelling
        // earlier ones.
        disposables.add(discoveryApi.getMatchList(1, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (!ResponseChecker.isFailure(data)) {
                        // The lambda runs before the LiveData is set, so observers update after
                        // it.
                        success(data.data.items)

                        cardListLiveData.value = data.data.items
                    } else {
                        fail()
                    }
                },
                { err ->
                    fail()
                    // The error path calls fail first and then prints the stack trace.
                    err.printStackTrace()
                }
            ))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
