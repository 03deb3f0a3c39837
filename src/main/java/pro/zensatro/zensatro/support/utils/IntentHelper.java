/*
 * Each wrap* method builds an implicit Intent for one kind of value and sends it through start.
 * start shows a toast when no app can handle the Intent. getAddContactsObservable builds an
 * ordered batch of contact inserts. The raw contact comes first and every data row refers back to
 * it, so the list must be applied as one batch in this order.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;

import rx.Observable;

/**
 * Hands a phone number, address, Skype name, site or photo to the app that opens it, and builds
 * the operations that add an attendee to the phone's contacts.
 */
public class IntentHelper {

    /**
     * Width and height in pixels that Glide loads the avatar at before it is compressed into the
     * contact photo.
     */
    private static final int CONTACT_PHOTO_SIZE = 256;

    public static void wrapDialIntent(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void wrapEmailIntent(Context context, String email) {
        // ACTION_SENDTO with a mailto: URI matches only apps that send e-mail.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void wrapSkypeIntent(Context context, String skype) {
        // Opens the skype: URI with the "?call" query for the given name.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skype + "?call")));
    }

    public static void wrapSiteIntent(Context context, String site) {
        if (!site.startsWith("http://") && !site.startsWith("https://")) {
            site = "http://" + site;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
    }

    public static void wrapPhotoViewIntent(Context context, String photoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(photoUrl), "image/*");
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // No matching app throws ActivityNotFoundException; it is turned into the common_no_app
        // toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.common_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One new contact with the attendee's name, phone, e-mail, company and job, and the avatar
     * when it can be loaded; it is meant to run off the main thread.
     */
    public static Observable<ArrayList<ContentProviderOperation>> getAddContactsObservable(Context context, Attendee attendee) {
        // fromCallable runs nothing until subscription. The thread is chosen by the subscriber,
        // and Glide's blocking get below rules out the main thread.
        return Observable.fromCallable(() -> {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Operation 0 inserts the raw contact with a null account type and name, which makes
            // it a device-local contact. Every data row refers back to this index.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .build());
            ops.add(data(StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, attendee.getName())
                    .build());
            // Null or empty phone and e-mail values add no row, so the batch has between two and
            // six operations.
            if (StringUtils.isNonEmpty(attendee.getPhone())) {
                ops.add(data(Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, attendee.getPhone())
                        .withValue(Phone.TYPE, Phone.TYPE_WORK)
                        .build());
            }
            if (StringUtils.isNonEmpty(attendee.getEmail())) {
                ops.add(data(Email.CONTENT_ITEM_TYPE)
                        .withValue(Email.ADDRESS, attendee.getEmail())
                        .withValue(Email.TYPE, Email.TYPE_WORK)
                        .build());
            }
            // One organisation row holds both values when either is set; the other may be null or
            // empty.
            if (StringUtils.isNonEmpty(attendee.getCompany()) || StringUtils.isNonEmpty(attendee.getJobTitle())) {
                ops.add(data(Organization.CONTENT_ITEM_TYPE)
                        .withValue(Organization.COMPANY, attendee.getCompany())
                        .withValue(Organization.TITLE, attendee.getJobTitle())
                        .build());
            }
            if (StringUtils.isNonEmpty(attendee.getAvatar())) {
                try {
                    // get() blocks until the bitmap is loaded at 256×256. An InterruptedException
                    // is not caught here and reaches the subscriber's onError.
                    Bitmap avatar = Glide.with(context).load(attendee.getAvatar()).asBitmap()
                            .into(CONTACT_PHOTO_SIZE, CONTACT_PHOTO_SIZE).get();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 90; the bytes become the photo row's PHOTO value.
                    avatar.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    ops.add(data(Photo.CONTENT_ITEM_TYPE)
                            .withValue(Photo.PHOTO, stream.toByteArray())
                            .build());
                } catch (ExecutionException e) {
                    // The contact is added without a photo.
                }
            }
            // Nothing is written here; the caller applies the operations.
            return ops;
        });
    }

    private static ContentProviderOperation.Builder data(String mimeType) {
        // The back reference puts the id produced by operation 0 of the same batch into
        // RAW_CONTACT_ID, so each row attaches to the contact just inserted.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
