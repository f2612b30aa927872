package c7;

/** Stand-in for the crash-report library's app settings. */
public final class b_2 {
}
