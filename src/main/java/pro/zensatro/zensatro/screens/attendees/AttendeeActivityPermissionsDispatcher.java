/*
 * Runs AttendeeActivity.addContact only when WRITE_CONTACTS is granted. If it is already granted
 * the call is immediate; otherwise the permission is requested. The activity must then forward its
 * result to onRequestPermissionsResult with request code 0. A denial does nothing.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * PermissionsDispatcher's code for AttendeeActivity, written by hand in its generated form:
 * addContact() runs once WRITE_CONTACTS is granted.
 */
final class AttendeeActivityPermissionsDispatcher {
  private static final int REQUEST_ADDCONTACT = 0;

  private static final String[] PERMISSION_ADDCONTACT = new String[] {"android.permission.WRITE_CONTACTS"};

  private AttendeeActivityPermissionsDispatcher() {
  }

  static void addContactWithPermissionCheck(@NonNull AttendeeActivity target) {
    if (ContextCompat.checkSelfPermission(target, PERMISSION_ADDCONTACT[0]) == PackageManager.PERMISSION_GRANTED) {
      target.addContact();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ADDCONTACT, REQUEST_ADDCONTACT);
    }
  }

  static void onRequestPermissionsResult(@NonNull AttendeeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ADDCONTACT:
      // A cancelled request yields empty grantResults, and addContact is then not called.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        target.addContact();
      }
      break;
      default:
      break;
    }
  }
}
