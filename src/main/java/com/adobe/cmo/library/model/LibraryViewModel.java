package com.adobe.cmo.library.model;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.operation.FolioArchive;
import com.adobe.cmo.library.operation.FolioDownload;
import com.adobe.cmo.library.operation.FolioDownloadProgress;
import com.adobe.cmo.library.operation.LibraryUpdate;
import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.library.operation.OperationManager;
import com.adobe.cmo.library.operation.SignOut;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.PropertyChange;
import com.adobe.cmo.signal.Signal;
import com.adobe.cmo.signal.SignalFactory;
import com.adobe.cmo.utils.RenditionUtils;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton view model that holds the filtered, sorted folio list for the library view and signals
 * listeners whenever that list changes.
 */
@Singleton
public class LibraryViewModel
{
    /////////
    // Injected
    @Inject
    LibraryModel             _libraryModel;
    @Inject
    BackgroundExecutor       _executor;
    @Inject
    RenditionUtils           _renditionUtils;
    @Inject
    SettingsService          _settingsService;
    @Inject
    OperationManager         _operationManager;
    
    /////////
    // field
    private List<Folio>      _displayableFolios   = null;
    private String           _filterConstraint = null;
    
    /**
     * When the model's current state-changing operation changes, a handler is attached to its
     * work-done signal, so the list is rebuilt once the operation finishes rather than while it
     * runs.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
    {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changeList)
        {
            for (PropertyChange<LibraryModel> change : changeList)
            {
                // if the library is being updated, listen for when the operation is complete
                if (change.getPropertyName().equals("currentStateChangingOperation"))
                {
                    Operation updateOp = _libraryModel.getCurrentStateChangingOperation();
                    // instanceof is false for null, so nothing is attached when the operation is
                    // cleared.
                    if ((updateOp instanceof LibraryUpdate) || (updateOp instanceof SignOut))
                    {
                        updateOp.getWorkDoneSignal().addOnce(_updateDoneHandler);
                    }
                }
            }
        }
    };
    
    /**
     * Rebuilds only after a successful update or sign-out; a failed operation leaves the current
     * list as it is.
     */
    private final Signal.Handler<Operation<Void>> _updateDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> parameter)
        {
            // don't try and filter folios if an error has occurred
            if (parameter.getThrowable() == null)
            {
                updateDisplayableFoliosAsync();
            }
        }
    };
    
    private final Signal.Handler<Operation<FolioDownloadProgress>> _folioDownloadDoneHandler = new Signal.Handler<Operation<FolioDownloadProgress>>()
    {
        @Override
        public void onDispatch(Operation<FolioDownloadProgress> parameter)
        {
            // nothing to do
        }
    };
    
    private final Signal.Handler<Operation<Void>> _folioArchiveDoneHandler = new Signal.Handler<Operation<Void>>()
    {
        @Override
        public void onDispatch(Operation<Void> parameter)
        {
            // nothing to do
        }
    };
    
    private final Signal.Handler<List<Operation<?>>> _operationAddedHandler = new Signal.Handler<List<Operation<?>>>()
    {
        @Override
        public void onDispatch(List<Operation<?>> operations)
        {
            // Throws IndexOutOfBoundsException on an empty list. Only the first operation in a
            // dispatch gets a removed-signal handler.
            Operation<?> op = operations.get(0);
            if(op != null)
            {
                if (op instanceof FolioDownload)
                {
                    ((FolioDownload)op).getRemovedSignal().add(_folioDownloadDoneHandler);
                }
                else if(op instanceof FolioArchive)
                {
                    ((FolioArchive)op).getRemovedSignal().add(_folioArchiveDoneHandler);
                }
            }
        }
    };
    
    /**
     * Order: folios with no date first, then newest to oldest. Ties go to the magazine title, then
     * the folio number, both case-insensitive with nulls first. Numbers compare as text, so "10"
     * sorts before "9".
     */
    public final Comparator<Folio> _folioComparator = new Comparator<Folio>()
    {
        @Override
        public int compare(Folio folio1, Folio folio2)
        {
            Date date1 = folio1.getDate();
            Date date2 = folio2.getDate();
            int dateComparison = 0;
            int magazineNameComparison = 0;
            int folioNumberComparison = 0;
            int productTypeComparison = 0;
            if (date1 == null && date2 == null)
            {
                dateComparison = 0;
            }
            else if (date1 == null)
            {
                dateComparison = -1;
            }
            else if (date2 == null)
            {
                dateComparison = 1;
            }
            else
            {
                // compare the dates
                dateComparison = date1.compareTo(date2);
                // larger dates should be first so reverse the order by
                // multiplying by -1
                dateComparison *= -1;
            }
            
            if (dateComparison == 0)
            {
                String magazineName1 = folio1.getMagazineTitle();
                String magazineName2 = folio2.getMagazineTitle();
                if (magazineName1 == null && magazineName2 == null)
                {
                    magazineNameComparison = 0;
                }
                else if (magazineName1 == null)
                {
                    magazineNameComparison = -1;
                }
                else if (magazineName2 == null)
                {
                    magazineNameComparison = 1;
                }
                else
                {
                    // compare the names without case sensitivity
                    magazineNameComparison = magazineName1.compareToIgnoreCase(magazineName2);
                }
                
                if (magazineNameComparison == 0)
                {
                    String folioNumber1 = folio1.getFolioNumber();
                    String folioNumber2 = folio2.getFolioNumber();
                    if (folioNumber1 == null && folioNumber2 == null)
                    {
                        folioNumberComparison = 0;
                    }
                    else if (folioNumber1 == null)
                    {
                        folioNumberComparison = -1;
                    }
                    else if (folioNumber2 == null)
                    {
                        folioNumberComparison = 1;
                    }
                    else
                    {
                        // compare folio numbers without case sensitivity
                        folioNumberComparison = folioNumber1.compareToIgnoreCase(folioNumber2);
                    }
                    
                    if (folioNumberComparison == 0)
                    {
                        Boolean productType1 = folio1.isStage();
                        Boolean productType2 = folio2.isStage();
                        
                        // Stage folios come first, because Boolean orders false before true and
                        // the operands here are swapped.
                        productTypeComparison = productType2.compareTo(productType1);
                    }
                    else
                    {
                        return folioNumberComparison;
                    }
                }
                else
                {
                    return magazineNameComparison;
                }
            }
            else
            {
                return dateComparison;
            }
            return productTypeComparison;
        }
        
    };
    
    /**
     * Signal through which the ViewModel communicates that its properties have
     * changed
     */
    private final SignalFactory.SignalImpl<Void> _changedSignal;
    
    /**
     * Constructor for {@link LibraryViewModel}. A new library view model should
     * always be created via dependency injection. (Note that the dependency
     * injection framework will enforce the singleton pattern using the
     * {@link Singleton} annotation.)
     */
    @Inject
    public LibraryViewModel(SignalFactory signalFactory, LibraryModel libraryModel)
    {
        // Must run first: the next line reads _operationManager, which stays null until the graph
        // has injected the fields.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _operationManager.getCurrentOperations().getAddSignal().add(_operationAddedHandler);
        _changedSignal = signalFactory.createSignal();
        libraryModel.getChangedSignal().add(_changeHandler);
    }
    
    /**
     * Signal through which the ViewModel communicates that its properties have
     * changed
     */
    public SignalFactory.SignalImpl<Void> getChangedSignal()
    {
        return _changedSignal;
    }
    
    /**
     * Updates the property in this view model on the background executor
     */
    public void updateDisplayableFoliosAsync()
    {
        // Both the list and the changed signal are then updated on the executor thread, not the
        // caller's.
        _executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                updateDisplayableFolios();
            }
        });
    }
    
    /**
     * Updates the property in this view model
     */
    public void updateDisplayableFolios()
    {
        // The filter is read once through the synchronized getter, so the whole pass uses a single
        // value.
        String filter = this.getFilterConstraint();
        // Works on a copy, so removing and sorting never touch the model's folio map.
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().values());
        
        Iterator<Folio> folioIterator = folios.iterator();
        while(folioIterator.hasNext())
        {
            Folio folio = folioIterator.next();
            
            //If we are using the ADB for viewing, filter the folio list down to only free or viewable folios.
            if (_settingsService.isAdobeContentViewer())
            {
                // In content-viewer mode only free or viewable folios that match the filter are
                // kept. In-progress, entitled or priced folios are dropped here.
                if (!(folio.isFree() || folio.isViewable()) || !folioMatchesConstraint(folio, filter))
                {
                    folioIterator.remove();
                }
            }
            
            //If not using the ADB, keep viewable, in-progress, free, entitled or priced folios.
            else if ((folio.isViewable() || folio.getCurrentStateChangingOperation() != null || folio.isFree() || 
                !Strings.isNullOrEmpty(folio.getEntitlementType()) || !Strings.isNullOrEmpty(folio.getPrice())) && 
                folioMatchesConstraint(folio, filter))
            {
                //Don't remove!
            }
            
            //Else, we will not allow the download and we must remove it from the list.
            else
            {
                // Reached when none of the keep conditions hold or the folio fails the filter.
                folioIterator.remove();
            }
        }
        
        // Sorted before the comparison, so a change in order alone also counts as a change.
        Collections.sort(folios, _folioComparator);
        
        // List.equals compares elements in order. The signal fires only on a real change, and
        // always on the first run, because the field starts as null.
        if (!folios.equals(_displayableFolios))
        {
            _displayableFolios = folios;
            // The signal carries no payload; listeners must call getDisplayableFolios.
            _changedSignal.dispatch(null);
        }
    }
    
    /**
     * Checks if the folio match the search constraint given as a parameter in
     * the search box.
     * 
     * @param folio
     *            contains the folio data we use to query the parameter string.
     * @param constraint
     *            holds the search constraint.
     */
    private boolean folioMatchesConstraint(Folio folio, CharSequence constraint)
    {
        // A null or empty constraint matches every folio.
        if (constraint == null || constraint.length() == 0)
        {
            return true;
        }
        else
        {
            // Case-insensitive substring match on title, folio number or product id, using the
            // default locale; a null field never matches. Example: "vol" matches the title "Volume
            // 3".
            String constraintString = constraint.toString().toUpperCase();
            
            if ((folio.getMagazineTitle() != null && folio.getMagazineTitle().toUpperCase()
                .contains(constraintString)) || (folio.getFolioNumber() != null && folio.getFolioNumber()
                    .toUpperCase().contains(constraintString)) || (folio.getProductId() != null && folio.getProductId()
                        .toUpperCase().contains(constraintString)))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    
    /**
     * Return the list of {@link Folio}s that should be displayed.
     */
    public List<Folio> getDisplayableFolios()
    {
        // Null until the first update has run.
        return _displayableFolios;
    }
    
    /**
     * Return the constraint that (further) filters the list of {@link Folio}s
     * that should be displayed.
     * 
     * @return The constraint to filter by.
     */
    public synchronized String getFilterConstraint()
    {
        // Synchronized with the setter, because the background refresh reads the filter through
        // this method.
        return _filterConstraint;
    }
    
    /*
     * Sets the constraint used to filter the folios in the library view.
     */
    public synchronized void setFilterConstraint(String filterConstraintArg)
    {
        // Does not refresh the list; callers must run updateDisplayableFolios or its async form
        // afterwards.
        _filterConstraint = filterConstraintArg;
    }
}
