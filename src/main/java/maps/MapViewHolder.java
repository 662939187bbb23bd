/*
 * Wraps a MapView and delivers its map to an app MapReadyCallback wrapped in a GoogleMapAdapter.
 * onCreate forwards creation to the view's delegate helper. getMapAsync2 stores the callback,
 * initializes n7.c_2 with the held activity, and either registers this holder directly with the
 * view's delegate or adds it to the helper's list i when no delegate exists yet. When the map
 * arrives, a() releases the activity reference and calls the callback.
 */
package maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.fragment.app.o_2;

import com.google.android.gms.maps.MapView;

import app.maps.MapReadyCallback;

import n7.h_2;
import n7.i_2;

import t6.n_2;

public final class MapViewHolder implements n7.d_2
{
  public Activity activity;
  public final MapView mapView;
  public MapReadyCallback callback;

  public MapViewHolder(o_2 activity, MapView mapView)
  {
    this.mapView = mapView;
    this.activity = activity;
  }

  @Override
  public final void a(n7.b_2 googleMap)
  {
    // The activity is cleared once the map is ready, so the holder no longer keeps it alive. Any
    // later getMapAsync2 call therefore initializes with null.
    activity = null;
    if (callback != null)
    {
      callback.onMapReady(new GoogleMapAdapter(googleMap));
    }

  }

  public final void getMapAsync2(MapReadyCallback callback)
  {
    this.callback = callback;
    Activity activity = this.activity;
    boolean initialized = n7.c_2.a;
    // Locking on the n7.c_2 class serializes the initialization call across threads.
    synchronized (n7.c_2.class)
    {
      n7.c_2.a(activity);
    }
    MapView mapView = this.mapView;
    mapView.getClass();
    n_2.f("getMapAsync() must be called on the main thread");
    i_2 delegateHelper = mapView.r;
    a7.c_2 iMapViewDelegate = delegateHelper.a;
    // With a delegate present, this holder is registered through p0, wrapped in n7.g_2. Otherwise
    // it goes into list i.
    if (iMapViewDelegate != null)
    {
      try
      {
        h_2 h = (h_2) iMapViewDelegate;
        h.b.p0(new n7.g_2(this));
      } catch (RemoteException e)
      {
        throw new p7.g_2(e);
      }
    } else
    {
      delegateHelper.i.add(this);
    }
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    MapView mapView = this.mapView;
    a7.a_2 mapViewController = mapView.r;
    StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
    // All StrictMode thread checks are relaxed for the duration of view creation, and the finally
    // block restores the previous policy even when creation throws.
    StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(policy)).permitAll().build());
    try
    {
      mapViewController.getClass();
      a7.g_2 createAction = new a7.g_2(mapViewController, savedInstanceState);
      mapViewController.d(savedInstanceState, createAction);
      a7.c_2 mapViewDelegate = mapViewController.a;
      if (mapViewDelegate == null)
      {
        a7.a_2.b(mapView);
      }
    } finally
    {
      StrictMode.setThreadPolicy(policy);
    }
  }
}
