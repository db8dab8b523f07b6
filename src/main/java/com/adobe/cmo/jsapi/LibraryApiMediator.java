/*
 * Builds the library page's mediator from four injected services: analytics, authentication,
 * configuration and device.
 */
package com.adobe.cmo.jsapi;

import javax.inject.Inject;

/**
 * The HTML library's services.
 */
public class LibraryApiMediator extends JsApiMediator
{
    @Inject
    LibraryApiMediator(AnalyticsApi analyticsApi, AuthenticationApi authenticationApi, ConfigurationApi configurationApi, DeviceApi deviceApi)
    {
        super(analyticsApi, authenticationApi, configurationApi, deviceApi);
    }
}
