/*
 * Binds scan history records to list rows showing each result without whitespace; a row's delete
 * button removes the record from the LitePal table and the list, and content taps go to the
 * adapter's child click listener.
 */
package com.fensazo.takingphotos.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.fensazo.takingphotos.R;
import com.fensazo.takingphotos.bean.ScanHistoryBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

public class ScanHistoryAdapter extends BaseQuickAdapter<ScanHistoryBean, BaseViewHolder> {


    public ScanHistoryAdapter(int layoutResId, List<ScanHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ScanHistoryBean item) {
        holder.setText(R.id.scanResult, replaceBlank(item.getResult()));
        holder.getView(R.id.deleteText).setOnClickListener(view -> {
            final EasySwipeMenuLayout swipeMenu = holder.getView(R.id.es);
            // The toast appears only when exactly one row was deleted, but the list entry is
            // removed either way.
            if (DataSupport.delete(ScanHistoryBean.class, item.getId()) == 1)
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
            int position = holder.getPosition();
            remove(position);
            // Rebinds the rows shifted up by the removal.
            notifyItemRangeChanged(position, getItemCount() - position);
            swipeMenu.resetStatus();
        });
        holder.addOnClickListener(R.id.content);
    }

    private static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Matches every whitespace run, newlines included, so "a b\nc" becomes "abc"; null
            // input yields an empty string.
            Pattern p = Pattern.compile("\\s*|\n");
            Matcher matcher = p.matcher(str);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
