/*
 * Holds two observable values: a count of remaining free uses, starting at 30, and the latest
 * match-anchor list. Each request creates a Retrofit API, runs the call on the io scheduler and
 * handles the result on the main thread, posting it to LiveData for observers. reduceLimitTime
 * lowers the count locally at once, then may overwrite it with the server's free balance;
 * requestLimitApi replaces it outright. requestOnCamList prevents overlapping fetches with a flag
 * that is cleared on success, failure or error.
 */
package com.quatalio.mars.module.faceu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.faceu.Balance;
import com.quatalio.mars.data.model.match.MatchAnchorItem;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import app.http.RetrofitFactory;

import app.network.ResponseChecker;
import app.network.IAccountApi;
import app.network.AnchorApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class FaceViewModel extends ViewModel {
    /**
     * Set on the calling thread; cleared in callbacks that run on the main thread.
     */
    private boolean isFetchingAnchorList;
    private MutableLiveData<ListItemData<MatchAnchorItem>> matchAnchorListLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> limitTimesLiveData;

    public FaceViewModel() {
        MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
        this.limitTimesLiveData = mutableLiveData;
        // setValue takes effect at once, unlike postValue, so getLimitTimes returns 30 right after
        // construction.
        mutableLiveData.setValue(30);
    }

    public final MutableLiveData<ListItemData<MatchAnchorItem>> getMatchAnchorListLiveData() {
        return this.matchAnchorListLiveData;
    }

    public final void setMatchAnchorListLiveData(MutableLiveData<ListItemData<MatchAnchorItem>> mutableLiveData) {
        this.matchAnchorListLiveData = mutableLiveData;
    }

    public final MutableLiveData<Integer> getLimitTimesLiveData() {
        return this.limitTimesLiveData;
    }

    public final void setLimitTimesLiveData(MutableLiveData<Integer> mutableLiveData) {
        this.limitTimesLiveData = mutableLiveData;
    }

    public final int getLimitTimes() {
        Integer value = this.limitTimesLiveData.getValue();
        // A null value reads as 0.
        if (value != null) {
            return value.intValue();
        }
        return 0;
    }

    public final void reduceLimitTime(String uid) {
        MutableLiveData<Integer> mutableLiveData = this.limitTimesLiveData;
        // The count drops before the server answers, for example from 30 to 29. From 0 it becomes
        // -1.
        mutableLiveData.setValue(Integer.valueOf(getLimitTimes() - 1));
        IAccountApi accountApi = RetrofitFactory.getRetrofit().create(IAccountApi.class);
        accountApi.getBalance(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<Balance>>() {
            @Override
            public final void accept(ApiResponse<Balance> apiResponse) {
                if (!ResponseChecker.isFailed(apiResponse)) {
                    Balance data = apiResponse.getData();
                    // Only a positive free balance replaces the local count; a zero or missing
                    // balance keeps the lowered value. For example, local 29 and server 5 give 5.
                    if ((data != null ? data.freeOncamBalance : 0) > 0) {
                        MutableLiveData<Integer> limitTimesLiveData = FaceViewModel.this.getLimitTimesLiveData();
                        Balance latest = apiResponse.getData();
                        // postValue queues the update for the main thread, so observers see it on
                        // a later pass of the main loop, not during this callback.
                        limitTimesLiveData.postValue(latest != null ? Integer.valueOf(latest.freeOncamBalance) : null);
                    }
                }
            }
        }, FaceViewModel$3.INSTANCE);
    }

    public final void requestLimitApi() {
        IAccountApi accountApi = RetrofitFactory.getRetrofit().create(IAccountApi.class);
        accountApi.getFreeBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<Balance>>() {
            @Override
            public final void accept(ApiResponse<Balance> apiResponse) {
                if (!ResponseChecker.isFailed(apiResponse)) {
                    // Unlike reduceLimitTime, a missing or non-positive balance sets the count to
                    // 0. A failed response leaves it unchanged.
                    if (apiResponse.getData() != null && apiResponse.getData().freeOncamBalance > 0) {
                        FaceViewModel.this.getLimitTimesLiveData().postValue(apiResponse.getData().freeOncamBalance);
                    } else {
                        FaceViewModel.this.getLimitTimesLiveData().postValue(0);
                    }
                }
            }
        }, FaceViewModel$6.INSTANCE);
    }

    public final void requestOnCamList() {
        // A call made while a fetch is running is dropped, not queued.
        if (!this.isFetchingAnchorList) {
            this.isFetchingAnchorList = true;
            AnchorApi anchorApi = RetrofitFactory.getRetrofit().create(AnchorApi.class);
            // The arguments are fixed, so every call requests the same list.
            anchorApi.getAnchorList(1, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ListItemData<MatchAnchorItem>>>() {
                @Override
                public final void accept(ApiResponse<ListItemData<MatchAnchorItem>> listItemDataApiResponse) {
                    if (!ResponseChecker.isFailed(listItemDataApiResponse)) {
                        FaceViewModel.this.getMatchAnchorListLiveData().postValue(listItemDataApiResponse.getData());
                        FaceViewModel.this.isFetchingAnchorList = false;
                    } else {
                        // A failed response posts an empty ListItemData, so observers get a value
                        // instead of keeping the previous list.
                        FaceViewModel.this.getMatchAnchorListLiveData().postValue(new ListItemData<>());
                        FaceViewModel.this.isFetchingAnchorList = false;
                    }
                }
            }, throwable -> {
                // The flag must be cleared on error too; otherwise the guard would drop every
                // later call.
                FaceViewModel.this.isFetchingAnchorList = false;
                FaceViewModel$1.INSTANCE.accept(throwable);
            });
        }
    }
}
