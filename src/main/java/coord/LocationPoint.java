/*
 * Bundles a LatLng with its coordinate type and the radius, time, direction, speed and height of
 * one location fix, all as public fields mirrored by plain getters and setters. The coordinate
 * type defaults to bd09ll, so a point only describes wgs84 or gcj02 data when that is set
 * explicitly.
 */
package coord;

/**
 * 
 * <p> 
 * LOCATION POINT ENTITY
 * </p>
 * 
 */
public class LocationPoint {
	
	/**
	 * Leaves location null and the numeric fields 0; getLocation returns null until setLocation or
	 * the two-argument constructor supplies a value.
	 */
	public LocationPoint() {
		
	}
	
	/**
	 * A null coordType passed here replaces the bd09ll default with null.
	 */
	public LocationPoint(final LatLng location, final CoordType coordType) {
		this.location = location;
		this.coordType = coordType;
	}
	
	/**
	 * 位置坐标
	 * 
	 */
	public LatLng location;
	
	/**
	 * 坐标类型
	 * 
	 */
	public CoordType coordType = CoordType.bd09ll;
	
	/**
	 * 半径
	 * 
	 */
	public double radius;
	
	/**
	 * 定位时间
	 * 
	 */
	public long locTime;
	
	/**
	 * 方向
	 * 
	 */
	public int direction;
	
	/**
	 * 速度
	 * 
	 */
	public double speed;
	
	/**
	 * 高度
	 * 
	 */
	public double height;

	public CoordType getCoordType() {
		return coordType;
	}

	public int getDirection() {
		return direction;
	}

	public double getHeight() {
		return height;
	}

	public long getLocTime() {
		return locTime;
	}
	
	public LatLng getLocation() {
		return location;
	}
	
	public double getRadius() {
		return radius;
	}

	public double getSpeed() {
		return speed;
	}

	public void setCoordType(CoordType coordType) {
		this.coordType = coordType;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setLocTime(long locTime) {
		this.locTime = locTime;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	@Override
	public String toString() {
		// Embeds LatLng.toString for the location, or the text null when none is set.
		return "Point [location=" + location + ", coordType=" + coordType
				+ ", radius=" + radius + ", locTime=" + locTime
				+ ", direction=" + direction + ", speed=" + speed + ", height="
				+ height + "]";
	}
}
