/*
 * Stand-in for Google Play Games, a service that is not rebuilt here: what each account unlocks,
 * submits and saves is kept in memory, per account id, where a test can read it.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class AchievementsClient {
    /** The action of the achievements screen's Intent. */
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    /** The achievements unlocked, per account id. */
    public static final Map<String, Set<String>> unlocked = new ConcurrentHashMap<>();

    private final String accountId;

    AchievementsClient(String accountId) {
        this.accountId = accountId;
    }

    public void unlock(String id) {
        unlocked.computeIfAbsent(accountId, key -> new CopyOnWriteArraySet<>()).add(id);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }
}
