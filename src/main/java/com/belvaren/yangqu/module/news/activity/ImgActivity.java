/*
 * Shows one image full screen from the "imgurl" intent extra and lets the user save it. initData
 * loads the URL into the zoomable view with Glide. A tap closes the screen with a fade, and a long
 * press opens a bottom dialog via popUpwindow2. The dialog's save and cancel buttons call back
 * into this activity's onClick, which shares the dialog and imgurl fields with the other methods.
 * Save checks for mounted external storage and a known image extension, then passes a timestamped
 * file name and the URL to SDFileHelper.
 */
package com.belvaren.yangqu.module.news.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.custorm.TouchImageView;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.SDFileHelper;
import com.belvaren.yangqu.utils.TUtils;

import java.io.File;

public class ImgActivity extends MToolBarActivity implements View.OnClickListener {

    @BindView(R.id.touch_img_id)
    TouchImageView touchImgId;
    /**
     * Set once in initData. It is read again when saving, to pick the file extension and as the
     * download source.
     */
    private String imgurl;
    @BindView(R.id.ll_root_id)
    LinearLayout llRootId;
    /**
     * Created afresh on each long press. onClick dismisses it, which is safe because onClick is
     * only registered on this dialog's buttons.
     */
    private Dialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // touchImgId must already be bound here. Glide shows default_bg until the image arrives,
        // including when the extra is absent.
        imgurl = getIntent().getStringExtra("imgurl");
        Glide.with(activity).load(imgurl).crossFade().placeholder(R.drawable.default_bg).into(touchImgId);
        touchImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        touchImgId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                popUpwindow2();
                LogUtils.e("img longclick");
                // Returning true consumes the long press, so the tap listener's finish() does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * 保存图片
     */
    private void popUpwindow2() {
        // The save and cancel listeners are this activity, so their clicks land in onClick below.
        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.saveimgpoplayout, null);
        TextView savepic = (TextView) v.findViewById(R.id.savepic);
        TextView cancelsave = (TextView) v.findViewById(R.id.cancelsave);
        savepic.setOnClickListener(this);
        cancelsave.setOnClickListener(this);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y is the offset in pixels from the bottom edge, so the dialog sits
        // 20 px above it.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * dialog里面的按钮响应
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.savepic:
                // The path only serves to tell whether storage is mounted. The file name built
                // below does not include it.
                String sdPath = getSDPath();
                if (sdPath == null) {
                    TUtils.toast("sd卡不存在");
                } else {
                    String geshi = "";
                    // Only all-lowercase or all-uppercase endings pass: "a.PNG" passes, "a.Png" is
                    // rejected, and so is a URL with a query after the extension.
                    if (imgurl == null || "".equals(imgurl) ||
                            !(imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")
                            || imgurl.endsWith(".png") || imgurl.endsWith(".PNG")
                            || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")
                            || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG"))) {
                        TUtils.toast("图片格式不正确");
                    } else {
                        if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                            geshi = ".jpg";
                        } else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                            geshi = ".png";
                        } else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                            geshi = ".gif";
                        } else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                            geshi = ".jpeg";
                        }
                        SDFileHelper fileHelper = new SDFileHelper(this);
                        // For an imgurl ending in "a.JPG", the name passed is the separator, the
                        // current millis and ".jpg", for example "/1700000000000.jpg". The dialog
                        // is dismissed only on this path; on a rejected format it stays open.
                        fileHelper.savePicture(File.separator + System.currentTimeMillis() + geshi, imgurl);
                        dialog.dismiss();
                    }
                }

                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 获取SD path
     *
     * @return 路径
     */
    public String getSDPath() {
        File sdDir = null;
        // Only MEDIA_MOUNTED counts as present. A read-only mount also yields null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.getAbsolutePath();
        }
        return null;
    }

}
