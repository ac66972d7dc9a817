/*
 * Drives MainActivity end to end under Robolectric against a local company-search server, started
 * once per class as a separate java process. Each test clears both tables and builds a new
 * activity, then acts through helpers. search types a word, clicks the button, runs the started
 * SearchIntentService by hand and returns the search list. favorites and callLog reach the pager
 * pages by fragment order, and menu and click act on rows as a user would. Results come back as
 * bus events, so the main looper is idled after each step before a list is read.
 */
package com.quadero.FreeCall.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadero.FreeCall.R;
import com.quadero.FreeCall.db.CalllogManager;
import com.quadero.FreeCall.db.NumberManager;
import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.service.SearchIntentService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Process sSite;
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;

    /** Starts the company-search stand-in as the README does, and points Config.SERVER_URL at it. */
    @BeforeClass
    public static void startSite() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; the socket is closed right away so
        // the child server can bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the server's single source file with the test JVM's own java launcher, with the
        // port as its only argument; the relative path resolves against the working directory.
        sSite = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CompanySearchSite.java", "" + port).start();
        // Blocks until the server prints its start line, which it does only after start returns,
        // so no search is sent before it listens.
        new BufferedReader(new InputStreamReader(sSite.getInputStream())).readLine();
        System.setProperty("SERVER_URL", "http://127.0.0.1:" + port + "/companysearch.php");
    }

    @AfterClass
    public static void stopSite() {
        // Stops the child process so the server and its port do not outlive the test class.
        sSite.destroy();
    }

    @Before
    public void setUp() {
        // droidparts keeps one database for the whole run: each test starts with empty tables.
        new NumberManager(RuntimeEnvironment.getApplication()).delete().execute();
        new CalllogManager(RuntimeEnvironment.getApplication()).delete().execute();
        // setup() takes the activity through create, start and resume, so the pager's pages are
        // attached before a test runs.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
    }

    @After
    public void tearDown() {
        // Taking the activity down detaches its fragments, and their onDetach calls unregister the
        // bus receivers before the next test builds a new activity.
        mController.pause().stop().destroy();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as a committed fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches as a user does; the test runs the started service, as the host would. */
    private ListView search(String word) {
        ((EditText) mActivity.findViewById(R.id.search_word)).setText(word);
        mActivity.findViewById(R.id.search_button).performClick();
        // Lets the replace transaction run, so the SearchFragment creates its view and starts the
        // service.
        idle();
        // Robolectric records started services without running them, so the intent is taken from
        // the shadow.
        Intent intent = shadowOf(mActivity).getNextStartedService();
        SearchIntentService service = Robolectric.buildService(SearchIntentService.class, intent).create().get();
        // onHandleIntent is protected, so it is called by reflection; the HTTP fetch and parse run
        // on the test thread.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        // Runs whatever the SEARCH_COMPLETE event left queued on the main thread before the list
        // is read.
        idle();
        // findFragmentById gives the fragment now in the container, the one this search just
        // added.
        return list(mActivity.getSupportFragmentManager().findFragmentById(R.id.search_container));
    }

    private static ListView list(Fragment page) {
        return ((ListFragment) page).getListView();
    }

    /** The pager's pages are added first: the favourites, then the call log. */
    private ListView favorites() {
        return list(mActivity.getSupportFragmentManager().getFragments().get(0));
    }

    private ListView callLog() {
        return list(mActivity.getSupportFragmentManager().getFragments().get(1));
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading laid-out children, so it
        // works without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a row's overflow menu and clicks the item with the given id. */
    private static void menu(View row, int itemId) {
        row.findViewById(R.id.secondary_action_icon).performClick();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction returns true only when an item with that id exists and its click
        // was handled.
        assertTrue(popupMenu.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    private static void click(ListView list, int position) {
        // performItemClick reaches the fragment's onListItemClick, as a tap on the row would.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void searchShowsMatchingCompaniesWithReplacementNumbers() {
        ListView list = search("acme");
        // Acme Bank has an 0870, an 0844 and a freephone number: a row each; Acme Insurance one.
        assertEquals(4, list.getAdapter().getCount());
        // The site sends this number spaced out, so the match also checks that the spacing was
        // stripped.
        assertEquals("08441234567", text(row(list, 1), R.id.original_number));
        assertEquals("01611234567", text(row(list, 1), R.id.replacement_number));
        assertEquals("02071234567", text(row(list, 3), R.id.replacement_number));
        assertTrue(text(row(list, 3), R.id.company_name).contains("Insurance"));
    }

    @Test
    public void searchWithoutResultsShowsNoRows() {
        assertEquals(0, search("nosuchcompany").getAdapter().getCount());
        // An empty word gets a page without the results table.
        assertEquals(0, search("").getAdapter().getCount());
    }

    @Test
    public void clickingResultCallsReplacementAndLogsCall() {
        click(search("insurance"), 0);
        Intent call = shadowOf(mActivity).getNextStartedActivity();
        // ACTION_CALL with the replacement number shows the call went to the cheaper number, not
        // the original.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02071234567", call.getDataString());
        List<CallLog> logs = new CalllogManager(mActivity).readAll(new CalllogManager(mActivity).select());
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).company.contains("Insurance"));
        assertNotNull(logs.get(0).time);
        // The call-log page reloads only once CALL_LOG_UPDATED is handled, hence the idle before
        // counting.
        idle();
        assertEquals(1, callLog().getAdapter().getCount());
    }

    @Test
    public void callingNumberThatIsItsOwnReplacementLogsNothing() {
        click(search("sunrise"), 0);
        // The dialled number is the freephone one, and the zero count below shows no call-log row
        // was written.
        assertEquals("tel:08001112222", shadowOf(mActivity).getNextStartedActivity().getDataString());
        assertEquals(0, new CalllogManager(mActivity).select().count());
    }

    @Test
    public void favouriteSavedFromSearchIsListedThenRemoved() {
        menu(row(search("insurance"), 0), R.id.action_search_item_to_favorite);
        assertEquals(1, favorites().getAdapter().getCount());
        assertEquals("02071234567", text(row(favorites(), 0), R.id.replacement_number));

        // Removal goes through the favourite row's own menu, and the count drops back to 0 once
        // the list reloads.
        menu(row(favorites(), 0), R.id.action_favorite_remove);
        assertEquals(0, favorites().getAdapter().getCount());
    }

    @Test
    public void sharingRowOffersCompanyAndReplacement() {
        menu(row(search("insurance"), 0), R.id.action_search_item_share);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser intent carries the intent it offers in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Insurance") && body.contains("02071234567"));
    }

    @Test
    public void deletedCallLogEntryIsGone() {
        click(search("insurance"), 0);
        // Lets the call-log page reload so row 0 exists before its menu is opened.
        idle();
        menu(row(callLog(), 0), R.id.action_call_log_delete);
        assertEquals(0, callLog().getAdapter().getCount());
        assertEquals(0, new CalllogManager(mActivity).select().count());
    }
}
