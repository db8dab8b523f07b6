package com.adobe.cmo.jsapi;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;

import org.json.JSONObject;

/**
 * A native service that the page reaches by name through a mediator.
 */
public abstract class JsApiService
{
    private JsApiMediator _mediator;

    public abstract String getName();

    /**
     * The state the page gets when it activates the service.
     */
    protected abstract JSONObject getInitJson();

    /**
     * A call from the page; a service that takes none only warns.
     */
    protected void call(JsApiAction action)
    {
        DpsLog.w(DpsLogCategory.JS_BRIDGE, "%s takes no calls", getName());
    }

    public JSONObject onActivate()
    {
        return getInitJson();
    }

    /**
     * Hands the update, with this service's name, to the mediator, which passes it to the page.
     */
    protected void sendUpdate(JSONObject update)
    {
        if (_mediator != null)
        {
            _mediator.sendToPage(getName(), update);
        }
    }

    void setMediator(JsApiMediator mediator)
    {
        _mediator = mediator;
    }
}
