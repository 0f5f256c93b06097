package com.quatalio.mars.module.constellation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.faceu.Balance;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import app.util.DateUtil;

import io.reactivex.schedulers.Schedulers;

import request.RequestBodyFactory;

import http.RetrofitFactory;

import app.network.AccountApi;
import app.network.AnchorApi;
import app.network.ResponseChecker;

import kotlin.jvm.internal.Intrinsics;

import params.ParamMapBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the matched anchor and the free-match count. An anchor of null means the last match
 * attempt found nobody or failed.
 */
public final class ConstellationViewModel extends ViewModel {

    private final AnchorApi iAnchorApi;
    private final MutableLiveData<AnchorInfo> anchorLiveData;
    private MutableLiveData<Integer> limitTimes;

    public final MutableLiveData<AnchorInfo> getAnchorLiveData() {
        return this.anchorLiveData;
    }

    public ConstellationViewModel() {
        Object create = RetrofitFactory.getRetrofit().create(AnchorApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…e(IAnchorApi::class.java)");
        this.iAnchorApi = (AnchorApi) create;
        this.anchorLiveData = new MutableLiveData<>();
        // Starts at 0, so a non-VIP match decrements nothing until checkLimitTime has reported a
        // balance.
        this.limitTimes = new MutableLiveData<>(0);
    }

    public final MutableLiveData<Integer> getLimitTimes() {
        return this.limitTimes;
    }

    public final void setLimitTimes(MutableLiveData<Integer> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.limitTimes = mutableLiveData;
    }

    /**
     * Only a response that ResponseChecker.check rejects (returns false for) updates limitTimes. A
     * positive freeAstroBalance is copied, e.g. 3 gives 3. A null balance or one of 0 or less
     * gives 0. On other responses and errors the value is left as it was.
     */
    public final void checkLimitTime() {
        Object create = RetrofitFactory.getRetrofit().create(AccountApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…(IAccountApi::class.java)");
        ((AccountApi) create)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Balance>>() {
                    @Override
                    public final void accept(ApiResponse<Balance> apiResponse) {
                        Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                        if (!ResponseChecker.check(apiResponse)) {
                            Balance data = apiResponse.getData();
                            if ((data != null ? data.freeAstroBalance : 0) > 0) {
                                MutableLiveData<Integer> limitTimes = ConstellationViewModel.this.getLimitTimes();
                                Balance data1 = apiResponse.getData();
                                limitTimes.setValue(data1 != null ? Integer.valueOf(data1.freeAstroBalance) : null);
                            } else {
                                ConstellationViewModel.this.getLimitTimes().setValue(0);
                            }
                        }
                    }
                }, LimitTimeErrorConsumer.INSTANCE);
    }

    /**
     * Successful responses reach the main thread no sooner than 3 seconds after they arrive.
     */
    public final void startMatch() {
        iAnchorApi.match()
                .subscribeOn(Schedulers.io())
                .delay(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AnchorInfo>>() {
                    @Override
                    public final void accept(ApiResponse<AnchorInfo> anchorInfoApiResponse) {
                        if (!ResponseChecker.check(anchorInfoApiResponse)) {
                            Intrinsics.checkNotNullExpressionValue(anchorInfoApiResponse, "it");
                            if (anchorInfoApiResponse.getData() != null) {
                                AnchorInfo data = anchorInfoApiResponse.getData();
                                Intrinsics.checkNotNullExpressionValue(data, "it.data");
                                CharSequence userId = data.getUserId();
                                // An anchor counts as a match only when its userId is non-empty;
                                // otherwise it falls through to the null below.
                                if (!(userId == null || userId.length() == 0)) {
                                    ConstellationViewModel.this.getAnchorLiveData().setValue(anchorInfoApiResponse.getData());

                                    // For non-VIP users the count goes down by one after a match,
                                    // but never below 0: 2 becomes 1 and 0 stays 0. postValue
                                    // applies the change later, so getValue right after may still
                                    // show the old number.
                                    if (!UserCenter.Companion.isVip()) {
                                        Integer num = ConstellationViewModel.this.getLimitTimes().getValue();
                                        if (Intrinsics.compare(num == null ? 0 : num, 0) > 0) {
                                            MutableLiveData<Integer> limitTimes = ConstellationViewModel.this.getLimitTimes();
                                            Integer num2 = ConstellationViewModel.this.getLimitTimes().getValue();
                                            limitTimes.postValue(Integer.valueOf((num2 == null ? Integer.valueOf(0) : num2).intValue() - 1));
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                        // Reached on a response the check accepts, on null data or on an empty
                        // userId.
                        ConstellationViewModel.this.getAnchorLiveData().setValue(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        ConstellationViewModel.this.getAnchorLiveData().setValue(null);
                    }
                });
    }

    /**
     * The birthday is sent as yyyy-MM-dd, e.g. 1990-03-07. The local user changes only once the
     * server response passes.
     */
    public final void saveBirthday(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String birthday = DateUtil.formatDate(date, "yyyy-MM-dd");
        RetrofitFactory.getRetrofit().create(AccountApi.class)
                .updateProfile(RequestBodyFactory.create(ParamMapBuilder.param("birthday", birthday)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BirthdayUpdateConsumer(date), BirthdayErrorConsumer.INSTANCE);
    }
}
