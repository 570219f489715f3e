/*
 * Central launcher for the app's screens: the static methods build an explicit Intent from the
 * calling Activity to one target Activity, copy their arguments into string-keyed extras, start
 * it, and then pass the same caller to AAnim.ActivityStartAnimation. No state is kept between
 * calls, so the methods can be called in any order and from any Activity. Extra keys are plain
 * string literals that each target must read back under exactly the same spelling and case. If a
 * key here is renamed without changing the receiver, the receiver finds no value. Bean arguments
 * travel whole inside the Intent rather than being reduced to an id.
 */
package com.belvaren.yangqu.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.hudong.WendaItemBean;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBean;
import com.belvaren.yangqu.model.live.LiveItemBean;
import com.belvaren.yangqu.model.news.HighRiseBean;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.model.zhengwu.ChengjiBean;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.actives.activity.BeeBarDetailActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongDetailActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongMainActivity;
import com.belvaren.yangqu.module.actives.activity.MyHuodongActivity;
import com.belvaren.yangqu.module.hudong.activity.NewspagerActivity;
import com.belvaren.yangqu.module.hudong_wenda.HudongFabuActivity;
import com.belvaren.yangqu.module.hudong_wenda.WendaDetailActivity;
import com.belvaren.yangqu.module.juzhen.JuZhenItemMainActivity;
import com.belvaren.yangqu.module.juzhen.JuzhenDetailActivity;
import com.belvaren.yangqu.module.live.activity.LiveDetailActivity;
import com.belvaren.yangqu.module.live.activity.TxtAndPicActivity;
import com.belvaren.yangqu.module.live.activity.VideoLivingActivity;
import com.belvaren.yangqu.module.nanning.activity.FuWuActivity;
import com.belvaren.yangqu.module.news.activity.AllZhengActivity;
import com.belvaren.yangqu.module.news.activity.AskZhengActivity;
import com.belvaren.yangqu.module.news.activity.CommentActivity;
import com.belvaren.yangqu.module.news.activity.DothingActivity;
import com.belvaren.yangqu.module.news.activity.FuWuMainActivity;
import com.belvaren.yangqu.module.news.activity.HighriseDetialActivity;
import com.belvaren.yangqu.module.news.activity.MyEditColumnActivity;
import com.belvaren.yangqu.module.news.activity.MyGoverActivity;
import com.belvaren.yangqu.module.news.activity.NWebViewActivity;
import com.belvaren.yangqu.module.news.activity.NewsPagerActivity;
import com.belvaren.yangqu.module.news.activity.NewsSzbDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.news.activity.SearchActivity;
import com.belvaren.yangqu.module.news.activity.WenZhengDetialActivity;
import com.belvaren.yangqu.module.news.activity.WinDowActivity;
import com.belvaren.yangqu.module.newspaper.NewsPaperActivityNew;
import com.belvaren.yangqu.module.personal.acticity.AccountSetActivity;
import com.belvaren.yangqu.module.personal.acticity.BindMobileActivity;
import com.belvaren.yangqu.module.personal.acticity.HtmlSaoActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.MyActivity;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;
import com.belvaren.yangqu.module.service.activity.ActivitiesActivity;
import com.belvaren.yangqu.module.service.activity.ChengjiActivity;
import com.belvaren.yangqu.module.service.activity.ChengjiChaxun;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivityTaps;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeMoreActivity;
import com.belvaren.yangqu.module.vote.VoteMainActivity;
import com.belvaren.yangqu.module.wenjuan.WenjuanMainActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuHongniangActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuHuangouActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuHuodongActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuZhaoPinActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuZhiyuanzheActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuZufangActivity;
import com.belvaren.yangqu.module.zhengwu.activity.SendQuestionActivity;
import com.belvaren.yangqu.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenBaDetailActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenBaListActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenDaguangchangActivity;
import com.belvaren.yangqu.module.zhengwu.activity.ZhengListActivity;

public class PageCtrl {
    /**
     * An Activity is required rather than a plain Context: starting an activity from a
     * non-Activity Context without FLAG_ACTIVITY_NEW_TASK throws, and the same object is handed to
     * AAnim.ActivityStartAnimation once startActivity has returned. No extras are sent, and no
     * result is requested, so the caller gets no callback.
     */
    public static void start2MainActivity(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * bindid is stored under the key bindid exactly as given. A null bindid is still stored as
     * null, so BindMobileActivity has to cope with a null value itself.
     */
    public static void start2BindMobileActivity(String bindid,Activity context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("bindid", bindid);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Nothing is passed in, so MyEditColumnActivity gets no arguments from this launcher and
     * whatever it shows comes from its own sources.
     */
    public static void start2EditColumnActivity(Activity context) {
        Intent intent = new Intent(context, MyEditColumnActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Opens the same SystemSetActivity as start2SetActivity, with no extras. The two entry points
     * are interchangeable, so keep them in step if the target ever changes.
     */
    public static void start2SystemSetActivity(Activity context) {
        Intent intent = new Intent(context, SystemSetActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2MyWebViewActivity(Activity context, String abouturl, String string){
    }
    public static void start2HomeMyActivity(Activity context) {
        Intent intent = new Intent(context, MyActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2SearchActivity(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Identical to start2SystemSetActivity: both build the same Intent to SystemSetActivity with
     * no extras.
     */
    public static void start2SetActivity(Activity context) {
        Intent intent = new Intent(context, SystemSetActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * Opens ChengjiChaxun with nothing attached. start2ChengjiDetailActivity is the launcher that
     * carries a ChengjiBean.
     */
    public static void start2ChaxunChengjiActivity(Activity context) {
        Intent intent = new Intent(context, ChengjiChaxun.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * The ChengjiBean goes under the key bean. putExtra resolves to its Serializable or Parcelable
     * overload, so the bean class must keep implementing that interface or this call stops
     * compiling. Several launchers here reuse the key bean for different bean types, so each
     * receiver must cast to the type its own launcher sends.
     */
    public static void start2ChengjiDetailActivity(Activity context, ChengjiBean bean) {
        Intent intent = new Intent(context, ChengjiActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * Uses startActivity rather than startActivityForResult, so the caller is not told when or
     * whether login finishes.
     */
    public static void start2LoginActivity(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }


    /**
     * nid is stored under the key nid, the same key that start2VideoPlayActivity and
     * start2NWebViewActivity use, so these receivers can share one way of reading the id.
     */
    public static void startCommActivity(Activity context,String nid){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("nid",nid);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * rvalue, nid and tid all carry the same value, videoItemBean.getVid(), and the whole bean is
     * attached as videoItemBean too, so NewsVideoActivity_H5 can read the id under whichever key
     * it expects. from is passed through unchanged. A null videoItemBean throws
     * NullPointerException at the first getVid call, before anything is started.
     */
    public static void start2VideoPlayActivity(Activity context, String from, VideoItemBean videoItemBean) {
        Intent intent = new Intent(context, NewsVideoActivity_H5.class);
        intent.putExtra("rvalue", videoItemBean.getVid());
        intent.putExtra("nid", videoItemBean.getVid());
        intent.putExtra("tid", videoItemBean.getVid());
        intent.putExtra("from", from);
        intent.putExtra("videoItemBean", videoItemBean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * The argument order is bean first and Activity second, unlike most launchers here. The
     * ActiveListBean travels under the key bean.
     */
    public static void start2HuodongDetailActivity(ActiveListBean bean,Activity context) {
        Intent intent = new Intent(context, HuodongDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * title and type are passed as given next to the BeeBarBean under the key bean. Null strings
     * are stored as null, not dropped.
     */
    public static void start2BeeBarDetailActivity(String title,String type,BeeBarBean bean,Activity context) {
        Intent intent = new Intent(context, BeeBarDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * The item comes before the Activity in this signature. bottomname travels as its own extra
     * beside the WenbaDetailBean, which uses the key bean.
     */
    public static void start2WenBaDetailActivity(WenbaDetailBean item,Activity context,String bottomname) {
        Intent intent = new Intent(context, WenBaDetailActivity.class);
        intent.putExtra("bean", item);
        intent.putExtra("bottomname",bottomname);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * Sends no stream or item data, so TxtAndPicActivity receives nothing from this launcher.
     * start2VideoLivingActivity below does the same for VideoLivingActivity.
     */
    public static void start2TxtAndPicActivity(Activity context) {
        Intent intent = new Intent(context, TxtAndPicActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    public static void start2VideoLivingActivity(Activity context) {
        Intent intent = new Intent(context, VideoLivingActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2SubscribeMeActivity(Activity context) {
        Intent intent = new Intent(context, SubscribeMeActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2SendQuestionActivity(Activity context) {
        Intent intent = new Intent(context, SendQuestionActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * The Fabu launchers in this group differ only in their target class. None of them attaches
     * extras.
     */
    public static void start2FabuHuodongActivity(Activity context) {
        Intent intent = new Intent(context, FabuHuodongActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2FabuHongniangActivity(Activity context) {
        Intent intent = new Intent(context, FabuHongniangActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2FabuHuangouActivity(Activity context) {
        Intent intent = new Intent(context, FabuHuangouActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Follows the same pattern as the neighbouring Fabu launchers even though its name lacks the
     * Activity suffix, so callers must use this exact name.
     */
    public static void start2FabuZhaopin(Activity context) {
        Intent intent = new Intent(context, FabuZhaoPinActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2FabuZhiyuanzhe(Activity context) {
        Intent intent = new Intent(context, FabuZhiyuanzheActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2FabuZufangActivity(Activity context) {
        Intent intent = new Intent(context, FabuZufangActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Opens WenDaguangchangActivity with no extras. The question-and-answer detail screen is
     * reached instead through start2WendaDetailActivity, which carries a bean.
     */
    public static void start2WenDaguangchangActivity(Activity context) {
        Intent intent = new Intent(context, WenDaguangchangActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2AccountSetActivity(Activity context) {
        Intent intent = new Intent(context, AccountSetActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /*订阅更多*/
    public static void start2SubscribeMoreActivity(Activity context,String type) {
        // type is the only extra and is stored under the key type. A null type reaches
        // SubscribeMoreActivity as null.
        Intent intent = new Intent(context, SubscribeMoreActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /*视频订阅更多*/
    public static void start2SubscribeZhuzhouVActivity(Activity context,String type) {
        // Same shape as start2SubscribeMoreActivity and the same key type, but the target is
        // SubscribeZhuzhouVMoreActivity.
        Intent intent = new Intent(context, SubscribeZhuzhouVMoreActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /*订阅详情*/
    public static void start2SubscribeDetailActivity(Activity context,String focusUid,String count,String type) {
        // The count argument is stored under the key tid, not count, so SubscribeDetailActivity
        // must read it as tid. focusUid and type keep their own names as keys.
        Intent intent = new Intent(context, SubscribeDetailActivity.class);
        intent.putExtra("focusUid",focusUid);
        intent.putExtra("tid",count);
        intent.putExtra("type",type);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /*订阅详情*/
    public static void start2zhuzhouVSubscribeDetailActivity(Activity context,String focusUid,String count,String type) {
        // Sends the same three extras under the same keys as start2SubscribeDetailActivity,
        // including count under tid, but opens SubscribeDetailActivityTaps. The caller picks the
        // target only by which of the two methods it calls.
        Intent intent = new Intent(context, SubscribeDetailActivityTaps.class);
        intent.putExtra("focusUid",focusUid);
        intent.putExtra("tid",count);
        intent.putExtra("type",type);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /*报纸*/
    public static void start2NewsPagerActivity(Activity context) {
        // This no-argument overload opens NewsPagerActivity from the news package. The url
        // overload further down opens NewspagerActivity from the hudong package, a different class
        // whose name differs only in letter case, so choose the overload by the screen you need.
        Intent intent = new Intent(context, NewsPagerActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2WinDowActivity(Activity context) {
        Intent intent = new Intent(context, WinDowActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * Opens the list screen with no filter or id. start2WenBaDetailActivity is the path that
     * carries a WenbaDetailBean.
     */
    public static void start2WenBaListActivity(Activity context) {
        Intent intent = new Intent(context, WenBaListActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2AskZhengActivity(Activity context) {
        Intent intent = new Intent(context, AskZhengActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Opens FuWuMainActivity from the news package with no extras. It is unrelated to the
     * FuWuActivity that start2FuWuDetialActivity opens with a url.
     */
    public static void start2FuwuActivity(Activity context) {
        Intent intent = new Intent(context, FuWuMainActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2HuodongActivity(Activity context) {
        Intent intent = new Intent(context, HuodongMainActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2WenjuanActivity(Activity context) {
        Intent intent = new Intent(context, WenjuanMainActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2VoteActivity(Activity context) {
        Intent intent = new Intent(context, VoteMainActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2DothingActivity(Activity context) {
        Intent intent = new Intent(context, DothingActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * The parameters arrive as name then aid, but aid is written under SZBuRL and name under
     * SZBTITLEE. A caller that swaps the two strings sends the title where the receiver expects
     * the address. Both keys must match the receiver's spelling exactly, including case.
     */
    public static void start2NewsPagerDetailActivity(Activity context,String name,String aid) {
        Intent intent = new Intent(context, NewsSzbDetailActivity.class);
        intent.putExtra("SZBuRL", aid);
        intent.putExtra("SZBTITLEE", name);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * The HighRiseBean goes under the key bean, following the same serialisation rule as the other
     * bean launchers.
     */
    public static void start2HighriseDetialActivity(Activity context,HighRiseBean bean) {
        Intent intent = new Intent(context, HighriseDetialActivity.class);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * fuwuurl is stored under a key of the same name and sent to FuWuActivity in the nanning
     * package, not to FuWuMainActivity.
     */
    public static void start2FuWuDetialActivity(Activity context, String fuwuurl) {
        Intent intent = new Intent(context, FuWuActivity.class);
        intent.putExtra("fuwuurl",fuwuurl);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * The url overload: the address goes under the key url to NewspagerActivity.
     */
    public static void start2NewsPagerActivity(Activity context, String url) {
        Intent intent = new Intent(context, NewspagerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * The LiveItemBean travels under the key bean. LiveDetailActivity therefore shares that key
     * name with several unrelated screens.
     */
    public static void start2LiveDetailActivity(Activity context,LiveItemBean bean) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * url is passed as given with no check here, so a null or empty url reaches HtmlSaoActivity
     * unchanged.
     */
    public static void start2HtmlSaoActivity(Activity context,String url) {
        Intent intent = new Intent(context, HtmlSaoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    public static void start2ActivitiesActivity(Activity context) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    public static void start2MyHuodongActivity(Activity context) {
        Intent intent = new Intent(context, MyHuodongActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * url and title are the only extras. start2NWebViewActivity uses the same two keys and adds
     * nid.
     */
    public static void start2WebviewActivity(Activity context,String url,String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * jzid and title go under keys of the same names. The detail launcher below uses a different
     * key for its bean.
     */
    public static void start2JuZhenListActivity(Activity context,String jzid,String title) {
        Intent intent = new Intent(context, JuZhenItemMainActivity.class);
        intent.putExtra("jzid",jzid);
        intent.putExtra("title",title);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Uses the key juzhenbean rather than bean, so JuzhenDetailActivity must read that key and not
     * the shared bean key.
     */
    public static void start2JuZhenDetailActivity(Activity context,JuZhenItemBean bean) {
        Intent intent = new Intent(context, JuzhenDetailActivity.class);
        intent.putExtra("juzhenbean",bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    /**
     * Unlike the other detail launchers, this one passes no bean or id, so WenZhengDetialActivity
     * receives nothing from here.
     */
    public static void start2WenZhengDetialActivity(Activity context) {
        Intent intent = new Intent(context, WenZhengDetialActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2MyGoverActivity(Activity context) {
        Intent intent = new Intent(context, MyGoverActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * AllZhengActivity, ZhengListActivity and MyGoverActivity are each opened with no extras, so
     * any filtering must happen inside those screens.
     */
    public static void start2AllZhengActivity(Activity context) {
        Intent intent = new Intent(context, AllZhengActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    public static void start2ZhengListActivity(Activity context) {
        Intent intent = new Intent(context, ZhengListActivity.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * The fileurl parameter is stored under the key url, so the receiver sees it as url. title and
     * nid keep their own names.
     */
    public static void start2NWebViewActivity(Activity context, String fileurl,String title,String nid) {
        Intent intent = new Intent(context, NWebViewActivity.class);
        intent.putExtra("url", fileurl);
        intent.putExtra("title", title);
        intent.putExtra("nid",nid);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }
    public static void start2CreateWenbaActivity(Activity context,String aid) {
        Intent intent = new Intent(context, HudongFabuActivity.class);
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves the
        // aid extra absent, and getStringExtra("aid") then returns null in HudongFabuActivity.
        // Only a non-empty aid is attached.
        if(!TextUtils.isEmpty(aid))
            intent.putExtra("aid",aid);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * The WendaItemBean goes under the shared key bean.
     */
    public static void start2WendaDetailActivity(Activity context, WendaItemBean bean) {
        Intent intent = new Intent(context, WendaDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

    /**
     * NewsPaperActivityNew is a separate target from both NewsPagerActivity and NewspagerActivity
     * opened by the overloads above.
     */
    public static void start2NewsPaperNewActivity(Activity context) {
        Intent intent = new Intent(context, NewsPaperActivityNew.class);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

}
