package com.adobe.cmo.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

public class FolioViewUtils
{
    // The module's staticInjections lists this class, and Dagger needs a static @Inject field in it.
    @Inject
    static Context _context;
}
