/*
 * Stand-in for the support library's android.support.v4.app.FragmentManager: hands each call on to
 * the platform's android.app.FragmentManager, where each support Fragment stands as its host
 * fragment (see Fragment).
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.of(manager.findFragmentByTag(tag));
    }

    android.app.Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
        return manager.saveFragmentInstanceState(fragment.host);
    }

    /**
     * Each getFragmentManager call makes a new wrapper, so equality compares the platform manager.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FragmentManager && ((FragmentManager) o).manager == manager;
    }

    @Override
    public int hashCode() {
        return manager.hashCode();
    }
}
