/*
 * Feeds a RecyclerView with home-page banner rows: one row per BannerHolder, plus a trailing
 * gallery row once setCuralateData supplies items. Each banner bind refreshes the screen width and
 * display metrics, then bindBannerRow picks a layout for the row. A static holder becomes a
 * horizontal scroll strip, a single banner is drawn by its content type (image, video, HTML page
 * or loyalty widget), more banners than slots become a paged carousel, and the rest sit side by
 * side. Images load through ImageLoader2 with the shared glideOptions and size their views when
 * the bitmap arrives, while videos play from a cached file or stream during a background download.
 * Taps, carousel selections and JavaScript messages from HTML banners all end in openBannerById or
 * handleHtmlNavigation, which hand off to Navigator and AnalyticsTracker.
 */
package com.jd.vallario.ui.banners.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.banners.util.DownloadVideoAsync;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.customviews.indicator.CirclePageIndicator;
import com.jd.vallario.ui.customviews.viewpager.ImageViewPager;
import com.jd.vallario.ui.list.CuralateHomeAdapter;
import com.jd.vallario.ui.list.WithoutHeaderOffsetDecoration;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;

import app.config.BannerHolder;
import app.config.ContentBanner;
import app.banner.AnalyticsImageView;
import app.banner.BannerImageAdapter;
import imaging.DrawableUtils;
import app.banner.GlideLoader;
import app.banner.ImageLoader2;
import imaging.ImageTarget;
import app.log.Diagnostics;
import app.model.inspiration.Inspiration2;
import app.navigation.Navigator;
import app.util.AppUtils;
import customer.CustomerRepositoryImpl;
import analytics.AnalyticsTracker;
import content.ContentRepository;
import dates.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.BannerClickListener;
import app.listener.BannerListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the BannerListener for the carousels it builds: addCarouselBanner passes this
 * adapter to each BannerImageAdapter, so carousel selections come back through onBannerSelected.
 */
@Instrumented
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BannerListener {
    /**
     * Shared by every Glide load in this class. Cached results are re-encoded as JPEG at quality
     * 60, bitmaps decode as ARGB_8888 and skip any transform or animation, and hardware bitmaps
     * are disallowed, so the callbacks always get ordinary in-memory bitmaps.
     */
    private static final RequestOptions glideOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .encodeQuality(60)
            .encodeFormat(Bitmap.CompressFormat.JPEG)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .dontTransform()
            .dontAnimate()
            .disallowHardwareConfig();
    /**
     * Held by reference, not copied. Row position equals the index in this list, and getItemCount
     * and getItemViewType both count from its size.
     */
    private final List<BannerHolder> banners;
    private final Fragment fragment;
    private final Context context;
    private final Resources resources;
    private final String trackingSource;
    private final int spanCount;
    /**
     * Set from the display metrics in onBindViewHolder just before each banner row is bound; every
     * add method sizes its views from this value.
     */
    private int screenWidth;
    /**
     * Folder under the app's external files directory where video banners are cached as "<banner
     * ID>.mp4"; the constructor creates it.
     */
    private File mediaDirectory;
    private CustomerRepositoryImpl loyaltyManager;
    /**
     * Replaced with fresh metrics on every banner bind. addCarouselBanner reads its density for
     * indicator padding, so it is null until the first banner row has been bound.
     */
    private DisplayMetrics displayMetrics;
    /**
     * While null there is no gallery row; setCuralateData sets it and refreshes the list.
     */
    private List<Inspiration2> curalateItems;
    /**
     * Sub-type a WIDGET banner must carry for addSingleBanner to show the loyalty panel.
     */
    private String loyaltyTag = "LOYALTY";
    private ContentRepository loyaltyInfo;
    private CustomerRepository customerRepository;
    /**
     * Receives banners whose navigation options require login, in place of navigating straight to
     * them.
     */
    private BannerClickListener bannerListener;
    private CuralateHomeAdapter.CuralateImageListener curalateListener;

    /**
     * Takes a FragmentActivity because onBindViewHolder later casts the context to Activity to
     * read display metrics. Besides storing its collaborators, it prepares the video cache folder.
     */
    public HomePageAdapter(FragmentActivity context, List<BannerHolder> banners,
                           int spanCount, Resources resources,
                           Fragment fragment,
                           String trackingSource, BannerClickListener bannerListener,
                           CustomerRepositoryImpl loyaltyManager,
                           ContentRepository loyaltyInfo,
                           CustomerRepository customerRepository) {
        this.context = context;
        this.banners = banners;
        this.bannerListener  = bannerListener;
        this.resources = resources;
        this.fragment = fragment;
        this.trackingSource = trackingSource;
        this.spanCount = spanCount;
        this.loyaltyManager = loyaltyManager;
        this.loyaltyInfo = loyaltyInfo;
        this.customerRepository = customerRepository;
        String extDir = context.getExternalFilesDir(null).toString();
        String folderName = "MyShop/";
        String myJdFolder = extDir + File.separator + folderName ;
        mediaDirectory = new File(myJdFolder);
        // mkdirs runs only when the folder is missing and its result is not checked. If the folder
        // can't be made, no cached file is ever found and getVideoUri keeps streaming.
        if (!mediaDirectory.exists()) mediaDirectory.mkdirs();
    }

    /**
     * Acts only when the hosting fragment is a HomePageFragment; under any other fragment the
     * login button does nothing. onRegisterClicked below follows the same rule.
     */
    private void onLoginClicked(View view) {
        if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).showJDXLoginDialog();
        }
    }

    private void onRegisterClicked(View view) {
        if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).launchJDXRegistration();
        }
    }

    /**
     * Prefers the cached copy: for banner ID "42" it looks for <mediaDirectory>/42.mp4 and returns
     * its file URI. Otherwise it returns the remote URL parsed from the banner and starts a
     * download for later binds. Any exception is recorded and the method returns whatever path
     * held at that moment, so callers check for null before setVideoPath.
     */
    private Uri getVideoUri(ContentBanner banner) {
        Uri path = null;
        File mediaFile = new File(
                mediaDirectory + File.separator + banner.getID() + ".mp4");
        try {
            // A zero-byte file counts as missing, so the video is streamed and downloaded again.
            if (mediaFile.exists() && (int) mediaFile.length() > 0) {
                path = Uri.fromFile(new File(
                        mediaDirectory + File.separator + banner.getID() + ".mp4"));
            } else {
                // Stream from the remote URL while the file is downloaded for next time
                path = Uri.parse(banner.getVideo());
                // The download runs on a background task that New Relic instruments, and this
                // method returns the remote URL without waiting for it.
                AsyncTaskInstrumentation.execute(
                        new DownloadVideoAsync(banner, mediaDirectory), new ContentBanner[0]);
            }
        } catch (Exception e) {
            // If the exception came after the URL was parsed, the remote URL is still returned. If
            // it came from the parse, the result is null.
            Diagnostics.recordException(e, true);
        }
        return path;
    }

    /**
     * Searches every banner in every row by ID. The break leaves only the inner loop, so later
     * rows are still scanned and a match there replaces an earlier one. An unknown ID does
     * nothing. A banner that needs login goes to bannerListener; any other banner is navigated to
     * and tracked.
     */
    private void openBannerById(String itemId, int row) {
        ContentBanner banner = null;
        for (int i = 0; i < banners.size(); i++) {
            List<ContentBanner> bannerList = banners.get(i).getBanners();
            for (int j = 0; j < bannerList.size(); j++) {
                if (bannerList.get(j).getID().equals(itemId)) {
                    banner = bannerList.get(j);
                    break;
                }
            }
        }
        if (banner != null) {
            List<ProductFilter> productFilters = banner.getFilters();
            // Navigation options may be absent, so they are null-checked before isLoginRequired is
            // read.
            if (banner.getOptions().getNavigationOptions() != null
                    && banner.getOptions().getNavigationOptions().isLoginRequired()) {
                bannerListener.onBannerClicked(banner);
            } else {
                Navigator.getInstance().navigate(context, banner.getNavigationType(), banner.getNavigationTarget(), banner.getName(), null, productFilters, banner.getOptions().getNavigationOptions(), customerRepository);
                // Analytics positions are one-based. Binds from bindBannerRow always pass row 0,
                // so those taps are tracked at position 1.
                AnalyticsTracker.getInstance().trackBanner(banner.getName(), trackingSource, banner.getNavigationTarget(), row + 1);
            }
        }
    }

    /**
     * With gallery data, for example 5 banner rows, the count is 6, and the extra position 5 is
     * exactly the one getItemViewType maps to 100.
     */
    @Override
    public int getItemCount() {
            if (curalateItems != null) {
                return banners.size() + 1;
            } else {
                return banners.size();
            }
    }

    /**
     * The position itself serves as the ID, so with stable IDs forced on below, an ID follows a
     * position and not a banner.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // The row after the last banner holds the Curalate gallery
    @Override
    public int getItemViewType(int position) {
        // View type equals the row position, and 100 marks the gallery row. RecyclerView recycles
        // holders only within one view type, so a banner holder is reused only for its own row.
        // bindBannerRow clears the container before adding the row's views again.
        return position == banners.size() ? 100 : position;
    }

    /**
     * The casts rely on onCreateViewHolder building a CuralateViewHolder only for type 100 and a
     * BannerViewHolder for every other type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

            if (viewType == 100) {
                ((CuralateViewHolder) holder).bindCuralate();
            } else {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics = new DisplayMetrics());
                this.screenWidth = this.displayMetrics.widthPixels;

                // Safe to index because the only position equal to banners.size() has type 100 and
                // is handled above.
                BannerHolder bannerHolder = this.banners.get(position);
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bindBannerRow(bannerViewHolder, bannerViewHolder.bannerContainer, bannerHolder);
            }
    }

    /**
     * Any type other than 100 inflates the banner row layout. Since a banner row's type is its
     * position, each banner row ends up with its own holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType != 100) {
            View bandView = LayoutInflater.from(this.context)
                    .inflate(R.layout.homebanner_childview, parent, false);
            return new BannerViewHolder(bandView);
        }
        else {
            View bandView = LayoutInflater.from(this.context)
                    .inflate(R.layout.view_curalate, parent, false);
            return new CuralateViewHolder(bandView);
        }

    }

    /**
     * Called by the carousels' BannerImageAdapter; a null item ID is ignored.
     */
    @Override
    public void onBannerSelected(int position, String itemId, int row) {
        if (itemId != null) {
            openBannerById(itemId, row);
        }
    }

    /**
     * Whatever the caller passes, stable IDs are turned on. The base method throws once the
     * adapter has registered observers, so this has to be called before the adapter is attached.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    private void bindBannerRow(BannerViewHolder holder, LinearLayout bannerContainer, BannerHolder bannerHolder) {
        bannerContainer.removeAllViews();
        // A null holder or a null banner list leaves the row empty after the clear above.
        if (bannerHolder == null || bannerHolder.getBanners() == null) return;
        List<ContentBanner> contentBanners = bannerHolder.getBanners();
        // Static holders always become a horizontal strip, whatever their banner count, and get no
        // placeholder.
        if (bannerHolder.isStaticHolder()) {
            addHorizontalBanners(this.screenWidth, contentBanners, 0, bannerContainer);
        } else {
            // The container was just cleared, so the tag lookup finds no earlier placeholder and
            // this zero-width layout is added at index 0 on every bind. Views the add methods
            // insert at index 0 go in front of it, and appended image views follow it.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setTag("Adjacent0");
            if (bannerContainer.findViewWithTag("Adjacent0") == null) {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
                bannerContainer.addView(linearLayout, 0);
            }
            // One banner always takes the single-banner path. Otherwise, for example, 4 banners
            // with 2 showing become a carousel, and 2 banners with 2 showing sit side by side.
            if (contentBanners.size() == 1) {
                addSingleBanner(this.screenWidth, contentBanners.get(0), 0,holder);
            } else if (contentBanners.size() > bannerHolder.getNumberOfBannersShowing()) {
                addCarouselBanner(this.screenWidth, bannerHolder, contentBanners, 0,holder);
            } else {
                addImageBanners(this.screenWidth, contentBanners, 0,holder);
            }
        }
    }

    /**
     * Lays allowed banners out in one row, each taking an equal share of the width, with height
     * following the bitmap's aspect ratio. Views are appended right away and sized later in the
     * load callback. Video banners all share the holder's single VideoView, so the last video in
     * the list is the one that stays configured.
     */
    private void addImageBanners(int width, List<ContentBanner> contentBanners, int indexPosition, BannerViewHolder holder) {
        for (int i = 0; i < contentBanners.size(); i++) {
            ContentBanner contentBanner = contentBanners.get(i);
            if (contentBanner != null && AppUtils.isAllowed(contentBanner, isCampaignActive())) {
                // The divisor counts every banner, including null or disallowed ones. With width
                // 1080 and 3 banners each image is 360 px; with 4 banners of which one is hidden,
                // the three shown images are 270 px each.
                final int bannerWidth = Math.round(((float) width) / ((float) contentBanners.size()));
                if (contentBanner.getContentType().equals("IMAGE")) {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final AnalyticsImageView imageView = new AnalyticsImageView(context.getApplicationContext());
                    imageView.layout(0, 0, 0, 0);
                    final ContentBanner banner = contentBanner;
                    // The override passes bannerWidth by 10 px as the request's target size. The
                    // view's real height is worked out from the bitmap's own ratio in the
                    // callback.
                    ImageLoader2.withFragment(fragment)
                            .asBitmap()
                            .apply(glideOptions)
                            .override(bannerWidth,10)
                            .load(contentBanner.getImage())
                            .into(new BitmapImageViewTarget(imageView) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    BitmapDrawable bitmapDrawable = DrawableUtils.toDrawable(resource, resources);
                                    if (bitmapDrawable != null) {
                                        imageView.loadImage(banner.getName(), trackingSource, banner.getNavigationTarget(), indexPosition);
                                        final int bannerWidth = Math.round(((float) width) / ((float) contentBanners.size()));
                                        // Height is width times the drawable's height-to-width
                                        // ratio. For a 360 px slot and a 600×400 image: 360 ×
                                        // 0.6667 gives 240.
                                        int bannerHeight = (int) (((float) bannerWidth) * (((float) bitmapDrawable.getIntrinsicHeight()) / ((float) bitmapDrawable.getIntrinsicWidth())));
                                        // Rows of exactly three banners get one extra pixel of
                                        // height, so 240 becomes 241.
                                        if (contentBanners.size() == 3) {
                                            bannerHeight++;
                                        }

                                        params.width = bannerWidth;
                                        params.height = bannerHeight;
                                        imageView.setLayoutParams(params);
                                        imageView.setImageDrawable(bitmapDrawable);
                                        // The progress bar is hidden only once a drawable has been
                                        // made; if DrawableUtils returns null it stays invisible
                                        // and the view keeps zero width.
                                        holder.progressBar.setVisibility(View.GONE);
                                        if (imageView != null) {
                                            imageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                                        }
                                    }
                                }
                            });
                    String bannerId = contentBanner.getID();
                    imageView.setOnClickListener(v -> onBannerClick(bannerId, indexPosition, v));
                    imageView.layout(0, 0, 0, 0);
                    // Added before its bitmap arrives, using the same params object the callback
                    // later fills in. Until then the view has width 0.
                    holder.bannerContainer.addView(imageView, params);
                } else {
                    Uri videoPath = getVideoUri(contentBanner);
                if (videoPath != null) holder.videoView.setVideoPath(videoPath.toString());
                // Returning true marks the error as handled, so VideoView shows no error dialog.
                holder.videoView.setOnErrorListener(HomePageAdapter::ignoreVideoError);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Video slots are square: width and height both equal the share computed
                    // above, copied into FrameLayout params for the VideoView.
                    params.width = bannerWidth;
                    params.height = bannerWidth;
                    holder.videoView.setLayoutParams(new FrameLayout.LayoutParams(params));
                    holder.videoView.layout(0, 0, 0, 0);
                    setupVideo(holder.videoView, contentBanner, indexPosition,holder);
                    holder.videoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reports every player error as handled, which stops VideoView's error dialog and keeps the
     * completion listener from firing for the error.
     */
    private static boolean ignoreVideoError(MediaPlayer mp, int what, int extra) {
        return true;

    }

    /**
     * Draws one banner by content type. Because the holder is reused, every case sets the
     * visibility of the shared video, progress and loyalty views itself. A disallowed banner adds
     * nothing, and an unknown content type leaves the row as bindBannerRow prepared it.
     */
    private void addSingleBanner(int width, ContentBanner contentBanner, int indexPosition,BannerViewHolder holder) {
        if (contentBanner != null) {
            if (!AppUtils.isAllowed(contentBanner, isCampaignActive())) return;
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            final AnalyticsImageView imageView = new AnalyticsImageView(context.getApplicationContext());
            imageView.layout(0, 0, 0, 0);
            String contentType = contentBanner.getContentType();
            switch (contentType) {
                case "HTML":
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.GONE);
                    // A new WebView is made on every bind. It runs the banner's HTML with
                    // JavaScript on, no cache and no focus, fitted to its width by the
                    // overview-mode and wide-viewport settings.
                    WebView webView = new WebView(context);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.setFocusable(false);
                    webView.setFocusableInTouchMode(false);
                    // Page script reaches WebAppInterface as window.Android, and only its
                    // @JavascriptInterface method is callable.
                    webView.addJavascriptInterface(new WebAppInterface(), "Android");
                    webView.loadData(contentBanner.getHTMLContent(), "text/html; charset=utf-8", "UTF-8");
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.bannerContainer.addView(webView, indexPosition, params);
                    // Only in debuggable builds. The setting is static, so it enables remote
                    // debugging for every WebView in the process, not just this one.
                    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true);
                        break;
                    }
                    break;
                // A full-width image whose height comes from the bitmap's ratio; the bitmap is
                // rescaled to exactly that size before display.
                case "IMAGE":
                    holder.videoView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    ImageLoader2.withFragment(fragment)
                            .asBitmap()
                            .apply(glideOptions)
                            .override(width, 10)
                            .load(contentBanner.getImage())
                            .into(new BitmapImageViewTarget(imageView) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        float ratio = ((float) resource.getHeight()) / ((float) resource.getWidth());
                                        LinearLayout.LayoutParams layoutParams = params;
                                        layoutParams.width = width;
                                        // For width 1080 and a 1200×600 bitmap the ratio is 0.5,
                                        // so the height is 540.
                                        layoutParams.height = (int) ((float) layoutParams.width * ratio);
                                        imageView.loadImage(contentBanner.getName(), trackingSource, contentBanner.getNavigationTarget(), indexPosition);
                                        // createScaledBitmap is called without filtering, and
                                        // FIT_XY then stretches the drawable to the view's bounds.
                                        imageView.setImageDrawable(DrawableUtils.toDrawable(Bitmap.createScaledBitmap(resource, params.width, params.height, false), resources));
                                        // params is the same object passed to addView below, so
                                        // the width, height and gravity set here apply to the view
                                        // already in the container.
                                        params.gravity = Gravity.CENTER;
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        holder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            });
                    imageView.layout(0, 0, 0, 0);
                    // Inserted at indexPosition, which is 0 from bindBannerRow, so the image sits
                    // ahead of the placeholder.
                    holder.bannerContainer.addView(imageView, indexPosition, params);
                    String bannerId = contentBanner.getID();
                    imageView.setOnClickListener(v -> onImageBannerClick(bannerId, indexPosition, v));
                    break;
                case "VIDEO":
                    // Like the multi-banner video case, but the square takes the full width.
                    Uri videoPath = getVideoUri(contentBanner);
                    if (videoPath != null) {
                        holder.videoView.setVideoPath(videoPath.toString());
                    }
                    holder.videoView.setOnErrorListener(HomePageAdapter::ignoreVideoErrorSilently);
                    params.width = width;
                    params.height = width;
                    holder.videoView.setLayoutParams(new FrameLayout.LayoutParams(params));
                    setupVideo(holder.videoView, contentBanner, indexPosition, holder);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    break;
                // Only the loyalty sub-type is handled. Any other WIDGET banner adds nothing, and
                // a null sub-type is checked before equals.
                case "WIDGET":
                    if (contentBanner.getSubType() != null &&
                            contentBanner.getSubType().equals(loyaltyTag)) {
                        holder.videoView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.loyaltyLayout.setVisibility(View.VISIBLE);
                        holder.bannerContainer.setVisibility(View.VISIBLE);

                        // Three states follow. Logged out shows the sign-in prompt with login and
                        // register buttons. Logged in with a customer whose date check fails shows
                        // the inactive-loyalty image. Every other case, including logged in with
                        // no customer record, hides the panel.
                        if (!loyaltyManager.isLoggedIn(context)) {
                            holder.bannerImage.setVisibility(View.GONE);
                            holder.loginButton.setVisibility(View.VISIBLE);
                            holder.registerButton.setVisibility(View.VISIBLE);
                            holder.signInTitle.setVisibility(View.VISIBLE);
                            holder.loginButton.setOnClickListener(view -> onLoginClicked(view));
                            holder.registerButton.setOnClickListener(view -> onRegisterClicked(view));
                        } else if (loyaltyManager.getCustomerDto() != null &&
                                loyaltyManager.isLoggedIn(context) &&
                                !DateUtils.isDateActive(loyaltyManager.getCustomerDto(), Calendar.getInstance().getTime())) {
                            // The image is set only when the whole config chain exists; otherwise
                            // bannerImage keeps whatever visibility it had from an earlier bind.
                            if (loyaltyInfo.getLoyaltyConfig() != null && loyaltyInfo.getLoyaltyConfig().getInactive() != null &&
                                    loyaltyInfo.getLoyaltyConfig().getInactive().getLoyaltyImage() != null) {
                                holder.bannerImage.setVisibility(View.VISIBLE);
                                GlideLoader.load(context, loyaltyInfo.getLoyaltyConfig().getInactive().getLoyaltyImage(), holder.bannerImage);
                            }
                            holder.signInTitle.setVisibility(View.GONE);
                            holder.loginButton.setVisibility(View.GONE);
                            holder.registerButton.setVisibility(View.GONE);
                            holder.bannerImage.setOnClickListener(view -> onSignInClick(view));
                        } else {
                            holder.loyaltyLayout.setVisibility(View.GONE);
                            // No view has been added in this case, so the child at index 0 is the
                            // placeholder bindBannerRow put there.
                            holder.bannerContainer.removeViewAt(indexPosition);
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a scroll strip that is as wide as the screen and has no scroll bar. Each allowed
     * banner's image joins the strip only when its bitmap loads, so images appear in
     * load-completion order rather than list order.
     */
    private void addHorizontalBanners(int width, List<ContentBanner> contentBanners, int indexPosition, LinearLayout bannerContainer) {
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        linearLayout.setLayoutParams(linearLayoutParams);
        horizontalScrollView.addView(linearLayout);
        if (contentBanners != null) {
            for (int i = 0; i < contentBanners.size(); i++) {
                ContentBanner contentBanner = contentBanners.get(i);
                if (contentBanner != null && AppUtils.isAllowed(contentBanner, isCampaignActive())) {
                    final AnalyticsImageView imageView = new AnalyticsImageView(context.getApplicationContext());
                    ImageLoader2.withFragment(fragment).asBitmap().apply(glideOptions).load(contentBanner.getImage()).into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                                int rowHeight = resource.getHeight();
                                int rowWidth = resource.getWidth();
                                imageView.loadImage(contentBanner.getName(), trackingSource, contentBanner.getNavigationTarget(), indexPosition);
                                imageView.setImageDrawable(DrawableUtils.toDrawable(resource, resources));
                                // Each view is twice the bitmap's pixel size: a 300×200 bitmap
                                // gets a 600×400 view.
                                params.height = rowHeight * 2;
                                params.width = rowWidth * 2;
                                imageView.setLayoutParams(params);
                                linearLayout.addView(imageView);
                            }
                        }
                    });
                    String bannerId = contentBanner.getID();
                    // The click listener is attached before the view is in the strip; an image
                    // whose load never succeeds is never added and so can't be tapped.
                    imageView.setOnClickListener(v -> onRowBannerClick(bannerId, indexPosition, v));
                }
            }
        }
        // Inserted at indexPosition, 0 from bindBannerRow. Static rows have no placeholder, so the
        // strip is the row's only child.
        bannerContainer.addView(horizontalScrollView, indexPosition, params);
    }

    /**
     * Pages allowed banners through a BannerImageAdapter that shows getNumberOfBannersShowing of
     * them at a time. A dot indicator is added when there is more than one page, and the pager's
     * height is set from the first banner's image.
     */
    private void addCarouselBanner(int width, BannerHolder bannerHolder, List<ContentBanner> contentBanners,
                                   int indexPosition, BannerViewHolder holder) {
        // Zero banners showing would later be a divisor, so such holders draw nothing.
        if (contentBanners == null || bannerHolder.getNumberOfBannersShowing() == 0) return;
        List<String> images = new ArrayList<>();
        List<ContentBanner> validBanners = new ArrayList<>();
        // images and validBanners are filled in step, so index i in one matches index i in the
        // other.
        for (int i = 0; i < contentBanners.size(); i++) {
            ContentBanner contentBanner = contentBanners.get(i);
            if (contentBanner != null && AppUtils.isAllowed(contentBanner, isCampaignActive())) {
                images.add(contentBanner.getImage());
                validBanners.add(contentBanners.get(i));
            }
        }
        RelativeLayout relativeLayout = new RelativeLayout(context.getApplicationContext());
        final ImageViewPager viewPager = new ImageViewPager(context.getApplicationContext(), null);
        final BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(
                fragment,
                this,
                images,
                null,
                validBanners,
                bannerHolder.getNumberOfBannersShowing(),
                false,
                indexPosition,
                this.trackingSource,width);
        viewPager.setAdapter(bannerImageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int value) {
                PagerAdapter pagerAdapter = bannerImageAdapter;
                // Only a move to page index 1 makes the pager adapter re-query its pages; other
                // pages change nothing.
                if (pagerAdapter != null && value == 1) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }
        });
        relativeLayout.addView(viewPager);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Integer division decides this: 5 images with 2 showing gives 2, so the indicator
        // appears; 3 images with 2 showing gives 1, so it does not.
        if (images.size() / bannerHolder.getNumberOfBannersShowing() > 1) {
            CirclePageIndicator circlePageIndicator = new CirclePageIndicator(context.getApplicationContext());
            circlePageIndicator.setViewPager(viewPager);
            // Padding of 10 dp on every side. displayMetrics is set in onBindViewHolder before
            // bindBannerRow reaches here.
            int padding = (int) (10.0f * displayMetrics.density);
            circlePageIndicator.setPadding(padding, padding, padding, padding);
            relativeLayout.addView(circlePageIndicator, params);
        }
        holder.bannerContainer.addView(relativeLayout, indexPosition);
        // Takes the first banner of the unfiltered list, even when that banner was filtered out of
        // the pager.
        ImageLoader2.withFragment(this.fragment).asBitmap().apply(glideOptions).load(contentBanners.get(0).getImage()).into(new ImageTarget<Bitmap>(width, 10) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    // The cast holds because addView on a RelativeLayout without params gives the
                    // pager RelativeLayout.LayoutParams.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    float ratio = ((float) resource.getHeight()) / ((float) resource.getWidth());
                    layoutParams.width = width;
                    int scaledHeight = (int) ((float) layoutParams.width * ratio);
                    // For width 1080 and a 1000×500 image the scaled height is 540; with 2 banners
                    // showing the pager is 270 px tall.
                    layoutParams.height = scaledHeight / bannerHolder.getNumberOfBannersShowing();
                    viewPager.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Same as ignoreVideoError: every error counts as handled and no dialog is shown.
     */
    private static boolean ignoreVideoErrorSilently(MediaPlayer mp, int what, int extra) {
          return true;
    }

    /**
     * With controls enabled, the video gets a MediaController and taps go to it. Without controls,
     * taps navigate, but only if the banner has a navigation type. Either way the progress bar
     * shows until playback info hides it, and the prepared listener loops, starts and mutes the
     * video.
     */
    private void setupVideo(VideoView videoView, ContentBanner contentBanner, int indexPosition,BannerViewHolder holder) {
        if (contentBanner.getOptions().getShowVideoControls()) {
            MediaController mediaController = new MediaController(context.getApplicationContext());
            mediaController.setAnchorView(videoView);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
        } else if (contentBanner.getNavigationType() != null) {
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Navigation fires only for ACTION_UP, once per gesture. Returning true
                    // consumes every touch, so the view reacts to nothing else.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        openBannerById(contentBanner.getID(), indexPosition);
                    }
                    return true;
                }
            });
        }
        holder.progressBar.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Shows the progress bar while buffering and hides it once rendering starts or buffering ends
            private static boolean handleVideoInfo(BannerViewHolder holder, MediaPlayer mediaPlayer, int what, int extra) {
                // Codes 3 and 702 fall through to the hide below, 701 shows the bar, and any other
                // code returns false so the player treats it as unhandled.
                if (what != 3) {
                    if (what == 702) {
                    } else if (what != 701) {
                        return false;
                    } else {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                holder.progressBar.setVisibility(View.GONE);
                return true;
            }
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set before start, so a looping banner never stops after its first
                // pass.
                if (contentBanner.getOptions().getLoop()) {
                    mediaPlayer.setLooping(true);
                }
                videoView.start();
                // Volume is set to zero on both channels right after start, so banner videos
                // always play muted.
                mediaPlayer.setVolume(0.0f, 0.0f);
                // The info listener is attached only once the player is prepared, so buffering
                // events before that don't touch the progress bar.
                mediaPlayer.setOnInfoListener((mp2, what, extra) -> handleVideoInfo(holder,mp2, what, extra));

            }
        });
        // If the player isn't prepared yet, VideoView keeps the start request and plays once
        // prepared; onPrepared starts it in any case.
        if (contentBanner.getOptions().getAutoPlayVideo()) {
            try {
                videoView.start();
            } catch (Exception e) {
                Diagnostics.recordException(e, true);
            }
        }
    }

    /**
     * Reads the customer record and the current time on every call. The result is passed to
     * AppUtils.isAllowed, so each banner filter sees the state at that moment.
     */
    private boolean isCampaignActive() {
        return DateUtils.isDateActive(loyaltyManager.getCustomerDto(), Calendar.getInstance().getTime());
    }

    /**
     * A non-null list adds the gallery row and null removes it. The whole list is refreshed,
     * because the item count changes.
     */
    public void setCuralateData(List<Inspiration2> inspirationList, CuralateHomeAdapter.CuralateImageListener listener) {
       curalateItems = inspirationList;
       curalateListener = listener;
       notifyDataSetChanged();
    }

    /**
     * This handler and the strip and side-by-side handlers below all reduce to openBannerById; the
     * view argument is not read.
     */
    private void onImageBannerClick(String itemId, int row, View view) {
        openBannerById(itemId, row);
    }
    /**
     * The inactive-loyalty image opens login through Navigator, not through the fragment's login
     * dialog that the login button uses.
     */
    private void onSignInClick(View view) {
        Navigator.getInstance().openLogin(this.context, true, null);
    }

    private void onRowBannerClick(String itemId, int row, View view) {
        openBannerById(itemId, row);
    }

    private void onBannerClick(String itemId, int row, View view) {
        openBannerById(itemId, row);
    }

    /**
     * Wraps one banner row layout. The row has a single VideoView and a single progress bar,
     * shared by every banner drawn in that row.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout bannerContainer;
        private final ConstraintLayout loyaltyLayout;
        private final ProgressBar progressBar;
        private final VideoView videoView;
        private final TextView loginButton;
        private final TextView signInTitle;
        private final TextView registerButton;
        private final ImageView bannerImage;

        public BannerViewHolder(View rowView) {
            super(rowView);
            this.bannerContainer = (LinearLayout) rowView.findViewById(R.id.linearlayout_banner);
            this.videoView = (VideoView) rowView.findViewById(R.id.videoview_banner);
            this.progressBar = (ProgressBar) rowView.findViewById(R.id.progressbar_banner);
            this.loyaltyLayout = (ConstraintLayout) rowView.findViewById(R.id.loyalty_banner_layout);
            this.loginButton = (TextView) rowView.findViewById(R.id.login_jdx_btn);
            this.signInTitle = (TextView) rowView.findViewById(R.id.sign_in_title);
            this.registerButton = (TextView) rowView.findViewById(R.id.register_jdx_btn);
            this.bannerImage = (ImageView) rowView.findViewById(R.id.jdx_banner_image);
        }
    }

    /**
     * Holds the gallery grid and its open-link button. The button's handler reads curalateListener
     * at click time, so a listener set after the holder was made is still used.
     */
    public class CuralateViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;

        public CuralateViewHolder(View newsViewContainer) {
            super(newsViewContainer);
            recyclerView = (RecyclerView) newsViewContainer.findViewById(R.id.curalate_recyclerview);
            final CuralateViewHolder finalViewHolder1 = CuralateViewHolder.this;
            CustomTextView openInstagramLink = (CustomTextView) newsViewContainer.findViewById(R.id.instagram_open_link);
            openInstagramLink.setOnClickListener(v -> finalViewHolder1.onInstagramLinkClicked(v));
        }

        private void onInstagramLinkClicked(View view) {
            if (curalateListener != null) {
                curalateListener.onOpenLinkRequested();
            }
        }

        /**
         * The gallery adapter is given the screen density DPI and the current items and listener,
         * so each bind reflects the latest setCuralateData call.
         */
        public void bindCuralate() {
            CuralateHomeAdapter curalateHomeAdapter = new CuralateHomeAdapter
                    (context, context.getResources().getDisplayMetrics().densityDpi,curalateItems,curalateListener);
            // The gallery is a two-column grid with 10dp gaps, and a new adapter is built on every
            // bind; the gaps' decoration is added on the first bind only.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            WithoutHeaderOffsetDecoration headerSpaceDecoration = new WithoutHeaderOffsetDecoration(AppUtils.dpToPx(10));
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(headerSpaceDecoration);
            recyclerView.setAdapter(curalateHomeAdapter);
        }
    }
    /**
     * Exposed to HTML banner pages under the name "Android". Its one method parses the posted text
     * as JSON; text that isn't valid JSON is recorded and nothing happens.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void postNavigateMessage(String json) {
            try {
                handleHtmlNavigation(new JSONObject(json));
            } catch (JSONException e) {
                Diagnostics.recordException(e, true);
            }
        }

    }

    /**
     * Expects string keys "type" and "target" and an optional "filters" object. A missing type or
     * target throws a JSONException, which is recorded, and no navigation happens. isNull is true
     * for both an absent key and an explicit null, so either way no filters are passed. Every such
     * navigation is labelled "HTML banner".
     */
    private void handleHtmlNavigation(JSONObject jSONObject) {
        try {
            Navigator.getInstance().navigate(this.context, ContentBanner.parseNavigationType(jSONObject.getString("type")),
                    jSONObject.getString("target"), "HTML banner",
                    jSONObject.isNull("filters") ? null : jSONObject.getJSONObject("filters"), null, null,
                    customerRepository);
        } catch (JSONException e) {
            Diagnostics.recordException(e, true);
        }
    }
}
