/*
 * Adds two folios to the injected LibraryModel and persists them. It then reads them back through
 * a new LibraryModel after clearing ModelObjectCache, so the load has to come from the database.
 * One folio carries descriptor fields, to show they survive the round trip; the other is then
 * unpersisted and must not return.
 */
package com.adobe.cmo.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.library.model.LibraryModel;
import com.adobe.cmo.library.operation.Operation;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.vo.FolioDescriptor;
import com.adobe.cmo.signal.SignalFactory;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's folios go to the database on persist and leave it on unpersist, as the next load
 * shows; the folio table is made on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceManagerTest
{
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    @Test
    public void persistsAndUnpersistsFolios() throws Exception
    {
        LibraryModel model = _graph.get(LibraryModel.class);
        // The library must start empty, so that the loaded key set holds exactly the two ids added
        // here.
        assertEquals(0, model.getFolios().size());

        // The test lives in another package, so it reads _key inside the anonymous subclass and
        // copies it into the field key, which it reads once construction is done.
        Operation.Key key = new Operation<Void>(false)
        {
            final Key key = _key;

            @Override
            protected void doWork() {}
        }.key;
        Folio kept = new Folio("kept");
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.magazineTitle = "Spring";
        descriptor.isFree = true;
        kept.updateWith(key, descriptor);
        Folio dropped = new Folio("dropped");
        model.addFolios(key, Arrays.asList(kept, dropped));
        model.persist();

        Map<String, Folio> loaded = nextLoad();
        assertEquals(new TreeSet<String>(Arrays.asList("kept", "dropped")), loaded.keySet());
        // A different instance shows the folio was rebuilt from stored rows, not served from the
        // cache that nextLoad cleared.
        assertNotSame(kept, loaded.get("kept"));
        assertEquals("Spring", loaded.get("kept").getMagazineTitle());
        assertTrue(loaded.get("kept").isFree());

        dropped.unpersist();
        assertEquals("[kept]", nextLoad().keySet().toString());
    }

    /** The folios a new model loads, read from the database rather than the model cache. */
    private Map<String, Folio> nextLoad()
    {
        _graph.get(ModelObjectCache.class).clearAll();
        return new LibraryModel(new SignalFactory(), _graph.get(PersistenceManager.class)).getFolios();
    }
}
