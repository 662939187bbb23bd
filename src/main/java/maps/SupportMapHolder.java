/*
 * Wraps a SupportMapFragment and delivers its map to an app MapReadyCallback wrapped in a
 * GoogleMapAdapter. getMapAsync first checks availability for the activity. A nonzero status shows
 * a dialog and stores no callback, so a() will then not call anything. With status 0, it stores
 * the callback and registers this holder directly with the fragment's delegate, or adds it to list
 * h when no delegate exists yet.
 */
package maps;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import app.maps.MapReadyCallback;

import n7.b_2;
import n7.d_2;
import n7.k_2;
import n7.l_2;

import p7.g_2;

import q6.i_2;
import q6.j_2;

import t6.n_2;

public final class SupportMapHolder implements d_2
{
  public final Activity activity;
  public final SupportMapFragment fragment;
  public MapReadyCallback callback;

  public SupportMapHolder(Activity activity, Fragment fragment)
  {
    this.activity = activity;
    this.fragment = (SupportMapFragment) fragment;
  }

  @Override
  public final void a(b_2 googleMap)
  {
    if (callback != null)
    {
      callback.onMapReady(new GoogleMapAdapter(googleMap));
    }
  }

  public final void getMapAsync(MapReadyCallback callback)
  {
    q6.e_2 googleApiAvailability = q6.e_2.d;
    Activity activity = this.activity;
    int i = googleApiAvailability.e(activity);
    // For a nonzero status, when j_2.c accepts the activity and status, the status is replaced by
    // 18 before the dialog is built with request code 111.
    if (i != 0)
    {
      int requiredVersion = i_2.e;
      if (j_2.c(activity, i))
      {
        i = 18;
      }

      Dialog dialog = googleApiAvailability.d(i, 111, activity, null);
      dialog.show();
    } else
    {
      this.callback = callback;

      SupportMapFragment mapFragment = this.fragment;
      mapFragment.getClass();
      n_2.f("getMapAsync must be called on the main thread.");

      l_2 l = mapFragment.r;
      a7.c_2 iMapFragmentDelegate = l.a;
      // The cast to k_2 assumes that the fragment's delegate is always of that type, and p0
      // receives this holder wrapped in n7.j_2.
      if (iMapFragmentDelegate != null)
      {
        try
        {
          k_2 k = (k_2) iMapFragmentDelegate;
          k.b.p0(new n7.j_2(this));
        } catch (RemoteException e)
        {
          throw new g_2(e);
        }
      } else
      {
        l.h.add(this);
      }
    }
  }
}
