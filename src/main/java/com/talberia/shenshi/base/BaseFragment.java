/*
 * Base fragment that builds its view through initView and runs initData at once, but defers
 * loadData until the fragment is both visible and has its activity created. onActivityCreated and
 * setUserVisibleHint each call prepareFetchData, which loads at most once per view unless forced,
 * and onDestroyView clears the loaded flag. While registered, from onActivityCreated to onDestroy,
 * every EventBus message reaches Reponse through onEventMainThread. Small helpers read stored user
 * fields through Utils and start activities.
 */
package com.talberia.shenshi.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.DeviceIdUtil;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment{
    public TelephonyManager tm;
    public PackageInfo info;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gson = new Gson();
        // mContext is assigned only after initView returns, so initView should use the inflater or
        // getActivity(); initData sees both rootView and mContext set.
        rootView = initView(inflater, container);
        mContext = getActivity();
        initData();
        return rootView;

    }
    public  View rootView;
    protected abstract View initView(LayoutInflater inflater, ViewGroup container);
    protected abstract void initData();
    public Activity mContext;
    public Gson gson;

    public View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again when the view is rebuilt while the instance stays
        // registered until onDestroy, so registering twice is avoided here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The view flag is set here rather than in onCreateView. For example, a hint of true
        // arriving before this point is skipped, and the call below then performs the load.
        isViewInitiated = true;

        prepareFetchData();
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg){
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Reponse(msg);
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not onDestroyView, so Reponse can still run while the view is
        // gone.
        EventBus.getDefault().unregister(this);
        this.view = null;

    }

    public abstract void Reponse(EventMsg msg);

    @Override
    public void setTargetFragment(@Nullable Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
    }
    public void setNetErro(boolean isFailure) {

    }

    public void reData(String msg){

    }
    public String getAlimg(Context ctx){
        // Uses getActivity(), so the fragment has to be attached when this is called.
        return Utils.getMsg(getActivity(),"imgUrl");
    }

    public void setStat(Context ctx,String element,String eid){
        new HashMap<String,String>().put(element, "1");
    }
    public void goLogin(Context ctx){

        Intent it = new Intent(ctx, LoginActivity.class);
        startActivity(it);
    }
    public boolean isLogin(Context ctx){
        // True only when the stored isLogin value is exactly "true".
        if(!Utils.getMsg(ctx,"isLogin").equals("true")){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Set only by setUserVisibleHint and false by default, so loadData waits until a hint of true
     * arrives.
     */
    protected boolean isVisibleToUser;
    /**
     * Fragment view has created
     */
    protected boolean isViewInitiated;
    /**
     * Fragment data has loaded
     */
    protected boolean isDataInitiated;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only a hint of true triggers a load; becoming hidden changes the flag and nothing else.
        if (isVisibleToUser) {
            prepareFetchData();
        }
    }

    public void prepareFetchData(){
        prepareFetchData(false);
    }
    /**
     * prepare for fetch data for fragment--lazy-load
     */

    public void prepareFetchData(boolean forceUpdate) {
        // All three conditions are needed. forceUpdate=true reloads even after the first load.
        // isDataInitiated is reset only with the view, so becoming visible again does not reload.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            // loadData runs before the flag is set, so the flag records an attempted load whatever
            // loadData does.
            loadData();
            isDataInitiated = true;
        }
    }

    /**
     * Loads the fragment's data lazily.
     * Need view so execute it after {@link #initView(LayoutInflater, ViewGroup) initView}
     */
    protected abstract void loadData();

    public String getUid(Context ctx){
        // An empty stored user_id maps to "0".
        if(!"".equals(Utils.getMsg(getActivity(),"user_id"))){
            return Utils.getMsg(getActivity(),"user_id");
        }else {
            return "0";
        }
    }
    public String getUserUniq(Context ctx){
        if(!"".equals(Utils.getMsg(getActivity(),"user_uniq"))){
            return Utils.getMsg(getActivity(),"user_uniq");
        }else {
            return "0";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view built again for this instance loads its data again.
        isDataInitiated = false;
    }

    /**
     * Starts cls with no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }
    public boolean getXvip(Context ctx){
        return Utils.getMsg(ctx,"xiezhen_vip").equals("1");
    }

    public boolean getVvip(Context ctx){
        return Utils.getMsg(ctx,"video_vip").equals("1");
    }
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // A null bundle adds no extras, and the intent still starts.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    public void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * Device id from DeviceIdUtil, read without needing an attached fragment.
     */
    public static String readKey(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
