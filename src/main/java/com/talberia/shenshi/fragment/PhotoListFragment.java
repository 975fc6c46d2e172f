/*
 * Loads one category's goods page by page and shows them in two views over the same data4 list: a
 * two-column grid and a single-column list, one visible at a time. initData reads the category
 * from the arguments and calls initGoodsList, which posts a signed request tagged with cate_id
 * plus "goods_list". Reponse receives that reply as an EventMsg, merges the page into data4 and
 * notifies both adapters. Other actions reload the list, set the page, switch the visible view or
 * show the result of a forward.
 */
package com.talberia.shenshi.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.InzhuanfaEntityy;
import com.talberia.shenshi.Bean.TextEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhoneAlbumDetailActivity;
import com.talberia.shenshi.adapter.Home2Adapter;
import com.talberia.shenshi.adapter.HomeAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView, mRecyclerView2;
    private HomeAdapter adapter;
    private Home2Adapter adapter2;
    /**
     * Suffix joined to cate_id to form the reply tag, so an instance handles only replies for its
     * own category.
     */
    private String GOODS_LIST = "goods_list";

    /**
     * Backing list for both adapters; every change to it is followed by notifying both, or one
     * view drifts from the data.
     */
    private List<TextEntity.GoodsListBean> data4 = new ArrayList<>();
    private String u_id="0";
    private String user_uniq="0";
    /**
     * Page number sent with each request; page 1 replaces data4 and any other value appends to it.
     * Only the publish_yuepai action changes it here.
     */
    private int page=1;
    /**
     * Category read from the "city" argument; sent as the "cate" parameter and used as the prefix
     * of the reply tags.
     */
    private String cate_id;
    private String cate="";
    private String user_id="0";
    private static  MomentFragment ACT;
    @Override
    public void Reponse(EventMsg msg) {
        // Replies to initGoodsList arrive here; the cate_id prefix keeps another category's list
        // from filling this one.
        if (msg.getAction().equals(cate_id+GOODS_LIST)){
            try {

                TextEntity textEntity = gson.fromJson(msg.getMsg(), TextEntity.class);
                // A "20000" status carries goods; on page 1 old rows and the end footer are
                // dropped first, so a fresh first page replaces the list.
                if (textEntity.getStatus().equals("20000")){
                    if(page==1){
                        data4.clear();
                        adapter.removeAllFooterView();
                    }
                    // Taken before addAll so the inserted range starts at the first new item. For
                    // example, 10 old items plus 10 new ones gives lastsize 10.
                    int lastsize=data4.size();
                    data4.addAll(textEntity.getGoods_list());
                    // After the page-1 clear, positions are no longer valid, so a full refresh is
                    // used; later pages announce only the appended count to both adapters.
                    if(page==1){
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                    }else{
                        adapter.notifyItemRangeInserted(lastsize,data4.size()-lastsize);
                        adapter2.notifyItemRangeInserted(lastsize,data4.size()-lastsize);
                    }
                } else if (textEntity.getStatus().equals("20001")){
                    // Past the last page: the end footer shows.
                    adapter.removeAllFooterView();
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_last, null);
                    adapter.addFooterView(inflate);

                }
            } catch (Exception e) {
            }
        }
        // Reloads the current page without changing page.
        if (msg.getAction().equals("zan_type")){
            initGoodsList();
        }
        if (msg.getAction().equals("momentlis")){

        }
        // Result of a forward for this category; only the status is read, the list is not changed.
        if (msg.getAction().equals(cate_id+"in_zhuanfa")){
            try {
                InzhuanfaEntityy inzhuanfaEntityy = gson.fromJson(msg.getMsg(), InzhuanfaEntityy.class);
                if (inzhuanfaEntityy.getStatus().equals("20000")){
                    Toast toast = Toast.makeText(getActivity(), "转发成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else if (inzhuanfaEntityy.getStatus().equals("20001")) {

                    Toast toast = Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }catch(Exception e){
                // A reply that fails to parse shows the same failure toast as the failure status.
                Toast toast = Toast.makeText(getActivity(), "转发失败，请重试", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        }
        if (msg.getAction().equals("check_user")){
            initGoodsList();
        }

        if (msg.getAction().equals("publish_yuepai")) {
            // The event's location becomes the page before the request, so a location of 1 makes
            // the reply replace the list.
            page=msg.getLocation();
            initGoodsList();
        }
        if (msg.getAction().equals("home_qiehuan")){
            // A message of "2" shows the single-column list; any other value shows the grid. Both
            // read data4, so switching needs no reload.
            if(msg.getMsg().equals("2")){
                mRecyclerView2.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                mRecyclerView2.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both adapters wrap the same data4 instance, and the first 5 items skip the load animation in
     * each.
     */
    private void initAdapter(View view) {
        adapter2 = new Home2Adapter(getActivity(), data4);
        adapter2.setNotDoAnimationCount(5);
        adapter2.openLoadAnimation(null);
        adapter2.isFirstOnly(false);
        mRecyclerView2.setAdapter(adapter2);
        adapter = new HomeAdapter(getActivity(), data4);
        adapter.setNotDoAnimationCount(5);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(null);
        adapter.isFirstOnly(false);
        // Grid clicks come through an item touch listener and list clicks through the adapter's
        // listener; both open the detail screen for a logged-in user and start login otherwise.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent=new Intent();
                // The extras are the same whether getXvip is true or false: goods id, name,
                // "is_free" "1", type "home1" and position i.
                if (isLogin(getActivity())){
                    if (getXvip(getActivity())){
                        intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                        // The adapter position i indexes data4 directly; the footer sits after all
                        // data rows, so item positions line up with data4.
                        intent.putExtra("goods_id",data4.get(i).getGoods_id());
                        intent.putExtra("goodname",data4.get(i).getGoods_name());
                        intent.putExtra("is_free","1");
                        intent.putExtra("type","home1");
                        intent.putExtra("position",i);
                        getActivity().startActivity(intent);
                    }else{
                        intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                        intent.putExtra("goods_id",data4.get(i).getGoods_id());
                        intent.putExtra("goodname",data4.get(i).getGoods_name());
                        intent.putExtra("is_free","1");
                        intent.putExtra("type","home1");
                        intent.putExtra("position",i);
                        getActivity().startActivity(intent);
                    }
                }else{
                    goLogin(getActivity());
                }
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent=new Intent();
                if (isLogin(getActivity())){
                    if (getXvip(getActivity())){
                        intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                        intent.putExtra("goods_id",data4.get(i).getGoods_id());
                        intent.putExtra("goodname",data4.get(i).getGoods_name());
                        intent.putExtra("is_free","1");
                        intent.putExtra("type","home1");
                        intent.putExtra("position",i);
                        getActivity().startActivity(intent);
                    }else{
                        intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                        intent.putExtra("goods_id",data4.get(i).getGoods_id());
                        intent.putExtra("goodname",data4.get(i).getGoods_name());
                        intent.putExtra("is_free","1");
                        intent.putExtra("type","home1");
                        intent.putExtra("position",i);
                        getActivity().startActivity(intent);
                    }
                }else{
                    goLogin(getActivity());
                }
            }
        });
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_photo_list, null);
        mRecyclerView = view.findViewById(R.id.photo_list1);
        mRecyclerView2 = view.findViewById(R.id.photo_list2);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView2.setVisibility(View.GONE);
        // Only the list view gets its layout manager here; the grid's is set in initData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView2.setLayoutManager(layoutManager);
        mRecyclerView2.setNestedScrollingEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        initDatas();
        initAdapter(view);

        return view;
    }


    @Override
    protected void initData() {
        // Two-column vertical grid for the default view.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2,RecyclerView.VERTICAL,false));
        // Requires arguments holding a "city" string; its value becomes the category for all
        // requests and reply tags.
        cate_id = getArguments().getString("city");
        initGoodsList();

    }
    private void initGoodsList(){
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("page", page+"");
        params.put("timestamp", VerifyUtil.SystemDatas());
        // An empty uid is sent as user_id "0"; otherwise the stored uid is sent.
        if (!"".equals(getUid(getActivity()))){
            user_id=getUid(getActivity());
        }else {
            user_id="0";
        }
        params.put("cate",cate_id);
        params.put("user_id",user_id);
        // signature: MD5 over the sorted request params followed by the sign key
        String signSource = MD5.stringSort(new String[][]{{"page", "" + page},
                {"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"cate", cate_id}, {"user_id", user_id}})
                + "YOUR_SIGN_KEY";
        String s = MD5.MD5Encode(signSource, "");
        params.put("sign", s);
        // The tag cate_id + "goods_list" is the action Reponse matches, which links this request
        // to its reply handling.
        utilsModel.doPost(AppApplication.url+"portrait/goods_list", params, cate_id + GOODS_LIST, null, getActivity());
    }
    @Override
    protected void loadData() {

    }

    protected void initDatas() {
    }

    @Override
    public void onClick(View view) {

    }
}
