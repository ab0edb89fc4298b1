/*
 * Stand-in for Google Play Games, a service that is not rebuilt here: what each account unlocks,
 * submits and saves is kept in memory, per account id, where a test can read it.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsClient {
    /** The action of the leaderboards screen's Intent. */
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    /** Each account's best score, by leaderboard id. */
    public static final Map<String, Map<String, Long>> scores = new ConcurrentHashMap<>();

    private final String accountId;

    LeaderboardsClient(String accountId) {
        this.accountId = accountId;
    }

    public void submitScore(String leaderboardId, long score) {
        scores.computeIfAbsent(accountId, key -> new ConcurrentHashMap<>()).merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
    }
}
