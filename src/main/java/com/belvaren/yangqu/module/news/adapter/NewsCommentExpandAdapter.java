/*
 * Feeds a two-level comment list: each top-level comment is a group, and its replies are looked up
 * in a map keyed by the group's cid. Group and child views show a comment's author, text, time and
 * like state. They set their click handlers again on every bind, so a recycled row acts on the
 * item it now shows. A like tap goes through Priase, which posts to the server and, on success,
 * updates the row and the model and sends a broadcast; a long press on group text offers copy or
 * report, where report builds the ShowReport picker and sends the pick through ReportUser. Reply
 * taps go to the owner through onViewClick, and ReplyDialog posts a reply; the context must be an
 * Activity, since it is cast to one for navigation, popups and pickers.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.news.dialog.CommPop;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivity2;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsCommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Top-level comments in display order; a group position indexes straight into this list.
     */
    private List<CommBean> list_parent;
    /**
     * Replies keyed by the parent comment's cid; a parent with no entry here shows zero children.
     */
    private Map<String, List<CommBean.ChildrenEntity>> list_child;
    private Context context;
    private SPUtil spu;
    /**
     * nid and type are sent with each reply posted by ReplyDialog.sendComment.
     */
    private String nid, type;
    /**
     * Receives the group position when a group's reply area is tapped.
     */
    private onViewClick onViewClick;


    public NewsCommentExpandAdapter(List<CommBean> datas, Map<String, List<CommBean.ChildrenEntity>> datas2, Context context, String nid, String type, onViewClick onViewClick) {
        this.list_parent = datas;
        this.list_child = datas2;
        this.context = context;
        // Shared user store; a null user means nobody is logged in, which Priase and ReplyDialog
        // both check.
        spu = SPUtil.getInstance();
        this.nid = nid;
        this.type = type;
        this.onViewClick = onViewClick;
    }

    @Override
    public int getGroupCount() {
        return list_parent.size();  //父级个数
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Looks up the group's cid in the child map; when the cid has no entry, get returns null,
        // the size call throws, the exception is caught and the count stays 0.
        int i = 0;
        try {
            String cid = list_parent.get(groupPosition).getCid();
            i = list_child.get(cid).size();  //根据父级，获取父级对应的子级数量
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_parent.get(groupPosition);   //获取父级对象
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //根据父级的cid获取子级list的对象
        String cid = list_parent.get(groupPosition).getCid();   //父级的cid
        // Yields null when the parent has no reply list; getChildrenCount reports 0 in that case,
        // so the list does not ask for such a child.
        List<CommBean.ChildrenEntity> childrenEntities = list_child.get(cid);
        if (childrenEntities != null) {
            return childrenEntities.get(childPosition);
        }
        return null;
    }

    //获取父级的id
    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false: these ids shift
        // whenever the lists change.
        return groupPosition;
    }

    //获取子级的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //父级的类型
    @Override
    public int getGroupTypeCount() {
        // A single group type means every recycled convertView came from common_parent, so the tag
        // cast to ParentViewHolder in getGroupView holds.
        return 1;
    }

    //子级的类型
    @Override
    public int getChildTypeCount() {
        // Likewise every recycled child view came from item_comm_recycler, so the ChildViewHolder
        // cast holds.
        return 1;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ParentViewHolder holder;
        // View lookups run once per inflated row; recycled views reuse the holder stored in the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_parent, null);
            holder = new ParentViewHolder();
            holder.iv_touxiang = (CircleImageView) convertView.findViewById(R.id.iv_user_comm);
            holder.iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_comm);
            holder.tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_comm);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_comm);
            holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply_comm);
            holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_lv_comm);
            holder.ll_dianzan = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
            holder.ll_user = (LinearLayout) convertView.findViewById(R.id.ll_user);
            holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // The listeners below capture this obj and holder and are set again on every bind, so a
        // recycled row never acts on the comment it showed before.
        final CommBean obj = list_parent.get(groupPosition);
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 tells Priase to take the cid from the group comment; the reply argument
                // is null.
                Priase(null, obj, 0, holder.tv_dianzan, holder.iv_dianzan);
                // The model's count is cleared right away; a successful response later writes the
                // server's count into it.
                obj.setPraise("");
            }
        });
        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the group position is passed; the owner decides what a reply tap does.
                onViewClick.OnClicker(groupPosition);
            }
        });
        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Media accounts (mediatype "1") open the subscription detail page with a focusUid
                // extra; every other author opens the personal page with a uid extra.
                if ("1".equals(obj.getMediatype())) {
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                } else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }
                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Highlights the pressed text while the popup is shown; the text is read once here
                // so copy and report both use the same string.
                holder.tv_content.setBackgroundColor(context.getResources().getColor(R.color.color_d4d4d4));
                final String msg = holder.tv_content.getText().toString();
                CommPop cp = new CommPop((Activity) context, holder.tv_content, new CommPop.OnClickListeners() {
                    @Override
                    public void OnClicked(View view) {
                        switch (view.getId()) {
                            case R.id.tv_copy:
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(msg);
                                TUtils.toast("已复制");
                                break;
                            case R.id.tv_report:
                                // ReportUser gets the comment author's uid and the picked index as
                                // a string, so picking the fourth reason sends "3".
                                SinglePicker picker = ShowReport();
                                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                                    @Override
                                    public void onItemPicked(int index, String item) {
                                        ReportUser(obj.getUid(), msg, index + "");
                                    }
                                });
                                picker.show();
                                break;
                        }
                    }
                });
                cp.showAsPullUp(holder.tv_content, 0, 0);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // An IndexOutOfBoundsException while filling the row is caught and logged, and the row
        // keeps whatever the remaining views already held.
        try {
            Glide.with(context).load(obj.getAvatar_path()).into(holder.iv_touxiang);
            holder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(), 8));
            holder.tv_lv.setText(obj.getUlevel());
            holder.tv_dianzan.setText(obj.getPraise());
            holder.tv_content.setText(obj.getContent());
            holder.tv_time.setText(obj.getDateline());
            // The vip badge is shown or hidden on every bind, so a recycled row does not keep the
            // badge from a previous item.
            if ("1".equals(obj.getMediatype())) {
                holder.vip.setVisibility(View.VISIBLE);
            } else {
                holder.vip.setVisibility(View.GONE);
            }
            // Any value other than "0" is drawn as liked, in red with the selected icon.
            if (obj.getIspraise().equals("0")) {
                holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.iv_dianzan.setImageResource(R.drawable.dianzan);
            } else {
                holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
                holder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comm_recycler, null);
            holder = new ChildViewHolder();
            holder.iv_dianzan = (ImageView) convertView.findViewById(R.id.iv_dianzan);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_comm_recycler);
            holder.tv_dianzan = (TextView) convertView.findViewById(R.id.tv_dianzan_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_comm_recycler);
            holder.tv_lv = (TextView) convertView.findViewById(R.id.tv_lv_comm_recycler);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content_comm_recycler);
            holder.ll_dianzan = (LinearLayout) convertView.findViewById(R.id.ll_dianzan);
            holder.ll_user = (LinearLayout) convertView.findViewById(R.id.ll_user);
            holder.vip = (ImageView) convertView.findViewById(R.id.vip);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Resolves the reply through the group's cid, by its position within that group's list.
        final CommBean.ChildrenEntity obj = (CommBean.ChildrenEntity) getChild(groupPosition, childPosition);
        // As in the group view, the badge is shown or hidden on every bind.
        if ("1".equals(obj.getMediatype())) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }
        holder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(), 8));
        holder.tv_dianzan.setText(obj.getPraise());
        holder.tv_content.setText(obj.getContent());
        holder.tv_time.setText(obj.getDateline());
        holder.tv_content.setText(obj.getContent());


        // Same rule as the group row: only "0" is drawn as not liked.
        if (obj.getIspraise().equals("0")) {
            holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.iv_dianzan.setImageResource(R.drawable.dianzan);
        } else {
            holder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
            holder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
        }
        holder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 makes Priase read the cid from the reply and update the reply's model.
                Priase(obj, null, 1, holder.tv_dianzan, holder.iv_dianzan);
            }
        });
        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("1".equals(obj.getMediatype())) {
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                } else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }
                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });
        return convertView;
    }

    //多级列表是否可以点击，true为可点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is selectable, so child clicks reach the list's child click listener.
        return true;
    }

    /**
     * Caches a group row's view lookups; stored as the row view's tag.
     */
    class ParentViewHolder {
        CircleImageView iv_touxiang;
        ImageView iv_dianzan;
        TextView tv_name, tv_dianzan, tv_time, tv_content, tv_reply, tv_lv;
        LinearLayout ll_dianzan, ll_user, ll_reply;
        ImageView vip;
    }

    /**
     * Caches a reply row's view lookups; getChildView fills only the fields that
     * item_comm_recycler provides.
     */
    class ChildViewHolder {
        ImageView iv_dianzan;
        TextView tv_name, tv_dianzan, tv_time, tv_content, tv_reply, tv_lv;
        LinearLayout ll_dianzan, ll_user;
        ImageView vip;
        CircleImageView iv_touxiang;


    }

    /**
     * Callback from the owner for group reply taps.
     */
    public interface onViewClick {

        void OnClicker(int position);
    }

    /**
     * Likes one comment: type 0 reads obj, type 1 reads cid, and the other of the two is passed as
     * null. tv and iv are the row's count text and icon, changed only on success.
     */
    public void Priase(final CommBean.ChildrenEntity cid, final CommBean obj, final int type, final TextView tv, final ImageView iv) {
        Map<String, String> map = new HashMap<>();
        // uid goes in only for a logged-in user; the device id is sent either way.
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(context));
        if (type == 0) {
            map.put("cid", obj.getCid());
        } else if (type == 1) {
            map.put("cid", cid.getCid());
        }
        map.put("siteid", "1");
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the view updates below happen on the UI thread.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        // On code 200 the server's count replaces both the shown and the stored
                        // count, the comment is marked liked, and a PRAISE.COMMONT broadcast lets
                        // other screens react.
                        if (entity.code.equals("200")) {
                            tv.setText(entity.data.getPraisenum());
                            if (type == 1) {
                                cid.setPraise(entity.data.getPraisenum());
                                cid.setIspraise("1");
                            } else if (type == 0) {
                                obj.setPraise(entity.data.getPraisenum());
                                obj.setIspraise("1");
                            }
                            tv.setTextColor(context.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            Intent in = new Intent();
                            in.setAction("PRAISE.COMMONT");
                            context.sendBroadcast(in);

                        } else {
                            // Any other code shows the server's message, and the row keeps its old
                            // look.
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are only logged; the row is not changed.
                        throwable.printStackTrace();
                    }
                });
    }


    //回复评论
    class ReplyDialog extends Dialog implements View.OnClickListener {
        /**
         * cid of the comment being replied to, and the name used in the prefilled text.
         */
        String cid, nicName;
        EditText et_reply;
        TextView tv_send;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, String cid, String nicName) {
            super(context, themeResId);
            this.cid = cid;
            this.nicName = nicName;
            init();
        }

        /**
         * Uses the adapter's context, not the dialog's, for the window manager and the inflater.
         * The dialog spans the full display width and sits at the bottom end of the screen.
         */
        private void init() {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(context).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            // The prefill counts as content, so the empty check in onClick fires only after the
            // user clears the field.
            et_reply.setText("回复 " + nicName + "：");
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }


        @Override
        public void onClick(View v) {
            CharSequence msg1 = et_reply.getText().toString().trim();
            // Puts the cursor at the end of the trimmed text before the checks below run.
            if (msg1 instanceof Spannable) {
                Spannable Etext = (Spannable) msg1;
                Selection.setSelection(Etext, msg1.length());
            }

            String msg = et_reply.getText().toString().trim();
            et_reply.setSelection(msg.length());
            // Login is checked before content, so a logged-out user goes to the login screen even
            // with an empty field.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) context);
            } else if (msg.length() == 0) {
                TUtils.toast("请输入内容");
            } else {
                sendComment(msg, cid);
            }
        }

        /**
         * Reached only after onClick confirmed a logged-in user, so getUser is not null here.
         */
        private void sendComment(String content, String cid) {
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("title", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("content", content);
            map.put("cid", cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid", "1");
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            LogUtils.i("200-->" + entity.code);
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
                            // On 200 the field is cleared; dismiss is not called here, so the
                            // dialog stays as it is.
                            if ("200".equals(entity.code)) {
                                TUtils.toast("评论成功");
                                et_reply.setText("");
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any request error shows a generic failure toast.
                            TUtils.toast("评论失败");
                        }
                    });

        }
    }


    /**
     * Builds the report reason picker but does not show it; the caller adds the pick listener and
     * calls show. The list order matters, because the picked index is what gets reported.
     */
    public SinglePicker ShowReport() {
        int height = (int) context.getResources().getDimension(R.dimen.x32);
        int heights = (int) context.getResources().getDimension(R.dimen.x84);
        ArrayList<String> datas = new ArrayList<>();
        datas.add("淫秽色情");
        datas.add("营销广告");
        datas.add("恶意攻击谩骂");
        datas.add("其他");
        SinglePicker<String> picker = new SinglePicker<>((Activity) context, datas);
        picker.setCanLoop(false);//不循环
        picker.setLineVisible(true);//显示内容分割线
        picker.setShadowVisible(true);
        picker.setTitleText("举报理由");
        picker.setTopHeight(50);
        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);
        picker.setTitleTextSize(14);
        picker.setTextSize(14);
        // Opens with the second reason (index 1) preselected.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });

        return picker;

    }


    /**
     * 举报
     */
    private void ReportUser(final String uid, final String content, final String type) {
        // Reports the user given by uid, with the reason index sent under optionsRadios.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);  //被举报用户的UID
        map.put("optionsRadios", type);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.message);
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

}
