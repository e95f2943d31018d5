/*
 * Gets one location fix, either a cached one or the first live update, then geocodes it on a
 * background thread. The first Address is handed to the listener on the main thread. start must
 * come before any location callback, because it sets the context, manager and listener that
 * onLocationChanged reads. When no address comes back or geocoding fails, the listener is not
 * called.
 */
package com.melrerex.kara.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/** Finds the device's location once and resolves it to an Address through the Geocoder. */
public class LocationHelper implements LocationListener {
    private Context context;
    private LocationManager manager;
    private OnAddressListener listener;

    public interface OnAddressListener {
        void onAddressResolved(Address address);
    }

    public static LocationHelper newInstance() {
        return new LocationHelper();
    }

    /**
     * The last known location is used when there is one; otherwise updates are requested every
     * minTime ms until the first fix. Without permission or a provider nothing is reported.
     */
    public void start(Context ctx, long minTime, OnAddressListener listener) {
        // The application context is kept so the helper does not hold an activity during the
        // background lookup.
        this.context = ctx.getApplicationContext();
        this.listener = listener;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // The first enabled provider that has a cached location wins, and no updates are
            // requested.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                    return;
                }
            }
            for (String provider : manager.getProviders(true)) {
                // Every enabled provider is registered, and the first fix from any of them ends
                // all registrations through removeUpdates.
                manager.requestLocationUpdates(provider, minTime, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // This method is also called directly from start, where nothing is registered yet and the
        // removal has no effect.
        manager.removeUpdates(this);
        final Handler main = new Handler(Looper.getMainLooper());
        // Geocoder lookups block on I/O, so they run on a new thread.
        new Thread(() -> {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    final Address address = list.get(0);
                    main.post(() -> listener.onAddressResolved(address));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
