/*
 * Hosts the live-call screens: static launchers on the CallLauncher companion build an Intent
 * whose extras describe the call, and onCreate prepares a secure, lock-screen-capable window
 * before handleIntent asks FragmentRouter which fragment to show. Several launchers first fetch
 * AnchorInfo by id through UserRequests and start the activity only when the callback delivers a
 * non-null result. The activity finishes itself when no fragment resolves, and on destroy it hands
 * control back to AIAHelper. Runtime permission results go to EasyPermissions, which calls back
 * into onPermissionsGranted and onPermissionsDenied.
 */
package com.quatalio.mars.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatalio.mars.R;
import com.quatalio.mars.app.sdks.LiveManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.chat.UnitPrice;
import com.quatalio.mars.helper.AIAHelper;
import com.quatalio.mars.module.live.ui.EndCallFragment;
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment;
import com.quatalio.tracker.core.TrackParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import activity.ActivityStackHelper;
import app.callback.ResponseCallback;
import live.navigation.FragmentRouter;
import app.network.UserRequests;
import app.countdown.PriceHelper;
import pub.devrel.easypermissions.EasyPermissions;
import tracker.ext.ReferrerKt;
import app.util.LocaleManager;
import app.util.ToastUtil;

public final class EkkoLiveActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Fragment chosen by handleIntent for the launch intent; when the router returns null, the
     * activity has already been finished.
     */
    private Fragment currentFragment;

    /**
     * Shared launcher instance; each static method below forwards to it.
     */
    public static final CallLauncher Companion = new CallLauncher();

    @Override
    public void attachBaseContext(Context base) {
        // From API 24 the base context is wrapped with the app's chosen locale, falling back to
        // the system locale when none is set; older versions keep the base context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleManager.getInstance().appLocale;
            if (locale == null) {
                locale = LocaleManager.getInstance().systemLocale;
            }
            super.attachBaseContext(LocaleManager.createLocaleContext(base, locale));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this exit transition replaces the default one for this
        // close.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_live);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        overridePendingTransition(R.anim.fade_in_live, R.anim.slide_out_right);
        Window window = getWindow();
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2.getAttributes();
        if (attributes != null) {
            // Keep the display awake during the call, and let the window appear over the lock
            // screen and wake the device, so a call can surface while the phone is locked.
            attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            attributes.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            attributes.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        } else {
            attributes = null;
        }
        window.setAttributes(attributes);
        setContentView(2131558448);
        handleIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Schedules the next mock call with the default interval
        AIAHelper.Companion.getInstance().scheduleNextAnchor();
    }

    /**
     * Asks FragmentRouter to map the launch intent to a fragment and adds that fragment to
     * fg_container with a direction-specific animation. When nothing resolves, or the transaction
     * may not go on the back stack, the activity finishes without committing anything.
     */
    private final void handleIntent() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        currentFragment = new FragmentRouter(supportFragmentManager).resolveFragment(getIntent());
        if (currentFragment != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = currentFragment;
            // EndCallFragment slides in from the left; every other fragment enters from the right.
            if (currentFragment instanceof EndCallFragment) {
                beginTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            }
            beginTransaction.add(R.id.fg_container, fragment, (String) null);
            // If back-stack use has been disallowed for this transaction, it is dropped and the
            // activity finishes instead.
            if (beginTransaction.isAddToBackStackAllowed()) {
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }
            finish();
            return;
        }
        finish();
    }

    /**
     * Only forwards to super, so a new intent delivered to a running instance does not re-run
     * handleIntent and the shown fragment stays as is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The body is empty and super is not called, so the system back key neither pops the fragment
     * back stack nor finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which dispatches them to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // PermissionSettingsDialogFragment is shown with a copy of the denied list only when some
        // permission is permanently denied, meaning the system will no longer prompt for it. Other
        // denials are ignored here, and any exception thrown while showing the dialog is swallowed
        // so it cannot crash the call screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            try {
                PermissionSettingsDialogFragment.newInstance(new ArrayList<>(perms)).show(getSupportFragmentManager(), "PermissionSettingsDialogFragment");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static entry points; each forwards its arguments unchanged to the same-named method on
     * Companion.
     */
    public static final void answerCall(Context context, String anchorId) {
        Companion.answerCall(context, anchorId);
    }

    public static final void autoCall(Context context, AnchorInfo anchorInfo) {
        Companion.autoCall(context, anchorInfo);
    }

    public static final void autoCall(Context context, String anchorId) {
        Companion.autoCall(context, anchorId);
    }

    public static final void endCall(Context context) {
        Companion.endCall(context);
    }

    public static final void faceUCall(Fragment fragment, AnchorInfo anchorInfo, boolean onlineStatus, TrackParams trackParams) {
        Companion.faceUCall(fragment, anchorInfo, onlineStatus, trackParams);
    }

    public static final void makeCall(Context context, AnchorInfo anchorInfo, TrackParams trackParams) {
        Companion.makeCall(context, anchorInfo, trackParams);
    }

    public static final void makeCall(Context context, String anchorId, TrackParams trackParams) {
        Companion.makeCall(context, anchorId, trackParams);
    }

    public static final void mockCall(Context context, String anchorId, String url, boolean muted, TrackParams trackParams) {
        Companion.mockCall(context, anchorId, url, muted, trackParams);
    }

    public static final class CallLauncher {
        public CallLauncher() {
        }

        /**
         * Resolves the id to AnchorInfo asynchronously, then continues with the AnchorInfo
         * overload; a null response ends the request with no feedback to the user.
         */
        public final void makeCall(Context context, String anchordId, TrackParams trackParams) {
            UserRequests.fetchAnchorInfo(anchordId, new ResponseCallback<AnchorInfo>() {
                @Override
                public void onResponse(AnchorInfo anchorInfo) {
                    if (anchorInfo != null) {
                        Companion.makeCall(context, anchorInfo, trackParams);
                    }
                }
            });
        }

        public final void makeCall(Context context, AnchorInfo anchorInfo, TrackParams trackParams) {
            // Logged-out users get a short toast, and no activity is started.
            if (!UserCenter.Companion.isLoggedIn()) {
                ToastUtil.showShortResToast(context, 2131886220);
                return;
            }
            // A price of zero is treated as not yet known and is filled from PriceHelper's unit
            // price for the anchor, which changes the caller's AnchorInfo. For example, a price of
            // 0 with a unit video price of 60 puts 60 into the object placed in the intent. A
            // non-zero price is kept as is.
            if (anchorInfo.getVideoChatPrice() == 0) {
                UnitPrice unitPrice = PriceHelper.getInstance().getUnitPrice(anchorInfo.getUserId());
                anchorInfo.setVideoChatPrice(unitPrice.getVideoChatPrice());
            }
            Intent intent = new Intent(context, EkkoLiveActivity.class);
            intent.putExtra("live_type", "CallFragment");
            intent.putExtra("user_info", anchorInfo);
            intent.putExtra("call_type", 0);
            // Attaches the caller's tracking params to the intent as the referrer node for the
            // launched screen.
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            // NEW_TASK is required because context may not be an Activity, and Android rejects
            // startActivity from a non-Activity context without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Same lookup-then-forward pattern as makeCall by id; a null anchor drops the request.
         */
        public final void autoCall(Context context, String anchorId) {
            UserRequests.fetchAnchorInfo(anchorId, new ResponseCallback<AnchorInfo>() {
                @Override
                public void onResponse(AnchorInfo anchorInfo) {
                    if (anchorInfo != null) {
                        Companion.autoCall(context, anchorInfo);
                    }
                }
            });
        }

        /**
         * Unlike makeCall, this launches without a login check, price fill-in or referrer
         * tracking.
         */
        public final void autoCall(Context context, AnchorInfo anchorInfo) {
            Intent intent = new Intent(context, EkkoLiveActivity.class);
            intent.putExtra("live_type", "AutoCallFragment");
            intent.putExtra("user_info", anchorInfo);
            intent.putExtra("call_type", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Starts the activity for a result from the fragment with request code 372, so the outcome
         * returns to that fragment's onActivityResult. No NEW_TASK flag is set because the
         * fragment's own activity launches it, and the anchor's online status travels as
         * online_status.
         */
        public final void faceUCall(Fragment fragment, AnchorInfo anchorInfo, boolean onlineStatus, TrackParams trackParams) {
            Intent intent = new Intent(fragment.getContext(), EkkoLiveActivity.class);
            intent.putExtra("live_type", "FaceLiveFragment");
            intent.putExtra("online_status", onlineStatus);
            intent.putExtra("user_info", anchorInfo);
            intent.putExtra("call_type", 3);
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            fragment.startActivityForResult(intent, 372);
        }


        /**
         * A null or empty id, or a lookup that yields no anchor, hangs up pending invitations
         * through LiveManager; otherwise the fetched anchor is opened in RingFragment.
         */
        public final void answerCall(Context context, String anchorId) {
            if (anchorId == null || anchorId.length() == 0) {
                LiveManager.Companion.getInstance().hangUpInvitations();
            } else {
                UserRequests.fetchAnchorInfo(anchorId, new ResponseCallback<AnchorInfo>() {
                    @Override
                    public void onResponse(AnchorInfo anchorInfo) {
                        if (anchorInfo != null) {
                            Intent intent = new Intent(context, EkkoLiveActivity.class);
                            intent.putExtra("live_type", "RingFragment");
                            intent.putExtra("user_info", anchorInfo);
                            intent.putExtra("call_type", 11);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            LiveManager.Companion.getInstance().hangUpInvitations();
                        }
                    }
                });
            }
        }

        public final void mockCall(Context context, String anchorId, String url, boolean muted, TrackParams trackParams) {
            // Requires both a non-empty anchor id and a non-empty resource url. If either is
            // missing, or the lookup returns null, nothing happens; for example, anchorId "a1"
            // with url "" returns without making a request.
            if (!(anchorId == null || anchorId.length() == 0) && !(url == null || url.length() == 0)) {
                UserRequests.fetchAnchorInfo(anchorId, new ResponseCallback<AnchorInfo>() {
                    @Override
                    public void onResponse(AnchorInfo anchorInfo) {
                        if (anchorInfo != null) {
                            Intent intent = new Intent(context, EkkoLiveActivity.class);
                            intent.putExtra("live_type", "MockLiveFragment");
                            intent.putExtra("user_info", anchorInfo);
                            // The media url and the mute flag travel as resource_url and
                            // mute_state for MockLiveFragment.
                            intent.putExtra("resource_url", url);
                            intent.putExtra("mute_state", muted);
                            intent.putExtra("call_type", 4);
                            ReferrerKt.setReferrerTrackNode(intent, trackParams);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        /**
         * Asks ActivityStackHelper to finish any open EkkoLiveActivity first, then starts a new
         * instance routed to EndCallFragment; this intent carries no user_info extra.
         */
        public final void endCall(Context context) {
            ActivityStackHelper.finishActivity(EkkoLiveActivity.class);
            Intent intent = new Intent(context, EkkoLiveActivity.class);
            intent.putExtra("live_type", "EndCallFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
