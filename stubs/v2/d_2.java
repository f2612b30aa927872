/* Stand-in for the mobile ads SDK: an ad request, made by its builder a_2. */

package v2;

public final class d_2 {
    public d_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
