/*
 * Collects a volunteer recruitment form (title, content, name, phone, gender, age, interests) and
 * up to the photo grid's limit of pictures, then submits it in one or two network steps. On
 * commit, after a login check and validation, any grid photos are downsampled, JPEG-encoded to
 * Base64, joined with commas and uploaded. The comma-separated URLs that come back fill picList,
 * and only then does sendBeeBar post the form with those URLs. With no photos the form is posted
 * directly. Photo choice runs through a permission request and picker or preview activities whose
 * results replace the grid data in onActivityResult, and a touch listener lets the title and
 * content fields scroll inside their parent.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.active.BeebarCreatEntity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布志愿者
 */

public class FabuZhiyuanzheActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    private String ispublic = "1";//是否公共缤吧
    /**
     * Refilled from the upload response in uploadPhoto and joined back into the "photoes" value by
     * sendBeeBar; cleared after a successful post so the next form starts without old URLs.
     */
    private ArrayList<String> picList = new ArrayList<>();//上传图片返回url地址

    @BindView(R.id.et_title_id) EditText et_title_id;
    @BindView(R.id.title_toolbar) TextView tv_title;
    @BindView(R.id.et_name_id) EditText et_name_id;
    @BindView(R.id.et_phone_id) EditText et_phone_id;
    @BindView(R.id.et_content_id) EditText et_content_id;
    @BindView(R.id.et_sex_id) TextView et_sex_id;
    @BindView(R.id.et_age_id) EditText et_age_id;
    @BindView(R.id.et_interest_id) EditText et_interest_id;
    @BindView(R.id.ll_sex_id) LinearLayout ll_sex_id;
    @BindView(R.id.nine_photo) BGASortableNinePhotoLayout nine_photo;
    /**
     * Request codes matched in onActivityResult to tell a fresh pick from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;//选择图片
    private static final int RC_PHOTO_PREVIEW = 2;//照片预览
    /**
     * Holds the split upload response; its entries are copied into picList.
     */
    private String[] pic;

    /**
     * Snapshots of the form fields taken in doclick before validation; sendBeeBar reads these, so
     * it must only run after doclick has filled them.
     */
    private String name;
    private String content;
    private String sex;
    private String age;
    private String interest;
    private String phone;


    /**
     * Order matters: changeSex maps index 0 to code "1" and index 1 to code "0".
     */
    private String[] items_sex = {"男", "女"};

    /**
     * Sent as "gender"; stays "2" until the user picks an entry in changeSex, so an untouched form
     * sends "2".
     */
    private String sexType = "2"; //0--女 1--男

    private String title;

    private static final int PRC_PHOTO_PICKER = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuzhiyuanzhe;
    }

    @Override
    public void initView() {
        tv_title.setText("志愿者");
        setToolBarVisiable(true);

        ll_sex_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSex();
            }
        });

        // Routes touches on the two multi-line fields to onTouch so their text can scroll inside a
        // scrolling parent.
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);

    }

    @Override
    public void initData() {
        // Makes this activity receive the grid's add, delete, tap and reorder callbacks below.
        nine_photo.setDelegate(this);
    }

    @OnClick({R.id.tv_commit_id})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_id:
                // Without a logged-in user nothing is read or sent; the login page is opened
                // instead.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();
                    sex = et_sex_id.getText().toString();
                    age = et_age_id.getText().toString();
                    interest = et_interest_id.getText().toString();

                    // checkData only requires title and content; name, phone, age and interests
                    // may be empty.
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        // This dialog is dismissed by whichever callback ends the chain:
                        // sendBeeBar's success or error handler, or an upload failure branch in
                        // uploadPhoto.
                        showDialog();
                        // Photos first need uploading so that their server URLs can go into the
                        // post; without photos picList is sent as it is.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhoto();
                        } else {
                            sendBeeBar();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Updates both the visible label and the gender code sent with the form; cancelling leaves
     * both unchanged.
     */
    private void changeSex() {
        new AlertDialog.Builder(activity)
                .setTitle("修改昵称")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: //男
                                sexType = "1";
                                et_sex_id.setText("男");
                                break;
                            case 1: //女
                                sexType = "0";
                                et_sex_id.setText("女");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }


    /**
     * 添加缤吧
     */
    private void sendBeeBar() {

        // Each URL is followed by a comma, so ["u1","u2"] becomes "u1,u2," and an empty picList
        // gives "".
        String image = "";
        for (int i = 0; i < picList.size(); i++) {
            image += picList.get(i) + ",";
        }

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        else {
            PageCtrl.start2LoginActivity(activity);
        }
        map.put("photoes", image);
        // Board name and site id are fixed for this form.
        map.put("barName", "VolunteerRecruit");
        map.put("content", content);
        map.put("title", title);
        map.put("name", name);
        map.put("phone_num", phone);
        map.put("gender", sexType);
        map.put("age", age);
        map.put("interests", interest);
        map.put("siteid", "1");


        LogUtils.i("ispublic----" + ispublic);
        LogUtils.i("image----" + image);

        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the views can be touched; the filter passes every item and only logs its code and
        // message.
        Factory.provideHttpService().BeeBarCreat(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity userEntity) {

                        LogUtils.i("message-->" + userEntity.code);
                        LogUtils.i("message-->" + userEntity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity userEntity) {
                        disMissDialog();
                        LogUtils.e("code" + userEntity.code);
                        // Success is only the string code "200"; all text fields, picList and the
                        // grid are then emptied.
                        if ("200".equals(userEntity.code)) {
                            et_name_id.setText("");
                            et_sex_id.setText("");
                            et_age_id.setText("");
                            et_interest_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            // Any other code shows the server's message and keeps the form for
                            // another try.
                            TUtils.toast(userEntity.message);
                        }


                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network error the dialog is dismissed and a message is shown.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");


                        LogUtils.e("异常-->" + throwable.toString());

                    }
                });
    }

    /**
     * While true, checkData rejects a new submission; the network callbacks set it back to false.
     */
    private boolean flag = false;

    /**
     * Checks run in order title, content, then flag, and the first failure shows its own toast and
     * returns false.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写内容");
            return false;
        } else if (flag) {
            TUtils.toast("正在上传");
            return false;
        } else
            return true;


    }

    /**
     * Callers only reach this with a non-empty grid, so str always ends with a comma that the
     * substring below removes: two images give "A,B," and then "A,B".
     */
    private void uploadPhoto() {
        String str = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            str += encode(nine_photo.getData().get(i)) + ",";
        }
        str = str.substring(0, str.length() - 1);
        map.put("bpic", str);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));

        // Unlike sendBeeBar, the map is wrapped by ParamUtils.getRequestParam before sending.
        Factory.provideHttpService()
                .beeBarUploadPic(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity userEntity) {
                        LogUtils.e("code---" + userEntity.code);
                        flag = false;
                        if ("200".equals(userEntity.code)) {
                            // The response data is cast to a String of comma-separated URLs;
                            // "u1,u2" splits into two entries.
                            String images = (String) userEntity.data;
                            pic = images.split(",");
                            // Cleared before refilling so URLs from an earlier attempt are not
                            // carried into this post.
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());

                            // The post is created only after a successful upload, so it always
                            // carries the URLs. A failed upload dismisses the dialog and no
                            // post is sent.
                            sendBeeBar();

                        } else {
                            disMissDialog();
                            TUtils.toast(userEntity.message);
                        }


                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("上传失败");


                        LogUtils.e("异常-->" + throwable.toString());

                    }
                });
    }


    // bitmap 转 base64
    private String encode(String resource) {

        // The full-size decode is used only for the size log; the bitmap actually encoded is the
        // sampled one below.
        Bitmap bitmap = BitmapFactory.decodeFile(resource);
        // Integer division, so any bitmap under 1 MB logs as 0.
        LogUtils.i("bit-------压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds a sample size down to a power of two, so 3 acts as 2: a 4000x3000
        // photo decodes to about 2000x1500, a quarter of the pixels.
        options.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(resource, options);
        LogUtils.i("bit-------压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());

        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss minimal; the size reduction comes from the sampling above.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);

        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output; the resulting strings are what
        // uploadPhoto joins with commas.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //    图片转base64
    public static String imageToBase64(String path) {
        InputStream in = null;
        byte[] data = null;

        // 读取图片字节数组
        try {
            in = new FileInputStream(path);

            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        ArrayList<String> models) {

        // Camera and storage are requested together; the picker opens only when the single
        // combined result reports every permission granted.
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this app's system settings page so the user
                                            // can grant the permissions by hand; the picker is not
                                            // reopened on return.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model,
                                           ArrayList<String> models) {
        // Only the grid changes here; picList is rebuilt from the grid on the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model,
                                     ArrayList<String> models) {

        // Previews the current grid with every photo marked selected; the selection that comes
        // back replaces the grid in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity).previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(nine_photo.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int
            toPosition,
                                         ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {
        // Photos taken with the camera are saved in this folder on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity).cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()).selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh pick needs RESULT_OK, while the preview branch below runs for any result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = new ArrayList<String>();
            photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> data2 = nine_photo.getData();
            // Removing then re-adding deduplicates: grid [a,b] plus picked [b,c] becomes [a,b,c],
            // with re-picked items moved to the end.
            data2.removeAll(photos);
            data2.addAll(photos);
            nine_photo.setData(data2);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Same two-step decode as encode, but returns the sampled bitmap and logs its sizes before and
     * after.
     */
    public Bitmap bitmap(String string) {

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        bitmap = BitmapFactory.decodeFile(string, options);
        Log.i("wechat", "压缩前图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());

        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(string, options1);
        Log.i("wechat", "压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * While a field's text can scroll, the parent is told not to take the drag, and it gets
     * touches back on ACTION_UP; returning false lets the EditText still handle the touch for
     * cursor and focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // With text 600 high and a visible height of 280, the difference is 320, so scrollY 0
        // gives true because 0 < 319; shorter text gives a negative difference and false at
        // scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
