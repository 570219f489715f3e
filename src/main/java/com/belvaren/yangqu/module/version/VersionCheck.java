/*
 * Compares the installed app's version code with the one in a VersionBean. When the server's code
 * is higher, it leads the user through an update: a prompt dialog, then a progress dialog while
 * MyTask downloads the APK into the external cache, then the system installer. The constructor
 * does the comparison and deletes any earlier APK file, and beginCheckVersion must then be called
 * to show the prompt and report the result. Flags written by dialog clicks and by the background
 * task decide what each UpdateVersionListener callback reports. Before install, the archive must
 * name this app's package and carry the installed app's signature set, or it is deleted.
 */
package com.belvaren.yangqu.module.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.AlertView;
import com.belvaren.yangqu.model.version.VersionBean;
import com.belvaren.yangqu.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashSet;

public class VersionCheck {

    /**
     * A 10 KB read buffer; each loop pass writes at most this many bytes to the file.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    private Activity mActivity;
    /**
     * Absolute path of the APK, fixed in the constructor; any old file at that path was deleted
     * then.
     */
    private String mFilePath;
    private VersionBean mVersionBean;
    private UpdateVersionListener mUpdateVersionListener;
    private int mLocalVersionCode;
    /**
     * Records which prompt button was chosen; the prompt's dismiss listener reports it.
     */
    private boolean mIsClickDownLoadButton;
    /**
     * Set true only by installApk; cancelling, failing verification or a download error set it
     * false, and the progress dialog's dismiss listener reports it.
     */
    private boolean mIsDownLoadSuccess;
    /**
     * Set by the progress dialog's cancel button and read once the whole file is written, where it
     * skips verification and install.
     */
    private boolean mIsDownLoadCancel;
    private AlertView mAlertView, mDownloadAlertView;
    private LayoutInflater mLayoutInflater;
    private TextView mDownloadSize;
    private ProgressBar mProgressBar;
    private TextView mDownloadPercentage;
    private MyTask myTask;

    public VersionCheck(Activity activity, VersionBean bean, UpdateVersionListener listener) {
        this.mActivity = activity;
        this.mVersionBean = bean;
        // Runs before the listener is stored, and deletes an APK left over from an earlier run.
        this.mFilePath = getLocalFilePath();
        this.mUpdateVersionListener = listener;

        // Computed here so isNeedUpdate is ready before beginCheckVersion reads it.
        changeToUpdateInfo();
        mLayoutInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void changeToUpdateInfo() {
        if (mVersionBean != null) {
            mLocalVersionCode = getVersionCode();
            int serviceVersionCode = mVersionBean.VersionCode;
            // Only a strictly lower local code counts: local 12 against server 13 gives true,
            // equal codes give false. getVersionCode returns 0 on failure, so then any positive
            // server code asks for an update.
            mVersionBean.isNeedUpdate = (mLocalVersionCode < serviceVersionCode) ? true
                    : false;
        }
    }

    /**
     * Shows the prompt only when an update is needed, but tells the listener the result either
     * way; with a null bean it does nothing at all.
     */
    public void beginCheckVersion() {
        if (mVersionBean != null) {
            if (mVersionBean.isNeedUpdate) {
                showUpdateDialog();
            }
            if (mUpdateVersionListener != null) {
                mUpdateVersionListener
                        .onVersionChecked(mVersionBean.isNeedUpdate);
            }
        }
    }

    private void showUpdateDialog() {
        // 显示版本更新的对话框
        if (mActivity != null && !mActivity.isFinishing()) {
            // As the branches below read it, position -1 is the later button and any other
            // position is the update button.
            mAlertView = new AlertView("今日海北", mVersionBean.updateMessage, "稍后再说",
                    "立即升级", mActivity, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    LogUtils.i("position-->"+position);
                    if (position != -1) {// 立即升级
                        // The prompt closes first, then the progress dialog is shown and its views
                        // bound before the task starts, because onProgressUpdate writes to those
                        // views.
                        mAlertView.dismiss();
                        // 显示正在下载的对话框
                        showDownloadingDialog();
                        // 开始下载
                        myTask = new MyTask();
                        myTask.execute(mVersionBean.downloadUrl);
                        mIsClickDownLoadButton = true;
                    } else {// 取消，也就是稍后再说
                        // 取消下载
                        if (myTask != null) {
                            // Cancels a download started earlier from this dialog, if there is
                            // one.
                            myTask.cancel(true);
                        }
                        mIsClickDownLoadButton = false;
                    }
                }
            });
            mAlertView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    if (mUpdateVersionListener != null) {
                        mUpdateVersionListener
                                .onUpdateInfoDialogDismiss(mIsClickDownLoadButton);
                    }
                }
            });
            mAlertView.setCancelable(false);
            mAlertView.show();
        }
    }

    private void installApk(File apk) {
        // Marked successful before the installer is launched; the progress dialog's dismiss
        // listener reports this flag.
        mIsDownLoadSuccess = true;
        // 跳转到安装APK
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            // A file:// URI may not leave the app from API 24 on; the installer reads it through
            // the app's FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(mActivity, "com.belvaren.yangqu.fileProvider", apk),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd" +
                    ".android.package-archive");
        }
        mActivity.startActivity(intent);
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onInstallAPK();
        }
    }

    // version code
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mActivity
                    .getPackageName(), 0);
            // The installed integer build number, compared against VersionBean.VersionCode.
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true only when the archive parses, names this app's package, and holds exactly the
     * same set of signatures as the installed app; comparing sets ignores order and duplicates. A
     * missing or empty signature array, or any exception, gives false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = manager.getPackageInfo(mActivity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return mActivity.getPackageName().equals(archive.packageName)
                    && new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private String getLocalFilePath() {
        File file = new File(mActivity.getExternalCacheDir(),
                "qilianshan_update.apk");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }


    private void showDownloadingDialog() {
        if (mActivity != null && !mActivity.isFinishing()) {
            // Inflated without attaching; the AlertView hosts it through addExtView.
            View view = mLayoutInflater.inflate(R.layout.dialog_download, null,
                    false);
            mDownloadAlertView = new AlertView("正在下载更新", null,
                    "取消", null, mActivity, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only the cancel button sets the flags; doInBackground reads
                    // mIsDownLoadCancel once the file is fully written.
                    if (position == -1) {
                        mIsDownLoadCancel = true;
                        mIsDownLoadSuccess = false;
                    }
                }
            });
            mDownloadAlertView
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            if (mUpdateVersionListener != null) {
                                // Reports mIsDownLoadSuccess, which is true only if installApk
                                // ran.
                                mUpdateVersionListener.onDownLoadDialogDismiss(mIsDownLoadSuccess);
                            }
                        }
                    });
            mProgressBar = (ProgressBar) view
                    .findViewById(R.id.download_progressbar);
            mDownloadPercentage = (TextView) view
                    .findViewById(R.id.download_percentage);
            mDownloadSize = (TextView) view.findViewById(R.id.download_size);
            mDownloadAlertView.addExtView(view);
            mDownloadAlertView.setCancelable(false);
           LogUtils.i("showdialog-->2");
            mDownloadAlertView.show();
        }
    }

    /**
     * Downloads the APK from the given URL, reports progress and starts the installer.
     */
    class MyTask extends AsyncTask<String,Integer,String> {

        public MyTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected  String doInBackground(String... params) {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                // params[0] is the download URL taken from VersionBean.downloadUrl.
                URL url = new URL(params[0]);
                // The body is requested uncompressed, so the content length matches the bytes
                // read.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                long fileSize = conn.getContentLength();// 根据响应获取文件大小
                long downLoadFileSize = 0;
                inputStream = conn.getInputStream();
                File apk = new File(mFilePath);

                fos = new FileOutputStream(apk);
                // 开始下载
                byte[] buffer = new byte[BUFFER_SIZE];
                int len = 0;
                int oldProgress = 0;
                int progress = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    downLoadFileSize += len;
                    fos.write(buffer, 0, len);
                    // Progress is a whole percent: 20480 of 2,000,000 bytes gives 2,048,000 /
                    // 2,000,000 = 1.
                    progress = (int) (downLoadFileSize * 100 / fileSize);
                    // 更新下载进度
                    if (progress != oldProgress) {
                        oldProgress = progress;
                        // The sizes pass through a String to become Integer values, because
                        // publishProgress takes Integer.
                        publishProgress(Integer.valueOf(fileSize + ""), Integer.valueOf(downLoadFileSize + ""));
                    }
                }
                // Closed and set to null before verification, so the archive is complete on disk
                // and finally does not close it a second time.
                fos.close();
                fos = null;
                // A cancelled download keeps the file but neither checks nor installs it.
                if (!mIsDownLoadCancel) {
                    if (isSignedLikeInstalledApp(apk)) {
                        installApk(apk);
                    } else {
                        mIsDownLoadSuccess = false;
                        // An archive that fails the check is deleted, and the success flag stays
                        // false.
                        apk.delete();
                        LogUtils.e("download apk file error");
                    }
                }

            } catch (Exception e) {
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        fos = null;
                    } catch (IOException e) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        inputStream = null;
                    } catch (IOException e) {
                    }
                }
            }
            // The result is unused; onPostExecute only closes the dialog.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mDownloadAlertView != null) {
                // Closes the progress dialog whatever the outcome of the download.
                mDownloadAlertView.dismiss();
            }
        }

        /**
         * values[0] is the total size, values[1] the downloaded size, both in bytes.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Max and progress are byte counts, so the bar's scale follows the file size.
            mProgressBar.setMax(values[0]);
           mProgressBar.setProgress(values[1]);
            // 显示百分比
            float current_f = values[1];
            float fileMax_f = values[0];

            NumberFormat percentFormat = NumberFormat
                    .getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // A percent format keeps the default of no fraction digits: 1,048,576 of 2,000,000
            // bytes gives 0.524 and shows 52%.
            String percent_str = percentFormat.format(current_f
                    / fileMax_f);
            mDownloadPercentage.setText(percent_str);
            // 显示下载的字节数
            float current_M = ((current_f / 1024) / 1024);
            float fileMax_M = ((fileMax_f / 1024) / 1024);
            NumberFormat numberFormat = NumberFormat
                    .getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String current_str = numberFormat.format(current_M);
            String fileMax_str = numberFormat.format(fileMax_M);
            // A whole value formats without a decimal, so 1 becomes "1" and ".0" is added; the
            // total is not padded, so the example shows 1.0M/1.9M.
            if (current_str.length() == 1) {
                current_str += ".0";
            }
            mDownloadSize.setText(current_str + "M" + "/"
                    + fileMax_str + "M");

        }
    }

}
