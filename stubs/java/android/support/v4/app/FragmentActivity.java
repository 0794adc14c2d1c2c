/*
 * Stand-in for the support library's android.support.v4.app.FragmentActivity: a platform Activity
 * whose support FragmentManager hands on to the platform one.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /**
     * This makes a new wrapper each call, unlike the support library.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
