/*
 * Shows the sign-up form for one activity passed in the "bean" intent extra, builds its fields
 * from a form definition fetched from the server, and submits the answers. onCreate starts
 * getForm, whose response goes to addView, which fills form_root and the parallel lists
 * editTextList, imageViewList and imagetags. Each image row runs a chain: selectcover picks or
 * shoots a photo, startPhotoZoom crops it with the row index as request code, onActivityResult
 * matches that code to the row and calls uploadPic, and the returned path is stored in imagetags.
 * The submit button runs checkdata, which calls dosubmit only when the name, phone, every text
 * field and every image path are filled.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.active.ActiveBeanNew;
import com.belvaren.yangqu.model.active.ActiveFormBean;
import com.belvaren.yangqu.model.active.ActiveFormListEntity;
import com.belvaren.yangqu.model.active.EdittextBean;
import com.belvaren.yangqu.model.active.ImageUrlBean;
import com.belvaren.yangqu.model.active.ImageUrlEntity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.CipherUtils;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each image row's position in imageViewList doubles as its crop request code, so a crop result
 * can be routed back to that row and to the matching imagetags entry.
 */
public class FabuDetailActivity extends ToolBarActivity {
    /**
     * One file reused for every image row: each crop result is rewritten here before upload, so it
     * holds only the latest image.
     */
    private final String IMAGE_FILE_NAME = "huodongcover.jpg";    //封面图片文件
    /**
     * 0x1C3 is 451, far above the small row indexes used as Durban request codes, so
     * onActivityResult can tell camera results apart from crop results.
     */
    private static final int CAMERA_REQUEST_CODE = 0X01C3;
    /**
     * Request code for the system crop started by startPhotoZoom(Uri).
     */
    private static final int RESULT_REQUEST_CODE = 0X01C4;         //剪裁结果
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * Path of the most recent cropped image returned by Durban.
     */
    private String photourl;
    private File imgFile;
    /**
     * Activity being joined, read from the "bean" extra; its id is sent as aid with every request
     * and its title fills the toolbar.
     */
    private ActiveBeanNew bean;
    @BindView(R.id.active_name)
    EditText active_name;
    @BindView(R.id.active_phone)
    EditText active_phone;
    /**
     * Text, textarea and number fields in form order; each entry holds its EditText, display name
     * and tag, and the tag comes from the form item's flag and becomes the JSON key.
     */
    private List<EdittextBean> editTextList;
    @BindView(R.id.submitbu)
    TextView submitbu;
    @BindView(R.id.form_root)
    LinearLayout form_root;
    /**
     * Image views of the file rows, in the same order as imagetags; a view's index here is the
     * request code for its crop.
     */
    private List<ImageView> imageViewList;
    private ImageView select_cover;
    /**
     * Menu labels; in selectcover, index 0 opens the gallery picker and index 1 opens the camera.
     */
    private String[] items = {"选择本地图片", "拍照"};
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @Override
    public int setMyContentView() {
        return R.layout.layout_fabu_active_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        setTopShadowVisiable(false);
        imgFile = getImgPath();
        // The launching intent must carry an ActiveBeanNew under "bean", because it is used
        // immediately for the title and later for every request.
        bean = (ActiveBeanNew) getIntent().getSerializableExtra("bean");
        title_toolbar.setText("参加" + bean.getTitle());
        // Fires the asynchronous form request; fields appear only after it returns, so the submit
        // button can be pressed before they exist.
        getForm();
        submitbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkdata();
            }
        });
    }
    /**
     * Checks the name, the phone, each form text field and each image row, in that order, toasting
     * the first empty one and stopping there; only when all pass does it submit. Example: with the
     * name filled and the phone empty, only the phone toast shows, even if other fields are empty
     * too.
     */
    private void checkdata() {
        if (TextUtils.isEmpty(active_name.getText().toString())) {
            TUtils.toast("姓名不能为空");
        } else if (TextUtils.isEmpty(active_phone.getText().toString())) {
            TUtils.toast("电话不能为空");
        } else {
            // Null until getForm succeeds, so pressing submit before the form loads does nothing.
            if (editTextList == null) {
                return;
            }
            for (int i = 0; i < editTextList.size(); i++) {
                if (TextUtils.isEmpty(editTextList.get(i).getEditText().getText().toString())) {
                    TUtils.toast(editTextList.get(i).getName() + "不能为空");
                    return;
                }
            }
            // An image counts as chosen only after uploadPic has stored its server path, so a row
            // whose image was picked but not yet uploaded still fails here.
            for (int i = 0; i < imagetags.size(); i++) {
                if (TextUtils.isEmpty(imagetags.get(i).getUrl())) {
                    TUtils.toast(imagetags.get(i).getName() + "未选择");
                    return;
                }
            }
            dosubmit();
        }
    }
    /**
     * Sends the same identifying parameters as getForm plus name, phone and extra_con, a JSON
     * object holding the form answers; on success the screen closes with result code 1911.
     */
    private void dosubmit() {
        LogUtils.i("init", "getform:" + bean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("name", active_name.getText().toString());
        map.put("phone", active_phone.getText().toString());
        // Builds the JSON by hand: text values go through JSONObject.quote, which adds the quotes
        // and escapes special characters, while tags and image paths are written between plain
        // quotes. Every entry except the last in each list ends with a comma. Example: text tags a
        // and b with values x and y, plus image tag c with path p, give {"a":"x","b":"y","c":"p"};
        // with no fields at all the result is {}.
        StringBuffer sb = new StringBuffer();
        {
            sb.append("{");
            if (editTextList.size() > 0) {
                for (int i = 0; i < editTextList.size() - 1; i++) {
                    sb.append("\"" + editTextList.get(i).getTag() + "\"" + ":" + JSONObject.quote(editTextList.get(i).getEditText().getText().toString()) + ",");
                }
                sb.append("\"" + editTextList.get(editTextList.size() - 1).getTag() + "\"" + ":" + JSONObject.quote(editTextList.get(editTextList.size() - 1).getEditText().getText().toString()));
            }
            if (imagetags.size() > 0) {
                // The separating comma is needed only when text entries come before the image
                // entries.
                if (editTextList.size() > 0) {
                    sb.append(",");
                }
                for (int i = 0; i < imagetags.size() - 1; i++) {
                    sb.append("\"" + imagetags.get(i).getTag() + "\"" + ":\"" + imagetags.get(i).getUrl() + "\",");
                }
                sb.append("\"" + imagetags.get(imagetags.size() - 1).getTag() + "\":\"" + imagetags.get(imagetags.size() - 1).getUrl() + "\"");
            }

            sb.append("}");
        }
        LogUtils.e("jsonurl:" + sb.toString());
        map.put("extra_con", sb.toString());
        Factory.provideHttpService().submitApplyInfo(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superEntity) {
                        LogUtils.i("gettab filter code:" + superEntity.code);
                        if ("200".equals(superEntity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        TUtils.toast(emptyEntity.message);
                        // The caller receives result code 1911 only after an accepted submit.
                        if ("200".equals(emptyEntity.code)) {
                            setResult(1911);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are only logged; no message reaches the user.
                        LogUtils.i("get huodongtabs throwable:" + throwable.toString());
                    }
                });
    }

    /**
     * Upload slots for the file rows, parallel to imageViewList; each url stays empty until that
     * row's upload succeeds.
     */
    private List<ImageUrlBean> imagetags;

    /**
     * Requests the form definition for this activity; siteid is fixed to "1", device identifies
     * the phone, and uid is added only for a logged-in user.
     */
    private void getForm() {
        LogUtils.i("init", "getform:" + bean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the views are built.
        Factory.provideHttpService().getActiveForm(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superEntity) {
                        LogUtils.i("gettab filter code:" + superEntity.code);
                        if ("200".equals(superEntity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveFormListEntity>() {
                    @Override
                    public void call(ActiveFormListEntity formBeen) {
                        // The three lists are created only once the form has loaded. Until then
                        // checkdata returns early, and dosubmit and onActivityResult would meet
                        // null lists if they ran.
                        editTextList = new ArrayList<>();
                        imageViewList = new ArrayList<>();
                        imagetags = new ArrayList<>();
                        addView(formBeen.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("get huodongtabs throwable:" + throwable.toString());
                    }
                });
    }

    /**
     * Turns each form item into a row in form_root, in the server's order; input, textarea and
     * number rows feed editTextList, while file rows feed imageViewList and imagetags. A null list
     * adds nothing.
     */
    private void addView(List<ActiveFormBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                switch (data.get(i).getType()) {
                    case "input":
                        View view = View.inflate(this, R.layout.layout_form_input, null);
                        TextView tv = (TextView) view.findViewById(R.id.lefttv);
                        tv.setText(data.get(i).getName());
                        EditText et = (EditText) view.findViewById(R.id.rightet);
                        et.setHint("请输入" + data.get(i).getName());
                        EdittextBean bean = new EdittextBean();
                        bean.setEditText(et);
                        // The item's flag becomes the key of this answer in extra_con.
                        bean.setTag(data.get(i).getFlag());
                        bean.setName(data.get(i).getName());
                        editTextList.add(bean);
                        form_root.addView(view);
                        break;
                    case "file":
                        View viewimg = View.inflate(this, R.layout.layout_form_selectpic, null);
                        ImageView imageView = (ImageView) viewimg.findViewById(R.id.select_cover);
                        TextView tvimg = (TextView) viewimg.findViewById(R.id.select_cover_tv);
                        tvimg.setText(data.get(i).getName());
                        ImageUrlBean imagebean = new ImageUrlBean();
                        imagebean.setTag(data.get(i).getFlag());
                        imagebean.setName(data.get(i).getName());
                        // imagetags and imageViewList are appended in the same case, so the n-th
                        // file row sits at index n in both lists.
                        imagetags.add(imagebean);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index is looked up at click time; with two file rows, the
                                // second view yields 1, which becomes its crop request code.
                                selectcover(imageViewList.indexOf(imageView));
                            }
                        });
                        imageViewList.add(imageView);
                        form_root.addView(viewimg);
                        break;
                    case "textarea":
                        View view1 = View.inflate(this, R.layout.layout_form_inputarea, null);
                        TextView tv1 = (TextView) view1.findViewById(R.id.top_text);
                        tv1.setText(data.get(i).getName());
                        EditText et1 = (EditText) view1.findViewById(R.id.content_et);
                        et1.setHint("请输入" + data.get(i).getName());
                        EdittextBean bean1 = new EdittextBean();
                        bean1.setEditText(et1);
                        bean1.setTag(data.get(i).getFlag());
                        bean1.setName(data.get(i).getName());
                        editTextList.add(bean1);
                        form_root.addView(view1);
                        break;
                    case "number":
                        View viewnum = View.inflate(this, R.layout.layout_form_input, null);
                        TextView tvnum = (TextView) viewnum.findViewById(R.id.lefttv);
                        tvnum.setText(data.get(i).getName());
                        EditText etnum = (EditText) viewnum.findViewById(R.id.rightet);
                        etnum.setHint("请输入" + data.get(i).getName());
                        // Input type 2 is the platform's number class, so the keyboard offers
                        // digits.
                        etnum.setInputType(2);    //数字输入
                        EdittextBean numberbean = new EdittextBean();
                        numberbean.setEditText(etnum);
                        numberbean.setTag(data.get(i).getFlag());
                        numberbean.setName(data.get(i).getName());
                        editTextList.add(numberbean);
                        form_root.addView(viewnum);
                        break;

                    case "checkbox":
                        break;

                    case "radio":
                        break;

                }
            }
        }
    }

    /**
     * Chooses a storage directory and returns the cover file in its cyol subfolder: external
     * storage when mounted, the app cache when storage is not mounted but removable, and external
     * storage otherwise. The directory is created if missing, and the file itself comes from
     * App.getFile.
     */
    public File getImgPath() {
        String storageState = Environment.getExternalStorageState();        //判断SD卡
        File fileDir;
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            fileDir = Environment.getExternalStorageDirectory();
        } else if (Environment.isExternalStorageRemovable()) {
            fileDir = activity.getApplicationContext().getCacheDir();
        } else {
            fileDir = Environment.getExternalStorageDirectory();
        }

        if (fileDir != null) {
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        File cover = App.getFile(fileDir.getAbsolutePath()
                + File.separator + "cyol" + File.separator + IMAGE_FILE_NAME);
        return cover;
    }


    /**
     * 处理拍照与裁剪结果：展示裁剪后的图片，写入imgFile并上传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for CAMERA_REQUEST_CODE go to the system crop on imgFile; every other code is
        // compared with the image row indexes.
        if (requestCode == CAMERA_REQUEST_CODE) {   //调用照相机返回图片文件
            startPhotoZoom();
        } else {
            for (int i = 0; i < imageViewList.size(); i++) {
                // A Durban crop started for row i returns with request code i. Example: the third
                // image row uses code 2, so only iteration 2 shows and uploads the image.
                if (requestCode == i) {
                    // A cancelled crop returns no data, which leaves the row unchanged.
                    if (data == null) {
                        return;
                    }
                    photourl = Durban.parseResult(data).get(0);
                    // Shows the cropped image in the matching row, with default_bg as a
                    // placeholder while it loads.
                    Glide.with(activity).load(photourl).placeholder(getResources().getDrawable(R.drawable.default_bg)).dontAnimate().into(imageViewList.get(i));//选择图片后展示该图片
                       if (!TextUtils.isEmpty(photourl)) {
                        // Decodes the cropped file, writes it as PNG into imgFile, and uploads the
                        // bitmap for row i.
                        Bitmap bitmap = BitmapFactory.decodeFile(photourl);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(imgFile));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        LogUtils.e("avatar", CipherUtils.base64Encode(bitmap));
                        uploadPic(bitmap, i);
                    }
                }
            }
        }
    }

    /**
     * Uploads the bitmap as a Base64 string under "file"; the returned path is stored in imagetags
     * at index i, and that is what lets checkdata accept the row. A later reply for the same row
     * overwrites the earlier path.
     */
    private void uploadPic(Bitmap bitmap, final int i) {
        LogUtils.i("init", "uploadpic");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("file", CipherUtils.base64Encode(bitmap));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().uploadPicForActive(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        LogUtils.i("upload img code:" + entity.code);
                        // Non-200 replies are dropped, so the row keeps its previous path, or
                        // none.
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageUrlEntity>() {
                    @Override
                    public void call(ImageUrlEntity imageUrlEntity) {
                        LogUtils.e(imageUrlEntity.data.getPath());
                        imagetags.get(i).setUrl(imageUrlEntity.data.getPath());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("upload image throwable:" + throwable.toString());
                    }
                });
    }


    /**
     * Shows a two-item menu for the image row at imgposition and starts either the gallery picker
     * or the camera; both routes pass the chosen image to the Durban crop with imgposition as the
     * request code. The menu closes after either choice.
     */
    private void selectcover(final int imgposition) {
        new QMUIDialog.MenuDialogBuilder(activity).addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:   //选择本地图片
                        Widget widget = Widget.newLightBuilder(activity)
                                .title("选择图片") // Title.
                                .statusBarColor(Color.WHITE) // StatusBar color.
                                .toolBarColor(Color.WHITE) // Toolbar color.
                                .navigationBarColor(Color.WHITE) // NavigationBar color.
                                .mediaItemCheckSelector(Color.BLUE, Color.GREEN) // Photo or video seletor.
                                .bucketItemCheckSelector(Color.RED, Color.YELLOW) // Bucket seletor.
                                .buttonStyle( // Button style.
                                        Widget.ButtonStyle.newLightBuilder(activity)
                                                .setButtonSelector(Color.WHITE, Color.WHITE) // Button seletor.
                                                .build()
                                )
                                .build();
                        // Only one image can be picked despite multipleChoice, since selectCount
                        // is 1, so result.get(0) is that file. The grid has three columns and lets
                        // the user take a photo from it.
                        Album.image(activity) // Image selection.
                                .multipleChoice()
                                .widget(widget)
                                .requestCode(200)
                                .camera(true)
                                .columnCount(3)
                                .selectCount(1)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        startPhotoZoom(result.get(0).getPath(), imgposition);
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {

                                    }
                                }).start();
                        break;
                    case 1:   //拍照
                        // The captured photo's path goes straight to the crop, tagged with the
                        // same row index.
                        Album.camera(activity)
                                .image() // Image capture.
                                .requestCode(imgposition)
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        LogUtils.e("string--" + result);
                                        startPhotoZoom(result, imgposition);
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        TUtils.toast("取消");
                                    }
                                }).start();
                        break;
                }
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * 使用Durban裁剪图片
     *
     * @param pic  原图地址
     * @param code 请求码
     */
    public void startPhotoZoom(String pic, int code) {
        // Crops one image to a square of at most 200 by 200 pixels at quality 90; the code passed
        // in comes back as requestCode in onActivityResult, where it selects the image row.
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .inputImagePaths(pic)
                .maxWidthHeight(200, 200)
                .aspectRatio(1f, 1f)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(code)
                .start();
    }


    /**
     * 调用系统剪裁
     */
    public void startPhotoZoom() {
        // Used after a camera result: opens the system crop on imgFile.
        Uri uri = Uri.fromFile(imgFile);
        startPhotoZoom(uri);
    }

    /**
     * 调用系统剪裁
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null uri starts nothing.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            // Asks the crop app to return the 320 by 320 square as data in the result intent,
            // which comes back under RESULT_REQUEST_CODE.
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
        }
    }

}
