/*
 * Shows a popup grid of reasons for a news item and hands the picked tags to a caller. The caller
 * sets an OnCommitClickListener, then calls getData with the anchor view, which requests the tags
 * for nid on an IO thread. When a response with data arrives on the main thread, the adapter is
 * filled and the popup is shown. Picking an item updates the adapter's choice state and arms the
 * commit button. That button then passes the adapter's tag string to the listener and dismisses
 * the popup.
 */
package com.belvaren.yangqu.module.news.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsTagBean;
import com.belvaren.yangqu.model.news.NewsTagEntity;
import com.belvaren.yangqu.module.news.adapter.NewsCancelGridAdapter;
import com.belvaren.yangqu.module.news.dialog.FitPopupWindow;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DensityUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.ScreenUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FitPopupUtil implements AdapterView.OnItemClickListener {
    private View anchorView;//pop底部弹出依赖head
    private final NewsCancelGridAdapter adapter;
    private final GridView gridView;
    private TextView btnCommit;
    private final HashMap<Integer, String> map;
    private OnCommitClickListener listener;
    /**
     * Created lazily by the first showPopup call and reused after that, so repeated shows use the
     * same window.
     */
    private FitPopupWindow mPopupWindow;
    private View contentView;
    private Activity context;
    private String nid;

    /**
     * Inflates the popup content once and wires up the grid. Until a reason is picked, the commit
     * button only shows a toast asking for one.
     */
    public FitPopupUtil(final Activity context, String nid) {
        this.nid = nid;
        this.context = context;
        map = new HashMap<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);
        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);
        adapter = new NewsCancelGridAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(0));//GridView item点击为透明
        gridView.setOnItemClickListener(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.toast("请选择理由");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Button btn = (Button) view.findViewById(R.id.btn_pop_item_id);
        NewsTagBean mode = (NewsTagBean) adapter.getItem(position);
        // Each click installs the commit handler again. That handler reads the tags from the
        // adapter when the button is pressed, not from the item clicked here.
        adapter.choiceState(position);
        // 选中理由后提交按钮才真正提交
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must already be set through setOnClickListener, because it is called
                // here without a null check.
                listener.onClick(adapter.getTaglist());
                // Guarded because the window exists only after showPopup has run.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    private void getNewsTagList() {
        LogUtils.i("nid-->" + nid);
        Map<String, String> params = new HashMap<String, String>();
        params.put("nid", nid);
        Factory.provideHttpService_Java()
                .newsLoseInterestTags(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsTagEntity>() {
                    @Override
                    public void call(NewsTagEntity newsTagEntity) {
                        // A response without data leaves the popup unshown, so the popup appears
                        // only after tags have loaded.
                        if (newsTagEntity.data != null) {
                            adapter.appendData(newsTagEntity.data.getTags(), true);
                            adapter.notifyDataSetChanged();
                            showPopup();
                            LogUtils.i("nid-->size-->" + newsTagEntity.data.getTags().size());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the popup never opens for that request.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示弹出框
     */
    public View showPopup() {
        if (mPopupWindow == null) {
            // The width is the screen width less 20dp, as converted by DensityUtils. The height
            // wraps the content.
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The anchor comes from the last getData call. Calling showPopup before getData passes a
        // null anchor.
        mPopupWindow.setView(contentView, anchorView);
        mPopupWindow.show();

        return contentView;
    }

    /**
     * 接口监听器
     */
    public interface OnCommitClickListener {
        void onClick(String tags);
    }

    /**
     * anchorView must be stored before the request starts, because showPopup in the success
     * callback uses it.
     */
    public void getData(View anchorView) {
        this.anchorView = anchorView;
        getNewsTagList();
    }

}
