/*
 * Opens showSelfieFragment only with the CAMERA permission. Call
 * showSelfieFragmentWithPermissionCheck, and have MainActivity pass its permission results to
 * onRequestPermissionsResult, so a grant after the system prompt still opens the fragment.
 */
package pro.zensatro.zensatro.screens.main;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * PermissionsDispatcher's code for MainActivity, written by hand in its generated form:
 * showSelfieFragment() runs once CAMERA is granted.
 */
final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWSELFIEFRAGMENT = 0;

  private static final String[] PERMISSION_SHOWSELFIEFRAGMENT = new String[] {"android.permission.CAMERA"};

  private MainActivityPermissionsDispatcher() {
  }

  static void showSelfieFragmentWithPermissionCheck(@NonNull MainActivity target) {
    // When the permission is already granted there is no prompt, and the fragment opens
    // immediately.
    if (ContextCompat.checkSelfPermission(target, PERMISSION_SHOWSELFIEFRAGMENT[0]) == PackageManager.PERMISSION_GRANTED) {
      target.showSelfieFragment();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWSELFIEFRAGMENT, REQUEST_SHOWSELFIEFRAGMENT);
    }
  }

  static void onRequestPermissionsResult(@NonNull MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWSELFIEFRAGMENT:
      // An empty result array, as after a cancelled prompt, or a denial does nothing.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        target.showSelfieFragment();
      }
      break;
      // Other request codes are ignored.
      default:
      break;
    }
  }
}
