/*
 * Shows the Square locations in a list and lets a tapped location open the next screen only while
 * it is open. onCreate builds the views in setUp and then observes the view model's locations
 * resource. LOADING shows the progress bar, SUCCESS hides it and hands the list to the adapter,
 * and ERROR hides it and shows an alert. A tap reaches showCategoriesPage through the adapter
 * listener. There, checkCurrentWeekDay takes today's opening and closing times from the entry, and
 * validatetimeSlots tests the current clock time against them.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.galdevan.squareloyalty.AppApplication;
import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.activities.categories.SquareCategoriesActivity;
import com.galdevan.squareloyalty.square.activities.products.ProductsActivity;
import com.galdevan.squareloyalty.square.base.L5BaseActivity;
import com.galdevan.squareloyalty.square.helper.InjectorUtils;
import com.galdevan.squareloyalty.square.helper.LoadingHelper;
import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;
import com.galdevan.squareloyalty.square.widgets.EmptyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SquareLocationsActivity extends L5BaseActivity {

    /**
     * Builds the intent that opens this screen; it carries no extras.
     */
    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, SquareLocationsActivity.class);
    }

    /**
     * These three views are filled in by the view binding from their layout ids and set back to
     * null on unbind.
     */
    @BindView(R.id.rv)
    EmptyRecyclerView rv;
    @BindView(R.id.tv__empty)
    TextView tvEmpty;
    @BindView(R.id.screen_pb__progress)
    ProgressBar pbProgress;

    /**
     * Created in setUp, which onCreate calls before it starts observing, so the observer always
     * finds them set.
     */
    private SquareLocationsAdapter mAdapter;
    private LoadingHelper mLoadingHelper;
    private LocationsViewModel mViewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp reads views from this layout, so the layout is set first.
        setContentView(R.layout.activity_square_locations);
        autoSetTitle(R.string.title__square_locations);
        setUp();

        // The factory supplies the view model's dependencies. ViewModelProviders keeps one
        // instance per activity across configuration changes, so a rotation reuses the same
        // locations stream.
        LocationsViewModelFactory factory = InjectorUtils.provideLocationsViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this, factory).get(LocationsViewModel.class);
        // A null resource leaves the current views as they are.
        mViewModel.getLocations().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        mLoadingHelper.showProgress();
                        break;
                    case SUCCESS:
                        mLoadingHelper.hideProgress();
                        // swap replaces the adapter's list and redraws all rows.
                        mAdapter.swap(resource.data);
                        break;
                    case ERROR:
                        mLoadingHelper.hideProgress();
                        showSimpleAlert("Error", "The locations could not be loaded.", "Dismiss");
                        break;
                }
            }
        });
    }

    private void setUp() {
        //using LoadingHelper to assist with showing progress
        mLoadingHelper = new LoadingHelper(new LoadingHelper.LoadingHelperListener() {
            @Override
            public View[] getProgressViews() {
                return new View[]{pbProgress};
            }

            @Override
            public View[] getContentViews() {
                return new View[]{rv, tvEmpty};
            }
        });
        MDTintHelper.setTint(pbProgress, ContextCompat.getColor(this, R.color.black_100));
        // Progress is shown before the first result arrives. The observer hides it on SUCCESS or
        // ERROR.
        mLoadingHelper.showProgress();

        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // content changes.
        rv.setHasFixedSize(true);
        rv.setEmptyView(tvEmpty);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        // Rows are separated by the divider drawable, and the decoration is built with the
        // application context.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(AppApplication.getInstance(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.spacing_divider_recycler));
        rv.addItemDecoration(itemDecoration);

        mAdapter = new SquareLocationsAdapter(this);
        rv.setAdapter(mAdapter);

        // Each row tap passes that row's location entry to showCategoriesPage.
        mAdapter.setListener(this::showCategoriesPage);
    }

    /**
     * Returns the entries whose locationId equals id, in input order. An empty input gives an
     * empty list, and an entry with a null locationId throws NullPointerException.
     */
    private List<SquareCategoryEntry> filterCategories(final List<SquareCategoryEntry> completeList, final String id) {
        final List<SquareCategoryEntry> filteredList = new ArrayList<>();
        for (SquareCategoryEntry item : completeList) {
            if (item.locationId.equals(id)) filteredList.add(item);
        }
        return filteredList;
    }

    @Override
    protected void onDestroy() {
        // The helper is null if onCreate stopped before setUp ran. Otherwise it is told the views
        // are going away before the activity is torn down.
        if (mLoadingHelper != null) {
            mLoadingHelper.onDestroyView();
        }
        super.onDestroy();
    }

    /**
     * Reads only the hour and minute fields of each "HH:mm..." string, so seconds are ignored, and
     * compares minutes after midnight inclusively at both ends. Example: current 13:45:10, start
     * 09:00:00 and end 17:30:00 give 540 <= 825 <= 1050, so the result is true. A string without a
     * colon throws ArrayIndexOutOfBoundsException, a non-numeric field throws
     * NumberFormatException, and a null argument throws NullPointerException.
     */
    private boolean validatetimeSlots(String currtime,String startTime,String endTime){
        String CT[]=currtime.split(":");
        String ST[]=startTime.split(":");
        String ET[]=endTime.split(":");
        int startHour=Integer.valueOf(ST[0]);
        int endHour=Integer.valueOf(ET[0]);
        int currentHour=Integer.valueOf(CT[0]);
        // An hour of 24 is read as 0, the start of the day.
        if(currentHour==24)
        currentHour=0;
        int startMinute=Integer.valueOf(ST[1]);
        int endMinute=Integer.valueOf(ET[1]);
        int currentMinute=Integer.valueOf(CT[1]);
        // compare as minutes of the day
        if(startHour*60+startMinute<=currentHour*60+currentMinute&&endHour*60+endMinute>=currentHour*60+currentMinute){
            return true;
        }else
            return false;
    }

    /**
     * The OK handler is empty, so tapping it only closes the dialog.
     */
    private void showCloseDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Location Closed!")
                .setMessage("This location is not currently taking orders. Please check our About page for Store hours and Ordering Times.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * Picks the entry's open and close strings for today's Calendar.DAY_OF_WEEK. It then checks
     * them against the current time, formatted as HH:mm:ss in the device's default time zone.
     */
    private boolean checkCurrentWeekDay(SquareLocationEntry entry){
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String start = "00:00:00";
        String end = "00:00:00";
        Date dt = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        String ct = sf.format(dt);
        switch (day){
            case Calendar.SUNDAY:
                start = entry.getSunOpen();
                end = entry.getSunClose();
                break;
            case Calendar.MONDAY:
                start = entry.getMonOpen();
                end = entry.getMonClose();
                break;
            case Calendar.TUESDAY:
                start = entry.getTueOpen();
                end = entry.getTueClose();
                break;
            case Calendar.WEDNESDAY:
                start = entry.getWedOpen();
                end = entry.getWedClose();
                break;
            case Calendar.THURSDAY:
                start = entry.getThuOpen();
                end = entry.getThuClose();
                break;
            case Calendar.FRIDAY:
                start = entry.getFriOpen();
                end = entry.getFriClose();
                break;
            case Calendar.SATURDAY:
                start = entry.getSatOpen();
                end = entry.getSatClose();
                break;
        }
        return validatetimeSlots(ct,start,end);
    }

    /**
     * A closed location only gets the dialog. An open location with more than one category opens
     * the categories screen for its id. With zero or one category it goes straight to the products
     * screen, passing an empty string as the third argument.
     */
    private void showCategoriesPage(final SquareLocationEntry entry) {
        if(!checkCurrentWeekDay(entry)){
            showCloseDialog();
        }else {
            if (entry.getCategories().size() > 1) {
                startActivity(SquareCategoriesActivity.getCallingIntent(this, entry.getId()));
            } else {
                startActivity(ProductsActivity.getCallingIntent(this, entry.getId(), ""));
            }
        }
    }
}
