/*
 * Shows a bottom sheet that lists story-sharing options for the ShareToStory parcelable passed in
 * its arguments under "shareToStory". onCreateView inflates the binding, hands it the view model
 * and, when the argument exists, fills a vertical RecyclerView and passes the data to the view
 * model. The adapter returns an intent for each option, and non-null intents start an activity for
 * result. Whatever that activity returns closes the sheet.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareToStoryBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.vallario.ui.banners.views.sharestory.adapter.SharingOptionsAdapter
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory
import com.size.R

class ShareStoryBottomSheetDialog : BottomSheetDialogFragment() {

    private val viewModel by viewModels<ShareToStoryViewModel>()
    lateinit var mBinding: ShareToStoryBaseBinding
    /**
     * registerForActivityResult must run before the fragment is created, and a property
     * initializer meets that. The result is ignored, so a cancelled share closes the sheet too.
     */
    private val sharingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        dismiss()
    }

    /**
     * Needs mBinding to be set first, so it is only called from onCreateView after inflation.
     */
    private fun showSharingOptions(shareToStoryData: ShareToStory) {
        val shareOptions = viewModel.getShareOptions()
        mBinding.storyList.layoutManager =
            LinearLayoutManager(requireContext()).apply {
                orientation = RecyclerView.VERTICAL
            }
        // A null intent from the adapter is dropped, so tapping that option leaves the sheet open.
        mBinding.storyList.adapter =
            SharingOptionsAdapter(
                requireContext(),
                shareOptions,
                shareToStoryData,
                { intent ->
                    intent?.let { sharingLauncher.launch(intent) }
                },
            )
        // Sets the colour fields that the layout reads through the viewModel variable bound in
        // onCreateView.
        viewModel.setShareData(shareToStoryData)

        mBinding.iconView.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment adds the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.share_story_dialog,
            container,
            false
        )
        mBinding.viewModel = viewModel
        // Without the argument there is no adapter, so the list stays empty and the close icon
        // gets no listener.
        arguments?.getParcelable<ShareToStory>("shareToStory")?.let(::showSharingOptions)
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast copes with a missing dialog. Expanding it shows the whole list without
        // dragging.
        val dialog = dialog as BottomSheetDialog?
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // Taking the adapter off the list cancels its running share downloads.
        mBinding.storyList.adapter = null
        super.onDestroyView()
    }

    companion object
}
