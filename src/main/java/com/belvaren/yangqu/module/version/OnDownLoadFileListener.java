package com.belvaren.yangqu.module.version;

/**
 * Callbacks for the progress and result of one file download.
 */
public interface OnDownLoadFileListener {
    void onStartDownLoad();// start download a file
    void onDownLoadFileProgress(long maxSize,long downLoadingSize);// status of download a file
    void onDownLoadFile(boolean isDownLoadSuccess);// after download
}
