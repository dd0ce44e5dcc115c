/*
 * A track point that reuses AlarmPoint's location, coordinate type, time and radius, and adds
 * value equality and a readable string form. Two points are equal when both are TrackPoint, have
 * the same locTime and have bit-identical latitude and longitude; coordType and radius are not
 * compared.
 */
package trace.ipc;

import app.fence.AlarmPoint;
import coord.CoordType;
import coord.LatLng;

/**
 * <p>Title: TrackPoint</p>
 * <p>Description: 轨迹点</p>
 */
public final class TrackPoint extends AlarmPoint {

	/**
	 * 构造函数
	 */
	public TrackPoint(LatLng location, CoordType coordType, long locTime, double radius) {
		super(location, coordType, locTime, radius);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		// An AlarmPoint that is not a TrackPoint never compares equal, even with identical fields.
		if (TrackPoint.class != obj.getClass()) {
			return false;
		}

		TrackPoint tp = (TrackPoint) obj;

		// Time is compared first because it is the cheapest field to check.
		if (locTime != tp.locTime) {
			return false;
		}

		final double preLatitude = location.latitude;
		final double preLongitude = location.longitude;
		final double currLatitude = tp.location.latitude;
		final double currLongitude = tp.location.longitude;

		// Comparing bits makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==.
		if (Double.doubleToLongBits(preLatitude) != Double.doubleToLongBits(currLatitude)) {
			return false;
		}

		if (Double.doubleToLongBits(preLongitude) != Double.doubleToLongBits(currLongitude)) {
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// Fields are printed in constructor order.
		StringBuilder builder = new StringBuilder();

		builder.append("TrackPoint [location=");
		builder.append(location);
		builder.append(", coordType=");
		builder.append(coordType);
		builder.append(", locTime=");
		builder.append(locTime);
		builder.append(", radius=");
		builder.append(radius);
		builder.append("]");

		return builder.toString();
	}
}
