/*
 * Shows this device's identifier and the stored user code, and lets the user deactivate the app
 * through a server request. onCreate fills the two text views. It then wires the button to start a
 * DeactivateTask with a URL carrying the user code, the device identifier and ac=d. The task shows
 * a progress dialog and sends the request off the main thread, joining the reply lines into one
 * string. Back on the main thread it compares that string with two fixed replies. On success it
 * resets the stored activation keys and replaces this screen with ActivateActivity; on any other
 * reply it shows a message.
 */
package com.dalsara.b15;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dalsara.b15.MyObj.AppSettings;
import com.dalsara.b15.MyObj.FontHelper;
import com.dalsara.b15.MyObj.MyButton;
import com.dalsara.b15.MyObj.MyTextView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActActivity extends AppCompatActivity {
    MyButton deActivateButton;
    MyTextView userCodeView, imeiCodeView;
    /**
     * Read in onCreate for the user code and written by handleResult when deactivation succeeds.
     */
    AppSettings settings;
    FontHelper uiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act);

        settings = new AppSettings(this);
        uiHelper = new FontHelper(this);
        getSupportActionBar().setTitle(uiHelper.styleText(getString(R.string.title_activity_activate), (float) 0.8));

        deActivateButton = (MyButton) findViewById(R.id.btnDeActivate);
        imeiCodeView = (MyTextView) findViewById(R.id.tbx_Imei_Code);
        userCodeView = (MyTextView) findViewById(R.id.tbx_User_Code);

        // The same identifier is read again when the URL is built, so the view only displays it.
        imeiCodeView.setText(getDeviceId());
        userCodeView.setText(settings.getUserCode());

        deActivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user code is taken from the text view at click time, which onCreate filled
                // from settings; values are appended to the query without encoding.
                new DeactivateTask(ActActivity.this).execute(new String[]{"http://s2.lockserver.example/Lock/RegisterPhone.php?uc=" +
                        userCodeView.getText().toString() + "&imei=" + getDeviceId() + "&ac=d"});
            }
        });

    }

    /**
     * Raw AsyncTask, so parameters and results travel as Object: doInBackground casts to String[]
     * and onPostExecute casts the result back to String.
     */
    public class DeactivateTask extends AsyncTask {
        /**
         * Kept as a field so the finally block in fetchResponse can disconnect it.
         */
        HttpURLConnection urlConnection;
        ProgressDialog progressDialog;
        Context context;

        public DeactivateTask(Context context) {
            this.context = context;
            // Built with the context passed in; shown in onPreExecute and hidden at the start of
            // handleResult.
            progressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(new FontHelper(context).styleMessage(context.getString(R.string.Please_Wait)));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        protected String fetchResponse(String... args) {
            String urlString = args[0];
            StringBuilder result = new StringBuilder();

            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Timeouts are in milliseconds: 10 s for reads and 15 s for connecting. Exceeding
                // either throws, the catch below logs it, and the method returns whatever text was
                // read, usually empty.
                urlConnection.setReadTimeout(10000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.setRequestMethod("POST");

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // readLine drops line breaks, so a reply sent as the two lines "DeActive" and
                // "Success" becomes "DeActiveSuccess" and would not match the check in
                // handleResult.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return result.toString();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        protected void handleResult(String response) {
            progressDialog.hide();
            // Exact, case-sensitive comparison; any other text, including the empty string from a
            // failed request, falls through to the final alert.
            if (response.equals("DeActive Success")) {
                settings.putBoolean("Ac", false);
                settings.putString("UserCode", "NoDefine");
                Intent aboutIntent = new Intent(ActActivity.this, ActivateActivity.class);
                startActivity(aboutIntent);
                // Finishing removes this screen, so Back from ActivateActivity does not return to
                // it.
                finish();
            } else if (response.equals("UserCode Not Validate")) {
                new FontHelper(context).showMessage(context.getString(R.string.UserCode_is_not_Validate), true);
            } else {
                FontHelper.showAlert(context, getString(R.string.Alert), getString(R.string.DeActivation_not_impossible));
            }
            cancel(true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchResponse((String[]) params);
        }
    }

    private String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From API 23 the slot-indexed call is used and asks for slot 0; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            return telephonyManager.getDeviceId(0);
        } else
            return telephonyManager.getDeviceId();
    }
}
