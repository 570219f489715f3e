/*
 * Routes a news item to its detail screen. pushActivity puts the whole NewsBean, its nid, the
 * given tid and a source tag into an Intent, picks the target activity from the bean's rtype
 * string, and starts it. It is called from the push receiver and from other screens.
 */
package com.belvaren.yangqu.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivityForAlbum;
import com.belvaren.yangqu.utils.LogUtils;

public class MyActivitymanager {
    /**
     * newsBean must be non-null; its getters are called without a check. rtype "1", "5", null or
     * any unlisted value (for example "9") opens NewsDetailActivity. "2" opens
     * NewsHtmlActivityForAlbum. "3", "4", "6", "7", "8", "10" and "11" open NewsHtmlActivity.
     */
    public static void pushActivity(Context context,NewsBean newsBean,String tid,String from) {
        Intent mIntent = new Intent();
        // The target screens read these extras by the keys "newbean", "nid", "tid" and "from".
        mIntent.putExtra("newbean", newsBean);
        mIntent.putExtra("nid", newsBean.getNid());
        mIntent.putExtra("tid", tid);
        mIntent.putExtra("from",from);
        // The comparisons are written as "n".equals(rtype), so a null rtype is safe and falls to
        // the final else.
        if ("1".equals(newsBean.getRtype())) {
            //普通新闻
            mIntent.setClass(context,
                    NewsDetailActivity.class);
        } else if ("2".equals(newsBean.getRtype())) {
            //内嵌相册
            mIntent.setClass(context,
                    NewsHtmlActivityForAlbum.class);

        } else if ("3".equals(newsBean.getRtype())) {
            //纯链接模式
            mIntent.putExtra("url", newsBean.getNewsurl());
            // Only rtype "3" adds a separate "url" extra; the other HTML types get only the bean.
            LogUtils.e("url:" + newsBean.getNewsurl());
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        } else if ("4".equals(newsBean.getRtype())) {
            //视频模式
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        } else if ("5".equals(newsBean.getRtype())) {
            //图集模式
            mIntent.setClass(context,
                    NewsDetailActivity.class);

        } else if ("6".equals(newsBean.getRtype())) {
            //专题模式
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        } else if ("7".equals(newsBean.getRtype())) {
            //微调查
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        } else if ("8".equals(newsBean.getRtype())) {
            //抽奖模式
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        }else if ("10".equals(newsBean.getRtype())) {
            //投票模式
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        }else if ("11".equals(newsBean.getRtype())) {
            //直播模式
            mIntent.setClass(context,
                    NewsHtmlActivity.class);

        } else {
            //重置普通模式
            mIntent.setClass(context,
                    NewsDetailActivity.class);
        }
        // When the context is not an Activity, such as the broadcast receiver's, startActivity
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mIntent);
    }


}
