/*
 * Hands out Retrofit service proxies for each backend API interface, all sharing one HTTP client
 * and one Gson setup. The static OkHttpClient and Gson are built once when the class initializes.
 * Every getXxxApi call then goes through getRetrofit, which builds a fresh Retrofit on the shared
 * endpoint, converter, RxJava call adapter and client, and returns a new proxy for the requested
 * interface. Request paths in those interfaces resolve against API_ENDPOINT, and response bodies
 * are parsed by the shared Gson, with its special handling of RealmObject fields,
 * RealmList<RealmInt> and Date.
 */
package pro.zensatro.zensatro.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.api.interfaces.AdvertApi;
import pro.zensatro.zensatro.api.interfaces.AttendeeApi;
import pro.zensatro.zensatro.api.interfaces.ChatApi;
import pro.zensatro.zensatro.api.interfaces.ConsultationApi;
import pro.zensatro.zensatro.api.interfaces.ContactsApi;
import pro.zensatro.zensatro.api.interfaces.CustomsApi;
import pro.zensatro.zensatro.api.interfaces.EntertainmentApi;
import pro.zensatro.zensatro.api.interfaces.EventApi;
import pro.zensatro.zensatro.api.interfaces.InterviewApi;
import pro.zensatro.zensatro.api.interfaces.MapApi;
import pro.zensatro.zensatro.api.interfaces.MeetingsApi;
import pro.zensatro.zensatro.api.interfaces.NewsApi;
import pro.zensatro.zensatro.api.interfaces.PartnerApi;
import pro.zensatro.zensatro.api.interfaces.PurchaseApi;
import pro.zensatro.zensatro.api.interfaces.QuestApi;
import pro.zensatro.zensatro.api.interfaces.ReferenceApi;
import pro.zensatro.zensatro.api.interfaces.SaleApi;
import pro.zensatro.zensatro.api.interfaces.SpeechApi;
import pro.zensatro.zensatro.api.interfaces.TeamsApi;
import pro.zensatro.zensatro.api.interfaces.TwitterApi;
import pro.zensatro.zensatro.api.interfaces.UserApi;
import pro.zensatro.zensatro.api.interfaces.VendorsApi;
import pro.zensatro.zensatro.api.serializers.GsonDateDeSerializer;
import pro.zensatro.zensatro.api.serializers.RealmIntTypeAdapter;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.support.realm.RealmInt;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * Relative path appended to the host. The trailing slash keeps API_ENDPOINT ending in "/",
     * which Retrofit's baseUrl requires before it will build.
     */
    private static final String API_URL = "api2/";

    /**
     * Read once at class initialization. HOST comes from the "zensatro.host" system property or
     * its default, so a property set after ApiFactory is first used has no effect.
     */
    public static final String API_ENDPOINT = BuildConfig.HOST + API_URL;

    /**
     * Timeouts are in seconds, matching the TimeUnit.SECONDS passed to the client builder below.
     * TIMEOUT is the read timeout, and writes get twice as long as connects and reads.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int TIMEOUT = 10;
    private static final int WRITE_TIMEOUT = 20;

    // Request/response bodies carry session ids and credentials, so they are only logged in debug builds
    private static final HttpLoggingInterceptor LOGGING_INTERCEPTOR =
            new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);

    /**
     * One client serves every Retrofit instance, so all APIs share its connection pool, timeouts
     * and interceptors. Interceptors run in the order they are added, logging first and then
     * ConnectivityInterceptor. zensaTroApp.getInstance() is evaluated once, when this class
     * initializes, so the interceptor keeps whatever instance exists at that moment.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(LOGGING_INTERCEPTOR)
            .addInterceptor(new ConnectivityInterceptor(zensaTroApp.getInstance()))
            .build();

    /**
     * Shared by every converter created in getRetrofit, so the rules below apply to every request
     * and response body.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    // Skips only fields declared on RealmObject itself, so a model subclass is
                    // serialized with its own fields but without the base class's internal state.
                    return field.getDeclaringClass().equals(RealmObject.class);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No type is excluded wholesale; filtering happens only per field above.
                    return false;
                }
            })
            .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>(){}.getType(), new RealmIntTypeAdapter())
            .registerTypeAdapter(Date.class, new GsonDateDeSerializer())
            .create();

    /**
     * Each getter builds a new Retrofit and a new proxy on every call, so callers that hit an API
     * often can keep the returned instance rather than call the getter again.
     */
    public static EventApi getEventApi() {
        return getRetrofit().create(EventApi.class);
    }

    public static UserApi getUserApi() {
        return getRetrofit().create(UserApi.class);
    }

    public static SpeechApi getSpeechApi() {
        return getRetrofit().create(SpeechApi.class);
    }

    public static AttendeeApi getAttendeeApi() {
        return getRetrofit().create(AttendeeApi.class);
    }

    public static AdvertApi getAdvertApi() {
        return getRetrofit().create(AdvertApi.class);
    }

    public static ContactsApi getContactsApi() {
        return getRetrofit().create(ContactsApi.class);
    }

    public static CustomsApi getCustomSectionApi() {
        return getRetrofit().create(CustomsApi.class);
    }

    public static ChatApi getChatApi() {
        return getRetrofit().create(ChatApi.class);
    }

    public static PartnerApi getPartnerApi() {
        return getRetrofit().create(PartnerApi.class);
    }

    public static QuestApi getQuestApi() {
        return getRetrofit().create(QuestApi.class);
    }

    public static PurchaseApi getPurchaseApi() {
        return getRetrofit().create(PurchaseApi.class);
    }

    public static InterviewApi getInterviewApi() {
        return getRetrofit().create(InterviewApi.class);
    }

    public static SaleApi getSaleApi() {
        return getRetrofit().create(SaleApi.class);
    }

    public static ConsultationApi getConsultationApi() {
        return getRetrofit().create(ConsultationApi.class);
    }

    public static ReferenceApi getReferenceApi() {
        return getRetrofit().create(ReferenceApi.class);
    }

    public static EntertainmentApi getEntertainmentApi() {
        return getRetrofit().create(EntertainmentApi.class);
    }

    public static MapApi getMapApi() {
        return getRetrofit().create(MapApi.class);
    }

    public static TwitterApi getTwitterApi() {
        return getRetrofit().create(TwitterApi.class);
    }

    public static VendorsApi getVendorsApi() {
        return getRetrofit().create(VendorsApi.class);
    }

    public static MeetingsApi getMeetingsApi() {
        return getRetrofit().create(MeetingsApi.class);
    }

    public static TeamsApi getTeamsApi() {
        return getRetrofit().create(TeamsApi.class);
    }

    public static NewsApi getNewsApi() {
        return getRetrofit().create(NewsApi.class);
    }

    /**
     * A new Retrofit per call is cheap here because the expensive parts, CLIENT and GSON, are
     * shared statics. No scheduler is given to RxJavaCallAdapterFactory, so a call runs on
     * whichever thread subscribes to it.
     */
    private static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(API_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(CLIENT)
                .build();
    }
}
