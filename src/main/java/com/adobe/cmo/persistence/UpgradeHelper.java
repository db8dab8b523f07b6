/*
 * Runs one-time work when the app starts on a new viewer version or database schema. upgradeViewer
 * compares the version stored under "oldViewerVersion" in "UpgradePrefs" with the running one,
 * queues entitlement work for older versions and then saves the current version. It also schedules
 * file cleanups on the background executor, each guarded by its own done flag in the same
 * preferences. upgradeDatabase migrates the SQLite schema step by step from an integer version.
 * Both methods check for a "cleanDataOnFirstUpgrade" asset under "library", and when it is present
 * they wipe stored files and drop the content tables.
 */
package com.adobe.cmo.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.entitlement.EntitlementService;
import com.adobe.cmo.utils.FileUtils;
import com.adobe.cmo.utils.SharedPreferencesFactory;
import com.adobe.cmo.utils.Version;
import com.adobe.cmo.utils.concurrent.BackgroundExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

//When the viewer is upgraded from an older version, depending on
//that version the following are queued:
//
//1. Reregister device.
//
//2. Re-authenticate

@Singleton
public class UpgradeHelper {


	@Inject
	SharedPreferencesFactory _sharedPreferencesFactory;

	@Inject
	EntitlementService _entitlementService;
	
	@Inject 
	FileUtils _fileUtils;
	
	@Inject
	BackgroundExecutor _backgroundExecutor;
	
	/**
	 * Example: a stored 31.2 queues both device reregistration and authentication, a stored 31.3
	 * queues only authentication, and a stored 31.4 or later only records the new version. The
	 * cleanups are requested on every call, but each runs at most until its flag is written.
	 */
	public void upgradeViewer() {

		Version newVersion = MainApplication.VIEWER_VERSION;
		Version oldVersion = getOldVersion();
		
		cleanUpLegacyViewerFoliosIfNeeded();
		boolean cleanDB = false;
		// If the asset listing throws IOException, the exception is swallowed, cleanDB stays false
		// and nothing is wiped.
		try {
			cleanDB = Arrays.asList(MainApplication.getAppContext().getAssets().list("library")).contains("cleanDataOnFirstUpgrade");
		} catch (IOException e) {
			
		}
		
		if(cleanDB) {
			cleanUpAbrilFoliosIfNeeded();
		}

		if (!oldVersion.equals(newVersion)) {
			// A stored 0.0.0 with no entitlement ticket counts as a fresh install. With a ticket
			// it means an install from before version tracking, so it takes the upgrade path,
			// where 0.0.0 is below both thresholds and both requests are queued.
			if (oldVersion.equals(new Version(0,0,0)) && !oldPreferencesFound()) {
				// Fresh install
				setCurrentVersion();
			}
			else {

				// Upgraded from a version before 31.3
				if (oldVersion.compareTo(new Version(31, 3)) < 0) {
					_entitlementService.queueReregisterDevice();
				}

				// Upgraded from a version before 31.4
				if (oldVersion.compareTo(new Version(31, 4)) < 0) {
					_entitlementService.queueAuthenticate();
				}

				// The version is saved only after queuing, so a later launch on the same version
				// skips the whole block.
				setCurrentVersion();
			}
		}
	}

	/**
	 * Each block runs when oldVersion is below its step and the blocks run in ascending order, so
	 * the steps add up. Example: oldVersion 3 runs the steps for below 4, 5 and 6, and also the
	 * final drop when the asset flag is set. Missing tables are skipped, because an ALTER on a
	 * missing table would throw.
	 */
	public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (oldVersion < 2) {
			// Remove NOT NULL on article primary key
			if (tableExists(db, "article")) {
				// SQLite cannot drop a NOT NULL constraint in place, so the table is rebuilt:
				// create a copy without it, copy the rows, drop the old table and rename the copy.
				db.execSQL("CREATE TABLE `article_temp` " +
						"(`articleScrollPosition` BLOB , `orientations` VARCHAR , `title` VARCHAR , " +
						"`description` TEXT , `author` VARCHAR , `kicker` VARCHAR , " +
						"`hasPhoto` SMALLINT , `hasVideo` SMALLINT , `hasAudio` SMALLINT , " +
						"`hasSlideshow` SMALLINT , `isAdvertisement` SMALLINT , `hideFromToc` SMALLINT , " +
						"`portraitPages` INTEGER , `landscapePages` INTEGER , `portraitSmoothScrolling` SMALLINT , " +
						"`landscapeSmoothScrolling` SMALLINT , `targetDimensions` BLOB , `formatVersion` BLOB , " +
						"`targetViewerVersion` BLOB , `portraitThumbnail` VARCHAR , `landscapeThumbnail` VARCHAR , " +
						"`tocThumbnail` VARCHAR , `lastUpdated` VARCHAR , `alwaysDisplayOverlays` SMALLINT , " +
						"`enableZooming` SMALLINT , `collectionData` TEXT , `index` INTEGER , " +
						"`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , " +
						"`uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , " +
						"`installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , " +
						"`tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , " +
						"PRIMARY KEY (`localStorageId`) );");

				// SELECT * fills columns by position, so the column order in article_temp must
				// match the old article table exactly.
				db.execSQL("INSERT INTO `article_temp` SELECT * FROM `article`;");

				db.execSQL("DROP TABLE `article`;");

				db.execSQL("ALTER TABLE `article_temp` RENAME TO `article`;");
			}

			// Remove NOT NULL on otherfoliopart primary key
			if (tableExists(db, "otherfoliopart")) {
				db.execSQL("CREATE TABLE `otherfoliopart_temp` " +
						"(`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , " +
						"`downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , " +
						"`downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , " +
						"`isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , " +
						"`localStorageId` VARCHAR , `localRoot` BLOB , " +
						"PRIMARY KEY (`localStorageId`) );");

				db.execSQL("INSERT INTO `otherfoliopart_temp` SELECT * FROM `otherfoliopart`;");

				db.execSQL("DROP TABLE `otherfoliopart`;");

				db.execSQL("ALTER TABLE `otherfoliopart_temp` RENAME TO `otherfoliopart`;");
			}
			
			// partdownload is dropped and not recreated.
			db.execSQL("DROP TABLE IF EXISTS `partdownload`;");
		}
		
		if(oldVersion < 3) {
			if(tableExists(db, "folio")) {
				db.execSQL("ALTER TABLE `folio` ADD COLUMN `isInstantViewable` SMALLINT;");
				db.execSQL("ALTER TABLE `folio` ADD COLUMN `storeDescription` TEXT;");
			}
		}
		
		if( oldVersion < 4) {
			
			if(tableExists(db, "article")) {
				db.execSQL("ALTER TABLE `article` ADD COLUMN `isTrustedContent` SMALLINT;");
			}
			
			if(tableExists(db, "folio")) {
				db.execSQL("ALTER TABLE `folio` ADD `downloadEntitlementType` VARCHAR;");
				// isFree 1 gives 'free', and 0 copies entitlementType. Any other isFree value,
				// including NULL, gives NULL because the CASE has no ELSE. Only rows with
				// installedVersion above -1 change.
				db.execSQL("UPDATE `folio` SET `downloadEntitlementType` = CASE `isFree` WHEN 1 THEN 'free' WHEN 0 THEN `entitlementType` END WHERE `installedVersion` > -1;");
			}
		}

		if( oldVersion < 5) {
			if(tableExists(db, "folio")) {
				db.execSQL("ALTER TABLE `folio` ADD `priceAmountMicros` VARCHAR;");
				db.execSQL("ALTER TABLE `folio` ADD `priceCurrencyCode` VARCHAR;");
			}
		}
		
		if(oldVersion < 6) {
			if(tableExists(db, "folio")) {
				// add the shouldPersist column to the folio table
				db.execSQL("ALTER TABLE `folio` ADD `shouldPersist` SMALLINT;"); 
				// set all shouldPersist to true
				db.execSQL("UPDATE `folio` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `folio` ADD `volumeId` VARCHAR;");
				// Rows that are not installed (installedVersion -1) lose their localRoot, and
				// installed rows are marked as stored on the 'internal' volume.
				db.execSQL("UPDATE `folio` SET `localRoot` = NULL WHERE `installedVersion` == -1;");
				db.execSQL("UPDATE `folio` SET `volumeId` = 'internal' WHERE `installedVersion` > -1;");
			}
			
			if(tableExists(db, "article")) {
				db.execSQL("ALTER TABLE `article` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `article` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `article` ADD `volumeId` VARCHAR;");
			}
			
			if(tableExists(db, "section")) {
				db.execSQL("ALTER TABLE `section` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `section` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `section` ADD `volumeId` VARCHAR;");
			}
			
			if(tableExists(db, "otherfoliopart")) {
				db.execSQL("ALTER TABLE `otherfoliopart` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `otherfoliopart` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `otherfoliopart` ADD `volumeId` VARCHAR;");
			}
			
		}
		
		// The same asset check as in upgradeViewer decides whether the final block drops every
		// content table.
		boolean cleanDB = false;
		try {
			cleanDB = Arrays.asList(MainApplication.getAppContext().getAssets().list("library")).contains("cleanDataOnFirstUpgrade");
		} catch (IOException e) {
			
		}
		
		
		// Needs to be last.  If added after new stuff, the added stuff will be overwritten.
		
		if(oldVersion < 7 && cleanDB) {
			// dropping all the tables instead of recreating them
			db.execSQL("DROP TABLE IF EXISTS `folio`;");
			db.execSQL("DROP TABLE IF EXISTS `article`;");
			db.execSQL("DROP TABLE IF EXISTS `otherfoliopart`;");
			db.execSQL("DROP TABLE IF EXISTS `section`;");
			db.execSQL("DROP TABLE IF EXISTS `foliodownload`;");
			db.execSQL("DROP TABLE IF EXISTS `sectiondownload`;");
			db.execSQL("DROP TABLE IF EXISTS `folioupdate`;");
			db.execSQL("DROP TABLE IF EXISTS `folioarchive`;");
			db.execSQL("DROP TABLE IF EXISTS `sectionupdate`;");
			db.execSQL("DROP TABLE IF EXISTS `subscription`;");
			db.execSQL("DROP TABLE IF EXISTS `foliopreviewrecord`;");
		}
	}

	/**
	 * Only a null ticket means not found, so a stored empty string still counts as old
	 * preferences.
	 */
	private boolean oldPreferencesFound() {

		SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE);
		String entitlementTicket = prefs.getString("entitlementTicket", null);
		if(entitlementTicket != null) {
			return true;
		}
		return false;
	}

	private Version getOldVersion() {

		SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		// When no version has ever been saved, the "0.0.0" default is parsed, and upgradeViewer
		// relies on that value to detect a fresh install.
		return Version.fromString(prefs.getString("oldViewerVersion", "0.0.0"));
	}

	private void setCurrentVersion() {

		SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("oldViewerVersion", MainApplication.VIEWER_VERSION.toString());
		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
	}

	/**
	 * Looks the name up in sqlite_master with a bound parameter. Any schema object with that name,
	 * such as an index or view, also counts. The cursor is closed on both paths.
	 */
	private boolean tableExists(SQLiteDatabase db, String tableName) {

		Cursor cursor = db.rawQuery("SELECT `name` FROM `sqlite_master` WHERE `name` = ?;", new String[] {tableName});
		if(cursor != null) {
			if(cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	/**
	 * Deletes the .library, .previews and .temp directories under the external files directory,
	 * then records that the cleanup is done.
	 */
	protected Runnable _cleanUpLegacyFolios = new Runnable() {

		@Override
		public void run() {

			SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
			File filesDir = MainApplication.getAppContext().getExternalFilesDir(null);

			String[] dirNames = new String[] {".library", ".previews", ".temp"};
			File dirFile;

			for(int i = 0; i < dirNames.length; i++) {
				dirFile = _fileUtils.createFile(filesDir, dirNames[i]);
				// Only existing directories are deleted, so a plain file with one of these names
				// is left in place.
				if(dirFile.exists() && dirFile.isDirectory()) {
					_fileUtils.recursiveDelete(dirFile, null);
				}
			}

			SharedPreferences.Editor editor = prefs.edit();
			// The flag is written after the deletions, so a run that stops early is repeated on a
			// later launch.
			editor.putBoolean("cleanUpLegacyFoliosDone", true);
			editor.apply();
		}
	};

	/**
	 * The flag is written only when the runnable finishes, so a second call made before that
	 * queues the cleanup again.
	 */
	protected void cleanUpLegacyViewerFoliosIfNeeded() {

		SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		boolean cleanUpLegacyFoliosDone = prefs.getBoolean("cleanUpLegacyFoliosDone", false);

		if(!cleanUpLegacyFoliosDone) {
			_backgroundExecutor.execute(_cleanUpLegacyFolios);
		}
	}
	
	/**
	 * Deletes the whole external files directory and the cache directory, not only specific
	 * folders, then records that the cleanup is done.
	 */
	protected Runnable _cleanUpAbrilFolios = new Runnable() {

		@Override
		public void run() {
			SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
			File externalFolder = MainApplication.getAppContext().getExternalFilesDir(null);
			File cacheDir = MainApplication.getAppContext().getCacheDir();
			
			_fileUtils.recursiveDelete(externalFolder, null);
			_fileUtils.recursiveDelete(cacheDir, null);
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("cleanUpAbrilFoliosDone", true);
			editor.apply();
		}
	};
	
	
	/**
	 * Same guard as the legacy cleanup, using the separate "cleanUpAbrilFoliosDone" flag.
	 * upgradeViewer calls it only when the asset flag is present.
	 */
	protected void cleanUpAbrilFoliosIfNeeded() {
		SharedPreferences prefs = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		boolean cleanUpAbrilFoliosDone = prefs.getBoolean("cleanUpAbrilFoliosDone", false);
		
		if(!cleanUpAbrilFoliosDone) {
			_backgroundExecutor.execute(_cleanUpAbrilFolios);
		}
	}
}
