/*
 * Shows a remote service page in a WebView and answers the page's file-upload requests. initView
 * configures the WebView, a tel: link handler and MyWebChromeClient, and initData loads the page.
 * When the page asks for a file, MyWebChromeClient stores the page's callback in uploadMessage (or
 * in mUploadMessage for the single-URI form). It then opens either SelectPicDialog or a system
 * file chooser. onClick and onActivityResult later pass the chosen URI, or null, to that callback
 * and null the field, so each request is answered once.
 */
package com.belvaren.yangqu.module.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.module.news.dialog.SelectPicDialog;
import com.belvaren.yangqu.net.HttpClient;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.WebviewListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 办事大厅
 */

public class BanshiServiceH5Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Progress dialog, built on the first showDialog and reused afterwards.
     */
    private CustomProgressInDexDialog dialog;

    @BindView(R.id.mywebview)
    WebView mywebview;
    /**
     * Request code for the single-URI openFileChooser path; onActivityResult matches it to feed
     * mUploadMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from onShowFileChooser. While it is non-null the page is still waiting for
     * a choice, and it is nulled after each answer.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for the system file chooser that answers uploadMessage.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Request code passed to the camera flow and matched again in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 451;

    /**
     * Result code handled the same way as the camera code: the first path of the Durban result is
     * taken.
     */
    private static final int RESULT_REQUEST_CODE = 452;
    private String imgurl;
    /**
     * Created by onShowFileChooser for jpg/jpeg requests; onClick dismisses it, so the dialog must
     * exist before its buttons are pressed.
     */
    private SelectPicDialog dialog_select_pic;


    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, false);

        }
        dialog.show();

    }

    @Override
    public void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();

            }
        }
    }

    public static BanshiServiceH5Fragment newInstance() {
        BanshiServiceH5Fragment fragment = new BanshiServiceH5Fragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshi_serviceh5fragment;
    }

    @Override
    public void initView() {
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setJavaScriptEnabled(true); //允许使用js
        webSettings.setAllowFileAccess(true);
        //支持缩放，默认为true。是下面那个的前提
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // Mixed-content mode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        // Appends " yangqu/<version name>" to the default user agent, so the page can see the app
        // version in every request.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " yangqu/" + App.getVerName(activity));

        // Page scripts reach WebviewListener as the global object yangqubanshilistener.
        mywebview.addJavascriptInterface(new WebviewListener(activity), "yangqubanshilistener");

        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // tel: links go to the system handler through ACTION_VIEW and return true so the
                // WebView does not load them. Every other URL returns false and loads in place.
                if (url.startsWith("tel:")) {
                    //一键拨号功能
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }

        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
    }


    @Override
    public void initData() {
        // 远程
        mywebview.loadUrl(HttpClient.serverUrl("http://203.0.113.10:9080/website/nointercept/wx/app_zwfwmain.html"));

        imgFile = getImgPath();
    }

    private File imgFile;

    /**
     * Chooses external storage when it is mounted or not removable, and otherwise the app cache
     * dir, creating that directory if it is absent. The file path is base + "/yangqu/update" +
     * current millis + ".jpg"; for example, base /sdcard gives /sdcard/yangqu/update<millis>.jpg.
     * Calls made in different milliseconds therefore get distinct names.
     */
    public File getImgPath() {
        File f;
        //判断SD卡是否可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            f = Environment.getExternalStorageDirectory();
        } else {
            //如果失败则使用应用的缓存目录，req:/data/data/app package name/cache
            f = activity.getApplicationContext().getCacheDir();
        }
        if (f != null && !f.exists()) {
            f.mkdirs();
        }

        File imgFile = App.getFile(f.getAbsolutePath() + File.separator + "yangqu" + File.separator + "update" + new Date().getTime() + ".jpg");

        return imgFile;
    }


    /**
     * Handles the picker dialog's buttons, and each branch dismisses the dialog first. tv_1 runs
     * the camera and hands the photo to uploadMessage. tv_2 opens the system chooser, which is
     * answered in onActivityResult. cancel answers null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:// 相机
                dialog_select_pic.dismiss();
                Album.camera(activity) // 拍照功能。
                        .image() // 拍摄图片。
                        .requestCode(CAMERA_REQUEST_CODE)
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                LogUtils.e("string--" + result);
                                if (uploadMessage != null) {
                                    // The camera returns a file path, which is wrapped as a
                                    // one-element file URI array, the shape that onShowFileChooser
                                    // callbacks take.
                                    uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(result))});
                                    uploadMessage = null;
                                }
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                TUtils.toast("取消");
                                if (uploadMessage != null) {
                                    // Sends null so that the page's pending request ends with no
                                    // file.
                                    uploadMessage.onReceiveValue(null);
                                    uploadMessage = null;
                                }
                            }
                        })
                        .start();
                break;
            case R.id.tv_2: // 文件
                dialog_select_pic.dismiss();

                Intent i2 = new Intent(Intent.ACTION_GET_CONTENT);
                i2.addCategory(Intent.CATEGORY_OPENABLE);
                i2.setType("*/*");
                // The result comes back under REQUEST_SELECT_FILE and is parsed in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(i2, "File Chooser"), REQUEST_SELECT_FILE);
                break;
            case R.id.cancel:
                dialog_select_pic.dismiss();
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                break;

        }
    }

    /**
     * Sends each result, by request code, to the callback that is waiting for it, then nulls that
     * callback. FILECHOOSER_RESULTCODE gives a single URI. REQUEST_SELECT_FILE lets parseResult
     * build the URI array. The two Durban codes take the first path of a non-empty list.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        LogUtils.i("requestCode-->" + requestCode);
        LogUtils.i("resultCode-->" + resultCode);
        LogUtils.i("resultCode-->" + resultCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // Example: resultCode RESULT_CANCELED gives null even when intent carries data, so the
            // page receives no file.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {

            if (uploadMessage == null)
                return;
            // parseResult turns resultCode and intent into the Uri array that the callback
            // expects.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (CAMERA_REQUEST_CODE == requestCode) {
            if (intent != null) {
                ArrayList<String> mImageList = Durban.parseResult(intent);
                if (mImageList.size() > 0) {
                    imgurl = mImageList.get(0);
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(imgurl))});
                        uploadMessage = null;
                    }

                }
            }
        } else if (RESULT_REQUEST_CODE == requestCode) {
            if (intent != null) {
                ArrayList<String> mImageList = Durban.parseResult(intent);
                if (mImageList.size() > 0) {
                    imgurl = mImageList.get(0);
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(imgurl))});
                        uploadMessage = null;
                    }

                }
            }
        }
    }


    /**
     * openFileChooser overloads serve the single-URI callback form, and onShowFileChooser serves
     * the URI-array form. Each stores its callback in the fragment before any picker opens.
     */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * The three overloads differ only in MIME type: this one accepts any type, and the others
         * use acceptType. All of them return under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        /**
         * Shows the alert text in a native dialog and returns true so the WebView does not show
         * its own. The dialog cannot be cancelled, so OK is the only way out, and OK confirms
         * jsResult so the script continues.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            final JsResult finalJsResult = jsResult;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finalJsResult.confirm();
                                }
                            }).setCancelable(false).create().show();

            return true;
        }

        //=====================处理上传图片的回调==================================
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.e("选择图片" );
            /**
             * 1、如果显示过，先置空，再保存新的
             * 2、保存最新的
             * 3、跳转到拍照或者选照片，用户选完之后得到结果，调用保存的filePathCallback
             */
            // Make sure there's no existing message
            if (uploadMessage != null) {
                // A request that is still waiting gets null before the new callback replaces it,
                // so it is not dropped without an answer.
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            // flag stays true unless no activity can handle the chooser intent. Returning false
            // then tells the WebView that no chooser was shown.
            boolean flag = true;
            try {
                //检测是否支持相机
                if (fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0) {
                    for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                        LogUtils.e("type" + i + ":" + fileChooserParams.getAcceptTypes()[i]);
                        if (".jpg".equals(fileChooserParams.getAcceptTypes()[i]) ||
                                ".jpeg".equals(fileChooserParams.getAcceptTypes()[i])) {

                            dialog_select_pic = new SelectPicDialog(activity,
                                    R.style.location_style, BanshiServiceH5Fragment.this);
                            dialog_select_pic.show();
                            // Returns true because the dialog's buttons will answer uploadMessage
                            // later.
                            return true;

                        }
                    }
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_SELECT_FILE);

            } catch (ActivityNotFoundException ignored) {
                // Nulled because nothing will answer this request now.
                flag = false;
                uploadMessage = null;
            }
            return flag;
        }

        //=====================处理上传图片的回调==================================

    }
}
