/*
 * Checks the cloud save path of AppActivity against the in-memory SnapshotsClient.saved map. Data
 * stored for an account before start reaches mSaveGame.mUserSaveData on connect, and SaveGame
 * writes data back only while an account is signed in. SnapshotCoordinator keeps a save's open
 * waiting until a load has closed the same snapshot name. Each test relies on StartedApp to empty
 * the shared maps before it runs and to drain the main looper after it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest extends StartedApp {
    /**
     * Snapshot name that both the load and the save open; stored data is looked up under this key.
     */
    private static final String NAME = "ShapeHolicData";

    private static void store(String account, String data) {
        // Replaces any map already held for the account, so the account starts with exactly one
        // snapshot, under NAME.
        Snapshot snapshot = new Snapshot(new SnapshotMetadata(NAME, "earlier"),
                new SnapshotContents(data.getBytes(StandardCharsets.UTF_8)));
        SnapshotsClient.saved.put(account, new java.util.HashMap<>(Collections.singletonMap(NAME, snapshot)));
    }

    private static String stored(String account) throws Exception {
        // Throws NullPointerException when nothing was ever saved for the account, which fails the
        // calling test instead of returning an empty string.
        return new String(SnapshotsClient.saved.get(account).get(NAME).getSnapshotContents().readFully(), StandardCharsets.UTF_8);
    }

    /**
     * Counts the g_2.lines entries that begin with this prefix followed by NAME.
     * saveWaitsUntilLoadHasClosedSnapshot reads the count as how many opens have begun, so
     * g_2.lines must be cleared first to leave out lines written during start.
     */
    private long opens() {
        return g_2.lines.stream().filter(line -> line.startsWith(" Crash Point 1 = false %% " + NAME)).count();
    }

    @Test
    public void connectLoadsStoredData() {
        store("player1", "{\"stage\":12}");
        GoogleSignIn.signedInAccount = new GoogleSignInAccount("player1");
        // No idle is needed here: the assertion expects the connect's load to have filled
        // mUserSaveData by the time start returns.
        start();
        assertEquals("{\"stage\":12}", activity.mSaveGame.mUserSaveData);
    }

    @Test
    public void saveWritesSnapshotWhenSignedIn() throws Exception {
        GoogleSignIn.signedInAccount = new GoogleSignInAccount("player1");
        start();
        // Lets the load started by the silent sign-in finish before saving, so the save is not
        // held behind an open snapshot.
        idle(0);
        AppActivity.SaveGame("{\"stage\":13}");
        idle(0);
        assertEquals("{\"stage\":13}", stored("player1"));
        // Besides the contents, the save must set a metadata description beginning with this
        // prefix.
        assertTrue(SnapshotsClient.saved.get("player1").get(NAME).getMetadata().getDescription().startsWith("Modified data at: "));
    }

    @Test
    public void saveWhileSignedOutIsDropped() {
        start();
        AppActivity.SaveGame("{\"stage\":13}");
        idle(0);
        // With no account, the save leaves both the snapshot map and g_2.lines empty, so nothing
        // was recorded either.
        assertTrue(SnapshotsClient.saved.isEmpty());
        assertTrue(g_2.lines.isEmpty());
    }

    @Test
    public void saveWaitsUntilLoadHasClosedSnapshot() throws Exception {
        store("player1", "old");
        GoogleSignIn.signedInAccount = new GoogleSignInAccount("player1");
        start();
        // Clears the lines from the first connect, so opens() counts only the opens of this
        // reconnect and of the saves.
        g_2.lines.clear();
        AppActivity.GoogleLogin(); // connects again: the load opens the snapshot and has not read it
        AppActivity.SaveGame("new");
        // Only the load's open has begun: the save is held until the load closes the snapshot.
        assertEquals(1, opens());
        idle(0);
        // Running the looper lets the load read and close the snapshot, after which the held save
        // opens it: two opens in all.
        assertEquals(2, opens());
        // The load still read "old", so the save did not write before the load had read.
        assertEquals("old", activity.mSaveGame.mUserSaveData);
        assertEquals("new", stored("player1"));

        AppActivity.SaveGame("newer"); // nothing holds it now, so the open starts at once
        assertEquals(3, opens());
        idle(0);
        assertEquals("newer", stored("player1"));
        Map<String, Snapshot> saved = SnapshotsClient.saved.get("player1");
        // Saving twice must overwrite the one snapshot under NAME rather than add another, and
        // must touch no other account.
        assertEquals(Collections.singleton(NAME), saved.keySet());
        assertNull(SnapshotsClient.saved.get("player2"));
    }

    @Test
    public void failedOpenLeavesNameFree() {
        start();
        SnapshotsClient client = Games.getSnapshotsClient(activity, new GoogleSignInAccount("player2"));
        // Opens a name that no account has data under; the open stays pending until the looper
        // runs.
        Task<?> open = SnapshotCoordinator.getInstance().open(client, new SnapshotMetadata("missing", ""));
        // While that open is pending, waiting for the name to close gives a task that is not yet
        // successful.
        assertFalse(SnapshotCoordinator.getInstance().waitForClosed("missing").isSuccessful());
        idle(0);
        assertFalse(open.isSuccessful());
        // Once the open has failed, the name counts as closed again, so a later wait succeeds at
        // once without idling.
        assertTrue(SnapshotCoordinator.getInstance().waitForClosed("missing").isSuccessful());
    }
}
