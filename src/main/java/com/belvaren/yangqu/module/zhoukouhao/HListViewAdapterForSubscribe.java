/*
 * Feeds a RecyclerView with DingYueHaoBean rows, each showing an avatar, a nickname and a follow
 * button whose text and colours depend on whether isfocus equals "1". A tap on the row opens
 * DYHDetailActivity with the row's id under "beanid". A tap on the button sends a follow or
 * cancel-follow request through Factory's HTTP service, but only for a logged-in user. On a "200"
 * reply the adapter shows a toast and posts a sticky DingYueEvent carrying the id and the new
 * state. The focus requests never touch the list, so the button changes only when the owner of the
 * list applies that event and rebinds. The list is held by reference and replaced as a whole by
 * setNewData.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HListViewAdapterForSubscribe extends RecyclerView.Adapter<HListViewAdapterForSubscribe.ViewHolder> {

    private int times = 0;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so rows the caller adds or removes appear only after a notify
     * call. It must be non-null by the time the RecyclerView asks for getItemCount.
     */
    private List<DingYueHaoBean> list;
    private Context mContext;

    public HListViewAdapterForSubscribe(Context context, List<DingYueHaoBean> list) {
        mContext = context;
        this.list = list;
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in the new list and rebinds every row, so listeners bound afterwards read their rows
     * from this list by position.
     */
    public void setNewData(List<DingYueHaoBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View convertView = mInflater.inflate(R.layout.layout_item_dyh, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.root = (QMUILinearLayout) convertView.findViewById(R.id.item_news_scroll_picrl);
        holder.dyhpic = (CircleImageView) convertView.findViewById(R.id.dyhpic);

        holder.name = (TextView) convertView.findViewById(R.id.dyhname);
        holder.dybu = (TextView) convertView.findViewById(R.id.dybu);
        return holder;
    }

    /**
     * Runs each time a row scrolls into view or is rebound. Both branches below set text,
     * background and colour, because a recycled view would otherwise keep the previous row's look.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide shows the placeholder while headimg loads, and dontAnimate makes it swap in the
        // image without a fade.
        Glide.with(mContext)
                .load(list.get(position).getHeadimg())
                .placeholder(R.drawable.home_mynew)
                .dontAnimate()
                .into(holder.dyhpic);

        holder.name.setText(list.get(position).getNickname());
        LogUtils.e("desc:" + list.get(position).getDesc());

        // Only the exact string "1" counts as followed; "0", null or any other value gets the
        // follow label in #C89416.
        if ("1".equals(list.get(position).getIsfocus())) {
            holder.dybu.setText("已关注");
            holder.dybu.setBackgroundResource(R.drawable.bg_25_corner_aaaaaa_slide);
            holder.dybu.setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            holder.dybu.setText("+关注");
            holder.dybu.setBackgroundResource(R.drawable.bg_25_corner_c89416_slide);
            holder.dybu.setTextColor(Color.parseColor("#C89416"));
        }

        // position is captured when the row is bound, but the list is read only when the click
        // happens. The id sent is therefore whatever sits at that index at click time.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("position-->" + position + "  id-->" );
                LogUtils.e(list.get(position).getNickname());
                Intent intent = new Intent();
                // The account id travels to the detail screen under the "beanid" key, the same key
                // MoreDYHActivity uses.
                intent.putExtra("beanid",list.get(position).getId());
                intent.setClass(mContext, DYHDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.dybu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved user, no request is sent and a toast asks the user to log in
                // first.
                if (SPUtil.getInstance().getUser() != null) {
                    // Only "1" sends a cancel. Any other value, including null, sends a follow,
                    // matching the row, which shows as followed only when isfocus is "1".
                    if ("1".equals(list.get(position).getIsfocus())) {
                        docancelfocus(list.get(position).getId());
                    } else {
                        dofocus(list.get(position).getId());
                    }

                } else {
                    TUtils.toast("请先登录！");
                }
            }
        });
    }

    /**
     * Never returns null. With no list set it hands back a fresh empty ArrayList that is not
     * stored, so adding to it changes nothing in the adapter.
     */
    public List<DingYueHaoBean> getData() {
        return list != null ? list : new ArrayList<DingYueHaoBean>();
    }



    /**
     * The filter lets every response through, but the cancel toast and event follow only code
     * "200". Otherwise the server message is toasted.
     */
    private void docancelfocus(final String id) {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<>();
        map.put("focusid", id);
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }
        // The request runs on an io thread and the result arrives on the main thread, so the toast
        // and the EventBus post happen on the UI thread.
        Factory.provideHttpService()
                .doCancelFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            TUtils.toast("取消成功！");
                            DingYueEvent dingYueEvent = new DingYueEvent();
                            dingYueEvent.setDid(id);
                            dingYueEvent.setDingyue(false);
                            // postSticky keeps the latest DingYueEvent in EventBus after delivery,
                            // so a subscriber that registers for sticky events later still
                            // receives it.
                            EventBus.getDefault().postSticky(dingYueEvent);
                        } else {
                            TUtils.toast(gameEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing failure is only logged: no toast and no event are
                        // produced, so the button keeps its old state.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * As with cancel, the follow event is posted only on code "200". Otherwise the server message
     * is toasted.
     */
    private void dofocus(final String id) {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("focusid", id);
        if (SPUtil.getInstance().getUser() != null) {
            map.put("uid", SPUtil.getInstance().getUser().getUid());
        }

        Factory.provideHttpService()
                .doFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            TUtils.toast("关注成功！");
                            DingYueEvent dingYueEvent = new DingYueEvent();
                            dingYueEvent.setDid(id );
                            dingYueEvent.setDingyue(true);
                            // true tells subscribers to mark this id as followed; docancelfocus
                            // posts false for the same kind of id.
                            EventBus.getDefault().postSticky(dingYueEvent);
                        } else {
                            TUtils.toast(gameEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * Ids equal positions, so an id follows the slot, not the account, and changes when rows
     * shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so unlike getData this needs a non-null list.
        return list.size();
    }



    /*
     *
     * 移动到尾部
     *
     */
    private void movetoend(int pos) {
        // Moves the row at pos to the end: for [A, B, C] and pos 0 the list becomes [B, C, A]. No
        // notify call is made here, and a pos outside the list throws.
        DingYueHaoBean bean = list.get(pos);
        list.remove(pos);
        list.add(bean);

    }

    /**
     * Writes a single log line and loads nothing.
     */
    private void getAnotherData() {

        LogUtils.e("getLIKEList");

    }

    /**
     * Does the same as setNewData: it replaces the reference and rebinds all rows.
     */
    private void refreshList(List<DingYueHaoBean> data) {
        this.list=data;
        notifyDataSetChanged();
    }

    /**
     * Holds the views looked up once in onCreateViewHolder, so binding a row does no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private QMUILinearLayout root;
        private CircleImageView dyhpic;
        private TextView name, dybu;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
