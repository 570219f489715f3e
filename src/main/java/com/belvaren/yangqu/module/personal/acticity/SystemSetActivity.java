/*
 * Settings screen. initView sends every row's click to onClick. showSettings redraws the two
 * data-usage labels from stored preferences and shows the account rows only while a user is
 * stored. It runs on every onResume and again whenever a WifiDialog closes, so the screen follows
 * changes made elsewhere or in the dialog. Update checks go to the server and, when there is an
 * answer, through VersionCheck.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.model.version.VersionEntity;
import com.belvaren.yangqu.module.personal.dialog.WifiDialog;
import com.belvaren.yangqu.module.version.UpdateVersionListener;
import com.belvaren.yangqu.module.version.VersionCheck;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.TUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Settings: pictures on mobile data and the mobile-data playback reminder (WifiDialog), update
 * check, About, feedback, and for a logged-in user switching account and logging out.
 * Logging out clears the stored user and sends "com.belvaren.cms.quit"; switching account sends
 * "com.belvaren.cms.quit.login" and opens the login screen. The screens' LoginQuitBR receivers
 * reset themselves on either.
 */
public class SystemSetActivity extends ToolBarActivityWhite implements View.OnClickListener {

    /**
     * Public so receivers can register for exactly these actions; the second string only starts
     * like the first, so an intent filter for one does not match the other.
     */
    public static final String ACTION_QUIT = "com.belvaren.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.belvaren.cms.quit.login";

    private TextView tv_wifi_image;
    private TextView tv_wifi_play;
    private View quit;
    private View switchAccount;

    @Override
    public int setMyContentView() {
        return R.layout.activity_system_set;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_toolbar)).setText("设置");
        tv_wifi_image = (TextView) findViewById(R.id.tv_wifi_image_set_activity);
        tv_wifi_play = (TextView) findViewById(R.id.tv_wifi_play_set_activity);
        ((TextView) findViewById(R.id.tv_version_set_activity)).setText("V" + App.getVerName(this));
        quit = findViewById(R.id.quit_set_activity);
        switchAccount = findViewById(R.id.switch_account_set_activity);
        // Every clickable row is handled in onClick; a new row needs its id both in this array and
        // as a case there.
        int[] rows = {R.id.wifi_image_set_activity, R.id.wifi_play_set_activity, R.id.update_set_activity,
                R.id.about_set_activity, R.id.fankui_set_activity, R.id.switch_account_set_activity, R.id.quit_set_activity};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on each resume picks up a login or logout done on another screen before the
        // user returns here.
        showSettings();
    }

    private void showSettings() {
        // Image setting "1" shows the low-traffic label, and any other value, unset included,
        // shows the full-picture label; for playback, "0" shows remind-once and anything else
        // every-time.
        tv_wifi_image.setText("1".equals(spu.getShowImage()) ? "极省流量(不下载图)" : "最佳效果(下载大图)");
        tv_wifi_play.setText("0".equals(spu.getWifi()) ? "提醒一次" : "每次提醒");
        int loggedIn = spu.getUser() != null ? View.VISIBLE : View.GONE;
        quit.setVisibility(loggedIn);
        switchAccount.setVisibility(loggedIn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_image_set_activity:
                // The same dialog class serves both data-usage rows, told apart by this type
                // argument: 0 for pictures, 1 for playback.
                showWifiDialog(0);
                break;
            case R.id.wifi_play_set_activity:
                showWifiDialog(1);
                break;
            case R.id.update_set_activity:
                checkUpdate();
                break;
            case R.id.about_set_activity:
                startActivity(new Intent(activity, AboutActivity.class));
                AAnim.ActivityStartAnimation(activity);
                break;
            case R.id.fankui_set_activity:
                startActivity(new Intent(activity, UserSuggestActivity.class));
                AAnim.ActivityStartAnimation(activity);
                break;
            case R.id.switch_account_set_activity:
                // The stored user is cleared and the broadcast sent before the login screen is
                // started and this screen is finished.
                logout(ACTION_QUIT_LOGIN);
                PageCtrl.start2LoginActivity(activity);
                finish();
                break;
            case R.id.quit_set_activity:
                logout(ACTION_QUIT);
                TUtils.toast("已退出登录");
                finish();
                break;
        }
    }

    private void showWifiDialog(int type) {
        WifiDialog dialog = new WifiDialog(activity, R.style.Sharedialog, type);
        // A dialog shown over this screen does not make onResume run again when it closes, so the
        // labels are redrawn here instead.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showSettings();
            }
        });
        dialog.show();
    }

    /**
     * Forgets the logged-in user and tells the listening screens.
     */
    private void logout(String action) {
        // Clearing before broadcasting means any receiver that reads the stored user already finds
        // none.
        spu.setUser(null);
        Intent intent = new Intent();
        intent.setAction(action);
        // sendBroadcast returns at once; receivers run later, possibly after this screen has
        // finished.
        sendBroadcast(intent);
    }

    private void checkUpdate() {
        Factory.provideHttpService().checkUpdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionEntity>() {
                    @Override
                    public void call(VersionEntity versionEntity) {
                        // A non-200 code or missing data counts as nothing to update, not as an
                        // error; only a thrown error shows 检查更新失败.
                        if (!"200".equals(versionEntity.code) || versionEntity.data == null) {
                            TUtils.toast("已是最新版本");
                            return;
                        }
                        // Only the version result is handled: when the installed version is not
                        // below the server's, a toast says it is current. The dialog and install
                        // callbacks below do nothing here.
                        new VersionCheck(activity, versionEntity.data, new UpdateVersionListener() {
                            @Override
                            public void onVersionChecked(boolean isCurrentVersionBelowServiceVersion) {
                                if (!isCurrentVersionBelowServiceVersion) {
                                    TUtils.toast("已是最新版本");
                                }
                            }

                            @Override
                            public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
                            }

                            @Override
                            public void onDownLoadDialogDismiss(boolean isDownLoadSuccess) {
                            }

                            @Override
                            public void onInstallAPK() {
                            }
                        }).beginCheckVersion();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are logged and reported to the user as a
                        // failed check.
                        LogUtils.i("checkUpdata-->" + throwable.toString());
                        TUtils.toast("检查更新失败");
                    }
                });
    }
}
