/*
 * Shows the current user at the top of the "me" tab and sends taps on its entries to the user's
 * screens. initView wires every id in ENTRIES to onClick. showUser redraws the header from stored
 * session values and runs from initData, from onResume and on logout events. onClick opens help
 * for anyone, sends a logged-out user to login, and otherwise starts the activity that matches the
 * tapped id.
 */
package com.talberia.shenshi.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.FreeGoldActivity;
import com.talberia.shenshi.activity.HelpActivity;
import com.talberia.shenshi.activity.MyActivity;
import com.talberia.shenshi.activity.MyOrdertActivity;
import com.talberia.shenshi.activity.MyZhuantiActivity;
import com.talberia.shenshi.activity.MyfansActivity;
import com.talberia.shenshi.activity.PromoteOurActivity;
import com.talberia.shenshi.activity.SetActivity;
import com.talberia.shenshi.activity.ShouyiActivity;
import com.talberia.shenshi.activity.WithdrawActivity;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

/**
 * 我的: the logged-in user (avatar and nick name) or an entry to login, and the user's screens.
 * Every entry but help needs a login.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView me_img;
    private TextView me_name;
    /**
     * Each id here must exist in fragment_me, since initView calls setOnClickListener on the found
     * view without a null check.
     */
    private static final int[] ENTRIES = {R.id.me_user, R.id.me_fans, R.id.me_activity, R.id.me_order, R.id.me_zhuanti,
            R.id.me_shouyi, R.id.me_withdraw, R.id.me_free_gold, R.id.me_promote, R.id.me_help, R.id.me_set};

    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        me_img = view.findViewById(R.id.me_img);
        me_name = view.findViewById(R.id.me_name);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void initData() {
        showUser();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Login may have changed while another screen was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Only these two actions redraw the header; showUser then reads the login state afresh.
        if (msg.getAction().equals("login_out") || msg.getAction().equals("base_login_out")) {
            showUser();
        }
    }

    private void showUser() {
        if (isLogin(mContext)) {
            me_name.setText(Utils.getMsg(mContext, "nick_name"));
            // The stored user_img path is appended to the prefix returned by getAlimg.
            ImageUtils.initImgTranss(mContext, getAlimg(mContext) + Utils.getMsg(mContext, "user_img"), me_img);
        } else {
            me_name.setText("登录/注册");
            // Cancels any avatar load Glide still has pending for this view, so a late result
            // cannot replace the default image set next.
            Glide.clear(me_img);
            me_img.setImageResource(R.mipmap.default_found);
        }
    }

    @Override
    public void onClick(View view) {
        // Help is checked before the login gate, so it is the one entry open to a logged-out user.
        if (view.getId() == R.id.me_help) {
            startActivity(HelpActivity.class);
            return;
        }
        // For a logged-out user every other entry, me_user included, leads to the login screen.
        if (!isLogin(mContext)) {
            goLogin(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.me_fans:
                Intent intent = new Intent(mContext, MyfansActivity.class);
                // MyfansActivity is told whose fans to list, and here that is the logged-in user's
                // own id.
                intent.putExtra("user_id", getUid(mContext));
                startActivity(intent);
                break;
            case R.id.me_activity:
                startActivity(MyActivity.class);
                break;
            case R.id.me_order:
                startActivity(MyOrdertActivity.class);
                break;
            case R.id.me_zhuanti:
                startActivity(MyZhuantiActivity.class);
                break;
            case R.id.me_shouyi:
                startActivity(ShouyiActivity.class);
                break;
            case R.id.me_withdraw:
                startActivity(WithdrawActivity.class);
                break;
            case R.id.me_free_gold:
                startActivity(FreeGoldActivity.class);
                break;
            case R.id.me_promote:
                startActivity(PromoteOurActivity.class);
                break;
            case R.id.me_set:
                startActivity(SetActivity.class);
                break;
            // me_user lands here when the user is logged in, so tapping the header then does
            // nothing.
            default:
        }
    }
}
