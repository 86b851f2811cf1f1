// Stand-in for AndEngine's AnimationData: frame durations (ms) and loop count.
package org.andengine.c.e;

public class b {
    long[] durations = new long[0];
    int loopCount = -1;

    public void a(long[] durations, int loopCount) {
        this.durations = durations;
        this.loopCount = loopCount;
    }
}
