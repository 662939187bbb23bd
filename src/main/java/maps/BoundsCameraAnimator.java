/*
 * Moves the map camera to fit the rectangle between two GeoPoints. It converts both points to
 * LatLng, builds LatLngBounds, asks the camera update factory for an update from those bounds, and
 * applies it to the owner's map. Because duration is fixed at 1000 in the constructor, the
 * animated branch with that duration is the one taken.
 */
package maps;

import android.os.RemoteException;

import app.maps.GeoPoint;

import c7.f_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import p7.g_2;

import t6.n_2;

public final class BoundsCameraAnimator implements n7.b_2.a_2
{
  public final GeoPoint southwest;
  public final GeoPoint northeast;
  public final int duration;
  public final GoogleMapAdapter owner;

  public BoundsCameraAnimator(GoogleMapAdapter owner, GeoPoint southwest, GeoPoint northeast)
  {
    this.owner = owner;
    this.southwest = southwest;
    this.northeast = northeast;
    this.duration = 1000;
  }

  @Override
  public final void a()
  {
    GoogleMapAdapter owner = this.owner;
    // getClass() is used here only to raise a NullPointerException when owner is null.
    owner.getClass();

    GeoPoint point = this.southwest;
    LatLng southwestLatLng = new LatLng(point.latitude, point.longitude);
    point = this.northeast;
    LatLng northeastLatLng = new LatLng(point.latitude, point.longitude);
    // LatLngBounds rejects a southwest latitude that is greater than the northeast latitude, so
    // the points must be passed in that order.
    LatLngBounds bounds = new LatLngBounds(southwestLatLng, northeastLatLng);

    int duration = this.duration;
    n7.b_2 map = owner.map;

    a7.b_2 update;
    // A non-positive duration applies the update through K3. Any other duration passes it to k4
    // along with the duration.
    if (duration <= 0)
    {
      try
      {
        o7.a_2 factory = f_2.r;
        n_2.k(factory, "CameraUpdateFactory is not initialized");
        a7.b_2 cameraUpdate = factory.M2(bounds);
        n_2.j(cameraUpdate);
        update = cameraUpdate;
      } catch (RemoteException e)
      {
        // a() declares no checked exceptions, so a RemoteException is rethrown wrapped in the
        // unchecked g_2.
        throw new g_2(e);
      }
      map.getClass();

      try
      {
        map.a.K3(update);
      } catch (RemoteException e)
      {
        throw new g_2(e);
      }
    } else
    {
      try
      {
        o7.a_2 factory = f_2.r;
        n_2.k(factory, "CameraUpdateFactory is not initialized");
        a7.b_2 cameraUpdate = factory.M2(bounds);
        n_2.j(cameraUpdate);
        update = cameraUpdate;
      } catch (RemoteException e)
      {
        throw new g_2(e);
      }
      map.getClass();
      try
      {
        map.a.k4(update, duration, null);
      } catch (RemoteException e)
      {
        throw new g_2(e);
      }
    }
  }
}
