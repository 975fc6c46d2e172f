/*
 * Lets the user publish a text post with either several pictures or one video, plus optional tags,
 * and sends it to the app server. Pictures go up one at a time in a chain. startImageUpload asks
 * the server for upload credentials, and Reponse receives them and compresses the picture at
 * uploadIndex. VodLoadImg then builds an uploader for that one file, and its success callback
 * advances uploadIndex and either restarts the chain or posts the collected object keys. A video
 * and its cover frame go up in one call through vodsVideoUploadClient, whose success callback
 * posts the video id. All server replies return through Reponse, told apart by the action key
 * given to each doPost, and both publish requests read the chosen tag ids from the shared tag
 * field.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.ResumableVODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CallInterfaceEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.InvideoTricksEntity;
import com.talberia.shenshi.Bean.TagListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.FixedGridView;
import com.talberia.shenshi.view.GlideEngine;
import com.talberia.shenshi.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 文字图片发布
 */
public class PublishActivity extends BaseActivity {

    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code matched in onActivityResult for a recorded and cropped video; the album picker
     * uses the literal 103 instead.
     */
    private static final int REQUEST_RECORD = 2001;
    private FixedGridView photoGv;
    public static  boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    public static  String VOD_REGION="cn-shanghai";
    /**
     * Rebuilt by VodLoadImg for every picture, so it holds one file at a time; bitmapCompress
     * calls start() on it right after VodLoadImg replaces it.
     */
    VODUploadClient uploader;
    /**
     * Created and initialised once in initView, then used by VodLoadVideo to send the video and
     * its cover together.
     */
    VODSVideoUploadClient vodsVideoUploadClient;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Paths of the chosen pictures. The same list object is given to PhotoAdapter, so adds and
     * removes here show in the grid after notifyDataSetChanged, and uploadIndex points into it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ProgressDialog progressDialog;
    private TextView sure,loadingHint;
    private ImageView aliyun_video;
    /**
     * Filled in initDate from Utils.getMsg and read by VodLoadVideo when it builds the upload
     * session.
     */
    private String accessKeyId="";
    private String accessKeySecret="";
    private String securityToken= "YOUR_SECURITY_TOKEN";
    private String imgToken="dhaksjdjkahf";
    /**
     * Credential expiry as formatted text, set in initDate to one hour after the activity opened.
     */
    private String expriedTime="";
    private String requestID=null;
    private String videoPath;
    private String imagePath;
    /**
     * Upload percentage from 0 to 100, written by the progress callbacks of both upload paths.
     */
    private long progress=0;
    /**
     * Counts onUploadStarted calls of the picture uploader; the handler shows it against the
     * number of chosen pictures.
     */
    private long startedUploads=0;
    private Dialog dialog;
    private String type="video";
    private ResumableVODUploadCallback callback;
    private VODUploadCallback vODUploadCallback;
    /**
     * Credentials from the latest callInterface reply. onUploadStarted attaches them to the file
     * being started, so each picture uses the reply fetched just before it.
     */
    private String uploadAuth;
    private String uploadAddress;
    private String GETPLAYINFO="GetPlayInfo";
    private String ADDTOPICVIDEO="addTopicVideo";
    /*
标签
* */
    private TagFlowLayout id_flowlayout;
    /**
     * Action keys passed to each doPost and matched in Reponse to tell the replies apart.
     */
    private String TAG_LIST="tag_list";
    private String INVIDEO_TRICKS="invideo_tricks";
    /**
     * Selected tag ids joined with commas in click order, rebuilt after every tag click; the
     * publish callbacks set it to 0 when nothing was picked.
     */
    private String tag="";
    private String CALLINTERFACE="callInterface";
    /**
     * Object keys of uploaded pictures in upload order, cleared on each publish before the first
     * upload.
     */
    private List<String> img = new ArrayList<>();
    private List<String> selectedTagIds = new ArrayList<>();
    private String INIMG_TRICKS="inimg_tricks";
    /**
     * Post type from the news_yuepai extra; a value of 1 hides the tag picker, and the picture
     * publish sends it as type_id.
     */
    private String type_id;
    private EditText content;

    @Override
    public void initView(Bundle savedInstanceState) {
        photoGv = findViewById(R.id.photo_select_gv);
        sure = findViewById(R.id.bt_right_text);
        vodsVideoUploadClient=new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        aliyun_video=findViewById(R.id.aliyun_video);
        id_flowlayout=findViewById(R.id.id_flowlayout); //标签id
        content = findViewById(R.id.content);
        // initDate runs after the views are found because it sets their visibility and adapters.
        // initDialog must run before any upload callback uses dialog or loadingHint.
        initDate();
        initDialog();
    }

    @Override
    public int getLayout() {
        return R.layout.act_pubish;
    }

    private void initDate() {
        accessKeyId=Utils.getMsg(this,"ali_key_id");
        accessKeySecret=Utils.getMsg(this,"ali_key_secret");
        type_id=getIntent().getStringExtra("news_yuepai");
        // The news_yuepai and type extras must be present, since equals is called on them
        // directly.
        if(type_id.equals("1")){
            id_flowlayout.setVisibility(View.GONE);
        }else{
            id_flowlayout.setVisibility(View.VISIBLE);
        }

        // With a clock of 23:30:00, adding one hour gives 00:30:00 of the next day, because
        // Calendar carries the hour into the date before formatting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar gc = Calendar.getInstance();
        //当前的凭证过期时间为1小时。
        gc.add(Calendar.HOUR,1);
        expriedTime=dateFormat.format(gc.getTime());
        // For pictures the path list arrives under the videoPath key. For a video a frame is shown
        // as the preview and also saved as JPEG to give the upload its cover path.
        if(getIntent().getStringExtra("type").equals("photo")){
            mSelectPath=getIntent().getStringArrayListExtra("videoPath");
            aliyun_video.setVisibility(View.GONE);
            photoGv.setVisibility(View.VISIBLE);
        }else{
            videoPath=getIntent().getStringExtra("videoPath");
            Bitmap bitmap=getVideoThumbnail(videoPath);
            // imagePath is null if no frame could be read or written, and the video upload then
            // gets no cover path.
            imagePath=bitmap2File(getVideoThumbnail(videoPath),"image_name");
            aliyun_video.setImageBitmap(bitmap);
            aliyun_video.setVisibility(View.VISIBLE);
            photoGv.setVisibility(View.GONE);
        }
        bindExit();
         //绑定图片
        sure.setVisibility(View.VISIBLE);
        sure.setText("发布");
        sure.setTextColor(getResources().getColor(R.color.white));
        // The adapter is created after mSelectPath is replaced with the intent's list, so both
        // hold the same list object.
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        photoGv.setAdapter(mPhotoAdapter);
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the viewer with the whole list as JSON and the tapped position as a
                // string.
                Intent intent = new Intent();
                intent.setClass(PublishActivity.this, PhotoBrowse.class);
                intent.putExtra("SHOW_PIC", new Gson().toJson(mSelectPath));
                intent.putExtra("name", "moment");
                intent.putExtra("LOCATION", i + "");
                startActivity(intent);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text stops both paths with a prompt, and the picture path also needs at
                // least one chosen picture.
                if(content.getText().toString().length()>0) {
                    if (getIntent().getStringExtra("type").equals("photo")) {
                        if (mSelectPath.size() > 0) {
                            // Each publish uploads the chosen pictures again from the first.
                            uploadIndex = 0;
                            img.clear();
                            startImageUpload();
                        } else {
                            ToastUtil.show(PublishActivity.this,"请选择图片",Toast.LENGTH_LONG);
                        }
                    } else {
                        // The credential fields are passed as they are at this moment, and the
                        // callback keeps these values for its token expiry handler.
                        VodLoadVideo(accessKeyId, accessKeySecret, securityToken, expriedTime);
                    }
                }else{
                    ToastUtil.show(PublishActivity.this,"请输入你的想法",Toast.LENGTH_LONG);
                }
            }
        });
        //绑定标签列表
        initTagLis();
    }
    @Override
    public void Reponse(EventMsg msg) {
        // At most one branch matches per message, because the action keys all differ.
        if (msg.getAction().equals(TAG_LIST)) {
            try {
                final TagListEntity tagListEntity = gson.fromJson(msg.getMsg(), TagListEntity.class);
                // Labels are kept in the same order as tag_list, so a clicked position maps
                // straight to its tag id.
                String[] labelList1 = new String[tagListEntity.getTag_list().size()];
                for (int j = 0; j < tagListEntity.getTag_list().size(); j++) {
                    labelList1[j] = tagListEntity.getTag_list().get(j).getTag_name();
                }
                id_flowlayout.setAdapter(new TagAdapter<String>(labelList1) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(PublishActivity.this).inflate(R.layout.tag_publish_tv,
                                id_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                    }
                });
                id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // A click toggles the tag's id in selectedTagIds. With 3 and 7 picked, tag
                        // is 3,7; clicking 3 again leaves 7, and clearing every pick leaves tag
                        // empty.
                        String item = tagListEntity.getTag_list().get(position).getTag_id();
                        boolean delete = false;
                        int x = 0;
                        //判断数组中是否存在该元素
                        for (int i = 0; i < selectedTagIds.size(); i++) {
                            if (selectedTagIds.get(i).equals(item)) {
                                delete = true;
                                x = i;
                                break;
                            }
                        }
                        //根据是否有该元素进行清/加
                        if (delete) {
                            selectedTagIds.remove(x);
                        } else {
                            selectedTagIds.add(item);
                        }
                        tag = "";
                        for (int i = 0; i < selectedTagIds.size(); i++) {
                            tag = tag + selectedTagIds.get(i) + ",";
                        }
                        //去掉末尾的逗号
                        if (tag.length() > 0) {
                            tag = tag.substring(0, tag.length() - 1);
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
            }
        }
        if (msg.getAction().equals(INVIDEO_TRICKS)){
            try {
                InvideoTricksEntity model = gson.fromJson(msg.getMsg(), InvideoTricksEntity.class);
                // Success needs status 20000 and is_insert 1; any other reply, or one that fails
                // to parse, leaves the screen open without a message.
                if (model.getStatus().equals("20000")){
                    if (model.getIs_insert()==1){
                        ToastUtil.showLong(PublishActivity.this,"提交成功，请等待后台审核。");
                        finish();
                    }
                }
            }catch (Exception e){}
        }
        if (msg.getAction().equals(CALLINTERFACE)){
            CallInterfaceEntity model=gson.fromJson(msg.getMsg(),CallInterfaceEntity.class);
            // Saves the credentials for onUploadStarted, then compresses the picture at
            // uploadIndex, which continues the chain that startImageUpload began.
            uploadAuth=model.getUploadAuth();
            uploadAddress=model.getUploadAddress();
            bitmapCompress(PublishActivity.this,mSelectPath.get(uploadIndex));

        }
        if (msg.getAction().equals(INIMG_TRICKS)){
            try {
                InvideoTricksEntity model = gson.fromJson(msg.getMsg(), InvideoTricksEntity.class);
                if (model.getStatus().equals("20000")){
                    if (model.getIs_insert()==1){
                        // Clearing the shared list also empties the grid's data before the
                        // activity closes.
                        mSelectPath.clear();
                        ToastUtil.showLong(PublishActivity.this,"提交成功，请等待后台审核。");
                        finish();
                    }
                }
            }catch (Exception e){}
        }
    }
    private PhotoAdapter mPhotoAdapter;
    private ImageView mImg;
    private void pickImage() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code the add cell gives the album picker; its paths are appended, so
        // earlier picks stay.
        if (data != null &&  requestCode == 103) {
            mSelectPath.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            mPhotoAdapter.notifyDataSetChanged();
            Map<String, File> params = new HashMap();
            for (int i = 0; i <mSelectPath.size() ; i++) {
                File file= new File(mSelectPath.get(i));
                params.put("", file);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                sb.append(mSelectPath.get(i));
                sb.append("/n");
            }
        }
        //视频
        if(data!=null && requestCode==REQUEST_RECORD) {
             // Result type 4001 carries a cropped video path, which replaces the current video,
             // its cover file and the preview.
             if (resultCode == RESULT_OK && data != null && data.getIntExtra("result_type", 0) == 4001) {
                 String cropPath = data.getStringExtra("crop_path");
                 videoPath=cropPath;
                 Bitmap bitmap=getVideoThumbnail(videoPath);
                 imagePath=bitmap2File(getVideoThumbnail(videoPath),"image_name");
                 aliyun_video.setImageBitmap(bitmap);
             }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            // Request codes other than the storage one go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /*
    * 压缩
    * */
    public void bitmapCompress(Context context, String PathName){
        // Compresses one picture into getPath(). Paths that are empty or end in .gif are kept out
        // of compression by the filter, and files under the ignoreBy threshold are skipped too.
        Luban.with(context)
                .load(PathName) //传入要压缩的图片
                .ignoreBy(5000000)                                 //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                  //设置压缩监听
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // VodLoadImg must run first because it replaces uploader with a client
                        // holding only this file; start() then begins that upload.
                        VodLoadImg(file.toString());
                        //压缩成功后调用，返回压缩后的图片文件
                        uploader.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

/*
* 保存路径
* */
    private String getPath() {
        // The folder is created on external storage on every call. The mkdirs result is ignored
        // because it is also false when the folder already exists, and the path is returned either
        // way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    public static Bitmap getVideoThumbnail(String path) {
        // Returns null when the path cannot be opened or no frame is found; the retriever is
        // released in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap b = null;
        try {
            retriever.setDataSource(path);
            b = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }
    /*
     * 图片保存至本地供标示要上传的图片路径图片路径
     **/
    public static String bitmap2File(Bitmap bitmap, String bitmapName) {
        // Writes the bitmap as a full-quality JPEG to a fixed DCIM file named after bitmapName,
        // deleting any old copy first, so each new cover overwrites the last.
        if (bitmap == null) {
            return null;
        }
        File file = new File(
                Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DCIM + File.separator
                        + bitmapName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Returns null when the bitmap is null, when compression reports failure, or when
            // writing throws.
            if (!written) return null;
        } catch (IOException e1) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 视频上传
     *
     * @param AccessKeyId
     * @param AccessKeySecret
     * @param SecurityToken
     * @param expiration
     */
    private void VodLoadVideo(String AccessKeyId, String AccessKeySecret, String SecurityToken, String expiration) {
        //设置参数
        VodHttpClientConfig configs = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2) //可选 设置重试次数
                .setConnectionTimeout(15000) //可选 设置连接超时时间
                .setSocketTimeout(15000) //可选 设置socket超时时间
                .build();
        //配置文件参数
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the video's file name, e.g. clip.mp4 for /sdcard/clip.mp4.
        svideoInfo.setTitle(new File(videoPath).getName());//视频标题
        svideoInfo.setDesc("");//视频描述
        svideoInfo.setCateId(1000068298);//分类id
        //上传模式
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath) //必填 指定上传视频的封面图路径
                .setVideoPath(videoPath) //必填 指定上传视频的路径
                .setAccessKeyId(accessKeyId) //根据点播控制台 RAM中生成的STS获取的 AccessKeyId
                .setAccessKeySecret(accessKeySecret)//根据点播控制台 RAM中生成的STS获取的 AccessKeySecret
                .setSecurityToken(securityToken)//根据点播控制台 RAM中生成的STS获取的 SecurityToken
                .setRequestID(requestID)
                .setExpriedTime(expriedTime)
                .setIsTranscode(true) //是否需要转码
                .setSvideoInfo(svideoInfo) //必填 视频信息
                .setPartSize(1024 * 500L) //可选 设置上传分片大小
                .setVodHttpClientConfig(configs)
                .build();
        // Cover and video go up together. The session reads the credential fields rather than the
        // method arguments, and each part is 1024 * 500 = 512000 bytes.
        vodsVideoUploadClient.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d(TAG, "onUploadSucceed"+"videoId:"+videoId+  "imageUrl"+imageUrl);
                // tag1 strips brackets and spaces, e.g. [3, 7] becomes 3,7.
                String tag1=tag.replaceAll("\\[", "").replaceAll("\\]","").replace(" ","");

                dialog.dismiss();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("appid", "YOUR_APP_ID");
                params.put("news_title",content.getText().toString());
                params.put("user_id",getUid(PublishActivity.this));
                params.put("video_id",videoId);
                params.put("user_uniq",getUserUniq(PublishActivity.this));
                // video_cover is the cover URL with the media_url prefix removed, e.g. prefix P
                // followed by covers/a.jpg leaves covers/a.jpg.
                if (imageUrl.contains(Utils.getMsg(PublishActivity.this,"media_url"))){
                    params.put("video_cover",imageUrl.replace(Utils.getMsg(PublishActivity.this,"media_url"),""));
                }else{
                    params.put("video_cover",imageUrl.replace(Utils.getMsg(PublishActivity.this,"media_url"),""));
                }
                // With no tag picked, both tag_id and tag become 0, so the signed copy below uses
                // the same value.
                if (!tag.equals("")){
                    params.put("tag_id", tag1);
                }else {
                    params.put("tag_id", "0");
                    tag="0";
                }

                params.put("timestamp", VerifyUtil.SystemDatas());
                // The signed array holds the same fields as params with encoded values: commas in
                // tag become %2C, slashes in the cover become %2F, and the title is URL-encoded as
                // UTF-8. For example, tag 3,7 is signed as 3%2C7. If UTF-8 encoding throws, str
                // stays empty before signing.
                String[][] str = new String[0][];
                try {
                    String tag2=tag.replaceAll(",", "%2C").replaceAll("\\[", "").replaceAll("\\]","").replace(" ","");
                    String Pcover;
                    if (imageUrl.contains(Utils.getMsg(PublishActivity.this,"media_url"))){
                        Pcover = imageUrl.replace(Utils.getMsg(PublishActivity.this,"media_url"),"").replace("/", "%2F").replace(" ","");
                    }else{
                        Pcover =imageUrl.replace(Utils.getMsg(PublishActivity.this,"media_url"),"").replace("/", "%2F").replace(" ","");
                    }
                    String news_title = URLEncoder.encode(content.getText().toString(), "UTF-8");
                    str =new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq",getUserUniq(PublishActivity.this)},{"appid","YOUR_APP_ID"}, {"video_id", videoId}
                            , {"user_id", getUid(PublishActivity.this)}, {"video_cover",Pcover}, {"news_title",news_title} ,{ "tag_id", tag2} };
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The sign is the MD5 of MD5.stringSort over str with the signing key appended,
                // and the reply reaches Reponse under INVIDEO_TRICKS.
                params.put("sign", MD5.MD5Encode(MD5.stringSort(str) + "YOUR_SIGN_KEY", ""));
                model.doPost(AppApplication.url + "publish/invideo", params, INVIDEO_TRICKS,null,PublishActivity.this);
            }
            @Override
            public void onUploadFailed(String code, String message) {
                Log.d(TAG, "onUploadFailed"+"code"+code+"message"+message);
                // A failed video upload only shows a message; the post is not sent.
                ToastUtil.show(PublishActivity.this,"上传失败，请稍后重试",Toast.LENGTH_LONG);
            }
            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // For example, 256000 of 1024000 bytes gives 25.
                progress = uploadedSize * 100 / totalSize;
            }
            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");
                // Writes the values VodLoadVideo was called with back into the credential fields.
                accessKeyId = AccessKeyId;
                accessKeySecret = AccessKeySecret;
                securityToken = SecurityToken;
                expriedTime = expiration;
            }
            @Override
            public void onUploadRetry(String code, String message) {
                Log.d(TAG, "onUploadRetry"+"code"+code+"message"+message);
            }
            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "onUploadRetryResume");
                ToastUtil.show(PublishActivity.this,"上传成功",Toast.LENGTH_LONG);
            }
        });
    }
    /**
     * 图片上传
     */
    private void VodLoadImg(String imagePath) {
        // Builds a fresh client for each picture, holding one file with a 1048576-byte part size
        // and no transcoding; its callbacks drive the rest of the chain.
        uploader = new VODUploadClientImpl(getApplicationContext());
        // 设置上传分片大小
        uploader.setPartSize(1024 * 1024L);
        // 添加上传文件
        uploader.addFile(imagePath, getVodInfo());
        uploader.setTranscodeMode(false);
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // uploadIndex moves past the finished picture before the check. With three
                // pictures the chain runs for indices 0, 1 and 2 and publishes after the third
                // success.
                uploadIndex++;
                img.add(info.getObject());
                if (uploadIndex<mSelectPath.size()) {
                    startImageUpload();
                }else {
                    String tag1 = tag.replaceAll("\\[", "").replaceAll("\\]", "").replace(" ", "");

                    dialog.dismiss();
                    // Publishes only when a key came back for every chosen picture.
                    if (img.size()== mSelectPath.size()){
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("appid", "YOUR_APP_ID");
                        params.put("news_title", content.getText().toString());
                        params.put("user_uniq", getUserUniq(PublishActivity.this));
                        params.put("user_id", getUid(PublishActivity.this));
                        params.put("type_id", type_id);
                        // Keys are joined with |1| and the last three characters, one separator's
                        // length, are cut. So keys a.jpg and b.jpg give a.jpg|1|b.jpg when the
                        // join ends with a separator.
                        params.put("img", MD5.listToString(img,"|1|").substring(0,MD5.listToString(img,"|1|").length()-3));
                        if (!tag.equals("")) {
                            params.put("tag_id", tag1);
                        } else {
                            params.put("tag_id", "0");
                            tag="0";
                        }
                        params.put("timestamp", VerifyUtil.SystemDatas());
                        String[][] str = new String[0][];
                        try {
                            String tag2=tag.replaceAll(",", "%2C").replaceAll("\\[", "").replaceAll("\\]","").replace(" ","");
                            // The signed copy encodes slashes as %2F and each |1| as %7C1%7C, so
                            // dir/a.jpg|1|b.jpg is signed as dir%2Fa.jpg%7C1%7Cb.jpg.
                            String img1= MD5.listToString(img,"|1|").substring(0,MD5.listToString(img,"|1|").length()-3).replace("/", "%2F").replace("|1|","%7C1%7C").replace(" ","");
                            String news_title = URLEncoder.encode(content.getText().toString(), "UTF-8");
                            str =new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"type_id", type_id}, {"appid","YOUR_APP_ID"}
                                    , {"user_uniq",getUserUniq(PublishActivity.this)}, {"user_id", getUid(PublishActivity.this)}, {"img",img1}, {"news_title",news_title} ,{ "tag_id", tag2} };
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        params.put("sign", MD5.MD5Encode(MD5.stringSort(str) + "YOUR_SIGN_KEY", ""));
                        model.doPost(AppApplication.url + "publish/inimg", params, INIMG_TRICKS,null,PublishActivity.this);
                    }
                }
            }
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                // A failed picture ends the chain: the dialog closes, uploadIndex stays on that
                // picture, and img keeps the keys already uploaded until the next publish clears
                // them.
                dialog.dismiss();
                ToastUtil.show(PublishActivity.this,"上传失败，请稍后重试",Toast.LENGTH_LONG);
            }
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // The percentage is 0 when the total is 0; the handler message then shows the
                // dialog and the started count.
                progress = totalSize > 0 ? uploadedSize * 100 / totalSize : 0;
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
            }
            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }
            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                // Each file gets the credentials that startImageUpload fetched for it before its
                // transfer goes on.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                startedUploads++;
            }
        });
    }
    /*
    * 标签列表
    * */
    private void initTagLis() {
        bindExit();
        // Signs only timestamp and appid; Reponse builds the tag picker from the TAG_LIST reply.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] str = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid","YOUR_APP_ID"}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(str) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url + "publish/tag_list", params, TAG_LIST,null,PublishActivity.this);
    }
    private void startImageUpload(){
        // Asks for fresh upload credentials for the picture at uploadIndex; the CALLINTERFACE
        // reply in Reponse then compresses and uploads it.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] str = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid","YOUR_APP_ID"}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(str) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url + "ali_up/callInterface", params, CALLINTERFACE,null,PublishActivity.this);
    }
    /**
     * VodInfo
     *
     * @return
     */
    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        // Title, description and category id all come from uploadIndex, e.g. the third picture
        // gets 标题2, 描述.2 and category 2.
        vodInfo.setTitle("标题" + uploadIndex);
        vodInfo.setDesc("描述." + uploadIndex);
        vodInfo.setCateId(uploadIndex);
        vodInfo.setIsProcess(true);
        return vodInfo;
    }
    private void initDialog() {
        // The loading dialog is built once here and shown by handler while pictures upload.
        dialog=new Dialog(this, R.style.dialog);
        View view= LayoutInflater.from(this).inflate(R.layout.ios_dialog_loading,null);
        dialog.setContentView(view);
        loadingHint=view.findViewById(R.id.tv_ios_loading_dialog_hint);
        loadingHint.setText("请稍后。。。");

    }

    /**
     * Grid adapter over the chosen paths, with an extra add cell at the end while fewer than nine
     * are chosen.
     */
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> photoList;
        private Context mContext;

        public PhotoAdapter(Context context, List<String> photoList) {
            this.mInflater = LayoutInflater.from(context);
            this.photoList = photoList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // For example, 3 paths give 4 cells with the add cell at position 3, while 9 paths
            // give 9 cells and no add cell.
            return photoList.size() == 9 ? photoList.size() : photoList.size() + 1;
        }

        @Override
        public String getItem(int i) {
            return photoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call, so the view passed in for reuse is not used.
            View photoItemView = mInflater.inflate(R.layout.photo_select_item, null);
            mImg = photoItemView.findViewById(R.id.photo_select_item_img);
            ImageView mDel = photoItemView.findViewById(R.id.photo_select_item_delete);
            // The cell at position size is the add cell. Tapping it opens the album for the
            // remaining room, e.g. 9 - 4 = 5 more pictures, under request code 103, which
            // onActivityResult handles.
            if (i == photoList.size()) {
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPhotos.createAlbum(PublishActivity.this, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.jialitwo.fileprovider")
                                .setIs(true)
                                .setCount(9 - mSelectPath.size()).start(103);
                    }
                });
                mDel.setVisibility(View.GONE);
            } else {
                mDel.setVisibility(View.VISIBLE);
                ImageUtils.initImg(mContext, photoList.get(i), mImg);
            }
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the picture at this cell's position from mSelectPath, the same list
                    // the adapter reads, then redraws the grid.
                    mSelectPath.remove(i);
                    notifyDataSetChanged();
                }
            });

            return photoItemView;
        }

    }
    /**
     * Position in mSelectPath of the picture now uploading; reset to 0 on each publish and
     * advanced in onUploadSucceed.
     */
    int uploadIndex=0;
    /**
     * 更新进度条
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.show();
            loadingHint.setText("上传中"+startedUploads+"/"+mSelectPath.size());

        }

    };
}
