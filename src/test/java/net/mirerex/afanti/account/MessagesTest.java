package net.mirerex.afanti.account;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.AccountActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the message list loads its first page, and the checked messages are deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void listThenDeleteCheckedMessages() {
        Account account = signIn("13800000008");
        for (int i = 1; i <= 12; i++) {
            AccountActions.addMessage(account.mobile, "消息" + i, "内容" + i, "1");
        }
        MyMessageActivity activity = start(MyMessageActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.message_list);
        // one page of 10 messages below the list's spacer header
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // the rows on screen show their titles with room to read them
        waitUntil(() -> list.getChildCount() > 2);
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.message_title);
        assertEquals("消息12", title.getText().toString());
        assertTrue(title.getWidth() > 0);
        View edit = activity.findViewById(R.id.edit_message);
        assertEquals(View.VISIBLE, edit.getVisibility());

        edit.performClick();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.select_all_and_delete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.getChildAt(1).performClick();
        assertEquals("请选择删除的消息", ShadowToast.getTextOfLatestToast());

        // check the newest two messages (rows 1 and 2, below the header)
        for (int row = 1; row <= 2; row++) {
            View item = list.getAdapter().getView(row, null, list);
            ((CheckBox) item.findViewById(R.id.message_check)).setChecked(true);
        }
        bar.getChildAt(1).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(10, AccountActions.messages.get(account.mobile).size());
        assertEquals("消息10", AccountActions.messages.get(account.mobile).get(0).optString("TITLE"));
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** A non-200 reply ends a refresh and a load-more; an empty last page ends the load-more too. */
    @Test
    public void messagesEndFailedAndEmptyLoads() {
        Account account = signIn("13800000081");
        for (int i = 1; i <= 11; i++) {
            AccountActions.addMessage(account.mobile, "消息" + i, "内容" + i, "1");
        }
        MyMessageActivity activity = start(MyMessageActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.message_list);
        // the first page: 10 messages of 11 below the spacer header
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // one message gone, the second page is empty
        endsFailedAndEmptyLoads(list, "myMessage", () -> AccountActions.messages.get(account.mobile).remove(0));
    }
}
