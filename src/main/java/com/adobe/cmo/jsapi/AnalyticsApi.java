/*
 * JavaScript bridge service named "analyticsService" that turns JavaScript tracking requests into
 * TrackerService calls. call reads a "method" and an "event" object that holds "variables", then
 * sends the request to purchase-start, purchase-complete or custom-event tracking. Unsupported
 * methods and missing required JSON keys are only logged. getInitJson gives the base JsApiService
 * just this service's path. Dagger creates one shared instance through the adapter.
 */
package com.adobe.cmo.jsapi;

import com.adobe.cmo.analytics.PurchaseType;
import com.adobe.cmo.analytics.TrackEventType;
import com.adobe.cmo.analytics.TrackerService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService
{
    @Inject
    AnalyticsApi(TrackerService trackerService)
    {
        // This is the only dependency, and only call uses it.
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return API_NAME;
    }

    @Override
    protected JSONObject getInitJson()
    {
        // If building the JSON throws, this stays null and null is returned.
        JSONObject initJson = null;
        try
        {
            JSONObject feedbackJson = new JSONObject();

            // Only the path is sent, with no "update" object, because this service has no state to
            // report.
            feedbackJson.put("path", getName());

            initJson = feedbackJson;
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return initJson;
    }

    @Override
    protected void call(JsApiAction action)
    {
        String method;
        try
        {
            // getString throws JSONException when "method" is absent, so the request is logged by
            // the catch below and nothing is tracked.
            method = action.data.getString("method");

            // "event" and its "variables" are required for every method, even one that is later
            // rejected. If either is missing, the call aborts before the method check, so it logs
            // "Method not found" instead of the unsupported-method warning.
            final JSONObject event = action.data.getJSONObject("event");
            final JSONObject variables = event.getJSONObject("variables");

            if ( method.equals(TRACK_PURCHASE_START) )
            {
                // optString returns an empty string for an absent key, so a missing variable is
                // passed as "" and not null. For the start event the price slot is empty and the
                // two arguments after it are null.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START,
                                PurchaseType.fromString((variables.optString("entitlementCategory"))),
                					variables.optString("productId"),
                					"",
                      				variables.optString("folioManifestId"),
                      				"",
                      				null,
                      				null,
                      				variables.optString("screenId"),
                      				variables.optString("stackId"),
                      				variables.optString("stackTitle"),
                      				variables.optString("customVariable1"), 
                      				variables.optString("customVariable2"), 
                      				variables.optString("customVariable3"),
                      				variables.optString("customVariable4"),
                                    variables.optString("customVariable5"),
                                    variables.optString("customVariable6"),
                                    variables.optString("customVariable7"),
                                    variables.optString("customVariable8"),
                                    variables.optString("customVariable9"),
                                    variables.optString("customVariable10") );

            }
            else if ( method.equals(TRACK_PURCHASE_COMPLETE) )
            {
                // Uses the same argument layout as the start event, except that the price slot is
                // filled from purchasePrice.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,
                                PurchaseType.fromString((variables.optString("entitlementCategory"))),
                					variables.optString("productId"),
                					"",
                      				variables.optString("folioManifestId"),
                      				variables.optString("purchasePrice"),
                      				null,
                      				null,
                      				variables.optString("screenId"),
                      				variables.optString("stackId"),
                      				variables.optString("stackTitle"),
                      				variables.optString("customVariable1"), 
                      				variables.optString("customVariable2"), 
                      				variables.optString("customVariable3"),
                      				variables.optString("customVariable4"),
                                    variables.optString("customVariable5"),
                                    variables.optString("customVariable6"),
                                    variables.optString("customVariable7"),
                                    variables.optString("customVariable8"),
                                    variables.optString("customVariable9"),
                                    variables.optString("customVariable10") );

            }
            else if ( method.equals(TRACK_CUSTOM_EVENT) )
            {
            	
            	// analyticsEvent is read from event itself, not from variables. An absent key
            	// gives "", which maps to no type.
            	TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));
            	// An unrecognised event code gives null and the call is skipped silently, without
            	// the unsupported-method warning.
            	if(eventType != null){
            		// Unlike the purchase calls, no purchase type is passed here.
            		_trackerService.trackCustom(eventType,
            				variables.optString("productId"),
            				variables.optString("folioManifestId"),
            				variables.optString("purchasePrice"),
            				variables.optString("screenId"),
            				variables.optString("stackId"),
            				variables.optString("stackTitle"),
            				variables.optString("customVariable1"), 
            				variables.optString("customVariable2"), 
            				variables.optString("customVariable3"),
            				variables.optString("customVariable4"),
            				variables.optString("customVariable5"),
            				variables.optString("customVariable6"),
            				variables.optString("customVariable7"),
            				variables.optString("customVariable8"),
            				variables.optString("customVariable9"),
            				variables.optString("customVariable10") );
            	}

            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (org.json.JSONException e)
        {
            // Reached for any missing or mistyped required key: method, event or variables.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action" );
        }
    }

    /**
     * Serves both as the name returned by getName and as the path in the init JSON.
     */
    private static final String API_NAME = "analyticsService";
    /**
     * Method names are compared with equals, so a name whose case differs falls through to the
     * unsupported warning.
     */
    private static final String TRACK_PURCHASE_START = "trackPurchaseStart";
    private static final String TRACK_PURCHASE_COMPLETE = "trackPurchaseComplete";
    private static final String TRACK_CUSTOM_EVENT = "trackCustomEvent";
    
    TrackerService _trackerService;
    
    /**
     * Maps the exact strings customEvent1 to customEvent10 onto CUSTOM_EVENT1 to CUSTOM_EVENT10.
     * For example, "customEvent7" gives CUSTOM_EVENT7, while "customEvent11" or "CustomEvent7"
     * give null.
     */
    private TrackEventType getCustomEventType(String eventCode){
    	
    	TrackEventType customEventType = null;
    	
    	// A null code returns null without any comparison.
    	if(eventCode != null){
	    	if(eventCode.equals("customEvent1"))
	    		customEventType = TrackEventType.CUSTOM_EVENT1;
	    	else if(eventCode.equals("customEvent2"))
	    		customEventType = TrackEventType.CUSTOM_EVENT2;
	    	else if(eventCode.equals("customEvent3"))
	    		customEventType = TrackEventType.CUSTOM_EVENT3;
	    	else if(eventCode.equals("customEvent4"))
	    		customEventType = TrackEventType.CUSTOM_EVENT4;
	    	else if(eventCode.equals("customEvent5"))
	    		customEventType = TrackEventType.CUSTOM_EVENT5;
	    	else if(eventCode.equals("customEvent6"))
	    		customEventType = TrackEventType.CUSTOM_EVENT6;
	    	else if(eventCode.equals("customEvent7"))
	    		customEventType = TrackEventType.CUSTOM_EVENT7;
	    	else if(eventCode.equals("customEvent8"))
	    		customEventType = TrackEventType.CUSTOM_EVENT8;
	    	else if(eventCode.equals("customEvent9"))
	    		customEventType = TrackEventType.CUSTOM_EVENT9;
	    	else if(eventCode.equals("customEvent10"))
	    		customEventType = TrackEventType.CUSTOM_EVENT10;
    	}
    	
    	return customEventType;
    }
}
