/*
 * A gift panel for a chat room. reload builds a tab bar and pager of gift categories through
 * WidgetsFragmentAdapter, and item clicks come back to onItemClick. An affordable gift goes to
 * onClickCallback; otherwise the coin store dialog opens. The gem balance label follows
 * AccountManager: initView fills it, and while attached the view listens on the event bus for
 * account changes and animates the label to the new balance. setFragmentManager must come before
 * the pager exists, because it stores the manager that reload and the store dialog check.
 */
package com.quatalio.im.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quatalio.mars.R;
import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.chat.PropCategory;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.databinding.LayoutMessageGiftForChatBinding;
import com.quatalio.mars.module.billing.coin.CoinStoreFragment;
import com.quatalio.mars.module.live.adapter.WidgetsFragmentAdapter;
import com.quatalio.mars.module.live.view.AbsWidgetView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.util.VisibilityListener;

import listener.OnItemClickListener2;

import event.UserAccountChangedEvent;
import event.EventBusUtils;

import app.countdown.ViewStateManager;
import tracker.ext.TrackExtensionsKt;

/**
 * 聊天室内的礼物界面
 */
public class MessageGiftsView extends AbsWidgetView<VPBProp, LayoutMessageGiftForChatBinding> implements View.OnClickListener, OnItemClickListener2<VPBProp> {
    /**
     * Replaced by a new instance on every reload, so outside references to an old adapter go
     * stale.
     */
    public WidgetsFragmentAdapter adapter;

    /**
     * Passed to CoinStoreFragment.newInstance when the store opens; it stays null unless
     * setTargetJid was called.
     */
    public String targetJid;

    /**
     * Receives every gift chosen for sending; while it is null, chosen gifts go nowhere.
     */
    public GiftSelectListener onClickCallback;

    /**
     * The running balance count animation, kept so that a newer update or a detach can cancel it
     * before another one writes the same label.
     */
    public Animator gemCountsAnimator;

    public interface GiftSelectListener {
        void onGiftSelected(VPBProp gift);
    }

    public MessageGiftsView(Context context) {
        super(context);
    }

    public MessageGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // 送出在线礼物
    public void onItemClick(VPBProp gift) {
        VPBProp prop = gift;
        // Balance is checked only on this path; gifts that can't be afforded open the coin store
        // instead of being sent.
        if (AppUtils.canAffordProp(prop, getContext())) {
            callSendGift(prop);
        } else {
            toggleRechargeFragment(prop, true, "chatroom_send_gift");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_gift_for_chat;
    }

    /**
     * shown 为 true 时弹出金币商店
     */
    public void toggleRechargeFragment(VPBProp gift, boolean shown,
                                       String pFrom) {
        // The store opens only when shown is true, a fragment manager was set and the context is a
        // FragmentActivity; otherwise nothing happens. The dialog goes on the activity's support
        // fragment manager, not on mFragmentManager.
        if (mFragmentManager != null && shown && getContext() instanceof FragmentActivity) {
            CoinStoreFragment.newInstance(targetJid, TrackExtensionsKt.getViewTrackParams(this))
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    private void toggleRechargeFragmentDelay(VPBProp gift) {
        // post defers the call to a later pass of the view's UI thread queue instead of running it
        // inside the current call.
        post(() -> toggleRechargeFragment(gift, true, "chatroom_send_gift"));
    }

    @Override
    public void initView() {
        mBinding.btmLayout.setVisibility(View.VISIBLE);
        mBinding.btnRecharge.setOnClickListener(this);
        Drawable d = ResourceUtils.getDrawable(R.mipmap.ic_camera_gem);
        // setCompoundDrawables draws with the drawable's own bounds, so without this 18dp square
        // the icon would not show.
        d.setBounds(0, 0, ResourceUtils.dp(18.0F), ResourceUtils.dp(18.0F));
        mBinding.tvCoins.setCompoundDrawables(d, null, null, null);
        // Animates from whatever number the label currently parses as to the account's balance.
        updateCoins(AccountManager.getInstance().getGemsBalance(), true);
        toggleRechargeFragment(null, false, null);
    }

    @Override
    public void onClick(View v) {
        // Of these three ids, initView attaches this listener only to btn_recharge.
        switch (v.getId()) {
            case R.id.img_close:
                hideView();
                break;
            case R.id.btn_recharge:  // 充值
                toggleRechargeFragment(null, true, "chatroom_recharge");
                break;
            case R.id.tv_coins:
                toggleRechargeFragment(null, true, "chatroom_recharge");
                break;
        }
    }

    /**
     * Returns false and sends nothing for a null gift; otherwise it sends through the callback and
     * returns true without checking the balance.
     */
    public boolean sendGiftByClickAskForAnchor(VPBProp targetGift, long giftId) {
        if (targetGift == null) {
            return false;
        }
        callSendGift(targetGift);
        return true;
    }


    private void callSendGift(VPBProp gift, String from) {

        callSendGift(gift);
    }

    private void callSendGift(VPBProp gift) {
        if (onClickCallback != null) {
            onClickCallback.onGiftSelected(gift);
        }
    }

    /**
     * Unlike onItemClick, this path hands the gift straight to the callback without an
     * affordability check.
     */
    public void onActivityGiftItemClick(VPBProp gift) {
        callSendGift(gift, "activity_entrance");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in onAttachedToWindow, so account events stop reaching a
        // detached view.
        EventBusUtils.unregister(this);
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(UserAccountChangedEvent event) {
        if (event != null) {
            // The new balance is read again from AccountManager; the event's contents are not
            // used.
            updateCoins(AccountManager.getInstance().getGemsBalance(), true);
            ViewStateManager.getInstance().setState(257);
        }
    }

    private void updateCoins(String coins) {
        mBinding.tvCoins.setText(coins);
    }

    public void updateCoins(long amount, boolean needAnimate) {
        // Calls made before the binding exists are dropped rather than queued.
        if (mBinding == null) return;
        // A repeated event with an unchanged balance, e.g. label 150 and amount 150, neither
        // resets the text nor restarts an animation.
        if (ViewUtils.parseTextAsLong(mBinding.tvCoins) == amount) return;
        if (!needAnimate) {
            updateCoins(String.valueOf(amount));
            return;
        }
        // Cancelling first stops two animators from writing the label at once.
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
        // Counts the label over 300 ms from its current parsed value to amount, e.g. from 120 up
        // to 150.
        gemCountsAnimator = VisibilityListener.createCountAnimator(mBinding.tvCoins, 300, new AccelerateDecelerateInterpolator(),
                ViewUtils.parseTextAsLong(mBinding.tvCoins), amount);
        gemCountsAnimator.start();
    }

    /**
     * 按分类加载礼物页
     */
    public void reload(List<PropCategory> categories) {
        // Built on mFragmentManager, so the manager must be set before this runs, as
        // setFragmentManager does.
        adapter = new WidgetsFragmentAdapter(mFragmentManager);
        adapter.setVideoView(this.isVideoView());
        adapter.setOnItemClickListener(this);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the page of the tab the user tapped.
                mBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With null categories the new adapter keeps the categories it was created with.
        adapter.reload(categories);
        // The tab strip appears only with two or more pages; a single category hides it.
        mBinding.tabLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        // Every new fragment manager rebuilds the pager from the user's main info, filtered by
        // AppUtils.filterPropCategories.
        reload(AppUtils.filterPropCategories(UserCenter.getInstance().getMainInfo()));
    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }
}
