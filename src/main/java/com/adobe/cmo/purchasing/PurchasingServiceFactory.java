package com.adobe.cmo.purchasing;

import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.model.Marketplace;

import javax.inject.Inject;

public class PurchasingServiceFactory
{
    /**
     * Purchases through one marketplace.
     */
    public static class PurchasingService {}

    @Inject
    SettingsService _settingsService;

    @Inject
    public PurchasingServiceFactory() {}

    /**
     * The service for the marketplace named by the setting Viewer/Marketplace; null for NONE.
     */
    public PurchasingService getPurchasingService()
    {
        Marketplace marketplace = Marketplace.valueOf(_settingsService.getString("Viewer/Marketplace"));
        return (marketplace == Marketplace.NONE) ? null : new PurchasingService();
    }
}
