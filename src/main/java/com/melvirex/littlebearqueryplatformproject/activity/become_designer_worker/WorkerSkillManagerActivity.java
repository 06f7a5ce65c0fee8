/*
 * Loads a worker's skill record for one work type from the server, shows it, lets the user edit
 * it, and posts the edited record back. onCreate reads the work type code and skill name, then
 * loadSkillInfo fetches the record and showSkillInfo fills the fields and the certificate grid.
 * Certificates are added through a picture dialog, then camera (request 1) or gallery (request 0),
 * then cropImage (request 2), then saveCroppedImage, then uploadImage, which appends the returned
 * path to certificates. handler4 receives certificate deletions and work-year choices from the
 * adapter and the year dialog. typeApply and provider stay null until the load succeeds, so the
 * experience editor and the save button do nothing before then; a successful save returns result
 * 115 and finishes.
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
import com.melvirex.littlebearqueryplatformproject.adapter.personal_center.MyCerficateImgAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.UpLoadImgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ApplysEntity;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Dictionary;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Provider;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.ProviderCertificate;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.AllWorkerSkillManagerCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectPicDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectWorkerYearDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class WorkerSkillManagerActivity extends BaseActivity {
    /**
     * Fixed name used in two places: as the camera output file in the external storage root, and
     * as the suffix of each saved cropped copy.
     */
    private static String certificateFileName = "certificate.jpg";
    /**
     * Numbers the saved cropped copies and advances only after a save completes without an
     * exception, so the first crop is written as 1certificate.jpg and the second as
     * 2certificate.jpg.
     */
    private int imageIndex = 1;
    /**
     * workTypeCode comes from the launching intent, is appended to the load URL and is sent again
     * on save; skillName is only displayed.
     */
    private String skillName,workTypeCode;
    /**
     * Holds the most recent cropped bitmap taken from the crop result's extras.
     */
    private Bitmap bitmap;

    private SelectWorkerYearDialog yearDialog;//工作年限弹出框
    private SelectPicDialog picDialog;//上传图片弹出框
    private MyCerficateImgAdapter certificateAdapter;//证书图片适配器

    /**
     * Replaced by the server list in showSkillInfo, grown by uploadImage and shrunk by handler4
     * case 0; the adapter is handed this same list.
     */
    private List<ProviderCertificate> certificates = new ArrayList<>();//证书图片list
    /**
     * Work-year options used to turn a stored code into its display name; also handed to the year
     * dialog.
     */
    private List<Dictionary> workedYears = new ArrayList<>();//获得工作年限数据
    /**
     * Null until the load succeeds; its worked-years code and resume are edited locally and read
     * at save time instead of the views.
     */
    private ApplysEntity typeApply;//工人信息
    private Provider provider;//工人学校信息
    /**
     * Rebuilt on every save as two lists aligned by index with certificates, so entry i of each
     * describes the same certificate.
     */
    private ArrayList<String> certificateNames = new ArrayList<>();//证书名
    private ArrayList<String> certificatePaths = new ArrayList<>();//证书地址

    @BindView(R.id.title_back_img_layout)//返回按钮
            LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)//标题
            TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)//标题右按钮
            Button titleRightLayoutTv;

    @BindView(R.id.skill_name_tv)//技能名称
            TextView skillNameTv;
    @BindView(R.id.skill_date_number_tv)//工作年限
            TextView skillDateNumberTv;
    @BindView(R.id.skill_date_layout)//工作年限布局
            LinearLayout skillDateLayout;
    @BindView(R.id.skill_apperince_layout_tv)//经验
            TextView skillApperinceLayoutTv;
    @BindView(R.id.skill_apperince_layout)//经验布局
            LinearLayout skillApperinceLayout;
    @BindView(R.id.skill_school_edt)//毕业院校
            EditText skillSchoolEdt;
    @BindView(R.id.skill_school_major_edt)//所学专业
            EditText skillSchoolMajorEdt;
    @BindView(R.id.img_grid_layout)//证书图片
            NoScrollGridview imgGridLayout;
    @BindView(R.id.skill_save_btn)//保存
            FrameLayout skillSaveBtn;
    @BindView(R.id.skill_upload_certificate_tv)//上传证书
            TextView skillUploadCertificateTv;


    /**
     * Views must be bound before initTitle and initListeners touch them, and the extras must be
     * read before initTitle uses skillName and loadSkillInfo uses workTypeCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_skill_manager);
        ButterKnife.bind(this);
        workTypeCode = getIntent().getStringExtra("workTypeCode");
        skillName = getIntent().getStringExtra("skill_name");
        initTitle();
        initListeners();
        loadSkillInfo();
    }
    //加载工人技能信息
    private void loadSkillInfo() {
        Map<String, Object> params = new HashMap<>();
        JSON.toJSONString(params);
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/getInfosByCode/" + workTypeCode, new MyResultCallback<AllWorkerSkillManagerCallBackBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.logError("ERROR", exception.getMessage());
                ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(AllWorkerSkillManagerCallBackBean allWorkerSkillManagerCallBackBean) {
                // Same status handling as the other requests: code 3 sends the user to login
                // through NotLogin, code 0 is success, and any other code shows the server's
                // message.
                if (allWorkerSkillManagerCallBackBean.getStatus().getCode() == 3) {
                    NotLogin.toLogin(WorkerSkillManagerActivity.this);
                } else if (allWorkerSkillManagerCallBackBean.getStatus().getCode() == 0) {
                    showSkillInfo(allWorkerSkillManagerCallBackBean);
                } else {
                    ToastUtils.showShortToast(WorkerSkillManagerActivity.this, allWorkerSkillManagerCallBackBean.getStatus().getMsg());
                }
            }
        });
    }
    //显示工人的技能信息
    private void showSkillInfo(AllWorkerSkillManagerCallBackBean bean) {
        typeApply = bean.getData().getTypeApply();
        certificates = bean.getData().getCertList();
        workedYears = bean.getData().getWorkedYears();
        provider = bean.getData().getProvider().get(0);
        // Looks up the stored work-year code in the options; if it equals the code of, say, the
        // third option, that option's name is shown, and if nothing matches the text stays
        // unchanged.
        if (typeApply!=null && !StrUtils.isEmpty(typeApply.getWorkedYears())){
            for (int i = 0; i<workedYears.size();i++){
                if (typeApply.getWorkedYears().equals(workedYears.get(i).getCode())){
                    skillDateNumberTv.setText(workedYears.get(i).getName());
                }
            }
        }

        // handler4 is handed to the adapter; its case 0 removes a certificate by url.
        certificateAdapter = new MyCerficateImgAdapter(this, certificates, handler4);
        imgGridLayout.setAdapter(certificateAdapter);

        if (typeApply != null && !StrUtils.isEmpty(typeApply.getWorkResume())) {
            skillApperinceLayoutTv.setText(typeApply.getWorkResume());
        }
        // College and major are copied into the edit fields only when non-empty, so blank server
        // values leave the fields empty.
        if (!StrUtils.isEmpty(provider.getCollege())) {
            skillSchoolEdt.setText(provider.getCollege());
        }
        if (!StrUtils.isEmpty(provider.getMajor())) {
            skillSchoolMajorEdt.setText(provider.getMajor());
        }

    }

    //初始化标题
    public void initTitle() {
        titleLayoutTv.setText("技能信息");
        skillNameTv.setText(skillName);
    }

    //为控件设置监听事件
    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        skillSaveBtn.setOnClickListener(new MyListener());
        skillUploadCertificateTv.setOnClickListener(new MyListener());
        skillDateLayout.setOnClickListener(new MyListener());
        skillApperinceLayout.setOnClickListener(new MyListener());

    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    //返回上一页
                    onBackPressed();
                    break;
                // The dialog receives the options and handler4; handler4 case 1 reads the chosen
                // Dictionary under the key "dictionary".
                case R.id.skill_date_layout:
                    //显示工作年限选择界面
                    yearDialog = new SelectWorkerYearDialog(WorkerSkillManagerActivity.this, workedYears, handler4);
                    Window window = yearDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    yearDialog.show();
                    break;
                case R.id.skill_apperince_layout:
                    //跳到工作经验填写界面
                    if (typeApply == null) {
                        break;
                    }
                    Intent intent_to_budget_sheet_title = new Intent(WorkerSkillManagerActivity.this, BudgetSheetTitleActivity.class);
                    // mark 2 and the current resume go to the editor, and request code 115 is
                    // used; the edited text returns through the resultCode 115 branch of
                    // onActivityResult under the key "title".
                    intent_to_budget_sheet_title.putExtra("mark", 2);
                    intent_to_budget_sheet_title.putExtra("experience", typeApply.getWorkResume());
                    startActivityForResult(intent_to_budget_sheet_title, 115);
                    break;
                case R.id.skill_upload_certificate_tv:
                    //点击上传证书
                    picDialog = new SelectPicDialog(WorkerSkillManagerActivity.this, new PhotoSelect_DialogListener());
                    Window window1 = picDialog.getWindow();
                    window1.setGravity(Gravity.BOTTOM);
                    window1.setWindowAnimations(R.style.AnimBottom);
                    picDialog.show();
                    break;
                case R.id.skill_save_btn:
                    //点击保存工人技能信息
                    if (provider == null || typeApply == null) {
                        break;
                    }
                    // The typed values are trimmed and copied into provider before validation, so
                    // text made only of spaces becomes empty and fails the check below.
                    provider.setCollege(skillSchoolEdt.getText().toString().trim());
                    provider.setMajor(skillSchoolMajorEdt.getText().toString().trim());
                    // Checks run in order and the first failure shows its toast and stops; work
                    // years and resume are read from typeApply, which the dialog and editor
                    // update, not from the views.
                    if (StrUtils.isEmpty(typeApply.getWorkedYears())) {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "工作年限不能为空");
                    } else if (StrUtils.isEmpty(typeApply.getWorkResume())) {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "工作经历不能为空");
                    } else if (StrUtils.isEmpty(provider.getCollege())) {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "毕业院校不能为空");
                    } else if (StrUtils.isEmpty(provider.getMajor())) {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "所学专业不能为空");
                    } else if (certificates.size() == 0) {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "请上传证书");
                    } else {
                        // Cleared first so that tapping save again does not append a second copy
                        // of every entry.
                        certificateNames.clear();
                        certificatePaths.clear();
                        for (int i =0;i<certificates.size();i++){
                            // A missing name is sent as an empty string so both lists keep the
                            // same length as certificates; certificates added by uploadImage carry
                            // only a path, so their name is sent empty.
                            if (certificates.get(i).getCertificateName() == null){
                                certificateNames.add("");
                            }else{
                                certificateNames.add(certificates.get(i).getCertificateName());
                            }
                            certificatePaths.add(certificates.get(i).getCertificatePath());
                        }
                        submitSkillInfo(provider.getCollege(), provider.getMajor(), certificateNames, certificatePaths, typeApply.getWorkResume(), workTypeCode, typeApply.getWorkedYears());
                    }
                    break;
            }
        }
    }

    //更新个人技能信息
    private void submitSkillInfo(String college, String major, List<String> nameParam, List<String> pathParam, String workExp, String workTypeCode, String workYearCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("college", college);
        params.put("major", major);
        params.put("nameParam", nameParam);
        params.put("pathParam", pathParam);
        params.put("workExp", workExp);
        params.put("workTypeCode", workTypeCode);
        params.put("workYearCode", workYearCode);
        String paramsJson = JSON.toJSONString(params);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/updateWorkTypeApply", paramsJson, new MyResultCallback<UpLoadImgCallBackBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.logError("ERROR", exception.getMessage());
                ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(UpLoadImgCallBackBean upLoadImgCallBackBean) {
                if (upLoadImgCallBackBean.getStatus().getCode() == 3) {
                    NotLogin.toLogin(WorkerSkillManagerActivity.this);
                } else if (upLoadImgCallBackBean.getStatus().getCode() == 0) {
                    setResult(115, getIntent());
                    finish();
                } else {
                    ToastUtils.showShortToast(WorkerSkillManagerActivity.this, upLoadImgCallBackBean.getStatus().getMsg());
                }
            }
        });

    }

    // selectdialog的点击事件
    public class PhotoSelect_DialogListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            picDialog.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // 拍照
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera is told to write to the fixed file only when storage is mounted;
                    // onActivityResult case 1 reads that same file back.
                    if (BearUtils.isSdCardMounted()) {
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), certificateFileName)));
                    }
                    startActivityForResult(intentFromCapture, 1);
                    break;
                case R.id.btn_pick_photo:
                    //从相册选择照片
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 0);

                    break;
            }
        }
    }

    //实现此Activity功能的请求码的跳转逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    //生成图片Uri，调用裁剪方法
                    Uri uri = data.getData();
                    cropImage(uri);
                    break;
                case 1:
                    //生成图片Uri，调用裁剪方法
                    if (BearUtils.isSdCardMounted()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), certificateFileName);
                        cropImage(Uri.fromFile(tempFile));
                    } else {
                        ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 2:
                    //获取裁剪结果，然后上传图片
                    if (data != null) {
                        saveCroppedImage(data);
                    }
                    break;
            }
        }
        //工作经验填写界面
        switch (resultCode){
            // Also stores the text in typeApply so save validation sees the new resume; the editor
            // is only launched when typeApply is non-null.
            case 115:
                if (data!=null){
                    String experience = data.getStringExtra("title");
                    skillApperinceLayoutTv.setText(experience);
                    typeApply.setWorkResume(experience);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //对图片进行裁剪的函数
    public void cropImage(Uri uri) {
        // A null uri is only logged, and the crop intent is still launched.
        if (uri == null) {
            LogUtils.logInfoWithTag("tag", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    //将裁剪结果保存在本地，并上传到服务器
    private void saveCroppedImage(Intent data) {
        try {
            Bundle extras = data.getExtras();
            if (extras != null) {
                bitmap = extras.getParcelable("data");
                Environment.getExternalStorageState();
                File file = new File("/sdcard/xxgj/");
                file.mkdirs();// 创建文件夹
                String fileName = "/sdcard/xxgj/" + imageIndex + certificateFileName;
                File file1 = new File(fileName);
                // Either branch leaves a new empty file at the numbered path.
                if (!file1.exists()) {
                    file1.createNewFile();
                } else {
                    file1.delete();
                    file1.createNewFile();
                }
                OutputStream stream = new FileOutputStream(file1);
                FileInputStream fis = null;
                try {
                    // The bitmap must be written to the file before the file is read back below.
                    boolean ret = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    fis = new FileInputStream(file1);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // Copies the file in 1024-byte chunks until read returns -1; for example, a
                    // 2500-byte file arrives as reads of 1024, 1024 and 452 bytes.
                    while ((count = fis.read(buffer)) >= 0) {
                        baos.write(buffer, 0, count);
                    }
                    // With Base64.DEFAULT the encoded text includes line breaks.
                    String uploadBuffer = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

                    uploadImage(uploadBuffer);

                    if (ret) {
                        stream.flush();
                    }
                } finally {
                    // Both streams are closed even when encoding or upload setup throws.
                    stream.close();
                    if (fis != null) {
                        fis.close();
                    }
                }
                imageIndex++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //上传证书图片
    private void uploadImage(String uploadBuffer) throws UnsupportedEncodingException {
        Map<String, Object> params = new HashMap<>();
        params.put("img", uploadBuffer);
        String paramsJson = JSON.toJSONString(params);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/upload", paramsJson, new MyResultCallback<UpLoadImgCallBackBean>() {
            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.logError("ERROR", exception.getMessage());
                ToastUtils.showShortToast(WorkerSkillManagerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(UpLoadImgCallBackBean upLoadImgCallBackBean) {
                if (upLoadImgCallBackBean.getStatus().getCode() == 3) {
                    NotLogin.toLogin(WorkerSkillManagerActivity.this);
                } else if (upLoadImgCallBackBean.getStatus().getCode() == 0) {
                    ProviderCertificate bean = new ProviderCertificate();
                    bean.setCertificatePath(upLoadImgCallBackBean.getData().getFilePath());
                    certificates.add(bean);
                    certificateAdapter.setCertificates(certificates);
                    imgGridLayout.setAdapter(certificateAdapter);
                } else {
                    ToastUtils.showShortToast(WorkerSkillManagerActivity.this, upLoadImgCallBackBean.getStatus().getMsg());
                }
            }
        });
    }

    //接收页面控件发送的信息
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //删除证书图片列表中指定证书
                    for (int i = 0; i < certificates.size(); i++) {
                        String url1 = certificates.get(i).getCertificatePath();
                        String url2 = msg.getData().getString("url");
                        if (url1.equals(url2)) {
                            certificates.remove(certificates.get(i));
                        }
                    }
                    certificateAdapter.setCertificates(certificates);
                    certificateAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    //将工作年限信息传递到页面
                    Dictionary workYear = (Dictionary) msg.getData().getSerializable("dictionary");
                    if (workYear != null) {
                        skillDateNumberTv.setText(workYear.getName());
                        for (int i= 0;i< workedYears.size();i++){
                            if (workYear.getCode().equals(workedYears.get(i).getCode())){
                                typeApply.setWorkedYears(workYear.getCode());
                            }
                        }
                    }
                    break;
            }
        }
    };

}
