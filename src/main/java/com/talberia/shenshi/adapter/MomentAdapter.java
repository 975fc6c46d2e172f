/*
 * Binds a list of posts to a RecyclerView, choosing a picture row or a video row from each post's
 * news_type. Binding fills in the text and avatar, and sizes the images from the screen width. A
 * picture row shows its images either as one sized ImageView or as a nested grid fed by
 * MomentMoAdapter. Click handlers attached during binding open the post details, tag, photo or
 * video screens, or send a signed like request through UtilsModel.doPost. Most actions first check
 * a stored isLogin flag and open LoginActivity otherwise, and share() shows a bottom dialog that
 * hands the post's share data to WeiChatShare on a new thread.
 */
package com.talberia.shenshi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.MomentEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.activity.PostDetailsActivity;
import com.talberia.shenshi.activity.TricksByTagActivity;
import com.talberia.shenshi.activity.VideoDetailsAcitivity;
import com.talberia.shenshi.utils.ButtonUtils;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.utils.WeiChatShare;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //点赞（赞）
    private String zan_type;
    /**
     * View type for posts whose news_type is "1". onCreateViewHolder maps it to a MomentOne holder
     * built on the item_moment_one layout.
     */
    private int ITEM_PICTURE = 1;
    /**
     * View type for every other post. It selects the MomentTwo holder and the item_moment_two
     * layout.
     */
    private int ITEM_VIDEO = 2;
    private LayoutInflater inflater;
    /**
     * Read by position during binding, and read again inside the share handler and the share
     * dialog when they fire, so those see the list as it is at click time.
     */
    private List<MomentEntity.NewsListBean> data;
    private Context context;
    /**
     * Adapter for the picture row's nested grid. Each multi-image bind replaces it, so it only
     * refers to whichever row was bound last.
     */
    private MomentMoAdapter adapter;
    /**
     * Compared with "转发" to hide the share buttons, used as a prefix of the like request tag and
     * passed to PostDetailsActivity. It must be non-null, because binding calls equals on it.
     */
    private String name;
    private String[] mVals;
    private MomentEntity momentEntity;

    /**
     * The context is cast to Activity when measuring screen width, so it must be an Activity or
     * binding throws ClassCastException. name hides the share button when it equals "转发" and
     * prefixes the like request tag. momentEntity is kept but not read.
     */
    public MomentAdapter(Context context, List<MomentEntity.NewsListBean> data, String name, MomentEntity momentEntity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.name = name;
        this.momentEntity = momentEntity;
    }

    /**
     * Inflates the row layout for the view type. No parent is passed to inflate, so the layout_
     * attributes on the XML root are not applied and RecyclerView supplies default layout params.
     * Any other view type would return null, but getItemViewType only produces the two constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_moment_one, null);
            holder = new MomentOne(view);
        } else if (viewType == ITEM_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_moment_two, null);
            holder = new MomentTwo(view);
        }
        return holder;
    }

    /**
     * Maps news_type "1" to the picture layout and every other value, an empty one included, to
     * the video layout. news_type must be non-null, or equals throws.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getNews_type().equals("1")) {
            return ITEM_PICTURE;
        } else {
            return ITEM_VIDEO;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from data, so data must be non-null before the RecyclerView
        // asks for it.
        return data.size();
    }

    /**
     * The id is just the adapter position, so it shifts whenever items are inserted or removed
     * ahead of this one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row and attaches fresh listeners on every bind. Most listeners capture position
     * and bean at bind time. The share handler and the is_star check read data.get(position)
     * instead, which is the same item unless the list changes without a rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        final MomentEntity.NewsListBean bean = data.get(position);
        if (holder1 instanceof MomentOne) {
            // Only the picture branch checks for a null bean; the video branch uses bean directly.
            if (bean != null) {
                final MomentOne holder = (MomentOne) holder1;
                holder.item_moment_one_des.setText(bean.getNews_title());//string 标题
                // Appending "" turns the numeric zan_count into text, so setText shows the number
                // rather than treating it as a resource id.
                holder.item_moment_one_collect_num.setText(bean.getZan_count() + "");//int,点赞
                holder.item_moment_one_comment_num.setText(bean.getMessage_count());//评论
                holder.item_moment_one_name.setText(bean.getNick_name());//昵称
                holder.item_moment_one_share_num.setText(bean.getLiulanliang());//分享
                // Avatar paths that already contain "http" are used as full URLs. Any other path,
                // null included, is prefixed with the stored imgUrl base.
                if (bean.getUser_img() != null && bean.getUser_img().contains("http")) {
                    ImageUtils.initImgTranss(context, bean.getUser_img(), holder.moment_one_nick_img);
                } else {
                    ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + bean.getUser_img(), holder.moment_one_nick_img);
                }

                // The tag strip is always hidden here, so the tag click listener set below cannot
                // be reached through a row bound this way.
                holder.id_flowlayout.setVisibility(View.GONE);

                // The share button is only ever hidden here, never shown again. That stays correct
                // across recycled rows because name is fixed for the adapter, so every row takes
                // the same branch.
                if (name.equals("转发")) {
                    holder.item1_home_share.setVisibility(View.GONE);
                }

                // Hands share the bound position; share reads the post's zhuanfa_array from data
                // only when an option in the dialog is tapped.
                holder.item1_home_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(data.get(position).getNews_id(), position);
                    }
                });


                // Both branches set the visibility, so a recycled row never keeps the previous
                // post's zhiding state.
                if (data.get(position).getIs_star() != null && data.get(position).getIs_star().equals("1")) {
                    holder.zhiding.setVisibility(View.VISIBLE);
                } else {
                    holder.zhiding.setVisibility(View.GONE);
                }
                holder.id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        Intent intent = new Intent(context, TricksByTagActivity.class);
                        // Inside this callback, position is the tag's index within the flow
                        // layout, not the row position, and it indexes tag_name_list.
                        intent.putExtra("tag_id", bean.getTag_name_list().get(position).getTag_id());
                        intent.putExtra("name", bean.getTag_name_list().get(position).getTag_name());
                        context.startActivity(intent);
                        // Returning false tells TagFlowLayout that the click was not consumed.
                        return false;
                    }
                });


                holder.item_moment_one_collect_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is judged from the stored isLogin text. Any value other than
                        // "true" opens LoginActivity instead of sending the like.
                        if (Utils.getMsg(context, "isLogin").equals("true")) {
                            // The id passed to isFastDoubleClick is the same for every picture
                            // row, since every row shares the same layout ids.
                            if (!ButtonUtils.isFastDoubleClick(R.id.item_moment_one_collect_lin)) {

                                //点赞
                                UtilsModel model = new UtilsModel();
                                Params params2 = new Params();
                                params2.put("appid", "YOUR_APP_ID");
                                params2.put("timestamp", VerifyUtil.SystemDatas());
                                params2.put("news_id", bean.getNews_id());
                                // is_zan 0 pairs with the me_attention21 icon and sends type_in
                                // "1"; any other value sends "2". zan_type is an adapter field,
                                // but it is written and read within this one click call on the UI
                                // thread. The bean's is_zan is not changed here.
                                if (bean.getIs_zan() == 0) {
                                    zan_type = "1";
                                } else {
                                    zan_type = "2";
                                }
                                // getUserUniq substitutes "0" when the stored user_uniq is empty.
                                params2.put("user_uniq", getUserUniq(context));
                                params2.put("type_in", zan_type);
                                params2.put("user_id", Utils.getMsg(context, "user_id"));
                                // The sign covers the same six key/value pairs put into params2,
                                // each fetched again from the same source. The pairs go to
                                // MD5.stringSort, the secret string is appended, and MD5.MD5Encode
                                // hashes the result. Any field added to params2 must be added to
                                // this array as well, or the sign will not cover it.
                                params2.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                                        new String[]{"timestamp", VerifyUtil.SystemDatas()}, new String[]{"user_uniq", getUserUniq(context)},
                                        new String[]{"appid", "YOUR_APP_ID"},
                                        new String[]{"user_id", Utils.getMsg(context, "user_id")},
                                        new String[]{"type_in", zan_type},
                                        new String[]{"news_id", bean.getNews_id()}
                                }) + "YOUR_APP_SECRET", ""));
                                // Posts to publish/tricks_zan under AppApplication.url. The tag
                                // joins name with list_zan_post, so adapters built with different
                                // names post under different tags, and the row position is passed
                                // along with the request.
                                model.doPost(AppApplication.url + "publish/tricks_zan", params2, name + "list_zan_post", null, context, position);
                            }
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

//重新计算，多图片展示
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The right margin narrows the nested grid by a third of (screen width minus
                // 70dp). Example: on a 1080px screen at density 3, 70dp is 210px, so the margin is
                // (1080 - 210) / 3 = 290px. The 2-, 3- and 4-image cases reuse this params object;
                // the default case swaps in zero margins.
                params.setMargins(0, 0, (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 70)) / 3, 0);
                holder.item_moment_one_rey.setLayoutParams(params);


                // Layout by image count. 0 hides both. 1 uses a single ImageView sized to the
                // bitmap. 2 and 4 use a two-column grid, 3 uses a three-column grid. 5 or more
                // also use a three-column grid, with zero margins so it spans the full width.
                switch (bean.getNews_detail().size()) {
                    case 0:
                        // A reused row may still show another post's pictures.
                        holder.item_moment_one_rey.setVisibility(View.GONE);
                        holder.moment_one_img.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.item_moment_one_rey.setVisibility(View.GONE);
                        holder.moment_one_img.setVisibility(View.VISIBLE);
                        // SIZE_ORIGINAL loads the bitmap at its real pixel size, so its width and
                        // height give the true aspect ratio. dontAnimate lets the custom target
                        // put the bitmap in place directly, with no animation.
                        Glide.with(context)
                                .load(Utils.getMsg(context, "imgUrl") + bean.getNews_detail().get(0))
                                .asBitmap()
                                .placeholder(R.mipmap.img_errorw)
                                .dontAnimate()
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(new BitmapImageViewTarget(holder.moment_one_img) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // 照片的宽
                                        int realWidth = bitmap.getWidth();
                                        // 照片的高
                                        int realHeight = bitmap.getHeight();

                                        // The target width is two thirds of (screen width minus
                                        // 50dp), plus 5dp. Example: on a 1080px screen at density
                                        // 3 this gives (1080 - 150) * 2 / 3 + 15 = 620 + 15 =
                                        // 635px.
                                        int targetWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 50)) * 2 / 3 + DisplayUtil.dp2px(context, 5);
                                        // The cast requires moment_one_img to sit inside a
                                        // LinearLayout. The width expression is computed again on
                                        // the next line rather than reusing targetWidth.
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.moment_one_img.getLayoutParams();
                                        params.width = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 50)) * 2 / 3 + DisplayUtil.dp2px(context, 5);

                                        // The height keeps the bitmap's aspect ratio with integer
                                        // math, multiplying before dividing. Example: an 800x600
                                        // bitmap at width 635 gives 635 * 600 / 800 = 476px.
                                        params.height = targetWidth * realHeight / realWidth;

                                        holder.moment_one_img.setLayoutParams(params);
                                        holder.moment_one_img.setImageBitmap(bitmap);
                                    }
                                });

                        /**
                         * 单独的图片点击事件
                         */
                        holder.moment_one_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(context, PhotoBrowse.class);
                                // PhotoBrowse gets a one-element JSON array holding the full image
                                // URL, built with the same imgUrl prefix as the Glide load, and
                                // starts at index "0".
                                List<String> mPicList = new ArrayList<String>();
                                mPicList.add(Utils.getMsg(context, "imgUrl") + bean.getNews_detail().get(0));
                                String strJson = new Gson().toJson(mPicList);
                                intent.putExtra("SHOW_PIC", strJson);
                                intent.putExtra("LOCATION", "0");
                                intent.putExtra("name", "moment");
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        // Setting both visibilities switches a recycled row that last showed a
                        // single image back to the grid.
                        holder.item_moment_one_rey.setVisibility(View.VISIBLE);
                        holder.moment_one_img.setVisibility(View.GONE);
                        adapter = new MomentMoAdapter(context, bean.getNews_detail());
                        // Spans are columns. A new MomentMoAdapter is built on every bind, and the
                        // adapter field holds only the last one.
                        holder.item_moment_one_rey.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                        holder.item_moment_one_rey.setAdapter(adapter);
                        // Reapplies the margin params built above the switch, so the grid stays
                        // narrowed.
                        holder.item_moment_one_rey.setLayoutParams(params);
                        break;
                    // Three images fill a single row of the three-column grid.
                    case 3:
                        holder.item_moment_one_rey.setVisibility(View.VISIBLE);
                        holder.moment_one_img.setVisibility(View.GONE);
                        adapter = new MomentMoAdapter(context, bean.getNews_detail());
                        holder.item_moment_one_rey.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                        holder.item_moment_one_rey.setAdapter(adapter);
                        holder.item_moment_one_rey.setLayoutParams(params);
                        break;
                    // Four images in two columns form a 2x2 grid.
                    case 4:
                        holder.item_moment_one_rey.setVisibility(View.VISIBLE);
                        holder.moment_one_img.setVisibility(View.GONE);
                        adapter = new MomentMoAdapter(context, bean.getNews_detail());
                        holder.item_moment_one_rey.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                        holder.item_moment_one_rey.setAdapter(adapter);
                        holder.item_moment_one_rey.setLayoutParams(params);
                        break;
                    default:
                        holder.item_moment_one_rey.setVisibility(View.VISIBLE);
                        holder.moment_one_img.setVisibility(View.GONE);
                        adapter = new MomentMoAdapter(context, bean.getNews_detail());
                        holder.item_moment_one_rey.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                        holder.item_moment_one_rey.setAdapter(adapter);
                        // Fresh params are built here because the shared params carry the right
                        // margin. Zero margins let the grid span the full width.
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(0, 0, 0, 0);
                        holder.item_moment_one_rey.setLayoutParams(params1);
                        break;
                }

                // When logged in, this opens PostDetailsActivity with the post id, like state,
                // adapter name, video URL and row position.
                holder.item_moment_one_comment_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        if (Utils.getMsg(context, "isLogin").equals("true")) {
                            intent.setClass(context, PostDetailsActivity.class);
                            intent.putExtra("news_id", bean.getNews_id());
                            intent.putExtra("zan", bean.getIs_zan());
                            intent.putExtra("name", name);
                            intent.putExtra("videoid", bean.getVideo_url());
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                // The card click repeats the comment icon's handler exactly, so any change to the
                // extras has to be made in both places.
                holder.cv_demo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        if (Utils.getMsg(context, "isLogin").equals("true")) {
                            intent.setClass(context, PostDetailsActivity.class);
                            intent.putExtra("news_id", bean.getNews_id());
                            intent.putExtra("zan", bean.getIs_zan());
                            intent.putExtra("name", name);
                            intent.putExtra("videoid", bean.getVideo_url());
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });


                // The like icon reflects is_zan at bind time. Both branches set a background, so
                // recycled rows are reset.
                if (bean.getIs_zan() == 0) {
                    holder.item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention21);
                } else {
                    holder.item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
                }
                holder.moment_one_nick_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (holder1 instanceof MomentTwo) {
            // Video rows bind without a null check on bean.
            final MomentTwo holder = (MomentTwo) holder1;

            holder.item_moment_two_name.setText(bean.getNick_name());//昵称
            if (bean.getUser_img() != null && bean.getUser_img().contains("http")) {
                ImageUtils.initImgTranss(context, bean.getUser_img(), holder.moment_two_nick_img);
            } else {
                // Relative avatar paths in the video row go through initImgTrans, while the
                // picture row uses initImgTranss in both cases.
                ImageUtils.initImgTrans(context, Utils.getMsg(context, "imgUrl") + bean.getUser_img(), holder.moment_two_nick_img);
            }

            holder.item_moment_two_des.setText(bean.getNews_title());//标题
            holder.item_moment_two_collect_num.setText(bean.getZan_count() + "");//点赞
            holder.item_moment_two_comment_num.setText(bean.getMessage_count());//评论
            holder.item_moment_two_share_num.setText(bean.getLiulanliang());//分享
            // The cover image comes from the imgUrl base plus video_cover at its original size.
            // The target then sizes it with the same width formula and aspect-ratio height as the
            // single picture.
            Glide.with(context)
                    .load(Utils.getMsg(context, "imgUrl") + bean.getVideo_cover())
                    .asBitmap()
                    .placeholder(R.mipmap.img_errorw)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(new BitmapImageViewTarget(holder.item_moment_two_img) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // 照片的宽
                            int realWidth = bitmap.getWidth();
                            // 照片的高
                            int realHeight = bitmap.getHeight();


                            int targetWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 50)) * 2 / 3 + DisplayUtil.dp2px(context, 5);

                            // The cast requires item_moment_two_img to sit inside a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.item_moment_two_img.getLayoutParams();
                            params.width = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 50)) * 2 / 3 + DisplayUtil.dp2px(context, 5);

                            params.height = targetWidth * realHeight / realWidth;

                            holder.item_moment_two_img.setLayoutParams(params);
                            holder.item_moment_two_img.setImageBitmap(bitmap);

                            // The surrounding item_portrait_img_rel gets the same computed width
                            // as the cover, so the container and the image line up.
                            Utils.setLinViewWidth(holder.item_portrait_img_rel, (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 50)) * 2 / 3 + DisplayUtil.dp2px(context, 5));
                        }
                    });

            // As in the picture row, the tag strip is always hidden.
            holder.id_flowlayout_two.setVisibility(View.GONE);

            if (name.equals("转发")) {
                holder.item2_home_share.setVisibility(View.GONE);
            }

            // Same share path as the picture row; share reads data at click time using this
            // position.
            holder.item2_home_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(data.get(position).getNews_id(), position);
                }
            });

            if (data.get(position).getIs_star() != null && data.get(position).getIs_star().equals("1")) {
                holder.zhiding.setVisibility(View.VISIBLE);
            } else {
                holder.zhiding.setVisibility(View.GONE);
            }

            holder.id_flowlayout_two.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    final Intent intent = new Intent(context, TricksByTagActivity.class);
                    // position here is the tag index within the flow layout and selects the entry
                    // in tag_name_list.
                    intent.putExtra("tag_id", bean.getTag_name_list().get(position).getTag_id());
                    intent.putExtra("name", bean.getTag_name_list().get(position).getTag_name());
                    context.startActivity(intent);
                    return false;
                }
            });

            // Tapping the cover opens VideoDetailsAcitivity with the video URL and the title, with
            // no login check.
            holder.item_moment_two_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(context, VideoDetailsAcitivity.class);
                    intent.putExtra("url", bean.getVideo_url());
                    intent.putExtra("name", bean.getNews_title());
                    context.startActivity(intent);
                }
            });

            // Uses the same PostDetailsActivity extras as the picture row. position and videoid
            // are put in a different order, which does not change the Intent.
            holder.cv_demo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent();
                    if (Utils.getMsg(context, "isLogin").equals("true")) {
                        intent.setClass(context, PostDetailsActivity.class);
                        intent.putExtra("news_id", bean.getNews_id());
                        intent.putExtra("zan", bean.getIs_zan());
                        intent.putExtra("name", name);
                        intent.putExtra("position", position);
                        intent.putExtra("videoid", bean.getVideo_url());
                        context.startActivity(intent);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            // This view comes from the video layout, even though its field name repeats the
            // picture row's comment icon.
            holder.item_moment_one_comment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent();
                    if (Utils.getMsg(context, "isLogin").equals("true")) {
                        intent.setClass(context, PostDetailsActivity.class);
                        intent.putExtra("news_id", bean.getNews_id());
                        intent.putExtra("zan", bean.getIs_zan());
                        intent.putExtra("name", name);
                        intent.putExtra("videoid", bean.getVideo_url());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            if (bean.getIs_zan() == 0) {
                holder.item_moment_two_collect_img.setBackgroundResource(R.mipmap.me_attention21);
            } else {
                holder.item_moment_two_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
            }

            /**
             * 点赞（赞）
             */
            holder.item_moment_two_collect_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the picture row, this like handler calls no fast-double-click check
                    // before posting.
                    if (Utils.getMsg(context, "isLogin").equals("true")) {
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("appid", "YOUR_APP_ID");
                        params.put("timestamp", VerifyUtil.SystemDatas());
                        params.put("news_id", bean.getNews_id());
                        if (bean.getIs_zan() == 0) {
                            zan_type = "1";
                        } else {
                            zan_type = "2";
                        }
                        params.put("type_in", zan_type);
                        params.put("user_uniq", getUserUniq(context));
                        params.put("user_id", Utils.getMsg(context, "user_id"));
                        // The signed pairs mirror params entry for entry, as in the picture row's
                        // like handler.
                        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                                new String[]{"timestamp", VerifyUtil.SystemDatas()},
                                new String[]{"appid", "YOUR_APP_ID"},
                                new String[]{"user_uniq", getUserUniq(context)},
                                new String[]{"user_id", Utils.getMsg(context, "user_id")},
                                new String[]{"type_in", zan_type},
                                new String[]{"news_id", bean.getNews_id()}
                        }) + "YOUR_APP_SECRET", ""));
                        model.doPost(AppApplication.url + "publish/tricks_zan", params, name + "list_zan_post", null, context, position);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            holder.moment_two_nick_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Returns the stored user_uniq, or "0" when the stored value is the empty string. A null
     * stored value is not equal to "", so it would be returned as null. The store is read twice.
     */
    public String getUserUniq(Context context) {
        if (!"".equals(Utils.getMsg(context, "user_uniq"))) {
            return Utils.getMsg(context, "user_uniq");
        } else {
            return "0";
        }
    }

    /**
     * Shares the post at pos in data. Sharing requires login; otherwise the login screen opens.
     */
    private void share(final String newsId, final int pos) {
        // The same isLogin text check as the other actions. On failure no share data is saved and
        // LoginActivity opens.
        if (Utils.getMsg(context, "isLogin").equals("true")) {
            // The share kind, share target and post id are saved through Utils.saveMsg before the
            // dialog opens. They stay saved whichever option is tapped, and even if the dialog is
            // cancelled.
            Utils.saveMsg(context, "WEchatType", "share");
            Utils.saveMsg(context, "WEchatShare", "tricks_zhuanfa");
            Utils.saveMsg(context, "WEchatShareID", newsId);
            // The dialog uses R.style.dialog. Its content view is inflated with no parent, so the
            // root's layout_ attributes are dropped, and the window is sized after show instead.
            final Dialog zdialog = new Dialog(context, R.style.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            zdialog.setContentView(view);

            TextView cancelView = view.findViewById(R.id.cancel);

            LinearLayout weixinLayout = view.findViewById(R.id.share_weixin);

            LinearLayout pyqLayout = view.findViewById(R.id.share_pyq);

            weixinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zdialog.dismiss();
                    // The share call runs on a new thread and reads data.get(pos) when that thread
                    // starts, so the post's zhuanfa_array must be non-null. The first argument "0"
                    // is the only difference from the other button.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                WeiChatShare.share(context, "0", data.get(pos).getZhuanfa_array().getWeb_url(), data.get(pos).getZhuanfa_array().getTitle(), data.get(pos).getZhuanfa_array().getContent(), Utils.getMsg(context, "imgUrl") + data.get(pos).getZhuanfa_array().getImg());
                            } catch (MalformedURLException e) {
                                // Failures are only printed; the dialog has already been
                                // dismissed, and nothing else is shown.
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });

            pyqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zdialog.dismiss();
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Identical to the other button except that the first argument is
                                // "1".
                                WeiChatShare.share(context, "1", data.get(pos).getZhuanfa_array().getWeb_url(), data.get(pos).getZhuanfa_array().getTitle(), data.get(pos).getZhuanfa_array().getContent(), Utils.getMsg(context, "imgUrl") + data.get(pos).getZhuanfa_array().getImg());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zdialog.dismiss();
                }
            });
            // Gravity and size are applied after show. The width is the full screen width and the
            // height is width * 24 / 39, e.g. 1080 * 24 / 39 = 664px.
            zdialog.show();
            zdialog.getWindow().setGravity(Gravity.BOTTOM);
            zdialog.getWindow().setLayout(Utils.getScreenWidth((Activity) context), Utils.getScreenWidth((Activity) context) * 24 / 39);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    private void zan_post() {

    }

    /**
     * Holds the video row's views, looked up once when the row is inflated, so that binding only
     * sets values and listeners.
     */
    static class MomentTwo extends RecyclerView.ViewHolder {
        TextView item_moment_two_img_name;
        TextView item_portrait_num;
        TextView item_portrait_length;
        ImageView item_moment_two_img;
        RelativeLayout item_portrait_img_rel;
        TextView item_moment_two_collect_num;
        LinearLayout item_moment_two_collect_lin;
        LinearLayout two_lin;
        TagFlowLayout id_flowlayout_two;
        TextView item_moment_two_name;
        TextView item_moment_two_des;
        ImageView item_moment_two_collect_img;
        ImageView moment_two_nick_img;
        TextView item_moment_two_comment_num;
        ImageView item_moment_one_comment_img;
        ImageView item2_home_share;
        TextView item_moment_two_share_num;
        LinearLayout cv_demo;
        ImageView zhiding;

        public MomentTwo(View view) {
            super(view);
            two_lin = view.findViewById(R.id.two_lin);
            // id_flowlayout_two is read from R.id.id_flowlayout, the same id the picture row's tag
            // strip uses, but from the item_moment_two layout.
            id_flowlayout_two = view.findViewById(R.id.id_flowlayout);
            item_moment_two_name = view.findViewById(R.id.item_moment_two_name);
            item_moment_two_des = view.findViewById(R.id.item_moment_two_des);
            item_moment_two_img_name = view.findViewById(R.id.item_moment_two_img_name);
            item_portrait_num = view.findViewById(R.id.item_portrait_num);
            item_portrait_length = view.findViewById(R.id.item_portrait_length);
            item_moment_two_collect_num = view.findViewById(R.id.item_moment_two_collect_num);
            item_moment_two_comment_num = view.findViewById(R.id.item_moment_two_comment_num);
            item_moment_two_img = view.findViewById(R.id.item_moment_two_img);
            item_moment_two_collect_img = view.findViewById(R.id.item_moment_two_collect_img);
            item_moment_one_comment_img = view.findViewById(R.id.item_moment_one_comment_img);
            moment_two_nick_img = view.findViewById(R.id.moment_two_nick_img);
            item_moment_two_collect_lin = view.findViewById(R.id.item_moment_two_collect_lin);
            item2_home_share = view.findViewById(R.id.item2_home_share);
            cv_demo = view.findViewById(R.id.cv_demo);
            zhiding = view.findViewById(R.id.zhiding);
            item_portrait_img_rel = view.findViewById(R.id.item_portrait_img_rel);
            item_moment_two_share_num = view.findViewById(R.id.item_moment_two_share_num);
        }
    }

    /**
     * Holds the picture row's views, looked up once per inflated row. The single-image view and
     * the nested grid are both kept, and binding picks which one to show.
     */
    static class MomentOne extends RecyclerView.ViewHolder {
        TextView item_moment_one_name;
        TextView item_moment_one_des;
        TextView item_moment_one_comment_num;
        TextView item_moment_one_collect_num;
        RecyclerView item_moment_one_rey;
        ImageView moment_one_img;
        TagFlowLayout id_flowlayout;
        ImageView item_moment_one_collect_img;
        LinearLayout item_moment_one_lin;
        LinearLayout item_moment_one_collect_lin;
        ImageView moment_one_nick_img;
        ImageView item_moment_one_comment_img;
        ImageView item1_home_share;
        TextView item_moment_one_share_num;
        LinearLayout cv_demo;
        ImageView zhiding;

        public MomentOne(View view) {
            super(view);
            item_moment_one_name = view.findViewById(R.id.item_moment_one_name);
            item_moment_one_des = view.findViewById(R.id.item_moment_one_des);
            item_moment_one_comment_num = view.findViewById(R.id.item_moment_one_comment_num);
            item_moment_one_collect_num = view.findViewById(R.id.item_moment_one_collect_num);
            // The nested RecyclerView that shows posts with two or more images through
            // MomentMoAdapter.
            item_moment_one_rey = view.findViewById(R.id.item_moment_one_rey);
            // The lone ImageView used only when a post has exactly one image. Its size is set once
            // the bitmap loads.
            moment_one_img = view.findViewById(R.id.moment_one_img);
            id_flowlayout = view.findViewById(R.id.id_flowlayout);
            item_moment_one_collect_img = view.findViewById(R.id.item_moment_one_collect_img);
            item_moment_one_comment_img = view.findViewById(R.id.item_moment_one_comment_img);
            item_moment_one_lin = view.findViewById(R.id.item_moment_one_lin);
            moment_one_nick_img = view.findViewById(R.id.moment_one_nick_img);
            item_moment_one_collect_lin = view.findViewById(R.id.item_moment_one_collect_lin);
            item1_home_share = view.findViewById(R.id.item1_home_share);
            cv_demo = view.findViewById(R.id.cv_demo);
            zhiding = view.findViewById(R.id.zhiding);
            item_moment_one_share_num = view.findViewById(R.id.item_moment_one_share_num);
        }
    }
}
