/*
 * Shows a screen where the user picks a city and a date to filter events, and returns the chosen
 * values to the caller as its result. In onCreate the launching Intent's extras fill cityValue and
 * dateValue, and the row labels are set from them. Tapping the city row loads the cities from the
 * event repository on an IO thread, sorts them and shows a single-choice dialog. Tapping the date
 * row opens a date picker, whose callback stores the picked day. OK and Clear both end in close(),
 * which returns the current cityValue and dateValue with RESULT_OK; Clear sets both to null first.
 */
package pro.zensatro.zensatro.screens.events;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventFilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.filters_city) TextFilterView cityFilter;
    @BindView(R.id.filters_date) TextFilterView dateFilter;

    /**
     * Null means no city filter. close() returns this value, and showCityDialog matches it against
     * the list to choose the preselected item.
     */
    private String cityValue;
    private Date dateValue;

    //region Lifecycle

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Either extra may be missing. The null that results makes the row show the "all" label.
        updateCityFilter(getIntent().getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        updateDateFilter((Date) getIntent().getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
    }

    //endregion

    //region Methods

    private void loadCities() {
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
            .getCities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleCities, this::handleError));
    }

    private void handleCities(List<String> cities) {
        // Sorts in place in natural String order, so the repository must emit a mutable list; the
        // same list is changed again in showCityDialog.
        Collections.sort(cities);
        showCityDialog(cities);
    }

    private void showCityDialog(List<String> cities) {
        // Putting the "all" entry at index 0 makes dialog index 0 mean no filter. For example,
        // cities [A, B] with cityValue B become [All, A, B], and the loop preselects index 2. A
        // null cityValue matches nothing, so the selection stays 0.
        cities.add(0, getString(R.string.filters_city_all));
        int initialSelection = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).equals(cityValue)) {
                initialSelection = i;
                break;
            }
        }

        new MaterialDialog.Builder(this).title(R.string.filters_city_select)
            .items(cities)
            .itemsColor(getCompatColor(R.color.ui_text_gray_dark))
            .itemsCallbackSingleChoice(initialSelection, (dialog, itemView, which, text) -> {
                // Index 0 is the inserted "all" entry, so it is stored as null rather than as its
                // label text.
                updateCityFilter(which == 0 ? null : text.toString());
                return false;
            })
            .positiveText(R.string.dialog_ok)
            .negativeText(R.string.dialog_cancel)
            .build()
            .show();
    }

    private void showDateDialog() {
        // Without a stored date the picker opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        if (dateValue != null) {
            calendar.setTime(dateValue);
        }
        DatePickerDialog.newInstance(EventFilterActivity.this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), null);
    }

    private void updateCityFilter(String city) {
        cityValue = city;
        // An empty or null city shows the "all" label, but cityValue keeps the value exactly as
        // passed.
        if (StringUtils.isEmpty(city)) {
            cityFilter.setValue(getString(R.string.filters_all));
        } else {
            cityFilter.setValue(city);
        }
    }

    private void updateDateFilter(Date date) {
        dateValue = date;
        if (date == null) {
            dateFilter.setValue(getString(R.string.filters_all));
        } else {
            dateFilter.setValue(DateUtils.formatDate(dateValue));
        }
    }

    //endregion

    //region Click handlers

    @OnClick(R.id.filters_ok) public void onOkClick() {
        close();
    }

    @OnClick(R.id.filters_clear) public void onClearClick() {
        updateCityFilter(null);
        updateDateFilter(null);
        close();
    }

    @OnClick(R.id.filters_city) public void onCityFilterClick() {
        loadCities();
    }

    @OnClick(R.id.filters_date) public void onDateFilterClick() {
        showDateDialog();
    }

    //endregion

    //region DatePicker callbacks

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The Calendar starts with the current time of day and set() replaces only year, month and
        // day, so resetTimeOfDate clears the time part. The picker's month is zero-based, as
        // Calendar expects.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        updateDateFilter(DateUtils.resetTimeOfDate(calendar.getTime()));
    }

    //endregion

    private void close() {
        // Null values are still put into the bundle, so after Clear the caller receives both
        // filters as unset.
        final Bundle bundle = new Bundle();
        bundle.putString(Extras.ExtrasEvent.EXTRA_CITY_FILTER, cityValue);
        bundle.putSerializable(Extras.ExtrasEvent.EXTRA_DATE_FILTER, dateValue);

        final Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
