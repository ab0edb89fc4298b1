/*
 * Stand-in for Google Play Games, a service that is not rebuilt here: what each account unlocks,
 * submits and saves is kept in memory, per account id, where a test can read it.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/** Cloud saves: each account's snapshots by name. Every call answers later, on the main looper. */
public class SnapshotsClient {
    /** Each account's saved snapshots, by name. */
    public static final Map<String, Map<String, Snapshot>> saved = new ConcurrentHashMap<>();

    private final String accountId;

    SnapshotsClient(String accountId) {
        this.accountId = accountId;
    }

    /** Opens a copy of the saved snapshot; with createIfNotFound an empty one is made first. */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        return later(() -> {
            Map<String, Snapshot> snapshots = snapshots();
            Snapshot snapshot = snapshots.get(name);
            if (snapshot == null) {
                if (!createIfNotFound) throw new FileNotFoundException("No snapshot " + name);
                snapshot = new Snapshot(new SnapshotMetadata(name, ""), new SnapshotContents(new byte[0]));
                snapshots.put(name, snapshot);
            }
            return new DataOrConflict<>(new Snapshot(snapshot.getMetadata(),
                    new SnapshotContents(snapshot.getSnapshotContents().readFully())));
        });
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    /** Saves the snapshot's contents with the change's description. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        return later(() -> {
            SnapshotMetadata metadata = new SnapshotMetadata(
                    snapshot.getMetadata().getUniqueName(), change.getDescription());
            snapshots().put(metadata.getUniqueName(),
                    new Snapshot(metadata, new SnapshotContents(snapshot.getSnapshotContents().readFully())));
            return metadata;
        });
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return later(() -> null);
    }

    private Map<String, Snapshot> snapshots() {
        return saved.computeIfAbsent(accountId, key -> new ConcurrentHashMap<>());
    }

    private static <T> Task<T> later(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                source.setException(e);
                return;
            }
            source.setResult(result);
        });
        return source.getTask();
    }

    /** An opened snapshot; this stand-in never has a conflict. */
    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public static class SnapshotConflict {
        private final Snapshot snapshot;

        SnapshotConflict(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }
}
