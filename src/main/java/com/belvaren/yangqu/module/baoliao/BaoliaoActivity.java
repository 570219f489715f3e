/*
 * Hosts a WebView for submitting and browsing tip-offs. initView picks the start page from the
 * "type" extra and from whether spu.getUser() returns a user, then sets up the WebView with
 * clients for link gating, back navigation and file picking. A page's file request stores its
 * callback in mUploadMessage or uploadMessageAboveL and opens a picker under
 * FILECHOOSER_RESULTCODE; onActivityResult later hands the picked Uri back through whichever
 * callback is set. A receiver registered for the TAG action reloads the index page, and onDestroy
 * unregisters it and clears the WebView.
 */
package com.belvaren.yangqu.module.baoliao;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.net.HttpClient;
import com.belvaren.yangqu.utils.ImageUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;

import java.io.File;

public class BaoliaoActivity extends ToolBarActivity {

    /**
     * Also the broadcast action LoginQuitBR is registered for, so a sender must use exactly this
     * string to trigger a reload.
     */
    public static final String TAG = "BaoliaoActivity";

    @BindView(R.id.webview_id)
    WebView webviewId;
    @BindView(R.id.top_view)
    AppBarLayout top_view;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    public int setMyContentView() {
        return R.layout.activity_baoliao;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("爆料");
    }

    /**
     * Created and registered in initView and unregistered in onDestroy; the null check there
     * covers the case where initView never ran.
     */
    private LoginQuitBR br;

    @Override
    public void initView() {
        // A missing extra falls back to TYPE_0, so a caller that passes nothing gets the index
        // page.
        final int type = getIntent().getIntExtra("type", TYPE_0);
        br = new LoginQuitBR();
        IntentFilter f = new IntentFilter();
        f.addAction(TAG);
        // Registered on the activity; the matching unregisterReceiver in onDestroy keeps the
        // receiver from outliving it.
        registerReceiver(br, f);

        WebSettings settings = webviewId.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // Pages from file URLs may not read other file URLs or any other origin, while
        // setAllowFileAccess below still enables file access itself.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // TYPE_0 shows the index page to everyone, adding the uid only when a user exists; any
        // other type shows the user's own list and needs a user.
        if (type == TYPE_0) {
            if (spu.getUser() == null) {
                webviewId.loadUrl(HttpClient.serverUrl("http://203.0.113.10:8095/jhxtapi/api.php?s=/Tipoffsv3/index/uid/"));
            } else {
                webviewId.loadUrl(HttpClient.serverUrl("http://203.0.113.10:8095/jhxtapi/api.php?s=/Tipoffsv3/index/uid/" + (spu.getUser().getUid())));
            }
        } else {
            if (spu.getUser() == null) {
                // Without a user nothing is loaded here, and the WebView stays blank until
                // something else, such as the TAG broadcast, loads a page.
                PageCtrl.start2LoginActivity(BaoliaoActivity.this);
            } else {
                webviewId.loadUrl(HttpClient.serverUrl("http://203.0.113.10:8095/jhxtapi/api.php?s=/Tipoffsv3/my_tip/uid/" + (spu.getUser().getUid())));
            }
        }
        webviewId.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("url-->" + url);
                // Only the add-tip link is gated: with no user the login screen is opened for it.
                if (url.contains("g=Baoliao&m=Baoliao&a=add")) {
                    if (spu.getUser() == null) {
                        PageCtrl.start2LoginActivity(BaoliaoActivity.this);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // The base result is returned for every URL, including the gated one;
                // WebViewClient's default is false, so the WebView also goes on loading the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 菜单/返回键响应
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
                        if (webviewId.canGoBack()) {
                            webviewId.goBack(); // 后退
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        webviewId.setWebChromeClient(new WebChromeClient() {

            // No @Override: these overloads match signatures that pre-Lollipop WebViews look up.
            // Each one stores the single-Uri callback in mUploadMessage before it opens a picker
            // under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // This variant accepts any MIME type, unlike the image-only overloads.
                i.setType("*/*");
                activity.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.i("onShowFileChooser-->5");
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
    }

    /**
     * Picker for the Lollipop path; its result comes back through onActivityResult under
     * FILECHOOSER_RESULTCODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Callback for the pre-Lollipop overloads; openFileChooser sets it, and it is nulled after it
     * receives a Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Same value as Activity.RESULT_OK (-1), which a successful picker returns.
     */
    private int RESULT_OK = -1;

    /*
        * 资源选择器返回
        */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick arrives with null data; only the Lollipop callback is answered here,
        // with null, which the WebView takes as no file chosen.
        if (data == null) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            LogUtils.i("data-->null");
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // Nothing to deliver when no page is waiting on a file.
            if (null == mUploadMessage && null == uploadMessageAboveL) {
                return;
            }

            if (data != null && resultCode == RESULT_OK) {
                Uri uri = data.getData();
            }
            Uri originalUri = data.getData();
            LogUtils.i("uri-->1" + originalUri);
            if (originalUri != null) {
                // ImageUtils.getPath turns the content Uri into a file path. The pre-Lollipop
                // callback gets a file Uri built from that path, while the Lollipop path re-reads
                // the intent and passes the Uri it holds.
                String logopath = ImageUtils.getPath(activity, originalUri);
                File file = new File(logopath);

                if (file != null) {
                    Uri uri = Uri.fromFile(file);
                    // When both callbacks are set, the Lollipop one is answered.
                    if (null != uploadMessageAboveL) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                }
            }
        }

    }

    /**
     * Callback from onShowFileChooser; onActivityResultAboveL nulls it once it has delivered the
     * results.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores results from other requests and returns when no Lollipop callback is pending.
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;

        // results stays null unless the picker reports success.
        if (resultCode == RESULT_OK) {
            LogUtils.i("data--->" + intent);
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                LogUtils.i("clipData--->" + clipData);
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item =
                                clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }


                // A data string replaces any clip items gathered above. For example, a pick that
                // sets both a data Uri and a two-item ClipData ends with a one-element array that
                // holds only the data Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Cleared right after delivery so a later result cannot reach the same callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public void onBackPressed() {
        // Steps back in the page history when it can. With no history it finishes the activity,
        // and the superclass back handling then runs too.
        if (webviewId.canGoBack()) {
            webviewId.goBack();
            return;
        } else {
            finish();
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        if (webviewId != null) {
            // Drops the cache, disk files included, and the history before the activity goes.
            webviewId.clearCache(true);
            webviewId.clearHistory();
        }
        if (br != null) {
            unregisterReceiver(br);
        }
        super.onDestroy();
    }

    /**
     * On a broadcast with the TAG action, reloads the index page, with the uid if a user now
     * exists and without it otherwise, whatever the intent's contents.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e("Unlogin");
            if (spu.getUser() != null) {
                webviewId.loadUrl(HttpClient.serverUrl("http://203.0.113.10:8095/jhxtapi/api.php?s=/Tipoffsv3/index/uid/" + (spu.getUser().getUid())));
            } else {
                webviewId.loadUrl(HttpClient.serverUrl("http://203.0.113.10:8095/jhxtapi/api.php?s=/Tipoffsv3/index/uid/"));
            }
        }
    }

    /**
     * Values of the "type" extra that initView reads.
     */
    public static final int TYPE_0 = 0;//我要爆料
    public static final int TYPE_1 = 1;//我的爆料

}
