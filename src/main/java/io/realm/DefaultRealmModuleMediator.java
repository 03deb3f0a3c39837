/*
 * Routes each per-model persistence operation to the proxy class for one of 48 model types,
 * returning whatever that proxy produces. Each method first works out the model class. It takes
 * the class argument directly, or for an object that is already a proxy it uses getSuperclass. It
 * then tests that class for equality against each model class in a fixed order and calls the
 * static method of the same name on the matching proxy. The model set, the schema map and every
 * dispatch chain list the same 48 classes in the same order, so a model added or removed must be
 * changed in all of them together. A class with no matching branch ends in the exception built by
 * getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeaker;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.responses.PurchaseDataResponse;
import pro.zensatro.zensatro.models.responses.QuestDataResponse;
import pro.zensatro.zensatro.models.responses.SalesResponse;
import pro.zensatro.zensatro.support.realm.RealmInt;

/**
 * Marks the mediator as a Realm module. It overrides every operation it needs from
 * RealmProxyMediator, and none of them holds state beyond the static model set, so one instance
 * can serve any number of calls. Every method repeats the same chain of 48 equality tests rather
 * than a lookup table. The cost of a call therefore grows with a class's position in the chain:
 * Survey is matched on the first comparison and FavoriteSpeaker only on the forty-eighth.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 48 model classes this module knows about. It is built once in the static block
     * below and then only read. The dispatch chains do not consult it; they hard-code the same
     * classes. Membership here and a branch in each chain must therefore agree, or a class
     * reported as a model would still fail with the missing-proxy exception when used.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A mutable HashSet is filled first and wrapped at the end. Because it is a hash set,
        // iterating the result does not follow the insertion order written here, so no caller
        // should rely on the order of getModelClasses. Adding the same class twice would leave one
        // entry, so duplicates here cannot inflate the count.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Insertion order mirrors the order of the if-else chains below. That order has no effect
        // on the set itself, but keeping the two aligned makes it easy to check that every model
        // appears in every chain.
        modelClasses.add(Survey.class);
        modelClasses.add(Photo.class);
        modelClasses.add(UserSession.class);
        modelClasses.add(PurchaseDataResponse.class);
        modelClasses.add(Partner.class);
        modelClasses.add(Banner.class);
        // Map here is the imported model class, not java.util.Map. That single-name clash is why
        // every collection map elsewhere in this class is written out as java.util.Map. Importing
        // java.util.Map by its short name would make this line and every Map branch ambiguous and
        // stop compilation.
        modelClasses.add(Map.class);
        modelClasses.add(Questionnaire.class);
        modelClasses.add(SpeechQuestion.class);
        modelClasses.add(MapRecord.class);
        modelClasses.add(Reminder.class);
        modelClasses.add(SalesResponse.class);
        modelClasses.add(Meeting.class);
        modelClasses.add(News.class);
        modelClasses.add(Place.class);
        modelClasses.add(Hall.class);
        modelClasses.add(FavoritePartner.class);
        modelClasses.add(QuestDataResponse.class);
        modelClasses.add(Answer.class);
        modelClasses.add(Record.class);
        modelClasses.add(Chat.class);
        modelClasses.add(FavoriteSpeech.class);
        modelClasses.add(Purchase.class);
        modelClasses.add(Event.class);
        modelClasses.add(QuestQuestion.class);
        modelClasses.add(AdditionalField.class);
        modelClasses.add(Invite.class);
        modelClasses.add(Attendee.class);
        modelClasses.add(Reference.class);
        modelClasses.add(Tag.class);
        modelClasses.add(ConsultationsResponse.class);
        modelClasses.add(ChatMessage.class);
        modelClasses.add(Section.class);
        modelClasses.add(ConsultationQuestion.class);
        modelClasses.add(Speech.class);
        modelClasses.add(Result.class);
        modelClasses.add(EventOptions.class);
        modelClasses.add(User.class);
        modelClasses.add(Sale.class);
        modelClasses.add(Team.class);
        // RealmInt comes from a support package rather than the models packages, yet it is
        // registered and dispatched exactly like the content and response models. Dropping it from
        // this set while keeping its branches would hide it from getModelClasses but not from the
        // chains.
        modelClasses.add(RealmInt.class);
        modelClasses.add(EntertainmentRecord.class);
        modelClasses.add(SpeechAttachment.class);
        modelClasses.add(Speaker.class);
        modelClasses.add(Entertainment.class);
        modelClasses.add(Advert.class);
        modelClasses.add(FavoriteAttendee.class);
        // Last of the 48 entries. A count of these add calls should always equal the number of
        // branches in each dispatch chain and the number of puts in
        // getExpectedObjectSchemaInfoMap.
        modelClasses.add(FavoriteSpeaker.class);
        // Wraps the set so getModelClasses can hand out the same instance on every call. A caller
        // that tries to add or remove through the returned view gets an
        // UnsupportedOperationException instead of silently changing what this module reports.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description for every model by asking each proxy for its
     * OsObjectSchemaInfo. Unlike the dispatch methods it has no class argument and no fallback
     * branch. A model with no put here simply has no entry, and a lookup for it on the returned
     * map yields null rather than an exception.
     */
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh HashMap is created on every call, so callers each get their own map and may
        // modify it without affecting later calls. The work of building all 48 entries is repeated
        // each time.
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // Keys are model classes, never proxy classes. A caller holding a proxy instance must map
        // it back to its model class, as the copy and insert methods do with getSuperclass, before
        // looking it up here.
        map.put(Survey.class, io.realm.SurveyRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Photo.class, io.realm.PhotoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserSession.class, io.realm.UserSessionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PurchaseDataResponse.class, io.realm.PurchaseDataResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Partner.class, io.realm.PartnerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Banner.class, io.realm.BannerRealmProxy.getExpectedObjectSchemaInfo());
        // The key is the imported Map model class. The value is the schema info from
        // MapRealmProxy, which is unrelated to the java.util.Map that holds these entries.
        map.put(Map.class, io.realm.MapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Questionnaire.class, io.realm.QuestionnaireRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SpeechQuestion.class, io.realm.SpeechQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MapRecord.class, io.realm.MapRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Reminder.class, io.realm.ReminderRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SalesResponse.class, io.realm.SalesResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Meeting.class, io.realm.MeetingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(News.class, io.realm.NewsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Place.class, io.realm.PlaceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Hall.class, io.realm.HallRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoritePartner.class, io.realm.FavoritePartnerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestDataResponse.class, io.realm.QuestDataResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Answer.class, io.realm.AnswerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Record.class, io.realm.RecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Chat.class, io.realm.ChatRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoriteSpeech.class, io.realm.FavoriteSpeechRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Purchase.class, io.realm.PurchaseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Event.class, io.realm.EventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestQuestion.class, io.realm.QuestQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AdditionalField.class, io.realm.AdditionalFieldRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Invite.class, io.realm.InviteRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Attendee.class, io.realm.AttendeeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Reference.class, io.realm.ReferenceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Tag.class, io.realm.TagRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConsultationsResponse.class, io.realm.ConsultationsResponseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChatMessage.class, io.realm.ChatMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Section.class, io.realm.SectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConsultationQuestion.class, io.realm.ConsultationQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Speech.class, io.realm.SpeechRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Result.class, io.realm.ResultRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EventOptions.class, io.realm.EventOptionsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(User.class, io.realm.UserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Sale.class, io.realm.SaleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Team.class, io.realm.TeamRealmProxy.getExpectedObjectSchemaInfo());
        // Registered under RealmInt.class like any other model. If the proxy reported schema info
        // for a different type, this map would still key it by RealmInt, so the key and the proxy
        // on each line must be kept paired by hand.
        map.put(RealmInt.class, io.realm.RealmIntRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EntertainmentRecord.class, io.realm.EntertainmentRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SpeechAttachment.class, io.realm.SpeechAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Speaker.class, io.realm.SpeakerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Entertainment.class, io.realm.EntertainmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Advert.class, io.realm.AdvertRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FavoriteAttendee.class, io.realm.FavoriteAttendeeRealmProxy.getExpectedObjectSchemaInfo());
        // Final entry. With all 48 puts done the map size is 48, since each key is a distinct
        // class object and no put overwrites another.
        map.put(FavoriteSpeaker.class, io.realm.FavoriteSpeakerRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the map as built, with no wrapping. This differs from getModelClasses, which
        // returns a read-only view.
        return map;
    }

    /**
     * Hands the check of one model's table to that model's proxy. The SharedRealm and the
     * allowExtraColumns flag are forwarded unchanged, and the ColumnInfo the proxy returns is
     * passed straight back. Any exception the proxy throws during the check propagates out of this
     * method without being caught.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The inherited check runs before any comparison, so a bad argument is rejected by the
        // base class instead of failing inside the first clazz.equals call.
        checkClass(clazz);

        // Matching uses Class.equals, which is identity for class objects. A subclass of a model
        // therefore never matches its parent's branch here; it falls through all 48 tests to the
        // exception.
        if (clazz.equals(Survey.class)) {
            // Survey is first in the chain, so validating it costs a single comparison. Every
            // later model pays one more comparison per branch ahead of it.
            return io.realm.SurveyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Map.class)) {
            // Map is the seventh test. Validating it performs six failed comparisons (Survey
            // through Banner) before this call is reached.
            return io.realm.MapRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(News.class)) {
            return io.realm.NewsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Speech.class)) {
            // Speech is reached after 34 failed comparisons. Its position would change if branches
            // above it were added or removed, but the result would not, because only one branch
            // can ever be equal.
            return io.realm.SpeechRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(User.class)) {
            return io.realm.UserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Sale.class)) {
            return io.realm.SaleRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch and the worst case: a FavoriteSpeaker class is compared against all 48
            // model classes before its proxy is called.
            return io.realm.FavoriteSpeakerRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // Reached for any class that passed checkClass but matched none of the 48 branches.
            // The helper returns the exception and this line throws it, so the method never
            // returns a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of field names that the matching proxy reports for a model class. No copy
     * is made here, so whether the caller may modify the list depends on what the proxy returns.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Validates the argument before the chain. A null class is therefore reported by the base
        // helper rather than by a NullPointerException from equals.
        checkClass(clazz);

        // Same order as every other chain, so a lookup for Survey costs one comparison and for
        // FavoriteSpeaker forty-eight.
        if (clazz.equals(Survey.class)) {
            // The proxy's getFieldNames takes no arguments. The result depends only on the class
            // chosen here, not on any Realm instance or open file.
            return io.realm.SurveyRealmProxy.getFieldNames();
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.getFieldNames();
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.getFieldNames();
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.getFieldNames();
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.getFieldNames();
        } else if (clazz.equals(Map.class)) {
            // Branch for the imported Map model. The value it returns is a List, so the name clash
            // with java.util.Map does not arise in this method's signature.
            return io.realm.MapRealmProxy.getFieldNames();
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.getFieldNames();
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.getFieldNames();
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.getFieldNames();
        } else if (clazz.equals(News.class)) {
            return io.realm.NewsRealmProxy.getFieldNames();
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.getFieldNames();
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.getFieldNames();
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.getFieldNames();
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.getFieldNames();
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.getFieldNames();
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.getFieldNames();
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.getFieldNames();
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.getFieldNames();
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.getFieldNames();
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.getFieldNames();
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.getFieldNames();
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.getFieldNames();
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.getFieldNames();
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.getFieldNames();
        } else if (clazz.equals(Speech.class)) {
            return io.realm.SpeechRealmProxy.getFieldNames();
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.getFieldNames();
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            return io.realm.UserRealmProxy.getFieldNames();
        } else if (clazz.equals(Sale.class)) {
            return io.realm.SaleRealmProxy.getFieldNames();
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getFieldNames();
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.getFieldNames();
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.getFieldNames();
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.getFieldNames();
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.getFieldNames();
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Final branch. Adding a model to MODEL_CLASSES without a branch here would make
            // getFieldNames throw for it even though getModelClasses lists it.
            return io.realm.FavoriteSpeakerRealmProxy.getFieldNames();
        } else {
            // Unknown classes end here with the missing-proxy exception rather than an empty list.
            // A caller cannot tell a missing proxy from a model with no fields by checking for
            // emptiness, because the first case never returns.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the table name its proxy reports. The name is never built or altered
     * here; it comes straight from the matched proxy's static getTableName.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Rejects a bad argument through the inherited helper before the 48 comparisons begin.
        checkClass(clazz);

        // First test of the chain; the order matches the other dispatch methods exactly, which
        // keeps them easy to compare line by line.
        if (clazz.equals(Survey.class)) {
            return io.realm.SurveyRealmProxy.getTableName();
        } else if (clazz.equals(Photo.class)) {
            return io.realm.PhotoRealmProxy.getTableName();
        } else if (clazz.equals(UserSession.class)) {
            return io.realm.UserSessionRealmProxy.getTableName();
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return io.realm.PurchaseDataResponseRealmProxy.getTableName();
        } else if (clazz.equals(Partner.class)) {
            return io.realm.PartnerRealmProxy.getTableName();
        } else if (clazz.equals(Banner.class)) {
            return io.realm.BannerRealmProxy.getTableName();
        } else if (clazz.equals(Map.class)) {
            // Branch for the Map model, the seventh comparison. Its table name comes only from
            // MapRealmProxy and has no relation to java.util.Map.
            return io.realm.MapRealmProxy.getTableName();
        } else if (clazz.equals(Questionnaire.class)) {
            return io.realm.QuestionnaireRealmProxy.getTableName();
        } else if (clazz.equals(SpeechQuestion.class)) {
            return io.realm.SpeechQuestionRealmProxy.getTableName();
        } else if (clazz.equals(MapRecord.class)) {
            return io.realm.MapRecordRealmProxy.getTableName();
        } else if (clazz.equals(Reminder.class)) {
            return io.realm.ReminderRealmProxy.getTableName();
        } else if (clazz.equals(SalesResponse.class)) {
            return io.realm.SalesResponseRealmProxy.getTableName();
        } else if (clazz.equals(Meeting.class)) {
            return io.realm.MeetingRealmProxy.getTableName();
        } else if (clazz.equals(News.class)) {
            return io.realm.NewsRealmProxy.getTableName();
        } else if (clazz.equals(Place.class)) {
            return io.realm.PlaceRealmProxy.getTableName();
        } else if (clazz.equals(Hall.class)) {
            return io.realm.HallRealmProxy.getTableName();
        } else if (clazz.equals(FavoritePartner.class)) {
            return io.realm.FavoritePartnerRealmProxy.getTableName();
        } else if (clazz.equals(QuestDataResponse.class)) {
            return io.realm.QuestDataResponseRealmProxy.getTableName();
        } else if (clazz.equals(Answer.class)) {
            return io.realm.AnswerRealmProxy.getTableName();
        } else if (clazz.equals(Record.class)) {
            return io.realm.RecordRealmProxy.getTableName();
        } else if (clazz.equals(Chat.class)) {
            return io.realm.ChatRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return io.realm.FavoriteSpeechRealmProxy.getTableName();
        } else if (clazz.equals(Purchase.class)) {
            return io.realm.PurchaseRealmProxy.getTableName();
        } else if (clazz.equals(Event.class)) {
            return io.realm.EventRealmProxy.getTableName();
        } else if (clazz.equals(QuestQuestion.class)) {
            return io.realm.QuestQuestionRealmProxy.getTableName();
        } else if (clazz.equals(AdditionalField.class)) {
            return io.realm.AdditionalFieldRealmProxy.getTableName();
        } else if (clazz.equals(Invite.class)) {
            return io.realm.InviteRealmProxy.getTableName();
        } else if (clazz.equals(Attendee.class)) {
            return io.realm.AttendeeRealmProxy.getTableName();
        } else if (clazz.equals(Reference.class)) {
            return io.realm.ReferenceRealmProxy.getTableName();
        } else if (clazz.equals(Tag.class)) {
            return io.realm.TagRealmProxy.getTableName();
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return io.realm.ConsultationsResponseRealmProxy.getTableName();
        } else if (clazz.equals(ChatMessage.class)) {
            return io.realm.ChatMessageRealmProxy.getTableName();
        } else if (clazz.equals(Section.class)) {
            return io.realm.SectionRealmProxy.getTableName();
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return io.realm.ConsultationQuestionRealmProxy.getTableName();
        } else if (clazz.equals(Speech.class)) {
            return io.realm.SpeechRealmProxy.getTableName();
        } else if (clazz.equals(Result.class)) {
            return io.realm.ResultRealmProxy.getTableName();
        } else if (clazz.equals(EventOptions.class)) {
            return io.realm.EventOptionsRealmProxy.getTableName();
        } else if (clazz.equals(User.class)) {
            return io.realm.UserRealmProxy.getTableName();
        } else if (clazz.equals(Sale.class)) {
            return io.realm.SaleRealmProxy.getTableName();
        } else if (clazz.equals(Team.class)) {
            return io.realm.TeamRealmProxy.getTableName();
        } else if (clazz.equals(RealmInt.class)) {
            return io.realm.RealmIntRealmProxy.getTableName();
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return io.realm.EntertainmentRecordRealmProxy.getTableName();
        } else if (clazz.equals(SpeechAttachment.class)) {
            return io.realm.SpeechAttachmentRealmProxy.getTableName();
        } else if (clazz.equals(Speaker.class)) {
            return io.realm.SpeakerRealmProxy.getTableName();
        } else if (clazz.equals(Entertainment.class)) {
            return io.realm.EntertainmentRealmProxy.getTableName();
        } else if (clazz.equals(Advert.class)) {
            return io.realm.AdvertRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return io.realm.FavoriteAttendeeRealmProxy.getTableName();
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch, reached after 47 failed comparisons for FavoriteSpeaker.
            return io.realm.FavoriteSpeakerRealmProxy.getTableName();
        } else {
            // A class with no proxy branch throws instead of yielding a name. No table name is
            // ever made up for an unregistered type.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new proxy object bound to an existing row. The proxy constructors take no
     * arguments, so the realm, row, column info, default-value flag and excluded fields reach the
     * new object only through the shared object context. That context is filled just before
     * construction and emptied afterwards. The argument baseRealm is typed Object and cast to
     * BaseRealm on the context call, so passing anything else fails with a ClassCastException at
     * that point.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context is fetched once and reused for set and clear. Fetching it again in the
        // finally block could return a different context, which would leave this one filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything that might throw, including the argument check and the proxy constructor,
        // sits inside this try, so the finally block runs on every exit path.
        try {
            // Must come before the proxy is constructed. A proxy created without this step would
            // find no realm or row in the context and would not be tied to the requested row.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Unlike the other dispatch methods, the check runs after the context is set. If it
            // throws, the finally block still clears the context, so a rejected class leaves
            // nothing behind for the next object creation.
            checkClass(clazz);

            // Chain order again matches MODEL_CLASSES. Creating a Survey proxy costs one
            // comparison; creating a FavoriteSpeaker proxy costs forty-eight.
            if (clazz.equals(Survey.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // type E. The unchecked generic return is therefore backed by a real check rather
                // than an unchecked conversion.
                return clazz.cast(new io.realm.SurveyRealmProxy());
            } else if (clazz.equals(Photo.class)) {
                return clazz.cast(new io.realm.PhotoRealmProxy());
            } else if (clazz.equals(UserSession.class)) {
                return clazz.cast(new io.realm.UserSessionRealmProxy());
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                return clazz.cast(new io.realm.PurchaseDataResponseRealmProxy());
            } else if (clazz.equals(Partner.class)) {
                return clazz.cast(new io.realm.PartnerRealmProxy());
            } else if (clazz.equals(Banner.class)) {
                return clazz.cast(new io.realm.BannerRealmProxy());
            } else if (clazz.equals(Map.class)) {
                // Builds the proxy for the Map model. It is the seventh branch, so six comparisons
                // fail before it is reached.
                return clazz.cast(new io.realm.MapRealmProxy());
            } else if (clazz.equals(Questionnaire.class)) {
                return clazz.cast(new io.realm.QuestionnaireRealmProxy());
            } else if (clazz.equals(SpeechQuestion.class)) {
                return clazz.cast(new io.realm.SpeechQuestionRealmProxy());
            } else if (clazz.equals(MapRecord.class)) {
                return clazz.cast(new io.realm.MapRecordRealmProxy());
            } else if (clazz.equals(Reminder.class)) {
                return clazz.cast(new io.realm.ReminderRealmProxy());
            } else if (clazz.equals(SalesResponse.class)) {
                return clazz.cast(new io.realm.SalesResponseRealmProxy());
            } else if (clazz.equals(Meeting.class)) {
                return clazz.cast(new io.realm.MeetingRealmProxy());
            } else if (clazz.equals(News.class)) {
                return clazz.cast(new io.realm.NewsRealmProxy());
            } else if (clazz.equals(Place.class)) {
                return clazz.cast(new io.realm.PlaceRealmProxy());
            } else if (clazz.equals(Hall.class)) {
                return clazz.cast(new io.realm.HallRealmProxy());
            } else if (clazz.equals(FavoritePartner.class)) {
                return clazz.cast(new io.realm.FavoritePartnerRealmProxy());
            } else if (clazz.equals(QuestDataResponse.class)) {
                return clazz.cast(new io.realm.QuestDataResponseRealmProxy());
            } else if (clazz.equals(Answer.class)) {
                return clazz.cast(new io.realm.AnswerRealmProxy());
            } else if (clazz.equals(Record.class)) {
                return clazz.cast(new io.realm.RecordRealmProxy());
            } else if (clazz.equals(Chat.class)) {
                return clazz.cast(new io.realm.ChatRealmProxy());
            } else if (clazz.equals(FavoriteSpeech.class)) {
                return clazz.cast(new io.realm.FavoriteSpeechRealmProxy());
            } else if (clazz.equals(Purchase.class)) {
                return clazz.cast(new io.realm.PurchaseRealmProxy());
            } else if (clazz.equals(Event.class)) {
                return clazz.cast(new io.realm.EventRealmProxy());
            } else if (clazz.equals(QuestQuestion.class)) {
                return clazz.cast(new io.realm.QuestQuestionRealmProxy());
            } else if (clazz.equals(AdditionalField.class)) {
                return clazz.cast(new io.realm.AdditionalFieldRealmProxy());
            } else if (clazz.equals(Invite.class)) {
                return clazz.cast(new io.realm.InviteRealmProxy());
            } else if (clazz.equals(Attendee.class)) {
                return clazz.cast(new io.realm.AttendeeRealmProxy());
            } else if (clazz.equals(Reference.class)) {
                return clazz.cast(new io.realm.ReferenceRealmProxy());
            } else if (clazz.equals(Tag.class)) {
                return clazz.cast(new io.realm.TagRealmProxy());
            } else if (clazz.equals(ConsultationsResponse.class)) {
                return clazz.cast(new io.realm.ConsultationsResponseRealmProxy());
            } else if (clazz.equals(ChatMessage.class)) {
                return clazz.cast(new io.realm.ChatMessageRealmProxy());
            } else if (clazz.equals(Section.class)) {
                return clazz.cast(new io.realm.SectionRealmProxy());
            } else if (clazz.equals(ConsultationQuestion.class)) {
                return clazz.cast(new io.realm.ConsultationQuestionRealmProxy());
            } else if (clazz.equals(Speech.class)) {
                return clazz.cast(new io.realm.SpeechRealmProxy());
            } else if (clazz.equals(Result.class)) {
                return clazz.cast(new io.realm.ResultRealmProxy());
            } else if (clazz.equals(EventOptions.class)) {
                return clazz.cast(new io.realm.EventOptionsRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new io.realm.UserRealmProxy());
            } else if (clazz.equals(Sale.class)) {
                return clazz.cast(new io.realm.SaleRealmProxy());
            } else if (clazz.equals(Team.class)) {
                return clazz.cast(new io.realm.TeamRealmProxy());
            } else if (clazz.equals(RealmInt.class)) {
                return clazz.cast(new io.realm.RealmIntRealmProxy());
            } else if (clazz.equals(EntertainmentRecord.class)) {
                return clazz.cast(new io.realm.EntertainmentRecordRealmProxy());
            } else if (clazz.equals(SpeechAttachment.class)) {
                return clazz.cast(new io.realm.SpeechAttachmentRealmProxy());
            } else if (clazz.equals(Speaker.class)) {
                return clazz.cast(new io.realm.SpeakerRealmProxy());
            } else if (clazz.equals(Entertainment.class)) {
                return clazz.cast(new io.realm.EntertainmentRealmProxy());
            } else if (clazz.equals(Advert.class)) {
                return clazz.cast(new io.realm.AdvertRealmProxy());
            } else if (clazz.equals(FavoriteAttendee.class)) {
                return clazz.cast(new io.realm.FavoriteAttendeeRealmProxy());
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                // Last of the 48 constructors. Each branch builds the proxy with the same name as
                // its model plus RealmProxy, so a model renamed without renaming its proxy
                // reference breaks compilation here.
                return clazz.cast(new io.realm.FavoriteSpeakerRealmProxy());
            } else {
                // The exception is thrown inside the try, so the context populated above is still
                // cleared before it leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit keeps a stale realm or row from leaking into the next proxy
            // created through the same context. Example: if the Photo branch's constructor threw,
            // the Photo row would otherwise stay in the context until the next set call overwrote
            // it.
            objectContext.clear();
        }
    }

    /**
     * Returns the set built once in the static block, so repeated calls return the same instance
     * and allocate nothing.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The shared unmodifiable view is handed out directly. Callers see all 48 classes but
        // cannot change what this module reports.
        return MODEL_CLASSES;
    }

    /**
     * Copies a plain object into the realm, or updates the row already there, through its proxy.
     * The object's model class is found from the object itself rather than a class argument. A
     * proxy instance is mapped to its superclass; anything else uses its own class. For example, a
     * managed Speech proxy yields Speech.class through getSuperclass, and a plain new Speech
     * yields Speech.class directly, so both reach the Speech branch. The update flag and cache are
     * forwarded unchanged. No checkClass runs here, so a null obj fails with a
     * NullPointerException on getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // From here the chain compares the derived class in the usual order. A plain instance of a
        // class that merely extends a model class gets its own class from getClass, matches no
        // branch and reaches the exception.
        if (clazz.equals(Survey.class)) {
            // The cast to Survey is safe because clazz equals Survey.class, which means obj is a
            // Survey or a Survey proxy. clazz.cast then checks the proxy's result against E before
            // returning it.
            return clazz.cast(io.realm.SurveyRealmProxy.copyOrUpdate(realm, (Survey) obj, update, cache));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.copyOrUpdate(realm, (Photo) obj, update, cache));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.copyOrUpdate(realm, (UserSession) obj, update, cache));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.copyOrUpdate(realm, (PurchaseDataResponse) obj, update, cache));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.copyOrUpdate(realm, (Partner) obj, update, cache));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.copyOrUpdate(realm, (Banner) obj, update, cache));
        } else if (clazz.equals(Map.class)) {
            // Branch for the Map model. Here the cache parameter is a java.util.Map from
            // RealmModel to RealmObjectProxy, written in full because the short name Map already
            // means the model class.
            return clazz.cast(io.realm.MapRealmProxy.copyOrUpdate(realm, (Map) obj, update, cache));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.copyOrUpdate(realm, (Questionnaire) obj, update, cache));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.copyOrUpdate(realm, (SpeechQuestion) obj, update, cache));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.copyOrUpdate(realm, (MapRecord) obj, update, cache));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.copyOrUpdate(realm, (Reminder) obj, update, cache));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.copyOrUpdate(realm, (SalesResponse) obj, update, cache));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.copyOrUpdate(realm, (Meeting) obj, update, cache));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.copyOrUpdate(realm, (News) obj, update, cache));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.copyOrUpdate(realm, (Place) obj, update, cache));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.copyOrUpdate(realm, (Hall) obj, update, cache));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.copyOrUpdate(realm, (FavoritePartner) obj, update, cache));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.copyOrUpdate(realm, (QuestDataResponse) obj, update, cache));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.copyOrUpdate(realm, (Answer) obj, update, cache));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.copyOrUpdate(realm, (Record) obj, update, cache));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.copyOrUpdate(realm, (Chat) obj, update, cache));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.copyOrUpdate(realm, (FavoriteSpeech) obj, update, cache));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.copyOrUpdate(realm, (Purchase) obj, update, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.copyOrUpdate(realm, (Event) obj, update, cache));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.copyOrUpdate(realm, (QuestQuestion) obj, update, cache));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.copyOrUpdate(realm, (AdditionalField) obj, update, cache));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.copyOrUpdate(realm, (Invite) obj, update, cache));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.copyOrUpdate(realm, (Attendee) obj, update, cache));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.copyOrUpdate(realm, (Reference) obj, update, cache));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.copyOrUpdate(realm, (Tag) obj, update, cache));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.copyOrUpdate(realm, (ConsultationsResponse) obj, update, cache));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.copyOrUpdate(realm, (ChatMessage) obj, update, cache));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.copyOrUpdate(realm, (Section) obj, update, cache));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.copyOrUpdate(realm, (ConsultationQuestion) obj, update, cache));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.copyOrUpdate(realm, (Speech) obj, update, cache));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.copyOrUpdate(realm, (Result) obj, update, cache));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.copyOrUpdate(realm, (EventOptions) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(Sale.class)) {
            return clazz.cast(io.realm.SaleRealmProxy.copyOrUpdate(realm, (Sale) obj, update, cache));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.copyOrUpdate(realm, (Team) obj, update, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.copyOrUpdate(realm, (RealmInt) obj, update, cache));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.copyOrUpdate(realm, (EntertainmentRecord) obj, update, cache));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.copyOrUpdate(realm, (SpeechAttachment) obj, update, cache));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.copyOrUpdate(realm, (Speaker) obj, update, cache));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.copyOrUpdate(realm, (Entertainment) obj, update, cache));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.copyOrUpdate(realm, (Advert) obj, update, cache));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.copyOrUpdate(realm, (FavoriteAttendee) obj, update, cache));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch. The same cache map travels through every nested call the proxy makes,
            // so one copyOrUpdate call shares one cache across the object and everything it
            // reaches.
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.copyOrUpdate(realm, (FavoriteSpeaker) obj, update, cache));
        } else {
            // The exception names the derived class. For a proxy instance, that is its superclass
            // rather than the runtime proxy type.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through its proxy and returns nothing. The cache passed in
     * is forwarded as is, so a caller inserting several objects can reuse one cache across calls.
     * The model class is derived from the object the same way as in copyOrUpdate, and there is no
     * checkClass call, so a null object fails on getClass.
     */
    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Dispatch begins with Survey, in the same order as every other chain, so inserting a
        // FavoriteSpeaker object costs forty-eight comparisons.
        if (clazz.equals(Survey.class)) {
            // The downcast is justified by the equality just tested: an object whose derived class
            // is Survey.class is a Survey or a proxy subclass of it.
            io.realm.SurveyRealmProxy.insert(realm, (Survey) object, cache);
        } else if (clazz.equals(Photo.class)) {
            io.realm.PhotoRealmProxy.insert(realm, (Photo) object, cache);
        } else if (clazz.equals(UserSession.class)) {
            io.realm.UserSessionRealmProxy.insert(realm, (UserSession) object, cache);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            io.realm.PurchaseDataResponseRealmProxy.insert(realm, (PurchaseDataResponse) object, cache);
        } else if (clazz.equals(Partner.class)) {
            io.realm.PartnerRealmProxy.insert(realm, (Partner) object, cache);
        } else if (clazz.equals(Banner.class)) {
            io.realm.BannerRealmProxy.insert(realm, (Banner) object, cache);
        } else if (clazz.equals(Map.class)) {
            // Branch for the Map model, the seventh comparison. The cache here maps RealmModel to
            // Long, again spelled java.util.Map because of the clash with this model's name.
            io.realm.MapRealmProxy.insert(realm, (Map) object, cache);
        } else if (clazz.equals(Questionnaire.class)) {
            io.realm.QuestionnaireRealmProxy.insert(realm, (Questionnaire) object, cache);
        } else if (clazz.equals(SpeechQuestion.class)) {
            io.realm.SpeechQuestionRealmProxy.insert(realm, (SpeechQuestion) object, cache);
        } else if (clazz.equals(MapRecord.class)) {
            io.realm.MapRecordRealmProxy.insert(realm, (MapRecord) object, cache);
        } else if (clazz.equals(Reminder.class)) {
            io.realm.ReminderRealmProxy.insert(realm, (Reminder) object, cache);
        } else if (clazz.equals(SalesResponse.class)) {
            io.realm.SalesResponseRealmProxy.insert(realm, (SalesResponse) object, cache);
        } else if (clazz.equals(Meeting.class)) {
            io.realm.MeetingRealmProxy.insert(realm, (Meeting) object, cache);
        } else if (clazz.equals(News.class)) {
            io.realm.NewsRealmProxy.insert(realm, (News) object, cache);
        } else if (clazz.equals(Place.class)) {
            io.realm.PlaceRealmProxy.insert(realm, (Place) object, cache);
        } else if (clazz.equals(Hall.class)) {
            io.realm.HallRealmProxy.insert(realm, (Hall) object, cache);
        } else if (clazz.equals(FavoritePartner.class)) {
            io.realm.FavoritePartnerRealmProxy.insert(realm, (FavoritePartner) object, cache);
        } else if (clazz.equals(QuestDataResponse.class)) {
            io.realm.QuestDataResponseRealmProxy.insert(realm, (QuestDataResponse) object, cache);
        } else if (clazz.equals(Answer.class)) {
            io.realm.AnswerRealmProxy.insert(realm, (Answer) object, cache);
        } else if (clazz.equals(Record.class)) {
            io.realm.RecordRealmProxy.insert(realm, (Record) object, cache);
        } else if (clazz.equals(Chat.class)) {
            io.realm.ChatRealmProxy.insert(realm, (Chat) object, cache);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            io.realm.FavoriteSpeechRealmProxy.insert(realm, (FavoriteSpeech) object, cache);
        } else if (clazz.equals(Purchase.class)) {
            io.realm.PurchaseRealmProxy.insert(realm, (Purchase) object, cache);
        } else if (clazz.equals(Event.class)) {
            io.realm.EventRealmProxy.insert(realm, (Event) object, cache);
        } else if (clazz.equals(QuestQuestion.class)) {
            io.realm.QuestQuestionRealmProxy.insert(realm, (QuestQuestion) object, cache);
        } else if (clazz.equals(AdditionalField.class)) {
            io.realm.AdditionalFieldRealmProxy.insert(realm, (AdditionalField) object, cache);
        } else if (clazz.equals(Invite.class)) {
            io.realm.InviteRealmProxy.insert(realm, (Invite) object, cache);
        } else if (clazz.equals(Attendee.class)) {
            io.realm.AttendeeRealmProxy.insert(realm, (Attendee) object, cache);
        } else if (clazz.equals(Reference.class)) {
            io.realm.ReferenceRealmProxy.insert(realm, (Reference) object, cache);
        } else if (clazz.equals(Tag.class)) {
            io.realm.TagRealmProxy.insert(realm, (Tag) object, cache);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            io.realm.ConsultationsResponseRealmProxy.insert(realm, (ConsultationsResponse) object, cache);
        } else if (clazz.equals(ChatMessage.class)) {
            io.realm.ChatMessageRealmProxy.insert(realm, (ChatMessage) object, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.SectionRealmProxy.insert(realm, (Section) object, cache);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            io.realm.ConsultationQuestionRealmProxy.insert(realm, (ConsultationQuestion) object, cache);
        } else if (clazz.equals(Speech.class)) {
            io.realm.SpeechRealmProxy.insert(realm, (Speech) object, cache);
        } else if (clazz.equals(Result.class)) {
            io.realm.ResultRealmProxy.insert(realm, (Result) object, cache);
        } else if (clazz.equals(EventOptions.class)) {
            io.realm.EventOptionsRealmProxy.insert(realm, (EventOptions) object, cache);
        } else if (clazz.equals(User.class)) {
            io.realm.UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Sale.class)) {
            io.realm.SaleRealmProxy.insert(realm, (Sale) object, cache);
        } else if (clazz.equals(Team.class)) {
            io.realm.TeamRealmProxy.insert(realm, (Team) object, cache);
        } else if (clazz.equals(RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            io.realm.EntertainmentRecordRealmProxy.insert(realm, (EntertainmentRecord) object, cache);
        } else if (clazz.equals(SpeechAttachment.class)) {
            io.realm.SpeechAttachmentRealmProxy.insert(realm, (SpeechAttachment) object, cache);
        } else if (clazz.equals(Speaker.class)) {
            io.realm.SpeakerRealmProxy.insert(realm, (Speaker) object, cache);
        } else if (clazz.equals(Entertainment.class)) {
            io.realm.EntertainmentRealmProxy.insert(realm, (Entertainment) object, cache);
        } else if (clazz.equals(Advert.class)) {
            io.realm.AdvertRealmProxy.insert(realm, (Advert) object, cache);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            io.realm.FavoriteAttendeeRealmProxy.insert(realm, (FavoriteAttendee) object, cache);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Final branch of the single-object insert.
            io.realm.FavoriteSpeakerRealmProxy.insert(realm, (FavoriteSpeaker) object, cache);
        } else {
            // An object of an unregistered type stops here with an exception, and nothing is
            // handed to any proxy for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection whose type is taken from its first element. The first element
     * goes through the single-object insert and the rest through the proxy's iterator-based
     * insert. All of them share one cache, so an object met twice in the batch is recognised by
     * the proxy through the same map. Every element after the first is passed to the first
     * element's proxy. For example, for three Speech objects, element one goes to
     * SpeechRealmProxy.insert with the object and elements two and three to
     * SpeechRealmProxy.insert with the iterator.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is used for the whole method. The call that handles the rest of the
        // elements consumes it from where this method left off, so it must not be recreated or
        // rewound.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Starts as null and is only assigned if the collection has at least one element.
        RealmModel object = null;
        // The cache is sized to the collection so the first batch of entries does not force a
        // rehash. It is created even when the collection is empty, in which case it is simply
        // discarded.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything below. The method then returns normally without
        // touching the realm and without throwing, even for an unregistered type, because no
        // element is ever examined.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class is compared; the remaining elements are never checked
            // against it here.
            if (clazz.equals(Survey.class)) {
                // The first element goes through the same single-object insert that the other
                // insert overload uses, with the cache shared with the batch call that follows.
                io.realm.SurveyRealmProxy.insert(realm, (Survey) object, cache);
            } else if (clazz.equals(Photo.class)) {
                io.realm.PhotoRealmProxy.insert(realm, (Photo) object, cache);
            } else if (clazz.equals(UserSession.class)) {
                io.realm.UserSessionRealmProxy.insert(realm, (UserSession) object, cache);
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                io.realm.PurchaseDataResponseRealmProxy.insert(realm, (PurchaseDataResponse) object, cache);
            } else if (clazz.equals(Partner.class)) {
                io.realm.PartnerRealmProxy.insert(realm, (Partner) object, cache);
            } else if (clazz.equals(Banner.class)) {
                io.realm.BannerRealmProxy.insert(realm, (Banner) object, cache);
            } else if (clazz.equals(Map.class)) {
                io.realm.MapRealmProxy.insert(realm, (Map) object, cache);
            } else if (clazz.equals(Questionnaire.class)) {
                io.realm.QuestionnaireRealmProxy.insert(realm, (Questionnaire) object, cache);
            } else if (clazz.equals(SpeechQuestion.class)) {
                io.realm.SpeechQuestionRealmProxy.insert(realm, (SpeechQuestion) object, cache);
            } else if (clazz.equals(MapRecord.class)) {
                io.realm.MapRecordRealmProxy.insert(realm, (MapRecord) object, cache);
            } else if (clazz.equals(Reminder.class)) {
                io.realm.ReminderRealmProxy.insert(realm, (Reminder) object, cache);
            } else if (clazz.equals(SalesResponse.class)) {
                io.realm.SalesResponseRealmProxy.insert(realm, (SalesResponse) object, cache);
            } else if (clazz.equals(Meeting.class)) {
                io.realm.MeetingRealmProxy.insert(realm, (Meeting) object, cache);
            } else if (clazz.equals(News.class)) {
                io.realm.NewsRealmProxy.insert(realm, (News) object, cache);
            } else if (clazz.equals(Place.class)) {
                io.realm.PlaceRealmProxy.insert(realm, (Place) object, cache);
            } else if (clazz.equals(Hall.class)) {
                io.realm.HallRealmProxy.insert(realm, (Hall) object, cache);
            } else if (clazz.equals(FavoritePartner.class)) {
                io.realm.FavoritePartnerRealmProxy.insert(realm, (FavoritePartner) object, cache);
            } else if (clazz.equals(QuestDataResponse.class)) {
                io.realm.QuestDataResponseRealmProxy.insert(realm, (QuestDataResponse) object, cache);
            } else if (clazz.equals(Answer.class)) {
                io.realm.AnswerRealmProxy.insert(realm, (Answer) object, cache);
            } else if (clazz.equals(Record.class)) {
                io.realm.RecordRealmProxy.insert(realm, (Record) object, cache);
            } else if (clazz.equals(Chat.class)) {
                io.realm.ChatRealmProxy.insert(realm, (Chat) object, cache);
            } else if (clazz.equals(FavoriteSpeech.class)) {
                io.realm.FavoriteSpeechRealmProxy.insert(realm, (FavoriteSpeech) object, cache);
            } else if (clazz.equals(Purchase.class)) {
                io.realm.PurchaseRealmProxy.insert(realm, (Purchase) object, cache);
            } else if (clazz.equals(Event.class)) {
                io.realm.EventRealmProxy.insert(realm, (Event) object, cache);
            } else if (clazz.equals(QuestQuestion.class)) {
                io.realm.QuestQuestionRealmProxy.insert(realm, (QuestQuestion) object, cache);
            } else if (clazz.equals(AdditionalField.class)) {
                io.realm.AdditionalFieldRealmProxy.insert(realm, (AdditionalField) object, cache);
            } else if (clazz.equals(Invite.class)) {
                io.realm.InviteRealmProxy.insert(realm, (Invite) object, cache);
            } else if (clazz.equals(Attendee.class)) {
                io.realm.AttendeeRealmProxy.insert(realm, (Attendee) object, cache);
            } else if (clazz.equals(Reference.class)) {
                io.realm.ReferenceRealmProxy.insert(realm, (Reference) object, cache);
            } else if (clazz.equals(Tag.class)) {
                io.realm.TagRealmProxy.insert(realm, (Tag) object, cache);
            } else if (clazz.equals(ConsultationsResponse.class)) {
                io.realm.ConsultationsResponseRealmProxy.insert(realm, (ConsultationsResponse) object, cache);
            } else if (clazz.equals(ChatMessage.class)) {
                io.realm.ChatMessageRealmProxy.insert(realm, (ChatMessage) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.SectionRealmProxy.insert(realm, (Section) object, cache);
            } else if (clazz.equals(ConsultationQuestion.class)) {
                io.realm.ConsultationQuestionRealmProxy.insert(realm, (ConsultationQuestion) object, cache);
            } else if (clazz.equals(Speech.class)) {
                io.realm.SpeechRealmProxy.insert(realm, (Speech) object, cache);
            } else if (clazz.equals(Result.class)) {
                io.realm.ResultRealmProxy.insert(realm, (Result) object, cache);
            } else if (clazz.equals(EventOptions.class)) {
                io.realm.EventOptionsRealmProxy.insert(realm, (EventOptions) object, cache);
            } else if (clazz.equals(User.class)) {
                io.realm.UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(Sale.class)) {
                io.realm.SaleRealmProxy.insert(realm, (Sale) object, cache);
            } else if (clazz.equals(Team.class)) {
                io.realm.TeamRealmProxy.insert(realm, (Team) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
            } else if (clazz.equals(EntertainmentRecord.class)) {
                io.realm.EntertainmentRecordRealmProxy.insert(realm, (EntertainmentRecord) object, cache);
            } else if (clazz.equals(SpeechAttachment.class)) {
                io.realm.SpeechAttachmentRealmProxy.insert(realm, (SpeechAttachment) object, cache);
            } else if (clazz.equals(Speaker.class)) {
                io.realm.SpeakerRealmProxy.insert(realm, (Speaker) object, cache);
            } else if (clazz.equals(Entertainment.class)) {
                io.realm.EntertainmentRealmProxy.insert(realm, (Entertainment) object, cache);
            } else if (clazz.equals(Advert.class)) {
                io.realm.AdvertRealmProxy.insert(realm, (Advert) object, cache);
            } else if (clazz.equals(FavoriteAttendee.class)) {
                io.realm.FavoriteAttendeeRealmProxy.insert(realm, (FavoriteAttendee) object, cache);
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                io.realm.FavoriteSpeakerRealmProxy.insert(realm, (FavoriteSpeaker) object, cache);
            } else {
                // If the first element's type is unregistered, the exception is thrown before any
                // other element is looked at, so nothing from the collection reaches a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // A single-element collection ends after the first insert. For two or more elements
            // the remaining ones go through the iterator below. Example: for a list of one Photo,
            // the hasNext test here fails and PhotoRealmProxy.insert with the iterator is never
            // called.
            if (iterator.hasNext()) {
                // The class is tested a second time because the first chain does not record which
                // branch it took. Both chains must list the same classes in the same order to stay
                // consistent.
                if (clazz.equals(Survey.class)) {
                    // The iterator is already past the first element, so the proxy receives only
                    // the rest, together with the same cache the first element filled.
                    io.realm.SurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    io.realm.PhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserSession.class)) {
                    io.realm.UserSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PurchaseDataResponse.class)) {
                    io.realm.PurchaseDataResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Partner.class)) {
                    io.realm.PartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    io.realm.BannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Map.class)) {
                    io.realm.MapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Questionnaire.class)) {
                    io.realm.QuestionnaireRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeechQuestion.class)) {
                    io.realm.SpeechQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapRecord.class)) {
                    io.realm.MapRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Reminder.class)) {
                    io.realm.ReminderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SalesResponse.class)) {
                    io.realm.SalesResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Meeting.class)) {
                    io.realm.MeetingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(News.class)) {
                    io.realm.NewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    io.realm.PlaceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    io.realm.HallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoritePartner.class)) {
                    io.realm.FavoritePartnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestDataResponse.class)) {
                    io.realm.QuestDataResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    io.realm.AnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Record.class)) {
                    io.realm.RecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Chat.class)) {
                    io.realm.ChatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeech.class)) {
                    io.realm.FavoriteSpeechRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Purchase.class)) {
                    io.realm.PurchaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    io.realm.EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestQuestion.class)) {
                    io.realm.QuestQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdditionalField.class)) {
                    io.realm.AdditionalFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Invite.class)) {
                    io.realm.InviteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attendee.class)) {
                    io.realm.AttendeeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Reference.class)) {
                    io.realm.ReferenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    io.realm.TagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConsultationsResponse.class)) {
                    io.realm.ConsultationsResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatMessage.class)) {
                    io.realm.ChatMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConsultationQuestion.class)) {
                    io.realm.ConsultationQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Speech.class)) {
                    io.realm.SpeechRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Result.class)) {
                    io.realm.ResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventOptions.class)) {
                    io.realm.EventOptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    io.realm.UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Sale.class)) {
                    io.realm.SaleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Team.class)) {
                    io.realm.TeamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EntertainmentRecord.class)) {
                    io.realm.EntertainmentRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeechAttachment.class)) {
                    io.realm.SpeechAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Speaker.class)) {
                    io.realm.SpeakerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Entertainment.class)) {
                    io.realm.EntertainmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Advert.class)) {
                    io.realm.AdvertRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteAttendee.class)) {
                    io.realm.FavoriteAttendeeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeaker.class)) {
                    // Last branch of the batch chain, reached after 47 failed comparisons.
                    io.realm.FavoriteSpeakerRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This cannot be reached for a class the first chain accepted, since both
                    // chains list the same classes. It only matters if the two chains fall out of
                    // step.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update. It follows the same pattern as the single insert: the model
     * class is derived from the object, the matching proxy is called and the cache is forwarded
     * unchanged. Whether an existing row is replaced is decided inside the proxy, not here. A null
     * object fails on getClass because no argument check runs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // Same chain order as the other methods, so dispatch for Survey costs one comparison and
        // for FavoriteSpeaker forty-eight.
        if (clazz.equals(Survey.class)) {
            io.realm.SurveyRealmProxy.insertOrUpdate(realm, (Survey) obj, cache);
        } else if (clazz.equals(Photo.class)) {
            io.realm.PhotoRealmProxy.insertOrUpdate(realm, (Photo) obj, cache);
        } else if (clazz.equals(UserSession.class)) {
            io.realm.UserSessionRealmProxy.insertOrUpdate(realm, (UserSession) obj, cache);
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, (PurchaseDataResponse) obj, cache);
        } else if (clazz.equals(Partner.class)) {
            io.realm.PartnerRealmProxy.insertOrUpdate(realm, (Partner) obj, cache);
        } else if (clazz.equals(Banner.class)) {
            io.realm.BannerRealmProxy.insertOrUpdate(realm, (Banner) obj, cache);
        } else if (clazz.equals(Map.class)) {
            // Map model branch, seventh in the chain; the cast to Map means the imported model
            // class, not the collection type.
            io.realm.MapRealmProxy.insertOrUpdate(realm, (Map) obj, cache);
        } else if (clazz.equals(Questionnaire.class)) {
            io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, (Questionnaire) obj, cache);
        } else if (clazz.equals(SpeechQuestion.class)) {
            io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, (SpeechQuestion) obj, cache);
        } else if (clazz.equals(MapRecord.class)) {
            io.realm.MapRecordRealmProxy.insertOrUpdate(realm, (MapRecord) obj, cache);
        } else if (clazz.equals(Reminder.class)) {
            io.realm.ReminderRealmProxy.insertOrUpdate(realm, (Reminder) obj, cache);
        } else if (clazz.equals(SalesResponse.class)) {
            io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, (SalesResponse) obj, cache);
        } else if (clazz.equals(Meeting.class)) {
            io.realm.MeetingRealmProxy.insertOrUpdate(realm, (Meeting) obj, cache);
        } else if (clazz.equals(News.class)) {
            io.realm.NewsRealmProxy.insertOrUpdate(realm, (News) obj, cache);
        } else if (clazz.equals(Place.class)) {
            io.realm.PlaceRealmProxy.insertOrUpdate(realm, (Place) obj, cache);
        } else if (clazz.equals(Hall.class)) {
            io.realm.HallRealmProxy.insertOrUpdate(realm, (Hall) obj, cache);
        } else if (clazz.equals(FavoritePartner.class)) {
            io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, (FavoritePartner) obj, cache);
        } else if (clazz.equals(QuestDataResponse.class)) {
            io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, (QuestDataResponse) obj, cache);
        } else if (clazz.equals(Answer.class)) {
            io.realm.AnswerRealmProxy.insertOrUpdate(realm, (Answer) obj, cache);
        } else if (clazz.equals(Record.class)) {
            io.realm.RecordRealmProxy.insertOrUpdate(realm, (Record) obj, cache);
        } else if (clazz.equals(Chat.class)) {
            io.realm.ChatRealmProxy.insertOrUpdate(realm, (Chat) obj, cache);
        } else if (clazz.equals(FavoriteSpeech.class)) {
            io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, (FavoriteSpeech) obj, cache);
        } else if (clazz.equals(Purchase.class)) {
            io.realm.PurchaseRealmProxy.insertOrUpdate(realm, (Purchase) obj, cache);
        } else if (clazz.equals(Event.class)) {
            io.realm.EventRealmProxy.insertOrUpdate(realm, (Event) obj, cache);
        } else if (clazz.equals(QuestQuestion.class)) {
            io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, (QuestQuestion) obj, cache);
        } else if (clazz.equals(AdditionalField.class)) {
            io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, (AdditionalField) obj, cache);
        } else if (clazz.equals(Invite.class)) {
            io.realm.InviteRealmProxy.insertOrUpdate(realm, (Invite) obj, cache);
        } else if (clazz.equals(Attendee.class)) {
            io.realm.AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) obj, cache);
        } else if (clazz.equals(Reference.class)) {
            io.realm.ReferenceRealmProxy.insertOrUpdate(realm, (Reference) obj, cache);
        } else if (clazz.equals(Tag.class)) {
            io.realm.TagRealmProxy.insertOrUpdate(realm, (Tag) obj, cache);
        } else if (clazz.equals(ConsultationsResponse.class)) {
            io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, (ConsultationsResponse) obj, cache);
        } else if (clazz.equals(ChatMessage.class)) {
            io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, (ChatMessage) obj, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.SectionRealmProxy.insertOrUpdate(realm, (Section) obj, cache);
        } else if (clazz.equals(ConsultationQuestion.class)) {
            io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, (ConsultationQuestion) obj, cache);
        } else if (clazz.equals(Speech.class)) {
            io.realm.SpeechRealmProxy.insertOrUpdate(realm, (Speech) obj, cache);
        } else if (clazz.equals(Result.class)) {
            io.realm.ResultRealmProxy.insertOrUpdate(realm, (Result) obj, cache);
        } else if (clazz.equals(EventOptions.class)) {
            io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, (EventOptions) obj, cache);
        } else if (clazz.equals(User.class)) {
            io.realm.UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(Sale.class)) {
            io.realm.SaleRealmProxy.insertOrUpdate(realm, (Sale) obj, cache);
        } else if (clazz.equals(Team.class)) {
            io.realm.TeamRealmProxy.insertOrUpdate(realm, (Team) obj, cache);
        } else if (clazz.equals(RealmInt.class)) {
            io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) obj, cache);
        } else if (clazz.equals(EntertainmentRecord.class)) {
            io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, (EntertainmentRecord) obj, cache);
        } else if (clazz.equals(SpeechAttachment.class)) {
            io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, (SpeechAttachment) obj, cache);
        } else if (clazz.equals(Speaker.class)) {
            io.realm.SpeakerRealmProxy.insertOrUpdate(realm, (Speaker) obj, cache);
        } else if (clazz.equals(Entertainment.class)) {
            io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, (Entertainment) obj, cache);
        } else if (clazz.equals(Advert.class)) {
            io.realm.AdvertRealmProxy.insertOrUpdate(realm, (Advert) obj, cache);
        } else if (clazz.equals(FavoriteAttendee.class)) {
            io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, (FavoriteAttendee) obj, cache);
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Final branch of the single insert-or-update.
            io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, (FavoriteSpeaker) obj, cache);
        } else {
            // An unregistered type throws here before any write, so the cache passed in is left
            // untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch insert-or-update with the same structure as the batch insert. The first element
     * decides the type and is written through the single-object call. The rest of the iterator is
     * then handed to the same proxy, and every call shares one cache sized to the collection. An
     * empty collection does nothing and throws nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Shared between the first-element step and the call that processes the remaining
        // elements, which continues from the iterator's current position.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Capacity is set to the element count. For a list of 50 Attendee objects, the map starts
        // with room for 50 entries before any insertion happens.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Without at least one element there is no class to dispatch on, so the method returns
        // without calling any proxy.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class picks the proxy. Later elements of another type still
            // go to that same proxy in the batch call below.
            if (clazz.equals(Survey.class)) {
                io.realm.SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
            } else if (clazz.equals(Photo.class)) {
                io.realm.PhotoRealmProxy.insertOrUpdate(realm, (Photo) object, cache);
            } else if (clazz.equals(UserSession.class)) {
                io.realm.UserSessionRealmProxy.insertOrUpdate(realm, (UserSession) object, cache);
            } else if (clazz.equals(PurchaseDataResponse.class)) {
                io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, (PurchaseDataResponse) object, cache);
            } else if (clazz.equals(Partner.class)) {
                io.realm.PartnerRealmProxy.insertOrUpdate(realm, (Partner) object, cache);
            } else if (clazz.equals(Banner.class)) {
                io.realm.BannerRealmProxy.insertOrUpdate(realm, (Banner) object, cache);
            } else if (clazz.equals(Map.class)) {
                io.realm.MapRealmProxy.insertOrUpdate(realm, (Map) object, cache);
            } else if (clazz.equals(Questionnaire.class)) {
                io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, (Questionnaire) object, cache);
            } else if (clazz.equals(SpeechQuestion.class)) {
                io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, (SpeechQuestion) object, cache);
            } else if (clazz.equals(MapRecord.class)) {
                io.realm.MapRecordRealmProxy.insertOrUpdate(realm, (MapRecord) object, cache);
            } else if (clazz.equals(Reminder.class)) {
                io.realm.ReminderRealmProxy.insertOrUpdate(realm, (Reminder) object, cache);
            } else if (clazz.equals(SalesResponse.class)) {
                io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, (SalesResponse) object, cache);
            } else if (clazz.equals(Meeting.class)) {
                io.realm.MeetingRealmProxy.insertOrUpdate(realm, (Meeting) object, cache);
            } else if (clazz.equals(News.class)) {
                io.realm.NewsRealmProxy.insertOrUpdate(realm, (News) object, cache);
            } else if (clazz.equals(Place.class)) {
                io.realm.PlaceRealmProxy.insertOrUpdate(realm, (Place) object, cache);
            } else if (clazz.equals(Hall.class)) {
                io.realm.HallRealmProxy.insertOrUpdate(realm, (Hall) object, cache);
            } else if (clazz.equals(FavoritePartner.class)) {
                io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, (FavoritePartner) object, cache);
            } else if (clazz.equals(QuestDataResponse.class)) {
                io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, (QuestDataResponse) object, cache);
            } else if (clazz.equals(Answer.class)) {
                io.realm.AnswerRealmProxy.insertOrUpdate(realm, (Answer) object, cache);
            } else if (clazz.equals(Record.class)) {
                io.realm.RecordRealmProxy.insertOrUpdate(realm, (Record) object, cache);
            } else if (clazz.equals(Chat.class)) {
                io.realm.ChatRealmProxy.insertOrUpdate(realm, (Chat) object, cache);
            } else if (clazz.equals(FavoriteSpeech.class)) {
                io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, (FavoriteSpeech) object, cache);
            } else if (clazz.equals(Purchase.class)) {
                io.realm.PurchaseRealmProxy.insertOrUpdate(realm, (Purchase) object, cache);
            } else if (clazz.equals(Event.class)) {
                io.realm.EventRealmProxy.insertOrUpdate(realm, (Event) object, cache);
            } else if (clazz.equals(QuestQuestion.class)) {
                io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, (QuestQuestion) object, cache);
            } else if (clazz.equals(AdditionalField.class)) {
                io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, (AdditionalField) object, cache);
            } else if (clazz.equals(Invite.class)) {
                io.realm.InviteRealmProxy.insertOrUpdate(realm, (Invite) object, cache);
            } else if (clazz.equals(Attendee.class)) {
                io.realm.AttendeeRealmProxy.insertOrUpdate(realm, (Attendee) object, cache);
            } else if (clazz.equals(Reference.class)) {
                io.realm.ReferenceRealmProxy.insertOrUpdate(realm, (Reference) object, cache);
            } else if (clazz.equals(Tag.class)) {
                io.realm.TagRealmProxy.insertOrUpdate(realm, (Tag) object, cache);
            } else if (clazz.equals(ConsultationsResponse.class)) {
                io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, (ConsultationsResponse) object, cache);
            } else if (clazz.equals(ChatMessage.class)) {
                io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, (ChatMessage) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.SectionRealmProxy.insertOrUpdate(realm, (Section) object, cache);
            } else if (clazz.equals(ConsultationQuestion.class)) {
                io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, (ConsultationQuestion) object, cache);
            } else if (clazz.equals(Speech.class)) {
                io.realm.SpeechRealmProxy.insertOrUpdate(realm, (Speech) object, cache);
            } else if (clazz.equals(Result.class)) {
                io.realm.ResultRealmProxy.insertOrUpdate(realm, (Result) object, cache);
            } else if (clazz.equals(EventOptions.class)) {
                io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, (EventOptions) object, cache);
            } else if (clazz.equals(User.class)) {
                io.realm.UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(Sale.class)) {
                io.realm.SaleRealmProxy.insertOrUpdate(realm, (Sale) object, cache);
            } else if (clazz.equals(Team.class)) {
                io.realm.TeamRealmProxy.insertOrUpdate(realm, (Team) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                io.realm.RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) object, cache);
            } else if (clazz.equals(EntertainmentRecord.class)) {
                io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, (EntertainmentRecord) object, cache);
            } else if (clazz.equals(SpeechAttachment.class)) {
                io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, (SpeechAttachment) object, cache);
            } else if (clazz.equals(Speaker.class)) {
                io.realm.SpeakerRealmProxy.insertOrUpdate(realm, (Speaker) object, cache);
            } else if (clazz.equals(Entertainment.class)) {
                io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, (Entertainment) object, cache);
            } else if (clazz.equals(Advert.class)) {
                io.realm.AdvertRealmProxy.insertOrUpdate(realm, (Advert) object, cache);
            } else if (clazz.equals(FavoriteAttendee.class)) {
                io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, (FavoriteAttendee) object, cache);
            } else if (clazz.equals(FavoriteSpeaker.class)) {
                io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, (FavoriteSpeaker) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skips the batch call when the first element was the only one. This keeps a
            // one-element collection to a single proxy call.
            if (iterator.hasNext()) {
                // The class is compared again for the batch call, in the same order as the chain
                // above.
                if (clazz.equals(Survey.class)) {
                    // Passes the partly consumed iterator and the cache already holding the first
                    // element's entry, so the proxy continues with element two onward.
                    io.realm.SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Photo.class)) {
                    io.realm.PhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserSession.class)) {
                    io.realm.UserSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PurchaseDataResponse.class)) {
                    io.realm.PurchaseDataResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Partner.class)) {
                    io.realm.PartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    io.realm.BannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Map.class)) {
                    io.realm.MapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Questionnaire.class)) {
                    io.realm.QuestionnaireRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeechQuestion.class)) {
                    io.realm.SpeechQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapRecord.class)) {
                    io.realm.MapRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reminder.class)) {
                    io.realm.ReminderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SalesResponse.class)) {
                    io.realm.SalesResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Meeting.class)) {
                    io.realm.MeetingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(News.class)) {
                    io.realm.NewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Place.class)) {
                    io.realm.PlaceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Hall.class)) {
                    io.realm.HallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoritePartner.class)) {
                    io.realm.FavoritePartnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestDataResponse.class)) {
                    io.realm.QuestDataResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    io.realm.AnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Record.class)) {
                    io.realm.RecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Chat.class)) {
                    io.realm.ChatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeech.class)) {
                    io.realm.FavoriteSpeechRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Purchase.class)) {
                    io.realm.PurchaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Event.class)) {
                    io.realm.EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestQuestion.class)) {
                    io.realm.QuestQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdditionalField.class)) {
                    io.realm.AdditionalFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Invite.class)) {
                    io.realm.InviteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attendee.class)) {
                    io.realm.AttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reference.class)) {
                    io.realm.ReferenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tag.class)) {
                    io.realm.TagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConsultationsResponse.class)) {
                    io.realm.ConsultationsResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatMessage.class)) {
                    io.realm.ChatMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConsultationQuestion.class)) {
                    io.realm.ConsultationQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Speech.class)) {
                    io.realm.SpeechRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Result.class)) {
                    io.realm.ResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventOptions.class)) {
                    io.realm.EventOptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    io.realm.UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Sale.class)) {
                    io.realm.SaleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Team.class)) {
                    io.realm.TeamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    io.realm.RealmIntRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EntertainmentRecord.class)) {
                    io.realm.EntertainmentRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeechAttachment.class)) {
                    io.realm.SpeechAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Speaker.class)) {
                    io.realm.SpeakerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Entertainment.class)) {
                    io.realm.EntertainmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Advert.class)) {
                    io.realm.AdvertRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteAttendee.class)) {
                    io.realm.FavoriteAttendeeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteSpeaker.class)) {
                    // Last branch for batch insert-or-update, reached after 47 comparisons.
                    io.realm.FavoriteSpeakerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reachable only if this chain stops matching the first-element chain above,
                    // since that chain would already have thrown for any unknown class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from a parsed JSON object by handing the JSONObject and the
     * update flag to the matching proxy. A JSONException raised while the proxy reads fields
     * propagates to the caller unchanged. The returned object is cast back to the requested type.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class argument is checked first, so a bad class is reported before any JSON is read.
        checkClass(clazz);

        // The class comes from the caller, not from the JSON, so the same JSON fed with two
        // different classes is interpreted by two different proxies.
        if (clazz.equals(Survey.class)) {
            // clazz.cast verifies the proxy's result against the requested type before it is
            // returned as E.
            return clazz.cast(io.realm.SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Map.class)) {
            // Map model branch, the seventh comparison. Any JSON keys are interpreted by
            // MapRealmProxy, not by this method.
            return clazz.cast(io.realm.MapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Sale.class)) {
            return clazz.cast(io.realm.SaleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch, after 47 failed comparisons.
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before the JSON is touched, so an unregistered class never consumes or alters
            // the JSONObject.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new object by reading from a streaming JsonReader through the matching proxy.
     * Unlike the JSONObject variant it takes no update flag. Read failures surface as the
     * IOException in the signature, and the reader's position after the call is whatever the proxy
     * left it at.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validates the class before any token is read, so a rejected class leaves the reader
        // where it was.
        checkClass(clazz);

        // Chain order is the same as everywhere else in this class; only the proxy reached decides
        // how the stream is read.
        if (clazz.equals(Survey.class)) {
            // The reader is passed through without being opened, advanced or closed here, so
            // managing the reader's lifecycle remains with the caller.
            return clazz.cast(io.realm.SurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Map.class)) {
            // Branch for the Map model, seventh in the chain.
            return clazz.cast(io.realm.MapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Sale.class)) {
            return clazz.cast(io.realm.SaleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch of the stream factory, reached after 47 comparisons.
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // No token is consumed for an unknown class, because the exception is thrown before
            // any proxy sees the reader.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following references up to maxDepth levels. The
     * copy starts at depth 0 and uses the given cache. Unlike the copy and insert methods, the
     * class is always taken from getSuperclass with no instanceof check, so the argument is
     * expected to be a proxy instance. A plain model object yields its parent class, such as
     * RealmObject or Object, which matches no branch and reaches the exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type directly extending from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Dispatch order matches the other chains, so copying a FavoriteSpeaker costs 48
        // comparisons and a Survey one.
        if (clazz.equals(Survey.class)) {
            // The literal 0 is the starting depth and maxDepth is the limit, so the proxy counts
            // levels from the object passed in. With maxDepth 0, only this object is copied at the
            // top level and its references are not followed beyond that level.
            return clazz.cast(io.realm.SurveyRealmProxy.createDetachedCopy((Survey)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Photo.class)) {
            return clazz.cast(io.realm.PhotoRealmProxy.createDetachedCopy((Photo)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserSession.class)) {
            return clazz.cast(io.realm.UserSessionRealmProxy.createDetachedCopy((UserSession)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PurchaseDataResponse.class)) {
            return clazz.cast(io.realm.PurchaseDataResponseRealmProxy.createDetachedCopy((PurchaseDataResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Partner.class)) {
            return clazz.cast(io.realm.PartnerRealmProxy.createDetachedCopy((Partner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Banner.class)) {
            return clazz.cast(io.realm.BannerRealmProxy.createDetachedCopy((Banner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Map.class)) {
            // Copies a Map model object. The cache type is spelled java.util.Map to stay clear of
            // this model's name.
            return clazz.cast(io.realm.MapRealmProxy.createDetachedCopy((Map)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Questionnaire.class)) {
            return clazz.cast(io.realm.QuestionnaireRealmProxy.createDetachedCopy((Questionnaire)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpeechQuestion.class)) {
            return clazz.cast(io.realm.SpeechQuestionRealmProxy.createDetachedCopy((SpeechQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapRecord.class)) {
            return clazz.cast(io.realm.MapRecordRealmProxy.createDetachedCopy((MapRecord)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Reminder.class)) {
            return clazz.cast(io.realm.ReminderRealmProxy.createDetachedCopy((Reminder)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SalesResponse.class)) {
            return clazz.cast(io.realm.SalesResponseRealmProxy.createDetachedCopy((SalesResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Meeting.class)) {
            return clazz.cast(io.realm.MeetingRealmProxy.createDetachedCopy((Meeting)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(News.class)) {
            return clazz.cast(io.realm.NewsRealmProxy.createDetachedCopy((News)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Place.class)) {
            return clazz.cast(io.realm.PlaceRealmProxy.createDetachedCopy((Place)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Hall.class)) {
            return clazz.cast(io.realm.HallRealmProxy.createDetachedCopy((Hall)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoritePartner.class)) {
            return clazz.cast(io.realm.FavoritePartnerRealmProxy.createDetachedCopy((FavoritePartner)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestDataResponse.class)) {
            return clazz.cast(io.realm.QuestDataResponseRealmProxy.createDetachedCopy((QuestDataResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(io.realm.AnswerRealmProxy.createDetachedCopy((Answer)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Record.class)) {
            return clazz.cast(io.realm.RecordRealmProxy.createDetachedCopy((Record)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Chat.class)) {
            return clazz.cast(io.realm.ChatRealmProxy.createDetachedCopy((Chat)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteSpeech.class)) {
            return clazz.cast(io.realm.FavoriteSpeechRealmProxy.createDetachedCopy((FavoriteSpeech)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Purchase.class)) {
            return clazz.cast(io.realm.PurchaseRealmProxy.createDetachedCopy((Purchase)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Event.class)) {
            return clazz.cast(io.realm.EventRealmProxy.createDetachedCopy((Event)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestQuestion.class)) {
            return clazz.cast(io.realm.QuestQuestionRealmProxy.createDetachedCopy((QuestQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdditionalField.class)) {
            return clazz.cast(io.realm.AdditionalFieldRealmProxy.createDetachedCopy((AdditionalField)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invite.class)) {
            return clazz.cast(io.realm.InviteRealmProxy.createDetachedCopy((Invite)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Attendee.class)) {
            return clazz.cast(io.realm.AttendeeRealmProxy.createDetachedCopy((Attendee)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Reference.class)) {
            return clazz.cast(io.realm.ReferenceRealmProxy.createDetachedCopy((Reference)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createDetachedCopy((Tag)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConsultationsResponse.class)) {
            return clazz.cast(io.realm.ConsultationsResponseRealmProxy.createDetachedCopy((ConsultationsResponse)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatMessage.class)) {
            return clazz.cast(io.realm.ChatMessageRealmProxy.createDetachedCopy((ChatMessage)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.SectionRealmProxy.createDetachedCopy((Section)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConsultationQuestion.class)) {
            return clazz.cast(io.realm.ConsultationQuestionRealmProxy.createDetachedCopy((ConsultationQuestion)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Speech.class)) {
            return clazz.cast(io.realm.SpeechRealmProxy.createDetachedCopy((Speech)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Result.class)) {
            return clazz.cast(io.realm.ResultRealmProxy.createDetachedCopy((Result)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EventOptions.class)) {
            return clazz.cast(io.realm.EventOptionsRealmProxy.createDetachedCopy((EventOptions)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.UserRealmProxy.createDetachedCopy((User)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Sale.class)) {
            return clazz.cast(io.realm.SaleRealmProxy.createDetachedCopy((Sale)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Team.class)) {
            return clazz.cast(io.realm.TeamRealmProxy.createDetachedCopy((Team)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(io.realm.RealmIntRealmProxy.createDetachedCopy((RealmInt)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EntertainmentRecord.class)) {
            return clazz.cast(io.realm.EntertainmentRecordRealmProxy.createDetachedCopy((EntertainmentRecord)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpeechAttachment.class)) {
            return clazz.cast(io.realm.SpeechAttachmentRealmProxy.createDetachedCopy((SpeechAttachment)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Speaker.class)) {
            return clazz.cast(io.realm.SpeakerRealmProxy.createDetachedCopy((Speaker)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Entertainment.class)) {
            return clazz.cast(io.realm.EntertainmentRealmProxy.createDetachedCopy((Entertainment)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Advert.class)) {
            return clazz.cast(io.realm.AdvertRealmProxy.createDetachedCopy((Advert)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteAttendee.class)) {
            return clazz.cast(io.realm.FavoriteAttendeeRealmProxy.createDetachedCopy((FavoriteAttendee)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteSpeaker.class)) {
            // Last branch. The same cache is handed to every proxy call, so objects reached more
            // than once during a copy can be tracked through one map.
            return clazz.cast(io.realm.FavoriteSpeakerRealmProxy.createDetachedCopy((FavoriteSpeaker)realmObject, 0, maxDepth, cache));
        } else {
            // Covers unregistered models and also any argument that was not a proxy, since either
            // way the derived superclass matches none of the 48 classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports to the base mediator that the transformer was applied.
     */
    @Override
    public boolean transformerApplied() {
        // Always true; the method has no other path.
        return true;
    }
}
