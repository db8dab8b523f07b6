/*
 * ORMLite open helper for one fixed SQLite database, configured from a raw resource. It allows
 * only one instance per process. It also registers custom persisters for two enum types, creates
 * no tables itself, and passes schema upgrades to the injected UpgradeHelper.
 */
package com.adobe.cmo.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.adobe.cmo.R;
import com.adobe.cmo.persistence.datatypes.FolioPartType;
import com.adobe.cmo.persistence.datatypes.OperationType;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper
{
	/**
	 * Raising this makes the next open call onUpgrade with the stored version and this one.
	 */
	private static final int DATABASE_VERSION = 7;
	private static final String DATABASE_NAME = "com.adobe.cmo.db";

	/**
	 * Counts successful constructions across the process; it is never decremented after success.
	 */
	private static final AtomicInteger _instanceCount = new AtomicInteger(0);

	@Inject
	UpgradeHelper _upgradeHelper;
	
	@Inject
	public ApplicationOpenHelper(final Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		
		// A second construction moves the count from 1 to 2. The count is then rolled back to 1
		// before throwing, so the first instance's slot is kept.
		if(_instanceCount.incrementAndGet() != 1)
		{
			_instanceCount.decrementAndGet();
			throw new IllegalStateException("Only one instance of ApplicationOpenHelper should exist. Use Dagger Injection!");
		}

		// Add custom persistence mapping for enums
		DataPersisterManager.registerDataPersisters(FolioPartType.getSingleton());
		DataPersisterManager.registerDataPersisters(OperationType.getSingleton());
	}

	/**
	 * Left empty; PersistenceManager.createDao creates each table on demand instead.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		// Depends on _upgradeHelper, which the injection adapter sets right after construction.
		_upgradeHelper.upgradeDatabase(sqLiteDatabase, oldVersion, newVersion);
	}
}
