/*
 * Shows a two-column grid of posts for one category, read from the "city" argument. initData sets
 * up the grid and requests page `page` from publish/yuepai, tagged with cate_id + "yuepai".
 * Reponse parses that reply into data4 behind a new adapter. Events "zan_type", "check_user" and
 * "publish_yuepai" each repeat the request, and the last first takes the page number from the
 * message location. A reply tagged cate_id + "in_zhuanfa" shows a centred success or failure
 * toast.
 */
package com.talberia.shenshi.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.talberia.shenshi.view.AutofitHeightViewPager;
import com.talberia.shenshi.view.GridSpacingItemDecoration;
import com.talberia.shenshi.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MomentFragment extends BaseFragment {


    /**
     * Tag suffix for the list reply. The category id is put in front so replies stay per category.
     */
    private String YUEPAI = "yuepai";
    private List<MomentEntity.NewsListBean> data1 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data2 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data3 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data4 = new ArrayList<>();

    private String u_id = "0";
    private String user_uniq = "0";
    private MomentYuepaiAdapter adapter;
    private RecyclerView mRecyclerView;
    private AutofitHeightViewPager vp;
    private ProgressDialog mProgressDialog;
    /**
     * Page number sent to the server. Page 1 makes the reply replace the grid contents.
     */
    private int page = 1;
    private static MomentFragment ACT;
    private String cate_id;

    @Override
    public void Reponse(EventMsg msg) {
        // Only the reply for this fragment's own category is handled. Its raw text is logged
        // before parsing.
        if (msg.getAction().equals(cate_id + YUEPAI)) {
            Log.d(YUEPAI, msg.getMsg());
            try {
                MomentEntity response = gson.fromJson(msg.getMsg(), MomentEntity.class);
                if (response.getStatus().equals("20000")) {
                    // For page 1 the old posts are dropped, and for any other page the new posts
                    // are added after them.
                    if (page == 1) {
                        data4.clear();
                    }
                    // Every successful reply attaches a new adapter over the same data4 list, so
                    // the grid always shows data4's current contents.
                    adapter = new MomentYuepaiAdapter(getActivity(), data4);
                    mRecyclerView.setAdapter(adapter);
                    data4.addAll(response.getNews_list());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
        if (msg.getAction().equals("zan_type")) {
            initRemenTricks();
        }

        if (msg.getAction().equals("momentlis")) {
        }
        // Any parse error also shows the failure toast, so the user gets feedback even on an
        // unreadable reply.
        if (msg.getAction().equals(cate_id + "in_zhuanfa")) {
            try {
                InzhuanfaEntityy inzhuanfaEntityy = gson.fromJson(msg.getMsg(), InzhuanfaEntityy.class);
                if (inzhuanfaEntityy.getStatus().equals("20000")) {
                    Toast toast = Toast.makeText(getActivity(), "转发成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (inzhuanfaEntityy.getStatus().equals("20001")) {
                    Toast toast = Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            } catch (Exception e) {
                Toast toast = Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        if (msg.getAction().equals("check_user")) {

            initRemenTricks();
        }
        if (msg.getAction().equals("publish_yuepai")) {
            // The page number comes from the event's location field before the list is requested
            // again.
            page = msg.getLocation();
            initRemenTricks();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_moment, null);
        // mRecyclerView is set here, and initData relies on it for the layout manager and
        // decoration.
        mRecyclerView = view.findViewById(R.id.moment_list);

        initDatas();
        mRecyclerView.setNestedScrollingEnabled(true);


        return view;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        mProgressDialog = new ProgressDialog(getActivity());
        // The fragment must be created with arguments holding "city", since its value becomes
        // cate_id for every request and reply tag.
        cate_id = getArguments().getString("city");
        initRemenTricks();
        // Spacing decoration for the two-column grid, with 16 as its spacing argument.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 2, 16));
    }

    protected void initDatas() {

    }

    /**
     * The sign covers exactly the four sent pairs (timestamp, cate_id, appid, page), sorted by
     * MD5.stringSort, with the secret appended.
     */
    private void initRemenTricks() {
        UtilsModel utilsModel = new UtilsModel();
        if (isLogin(getActivity())) {
            u_id = getUid(getActivity());
            user_uniq = getUserUniq(getActivity());
        }
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("cate_id", cate_id);
        params.put("page", "" + page);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"cate_id", cate_id}, {"appid", "YOUR_APP_ID"}, {"page", "" + page}}) + "YOUR_APP_SECRET", ""));
        utilsModel.doPost(AppApplication.url + "publish/yuepai", params, cate_id + YUEPAI, null, getActivity());

    }

    /**
     * Shows a title and two buttons. The positive one opens ActivityShow without any URL extra,
     * and the negative one just closes the dialog.
     */
    private void goChong() {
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
