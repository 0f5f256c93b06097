/*
 * Maps one server-provided pay channel to the handler objects that will serve it, choosing by the
 * channel's type string. createHandler always returns exactly one handler. createHandlers can
 * instead fan a non-Google Play channel out into one handler per sub-channel listed in its filter.
 * Google Play handlers are built from the channel alone, while the others also receive the product
 * list and context.
 */
package app.billing.pay;

import android.content.Context;
import android.text.TextUtils;

import billing.web.GooglePlayPayHandler;
import billing.web.PayChannelHandler;
import billing.web.SubChannelPayHandler;

import com.quatalio.mars.data.model.billing.pre.PayChannel;
import com.quatalio.mars.data.model.billing.pre.ProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 支付处理者工厂类
 * 负责根据支付渠道创建相应的支付处理者
 */
public final class PayHandlerFactory {
    
    /**
     * 创建支付处理者
     * @param context 上下文
     * @param payChannel 支付渠道信息
     * @param productInfos 产品信息列表
     * @return 支付处理者实例
     */
    public static final PayHandler createHandler(Context context, PayChannel payChannel, List<? extends ProductInfo> productInfos) {
        Intrinsics.checkNotNullParameter(payChannel, "payChannel");
        // TextUtils.equals counts two nulls as equal, so a null channelType does not match
        // "googleplay" and falls into the generic branch.
        if (TextUtils.equals(payChannel.channelType, "googleplay")) {
            return new GooglePlayPayHandler(payChannel);
        } else {
            return new PayChannelHandler(payChannel, productInfos, context);
        }
    }
    
    public static final List<PayHandler> createHandlers(Context context, PayChannel payChannel, List<? extends ProductInfo> productInfos) {
        Intrinsics.checkNotNullParameter(payChannel, "payChannel");
        
        List<PayHandler> handlers = new ArrayList<>();
        
        if (TextUtils.equals(payChannel.channelType, "googleplay")) {
            handlers.add(new GooglePlayPayHandler(payChannel));
        } else {
            PayChannel.Filter filter = payChannel.filter;
            Collection<PayChannel.SubPayChannel> subPayChannels = filter != null ? filter.subPayChannels : null;
            // A missing filter, a null sub-channel collection and an empty one all count as having
            // no sub-channels, so the channel still gets one generic handler.
            boolean isEmpty = subPayChannels == null || subPayChannels.isEmpty();
            if (isEmpty) {
                handlers.add(new PayChannelHandler(payChannel, productInfos, context));
            } else {
                // This branch is reached only after the check above found filter and its
                // collection non-null. For example, three sub-channels yield three handlers that
                // share the same parent channel and product list.
                Collection<PayChannel.SubPayChannel> list = payChannel.filter.subPayChannels;
                for (PayChannel.SubPayChannel subPayChannel : list) {
                    Intrinsics.checkNotNullExpressionValue(subPayChannel, "subPayChannel");
                    handlers.add(new SubChannelPayHandler(payChannel, subPayChannel, productInfos, context));
                }
            }
        }
        
        return handlers;
    }

}
