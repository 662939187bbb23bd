/*
 * Adapts the n7.b_2 map object to the app's MapController and logs every construction and marker
 * call. addMarker2 resolves an icon, which is the factory default unless the options name a
 * resource. It then fills a p7.e_2 with the position, title and icon, adds the marker through
 * map.a.I1, and wraps the result in k_2. It returns null when there is no map or when no marker
 * comes back. RemoteExceptions are rethrown as the unchecked p7.g_2.
 */
package maps;

import android.os.RemoteException;

import androidx.lifecycle.o0_2;

import app.maps.GeoPoint;
import app.maps.MapController;
import app.maps.MarkerOptions;

import com.google.android.gms.maps.model.LatLng;

import d7.k_2;

import i7.g_2;

import logging.Logger;

import t6.n_2;

public final class GoogleMapAdapter implements MapController
{
  public final n7.b_2 map;

  public GoogleMapAdapter(n7.b_2 map)
  {
    Logger.getInstance().log("GoogleMapImpl()");
    this.map = map;
  }

  public final k_2 addMarker2(MarkerOptions options)
  {
    Logger.getInstance().log("addMarker()");
    k_2 result = null;
    n7.b_2 map = this.map;
    // A null map makes this return null before any factory is touched.
    if (map == null)
    {
      return result;
    } else
    {
      p7.a_2 iconDescriptorFactoryDelegate;
      try
      {
        g_2 iconFactory = o0_2.r;
        n_2.k(iconFactory, "IBitmapDescriptorFactory is not initialized");
        a7.b_2 defaultIcon = iconFactory.f();
        iconDescriptorFactoryDelegate = new p7.a_2(defaultIcon);
      } catch (RemoteException e)
      {
        throw new p7.g_2(e);
      }

      int iconResource = options.iconResource;
      // The value -1 means no resource, and the default icon from iconFactory.f() is kept. Any
      // other value replaces it with the icon that W builds from that resource.
      if (iconResource != -1)
      {
        try
        {
          g_2 iconFactory = o0_2.r;
          n_2.k(iconFactory, "IBitmapDescriptorFactory is not initialized");
          a7.b_2 customIcon = iconFactory.W(iconResource);
          iconDescriptorFactoryDelegate = new p7.a_2(customIcon);
        } catch (RemoteException e)
        {
          throw new p7.g_2(e);
        }
      }

      p7.e_2 markerOptions = new p7.e_2();
      GeoPoint position = options.position;
      double lat = position.latitude;
      double lng = position.longitude;
      LatLng latLng = new LatLng(lat, lng);
      markerOptions.r = latLng;

      // toString() throws NullPointerException when title is null, so the options must always
      // carry a title.
      markerOptions.s = options.title.toString();
      markerOptions.u = iconDescriptorFactoryDelegate;
      p7.d_2 markerImpl;
      try
      {
        i7.b_2 newMarker = map.a.I1(markerOptions);
        markerImpl = null;
        // A null result from I1 leaves markerImpl null, and the method returns null instead of an
        // empty k_2.
        if (newMarker != null)
        {
          markerImpl = new p7.d_2(newMarker);
        }
      } catch (RemoteException e)
      {
        throw new p7.g_2(e);
      }

      if (markerImpl != null)
      {
        result = new k_2(markerImpl);
      }
      return result;
    }
  }
}
