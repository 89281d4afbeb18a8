/*
 * Hosts a web page in a WebView, either inline in a screen or inside an alert dialog, and links it
 * to native features. Both onCreateView and onCreateDialog inflate the layout, set up the loader
 * and call initWebView. initWebView configures the settings, a JavaScript bridge and the user
 * agent, then either loads the "target" URL at once or first asks for camera or storage
 * permissions; onRequestPermissionsResult resumes loading once every requested permission is
 * granted. loadTargetUrl installs a chrome client whose file chooser offers the camera and an
 * image picker. onActivityResult answers the page through the stored filePathCallback, rewriting
 * camera photos upright first, and the loader stays up until a page finishes loading.
 */
package com.jd.vallario.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.adapters.WebAppInterface;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import analytics.AnalyticsTracker;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import media.ImageFileCreator;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Instrumented
public class WebViewFragment extends Hilt_WebViewFragment implements ActionBarProperties {

    /**
     * URL read from the "target" argument; it is loaded after any permission round trip and also
     * names the screen in onResume.
     */
    private String targetUrl;
    /**
     * Pending answer for the page's file input; each one must be answered exactly once, with URIs
     * or null, and is cleared after that.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> fileCallback;
    private String cameraImagePath;
    private Uri cameraImageUri;
    protected View rootView;

    protected LoadingProgressView loadingView;

    /**
     * Set from outside by the members injector and handed to the JavaScript bridge, so it must be
     * filled before initWebView runs.
     */
    public CustomerRepository customerRepository;

    /**
     * Shown when a captured photo can't be decoded, rotated or rewritten; it only offers a close
     * button.
     */
    private void showUploadErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.webview_image_upload_error_dialog_text)
                .setNegativeButton(R.string.webview_image_upload_error_dialog_close_button, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Read by onCreateView, which skips inflating its own view when the dialog already holds
     * rootView.
     */
    private boolean dialogMode = false; /** <- set to true when the fragment is shown as a dialog */

    private final Activity initialActivity = getActivity();

    private WebView webView;

    private boolean showControls = false;

    // shows a message with OK and Cancel buttons; only OK gets a listener
    private void showPermissionDialog(final String title, final DialogInterface.OnClickListener OK)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(title).setPositiveButton("OK", OK).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Only the names "camera" and "filechooser" are acted on; any other entry is ignored. Missing
     * permissions are gathered into requestUs, and names whose rationale check fails go into
     * deniedPerms.
     */
    private void requestMissingPermissions(final List<String> requiredPermissions, final String targetUrl)
    {
        final List<String> requestUs = new ArrayList<>();
        final List<String> deniedPerms = new ArrayList<>();
        if (requiredPermissions.contains("filechooser"))
        {
            if (!checkPermission(requestUs, Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                deniedPerms.add("filechooser");
            }
        }
        if (requiredPermissions.contains("camera"))
        {
            if (!checkPermission(requestUs, Manifest.permission.CAMERA))
            {
                deniedPerms.add("camera");
            }
        }
        // With nothing missing the page loads straight away; otherwise loading waits for
        // onRequestPermissionsResult.
        if(requestUs.size() > 0)
        {
            if (deniedPerms.size() > 0)
            {
                // Builds, for example, "You need to grant access to filechooser, camera" when both
                // were flagged by checkPermission.
                String txt = "You need to grant access to " + deniedPerms.get(0);
                for (int i = 1; i < deniedPerms.size(); i ++)
                {
                    txt += ", " + deniedPerms.get(i);
                }
                showPermissionDialog(txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 5 is the one onRequestPermissionsResult matches to resume
                        // loading.
                        requestPermissions(requestUs.toArray(new String[requestUs.size()]), 0x05);
                    }
                });
            }
            else
            {
                requestPermissions(requestUs.toArray(new String[requestUs.size()]), 0x05);
            }
        }
        else
        {
            loadTargetUrl(targetUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        //We'll need the reference to the wevbvew shortly
        webView = (WebView) rootView.findViewById(R.id.webview_page_webview);

        RelativeLayout controls = (RelativeLayout)rootView.findViewById(R.id.webview_page_controls);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Page scripts reach WebAppInterface through the global name "Android".
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), customerRepository), "Android");
        //Enable remote debugging on debuggable builds
        if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //The Controls are only shown if we have the param
        if (getArguments() != null) {
            // With arguments present but no "showControls" key, the controls keep whatever
            // visibility the layout gives them.
            if (getArguments().containsKey("showControls")) {
                showControls = (Boolean) getArguments().get("showControls");
                if (showControls) {
                    controls.setVisibility(View.VISIBLE);
                } else {
                    controls.setVisibility(View.GONE);
                }
            }
        }
        else {
            controls.setVisibility(View.GONE);
        }

        //Append the app's store, channel and version to the User Agent when hosted by MainActivity
        String userAgent = webView.getSettings().getUserAgentString();
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Diagnostics.recordException2(e, true);
        }
        // Appends " <store>_<channel>/<versionName>" to the default agent, but only when the host
        // is MainActivity and the package info was found.
        if (info != null && getActivity() instanceof MainActivity) {
            userAgent = userAgent + " " +
                    FasciaConfig.getInstance().getStore() + "_" +
                    FasciaConfig.getInstance().getDepartmentChannel(AppUtils.isTablet(getContext()))
                    + "/" + info.versionName;
        }
        webView.getSettings().setUserAgentString(userAgent);
        /** Allow 3Ps to set cookies */
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        targetUrl = (String) getArguments().get("target");
        final Uri uri = Uri.parse(targetUrl);

        // A URL such as "...?nativeAppPerms=camera,filechooser" splits into ["camera",
        // "filechooser"] before the permission check.
        final String reqPermsParam = uri.getQueryParameter("nativeAppPerms");

        if(reqPermsParam != null)
        {
            //This URL REQUIRES certain native permissions to be loaded.

            //Split Reqs.
            final String[] requiredPermissions = reqPermsParam.split(",");
            requestMissingPermissions(Arrays.asList(requiredPermissions), targetUrl);
        }
        else if(targetUrl.contains("https://holiday-puzzle.example/"))
        {
            //it is the magical game URL
            final List<String> reqs = new ArrayList<>();
            // A fixed game URL prefix needs the camera even without the query parameter.
            reqs.add("camera");
            requestMissingPermissions(reqs, targetUrl);
        }
        else
        {
            loadTargetUrl(targetUrl);
        }
    }

    /**
     * Adds targetPerm to requestUs when it isn't granted. It returns false only when the
     * permission is missing and no rationale would be shown; a granted permission or one with a
     * rationale returns true.
     */
    private boolean checkPermission(final List<String> requestUs, final String targetPerm)
    {
        if (ContextCompat.checkSelfPermission(getActivity(), targetPerm) != PackageManager.PERMISSION_GRANTED)
        {
            //Request it
            requestUs.add(targetPerm);

            //If no rationale would be shown, then fail NOW
            if (!shouldShowRequestPermissionRationale(targetPerm))
            {
                return false;
            }
        }

        //All good
        return true;
    }

    /**
     * Needs loadingView and webView already set, so initLoader and the start of initWebView must
     * run first.
     */
    private void loadTargetUrl(final String targetUrl)
    {
        showLoader();
        webView.loadUrl(targetUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answering the earlier callback with null releases it before the new one replaces
                // it.
                if(WebViewFragment.this.filePathCallback != null){
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);
                }

                WebViewFragment.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = ImageFileCreator.create();
                    } catch (IOException ex) {
                        Diagnostics.recordException2(ex, true);
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // Stored both as a string and as a file URI: the URI goes to the camera as
                        // the output target, and the string is parsed again in onActivityResult.
                        cameraImagePath = "file://" + photoFile.getAbsolutePath();
                        cameraImageUri = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    } else {
                        // When no file could be created, the camera option is left out of the
                        // chooser.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                // The camera intent, when present, is offered next to the image picker in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Request code 0 routes the result to filePathCallback in onActivityResult.
                startActivityForResult(chooserIntent, 0);

                return true;
            }
        });

        // The WebView is made visible here because onCreateDialog hides it until the first page
        // finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoader();
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns null when the rotated copy runs out of memory; processCapturedImage then shows the
     * upload error dialog.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Bitmap mutableBitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        try {
            mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {

        }
        return mutableBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri[] resultArray = null;
            // A camera capture returns no data URI, so the prepared file is rewritten upright and
            // its path is used instead.
            if(data == null || data.getData() == null) {
                if(cameraImagePath != null) {
                    resultArray = new Uri[]{Uri.parse(cameraImagePath)};
                    processCapturedImage(resultArray[0]);
                }
            }else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    resultArray = new Uri[]{Uri.parse(dataString)};
                }
            }
            // For request code 0 the callback gets the URI array, or null when neither a data
            // string nor a camera path was available.
            if(requestCode == 0){
                if(filePathCallback != null) {
                    filePathCallback.onReceiveValue(resultArray);
                    filePathCallback = null;
                }
            }else if(requestCode == 1) {
                if(resultArray != null && fileCallback != null) {
                    fileCallback.onReceiveValue(resultArray[0]);
                }
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 0 && filePathCallback != null) {
            // A cancelled chooser still has to answer the page, with null, so the file input isn't
            // left waiting.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(
            final Bundle savedInstanceState) {
        // Set before any view work so that onCreateView, which runs later for dialogs, returns the
        // default view instead of inflating a second layout.
        dialogMode = true;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_webview, null);
        builder.setView(rootView);

        // The loader has to exist before initWebView, whose call to loadTargetUrl shows it.
        initLoader();
        showLoader();
        initWebView();
        webView.setVisibility(View.GONE);

        builder.setPositiveButton(getResources().getString(R.string.info_page_dialog_close_button_text),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }

    /** Sets up the WebView */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (dialogMode) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        initLoader();

        targetUrl = (String) getArguments().get("target");

        //Collapse the app bar for the campaign URL if MainActivity is the caller
        //TODO: Figure out a good way to do this which doesn't explicity contain URLs
        if(this.targetUrl != null)
        {
            // Matches a fixed campaign URL prefix.
            final boolean containsCampaignUrl = this.targetUrl.contains("https://promo-site.example/");

            //Flag check.
            if(containsCampaignUrl && getActivity() instanceof MainActivity)
            {
                final MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.collapseAppBar();
            }
        }


        initWebView();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Reloads from inside the page, so the current URL is kept rather than returning to
            // targetUrl.
            webView.loadUrl ("javascript:window.location.reload( true )");
            // Replaces the client set in loadTargetUrl; later page loads only hide the loader.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideLoader();
                }
            });
            showLoader();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
    {
        switch (requestCode)
        {
            case 0x05:
            {
                // If request is cancelled, the result arrays are empty.
                boolean granted = true;
                // An empty result array leaves granted true, so a cancelled request still loads
                // the page; any denied entry blocks loading and the loader stays up.
                for (int i = 0 ; i < grantResults.length ; i ++)
                {
                    switch (grantResults[i])
                    {
                        case PackageManager.PERMISSION_GRANTED:
                        {
                            //We're good, this runtime permission has been granted
                            break;
                        }
                        case PackageManager.PERMISSION_DENIED:
                        default:
                        {
                            granted = false;
                            break;
                        }
                    }
                }

                if(granted)
                {
                    loadTargetUrl(targetUrl);
                }

                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracker - Webpages do not have a screen name advertised so just use the pages URL in-place
        String urlForTracker = "Webview: " + targetUrl;
        //Now Tracking a hybrid screenview
        AnalyticsTracker.getInstance().trackScreenView(urlForTracker, getClass().getSimpleName());
    }

    /**
     * Hides the loader
     */
    public void hideLoader() {
        loadingView.setVisibility(View.GONE);
        loadingView.invalidate();
    }

    /**
     * Decodes the photo at the URI's path, reads its EXIF orientation, rotates it as needed,
     * overwrites the file as JPEG and adds it to the gallery.
     */
    public void processCapturedImage(Uri cameraImageUri) {
        String path = cameraImageUri.getPath();
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        File file = new File(path);
        if(file.exists()) {
            bitmap = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
        }
        if(bitmap != null) {
            //read EXIF data
            ExifInterface exif;
            try {
                exif = new ExifInterface(path);
                // A missing tag reads as ORIENTATION_NORMAL. Flip or transpose values match no
                // case, leave rotatedBitmap null and lead to the error dialog.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        // For example, a photo tagged ROTATE_270 is turned 270 degrees so it
                        // displays upright.
                        rotatedBitmap = rotateBitmap(bitmap, 270);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotatedBitmap = rotateBitmap(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotatedBitmap = rotateBitmap(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_UNDEFINED:
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotatedBitmap = bitmap;
                        break;
                }
            } catch (IOException e) {
                Diagnostics.recordException2(e, true);
            }

            // Also null when reading the EXIF data failed, which likewise ends in the error
            // dialog.
            if(rotatedBitmap != null) {
                try {
                    file = new File(path);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // Rewrites the same file at quality 80, so the path the page receives now
                        // holds the upright image.
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // Adds a copy of the rewritten file to the device's image store, titled and
                    // described with the file name.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                } catch (IOException e) {
                    Diagnostics.recordException2(e, true);
                } catch (OutOfMemoryError e) {
                    showUploadErrorDialog();
                }
            }else {
                showUploadErrorDialog();
            }
        }
    }

    /**
     * Inits the loader and shows it
     */
    public void initLoader() {
        // Must run after rootView is inflated, since it looks the loader up inside it.
        loadingView = (LoadingProgressView) rootView.findViewById(R.id.webview_loader);
        loadingView.setBackgroundColor(Color.WHITE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.WEBVIEW;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Shows the loader
     */
    public void showLoader() {
        loadingView.setVisibility(View.VISIBLE);
    }
}
