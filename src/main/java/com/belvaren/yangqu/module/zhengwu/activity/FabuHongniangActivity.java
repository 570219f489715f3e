/*
 * Collects a matchmaking post (title, content, name, phone, gender, age, interests, job and up to
 * the photo grid's limit of pictures) and submits it to the server. The commit click checks that a
 * user is logged in, copies every input into fields and validates title and content. If the grid
 * holds photos, uploadPhoto sends them first as Base64 JPEG text and its success callback calls
 * sendBeeBar with the returned image names; otherwise sendBeeBar posts straight away. The grid's
 * delegate callbacks ask for camera and storage permission, then open the picker or preview
 * screens, whose results come back through onActivityResult. A touch listener lets the two
 * multi-line fields scroll inside their scrolling parent.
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
 * 发布晚报红娘
 */
public class FabuHongniangActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate ,View.OnTouchListener{

    /**
     * Request codes that tell onActivityResult whether a result came from the picker or from the
     * preview screen.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Holds the split result of the upload response and is only used to refill picList.
     */
    private String[] pic;
    @BindView(R.id.et_title_id)
    EditText et_title_id;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.et_name_id)
    EditText et_name_id;
    @BindView(R.id.et_phone_id)
    EditText et_phone_id;
    @BindView(R.id.et_sex_id)
    TextView et_sex_id;
    @BindView(R.id.et_age_id)
    EditText et_age_id;
    @BindView(R.id.et_work_id)
    EditText et_work_id;
    @BindView(R.id.et_interest_id)
    EditText et_interest_id;
    @BindView(R.id.et_content_id)
    EditText et_content_id;
    @BindView(R.id.ll_sex_id)
    LinearLayout ll_sex_id;

    /**
     * Snapshot of the form taken in doclick; checkData and sendBeeBar read these fields, not the
     * views, so they must be filled first. ispublic is only logged.
     */
    private String title, content, ispublic = "1", name, phone, sex, age, interest, work;
    /**
     * Server-side image names from a successful upload; sendBeeBar joins them into the photoes
     * parameter, and they are cleared after a successful post and before a new upload's names are added.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private boolean flag;
    private String[] items_sex = {"男", "女"};
    /**
     * Gender code sent as "gender": choosing item 0 of items_sex sets "1" and item 1 sets "0",
     * while "2" is sent if no choice is ever made.
     */
    private String sexType = "2";
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;//九宫格控件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuhongniang;
    }

    /**
     * Sets the toolbar title, opens the gender chooser from the whole sex row, and hooks the
     * scroll-aware touch handler onto the title and content fields.
     */
    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("晚报红娘");
        ll_sex_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex();
            }
        });
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    /**
     * Registering this activity as delegate routes the grid's add, delete, preview and reorder
     * events to the callbacks below.
     */
    @Override
    public void initData() {
        nine_photo.setDelegate(this);
    }

    /**
     * Commit flow: with no logged-in user only the login page opens and nothing is read; otherwise
     * all inputs are copied, validated, and sent either through uploadPhoto or directly through
     * sendBeeBar.
     */
    @OnClick({R.id.tv_commit_id})
    public void doclick(View view) {
        switch (view.getId()) {
            //提交
            case R.id.tv_commit_id:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    return;
                } else {
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();
                    sex = et_sex_id.getText().toString();
                    age = et_age_id.getText().toString();
                    interest = et_interest_id.getText().toString();
                    work = et_work_id.getText().toString();

                    //内容为空
                    if (!checkData()){
                    }else{
                        TUtils.toast("正在上传");
                        // This progress dialog is closed by whichever callback ends the flow:
                        // upload failure, post response or post error.
                        showDialog();
                        if (nine_photo.getData().size() > 0) {
                            // sendBeeBar is not called here; it runs from the upload callback once
                            // the image names are known.
                            uploadPhoto();
                            return;
                        }else {
                            sendBeeBar();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the two gender options; picking one updates both the visible text and sexType, and
     * cancelling leaves both unchanged.
     */
    private void changeSex() {
        new AlertDialog.Builder(activity)
                .setTitle("修改昵称")
                .setItems(items_sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        switch (i) {
                            case 0:
                                sexType = "1";
                                et_sex_id.setText("男");
                                break;
                            case 1:
                                sexType = "0";
                                et_sex_id.setText("女");
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Builds the post request from the field snapshot and picList; each name is followed by a
     * comma, so ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg," and an empty list gives "".
     */
    private void sendBeeBar() {
        String images = "";
        for (int i = 0; i < picList.size(); i++) {
            images = images + picList.get(i) + ",";
        }
        Map<String, String> params = new HashMap<>();
        // doclick has already checked the user before this point; if none is present here, the
        // login page opens and the map gets no uid entry.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        params.put("photoes", images);
        // barName and siteid are fixed values for this post type.
        params.put("barName", "MatchMaker");
        params.put("content", content);
        params.put("title", title);
        params.put("name", name);
        params.put("phone_num", phone);
        params.put("gender", sexType);
        params.put("age", age);
        params.put("interests", interest);
        params.put("job", work);
        params.put("siteid", "1");
        LogUtils.i("ispublic----" + ispublic);

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // may touch views; the filter lets every response through.
        Factory.provideHttpService().BeeBarCreat(params)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity userEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity entity) {
                        // The dialog is closed on a server response and also in the error branch.
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // Success is the string code "200"; the form, the stored names and the
                        // grid are cleared so the next post starts empty, while sexType keeps its
                        // last value.
                        if ("200".equals(entity.code)) {
                            et_name_id.setText("");
                            et_age_id.setText("");
                            et_sex_id.setText("");
                            et_interest_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);

                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing error closes the dialog and shows a failure toast;
                        // the form keeps its contents so the user can resubmit.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 校验内容
     *
     * @return
     */
    private boolean checkData() {
        // Title is checked before content, so at most one toast appears, naming the first missing
        // field.
        boolean flag = false;
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写内容");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 上传图片集合
     */
    private void uploadPhoto() {
        // Encodes every grid photo and joins them with commas; substring drops the final comma, so
        // two photos give "AAA,BBB". doclick only calls this with a non-empty grid, so at least
        // one comma is present.
        String paths = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            paths += encode(nine_photo.getData().get(i)) + ",";
        }
        paths = paths.substring(0, paths.length() - 1);
        map.put("bpic", paths);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));

        // The map goes through ParamUtils.getRequestParam before the upload call; results are
        // handled on the main thread as in sendBeeBar.
        Factory.provideHttpService().beeBarUploadPic(ParamUtils.getRequestParam(map))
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

                        // On success, data is taken as a comma-separated string of stored image
                        // names. picList is cleared first, so a second upload without a successful
                        // post replaces the names already there.
                        if ("200".equals(userEntity.code)) {
                            // The response data is cast to String and split on commas, one stored
                            // name per uploaded photo.
                            String group = (String) userEntity.data;
                            pic = group.split(",");
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            sendBeeBar();
                        } else {
                            // On failure the server's message is shown and the post is not sent.
                            disMissDialog();
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Upload errors end the flow here without calling sendBeeBar, so no post
                        // is made.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("上传失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * base64上传图片
     *
     * @return
     */
    private String encode(String path) {

        // This full-size decode is only used for the log line; the integer division truncates, so
        // a bitmap under 1 MB logs as 0M.
        Bitmap BitmapOrg = BitmapFactory.decodeFile(path);
        LogUtils.i("bit-------压缩后图片的大小" + BitmapOrg.getByteCount() / 1024 / 1024 + "M宽度为" + BitmapOrg.getWidth() + "高度为" + BitmapOrg.getHeight());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A sample size of 3 decodes a reduced copy, cutting width and height by about that
        // factor, so the encoded payload is much smaller than the original file.
        newOpts.inSampleSize = 3;
        Bitmap bit = BitmapFactory.decodeFile(path, newOpts);
        LogUtils.i("bit-------压缩后图片的大小" + bit.getByteCount() / 1024 / 1024 + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG at quality 100, so the size reduction comes from the sampling, not from compression
        // quality.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT output contains line breaks; the server receives this text as one
        // comma-joined "bpic" value.
        String imge = Base64.encodeToString(bytes, Base64.DEFAULT);
        return imge;
    }

    /**
     * Reads the file's raw bytes without decoding or resizing, using in.available() as the buffer
     * length; on IOException data stays null and is still passed to Base64.encodeToString.
     */
    public static String imageToBase64(String path) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Before opening the picker, both camera and storage permissions are requested; granted is
     * true only when both are given.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        RxPermissions.getInstance(activity)
                .request( Manifest.permission.CAMERA,  Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // On refusal the dialog offers to open this app's system settings
                            // page, where the user can grant the permissions by hand.
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The package-scheme Uri makes
                                            // ACTION_APPLICATION_DETAILS_SETTINGS open the details
                                            // page for this app specifically.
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

    /**
     * Removing by position updates the grid, and so the list that doclick and uploadPhoto later
     * read.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        nine_photo.removeItem(position);
    }

    /**
     * Opens the preview with the current paths as both the shown and the selected set; the user's
     * final selection comes back under RC_PHOTO_PREVIEW.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * Reordering needs no extra work here; uploadPhoto reads the grid's data when it runs.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    /**
     * Photos taken with the camera are written to this folder on external storage, which is why
     * the add callback asks for storage permission first.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
TUtils.toast("选择图片");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // removeAll before addAll keeps paths unique and moves re-picked ones to the end: current
        // [a,b,c] plus picked [b,d] gives [a,c,b,d].
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = new ArrayList<>();
            ArrayList<String> morePhotos = new ArrayList<String>();
            morePhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> currentPhotos = nine_photo.getData();
            currentPhotos.removeAll(morePhotos);
            currentPhotos.addAll(morePhotos);
            nine_photo.setData(currentPhotos);

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }
    /**
     * Repeats encode's two decodes and returns the reduced bitmap instead of Base64 text, logging
     * both sizes under the "wechat" tag.
     */
    public Bitmap bitmap(String path) {

        BitmapFactory.Options options_ = new BitmapFactory.Options();
        options_.inSampleSize = 1;

        Bitmap BitmapOrg = BitmapFactory.decodeFile(path, options_);
        Log.i("wechat", "压缩前图片的大小" + (BitmapOrg.getByteCount() / 1024 / 1024) + "M宽度为" + BitmapOrg.getWidth() + "高度为" + BitmapOrg.getHeight());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inSampleSize = 3;
        Bitmap bit = BitmapFactory.decodeFile(path, newOpts);
        Log.i("wechat", "压缩后图片的大小" + (bit.getByteCount() / 1024 / 1024) + "M宽度为" + bit.getWidth() + "高度为" + bit.getHeight());

      return bit;

    }

    /**
     * While a field's text can scroll, the parent is asked not to intercept the gesture so the
     * drag scrolls the text; ACTION_UP releases that. Returning false lets the EditText still
     * handle the touch itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 判断view是否可以上下滚动
     * @param editText
     * @return
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText. getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of exactly zero means the text fills the visible area exactly, so there is
        // nothing to scroll.
        if(scrollDifference == 0) {
            return false;
        }

        // Content 600 px tall in a 400 px area gives 200, and any scrollY from 0 to 200 returns
        // true; content 300 px in 400 px gives -100 and scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
