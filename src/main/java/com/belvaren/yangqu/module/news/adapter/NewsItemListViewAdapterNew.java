/*
 * Binds news feed entries to nine row layouts keyed by the numeric item type, using the
 * quick-adapter base class. Each bind first colors the title by whether a LitePal NewBeanRead row
 * exists for the item's nid. A first switch then sets text, visibility and click targets per type,
 * and a second switch loads the pictures for types 5, 8, 4 and 2. The constructor flags and the
 * image setting read from SPUtil are fixed for the adapter's life. In type 21 rows, follow and
 * unfollow taps post requests through focusUser and removeFocusUser and swap the buttons without
 * waiting for the reply.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.custorm.RoundImageView;
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.MediaNewsBean;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsItemListViewAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Used for Glide requests, navigation calls and layout manager creation; mContext from the
     * base class serves the other Glide loads and resource lookups.
     */
    private Activity activity;

    /**
     * When true, rows show lose_interest_id with a child click listener and hide the
     * comment/praise counts; both the text types and type 21 read it.
     */
    private boolean flag = true;//删除按钮

    /**
     * Only the text-and-picture types (1, 2, 4, 5, 8) read it, hiding new_bottom_part when true.
     */
    private boolean isrelate;//是否展示与相关新闻,是不展示底部

    /**
     * When true, types 1, 2, 4, 5 and 8 show the dyh_root author header with avatar, name, intro
     * and follow button, and the time line drops copyfrom.
     */
    private boolean showdyhinfo = false;

    /**
     * Only takes effect when flag is false.
     */
    private boolean showcommentandpraise = false;//是否加载评论和点赞数量

    private SPUtil spu;

    /**
     * Image display setting read once from SPUtil; most pictures load only where this equals "0"
     * (type 5 loads regardless), and a later change is not seen until a new adapter is built.
     */
    private String type;

    /**
     * Registers each item type with its layout; the two switches in convert handle only these nine
     * types.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean flag) {
        super(data);
        this.activity = activity;
        this.flag = flag;
        spu = SPUtil.getInstance();
        type = spu.getShowImage();
        addItemType(4, R.layout.news_3_item_layout);
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);
        addItemType(6, R.layout.news_list_scroll_layout);
        addItemType(20, R.layout.news_subscribe_list_scroll_layout);
        addItemType(22, R.layout.news_juba_list_scroll_layout);
        addItemType(8, R.layout.news_list_videobig_layout);
        addItemType(21, R.layout.news_list_subscribe_layout);
    }

    /**
     * Each longer constructor chains to the next shorter one and sets one more flag, so flags not
     * passed keep their false defaults.
     */
    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean flag, boolean isrelate) {
        this(activity, data, flag);
        this.isrelate = isrelate;
    }

    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean flag, boolean isrelate, boolean showdyhinfo) {
        this(activity, data, flag, isrelate);
        this.showdyhinfo = showdyhinfo;
    }

    public NewsItemListViewAdapterNew(Activity activity, List<NewsBean> data, boolean flag, boolean isrelate, boolean showdyhinfo, boolean showcommentandpraise) {
        this(activity, data, flag, isrelate, showdyhinfo);
        this.showcommentandpraise = showcommentandpraise;
    }

    @Override

    protected void convert(final BaseViewHolder helper, final NewsBean item) {

        // Runs a LitePal query during every bind; an empty result means no read record and gives
        // the dark title, while any row, or a null result, gives the grey one.
        List<NewBeanRead> nbr = DataSupport.where("nid=?", item.getNid()).find(NewBeanRead.class);

        if (nbr != null && nbr.size() == 0) {
            helper.setTextColor(R.id.newsitem_title, Color.parseColor("#333333"));
        } else {
            helper.setTextColor(R.id.newsitem_title, Color.parseColor("#AAAAAA"));
        }

        // Text, visibility and listeners per type; pictures for most types are loaded in the
        // second switch below.
        switch (helper.getItemViewType()) {

            case 4:
            case 5:
            case 2:
            case 1:
            case 8:
                // Without the author header the time line reads copyfrom, two spaces, a bar, two
                // spaces, then updateTime, e.g. source A and time 10:00 give "A  |  10:00"; an
                // empty copyfrom leaves just the time.
                if (!showdyhinfo) {
                    helper.setVisible(R.id.dyh_root, false);
                    if (!TextUtils.isEmpty(item.getCopyfrom())) {
                        helper.setText(R.id.tv_time_id, item.getCopyfrom() + "  |  " + item.getUpdateTime());
                    } else {
                        helper.setText(R.id.tv_time_id, item.getUpdateTime());
                    }
                } else {
                    helper.setVisible(R.id.dyh_root, true);
                    Glide.with(activity).load(item.getHeadimg()).dontAnimate().placeholder(R.drawable.home_mynew).into((ImageView) helper.getView(R.id.zkh_pic));
                    helper.setText(R.id.zkh_name, item.getAuthorname());
                    helper.setText(R.id.zkh_desc, item.getIntroduction());
                    // isfocus is compared as the string "1"; any other value, null included, shows
                    // the follow state. Taps on dybu go to the host's child click listener, not to
                    // this adapter.
                    if ("1".equals(item.getIsfocus())) {
                        helper.setText(R.id.dybu, "已关注");
                        helper.setTextColor(R.id.dybu, Color.parseColor("#aaaaaa"));
                        helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_aaaaaa_slide);
                    } else {
                        helper.setText(R.id.dybu, "+关注");
                        helper.setTextColor(R.id.dybu, Color.parseColor("#C89416"));
                        helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_c89416_slide);
                    }
                    helper.addOnClickListener(R.id.dybu);
                    helper.setText(R.id.tv_time_id, item.getUpdateTime());
                }

                //删除按钮
                if (flag) {
                    // flag wins over showcommentandpraise: with flag true the counts stay hidden
                    // even when they were requested.
                    helper.setVisible(R.id.item_com_praise_num_root, false);
                    helper.setVisible(R.id.lose_interest_id, true);
                    helper.addOnClickListener(R.id.lose_interest_id);
                } else {
                    if (showcommentandpraise) {
                        helper.setVisible(R.id.item_com_praise_num_root, true);
                        helper.setText(R.id.item_comment_num, item.getComcount());
                        helper.setText(R.id.item_praise_num, item.getPraisecount());
                        helper.setVisible(R.id.lose_interest_id, false);
                    } else {
                        helper.setVisible(R.id.item_com_praise_num_root, false);
                        helper.setVisible(R.id.lose_interest_id, false);
                    }

                }
                //是否展示与相关新闻
                if (isrelate) {
                    helper.setVisible(R.id.new_bottom_part, false);
                } else {
                    helper.setVisible(R.id.new_bottom_part, true);
                }
                // Registered as a child click, so the host's item child listener receives
                // whole-row taps along with lose_interest_id and dybu.
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                break;
            case 6:

                // A new HorizontalListViewAdapter is built on every bind; nothing is bound when
                // medianews is null.
                if (item.getMedianews() != null) {
                    LogUtils.i("medianews.size1:" + item.getMedianews().size());
                    final HorizontalListViewAdapter hadapter = new HorizontalListViewAdapter(mContext, item.getMedianews());
                    helper.setAdapter(R.id.news_hlistview, hadapter);
                    helper.setOnItemClickListener(R.id.news_hlistview, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The tapped MediaNewsBean is wrapped in a NewsBean so it can use the
                            // same pushActivity route as feed items; only views with id
                            // scroll_news_rootll navigate.
                            MediaNewsBean mediaNewsBean = (MediaNewsBean) hadapter.getItem(position);
                            final NewsBean newsBean = new NewsBean(mediaNewsBean);

                            switch (view.getId()) {
                                case R.id.scroll_news_rootll:
                                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                    break;
                            }

                        }
                    });

                }
                break;
            case 20:
                // Types 20, 22 and 21 each nest a horizontal RecyclerView under recycler_id with a
                // new layout manager and adapter per bind; the adapter starts empty and gets its
                // data through setNewData after it is attached.
                RecyclerView recyclerView = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                WenBaItemRecycleAdapter adapter = new WenBaItemRecycleAdapter(null);

                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The label defaults to 答题 and becomes 提问 when the tapped entry's type is
                        // "13"; position indexes the same quesrow list handed to the adapter.
                        String name = "答题";
                        if ("13".equals(item.getQuesrow().get(position).getType())) {
                            name = "提问";
                        }
                        PageCtrl.start2WenBaDetailActivity(item.getQuesrow().get(position), activity, name);
                    }
                });

                // Overrides the read/unread title color set at the top of convert; type 22 does
                // the same.
                helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.colorPrimary));

                helper.addOnClickListener(R.id.ll_more_id);

                recyclerView.setAdapter(adapter);

                adapter.setNewData(item.getQuesrow());

                break;
            case 22:
                RecyclerView recyclerView3 = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(activity);
                layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView3.setLayoutManager(layoutManager3);
                JuBaItemRecycleAdapter adapter3 = new JuBaItemRecycleAdapter(null);

                adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // position indexes beebarList, the same list handed to adapter3 below.
                        BeeBarBean bean = item.getBeebarList().get(position);
                        PageCtrl.start2BeeBarDetailActivity("聚吧",bean.getBarName(),bean,activity);
                    }
                });

                helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.colorPrimary));

                helper.addOnClickListener(R.id.ll_more2_id);

                recyclerView3.setAdapter(adapter3);

                adapter3.setNewData(item.getBeebarList());

                break;

            case 21:
                // wemediaInfo drives the follow buttons and header, while wemediaList fills the
                // nested list.
                final SubscribeListSecondBean bean = item.getWemediaInfo();
                RecyclerView recyclerView2 = helper.getView(R.id.recycler_id);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView2.setLayoutManager(layoutManager2);
                SubscribeItemRecycleAdapter adapter2 = new SubscribeItemRecycleAdapter(null);

                adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The try keeps a missing list or an out-of-range position from ending the
                        // tap with a crash; the error is only printed.
                        try {
                            PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, item.getWemediaList().get(position).getUid()
                                    , item.getWemediaList().get(position).getTid(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Any exception here, such as one from a null bean, is logged and skips the rest
                // of the header setup (buttons, avatar, name, description), while the rest of the
                // row still binds.
                try {
                    if ("1".equals(bean.getIsfocus())) {
                        helper.setVisible(R.id.img_remove_subscribe_id, true);
                        helper.setVisible(R.id.img_subscribe_id, false);
                    } else {
                        helper.setVisible(R.id.img_subscribe_id, true);
                        helper.setVisible(R.id.img_remove_subscribe_id, false);
                    }

                    helper.getView(R.id.img_subscribe_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request goes out asynchronously while the bean and buttons
                            // switch to the followed state at once; writing isfocus into the bean
                            // keeps that state when the row is rebound.
                            focusUser(bean.getUid(), bean.getType());
                            bean.setIsfocus("1");
                            helper.getView(R.id.img_subscribe_id).setVisibility(View.GONE);
                            helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.VISIBLE);
                        }
                    });
                    helper.getView(R.id.img_remove_subscribe_id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mirror of the follow tap: an unfollow request goes out, isfocus is
                            // set to "0" and the buttons swap back.
                            removeFocusUser(bean.getUid(), bean.getType());
                            bean.setIsfocus("0");
                            helper.getView(R.id.img_subscribe_id).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_remove_subscribe_id).setVisibility(View.GONE);
                        }
                    });
                    Glide.with(activity).load(bean.getAvatarPath())
                            .placeholder(R.drawable.default_bg).dontAnimate().into((CircleImageView) helper.getView(R.id.img_icon_id));
                    helper.setText(R.id.tv_title_id, bean.getNickname()).setText(R.id.tv_subscribe_num_id, item.getUpdateTime())
                            .setText(R.id.tv_desc_id, bean.getDesc());

                } catch (Exception e) {
                    LogUtils.e("NewsItemAdapter-->346");
                    e.printStackTrace();
                }
                //删除按钮

                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }


                // The root listener dereferences bean when clicked, outside the try block above,
                // so it does nothing when bean is null.
                helper.getView(R.id.ll_root_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean == null) {
                            return;
                        }
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                    }
                });

                // Here ll_more_id opens the subscribe list page directly, whereas type 20 only
                // registers the same id as a child click for the host.
                helper.getView(R.id.ll_more_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageCtrl.start2SubscribeMoreActivity(activity,"1");
                    }
                });

                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());

                helper.setText(R.id.comment_num_id, item.getComcount());
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                if (!TextUtils.isEmpty(item.getCopyfrom())) {
                    helper.setText(R.id.tv_time_id, item.getCopyfrom() + "  |  " + item.getUpdateTime());
                } else {
                    helper.setText(R.id.tv_time_id, item.getUpdateTime());
                }

                // Type 21 loads its picture in this switch rather than the second one, and only
                // when the image setting is "0".
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }
                }

                recyclerView2.setAdapter(adapter2);

                adapter2.setNewData(item.getWemediaList());

                break;
        }


        //////////////////////////多布局新闻加载方式////////////////

        switch (helper.getItemViewType()) {
            case 5:
                // rtype "6" shows the video shadow and overlay; the first image loads whatever the
                // image setting is.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.video_shadow, true);
                    helper.setVisible(R.id.news_item_video_root, true);
                } else {
                    helper.setVisible(R.id.video_shadow, false);
                    helper.setVisible(R.id.news_item_video_root, false);

                }
                if (item.getImgs() != null && item.getImgs().size() > 0)
                    Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));

                break;
            case 8:
                if (type.equals("0")) {
                    if (item.getImgs() != null && item.getImgs().size() > 0)
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                }
                break;
            case 4:
                // Images fill the three slots in order; with two URLs only news_3_item1 and
                // news_3_item2 get a request.
                List<String> imgs = item.getImgs();
                if (type.equals("0")) {
                    if (imgs != null && imgs.size() > 0) {
                        Glide.with(mContext).load(imgs.get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item1));
                        if (imgs.size() > 1) {
                            Glide.with(mContext).load(imgs.get(1)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item2));
                            if (imgs.size() > 2) {
                                Glide.with(mContext).load(imgs.get(2)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.news_3_item3));
                            }
                        }
                    }
                }
                break;
            case 2:

                // rtype "6" marks the row with the play icon.
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }

                if (type.equals("0")) {
                    // The picture loads only when newsitem_img is visible and there is at least
                    // one URL; otherwise a request for an empty model with the placeholder still
                    // goes into the view, so Glide drops any earlier request bound to that
                    // recycled view.
                    if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE
                            && item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                    } else {
                        Glide.with(mContext).load("").crossFade().placeholder(R.drawable.default_bg).into((RoundImageView) helper.getView(R.id.newsitem_img));
                    }

                }
                break;
        }

    }

    /**
     * Posts a follow request. uid is added only when a user is stored, while device id and siteid
     * "1" are always sent; the type parameter is the followed account's type and shadows the
     * image-setting field. The call runs on the io scheduler and delivers results on the main
     * thread.
     */
    private void focusUser(String uid, String type) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("type", type);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        TUtils.toast("订阅成功");
                    }
                }, new Action1<Throwable>() {
                    // The error action is empty, so a failed request shows nothing and the buttons
                    // keep the state the tap already set.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sends the same parameter map as focusUser to removeFocusUser; success shows a toast and
     * failures are ignored.
     */
    private void removeFocusUser(String uid, String type) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("type", type);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .removeFocusUser(ParamUtils.getRequestParam(map))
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
