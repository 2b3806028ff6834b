package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A count-up timer: after start() it calls onTick on the main thread every interval with the time
 * passed since the start, in milliseconds (0 first), until cancel().
 */
public class CountUpTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startedAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            onTick(android.os.SystemClock.elapsedRealtime() - startedAt);
            handler.postDelayed(this, interval);
        }
    };

    public CountUpTimer(long interval) {
        this.interval = interval;
    }

    /** Starts counting from 0 again, also when already running. */
    public void start() {
        handler.removeCallbacks(tick);
        startedAt = android.os.SystemClock.elapsedRealtime();
        running = true;
        handler.post(tick);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onTick(long millisPassed) {
    }
}
