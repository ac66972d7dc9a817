/*
 * Gives database access to stored Number entities, used as favourites, with no added behaviour.
 */
package com.quadero.FreeCall.db;

import android.content.Context;

import com.quadero.FreeCall.model.Number;

import org.droidparts.persist.sql.EntityManager;

public class NumberManager extends EntityManager<Number>
{

	public NumberManager(Context ctx) {
		super(Number.class, ctx);
	}

}
