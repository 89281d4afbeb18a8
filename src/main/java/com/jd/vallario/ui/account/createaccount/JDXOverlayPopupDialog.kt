package com.jd.vallario.ui.account.createaccount

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.navigation.Navigator
import com.bumptech.glide.Glide
import content.ContentRepository

/**
 * The loyalty scheme's pop-up, shown once a customer has signed in or joined: the store's pop-up
 * image, which opens the loyalty screen when tapped.
 */
class JDXOverlayPopupDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext())
        image.adjustViewBounds = true
        Glide.with(this).load(ContentRepository.getInstance().loyaltyConfig?.loyalty2Popup).into(image)
        image.setOnClickListener {
            Navigator.getInstance().openLoyalty(requireContext(), false, null)
            dismiss()
        }
        return AlertDialog.Builder(requireContext()).setView(image).create()
    }

    companion object {
        fun newInstance(): JDXOverlayPopupDialog = JDXOverlayPopupDialog()
    }
}
