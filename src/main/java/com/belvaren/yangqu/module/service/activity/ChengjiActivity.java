/*
 * Displays one ChengjiBean, taken from the intent extra "bean", as a vertical list of label/value
 * rows. initData pairs each label in strs with the matching bean getter in a fixed order. It then
 * builds the adapter over that list.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.zhengwu.ChengjiBean;
import com.belvaren.yangqu.model.zhengwu.ChengjiItemBean;
import com.belvaren.yangqu.module.zhengwu.adapter.ChengjiRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChengjiActivity extends ToolBarActivity {

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    private List<ChengjiItemBean> list;

    /**
     * Twelve labels; index i labels the i-th row added in initData. Reordering, adding or removing
     * a label means changing the matching list.add line, or labels and values fall out of step.
     */
    private String[] strs = {"姓名:", "性别:","学校名称:","1000米分数:","800米分数:","跳绳分数:","篮球运动分数:","足球运动分数:","毽球分数:","排球分数:","总得分:","运动与健康状况等级:"};

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengjidetail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        // Precondition: the starting intent must carry a ChengjiBean under "bean", because every
        // following line calls its getters.
        ChengjiBean bean = (ChengjiBean) getIntent().getSerializableExtra("bean");
        list = new ArrayList<>();
        list.add(new ChengjiItemBean(strs[0],bean.getName()));
        list.add(new ChengjiItemBean(strs[1],bean.getSex()));
        list.add(new ChengjiItemBean(strs[2],bean.getSchool()));
        list.add(new ChengjiItemBean(strs[3],bean.getFaction1000()));
        list.add(new ChengjiItemBean(strs[4],bean.getFaction800()));
        list.add(new ChengjiItemBean(strs[5],bean.getJumpFaction()));
        list.add(new ChengjiItemBean(strs[6],bean.getBasketballFaction()));
        list.add(new ChengjiItemBean(strs[7],bean.getFootballFaction()));
        list.add(new ChengjiItemBean(strs[8],bean.getRyukyuFaction()));
        list.add(new ChengjiItemBean(strs[9],bean.getVolleyballFaction()));
        list.add(new ChengjiItemBean(strs[10],bean.getTotalFaction()));
        list.add(new ChengjiItemBean(strs[11],bean.getRating()));
        initAdapter();
    }

    /**
     * Must run after list is filled; the adapter receives that same list, so the rows come from
     * what initData built.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        ChengjiRecycleAdapter adapter = new ChengjiRecycleAdapter(list);
        recycler_id.setAdapter(adapter);

    }
}
