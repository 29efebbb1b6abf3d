/*
 * Robolectric tests of the memo list, the plus page and logout for one group, reading and writing
 * that group's memo file on the share. Before each test the file is reset from the seed copy under
 * stubs/smb/seed, so every test starts with the same three memos. The list is checked through its
 * RecyclerView, which the tests measure and lay out by hand because Robolectric draws nothing.
 * Writes to the share are checked by reading the file back and polling, since they do not land at
 * once.
 */
package top.jaldavik.mobile.tomemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static top.jaldavik.mobile.tomemory.Screens.SHARE;
import static top.jaldavik.mobile.tomemory.Screens.click;
import static top.jaldavik.mobile.tomemory.Screens.next;
import static top.jaldavik.mobile.tomemory.Screens.shareLines;
import static top.jaldavik.mobile.tomemory.Screens.startMain;
import static top.jaldavik.mobile.tomemory.Screens.type;
import static top.jaldavik.mobile.tomemory.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoListTest {
    /**
     * Path of the group's memo file, relative to both the share and the seed directory. Each line
     * holds date, text, description and author, followed by a trailing comma.
     */
    private static final String MEMO_FILE = "bobMEMOGROUPB/TO_MEMORY_RECORD_FILE_NAME.txt";

    /**
     * One test leaves the file read-only, so write permission is restored before the seed bytes
     * are written over it.
     */
    @Before
    public void layTheSeedMemos() throws Exception {
        // Written in place, so that the file keeps its owner, the share's user.
        Files.setPosixFilePermissions(SHARE.resolve(MEMO_FILE), PosixFilePermissions.fromString("rw-r--r--"));
        Files.write(SHARE.resolve(MEMO_FILE), Files.readAllBytes(Path.of("stubs/smb/seed/ToMemory", MEMO_FILE)));
    }

    /** Waits until the list has an adapter other than the one it had, and lays its rows out. */
    private static RecyclerView shownList(MainActivity main, RecyclerView.Adapter<?> before) {
        RecyclerView list = main.findViewById(R.id.main_activity_recyclerview);
        // Comparing with the previous adapter matters on refresh: the old adapter stays in place
        // until the reload sets a new one, so a plain non-null check would pass too early.
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
        // A height of 20000 pixels lets every row be bound, so findViewHolderForAdapterPosition
        // finds each row.
        return layOut(list, 20000);
    }

    /**
     * RecyclerView binds only the rows that fit the measured height. A height of 1 binds just the
     * first row, which the double-tap test uses.
     */
    private static RecyclerView layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /**
     * Throws NullPointerException if the row at that position has not been laid out, because the
     * holder lookup then returns null.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /**
     * Expects the three seed memos plus one added memo, with the new one last at position 3.
     */
    private static void assertRefreshShowsAFourthRow(MainActivity main, RecyclerView list, String memoText) {
        click(main, R.id.app_main_topbar_refresh_layout);
        RecyclerView refreshed = shownList(main, list.getAdapter());
        assertEquals(4, refreshed.getAdapter().getItemCount());
        assertEquals(memoText, text(row(refreshed, 3), R.id.app_recyclerview_item_text));
    }

    @Test
    public void listShowsTheGroupsMemosAndRefreshReloadsThem() throws Exception {
        MainActivity main = startMain("Bob", "bob", "bob123");
        RecyclerView list = shownList(main, null);

        assertEquals("Memos loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
        // Titles number rows from 1, so position 1 shows No.2, with the rest of the row taken from
        // the second seed line.
        View second = row(list, 1);
        assertEquals("No.2", text(second, R.id.app_recyclerview_item_title));
        assertEquals("2026-12-02", text(second, R.id.app_recyclerview_item_create_time));
        assertEquals("Call Ann", text(second, R.id.app_recyclerview_item_text));
        assertEquals("About the trip", text(second, R.id.app_recyclerview_item_description));

        // The line is appended straight to the share without going through the app, which shows
        // that refresh rereads the file rather than reusing what it loaded.
        Files.writeString(SHARE.resolve(MEMO_FILE), "2026-12-04,Water plants,In the hall,Ann,\n",
                StandardOpenOption.APPEND);
        assertRefreshShowsAFourthRow(main, list, "Water plants");
    }

    @Test
    public void ownMemosShowDeleteOthersCompleteAndEachClickRemovesItsOwnRow() {
        MainActivity main = startMain("Bob", "bob", "bob123");
        RecyclerView list = shownList(main, null);
        // The rows are taken before any click. Removals shift positions, so each saved view must
        // still act on its own memo.
        View buyMilk = row(list, 0), callAnn = row(list, 1), fixBike = row(list, 2);
        // Memos whose author matches the login author get a delete button, others a complete
        // button, never both.
        assertEquals(View.VISIBLE, buyMilk.findViewById(R.id.app_recyclerview_item_delete).getVisibility());
        assertEquals(View.GONE, buyMilk.findViewById(R.id.app_recyclerview_item_complete).getVisibility());
        assertEquals(View.VISIBLE, callAnn.findViewById(R.id.app_recyclerview_item_complete).getVisibility());
        assertEquals(View.GONE, callAnn.findViewById(R.id.app_recyclerview_item_delete).getVisibility());

        buyMilk.findViewById(R.id.app_recyclerview_item_delete).performClick();
        // After the first removal, the third memo sits at position 1. Its click must still remove
        // that memo and not whatever now holds its old position.
        fixBike.findViewById(R.id.app_recyclerview_item_delete).performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        // recordItems is the static list behind the adapter, and index 1 of a record is the memo's
        // text.
        assertEquals("Call Ann", BaseActivity.recordItems.get(0).get(1));
        // The share file is rewritten without the removed lines, and completing the last memo
        // leaves it empty.
        waitFor(() -> shareLines(MEMO_FILE).equals(List.of("2026-12-02,Call Ann,About the trip,Ann,")));
        callAnn.findViewById(R.id.app_recyclerview_item_complete).performClick();
        waitFor(() -> shareLines(MEMO_FILE).isEmpty());
    }

    @Test
    public void aRowTappedTwiceOrShownAfterARemovalRemovesOnlyItsOwnMemo() {
        MainActivity main = startMain("Bob", "bob", "bob123");
        RecyclerView list = main.findViewById(R.id.main_activity_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        // The delete view comes from a layout one pixel high and is clicked twice; the second
        // click must not remove a further memo.
        View buyMilkDelete = row(layOut(list, 1), 0).findViewById(R.id.app_recyclerview_item_delete);
        buyMilkDelete.performClick();
        buyMilkDelete.performClick();

        // Laying out again at full height rebinds the rows after the removal. Position 1 now holds
        // the third seed memo, and its delete must remove exactly that memo.
        row(layOut(list, 20000), 1).findViewById(R.id.app_recyclerview_item_delete).performClick();

        assertEquals("Call Ann", BaseActivity.recordItems.get(0).get(1));
        waitFor(() -> shareLines(MEMO_FILE).equals(List.of("2026-12-02,Call Ann,About the trip,Ann,")));
    }

    @Test
    public void removingOrAddingAMemoThatCannotReachTheShareSaysSo() throws Exception {
        MainActivity main = startMain("Bob", "bob", "bob123");
        RecyclerView list = shownList(main, null);
        List<String> memos = shareLines(MEMO_FILE);
        // A read-only file makes every save fail. No restore is needed here, because the @Before
        // of the next test makes it writable again.
        Files.setPosixFilePermissions(SHARE.resolve(MEMO_FILE), PosixFilePermissions.fromString("r--r--r--"));

        row(list, 0).findViewById(R.id.app_recyclerview_item_delete).performClick();
        waitFor(() -> "Memos could not be saved to the share".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts makes the next wait depend on a new failure toast rather than the
        // one already shown.
        ShadowToast.reset();
        click(main, R.id.app_main_topbar_plus_layout);
        PlusActivity plus = next(main, PlusActivity.class);
        type(plus, R.id.app_plus_input_edit_text, "Book tickets");
        type(plus, R.id.app_plus_input_edit_description, "For the concert");
        click(plus, R.id.app_plus_input_button_commit);
        waitFor(() -> "Memos could not be saved to the share".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the failed removal nor the failed add may change the lines read before the
        // permission change.
        assertEquals(memos, shareLines(MEMO_FILE));
    }

    @Test
    public void plusSavesAMemoWithTodaysDateAndTheListShowsItAfterRefresh() {
        MainActivity main = startMain("Bob", "bob", "bob123");
        RecyclerView list = shownList(main, null);
        click(main, R.id.app_main_topbar_plus_layout);
        PlusActivity plus = next(main, PlusActivity.class);

        type(plus, R.id.app_plus_input_edit_text, "Book tickets");
        type(plus, R.id.app_plus_input_edit_description, "For the concert");
        click(plus, R.id.app_plus_input_button_commit);

        // Commit closes the plus page at once, but the memo reaches the share later, so the file
        // is polled.
        assertTrue(plus.isFinishing());
        // A new memo line is the current date in LocalDate's ISO form, then the text, the
        // description and the login's author, then the trailing comma.
        String memo = LocalDate.now() + ",Book tickets,For the concert,Bob,";
        waitFor(() -> shareLines(MEMO_FILE).contains(memo));
        assertRefreshShowsAFourthRow(main, list, "Book tickets");
    }

    @Test
    public void plusRefusesAnEmptyTextOrDescriptionAndClearEmptiesBoth() {
        MainActivity main = startMain("Bob", "bob", "bob123");
        // Waiting for the list ensures recordItems holds the three seed memos before the size
        // check below.
        shownList(main, null);
        click(main, R.id.app_main_topbar_plus_layout);
        PlusActivity plus = next(main, PlusActivity.class);

        type(plus, R.id.app_plus_input_edit_description, "For the concert");
        click(plus, R.id.app_plus_input_button_commit);
        assertEquals("Enter the memo and its description", ShadowToast.getTextOfLatestToast());
        type(plus, R.id.app_plus_input_edit_text, "Book tickets");
        type(plus, R.id.app_plus_input_edit_description, "");
        click(plus, R.id.app_plus_input_button_commit);
        assertEquals("Enter the memo and its description", ShadowToast.getTextOfLatestToast());
        assertFalse(plus.isFinishing());
        // Neither refused commit may have added a record.
        assertEquals(3, BaseActivity.recordItems.size());

        click(plus, R.id.app_plus_input_button_clear);
        assertEquals("", ((TextView) plus.findViewById(R.id.app_plus_input_edit_text)).getText().toString());
        assertEquals("", ((TextView) plus.findViewById(R.id.app_plus_input_edit_description)).getText().toString());
    }

    @Test
    public void logoutReturnsToTheLoginPage() {
        MainActivity main = startMain("Bob", "bob", "bob123");

        // Logout must start the login page and finish the memo list.
        click(main, R.id.app_main_topbar_logout_layout);

        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
