/* Stand-in for the mobile ads SDK: an ad error with its message. */

package v2;

public class a_2 {
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
