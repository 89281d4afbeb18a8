/*
 * Presenter for the home page that loads navigation banners, single nav pages, photos and snippets
 * from repositories and pushes the results to the view through HomePageContract$View. Most loads
 * switch the view's loading state on or off, and getErrorMessage maps error codes to string
 * resources. After a customer profile fetch succeeds it asks the view to refresh its banners. It
 * deletes a cached media folder's files when the banners contain no video. The constructor
 * registers the presenter with the view, so creating it links the two.
 */
package com.jd.vallario.ui.banners.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.size.R;

import app.config.AppConfig;
import app.config.BannerHolder;
import app.config.BannerSetGroup;
import app.config.ContentBanner;
import app.config.Snippet;

import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationResponse;

import app.model2.Customer2;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import app.navigation2.NavRepository;

import app.faq.callback.ResultCallback;

import customer.CustomerRepositoryImpl;

import feeds.InspirationRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the navigation to and from the home page.
 * The presenter notifies the view of any changes to the model
 */
public class HomePagePresenter implements HomePageContract$Presenter {

    private String screenName = "Home";
    private HomePageContract$View view;
    private NavRepository repository;
    private final InspirationRepository userRepository;
    private CustomerRepositoryImpl sessionManager;

    public HomePagePresenter(HomePageContract$View view,
                      NavRepository repository,
                      InspirationRepository userRepository,
                      CustomerRepositoryImpl sessionManager
    ) {
        this.view = view;
        this.repository = repository;
        this.userRepository = userRepository;
        this.sessionManager = sessionManager;

        this.view.setPresenter(this);
    }

    private void clearCache(boolean videoBanner, String dir) {

        // Example: dir "/ext/files" gives the folder "/ext/files/MyJD/".
        String msjdDir = dir + File.separator + "MyJD/";

        File f = new File(msjdDir);

        // Files are kept when a video banner is present; otherwise each entry directly in the
        // folder is deleted, and delete results are ignored.
        if (!videoBanner) {

            if (f.exists()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File inFile : files) {
                        inFile.delete();
                    }
                }
            }
        }

    }

    private void onLoadError(int error) {
        view.setLoading(false);
        view.showError(getErrorMessage(error));
    }

    private void onBannersLoaded(BannerSetGroup bannerSets, ConnectivityChecker connectivityChecker) {

        view.setLoading(false);
        // Passes every banner set in the group; the fragment then uses only the first.
        view.showBanners(bannerSets.getBannerSets());
    }

    public boolean hasVideoBanner(List<BannerHolder> banner) {

        boolean videoBanner = false;

        // Returns true if any content banner in any holder has content type VIDEO; the break
        // leaves only the inner loop. Example: holders [[IMAGE], [IMAGE, VIDEO]] give true.
        for (int i = 0; i < banner.size(); i++) {

            List<ContentBanner> contentBanners = banner.get(i).getBanners();

            for (int j = 0; j < contentBanners.size(); j++) {

                if (contentBanners.get(j).getContentType().equals("VIDEO")) {

                    videoBanner = true;
                    break;
                }

            }
        }

        return videoBanner;
    }

    public void loadBanners(RequestContext context) {
        view.setLoading(true);
        repository.getNav(context, new ResultCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                view.setLoading(false);
                // A null AppConfig only clears the loading state; no banners and no error are
                // shown.
                if (appConfig != null) {
                    view.showBanners(appConfig.getBannerSets());
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(getErrorMessage(errorCode));
            }
        });
    }

    public void fetchUserProfile(Context appContext, ConnectivityChecker connectivityChecker) {
        // Fetches only when a customer with an ID is in session; fetch errors are ignored, so the
        // banners stay as they were.
        if (sessionManager.getCustomerDto() != null && sessionManager.getCustomerDto().getId() != null) {
            this.sessionManager.fetchCustomerDetails(appContext, sessionManager.getCustomerDto().getId(), new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 customer) {
                    view.refreshBanners();
                }

                @Override
                public void onError(int errorCode) {

                }
            }, connectivityChecker);
        }
    }

    @NonNull
    public String getErrorMessage(Object error) {
        int resourceId;
        // error must be an Integer for this cast.
        int errorType = (Integer) error;

        // Example: 30 gives dialog_landing_error_message, 1 gives check_internet, and 2 or any
        // other code gives api_version_error.
        switch (errorType) {
            case 30:
                resourceId = R.string.dialog_landing_error_message;
                break;
            case 1:
                resourceId = R.string.check_internet;
                break;
            case 2:
            default:
                resourceId = R.string.api_version_error;
                break;
        }
        return view.getString4(resourceId);
    }

    public void loadHomePage(final ConnectivityChecker context, String target, int type) {

        view.setLoading(true);

        // Type 13 looks the page up by nav slug and every other type uses getNavPage; both paths
        // share the same success and error handling.
        if (type == 13) {
            repository.getPageForNavSlug(context, target, new ResultCallback<BannerSetGroup>() {
                @Override
                public void onSuccess(BannerSetGroup bannerSets) {
                    onBannersLoaded(bannerSets, context);
                }

                @Override
                public void onError(int error) {
                    onLoadError(error);
                }
            });

        } else {

            // perform nav/page lookup to populate page
            repository.getNavPage(context, target, new ResultCallback<BannerSetGroup>() {
                @Override
                public void onSuccess(BannerSetGroup bannerSets) {
                    onBannersLoaded(bannerSets, context);
                }

                @Override
                public void onError(int error) {
                    onLoadError(error);
                }
            });
        }
    }

    public void prepareCache(List<BannerHolder> banners, String dir) {
        clearCache(hasVideoBanner(banners), dir);
    }

    public void loadPhotos(ConnectivityChecker context) {
        userRepository.fetchInspirations(context, new ResultCallback<InspirationResponse>() {
            @Override
            public void onSuccess(InspirationResponse inspiration) {
                List<Inspiration2> videos = new ArrayList<>();
                // The list named videos collects photos. Example: items photo, video, photo,
                // photo, photo, photo keep the first four photos, and the loop stops once four are
                // held.
                List<Inspiration2> inspirations = inspiration.getData().getItems();

                // loop through results and collect up to four photos
                for (int i = 0; i < inspirations.size() && videos.size() < 4; i++) {
                    Inspiration2 inspiration2 = inspirations.get(i);
                    if (inspiration2.getMedia().getType().equals("photo")) {
                        videos.add(inspiration2);
                    }
                }

                view.setLoading(false);
                view.showPhotos(videos);
            }

            @Override
            public void onError(int error) {
                // Failures only clear the loading state; no message is shown for photos.
                view.setLoading(false);
            }
        });
    }

    public String getScreenName() {
        return screenName;
    }

    public void loadBannerContent(final ConnectivityChecker context) {

        // The snippet load never touches the loading state; a failure shows an error message.
        repository.getSnippet(context, new ResultCallback<Snippet>() {

            @Override
            public void onSuccess(Snippet snippet) {
                view.preloadBannerImages(snippet.getItems());
            }

            @Override
            public void onError(int errorCode) {
                view.showError(getErrorMessage(errorCode));
            }
        });

    }

    public void updateTitle() {
        // The view decides what to show from its own title.
        view.updateTitle();
    }
}
