/*
 * Stand-in for iFlytek MSC's SpeechSynthesizer (text to speech). It makes no sound and reaches no
 * speech service: startSpeaking walks through the text in ten steps on the main looper, telling the
 * listener onSpeakBegin, onBufferProgress / onSpeakProgress and finally onCompleted(null);
 * pauseSpeaking / resumeSpeaking hold and continue the walk (onSpeakPaused / onSpeakResumed), and
 * stopSpeaking ends it with no further callback. Written from the app's callers in this tree; it
 * does no network.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** Time one tenth of the text takes. */
    public static final long STEP_MS = 100;
    private static final int STEPS = 10;

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SynthesizerListener listener;
    private String text;
    private int step;
    private boolean speaking;
    private boolean paused;
    /** Counts started / stopped utterances so that steps of an earlier one are dropped. */
    private int utterance;

    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    private SpeechSynthesizer() {
    }

    /** The one synthesizer of the process; a given InitListener is told onInit(0) on the main thread. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        if (listener != null) {
            sInstance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return sInstance;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return sInstance;
    }

    /** Sets one parameter; a null value removes it, and key "params" with null clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    /** Starts "speaking" the text (any earlier text is stopped); returns 0, or an error code for no text. */
    public synchronized int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleted(new SpeechError(1, "no text to speak"));
                    }
                });
            }
            return 1;
        }
        this.text = text;
        this.listener = listener;
        this.step = 0;
        this.speaking = true;
        this.paused = false;
        final int current = utterance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l = listenerFor(current);
                if (l != null) {
                    l.onSpeakBegin();
                }
            }
        });
        // Progress here moves on a fixed timer of STEP_MS per tenth of the text, not with audio
        // playback as in MSC.
        handler.postDelayed(nextStep, STEP_MS);
        return 0;
    }

    public synchronized void pauseSpeaking() {
        if (!speaking || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(nextStep);
        final int current = utterance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l = listenerFor(current);
                if (l != null) {
                    l.onSpeakPaused();
                }
            }
        });
    }

    public synchronized void resumeSpeaking() {
        if (!speaking || !paused) {
            return;
        }
        paused = false;
        final int current = utterance;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l = listenerFor(current);
                if (l != null) {
                    l.onSpeakResumed();
                }
            }
        });
        handler.postDelayed(nextStep, STEP_MS);
    }

    /** Ends the current text at once; the listener hears nothing more about it. */
    public synchronized void stopSpeaking() {
        handler.removeCallbacks(nextStep);
        utterance++;
        speaking = false;
        paused = false;
        listener = null;
        text = null;
    }

    public synchronized boolean isSpeaking() {
        return speaking && !paused;
    }

    public synchronized boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        return true;
    }

    private synchronized SynthesizerListener listenerFor(int which) {
        return which == utterance ? listener : null;
    }

    private void advance() {
        SynthesizerListener l;
        int percent;
        int end;
        boolean done;
        synchronized (this) {
            if (!speaking || paused || listener == null) {
                return;
            }
            l = listener;
            step++;
            percent = step * 100 / STEPS;
            end = text.length() * step / STEPS;
            done = step >= STEPS;
            if (done) {
                speaking = false;
                listener = null;
                text = null;
            } else {
                handler.postDelayed(nextStep, STEP_MS);
            }
        }
        l.onBufferProgress(percent, 0, end, null);
        l.onSpeakProgress(percent, 0, end);
        if (done) {
            l.onCompleted(null);
        }
    }
}
