/*
 * Shows one event, loading it if needed, and enters it on request. Callers start it through either
 * startActivityForResult overload, which puts the event id in the intent. onCreate reads the id
 * back, and loadEvent shows the cached event or fetches the event list first. showEvent enables
 * the enter button, and onEnterClick may go through AuthHelper before enterEvent stores the
 * current event id.
 */
package pro.zensatro.zensatro.screens.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.events.list.EventHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An event with the button that enters it: the event becomes the current one and the screen
 * closes with RESULT_OK. Leaving it otherwise gives RESULT_CANCELED.
 */
public class EventActivity extends BaseActivity {

    @BindView(R.id.event_icon)
    ImageView eventIcon;
    @BindView(R.id.event_name)
    TextView eventName;
    @BindView(R.id.event_date)
    TextView eventDate;
    @BindView(R.id.event_city)
    TextView eventCity;
    @BindView(R.id.event_enter)
    TextView enterButton;

    private int eventId;

    public static void startActivityForResult(Activity activity, int requestCode) {
        // Without an explicit id, the event configured for the build is opened.
        startActivityForResult(activity, requestCode, BuildConfig.BRENDING_EVENT_ID);
    }

    public static void startActivityForResult(Activity activity, int requestCode, int eventId) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra(Extras.ExtrasEvent.EXTRA_EVENT_ID, eventId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.event_title);
        // 0 when the extra is missing.
        eventId = getIntent().getIntExtra(Extras.ExtrasEvent.EXTRA_EVENT_ID, 0);
        loadEvent();
    }

    /**
     * The cached event is shown at once; a missing one is loaded with the events from the server.
     */
    private void loadEvent() {
        EventRepository repository = RepositoryProvider.provideEventRepository();
        Event event = repository.getEvent(eventId);
        if (event != null) {
            showEvent(event);
            return;
        }
        // The whole event list is loaded and this id is looked up afterwards; both steps run on
        // the io scheduler, before observeOn moves the result to the main thread.
        compositeSubscription.add(repository.load()
                .map(result -> repository.getEvent(eventId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(loaded -> {
                    // If the id is still unknown after loading, nothing is shown and the enter
                    // button is not enabled here.
                    if (loaded != null) {
                        showEvent(loaded);
                    }
                }, this::handleError));
    }

    private void showEvent(Event event) {
        eventName.setText(event.getName());
        eventDate.setText(EventHolder.formatDates(event));
        eventCity.setText(event.getCity());
        Glide.with(this)
                .load(event.getIcon())
                .placeholder(R.drawable.placeholder_events)
                .into(eventIcon);
        // This is the only place in the class that enables the button.
        enterButton.setEnabled(true);
    }

    @OnClick(R.id.event_enter)
    public void onEnterClick() {
        // When visits need authentication, enterEvent becomes AuthHelper's callback instead of
        // running at once.
        if (ConfigurationManager.getInstance().needAuthForVisit()) {
            AuthHelper.getInstance().call(this, this::enterEvent);
        } else {
            enterEvent();
        }
    }

    private void enterEvent() {
        // The entered event becomes AccessManager's current one, and the caller then receives
        // RESULT_OK.
        AccessManager.getInstance().setCurrentEventId(eventId);
        setResult(RESULT_OK);
        finish();
    }
}
