/*
 * Agora engine event handler that overrides nothing, so every callback keeps its default.
 */
package com.quatalio.mars.module.live.ui

import io.agora.rtc.IRtcEngineEventHandler

class RtcEventHandler : IRtcEngineEventHandler()
