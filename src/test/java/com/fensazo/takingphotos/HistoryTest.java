/*
 * Checks the scan-history screen against the LitePal store. Rows saved straight to the database
 * appear as list items, a tap offers to copy a result, and delete removes the row from both the
 * list and the database. The list's animator is dropped and the list is laid out by hand, so child
 * views exist and show changes at once.
 */
package com.fensazo.takingphotos;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fensazo.takingphotos.bean.ScanHistoryBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class HistoryTest extends AppTest {
    private static void saveResult(String text) {
        ScanHistoryBean bean = new ScanHistoryBean();
        bean.setResult(text);
        bean.save();
    }

    private static ScanHistoryActivity openHistory() {
        MainActivity main = startMain();
        main.findViewById(R.id.historyLayout).performClick();
        ScanHistoryActivity history = next(main, ScanHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.historyList);
        list.setItemAnimator(null);
        layout(list);
        return history;
    }

    @Test
    public void historyListsCopiesAndDeletes() {
        startMain();
        saveResult("first result");
        saveResult("second result");
        ScanHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.historyList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows keep the order they were saved in, so child 1 is the second result. The list shows
        // it without its space, while the copy below keeps the stored text.
        assertEquals("secondresult", ((TextView) list.getChildAt(1).findViewById(R.id.scanResult)).getText().toString());

        list.getChildAt(1).findViewById(R.id.content).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button copies the full stored result to the clipboard.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second result", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 0 removes the first result, leaving only the second result in both the
        // adapter and the table.
        list.getChildAt(0).findViewById(R.id.deleteText).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("second result", DataSupport.findAll(ScanHistoryBean.class).get(0).getResult());
        // Reopening the screen reads the table again, which shows that the delete was kept.
        history = openHistory();
        list = history.findViewById(R.id.historyList);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.deleteText).performClick();
        // Once the last row is gone, the list is laid out again, and its only child is the
        // empty-state text.
        layout(list);
        assertEquals("暂无数据", ((TextView) list.getChildAt(0)).getText().toString());
        assertTrue(DataSupport.findAll(ScanHistoryBean.class).isEmpty());
    }
}
