/*
 * Immutable latitude/longitude pair with value equality and a readable string form.
 */
package app.maps;

public final class GeoPoint{
	public final double latitude;
	public final double longitude;

	public GeoPoint(double _latitude, double _longitude) {
		this.latitude = _latitude;
		this.longitude = _longitude;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;

		if (object instanceof GeoPoint) {
			GeoPoint that = (GeoPoint) object;
			// Compares raw bit patterns, not ==, so NaN equals NaN and 0.0 differs from -0.0,
			// which keeps equals consistent with hashCode.
			return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude) && Double
					.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit pattern to 32 bits by XORing its halves, then combines the two with
		// the usual multiplier 31.
		int i = 1;
		int latInt = (int) (Double.doubleToLongBits(this.latitude)
				^ Double.doubleToLongBits(this.latitude) >>> 32);
		int i2 = i * 31 + latInt;
		return (i2 * 31) + (int) (Double.doubleToLongBits(this.longitude)
				^ Double.doubleToLongBits(this.longitude) >>> 32);
	}

	@Override
	public String toString() {
		// Yields for example "lat/lng: (52.5,13.4)".
		StringBuilder sb = new StringBuilder(60);
		sb.append("lat/lng: (");
		sb.append(this.latitude);
		sb.append(",");
		sb.append(this.longitude);
		sb.append(")");
		return sb.toString();
	}

}
