/*
 * Tests the dbtv extension's pay flow through AirHost, with a receiver for com.example.pay
 * registered before each test. A pay step opens MyActivity, which opens the DangBei pay screen.
 * That screen answers back 0 unless setPaidForTest(true) was called.
 */
package com.belviza.dbtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.belviza.AirHost;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbtvJobsTest {
    private FREContext context;

    @Before
    public void start() throws Exception {
        context = AirHost.start("src/main/ane/dbtv/extension.xml");
        AirHost.step(context, "function_regist_receiver com.example.pay");
    }

    @Test
    public void unpaidOrderOpensPayScreenInYuanAndReportsFailure() throws Exception {
        // The price word is divided by 100 on its way to the pay screen: 1234 becomes
        // Pprice=12.34, and 500 becomes 5.0.
        assertEquals(Arrays.asList(
                "started com.belviza.dbtv.MyActivity orderId=order-1 productId=gold-7 productName=Gold productPrice=1234",
                "started com.dangbei.dangbeipaysdknew.DangBeiPayActivity PID=gold-7 Pchannel=DBTV Pdesc=Gold Pname=Gold"
                        + " Pprice=12.34 extra=order-1 order=order-1",
                "finished com.dangbei.dangbeipaysdknew.DangBeiPayActivity",
                "finished com.belviza.dbtv.MyActivity",
                "toast 支付失败!",
                "status data_receive function_pay:failed"),
                AirHost.step(context, "function_pay order-1 gold-7 Gold 1234"));
    }

    @Test
    public void paidOrderReportsSuccess() throws Exception {
        // The flag is static, so the finally block resets it for later tests.
        DangBeiPayActivity.setPaidForTest(true);
        try {
            List<String> lines = AirHost.step(context, "function_pay order-2 gold-8 Gold 500");

            assertTrue(lines.get(1), lines.get(1).contains(" Pprice=5.0 "));
            // Entries 0 to 3 are the two started and two finished lines; the toast and the status
            // event follow them.
            assertEquals(Arrays.asList("toast 支付成功!", "status data_receive function_pay:success"), lines.subList(4, 6));
        } finally {
            DangBeiPayActivity.setPaidForTest(false);
        }
    }

    @Test
    public void receiverDropsBroadcastWithoutSenderToken() throws Exception {
        // A bare broadcast step carries only a data extra and no sender token, so the receiver
        // reports nothing.
        assertEquals(Collections.emptyList(), AirHost.step(context, "broadcast com.example.pay hello"));
    }
}
