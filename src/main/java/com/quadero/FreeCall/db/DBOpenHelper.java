/*
 * Opens the database file named by DB_FILE at version DB_VER and declares tables for CallLog and
 * Number entities. onUpgrade calls dropTables and then onCreate to build the tables again.
 */
package com.quadero.FreeCall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.model.Number;

import org.droidparts.persist.sql.AbstractDBOpenHelper;

public class DBOpenHelper extends AbstractDBOpenHelper {

	private final static String DB_FILE = "freecall";
	private final static int DB_VER = 1;

	public DBOpenHelper(Context ctx) {
		super(ctx, DB_FILE, DB_VER);
	}

	@Override
	protected void onCreateTables(SQLiteDatabase db) {
		createTables(db, CallLog.class);
		createTables(db, Number.class);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		dropTables(db);
		onCreate(db);
	}

}
