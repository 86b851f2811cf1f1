// Stand-in for Google Play Games' Achievements client: records unlocks and increments.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements {
    public final List<String> unlocked = new ArrayList<>();
    public final Map<String, Integer> increments = new LinkedHashMap<>();

    /**
     * Only records the id; Play Games sends the unlock to its servers.
     */
    public void unlock(GoogleApiClient client, String id) { unlocked.add(id); }

    public void increment(GoogleApiClient client, String id, int steps) { increments.merge(id, steps, Integer::sum); }

    public Intent getAchievementsIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"); }
}
