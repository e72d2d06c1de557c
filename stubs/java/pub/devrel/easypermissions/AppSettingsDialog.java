/* Stand-in for EasyPermissions (pub.devrel.easypermissions): dialog that sends the user to the app's system settings page. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mRationale;
    private final String mPositiveButton;
    private final String mNegativeButton;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mRationale = builder.mRationale;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        // Started without a request code. Unlike EasyPermissions, whose settings
                        // dialog comes back to onActivityResult with its default request code, the
                        // caller gets no result when the user returns. Texts that are not set stay
                        // null; there are no library defaults.
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    public static class Builder {

        private final Activity mActivity;
        private String mRationale;
        private String mPositiveButton;
        private String mNegativeButton;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
