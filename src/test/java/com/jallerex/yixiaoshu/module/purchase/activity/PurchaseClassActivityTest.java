/*
 * Walks a user to the checkout of paid class 201 through the offline class detail screen, picks a
 * payment method from the pay sheet, and checks the toasts, dialogs and the backend's first order.
 * `checkout` logs in and returns the launched purchase screen. `pick` opens the sheet and taps an
 * item by index. The WeChat test sends a PayReq through the WeChat SDK, launches the
 * WXPayEntryActivity it answers with, and listens on the default EventBus through `PayEvents` for
 * the result Bundle.
 */
package com.jallerex.yixiaoshu.module.purchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classes.activity.ClassDetailOfflineActivity;
import com.jallerex.yixiaoshu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseClassActivityTest extends AppTestCase {

    /** The paid class's buy button, as a user reaches the checkout. */
    private PurchaseClassActivity checkout() {
        login();
        PathRouter.route2OfflineClassDetail("班级", "201");
        ClassDetailOfflineActivity detail = launch(nextStarted());
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.vp_course_detail)).getAdapter() != null);
        detail.findViewById(R.id.tv_btn_offline_start_learn).performClick();
        return launch(nextStarted());
    }

    /**
     * Option is the sheet's item index. 0 is the method that stores payWay "1", and 1 is WeChat.
     */
    private static void pick(PurchaseClassActivity screen, int option) {
        screen.findViewById(R.id.tv_btn_purchase_class_pay).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(option);
    }

    @Test
    public void showsTheOrderAndReportsAnUnpaidAlipayPayment() {
        PurchaseClassActivity screen = checkout();
        assertEquals("会计职称全程班", text(screen, R.id.tv_purchase_class_title));
        assertEquals("¥299.00", text(screen, R.id.tv_purchase_class_price_infact));
        assertEquals("立即支付 ¥299.00", text(screen, R.id.tv_btn_purchase_class_pay));

        // The payment is left unpaid, so the screen shows the failure toast and stays open. The
        // order keeps status "1" with payWay "1", and no enrollment is added.
        pick(screen, 0);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        BackendState.Order order = backend.state().orders.get(0);
        assertEquals("1", order.payWay);
        assertEquals("1", order.status);
        assertFalse(backend.state().enrolled(1, "2", 201));
    }

    @Test
    public void weChatNeedsItsClientAndAPaidOrderIsRefused() {
        PurchaseClassActivity screen = checkout();
        pick(screen, 1);
        // Without the WeChat client a MyHintDialog asks the user to install it, and the order's
        // payWay stays null, so the choice was not written.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyHintDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.libcore_tv_my_hint_title);
        assertEquals("请先安装微信客户端", title.getText().toString());
        assertEquals(null, backend.state().orders.get(0).payWay);

        // Setting the status straight in backend state makes the next attempt end in the
        // not-payable toast, with the checkout still open.
        backend.state().orders.get(0).status = "2";
        pick(screen, 0);
        waitFor(() -> "订单状态不可支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** What the screens hear from WXPayEntryActivity. */
    public static class PayEvents {
        Bundle last;

        @Subscribe
        public void on(Bundle bundle) {
            if (bundle.getString("pay") != null) {
                last = bundle;
            }
        }
    }

    @Test
    public void weChatCancelledResultIsPassedOnAndKeepsTheCheckoutOpen() {
        PurchaseClassActivity screen = checkout();
        PayEvents events = new PayEvents();
        // Registering before the request lets the event posted while the entry launches be seen.
        // The finally block unregisters, so the shared bus does not keep this subscriber into
        // later tests.
        EventBus.getDefault().register(events);
        try {
            // WeChat answers a pay request by starting the app's WXPayEntryActivity.
            PayReq req = new PayReq();
            // Builds the prepay id from the order's sn, which ties the request to the order this
            // checkout created.
            req.prepayId = "prepay_" + backend.state().orders.get(0).sn;
            WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "backend-app").sendReq(req);
            Intent answer = nextStarted();
            assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
            WXPayEntryActivity entry = launch(answer);

            assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            // The entry posts the cancel code -2 with its toast, finishes itself, and leaves the
            // checkout open.
            assertEquals(-2, events.last.getInt("code"));
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
