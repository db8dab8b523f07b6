/*
 * Signs the user out, then brings each folio's entitlement state in line with what the entitlement
 * service still reports. doWork logs out first and then takes one of two paths, chosen by
 * SettingsService. On the content-viewer path it cancels downloads and removes every folio that is
 * not installed. On the other path it cancels downloads of paid, entitled folios and groups folios
 * by product id. When online, it applies the fresh entitlements and clears the rest; when offline,
 * or when fetching fails, it clears only integrator entitlements. That path persists the
 * LibraryModel only when some folio update reports a change.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.entitlement.Entitlement;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.entitlement.exceptions.EntitlementException;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.vo.FolioDescriptor;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.utils.NetworkUtils;
import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignOut extends Operation<Void>
{

	////////////////////////////////////////
	//
	// Fields
	//
	////////////////////////////////////////
    @Inject AuthenticationProvider _authenticationProvider;
	@Inject	EntitlementService 	_entitlementService;
	@Inject	LibraryModel 		_libraryModel;
	@Inject	NetworkUtils 		_networkUtils;
	@Inject PersistenceManager 	_persistenceManager;
	@Inject	SettingsService 	_settingsService; 
	
	////////////////////////////////////////
	//
	// Constructor
	//
	////////////////////////////////////////
    protected SignOut()
    {
        super(true);
    }
	
	////////////////////////////////////////
	//
	// Operation Overrides
	//
	////////////////////////////////////////
    @Override
    public void postConstruct()
    {
    	super.postConstruct();
        
        // Relies on injection having filled _libraryModel before postConstruct runs.
        setOwner(_libraryModel);
    }
    
	@Override
	protected void doWork()	throws Throwable
	{
		boolean shouldPersistLibraryModel = false;
        
        // Logout happens on both paths, before any folio is touched.
        _authenticationProvider.logout();
		        
        if (_settingsService.isAdobeContentViewer())
        {            
            doWorkForAdobeContentViewer();
        }
        else
        {
            // A multimap is used because several folios can share one product id; a repeated
            // product id and folio pair is stored only once.
            Multimap<String,Folio> productIdToFolioMap = HashMultimap.create();

            //Cancel downloads of paid, entitled folios and 
            //create a map of product ids to folios
            for (Folio folio : _libraryModel.getFolios().values())
            {
                // Folios with a null or empty product id are left out of the map, so the steps
                // below neither update nor clear them.
                if (!Strings.isNullOrEmpty(folio.getProductId()))
                {
                    productIdToFolioMap.put(folio.getProductId(), folio);

                    // Only paid folios that are downloading and have an entitlement type get their
                    // download cancelled; free folios keep downloading.
                    if (!folio.isFree() && folio.isDownloading())
                    {
                        if (folio.getEntitlementType() != null)
                        {
                            Operation op = folio.getCurrentStateChangingOperation();
                            // Only download operations are cancelled; other state-changing
                            // operations on the folio continue.
                            if (op != null && op instanceof BaseFolioDownload)
                            {
                                op.cancel();
                            }
                        }
                    }
                }
            }
            
            if (_networkUtils.isOnline())
            {                        
                try
                {
                    // If the service returns null, no folio is updated or cleared and nothing is
                    // persisted by this block.
                    List<Entitlement> entitlements = _entitlementService.getEntitlements();
                    if (entitlements != null)
                    {
                        //Update the folios that still have an entitlement.
                        for (Entitlement entitlement : entitlements)
                        {
                            // Multimap.get returns an empty collection rather than null for an
                            // unknown product id, so the isEmpty check is enough.
                            Collection<Folio> folios = productIdToFolioMap.get(entitlement.productId);
                            if (!folios.isEmpty())
                            {
                                for (Folio folio : folios)
                                {
                                    FolioDescriptor folioDescriptor = new FolioDescriptor();
                                    folioDescriptor.id = folio.getId();
                                    // nullToEmpty turns missing entitlement fields into "", so the
                                    // descriptor never carries null for these three fields.
                                    folioDescriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
                                    folioDescriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
                                    folioDescriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);
                                    // updateWith is called before the OR, so it still runs after
                                    // the flag is already true; once any update reports a change,
                                    // the flag stays true.
                                    shouldPersistLibraryModel = folio.updateWith(_key, folioDescriptor) || shouldPersistLibraryModel;
                                }
                                
                                // Removing the handled id leaves only folios with no current
                                // entitlement for the clearing loop below; a second entitlement
                                // with the same product id then finds an empty collection and is
                                // logged instead.
                                productIdToFolioMap.removeAll(entitlement.productId);
                            }
                            else
                            {
                                DpsLog.e(DpsLogCategory.AUTHENTICATION, "A pending update for folio with product id %scould not complete because the folio could not be found.", entitlement.productId);
                            }
                        }
                        
                        //The map now has all of the folios that did  not get an update.
                        //Clear their entitlements.
                        for (Folio folioNotUpdated : productIdToFolioMap.values())
                        {
                            // Unlike the offline path, this clears every remaining folio whatever
                            // its entitlement type.
                            FolioDescriptor folioDescriptor = new FolioDescriptor();
                            folioDescriptor.id = folioNotUpdated.getId();
                            folioDescriptor.entitlementType = "";
                            shouldPersistLibraryModel = folioNotUpdated.updateWith(_key, folioDescriptor) || shouldPersistLibraryModel;
                        }
                        
                        if (shouldPersistLibraryModel)
                        {
							_libraryModel.persist();
							// Resetting the flag stops the persist at the end of doWork from
							// saving a second time.
							shouldPersistLibraryModel = false;
                        }
                    }
                }                                        
                catch (EntitlementException e)
                {
                	DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
                    // On failure this falls back to the offline behaviour: only integrator
                    // entitlements are cleared and all others are kept.
                    shouldPersistLibraryModel = clearIntegratorEntitlements(productIdToFolioMap.values()) || shouldPersistLibraryModel;
                }
            }
            else
            {
                shouldPersistLibraryModel = clearIntegratorEntitlements(productIdToFolioMap.values()) || shouldPersistLibraryModel;
            }
            
            if (shouldPersistLibraryModel)
            {
            	_libraryModel.persist();
            }
        }
	}
    
    private void doWorkForAdobeContentViewer() throws Throwable
    {
        // Cancel any running downloads, then remove and unpersist any non-installed Folios.
        
        List<Folio> notInstalledFolios = new ArrayList<Folio>();
        for (Folio folio : _libraryModel.getFolios().values())
        {
            Operation op = folio.getCurrentStateChangingOperation();
            // instanceof is false for a null operation, so no separate null check is needed;
            // downloads are cancelled whether the folio is free or paid.
            if (op instanceof BaseFolioDownload)
                op.cancel();
            
            if (! folio.isInstalled())
                notInstalledFolios.add(folio);            
        }
        
        // When every folio is installed, nothing is removed or persisted.
        if (notInstalledFolios.size() > 0)
        {
            // The folios are removed from the model and the model is persisted before each folio's
            // own stored data is unpersisted.
            _libraryModel.removeFolios(_key, notInstalledFolios);
            _libraryModel.persist();
            
            for (Folio folio : notInstalledFolios)
                folio.unpersist();
        }
    }
	
	////////////////////////////////////////
	//
	// Private Methods
	//
	////////////////////////////////////////
	private boolean clearIntegratorEntitlements(Collection<Folio> folios)
	{
		boolean shouldPersistLibraryModel = false;
		//Clear the entitlements of folios entitled through an integrator.
		for (Folio folioNotUpdated : folios)
		{
			// Calling equals on the literal handles a null entitlement type without throwing; the
			// method returns true if any of these updates reported a change.
			if ("integrator".equals(folioNotUpdated.getEntitlementType()))
			{      
				FolioDescriptor folioDescriptor = new FolioDescriptor();
				folioDescriptor.id = folioNotUpdated.getId();
				folioDescriptor.entitlementType = "";
                shouldPersistLibraryModel = folioNotUpdated.updateWith(_key, folioDescriptor) || shouldPersistLibraryModel;
			}
		}
		return shouldPersistLibraryModel;
	}
	
}
