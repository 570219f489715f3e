/*
 * Shows one video's detail screen and a list of related news below it. It reads ids from the
 * launching intent, fetches the video detail, and uses the result to build a header view, fill the
 * bottom bar and then load the related list. Bottom-bar taps start the comment, collect, praise
 * and share actions. Each network call follows the same Rx pattern: build a parameter map, request
 * on the io scheduler, filter on the response code, and update views on the main thread. The calls
 * share the ids read in initData, videoItemBean (set once the detail arrives) and ndb (filled in
 * setData and read again when sharing).
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommentBean;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.NewsRelateEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.model.video.VideoDetialEntity;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.dialog.ReplyDialog;
import com.belvaren.yangqu.module.news.view.VideoHeadView_H5;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ActionbarUtils;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity for the video detail page; it also listens for taps on child views inside related-news
 * rows, registered on the adapter in initView.
 */
public class NewsVideoActivity_H5 extends ToolBarActivity
        implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    AppBarLayout top_view;
    @BindView(R.id.ll_back_2)
    LinearLayout imgBack;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.video_collect_iv)
    ImageView imgCollection;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.jifen_tv)
    TextView jifentv;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;

    /**
     * Created empty in initData and given nid, news url, title and share url in setData; showShare
     * and addShare read it, so they only see real values after the detail response has arrived.
     */
    private NewsDetailBean ndb;
    /**
     * Passed through to the header view in setData and not used otherwise here.
     */
    private String tid;
    /**
     * Intent extra "rvalue"; sent as "vid" for the detail, as "nid" for visits and praise, as
     * "typeid" for collecting, and passed when opening the comment screen.
     */
    private String rvaue;
    private VideoHeadView_H5 headView;
    /**
     * Intent extra "nid"; used for posting comments, loading related news, counting shares and
     * tagging the praise event.
     */
    private String nid;

    /**
     * Stays null until a detail response with code "200" arrives; the share click and
     * popCommentActivity check for null first, while sendComment dereferences it directly.
     */
    private VideoItemBean videoItemBean;
    private NewsItemListViewAdapterNew adapter;

    /**
     * Given to the header view in setData, which lets the header request a share; what values 800
     * to 803 each pick one share platform, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (800 == msg.what) {//分享至朋友圈
                showShare(WechatMoments.NAME);
            }
            if (801 == msg.what) {//分享至微信好友
                showShare(Wechat.NAME);
            }
            if (802 == msg.what) {//分享至微博
                showShare(SinaWeibo.NAME);
            }
            if (803 == msg.what) {//分享至QQ好友
                showShare(QQ.NAME);
            }
        }
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        // Asks for dark status-bar icons through two vendor-specific helpers, so the icons stay
        // readable on this light layout.
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // The adapter starts with no rows; header views and related-news rows are added later,
        // after the detail and related requests return.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ndb = new NewsDetailBean();
        // Logs stored preference values; the notify flag is later handed to the header view in
        // setData.
        LogUtils.e("--" + spu.getWifiStatus());
        LogUtils.e("--" + spu.getWifi());
        LogUtils.e("--" + spu.getIsNeedNotity());
        Intent intent = getIntent();
        // A missing extra yields null, which then goes into the request maps as is.
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        LogUtils.e("rvalue--" + rvaue + "--nid--" + nid + "--tid--" + tid);
        // Starts the chain detail → setData → related news, plus addVisits after setData.
        getDetialVideo();
    }
    /**
     * Requests the video detail with vid, a device UUID and, when logged in, the uid. Because of
     * the filter, only code "200" responses reach the subscriber; any other code ends the chain
     * with no callback, so nothing is drawn.
     */
    private void getDetialVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("vid", rvaue);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService()
                .getvideoinfo(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoDetialEntity, Boolean>() {
                    @Override
                    public Boolean call(VideoDetialEntity videoDetialEntity) {
                        LogUtils.i("200-->" + videoDetialEntity.code);
                        return "200".equals(videoDetialEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                               @Override
                               public void call(VideoDetialEntity videoDetialEntity) {
                                   if ("200".equals(videoDetialEntity.code)) {
                                       videoItemBean = videoDetialEntity.data;
                                   } else {
                                       TUtils.toast(videoDetialEntity.message);
                                   }
                                   // setData and addVisits run only after a successful detail
                                   // response, so a play is counted only when the page actually
                                   // loaded.
                                   setData(videoItemBean);
                                   addVisits();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Request errors are only logged; the page stays without header or
                                // list.
                                LogUtils.e("throwable----" + throwable);
                            }
                        });
    }

    /**
     * Copies fields from the videoItemBean field into ndb; when called from getDetialVideo that
     * field and the parameter hold the same object. It then builds the header with the handler, so
     * the header can request shares. Counts and icon states come from the parameter. Related news
     * is requested last, so the video header is already in the adapter when the related header is
     * added.
     */
    private void setData(VideoItemBean videoDetialEntity) {
        ndb.setNid(nid);
        ndb.setNewsurl(videoItemBean.getNewsurl());
        ndb.setTitle(videoItemBean.getTitle());
        ndb.setShareurl(videoItemBean.getShareurl());
        headView = VideoHeadView_H5.instance(activity, videoDetialEntity, tid, spu.getIsNeedNotity(), handler);
        adapter.addHeaderView(headView.getView());
        commentNumberTx.setText(videoDetialEntity.getComcount());
        praiseNumberTx.setText(videoDetialEntity.getPraisecount());
        // Only the string "1" counts as collected; null or any other value shows the white icon.
        // The praise flag below follows the same rule.
        if ("1".equals(videoDetialEntity.getIsfavorite())) {
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        } else {
            imgCollection.setImageResource(R.drawable.collection_white);
        }
        if ("1".equals(videoDetialEntity.getIspraise())) {
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        } else {
            imgPraise.setImageResource(R.drawable.tabbar_like);
        }
        // Requested from here rather than in initData so that setListData's header lands below the
        // video header.
        getRelateNews();
    }

    /**
     * 记录播放次数
     */
    public void addVisits() {
        // Sends the play count as nid = rvaue with num "1", adding uid only for a logged-in user.
        // The filter lets every response through, the result is only logged, and errors are
        // dropped silently.
        Map<String, String> map = new HashMap<>();
        map.put("nid", rvaue);
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList list) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                               @Override
                               public void call(EmptyEntityList list) {
                                   LogUtils.i("emptyEntityList----" + list.code);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * Does nothing until the detail has loaded. The dialog's callback posts the typed text,
     * passing the comment's cid when replying to an item and null for a top-level comment.
     */
    private void popCommentActivity(CommentBean item) {
        if (videoItemBean != null) {
            ReplyDialog dialog = new ReplyDialog(activity,
                    R.style.ChangeNamedialog,
                    new ReplyDialog.InputListener() {
                        @Override
                        public void inputstr(String inputstr) {
                            if (item != null) {
                                sendComment(inputstr, item.getCid());
                            } else {
                                sendComment(inputstr, null);
                            }
                        }
                    });
            dialog.show();
        }
    }


    /**
     * Posts a VIDEO comment for nid with the video's title. It needs a logged-in user and a loaded
     * videoItemBean, since both are dereferenced without checks. The filter passes both success
     * and failure codes, so the subscriber decides between updating the count and showing the
     * server message.
     */
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "VIDEO");
        map.put("content", content);
        map.put("title", videoItemBean.getTitle());
        map.put("json_url", videoItemBean.getTitle());
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity newsDetailBeanNewEntity) {
                        LogUtils.i("200-->" + newsDetailBeanNewEntity.code);
                        if ("200".equals(newsDetailBeanNewEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity newsDetailBeanNewEntity) {
                                   if ("200".equals(newsDetailBeanNewEntity.code)) {
                                       TUtils.toast("评论成功");
                                       commentNumberTx.setText(newsDetailBeanNewEntity.data.getComcount());
                                       // A non-zero flag is the growth value earned; for example,
                                       // flag 5 shows "+5" above the growth label, and the badge
                                       // hides itself after one second. A flag of 0 keeps the
                                       // badge hidden.
                                       if (newsDetailBeanNewEntity.data.getFlag() != 0) {
                                           jifenrl.setVisibility(View.VISIBLE);
                                           jifentv.setText("+" + newsDetailBeanNewEntity.data.getFlag() + "\n" + "成长值");
                                           // TimerTask runs on the Timer's own background thread,
                                           // so hiding the view is posted back to the view's UI
                                           // thread instead of touching it directly.
                                           TimerTask timerTask = new TimerTask() {
                                               @Override
                                               public void run() {
                                                   jifenrl.post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           jifenrl.setVisibility(View.GONE);
                                                       }
                                                   });
                                               }
                                           };
                                           // A fresh Timer is created for each successful comment,
                                           // with a 1000 ms delay.
                                           Timer timer = new Timer();
                                           timer.schedule(timerTask, 1000);

                                       } else {
                                           jifenrl.setVisibility(View.GONE);
                                       }
                                   } else {
                                       TUtils.toast(newsDetailBeanNewEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any network or parsing error ends in the same failure toast.
                                TUtils.toast("评论失败");
                            }
                        });
    }


    /**
     * 增加个人收藏
     */
    private void addCollection() {
        // Toggles the collected state of this video (type "3"), keyed by rvaue. It is only called
        // for a logged-in user, because uid is read without a null check. Non-"200" codes are
        // dropped by the filter.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", rvaue);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "3");
        Factory.provideHttpService()
                .newsAloneAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        return "200".equals(isCollectionEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                               @Override
                               public void call(IsCollectionEntity isCollectionEntity) {
                                   if ("200".equals(isCollectionEntity.code)) {
                                       // Status "1" means the video is now collected; any other
                                       // status means the server removed it, so the icon switches
                                       // back and a cancel toast is shown.
                                       if ("1".equals(isCollectionEntity.data.getStatus())) {
                                           TUtils.toast("收藏成功");
                                           imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                       } else {
                                           imgCollection.setImageResource(R.drawable.tabbar_collect);
                                           TUtils.toast("收藏取消");
                                       }
                                   } else {
                                       TUtils.toast(isCollectionEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }


    /**
     * Loads related news for nid from the second HTTP service. The filter passes every response,
     * so the subscriber's code check decides between filling the list and showing the server
     * message.
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        Factory.provideHttpService_Java()
                .newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity newsRelateEntity) {
                        if ("200".equals(newsRelateEntity.code) && newsRelateEntity.data != null) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                               @Override
                               public void call(NewsRelateEntity newsRelateEntity) {
                                   if ("200".equals(newsRelateEntity.code)) {
                                       // data is dereferenced here without a null check, even
                                       // though the filter looked at it.
                                       setListData(newsRelateEntity.data.getList());
                                   } else {
                                       TUtils.toast(newsRelateEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                                // Marks the adapter's load-more state as failed so its footer
                                // reflects the error.
                                adapter.loadMoreFail();
                            }
                        });
    }

    /**
     * Adds the related-news section header below the video header and then appends the rows. It
     * runs once per successful related response, so each call adds another header.
     */
    public void setListData(List<NewsBean> data) {
        // Inflated with a null parent, so the header's root layout params from XML are not applied
        // against a parent.
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
        adapter.addData(data);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window pixel format to translucent before the views are bound.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Binds the @BindView fields after super.onCreate; the lines below use those fields to
        // hide the stock toolbar, title and app bar.
        ButterKnife.bind(this);
        // This screen navigates back with its own ll_back_2 button, handled in onViewClicked.
        title_toolbar.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setToolBarVisiable(false);
        top_view.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 调度RecyclerView的item中childview的点击处理
     *
     * @param adapter  Adapter类型的引用
     * @param view     RecyclerView当前item中被点中的childview
     * @param position RecyclerView点中的item序号
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the index the adapter reports for the tapped row, and the item is cast to
        // NewsBean because only news rows are added in setListData.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Opens the tapped related item through the activity manager with the "newsitem"
                // tag.
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The comment button and the saysomething view share one branch, which opens the comment
     * screen for rvaue or sends a logged-out user to login.
     */
    @OnClick({R.id.ll_back_2, R.id.ll_newdetail_comments, R.id.saysomething, R.id.video_collect_ll, R.id.ll_newdetail_praise, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saysomething:
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, rvaue);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.video_collect_ll:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                // Praise has no login check; for a guest the uid is simply left out of the
                // request.
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                if (spu.getUser() != null) {
                    // Sharing waits until the detail has loaded; before that the tap is ignored.
                    if (videoItemBean == null) {
                        break;
                    }
                    String imgurl = null;
                    if (videoItemBean.getMainpic() != null) {
                        imgurl = videoItemBean.getMainpic();
                    }
                        // The user's uid is appended to the share url; for example, share url "S"
                        // and uid "42" give "S/uid/42".
                        String link = videoItemBean.getShareurl() + "/uid/" + spu.getUser().getUid();
                        ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, videoItemBean.getTitle(), link, imgurl, 1);
                        // The dialog gets a small bean with only nid, type and tid copied from
                        // ndb.
                        NewsBean tempbean = new NewsBean();
                        tempbean.setNid(ndb.getNid());
                        tempbean.setType(ndb.getType());
                        tempbean.setTid(ndb.getTid());
                        dialog.setBean(tempbean);
                        dialog.show();

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_back_2:
                // Last case, so no break is needed.
                finish();
        }
    }


    /**
     * @Method: praiseContent
     * @Description: 点赞
     */
    private void praiseContent() {
        // Sends a praise for rvaue with type "3" and no filter. Only a "200" reply lights the icon
        // and updates the count; other codes are only logged.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("nid", rvaue);
        map.put("type", "3");
        Factory.provideHttpService()
                .praiseAlone(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                               @Override
                               public void call(PraiseNumEntity baseEntity) {
                                   LogUtils.i("praise-->" + baseEntity.message);
                                   if ("200".equals(baseEntity.code)) {
                                       imgPraise.setImageResource(R.drawable.tabbar_like_light);
                                       praiseNumberTx.setText(baseEntity.data.getPraisecount());
                                       PraiseEvent praiseEvent = new PraiseEvent();
                                       praiseEvent.setNid(nid);
                                       praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                                       // Posts the new count with nid on the default EventBus, so
                                       // any other subscribed screen can update its praise count
                                       // for the same news.
                                       EventBus.getDefault().post(praiseEvent);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("praise-->" + throwable);
                            }
                        });
    }

    /**
     * Shares to one named platform, chosen by the handler's message code. The image is the first
     * of ndb's images, or else the shared_img string resource. The link carries "/uid/<uid>" when
     * a user is logged in.
     */
    public void showShare(String type) {
        String imgurl = null;
        if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
            imgurl = ndb.getImgs().get(0);
        }
        if (StringUtils.isEmpty(imgurl)) {
            imgurl = getResources().getString(R.string.shared_img);
        }
        String link = "";
        if (spu.getUser() != null)
            link = ndb.getShareurl() + "/uid/" + spu.getUser().getUid();
        else
            link = ndb.getShareurl();

        OnekeyShare oks = new OnekeyShare();
        if (!StringUtils.isEmpty(imgurl)) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl("http://203.0.113.10:8095/files/jhxt/logo/logo.png");
        }

        LogUtils.i("link-->" + link);
        LogUtils.i("img-->" + imgurl);
        LogUtils.i("title-->" + ndb.getTitle());
        oks.setTitleUrl(link); // 标题的超链接
        oks.setText(getString(R.string.app_name));
        oks.setTitle(ndb.getTitle());
        oks.setUrl(link);
        // This second image assignment replaces the one set above, so it is the value the share
        // uses.
        if (imgurl != null) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl("http://203.0.113.10:8095/files/jhxt/logo/logo.png");
        }
        // Setting a platform sends the share straight to that platform rather than showing a
        // platform picker.
        oks.setPlatform(type);
        // The share result comes back as handler messages 112 (error), 113 (complete) and 114
        // (cancel).
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(113);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(114);
            }
        });
        // Turns off client single sign-on while authorizing for this share.
        oks.disableSSOWhenAuthorize();
        oks.show(activity);
        // The share counter is sent as soon as the share starts, before any result callback, so
        // cancelled or failed shares are counted too.
        addShare();
    }

    /**
     * Adds one to the share count for ndb's nid, with uid when logged in. The filter drops
     * non-"200" codes, so the success log runs only on success, and errors are logged by their
     * message.
     */
    private void addShare() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", ndb.getNid());
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService()
                .newsAddShare(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity newsDetailBeanEntity) {
                        LogUtils.i("200-->" + newsDetailBeanEntity.code);
                        if ("200".equals(newsDetailBeanEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity newsDetailBeanEntity) {
                                   if ("200".equals(newsDetailBeanEntity.code)) {
                                       LogUtils.e("分享统计+1");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable.getMessage());
                            }
                        });
    }

}
