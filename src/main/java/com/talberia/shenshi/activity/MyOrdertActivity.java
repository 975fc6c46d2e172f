/*
 * Lists the user's purchased orders in a two-column grid. initView attaches an adapter over the
 * data list, then initOrderList posts a signed request whose action, USER_ORDER_LIST, Reponse
 * matches. On a success status Reponse refills the list and toggles the empty view. Reponse also
 * handles a remove action, which drops one entry and shows a toast.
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
import com.talberia.shenshi.Bean.MyOrderEntity;
import com.talberia.shenshi.Bean.RemoveCollectEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MyOrderAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrdertActivity extends BaseActivity {
    private SmartRefreshLayout my_collent_swipeLayout;

    private RecyclerView my_collent_list;
    private MyOrderAdapter adapter;
    private  String USER_ORDER_LIST="user_order_list";
    private TextView none;
    /**
     * Nothing in this class changes page, so every order response takes the page-1 path and
     * replaces the list.
     */
    private int page=1;
    private  List<MyOrderEntity.UserOrderListBean> data=new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {

        my_collent_swipeLayout=findViewById(R.id.my_collent_swipeLayout);
        my_collent_list=findViewById(R.id.my_collent_list);
        // The adapter is built over data, and Reponse edits data before notifying the adapter.
        adapter=new MyOrderAdapter(this,data);
        none=findViewById(R.id.none);
        my_collent_list.setAdapter(adapter);
        my_collent_list.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,false));
        initData();
        initOrderList();
    }

    private void initData() {
        bindExit();
        setHeadName("我购买的写真");
    }

    /**
     * 我購買的寫真
     * */
    @Override
    public int getLayout() {
        return R.layout.act_my_collent;
    }
    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(USER_ORDER_LIST)){
            MyOrderEntity entity=gson.fromJson(msg.getMsg(), MyOrderEntity.class);
            // "20000" is treated as success. "20001" shows a toast and leaves the list unchanged.
            // Any other status does nothing.
            if(entity.getStatus().equals("20000")){
                if (page==1){
                    data.clear();
                }
                data.addAll(entity.getUser_order_list());
                // The none view shows only when the list ends up empty, for example after a
                // success that returns zero orders.
                if(data.size()==0){
                    none.setVisibility(View.VISIBLE);
                }else {
                    none.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }else if(entity.getStatus().equals("20001")){
                ToastUtil.show(this,"无订单",Toast.LENGTH_LONG);
            }
        }
// No request in this class is posted with this action.
if(msg.getAction().equals("my_remove_user_collect")){
   RemoveCollectEntity entity= gson.fromJson(msg.getMsg(),RemoveCollectEntity.class);
   if(entity.getStatus().equals("20000")){
       // Only a remove_collect of "1" removes the entry named by msg.getLocation() and updates the
       // empty view; any other value shows the failure toast.
       if(entity.getRemove_collect().equals("1")){
           ToastUtil.show(this,"取消成功",Toast.LENGTH_LONG);
           data.remove(msg.getLocation());
           adapter.notifyDataSetChanged();
           if(data.size()==0){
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
    /**
     * Sends the page and user fields, with the same values repeated in signs for the MD5 sign.
     */
    private void  initOrderList(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("page", ""+page);
        params.put("user_uniq", getUserUniq(this));
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"user_id", getUid(this)},
                {"page", ""+page},
        };
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"portrait/user_order_list",params,USER_ORDER_LIST,null,this);

    }
}
