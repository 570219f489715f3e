/*
 * Builds a header view of four clickable tiles and sends each tap to a screen through PageCtrl.
 * The constructor inflates the layout and registers this object as the one click listener for
 * every tile, so onClick picks the target by the clicked view's id. The second and third tiles
 * first check for a stored user and open the login screen when there is none; the first and fourth
 * open directly.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

public class TopViewMainWz implements View.OnClickListener {
    private View rootView;
    private Activity mActivity;
    /**
     * Preferences helper; only its stored user is read, to choose between a tile's screen and
     * login.
     */
    private SPUtil spu = SPUtil.getInstance();
    private LinearLayout ll_id_1, ll_id_2, ll_id_3, ll_id_4;

    /**
     * Returns a new instance on every call; nothing is cached or shared between calls.
     */
    public static TopViewMainWz instance(Activity mActivity) {

        return new TopViewMainWz(mActivity);
    }

    public TopViewMainWz(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity mActivity) {

        // Inflated without a parent, so the root's own layout attributes from XML are not applied
        // until a caller puts getView() into a container.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_wz, null);


        ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);

        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_id_1:

                PageCtrl.start2AllZhengActivity(mActivity);
                break;
            case R.id.ll_id_2:


                // Without a stored user the tap opens login instead of this tile's screen.
                if (spu.getUser() != null) {
                    PageCtrl.start2MyGoverActivity(mActivity);

                } else {
                    PageCtrl.start2LoginActivity(mActivity);
                }


                break;
            case R.id.ll_id_3:

                // Same user gate as the second tile, with the branches in the opposite order.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(mActivity);

                } else {
                    PageCtrl.start2WenZhengDetialActivity(mActivity);
                }
                break;
            case R.id.ll_id_4:


                PageCtrl.start2ZhengListActivity(mActivity);
                break;
            default:
                break;

        }
    }
}
