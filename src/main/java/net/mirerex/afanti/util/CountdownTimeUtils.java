/*
 * Converts a date string to Unix seconds and runs one shared countdown whose expiry is read
 * through the static finished flag. startCountdown clears the flag and starts the timer, and
 * CountdownTimer sets the flag to true in onFinish.
 */
package net.mirerex.afanti.util;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.mirerex.afanti.config.AppConfig;

public class CountdownTimeUtils {

    private static CountDownTimer countDownTimer;
    /**
     * Read only when the timer is first created, so changing it later does not affect the existing
     * timer.
     */
    public static long countdownDuration = AppConfig.timeoutMillis;
    public static boolean finished;

    public static Long toUnixTime(String dateTime, String dateFormat) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            Date date = format.parse(dateTime);
            // Dividing milliseconds by 1000 truncates, so 1500 ms gives 1. Null is returned if the
            // pattern or the text fails to parse.
            return Long.parseLong(String.valueOf(date.getTime() / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void startCountdown() {
        finished = false;
        if (countDownTimer == null) {
            countDownTimer = new CountdownTimer(countdownDuration, 1000);
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public static void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
