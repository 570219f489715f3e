/*
 * Builds the invite header from header_invite and switches it between a logged-in layout, which
 * shows the invite code, the counts and a share button, and a logged-out layout that offers a
 * login button instead. The constructor inflates the layout and looks up its views, picks the
 * first layout from whether SPUtil holds a user, and then wires the three buttons to onClick.
 * Callers place getView() in their own hierarchy and later push state in through showLoginStatus,
 * showNoLoginStatus, setinvitnum and setDownLoadnum. The code field set by the two status methods
 * is what onClick puts into the share text and link.
 */
package com.belvaren.yangqu.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.WebViewActivity;
import com.belvaren.yangqu.utils.ImageUtils;
import com.belvaren.yangqu.utils.SPUtil;

public class TopInvite implements View.OnClickListener {
    private View rootView;
    private TextView mycode;
    private Button goinvite;
    private Button gopaihang;
    private Button gologin;
    private LinearLayout invitecodell;
    private SPUtil spUtil = SPUtil.getInstance();
    private TextView myinvitecount;
    private Activity mActivity;
    /**
     * Invite code last given to showLoginStatus, or the fixed string from showNoLoginStatus;
     * onClick puts it into both the share message and the download link, so it is null until one
     * of those methods has run.
     */
    private String code;
    private RelativeLayout invitecountrl;
    private RelativeLayout rl_download;

    /**
     * initView must run before initEvent, because initEvent registers listeners on the buttons
     * that initView looks up.
     */
    public TopInvite(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
        initEvent();
    }

    /**
     * Does the same as the constructor; each call inflates a new, separate header.
     */
    public static TopInvite instance(Activity mActivity) {
        return new TopInvite(mActivity);
    }

    private void initEvent() {
        goinvite.setOnClickListener(this);
        gopaihang.setOnClickListener(this);
        gologin.setOnClickListener(this);
    }

    public View getView() {
        return rootView;
    }

    private TextView downloadcounttv;


    private void initView(Activity mActivity) {

        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied until the caller adds the view to a container.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.header_invite, null);

        mycode = (TextView) rootView.findViewById(R.id.mycode);
        goinvite = (Button) rootView.findViewById(R.id.goinvite);
        gopaihang = (Button) rootView.findViewById(R.id.gopaihang);
        gologin = (Button) rootView.findViewById(R.id.gologin);
        invitecodell = (LinearLayout) rootView.findViewById(R.id.invite_code_ll);
        myinvitecount = (TextView) rootView.findViewById(R.id.myinvitecount);

        downloadcounttv = (TextView) rootView.findViewById(R.id.downloadcount);
        invitecountrl = (RelativeLayout) rootView.findViewById(R.id.invitecountrl);
        rl_download = (RelativeLayout) rootView.findViewById(R.id.rl_download);
        // The first state depends only on whether a user is stored at construction time; later
        // logins or logouts change the header only through showLoginStatus or showNoLoginStatus.
        if (spUtil.getUser() != null) {
            invitecountrl.setVisibility(View.VISIBLE);
            rl_download.setVisibility(View.VISIBLE);
            invitecodell.setVisibility(View.VISIBLE);
            goinvite.setVisibility(View.VISIBLE);
            gologin.setVisibility(View.GONE);
        } else {
            invitecountrl.setVisibility(View.GONE);
            rl_download.setVisibility(View.GONE);
            invitecodell.setVisibility(View.GONE);
            goinvite.setVisibility(View.GONE);
            gologin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the logged-in layout and displays the given code; it reads nothing from SPUtil, so the
     * caller keeps the code in step with the stored user.
     */
    public void showLoginStatus(String code) {
        this.code = code;
        invitecodell.setVisibility(View.VISIBLE);
        invitecountrl.setVisibility(View.VISIBLE);
        rl_download.setVisibility(View.VISIBLE);
        goinvite.setVisibility(View.VISIBLE);
        gologin.setVisibility(View.GONE);
        mycode.setText(code);
    }

    /**
     * Hides the code row, the share button and both count text views, and shows the login button;
     * invitecountrl and rl_download keep whatever visibility they already had.
     */
    public void showNoLoginStatus() {
        this.code = "000000";
        invitecodell.setVisibility(View.GONE);
        goinvite.setVisibility(View.GONE);
        gologin.setVisibility(View.VISIBLE);
        myinvitecount.setVisibility(View.GONE);
        downloadcounttv.setVisibility(View.GONE);
        mycode.setText(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goinvite:
                // Saves the share_code drawable as a JPEG under the name shareapklogo before the
                // dialog is created.
                ImageUtils.saveDrawableById(R.drawable.share_code, "shareapklogo", Bitmap.CompressFormat.JPEG, mActivity);
                // The share link carries the stored user's uid and the current code; goinvite, the
                // only button that leads here, is made visible only by the logged-in branches.
                ShareDialog dialog = new ShareDialog(mActivity, R.style.Sharedialog,
                        "邀请码【" + code + "】。快下载首邑通，阳曲的事都在这里",
                        "http://download.example/files/jhxt/download/index.html?uid=" + SPUtil.getInstance().getUser().getUid() + "&invitcode=" + code,
                        "http://203.0.113.12:8095/files/jhxt/logo/logo.png", 0, "http://203.0.113.12:8095/files/jhxt/logo/logo.png");
                dialog.show();
                break;
            case R.id.gopaihang:
                Intent intent1 = new Intent(mActivity, WebViewActivity.class);
                mActivity.startActivity(intent1);
                break;
            case R.id.gologin:
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Both setters only write the given text and change no visibility, so a count hidden by
     * showNoLoginStatus stays hidden.
     */
    public void setinvitnum(String count) {
        myinvitecount.setText(count);

    }

    public void setDownLoadnum(String count) {
        downloadcounttv.setText(count);
    }
}
