// Stand-in for Tencent TRTC (com.tencent.trtc.TRTCCloud): the shared instance and its music
// manager. Nothing is sent or played; see TXAudioEffectManager.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
