/*
 * Asks for location permission as the last onboarding step. Pressing Next marks onboarding done
 * and requests coarse and fine location. If either is granted, API levels above Q get a second,
 * separate request for background location; lower levels enable location at once. Every outcome
 * ends in finishOnboardingStep. That method either calls the callback from setOnPermissionResult
 * or, when none was set, restarts the app.
 */
package com.jd.vallario.ui.onboarding.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jd.vallario.ui.AppInitializer
import com.jd.vallario.ui.onboarding.OnBoarding
import com.jd.vallario.ui.onboarding.OnboardingActivity
import com.jd.vallario.ui.onboarding.OnboardingUtils
import com.jd.vallario.ui.storelocator.PermissionsUtils
import com.jd.vallario.util.CustomTextView
import com.size.R
import app.config2.FasciaConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.LocationUtils

class LocationPermissionFragment : Fragment(R.layout.fragment_onboarding_permission),
    OnBoarding {
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
  private lateinit var requestBackgroundPermissionLauncher: ActivityResultLauncher<String>
  /**
   * Above Q, background location also counts, so a user who granted only foreground access still
   * sees this step.
   */
  private fun needsLocationPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      !PermissionsUtils.hasAllPermissions(
        context as Activity,
        arrayOf(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
      )
    } else {
      !PermissionsUtils.hasAllPermissions(
        context as Activity,
        arrayOf(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION,
        )
      )
    }
  }

  /**
   * Granting either precision is enough to go on. When both are denied, the step still finishes
   * and the flow carries on.
   */
  private fun onPermissionsResult(map: Map<String, Boolean>) {
    if (map.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
      || map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
    ) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
        requestBackgroundPermission()
      else {
        AppInitializer.enableLocationIfPermitted(requireContext())
        finishOnboardingStep()
      }
    } else {
      finishOnboardingStep()
    }
  }

  /**
   * A denied background request still finishes the step. Location is then not enabled here,
   * although foreground access was granted.
   */
  private fun onBackgroundPermissionResult(result: Boolean) {
    if (result) {
      AppInitializer.enableLocationIfPermitted(requireContext())
    }
    finishOnboardingStep()
  }

  /**
   * The activity sets this before showing the fragment. It decides whether finishing hands control
   * back or restarts the app.
   */
  private var permissionCallback: (() -> Unit)? = null

  /**
   * Launches a fresh task from the app's launch component after one second, with the deep-link
   * action and the clear-task and new-task flags. If the fragment was detached during the delay,
   * nothing is started or finished.
   */
  private fun setOnboardingCompleteAndRestartApp(context: Context) {
    OnboardingUtils.setOnboarded(context)
    GlobalScope.launch {
      delay(1000)
      val packageManager: PackageManager = context.packageManager
      val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)
      if (isAdded) {
        if (intent != null) {
          intent.apply {
            context.startActivity(
              Intent.makeRestartActivityTask(component).apply {
                action = "action_deep_link_home"
                flags =
                  Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
              }
            )
          }
          // The hosting activity is finished whether or not a launch intent was found.
          requireActivity().finish()
        } else {
          requireActivity().finish()
        }
      }
    }
  }

  private fun finishOnboardingStep() {
    if (permissionCallback != null)
      permissionCallback?.invoke()
    else
      setOnboardingCompleteAndRestartApp(requireContext())
  }

  private fun bindViews(view: View) {
    view.findViewById<ImageView>(R.id.label)
      .setImageResource(R.drawable.icon_location_onboarding)
    view.findViewById<CustomTextView>(R.id.title)
      .text = getString(R.string.location_services)
    view.findViewById<CustomTextView>(R.id.body)
      .text = getString(R.string.location_permission_title)
    view.findViewById<CustomTextView>(R.id.description)
      .text = getString(R.string.location_permission_description)
    view.findViewById<Button>(R.id.next_button).setOnClickListener { onNextClicked(it) }
  }

  private fun onNextClicked(view: View) {
    // Disabling the button stops a second tap from launching another permission request while the
    // dialog is pending. The flag is stored before the request, so it stays set whatever the user
    // answers.
    view.isEnabled = false
    OnboardingUtils.setOnboarded(requireContext())
    requestPermissionLauncher.launch(
      arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
    )
  }

  /**
   * The checks are short-circuited: refreshGimbalEnabled is only called when location services are
   * on, and the permission check only runs when both earlier checks pass.
   */
  override fun shouldShowOnboarding(context: Context): Boolean =
    LocationUtils.isLocationEnabled(context)
        && FasciaConfig.getInstance().refreshGimbalEnabled(context)
        && needsLocationPermission(context)

  /**
   * Returning COMPLETE makes the activity finish onboarding after this step.
   */
  override fun getStage(): OnboardingActivity.Stage = OnboardingActivity.Stage.COMPLETE

  /**
   * Both launchers are lateinit and are assigned here, before bindViews wires the button that uses
   * them.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requestPermissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
    requestBackgroundPermissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onBackgroundPermissionResult)
    bindViews(view)
  }

  private fun requestBackgroundPermission() {
    requestBackgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
  }

  fun setOnPermissionResult(onPermissionResult: () -> Unit) {
    this.permissionCallback = onPermissionResult
  }


}
