// Stand-in for Tencent TRTC's music manager (com.tencent.liteav.audio.TXAudioEffectManager): it
// keeps the state of each music id (playing, paused, stopped) and the volume, and tells the
// observer that a music started (on the main thread), but plays no sound. Tests read the state
// through isPlaying / isPaused / getMusicPath / getAllMusicVolume.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    private final Map<Integer, String> paths = new HashMap<>();
    private final Map<Integer, Boolean> playing = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private int allMusicVolume = 100;

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    /** Starts the music from its beginning; a music with no path does not start (errCode -1). */
    public boolean startPlayMusic(AudioMusicParam param) {
        boolean ok = !TextUtils.isEmpty(param.path);
        if (ok) {
            paths.put(param.id, param.path);
            playing.put(param.id, true);
        }
        TXMusicPlayObserver observer = observers.get(param.id);
        if (observer != null) {
            new Handler(Looper.getMainLooper()).post(() -> observer.onStart(param.id, ok ? 0 : -1));
        }
        return ok;
    }

    public void pausePlayMusic(int id) {
        if (playing.containsKey(id)) {
            playing.put(id, false);
        }
    }

    public void resumePlayMusic(int id) {
        if (playing.containsKey(id)) {
            playing.put(id, true);
        }
    }

    public void stopPlayMusic(int id) {
        playing.remove(id);
        paths.remove(id);
    }

    public boolean isPlaying(int id) {
        return Boolean.TRUE.equals(playing.get(id));
    }

    public boolean isPaused(int id) {
        return Boolean.FALSE.equals(playing.get(id));
    }

    public String getMusicPath(int id) {
        return paths.get(id);
    }

    public int getAllMusicVolume() {
        return allMusicVolume;
    }
}
