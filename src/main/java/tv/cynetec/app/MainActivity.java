/*
 * Hosts one full-screen WebView page with pull-to-refresh inside an edge-to-edge window. The
 * constructor registers an activity-result launcher, which must happen before the lifecycle
 * reaches STARTED. onCreate then styles the system bars, inflates and binds the layout, and
 * restores or saves the site cookie. It then requests a push messaging token, configures the
 * WebView and its JavaScript bridge, and loads the home URL. binding is read by loadPage, and
 * store is shared with WebBridge. onNewIntent reuses loadPage and showNotificationDialog to follow
 * deep links and to show notification text carried in intent extras.
 */
package tv.cynetec.app;

import support.AlertBuilder;
import support.Holder;

import app.ui.ScrollUpCheck;
import app.ui.BackCallbackHolder;
import app.ui.ClickHandler;
import app.ui.InsetsCompat;
import app.ui.MainCallbacks;
import ui.MainWebChromeClient;
import app.ui.MainWebViewClient;
import app.ui.RunnableTask;
import app.ui.ScrollListener;
import app.ui.TouchHandler;

import insets.InsetsController30;
import insets.LegacyInsetsController;

import token.TokenTask;

import tasks.CompleteListener;
import tasks.CompletionSource;
import tasks.MainExecutors;
import tasks.MainThreadExecutor;
import tasks.TaskImpl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.DarkModeDetector;
import androidx.activity.SystemBarStyle;
import androidx.activity.ActivityResultRegistry;
import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.EdgeToEdgeApi30;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ActivityResultContract;
import androidx.lifecycle.LifecycleState;
import androidx.lifecycle.LifecycleRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function1;

import results.ActivityLauncher;
import results.LifecycleRecord;
import results.RegistryObserver;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import bridge.WebBridge;

import views.ViewHolder;

import controls.InsetsControllerBase;

import core.AppInstance;

import com.google.firebase.messaging.FirebaseMessaging;

import compat.AlertParams;
import compat.BaseActivity;

import java.util.LinkedHashMap;

public final class MainActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set to true by onNewIntent before it handles an intent; while it stays true, later intents
     * reach only super.onNewIntent.
     */
    public boolean intentHandled = false;
    /**
     * Per the casts in onCreate, first is the SharedPreferences and second its Editor; null until
     * onCreate reaches the cookie step.
     */
    public Holder store;
    /**
     * Per the casts below, first is the SwipeRefreshLayout and second the WebView; null until both
     * views are found in onCreate, so a loadPage call before then fails inside its try block.
     */
    public Holder binding;
    /**
     * Final, so it is assigned in the constructor's registration branch; the throwing branch
     * leaves construction without it.
     */
    public final ActivityLauncher resultLauncher;
    public ValueCallback filePathCallback;
    public View customView;
    public int originalOrientation;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public final String homeUrl;

    /**
     * Registration happens during construction because it throws once the lifecycle is at STARTED
     * or later; each instance takes a fresh key from the shared counter, e.g. counter value 4
     * gives the key activity_rq#4.
     */
    public MainActivity() {
        this.homeUrl = "https://portal.example";
        ActivityResultContract contract = new ActivityResultContract(2);
        MainCallbacks callback = new MainCallbacks(this);
        ActivityResultRegistry registry = this.activityResultRegistry;
        Intrinsics.checkNotNullParameter(registry, "registry");
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        Intrinsics.checkNotNullParameter(key, "key");
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        LifecycleState state = lifecycle.state;
        if (state.compareTo(LifecycleState.STARTED) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " + state + ". LifecycleOwners must call register before they are STARTED.").toString());
        } else {
            registry.registerKey(key);
            LinkedHashMap infoMap = registry.lifecycleRecords;
            // An existing record for the key is reused so observers accumulate on one record;
            // otherwise a new record wraps this activity's lifecycle, and either way it is stored
            // back under the key.
            LifecycleRecord info = (LifecycleRecord) infoMap.get(key);
            if (info == null) {
                info = new LifecycleRecord(lifecycle);
            }
            RegistryObserver observer = new RegistryObserver(registry, key, callback, contract);
            info.lifecycle.addObserver(observer);
            info.observers.add(observer);
            infoMap.put(key, info);
            this.resultLauncher = new ActivityLauncher(registry, key, contract);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar style passes 0 for both colours, while the navigation bar uses the
        // default light and dark scrims; the same detector decides dark mode for both bars.
        int defaultScrim = EdgeToEdge.DEFAULT_LIGHT_SCRIM;
        Function1 detector = DarkModeDetector.INSTANCE;
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detector);
        int lightScrim = EdgeToEdge.DEFAULT_LIGHT_SCRIM;
        int darkScrim = EdgeToEdge.DEFAULT_DARK_SCRIM;
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, detector);
        View view = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
        Resources res = view.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "view.resources");
        // Each dark flag comes from the detector applied to the decor view's resources, and both
        // flags are handed to setUp.
        boolean isDark = ((Boolean) detector.invoke(res)).booleanValue();
        Resources navigationRes = view.getResources();
        Intrinsics.checkNotNullExpressionValue(navigationRes, "view.resources");
        boolean isNavigationDark = ((Boolean) detector.invoke(navigationRes)).booleanValue();
        EdgeToEdgeImpl impl;
        // API 30+ gets EdgeToEdgeApi30 and older versions get EdgeToEdgeImpl; both receive the same
        // styles and dark flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new EdgeToEdgeApi30();
        } else {
            impl = new EdgeToEdgeImpl();
        }
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        impl.setUp(statusBarStyle, navigationBarStyle, window, view, isDark, isNavigationDark);
        Window styledWindow = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(styledWindow, "window");
        impl.adjustLayoutInDisplayCutoutMode(styledWindow);

        // Only on API 30 and later does the window stop fitting system windows and hide bars
        // through an insets controller bound to the decor view; older versions skip this whole
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsCompat.disableFitSystemWindows(this.getWindow());
            Window insetsWindow = this.getWindow();
            View decor = this.getWindow().getDecorView();
            ViewHolder dispatcher = new ViewHolder(decor);
            InsetsControllerBase controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController windowInsetsController = insetsWindow.getInsetsController();
                InsetsController30 controller30 = new InsetsController30(windowInsetsController, dispatcher);
                controller = controller30;
                controller30.window = insetsWindow;
            } else {
                controller = new LegacyInsetsController(insetsWindow, dispatcher);
            }
            controller.hide(3);
        }

        // Inflated without a parent, so the ConstraintLayout itself becomes the content view; the
        // cast requires the layout's root to be a ConstraintLayout.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        boolean isGroup = rootView instanceof ViewGroup;
        // id always holds the view currently being looked up, so the exception at the end names
        // whichever lookup came back empty.
        int id = R.id.swipeRefreshLayout;
        // Search the direct children for the view, as view binding does
        View swipeView;
        findSwipe: {
            if (isGroup) {
                ViewGroup group = (ViewGroup) rootView;
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    swipeView = group.getChildAt(index).findViewById(R.id.swipeRefreshLayout);
                    if (swipeView != null) {
                        break findSwipe;
                    }
                }
            }
            // Reached only when no child contained the view or the root is not a ViewGroup; the
            // root view itself is never searched.
            swipeView = null;
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) swipeView;
        if (swipeRefreshLayout != null) {
            id = R.id.webView;
            View webViewView;
            findWebView: {
                if (isGroup) {
                    ViewGroup group = (ViewGroup) rootView;
                    int childCount = group.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        webViewView = group.getChildAt(index).findViewById(R.id.webView);
                        if (webViewView != null) {
                            break findWebView;
                        }
                    }
                }
                webViewView = null;
            }
            WebView webView = (WebView) webViewView;
            if (webView != null) {
                // binding must be set before anything below reads binding.first or binding.second.
                this.binding = new Holder(rootLayout, swipeRefreshLayout, webView);
                this.setContentView(rootLayout);
                Intent intent = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // The launch intent is checked for notification extras the same way later intents
                // are in onNewIntent.
                this.showNotificationDialog(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int permissionCheck = this.checkSelfPermission("android.permission.POST_NOTIFICATIONS");
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Asked only on API 33 and later, where this runtime permission exists;
                        // 1001 is the request code the result is reported with.
                        this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                    }
                }
                Context baseContext = this.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                this.store = new Holder(baseContext, 7);
                // Every create overwrites the token flag with an empty string, and commit writes
                // it synchronously before the token request below starts.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.store.second;
                editor.putString("APP_ALREADY_SEND_FIRE_BASE_TOKEN", "");
                editor.commit();

                // Set cookie manager param
                CookieManager cookieManager = CookieManager.getInstance();
                String domain = this.homeUrl;
                // A null cookie from the manager is turned into an empty string so the comparisons
                // below need no null checks.
                String latestCookie = cookieManager.getCookie(domain);
                if (latestCookie == null) {
                    latestCookie = "";
                }
                SharedPreferences preferences = (SharedPreferences) this.store.first;
                String storeCookie = "";
                String savedCookie = preferences.getString("APP_COOKIE", "");
                if (savedCookie != null) {
                    storeCookie = savedCookie;
                }
                // A saved cookie wins and is pushed into the cookie manager for the home URL;
                // otherwise the manager's current cookie is saved. Example: first run, nothing
                // saved, manager holds a=1, so a=1 is stored; the next run sets a=1 back before
                // the page loads.
                if (!storeCookie.equals("")) {
                    CookieManager.getInstance().setCookie(domain, storeCookie);
                } else if (latestCookie != "") {
                    SharedPreferences.Editor cookieEditor = (SharedPreferences.Editor) this.store.second;
                    cookieEditor.putString("APP_COOKIE", latestCookie);
                    cookieEditor.commit();
                }

                // Request the messaging token and deliver it to the callbacks on the main thread
                ViewHolder messagingHolder = FirebaseMessaging.l;
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    // The instance lookup runs while holding the lock on the FirebaseMessaging
                    // class.
                    messaging = FirebaseMessaging.getInstance(AppInstance.getDefault());
                }
                // tokenSource is handed to TokenTask, which runs on the messaging instance's
                // executor, while the completion listener is queued on tokenSource.task.
                CompletionSource tokenSource = new CompletionSource();
                TokenTask tokenTask = new TokenTask(messaging, tokenSource, 0);
                messaging.executor.execute(tokenTask);
                MainCallbacks tokenCallback = new MainCallbacks(this);
                TaskImpl tokenResult = tokenSource.task;
                MainThreadExecutor mainThread = MainExecutors.mainThread;
                CompleteListener completeListener = new CompleteListener(mainThread, tokenCallback);
                tokenResult.listenerQueue.add(completeListener);
                tokenResult.flushIfComplete();

                // Set swipe refresh
                Ref.FloatRef touchStartY = new Ref.FloatRef();
                // Taken from the system resources' display metrics rather than this activity's; a
                // 2400 px tall display gives 600.0.
                float quarterScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 4f;
                Holder bindingHolder = this.binding;
                ((SwipeRefreshLayout) bindingHolder.first).setOnRefreshListener(new MainCallbacks(this));
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).setWebViewClient(new WebViewClient());
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setJavaScriptEnabled(true);

                bindingHolder = this.binding;
                Context bridgeContext = this.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(bridgeContext, "getBaseContext(...)");
                WebBridge bridge = new WebBridge(bridgeContext, this.store);
                ((WebView) bindingHolder.second).addJavascriptInterface(bridge, "WebViewAndroidBridge");
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setSupportZoom(false);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setBuiltInZoomControls(false);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setDisplayZoomControls(false);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setLoadsImagesAutomatically(true);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setDomStorageEnabled(true);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setAllowContentAccess(true);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setAllowFileAccess(true);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).getSettings().setGeolocationEnabled(true);
                cookieManager = CookieManager.getInstance();
                bindingHolder = this.binding;
                // Third-party cookies are accepted for this WebView instance only.
                cookieManager.setAcceptThirdPartyCookies((WebView) bindingHolder.second, true);
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).setOnTouchListener(new TouchHandler(0, touchStartY));

                bindingHolder = this.binding;
                ((SwipeRefreshLayout) bindingHolder.first).setOnChildScrollUpCallback(new ScrollUpCheck(touchStartY, quarterScreenHeight, this));
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).setOnScrollChangeListener(new ScrollListener(this));
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).setWebViewClient(new MainWebViewClient(this));
                bindingHolder = this.binding;
                ((WebView) bindingHolder.second).setWebChromeClient(new MainWebChromeClient(this));
                // Passing null makes loadPage fall back to homeUrl.
                this.loadPage(null);

                // Call OnBackPress at handleOnBackPressed
                this.getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this));
                // Returning here skips the exception below, which is reached only when either view
                // lookup returned null.
                return;
            }
        }

        // Example: the swipe layout is found but the WebView is not, so id is already R.id.webView
        // and the message names the WebView's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // The flag is raised before any work, and a RunnableTask holding this activity is posted
        // to the main looper to run 3000 ms later.
        if (!this.intentHandled) {
            this.intentHandled = true;
            (new Handler(Looper.getMainLooper())).postDelayed(new RunnableTask(0, this), 3000L);
            Uri data = intent.getData();
            if (data != null) {
                if ("cynetec".equals(data.getScheme())) {
                    String path = data.getQueryParameter("url");
                    // The url value is appended to the home URL as plain text, e.g. /news?id=5
                    // yields the home URL followed by /news?id=5; a value not starting with / can
                    // extend the host name, which is why the parsed host is compared next.
                    if (path != null && path.length() != 0) {
                        String target = "https://portal.example".concat(path);
                        // Only follow deep links that stay on the home host
                        if ("portal.example".equals(Uri.parse(target).getHost())) {
                            this.loadPage(target);
                        }
                    }
                }
            }

            // Runs whether or not the intent carried a deep link.
            this.showNotificationDialog(intent);
        }
    }

    /**
     * The dialog appears only when both notification_title and notification_body extras are
     * non-null and non-empty; otherwise nothing happens. The dialog is created before its texts
     * are set, and the hide button's ClickHandler receives that same dialog.
     */
    public final void showNotificationDialog(Intent intent) {
        String title = intent.getStringExtra("notification_title");
        String body = intent.getStringExtra("notification_body");
        if (title != null && title.length() != 0 && body != null && body.length() != 0) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notification, null);
            AlertBuilder dialog = new AlertBuilder(this);
            ((AlertParams) dialog.params).view = dialogView;
            Dialog createdDialog = dialog.create();
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            TextView tvDescription = (TextView) dialogView.findViewById(R.id.tvDescription);
            Button btnHide = (Button) dialogView.findViewById(R.id.btnHide);
            tvTitle.setText((CharSequence) title);
            tvDescription.setText((CharSequence) body);
            btnHide.setOnClickListener(new ClickHandler(0, createdDialog));
            createdDialog.show();
        }
    }

    /**
     * A null url loads homeUrl; any exception, including the one from a binding that is still
     * null, is caught and dropped, so a failed load gives no notice to the caller.
     */
    public final void loadPage(String url) {
        try {
            Holder binding = this.binding;
            if (url == null) {
                url = this.homeUrl;
            }
            ((WebView) binding.second).loadUrl(url);
        } catch (Exception ignored) {
        }
    }
}
