/*
 * Shows a set of looks, each with tagged products, as pages plus a product list for the current
 * look. onCreateView reads the arguments and asks the presenter to load looks; the presenter
 * answers with showLooks, which stores the looks and index and builds the pager in setupViews.
 * Each InspirationView calls back onTagsDrawn to fill the product list, and tag taps or list rows
 * go through presenter.selectProduct back to openProductDetail. Phones get one page per look, a
 * sliding panel and a toggle button, while tablets get a single page for the selected look. The
 * host activity must implement GetTheLookUpdateListener, and callbacks into it are guarded by
 * isAdded.
 */
package com.jd.vallario.ui.getthelook.tag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import config.AppConfig2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.vallario.ui.customviews.button.InspirationTagButton;
import com.jd.vallario.ui.customviews.inspiration.InspirationView;
import com.jd.vallario.ui.customviews.viewpager.InspirationViewPager;
import com.jd.vallario.ui.getthelook.GetTheLookUpdateListener;
import com.jd.vallario.ui.list.GetTheLookProductListAdapter;
import com.jd.vallario.ui.list.InspirationViewAdapter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import cart.CartManager;

import listener.ActionBarListener;

import listener.ProductListListener;

import product.Product2;

import app.util.AppUtils;

import app.model.inspiration.Inspiration2;

import app.commerce.RepositoryFactory;

import app.commerce.RequestContext;

import app.config2.FasciaConfig;

public class GetTheLookTagFragment extends Hilt_GetTheLookTagFragment
        implements ActionBarListener,
        ProductListListener,
        GetTheLookTagContract$view {

    /**
     * Injected by GetTheLookTagFragment_MembersInjector; used for the login check on basket adds
     * and handed to the product list adapter.
     */
    public CustomerRepository customerRepository;
    public CartRepository cartRepository;
    private CartManager lookService;
    /**
     * Starts empty so onResume's isEmpty check holds before showLooks replaces it with the loaded
     * list.
     */
    private List<Inspiration2> tags = new ArrayList<>();
    private GetTheLookUpdateListener updateListener;
    private View rootView;
    private String inspirationId;
    private boolean isInspiration;
    /**
     * Index into tags chosen by the loader; tablets always show this look, phones use it only as
     * the starting page.
     */
    private int selectedIndex;
    private InspirationViewPager scroller;
    private InspirationViewAdapter inspirationAdapter;
    /**
     * On phones this holds one view per look, in the same order as tags; on tablets it holds one
     * view for tags[selectedIndex].
     */
    private List<InspirationView> inspirationViews;
    private RecyclerView productsList;
    private GetTheLookTagContract$Presenter presenter;
    private CustomTextView headingText;
    private SlidingUpPanelLayout slidingPanel;
    private FloatingActionButton fab;
    private GetTheLookProductListAdapter productAdapter;
    /**
     * Product passed to the most recent onAddToBasket call.
     */
    private Product2 selectedProduct;

    /**
     * Forwards titles to the host only while attached; tablets pass the look title with a null
     * full title, phones pass two nulls.
     */
    public void notifyTitleChanged(String title, String fullTitle) {
        if (isAdded()) {
            updateListener.setTitles(title, fullTitle);
        }
    }

    @Override
    public void onAddToBasket(Context context, String productCode, Product2 product) {
        selectedProduct = product;
        // Every add asks for quantity 1 with no option groups; login state comes from an order
        // manager built on customerRepository and the country code from FasciaConfig.
        presenter.loadLookProducts(context, new RequestContext(getContext()), productCode, 1, null, RepositoryFactory.createOrderManager(customerRepository).isLoggedIn(getActivity()), FasciaConfig.getInstance().getCountryCode());
    }

    /**
     * Passes the flag to the host's setToolbarScrollEnabled while attached; onResume passes false,
     * and onDestroy re-enables scrolling directly on the listener.
     */
    public void setProgressVisible(boolean visible) {
        if (isAdded()) {
            updateListener.setToolbarScrollEnabled(visible);
        }
    }

    @Override
    public void onImageTouched(MotionEvent motionEvent) {
        // Only ACTION_DOWN events pass this check, so each touch is handled once, at its start.
        if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN) &&
                (motionEvent.getAction() != MotionEvent.ACTION_MOVE)) {
            InspirationView view = inspirationViews.get(scroller.getCurrentItem());

            // A tap on a visible tag opens its product; any other tap toggles the tags
            if (view.areTagsVisible()) {
                InspirationTagButton selectedProductTag = null;
                // The first non-null button whose bounds contain the truncated touch point wins,
                // so overlapping tags resolve in list order.
                for (int i = 0; i < view.getTagButtons().size(); i++) {
                    InspirationTagButton button = (InspirationTagButton) view.getTagButtons().get(i);
                    if ((button != null) && (button.getRectBounds().contains((int) motionEvent.getX(), (int) motionEvent.getY()))) {
                        selectedProductTag = button;
                        break;
                    }
                }

                if (selectedProductTag != null) {
                    // The tag name is used as the product code for navigation.
                    presenter.selectProduct(selectedProductTag.getTagName());
                } else {
                    view.setTagsAreVisible(false);
                    view.invalidate();
                }
            } else {
                view.setTagsAreVisible(true);
                view.invalidate();
            }
        }
    }

    @Override
    public void showErrorMessage(int message) {
        if (isAdded()) {
            updateListener.showError(message);
        }
    }

    @Override
    public void onTagsDrawn() {
        refreshProducts();
    }

    @Override
    public void setPresenter(GetTheLookTagContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean loading) {
        if (isAdded()) {
            updateListener.setLoading(loading);
        }
    }

    @Override
    public void showLooks(List<Inspiration2> tags, int selectedIndex) {
        if (isAdded()) {
            this.tags = tags;
            this.selectedIndex = selectedIndex;
            setupViews(rootView);
            // A resume before the looks arrived could not set the tablet title, so it is set here.
            if (!isInspiration && AppUtils.isTablet(getActivity())) {
                notifyTitleChanged(tags.get(selectedIndex).getTitle(), null);
            }
        }
    }

    @Override
    public void dismissAfterDelay(long delay) {
        if (isAdded()) {
            updateListener.onProductSelected(delay);
        }
    }

    @Override
    public void onProductSelected(String sku) {
        presenter.selectProduct(sku);
    }

    @Override
    public void openProductDetail(String sku) {
        if (isAdded()) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("sku", sku);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            updateListener = (GetTheLookUpdateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ActionBarUpdateListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the info menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lookService = RepositoryFactory.createCartManager(cartRepository);
        rootView = inflater.inflate(R.layout.fragment_get_the_look_tag, container, false);
        inspirationId = getArguments().getString("_inspirationID");
        isInspiration = getArguments().getBoolean("isInspiration");
        if (presenter != null) {
            presenter.loadTags(new RequestContext(getContext()), AppConfig2.getInstance().getLocale(), inspirationId, isInspiration, FasciaConfig.getInstance().getStore());
        }
        return rootView;
    }

    /**
     * Builds the pager from tags. The list must be non-empty, because the heading reads tags[0].
     * If the first look has an empty title, every page shows the default heading text: with titles
     * "", "Summer", a swipe to page 1 still shows the default text.
     */
    private void setupViews(View rootView) {

        showLoading(false);

        inspirationViews = new ArrayList<>();
        scroller = (InspirationViewPager) rootView.findViewById(R.id.get_the_look_scroller);
        headingText = (CustomTextView) rootView.findViewById(R.id.get_the_look_tag_heading_title);
        scroller.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Phones pick products by the pager's current page, so the list is rebuilt on
                // every page change.
                refreshProducts();
                if (!AppUtils.isTablet(getActivity())) {
                    if (!tags.get(0).getTitle().equals("")) {
                        headingText.setText(tags.get(position).getTitle());
                    } else {
                        headingText.setText(getResources().getString(R.string.get_the_look_tag_title_text));
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tablets show only the selected look with no sliding panel; phones get a page per look
        // plus the panel and its toggle button.
        if (AppUtils.isTablet(getActivity())) {
            addSingleInspirationView();
        } else {
            addInspirationViews();
            slidingPanel = rootView.findViewById(R.id.sliding_layout);
            slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {

                }

                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    // Collapsed and expanded only swap the button icon, keeping it in step with the panel's
                    // state changes.
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    fab.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
                    } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    fab.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up));
                    }
                }
            });

            fab = rootView.findViewById(R.id.get_the_look_tag_fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanded collapses; any other state, including anchored or hidden, expands.
                    if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    } else {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                }
            });
        }

        // The adapter is created only after inspirationViews is filled, so it sees every page.
        inspirationAdapter = new InspirationViewAdapter(getActivity(), inspirationViews);
        scroller.setAdapter(inspirationAdapter);

        if (!AppUtils.isTablet(getActivity())) {
            if (!tags.get(0).getTitle().equals("")) {
                headingText.setText(tags.get(0).getTitle());
            } else {
                headingText.setText(getResources().getString(R.string.get_the_look_tag_title_text));
            }
        }

        // Set after the adapter so the pager can move to the loader's chosen look.
        scroller.setCurrentItem(selectedIndex);
    }

    /**
     * Metrics are re-read for each look, and the display width is passed as the height argument:
     * on a 1080×2340 screen each view gets 1080.
     */
    private void addInspirationViews() {
        for (int i = 0; i < tags.size(); i++) {
            Inspiration2 tag = tags.get(i);
            String backgroundUrl = tag.getBackgroundUrl();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);
            int height = outMetrics.widthPixels;
            float density = outMetrics.density;
            InspirationView view = new InspirationView(getActivity(), tag, backgroundUrl, height, density, this);
            inspirationViews.add(view);
        }
    }

    /**
     * Height is the screen height minus one and a half action bars, truncated: 1920 − (int)(112 ×
     * 1.5) = 1920 − 168 = 1752. The host must be an AppCompatActivity with a non-null support
     * action bar.
     */
    private void addSingleInspirationView() {
        Inspiration2 tag = tags.get(selectedIndex);
        String backgroundUrl = tag.getBackgroundUrl();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        int height = outMetrics.heightPixels - (int) ((((AppCompatActivity) getActivity()).getSupportActionBar().getHeight()) * 1.5);
        InspirationView view = new InspirationView(getActivity(), tag, backgroundUrl, height, density, this);
        inspirationViews.add(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateListener.setToolbarScrollEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_info) {
            InspirationView view = inspirationViews.get(scroller.getCurrentItem());
            // The view is taken from the current page. On phones the title is too, so tags and
            // inspirationViews must stay index-aligned; tablets use the selected look.
            String subTitle = tags.get(AppUtils.isTablet(getActivity()) ? selectedIndex : scroller.getCurrentItem()).getTitle();
            String description = view.getKey();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

            if (subTitle != null) {
                alertDialog.setTitle(subTitle);
            }
            if (description != null) {
                alertDialog.setMessage(description);
            }
            alertDialog.setPositiveButton(getResources().getString(R.string.get_the_look_tag_about_close_button_text),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInspiration) {
            if (AppUtils.isTablet(getActivity())) {
                if (!tags.isEmpty()) {
                    notifyTitleChanged(tags.get(selectedIndex).getTitle(), null);
                }
            } else {
                notifyTitleChanged(null, null);
            }
        }
        setToolbarVisible(true);
        setProgressVisible(false);
        AnalyticsTracker.getInstance().trackScreen("Get the look details", getClass().getSimpleName());
    }

    /**
     * Finds the list view again on each call and needs rootView and a loaded, non-empty tags list.
     * Tablets read products from the selected look and phones from the current page; null products
     * leave any earlier adapter in place.
     */
    public void refreshProducts() {
        List<? extends Product2> products;
        productsList = rootView.findViewById(R.id.get_the_look_tag_products_list);
        products = new ArrayList<>();

        if (AppUtils.isTablet(getContext())) {
            products = tags.get(selectedIndex).getProducts();
        } else {
            products = tags.get(scroller.getCurrentItem()).getProducts();
        }

        if (products != null) {
            productAdapter = new GetTheLookProductListAdapter(getActivity(),
                    products, this, customerRepository);
            productsList.setAdapter(productAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            productsList.setLayoutManager(layoutManager);
            productsList.setNestedScrollingEnabled(false);

            productsList.setAdapter(productAdapter);
        }
    }

    /**
     * Expands or collapses the host's app bar while attached.
     */
    public void setToolbarVisible(boolean visible) {
        if (isAdded()) {
            updateListener.setAppBarExpanded(visible);
        }
    }
}
