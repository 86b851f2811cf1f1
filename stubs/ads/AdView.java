// Stand-in for the ad service's banner object (GameContext.ad): shows nothing.
package ads;

public class AdView {
    public void g() {}
}
