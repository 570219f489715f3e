/*
 * Binds each subscription entry to a row with its avatar, its nickname and one of two toggle
 * icons, and sends follow or unfollow requests when an icon is tapped. convert picks which icon to
 * show from the entry's isfocus flag. Each click handler fires its request, then flips the flag
 * and swaps the icons at once, without waiting for the reply, so a rebound row keeps the new
 * state. focusUser and removeFocusUser build the same parameter map and run the call on the io
 * scheduler, and a toast appears on the main thread on success.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description ：订阅条目适配器
 */

public class SubscribeItemRecycleAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    public SubscribeItemRecycleAdapter(List<SubscribeListSecondBean> data) {
        super(R.layout.item_subscribe_news_item, data);
    }
    /**
     * Preference helper whose stored user supplies the uid parameter of both requests.
     */
    private SPUtil spu = SPUtil.getInstance();

    @Override
    protected void convert(final BaseViewHolder helper, final SubscribeListSecondBean item) {

        // Only the exact string "1" counts as followed, and null or any other value shows the
        // subscribe icon. Both branches set both icons because a recycled row keeps whatever the
        // previous item left visible.
        if ("1".equals(item.getIsfocus())){
            helper.setVisible(R.id.img_remove_subscribe_id,true);
            helper.setVisible(R.id.img_subscribe_id,false);
        }else{
            helper.setVisible(R.id.img_subscribe_id,true);
            helper.setVisible(R.id.img_remove_subscribe_id,false);
        }
        Glide.with(mContext).load(item.getAvatarPath()).placeholder(R.drawable.default_bg).dontAnimate().into((CircleImageView) helper.getView(R.id.img_icon_id));
        helper.getView(R.id.img_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icons change as soon as the request is sent and stay changed
                // whatever the reply, since the error action does nothing.
                focusUser(item.getUid(),item.getType());
                item.setIsfocus("1");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.GONE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.VISIBLE);

            }
        });
        helper.getView(R.id.img_remove_subscribe_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFocusUser(item.getUid(),item.getType());
                item.setIsfocus("0");
                helper.getView(R.id.img_subscribe_id).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.GONE);
            }
        });
        helper.setText(R.id.tv_title_id, item.getNickname());

    }

    /**
     * 关注
     * @param uid
     */
    private void focusUser(String uid, String type) {
        Map<String, String> params = new HashMap<>();
        // With no stored user the uid key is left out and the request still goes out with only
        // focusid and type.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
            params.put("focusid",uid);
        params.put("type",type);
        Factory.provideHttpService()
            .focusUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseEntity>() {
                @Override
                public void call(BaseEntity baseEntity) {
                    TUtils.toast("订阅成功");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
}

    /**
     * 取消关注
     * @param uid
     */
    private void removeFocusUser(String uid, String type) {
        Map<String, String> params = new HashMap<>();
        // Same rule as in focusUser: uid is sent only when a user is stored.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        params.put("focusid", uid);
        params.put("type", type);
        Factory.provideHttpService()
            .removeFocusUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseEntity>() {
                @Override
                public void call(BaseEntity baseEntity) {
                    TUtils.toast("取消订阅成功");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
    }
}
