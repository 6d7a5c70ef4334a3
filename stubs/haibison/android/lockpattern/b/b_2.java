/*
 * Lock pattern library: working replacement (not served). Display settings: how many wrong
 * patterns the compare screen accepts before it gives up.
 */
package haibison.android.lockpattern.b;

import android.content.Context;

public class b_2 {

    private static final String MAX_RETRIES = "max_retries";

    /** Sets the number of tries the compare screen allows. */
    public static void c(Context context, int maxRetries) {
        a_2.a(context).edit().putInt(MAX_RETRIES, maxRetries).commit();
    }

    public static int getMaxRetries(Context context) {
        return a_2.a(context).getInt(MAX_RETRIES, 5);
    }
}
