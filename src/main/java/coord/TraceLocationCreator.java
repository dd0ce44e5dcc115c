/*
 * Rebuilds TraceLocation objects from a Parcel and allocates arrays of them, as Android's
 * Parcelable.Creator contract requires.
 */
package coord;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.trace.model.TraceLocation;

/**
 * 
 * <p> 
 * TRACE LOCATION CREATOR CLASS
 * </p>
 * 
 */
public final class TraceLocationCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(final Parcel parcel) {
		return new TraceLocation(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int index) {
		// index is used as the array length, and every slot starts null.
		return new TraceLocation[index];
	}

}
