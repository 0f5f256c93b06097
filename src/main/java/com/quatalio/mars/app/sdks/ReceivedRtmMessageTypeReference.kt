/*
 * Keeps the ReceivedRtmMessage generic type so fastjson can parse into it.
 */
package com.quatalio.mars.app.sdks

import com.alibaba.fastjson.TypeReference
import com.quatalio.mars.data.model.other.ReceivedRtmMessage

class ReceivedRtmMessageTypeReference : TypeReference<ReceivedRtmMessage>()
