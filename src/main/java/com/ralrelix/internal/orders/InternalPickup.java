/*
 * Mutable pickup model holding identifiers, state, attributes and a first-in-first-out queue of
 * state changes not yet synced to the server. setAndEnqueueState appends to the queue, peek and
 * dequeue read the oldest entry, and isServerInSync is true once the queue is empty. The object
 * reaches workers as JSON inside WorkManager Data through asData and fromData, and can also move
 * as a Parcel. Identity, meaning equals and hashCode, rests only on pickupUuid.
 */
package com.ralrelix.internal.orders;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.work.Data;

import com.ralrelix.android.Pickup;
import com.ralrelix.proguard.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonException;
import json.JsonMapper;

/** Encapsulates logic around pickup-related business logic
 */
public class InternalPickup implements Keep, Parcelable
{
    /**
     * Bundle key for the pending-change list inside a parcel.
     */
    private static final String PARCEL_PENDING_STATE_CHANGES = "pendingStateChanges";

    /**
     * Collections start empty so a bean made by the no-arg constructor never returns null from
     * these getters.
     */
    private Map<String, String> attributes = new HashMap<>();
    private String customerId;
    private String placeUuid;
    private String pickupUuid;
    private Pickup.PickupState state;
    private ArrayList<PendingStateChange> pendingStateChanges = new ArrayList<>();

    /**
     * Data key shared by asData and fromData; both must use the same key for a round trip.
     */
    private static final String STRING_INTERNAL_PICKUP_JSON = "STRING_INTERNAL_PICKUP_JSON";

    // WORKER HELPER FOR WORKING WITH INTERNAL PICKUP JSON

    public static InternalPickup fromData( final Data data )
    {
        try
        {
            // Only a JsonException is turned into null here; callers such as
            // FetchPickupPlaceWorker treat null as missing input.
            final String internalPickup = data.getString( STRING_INTERNAL_PICKUP_JSON );
            return new JsonMapper().fromJson( InternalPickup.class, internalPickup );
        }
        catch ( final JsonException e )
        {
            return null;
        }
    }

    public Data asData()
    {
        final Data.Builder builder = new Data.Builder();
        builder.putString( STRING_INTERNAL_PICKUP_JSON, JsonMapper.toJson( this, 0 ) );
        return builder.build();
    }

    /**
     * Synchronized like the other queue methods so enqueue, peek and dequeue see a consistent
     * order. remove(0) takes the oldest entry, and an empty queue yields null.
     */
    public synchronized PendingStateChange dequeuePendingStateChange()
    {
        if ( pendingStateChanges.isEmpty() )
        {
            return null;
        }

        return pendingStateChanges.remove( 0 );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        final InternalPickup pickup = (InternalPickup) o;

        // Two copies with the same UUID are equal even if their state or queue differ; two null
        // UUIDs are also equal.
        return pickupUuid != null ? pickupUuid.equals( pickup.pickupUuid ) : pickup.pickupUuid == null;
    }

    /**
     * Example: changes queued at 1000 and 2000 return 1000. An empty queue returns 0, the same
     * sentinel Pickup uses for "no server request".
     */
    public synchronized long getTimeOfLastPendingServerChangeRequest()
    {
        if ( pendingStateChanges.isEmpty() )
        {
            return 0;
        }

        // Return timestamp of the oldest pending change
        return pendingStateChanges.get( 0 ).timestamp;
    }

    public synchronized PendingStateChange peekPendingStateChange()
    {
        if ( pendingStateChanges.isEmpty() )
        {
            return null;
        }

        // Return the oldest pending change
        return pendingStateChanges.get( 0 );
    }

    public synchronized void setAndEnqueueState( @NonNull final Pickup.PickupState state )
    {
        // The state is set and the change recorded together under the lock. Calling twice with the
        // same state queues two entries, in call order.
        this.state = state;
        pendingStateChanges.add(
                new InternalPickup.PendingStateChange( state, System.currentTimeMillis() )
        );
    }

    @Override
    public void writeToParcel( final Parcel parcel, final int i )
    {
        // Write order is UUID, customer, place, state name, pending-change bundle, attribute
        // bundle; the Parcel constructor reads the same order.
        parcel.writeString( pickupUuid );
        parcel.writeString( customerId );
        parcel.writeString( placeUuid );
        // state must be non-null here, because name() is called on it.
        parcel.writeString( state.name() );
        Bundle pending = new Bundle();
        // Putting the list in a Bundle lets each PendingStateChange be written through its own
        // Parcelable code.
        pending.putParcelableArrayList( PARCEL_PENDING_STATE_CHANGES, pendingStateChanges );
        parcel.writeBundle( pending );
        Bundle attributesBundle = new Bundle();
        for ( Map.Entry<String, String> entry : attributes.entrySet() )
        {
            attributesBundle.putString( entry.getKey(), entry.getValue() );
        }
        parcel.writeBundle( attributesBundle );
    }

    // BEAN

    public InternalPickup()
    {
    }

    /**
     * Copies the map and list so changes to the copy's collections do not reach the original. The
     * PendingStateChange elements themselves are shared, because the ArrayList copy is shallow.
     */
    public InternalPickup( @NonNull final InternalPickup pickup )
    {
        this.pickupUuid = pickup.pickupUuid;
        this.customerId = pickup.customerId;
        this.placeUuid = pickup.placeUuid;
        this.state = pickup.state;
        attributes = new HashMap<>( pickup.attributes );
        pendingStateChanges = new ArrayList<>( pickup.pendingStateChanges);
    }

    // Implementation of Parcelable

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    /**
     * Returns the live list, so edits made through it change the queue directly.
     */
    public List<PendingStateChange> getPendingStateChanges()
    {
        return pendingStateChanges;
    }

    public String getPickupUuid()
    {
        return pickupUuid;
    }

    public String getPlaceUuid()
    {
        return placeUuid;
    }

    public Pickup.PickupState getState()
    {
        return state;
    }

    @Override
    public int hashCode()
    {
        return pickupUuid != null ? pickupUuid.hashCode() : 0;
    }

    public boolean isArrived()
    {
        // ARRIVED and ARRIVAL_CONFIRMED count as arrived; AWAITING does not.
        return state == Pickup.PickupState.ARRIVED || state == Pickup.PickupState.ARRIVAL_CONFIRMED;
    }

    public boolean isClosed()
    {
        // Only COMPLETED and CANCELLED are closed states.
        return state == Pickup.PickupState.COMPLETED || state == Pickup.PickupState.CANCELLED;
    }

    /**
     * Check if we are in sync with the server on this Pickup
     *
     * @return True if there are no more pending changes to sync
     */
    public boolean isServerInSync()
    {
        return pendingStateChanges.isEmpty();
    }

    /**
     * Does the pickup require a location update to be passed to the server
     *
     * @return True if this pickup requires a location update
     */
    public boolean requiresLocation()
    {
        // Switching on a null state throws NullPointerException. Only ON_THE_WAY, ARRIVED and
        // AWAITING return true; ARRIVAL_CONFIRMED, like the other states, returns false.
        switch ( state )
        {
            case ON_THE_WAY:
                return true;
            case ARRIVED:
                return true;
            case AWAITING:
                return true;
        }
        return false;
    }

    public void setAttributes( @NonNull final Map<String, String> attributes )
    {
        // Copies the map so later changes to the caller's map do not leak in; a null map makes the
        // HashMap constructor throw.
        this.attributes = new HashMap<>( attributes );
    }

    public void setCustomerId( String customerId )
    {
        this.customerId = customerId;
    }

    public void setPendingStateChanges( final List<PendingStateChange> pendingStateChanges )
    {
        // Replaces the whole queue with a copy of the given list.
        this.pendingStateChanges = new ArrayList<>( pendingStateChanges );
    }

    public void setPickupUuid( String pickupUuid )
    {
        this.pickupUuid = pickupUuid;
    }

    public void setPlaceUuid( final String placeUuid )
    {
        this.placeUuid = placeUuid;
    }

    public void setState( final Pickup.PickupState state )
    {
        // Unlike setAndEnqueueState, this adds nothing to the queue and leaves sync status
        // unchanged.
        this.state = state;
    }

    /**
     * One queued state change and the time it was requested. It has public fields, accessors and a
     * no-arg constructor for serialisation, and equality covers both fields.
     */
    public static class PendingStateChange implements Keep, Parcelable
    {
        /**
         * The timestamp of the state change initiation
         */
        public long timestamp;

        /**
         * Pickup state that needs to be synced to the server
         */
        public Pickup.PickupState pendingState;

        // Default for serialization
        public PendingStateChange()
        {
        }

        public PendingStateChange( final Pickup.PickupState state, final long timestamp )
        {

            this.pendingState = state;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals( Object o )
        {
            if ( this == o )
            {
                return true;
            }
            if ( o == null || getClass() != o.getClass() )
            {
                return false;
            }

            final PendingStateChange that = (PendingStateChange) o;

            if ( timestamp != that.timestamp )
            {
                return false;
            }
            // Two changes are equal only when both the timestamp and the state match.
            return pendingState == that.pendingState;

        }

        @Override
        public int hashCode()
        {
            int result = pendingState != null ? pendingState.hashCode() : 0;
            // Hashes the same two fields as equals, with the long folded into an int.
            result = 31 * result + (int) ( timestamp ^ ( timestamp >>> 32 ) );
            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder( "PendingStateChange{" );
            sb.append( "pendingState=" ).append( pendingState );
            sb.append( ", timestamp=" ).append( timestamp );
            sb.append( '}' );
            return sb.toString();
        }

        // Implementation of Parcelable

        @Override
        public int describeContents()
        {
            return 0;
        }

        public Pickup.PickupState getPendingState()
        {
            return pendingState;
        }

        public long getTimestamp()
        {
            return timestamp;
        }

        public void setPendingState( final Pickup.PickupState pendingState )
        {
            this.pendingState = pendingState;
        }

        public void setTimestamp( final long timestamp )
        {
            this.timestamp = timestamp;
        }

        @Override
        public void writeToParcel( final Parcel parcel, final int i )
        {
            // Writes the timestamp, then the state name; the Parcel constructor reads them in that
            // order.
            parcel.writeLong( timestamp );
            parcel.writeString( pendingState.name() );
        }

        public static final Creator<PendingStateChange> CREATOR = new Creator<PendingStateChange>()
        {
            @Override
            public PendingStateChange createFromParcel( final Parcel parcel )
            {
                return new PendingStateChange( parcel );
            }

            @Override
            public PendingStateChange[] newArray( final int size )
            {
                return new PendingStateChange[size];
            }
        };

        // IMPLEMENTATION

        public PendingStateChange( final Parcel parcel )
        {
            timestamp = parcel.readLong();
            // valueOf throws IllegalArgumentException if the parcel holds a name that is not a
            // PickupState constant.
            pendingState = Pickup.PickupState.valueOf( parcel.readString() );
        }
    }

    public static final Creator<InternalPickup> CREATOR = new Creator<InternalPickup>()
    {
        @Override
        public InternalPickup createFromParcel( final Parcel parcel )
        {
            return new InternalPickup( parcel );
        }

        @Override
        public InternalPickup[] newArray( final int size )
        {
            return new InternalPickup[size];
        }
    };

    // IMPLEMENTATION

    public InternalPickup( final Parcel parcel )
    {
        pickupUuid = parcel.readString();
        customerId = parcel.readString();
        placeUuid = parcel.readString();
        state = Pickup.PickupState.valueOf( parcel.readString() );
        // The class loader lets the Bundle rebuild PendingStateChange objects.
        Bundle pending = parcel.readBundle( this.getClass().getClassLoader() );
        // The list read from the Bundle replaces the default empty queue.
        pendingStateChanges = pending.getParcelableArrayList( PARCEL_PENDING_STATE_CHANGES );
        Bundle attributesBundle = parcel.readBundle( this.getClass().getClassLoader() );
        // The attribute map is rebuilt key by key from the Bundle written in writeToParcel.
        attributes = new HashMap<>( attributesBundle.size() );
        for ( String key : attributesBundle.keySet() )
        {
            attributes.put( key, attributesBundle.getString( key ) );
        }
    }
}
