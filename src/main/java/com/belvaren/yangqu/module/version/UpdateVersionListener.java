/*
 * Callbacks that VersionCheck makes as it reports the version result, the closing of both dialogs,
 * and the installer start.
 */
package com.belvaren.yangqu.module.version;

public interface UpdateVersionListener {
	void onVersionChecked(boolean isCurrentVersionBelowServiceVersion);
	void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton);
	void onDownLoadDialogDismiss(boolean isDownLoadSuccess);
	void onInstallAPK();
}
