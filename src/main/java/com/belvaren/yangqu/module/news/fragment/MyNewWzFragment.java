/*
 * Collects a question for a chosen department: a title, content, phone and location fields, a
 * public/private switch and a grid of photos. On submit it requires a logged-in user, a
 * department, a title and content. If the grid has photos, each one is downsampled, JPEG-encoded
 * and Base64-encoded, and all are sent in one upload whose returned names fill picList before the
 * question is posted; with no photos the question is posted directly. The department arrives as an
 * EventBus event from the selection screen, and photos come back through onActivityResult from the
 * picker and preview screens. The fragment registers with the bus in onCreate and unregisters in
 * onDestroy.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.SelecteBumenEvent;
import com.belvaren.yangqu.module.wenzheng.SelectBumenActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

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

/*
我要问政
 */
public class MyNewWzFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.et_title_id)
    EditText etTitleId;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_location)
    EditText tv_location;
    @BindView(R.id.et_content_id)
    EditText etContentId;
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    @BindView(R.id.goto_select_bumen)
    RelativeLayout goto_select_bumen;
    @BindView(R.id.selected_bumen_tv)
    TextView selected_bumen_tv;
    @BindView(R.id.togglebutton_wz)
    ToggleButton togglebutton_wz;
    @BindView(R.id.btn_commit)
    Button send_tool_bar;
    //部门Id
    private String selected_bumen_id = "-1";
    /**
     * Request codes that onActivityResult uses to tell the picker result (RC_CHOOSE_PHOTO) from
     * the preview result (RC_PHOTO_PREVIEW).
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private String title;
    private String content;
    private String[] pic;
    /**
     * Sent as the "ispublic" parameter; the switch listener sets it to "1" or "0", and "1" is sent
     * if the switch is never touched.
     */
    private String ispublic = "1";
    /**
     * Image names returned by a successful upload, which sendWenzheng joins into the "pic"
     * parameter; it is emptied after a successful post.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * A location result is accepted only when it has this request code and the custom result code
     * GET_LOCATION_RESULT rather than RESULT_OK.
     */
    public static final int GET_LOCATION_REQUEST = 0xC0;
    public static final int GET_LOCATION_RESULT = 0xC1;
    /**
     * checkData refuses to submit while this is true; the upload callbacks and the post's error
     * handler set it back to false.
     */
    private boolean flag = false;
    private String selected_bumen;

    /**
     * Puts the given title into the arguments bundle under the key "title".
     */
    public static MyNewWzFragment newInstance(String title) {
        MyNewWzFragment fragment = new MyNewWzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_new_wz;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Routes the grid's add, delete, click and reorder callbacks to the Delegate methods of
        // this fragment.
        nine_photo.setDelegate(this);
        togglebutton_wz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //开关状态改变
                if (isChecked) {
                    LogUtils.i("ispublic---1111-" + isChecked);
                    ispublic = "1";
                } else {
                    LogUtils.i("ispublic---0000-" + isChecked);
                    ispublic = "0";
                }
            }
        });
        goto_select_bumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoselectbumen();
            }
        });
        // Only wires the submit button; nothing is sent until it is tapped.
        getsend();
    }

    private void gotoselectbumen() {
        Intent intent = new Intent();
        // The current id is passed so the selection screen can mark it; the default "-1" is not
        // empty, so the extra is put even before any choice.
        if (!TextUtils.isEmpty(selected_bumen_id)) {
            intent.putExtra("selected_id", selected_bumen_id);
        }
        intent.setClass(activity, SelectBumenActivity.class);
        // Started without a result code because the choice comes back as a SelecteBumenEvent, not
        // through onActivityResult.
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so a destroyed fragment no longer receives
        // department events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void getsend() {
        send_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login before any validation or upload.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    // Title and content are copied into fields here because checkData and
                    // sendWenzheng read the fields, not the views.
                    title = etTitleId.getText().toString();
                    content = etContentId.getText().toString();
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        // With photos the post waits for the upload, whose success callback calls
                        // sendWenzheng; without photos it is posted at once with whatever picList
                        // holds.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhoto();
                        } else {
                            sendWenzheng();
                        }
                    }
                }
            }
        });
    }

    private void sendWenzheng() {
        // Joins names with a trailing comma: ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg,", and an empty
        // list gives "".
        String image = "";
        for (int i = 0; i < picList.size(); i++) {
            image += picList.get(i) + ",";
        }
        Map<String, String> params = new HashMap<>();
        // Without a user the login screen is opened, and the parameters are still built and sent
        // without a uid.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        params.put("title", title);
        params.put("content", content);
        params.put("ispublic", ispublic);
        params.put("pic", image);
        params.put("department_id", selected_bumen_id);
        LogUtils.i("ispublic----" + ispublic);
        Factory.provideHttpService4()
                .sendWenZheng(params)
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
                    public void call(BaseEntity entity) {
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // The code is compared as the string "200". On success the title, content,
                        // phone, picList and grid are cleared, while the department, location and
                        // switch keep their values.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.message);
                            etTitleId.setText("");
                            etContentId.setText("");
                            tv_phone.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Clears the busy flag and closes the dialog so the user can submit again.
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    private boolean checkData() {
        // Checks run in a fixed order: department, title, content, then the busy flag; the first
        // failure shows its toast and returns false.
        if (!TextUtils.isEmpty(selected_bumen_id) && !"-1".equals(selected_bumen_id)) {
            if (StringUtils.isEmpty(title)) {
                TUtils.toast("标题不能为空");
                return false;
            }
            if (StringUtils.isEmpty(content)) {
                TUtils.toast("内容不能为空");
                return false;
            }
            if (flag) {
                TUtils.toast("正在上传");
                return false;
            }
        } else {
            TUtils.toast("请选择部门");
            return false;
        }


        return true;
    }


    private void uploadPhoto() {
        String filed = "";
        Map<String, String> map = new HashMap<>();
        // Each photo is encoded in grid order and joined with commas, so two photos give "A,B,"
        // before the trim below.
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            filed += encode(nine_photo.getData().get(i)) + ",";
        }
        // Drops the trailing comma: "A,B," becomes "A,B". This assumes at least one photo, which
        // the caller checks before calling.
        filed = filed.substring(0, filed.length() - 1);
        map.put("bpic", filed);
        // Sent with the encoded images as a fixed "1".
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));

        Factory.provideHttpService4()
                .uploadPic(ParamUtils.getRequestParam(map))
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
                        // The busy flag is cleared as soon as any upload response arrives.
                        flag = false;
                        if ("200".equals(userEntity.code)) {
                            // The server returns the stored image names as one comma-joined
                            // string. They replace the contents of picList, so a failed post
                            // followed by a resubmit does not add the same names again.
                            String images = (String) userEntity.data;
                            pic = images.split(",");
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            // The dialog stays open here; sendWenzheng's callbacks close it after
                            // the post.
                            sendWenzheng();
                        } else {
                            // On a non-200 code nothing is posted, so the dialog is closed here.
                            disMissDialog();
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An upload error closes the dialog without a toast, unlike a failed post.
                        flag = false;
                        disMissDialog();
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 传入图片的路径编码图片
     */
    private String encode(String mPath) {
        // The path must decode to a bitmap, because the size log reads from the result; this first
        // full-size decode is used only for that log.
        Bitmap bitMap = BitmapFactory.decodeFile(mPath);

        LogUtils.i("bit-------压缩后图片的大小" + bitMap.getByteCount() / 1024 / 1024
                + "M宽度为" + bitMap.getWidth() + "高度为"
                + bitMap.getHeight());
        // 尺寸压缩倍数,值越大，图片尺寸越小
        BitmapFactory.Options h_opts = new BitmapFactory.Options();
        // A sample size of 3 reduces each side roughly threefold, and the decoder may round it
        // down to 2. For example, 4000x3000 becomes 2000x1500 at an effective 2.
        h_opts.inSampleSize = 3;
        bitMap = BitmapFactory.decodeFile(mPath, h_opts);
        LogUtils.i("bit-------压缩后图片的大小" + bitMap.getByteCount() / 1024 / 1024
                + "M宽度为" + bitMap.getWidth() + "高度为"
                + bitMap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps as much JPEG detail as possible. Base64.DEFAULT also breaks the output
        // into lines, so the joined upload string contains line breaks.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String result = Base64.encodeToString(b, Base64.DEFAULT);
        return result;
    }

    /**
     * Base64-encodes the raw file bytes without decoding or resizing, using available() as the
     * buffer size.
     */
    public static String imageToBase64(String path) {
        InputStream is;
        byte[] data = null;
        String result = null;
        try {

            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        result = Base64.encodeToString(data, Base64.DEFAULT);
        return result;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // RxPermissions emits one boolean for the request, true only when both camera and storage
        // are granted.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    MyNewWzFragment.this.choicePhotoWrapper();
                } else {
                    // On denial a dialog offers to open this app's system details page, where the
                    // user can grant the permissions.
                    new AlertDialog.Builder(activity).setTitle("应用缺少相机权限,请授权").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes here; picList is unaffected until the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current grid list is passed as both the previewed and the selected photos, and the
        // result comes back under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(nine_photo.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");

        TUtils.toast("选择图片");

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false) // 滚动列表时是否暂停加载
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen paths are first removed from the grid's list and then appended, so a photo
        // picked again moves to the end instead of appearing twice.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = new ArrayList<>();
            ArrayList<String> photos = new ArrayList<>();
            selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            photos = nine_photo.getData();
            photos.removeAll(selectedPhotos);
            photos.addAll(selectedPhotos);
            nine_photo.setData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview's selection replaces the whole grid, dropping photos deselected there;
            // this branch does not check the result code.
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));

        } else if (resultCode == GET_LOCATION_RESULT && requestCode == GET_LOCATION_REQUEST) {
            tv_location.setText(data.getStringExtra("location"));
        }
    }


    //图片压缩
    public Bitmap bitmap(String filepath) {
        Bitmap bm;
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = 1;
        Bitmap bmp = BitmapFactory.decodeFile(filepath, options1);
        Log.i("wechat", "压缩前图片的大小" + (bmp.getByteCount() / 1024 / 1024)
                + "M宽度为" + bmp.getWidth() + "高度为" + bmp.getHeight());

        // 尺寸压缩倍数,值越大，图片尺寸越小
        BitmapFactory.Options h_opts = new BitmapFactory.Options();
        h_opts.inSampleSize = 3;
        bm = BitmapFactory.decodeFile(filepath, h_opts);
        Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024) + "M宽度为"
                + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }

    @Subscribe
    public void onEventMainThread(SelecteBumenEvent event) {
        LogUtils.e("selectedebumen:" + event.getBumenBean().getDepartment_name());
        // An empty department name is ignored, so both the label and selected_bumen_id keep the
        // earlier choice.
        if (!TextUtils.isEmpty(event.getBumenBean().getDepartment_name())) {
            selected_bumen_tv.setText(event.getBumenBean().getDepartment_name());
            this.selected_bumen_id = event.getBumenBean().getId();
        }

    }

}
