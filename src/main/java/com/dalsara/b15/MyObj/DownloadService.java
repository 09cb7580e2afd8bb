/*
 * Runs as an IntentService on its worker thread. It downloads the file at the intent's url extra
 * into download/B15Latest.apk on external storage and reports percent progress through the
 * intent's ResultReceiver after each chunk. Once the copy ends, the APK is handed to the package
 * installer only if its package name and signatures match the running app; otherwise it is
 * deleted. A final progress of 100 is sent after success or after an IOException.
 */
package com.dalsara.b15.MyObj;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            URL url = new URL(urlToDownload);
            URLConnection connection = url.openConnection();
            connection.connect();

            // This can be -1 when the server sends no length.
            int fileLength = connection.getContentLength();

            // Both streams are closed when the copy ends, whether it completes or fails.
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/download/B15Latest.apk")) {
                // Copies in 1 KB chunks, and each chunk sends one progress message, so a 1 MB file
                // sends about a thousand.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // For example, after 512 of 2048 bytes the percent is 512*100/2048 = 25.
                    // Because total is a long, total*100 does not overflow on large files.
                    total += count;
                    Bundle resultData = new Bundle();
                    // Without a content length (-1) the progress stays at 0 until the end.
                    int percent = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                    resultData.putInt("progress", percent);
                    // Each progress bundle reaches the receiver with result code 8344.
                    receiver.send(8344, resultData);
                    output.write(data, 0, count);
                }

                output.flush();
            }

            File apkFile = new File(Environment.getExternalStorageDirectory() + "/download/B15Latest.apk");
            // An APK is offered for install only if it is for this same package and signed with
            // the same certificates as the installed app.
            if (isSameAppAndSigner(apkFile.getAbsolutePath())) {
                Intent newintent = new Intent(Intent.ACTION_VIEW);
                newintent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed because a service has no activity task to start the installer
                // in.
                newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newintent);
            } else {
                apkFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sent on success or failure, so the receiver always learns that the work has ended.
        Bundle resultData = new Bundle();
        resultData.putInt("progress", 100);
        receiver.send(8344, resultData);
    }

    /**
     * Compares the archive's signatures with the installed app's as ordered arrays. A null archive
     * info, missing signatures, another package name or the app not being found all yield false.
     */
    private boolean isSameAppAndSigner(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
