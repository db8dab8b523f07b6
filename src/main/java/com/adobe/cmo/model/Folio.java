/*
 * Maps one ORMLite table row onto a folio, with an id, twelve data columns and a volatile slot for
 * the operation now changing its state. updateWith merges a descriptor while holding the object's
 * lock. It reports a change by comparing the snapshots that values() takes before and after the
 * merge. unpersist removes the row through the statically injected persistence manager and leaves
 * the in-memory object as it was.
 */
package com.adobe.cmo.model;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.library.operation.BaseFolioDownload;
import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.model.vo.FolioDescriptor;
import com.adobe.cmo.persistence.PersistenceManager;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

/**
 * A persisted issue of the library. Its services come by static injection.
 */
@DatabaseTable
public class Folio implements Operation.Owner
{
    /**
     * Static, so the injector's static injection has to fill it before any unpersist call;
     * unpersist dereferences it, and until then it holds the language default of null.
     */
    @Inject
    static PersistenceManager _persistenceManager;

    /**
     * The primary key that unpersist deletes by; the no-argument constructor leaves it null for
     * ORMLite to fill when it loads a row.
     */
    @DatabaseField(id = true, columnName = "id")
    String _id;
    @DatabaseField(columnName = "magazineTitle")
    String _magazineTitle;
    @DatabaseField(columnName = "folioNumber")
    String _folioNumber;
    @DatabaseField(columnName = "productId")
    String _productId;
    @DatabaseField(columnName = "date")
    Date _date;
    /**
     * Primitive booleans start as false on a new Folio, and a descriptor can change them only
     * through a non-null Boolean.
     */
    @DatabaseField(columnName = "isStage")
    boolean _isStage;
    @DatabaseField(columnName = "isFree")
    boolean _isFree;
    @DatabaseField(columnName = "isViewable")
    boolean _isViewable;
    @DatabaseField(columnName = "isInstalled")
    boolean _isInstalled;
    @DatabaseField(columnName = "price")
    String _price;
    @DatabaseField(columnName = "entitlementType")
    String _entitlementType;
    @DatabaseField(columnName = "subscriberId")
    String _subscriberId;
    @DatabaseField(columnName = "subscriberType")
    String _subscriberType;

    /**
     * Volatile so that isDownloading and the getter see the latest operation set from any thread
     * without taking the object's lock.
     */
    private volatile Operation<?> _currentStateChangingOperation;

    /**
     * ORMLite uses this constructor to build instances when it reads rows.
     */
    public Folio() {}

    public Folio(String id)
    {
        _id = id;
    }

    public String getId() { return _id; }
    public String getMagazineTitle() { return _magazineTitle; }
    public String getFolioNumber() { return _folioNumber; }
    public String getProductId() { return _productId; }
    public Date getDate() { return _date; }
    public boolean isStage() { return _isStage; }
    public boolean isFree() { return _isFree; }
    public boolean isViewable() { return _isViewable; }
    public boolean isInstalled() { return _isInstalled; }
    public String getPrice() { return _price; }
    public String getEntitlementType() { return _entitlementType; }
    public String getSubscriberId() { return _subscriberId; }
    public String getSubscriberType() { return _subscriberType; }

    public boolean isDownloading()
    {
        // False when no operation is set, because instanceof on null is false; also false for any
        // operation that is not a BaseFolioDownload.
        return _currentStateChangingOperation instanceof BaseFolioDownload;
    }

    @Override
    public Operation<?> getCurrentStateChangingOperation()
    {
        return _currentStateChangingOperation;
    }

    @Override
    public void setCurrentStateChangingOperation(Operation.Key key, Operation<?> operation)
    {
        // Replaces whatever operation was there without checking it; passing null clears the slot.
        _currentStateChangingOperation = operation;
    }

    /**
     * Applies the descriptor's non-null fields (not its id); true when a value changed.
     */
    public synchronized boolean updateWith(Operation.Key key, FolioDescriptor d)
    {
        // Snapshot taken before any assignment; if descriptor price is "1.99" and _price already
        // holds "1.99", both snapshots match and the method returns false.
        Object[] before = values();
        if (d.magazineTitle != null) _magazineTitle = d.magazineTitle;
        if (d.folioNumber != null) _folioNumber = d.folioNumber;
        if (d.productId != null) _productId = d.productId;
        if (d.date != null) _date = d.date;
        // Auto-unboxing is safe here only because of the null check just before it.
        if (d.isStage != null) _isStage = d.isStage;
        if (d.isFree != null) _isFree = d.isFree;
        if (d.isViewable != null) _isViewable = d.isViewable;
        if (d.isInstalled != null) _isInstalled = d.isInstalled;
        if (d.price != null) _price = d.price;
        if (d.entitlementType != null) _entitlementType = d.entitlementType;
        if (d.subscriberId != null) _subscriberId = d.subscriberId;
        if (d.subscriberType != null) _subscriberType = d.subscriberType;
        // Arrays.equals compares element by element with equals, so booleans are compared as boxed
        // values and the Date by its time value.
        return !Arrays.equals(before, values());
    }

    /**
     * Deletes this folio's row.
     */
    public void unpersist()
    {
        try
        {
            // Removes only the database row; the fields and the current operation of this object
            // stay untouched.
            _persistenceManager.createDao(Folio.class).deleteById(_id);
        }
        catch (SQLException e)
        {
            // The failure is logged and swallowed, so the caller cannot tell whether the row was
            // deleted.
            DpsLog.e(DpsLogCategory.DATABASE, e, "Could not unpersist folio %s", _id);
        }
    }

    /**
     * Any field left out of this array is invisible to updateWith's change test.
     */
    private Object[] values()
    {
        return new Object[] {_magazineTitle, _folioNumber, _productId, _date, _isStage, _isFree, _isViewable,
                _isInstalled, _price, _entitlementType, _subscriberId, _subscriberType};
    }
}
