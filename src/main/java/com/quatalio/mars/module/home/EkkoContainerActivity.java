/*
 * Hosts one of fifteen screens inside a single activity. The static helpers store an integer under
 * "host_type" in the intent extras, creating a Bundle if none was passed, attach referrer tracking
 * from TrackParams and start this activity. createFragment later reads that key back and picks the
 * matching fragment factory, passing it the same extras. A missing extras bundle or an unmatched
 * host type falls back to the base class's fragment. The outer static methods only forward to the
 * shared Companion instance, and the extras may also carry "fullscreen" and "transparent" flags
 * that change the window.
 */
package com.quatalio.mars.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.discover.BrowseFragment;
import com.quatalio.mars.module.friends.FriendsFragment;
import com.quatalio.mars.module.message.videohistory.VideoHistoryFragment;
import com.quatalio.mars.module.search.SearchFragment;
import com.quatalio.mars.module.setting.AboutUsFragment;
import com.quatalio.mars.module.setting.BlacklistFragment;
import com.quatalio.mars.module.setting.ComplaintsFragment;
import com.quatalio.mars.module.setting.ContactUsFragment;
import com.quatalio.mars.module.setting.SettingFragment;
import com.quatalio.mars.module.user.FreeGemsFragment;
import com.quatalio.mars.module.user.MineFragment;
import com.quatalio.mars.module.user.bill.BillingDetailFragment;
import com.quatalio.mars.module.user.info.UserInfoEditFragment;
import com.quatalio.mars.module.user.info.edit.TextEditFragment;
import com.quatalio.tracker.core.TrackParams;

import tracker.ext.ReferrerKt;

public final class EkkoContainerActivity extends BaseActivity {

    /**
     * These codes are the values stored under "host_type" and matched in createFragment. The
     * activity form of startForResult also uses them as request codes, so changing a value changes
     * what callers see in onActivityResult.
     */
    public static final int EDIT_TYPE = 1;
    public static final int TEXT_EDIT_TYPE = 2;
    public static final int FREE_GEMS = 3;
    public static final int BILLING_HISTORY_TYPE = 4;
    public static final int ANCHOR_DETAIL_TYPE = 5;
    public static final int SETTING_TYPE = 6;
    public static final int BLACKLIST_TYPE = 7;
    public static final int ABOUT_US_TYPE = 8;
    public static final int CONTACT_US_TYPE = 9;
    public static final int VIDEO_HISTORY_TYPE = 10;
    public static final int SEARCH_TYPE = 11;
    public static final int COMPLAINTS_TYPE = 12;
    public static final int MINE_TYPE = 13;
    public static final int FRIENDS_TYPE = 14;
    public static final int BROWSE_TYPE = 15;

    /**
     * This is the single Companion instance that every static forwarder below delegates to.
     */
    public static final EkkoContainerActivity.Companion Companion = new EkkoContainerActivity.Companion();

    /**
     * Builds the hosted screen from the launch extras. With no extras at all, the base class
     * decides the fragment.
     */
    @Override
    public Fragment createFragment() {
        Intent intent = this.getIntent();
        Bundle it = intent.getExtras();
        if (it != null) {
            // The window flag FLAG_LAYOUT_NO_LIMITS is applied
            // before the fragment is created, so every hosted screen gets the same window.
            if (it.getBoolean("fullscreen", false)) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            Fragment fragment;
            // getInt yields 0 when "host_type" is absent, and 0 matches no case, so such a launch
            // falls to the default branch. For example, launching with 6 reaches SettingFragment
            // and gets the whole extras bundle.
            switch (it.getInt("host_type")) {
                case EDIT_TYPE:
                    fragment = UserInfoEditFragment.Companion.newInstance(it);
                    break;
                case TEXT_EDIT_TYPE:
                    fragment = TextEditFragment.Companion.newInstance(it);
                    break;
                case FREE_GEMS:
                    // FREE_GEMS and BROWSE_TYPE return straight from their factory objects instead
                    // of assigning fragment, which ends the same way as the other cases.
                    FreeGemsFragment.Factory freeGemsFactory = FreeGemsFragment.Factory;
                    return freeGemsFactory.newInstance(it);
                case BILLING_HISTORY_TYPE:
                    fragment = BillingDetailFragment.Companion.newInstance(it);
                    break;
                case ANCHOR_DETAIL_TYPE:
                    fragment = DetailFragment.Companion.newInstance(it);
                    break;
                case SETTING_TYPE:
                    fragment = SettingFragment.Companion.newInstance(it);
                    break;
                case BLACKLIST_TYPE:
                    fragment = BlacklistFragment.Companion.newInstance(it);
                    break;
                case ABOUT_US_TYPE:
                    fragment = AboutUsFragment.Companion.newInstance(it);
                    break;
                case CONTACT_US_TYPE:
                    fragment = ContactUsFragment.Companion.newInstance(it);
                    break;
                case VIDEO_HISTORY_TYPE:
                    fragment = VideoHistoryFragment.Companion.newInstance(it);
                    break;
                case SEARCH_TYPE:
                    fragment = SearchFragment.Companion.newInstance(it);
                    break;
                case COMPLAINTS_TYPE:
                    fragment = ComplaintsFragment.Companion.newInstance(it);
                    break;
                case MINE_TYPE:
                    fragment = MineFragment.Companion.newInstance(it);
                    break;
                case FRIENDS_TYPE:
                    // FriendsFragment is the only screen built without the extras, so arguments
                    // sent with type 14 do not reach it.
                    fragment = FriendsFragment.Companion.newInstance();
                    break;
                case BROWSE_TYPE:
                    BrowseFragment.Companion browseFactory = BrowseFragment.Companion;
                    return browseFactory.newInstance(it);
                default:
                    // An unknown type, for example 0 or 16, gets the base class's fragment rather
                    // than an error.
                    return super.createFragment();
            }

            return fragment;
        } else {
            return super.createFragment();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = this.getIntent();
        Bundle it = intent.getExtras();
        // The anchor detail screen finishes outright instead of running the base back
        // handling.
        if (it != null && it.getInt("host_type") == ANCHOR_DETAIL_TYPE) {
            this.finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Extras with "transparent" set to true skip the base class's status-bar coloring entirely.
     */
    @Override
    public void setStatusBarColor() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (!extras.getBoolean("transparent", false)) {
            super.setStatusBarColor();
        }

    }

    /**
     * These static methods mirror the Companion API so callers can write
     * EkkoContainerActivity.launch(...). Overloads without trackParams pass null.
     */
    public static final void launch(Context context, int hostType, Bundle extras, TrackParams trackParams) {
        Companion.launch(context, hostType, extras, trackParams);
    }

    public static final void launchForResult(Fragment fragment, int requestCode, int hostType, Bundle extras, TrackParams trackParams) {
        Companion.launchForResult(fragment, requestCode, hostType, extras, trackParams);
    }

    public static final void start(Context context, int hostType, Bundle extras, TrackParams trackParams) {
        Companion.start(context, hostType, extras, trackParams);
    }

    public static final void start(Context context, int hostType, Fragment fragment, TrackParams trackParams) {
        Companion.start(context, hostType, fragment, trackParams);
    }

    public static final void startForResult(Context context, int hostType, Bundle extras) {
        Companion.startForResult(context, hostType, extras);
    }

    public static final void startForResult(Context context, int hostType, Fragment fragment) {
        Companion.startForResult(context, hostType, fragment);
    }

    /**
     * This overload goes through launchForResult, so the result returns to the given fragment
     * under requestCode, not to an activity keyed by hostType.
     */
    public static final void startForResult(Fragment fragment, int requestCode, int hostType, Bundle extras) {
        Companion.launchForResult(fragment, requestCode, hostType, extras, null);
    }

    /**
     * Only the fragment's arguments travel to the new activity; the fragment object itself is not
     * reused there.
     */
    public static final void startFragment(Context context, int hostType, Fragment fragment) {
        Companion.start(context, hostType, fragment, null);
    }

    public static final class Companion {

        /**
         * Starts the container without asking for a result.
         */
        public final void launch(Context context, int hostType, Bundle extras, TrackParams trackParams) {
            Intent intent = new Intent(context, EkkoContainerActivity.class);
            if(extras == null) {
                extras = new Bundle();
            }

            // "host_type" is written into the caller's own Bundle, replacing any value already
            // under that key, so a reused Bundle keeps it afterwards.
            extras.putInt("host_type", hostType);
            intent.putExtras(extras);
            // The referrer node is set on the intent before it starts. trackParams is null when it
            // arrives from the forwarders that omit it.
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            context.startActivity(intent);

        }

        // Default-argument bridge: mask bits 4 and 8 reset extras and trackParams to null.
        public static void launch$default(EkkoContainerActivity.Companion companion, Context context, int hostType, Bundle extras, TrackParams trackParams, int mask, Object marker) {
            if((mask & 4) != 0) {
                extras = null;
            }

            if((mask & 8) != 0) {
                trackParams = null;
            }

            companion.launch(context, hostType, extras, trackParams);
        }

        /**
         * The intent is built from the fragment's context. fragment.startActivityForResult routes
         * the result to that fragment's onActivityResult with requestCode.
         */
        public final void launchForResult(Fragment fragment, int requestCode, int hostType, Bundle extras, TrackParams trackParams) {
            Intent intent = new Intent(fragment.getContext(), EkkoContainerActivity.class);
            if(extras == null) {
                extras = new Bundle();
            }

            extras.putInt("host_type", hostType);
            intent.putExtras(extras);
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            fragment.startActivityForResult(intent, requestCode);

        }

        // Default-argument bridge: mask bit 16 resets trackParams to null.
        public static void startForResult$default(EkkoContainerActivity.Companion companion, Fragment fragment, int requestCode, int hostType, Bundle extras, TrackParams trackParams, int mask, Object marker) {
            if((mask & 16) != 0) {
                trackParams = null;
            }

            // Despite its name, this bridge ends in launchForResult, so the result goes to the
            // fragment.
            companion.launchForResult(fragment, requestCode, hostType, extras, trackParams);
        }

        /**
         * A fragment handed in stands for its arguments: the hosted screen is created again from
         * "host_type" and those extras in createFragment.
         */
        public final void start(Context context, int hostType, Bundle extras, TrackParams trackParams) {
            // This behaves exactly like launch, and no result is requested.
            launch(context, hostType, extras, trackParams);
        }

        public final void start(Context context, int hostType, Fragment fragment, TrackParams trackParams) {
            // A null fragment, or one with no arguments, leads launch to create a fresh Bundle
            // holding only host_type.
            launch(context, hostType, fragment != null ? fragment.getArguments() : null, trackParams);
        }

        /**
         * From an activity the host type is the request code, so the result comes back to that
         * activity's onActivityResult with it; any other context just starts the screen.
         */
        public final void startForResult(Context context, int hostType, Bundle extras, TrackParams trackParams) {
            // Without an Activity there is nothing to deliver a result to, so the screen is simply
            // launched.
            if (!(context instanceof Activity)) {
                launch(context, hostType, extras, trackParams);
                return;
            }
            // This builds the same intent as launch but starts it through the activity. For
            // example, startForResult(activity, SETTING_TYPE, null) sends request code 6 with
            // extras {host_type=6}.
            Intent intent = new Intent(context, EkkoContainerActivity.class);
            if (extras == null) {
                extras = new Bundle();
            }

            extras.putInt("host_type", hostType);
            intent.putExtras(extras);
            ReferrerKt.setReferrerTrackNode(intent, trackParams);
            ((Activity) context).startActivityForResult(intent, hostType);
        }

        public final void startForResult(Context context, int hostType, Fragment fragment, TrackParams trackParams) {
            // Fragment arguments stand in for extras here, as in start.
            startForResult(context, hostType, fragment != null ? fragment.getArguments() : null, trackParams);
        }

        public final void startForResult(Context context, int hostType, Bundle extras) {
            // These overloads supply null trackParams, so no referrer node data is passed.
            startForResult(context, hostType, extras, null);
        }

        public final void startForResult(Context context, int hostType, Fragment fragment) {
            startForResult(context, hostType, fragment, null);
        }

        // Default-argument bridges: mask bit 8 resets trackParams to null.
        public static void start$default(EkkoContainerActivity.Companion companion, Context context, int hostType, Bundle extras, TrackParams trackParams, int mask, Object marker) {
            // Here bit 8 is the trackParams slot. Extras and fragment arguments are passed on
            // unchanged.
            companion.start(context, hostType, extras, (mask & 8) != 0 ? null : trackParams);
        }

        public static void start$default(EkkoContainerActivity.Companion companion, Context context, int hostType, Fragment fragment, TrackParams trackParams, int mask, Object marker) {
            companion.start(context, hostType, fragment, (mask & 8) != 0 ? null : trackParams);
        }

        public static void startForResult$default(EkkoContainerActivity.Companion companion, Context context, int hostType, Bundle extras, TrackParams trackParams, int mask, Object marker) {
            companion.startForResult(context, hostType, extras, (mask & 8) != 0 ? null : trackParams);
        }

        public static void startForResult$default(EkkoContainerActivity.Companion companion, Context context, int hostType, Fragment fragment, TrackParams trackParams, int mask, Object marker) {
            companion.startForResult(context, hostType, fragment, (mask & 8) != 0 ? null : trackParams);
        }

        public Companion() {
        }
    }
}
