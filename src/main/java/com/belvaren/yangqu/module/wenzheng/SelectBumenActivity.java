/*
 * Lets the user pick one department from a grid loaded from the server and hands the choice back
 * through EventBus. getData loads the list on an IO thread and installs a BaseInfoAdapter on the
 * main thread. A tap stores the tapped id in selected_bumen_id and redraws the grid. While
 * drawing, the adapter highlights the row matching that id and records its bean in
 * selected_bumen_bean. The confirm button posts that bean as a SelecteBumenEvent, then finishes.
 */
package com.belvaren.yangqu.module.wenzheng;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.MyGridView;
import com.belvaren.yangqu.model.bumen.BumenBean;
import com.belvaren.yangqu.model.bumen.BumenEntity;
import com.belvaren.yangqu.model.event.SelecteBumenEvent;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectBumenActivity extends ToolBarActivity{
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.bumen_listview)
    MyGridView bumen_listview;
    @BindView(R.id.select_bumen_bu)
    Button select_bumen_bu;

    private List<BumenBean> bumenlist;
    private BaseInfoAdapter adapterdown;

    /**
     * Id of the highlighted department. It starts from the selected_id extra, so an earlier choice
     * shows as preselected, and each tap replaces it.
     */
    private String selected_bumen_id;

    /**
     * Set only by BaseInfoAdapter.getView when it draws the row matching selected_bumen_id. It is
     * never reset to null, only overwritten when another matching row is drawn.
     */
    private BumenBean selected_bumen_bean;

    @Override
    public int setMyContentView() {
        return R.layout.activity_selectbumen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        selected_bumen_id = getIntent().getStringExtra("selected_id");
        tv_title.setText("选择部门");

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        select_bumen_bu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("selected_bumen_id:"+selected_bumen_id);
                // A null bean means no row matching the id has been drawn yet, for example with no
                // tap and no selected_id extra, so the user is asked to choose.
                if(null != selected_bumen_bean){
                    SelecteBumenEvent event_bean = new SelecteBumenEvent();
                    event_bean.setBumenBean(selected_bumen_bean);
                    EventBus.getDefault().post(event_bean);
                    finish();
                }else {
                    TUtils.toast("请选择部门");
                }

            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getData();

        // Taps index into bumenlist, which holds the server list once the adapter is installed.
        // The redraw is what moves the highlight and updates selected_bumen_bean.
        bumen_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected_bumen_id = bumenlist.get(position).getId();
                adapterdown.notifyDataSetChanged();
            }
        });

    }

    private void getData() {
        // Starts empty so bumenlist is non-null before the response arrives.
        bumenlist = new ArrayList<>();
        LogUtils.i("init", "getBumenlist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService4().allBumen(
                ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BumenEntity, Boolean>() {
                    @Override
                    public Boolean call(BumenEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            // 数据请求失败
                            LogUtils.i("200--list>失败");


                            // Both branches pass the entity on, so the subscriber checks the code
                            // again and only a 200 response installs an adapter.
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BumenEntity>() {
                    @Override
                    public void call(BumenEntity entity) {
                        if ("200".equals(entity.code)) {
                            bumenlist = entity.data;

                            // Each successful response builds a new adapter over the same list
                            // instance held in bumenlist, which getView also reads when it records
                            // the selected bean.
                            adapterdown = new BaseInfoAdapter(activity, bumenlist);
                            bumen_listview.setAdapter(adapterdown);
                        }else {
                            LogUtils.e("code:"+entity.code);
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
     * Inner adapter that reads the activity's selected_bumen_id and writes selected_bumen_bean, so
     * drawing a row has that side effect.
     */
    class BaseInfoAdapter extends BaseAdapter {
        private Context context;
        private List<BumenBean>  texts = new ArrayList<>();

        public BaseInfoAdapter(Context context, List<BumenBean> texts) {
            this.context = context;
            this.texts = texts;
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled; both branches below reset the background and text color, so a
            // reused view never keeps a stale highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.bumen_item_layout, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.item_bumen_tv);

            // With a selected id of 5, only the row whose id is 5 gets the selected background and
            // white text; an empty or null id highlights nothing.
            if(!TextUtils.isEmpty(selected_bumen_id) && texts.get(position).getId().equals(selected_bumen_id)){
                tv.setBackgroundResource(R.drawable.bumen_item_selected);
                tv.setTextColor(getResources().getColor(R.color.white));
                selected_bumen_bean = bumenlist.get(position);
            }else{
                tv.setBackgroundResource(R.drawable.bumen_item);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
            }
            tv.setText(texts.get(position).getDepartment_name());
            tv.setTag(position);
            return convertView;
        }
    }


}
