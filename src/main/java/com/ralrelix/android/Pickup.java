/*
 * Holds one pickup's attributes, identifier, place identifier, state and the time of its last
 * server request as final fields. PickupBuilder fills in defaults, rejects a missing identifier,
 * place identifier or state, and wraps the attributes in an unmodifiable view. Instances can cross
 * process boundaries as Parcelables: writeToParcel and the Parcel constructor must handle the
 * fields in the same order. equals and hashCode both cover all five fields, so two pickups match
 * only when every field matches.
 */
package com.ralrelix.android;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralrelix.proguard.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Encapsulates information about a pickup for a user.
 */
public class Pickup implements Keep, Parcelable
{
    /**
     * Current state of the pickup
     */
    public enum PickupState
    {
        /**
         * This request is awaiting a customer to pick it up
         */
        OPEN,
        /**
         * This request has been accepted by a customer and is in progress
         */
        ON_THE_WAY,
        /**
         * A customer has arrived
         */
        ARRIVED,
        /**
         * A customer has arrived and is awaiting pickup services
         */
        AWAITING,
        /**
         * The service provider has confirmed that the customer is present
         */
        ARRIVAL_CONFIRMED,
        /**
         * This request was cancelled by the requesting customer
         */
        CANCELLED,
        /**
         * This request has been marked complete by the provider supplying services
         */
        COMPLETED
    }

    /**
     * When built through PickupBuilder this is an unmodifiable view. When restored from a Parcel
     * it is a fresh, mutable HashMap.
     */
    private final Map<String, String> attributes;
    private final String identifier;
    private final String placeIdentifier;
    private final PickupState state;
    /**
     * Wall-clock milliseconds of the last server request; zero is the sentinel for none.
     */
    private final long timeOfLastServerRequest;

    /**
     * Stores the arguments as given, with no null checks and no copying; PickupBuilder.build is
     * where the checks happen.
     */
    public Pickup(Map<String, String> attributes,
           String identifier,
           String placeIdentifier,
           PickupState state,
           long timeOfLastServerRequest)
    {
        this.attributes = attributes;
        this.identifier = identifier;
        this.placeIdentifier = placeIdentifier;
        this.state = state;
        this.timeOfLastServerRequest = timeOfLastServerRequest;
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

        final Pickup pickup = (Pickup) o;

        // The primitive field is compared first, before any reference comparisons.
        if ( timeOfLastServerRequest != pickup.timeOfLastServerRequest )
        {
            return false;
        }
        // Each reference field is compared null-safely: two nulls count as equal, and null never
        // equals a non-null value.
        if ( attributes != null ? !attributes.equals( pickup.attributes ) : pickup.attributes != null )
        {
            return false;
        }
        if ( identifier != null ? !identifier.equals( pickup.identifier ) : pickup.identifier != null )
        {
            return false;
        }
        if ( placeIdentifier != null ? !placeIdentifier.equals( pickup.placeIdentifier ) : pickup.placeIdentifier != null )
        {
            return false;
        }
        // State is an enum, so identity comparison is enough.
        return state == pickup.state;
    }

    /**
     * Milliseconds since having a desync
     */
    public long getTimeSinceLastDesync()
    {
        // Example: stored 1000 and current time 4000 gives 3000. The zero check returns 0 rather
        // than the whole current epoch time.
        return timeOfLastServerRequest == 0 ? 0 : System.currentTimeMillis() - timeOfLastServerRequest;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same five fields that equals compares, so equal pickups hash alike.
        int result = attributes != null ? attributes.hashCode() : 0;
        result = 31 * result + ( identifier != null ? identifier.hashCode() : 0 );
        result = 31 * result + ( placeIdentifier != null ? placeIdentifier.hashCode() : 0 );
        result = 31 * result + ( state != null ? state.hashCode() : 0 );
        // Folds the 64-bit time into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) ( timeOfLastServerRequest ^ ( timeOfLastServerRequest >>> 32 ) );
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "Pickup [identifier=" );
        sb.append( identifier );
        sb.append( ", placeIdentifier=" );
        sb.append( placeIdentifier );
        sb.append( ", state=" );
        sb.append( state );
        sb.append( ", timeSinceLastDesync=" );
        // Prints elapsed time rather than the stored timestamp, so two calls on the same pickup
        // can print different text.
        sb.append( getTimeSinceLastDesync() );
        sb.append( ", attributes=" );
        sb.append( attributes );
        sb.append( "]" );
        return sb.toString();
    }

    // Implementation of Parcelable

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel parcel, final int flags )
    {
        // Write order is identifier, place identifier, state, time, pair count, then key/value
        // pairs; the Parcel constructor reads them back in exactly this order.
        parcel.writeString( identifier );
        parcel.writeString( placeIdentifier );
        parcel.writeValue( state );
        parcel.writeLong( timeOfLastServerRequest );
        // The count is written first so the reader knows how many string pairs follow.
        parcel.writeInt( attributes.size() );
        for ( final Map.Entry<String, String> entry : attributes.entrySet() )
        {
            parcel.writeString( entry.getKey() );
            parcel.writeString( entry.getValue() );
        }
    }

    /**
     * Android uses this factory to rebuild Pickup objects and arrays from a Parcel.
     */
    public static final Creator<Pickup> CREATOR = new Creator<Pickup>()
    {
        @Override
        public Pickup createFromParcel( final Parcel parcel )
        {
            return new Pickup( parcel );
        }

        @Override
        public Pickup[] newArray( final int size )
        {
            return new Pickup[size];
        }
    };

    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getPlaceIdentifier()
    {
        return placeIdentifier;
    }

    public PickupState getState()
    {
        return state;
    }

    // IMPLEMENTATION

    public Pickup( final Parcel parcel )
    {
        // Mirrors writeToParcel field by field; a change to either method must be matched in the
        // other.
        identifier = parcel.readString();
        placeIdentifier = parcel.readString();
        // readValue needs the enum's class loader to resolve the PickupState it was written as.
        state = (PickupState) parcel.readValue( PickupState.class.getClassLoader() );
        timeOfLastServerRequest = parcel.readLong();
        final int length = parcel.readInt();
        // Sized to the pair count that was written before the entries.
        attributes = new HashMap<>( length );
        for ( int count = 0; count < length; count++ )
        {
            attributes.put( parcel.readString(), parcel.readString() );
        }
    }

    // BUILDER

    public static class PickupBuilder
    {
        /**
         * Defaults to an empty map so build works without setAttributes.
         */
        private Map<String, String> attributes = Collections.emptyMap();
        private String identifier;
        private String placeIdentifier;
        /**
         * New pickups default to OPEN unless setState is called.
         */
        private PickupState state = PickupState.OPEN;
        /**
         * Zero matches the Pickup sentinel for "no server request".
         */
        private long timeOfLastServerRequest = 0;

        public Pickup build()
        {
            // Each check throws NullPointerException when the value is missing, including a state
            // cleared with setState(null).
            Objects.requireNonNull( identifier );
            Objects.requireNonNull( placeIdentifier );
            Objects.requireNonNull( state );

            // unmodifiableMap returns a view, so later changes to the map passed to setAttributes
            // still show through it.
            return new Pickup( Collections.unmodifiableMap( attributes ),
                               identifier,
                               placeIdentifier,
                               state,
                               timeOfLastServerRequest
            );
        }

        public PickupBuilder setAttributes( Map<String, String> attributes )
        {
            this.attributes = attributes;
            return this;
        }

        public PickupBuilder setIdentifier( String identifier )
        {
            this.identifier = identifier;
            return this;
        }

        public PickupBuilder setPlaceIdentifier( String placeIdentifier )
        {
            this.placeIdentifier = placeIdentifier;
            return this;
        }

        public PickupBuilder setState( PickupState state )
        {
            this.state = state;
            return this;
        }

        /**
         * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed here.
         */
        public PickupBuilder setTimeOfLastServerRequest( Long timeOfLastServerRequest )
        {
            this.timeOfLastServerRequest = timeOfLastServerRequest;
            return this;
        }
    }
}
