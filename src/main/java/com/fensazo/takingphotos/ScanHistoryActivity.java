/*
 * Lists saved scan results and lets the user copy one. initView loads all ScanHistoryBean rows
 * once through LitePal and hands them to ScanHistoryAdapter. A tap on a row's content child opens
 * a dialog with that result, and its positive button copies the result to the clipboard. The
 * activity itself handles the back icon click.
 */
package com.fensazo.takingphotos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.adapter.ScanHistoryAdapter;
import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.utils.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ScanHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBackIcon;

    private RecyclerView mHistoryList;

    /**
     * initView replaces this with the list from DataSupport.findAll. The adapter and the click
     * handler both use that same list, so a click position indexes both.
     */
    private List<ScanHistoryBean> scanHistoryBeans = new ArrayList<>();

    private ScanHistoryAdapter scanHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        initView();
    }

    private void initView() {
        mBackIcon = findViewById(R.id.backIcon);
        mBackIcon.setOnClickListener(this);
        mHistoryList = findViewById(R.id.historyList);

        // Inflated without a parent; the adapter shows it when no history rows exist.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.vip_empty_layout, null);

        // Read once per onCreate, so rows saved later appear only when the screen is opened again.
        scanHistoryBeans = DataSupport.findAll(ScanHistoryBean.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mHistoryList.setLayoutManager(linearLayoutManager);
        mHistoryList.addItemDecoration(new CustomDecoration(this, 1, R.drawable.recyclerview_line, 40));
        // Turned off so the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        mHistoryList.setNestedScrollingEnabled(false);
        scanHistoryAdapter = new ScanHistoryAdapter(R.layout.history_item, scanHistoryBeans);
        // With isFirstOnly(false), the scale-in animation plays every time a row appears, not only
        // on its first display.
        scanHistoryAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        scanHistoryAdapter.isFirstOnly(false);
        // Binding attaches the adapter to the list; the empty view and the child-click listener
        // are set after it.
        scanHistoryAdapter.bindToRecyclerView(mHistoryList);
        scanHistoryAdapter.setEmptyView(emptyView);
        scanHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the content child open the dialog; other child ids are ignored.
                if (view.getId() == R.id.content) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(ScanHistoryActivity.this)
                            .title("历史")
                            .content(scanHistoryBeans.get(position).getResult())
                            .positiveText("复制到剪切板")
                            .negativeText("返回")
                            .onPositive((dialog, which) -> {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // Reuses the position captured when the dialog opened, so the
                                // copied text is the same entry the dialog shows.
                                ClipData clipData = ClipData.newPlainText("text", scanHistoryBeans.get(position).getResult());
                                clipboardManager.setPrimaryClip(clipData);
                                Toast.makeText(ScanHistoryActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            });
                    builder.show();
                }

            }
        });


    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        if (view.getId() == R.id.backIcon) {
            finish();
        }
    }
}
