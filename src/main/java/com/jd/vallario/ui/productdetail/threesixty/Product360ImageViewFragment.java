/*
 * Shows a product's spin images one frame at a time. Once the view exists, the fragment asks its
 * presenter to load images for the sku argument. The presenter answers through setLoading,
 * showError and showImages. showImages keeps each image's original URL as a frame and sizes the
 * slider so that each slider position picks one frame. showFrame then loads that frame into the
 * image view with Glide.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.banner.GlideLoader;
import app.commerce.RequestContext;
import app.model.media.ImageResource;
import app.util.AppUtils;

/**
 * The 360 view of a product (the "SKU" argument): its spin images, one at a time, turned by
 * dragging the slider under them.
 */
public class Product360ImageViewFragment extends Fragment implements Product360ImageViewContract$View {

    private Product360ImageViewContract$Presenter presenter;
    private final List<String> frames = new ArrayList<>();
    private ImageView image;
    private SeekBar spinner;
    private View loader;
    private TextView message;

    @Override
    public void setPresenter(Product360ImageViewContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_360_image, container, false);
        image = view.findViewById(R.id.spin_image);
        spinner = view.findViewById(R.id.spin_seek_bar);
        loader = view.findViewById(R.id.spin_loader);
        message = view.findViewById(R.id.spin_message);
        spinner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showFrame(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a presenter no images are requested, and the view stays as inflated.
        if (presenter != null) {
            presenter.start();
            // A missing arguments bundle passes a null sku.
            presenter.loadImages(new RequestContext(requireContext()), getArguments() != null ? getArguments().getString("SKU") : null);
        }
    }

    private void showFrame(int index) {
        // An index past the stored frames loads nothing, and the image view keeps whatever it last
        // showed.
        if (index < frames.size()) {
            GlideLoader.load(requireContext(), frames.get(index), image);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Presenter answers can arrive after the fragment is detached; the isAdded check keeps
        // them from touching its views then.
        if (isAdded()) {
            loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(int errorMessageId) {
        if (isAdded()) {
            message.setVisibility(View.VISIBLE);
            message.setText(AppUtils.getMessageResByMessageId(errorMessageId));
        }
    }

    @Override
    public void showImages(List<ImageResource> imageResources) {
        if (isAdded()) {
            frames.clear();
            for (ImageResource resource : imageResources) {
                frames.add(resource.getOriginalURL());
            }
            // With 5 frames the slider runs from 0 to 4, one position a frame; with no frames the
            // max is held at 0 rather than -1.
            spinner.setMax(Math.max(frames.size() - 1, 0));
            // A single frame has nothing to spin, so the slider shows only for two or more frames.
            spinner.setVisibility(frames.size() > 1 ? View.VISIBLE : View.GONE);
            // The message appears only when no frames came back, with whatever text
            // showInitialState or showError last set.
            message.setVisibility(frames.isEmpty() ? View.VISIBLE : View.GONE);
            showFrame(0);
        }
    }

    @Override
    public void showInitialState() {
        // The no-images text is set here but kept hidden; showImages reveals it if the image list
        // is empty.
        message.setText(R.string.product_360_none);
        message.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
    }
}
