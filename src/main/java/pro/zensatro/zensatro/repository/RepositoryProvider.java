/*
 * Holds one shared instance of each of the 24 repository interfaces and hands them out through
 * static provider methods, so every caller asking for the same repository type gets the same
 * object. Each interface is bound here to its Default implementation, and callers depend only on
 * the interface type returned. Instances come into being in one of two ways: initialize() eagerly
 * builds most of them up front, and each provide method builds its own instance on first request
 * if the field is still null. After creation the field is reused, so later calls return the cached
 * object rather than a new one.
 */
package pro.zensatro.zensatro.repository;

import pro.zensatro.zensatro.repository.implementations.DefaultAdvertRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultAttendeeRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultChatRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultConsultationRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultContactsRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultCustomSectionRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultEntertainmentRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultEventRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultInterviewRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultMapRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultMeetingsRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultNewsRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPartnerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPhotoRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultPurchaseRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultQuestRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultReferenceRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSaleRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeakerRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultSpeechRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultTeamRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultTwitterRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultUserRepository;
import pro.zensatro.zensatro.repository.implementations.DefaultVendorRepository;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.repository.interfaces.ConsultationRepository;
import pro.zensatro.zensatro.repository.interfaces.ContactsRepository;
import pro.zensatro.zensatro.repository.interfaces.CustomSectionRepository;
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.repository.interfaces.PurchaseRepository;
import pro.zensatro.zensatro.repository.interfaces.QuestRepository;
import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;
import pro.zensatro.zensatro.repository.interfaces.SaleRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;
import pro.zensatro.zensatro.repository.interfaces.TwitterRepository;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

/**
 * Static-only holder: all state lives in static fields and all access goes through static methods,
 * so the class acts as a single process-wide registry of repositories.
 */
public class RepositoryProvider {

    /**
     * Each field caches the one instance returned by its matching provide method; null means not
     * yet created, and the provide methods rely on that null check to create the instance lazily.
     */
    private static EventRepository eventRepository;
    private static UserRepository userRepository;
    private static SpeechRepository speechRepository;
    private static AttendeeRepository attendeeRepository;
    private static AdvertRepository advertRepository;
    private static QuestRepository questRepository;
    private static PurchaseRepository purchaseRepository;
    private static PartnerRepository partnerRepository;
    private static ContactsRepository contactsRepository;
    private static CustomSectionRepository customSectionRepository;
    private static InterviewRepository interviewRepository;
    private static SpeakerRepository speakerRepository;
    private static SaleRepository saleRepository;
    private static ConsultationRepository consultationRepository;
    private static ReferenceRepository referenceRepository;
    private static MapRepository mapRepository;
    private static ChatRepository chatRepository;
    private static TwitterRepository twitterRepository;
    private static VendorRepository vendorRepository;
    private static PhotoRepository photoRepository;
    private static TeamRepository teamRepository;
    private static MeetingsRepository meetingsRepository;
    private static EntertainmentRepository entertainmentRepository;
    private static NewsRepository newsRepository;

    /**
     * The private constructor keeps the class from being instantiated, because no instance state
     * exists and all use goes through the static members.
     */
    private RepositoryProvider() {
    }

    /**
     * Eagerly creates 19 of the 24 repositories; the purchase, consultation, meetings,
     * entertainment and news repositories are left null here and are created only when their
     * provide methods are first called. Each call assigns fresh instances unconditionally, so
     * calling this after repositories were already handed out replaces the cached objects, and
     * callers holding earlier references keep the old instances while later provide calls return
     * the new ones.
     */
    public static void initialize() {
        eventRepository = new DefaultEventRepository();
        userRepository = new DefaultUserRepository();
        speechRepository = new DefaultSpeechRepository();
        attendeeRepository = new DefaultAttendeeRepository();
        advertRepository = new DefaultAdvertRepository();
        contactsRepository = new DefaultContactsRepository();
        partnerRepository = new DefaultPartnerRepository();
        interviewRepository = new DefaultInterviewRepository();
        speakerRepository = new DefaultSpeakerRepository();
        saleRepository = new DefaultSaleRepository();
        referenceRepository = new DefaultReferenceRepository();
        mapRepository = new DefaultMapRepository();
        questRepository = new DefaultQuestRepository();
        chatRepository = new DefaultChatRepository();
        twitterRepository = new DefaultTwitterRepository();
        vendorRepository = new DefaultVendorRepository();
        customSectionRepository = new DefaultCustomSectionRepository();
        photoRepository = new DefaultPhotoRepository();
        teamRepository = new DefaultTeamRepository();

    }

    /**
     * Returns the cached event repository, creating it only when the field is still null; after
     * initialize() has run the null branch is skipped and the eagerly built instance comes back.
     */
    public static EventRepository provideEventRepository() {
        if (eventRepository == null) {
            eventRepository = new DefaultEventRepository();
        }
        return eventRepository;
    }

    /**
     * Same lazy pattern as the event provider: the first call without a prior initialize() creates
     * the instance, and every later call returns that same object.
     */
    public static SpeechRepository provideSpeechRepository() {
        if (speechRepository == null) {
            speechRepository = new DefaultSpeechRepository();
        }
        return speechRepository;
    }

    /**
     * Works whether or not initialize() ran first, because a null field triggers creation here
     * instead of returning null.
     */
    public static UserRepository provideUserRepository() {
        if (userRepository == null) {
            userRepository = new DefaultUserRepository();
        }
        return userRepository;
    }

    public static AttendeeRepository provideAttendeeRepository() {
        if (attendeeRepository == null) {
            attendeeRepository = new DefaultAttendeeRepository();
        }
        return attendeeRepository;
    }

    public static AdvertRepository provideAdvertRepository() {
        if (advertRepository == null) {
            advertRepository = new DefaultAdvertRepository();
        }
        return advertRepository;
    }


    /**
     * Although initialize() creates the quest repository near the end of its sequence, the order
     * there does not matter to this method, which only checks whether the field is null.
     */
    public static QuestRepository provideQuestRepository() {
        if (questRepository == null) {
            questRepository = new DefaultQuestRepository();
        }
        return questRepository;
    }

    /**
     * The purchase repository is never set by initialize(), so its single instance is created on
     * the first call to this method, with the method name using the plural form.
     */
    public static PurchaseRepository providePurchasesRepository() {
        if (purchaseRepository == null) {
            purchaseRepository = new DefaultPurchaseRepository();
        }
        return purchaseRepository;
    }

    /**
     * Returns the contacts repository built by initialize(), or builds one here if that has not
     * happened yet.
     */
    public static ContactsRepository provideContactsRepository() {
        if (contactsRepository == null) {
            contactsRepository = new DefaultContactsRepository();
        }
        return contactsRepository;
    }

    public static CustomSectionRepository provideCustomSectionRepository() {
        if (customSectionRepository == null) {
            customSectionRepository = new DefaultCustomSectionRepository();
        }
        return customSectionRepository;
    }

    /**
     * On a first call with a null field, a new partner repository is assigned to the static field
     * before it is returned, so every caller after that shares the same instance.
     */
    public static PartnerRepository providePartnerRepository() {
        if (partnerRepository == null) {
            partnerRepository = new DefaultPartnerRepository();
        }
        return partnerRepository;
    }

    public static InterviewRepository provideInterviewRepository() {
        if (interviewRepository == null) {
            interviewRepository = new DefaultInterviewRepository();
        }
        return interviewRepository;
    }

    public static SpeakerRepository provideSpeakerRepository() {
        if (speakerRepository == null) {
            speakerRepository = new DefaultSpeakerRepository();
        }
        return speakerRepository;
    }

    public static SaleRepository provideSaleRepository() {
        if (saleRepository == null) {
            saleRepository = new DefaultSaleRepository();
        }
        return saleRepository;
    }

    /**
     * The consultation repository is absent from initialize(), so this method is the only place it
     * gets created, on its first call.
     */
    public static ConsultationRepository provideConsultationRepository() {
        if (consultationRepository == null) {
            consultationRepository = new DefaultConsultationRepository();
        }
        return consultationRepository;
    }

    public static ReferenceRepository provideReferenceRepository() {
        if (referenceRepository == null) {
            referenceRepository = new DefaultReferenceRepository();
        }
        return referenceRepository;
    }

    public static MapRepository provideMapRepository() {
        if (mapRepository == null) {
            mapRepository = new DefaultMapRepository();
        }
        return mapRepository;
    }

    /**
     * Returns the shared chat repository; creation falls back to this method only when
     * initialize() was not called beforehand.
     */
    public static ChatRepository provideChatRepository() {
        if (chatRepository == null) {
            chatRepository = new DefaultChatRepository();
        }
        return chatRepository;
    }

    /**
     * Same null-check-then-create pattern; the Twitter repository instance built here or in
     * initialize() is reused for all later calls.
     */
    public static TwitterRepository provideTwitterRepository() {
        if (twitterRepository == null) {
            twitterRepository = new DefaultTwitterRepository();
        }
        return twitterRepository;
    }

    public static VendorRepository provideVendorRepository() {
        if (vendorRepository == null) {
            vendorRepository = new DefaultVendorRepository();
        }
        return vendorRepository;
    }

    public static PhotoRepository providePhotoRepository() {
        if (photoRepository == null) {
            photoRepository = new DefaultPhotoRepository();
        }
        return photoRepository;
    }

    /**
     * Team repository is created by initialize(); this null check covers callers that reach it
     * before initialization.
     */
    public static TeamRepository provideTeamRepository() {
        if (teamRepository == null) {
            teamRepository= new DefaultTeamRepository();
        }
        return teamRepository;
    }

    /**
     * The meetings repository is created only here, on the first call, since initialize() never
     * assigns it.
     */
    public static MeetingsRepository provideMeetingsRepository() {
        if (meetingsRepository == null) {
            meetingsRepository= new DefaultMeetingsRepository();
        }
        return meetingsRepository;
    }


    /**
     * The entertainment repository is likewise left out of initialize(), so it stays null until
     * this method first runs and then is cached for all later calls.
     */
    public static EntertainmentRepository provideEntertainmentRepository() {
        if (entertainmentRepository ==null) {
            entertainmentRepository= new DefaultEntertainmentRepository();
        }
        return entertainmentRepository;
    }

    /**
     * The news repository is created lazily here on the first request and never by initialize();
     * later calls return the cached instance.
     */
    public static NewsRepository provideNewsRepository() {
        if (newsRepository == null) {
            newsRepository = new DefaultNewsRepository();
        }
        return newsRepository;
    }
}
