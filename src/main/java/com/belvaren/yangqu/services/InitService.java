/*
 * Background IntentService that, when started with the initServer action, refreshes the
 * welcome-image data and the news channel list. The results go to SPUtil preferences and to the
 * LitePal NewsChannelBean table. onCreate seeds default settings first. onHandleIntent then starts
 * two Rx requests on the io scheduler, and their results are handled on the main thread after
 * onHandleIntent has already returned. The channel handler builds a signature string from all
 * channels and compares it with the one saved last time. It rewrites the table, with every channel
 * marked chosen, only when the signature changed.
 */
package com.belvaren.yangqu.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvaren.yangqu.model.news.AreaChannelBean;
import com.belvaren.yangqu.model.news.AreaOtherChannelBean;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.model.news.NewsChannelEntity;
import com.belvaren.yangqu.model.welcome.ImageEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.FjsonUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitService extends IntentService {
    public static final String InitAction = "initServer";
    public Boolean isUpdata = false;
    /**
     * Created in onCreate and only ever appended to in the channel handler, so it keeps entries
     * from every response handled by this service instance.
     */
    private List<NewsChannelBean> listNew;
    private List<AreaChannelBean> listCity;
    private List<AreaOtherChannelBean> listCountry;
    private SPUtil spu;

    public InitService() {
        super("InitService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("oncreate");

        listNew = new ArrayList<>();
        listCity = new ArrayList<>();
        listCountry = new ArrayList<>();
        spu = SPUtil.getInstance();
        // Defaults are written only when nothing is stored: show-image "0" and wifi "1". Values
        // already saved by the user are kept.
        if (spu.getShowImage() == null)
            spu.setShowImage("0");
        if (spu.getWifi() == null)
            spu.setWifi("1");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            if (InitAction.equals(intent.getAction())) {
                LogUtils.i("initserver-->1");
                // Both calls only subscribe and return. The network work runs on io threads, so
                // this method finishes before any result arrives.
                getWelcomePic();
                getChannelJson();
            }
        }
    }

    private void getWelcomePic() {
        Map<String, String> map = new HashMap<>();
        Factory.provideHttpService_Java().welcomeAd(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEntity>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("onCompleted-->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the welcome JSON, link and time are all set to empty
                        // strings, so stored values from an earlier run do not remain.
                        LogUtils.i("imgerror-->");
                        SPUtil.getInstance().setWelcome("");
                        SPUtil.getInstance().setWelcomeLink("");
                        SPUtil.getInstance().setWelcomeTime("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageEntity entity) {
                        // The whole entity is stored as JSON. The time is overwritten only when
                        // the response carries a non-empty totaltime, and the welcome link is not
                        // set on this path.
                        SPUtil.getInstance().setWelcome(FjsonUtil.toJsonString(entity));
                        SPUtil.getInstance().getWelcome();
                        if (!TextUtils.isEmpty(entity.totaltime)) {
                            SPUtil.getInstance().setWelcomeTime(entity.totaltime);
                        }

                    }
                });
    }

    /**
     *  获取版本号
     * 返回版本号
     */

    private String getVersionCode() {
        // Returns the package's versionName, or the fixed fallback string when the package lookup
        // throws.
        String versionCode;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = "2.0.7";
        }
        return versionCode;
    }


    private void getChannelJson() {
        LogUtils.i("init","getChannelJson");
        Map<String, String> map = new HashMap<>();
        Factory.provideHttpService_Java().newsChannellist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelEntity, Boolean>() {

                    @Override
                    public Boolean call(NewsChannelEntity newsChannelEntity) {
                        LogUtils.e("code--"+newsChannelEntity.code);
                        LogUtils.i("initserver-->2");
                        return "200".equals(newsChannelEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntity>() {
                    @Override
                    public void call(NewsChannelEntity entity) {
                        // Read before setChannels below overwrites it, so the comparison uses the
                        // signature saved on the previous run.
                        String oldChannels = spu.getChannels();
                        LogUtils.i("channel1-->" + oldChannels);
                        listNew.addAll(entity.data);
                        // The signature joins cnname, type and tid for every channel with no
                        // separators. For example, channels (News,1,5) and (Local,2,9) give
                        // "News15Local29", so a change in name, type, id or order changes it.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < listNew.size(); j++) {
                            String titleNew = listNew.get(j).getCnname();
                            String type = listNew.get(j).getType();
                            String tid = listNew.get(j).getTid();
                            stringBuilder.append(titleNew).append(type).append(tid);
                        }
                        spu.setChannels(stringBuilder.toString());
                        LogUtils.i("channel2-->" + spu.getChannels());
                        List<NewsChannelBean> list = DataSupport.findAll(NewsChannelBean.class);
                        // The table is rebuilt when the new signature differs from the saved one.
                        // An unchanged signature keeps the stored rows, including their ischoice
                        // values.
                        if (list == null || stringBuilder.toString() == null || !stringBuilder.toString().equals(oldChannels)) {
                            LogUtils.i("channel4-->");
                            // Every incoming channel is set to ischoice "1" before saving, so a
                            // changed list replaces any earlier per-channel selection.
                            for (NewsChannelBean bean : entity.data) {
                                bean.setIschoice("1");
                            }
                            LogUtils.i("listsize-->2" + entity.data);
                            // All old rows are deleted before saving, so the table holds only this
                            // response's channels.
                            DataSupport.deleteAll(NewsChannelBean.class);
                            DataSupport.saveAll(entity.data);
                        } else {
                            LogUtils.i("channel3-->");
                        }

                    }
                }, new Action1<Throwable>() {
                    // Failures are only logged. Preferences and the channel table keep whatever
                    // they held before.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }

}
