package app.billing.pay;

import android.os.Bundle;

import com.quatalio.mars.module.billing.bi.SkuItem;

import java.util.List;
import java.util.Map;

/**
 * 支付处理者接口
 * 定义支付处理的核心行为
 */
public interface PayHandler {
    
    /**
     * 释放支付相关资源
     * 当不再需要支付处理器时调用此方法
     */
    void destroy();
    
    /**
     * 构建支付项
     * @param skuItem 商品信息
     * @return 构建好的支付项，可能为null
     * 根据商品信息和当前支付渠道构建支付项，用于展示在支付渠道选择界面
     */
    PayItem buildPayItem(SkuItem skuItem);

    /**
     * 开始支付
     * @param skuItem 商品信息
     * @param progressCallback 支付进度回调
     * 执行支付流程，支持进度回调以更新UI状态
     */
    void startPay(SkuItem skuItem, ProgressCallback progressCallback);

    /**
     * 设置支付渠道类型
     * @param channelType 支付渠道类型
     * 设置当前使用的支付渠道类型
     */
    void setChannelType(String channelType);
    
    /**
     * 设置额外参数
     * @param extras 额外参数
     * 设置支付过程中需要的额外参数
     */
    void setExtras(Bundle extras);

    /**
     * 获取支付渠道的SKU分组
     * @return SKU分组Map
     */
    Map<Integer, List<SkuItem>> getSkuGroups();

    /**
     * Static bridge for the default argument of startPay, because the interface methods themselves
     * declare no defaults.
     */
    final class DefaultImpls {
        // Default-argument bridge for startPay: bit 2 of mask means progressCallback was omitted
        public static void startPay$default(PayHandler handler, SkuItem skuItem, ProgressCallback progressCallback, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which is always rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPay");
            }
            // If bit 2 of the mask is set, null is passed whatever progressCallback holds; the
            // other mask bits are ignored.
            handler.startPay(skuItem, (mask & 2) != 0 ? null : progressCallback);
        }
    }
}
