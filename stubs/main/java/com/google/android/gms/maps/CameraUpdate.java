package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK's camera move. */
public final class CameraUpdate {
}
