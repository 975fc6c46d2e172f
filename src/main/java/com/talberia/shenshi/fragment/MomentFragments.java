/*
 * Shows a two-column grid of "yuepai" posts for one category, loaded by posting a signed request
 * whose JSON reply comes back as an event. initData reads the "city" argument into cate_id and
 * sends the first request, and Reponse parses each reply tagged with cate_id plus "yuepai" into
 * data4. Reponse also reloads after like, user-check and publish events. The page field is shared
 * by the request builder and the reply handler, so it must be set before initRemenTricks runs.
 */
package com.talberia.shenshi.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.InzhuanfaEntityy;
import com.talberia.shenshi.Bean.MomentEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.adapter.MomentYuepaiAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MomentFragments extends BaseFragment  {
    private RecyclerView mRecyclerView;

    private MomentYuepaiAdapter adapter;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the instance most recently built by getInstance.
     */
    private static MomentFragments ACT;
    private String YUEPAI = "yuepai";
    private List<MomentEntity.NewsListBean> data1 = new ArrayList<MomentEntity.NewsListBean>();
    private List<MomentEntity.NewsListBean> data2 = new ArrayList<MomentEntity.NewsListBean>();
    private List<MomentEntity.NewsListBean> data3 = new ArrayList<MomentEntity.NewsListBean>();
    private List<MomentEntity.NewsListBean> data4 = new ArrayList<MomentEntity.NewsListBean>();

    /**
     * Both stay "0" unless initRemenTricks finds a logged-in user.
     */
    private String u_id="0",user_uniq="0";
    private String cate_id;
    private int page =1;

    protected void initDatas() {
    }

    /**
     * Each call builds and stores a new fragment, so this is not a singleton.
     */
    public static synchronized MomentFragments getInstance() {
        ACT = new MomentFragments();
        return ACT;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The action matches the tag given to doPost, so with cate_id "3" only "3yuepai" replies
        // are handled here and other categories' replies are ignored.
        if (msg.getAction().equals(cate_id+YUEPAI)) {
            //解析数据
            Log.d(YUEPAI, msg.getMsg());
            // A parse error or missing status is swallowed, leaving the list unchanged.
            try {
                MomentEntity entity = gson.fromJson(msg.getMsg(), MomentEntity.class);
                if (entity.getStatus().equals("20000")) {
                    // Page 1 replaces the list, while any later page appends to what is already
                    // shown.
                    if (page==1){
                        data4.clear();
                    }
                    // A new adapter is set on every reply, but it wraps the same data4 list, so
                    // the addAll below still shows up after notifyDataSetChanged.
                    adapter = new MomentYuepaiAdapter(getActivity(), data4);
                    mRecyclerView.setAdapter(adapter);
                    data4.addAll(entity.getNews_list());
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
            }

        }
        if (msg.getAction().equals("zan_type")){
            initRemenTricks();
        }
        if (msg.getAction().equals("momentlis")){

        }
        // Status "20000" shows a success toast, and "20001" or a parse failure shows a retry
        // toast. Any other status shows nothing.
        if (msg.getAction().equals(cate_id+"in_zhuanfa")){
            try {
                InzhuanfaEntityy entityy = gson.fromJson(msg.getMsg(), InzhuanfaEntityy.class);
                if (entityy.getStatus().equals("20000")){
                    Toast toast=Toast.makeText(getActivity(), "转发成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if (entityy.getStatus().equals("20001")){
                    Toast toast=Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }catch (Exception e){
                Toast toast=Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        }
        if(msg.getAction().equals("check_user")){
            initRemenTricks();
        }
        if (msg.getAction().equals("publish_yuepai")){
            // The page comes from the event's location before reloading, so a publish event with
            // location 1 refreshes from the top.
            page = msg.getLocation();
            initRemenTricks();
        }


    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_moment, null);

        mRecyclerView = view.findViewById(R.id.moment_list);

        initDatas();
        return view;
    }

    @Override
    protected void initData() {
        // The grid has two columns and scrolls vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));


        mProgressDialog = new ProgressDialog(getActivity());
        Bundle bundle = getArguments();
        // getArguments() must be set, because a null bundle throws here. The "city" value becomes
        // cate_id for both the request and its reply tag.
        cate_id = bundle.getString("city");
        initRemenTricks();


    }

    @Override
    protected void loadData() {
        // Only the page and scroll position are reset here and no request is sent, so the next
        // page-1 reply is what clears the list.
        page =1;
        mRecyclerView.scrollTo(0,0);

    }

    /**
     * 热门
     */
    private void initRemenTricks() {
        UtilsModel model = new UtilsModel();
        if (isLogin(getActivity())){
            u_id =getUid(getActivity());
            user_uniq =getUserUniq(getActivity());
        }
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("cate_id",cate_id);
        params.put("page",page+"");
        // These pairs must carry the same keys and values as params for the signature to cover the
        // request, since timestamp is read again here rather than reused.
        String[][] p = {{"timestamp", VerifyUtil.SystemDatas()},
                {"cate_id", cate_id},
                {"appid", "YOUR_APP_ID"},

                {"page",page+""},

        };
        // signature: sorted parameters plus the app key, MD5-hashed
        String signs = MD5.stringSort(p) + "YOUR_APP_KEY";
        // The sign is the MD5 of the sorted pairs followed by the app key.
        params.put("sign", MD5.MD5Encode(signs, ""));
        // The tag cate_id+YUEPAI is the action name that Reponse waits for.
        model.doPost(AppApplication.url + "publish/yuepai", params,cate_id+ YUEPAI, null, getActivity());
    }

    /**
     * 跳转充值界面
     */
    private void goChong() {
        // Asks the user to buy membership. Confirming opens ActivityShow, and cancel just closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请充值会员");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), ActivityShow.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
