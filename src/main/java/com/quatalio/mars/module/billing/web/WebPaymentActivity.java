/*
 * Hosts a payment web page in a fragment and, once the page or the user signals the flow is over,
 * asks the server whether the order was paid. Launcher.launch packs a bundle with "web_url" into
 * the "bundle_info" extra, and onCreate reads it back, titles the toolbar with the channel name
 * and adds WebPaymentFragment, which calls back through PaymentResultListener. The page callbacks,
 * the back button and the toolbar back icon all go through checkOrderPayStatusOnce, which
 * schedules one server check on the main handler. The check's response writes the result into the
 * launch bundle, routes it, records the order in the local database and closes the activity.
 */
package com.quatalio.mars.module.billing.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import com.quatalio.mars.analysis.AnalysisSdk;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.databinding.ActivityWebPaymentBinding;
import com.quatalio.mars.databinding.ToolbarBinding;

import app.util.ViewUtils;
import app.util.StringUtils;
import app.util.AppUtils;

import billing.present.PaymentResultRouter;

import app.callback.ResponseCallback;

import app.integration.FacebookSdk;
import app.integration.AdjustSdk;

import app.database.Order;
import app.database.DbHelper;

import app.network.UserRequests;

import app.config.ConfigStore;

import payment.PaymentResultListener;

import io.reactivex.disposables.CompositeDisposable;

import com.quatalio.mars.data.model.pay.PayVerifyResponse;

/**
 * 分享封装的webView 接受第三方支付完成之后的回调
 */
public final class WebPaymentActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Shared launcher instance; callers start the activity through Companion.launch.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * Main-thread handler that delays the status check and moves page callbacks off the JavaScript
     * thread; it is cleared in onDestroy.
     */
    private final Handler mMainHandler;
    private String mOrderId;
    /**
     * The launch bundle itself: notifyPayResult adds "pay_result" and "error_msg" to it before
     * routing, and updateOrder builds a new order from it when none is stored.
     */
    private Bundle mResult;
    private String mUrl;
    /**
     * Holds the verification request so onDestroy can dispose it if the activity goes away before
     * the answer arrives.
     */
    private final CompositeDisposable compositeDisposable;
    private final Runnable checkRunnable;
    private ActivityWebPaymentBinding binding;
    /**
     * Set by the first verification response, so any later response does nothing.
     */
    private boolean mIsCheckingOrder;

    public WebPaymentActivity() {
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.compositeDisposable = new CompositeDisposable();
        this.checkRunnable = new Runnable() {
            @Override
            public final void run() {
                // The server's answer for mOrderId decides success or failure, whatever the page
                // reported.
                WebPaymentActivity.this.compositeDisposable.add(UserRequests.verifyPayOrder(WebPaymentActivity.this.mOrderId, new ResponseCallback<PayVerifyResponse>() {
                    @Override
                    public void onResponse(PayVerifyResponse payVerifyResponse) {
                        if (!WebPaymentActivity.this.mIsCheckingOrder) {
                            WebPaymentActivity.this.mIsCheckingOrder = true;
                            // Paid: route "success", mark the stored order paid and refresh the
                            // account from the response's VIP info; otherwise route "failed" with
                            // "not pay" and mark the order unpaid.
                            if (payVerifyResponse.paid) {
                                WebPaymentActivity.this.notifyPayResult("success", "success");
                                WebPaymentActivity activity = WebPaymentActivity.this;
                                String orderId = activity.mOrderId;
                                activity.updateOrder(orderId, true);
                                UserCenter.Companion.getInstance().updateAccount(payVerifyResponse.vipInfo);
                            } else {
                                WebPaymentActivity.this.notifyPayResult("failed", "not pay");
                                WebPaymentActivity activity = WebPaymentActivity.this;
                                String orderId = activity.mOrderId;
                                activity.updateOrder(orderId, false);
                            }

                            WebPaymentActivity.this.finish();
                        }
                    }
                }));
            }
        };
    }

    /**
     * Removing any pending run before posting means several triggers within 500 ms, such as a page
     * callback followed by a back press, produce a single request.
     */
    private final void checkOrderPayStatusOnce() {
        this.binding.pbLoading.setVisibility(View.VISIBLE);
        this.mMainHandler.removeCallbacks(this.checkRunnable);
        this.mMainHandler.postDelayed(this.checkRunnable, 500L);
    }

    /**
     * A missing key yields "" through the default, and a missing extra leaves both fields null and
     * mResult null, so either case returns false. Example: a bundle with "web_url" but no
     * "order_id" gives mOrderId "" and returns false.
     */
    private final boolean handleIntent() {
        Intent intent = this.getIntent();
        Bundle bundle;
        if (intent != null && (bundle = intent.getBundleExtra("bundle_info")) != null) {
            this.mUrl = bundle.getString("web_url", "");
            this.mOrderId = bundle.getString("order_id", "");
        } else {
            bundle = null;
        }

        this.mResult = bundle;
        return !TextUtils.isEmpty(this.mUrl) && !TextUtils.isEmpty(this.mOrderId);
    }

    /**
     * Each put is guarded because mResult can be null; the bundle is still handed to
     * PaymentResultRouter.route before finishing.
     */
    private final void notifyPayResult(String payResult, String errorMsg) {
        Bundle result = this.mResult;
        if (result != null) {
            result.putString("pay_result", payResult);
        }

        result = this.mResult;
        if (result != null) {
            result.putString("error_msg", errorMsg);
        }

        PaymentResultRouter.route(this.mResult);
        this.finish();
    }

    /**
     * Looks the order up asynchronously and, if none is stored, builds one from the launch bundle
     * and creates it; it then bumps checkCount, sets status 1 for paid or 0 otherwise, stamps the
     * time and saves.
     */
    private final void updateOrder(String orderId, boolean paid) {
        DbHelper.Companion.getInstance().getOrder(orderId, new ResponseCallback<Order>() {
            @Override
            public void onResponse(Order order) {
                if (order == null) {
                    order = AppUtils.buildPaymentOrder(WebPaymentActivity.this.mResult);
                    DbHelper.Companion.getInstance().createOrder(order);
                }

                ++order.checkCount;
                order.status = paid ? 1 : 0;
                order.lastModifyTimestamp = System.currentTimeMillis();
                // Report the purchase only once per order
                if (paid && !order.tracked) {
                    String channelName = order.channelName;
                    String productId = order.productId;
                    String productType = order.productType;
                    // toFloatOrZero turns an unparsable price into 0, so such a purchase is
                    // reported with price 0.
                    double price = StringUtils.toFloatOrZero(order.price);
                    String currency = order.currency;
                    User user = UserCenter.Companion.getCurrentLoginUser();
                    FacebookSdk.logPurchase2(channelName, productId, productType, price, currency, user != null ? user.getCountry() : null);
                    AdjustSdk.trackPurchase(StringUtils.toFloatOrZero(order.price), order.currency, order.orderId);
                    // Remembers the channel of this successful payment under
                    // "last_pay_choice_channel".
                    ConfigStore.getOrCreateInstance().putString("last_pay_choice_channel", order.channelName);
                    AnalysisSdk analysisSdk = AnalysisSdk.INSTANCE;
                    analysisSdk.trackPurchaseSuccess(order.orderId, order.channelName, order.productId, order.productType, order.currency);
                    // The flag is persisted by the updateOrder call below, which is what makes
                    // later checks of the same order skip reporting.
                    order.tracked = true;
                }

                DbHelper.Companion.getInstance().updateOrder(order);
            }
        });
    }

    @Override
    public void finishPayment() {
        // Called from the WebView's JavaScript bridge thread, so the work is posted to the main
        // looper before it touches views.
        this.mMainHandler.post(new Runnable() {
            @Override
            public final void run() {
                WebPaymentActivity.this.checkOrderPayStatusOnce();
            }
        });
    }

    @Override
    public void handlePaymentResult(boolean success) {
        // The success flag is ignored; the server check alone decides the outcome.
        this.mMainHandler.post(new Runnable() {
            @Override
            public final void run() {
                WebPaymentActivity.this.checkOrderPayStatusOnce();
            }
        });
    }

    /**
     * Back does not close directly; the status check's response finishes the activity.
     */
    @Override
    public void onBackPressed() {
        this.checkOrderPayStatusOnce();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without both a URL and an order id there is nothing to load or verify, so the activity
        // closes at once.
        if (this.handleIntent()) {
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, 2131558453);
            ActivityWebPaymentBinding binding = (ActivityWebPaymentBinding) contentBinding;
            this.binding = binding;

            ToolbarBinding toolBar = binding.toolBar;
            ViewUtils.addStatusBarPadding(toolBar.getRoot());
            TextView tvTitle = toolBar.tvTitle;
            Bundle result = this.mResult;
            tvTitle.setText(result != null ? result.getString("channel_name", "") : null);
            ImageView ivConfirm = toolBar.ivConfirm;
            ivConfirm.setVisibility(View.INVISIBLE);
            toolBar.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    WebPaymentActivity.this.checkOrderPayStatusOnce();
                }
            });
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The fragment gets the URL with progress shown and this activity as its listener.
            transaction.add(2131362524, WebPaymentFragment.Companion.newInstance(this.mUrl, true, this), "WebPaymentActivity");
            // Commits even if instance state was already saved, accepting that the transaction may
            // be lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight verification and drops any pending check, so none starts after the
        // activity is destroyed.
        this.compositeDisposable.dispose();
        this.mMainHandler.removeCallbacksAndMessages(null);
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Throws when the bundle is null or lacks "web_url", while a null context starts nothing;
         * "order_id" is not checked here, so a bundle without it starts an activity that onCreate
         * finishes at once.
         */
        public final void launch(Context context, Bundle bundle) {
            if (bundle == null || !bundle.containsKey("web_url")) {
                throw new RuntimeException("invalid order url, please set up url through Intents.EXTRA_URL");
            } else {
                Intent intent = new Intent(context, WebPaymentActivity.class);
                intent.putExtra("bundle_info", bundle);
                if (context != null) {
                    context.startActivity(intent);
                }

            }
        }
    }
}
