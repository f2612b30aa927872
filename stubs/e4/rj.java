/* Stand-in for the mobile ads SDK: a named boolean flag with its default; a and b choose a background thread for initialisation. */

package e4;

public final class rj {
    public static final rj a = new rj("gads:init:init_on_bg_thread", false);
    public static final rj b = new rj("gads:init:init_on_single_bg_thread", false);

    public final String name;
    public final boolean defaultValue;

    public rj(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object e() {
        return defaultValue;
    }
}
