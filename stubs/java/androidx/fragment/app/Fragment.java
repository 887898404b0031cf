// Stand-in for AndroidX Fragment, built on android.app.Fragment (onCreateView, getActivity).
package androidx.fragment.app;

/**
 * Extends android.app.Fragment, not AndroidX's.
 */
public class Fragment extends android.app.Fragment {
}
