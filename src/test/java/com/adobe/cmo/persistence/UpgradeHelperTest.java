/*
 * Builds a version 1 database by hand under the name com.adobe.cmo.db, with an article table and a
 * folio table, sets its version to 1 and closes it. The test then fetches the application graph
 * and expects LibraryModel to load all three folios. It reads the tables through
 * ApplicationOpenHelper and checks that the version is 7, along with the values in the new folio
 * and article columns.
 */
package com.adobe.cmo.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.library.model.LibraryModel;

import dagger.ObjectGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A version 1 database, opened through the module's helper, is migrated by UpgradeHelper's SQL
 * and its folios load.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest
{
    /**
     * The version 1 article columns in table order. The replace at creation turns them into a
     * backtick-quoted list, which is needed because names such as index are SQL keywords.
     */
    private static final String V1_ARTICLE = "articleScrollPosition,orientations,title,description,author,kicker,"
            + "hasPhoto,hasVideo,hasAudio,hasSlideshow,isAdvertisement,hideFromToc,portraitPages,landscapePages,"
            + "portraitSmoothScrolling,landscapeSmoothScrolling,targetDimensions,formatVersion,targetViewerVersion,"
            + "portraitThumbnail,landscapeThumbnail,tocThumbnail,lastUpdated,alwaysDisplayOverlays,enableZooming,"
            + "collectionData,index,id,folioId,section,downloadSize,uncompressedSize,md5,downloadPriority,"
            + "currentServerVersion,installedVersion,isInstalled,currentStateChangingOperation,tempFile,localStorageId,localRoot";

    @Test
    public void migratesVersion1() throws Exception
    {
        MainApplication app = MainApplication.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase("com.adobe.cmo.db", 0, null);
        old.execSQL("CREATE TABLE `article` (`" + V1_ARTICLE.replace(",", "`,`") + "`, PRIMARY KEY (`localStorageId`));");
        old.execSQL("INSERT INTO `article` (`id`, `folioId`, `title`, `localStorageId`) VALUES ('a1', 'f1', 'Intro', 's1');");
        old.execSQL("CREATE TABLE `folio` (`id` VARCHAR PRIMARY KEY, `magazineTitle`, `folioNumber`, `productId`, `date`, `isStage`, "
                + "`isFree`, `isViewable`, `isInstalled`, `price`, `entitlementType`, `subscriberId`, `subscriberType`, "
                + "`installedVersion` INTEGER, `localRoot` BLOB);");
        // The three folio rows have installedVersion 2, 0 and -1, so ORDER BY installedVersion
        // DESC returns bought, free and gone, in the order of the expected rows.
        old.execSQL("INSERT INTO `folio` (`id`, `isFree`, `entitlementType`, `installedVersion`, `localRoot`) VALUES "
                + "('free', 1, NULL, 0, X'01'), ('bought', 0, 'purchase', 2, X'01'), ('gone', 1, NULL, -1, X'01');");
        old.setVersion(1);
        old.close();

        ObjectGraph graph = app.getApplicationGraph();
        assertEquals(3, graph.get(LibraryModel.class).getFolios().size());

        SQLiteDatabase db = graph.get(ApplicationOpenHelper.class).getReadableDatabase();
        assertEquals(7, db.getVersion());
        Cursor c = db.rawQuery("SELECT `downloadEntitlementType`, `shouldPersist`, `volumeId`, `localRoot`, `isInstantViewable`, "
                + "`priceAmountMicros` FROM `folio` ORDER BY `installedVersion` DESC", null);
        // Each row gives downloadEntitlementType, shouldPersist and volumeId. bought expects
        // purchase and internal, free expects free and internal, gone expects nulls, and all three
        // expect shouldPersist 1.
        String[][] expected = {{"purchase", "1", "internal"}, {"free", "1", "internal"}, {null, "1", null}};
        for (String[] row : expected)
        {
            c.moveToNext();
            assertEquals(row[0], c.getString(0));
            assertEquals(row[1], c.getString(1));
            assertEquals(row[2], c.getString(2));
        }
        // After the loop the cursor is still on the third row, gone, so only that row's localRoot
        // is checked for null.
        assertNull(c.getBlob(3));
        c.close();

        c = db.rawQuery("SELECT `title`, `isTrustedContent`, `shouldPersist`, `volumeId` FROM `article` WHERE `id` = 'a1'", null);
        c.moveToNext();
        assertEquals("Intro", c.getString(0));
        // Column 2 is shouldPersist, which is expected to be 1 on the migrated article.
        assertEquals(1, c.getInt(2));
        c.close();
    }
}
