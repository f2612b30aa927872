/* Stand-in for the mobile ads SDK: the error of an ad that failed to load. */

package v2;

public final class i_2 extends a_2 {
    public i_2(String message) {
        super(message);
    }
}
