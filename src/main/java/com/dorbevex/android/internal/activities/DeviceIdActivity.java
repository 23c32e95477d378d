/*
 * Shows a screen built in code with a result label, the device id and three buttons: register,
 * copy and dismiss. The registration token comes from the user-info part of the launching intent's
 * data URI and is carried across recreation through the saved instance state. Register starts
 * RegisterTask off the main thread, which gets a RequestManager from the hub through
 * FollowAnalyticsInternal.componentInit and calls registerDevice. On the main thread it passes the
 * JSON reply to processRegistrationResponse. A cancelable progress dialog shows meanwhile, and
 * cancelling it cancels the task through onCancel.
 */
package com.dorbevex.android.internal.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.followanalytics.internal.FaInternalComponent;
import com.followanalytics.internal.FollowAnalyticsInternal;
import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the progress dialog's cancel listener, which ties the dialog's back press
 * to the running task.
 */
@SuppressLint("setText")
public class DeviceIdActivity extends Activity implements DialogInterface.OnCancelListener {
    private TextView resultText;
    private ProgressDialog progressDialog;
    private String token;
    private static final String KEY_TOKEN = "token";
    private RegisterTask registerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole layout is built in code with no XML. Padding and margins are in raw pixels, so
        // their size varies with screen density.
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(50, 50, 50, 50);
        rootLayout.setGravity(Gravity.CENTER);

        resultText = new TextView(this);
        resultText.setTextSize(18);
        LinearLayout.LayoutParams layoutParamsResultText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsResultText.setMargins(0, 100, 0, 100);
        resultText.setLayoutParams(layoutParamsResultText);
        resultText.setGravity(Gravity.CENTER);

        TextView deviceIdText = new TextView(this);
        deviceIdText.setTextSize(24);
        deviceIdText.setTextColor(Color.parseColor("#f05841"));

        LinearLayout.LayoutParams layoutParamsDeviceIdText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsDeviceIdText.setMargins(0, 100, 0, 100);

        deviceIdText.setLayoutParams(layoutParamsDeviceIdText);
        deviceIdText.setGravity(Gravity.CENTER);
        // The device id is read from Configuration here and again on each copy, not cached.
        deviceIdText.setText("Device ID : \n\n\n "
                + Configuration.getDeviceId());
        deviceIdText.setTextIsSelectable(true);

        // The token is the user info before the first "@". For example, user info "abc" gives
        // "abc". No data or no user info gives "", and any exception leaves the field null.
        try {
            Uri intentData = getIntent().getData();
            if (intentData == null) {
                token = "";
            } else {
                String userInfo = intentData.getUserInfo();
                if (userInfo != null) {
                    token = userInfo.split("@")[0];
                } else {
                    token = "";
                }
            }
        } catch (Exception e) {
            // malformed intent data: the token stays unset
        }

        Button registerButton = new Button(this);
        LinearLayout.LayoutParams layoutParamsRegisterButton = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsRegisterButton.setMargins(0, 100, 0, 100);
        registerButton.setTextSize(20);
        registerButton.setText("Register my device Id");
        registerButton.setLayoutParams(layoutParamsRegisterButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty covers both cases that cannot register: "" (no data or user info) and
                // null (parsing threw).
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(DeviceIdActivity.this, "Unknown error occurred", Toast.LENGTH_LONG).show();

                } else {
                    // The dialog is indeterminate and cancelable, so back cancels it and triggers
                    // onCancel, which cancels the task.
                    progressDialog = ProgressDialog.show(DeviceIdActivity.this, "Device registration", " Waiting", true);
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(DeviceIdActivity.this);
                    registerTask = new RegisterTask();
                    // The token reaches doInBackground as tokens[0].
                    registerTask.execute(token);
                }
            }
        });

        Button copyClipboard = new Button(this);
        copyClipboard.setTextSize(20);
        copyClipboard.setText("Copy in clipboard");
        LinearLayout.LayoutParams layoutParamsCopyClipboard = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsCopyClipboard.setMargins(0, 100, 0, 100);
        copyClipboard.setLayoutParams(layoutParamsCopyClipboard);
        copyClipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard service can come back null, and then nothing is copied and no
                // toast shows.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(Configuration.getDeviceId(), Configuration.getDeviceId());
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(v.getContext(), "Device Id copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button dismiss = new Button(this);
        LinearLayout.LayoutParams layoutParamsDismiss = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsDismiss.setMargins(0, 100, 0, 100);
        dismiss.setTextSize(20);
        dismiss.setText("Dismiss");
        dismiss.setLayoutParams(layoutParamsDismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host app's launcher intent. It is null when the package has no launch
                // activity, and then the button does nothing.
                Intent backToApp = v.getContext().getPackageManager().getLaunchIntentForPackage(v.getContext().getPackageName());
                if (backToApp != null) {
                    backToApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    backToApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK with CLEAR_TASK clears the current task, so the app restarts from
                    // its launcher activity and this screen is gone.
                    backToApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(backToApp);
                }
            }
        });

        // The order of addView calls sets the top-to-bottom order on screen.
        rootLayout.addView(resultText);
        rootLayout.addView(deviceIdText);
        rootLayout.addView(registerButton);
        rootLayout.addView(copyClipboard);
        rootLayout.addView(dismiss);

        setContentView(rootLayout);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // registerTask is assigned in the same click handler that shows the dialog, before any
        // cancel event can arrive. A cancelled AsyncTask skips onPostExecute, so the result label
        // stays unchanged.
        registerTask.cancel(true);
    }

    /**
     * An inner class, so it can write the activity's resultText and progressDialog. It is an
     * FaInternalComponent so the hub can be handed to it through init.
     */
    private class RegisterTask extends AsyncTask<String, String, JSONObject> implements FaInternalComponent {

        private RequestManager requestManager;

        @Override
        public void init(@NonNull Hub hub) {
            requestManager = hub.getRequestManager();
        }


        @Override
        protected JSONObject doInBackground(String... tokens) {
            JSONObject json = null;
            // A false result skips the request and returns null, which onPostExecute shows as the
            // connection error.
            if (!FollowAnalyticsInternal.componentInit(this)) {
                Log.d(RegisterTask.class.getName(), "FollowAnalytics SDK not initialized...");
            } else {
                json = requestManager.registerDevice(tokens[0]);
            }

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // null covers both a skipped request and a null reply from registerDevice.
            if (json != null) {
                processRegistrationResponse(json);
            } else {
                resultText.setTextColor(Color.RED);
                resultText.setText("Could not connect to the server to register the device. " +
                        "Check your connection and the status initialization of FollowAnalytics SDK.");
            }
            // Dismissed only after the result is shown. A cancelled task never gets here.
            progressDialog.dismiss();
        }
    }

    private void processRegistrationResponse(JSONObject json) {
        // A missing "success" key counts as a failure.
        if (json.optBoolean("success", false)) {
            try {
                // Expects {"result":{"device":{"name":...}}}. If any level is missing, a
                // JSONException falls back to the generic success text.
                JSONObject resultObject = json.getJSONObject("result");
                JSONObject device = resultObject.getJSONObject("device");
                String userName = device.getString("name");
                resultText.setText("Your device is successfully registered under the name: \n\n " + userName);
            } catch (JSONException e) {
                e.printStackTrace();
                resultText.setText("Your device is successfully registered !");
            }
        } else {
            resultText.setTextColor(Color.RED);
            int errorId = json.optInt("errorId", 0);
            // errorId 3 shows the server message alone. Any other id, including a missing one (0),
            // adds the generic prefix. A missing "error_message" gives "".
            if (errorId == 3) {
                resultText.setText(json.optString("error_message"));
            } else {
                resultText.setText(" An error occurred when registering your device id :" + json.optString("error_message"));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TOKEN, this.token);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved token replaces the one onCreate parsed again from the
        // intent.
        this.token = savedInstanceState.getString(KEY_TOKEN);
    }
}
