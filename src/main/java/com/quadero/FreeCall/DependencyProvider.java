package com.quadero.FreeCall;

import android.content.Context;

import com.quadero.FreeCall.db.DBOpenHelper;

import org.droidparts.AbstractDependencyProvider;
import org.droidparts.persist.sql.AbstractDBOpenHelper;

/**
 * Named by the manifest's droidparts_dependency_provider, so that every EntityManager uses the
 * one DBOpenHelper.
 */
public class DependencyProvider extends AbstractDependencyProvider {

    /**
     * Created once with the provider, so every call to getDBOpenHelper returns this same helper.
     */
    private final DBOpenHelper mDBOpenHelper;

    public DependencyProvider(Context ctx) {
        super(ctx);
        mDBOpenHelper = new DBOpenHelper(ctx);
    }

    @Override
    public AbstractDBOpenHelper getDBOpenHelper() {
        return mDBOpenHelper;
    }
}
