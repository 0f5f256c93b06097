/*
 * Wraps account, payment, anchor and social server calls as static methods. Each builds a Retrofit
 * service from RetrofitFactory, runs one request (or two chained with flatMap) and turns the reply
 * into a single callback value. ResponseChecker decides whether a reply counts as success, and in
 * most methods a failed check and a thrown error end in the same fallback value, so callers only
 * test that value. Most methods return the Disposable so the caller can cancel before delivery,
 * while fetchFakeVideoCalls, followAnchor and sendFeedback return nothing. Several success paths
 * also ask UserCenter to reload main info, and the only state is one eagerly built INSTANCE, used
 * by fetchRecommendedAnchor, the one instance method.
 */
package app.network;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.billing.PayChannelsResponse;
import com.quatalio.mars.data.model.billing.QueryOrderStatus;
import com.quatalio.mars.data.model.billing.RewardResponse;
import com.quatalio.mars.data.model.billing.WebPayCreateOrderResponse;
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse;
import com.quatalio.mars.data.model.chat.UnitPrice;
import com.quatalio.mars.data.model.other.BannerEntity;
import com.quatalio.mars.data.model.other.ChatConfig;
import com.quatalio.mars.data.model.other.FakeVideoCall;
import com.quatalio.mars.data.model.pay.PayVerifyResponse;
import com.quatalio.mars.data.model.user.MainInfoResponse;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.ResponseCallback;
import app.context.AppContext;
import app.http.RetrofitFactory;
import app.util.AppUtils;
import app.util.RetryWithDelay;
import app.util.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method sends one request through RetrofitFactory and reports the outcome to a
 * ResponseCallback. Success passes the data on. A server error or a thrown failure passes null,
 * false or an empty object instead. Work is subscribed on Schedulers.io() and delivered on AndroidSchedulers.mainThread()
 * unless a method says otherwise.
 */
public final class UserRequests {
    /**
     * The single instance, assigned in the static block at the end of the class; it is needed only
     * to call fetchRecommendedAnchor, since every other method is static.
     */
    public static final UserRequests INSTANCE;

    /**
     * Fetches the pay channels for the given upgrade flag; the listener gets the response data on
     * success and null on a server error or a thrown failure. upgradeFlag is not null-checked and
     * is passed to the API as given, with the fixed text "0" as the second argument.
     */
    public static final Disposable queryPayChannels(String upgradeFlag, final ResponseCallback<PayChannelsResponse> listener) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(PayApi.class).getPayChannels(upgradeFlag, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<PayChannelsResponse>>() {
            public final void accept(ApiResponse<PayChannelsResponse> it) {
                PayChannelsResponse payChannelsResponse = null;
                // If the emitted item were null this check would throw inside the consumer; RxJava
                // routes an exception thrown in the success consumer to the error consumer, so the
                // listener would still get null rather than crash the app.
                Intrinsics.checkNotNullParameter(it, "apiResponse");
                if (!ResponseChecker.isError(it)) {
                    payChannelsResponse = it.getData();
                }
                // Runs on the main thread because of observeOn. Data may itself be null in a
                // successful reply, so the listener must treat null as both "failed" and "nothing
                // returned".
                listener.onResponse(payChannelsResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Creates a web payment order from a parameter map and hands the created-order response to the
     * listener, or null on any failure.
     */
    public static final Disposable createWebPayOrder(Map<String, ? extends Object> params, final ResponseCallback<WebPayCreateOrderResponse> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast to Map<String, Object> is unchecked and reuses the caller's map object; it does
        // not copy the entries.
        return RetrofitFactory.getInstance().create(PayApi.class).createWebOrder((Map<String, Object>) params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<WebPayCreateOrderResponse>>() {
            public final void accept(ApiResponse<WebPayCreateOrderResponse> it) {
                WebPayCreateOrderResponse webPayCreateOrderResponse = null;
                Intrinsics.checkNotNullParameter(it, "apiResponse");
                if (!ResponseChecker.isError(it)) {
                    webPayCreateOrderResponse = it.getData();
                }
                listener.onResponse(webPayCreateOrderResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }


    /**
     * Two requests in sequence: the purchase token, order id, flag and payload go to the verify
     * endpoint, and only if that reply is not an error is the account fetched. The listener gets
     * an IABVerifyResponse carrying that account with status 1, or null when either step fails.
     */
    public static final Disposable verifyIabPurchase(String token, String orderId, String upgradeFlag, String payload, final ResponseCallback<IABVerifyResponse> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(PayApi.class).verifyIab(token, orderId, upgradeFlag, payload).flatMap((Function<ApiResponse<String>, ObservableSource<? extends ApiResponse<UserAccount>>>) new Function<ApiResponse<String>, ObservableSource<? extends ApiResponse<UserAccount>>>() {
            public final ObservableSource<? extends ApiResponse<UserAccount>> apply(ApiResponse<String> it) {
                Observable<ApiResponse<UserAccount>> err;
                Intrinsics.checkNotNullExpressionValue(it, "stringApiResponse");
                // This step calls ApiResponse.isError() directly instead of ResponseChecker, so it
                // follows that method's own rule. The String data of the verify reply is
                // discarded; only its error state decides whether the account fetch runs.
                if (!it.isError()) {
                    Object create = RetrofitFactory.getInstance().create(AccountApi.class);
                    Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…(IAccountApi::class.java)");
                    err = ((AccountApi) create).getUserAccount();
                } else {
                    // Turning a failed verify into an error skips the account fetch and lands in
                    // the throwable consumer, which reports null exactly like a failed account
                    // reply.
                    err = Observable.error(new IllegalArgumentException("get error"));
                }
                return err;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<UserAccount>>() {
            public final void accept(ApiResponse<UserAccount> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                // Because subscribeOn comes after flatMap in the chain, the whole two-step chain
                // is subscribed on io and only this final result hops to the main thread.
                if (!ResponseChecker.isError(apiResponse)) {
                    IABVerifyResponse iabVerifyResponse = new IABVerifyResponse();
                    iabVerifyResponse.setUserAccount(apiResponse.getData());
                    // Status 1 is set only on this path, and null is the only failure signal in
                    // this method, so callers should test for null before reading the status.
                    iabVerifyResponse.setStatus(1);
                    listener.onResponse(iabVerifyResponse);
                    return;
                }
                listener.onResponse(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Queries an order by number and, when its first record has status 1, fetches the account.
     * Example: data [status 1] leads to the account fetch and PayVerifyResponse(account); data
     * [status 0], an empty list or a server error become an error and an empty
     * PayVerifyResponse().
     */
    public static final Disposable queryPayVerify(String orderNr, final ResponseCallback<PayVerifyResponse> listener) {
        return RetrofitFactory.getInstance().create(PayApi.class).queryOrder(orderNr).flatMap(new Function<ApiResponse<ArrayList<QueryOrderStatus>>, ObservableSource<? extends ApiResponse<UserAccount>>>() {
            public final ObservableSource<? extends ApiResponse<UserAccount>> apply(ApiResponse<ArrayList<QueryOrderStatus>> it) {
                Observable<ApiResponse<UserAccount>> err;
                Intrinsics.checkNotNullExpressionValue(it, "apiResponse");
                // Both a server error and missing or empty order data become an error here, so the
                // account request is never sent for an unknown order.
                if (it.isError() || CollectionUtils.isEmpty(it.getData())) {
                    err = Observable.error(new IllegalArgumentException("query order error"));
                } else {
                    // Only the first record is examined; any further records in the list are
                    // ignored.
                    QueryOrderStatus item = it.getData().get(0);
                    // A null first element makes this check throw inside flatMap, which RxJava
                    // turns into an error, so the listener again receives an empty
                    // PayVerifyResponse.
                    Intrinsics.checkNotNull(item);
                    if (item.status == 1) {
                        Object create = RetrofitFactory.getInstance().create(AccountApi.class);
                        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…(IAccountApi::class.java)");
                        err = ((AccountApi) create).getUserAccount();
                    } else {
                        err = Observable.error(new IllegalArgumentException("query order error"));
                    }
                }
                return err;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<UserAccount>>() {
            public final void accept(ApiResponse<UserAccount> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                // An error reply from the account fetch also yields an empty response, the same as
                // a thrown failure, so the caller cannot tell which of the two steps failed.
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse(new PayVerifyResponse((UserAccount) apiResponse.getData()));
                } else {
                    listener.onResponse(new PayVerifyResponse());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(new PayVerifyResponse());
            }
        });
    }

    /**
     * Returns the first order record as it is, with no status test and no account fetch, so the
     * caller decides what a status means. The listener is optional here: every delivery is
     * guarded, and a null listener simply drops the result.
     */
    public static final Disposable queryOrderStatus(String orderNr, final ResponseCallback<QueryOrderStatus> listener) {
        return RetrofitFactory.getInstance().create(PayApi.class).queryOrder(orderNr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ArrayList<QueryOrderStatus>>>() {
            public final void accept(ApiResponse<ArrayList<QueryOrderStatus>> it) {
                QueryOrderStatus queryOrderStatus = null;
                if (!ResponseChecker.isError(it)) {
                    Intrinsics.checkNotNullExpressionValue(it, "apiResponse");
                    // A successful reply with an empty list leaves the result null, the same value
                    // a server error or a thrown failure produces.
                    if (!AppUtils.isCollectionEmpty(it.getData())) {
                        queryOrderStatus = it.getData().get(0);
                    }
                }
                ResponseCallback responseCallback = listener;
                if (responseCallback != null) {
                    responseCallback.onResponse(queryOrderStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ResponseCallback responseCallback = listener;
                if (responseCallback != null) {
                    responseCallback.onResponse(null);
                }
            }
        });
    }

    /**
     * Only builds the reward request for the given type. A Retrofit Observable sends nothing until
     * it is subscribed, and no schedulers or error handling are applied, so the caller chooses the
     * threads and handles failures itself.
     */
    public static final Observable<ApiResponse<RewardResponse>> getRewardObservable(int rewardType) {
        Observable<ApiResponse<RewardResponse>> reward = RetrofitFactory.getInstance().create(AccountApi.class).getReward(rewardType);
        Intrinsics.checkNotNullExpressionValue(reward, "RetrofitFactory.getRetro…   .getReward(rewardType)");
        return reward;
    }

    /**
     * Reports completion of a task by id. The listener gets true when ResponseChecker accepts the
     * reply and false otherwise; the reply's data is not read.
     */
    public static final Disposable completeTask(String taskId, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AccountApi.class).completeTask(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Fetches the banners requested with the fixed key "home" and passes the unwrapped item list,
     * not the ListItemData wrapper, to the listener.
     */
    public static final Disposable fetchBanners(final ResponseCallback<List<BannerEntity>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Disposable subscribe = RetrofitFactory.getInstance().create(AccountApi.class).getBanners("home").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ListItemData<BannerEntity>>>() {
            public final void accept(ApiResponse<ListItemData<BannerEntity>> it) {
                if (!ResponseChecker.isError(it)) {
                    ResponseCallback responseCallback = listener;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    Object data = it.getData();
                    // A successful reply with null data makes this check throw inside the
                    // consumer; RxJava sends that to the error consumer, so the listener gets null
                    // instead of the app failing.
                    Intrinsics.checkNotNull(data);
                    responseCallback.onResponse(((ListItemData) data).getItems());
                    return;
                }
                listener.onResponse(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "RetrofitFactory.getRetro…stener.onResponse(null) }");
        return subscribe;
    }

    /**
     * Updates a contact value of the given type and nickname; true on success, false on a server
     * error or thrown failure.
     */
    public static final Disposable updateContact(String contactValue, String contactType, String nickName, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The API receives value, nickname, type, which is a different order from this method's
        // parameters; keep that mapping intact when changing either signature.
        return RetrofitFactory.getInstance().create(FriendsApi.class).updateContact(contactValue, nickName, contactType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    // Starts a main-info reload with no callback of its own, then reports true
                    // right after the call returns; the listener does not wait for the reload's
                    // result.
                    UserCenter.Companion.getInstance().loadMainInfo(null);
                    listener.onResponse(true);
                    return;
                }
                listener.onResponse(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Calls the bindFriend endpoint with giftNr first and roomId second, the reverse of this
     * method's parameter order. As well as reporting false, each failure path also shows a short
     * toast.
     */
    public static final Disposable endGift(String roomId, String giftNr, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(FriendsApi.class).bindFriend(giftNr, roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    UserCenter.Companion.getInstance().loadMainInfo(null);
                    listener.onResponse(true);
                    return;
                }
                listener.onResponse(false);
                // Shown after the listener has been told false, using the server's own message
                // text; the null guard means a null reply shows no text.
                ToastUtil.showShortText(AppContext.getContext(), response != null ? response.getMsg() : null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
                // A thrown failure has no server message, so a fixed string resource is shown
                // instead.
                ToastUtil.showShortResToast(AppContext.getContext(), 2131886736);
            }
        });
    }

    /**
     * Binds the given account; the listener gets true when ResponseChecker accepts the reply and
     * false for an error reply or a thrown failure.
     */
    public static final Disposable bindAccount(String account, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AccountApi.class).bindAccount(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Unbinds by uid. The listener is optional and every call to it is guarded, while the
     * main-info reload on success runs whether or not a listener was given.
     */
    public static final Disposable unbindAccount(String uid, final ResponseCallback<Boolean> listener) {
        return RetrofitFactory.getInstance().create(FriendsApi.class).unbindAccount(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    UserCenter.Companion.getInstance().loadMainInfo(null);
                    ResponseCallback responseCallback = listener;
                    if (responseCallback != null) {
                        responseCallback.onResponse(true);
                        return;
                    }
                    return;
                }
                ResponseCallback responseCallback2 = listener;
                if (responseCallback2 != null) {
                    responseCallback2.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ResponseCallback responseCallback = listener;
                if (responseCallback != null) {
                    responseCallback.onResponse(false);
                }
            }
        });
    }

    /**
     * Sends a gift by id and number; the listener receives the reply's String data on success, or
     * null for an error reply or a thrown failure.
     */
    public static final Disposable sendGift(int giftId, String giftNr, final ResponseCallback<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AccountApi.class).sendGift(giftId, giftNr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse((String) apiResponse.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Fetches unit prices and passes the whole ListItemData wrapper, unlike fetchBanners, which
     * unwraps the items before calling the listener.
     */
    public static final Disposable fetchUnitPrices(final ResponseCallback<ListItemData<UnitPrice>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Object create = RetrofitFactory.getInstance().create(AnchorApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…e(IAnchorApi::class.java)");
        return ((AnchorApi) create).getUnitPrices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ListItemData<UnitPrice>>>() {
            public final void accept(ApiResponse<ListItemData<UnitPrice>> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse(apiResponse.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Fetches the main info and hands it straight to the listener; nothing is written to
     * UserCenter here, so any caching is the caller's job.
     */
    public static final Disposable fetchMainInfo(final ResponseCallback<MainInfoResponse> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Object create = RetrofitFactory.getInstance().create(AccountApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…(IAccountApi::class.java)");
        return ((AccountApi) create).getMainInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<MainInfoResponse>>() {
            public final void accept(ApiResponse<MainInfoResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse(apiResponse.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * The one instance method, reached through INSTANCE or getInstance(). It fetches a recommended
     * anchor and retries thrown failures before giving up.
     */
    public final Disposable fetchRecommendedAnchor(final ResponseCallback<AnchorInfo> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // retryWhen sits after subscribeOn and before observeOn, so resubscriptions run on io.
        // Only thrown failures go through RetryWithDelay (5, 2000L); a reply that the server marks
        // as an error is an ordinary item and is not retried. The error consumer runs only once
        // RetryWithDelay stops retrying.
        Disposable subscribe = RetrofitFactory.getInstance().create(AnchorApi.class).getRecommendedAnchor().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(5, 2000L)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<AnchorInfo>>() {
            public final void accept(ApiResponse<AnchorInfo> it) {
                if (ResponseChecker.isError(it)) {
                    listener.onResponse(null);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(it, "response");
                // A successful reply with null data also yields null, so for the listener null
                // covers both "no anchor" and "failed".
                if (it.getData() != null) {
                    listener.onResponse(it.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "RetrofitFactory.getRetro…onse(null)\n            })");
        return subscribe;
    }

    /**
     * Sends the push switch as the text "ON" for true and "OFF" for false; the listener gets true
     * when the server accepts the change.
     */
    public static final Disposable setPushEnabled(boolean enable, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AccountApi.class).setPushSwitch(enable ? "ON" : "OFF").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Fetches the fake video call list with the same retry-then-null handling as
     * fetchRecommendedAnchor, but returns nothing, so the request cannot be cancelled by the
     * caller.
     */
    public static final void fetchFakeVideoCalls(final ResponseCallback<List<FakeVideoCall>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // There is no subscribeOn or observeOn in this chain, so the request, the retries and both
        // callbacks run on whatever thread the Retrofit Observable uses; the listener may
        // therefore be called off the main thread.
        RetrofitFactory.getInstance().create(AccountApi.class).getFakeVideoCalls().retryWhen(new RetryWithDelay(5, 2000L)).subscribe(new Consumer<ApiResponse<ArrayList<FakeVideoCall>>>() {
            public final void accept(ApiResponse<ArrayList<FakeVideoCall>> it) {
                if (ResponseChecker.isError(it)) {
                    listener.onResponse(null);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(it, "response");
                if (it.getData() != null) {
                    listener.onResponse(it.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Follows an anchor by uid; true on success, false otherwise. It returns nothing, so the
     * request cannot be cancelled once started.
     */
    public static final void followAnchor(String uid, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(listener, "listener");
        RetrofitFactory.getInstance().create(AnchorApi.class).followAnchor(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Fetches the chat config with its own retry setting, RetryWithDelay (2, 5000L). As with the
     * recommended anchor, only thrown failures are retried, and a successful reply with null data
     * delivers null.
     */
    public static final Disposable fetchChatConfig(final ResponseCallback<ChatConfig> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Object create = RetrofitFactory.getInstance().create(AccountApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "RetrofitFactory.getRetro…(IAccountApi::class.java)");
        Disposable subscribe = ((AccountApi) create).getChatConfig().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 5000L)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ChatConfig>>() {
            public final void accept(ApiResponse<ChatConfig> it) {
                if (ResponseChecker.isError(it)) {
                    listener.onResponse(null);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(it, "response");
                if (it.getData() != null) {
                    listener.onResponse(it.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "RetrofitFactory.getRetro…onse(null)\n            })");
        return subscribe;
    }


    /**
     * Queries the anchor's state for anchorUid and the given from value, and passes the reply's
     * raw String data to the listener, or null on failure.
     */
    public static final Disposable fetchAnchorDetail(String anchorUid, String from, final ResponseCallback<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AnchorApi.class).queryAnchorState(anchorUid, from).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse((String) apiResponse.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Fetches one anchor by uid with no retry, unlike fetchRecommendedAnchor; the listener gets
     * the data, which may be null, or null on failure.
     */
    public static final Disposable fetchAnchorInfo(String uid, final ResponseCallback<AnchorInfo> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Disposable subscribe = RetrofitFactory.getInstance().create(AnchorApi.class).getAnchorInfo(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<AnchorInfo>>() {
            public final void accept(ApiResponse<AnchorInfo> apiResponse) {
                Intrinsics.checkNotNullParameter(apiResponse, "apiResponse");
                if (!ResponseChecker.isError(apiResponse)) {
                    listener.onResponse(apiResponse.getData());
                } else {
                    listener.onResponse(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "RetrofitFactory.getRetro…stener.onResponse(null) }");
        return subscribe;
    }

    /**
     * Sends feedback text for a uid and session id; true on success, false otherwise. It returns
     * nothing, so the caller cannot dispose the request.
     */
    public static final void sendFeedback(String uid, int sessionId, String input, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(listener, "listener");
        RetrofitFactory.getInstance().create(AnchorApi.class).sendFeedback(uid, sessionId, input).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                if (!ResponseChecker.isError(response)) {
                    listener.onResponse(true);
                } else {
                    listener.onResponse(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /** Blocks the user on the server; the listener gets true when the server accepted it. */
    public static final Disposable blockUser(String uid, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // booleanResult supplies the io and main-thread schedulers and the true/false mapping, so
        // this behaves the same as the hand-written Boolean methods above.
        return booleanResult(RetrofitFactory.getInstance().create(AnchorApi.class).blockUser(uid), listener);
    }

    /** Turns do-not-disturb on or off; the listener gets true when the server accepted it. */
    public static final Disposable setDisturbed(boolean disturbed, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The boolean goes to the API as is; the listener's true means the server accepted the
        // change, not that do-not-disturb is now on.
        return booleanResult(RetrofitFactory.getInstance().create(AccountApi.class).setDisturbed(disturbed), listener);
    }

    /** Sends the push token; the listener gets true when the server accepted it. */
    public static final Disposable postPushMessageToken(String token, final ResponseCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return booleanResult(RetrofitFactory.getInstance().create(AccountApi.class).postPushMessageToken(token), listener);
    }

    /** Sends a complaint; the listener gets the server's message on success and null otherwise. */
    public static final Disposable submitComplaint(int reason, String content, final ResponseCallback<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(AccountApi.class).submitComplaint(reason, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                // On success the listener gets the reply's msg, not its data. Because
                // String.valueOf is used, a null message arrives as the text "null" rather than as
                // null, so only a failure gives a real null.
                listener.onResponse(!ResponseChecker.isError(response) ? String.valueOf(response.getMsg()) : null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(null);
            }
        });
    }

    /**
     * Asks the server whether a web order was paid and, when it was, fetches the account. The
     * listener always gets a PayVerifyResponse: paid with the account, or empty and unpaid.
     */
    public static final Disposable verifyPayOrder(String orderId, final ResponseCallback<PayVerifyResponse> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return RetrofitFactory.getInstance().create(PayApi.class).verifyPayOrder(orderId).flatMap(new Function<ApiResponse<String>, ObservableSource<? extends ApiResponse<UserAccount>>>() {
            public final ObservableSource<? extends ApiResponse<UserAccount>> apply(ApiResponse<String> it) {
                // Only the error state of the verify reply matters here, and its String data is
                // ignored. Any error becomes a thrown failure, so the account is fetched only for
                // an accepted order.
                if (ResponseChecker.isError(it)) {
                    return Observable.error(new IllegalArgumentException("order not paid"));
                }
                return RetrofitFactory.getInstance().create(AccountApi.class).getUserAccount();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<UserAccount>>() {
            public final void accept(ApiResponse<UserAccount> apiResponse) {
                // A non-error account reply gives a response built with the account, and an error
                // reply gives the same empty response as a thrown failure in either step.
                listener.onResponse(!ResponseChecker.isError(apiResponse) ? new PayVerifyResponse(apiResponse.getData()) : new PayVerifyResponse());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(new PayVerifyResponse());
            }
        });
    }

    /**
     * Shared tail for requests whose reply carries only a String: it subscribes on io, delivers on
     * the main thread and maps the outcome to true or false for the listener.
     */
    private static Disposable booleanResult(Observable<ApiResponse<String>> request, final ResponseCallback<Boolean> listener) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> response) {
                // Example: a reply that ResponseChecker treats as an error gives false, any other
                // reply gives true, and a thrown failure gives false through the consumer below.
                listener.onResponse(!ResponseChecker.isError(response));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private UserRequests() {
    }

    /**
     * Returns the instance created during class initialization, which is therefore never null by
     * the time a caller can reach this method.
     */
    public static UserRequests getInstance() {
        return INSTANCE;
    }

    static {
        // Runs once when the class is initialized, before any static member is used, so INSTANCE
        // is set before its first read.
        UserRequests userRequests = new UserRequests();
        INSTANCE = userRequests;
    }
}
