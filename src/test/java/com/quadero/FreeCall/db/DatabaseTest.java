/*
 * Checks two storage rules against the droidparts database under Robolectric.
 * CalllogManager.create replaces whatever time the CallLog carries with its own stamp. Saving the
 * same favourite twice through NumberActionHelp leaves one Number row.
 */
package com.quadero.FreeCall.db;

import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.ui.MainActivity;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a newly set-up
     * MainActivity as its context.
     */
    private final MainActivity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Before
    public void clearTables() {
        // droidparts keeps one database for the whole run: each test starts with empty tables.
        new NumberManager(mActivity).delete().execute();
        new CalllogManager(mActivity).delete().execute();
    }

    @Test
    public void createStampsTheTime() {
        CallLog callLog = new CallLog();
        callLog.company = "Acme";
        callLog.original_number = "08701234567";
        callLog.replacement_number = "01611234567";
        // A value that cannot match the pattern below, so a pass proves create overwrote it.
        callLog.time = "set by caller";
        CalllogManager calllogManager = new CalllogManager(mActivity);
        assertTrue(calllogManager.create(callLog));
        String time = calllogManager.read(callLog.id).time;
        // Expects three two-digit fields joined by colons, a space, then two two-digit fields and
        // a four-digit year joined by slashes; time is the message, so a failure shows the stored
        // value.
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void favouriteSavedTwiceIsStoredOnce() {
        NumberActionHelp.saveNumberToFavorite(mActivity, "Acme", "08701234567", "01611234567");
        NumberActionHelp.saveNumberToFavorite(mActivity, "Acme", "08701234567", "01611234567");
        // The second save must not add a row, whether it fails on the unique original_number or is
        // skipped first.
        assertEquals(1, new NumberManager(mActivity).select().count());
    }
}
