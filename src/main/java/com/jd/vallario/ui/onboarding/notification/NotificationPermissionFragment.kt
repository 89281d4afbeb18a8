/*
 * Shows an onboarding page that explains notification access and asks for the notification
 * permission when its button is pressed. The host calls shouldShowOnboarding to decide whether to
 * add the page. It can pass a callback with setPermissionResultCallback, which runs once the
 * system dialog returns, whatever the user chose.
 */
package com.jd.vallario.ui.onboarding.notification

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jd.vallario.ui.onboarding.OnBoarding
import com.jd.vallario.ui.onboarding.OnboardingActivity
import com.jd.vallario.util.CustomTextView
import com.size.R

class NotificationPermissionFragment :
    Fragment(R.layout.fragment_onboarding_permission),
    OnBoarding {

    /**
     * Assigned in onViewCreated before bindViews attaches the click listener, so the listener
     * always reaches an initialized launcher.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Optional; if it is never set, the permission result is received and dropped.
     */
    private var permissionResultCallback: (() -> Unit)? = null

    private fun bindViews(view: View) = view.run {
        findViewById<ImageView>(R.id.label).setImageResource(
            R.drawable.ic_baseline_notifications
        )
        findViewById<CustomTextView>(R.id.title).text = getString(R.string.notification_settings)
        findViewById<CustomTextView>(R.id.body).text = getString(R.string.notification_permission_body)
        findViewById<CustomTextView>(R.id.description).text =
            getString(R.string.notification_permission_description)

        findViewById<Button>(R.id.next_button).setOnClickListener {
            requestPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
    }

    override fun getStage(): OnboardingActivity.Stage = OnboardingActivity.Stage.LOCATION

    /**
     * True only when the permission is not granted, the device runs Android 13 or later, and the
     * system does not ask for a rationale. A user who has already denied the request once is
     * therefore not shown this page again.
     */
    override fun shouldShowOnboarding(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register the permissions callback, which handles the user's response to the
        // system permissions dialog.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                permissionResultCallback?.invoke()
            }
        // Must come after the launcher is assigned, because the click listener set here reads it.
        bindViews(view)
    }

    fun setPermissionResultCallback(onPermissionResult: () -> Unit) {
        permissionResultCallback = onPermissionResult
    }
}
