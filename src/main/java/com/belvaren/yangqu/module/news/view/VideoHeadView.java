/*
 * Builds the header of a video detail screen: it inflates a layout with a cover image and title,
 * and on a tap decides whether to play at once or first show a mobile-data warning with a separate
 * start button. The decision reads a stored network status and a stored mobile-play setting from
 * SPUtil as strings at tap time, so it follows whatever those values hold at that moment. The
 * constructor inflates the views and then registers a NetWorkChangeReceiver on the activity.
 * stopVideo stops the shared player and undoes that registration, so it is meant to be called once
 * per instance. praiseContent sends a like request and records a successful reply in isPraise.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.services.NetWorkChangeReceiver;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/***
 * 视频头部View
 */
public class VideoHeadView implements View.OnClickListener {
    /**
     * Becomes true only when a like request returns code "200"; a failed or rejected request
     * leaves it as it was.
     */
    private boolean isPraise = false;
    private boolean isDownPraise = false;
    /**
     * The item shown; praiseContent reads its vid.
     */
    private VideoItemBean mbean;
    private RelativeLayout rl_toppic_id;
    private ImageView img_toppic_id;
    private ImageView iv_start;
    private TextView tv_start;
    private TextView tv_message;
    private TextView tv_title_id;
    private TextView tv_vnum_id;
    private SPUtil spu;
    private Activity mActivity;
    private View root;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager manager;
    /**
     * Sent as the "tid" parameter of the like request.
     */
    private String tid;
    /**
     * Used only when the network is mobile and the mobile-play setting is "0": true shows the
     * warning on a black background, false plays straight away.
     */
    private boolean isneed;

    public VideoHeadView(Activity mActivity, VideoItemBean bean, String tid, boolean isneed) {
        this.mActivity = mActivity;
        // initView runs before spu, tid and isneed are assigned; this works because the click
        // listeners read these fields only when tapped, after the constructor has returned.
        initView(bean);
        spu = SPUtil.getInstance();
        this.tid = tid;
        this.isneed = isneed;
        initNetWork();
    }

    /**
     * Registers on the activity itself rather than through the LocalBroadcastManager field, so
     * stopVideo must unregister from the same activity.
     */
    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        mActivity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    public static VideoHeadView instance(Activity activity, VideoItemBean bean, String tid, boolean isneed) {
        return new VideoHeadView(activity, bean, tid, isneed);
    }

    public View getView() {
        return root;
    }

    private void initView(final VideoItemBean bean) {
        mbean = bean;
        // Inflating with a null parent means the layout params from the XML root are applied only
        // once the caller adds the view to a container.
        root = mActivity.getLayoutInflater().inflate(R.layout.view_videodetail_head, null);
        rl_toppic_id = (RelativeLayout) root.findViewById(R.id.rl_toppic_id);
        img_toppic_id = (ImageView) root.findViewById(R.id.img_toppic_id);
        iv_start = (ImageView) root.findViewById(R.id.iv_start);
        tv_start = (TextView) root.findViewById(R.id.tv_start);
        tv_message = (TextView) root.findViewById(R.id.tv_message);
        tv_title_id = (TextView) root.findViewById(R.id.tv_title_id);
        tv_vnum_id = (TextView) root.findViewById(R.id.tv_vnum_id);
        // default_bg shows until the cover loads, then the image cross-fades in.
        Glide.with(mActivity).load(bean.getMainpic()).crossFade().placeholder(R.drawable.default_bg).into(img_toppic_id);
        //根据网络判断是否显示播放按钮
        rl_toppic_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取当前网络状态
                if (spu.getWifiStatus().equals("wifi")) {//如果是wifi
                    VideoPlayerHelper.getInstance().play(rl_toppic_id,
                            bean.getVideourl(),0);
                } else if (spu.getWifiStatus().equals("mobile")) {//如果非wifi
                    // With setting "1" this tap only swaps the play icon for the start text and
                    // shows the warning; playback waits for a tap on tv_start.
                    if (spu.getWifi().equals("1")) {//如果可以用移动网络播放
                        tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                        iv_start.setVisibility(View.GONE);
                        tv_start.setVisibility(View.VISIBLE);
                    } else if (spu.getWifi().equals("0")) {//如果不可以用移动网络播放
                        if (isneed) {
                            rl_toppic_id.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                            tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                            iv_start.setVisibility(View.GONE);
                            tv_start.setVisibility(View.VISIBLE);
                        } else if (!isneed) {
                            tv_start.setVisibility(View.GONE);
                            tv_message.setVisibility(View.GONE);
                            VideoPlayerHelper.getInstance().play(rl_toppic_id,
                                    bean.getVideourl(),0);
                        }
                    }
                }
            }
        });
        // Both setting branches start playback and hide the prompt; the "0" branch also clears the
        // stored need-notify flag through setIsNeedNotity(false).
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TUtils.toast("当前使用移动网络");
                if (spu.getWifi().equals("1")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id,
                            bean.getVideourl(),0);
                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                } else if (spu.getWifi().equals("0")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id,
                            bean.getVideourl(),0);
                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                    spu.setIsNeedNotity(false);
                }
            }
        });
        tv_title_id.setText(bean.getTitle());
    }


    /**
     * Builds the request map: uid is added only when a user is stored, followed by the device
     * UUID, the video id as "nid", tid, and fixed type "3" and siteid "1". ParamUtils wraps the
     * map before sending. The request runs on the io scheduler and the result is delivered on the
     * main thread. Errors reach the empty handler, leaving isPraise unchanged.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("nid", mbean.getVid());
        map.put("tid", tid);
        map.put("type", "3");
        map.put("siteid", "1");
        Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            isPraise = true;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Unregisters the receiver added in initNetWork; a second call would try to unregister a
     * receiver that is no longer registered.
     */
    public void stopVideo() {
        VideoPlayerHelper.getInstance().stop();
        mActivity.unregisterReceiver(netWorkChangeReceiver);
    }
}
