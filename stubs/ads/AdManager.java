// Stand-in for the ad service's interstitial manager (GameContext.adManager): shows nothing.
package ads;

public class AdManager {
    public void f() {}
}
