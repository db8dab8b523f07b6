package com.adobe.cmo.image;

import android.content.Context;

import javax.inject.Inject;

public class BitmapFactory
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static Context _context;
}
