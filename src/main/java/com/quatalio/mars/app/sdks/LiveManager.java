package com.quatalio.mars.app.sdks;

import android.app.Activity;
import android.content.Context;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.live.message.IMKit;
import com.live.message.holder.MessageStatus;
import com.live.message.model.RequestGiftMsg;
import com.microsoft.appcenter.analytics.Analytics;
import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.call.CallEndBean;
import com.quatalio.mars.data.model.call.CallInvitationBean;
import com.quatalio.mars.data.model.call.CallTokenBean;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.quatalio.mars.module.live.state.EndCallCode;

import java.util.Timer;

import app.http.RetrofitFactory;
import app.log.Logger2;
import app.network.AnchorApi;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClient;
import kotlin.jvm.internal.Ref;
import app.chat.ChatMessage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The call engine: one video call at a time over Agora RTC (the channel of the call) and RTM
 * (log-in, invitations, peer messages), billed by the app's server (start, a charge each synced
 * minute, end with the call's cost).
 *
 * liveStatusLiveData, the status the call screens follow:
 * 0 no call; 2 an outgoing call is joining its channel; 3 ringing (an invitation is out, or one came
 * in); 4 the invitation was accepted, the peer is joining; 6 in call: the server started billing;
 * 7 the billed call ended (the end screen follows). After 7 the status goes back to 0 once the
 * server answered the end. Status 1 is a state this engine never sets (a call of type 5 is taken
 * only then).
 */
public class LiveManager {

    private static final String TAG = "LiveManager";
    /** Agora app id (the stand-ins don't check it). */
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";
    /** A call not connected within this time fails. */
    private static final long CONNECTING_TIMEOUT_MS = 60_000;

    public static final Companion Companion = new Companion();

    public static final LiveManager instance = LiveManagerFactory.INSTANCE.invoke();

    public static final class Companion {
        private Companion() {
        }

        public LiveManager getInstance() {
            return instance;
        }
    }

    public static LiveManager getInstance() {
        return instance;
    }

    /**
     * What a log-out clears: the manager itself (see clear()).
     */
    public static LiveManager hangUpEvent() {
        return instance;
    }

    /** An error of the call, shown by the call screen: code is the string resource of message. */
    public static final class ErrorEvent {
        public final int code;
        public final String message;

        public ErrorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private final MutableLiveData<Integer> liveStatusLiveData = new MutableLiveData<>(0);
    private final MutableLiveData<String> channelIdLiveData = new MutableLiveData<>();
    /** Seconds of the call shown on the call screen. */
    private final MutableLiveData<Integer> joinStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<CallEndBean> callEndLiveData = new MutableLiveData<>();
    private final MutableLiveData<RequestGiftMsg> giftEvent = new MutableLiveData<>();
    private final MutableLiveData<ChatMessage> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hangUpEvent = new MutableLiveData<>();
    /** Set, then cleared so that a call screen opened later doesn't get it: observers see only the errors. */
    private final MutableLiveData<ErrorEvent> errorEvent = new MutableLiveData<ErrorEvent>() {
        @Override
        public void observe(LifecycleOwner owner, Observer<? super ErrorEvent> observer) {
            super.observe(owner, event -> {
                if (event != null) {
                    observer.onChanged(event);
                }
            });
        }
    };

    private Context context;
    private RtcEngine rtcEngine;
    private RtmClient rtmClient;
    /** The user RTM was logged in as, or null. */
    private String rtmUserId;
    private LocalInvitation localInvitation;
    private RemoteInvitation remoteInvitation;
    private User otherUser;
    private int callType;
    private Timer connectingTimer;
    private Long remainCoins;

    /** Start-call retries. */
    private int retryCount;
    /** Balance syncs failed in a row. */
    private int callState;
    /** Seconds the channel had been joined when billing started (call time counts from there). */
    private int joinState;
    /** End-call retries. */
    private int liveState;

    public LiveManager() {
        liveStatusLiveData.observeForever(status -> {
            if (status == null || status == 0 || status == 6 || status == 7) {
                cancelConnectingTimer();
            }
            // A moderation verdict (LiveManagerRtmListener) blurs its own call only: the next call
            // screen starts unblurred.
            if (status != null && status == 0 && Boolean.TRUE.equals(hangUpEvent.getValue())) {
                hangUpEvent.setValue(false);
            }
        });
        callEndLiveData.observeForever(bean -> {
            Integer status = liveStatusLiveData.getValue();
            if (bean != null && status != null && status == 7) {
                liveStatusLiveData.setValue(0);
            }
        });
    }

    // ---- set-up and RTM log-in ----

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        rtcEngine = RtcEngine.create(this.context, AGORA_APP_ID, new RtcHandler(this));
        rtcEngine.enableVideo();
        rtmClient = RtmClient.createInstance(this.context, AGORA_APP_ID, new LiveManagerRtmListener(this));
        rtmClient.getRtmCallManager().setEventListener(new RtmEventListener(this));
        ensureRtmLogin();
    }

    /** Logs RTM in as the signed-in user, or out when nobody or another user is signed in. */
    public void ensureRtmLogin() {
        if (rtmClient == null) {
            return;
        }
        String userId = currentUserId();
        if (rtmUserId != null && !rtmUserId.equals(userId)) {
            logoutRtm();
        }
        if (rtmUserId == null && !userId.isEmpty()) {
            loginRtmOf();
        }
    }

    public void loginRtmOf() {
        LoginUser user = UserCenter.getCurrentLoginUser();
        if (rtmClient == null || user == null) {
            return;
        }
        String token = user.getRtmToken();
        if (token == null || token.isEmpty()) {
            fetchAgoraTokenOf();
            return;
        }
        rtmUserId = user.getUserId();
        rtmClient.login(token, rtmUserId, new LiveManagerLoginCallback(this));
    }

    private void logoutRtm() {
        rtmUserId = null;
        rtmClient.logout(new LogoutCallback());
    }

    /** Fetches the user's call tokens from the server, keeps the RTM token and logs in with it. */
    public void fetchAgoraTokenOf() {
        requestToken(token -> {
            UserCenter.getInstance().updateRtmToken(token);
            rtmUserId = null;
            loginRtmOf();
        });
    }

    /** RTM's token expired: a new one is fetched and handed to RTM. */
    public void renewToken() {
        requestToken(token -> {
            UserCenter.getInstance().updateRtmToken(token);
            if (rtmClient != null) {
                rtmClient.renewToken(token, new RenewTokenCallback());
            }
        });
    }

    private interface TokenReceiver {
        void onToken(String rtmToken);
    }

    private void requestToken(TokenReceiver receiver) {
        if (UserCenter.getCurrentLoginUser() == null) {
            return;
        }
        api().getCallToken().enqueue(new Callback<ApiResponse<CallTokenBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<CallTokenBean>> call, Response<ApiResponse<CallTokenBean>> response) {
                ApiResponse<CallTokenBean> body = response.body();
                if (body != null && body.isSuccess() && body.getData() != null && body.getData().rtmToken != null) {
                    receiver.onToken(body.getData().rtmToken);
                } else {
                    Analytics.trackEvent("getAgoraToken@responseError");
                    retryGetToken(LiveManager.this);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CallTokenBean>> call, Throwable t) {
                Analytics.trackEvent("getAgoraToken@onFailure");
                retryGetToken(LiveManager.this);
            }
        });
    }

    private static void retryGetToken(LiveManager manager) {
        LiveManagerAccessKt.retryGetToken(manager);
    }

    /** Log-out: any call is hung up or ended, and RTM logs out. */
    public void clear() {
        Integer status = liveStatusLiveData.getValue();
        if (status != null && status == 6) {
            endCallWithReason(channelIdLiveData.getValue(), EndCallCode.DEFAULT);
        } else {
            hangUpInvitations();
        }
        hangUpEvent.setValue(false);
        if (rtmClient != null && rtmUserId != null) {
            logoutRtm();
        }
    }

    // ---- starting a call ----

    /** Calls the anchor: joins a new channel, then invites the anchor to it. */
    public void startCall(AnchorInfo anchor, int callType) {
        if (rtmClient == null) {
            return;
        }
        resetCall(anchor, callType);
        String channelId = currentUserId() + "_" + anchor.getUserId() + "_" + System.currentTimeMillis();
        localInvitation = rtmClient.getRtmCallManager().createLocalInvitation(anchor.getUserId());
        localInvitation.setChannelId(channelId);
        localInvitation.setContent(new Gson().toJson(new CallInvitationBean(callType)));
        liveStatusLiveData.setValue(2);
        channelIdLiveData.setValue(channelId);
        joinRtcChannel(channelId);
    }

    /** The ring screen of a received invitation shows the caller. */
    public void startCallWithAnchor(AnchorInfo anchor) {
        otherUser = anchor;
        if (remoteInvitation != null) {
            channelIdLiveData.setValue(remoteInvitation.getChannelId());
        }
    }

    /** Answers the received invitation: joins its channel, then accepts it. */
    public void acceptCall(AnchorInfo anchor) {
        if (remoteInvitation == null) {
            reportError(null, com.quatalio.mars.R.string.message_with_call_canceled, null);
            return;
        }
        resetCall(anchor, callType);
        channelIdLiveData.setValue(remoteInvitation.getChannelId());
        joinRtcChannel(remoteInvitation.getChannelId());
    }

    private void resetCall(AnchorInfo anchor, int callType) {
        otherUser = anchor;
        this.callType = callType;
        retryCount = 0;
        callState = 0;
        joinState = 0;
        liveState = 0;
        callEndLiveData.setValue(null);
        joinStatusLiveData.setValue(0);
        cancelConnectingTimer();
        connectingTimer = new Timer();
        connectingTimer.schedule(new ConnectingTimerTask(this), CONNECTING_TIMEOUT_MS);
    }

    private void joinRtcChannel(String channelId) {
        leaveChannel();
        int uid;
        try {
            uid = Integer.parseInt(currentUserId());
        } catch (NumberFormatException e) {
            uid = 0;
        }
        rtcEngine.joinChannel(null, channelId, null, uid);
    }

    /** The invitation was sent (outgoing: ringing) or accepted (incoming: the caller joins next). */
    public void onCallAccepted() {
        Integer status = liveStatusLiveData.getValue();
        if (status == null) {
            return;
        }
        if (remoteInvitation != null && status == 3) {
            liveStatusLiveData.setValue(4);
        } else if (status == 2) {
            liveStatusLiveData.setValue(3);
        }
    }

    /** The peer joined the channel: the server starts billing the call. */
    public void joinChannel(String channelId) {
        String anchorId = otherUser == null ? null : otherUser.getUserId();
        api().startCall(channelId, anchorId, callType).enqueue(new StartLiveCallback(this, channelId));
    }

    public void retryCall(String channelId) {
        joinChannel(channelId);
    }

    /** Asks the anchor, over RTM, for the gifts it wants in this call. */
    public void sendGiftRequest() {
        if (rtmClient == null || otherUser == null) {
            return;
        }
        String text = "{\"key\":\"giftRequest\",\"channelName\":\"" + channelIdLiveData.getValue() + "\"}";
        rtmClient.sendMessageToPeer(otherUser.getUserId(), rtmClient.createMessage(text), null,
                new SendPeerMessageCallback());
    }

    // ---- during the call ----

    /** Each synced minute: the server charges the minute and answers the balance. */
    public void syncBalance() {
        Integer status = liveStatusLiveData.getValue();
        String channelId = channelIdLiveData.getValue();
        if (status == null || status != 6 || channelId == null) {
            return;
        }
        Ref.ObjectRef<String> callId = new Ref.ObjectRef<>();
        callId.element = channelId;
        api().syncBalance(channelId).enqueue(new SyncBalanceCallback(this, callId));
    }

    public void updateRemainCoins(Long coins) {
        if (coins == null) {
            return;
        }
        setRemainCoins(coins);
    }

    public void setRemainCoinsOf(Long coins) {
        setRemainCoins(coins);
    }

    public Long getRemainCoins() {
        return remainCoins;
    }

    /** The balance left; the account shows it. */
    public void setRemainCoins(Long coins) {
        remainCoins = coins;
        if (coins != null) {
            AccountManager.getInstance().setGemsBalance(coins);
        }
    }

    public void switchCamera() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    public TextureView createLocalView(Activity activity, ViewGroup container, int uid) {
        TextureView view = newVideoView(activity, container);
        rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        return view;
    }

    public TextureView createRemoteView(Activity activity, ViewGroup container, int uid) {
        TextureView view = newVideoView(activity, container);
        rtcEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        return view;
    }

    private static TextureView newVideoView(Activity activity, ViewGroup container) {
        TextureView view = RtcEngine.CreateTextureView(activity);
        if (container != null) {
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    // ---- ending ----

    /**
     * Ends the call: a billed call (6) becomes 7 and is ended on the server; one not billed yet is
     * hung up.
     */
    public void endCallWithReason(String channelId, EndCallCode code) {
        Integer status = liveStatusLiveData.getValue();
        if (status != null && status == 7) {
            return;
        }
        if (status != null && status == 6) {
            liveStatusLiveData.setValue(7);
            endCallOf(channelId, code);
        } else if (status != null && status == 0 && callEndLiveData.getValue() != null) {
            // The call ended while its screen stayed for a purchase (status 7 was set back to 0):
            // 7 closes the screen and opens the summary; the server's end is in, so 0 follows.
            liveStatusLiveData.setValue(7);
            liveStatusLiveData.setValue(0);
        } else {
            hangUpInvitations();
        }
    }

    /** Leaves the channel of the billed call and ends it on the server. */
    public void endCallOf(String channelId, EndCallCode code) {
        localInvitation = null;
        remoteInvitation = null;
        leaveChannel();
        endCall(channelId, code);
    }

    /** The server's end of the call; EndCallCallback retries it. */
    public void endCall(String channelId, EndCallCode code) {
        String id = channelId != null ? channelId : channelIdLiveData.getValue();
        if (id == null) {
            return;
        }
        api().endCall(id, code.code).enqueue(new EndCallCallback(this, code, id));
    }

    /**
     * Cancels or refuses the pending invitations and leaves the channel of a call not billed yet;
     * the call screen closes.
     */
    public void hangUpInvitations() {
        Integer status = liveStatusLiveData.getValue();
        if (status != null && status == 6) {
            endCallWithReason(channelIdLiveData.getValue(), EndCallCode.DEFAULT);
            return;
        }
        if (rtmClient != null) {
            if (remoteInvitation != null) {
                rtmClient.getRtmCallManager().refuseRemoteInvitation(remoteInvitation, null);
            }
            if (localInvitation != null) {
                rtmClient.getRtmCallManager().cancelLocalInvitation(localInvitation, null);
            }
        }
        remoteInvitation = null;
        localInvitation = null;
        String channelId = channelIdLiveData.getValue();
        leaveChannel();
        if (channelId != null && UserCenter.getCurrentLoginUser() != null) {
            api().finishCall(channelId).enqueue(new FinishCallCallback());
        }
        if (status == null || status != 7) {
            liveStatusLiveData.setValue(0);
        }
        // The call screen closes: an error without a message finishes it with no toast (an error
        // being reported closes it already).
        if (status != null && status != 0 && status != 7 && errorEvent.getValue() == null) {
            errorEvent.setValue(new ErrorEvent(0, null));
            errorEvent.setValue(null);
        }
    }

    private void leaveChannel() {
        if (rtcEngine == null || RtcEngine.joinedChannel() == null) {
            return;
        }
        String channelId = RtcEngine.joinedChannel();
        rtcEngine.leaveChannel();
        if (UserCenter.getCurrentLoginUser() != null) {
            api().leaveChannel(channelId).enqueue(new LeaveChannelCallback());
        }
    }

    // ---- errors and messages ----

    /**
     * Shows the error on the call screen, tells the peer how the call ended when status is given,
     * and drops the call.
     */
    public void reportError(String channelId, int resId, MessageStatus status) {
        Logger2.w(TAG, "reportError: channel=" + channelId + " status=" + status);
        String message = context == null ? null : context.getString(resId);
        errorEvent.setValue(new ErrorEvent(resId, message));
        if (status != null && otherUser != null) {
            IMKit.INSTANCE.sendVideoCallMessage(otherUser.getUserId(), status, "", null);
        }
        hangUpInvitations();
        // An event: a call screen opened later must not get it.
        errorEvent.setValue(null);
    }

    public void reportErrorOf(String channelId, int resId, MessageStatus status) {
        reportError(channelId, resId, status);
    }

    /** Records how the call ended. */
    public void reportStatusOf(String channelId, MessageStatus status) {
        Logger2.d(TAG, "reportStatus: channel=" + channelId + " status=" + status);
        Analytics.trackEvent("callStatus@" + status);
    }

    public void sendCallResultMessage(User user, String duration, MessageStatus status) {
        IMKit.INSTANCE.sendVideoCallMessage(user.getUserId(), status, duration, null);
    }

    // ---- invitations (RtmEventListener) ----

    public void setRemoteInvitation(RemoteInvitation remoteInvitation) {
        this.remoteInvitation = remoteInvitation;
    }

    public RemoteInvitation remoteInvitationOf() {
        return remoteInvitation;
    }

    public LocalInvitation localInvitationOf() {
        return localInvitation;
    }

    /** A received invitation: the ring screen opens for the caller. */
    public void broadcastCallInvitation(CallInvitationBean bean, String channelId, String callerId) {
        channelIdLiveData.setValue(channelId);
        callType = bean.callType;
        if (context != null) {
            EkkoLiveActivity.answerCall(context, callerId);
        }
    }

    public void localInvitationAccepted() {
        LocalInvitationAcceptedKt.onLocalInvitationAccepted(this);
    }

    public void localInvitationFailure(int code, LocalInvitation invitation) {
        LocalInvitationFailureKt.onLocalInvitationFailure(this, code, invitation);
    }

    public void localInvitationRefused(LocalInvitation invitation) {
        LocalInvitationRefusedKt.onLocalInvitationRefused(this, invitation);
    }

    public void remoteInvitationCanceled(RemoteInvitation invitation) {
        RemoteInvitationCanceledKt.onRemoteInvitationCanceled(this, invitation);
    }

    // ---- state ----

    public MutableLiveData<Integer> getLiveStatusLiveData() {
        return liveStatusLiveData;
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return liveStatusLiveData;
    }

    public MutableLiveData<String> getChannelIdLiveData() {
        return channelIdLiveData;
    }

    public MutableLiveData<Integer> getJoinStatusLiveData() {
        return joinStatusLiveData;
    }

    public LiveData<CallEndBean> getCallEndLiveData() {
        return callEndLiveData;
    }

    public MutableLiveData<RequestGiftMsg> getGiftEvent() {
        return giftEvent;
    }

    public MutableLiveData<ChatMessage> getMessageEvent() {
        return messageEvent;
    }

    public MutableLiveData<Boolean> getHangUpEvent() {
        return hangUpEvent;
    }

    public LiveData<ErrorEvent> getErrorEvent() {
        return errorEvent;
    }

    /** The other side of the call. */
    public User getOtherUser() {
        return otherUser;
    }

    public User getRemoteUser() {
        return otherUser;
    }

    public User getUser() {
        return otherUser;
    }

    public RtmClient getRtmClient() {
        return rtmClient;
    }

    public RtmClient rtmClientOf() {
        return rtmClient;
    }

    public String currentUserId() {
        return UserCenter.getUserId();
    }

    public int retryCountOf() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public int callStateOf() {
        return callState;
    }

    public void setCallStateOf(int callState) {
        this.callState = callState;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setJoinStatus(int seconds) {
        this.joinState = seconds;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    private void cancelConnectingTimer() {
        if (connectingTimer != null) {
            connectingTimer.cancel();
            connectingTimer = null;
        }
    }

    private static AnchorApi api() {
        return RetrofitFactory.create(AnchorApi.class);
    }
}
