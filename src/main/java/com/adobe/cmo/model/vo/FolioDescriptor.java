package com.adobe.cmo.model.vo;

import java.util.Date;

/**
 * New values for a folio; null fields leave the folio's values as they are.
 */
public class FolioDescriptor
{
    public String id;
    public String magazineTitle;
    public String folioNumber;
    public String productId;
    public Date date;
    public Boolean isStage;
    public Boolean isFree;
    public Boolean isViewable;
    public Boolean isInstalled;
    public String price;
    public String entitlementType;
    public String subscriberId;
    public String subscriberType;
}
