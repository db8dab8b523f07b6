package com.adobe.cmo.jsapi;

import org.json.JSONObject;

/**
 * A call from the page to a service: the message's data.
 */
public class JsApiAction
{
    public JSONObject data;
}
