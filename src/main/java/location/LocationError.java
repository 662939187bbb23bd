package location;

/**
 * Different errors types caused by location features.
 */
public enum LocationError {
  /**
   * Local location services are disabled.
   */
  LOCATION_SERVICES_DISABLED,
  /**
   * Permission Not granted.
   */
  PERMISSION_NOT_GRANTED,
  /**
   * An error from the Google API.
   */
  GOOGLE_API_ERROR,
  /**
   * System related errors.
   */
  SYSTEM_ERROR,
  /**
   * Server Error.
   */
  SERVER_ERROR,
  /**
   * Location information is absent.
   */
  LOCATION_ABSENT,
  /**
   * Location is outside of our zones.
   */
  LOCATION_OUTSIDE,
  /**
   * Location is outside of DACH zone.
  */
  LOCATION_OUTSIDE_DACH
}
