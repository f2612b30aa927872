/* Stand-in for the crash-report library's app settings. */

package c7;

public final class b_2 {
}
