/*
 * Topic screen that shows a header built by YueyangZhuantiTop above a RecyclerView of topic
 * columns. On creation it reads the nid extra, records a visit, checks whether the topic is
 * already collected and loads the columns. The header is built once from the first successful
 * column response, and pull-to-refresh only replaces the column list. Tapping a header label
 * brings a ZhuantiLabelClickEvent that scrolls the list to that column. The collect button toggles
 * the collected state on the server and, when points are granted, shows a short badge and
 * refreshes the user's level.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.event.ZhuantiLabelClickEvent;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.SubjectItemColumnsBean;
import com.belvaren.yangqu.model.news.SubjectTypeEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity_Yueyang extends ToolBarActivity implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.zhuanti_smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;
    @BindView(R.id.jifen_tv)
    TextView jifentv;

    /**
     * Created in onCreate before init runs, because init installs it as the refresh header.
     */
    private CircleHeader_yong circleHeader_yong;
    private int page = 1;
    private int pageSize = 15;

    private boolean mFlagRefresh = true;

    private String nid, tid;
    private ZhuantiOutListAdapter outadapter;
    /**
     * Holds the same list the adapter was given, so onItemChildClick can look up a column by its
     * click position.
     */
    List<SubjectItemColumnsBean> listdata;
    private boolean toppartadded = false;      //根据是否加过来判断头部是否添加

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listdata = new ArrayList<>();
        setToolBarVisiable(true);
        tv_title.setText("专题");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llNewdetailCollection.setVisibility(View.VISIBLE);
        // Collecting needs a logged-in user, because addCollection reads the uid. A user who is
        // not logged in is sent to the login screen.
        llNewdetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
            }
        });
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        init();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuanti_yueyang;
    }

    private int controlsx = 0;

    /**
     * The extras are read before any request, because nid is sent as sid, typeid and nid in every
     * call. The adapter starts with null data, and the columns arrive later through setNewData.
     */
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);
        nid = getIntent().getStringExtra("nid");
        tid = getIntent().getStringExtra("tid");
        addVisits();
        outadapter = new ZhuantiOutListAdapter(activity, null);
        outadapter.setOnItemChildClickListener(this);
        rvId.setAdapter(outadapter);
        isCollection();
        getColumns();
    }

    /**
     * 获取各分专题list
     */
    public void getColumns() {
        // The topic id goes out as sid, with the site fixed at "1" as in every request here.
        Map<String, String> map = new HashMap<>();
        map.put("sid", nid);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsSubjectColumn(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubjectTypeEntity>() {
                               @Override
                               public void call(SubjectTypeEntity entity) {
                                   // Finishes the refresh spinner on every response; the filter
                                   // passes all of them through.
                                   smartrefresh.finishRefresh();
                                   // The server reports success as the string code "200". Any
                                   // other code shows the server's message, and the list stays as
                                   // it was.
                                   if ("200".equals(entity.code)) {
                                       // The header is built only on the first success. On later
                                       // refreshes its labels keep the first response's columns,
                                       // while the list below gets the new ones.
                                       if (!toppartadded) {
                                           YueyangZhuantiTop toppart = YueyangZhuantiTop.instance(activity);
                                           toppart.setImgurl(entity.data.getPhoto());
                                           toppart.setName(entity.data.getTitle());
                                           toppart.setContent(entity.data.getSubjContent());
                                           toppart.setListData(entity.data.getColumns());
                                           toppart.init();
                                           outadapter.addHeaderView(toppart.getView());
                                           toppartadded = true;
                                       }
                                       // Updated along with the adapter so that list positions and
                                       // listdata indexes match.
                                       listdata = entity.data.getColumns();
                                       outadapter.setNewData(entity.data.getColumns());
                                       outadapter.notifyDataSetChanged();
                                   } else {
                                       TUtils.toast(entity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                smartrefresh.finishRefresh();
                                LogUtils.i("getColumns-->faild-->" + throwable);
                            }
                        });
    }

    //添加收藏
    private void addCollection() {
        // Sends the same typeid, type and siteid as isCollection, so both calls refer to the same
        // collection record.
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", "4");
        map.put("siteid", "1");
        // The filter drops every response without code "200", so a failed request leaves the icon
        // and badge unchanged.
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                               @Override
                               public void call(IsCollectionEntity entity) {
                                   if ("200".equals(entity.code)) {
                                       // The server returns the new state. Status "1" means the
                                       // topic is now collected, and any other status means the
                                       // collection was cancelled, so one button both adds and
                                       // removes.
                                       if ("1".equals(entity.data.getStatus())) {
                                           TUtils.toast("收藏成功");
                                           // A nonzero num shows a badge such as "+5\n成长值" for num
                                           // 5. A zero num keeps the badge hidden.
                                           if (entity.data.getNum() != 0) {
                                               jifentv.setText("+" + entity.data.getNum() + "\n成长值");
                                               jifenrl.setVisibility(View.VISIBLE);
                                               TimerTask task = new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       jifenrl.post(new Runnable() {    //不可在子线程中更新UI
                                                           @Override
                                                           public void run() {
                                                               jifenrl.setVisibility(View.GONE);
                                                           }
                                                       });
                                                   }
                                               };
                                               // Hides the badge after 1000 ms. The Timer runs its
                                               // task on its own thread, so the hide is posted back
                                               // to the view.
                                               new Timer().schedule(task, 1000);
                                           } else {
                                               jifenrl.setVisibility(View.GONE);
                                           }
                                           // Runs only after a successful collect, because
                                           // collecting may have changed the user's growth value.
                                           initlevel();
                                           imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                       } else {
                                           imgCollection.setImageResource(R.drawable.tabbar_collect);
                                           TUtils.toast("收藏取消");
                                       }
                                   } else {
                                       TUtils.toast(entity.message);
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
     * Fetches the user's level and saves it on the cached user as "Lv" plus the number, so level 3
     * becomes "Lv3". It then sends the "com.belvaren.cms.user" broadcast so that receivers of that
     * action can update.
     */
    private void initlevel() {
        final String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                               @Override
                               public void call(LevelEntity levelEntity) {
                                   LogUtils.e("code--" + levelEntity.code);
                                   if ("200".equals(levelEntity.code)) {
                                       spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                                       Intent intent = new Intent();
                                       intent.setAction("com.belvaren.cms.user");
                                       activity.sendBroadcast(intent);
                                   } else {
                                       TUtils.toast(levelEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        });
    }

    //是否收藏
    private void isCollection() {
        // Does nothing for a user who is not logged in, and the icon stays in its default state.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("typeid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", "4");
            map.put("siteid", "1");
            Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            // Non-200 responses are only logged and stopped here. They never reach
                            // the UI.
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200收藏-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                                   @Override
                                   public void call(IsCollectionEntity entity) {
                                       if ("200".equals(entity.code)) {
                                           // Only switches the icon to the lit state. A status
                                           // other than "1" leaves the default icon in place.
                                           if ("1".equals(entity.data.getStatus())) {
                                               imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                           }
                                       } else {
                                           TUtils.toast(entity.message);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull, and the spinner stays until getColumns gets a
        // reply or an error.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both flags are reset before the reload, and getColumns then replaces the column
                // list.
                mFlagRefresh = true;
                controlsx = 0;
                getColumns();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.zhuanti_out_morerl:
                Intent intent = new Intent();
                intent.putExtra("name", listdata.get(position).getCname());
                intent.putExtra("cid", listdata.get(position).getCid());
                intent.setClass(this, ZhuantiDetailActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ZhuantiLabelClickEvent event) {
        LogUtils.e("smooth scroll to position:" + event.getLabelposition() + "name:" + event.getLabelname());
        LinearLayoutManager llm = (LinearLayoutManager) rvId.getLayoutManager();
        // The header view sits at adapter position 0, so label i maps to row i + 1. For example,
        // tapping label 2 puts row 3 at the top with offset 0.
        llm.scrollToPositionWithOffset(event.getLabelposition() + 1, 0);
        llm.setStackFromEnd(false);
    }

    /**
     * 添加记录
     */
    public void addVisits() {
        // Records one visit (num "1") for the topic. The uid is sent only when a user is logged
        // in, and the device UUID is always sent. The reply is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("siteid", "1");
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                               @Override
                               public void call(EmptyEntityList emptyEntityList) {
                                   LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }
}
