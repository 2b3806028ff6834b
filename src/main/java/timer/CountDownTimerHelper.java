package timer;

import android.os.CountDownTimer;

/**
 * A countdown on the main thread (SMS code buttons, order timeouts); subclasses get onTick and
 * onFinish.
 */
public abstract class CountDownTimerHelper extends CountDownTimer {

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void startTimer() {
        start();
    }

    public void cancelTimer() {
        cancel();
    }

    public void release() {
        cancel();
    }
}
