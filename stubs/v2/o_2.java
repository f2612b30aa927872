/* Stand-in for the mobile ads SDK: a version, printed as major.minor.micro. */

package v2;

public final class o_2 {
    public final int major;
    public final int minor;
    public final int micro;

    public o_2(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
