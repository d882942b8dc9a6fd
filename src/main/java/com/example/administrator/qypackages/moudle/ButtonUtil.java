/*
 * Throttles repeated clicks using shared static timestamps, one for a one-second window and one
 * for a two-second window; true means the click may go ahead.
 */
package com.example.administrator.qypackages.moudle;

/**
 * 防止按钮连续点击：返回true时本次点击可以执行
 */
public class ButtonUtil {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static long last2ClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks keep the old timestamp, so clicks at 0, 600 and 1000 ms give true,
        // false, true.
        boolean ok = now - lastClickTime >= MIN_DELAY_TIME;
        if (ok) {
            lastClickTime = now;
        }
        return ok;
    }

    public static boolean is2FastClick() {
        long now = System.currentTimeMillis();
        boolean ok = now - last2ClickTime >= MIN_DELAY_TIME * 2;
        if (ok) {
            last2ClickTime = now;
        }
        return ok;
    }
}
