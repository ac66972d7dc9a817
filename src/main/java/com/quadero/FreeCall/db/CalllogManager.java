/*
 * Stores and deletes call log entries. create stamps every entry with the current local time as
 * text before the superclass inserts it.
 */
package com.quadero.FreeCall.db;

import android.content.Context;
import android.text.format.Time;

import com.quadero.FreeCall.model.CallLog;

import org.droidparts.persist.sql.EntityManager;

public class CalllogManager extends EntityManager<CallLog> {

	public CalllogManager(Context ctx) {
		super(CallLog.class, ctx);
	}

	@Override
	public boolean create(CallLog item) {
		Time now = new Time();
		now.setToNow();

		// The pattern gives hours:minutes:seconds followed by day/month/year, with the hour on a
		// 24-hour clock.
		item.time = now.format("%H:%M:%S %d/%m/%Y");
		return super.create(item);
	}

}
