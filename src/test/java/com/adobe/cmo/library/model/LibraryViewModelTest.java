/*
 * Fills the LibraryModel's folio map with folios built from descriptors, then checks which of them
 * LibraryViewModel shows and in what order. It also covers how the library screen's search field
 * narrows the list, and that the displayed list is rebuilt after a sign-out that completes but not
 * after one that fails. FailingSignOut serves two purposes: its key lets the test update folios
 * and mark one as busy, and its failing work gives a sign-out that does not complete. Every folio
 * is keyed by its id in the model map.
 */
package com.adobe.cmo.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.adobe.cmo.LibraryActivity;
import com.adobe.cmo.MainApplication;
import com.adobe.cmo.R;
import com.adobe.cmo.configuration.SettingsService;
import com.adobe.cmo.library.operation.OperationManager;
import com.adobe.cmo.library.operation.SignOut;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.vo.FolioDescriptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewModelTest
{
    /** A sign-out that fails; it also makes the keys that the folios' mutators take. */
    static class FailingSignOut extends SignOut
    {
        /**
         * Exposes the inherited key, which both updateWith and setCurrentStateChangingOperation
         * require.
         */
        Key key()
        {
            return _key;
        }

        @Override
        protected void doWork() throws Throwable
        {
            throw new Exception("sign-out failed");
        }
    }

    /**
     * The model and the view model come from the application graph, so the folios put here are the
     * ones the view model reads.
     */
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
    private final LibraryModel _libraryModel = _graph.get(LibraryModel.class);
    private final FailingSignOut _failingSignOut = new FailingSignOut();

    /**
     * Starts from a descriptor with every flag false and the product id "com.example." plus the
     * id. The rule then sets only what a case needs, and the folio is applied and stored under its
     * id. A null time gives a null date.
     */
    private Folio put(String id, String title, String number, Long time, Consumer<FolioDescriptor> rule)
    {
        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.id = id;
        descriptor.magazineTitle = title;
        descriptor.folioNumber = number;
        descriptor.productId = "com.example." + id;
        descriptor.date = time == null ? null : new Date(time);
        descriptor.isStage = descriptor.isFree = descriptor.isViewable = descriptor.isInstalled = false;
        rule.accept(descriptor);
        Folio folio = new Folio(id);
        folio.updateWith(_failingSignOut.key(), descriptor);
        _libraryModel.getFolios().put(id, folio);
        return folio;
    }

    private static List<String> ids(List<Folio> folios)
    {
        List<String> ids = new ArrayList<String>();
        for (Folio folio : folios)
        {
            ids.add(folio.getId());
        }
        return ids;
    }

    /**
     * Runs the main looper each round, so work posted there can change the condition. It tries up
     * to 500 times with 10 ms pauses, then asserts the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void filtersAndSortsInBothModes() throws Exception
    {
        put("free", "B", "1", 2000L, d -> d.isFree = true);
        put("undated", "Z", "1", null, d -> d.isViewable = true);
        put("entitled", "B", "1", 3000L, d -> d.entitlementType = "paid");
        put("priced", "a", "9", 2000L, d -> d.price = "$1");
        put("stage", "b", "1", 2000L, d -> d.isStage = d.isViewable = true);
        put("busy", "B", "10", 2000L, d -> {}).setCurrentStateChangingOperation(_failingSignOut.key(), _failingSignOut);
        put("hidden", "B", "1", 2000L, d -> d.entitlementType = "");

        LibraryViewModel viewModel = _graph.get(LibraryViewModel.class);
        viewModel.updateDisplayableFolios();
        // The hidden folio, with an empty entitlement type, is left out. The busy one has no
        // flags, yet it stays because it carries an operation. The undated folio comes first and
        // the 3000 folio is ahead of the 2000 ones.
        assertEquals(Arrays.asList("undated", "entitled", "priced", "stage", "free", "busy"), ids(viewModel.getDisplayableFolios()));

        ((JSONObject) _graph.get(SettingsService.class).get("Viewer")).put("AdobeContentViewer", true);
        // Once the Viewer setting above is on, only the folios marked viewable or free remain.
        viewModel.updateDisplayableFolios();
        assertEquals(Arrays.asList("undated", "stage", "free"), ids(viewModel.getDisplayableFolios()));
    }

    @Test
    public void searchFieldNarrowsTheList() throws Exception
    {
        put("title", "Volume A", "1", null, d -> d.isFree = true);
        put("number", "X", "vol-2", null, d -> d.isFree = true);
        put("product", "Y", "3", null, d -> {
            d.isFree = true;
            d.productId = "com.example.VOL";
        });
        put("other", "Z", "4", null, d -> d.isFree = true);

        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        final ListAdapter adapter = ((ListView) activity.findViewById(R.id.folio_list)).getAdapter();
        // Waits until the adapter lists all four folios, because the list is filled after setup.
        waitFor(() -> adapter.getCount() == 4);
        ((EditText) activity.findViewById(R.id.search_field)).setText("Vol");
        // "Vol" matches the title "Volume A", the number "vol-2" and the product id ending "VOL",
        // so the match ignores case and checks all three fields. Only "other" drops out.
        waitFor(() -> adapter.getCount() == 3);
        // Each item is shown as the title and the number joined by a space.
        assertEquals(Arrays.asList("Volume A 1", "X vol-2", "Y 3"),
            Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
    }

    @Test
    public void rebuildsAfterACompletedSignOutOnly() throws Exception
    {
        final LibraryViewModel viewModel = _graph.get(LibraryViewModel.class);
        // The list is built before "late" is added, so it stays empty until something rebuilds it.
        viewModel.updateDisplayableFolios();
        put("late", "T", "1", null, d -> d.isFree = true);

        final OperationManager operationManager = _graph.get(OperationManager.class);
        _failingSignOut.setOwner(_libraryModel);
        operationManager.start(_failingSignOut);
        waitFor(() -> operationManager.getCurrentOperations().isEmpty());
        // Once the failed operation is gone, the extra pause lets any late rebuild happen, so the
        // empty list shows that no rebuild followed.
        Thread.sleep(300);
        assertTrue(viewModel.getDisplayableFolios().isEmpty());

        assertNotNull(_libraryModel.signOut());
        // A sign-out that completes makes the view model rebuild, and then "late" appears.
        waitFor(() -> ids(viewModel.getDisplayableFolios()).equals(Arrays.asList("late")));
    }
}
