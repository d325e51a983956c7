/*
 * Robolectric tests for the orders list screen. Each test seeds orders into the backend's shared
 * state through the order helper, logs in, routes to the list, then reads the adapter data and the
 * laid-out rows. The first test has one paid order and one order with status "1" and no pay time;
 * it waits until one row is listed, then checks that row's title, amount, pay time and status
 * text. The second test waits for at least ten rows, scrolls and pulls up, and expects exactly
 * twelve.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.OrdersListAdapter;

import org.junit.Test;

public class UserOrdersListActivityTest extends AppTestCase {

    /**
     * Appends one order to the backend state, with a fresh id and an sn built from it (id 7 gives
     * "SN7"); only title, status and payTime vary, and payTime may be null.
     */
    private void order(String title, String status, String payTime) {
        BackendState.Order order = new BackendState.Order();
        order.id = backend.state().newId();
        order.sn = "SN" + order.id;
        order.userId = 1;
        order.itemId = 103;
        order.itemType = "1";
        order.title = title;
        order.amount = "199.00";
        order.status = status;
        order.payWay = "1";
        order.createTime = "2024-03-02 10:00:00";
        order.payTime = payTime;
        backend.state().orders.add(order);
    }

    @Test
    public void paidOrdersShowTitleAmountAndStatus() {
        order("建设工程项目管理", "2", "2024-03-02 10:05:00");
        order("工程法规入门", "1", null);
        login();

        PathRouter.route2OrdersList();
        UserOrdersListActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.rcv_user_all_orders);
        OrdersListAdapter adapter = (OrdersListAdapter) list.getAdapter();
        // The list fills asynchronously, so the test waits for the adapter data before it reads
        // any row.
        waitFor(() -> adapter.getData().size() == 1);
        View row = laidOutRow(list, 0);
        assertEquals("建设工程项目管理", text(row, R.id.app_tv_purchase_class_title));
        // The stored amount "199.00" is expected with a ¥ sign in front.
        assertEquals("¥199.00", text(row, R.id.app_tv_user_ordre_cost_infact));
        assertEquals("支付时间：2024-03-02 10:05:00", text(row, R.id.app_tv_user_order_date));
        assertEquals("支付成功", text(row, R.id.app_tv_user_order_status));
    }

    @Test
    public void aFullFirstPageIsListedOnceAndLoadMoreAddsTheRest() {
        for (int i = 1; i <= 12; i++) {
            order("课程" + i, "2", "2024-03-02 10:05:00");
        }
        login();

        PathRouter.route2OrdersList();
        UserOrdersListActivity screen = launch(nextStarted());
        RecyclerView list = screen.findViewById(R.id.rcv_user_all_orders);
        OrdersListAdapter adapter = (OrdersListAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() >= 10);

        // Row 9 is scrolled into view and the main looper is idled so the scroll is applied before
        // the pull-up, which starts the load of more rows.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(screen.findViewById(R.id.sfl_user_all_orders));
        waitFor(() -> adapter.getData().size() > 10);
        // Twelve seeded orders must give twelve rows, so the rows shown before the pull-up are not
        // listed twice.
        assertEquals(12, adapter.getData().size());
    }
}
