/*
 * Shows the large pictures of one post in a three-column grid. initView reads the post id and
 * screen title from the intent. initDetail then sends a signed request under the
 * NEW_YUEPAI_DETAIL_V3 action key, and Reponse builds the grid when a reply with that key arrives.
 * The adapter receives the picture list together with the reply's is_read value.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.TricksDetailEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.YuepaiPhoneAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class YuepaiPhotoActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private YuepaiPhoneAdapter adapter;
    private String news_id;
    /**
     * Action key shared by the request in initDetail and the matching branch of Reponse.
     */
    private String NEW_YUEPAI_DETAIL_V3= "new_yuepai_detail_v3_s";
    @Override
    public void initView(Bundle savedInstanceState) {
        // news_id must be set before initData runs, because the request sends it.
        news_id= getIntent().getStringExtra("news_id");
        setHeadName(getIntent().getStringExtra("name"));
        mRecyclerView = findViewById(R.id.home_list);
        initData();
    }

    private void initData() {
        bindExit();
        initDetail();
    }

    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(NEW_YUEPAI_DETAIL_V3)){
            try{
                // Any parse error or missing field is swallowed by the empty catch, leaving the
                // grid empty.
                final TricksDetailEntity detailEntity= gson.fromJson(msg.getMsg(),TricksDetailEntity.class);
                List<String> list= new ArrayList<String>();
                // Copies each big picture URL into a new list for the adapter; an empty list gives
                // an empty grid.
                for (int i=0;i<detailEntity.getNews_detail().getNews_pic_detail_big().size();i++){
                    list.add(detailEntity.getNews_detail().getNews_pic_detail_big().get(i));
                }
                // Three columns, scrolling vertically, not reversed.
                mRecyclerView.setLayoutManager(new GridLayoutManager(YuepaiPhotoActivity.this, 3,GridLayoutManager.VERTICAL,false));
                adapter= new YuepaiPhoneAdapter(this,list,detailEntity.getIs_read());
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }catch (Exception e){}
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public int getLayout() {
        return R.layout.act_yuepai_phone;
    }

    private void initDetail(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid", "YOUR_APP_ID");
        // The timestamp is read once, so the sent value and the signed value are the same.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("news_id",news_id);
        params.put("user_id",getUid(this));
        params.put("user_uniq",getUserUniq(this));
        // The signed pairs mirror every param except sign; a param added above must be added here
        // too.
        String[][] strings= new String[][]{{"timestamp",timestamp},{"appid", "YOUR_APP_ID"},{"user_uniq",getUserUniq(this)},{"user_id",getUid(this)},{"news_id",news_id}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings) + "YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url+"publish/new_yuepai_pic_detail_v3", params, NEW_YUEPAI_DETAIL_V3,null,this);
    }
}
