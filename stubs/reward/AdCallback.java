package reward;

/** Stand-in for the mobile ads SDK: hears that a rewarded ad was watched. */
public interface AdCallback {
    void onRewarded();
}
