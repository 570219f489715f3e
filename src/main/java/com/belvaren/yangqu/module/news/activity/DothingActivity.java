/*
 * Builds a static, grouped menu of service links and shows it in a single-column RecyclerView.
 * initData sets the toolbar title and back button, then fills five triples of parallel arrays
 * (titles, drawable ids, URLs). It creates the shared list and adapter, then runs init1 to init5
 * in that order, and each one appends one titled group. Each group's items are read from its
 * triple by index, so the groups appear in call order and each item keeps its array position.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.service.ServiceBean;
import com.belvaren.yangqu.model.service.ServiceSecBean;
import com.belvaren.yangqu.module.service.adapter.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要办事
 */

public class DothingActivity extends ToolBarActivity {
    /**
     * ButterKnife fills these fields from the layout ids, which is why they cannot be private.
     */
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    /**
     * Index i of titleN, imgN and urlN together describe one entry of group N. The loop length
     * comes from titleN alone, so imgN and urlN must have at least as many elements, or the init
     * method throws ArrayIndexOutOfBoundsException.
     */
    private     String[]                    title1, title2, title3, title4,title5;
    private     int[]                       img1, img2, img3, img4,img5;
    private     String[]                    url1, url2, url3, url4,url5;
    /**
     * The adapter is constructed over this same list object, so groups added to it later show up
     * once notifyDataSetChanged is called.
     */
    private     List<ServiceBean>           list;
    private     ServiceAdapter              adapter;
    @Override
    public int setMyContentView() {
        // Layout resource for this screen, returned to the base class.
        return R.layout.activity_dothing;
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        tv_title.setText("我要办事");
        // The back row in the toolbar behaves like the system back key.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // First group: two entries, each matching an image and a URL at the same index.
        title1 = new String[]{"株洲公安网上办事大厅","株洲交警网上办事大厅"};
        img1 = new int[]{R.drawable.banshi_1_1,R.drawable.banshi_1_2};
        url1 = new String[]{"http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6","http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6"};
        // A "\n" inside a title puts a line break in the displayed label.
        title2 = new String[]{"株洲市商品房签约查询","株洲市商品房\n预售许可查询","房屋维修资金查询","房地产开发企业\n资质查询","申请保障性住房\n办事指南","株洲市住房公积金业务办理指南","株洲市住房公积金网上服务大厅"};
        img2 = new int[]{R.drawable.banshi_2_1,R.drawable.banshi_2_2,R.drawable.banshi_2_3,R.drawable.banshi_2_4,R.drawable.banshi_2_5,R.drawable.banshi_2_6,R.drawable.banshi_2_7};
        url2 = new String[]{"http://fcj.zhuzhou.gov.cn/channel/6441/index.html","http://fcj.zhuzhou.gov.cn/channel/6442/index.html","http://fcj.zhuzhou.gov.cn/channel/6444/index.html","http://fcj.zhuzhou.gov.cn/channel/6443/index.html","http://zwgk.zhuzhou.gov.cn/web22/site//channel/3891/index.html?jdid=22","http://gjj.zhuzhou.gov.cn/c5345/index.html","http://zhfw.zzsgjj.com/ish/index.html"};
        title3 = new String[]{"株洲市教育局办事指南","株洲市教育局网上办事大厅","株洲市卫计委办事指南"};
        img3 = new int[]{R.drawable.banshi_3_1,R.drawable.banshi_3_2,R.drawable.banshi_3_3};
        url3 = new String[]{"http://jyj.zhuzhou.gov.cn/c5441/","http://jyj.zhuzhou.gov.cn/c5385/index.html","http://wjw.zhuzhou.gov.cn/channel/1347/index.html"};
        title4 = new String[]{"株洲市社保医保查询", "社保服务办事指南", "就业创业办事指南", "人事人才办事指南", "劳动保障办事指南"};
        img4 = new int[]{R.drawable.banshi_4_1,R.drawable.banshi_4_2,R.drawable.banshi_4_3,R.drawable.banshi_4_4,R.drawable.banshi_4_5};
        url4 = new String[]{"http://www.hn12333.com:81/comm_front/query/unemploymentInsuQuery.jsp", "http://rsj.zhuzhou.gov.cn//c943/index.html", "http://rsj.zhuzhou.gov.cn//c944/index.html","http://rsj.zhuzhou.gov.cn//c945/index.html","http://rsj.zhuzhou.gov.cn//c946/index.html"};
        title5 = new String[]{"株洲市民政局\n办事指南","株洲市工商局\n网上办事指南"};
        img5 = new int[]{R.drawable.banshi_5_1,R.drawable.banshi_5_2};
        url5 = new String[]{"http://mzj.zhuzhou.gov.cn/channel/1509/index.html","http://gongsj.zhuzhou.gov.cn/channel/2709/index.html"};

        // The list and adapter must exist before init1 to init5 run, because every init method
        // adds to list and notifies adapter.
        list = new ArrayList<>();
        adapter = new ServiceAdapter(list);
        // A GridLayoutManager with a span count of 1 lays the groups out as one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        // The order of these calls fixes the order of the groups on screen.
        init1();
        init2();
        init3();
        init4();
        init5();

    }
    /**
     * Builds one group with a fixed heading, and one child per entry of title1, img1 and url1 in
     * array order. The type string "2" is set on the group and on every child; the adapter decides
     * what it selects.
     */
    private void init1(){
        ServiceBean  ServiceBean1 = new ServiceBean();
        ServiceBean1.setTitle("公安");
        ServiceBean1.setType("2");
        List<ServiceSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title1.length; i++) {
            ServiceSecBean   ServiceSecBean1 = new ServiceSecBean();
            ServiceSecBean1.setType("2");
            ServiceSecBean1.setImageurl(img1[i]);
            ServiceSecBean1.setUrl(url1[i]);
            ServiceSecBean1.setTitle(title1[i]);
            listsec1.add(ServiceSecBean1);
        }
        ServiceBean1.setList(listsec1);
        list.add(ServiceBean1);
        // Each init method notifies the whole adapter, so initData triggers five full rebinds, one
        // per group added.
        adapter.notifyDataSetChanged();
    }

    private void init2(){
        ServiceBean  ServiceBean1 = new ServiceBean();
        ServiceBean1.setTitle("住房");
        ServiceBean1.setType("2");
        List<ServiceSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title2.length; i++) {
            ServiceSecBean   ServiceSecBean1 = new ServiceSecBean();
            ServiceSecBean1.setType("2");
            ServiceSecBean1.setImageurl(img2[i]);
            ServiceSecBean1.setUrl(url2[i]);
            ServiceSecBean1.setTitle(title2[i]);
            listsec1.add(ServiceSecBean1);
        }
        ServiceBean1.setList(listsec1);
        list.add(ServiceBean1);
        adapter.notifyDataSetChanged();
    }
    /**
     * Same pattern as init1; calling setTitle before the image and URL setters makes no difference
     * to the result.
     */
    private void init3(){
        ServiceBean  ServiceBean1 = new ServiceBean();
        ServiceBean1.setTitle("教育/医疗");
        ServiceBean1.setType("2");
        List<ServiceSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title3.length; i++) {
            ServiceSecBean   ServiceSecBean1 = new ServiceSecBean();
            ServiceSecBean1.setType("2");
            ServiceSecBean1.setTitle(title3[i]);
            ServiceSecBean1.setImageurl(img3[i]);
            ServiceSecBean1.setUrl(url3[i]);
            listsec1.add(ServiceSecBean1);
        }
        ServiceBean1.setList(listsec1);
        list.add(ServiceBean1);
        adapter.notifyDataSetChanged();
    }
    private void init4(){
        ServiceBean  ServiceBean1 = new ServiceBean();
        ServiceBean1.setTitle("人力资源与社会保障");
        ServiceBean1.setType("2");
        List<ServiceSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title4.length; i++) {
            ServiceSecBean   ServiceSecBean1 = new ServiceSecBean();
            ServiceSecBean1.setType("2");
            ServiceSecBean1.setImageurl(img4[i]);
            ServiceSecBean1.setUrl(url4[i]);
            ServiceSecBean1.setTitle(title4[i]);
            listsec1.add(ServiceSecBean1);
        }
        ServiceBean1.setList(listsec1);
        list.add(ServiceBean1);
        adapter.notifyDataSetChanged();
    }
    private void init5(){
        ServiceBean  ServiceBean1 = new ServiceBean();
        ServiceBean1.setTitle("民政/工商");
        ServiceBean1.setType("2");
        List<ServiceSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title5.length; i++) {
            ServiceSecBean   ServiceSecBean1 = new ServiceSecBean();
            ServiceSecBean1.setType("2");
            ServiceSecBean1.setImageurl(img5[i]);
            ServiceSecBean1.setUrl(url5[i]);
            ServiceSecBean1.setTitle(title5[i]);
            listsec1.add(ServiceSecBean1);
        }
        ServiceBean1.setList(listsec1);
        list.add(ServiceBean1);
        adapter.notifyDataSetChanged();
    }
}
