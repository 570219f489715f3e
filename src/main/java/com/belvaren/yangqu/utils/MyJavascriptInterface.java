/*
 * Bridge object whose openImages method is exposed to page script by its JavascriptInterface
 * annotation. The method opens NewsAlbum_Activity on a gallery of images, starting at the tapped
 * one and passing along the current NewsDetailBean.
 */
package com.belvaren.yangqu.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;

import java.util.ArrayList;

public class MyJavascriptInterface {
    private Activity context;
    private NewsDetailBean ndb;

    public MyJavascriptInterface(Activity context) {
        this.context = context;
    }

    public void setNewsDetailBean(NewsDetailBean ndb) {
        this.ndb = ndb;
    }

    public MyJavascriptInterface(Activity context, NewsDetailBean ndb) {
        this.context = context;
        this.ndb = ndb;
    }

    @JavascriptInterface
    public void openImages(String curentImg, String allImg) {
        int position = 0;
        ArrayList<String> list = new ArrayList<>();
        // allImg is split on commas. position ends as the last index whose entry equals curentImg,
        // or 0 if none match. For example, "a,b,a" with "a" gives 2.
        String[] temp = allImg.split(",");
        for (int i = 0; i < temp.length; i++) {
            String img = temp[i];
            LogUtils.e("img-->" + img);
            list.add(img);
            if (img.equals(curentImg)) {
                position = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("imags", list);
        // ndb is null here unless it was set by the two-argument constructor or by
        // setNewsDetailBean before the page calls this method.
        intent.putExtra("ndb", ndb);
        intent.setClass(context, NewsAlbum_Activity.class);
        context.startActivity(intent);
    }
}
