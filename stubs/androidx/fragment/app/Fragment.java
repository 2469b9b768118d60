// Stand-in for the AndroidX fragment type.
package androidx.fragment.app;

public class Fragment {
}
