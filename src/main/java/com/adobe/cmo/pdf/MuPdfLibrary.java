package com.adobe.cmo.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static Context _context;
}
