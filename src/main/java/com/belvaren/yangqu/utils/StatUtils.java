/*
 * Reports a news item view to the server. addCount builds a parameter map from the item, the
 * stored user if there is one, and the device UUID, then sends it through the HTTP service on an
 * IO thread. Nothing is returned to the caller, and the response is not used.
 */
package com.belvaren.yangqu.utils;

import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StatUtils {
    protected  static SPUtil spu;

    public static void addCount(NewsBean nb) {
        if ("4".equals(nb.getRtype())) {//专题不需要统计
            LogUtils.i("专题不需要统计");
        }else{
            // The instance goes into the shared static field, which is reassigned on each call.
            spu = SPUtil.getInstance();

            Map<String, String> map = new HashMap<>();
            map.put("nid", nb.getNid());
            map.put("type", nb.getRtype());
            map.put("siteid", "1");
            map.put("tid", nb.getTid());

            // uid is added only when a user is stored, so anonymous counts leave it out.
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
            }

            map.put("device", DeviceUtils.getMyUUID(App.getContext()));

            LogUtils.i("addcount-->"+ nb.getNid() +"-->"+ nb.getRtype()+"-->"+ nb.getTid()+"-->" + DeviceUtils.getMyUUID(App.getContext()));

            // The request runs on Schedulers.io(). The subscription is not kept, so it cannot be
            // cancelled here.
            Factory.provideHttpService()
                    .newsAddCount(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<BaseEntity, Boolean>() {
                        @Override
                        public Boolean call(BaseEntity t) {
                            // Both branches return true, so every response passes the filter.
                            if ("200".equals(t.code)) {
                                return true;
                            }
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseEntity>() {
                        @Override
                        public void call(BaseEntity baseEntity) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }
}
