/*
 * Builds the party-affairs section view and handles taps on its fee entry. If the external payment
 * app is installed, the tap launches that app. If not, it offers to download the app's APK. The
 * download dialog has to exist before MyTask starts, because the task's progress callbacks write
 * into that dialog's bar and text views. MyTask streams the file to the cache path set in the
 * constructor and checks the cancel flag that the dialog sets. If the flag is not set, it starts
 * the system installer and finishes the host activity.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.AlertView;
import com.belvaren.yangqu.module.version.OnItemClickListener;
import com.belvaren.yangqu.net.HttpClient;
import com.belvaren.yangqu.utils.CheckApkExist;
import com.belvaren.yangqu.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

/*
 *党务中心部分视图
 */
public class TopDangwuView implements View.OnClickListener {

    /**
     * Inflated layout handed to callers through getView.
     */
    private View rootView;
    private Activity mActivity;
    /**
     * Both layouts get this listener, but onClick acts only on the fee text's id, so taps on these
     * do nothing here.
     */
    private RelativeLayout handlemoney, phoneclass;
    private TextView handlemoneytv;
    private LayoutInflater mLayoutInflater;
    private AlertDialog mAlertView;
    /**
     * Progress dialog whose extra view supplies mProgressBar, mDownloadPercentage and
     * mDownloadSize for onProgressUpdate.
     */
    private AlertView mDownloadAlertView;
    /**
     * Stays null until the user confirms a download.
     */
    private MyTask myTask;
    private ProgressBar mProgressBar;
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    private boolean mIsClickDownLoadButton;
    /**
     * Set by the download dialog's cancel button and read only after the copy loop ends, so it
     * skips the install without stopping the transfer.
     */
    private boolean mIsDownLoadCancel;
    /**
     * Set true when the installer is launched and false on cancel or on any download exception.
     */
    private boolean mIsDownLoadSuccess;
    /**
     * Fixed destination computed once in the constructor and reused by every download from this
     * instance.
     */
    private String mFilePath;
    /**
     * Read size per chunk: 10,240 bytes.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Returns a new view on every call, with no caching.
     */
    public static TopDangwuView instance(Activity activity) {
        TopDangwuView mInstance = new TopDangwuView(activity);
        return mInstance;
    }

    /**
     * initView must run first because getLocalFilePath and later dialogs rely on mActivity and the
     * inflater.
     */
    public TopDangwuView(Activity activity) {
        mActivity = activity;
        initView(activity);
        mFilePath = getLocalFilePath();
    }

    /**
     * Deletes any APK left by an earlier run so the next download starts from an empty file, then
     * returns the path either way.
     */
    private String getLocalFilePath() {
        File file = new File(mActivity.getExternalCacheDir(), "jiaodangfei_update.apk");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    public View getView() {

        return rootView;
    }

    private void initView(Activity context) {
        mLayoutInflater = LayoutInflater.from(context);
        // With a null parent, the root's layout attributes are not applied until the caller
        // attaches the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dangwu_centerpart, null);
        handlemoney = (RelativeLayout) rootView.findViewById(R.id.rl_handlemoney);
        phoneclass = (RelativeLayout) rootView.findViewById(R.id.rl_phoneclass);

        handlemoneytv = (TextView) rootView.findViewById(R.id.handlemoneytv);
        handlemoney.setOnClickListener(this);
        phoneclass.setOnClickListener(this);
        handlemoneytv.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.handlemoneytv://缴党费
                handleMoney();
                break;
        }
    }

    /**
     * Checks whether the package is installed: launches its launcher intent if so, or offers a
     * download if not.
     */
    private void handleMoney() {
        if (CheckApkExist.checkApkExist(mActivity, "com.ggjpay.app")) {
            LogUtils.e("ggjppay:" + "exist");
            PackageManager packageManager = mActivity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.ggjpay.app");
            mActivity.startActivity(intent);
        } else {
            showUpdateDialog();
            LogUtils.e("ggjppay:" + "not exist");
        }
    }

    private void showUpdateDialog() {
        // Showing a dialog on a finishing activity would fail to attach a window, so it returns
        // quietly.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mAlertView = new AlertDialog.Builder(mActivity)
                .setTitle("下载")
                .setMessage("应用未安装，要下载吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is built before the task starts so its views exist
                        // when the first progress update arrives.
                        showDownloadingDialog();
                        myTask = new MyTask();
                        myTask.execute(HttpClient.serverUrl("http://fun.gxnews.com.cn/ggj/android.apk"));
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // myTask is null unless a download was started earlier from this view.
                        if (myTask != null) {
                            myTask.cancel(true);
                        }
                    }
                })
                .create();

        mAlertView.show();
        // Back presses and outside taps no longer close the dialog, so only the two buttons do.
        mAlertView.setCancelable(false);
        mAlertView.show();
    }

    private void installApk(File apkFile) {
        mIsDownLoadSuccess = true;
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(mActivity, "com.belvaren.yangqu.fileProvider", apkFile);
            installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mActivity.startActivity(installIntent);
        // The host activity closes once the installer has been started.
        mActivity.finish();
    }

    private void showDownloadingDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        View downloadView = mLayoutInflater.inflate(R.layout.dialog_download, null, false);
        mDownloadAlertView = new AlertView("正在下载更新", null, "取消", null, mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is treated as the cancel button. The flag is read by doInBackground
                // only after the whole file has been read.
                if (position == -1) {
                    mIsDownLoadCancel = true;
                    mIsDownLoadSuccess = false;
                }
            }
        });
        mProgressBar = (ProgressBar) downloadView.findViewById(R.id.download_progressbar);
        mDownloadPercentage = (TextView) downloadView.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView) downloadView.findViewById(R.id.download_size);
        mDownloadAlertView.addExtView(downloadView);
        // Only the cancel button can close it.
        mDownloadAlertView.setCancelable(false);
        LogUtils.i("showdialog-->2");
        mDownloadAlertView.show();
    }

    /**
     * 下载应用安装包
     */
    class MyTask extends AsyncTask<String, Integer, String> {


        public MyTask() {
            super();
        }

        /**
         * Copies the response body to mFilePath in BUFFER_SIZE chunks and publishes (total bytes,
         * bytes so far) pairs. It returns an empty string whatever the outcome.
         */
        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                // Asks for the body as stored; a compressed body would be saved as the APK.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect(); // 获取连接
                // Reported body length, which sets the progress bar's maximum and is the
                // denominator for the percentage.
                long bytetotal = urlConnection.getContentLength();
                long bytesum = 0;
                int byteread = 0;
                in = urlConnection.getInputStream(); // 获取输入流读取文件
                File file = new File(mFilePath);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                int previousPercentage = 0;
                while ((byteread = in.read(buffer)) != -1) {
                    bytesum += byteread;
                    out.write(buffer, 0, byteread); // 文件写入
                    // Multiplying before dividing keeps precision in long arithmetic: 1,000,000 of
                    // 2,000,000 bytes gives 100*1,000,000/2,000,000 = 50.
                    int percentage = (int) (100 * bytesum / bytetotal);
                    if (percentage != previousPercentage) {
                        String filemax = (bytetotal) + "";
                        String fileprogress = (bytesum) + "";
                        // The counts pass through strings into Integer. A size above
                        // Integer.MAX_VALUE bytes throws NumberFormatException, which the catch
                        // below handles.
                        publishProgress(Integer.valueOf(filemax), Integer.valueOf(fileprogress));
                    }
                }
                // Runs on the background thread once the whole stream has been read.
                if (!mIsDownLoadCancel) {
                    installApk(file);
                }
            } catch (Exception e) {
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                // Both streams are closed even after a failure, and close errors are ignored.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            mProgressBar.setMax(progress[0]);
            mProgressBar.setProgress(progress[1]);
            float current_f = progress[1];
            float fileMax_f = progress[0];
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // For example, 5,242,880 of 10,485,760 bytes gives 0.5, which formats as "50%" with no
            // fraction digits.
            String percent_str = percentFormat.format(current_f / fileMax_f);
            mDownloadPercentage.setText(percent_str);

            // Converts bytes to MiB, so 1,572,864 bytes becomes 1.5.
            float current_M = current_f / 1024 / 1024;
            float fileMax_M = fileMax_f / 1024 / 1024;
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String current_str = numberFormat.format(current_M);
            String fileMax_str = numberFormat.format(fileMax_M);
            // A one-character result such as "3" becomes "3.0", while "10" or the total size is
            // left as formatted, giving text like "3.0M/12.4M".
            if (current_str.length() == 1) {
                current_str = current_str + ".0";
            }
            mDownloadSize.setText(current_str + "M" + "/" + fileMax_str + "M");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
