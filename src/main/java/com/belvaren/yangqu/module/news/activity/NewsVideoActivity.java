/*
 * Shows one video news item: it reads ids from the launch intent, loads the video details, builds
 * a header and the bottom-bar counters, then loads related news into the list below the header.
 * rvaue is the id sent to the detail, visit, related-list, praise and collection requests and to
 * the comments page, while nid goes into comments, praise events and ndb. Every request is built
 * as a map, run on the IO scheduler and handled on the main thread. Most bottom-bar actions
 * require a logged-in user from spu and send others to the login page; praise does not.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommentBean;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.NewsRelateEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.model.video.VideoDetialEntity;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.dialog.ReplyDialog;
import com.belvaren.yangqu.module.news.view.VideoHeadView;
import com.belvaren.yangqu.module.video.utils.VideoPlayState;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ActionbarUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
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
 * It also acts as the item-child click listener of the related-news adapter, so taps inside a list
 * row come back to onItemChildClick.
 */
public class NewsVideoActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.ll_back)
    LinearLayout imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;

    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;

    @BindView(R.id.img_praise)
    ImageView imgPraise;

    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;

    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;

    @BindView(R.id.img_comment)
    ImageView imgComment;

    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;

    @BindView(R.id.img_collection)
    ImageView imgCollection;

    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;

    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;

    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;


    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;

    @BindView(R.id.rv_news_id)
    RecyclerView rvNewsId;
    /**
     * Holds the video header and the related news rows; both are added only after the detail
     * request succeeds.
     */
    private NewsItemListViewAdapterNew adapter;

    /**
     * Read from the intent extra "nid"; used for comments, praise events and ndb, not for the
     * detail request.
     */
    private String nid;
    private String tid;
    /**
     * Read from the intent extra "rvalue". It is sent as "vid" to the detail request, as "nid" to
     * visits, related news and praise, and as "typeid" to the collection toggle.
     */
    private String rvaue;

    /**
     * Filled by setData with nid, the news URL and the title of the loaded video.
     */
    private NewsDetailBean ndb;
    @BindView(R.id.jifen_tv)
    TextView jifentv;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;
    /**
     * Stays null until a detail response with code "200" arrives; share and the reply dialog check
     * for null before they use it.
     */
    private VideoItemBean videoItemBean;
    /**
     * Created in setData. finish stops its video when it exists.
     */
    private VideoHeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked; until this runs, those fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a playing video, so a player that is already paused or stopped is left
        // alone.
        if (VideoPlayerHelper.getInstance().getVideoPlayState() == VideoPlayState.PLAY) {
            VideoPlayerHelper.getInstance().pause();
        }
    }
    @Override
    public int setMyContentView() {
        // This layout must contain every ID named in the @BindView and @OnClick annotations, or
        // binding fails.
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        //修改魅族状态栏字体颜色
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        //修改小米状态栏字体颜色
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewsId.setLayoutManager(manager);
        // The adapter starts with no data; the headers and related rows are added later by setData
        // and setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvNewsId.setAdapter(adapter);
        // The collection and share entries are shown explicitly for video items.
        llNewdetailCollection.setVisibility(View.VISIBLE);
        llNewdetailShare.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        ndb = new NewsDetailBean();
        LogUtils.e("--" + spu.getWifiStatus());
        LogUtils.e("--" + spu.getWifi());
        LogUtils.e("--" + spu.getIsNeedNotity());
        Intent intent = getIntent();
        rvaue = intent.getStringExtra("rvalue");
        nid = intent.getStringExtra("nid");
        tid = intent.getStringExtra("tid");
        LogUtils.e("rvalue--" + rvaue + "--nid--" + nid + "--tid--" + tid);
        // Loads the details; everything else on the screen follows from its response.
        getDetialVideo();

    }

    /**
     * Requests the video details for rvaue. uid is added only when a user is logged in, so guests
     * still get the details, just without their own praise and favorite flags.
     */
    private void getDetialVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("vid", rvaue);
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getvideoinfo(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<VideoDetialEntity, Boolean>() {
                    @Override
                    public Boolean call(VideoDetialEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Responses whose code is not "200" are dropped here, so on failure no
                        // header is built and no visit is counted.
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return false;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoDetialEntity>() {
                    @Override
                    public void call(VideoDetialEntity entity) {
                        if ("200".equals(entity.code)) {
                            videoItemBean = entity.data;
                        } else {
                            TUtils.toast(entity.message);
                        }
                        // setData runs before addVisits, so a visit is counted only after the
                        // details were shown.
                        setData(videoItemBean);
                        addVisits();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable----" + throwable);
                    }
                });
    }

    /**
     * Copies the loaded video into ndb, builds the header and sets the comment, praise and
     * favorite counts as the server sends them. For the icons, an isfavorite or ispraise of "1"
     * chooses the highlighted icon, and any other value, null included, chooses the plain one.
     */
    private void setData(VideoItemBean itemBean) {

        ndb.setNid(nid);
        ndb.setNewsurl(videoItemBean.getNewsurl());
        ndb.setTitle(videoItemBean.getTitle());
        headView = VideoHeadView.instance(this,itemBean, tid, spu.getIsNeedNotity());
        // The video header is added here, before setListData adds the related-news header, so the
        // video stays on top.
        adapter.addHeaderView(headView.getView());
        commentNumberTx.setText(itemBean.getComcount());
        praiseNumberTx.setText(itemBean.getPraisecount());
        collectionNumberTx.setText(itemBean.getFavoritecount());
        if ("1".equals(itemBean.getIsfavorite())) {
            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
        } else {
            imgCollection.setImageResource(R.drawable.tabbar_collect);
        }
        if ("1".equals(itemBean.getIspraise())) {
            imgPraise.setImageResource(R.drawable.tabbar_like_light);
        } else {
            imgPraise.setImageResource(R.drawable.tabbar_like);
        }

        // Related news are requested only from here, so the list loads only after the details
        // succeed.
        getRelateNews();

    }


    /**
     * Counts one visit for rvaue, with uid only if a user is logged in.
     */
    public void addVisits() {//添加访问量
        Map<String, String> map = new HashMap<>();
        map.put("nid", rvaue);
        map.put("num", "1");
        if (null != spu.getUser())
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)
        )
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                      // Both branches return true, so every response reaches the subscriber, which
                      // only logs the code; errors are swallowed.
                      if("200".equals(emptyEntityList.code)) {
                          return true;
                      }else {
                          return true;
                      }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Refreshes the user's level after a comment or a new favorite. It reads spu.getUser() without
     * a null check, so a user must be logged in when it runs.
     */
    private void initlevel() {
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        // Every response passes, so a code other than "200" reaches the subscriber
                        // and its message is shown as a toast.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // The level is stored as "Lv" plus the number, e.g. level 3 becomes
                            // "Lv3". A broadcast then tells listeners on "com.belvaren.cms.user" to
                            // re-read the user.
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            // Sent from the main thread right after the stored level changes, so
                            // receivers read the new value.
                            activity.sendBroadcast(intent);

                        } else {
                            TUtils.toast(levelEntity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Opens the reply dialog only once a video is loaded. A non-null commentBean makes the text a
     * reply to that comment's cid; null makes it a top-level comment.
     */
    private void popCommentActivity(final CommentBean commentBean) {
        if (videoItemBean != null) {
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
                @Override
                public void inputstr(String str) {
                    if (commentBean != null) {
                        sendComment(str, commentBean.getCid());
                    } else {
                        sendComment(str, null);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Posts a comment of type "VIDEO" on nid for the logged-in user; spu.getUser() must not be
     * null.
     */
    private void sendComment(String str, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "VIDEO");
        map.put("content", str);
        map.put("title", videoItemBean.getTitle());
        map.put("json_url", videoItemBean.getTitle());
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Both branches pass the response on, so a failure code reaches the
                        // subscriber and its message is shown as a toast.
                        if ("200".equals(entity.code)) {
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
                    public void call(ComResultEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast("评论成功");
                            // The comment count comes from the server's response, not from adding
                            // one locally.
                            commentNumberTx.setText(entity.data.getComcount());
                            // A nonzero flag is the growth value earned. For example, a flag of 5
                            // shows "+5", a line break and the label for one second; a flag of 0
                            // keeps the badge hidden.
                            if (entity.data.getFlag() != 0) {
                                jifenrl.setVisibility(View.VISIBLE);
                                jifentv.setText("+" + entity.data.getFlag() + "\n成长值");
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the Timer's own thread, so hiding the
                                        // view is posted back to the UI thread.
                                        jifenrl.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                jifenrl.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                };
                                Timer timer = new Timer();
                                timer.schedule(timerTask, 1000);
                            } else {
                                jifenrl.setVisibility(View.GONE);
                            }
                            // The level is refreshed after every successful comment, even when no
                            // growth value was earned.
                            initlevel();
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });
    }

    /**
     * Toggles the favorite state of rvaue for the logged-in user. onViewClicked calls it only
     * after checking that a user exists.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", rvaue);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "3");
        Factory.provideHttpService().newsAloneAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Non-"200" responses are dropped, so a failed toggle shows no message and
                        // leaves the icon unchanged.
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            // Status "1" means the item is now a favorite; any other status means
                            // it was removed. In both cases the count comes from the server.
                            if ("1".equals(entity.data.getStatus())) {//收藏
                                TUtils.toast("收藏成功");
                                // The level is refreshed only when a favorite is added, not when
                                // one is removed.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(entity.data.getFavcount());
                            } else {//取消收藏
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(entity.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Loads news related to rvaue through the second HTTP service.
     */
    private void getRelateNews() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("nid", rvaue);
        Factory.provideHttpService_Java().newsRelageList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .filter(new Func1<NewsRelateEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsRelateEntity entity) {

                        if ("200".equals(entity.code)) {
                            if (null != entity.data) {
                                LogUtils.i("200--list>成功");
                                return true;
                            }
                        }
                        LogUtils.i("200--list>失败");
                        // Every response passes, so a failure code reaches the subscriber and its
                        // message is shown as a toast.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsRelateEntity>() {
                    @Override
                    public void call(NewsRelateEntity entity) {
                        if ("200".equals(entity.code)) {
                            setListData(entity.data.getList());
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // A network error marks loading as failed on the adapter; nothing is added
                        // to the list.
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Adds the related-news heading as a second header below the video header, then appends the
     * rows. Each call adds one more heading, so it runs once per detail load.
     */
    public void setListData(List<NewsBean> list) {
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_relate, null));
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds NewsBean rows, so the item at the tapped position is cast back to one.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only a tap on a row's root view opens that news item; other child views are ignored.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
                break;
        }
    }

    @Override
    public void finish() {
        // headView is null when the details never loaded, so the video is stopped only when the
        // header exists.
        if(headView != null){
            headView.stopVideo();
        }
        super.finish();
    }

    /**
     * Sends a praise for rvaue, with uid only when a user is logged in.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", rvaue);
        map.put("type", "3");
        Factory.provideHttpService().praiseAlone(map)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.message);
                        // Only code "200" updates the screen: the icon is always set to
                        // highlighted and the count comes from the response, so a second praise
                        // never un-highlights the icon.
                        if ("200".equals(baseEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(baseEntity.data.getPraisecount());
                            PraiseEvent praiseEvent = new PraiseEvent();
                            praiseEvent.setNid(nid);
                            praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                            // The event carries nid and the new count so other listeners on the
                            // EventBus can update the same item.
                            EventBus.getDefault().post(praiseEvent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }


    @OnClick({R.id.ll_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.saysomething, R.id.ll_newdetail_share, R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        String imgurl = null;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_newdetail_comments:
            // The comment entry and the "saysomething" view both open the comments page for rvaue.
            case R.id.saysomething:
                if (spu.getUser() != null) {
                    PageCtrl.startCommActivity(activity, rvaue);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                // Share does nothing until the details have loaded.
                if (videoItemBean == null) {
                    break;
                }
                if (spu.getUser() != null) {
                    if (null != videoItemBean.getMainpic()) {
                        imgurl = videoItemBean.getMainpic();
                    }
                    // The share link appends the sharer's uid to the video's share URL; for
                    // example, a share URL "S" and uid "42" give "S/uid/42". imgurl stays null
                    // when the video has no main picture.
                    String link = videoItemBean.getShareurl()+"/uid/"+spu.getUser().getUid();
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, videoItemBean.getTitle(), link, imgurl,1);
                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }
}
