package mobile.ble.weather.ui.clock;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown with pause and resume, driven by Handler messages that reschedule themselves on the
 * creating thread.
 */
public abstract class CountDownTimerWithPause {
    /**
     * The number of millis from start until the countdown is done.
     */

    private final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    private long mStopTimeInFuture;
    private long mPauseTime;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;
    private boolean mPaused = false;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Removes the pending message. The flag also keeps a handler already running from
        // rescheduling.
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimerWithPause start() {
        // A zero or negative duration calls onFinish synchronously, with no ticks and no message
        // sent.
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
            mCancelled = false;
            mPaused = false;
        }
        return this;
    }

    public long pause() {
        // Stores the time left. For example, a stop time of 10,000 paused at 7,500 leaves 2,500.
        // The handler sees mPaused and stops rescheduling; the pending message is removed, so a
        // resume before it was due does not start a second chain of ticks.
        mPauseTime = mStopTimeInFuture - SystemClock.elapsedRealtime();
        mHandler.removeMessages(MSG);
        mPaused = true;
        return mPauseTime;
    }

    public long resume() {
        // New stop time = now + time left. Without a prior pause, mPauseTime is 0, so the next
        // message finishes at once. The first message waits out the part below an interval, so
        // ticks fall on whole seconds left again: 7,500 ms left ticks after 500 ms, showing 7 s.
        mStopTimeInFuture = mPauseTime + SystemClock.elapsedRealtime();
        mPaused = false;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mPauseTime % mCountdownInterval);
        return mPauseTime;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG = 1;


    // handles counting down
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimerWithPause.this) {
                if (mPaused) return;
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                // Rounds up to whole seconds: 2,400 becomes 3,000 and 1 becomes 1,000, so it
                // finishes only once no time remains.
                int millis = (int) (Math.ceil(millisLeft / 1000.0) * 1000);
                if (millis <= 0) {
                    onFinish();
                } else if (millis < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millis);
                } else {
                    // Time is taken before onTick so its run time is subtracted from the delay. A
                    // 200 ms onTick gives 800; a 1,300 ms one gives -300, then 700.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millis);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // A cancel() made inside onTick stops the reschedule.
                    if (!mCancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };
}
