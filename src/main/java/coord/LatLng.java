/*
 * Holds a latitude and longitude pair as public doubles, read and written either directly or
 * through final accessors, with toString printing both values.
 */
package coord;

/**
 * 
 * <p> 
 * POSITIONING COORDINATES ENTITY
 * </p>
 * 
 */
public final class LatLng {
	
	/**
	 * Both values stay 0.0, which is itself a valid coordinate, so an unset instance cannot be
	 * told apart from a real point at 0, 0.
	 */
	public LatLng() {
		
	}
	
	/**
	 * 
	 * @param latitude  纬度
	 * @param longitude 经度
	 */
	public LatLng(final double latitude, final double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * 纬度
	 * 
	 */
	public double latitude;
	
	/**
	 * 经度
	 * 
	 */
	public double longitude;
	
	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	@Override
	public final String toString() {
		return "LatLng [latitude=" + latitude + ", longitude=" + longitude
				+ "]";
	}
}
