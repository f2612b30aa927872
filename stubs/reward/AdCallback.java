/* Stand-in for the mobile ads SDK: hears that a rewarded ad was watched. */

package reward;

public interface AdCallback {
    void onRewarded();
}
