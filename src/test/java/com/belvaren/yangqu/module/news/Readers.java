package com.belvaren.yangqu.module.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.utils.AESUtil;
import com.belvaren.yangqu.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Test support for the news jobs: a fresh registered reader logged in, and laid-out list rows. */
public final class Readers {

    private static int next = (int) (System.nanoTime() % 1000000);

    private Readers() {
    }

    /** Registers a new user on the backend replacement and stores it as the logged-in one. */
    public static synchronized UserBean loggedIn() throws Exception {
        String phone = String.format("166%08d", ++next);
        String body = "mobile=" + phone + "&password="
                + URLEncoder.encode(AESUtil.encrypt("AES_KEY_16_BYTES", "secret1"), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.ensure().baseUrl() + "/jhxtapi/app/User/cmsReg")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        JsonObject o;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            o = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
        UserBean u = new Gson().fromJson(o.getAsJsonObject("data"), UserBean.class);
        SPUtil.getInstance().setUser(u);
        return u;
    }

    /** The row view at position of a RecyclerView, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 6000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
