/*
 * Holds the launch screen for 1500 ms on the main looper before handing off to MainActivity.
 */
package dk.solribex.metricorr.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import dk.solribex.metricorr.R
import dk.solribex.metricorr.ui.main.MainActivity

/**
 * Launcher activity that shows the splash layout and starts MainActivity after a short delay.
 * */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the launcher theme applies when the window is created.
        setTheme(R.style.AppTheme_Launcher)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed({
            // Any exception from starting or finishing is swallowed; if startActivity throws,
            // finish is skipped.
            runCatching {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }, 1500)
    }
}
