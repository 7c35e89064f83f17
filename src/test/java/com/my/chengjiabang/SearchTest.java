/*
 * Tests SearchActivity's results and its stored search history. Keys are listed newest first, kept
 * across screen instances and moved to the front when searched again. Entries can be removed one
 * at a time or all at once, and a blank keyword is refused without being recorded. The helpers
 * read the history by building each adapter row and read the results through the adapter items'
 * toString.
 */
package com.my.chengjiabang;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.my.chengjiabang.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTestBase {

    private void search(SearchActivity screen, String key) {
        type(screen, R.id.et_search, key);
        click(screen, R.id.tv_search_go);
    }

    /**
     * Builds the row fresh from the adapter, so its text and delete views can be read or clicked
     * without the list being laid out.
     */
    private View historyRow(SearchActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_history);
        return list.getAdapter().getView(position, null, list);
    }

    private List<String> history(SearchActivity screen) {
        List<String> keys = new ArrayList<>();
        ListView list = screen.findViewById(R.id.lv_history);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            keys.add(((TextView) historyRow(screen, i).findViewById(R.id.tv_history_item)).getText().toString());
        }
        return keys;
    }

    private List<String> results(SearchActivity screen) {
        List<String> names = new ArrayList<>();
        ListView list = screen.findViewById(R.id.lv_result);
        // The results list has no adapter before the first answer, so a null adapter reads as no
        // results instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void searchListsResultsAndKeepsHistoryNewestFirst() {
        SearchActivity screen = start(SearchActivity.class);
        search(screen, "老年");
        waitFor(() -> results(screen).size() == 2);
        assertEquals("[老年奶粉, 老年拐杖]", results(screen).toString());
        search(screen, "血压");
        waitFor(() -> results(screen).size() == 1);
        // Each search puts its key at the front, so the later key comes first.
        assertEquals("[血压, 老年]", history(screen).toString());

        SearchActivity again = start(SearchActivity.class);
        // A new screen instance shows the same history, so the history outlives the activity.
        assertEquals("[血压, 老年]", history(again).toString());
        // Tapping the older key runs it again: the results refill with two items and that key
        // moves to the front.
        historyRow(again, 1).findViewById(R.id.tv_history_item).performClick();
        waitFor(() -> results(again).size() == 2);
        assertEquals("[老年, 血压]", history(again).toString());
    }

    @Test
    public void deleteOneClearAllAndEmptyKeyword() {
        SearchActivity screen = start(SearchActivity.class);
        search(screen, "a");
        search(screen, "b");
        search(screen, "c");
        // Row 1 of the history c, b, a is b, so only b is removed.
        historyRow(screen, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("[c, a]", history(screen).toString());
        click(screen, R.id.tv_clear);
        assertEquals("[]", history(screen).toString());
        // A keyword made only of spaces is refused with a toast and adds nothing to the history.
        search(screen, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", history(screen).toString());
    }
}
