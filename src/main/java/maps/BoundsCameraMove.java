/*
 * Fits the map camera to the rectangle between two GeoPoints, using a pixel padding, a maximum
 * zoom and a fixed duration of 200. It builds LatLngBounds from the points, gets a single camera
 * update from factory.l3 with all four values, and applies it with K3 on the owner's map. Failures
 * of the remote calls surface as the unchecked g_2.
 */
package maps;

import android.os.RemoteException;

import app.maps.GeoPoint;

import c7.f_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import p7.g_2;

import t6.n_2;

public final class BoundsCameraMove implements n7.b_2.a_2
{
  public final GeoPoint southwest;
  public final GeoPoint northeast;
  public final int padding;
  public final int maxZoom;
  public final int duration;
  public final GoogleMapAdapter owner;

  public BoundsCameraMove(GoogleMapAdapter owner, GeoPoint southwest, GeoPoint northeast, int paddingPx, int maxZoom)
  {
    this.owner = owner;
    this.southwest = southwest;
    this.northeast = northeast;
    this.padding = paddingPx;
    this.maxZoom = maxZoom;
    this.duration = 200;
  }

  @Override
  public final void a()
  {
    int paddingPx = padding;
    int maxZoom = this.maxZoom;
    int duration = this.duration;

    GoogleMapAdapter owner = this.owner;
    owner.getClass();

    GeoPoint point = this.southwest;
    LatLng southwestLatLng = new LatLng(point.latitude, point.longitude);
    point = this.northeast;
    LatLng northeastLatLng = new LatLng(point.latitude, point.longitude);
    LatLngBounds bounds = new LatLngBounds(southwestLatLng, northeastLatLng);

    a7.b_2 update;
    try
    {
      o7.a_2 factory = f_2.r;
      n_2.k(factory, "CameraUpdateFactory is not initialized");
      // The camera update factory must already be set in f_2.r, and the check carries that
      // message.
      a7.b_2 cameraUpdate = factory.l3(bounds, paddingPx, maxZoom, duration);
      n_2.j(cameraUpdate);
      update = cameraUpdate;
    } catch (RemoteException e)
    {
      throw new g_2(e);
    }

    n7.b_2 map = owner.map;
    map.getClass();
    try
    {
      // K3 is the same call that BoundsCameraAnimator uses when its duration is not positive.
      map.a.K3(update);
    } catch (RemoteException e)
    {
      throw new g_2(e);
    }
  }
}
