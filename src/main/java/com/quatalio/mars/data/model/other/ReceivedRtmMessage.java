package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * A message the server sends to the app over RTM (JSON text): key says what it is:
 * "appraiseYellow" is the verdict of a channel's review (channelName, result "pass" or not),
 * "adjustReport" names a paid order to restore (orderId).
 */
public class ReceivedRtmMessage implements Serializable {
    public String key;
    public String channelName;
    public String result;
    public String orderId;
}
