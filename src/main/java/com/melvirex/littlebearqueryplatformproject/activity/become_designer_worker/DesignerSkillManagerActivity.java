/*
 * Loads, edits and saves a designer's skill profile. On create it fetches the current application,
 * provider profile, certificate list, selected skills and code dictionaries from the server, and
 * shows them. The user then changes each part through child screens, bottom dialogs and a camera
 * or gallery crop-and-upload pipeline. Those results come back through onActivityResult and
 * through handler3 messages, and each one updates the shared fields apply, provider, roomSkills,
 * styleSkills and certificates. The save button checks those fields and posts them together as one
 * DataEntity, so loadSkillInfo must have succeeded before a save can go through.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.BudgetSheetTitleActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.GoodAtTypeActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyCerficateImgAdapter;
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.SkillMsgGridItemAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.UpLoadImgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ApplysEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderDesignerSkill;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllSkillManagerCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectPicDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectWorkerYearDialog;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayoutSingleLine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 设计师 技能信息 管理界面
 */
public class DesignerSkillManagerActivity extends BaseActivity {

    @BindView(R.id.skill_style_tagcloutlayout)
    TagCloudLayoutSingleLine skillStyleTagcloutlayout;
    @BindView(R.id.skill_save_btn)
    FrameLayout skillSaveBtn;
    @BindView(R.id.tagcloutlayout)
    TagCloudLayoutSingleLine tagcloutlayout;
    @BindView(R.id.skill_style_tv)
    TextView skillStyleTv;
    @BindView(R.id.skill_apperince_layout)
    LinearLayout skillApperinceLayout;
    @BindView(R.id.img_grid_layout)
    NoScrollGridview imgGridLayout;
    @BindView(R.id.skill_apperince_layout_tv)
    TextView skillApperinceLayoutTv;
    @BindView(R.id.skill_adept_type_layout)
    LinearLayout skillAdeptTypeLayout;
    @BindView(R.id.skill_adept_style_layout)
    LinearLayout skillAdeptStyleLayout;
    @BindView(R.id.skill_school_edt)
    EditText skillSchoolEdt;
    @BindView(R.id.skill_school_major_edt)
    EditText skillSchoolMajorEdt;
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;

    /**
     * Base file name for certificate images. The camera writes to the external storage root under
     * this name, and request code 1 reads that same file back. Saved crops get the imageIndex
     * prefix, for example "1certificate.jpg".
     */
    private static String certificateFileName = "certificate.jpg";
    /**
     * 选择图片对话框
     */
    private SelectPicDialog picDialog;
    @BindView(R.id.skill_type_tv)
    TextView skillTypeTv;
    @BindView(R.id.skill_upload_certificate_tv)
    TextView skillUploadCertificateTv;
    /**
     * Last cropped image, taken from the crop result's "data" extra in handleCropResult.
     */
    private Bitmap bitmap;
    /**
     * Prefix counter for saved crop files. It starts at 1 for each activity instance and goes up
     * by one after each upload is started, so successive crops go to 1certificate.jpg,
     * 2certificate.jpg, and so on.
     */
    private int imageIndex = 1;
    private SelectWorkerYearDialog workerYearDialog;
    @BindView(R.id.skill_date_number_tv)
    TextView skillDateNumberTv;
    @BindView(R.id.skill_date_layout)
    LinearLayout skillDateLayout;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    /**
     * Stays null until showSkillData runs. The experience editor and the save button both check
     * for null before using it.
     */
    private ApplysEntity apply;
    /**
     * Replaced by the server list in showSkillData, then grown by uploadImage and shrunk by
     * handler3 deletions; certificateImgAdapter is refreshed after each change.
     */
    private List<ProviderCertificate> certificates = new ArrayList<>();
    /**
     * Code-to-name tables from the server. They turn skill and work-year codes into display names
     * and are passed to the pickers as the full choice list.
     */
    private List<Dictionary> roomDictionaries = new ArrayList<>();
    private List<Dictionary> styleDictionaries = new ArrayList<>();
    private List<Dictionary> workYearDictionaries = new ArrayList<>();
    private MyCerficateImgAdapter certificateImgAdapter;
    private SkillMsgGridItemAdapter skillRoomAdapter;
    private SkillMsgGridItemAdapter skillStyleAdapter;
    /**
     * Selected room skills shown in tagcloutlayout. They are filled by showSkillData and replaced
     * when a result with result code 111 comes back.
     */
    private List<ProviderDesignerSkill> roomSkills = new ArrayList<>();
    /**
     * Selected style skills shown in skillStyleTagcloutlayout. They are filled by showSkillData
     * and replaced when a result with result code 112 comes back.
     */
    private List<ProviderDesignerSkill> styleSkills = new ArrayList<>();
    private Provider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initTitle and bindClickListeners because both use bound fields.
        // The data load comes last and runs asynchronously, so buttons can be tapped before data
        // arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_skill_manager);
        ButterKnife.bind(this);
        initTitle();
        bindClickListeners();
        loadSkillInfo();
    }

    /**
     * 加载技能信息
     */
    private void loadSkillInfo() {
        // An empty map serializes to "{}", so the request carries no parameters and the server
        // returns the whole profile for the logged-in user.
        Map<String, Object> list = new HashMap<>();
        String paramsJson = JSON.toJSONString(list);//各参数转JSON
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/applyDesigner",
                paramsJson, new MyResultCallback<AllSkillManagerCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network or parse failure only logs and shows a fixed toast. The fields keep
                // their empty defaults, so a later save stops at the null check.
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u52a0\u8f7d\u4fe1\u606f\u6280\u80fd\u9519\u8bef");
            }

            @Override
            public void onResponse(AllSkillManagerCallBackBean response) {
                // Status code 3 sends the user to login, 0 means success, and any other code shows
                // the server's own message.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(DesignerSkillManagerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    showSkillData(response);
                } else {
                    ToastUtils.showShortToast(DesignerSkillManagerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 展示技能信息数据
     *
     * @param bean
     */
    private void showSkillData(AllSkillManagerCallBackBean bean) {
        // Every field is replaced by the server's objects; all later edits change these instances
        // directly.
        apply = bean.getData().getApply();
        certificates = bean.getData().getCertList();
        workYearDictionaries = bean.getData().getDictList().getWorkedYears();
        roomDictionaries = bean.getData().getDictList().getGoodAtRooms();
        styleDictionaries = bean.getData().getDictList().getGoodAtStyles();
        provider = bean.getData().getProvider();

        roomSkills = bean.getData().getRoomList();
        styleSkills = bean.getData().getStyleList();

        // roomSkills drive the pair skillStyleTv/tagcloutlayout and styleSkills drive
        // skillTypeTv/skillStyleTagcloutlayout. An empty list shows the placeholder label and
        // hides the tag cloud.
        if (roomSkills.size() == 0) {
            skillStyleTv.setVisibility(View.VISIBLE);
            tagcloutlayout.setVisibility(View.GONE);
        } else {
            skillStyleTv.setVisibility(View.GONE);
            tagcloutlayout.setVisibility(View.VISIBLE);
        }
        if (styleSkills.size() == 0) {
            skillTypeTv.setVisibility(View.VISIBLE);
            skillStyleTagcloutlayout.setVisibility(View.GONE);
        } else {
            skillTypeTv.setVisibility(View.GONE);
            skillStyleTagcloutlayout.setVisibility(View.VISIBLE);
        }
        // Shows the display name for the saved work-years code. For example, a saved code "2"
        // shows the name of the dictionary entry whose code is "2". If no entry matches, the label
        // keeps its layout text.
        if (apply != null && !StrUtils.isEmpty(apply.getWorkedYears())) {
            for (int i = 0; i < workYearDictionaries.size(); i++) {
                if (apply.getWorkedYears().equals(workYearDictionaries.get(i).getCode())) {
                    skillDateNumberTv.setText(workYearDictionaries.get(i).getName());
                }
            }
        }

        // Fills each selected skill's name by matching its code against the room dictionary, with
        // a full scan for every skill. A skill whose code has no match keeps its existing name.
        for (int i = 0; i < roomSkills.size(); i++) {
            for (int j = 0; j < roomDictionaries.size(); j++) {
                if (roomSkills.get(i).getSkillCode().equals(roomDictionaries.get(j).getCode())) {
                    roomSkills.get(i).setSkillName(roomDictionaries.get(j).getName());
                }
            }
        }
        skillRoomAdapter = new SkillMsgGridItemAdapter(DesignerSkillManagerActivity.this, roomSkills);
        tagcloutlayout.setAdapter(skillRoomAdapter);

        // Does the same code-to-name fill for style skills, using the style dictionary.
        for (int i = 0; i < styleSkills.size(); i++) {
            for (int j = 0; j < styleDictionaries.size(); j++) {
                if (styleSkills.get(i).getSkillCode().equals(styleDictionaries.get(j).getCode())) {
                    styleSkills.get(i).setSkillName(styleDictionaries.get(j).getName());
                }
            }
        }
        skillStyleAdapter = new SkillMsgGridItemAdapter(DesignerSkillManagerActivity.this, styleSkills);
        skillStyleTagcloutlayout.setAdapter(skillStyleAdapter);

        // The adapter gets handler3 so that deleting a certificate can post a what=0 message
        // carrying the "url" of the removed image.
        certificateImgAdapter = new MyCerficateImgAdapter(DesignerSkillManagerActivity.this, certificates, handler3);
        imgGridLayout.setAdapter(certificateImgAdapter);
        // The resume and school fields are only filled when the server value is not empty, so the
        // layout defaults stay otherwise.
        if (!StrUtils.isEmpty(apply.getWorkResume())) {
            skillApperinceLayoutTv.setText(apply.getWorkResume());
        }

        if (!StrUtils.isEmpty(provider.getCollege())) {
            skillSchoolEdt.setText(provider.getCollege());
        }
        if (!StrUtils.isEmpty(provider.getMajor())) {
            skillSchoolMajorEdt.setText(provider.getMajor());
        }
    }

    /**
     * 初始化导航条
     */
    public void initTitle() {
        // Sets the title bar to a fixed string.
        titleLayoutTv.setText("\u6280\u80fd\u4fe1\u606f");
    }

    /**
     * 为各控件绑定监听器
     */
    public void bindClickListeners() {
        // Each view gets its own MyListener instance. They keep no state and all dispatch on the
        // view id.
        titleBackImgLayout.setOnClickListener(new MyListener());
        skillSaveBtn.setOnClickListener(new MyListener());
        skillUploadCertificateTv.setOnClickListener(new MyListener());
        skillDateLayout.setOnClickListener(new MyListener());
        skillApperinceLayout.setOnClickListener(new MyListener());
        skillAdeptStyleLayout.setOnClickListener(new MyListener());
        skillAdeptTypeLayout.setOnClickListener(new MyListener());
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // A null uri is only logged; the crop intent below is still built and started.
        if (uri == null) {
            LogUtils.logInfoWithTag("tag", "The uri is not exist.");
        }

        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 设置裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        // 返回裁剪后的图片数据
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void handleCropResult(Intent picdata) {
        // Writes the cropped bitmap as a quality-100 JPEG, reads the file back into memory,
        // Base64-encodes it and uploads it. Any exception along the way, including a missing
        // "data" extra, is caught and shown as a fixed toast.
        try {
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                this.bitmap = extras.getParcelable("data");
                Environment.getExternalStorageState();
                /** 保存图片类文件的目录路径 **/
                File path = new File("/sdcard/xxgj/");
                path.mkdirs();// 创建文件夹
                // With imageIndex 3 this gives "3certificate.jpg" inside the same folder.
                String fileName1 = imageIndex + certificateFileName;

                String pathName1 = "/sdcard/xxgj/" + fileName1;
                File file = new File(pathName1);// 文件路径
                String base64 = "";
                // An old file with the same name is deleted and re-created, so each crop starts
                // from an empty file.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                OutputStream stream = new FileOutputStream(file);
                FileInputStream inputStream = null;
                try {
                    // tag records whether compress succeeded; it is only used to decide whether to
                    // flush.
                    boolean tag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    inputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at end of file, which ends the loop. The file is copied in
                    // 1024-byte chunks.
                    while ((count = inputStream.read(buffer)) >= 0) {
                        bos.write(buffer, 0, count);
                    }
                    byte[] data = bos.toByteArray();
                    // Base64.DEFAULT wraps the output with line breaks, and that wrapped text is
                    // what goes into the "img" field.
                    base64 = new String(Base64.encode(data, Base64.DEFAULT));
                    uploadImage(base64);
                    if (tag) {
                        stream.flush();
                    }
                    // Reached only if nothing above threw, so a failed save reuses the same file
                    // name next time.
                    imageIndex++;
                } finally {
                    // Both streams are closed even when encoding or upload setup throws;
                    // inputStream may still be null if the failure came earlier.
                    stream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u8bc1\u4e66\u4fdd\u5b58\u5931\u8d25");
        }
    }

    /**
     * 上传到服务器
     */
    private void uploadImage(String file) throws UnsupportedEncodingException {
        // Sends the image as {"img": base64}. The server's reply supplies the stored path, which
        // becomes a new certificate entry.
        Map<String, Object> list = new HashMap<>();
        list.put("img", file);
        String paramsJson = JSON.toJSONString(list);//各参数转JSON
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/upload",
                paramsJson, new MyResultCallback<UpLoadImgCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9\u6216\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onResponse(UpLoadImgCallBackBean response) {
                // Uses the same status handling as loadSkillInfo: 3 goes to login, 0 is success,
                // and anything else shows the server message.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(DesignerSkillManagerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // The new certificate only has its path set; the rest of the object keeps its
                    // defaults until it is saved with the profile.
                    ProviderCertificate certificate = new ProviderCertificate();
                    certificate.setCertificatePath(response.getData().getFilePath());
                    certificates.add(certificate);
                    certificateImgAdapter.setCertificates(certificates);
                    // Setting the adapter on the grid again makes the grid rebuild its items,
                    // including the new image.
                    imgGridLayout.setAdapter(certificateImgAdapter);
                } else {
                    ToastUtils.showShortToast(DesignerSkillManagerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 保存设计师技能信息
     */
    private void saveApply(AllSkillManagerCallBackBean.DataEntity allData) {
        // The whole DataEntity is serialized as the request body; the dictionaries are not set on
        // it, so they are not sent.
        String jsonData = JSON.toJSONString(allData);//各参数转JSON
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/saveApplyDesinger",
                jsonData, new MyResultCallback<UpLoadImgCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u670d\u52a1\u5668\u7e41\u5fd9\u6216\u7f51\u7edc\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onResponse(UpLoadImgCallBackBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.goToLogin(DesignerSkillManagerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // On success the caller receives result code 115 with this activity's original
                    // intent, and the screen closes.
                    setResult(115, getIntent());
                    finish();
                } else {
                    ToastUtils.showShortToast(DesignerSkillManagerActivity.this, response.getStatus().getMsg());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored completely, but super.onActivityResult still runs below.
        if (resultCode != RESULT_CANCELED) {
            // This first switch handles the image pipeline by request code: 0 is a gallery pick,
            // so its uri is cropped; 1 is a camera shot, so the file named in the capture intent
            // is cropped; 2 is a finished crop, which is saved and uploaded.
            switch (requestCode) {
                case 0:
                    cropImage(data.getData());
                    break;
                case 1:
                    if (BearUtils.isSdCardMounted()) {
                        // This path must match the EXTRA_OUTPUT file set in
                        // PhotoSelect_DialogListener, because the camera result has no data uri.
                        File tempFile = new File(Environment.getExternalStorageDirectory(), certificateFileName);
                        cropImage((Uri.fromFile(tempFile)));
                    } else {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u672a\u627e\u5230\u5b58\u50a8\u5361\uff0c\u65e0\u6cd5\u5b58\u50a8\u7167\u7247\uff01");
                    }
                    break;
                case 2:
                    // A crop result without data is skipped with no message.
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
                default:
                    break;
            }
            // This second switch runs for every result and picks the edited field by result code,
            // so the child screens must reply with 111, 112 or 115.
            switch (resultCode) {
                case 111://111--擅长风格
                    // The list is cleared first. If data is null, it stays empty and the
                    // placeholder label is shown instead of the tag cloud.
                    roomSkills.clear();
                    if (data != null) {
                        Bundle bundle = data.getBundleExtra("bundle");
                        // The picker returns its selection in the "bundle" extra under the key
                        // "roomList"; the 112 case reads the same key.
                        roomSkills.addAll((List<ProviderDesignerSkill>) bundle.getSerializable("roomList"));
                        for (int i = 0; i < roomSkills.size(); i++) {
                            for (int j = 0; j < roomDictionaries.size(); j++) {
                                // Entries with an empty code are skipped during name lookup and
                                // keep whatever name they came with.
                                if (!StrUtils.isEmpty(roomSkills.get(i).getSkillCode())) {
                                    if (roomDictionaries.get(j).getCode().equals(roomSkills.get(i).getSkillCode())) {
                                        roomSkills.get(i).setSkillName(roomDictionaries.get(j).getName());
                                    }
                                }
                            }
                        }
                    }
                    if (roomSkills.size() == 0) {
                        skillStyleTv.setVisibility(View.VISIBLE);
                        tagcloutlayout.setVisibility(View.GONE);
                    } else {
                        skillStyleTv.setVisibility(View.GONE);
                        tagcloutlayout.setVisibility(View.VISIBLE);
                        // The adapter is refreshed only when the list is not empty; in the empty
                        // case the tag cloud is simply hidden.
                        skillRoomAdapter.setSkills(roomSkills);
                        skillRoomAdapter.notifyDataSetChanged();
                    }

                    break;
                case 112://112--擅长类型
                    styleSkills.clear();
                    if (data != null) {
                        Bundle bundle_type = data.getBundleExtra("bundle");
                        // Style selections also arrive under the "roomList" key and are named from
                        // styleDictionaries.
                        styleSkills.addAll((List<ProviderDesignerSkill>) bundle_type.getSerializable("roomList"));
                        for (int i = 0; i < styleSkills.size(); i++) {
                            for (int j = 0; j < styleDictionaries.size(); j++) {
                                if (!StrUtils.isEmpty(styleSkills.get(i).getSkillCode())) {
                                    if (styleDictionaries.get(j).getCode().equals(styleSkills.get(i).getSkillCode())) {
                                        styleSkills.get(i).setSkillName(styleDictionaries.get(j).getName());
                                    }
                                }
                            }
                        }
                    }

                    if (styleSkills.size() == 0) {
                        skillTypeTv.setVisibility(View.VISIBLE);
                        skillStyleTagcloutlayout.setVisibility(View.GONE);
                    } else {
                        skillTypeTv.setVisibility(View.GONE);
                        skillStyleTagcloutlayout.setVisibility(View.VISIBLE);
                        skillStyleAdapter.setSkills(styleSkills);
                        skillStyleAdapter.notifyDataSetChanged();
                    }
                    break;
                case 115://115--从业经验
                    if (data != null) {
                        // The text from the "title" extra is shown and also stored in apply, which
                        // is where the save check reads it.
                        String experience = data.getStringExtra("title");
                        skillApperinceLayoutTv.setText(experience);
                        // apply was non-null when the editor was opened, because the experience
                        // click handler returns early on null.
                        apply.setWorkResume(experience);
                    }
                    break;
                default:
                    break;
            }
        }
        // super is always called, including for cancelled results.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 拍照选择图片或者从相册中挑选照片对话框监听器
     */
    public class PhotoSelect_DialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before either picker starts, whichever button was tapped.
            picDialog.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // The output file is attached only when storage is mounted; the request code 1
                    // handler checks this again before cropping.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (BearUtils.isSdCardMounted()) {
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                        certificateFileName)));
                    }
                    startActivityForResult(intentFromCapture, 1);
                    break;
                case R.id.btn_pick_photo:
                    // 调用系统的图库的功能
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 0);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 自定义按钮监听器
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 返回上一页
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                //工作年限
                case R.id.skill_date_layout:
                    // A new dialog is built on each tap with the work-year dictionary. The chosen
                    // entry comes back through handler3 as a what=1 message.
                    workerYearDialog = new SelectWorkerYearDialog(DesignerSkillManagerActivity.this, workYearDictionaries, handler3);
                    Window dialogWindow = workerYearDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    workerYearDialog.show();
                    break;
                //从业经验
                case R.id.skill_apperince_layout:
                    // Until the profile has loaded, taps on the experience row do nothing.
                    if (apply == null) {
                        break;
                    }
                    Intent intent_to_budget_sheet_title = new Intent(DesignerSkillManagerActivity.this, BudgetSheetTitleActivity.class);
                    // Mark 2 and the current resume are passed to the editor; it is expected to
                    // reply with result code 115 and the new text in "title".
                    intent_to_budget_sheet_title.putExtra("mark", 2);
                    intent_to_budget_sheet_title.putExtra("experience", apply.getWorkResume());
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
                //擅长风格
                case R.id.skill_adept_style_layout:
                    // The picker gets mark 1, the full room dictionary and the current selection
                    // in one bundle. The new selection returns with result code 111.
                    Intent intent_to_good_at_style = new Intent(DesignerSkillManagerActivity.this, GoodAtTypeActivity.class);
                    intent_to_good_at_style.putExtra("mark", 1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("all_list", (Serializable) roomDictionaries);
                    bundle.putSerializable("selected_list", (Serializable) roomSkills);
                    intent_to_good_at_style.putExtra("bundle", bundle);
                    DesignerSkillManagerActivity.this.startActivityForResult(intent_to_good_at_style, 111);
                    break;
                //擅长类型
                case R.id.skill_adept_type_layout:
                    // Mark 2 with the style dictionary and selection; the new selection returns
                    // with result code 112.
                    Intent intent_to_good_at_type = new Intent(DesignerSkillManagerActivity.this, GoodAtTypeActivity.class);
                    intent_to_good_at_type.putExtra("mark", 2);
                    Bundle bundle_type = new Bundle();
                    bundle_type.putSerializable("all_list", (Serializable) styleDictionaries);
                    bundle_type.putSerializable("selected_list", (Serializable) styleSkills);
                    intent_to_good_at_type.putExtra("bundle", bundle_type);
                    DesignerSkillManagerActivity.this.startActivityForResult(intent_to_good_at_type, 112);
                    break;
                case R.id.skill_upload_certificate_tv:
                    // The picture dialog's buttons are handled by PhotoSelect_DialogListener,
                    // which starts the camera or gallery flow.
                    picDialog = new SelectPicDialog(DesignerSkillManagerActivity.this, new PhotoSelect_DialogListener());
                    Window dialog_window = picDialog.getWindow();
                    dialog_window.setGravity(Gravity.BOTTOM);
                    dialog_window.setWindowAnimations(R.style.AnimBottom);
                    picDialog.show();
                    break;
                //保存修改信息
                case R.id.skill_save_btn:
                    // Saving needs loaded data; without it, the same error toast as a failed load
                    // is shown.
                    if (provider == null || apply == null) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u52a0\u8f7d\u4fe1\u606f\u6280\u80fd\u9519\u8bef");
                        return;
                    }
                    // The trimmed school text is written into provider before the checks run, so
                    // the edits stay in memory even if a later check fails.
                    provider.setCollege(skillSchoolEdt.getText().toString().trim());
                    provider.setMajor(skillSchoolMajorEdt.getText().toString().trim());

                    // The checks run in order: work years, resume, room skills, style skills,
                    // college, major, certificates. The first one that fails shows its toast and
                    // stops the save.
                    if (StrUtils.isEmpty(apply.getWorkedYears())) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u5de5\u4f5c\u5e74\u9650\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (StrUtils.isEmpty(apply.getWorkResume())) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u5de5\u4f5c\u7ecf\u5386\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (roomSkills.size() == 0) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u64c5\u957f\u98ce\u683c\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (styleSkills.size() == 0) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u64c5\u957f\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (StrUtils.isEmpty(provider.getCollege())) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u6bd5\u4e1a\u9662\u6821\u4e0d\u80fd\u4e3a\u7a7a");
                        return;

                    }
                    if (StrUtils.isEmpty(provider.getMajor())) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u6240\u5b66\u4e13\u4e1a\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (certificates.size() == 0) {
                        ToastUtils.showShortToast(DesignerSkillManagerActivity.this, "\u8bf7\u4e0a\u4f20\u8bc1\u4e66");
                        return;
                    }
                    // Collects the current shared state into a new DataEntity for one request; no
                    // field is copied or changed here.
                    AllSkillManagerCallBackBean.DataEntity allData1 = new AllSkillManagerCallBackBean.DataEntity();
                    allData1.setApply(apply);
                    allData1.setCertList(certificates);
                    allData1.setProvider(provider);
                    allData1.setRoomList(roomSkills);
                    allData1.setStyleList(styleSkills);
                    saveApply(allData1);
                    break;
                default:
                    break;
            }
        }
    }

    //处理证书删除（0）和工作年限选择（1）
    private Handler handler3 = new Handler() {
        // Runs on the thread whose looper the no-argument Handler picked up when the activity was
        // built. what=0 deletes a certificate by "url" and what=1 sets the work years from a
        // "dictionary" entry.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Removes every certificate whose path equals the given url, then updates the
                    // adapter with the changed list.
                    for (int i = 0; i < certificates.size(); i++) {
                        String url1 = certificates.get(i).getCertificatePath();
                        String url2 = msg.getData().getString("url");
                        if (url1.equals(url2)) {
                            certificates.remove(certificates.get(i));
                        }
                    }
                    certificateImgAdapter.setCertificates(certificates);
                    certificateImgAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // The chosen dictionary entry comes back as a Serializable under "dictionary";
                    // when it is present, its name is shown.
                    Dictionary workYear = (Dictionary) msg.getData().getSerializable("dictionary");
                    if (workYear != null) {
                        skillDateNumberTv.setText(workYear.getName());
                    }

                    // The code is stored in apply only if it matches an entry in
                    // workYearDictionaries. For example, a code missing from the dictionary
                    // updates the label but leaves apply unchanged, so the save check still sees
                    // the old value.
                    for (int i = 0; i < workYearDictionaries.size(); i++) {
                        if (workYear.getCode().equals(workYearDictionaries.get(i).getCode())) {
                            apply.setWorkedYears(workYear.getCode());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
