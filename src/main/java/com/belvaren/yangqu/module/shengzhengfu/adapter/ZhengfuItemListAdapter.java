/*
 * Shows channel rows of several layouts, chosen by each ZhengfuChannelBean's item type. The
 * constructor maps types 5, 2, 9 and 10 to their layouts, and convert fills a row by type. Types 5
 * and 2 show the channel name plus the title, update time and first image of the channel's first
 * child news. Types 9 and 10 show only the name. Two private methods post follow and unfollow
 * requests with the same form fields and show a toast when a response arrives.
 */
package com.belvaren.yangqu.module.shengzhengfu.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.shengzhengfu.ZhengfuChannelBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZhengfuItemListAdapter extends BaseMultiItemQuickAdapter<ZhengfuChannelBean, BaseViewHolder> {
    private Activity activity;
    private String type;

    private SPUtil spu;

    public ZhengfuItemListAdapter(Activity activity, List<ZhengfuChannelBean> data) {
        super(data);
        this.activity = activity;
        spu = SPUtil.getInstance();
        // Read once when the adapter is built, so a later change to the stored setting does not
        // reach this adapter.
        type = spu.getShowImage();

        // Each bean's item type must be one of these four keys to get a layout; convert switches
        // on the same numbers.
        addItemType(5, R.layout.item_zhengfu_big);
        addItemType(2, R.layout.item_zhengfu_normal);
        addItemType(9, R.layout.item_zhengfu_bottom_mishu);
        addItemType(10, R.layout.item_zhengfu_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhengfuChannelBean item) {
        // Only the first child is shown; with no children the title and time are cleared and the
        // image is hidden.
        NewsBean bean = null;
        if (item.getChild() != null && item.getChild().size() > 0) {
            bean = item.getChild().get(0);
        }
        switch (helper.getItemViewType()) {

            case 5:
                // These ids are registered for the base adapter's child-click callback, so the
                // screen can tell a tap on ll_root from a tap on ll_news by view id.
                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.ll_news);
                helper.setText(R.id.tv_name, item.getCnname());
                if (bean != null) {
                    helper.setText(R.id.tv_title, bean.getTitle());
                    helper.setText(R.id.tv_time, bean.getUpdateTime());

                    // Only the first image is loaded; a news item with several images still shows
                    // one.
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                            helper.setVisible(R.id.img_pic, true);
                            Glide.with(mContext)
                                    .load(bean.getImgs().get(0))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_pic));
                    } else {
                        // Hidden here and set visible again when a later item has an image.
                        helper.setVisible(R.id.img_pic, false);
                    }
                } else {
                    // Rows are recycled, so the title and time are cleared here; without this a
                    // row for a channel with no news would keep the previous channel's text.
                    helper.setText(R.id.tv_title, "");
                    helper.setText(R.id.tv_time, "");
                    helper.setVisible(R.id.img_pic, false);
                }
                break;
            // Same filling as type 5, but into the type-2 layout.
            case 2:
                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.ll_news);
                helper.setText(R.id.tv_name, item.getCnname());
                if (bean != null) {
                    helper.setText(R.id.tv_title, bean.getTitle());
                    helper.setText(R.id.tv_time, bean.getUpdateTime());
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                            helper.setVisible(R.id.img_pic, true);

                            Glide.with(mContext)
                                    .load(bean.getImgs().get(0))
                                    .crossFade()
                                    .placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_pic));

                    } else {
                        helper.setVisible(R.id.img_pic, false);
                    }
                } else {
                    helper.setText(R.id.tv_title, "");
                    helper.setText(R.id.tv_time, "");
                    helper.setVisible(R.id.img_pic, false);
                }
                break;
            // Types 9 and 10 set only the name and register no child clicks, so taps on these rows
            // raise no child-click events.
            case 9:
                helper.setText(R.id.tv_name, item.getCnname());
                break;
            case 10:
                helper.setText(R.id.tv_name, item.getCnname());
                break;

        }

    }


    /**
     * Sends uid only when a user is stored, so with no user the request carries only focusid and
     * type. The call runs on the io scheduler and its result arrives on the main thread. A failure
     * reaches the empty error handler and shows nothing.
     */
    private void focusUser(String uid, String type) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        map.put("type", type);
        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Shown for any response that arrives, without looking at its content.
                        TUtils.toast("订阅成功");

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Builds the same fields as focusUser but sends them to removeFocusUser, so the two calls
     * differ only in endpoint and toast text.
     */
    private void removeFocusUser(String uid, String type) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        map.put("type", type);
        Factory.provideHttpService().removeFocusUser(map)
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
