/*
 * Binds each outer service item to a titled section whose nested RecyclerView is filled by a
 * network request started during the bind. Type "1" items get a four-column grid of child entries
 * fetched by the item's id; tapping one opens WebviewActivity with its link and name. Type "3"
 * items get a vertical list of at most three news titles fetched by the item's tid, topped up from
 * page 2 when page 1 is short. Tapping a news title records it as read and opens it, or opens the
 * login screen first when the entry needs a login. Other types get only their title set here.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.service.ServerItemBean;
import com.belvaren.yangqu.model.service.ServerListEntity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BanshiListAdapter extends BaseQuickAdapter<ServerItemBean, BaseViewHolder> {

    public BanshiListAdapter(@Nullable List<ServerItemBean> data) {
        super(R.layout.layout_banshi_outlist_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerItemBean item) {
        helper.setText(R.id.zhsztv1, item.getName());
        // Both branches use this same nested RecyclerView. Each branch sets its own layout manager
        // and a new, empty adapter, so a recycled row starts without the previous item's entries.
        RecyclerView gridView = helper.getView(R.id.banshi_outlist);
        // Comparing against the literal sends a null type past both branches instead of throwing.
        if ("1".equals(item.getType())) {
            // The view-more control is hidden for grid sections and shown for news sections.
            helper.setVisible(R.id.viewmore_news, false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridView.setLayoutManager(gridLayoutManager);
            // The adapter starts with no data; the list arrives from getServerList below. The
            // false flag selects BanshiListInnerAdapter's icon-and-name cell instead of its
            // title-only cell.
            BanshiListInnerAdapter adapter = new BanshiListInnerAdapter(R.layout.zhsz_item, null, false);
            gridView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the inner adapter, whose items are the fetched child
                    // ServerItemBean entries, not the outer item.
                    String url = ((ServerItemBean) adapter.getItem(position)).getLink();
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", ((ServerItemBean) adapter.getItem(position)).getName());
                    mContext.startActivity(intent);
                }
            });
            LogUtils.e("getFuwuList");
            // The request sends a fixed siteid of 1 and the outer item's id under fid.
            Map<String, String> map = new HashMap<>();
            map.put("siteid", "1");
            map.put("fid", item.getId());
            // The call runs on the io scheduler. The filter drops any response whose code is not
            // "200", which leaves the grid empty. Results are delivered on the main thread because
            // setNewData updates views.
            Factory.provideHttpService()
                    .getServerList(map)
                    .subscribeOn(Schedulers.io())
                    .filter(
                            new Func1<ServerListEntity, Boolean>() {
                                @Override
                                public Boolean call(ServerListEntity entity) {
                                    LogUtils.i("flash--200-->" + entity.code);
                                    return "200".equals(entity.code);
                                }
                            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<ServerListEntity>() {
                                @Override
                                public void call(ServerListEntity entity) {
                                    // Replaces the inner grid's data with the response list and
                                    // refreshes it.
                                    adapter.setNewData(entity.data);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Network or parsing errors are only logged, and the grid
                                    // stays empty.
                                    LogUtils.i("flash--200-->失败" + throwable.toString());
                                }
                            });
        } else if ("3".equals(item.getType())) {
            // Registering the view-more control as a child click sends its tap to the item-child
            // listener of whoever owns this outer adapter, not to the nested list.
            helper.setVisible(R.id.viewmore_news, true);
            helper.addOnClickListener(R.id.viewmore_news);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.banshi_outlist);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter starts empty; at most three entries are set once the request or requests
            // below complete.
            JustTitleNewsListAdapter adapter = new JustTitleNewsListAdapter(null);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final NewsBean newsBean = (NewsBean) adapter.getItem(position);
                    // Only taps on the item root are handled; any other child view id falls
                    // through the switch and does nothing.
                    switch (view.getId()) {
                        case R.id.zhengce_item_root:
                            // Any playing video is stopped before the screen changes.
                            VideoPlayerHelper.getInstance().stop();
                            // An entry whose isLogin is "1" needs a stored user. Without one, the
                            // login screen opens and nothing is marked read. A null or any other
                            // isLogin value opens the entry directly.
                            if (newsBean.getIsLogin() != null) {
                                if (newsBean.getIsLogin().equals("1")) {
                                    if (SPUtil.getInstance().getUser() == null) {
                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        // Saves a read marker keyed by the entry's nid and
                                        // refreshes the list so the read state can show. It then
                                        // opens the entry through MyActivitymanager with its tid.
                                        NewBeanRead nbr = new NewBeanRead();
                                        nbr.setNid(newsBean.getNid());
                                        nbr.save();
                                        adapter.notifyDataSetChanged();
                                        MyActivitymanager.pushActivity(mContext, newsBean, newsBean.getTid(), "newsitem");
                                        LogUtils.e("rtype--" + newsBean.getRtype());
                                    }
                                }else {
                                    // Same read-and-open path as the logged-in case.
                                    NewBeanRead nbr = new NewBeanRead();
                                    nbr.setNid(newsBean.getNid());
                                    nbr.save();
                                    adapter.notifyDataSetChanged();
                                    MyActivitymanager.pushActivity(mContext, newsBean, newsBean.getTid(), "newsitem");
                                    LogUtils.e("rtype--" + newsBean.getRtype());
                                }
                            } else {
                                // Same read-and-open path, taken when isLogin is null.
                                NewBeanRead nbr = new NewBeanRead();
                                nbr.setNid(newsBean.getNid());
                                nbr.save();
                                adapter.notifyDataSetChanged();
                                MyActivitymanager.pushActivity(mContext, newsBean, newsBean.getTid(), "newsitem");
                                LogUtils.e("rtype--" + newsBean.getRtype());
                            }
                            break;
                    }
                }
            });
            LogUtils.i("init", "getNewslist");
            // Page 1 is requested for the item's tid. uid is added only when a user is stored, so
            // anonymous requests leave it out.
            Map<String, String> map = new HashMap<>();
            map.put("tid", item.getTid());
            map.put("reqPagenum", "1");
            if (SPUtil.getInstance().getUser() != null) {
                map.put("uid", SPUtil.getInstance().getUser().getUid());
            }
            // This call uses the second HTTP service, and the map is wrapped by
            // ParamUtils.getRequestParam. Its filter logs whether the code was "200" but passes
            // every response through, so the subscriber checks the code itself and ignores other
            // responses.
            Factory.provideHttpService_Java()
                    .newslist(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io())
                    .filter(
                            new Func1<NewsListEntity, Boolean>() {
                                @Override
                                public Boolean call(NewsListEntity entity) {
                                    if ("200".equals(entity.code)) {
                                        LogUtils.i("200--list>成功");
                                        return true;
                                    } else {
                                        LogUtils.i("200--list>失败");
                                    }
                                    return true;
                                }
                            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<NewsListEntity>() {
                                @Override
                                public void call(NewsListEntity entity) {
                                    if ("200".equals(entity.code)) {
                                        // Only more than three entries takes the first three. For
                                        // example, 10 entries on page 1 shows items 0, 1 and 2.
                                        // Exactly three entries does not qualify, so a page of
                                        // three still goes on to the page-2 request.
                                        if (entity.data != null && entity.data.size() > 3) {
                                            List<NewsBean> templist = new ArrayList<NewsBean>();
                                            for (int i = 0; i < 3; i++) {
                                                templist.add(entity.data.get(i));
                                            }
                                            adapter.setNewData(templist);
                                        } else {
                                            // first page has too few items, fill up from the second page
                                            final List<NewsBean> listfirst = entity.data;
                                            // listfirst keeps page 1's entries, which can be null
                                            // or up to three items, for the page-2 callback. This
                                            // map and the callback's entity parameter shadow the
                                            // outer names; the map asks for page 2 with the same
                                            // tid and optional uid.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("tid", item.getTid());
                                            map.put("reqPagenum", "2");
                                            if (SPUtil.getInstance().getUser() != null) {
                                                map.put("uid", SPUtil.getInstance().getUser().getUid());
                                            }
                                            Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                                                    .subscribeOn(Schedulers.io())
                                                    .filter(
                                                            new Func1<NewsListEntity, Boolean>() {
                                                                @Override
                                                                public Boolean call(NewsListEntity entity) {
                                                                    if ("200".equals(entity.code)) {
                                                                        LogUtils.i("200--list>成功");
                                                                        return true;
                                                                    } else {
                                                                        LogUtils.i("200--list>失败");
                                                                    }
                                                                    return true;
                                                                }
                                                            })
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                            new Action1<NewsListEntity>() {
                                                                @Override
                                                                public void call(NewsListEntity entity) {
                                                                    // If page 2 returns another code, nothing is set,
                                                                    // and the list stays empty even when page 1 had
                                                                    // entries.
                                                                    if ("200".equals(entity.code)) {
                                                                        int alreadyhassize = 0;
                                                                        if (listfirst != null) {
                                                                            alreadyhassize = listfirst.size();
                                                                        }
                                                                        // The number still needed is 3 minus the page-1
                                                                        // count. Example: page 1 has 1 entry, so 2 are
                                                                        // needed; a page 2 with 5 entries passes 5 > 2, and
                                                                        // items 0 and 1 are appended after page 1's entry,
                                                                        // giving three. If page 1 had 3, then 0 are needed
                                                                        // and any non-empty page 2 adds nothing.
                                                                        if (entity.data != null && entity.data.size() > (3 - alreadyhassize)) {
                                                                            List<NewsBean> templist = new ArrayList<NewsBean>();
                                                                            if (listfirst != null) {
                                                                                templist.addAll(listfirst);
                                                                            }
                                                                            for (int i = 0; i < (3 - alreadyhassize); i++) {
                                                                                templist.add(entity.data.get(i));
                                                                            }
                                                                            adapter.setNewData(templist);
                                                                        } else {
                                                                            // Page 2 holds no more than is still needed, so
                                                                            // everything from both pages is shown. For example,
                                                                            // 1 entry on page 1 and 2 on page 2 gives three,
                                                                            // while null or empty on both gives an empty list.
                                                                            List<NewsBean> templist = new ArrayList<NewsBean>();
                                                                            if (listfirst != null) {
                                                                                templist.addAll(listfirst);
                                                                            }
                                                                            if (entity.data != null) {
                                                                                templist.addAll(entity.data);
                                                                            }
                                                                            adapter.setNewData(templist);
                                                                        }
                                                                    }
                                                                }
                                                            },
                                                            new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                    // Page-2 errors are only logged.
                                                                    LogUtils.e(throwable.toString());
                                                                }
                                                            });
                                        }
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Page-1 errors are only logged, and the list stays empty.
                                    LogUtils.e(throwable.toString());
                                }
                            });
        }
    }
}
