/*
 * Holds one image Uri, which is set once in the constructor and never changed.
 */
package com.fensazo.takingphotos;

import android.net.Uri;

/**
 * A banner picture.
 */
public class AdsNew {
    private final Uri uri;

    public AdsNew(Uri uri) {
        this.uri = uri;
    }
}
