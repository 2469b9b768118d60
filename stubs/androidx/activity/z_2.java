// Stand-in for the AndroidX Activity back callback type.
package androidx.activity;

public final class z_2 {
}
