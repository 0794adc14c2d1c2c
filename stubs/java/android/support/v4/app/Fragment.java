/*
 * Stand-in for the support library's android.support.v4.app.Fragment. The platform's
 * android.app.Fragment keeps getFragmentManager() and getChildFragmentManager() final, so a
 * subclass of it could not hand back the support FragmentManager the app passes on. Each Fragment
 * therefore has a platform fragment (Host) that the support FragmentTransaction puts in its place:
 * the host (android-all) runs the life cycle and hands each callback on to the Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each support Fragment owns a platform Host fragment, which is what the support
 * FragmentTransaction actually adds. Queries pass through to the host, and the host forwards its
 * life-cycle callbacks to the Fragment. When the platform restores a host, the host recreates the
 * Fragment from the class name stored in its arguments.
 */
public class Fragment {
    private static final String CLASS = "android.support.v4.app.Fragment:class";
    private static final String ARGS = "android.support.v4.app.Fragment:args";

    Host host = new Host(this);
    private boolean userVisibleHint = true;

    static Fragment of(android.app.Fragment hostFragment) {
        return hostFragment instanceof Host ? ((Host) hostFragment).fragment : null;
    }

    public FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public Resources getResources() {
        return host.getResources();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public View getView() {
        return host.getView();
    }

    public boolean isAdded() {
        return host.isAdded();
    }

    public boolean isVisible() {
        return host.isVisible();
    }

    public boolean isHidden() {
        return host.isHidden();
    }

    public Bundle getArguments() {
        return host.getArguments().getBundle(ARGS);
    }

    /**
     * In this stub the bundle is simply stored in the host's arguments, with no check. The support
     * library's Fragment throws once its state has been saved.
     */
    public void setArguments(Bundle args) {
        host.getArguments().putBundle(ARGS, args);
    }

    /**
     * Each call returns a new wrapper, where the support library returns the same manager. Compare
     * the results with equals, not ==.
     */
    public FragmentManager getFragmentManager() {
        android.app.FragmentManager manager = host.getFragmentManager();
        return manager == null ? null : new FragmentManager(manager);
    }

    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public Fragment getParentFragment() {
        return of(host.getParentFragment());
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * In this stub the hint is only stored. In the support library, setting it to true can also
     * start a fragment whose start was deferred.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    // Life cycle: called by the host.

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onLowMemory() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** The platform fragment that stands for a Fragment in the host's FragmentManager. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        /** Used by the platform when it restores a saved state: the Fragment is made in onAttach. */
        public Host() {
        }

        Host(Fragment fragment) {
            this.fragment = fragment;
            Bundle args = new Bundle();
            args.putString(CLASS, fragment.getClass().getName());
            setArguments(args);
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (fragment == null) {
                try {
                    fragment = (Fragment) Class.forName(getArguments().getString(CLASS)).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                fragment.host = this;
            }
            fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            fragment.onHiddenChanged(hidden);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            fragment.onSaveInstanceState(outState);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            fragment.onLowMemory();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            fragment.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment.onDetach();
        }
    }
}
