/*
 * Shows the signed-in user's zhuanti entries in a two-column grid and reacts to removal results.
 * initView wires the adapter to the shared data list, sets the header, then sends one signed POST.
 * The reply arrives later through Reponse, matched by its action string, which refills data and
 * toggles the empty-state view. A removal reply under a second action drops one entry from the
 * same list.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MyZhuantiEntity;
import com.talberia.shenshi.Bean.RemoveCollectEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MyZhuantiAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyZhuantiActivity extends BaseActivity {
    private SmartRefreshLayout my_collent_swipeLayout;
    private RecyclerView my_collent_list;
    /**
     * Action tag passed to doPost and compared in Reponse, so the reply can be routed back to the
     * list-handling branch.
     */
    private String USER_COLLECT_LIST = "user_collect_list";
    private int page = 1;
    private MyZhuantiAdapter adapter;
    private TextView none;
    /**
     * The adapter keeps this same list reference, so editing it and then calling
     * notifyDataSetChanged is what refreshes the grid.
     */
    private List<MyZhuantiEntity.UserZhuantiListBean> data = new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        my_collent_swipeLayout = findViewById(R.id.my_collent_swipeLayout);
        my_collent_list = findViewById(R.id.my_collent_list);
        adapter = new MyZhuantiAdapter(this,data);
        none = findViewById(R.id.none);
        my_collent_list.setAdapter(adapter);
        my_collent_list.setLayoutManager(new GridLayoutManager(this,2,RecyclerView.VERTICAL,false));
        initData();
        initZhuantiList();
    }

    private void initData() {
        bindExit();
        setHeadName("我的番外");
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(USER_COLLECT_LIST)){
            // Any exception while parsing or reading the reply is swallowed, so data and views
            // stay unchanged and no message is shown.
            try {
                MyZhuantiEntity zhuantiEntity = gson.fromJson(msg.getMsg(), MyZhuantiEntity.class);
                // A status of "20000" fills the list, "20001" only shows a toast and leaves the
                // list as it was, and any other status is ignored.
                if (zhuantiEntity.getStatus().equals("20000")){
                    // Page 1 replaces the current entries instead of appending to them.
                    if (page == 1){
                        data.clear();
                    }

                    data.addAll(zhuantiEntity.getUser_zhuanti_list());
                    if (data.size()==0){
                        none.setVisibility(View.VISIBLE);
                    }else {
                        none.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                }else if (zhuantiEntity.getStatus().equals("20001")){
                    ToastUtil.show(this,"无精品",Toast.LENGTH_LONG);
                }
            }catch (Exception e){

            }
        }

        // Removal replies use a literal action rather than a field, and carry the position to drop
        // in the message location.
        if (msg.getAction().equals("my_remove_user_collect")){
            RemoveCollectEntity removeCollectEntity = gson.fromJson(msg.getMsg(), RemoveCollectEntity.class);
            if (removeCollectEntity.getStatus().equals("20000")){
                if (removeCollectEntity.getRemove_collect().equals("1")){
                    ToastUtil.show(this,"取消成功",Toast.LENGTH_LONG);
                    // The entry is removed at the reply's location, and the adapter is notified
                    // before the empty-state check runs.
                    data.remove(msg.getLocation());
                    adapter.notifyDataSetChanged();
                    if (data.size()==0){
                        none.setVisibility(View.VISIBLE);
                    }else {
                        none.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.show(this,"取消失败",Toast.LENGTH_LONG);
                }
            }
        }

    }

    private void initZhuantiList() {
        UtilsModel utilsModel  = new UtilsModel();
        Params params  = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp",VerifyUtil.SystemDatas());
        params.put("user_id",getUid(this));
        params.put("page",page+"");
        params.put("user_uniq",getUserUniq(this));
        // Holds the same five key/value pairs as params; MD5.stringSort combines them, a secret
        // suffix is appended, and the MD5 of that becomes the sign, so any parameter added above
        // needs adding here as well.
        String[][] sort = {{"timestamp",VerifyUtil.SystemDatas()},{"appid","YOUR_APP_ID"},
                {"user_uniq",getUserUniq(this)},{"user_id",getUid(this)},{"page",page+""}};
        String sign = MD5.MD5Encode(MD5.stringSort(sort) + "YOUR_SIGN_SECRET","");
        params.put("sign",sign);

        // The response comes back asynchronously to Reponse, tagged with USER_COLLECT_LIST.
        utilsModel.doPost(AppApplication.url+"portrait/user_zhuanti_list",params,USER_COLLECT_LIST,null,this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_collent;
    }
}
