package com.yanzhenjie.alertdialog;

// Stand-in for com.yanzhenjie:alertdialog (not served), which AndPermission calls for its rationale
// and settings dialogs: hands on to android.app.AlertDialog.

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static Builder newBuilder(Context context) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        return new Builder() {
            public Builder setCancelable(boolean cancelable) {
                builder.setCancelable(cancelable);
                return this;
            }

            public Builder setTitle(int title) {
                builder.setTitle(title);
                return this;
            }

            public Builder setTitle(CharSequence title) {
                builder.setTitle(title);
                return this;
            }

            public Builder setMessage(int message) {
                builder.setMessage(message);
                return this;
            }

            public Builder setMessage(CharSequence message) {
                builder.setMessage(message);
                return this;
            }

            public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
                builder.setPositiveButton(text, listener);
                return this;
            }

            public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
                builder.setPositiveButton(text, listener);
                return this;
            }

            public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
                builder.setNegativeButton(text, listener);
                return this;
            }

            public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
                builder.setNegativeButton(text, listener);
                return this;
            }

            // Shows the framework dialog but returns a new, empty object that is not tied to it
            // and has no methods, so callers cannot dismiss or query the shown dialog through it
            // as they can with the library's dialog.
            public AlertDialog show() {
                builder.show();
                return new AlertDialog();
            }
        };
    }

    public interface Builder {
        Builder setCancelable(boolean cancelable);

        Builder setTitle(int title);

        Builder setTitle(CharSequence title);

        Builder setMessage(int message);

        Builder setMessage(CharSequence message);

        Builder setPositiveButton(int text, DialogInterface.OnClickListener listener);

        Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(int text, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

        AlertDialog show();
    }
}
