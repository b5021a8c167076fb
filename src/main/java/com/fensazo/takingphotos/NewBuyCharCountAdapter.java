/*
 * Binds each Gds package to a list row showing its name, remark, a struck-through original price
 * and two payment prices, and keeps one row highlighted. currentlySelectedItem holds the
 * highlighted adapter position and starts at 0. convert paints each row from it, and a click on
 * another row moves it by repainting the old and new rows in place. After each click the tapped
 * item is passed to the static onNewClicks listener, which every instance shares and which the
 * hosting activity sets.
 */
package com.fensazo.takingphotos;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.util.List;

public class NewBuyCharCountAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {

    /**
     * Adapter position drawn with the selected style; it changes only when a different row is
     * clicked.
     */
    private int currentlySelectedItem = 0;
    /**
     * Used during a click to look up the laid-out holders of the old and new selected rows.
     */
    private RecyclerView recyclerView;

    public NewBuyCharCountAdapter(int layoutResId, List<Gds> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        helper.setText(R.id.vipContext, item.getRemark());
        TextView vipName = helper.getView(R.id.vipName);
        TextView originalPrice = helper.getView(R.id.originalPrice);
        TextView vipRemark = helper.getView(R.id.vipContext);
        vipName.setText(item.getName());
        // Each price goes through UtilsNew.replace before it is shown after the currency sign.
        originalPrice.setText("原价:¥" + UtilsNew.replace(item.getOriginal()));
        vipRemark.setText(item.getRemark());
        // setFlags replaces the paint's flags with the strike-through flag alone.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        TextView wxMoney = helper.getView(R.id.wx_price);
        TextView zfbMoney = helper.getView(R.id.zfb_price);
        wxMoney.setText("微    信:¥" + UtilsNew.replace(item.getXwprice()));
        zfbMoney.setText("支付宝:¥" + UtilsNew.replace(item.getPrice()));

        //设置是否被选择会员项目背景颜色  默认第一项被选中
        if (helper.getAdapterPosition() == currentlySelectedItem) {//选中状态
            // Holders are recycled, so both branches set the background and every text color; a
            // reused row never keeps the other state's look.
            helper.itemView.setBackgroundResource(R.drawable.forever_vip_new);
            int yellowColor = Color.parseColor("#ffec70");
            int whiteColor = Color.parseColor("#ffffff");
            wxMoney.setTextColor(yellowColor);
            zfbMoney.setTextColor(yellowColor);
            vipName.setTextColor(whiteColor);
            vipRemark.setTextColor(whiteColor);
            originalPrice.setTextColor(whiteColor);
        } else {
            //未选中背景色
            helper.itemView.setBackgroundResource(R.drawable.three_vip_new);
            int grayColor = Color.parseColor("#909090");
            wxMoney.setTextColor(grayColor);
            zfbMoney.setTextColor(grayColor);
            vipName.setTextColor(grayColor);
            vipRemark.setTextColor(grayColor);
            originalPrice.setTextColor(grayColor);
        }

        // Uses the same payway test as the activity's wechat_payment button. A payway of "[2]",
        // for example, hides the wx price line.
        if (UtilsNew.wxID(NewContants.mUpdateBean) && item.getPayway().indexOf("1") != -1) {
            wxMoney.setVisibility(View.VISIBLE);
        } else {
            wxMoney.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind. It reads the holder's adapter position at
        // click time rather than the position at bind time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected skips the repaint but still reaches
                // the listener below.
                if (helper.getAdapterPosition() != currentlySelectedItem) {
                    //记录上次选中的 item 位置
                    int lastSelectItem = currentlySelectedItem;
                    //把当前点击的位置设置为选中的位置
                    currentlySelectedItem = helper.getAdapterPosition();
                    //局部刷新(① : 之前的选中changeColorItem通知刷新， ② :  当前点击，也就是最新选中的currentlySelectedItem通知刷新)
                    BaseViewHolder lastHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(lastSelectItem);

                    // The old row's holder is null when that row is off screen. notifyItemChanged
                    // then rebinds it later through convert, which paints it gray because
                    // currentlySelectedItem has already moved.
                    if (lastHolder != null) { //通过这种方式转换后记得进行空值判断，因为存在为空的情况
                        lastHolder.itemView.setBackgroundResource(R.drawable.three_vip_new);
                        int grayColor = Color.parseColor("#909090");
                        lastHolder.setTextColor(R.id.wx_price, grayColor);
                        lastHolder.setTextColor(R.id.zfb_price, grayColor);
                        lastHolder.setTextColor(R.id.vipName, grayColor);
                        lastHolder.setTextColor(R.id.vipContext, grayColor);
                        lastHolder.setTextColor(R.id.originalPrice, grayColor);
                    } else {
                        notifyItemChanged(lastSelectItem); //当然也可以用这种方式进行刷新，不过这样刷新不会保留动画
                    }

                    //当前holder
                    BaseViewHolder currentHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                    //改变背景
                    currentHolder.itemView.setBackgroundResource(R.drawable.forever_vip_new);
                    // The tapped row gets the selected look directly. For example, moving from row
                    // 0 to row 2 grays row 0 and gives row 2 yellow prices and white text.
                    int yellowColor = Color.parseColor("#ffec70");
                    int whiteColor = Color.parseColor("#ffffff");
                    currentHolder.setTextColor(R.id.wx_price, yellowColor);
                    currentHolder.setTextColor(R.id.zfb_price, yellowColor);
                    currentHolder.setTextColor(R.id.vipName, whiteColor);
                    currentHolder.setTextColor(R.id.vipContext, whiteColor);
                    currentHolder.setTextColor(R.id.originalPrice, whiteColor);
                }
                // Runs after the highlight changes and on every tap, including a repeat tap on the
                // selected row.
                if (onNewClicks != null) {
                    onNewClicks.OnNewClick(item);
                }
            }
        });
    }

    /**
     * Static, so one listener serves all adapter instances and stays set until setOnNewClick is
     * called again, for example with null.
     */
    public static OnNewClick onNewClicks = null;

    public static void setOnNewClick(OnNewClick onNewClicks) {
        NewBuyCharCountAdapter.onNewClicks = onNewClicks;
    }

    /**
     * Receives the Gds of the tapped row.
     */
    public interface OnNewClick {
        void OnNewClick(Gds gdsData);
    }
}
