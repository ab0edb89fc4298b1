/*
 * Tracks saved-game snapshots by unique name. A name is marked open before the client's open call
 * starts. It is freed when that open fails, or when commitAndClose or discardAndClose completes,
 * whether it succeeds or fails. A caller that must not overlap another waits on waitForClosed,
 * then opens, then closes with one of the two close methods. The open names and the waiting task
 * sources are state shared across threads, guarded by the instance lock.
 */
package org.cocos2dx.cpp;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps track of which snapshots are open, so that a save or load can wait until an earlier one
 * has closed the same snapshot.
 */
public class SnapshotCoordinator {
    /**
     * One instance, created when the class loads, so every caller sees the same open names.
     */
    private static final SnapshotCoordinator theInstance = new SnapshotCoordinator();

    private final Set<String> openNames = new HashSet<>();
    /**
     * For each name, the sources that waitForClosed handed out while the name was open, in call
     * order; the entry is removed when the name is freed.
     */
    private final Map<String, List<TaskCompletionSource<Result>>> waiting = new HashMap<>();

    public static SnapshotCoordinator getInstance()
    {
        return theInstance;
    }

    /**
     * Completes when the snapshot is not open: at once if it is not open now, else when it closes.
     */
    public synchronized Task<Result> waitForClosed( String snapshotName )
    {
        TaskCompletionSource<Result> source = new TaskCompletionSource<>();
        // The check is made under the lock, so the name cannot be freed between this test and
        // adding the source, which would leave the source never completed.
        if( openNames.contains( snapshotName ) )
        {
            List<TaskCompletionSource<Result>> list = waiting.get( snapshotName );
            if( list == null )
            {
                list = new ArrayList<>();
                waiting.put( snapshotName, list );
            }
            list.add( source );
        }
        else
        {
            // A name that is not open completes at once, with a null Result.
            source.setResult( null );
        }
        return source.getTask();
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open( SnapshotsClient snapshotsClient, SnapshotMetadata snapshotMetadata )
    {
        // The name is marked before the client call starts, so a waitForClosed made meanwhile
        // already waits.
        setOpen( snapshotMetadata.getUniqueName() );
        return closeOnFailure( snapshotMetadata.getUniqueName(), snapshotsClient.open( snapshotMetadata ) );
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open( SnapshotsClient snapshotsClient, String snapshotName, boolean createIfNotFound )
    {
        setOpen( snapshotName );
        return closeOnFailure( snapshotName, snapshotsClient.open( snapshotName, createIfNotFound ) );
    }

    public Task<SnapshotMetadata> commitAndClose( SnapshotsClient snapshotsClient, Snapshot snapshot, SnapshotMetadataChange metadataChange )
    {
        return closeOnComplete( snapshot, snapshotsClient.commitAndClose( snapshot, metadataChange ) );
    }

    public Task<Void> discardAndClose( SnapshotsClient snapshotsClient, Snapshot snapshot )
    {
        return closeOnComplete( snapshot, snapshotsClient.discardAndClose( snapshot ) );
    }

    private synchronized void setOpen( String snapshotName )
    {
        openNames.add( snapshotName );
    }

    /**
     * A failed open leaves nothing to close, so the name is free again.
     */
    private <T> Task<T> closeOnFailure( final String snapshotName, Task<T> openTask )
    {
        // addOnFailureListener returns the same task, so the caller gets the client's task with
        // the release attached.
        return openTask.addOnFailureListener( new OnFailureListener() {
            @Override
            public void onFailure( Exception exception ) {
                setClosed( snapshotName );
            }
        } );
    }

    private <T> Task<T> closeOnComplete( Snapshot snapshot, Task<T> closeTask )
    {
        // The name is read now, from the snapshot being closed, for use when the close task
        // finishes.
        final String snapshotName = snapshot.getMetadata().getUniqueName();
        // A completion listener runs on success and on failure, so a failed commit or discard
        // frees the name too.
        return closeTask.addOnCompleteListener( new OnCompleteListener<T>() {
            @Override
            public void onComplete( Task<T> task ) {
                setClosed( snapshotName );
            }
        } );
    }

    private void setClosed( String snapshotName )
    {
        List<TaskCompletionSource<Result>> released;
        synchronized( this )
        {
            openNames.remove( snapshotName );
            // Taking the list out under the lock means each source is released by only one call;
            // the list is null when nobody waited.
            released = waiting.remove( snapshotName );
        }
        // The sources are completed after leaving the synchronized block, so the lock is not held
        // while their listeners are triggered.
        if( released != null )
        {
            for( TaskCompletionSource<Result> source : released )
            {
                source.setResult( null );
            }
        }
    }
}
