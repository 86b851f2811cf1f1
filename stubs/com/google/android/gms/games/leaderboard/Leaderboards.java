// Stand-in for Google Play Games' Leaderboards client: records submitted scores.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.LinkedHashMap;
import java.util.Map;

public class Leaderboards {
    public final Map<String, Long> scores = new LinkedHashMap<>();

    /**
     * The last score wins here; Play Games keeps the best.
     */
    public void submitScore(GoogleApiClient client, String id, long score) { scores.put(id, score); }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"); }
}
