/*
 * Part of the replacement for the app's own server (see ApiServer): the video calls' routes, over
 * ApiServer's store and helpers. A call is billed by the minute at the anchor's price: call/start
 * checks that the balance pays a minute and opens the call (table "liveCalls"), call/sync charges
 * one minute and answers the balance, call/end closes the call, answers its duration, call cost,
 * gift cost and the balance, and records it in the call history (table "calls"). call/finish
 * drops a call that was never billed, call/leave notes that the user left the channel, and
 * call/token hands out the user's call tokens (the Agora stand-ins don't check them).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class CallRoutes {
    /** Error codes of the app's ErrorCode (module.live.state). */
    static final int INSUFFICIENT_COINS = ApiServer.BALANCE_TOO_LOW;
    static final int CALL_USER_OFFLINE = 6;

    private final ApiServer server;

    CallRoutes(ApiServer server) {
        this.server = server;
    }

    JsonElement route(ApiServer.Req r) {
        JsonObject account = server.user(r);
        String channelId = r.params.get("channelId");
        switch (r.path) {
            case "call/token": return token(account);
            case "call/start": return start(account, ApiServer.need(channelId, "no channel"), r.params.get("uid"), r.params.get("callType"));
            case "call/sync": return sync(account, channelId);
            case "call/end": return end(account, channelId);
            case "call/finish":
                JsonObject call = open(account, channelId);
                if (call != null && ApiServer.num(call, "coins") == 0) server.arr("liveCalls").remove(call);
                return null;
            case "call/leave":
                account.addProperty("lastChannel", channelId);
                return null;
            default: throw new ApiServer.Failure(ApiServer.NOT_FOUND, "no such endpoint: " + r.path);
        }
    }

    private JsonObject token(JsonObject account) {
        JsonObject out = new JsonObject();
        String rtmToken = UUID.randomUUID().toString();
        account.addProperty("rtmToken", rtmToken);
        out.addProperty("rtmToken", rtmToken);
        out.addProperty("rtcToken", UUID.randomUUID().toString());
        return out;
    }

    private JsonObject open(JsonObject account, String channelId) {
        String userId = ApiServer.str(account, "userId");
        return server.find("liveCalls", c -> userId.equals(ApiServer.str(c, "userId"))
                && String.valueOf(channelId).equals(ApiServer.str(c, "channelId")));
    }

    /** Opens the call (again the same one on a retry) if the balance pays a minute. */
    private JsonObject start(JsonObject account, String channelId, String anchorId, String callType) {
        JsonObject anchor = server.anchor(anchorId);
        long price = ApiServer.num(anchor, "price");
        if (ApiServer.num(account, "gemsBalance") < price) {
            throw new ApiServer.Failure(INSUFFICIENT_COINS, "balance too low");
        }
        JsonObject call = open(account, channelId);
        if (call == null) {
            call = new JsonObject();
            call.addProperty("channelId", channelId);
            call.addProperty("userId", ApiServer.str(account, "userId"));
            call.addProperty("anchorId", anchorId);
            call.addProperty("callType", callType);
            call.addProperty("price", price);
            call.addProperty("callTime", System.currentTimeMillis());
            call.addProperty("coins", 0);
            server.arr("liveCalls").add(call);
        }
        return detail(account, call);
    }

    /** Charges a minute of the open call. */
    private JsonObject sync(JsonObject account, String channelId) {
        JsonObject call = open(account, channelId);
        if (call == null) throw new ApiServer.Failure(CALL_USER_OFFLINE, "no call on " + channelId);
        long price = ApiServer.num(call, "price");
        server.charge(account, price, ApiServer.str(call, "anchorId"), "call minute");
        call.addProperty("coins", ApiServer.num(call, "coins") + price);
        return detail(account, call);
    }

    private static JsonObject detail(JsonObject account, JsonObject call) {
        JsonObject out = new JsonObject();
        out.addProperty("channelId", ApiServer.str(call, "channelId"));
        out.addProperty("price", ApiServer.num(call, "price"));
        out.addProperty("remainCoins", ApiServer.num(account, "gemsBalance"));
        return out;
    }

    /** Closes the call into the history; ending it again answers the recorded end. */
    private JsonObject end(JsonObject account, String channelId) {
        JsonObject call = open(account, channelId);
        if (call != null) {
            server.arr("liveCalls").remove(call);
            long start = ApiServer.num(call, "callTime");
            long gifts = 0;
            for (JsonElement e : server.arr("spendings")) {
                JsonObject s = e.getAsJsonObject();
                if (ApiServer.num(s, "t") == ApiServer.GIFT_SPENDING && ApiServer.num(s, "time") >= start
                        && ApiServer.str(account, "userId").equals(ApiServer.str(s, "from_uid"))) {
                    gifts += ApiServer.num(s, "coins");
                }
            }
            call.remove("price");
            call.addProperty("duration", (System.currentTimeMillis() - start) / 1000);
            call.addProperty("giftCoins", gifts);
            server.arr("calls").add(call);
        } else {
            String userId = ApiServer.str(account, "userId");
            call = ApiServer.need(server.find("calls", c -> userId.equals(ApiServer.str(c, "userId"))
                    && String.valueOf(channelId).equals(ApiServer.str(c, "channelId"))), "no call on " + channelId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalVideoChatDuration", ApiServer.num(call, "duration"));
        out.addProperty("totalVideoChatPrice", ApiServer.num(call, "coins"));
        out.addProperty("totalGiftCoins", ApiServer.num(call, "giftCoins"));
        out.addProperty("remainCoins", ApiServer.num(account, "gemsBalance"));
        return out;
    }
}
