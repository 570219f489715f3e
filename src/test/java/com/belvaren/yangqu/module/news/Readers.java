package com.belvaren.yangqu.module.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.utils.AESUtil;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** Test support for the news jobs: a fresh registered reader logged in, laid-out list rows and their titles. */
public final class Readers {

    /**
     * The seed varies per JVM run, so phone numbers from separate runs are unlikely to repeat.
     */
    private static int next = (int) (System.nanoTime() % 1000000);

    private Readers() {
    }

    /** Registers a new user on the backend replacement and stores it as the logged-in one. */
    public static synchronized UserBean loggedIn() throws Exception {
        // For example, next 42 becomes 43, giving "16600000043", which is 11 digits.
        String phone = String.format("166%08d", ++next);
        JsonObject o = new JsonParser().parse(Backend.post("User/cmsReg", "mobile", phone,
                "password", AESUtil.encrypt("AES_KEY_16_BYTES", "secret1"))).getAsJsonObject();
        // The response code is compared as a string, and a failure reports the whole response.
        if (!"200".equals(o.get("code").getAsString())) {
            throw new AssertionError(o.toString());
        }
        UserBean u = new Gson().fromJson(o.getAsJsonObject("data"), UserBean.class);
        // The user is stored as the logged-in one, so the screens opened afterwards act as this
        // reader.
        SPUtil.getInstance().setUser(u);
        return u;
    }

    /** The row view at position of a RecyclerView, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 4000x6000 size lays out many rows at once. If the position still has no holder
        // after the scroll, null is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 6000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The titles of the news items a list shows. */
    public static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Rows that are not NewsBean, such as other item types, are skipped.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (o instanceof NewsBean) {
                out.add(((NewsBean) o).getTitle());
            }
        }
        return out;
    }
}
