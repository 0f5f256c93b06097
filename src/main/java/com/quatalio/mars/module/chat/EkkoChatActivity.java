package com.quatalio.mars.module.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatalio.im.chat.ChatFragment;
import com.quatalio.mars.R;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.databinding.ActivityMessageChatBinding;
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import app.countdown.SelectPicHandler;

import app.util2.AppInitializer;

import app.notification.NotificationHelper;

import app.log.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EkkoChatActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate; only its root view is used here.
     */
    private ActivityMessageChatBinding activityMessageChatBinding;
    /**
     * Created in onCreate before any result can arrive. onActivityResult requires it to be
     * non-null, so clearing it through the setter makes the next result throw.
     */
    private SelectPicHandler selectPicHandler;
    private static final String TAG = "MessageChatActivity";
    /**
     * Companion object holding the launch helpers; the static methods below forward to it.
     */
    public static final ChatLauncher Companion = new ChatLauncher(null);

    public final SelectPicHandler getSelectPicHandler() {
        return this.selectPicHandler;
    }

    public final void setSelectPicHandler(SelectPicHandler selectPicHandler) {
        this.selectPicHandler = selectPicHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // checkNotNull throws if the handler was cleared. Every request code that reaches this
        // activity is passed on to the handler, whatever started it.
        SelectPicHandler selectPicHandler = this.selectPicHandler;
        Intrinsics.checkNotNull(selectPicHandler);
        selectPicHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A caller using launchForResult always gets RESULT_OK when the user leaves with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMessageChatBinding inflate = ActivityMessageChatBinding.inflate(LayoutInflater.from(this));
        this.activityMessageChatBinding = inflate;
        Intrinsics.checkNotNull(inflate);
        setContentView(inflate.getRoot());
        // Created again on each onCreate, so a recreated activity gets a fresh handler.
        this.selectPicHandler = new SelectPicHandler(this, false);
        initData();
        AppInitializer.init(getApplicationContext());
    }

    private final void initData() {
        ChatFragment chatFragment = ChatFragment.Companion.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.add(R.id.im_message_fragment, chatFragment);
        // commitAllowingStateLoss lets the add run even after state has been saved, where commit
        // would throw; the add can then be missing from restored state.
        beginTransaction.commitAllowingStateLoss();
        setStatusBarColor();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Intrinsics.checkNotNullParameter(list, "perms");
        Logger2.debug(TAG, "onPermissionsDenied:" + list);
        // Only a permanent denial, where the system no longer shows the prompt, opens the settings
        // dialog; ordinary denials are just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            PermissionSettingsDialogFragment.Companion companion = PermissionSettingsDialogFragment.Companion;
            // Copies perms into a new ArrayList for the dialog.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list);
            PermissionSettingsDialogFragment newInstance = companion.create(arrayList);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            newInstance.show(fragmentManager);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Intrinsics.checkNotNullParameter(list, "perms");
        Logger2.debug(TAG, "onPermissionsGranted:" + list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationHelper instance = NotificationHelper.Companion.getInstance();
        // getInstance may return null, in which case nothing is cleared.
        if (instance != null) {
            instance.clearNotifications();
        }
    }

    public static final Uri buildUri(String targetId, String title, String greet) {
        return Companion.buildUri(targetId, title, greet);
    }

    public static final void launch(Context context, Uri uri) {
        Companion.launch(context, uri);
    }

    public static final void launchForResult(Fragment fragment, int requestCode, Uri uri) {
        Companion.startChatForResult(fragment, requestCode, uri);
    }

    public static final class ChatLauncher {

        /**
         * Takes the marker only so the Companion field can be built with null; it just calls the
         * no-argument constructor.
         */
        public ChatLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public ChatLauncher() {
        }

        public final Uri buildUri(String targetId, String title, String greet) {
            Uri.Builder buildUpon = Uri.parse("ekko://conversation").buildUpon();
            if (targetId != null) {
                buildUpon.appendQueryParameter("targetId", targetId);
            }
            if (title != null) {
                buildUpon.appendQueryParameter("title", title);
            }
            if (greet != null) {
                buildUpon.appendQueryParameter("greet", greet);
            }
            Uri build = buildUpon.build();
            Intrinsics.checkNotNullExpressionValue(build, "uriBuilder.build()");
            return build;
        }

        public final void launch(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The URI travels only as the Intent data; no extras are added.
            Intent intent = new Intent(context, EkkoChatActivity.class);
            intent.setData(uri);
            context.startActivity(intent);
        }

        public final void startChatForResult(Fragment fragment, int requestCode, Uri uri) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // The fragment must be attached so that getContext() is non-null. The result goes to
            // the fragment's onActivityResult with that requestCode.
            Intent intent = new Intent(fragment.getContext(), EkkoChatActivity.class);
            intent.setData(uri);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
