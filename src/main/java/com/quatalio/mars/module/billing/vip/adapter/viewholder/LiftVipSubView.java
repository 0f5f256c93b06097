/*
 * Draws life-member rows with the same layout and click handling as VipSubView, because it only
 * passes its arguments to that constructor.
 */
package com.quatalio.mars.module.billing.vip.adapter.viewholder;

import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity;
import com.quatalio.mars.module.billing.vip.VipSubViewModel;

/**
 * A life-member row of the VIP page (SkuDisplayItem.isLift).
 */
public class LiftVipSubView extends VipSubView {

    public LiftVipSubView(EkkoVipSubActivity activity, VipSubViewModel vipSubViewModel) {
        super(activity, vipSubViewModel);
    }
}
