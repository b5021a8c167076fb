/*
 * RecyclerView adapter that renders each Gds plan as a card with its name, remark, struck-through
 * original price and WeChat/Alipay prices, keeping one card highlighted as selected. The selection
 * is held in currentlySelectedItem, which starts at position 0. convert styles each card from that
 * value, and the click handler restyles the old and new cards in place through the RecyclerView
 * passed to the constructor. Every click is then forwarded to the static OnNewClick listener,
 * which all adapter instances share.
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

public class VipAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    /**
     * Adapter position of the highlighted plan; starting at 0 means the first plan is selected
     * before any tap.
     */
    private int currentlySelectedItem = 0;
    /**
     * Used to find bound view holders by position, so a change of selection can restyle cards
     * without rebinding the whole list.
     */
    private RecyclerView recyclerView;

    public VipAdapter(int layoutResId, List<Gds> data, RecyclerView recyclerViewVip) {
        super(layoutResId, data);
        recyclerView = recyclerViewVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        // 会员信息
        TextView vipName = helper.getView(R.id.vipName);
        TextView vipContext = helper.getView(R.id.vipContext);
        TextView originalPrice = helper.getView(R.id.originalPrice);
        TextView wxPrice = helper.getView(R.id.wx_price);
        TextView zfbPrice = helper.getView(R.id.zfb_price);
        vipName.setText(item.getName());
        vipContext.setText(item.getRemark());
        originalPrice.setText("原价:¥" + UtilsNew.replace(item.getOriginal()));
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        wxPrice.setText("微    信:¥" + UtilsNew.replace(item.getXwprice()));
        zfbPrice.setText("支付宝:¥" + UtilsNew.replace(item.getPrice()));

        // 选中状态的背景和文字颜色
        int selectId = helper.getAdapterPosition();
        if (selectId == currentlySelectedItem) {
            helper.itemView.setBackgroundResource(R.drawable.forever_vip_new);
            int selected_color = Color.parseColor("#ffec70");
            int selected_color_font = Color.parseColor("#ffffff");
            wxPrice.setTextColor(selected_color);
            zfbPrice.setTextColor(selected_color);
            vipName.setTextColor(selected_color_font);
            vipContext.setTextColor(selected_color_font);
            originalPrice.setTextColor(selected_color_font);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.three_vip_new);
            int color = Color.parseColor("#909090");
            wxPrice.setTextColor(color);
            zfbPrice.setTextColor(color);
            vipName.setTextColor(color);
            vipContext.setTextColor(color);
            originalPrice.setTextColor(color);
        }
        // 超值优惠文字隐藏
        switch (selectId) {
            case 0:
                helper.setVisible(R.id.chaozhi, true);
                break;
            case 1:
                helper.setVisible(R.id.chaozhi, false);
                break;
            case 2:
                helper.setVisible(R.id.chaozhi, false);
                break;
        }
        // 是否显示微信价格
        if (UtilsNew.wxID(NewContants.mUpdateBean)) {
            if (item.getPayway().indexOf("1") != -1) {
                wxPrice.setVisibility(View.VISIBLE);
            } else {
                wxPrice.setVisibility(View.GONE);
            }
        } else {
            wxPrice.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the card that is already selected skips the restyling but still reaches
                // the listener below.
                if (helper.getAdapterPosition() != currentlySelectedItem) {
                    // 还原之前选中项的样式
                    int toBeCleared = currentlySelectedItem;
                    currentlySelectedItem = helper.getAdapterPosition();
                    // If the old card is off screen its holder is null, so notifyItemChanged has
                    // convert reset it on its next bind; by then currentlySelectedItem has already
                    // moved.
                    BaseViewHolder oldHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(toBeCleared);
                    if (oldHolder != null) {
                        oldHolder.itemView.setBackgroundResource(R.drawable.three_vip_new);
                        int color = Color.parseColor("#909090");
                        oldHolder.setTextColor(R.id.wx_price, color);
                        oldHolder.setTextColor(R.id.zfb_price, color);
                        oldHolder.setTextColor(R.id.vipName, color);
                        oldHolder.setTextColor(R.id.vipContext, color);
                        oldHolder.setTextColor(R.id.originalPrice, color);
                    } else {
                        notifyItemChanged(toBeCleared);
                    }
                    // 设置新选中项的背景和文字颜色
                    BaseViewHolder newHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                    newHolder.itemView.setBackgroundResource(R.drawable.forever_vip_new);
                    int selected_color = Color.parseColor("#ffec70");
                    int selected_color_font = Color.parseColor("#ffffff");
                    newHolder.setTextColor(R.id.wx_price, selected_color);
                    newHolder.setTextColor(R.id.zfb_price, selected_color);
                    newHolder.setTextColor(R.id.vipName, selected_color_font);
                    newHolder.setTextColor(R.id.vipContext, selected_color_font);
                    newHolder.setTextColor(R.id.originalPrice, selected_color_font);
                }
                // 传递点击事件
                if (onNewClicks != null) {
                    onNewClicks.OnNewClick(item);
                }
            }
        });
    }

    /**
     * Static, so a listener set through setOnNewClick applies to every VipAdapter and stays until
     * it is replaced.
     */
    public static OnNewClick onNewClicks;

    public static void setOnNewClick(OnNewClick onNewClick) {
        onNewClicks = onNewClick;
    }

    public interface OnNewClick {
        void OnNewClick(Gds gdsData);
    }
}
