/*
 * Robolectric tests of the locations screen, run against the local server that setUp starts before
 * building the activity and waiting for the list to show three rows. Most tests work from that
 * loaded list: they read row titles, tap rows and read which screen Robolectric records as
 * started, or check the "Location Closed!" dialog. Others call swap on the adapter directly, or
 * push values into the view model's LiveData, to reach empty, removed and error states without the
 * network. The opening-hours test builds one-row lists from hours worked out against the current
 * clock.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import static com.galdevan.squareloyalty.TestSupport.click;
import static com.galdevan.squareloyalty.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.galdevan.squareloyalty.TestSupport;
import com.galdevan.squareloyalty.square.activities.categories.SquareCategoriesActivity;
import com.galdevan.squareloyalty.square.activities.products.ProductsActivity;
import com.galdevan.squareloyalty.square.data.AppDatabase;
import com.galdevan.squareloyalty.square.data.Resource;
import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The qualifiers fix the screen size and density that Robolectric lays the activity out with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SquareLocationsActivityTest {
    /**
     * JUnit makes a new instance for each test, so this holds the zone in force before that test;
     * tearDown puts it back after the hours test changes it.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();
    private SquareLocationsActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        mActivity = Robolectric.buildActivity(SquareLocationsActivity.class,
                SquareLocationsActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Every test assumes rows 0 to 2 are bound, so setup blocks until the RecyclerView shows
        // three child views.
        waitFor(() -> mActivity.rv.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mTimeZone);
    }

    private String rowTitle(int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so this
        // throws rather than return a title for a row that is off the list.
        return ((SquareLocationsAdapter.SquareLocationHolder) mActivity.rv.findViewHolderForAdapterPosition(position)).tvTitle.getText().toString();
    }

    private Intent tap(int position) {
        return tapped(mActivity.rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private Intent tapped(View row) {
        click(row);
        // Robolectric gives the intent of the next activity started and removes it from its queue,
        // or null when the click started nothing.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private static String closedDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null means no alert dialog has been shown since the last ShadowAlertDialog.reset().
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void listsTheServersLocationsAndStoresThem() throws Exception {
        assertEquals("Locations", mActivity.getTitle().toString());
        assertEquals(View.GONE, mActivity.pbProgress.getVisibility());
        assertEquals(View.GONE, mActivity.tvEmpty.getVisibility());
        assertEquals("Downtown", rowTitle(0));
        assertEquals("Harbor Kiosk", rowTitle(1));
        // The query runs on another thread and get() waits for it.
        List<SquareLocationEntry> stored = Executors.newSingleThreadExecutor().submit(
                () -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).locationDao().getLocations()).get();
        assertEquals(3, stored.size());
        // Only the first two rows' titles are checked on screen, but all three server locations
        // are stored, the third being the closed one that the next test taps.
        assertEquals("Old Mill (closed for works)", stored.get(2).getName());

        ((SquareLocationsAdapter) mActivity.rv.getAdapter()).swap(new ArrayList<>());
        assertEquals(View.VISIBLE, mActivity.tvEmpty.getVisibility());
        assertEquals(View.GONE, mActivity.rv.getVisibility());
    }

    @Test
    public void tappingAnOpenLocationOpensItsCategoriesOrProductsAndAClosedOneSaysSo() {
        Intent categories = tap(0);
        assertEquals(SquareCategoriesActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("loc-1", categories.getStringExtra(SquareCategoriesActivity.EXTRA_LOCATION_ID));

        Intent products = tap(1);
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("loc-2", products.getStringExtra(ProductsActivity.EXTRA_LOCATION_ID));
        // The products screen opened straight from a location gets an empty category id.
        assertEquals("", products.getStringExtra(ProductsActivity.EXTRA_CATEGORY_ID));

        // The third location starts nothing and shows the closed dialog instead.
        assertNull(tap(2));
        assertEquals("Location Closed!", closedDialogTitle());
    }

    @Test
    public void aTapOnARowBeingRemovedIsIgnoredAndAFailedLoadSaysSo() {
        // The view is kept from before the swap, so the click below lands on a row that no longer
        // has an adapter position; it must start nothing.
        View removed = mActivity.rv.findViewHolderForAdapterPosition(0).itemView;
        ((SquareLocationsAdapter) mActivity.rv.getAdapter()).swap(new ArrayList<>());
        assertNull(tapped(removed));

        // The cast relies on the view model handing out a MutableLiveData, so the test can drive
        // the activity's observer directly.
        MutableLiveData<Resource<List<SquareLocationEntry>>> locations = (MutableLiveData<Resource<List<SquareLocationEntry>>>)
                ViewModelProviders.of(mActivity).get(LocationsViewModel.class).getLocations();
        locations.setValue(Resource.loading());
        // Loading then error: the progress bar shown for loading must be hidden again, and an
        // "Error" dialog shown.
        locations.setValue(Resource.error());
        assertEquals(View.GONE, mActivity.pbProgress.getVisibility());
        assertEquals("Error", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    /**
     * A location with one category whose hours are open to close on the given days of the week
     * (Calendar.SUNDAY ...), and closed all day (23:59 to 00:00) on the others.
     */
    private static SquareLocationEntry location(String open, String close, Integer... days) {
        String[] hours = new String[14];
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            // The array runs Monday to Sunday, two slots a day, close first and then open: Monday
            // (2) gives (2 + 5) % 7 * 2 = 0, so slots 0 and 1; Saturday (7) gives 10; Sunday (1)
            // gives 12, so slots 12 and 13.
            int index = (day + 5) % 7 * 2;
            boolean listed = Arrays.asList(days).contains(day);
            hours[index] = listed ? close : "00:00";
            hours[index + 1] = listed ? open : "23:59";
        }
        SquareLocationEntry entry = new SquareLocationEntry("loc-x", "Test", hours[0], hours[1], hours[2], hours[3], hours[4],
                hours[5], hours[6], hours[7], hours[8], hours[9], hours[10], hours[11], hours[12], hours[13]);
        SquareCategoryEntry category = new SquareCategoryEntry();
        entry.setCategories(Collections.singletonList(category));
        return entry;
    }

    /**
     * Taps the only row of a list holding this location: true when the products screen opens.
     */
    private boolean opens(SquareLocationEntry entry) {
        // Clears earlier dialogs, so closedDialogTitle sees only a dialog this tap shows.
        ShadowAlertDialog.reset();
        ((SquareLocationsAdapter) mActivity.rv.getAdapter()).swap(Collections.singletonList(entry));
        // Running the main looper lays the swapped list out, so row 0 has a holder before it is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean opened = tap(0) != null;
        // A tap that opens nothing must show the closed dialog, and one that opens a screen must
        // show no dialog.
        assertEquals(opened ? null : "Location Closed!", closedDialogTitle());
        return opened;
    }

    @Test
    public void openingHoursIncludeBothEndsAndOnlyTodaysColumnsCount() throws Exception {
        // The default zone is set from TestSupport, which fixes what the clock reads; tearDown
        // restores the old one.
        TimeZone.setDefault(TestSupport.noonTimeZone());
        // Sleeping 10 s when past second 50 keeps the minute from rolling over between reading the
        // clock and the taps; otherwise thisMinute could already be the past minute when checked.
        if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(10000);
        }
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        String thisMinute = format.format(now.getTime());
        // Adding 1 and then -2 gives the minutes either side of now: at 12:30, nextMinute is 12:31
        // and lastMinute is 12:29.
        now.add(Calendar.MINUTE, 1);
        String nextMinute = format.format(now.getTime());
        now.add(Calendar.MINUTE, -2);
        String lastMinute = format.format(now.getTime());
        Integer[] everyDay = {1, 2, 3, 4, 5, 6, 7};

        // Opening at this very minute counts as open, and so does closing at it; the minute after
        // opening and the minute before closing do not.
        assertEquals(true, opens(location(thisMinute, "23:59:00", everyDay)));
        assertEquals(true, opens(location("00:00:00", thisMinute, everyDay)));
        assertEquals(false, opens(location(nextMinute, "23:59:00", everyDay)));
        assertEquals(false, opens(location("00:00:00", lastMinute, everyDay)));
        assertEquals(true, opens(location("00:00", "23:59", today)));
        // today % 7 + 1 is tomorrow and (today + 5) % 7 + 1 is yesterday, so Saturday (7) gives
        // Sunday (1) and Friday (6). Those days are open all day, but today is closed, so the tap
        // must fail.
        assertEquals(false, opens(location("00:00", "23:59", today % 7 + 1, (today + 5) % 7 + 1)));
    }
}
