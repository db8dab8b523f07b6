/*
 * Turns a tracking call into an ordered map of named variables and passes it to the
 * OmnitureTracker, unless the usage-tracking preference is explicitly false. The two public
 * methods differ only in which fixed names label their leading arguments. track pairs values with
 * those names by position and names the trailing ten values customVariable1 to customVariable10.
 * It drops null or empty values, so the map holds the event plus only the values actually
 * supplied.
 */
package com.adobe.cmo.analytics;

import com.adobe.cmo.R;
import com.adobe.cmo.utils.PreferencesService;
import com.google.common.base.Strings;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks events with their non-empty variables, unless the user declined usage tracking.
 */
@Singleton
public class TrackerService
{
    /**
     * Names the first ten positional values of trackFolioPurchaseExtra in parameter order; the
     * order must match the argument order in that call.
     */
    private static final String[] PURCHASE_VARIABLES = {"purchaseType", "productId", "folioName", "folioManifestId",
            "purchasePrice", "folioNumber", "articleName", "screenId", "stackId", "stackTitle"};
    /**
     * Names the first six positional values of trackCustom in parameter order; the order must
     * match the argument order in that call.
     */
    private static final String[] CUSTOM_VARIABLES = {"productId", "folioManifestId", "purchasePrice", "screenId", "stackId", "stackTitle"};

    @Inject
    PreferencesService _preferencesService;

    @Inject
    OmnitureTracker _tracker;

    @Inject
    public TrackerService() {}

    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioName,
            String folioManifestId, String purchasePrice, String folioNumber, String articleName, String screenId, String stackId,
            String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4,
            String customVariable5, String customVariable6, String customVariable7, String customVariable8,
            String customVariable9, String customVariable10)
    {
        // A null purchase type becomes a null value and is then dropped, so no purchaseType
        // variable is sent.
        track(eventType, PURCHASE_VARIABLES, purchaseType == null ? null : purchaseType.name(), productId, folioName,
                folioManifestId, purchasePrice, folioNumber, articleName, screenId, stackId, stackTitle, customVariable1,
                customVariable2, customVariable3, customVariable4, customVariable5, customVariable6, customVariable7,
                customVariable8, customVariable9, customVariable10);
    }

    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
            String customVariable3, String customVariable4, String customVariable5, String customVariable6,
            String customVariable7, String customVariable8, String customVariable9, String customVariable10)
    {
        track(eventType, CUSTOM_VARIABLES, productId, folioManifestId, purchasePrice, screenId, stackId, stackTitle,
                customVariable1, customVariable2, customVariable3, customVariable4, customVariable5, customVariable6,
                customVariable7, customVariable8, customVariable9, customVariable10);
    }

    /**
     * The values are named by names, then customVariable1.. for the rest.
     */
    private void track(TrackEventType eventType, String[] names, String... values)
    {
        // Only an explicit false stops tracking; a null preference value still lets the event
        // through.
        if (Boolean.FALSE.equals(_preferencesService.getBoolean(R.string.pref_usage_tracking)))
        {
            return;
        }
        // Insertion order is kept, so the event comes first and the variables follow argument
        // order when OmnitureTracker flattens the map.
        Map<String, String> variables = new LinkedHashMap<String, String>();
        variables.put("event", eventType.name());
        for (int i = 0; i < values.length; i++)
        {
            if (!Strings.isNullOrEmpty(values[i]))
            {
                // With CUSTOM_VARIABLES (six names), index 5 maps to stackTitle, index 6 to
                // customVariable1 and index 15 to customVariable10. Skipped empty values keep
                // their index, so later names never shift.
                variables.put(i < names.length ? names[i] : "customVariable" + (i - names.length + 1), values[i]);
            }
        }
        _tracker.send(variables);
    }
}
