/*
 * Coordinates checkout across pay channels held by ChannelDataManager. attachChannels registers
 * responseCallback and requests channels; the response builds a default handler from its first
 * channel and reports once to the listener. pay reads the cached response. When second-level
 * channels exist, it builds a handler and an item per channel or sub-channel and opens the chooser
 * fragment, which leads to startPayByChannel; otherwise it pays through the billing presenter or
 * the default handler. release undoes all of this and drops the context.
 */
package app.billing.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import billing.present.BillingPresenter;
import billing.web.GooglePlayPayHandler;

import app.config.ConfigStore;

import com.quatalio.mars.data.model.billing.PayChannelsResponse;
import com.quatalio.mars.data.model.billing.pre.PayChannel;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.billing.channel.PayChannelsFragment;
import com.quatalio.mars.module.billing.channel.pre.ChannelDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支付管理器
 * 负责统一管理多种支付渠道，提供统一的支付接口
 */
public final class PayManager {

    /**
     * 渠道数据加载结果监听器接口
     */
    public interface ResultListener {
        /**
         * 渠道数据加载结果回调
         * @param success 是否获取到默认支付渠道
         */
        void onResult(boolean success);
    }

    /**
     * startPayByChannel casts this to Activity on the Google Play path, so it must be an Activity
     * there; release sets it to null.
     */
    public Context context;
    public final BillingPresenter billingPresenter;
    /**
     * Works one time only: responseCallback clears it after each response, so it must be set again
     * before the next load if a result is wanted.
     */
    public ResultListener listener;
    public List<PayItem> payItems;
    /**
     * Keyed by each PayItem's channel type, in insertion order. If two items share a type, the
     * later handler replaces the earlier one while both items stay in payItems.
     */
    public Map<String, PayHandler> payHandlers;
    /**
     * Default handler built from the response's first channel; while it is null, pay falls back to
     * the billing presenter.
     */
    public PayHandler channelHandler;
    public String channelType;
    public FragmentManager fragmentManager;
    /**
     * One Bundle per manager, handed to the chosen handler by startPayByChannel; release does not
     * reset it.
     */
    public Bundle extras;
    /**
     * Set by pay and then read by loadPayItems and startPayByChannel, so pay has to run before
     * either of them.
     */
    public SkuItem selectedSku;

    /**
     * 构造函数
     * @param context 上下文，用于支付流程中的UI操作
     * @param billingPresent 计费presenter，处理通用支付流程
     */
    public PayManager(Context context, BillingPresenter billingPresent) {
        Intrinsics.checkNotNullParameter(billingPresent, "billingPresent");
        this.payItems = new ArrayList<>();
        this.payHandlers = new LinkedHashMap<>();
        this.extras = new Bundle();
        this.context = context;
        this.billingPresenter = billingPresent;
    }

    /**
     * 设置结果监听器
     * @param listener 结果监听器
     */
    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 获取支付项目列表
     * @return 支付项列表
     */
    public final List<PayItem> getPayItems() {
        return this.payItems;
    }

    /**
     * 获取结果监听器
     * @return 监听器
     */
    public final ResultListener getListener() {
        return this.listener;
    }

    /**
     * 设置Fragment管理器
     * @param fragmentManager FragmentManager实例
     * 用于显示支付渠道选择界面
     */
    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    
    /**
     * 根据渠道类型开始支付
     * @param channelType 支付渠道类型
     * @param progressCallback 进度回调
     * 使用指定渠道进行支付
     */
    public final void startPayByChannel(String channelType, ProgressCallback progressCallback) {
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(progressCallback, "progressCallback");
        // The key is an item's channel type from loadPayItems; an unknown type matches nothing,
        // and the call then does nothing.
        PayHandler handler = this.payHandlers.get(channelType);
        if (handler != null) {
            // 设置渠道额外参数
            handler.setExtras(this.extras);
            handler.setChannelType(this.channelType);
            // GooglePlay channel pays through the billing presenter
            if (handler instanceof GooglePlayPayHandler) {
                // This path ignores progressCallback; the presenter runs the purchase with the
                // stored context as the Activity.
                this.billingPresenter.startPurchase((Activity) this.context, this.selectedSku);
            } else {
                handler.startPay(this.selectedSku, progressCallback);
            }
        }
    }

    /**
     * 获取当前支付渠道
     * @return 渠道类型
     */
    public final String getChannelType() {
        return this.channelType;
    }

    /**
     * 加载支付项目列表
     * 从缓存数据获取支付渠道信息
     */
    public final void loadPayItems() {

        PayChannelsResponse response = ChannelDataManager.Companion
                .getInstance()
                .getCachedResponse();

        // With no cached response, the clears below are skipped and the previous items and
        // handlers stay in place.
        if (response != null) {
            this.payItems.clear();
            this.payHandlers.clear();
            
            // 如果有二级渠道，则使用二级渠道
            boolean isEmpty = true;
            Collection<PayChannel> list = response.secondChannels;
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                for (PayChannel payChannel : response.secondChannels) {
                    // 处理每个渠道
                    Context context = this.context;
                    Intrinsics.checkNotNullExpressionValue(payChannel, "payChannel");
                    // 为渠道创建支付处理者并构建支付项，第一项默认选中
                    for (PayHandler handler : PayHandlerFactory.createHandlers(context, payChannel, response.productInfos)) {
                        // A handler that returns null is neither shown nor registered, so it can
                        // never be chosen later.
                        PayItem item = handler.buildPayItem(selectedSku);
                        if (item != null) {
                            // Only the first non-null item across all channels is pre-selected.
                            // For example, if the first channel's handler returns null, the second
                            // channel's item becomes the selected one.
                            if (this.payItems.isEmpty()) {
                                item.setSelected(true);
                            }
                            this.payHandlers.put(item.getChannelType(), handler);
                            this.payItems.add(item);
                        }
                    }
                }
            } 
        }
    }

    /**
     * 判断当前是否使用GooglePlay渠道
     * @return true表示使用GooglePlay，否则false
     */
    public final boolean isGooglePlay() {
        PayChannelsResponse response = ChannelDataManager.Companion.getInstance().getCachedResponse();
        PayChannel firstChannel;
        // Only the first channel is checked; second-level channels of type "googleplay" do not
        // make this return true.
        if (response != null && (firstChannel = response.firstChannel) != null) {
            String channelType = firstChannel.channelType;
            if (channelType != null && channelType.equals("googleplay")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置计费处理器
     * @param payHandler 支付处理者实例
     */
    public final void setChannelHandler(PayHandler payHandler) {
        this.channelHandler = payHandler;
    }

    /**
     * 获取计费处理器
     * @return 计费处理器
     */
    public final PayHandler getChannelHandler() {
        return this.channelHandler;
    }

    /**
     * 设置当前支付渠道
     * @param channelType 渠道类型
     */
    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * 服务器配置数据监听器
     * 接收服务器返回的支付渠道配置信息
     */
    public ResponseCallback<PayChannelsResponse> responseCallback = new ResponseCallback<PayChannelsResponse>() {
        /**
         * 服务器响应回调
         * @param response 支付渠道响应数据
         */
        @Override
        public void onResponse(PayChannelsResponse response) {
            // When no listener is set, the response is ignored and no default handler is created,
            // yet the listener is still cleared below.
            if (PayManager.this.getListener() != null) {
                // 检查是否有默认支付渠道
                if ((response != null ? response.firstChannel : null) == null) {
                    // 没有可用渠道，通知失败
                    ResultListener listener = PayManager.this.getListener();
                    if (listener != null) {
                        listener.onResult(false);
                    }
                } else {
                    // 创建默认支付渠道处理器
                    PayManager payManager = PayManager.this;
                    Context context = payManager.context;
                    PayChannel firstChannel = response.firstChannel;
                    Intrinsics.checkNotNullExpressionValue(firstChannel, "response.firstChannel");
                    payManager.setChannelHandler(PayHandlerFactory.createHandler(context, firstChannel, response.productInfos));
                    // 通知成功
                    ResultListener listener = PayManager.this.getListener();
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            }
            // 重置监听器
            PayManager.this.setListener(null);
        }
    };

    /**
     * 开始支付流程
     * @param activity 当前活动，用于显示支付界面
     * @param skuItem 要支付的商品
     * 启动支付流程，有二级渠道时显示支付渠道选择界面
     */
    public final void pay(Activity activity, SkuItem skuItem) {
        // 设置当前选中的商品
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuItem, "skuItem");
        this.selectedSku = skuItem;
        
        // 获取支付渠道数据
        PayChannelsResponse response = ChannelDataManager.Companion.getInstance().getCachedResponse();
        if (response != null) {
            Collection<PayChannel> secondChannels = response.secondChannels;
            // Second-level channels take precedence over the default handler. pay returns here
            // even when no fragment manager is set, leaving the items built but nothing shown.
            if (!(secondChannels == null || secondChannels.isEmpty())) {
                // 有二级渠道，显示选择界面

                // 构建支付项列表
                loadPayItems();

                // 显示支付渠道选择界面
                if (this.fragmentManager != null) {
                    // The fragment receives this manager so it can read getPayItems and call
                    // startPayByChannel with the chosen type.
                    PayChannelsFragment payChannelsFragment = PayChannelsFragment.Companion.newInstance(this);
                    FragmentManager fragmentManager = this.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    payChannelsFragment.show(fragmentManager);
                }
                return;
            }
        }
        
        // 没有二级渠道，使用默认渠道
        if (this.channelHandler == null || isGooglePlay()) {
            // 使用GooglePlay渠道
            this.billingPresenter.startPurchase(activity, skuItem);
            return;
        }

        // 使用默认渠道处理器
        PayHandler payHandler = this.channelHandler;
        if (payHandler != null) {
            payHandler.setChannelType(this.channelType);
        }
        PayHandler payHandler2 = this.channelHandler;
        if (payHandler2 != null) {
            // Mask 2 marks the progress callback as omitted: 2 & 2 is non-zero, so the handler
            // receives null.
            PayHandler.DefaultImpls.startPay$default(payHandler2, this.selectedSku, null, 2, null);
        }
    }

    /**
     * 获取当前选中的商品
     * @return 当前选中的商品
     */
    public final SkuItem getSelectedSku() {
        return this.selectedSku;
    }

    /**
     * 释放资源
     * 清理所有支付相关资源
     */
    public final void release() {
        // 移除监听器并清理渠道数据
        ChannelDataManager.Companion.getInstance().removeListener(this.responseCallback);
        // After this, the cached response that pay and isGooglePlay read is gone until
        // attachChannels loads channels again.
        ChannelDataManager.Companion.getInstance().clear();
        
        // 清理支付项列表
        this.payItems.clear();

        // 释放所有支付处理器
        for (Map.Entry<String, PayHandler> entry : this.payHandlers.entrySet()) {
            // Every handler registered by loadPayItems is destroyed here. The default handler is
            // destroyed separately below because it is not stored in the map.
            entry.getValue().destroy();
        }
        this.payHandlers.clear();

        // 释放默认支付处理器
        PayHandler payHandler = this.channelHandler;
        if (payHandler != null) {
            payHandler.destroy();
        }

        // 清理引用
        this.channelHandler = null;
        this.fragmentManager = null;
        this.context = null;
        this.selectedSku = null;
    }

    /**
     * 加载支付渠道数据
     */
    public final void attachChannels() {
        // 添加数据监听器并请求数据
        ChannelDataManager.Companion.getInstance().addListener(this.responseCallback);
        // The request carries the currency string stored under "gp_currency" in ConfigStore, and
        // the result arrives through the responseCallback registered just above.
        ChannelDataManager.Companion.getInstance().loadChannels(ConfigStore.getOrCreateInstance().getString("gp_currency"));
    }
}
