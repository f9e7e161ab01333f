/*
 * Stand-in for Google Play services' open-source licences screen
 * (com.google.android.gms:play-services-oss-licenses), not the real library. It shows, under the
 * title given to setActivityTitle, a plain scrollable text that names the open-source libraries the
 * app is built with.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the fixed LIBRARIES text in one scrolling TextView, unlike the Play services activity,
 * which lists the licences its Gradle plugin generates as entries that each open their own licence
 * text.
 */
public class OssLicensesMenuActivity extends Activity {
    private static String sActivityTitle;

    private static final String[] LIBRARIES = {
            "AndroidX (AppCompat, Core, Fragment, Lifecycle, Navigation, Room, WorkManager, "
                    + "ConstraintLayout, RecyclerView, ViewPager2 and others) - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "Kotlin standard library, kotlinx.coroutines - Apache License 2.0",
            "Epoxy - Apache License 2.0",
            "Lottie for Android - Apache License 2.0",
            "Koin - Apache License 2.0",
            "Nordic Android BLE Library - BSD 3-Clause License",
            "Retrofit, OkHttp, Okio - Apache License 2.0",
            "Gson - Apache License 2.0",
            "Timber - Apache License 2.0",
            "Dexter - Apache License 2.0",
            "Material Dialogs - Apache License 2.0",
            "ProgressView - Apache License 2.0",
            "VersionCompare - Apache License 2.0",
            "ZT Zip - Apache License 2.0",
    };

    public static void setActivityTitle(String title) {
        sActivityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sActivityTitle != null) {
            setTitle(sActivityTitle);
        }
        TextView text = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(String.join("\n\n", LIBRARIES));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
